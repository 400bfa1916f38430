/*
 * Holds an ImagePreviewPanel reference as a SelectionMarker and has no behaviour of its own.
 */
package com.zennolor.jp.lumixlab.widget;

public final class HostHolder implements SelectionMarker {

    public final ImagePreviewPanel host;

    public HostHolder(ImagePreviewPanel panel) {
        this.host = panel;
    }
}
