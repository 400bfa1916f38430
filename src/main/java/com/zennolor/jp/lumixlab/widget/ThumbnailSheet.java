/*
 * Dialog showing a list in a vertical RecyclerView through a PopupWindowAdapter. The container's
 * click goes to a DialogActionListener, and item events go to an ActionAdapter. initViews creates
 * the adapter that both initListeners and setItems use, so it must run before either.
 */
package com.zennolor.jp.lumixlab.widget;

import androidx.viewbinding.ViewBinding;
import app.gallery.PopupWindowAdapter;

import app.solvirix.ui.DialogActionListener;
import app.solvirix.ui.ActionAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.ImageListBinding;

import java.util.List;

public final class ThumbnailSheet extends BaseBindingDialog {
    public PopupWindowAdapter adapter;
    public PositionCallback callback;

    public ThumbnailSheet(Context context) {
        super(context);
    }

    @Override public final ViewBinding inflate(LayoutInflater inflater) {
        return ImageListBinding.inflate(inflater);
    }

    @Override public final void initViews() {
        final LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        final ImageListBinding binding = (ImageListBinding) this.binding;
        binding.recycler.setLayoutManager(manager);
        binding.recycler.setItemAnimator(null);
        adapter = new PopupWindowAdapter();
        binding.recycler.setAdapter(adapter);
    }

    @Override public final void initListeners() {
        ((ImageListBinding) binding).container.setOnClickListener(new DialogActionListener(this, 22));
        adapter.itemListener = new ActionAdapter(this, 13);
    }

    public final void setTopMargin(final int dp) {
        final ImageListBinding binding = (ImageListBinding) this.binding;
        // overlay and image get the same top margin so they stay aligned, and both parents must be
        // RelativeLayouts. The value is set as a pixel margin directly: for example, 48 shifts
        // both down 48 px.
        final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.overlay.getLayoutParams();
        params.topMargin = dp;
        binding.overlay.setLayoutParams(params);
        final RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) binding.image.getLayoutParams();
        imageParams.topMargin = dp;
        binding.image.setLayoutParams(imageParams);
    }

    public final void setItems(final List list) {
        // The adapter is null before initViews, so calling this earlier throws.
        adapter.replaceItems(list);
    }
}
