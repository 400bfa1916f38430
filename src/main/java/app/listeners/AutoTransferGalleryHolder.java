/*
 * Holds the auto transfer gallery activity in one final field, set once when the holder is built.
 */
package app.listeners;

import com.zennolor.jp.lumixlab.controller.activity.AutoTransferFilesGalleryActivity;

public final class AutoTransferGalleryHolder
{
    public final AutoTransferFilesGalleryActivity activity;

    public AutoTransferGalleryHolder(AutoTransferFilesGalleryActivity activity)
    {
        this.activity= activity;
    }
}
