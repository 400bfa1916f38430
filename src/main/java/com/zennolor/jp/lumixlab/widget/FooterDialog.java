/*
 * Dialog inflated from ProfileDetailBinding that shows its subtitle in fake bold. Tapping either
 * its avatar or its footer view closes it.
 */
package com.zennolor.jp.lumixlab.widget;

import androidx.viewbinding.ViewBinding;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.ProfileDetailBinding;

public final class FooterDialog extends BaseBindingDialog {
    public FooterDialog(final Context context) {
        super(context);
    }

    @Override public final ViewBinding inflate(final LayoutInflater inflater) {
        return ProfileDetailBinding.inflate(inflater);
    }

    @Override public final void initViews() {
        final LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        try {
            // Bolding is only cosmetic, so any Throwable while reaching the subtitle's paint is
            // swallowed and the dialog still opens.
            final Paint paint = ((ProfileDetailBinding) binding).subtitle.getPaint();
            if (paint != null) paint.setFakeBoldText(true);
        } catch (Throwable ignored) {}
    }

    @Override public final void initListeners() {
        final ProfileDetailBinding binding = (ProfileDetailBinding) this.binding;
        // SecondaryDismissListener dismisses for every kind, so a tap on either view closes the
        // dialog.
        binding.avatar.setOnClickListener(new SecondaryDismissListener(this, 0));
        binding.footer.setOnClickListener(new SecondaryDismissListener(this, 1));
    }
}
