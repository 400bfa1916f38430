/*
 * RxJava consumer that sets up a before-and-after comparison on the community image screen once an
 * image is ready. Mode 0 uses bitmaps already held on the activity, while any other mode expects a
 * Bitmap, builds a FilterPipeline with the activity's LUT filter and renders the filtered copy
 * itself. Both paths put the plain image in icon7 and wrap the second image in a horizontal
 * ClipDrawable on icon8, anchored to the end edge. They then store that drawable on the activity
 * and hide the footer row and submit button.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.view.Gravity;
import android.view.View;

import app.binding.ControlPanelBinding;
import filter.FilterPipeline;

import com.zennolor.jp.lumixlab.controller.activity.CommunityImageActivity;
import io.reactivex.rxjava3.functions.Consumer;

public final class ImageLoadConsumer implements Consumer {

    public final int mode;
    public final CommunityImageActivity activity;

    public ImageLoadConsumer(CommunityImageActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void accept(Object o) {
        CommunityImageActivity activity = this.activity;
        switch (mode) {
            case 0:
                Boolean data = (Boolean) o;
                // Mode 0 does nothing unless both thumbnailBitmap and previewBitmap are set.
                if (activity.thumbnailBitmap != null && activity.previewBitmap != null) {
                    activity.fitImageView(activity.thumbnailBitmap);

                    ((ControlPanelBinding) activity.binding).icon7.setImageBitmap(activity.thumbnailBitmap);
                    ((ControlPanelBinding) activity.binding).icon8.setImageBitmap(activity.previewBitmap);

                    // icon8's drawable is replaced by a clip wrapper, so the drawable read back on
                    // the next lines is that wrapper.
                    ClipDrawable blurClipDrawableWidth = new ClipDrawable((
                            (ControlPanelBinding) activity.binding).icon8.getDrawable(),
                            Gravity.END,
                            ClipDrawable.HORIZONTAL);
                    ((ControlPanelBinding) activity.binding).icon8.setImageDrawable(blurClipDrawableWidth);
                    activity.clipDrawable = (ClipDrawable) ((ControlPanelBinding) activity.binding).icon8.getDrawable();

                    // Level 5000 of ClipDrawable's 0 to 10000 range shows half of the second image
                    // from the end edge, so the view starts split down the middle.
                    activity.clipDrawable.setLevel(5_000);

                    ((ControlPanelBinding) activity.binding).footerRow.setVisibility(View.INVISIBLE);
                    ((ControlPanelBinding) activity.binding).submitButton.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                Bitmap bitmap = (Bitmap) o;
                activity.fitImageView(bitmap);

                // A new pipeline replaces the activity's bitmapLoader on every call; its rendered
                // output becomes the clipped end-side image.
                activity.bitmapLoader = new FilterPipeline(activity.currentActivity);
                activity.bitmapLoader.setImage(bitmap);
                activity.bitmapLoader.setFilter(activity.lutFilter);

                ((ControlPanelBinding) activity.binding).icon7.setImageBitmap(bitmap);

                BitmapDrawable blurBit = new BitmapDrawable(
                        activity.getResources(), activity.bitmapLoader.renderBitmap(activity.bitmapLoader.image));

                ClipDrawable blurClipDrawableWidth = new ClipDrawable(
                        blurBit,
                        Gravity.END,
                        ClipDrawable.HORIZONTAL
                );
                ((ControlPanelBinding) activity.binding).icon8.setImageDrawable(blurClipDrawableWidth);
                activity.clipDrawable = (ClipDrawable) ((ControlPanelBinding) activity.binding).icon8.getDrawable();
                activity.clipDrawable.setLevel(5000);


                ((ControlPanelBinding) activity.binding).footerRow.setVisibility(View.INVISIBLE);
                ((ControlPanelBinding) activity.binding).submitButton.setVisibility(View.INVISIBLE);
        }
    }
}
