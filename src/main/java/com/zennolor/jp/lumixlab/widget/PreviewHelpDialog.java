/*
 * Dialog inflated from LottieCardBinding that draws its message in fake bold. It closes when
 * either its close view or its bottom view is tapped.
 */
package com.zennolor.jp.lumixlab.widget;

import androidx.viewbinding.ViewBinding;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.LottieCardBinding;

public final class PreviewHelpDialog extends BaseBindingDialog {
    public PreviewHelpDialog(final Context context) {
        super(context);
    }

    @Override public final ViewBinding inflate(final LayoutInflater inflater) {
        return LottieCardBinding.inflate(inflater);
    }

    @Override public final void initViews() {
        final LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        try {
            // Fake bold is set on the TextView's paint. Any Throwable is ignored so that a styling
            // failure does not stop the dialog from opening.
            final Paint paint = ((LottieCardBinding) binding).message.getPaint();
            if (paint != null) paint.setFakeBoldText(true);
        } catch (Throwable ignored) {}
    }

    @Override public final void initListeners() {
        final LottieCardBinding binding = (LottieCardBinding) this.binding;
        // DismissClickListener dismisses for both kinds, so the two taps act the same.
        binding.close.setOnClickListener(new DismissClickListener(this, 0));
        binding.bottom.setOnClickListener(new DismissClickListener(this, 1));
    }
}
