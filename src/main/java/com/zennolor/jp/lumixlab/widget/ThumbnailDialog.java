/*
 * Dialog listing items in a vertical RecyclerView backed by a PopupWindowAdapter. Its content area
 * dismisses the dialog and its action button calls actionCallback.onConfirm. initViews creates the
 * adapter and initListeners then hooks into it, so initViews must run first or initListeners hits
 * a null adapter.
 */
package com.zennolor.jp.lumixlab.widget;

import androidx.viewbinding.ViewBinding;
import app.gallery.PopupWindowAdapter;

import app.solvirix.ui.ActionAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.ButtonRecyclerBinding;

public final class ThumbnailDialog extends BaseBindingDialog {
    /**
     * Assigned in initViews and null until then.
     */
    public PopupWindowAdapter adapter;
    public ThumbnailActionCallback actionCallback;

    public ThumbnailDialog(final Context context) {
        super(context);
    }

    @Override public final ViewBinding inflate(final LayoutInflater inflater) {
        return ButtonRecyclerBinding.inflate(inflater);
    }

    @Override public final void initViews() {
        final ButtonRecyclerBinding binding = (ButtonRecyclerBinding) this.binding;
        binding.contentLayout.setOnClickListener(new DialogActionClickListener(this, 0));
        final LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.myRecycler.setLayoutManager(manager);
        // A null item animator turns off RecyclerView's default change animations when rows
        // update.
        binding.myRecycler.setItemAnimator(null);
        adapter = new PopupWindowAdapter();
        binding.myRecycler.setAdapter(adapter);
    }

    @Override public final void initListeners() {
        adapter.secondaryListener = new ActionAdapter(this, 12);

        ((ButtonRecyclerBinding) binding).actionButton.setOnClickListener(new DialogActionClickListener(this, 1));
    }

    public final void setTopMargin(final int dp) {
        final ButtonRecyclerBinding binding = (ButtonRecyclerBinding) this.binding;
        // Both parents must be RelativeLayouts, or the cast throws. topMargin is a pixel value, so
        // the argument is applied unconverted: for example, 48 moves both views down 48 px.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.wsvItem.getLayoutParams();
        params.topMargin = dp;
        binding.wsvItem.setLayoutParams(params);
        params = (RelativeLayout.LayoutParams) binding.iconImage.getLayoutParams();
        params.topMargin = dp;
        binding.iconImage.setLayoutParams(params);
    }
}
