/*
 * Opens the camera gallery activity for one slot, passing the slot string and a direct-return
 * flag. The intent goes through the activity launcher held by the gallery fragment.
 */
package app.solvirix.ui;

import android.content.Intent;

import com.zennolor.jp.lumixlab.controller.activity.CameraGalleryActivity;
import com.zennolor.jp.lumixlab.controller.fragment.GalleryFragment;

public final class GalleryLauncher {
    public final GalleryFragment fragment;
    public GalleryLauncher(GalleryFragment galleryFragment) {
        this.fragment = galleryFragment;
    }

    public final void launchCameraGallery(String str) {
        GalleryFragment galleryFragment = this.fragment;
        Intent intent = new Intent(galleryFragment.context, (Class<?>) CameraGalleryActivity.class);
        intent.putExtra("INTENT_KEY_IS_DIRECT_RETURN_GALLERY", true);
        intent.putExtra("BUNDLE_KEY_SLOT_INFO", str);
        // The null second argument passes no launch options.
        galleryFragment.activityLauncher.launch(intent, null);
    }
}
