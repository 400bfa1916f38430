package com.zennolor.jp.lumixlab.widget;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import app.binding.ProfileHeaderBinding;

/**
 * Editing screen tip shown above the bottom navigation (name, subtitle and a badge). A tap anywhere closes it.
 */
public final class AnchoredTipPopup extends BaseBindingDialog {
    public AnchoredTipPopup(Context context) {
        super(context);
    }

    @Override public final ViewBinding inflate(LayoutInflater inflater) {
        return ProfileHeaderBinding.inflate(inflater);
    }

    @Override public final void initViews() {
    }

    @Override public final void initListeners() {
        binding.getRoot().setOnClickListener(view -> dismiss());
    }
}
