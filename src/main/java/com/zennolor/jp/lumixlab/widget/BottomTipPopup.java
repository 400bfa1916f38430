package com.zennolor.jp.lumixlab.widget;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import app.binding.HeaderBinding;

/**
 * Editing screen tip shown under the end marker (badge text, title and badge image). A tap anywhere closes it.
 */
public final class BottomTipPopup extends BaseBindingDialog {
    public BottomTipPopup(Context context) {
        super(context);
    }

    @Override public final ViewBinding inflate(LayoutInflater inflater) {
        return HeaderBinding.inflate(inflater);
    }

    @Override public final void initViews() {
    }

    @Override public final void initListeners() {
        binding.getRoot().setOnClickListener(view -> dismiss());
    }
}
