/*
 * Dialog with a vertical RecyclerView fed by a PopupWindowAdapter. Taps on the container go to a
 * DialogActionListener, and item events go to an ActionAdapter, both bound to this panel.
 * initListeners reads the adapter that initViews creates, so initViews has to run first.
 */
package com.zennolor.jp.lumixlab.widget;

import androidx.viewbinding.ViewBinding;
import app.gallery.PopupWindowAdapter;

import app.solvirix.ui.DialogActionListener;
import app.solvirix.ui.ActionAdapter;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.ThumbnailRowBinding;

public final class ThumbnailPanel extends BaseBindingDialog {
    public PopupWindowAdapter adapter;
    public PositionCallback listener;

    public ThumbnailPanel(final Context context) {
        super(context);
    }

    @Override public final ViewBinding inflate(final LayoutInflater inflater) {
        return ThumbnailRowBinding.inflate(inflater);
    }

    @Override public final void initViews() {
        final LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        final ThumbnailRowBinding binding = (ThumbnailRowBinding) this.binding;
        binding.recycler.setLayoutManager(manager);
        // Item animations are disabled, so updated rows redraw without animating.
        binding.recycler.setItemAnimator(null);
        adapter = new PopupWindowAdapter();
        binding.recycler.setAdapter(adapter);
    }

    @Override public final void initListeners() {
        ((ThumbnailRowBinding) binding).container.setOnClickListener(new DialogActionListener(this, 23));
        adapter.itemListener = new ActionAdapter(this, 14);
    }
}
