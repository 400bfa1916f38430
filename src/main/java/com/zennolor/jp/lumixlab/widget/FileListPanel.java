/*
 * Dialog that shows a vertical RecyclerView backed by an EditDialogSpinnerAdapter. initViews sets
 * up the layout manager and creates the adapter, and initListeners then gives that adapter an
 * ActionAdapter presenter and sets a click listener on the content layout. initListeners reads the
 * adapter field, so initViews must run first.
 */
package com.zennolor.jp.lumixlab.widget;

import app.solvirix.ui.DialogActionListener;
import app.solvirix.ui.ActionAdapter;
import app.solvirix.ui.ResponseDispatcher;

import app.gallery.EditDialogSpinnerAdapter;
import app.binding.RecyclerLayoutBinding;
import androidx.viewbinding.ViewBinding;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

public final class FileListPanel extends BaseBindingDialog {
    public EditDialogSpinnerAdapter adapter;

    public int selectedIndex = 0;
    public ResponseDispatcher listHolder;
    public ArrayList items;

    public FileListPanel(Context context) {
        super(context);
    }

    @Override
    public final ViewBinding inflate(LayoutInflater inflater) {
        return RecyclerLayoutBinding.inflate(inflater);
    }

    @Override
    public final void initListeners() {
        ((RecyclerLayoutBinding) binding).contentLayout.setOnClickListener(new DialogActionListener(this, 21));
        // This line needs the adapter created in initViews. If initViews has not run, adapter is
        // null and this line throws.
        adapter.presenter = new ActionAdapter(this, 10);
    }

    @Override
    public final void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.context);
        // Orientation 1 is LinearLayoutManager.VERTICAL.
        layoutManager.setOrientation(1);
        ((RecyclerLayoutBinding) binding).myRecycler.setLayoutManager(layoutManager);
        ((RecyclerLayoutBinding) binding).myRecycler.setItemAnimator(null);
        this.adapter = new EditDialogSpinnerAdapter();
        ((RecyclerLayoutBinding) binding).myRecycler.setAdapter(this.adapter);
    }
}
