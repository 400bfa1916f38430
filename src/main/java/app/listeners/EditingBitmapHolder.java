/*
 * Pairs an EditingActivity with a Bitmap as an ItemMarker; both references are fixed at
 * construction and exposed as public final fields.
 */
package app.listeners;

import android.graphics.Bitmap;

import com.zennolor.jp.lumixlab.controller.activity.EditingActivity;

import app.solvirix.ui.ItemMarker;

public final class EditingBitmapHolder implements ItemMarker {
    public final EditingActivity activity;
    public final Bitmap bitmap;

    public EditingBitmapHolder(final EditingActivity activity, final Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }
}
