package com.zennolor.jp.lumixlab.widget;

import app.binding.DetailPanelBinding2;

/**
 * Posted to the preview popup after transfer results were applied to its items (kind 0 from the
 * camera gallery, 1 from the burst list): redraws the pages and, when the shown item changed, its
 * forwarded icon and check.
 */
public final class PopupItemRefresher implements Runnable {
    public final ImagePreviewPanel popup;
    public final boolean resetCurrent;
    public final boolean forwarded;
    public final int kind;

    public PopupItemRefresher(ImagePreviewPanel popup, boolean resetCurrent, boolean forwarded, int kind) {
        this.popup = popup;
        this.resetCurrent = resetCurrent;
        this.forwarded = forwarded;
        this.kind = kind;
    }

    @Override
    public final void run() {
        DetailPanelBinding2 ui = (DetailPanelBinding2) popup.binding;
        ui.pager.previewAdapter.notifyDataSetChanged();
        if (resetCurrent) {
            popup.setForwardIconVisible(forwarded);
            ui.footerPanel.checkBox.setChecked(false);
        }
    }
}
