/*
 * Dialog that inflates SectionHeaderBinding and sends clicks on its subtitle text to the
 * callback's confirm and clicks on its title text to remove, through PanelClickListener.
 * setButtonsVisible shows or hides the subtitle together with the divider.
 */
package com.zennolor.jp.lumixlab.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import app.binding.SectionHeaderBinding;

public final class ButtonPanelView extends BaseBindingDialog {

    /**
     * Must be assigned before the panel can be clicked, because PanelClickListener calls it
     * directly on every click.
     */
    public ActionCallback callback;

    /**
     * Constructor
     *
     * @param context : @see Context
     */
    public ButtonPanelView(Context context) {
        super(context);
    }


    @Override
    public final ViewBinding inflate(LayoutInflater inflater) {
        return SectionHeaderBinding.inflate(inflater);
    }


    /**
     * Action 0 maps to confirm and 1 maps to remove inside PanelClickListener, so the subtitle is
     * the confirm target.
     */
    @Override
    public final void initListeners() {
        ((SectionHeaderBinding) binding).subtitleText.setOnClickListener(new PanelClickListener(this, 0));
        ((SectionHeaderBinding) binding).titleText.setOnClickListener(new PanelClickListener(this, 1));
    }

    @Override
    public final void initViews() {
        // Nothing
    }

    /**
     * Shows or hides the confirm button and the divider
     *
     * @param bShow : true if show
     */
    public final void setButtonsVisible(boolean bShow) {
        // The subtitle and divider always change together, and GONE removes them from layout
        // instead of leaving an empty gap.
        if (bShow) {
            SectionHeaderBinding btnbinding = (SectionHeaderBinding) binding;
            btnbinding.subtitleText.setVisibility(View.VISIBLE);
            btnbinding.divider.setVisibility(View.VISIBLE);
        } else {
            SectionHeaderBinding btnbinding = (SectionHeaderBinding) binding;
            btnbinding.subtitleText.setVisibility(View.GONE);
            btnbinding.divider.setVisibility(View.GONE);
        }
    }
}
