/*
 * Maps a page of ImagePreviewPanel to its bean through positions, then acts on it. The list it
 * reads from depends on the panel's mode: cameraItems for the camera gallery, burstItems
 * otherwise. Checking adds the bean to the panel's sendFiles and unchecking removes it, and the
 * footer subtitle shows the count.
 */
package com.zennolor.jp.lumixlab.widget;

import android.view.View;
import android.widget.CompoundButton;

import com.zennolor.jp.lumixlab.bean.BurstInfoResponseBean;
import com.zennolor.jp.lumixlab.bean.GalleryInfoResponseBean;

/**
 * ImagePreviewPanel's controls: 0 closes the preview, 1 opens the shown burst group, 2 opens the
 * send dialog, and 3 (the footer check box) selects or deselects the shown file for sending.
 */
public final class PreviewPanelListener implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    public final ImagePreviewPanel panel;
    public final int action;

    public PreviewPanelListener(ImagePreviewPanel panel, int action) {
        this.panel = panel;
        this.action = action;
    }

    /** The source-list entry of the page shown, or null when there is none. */
    private Object currentItem() {
        // A null positions array or an index past its end means no page is shown, so callers act
        // on nothing.
        if (panel.positions == null || panel.currentIndex >= panel.positions.length) {
            return null;
        }
        // positions holds source-list indexes by page: with positions {4, 7} and currentIndex 1,
        // the entry at index 7 is used.
        int index = panel.positions[panel.currentIndex];
        return panel.mode == ActivityKind.CameraGalleryActivity ? panel.cameraItems.get(index) : panel.burstItems.get(index);
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                panel.clearPreview();
                return;
            case 1: {
                Object item = currentItem();
                // Burst entries are not DataChild of the gallery bean, so this action does nothing
                // for them.
                if (panel.callback != null && item instanceof GalleryInfoResponseBean.DataBean.DataChild) {
                    GalleryInfoResponseBean.DataBean.DataChild child = (GalleryInfoResponseBean.DataBean.DataChild) item;
                    panel.callback.onItemSelected(child, child.getDataIdentification());
                }
                return;
            }
            // Any action other than 0 or 1 ends up in callback.onStop().
            default:
                if (panel.callback != null) {
                    panel.callback.onStop();
                }
        }
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Only a user's tap counts; bindFileInfo's setChecked changes nothing.
        Object item = currentItem();
        if (!button.isPressed() || item == null) {
            return;
        }
        if (item instanceof GalleryInfoResponseBean.DataBean.DataChild) {
            ((GalleryInfoResponseBean.DataBean.DataChild) item).setChecked(isChecked);
        } else {
            ((BurstInfoResponseBean.DataBean.DataChild) item).setChecked(isChecked);
        }
        // The contains check keeps a file from being listed twice when the box is ticked again.
        if (isChecked && !panel.sendFiles.contains(item)) {
            panel.sendFiles.add(item);
        } else if (!isChecked) {
            panel.sendFiles.remove(item);
        }
        View subtitle = ((app.binding.DetailPanelBinding2) panel.binding).footerPanel.subtitleText;
        ((android.widget.TextView) subtitle).setText(String.valueOf(panel.sendFiles.size()));
        // With two files checked the subtitle reads 2; unchecking both hides it.
        subtitle.setVisibility(panel.sendFiles.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
