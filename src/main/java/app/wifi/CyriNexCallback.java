/*
 * Handles the single EditInfoEntity result of a Single. For a non-null record it loads the LUT
 * bitmap for the record's LUT id. When mSaveEdit is set, it passes that bitmap to the video-view
 * animation. Otherwise it shows the gallery item's thumbnail in the drawer avatar. Errors and the
 * subscription handle are ignored.
 */
package app.wifi;

import android.graphics.Bitmap;

import app.analytics.ImageHelper;
import app.binding.MainDrawerBinding;

import com.zennolor.jp.lumixlab.controller.activity.MainActivity;
import com.zennolor.jp.lumixlab.database.entity.EditInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;

import app.util.StringUtils;

import io.reactivex.rxjava3.core.SingleObserver;

import io.reactivex.rxjava3.disposables.Disposable;

public final class CyriNexCallback implements SingleObserver {

    public final MainView mMainActivity;
    public final boolean mSaveEdit;
    public final GalleryInfoEntity mGalleryInfo;

    /**
     * The sender argument is not stored; only the view, the flag and the gallery record are kept
     * for onSuccess.
     */
    public CyriNexCallback(WifiOffSender sender, MainView mainActivity, boolean saveEdit, GalleryInfoEntity galleryInfo) {
        mMainActivity = mainActivity;
        mSaveEdit = saveEdit;
        mGalleryInfo = galleryInfo;
    }

    @Override
    public void onSuccess(Object o) {

        EditInfoEntity editInfo = (EditInfoEntity) o;

        // Assumes the view passed in is a MainActivity; any other implementation throws
        // ClassCastException here.
        MainActivity mainActivity = (MainActivity) mMainActivity;

        // A null result leaves the screen untouched, and no animation starts.
        if (editInfo != null) {

            Bitmap lutImage = StringUtils.loadBitmap(ImageHelper.getInstance().getLutBitmapPath(editInfo.getEditLutId()));

            if (mSaveEdit) {

                mainActivity.animateVideoView(true, lutImage, mGalleryInfo, editInfo);
            } else {

                String url = ImageHelper.getInstance().getThumbnailPath(mGalleryInfo.getFileEditId());

                Bitmap originalImage = StringUtils.loadBitmap(url);

                // When loading yields null, both the avatar update and the image animation are
                // skipped.
                if (originalImage != null) {
                    ((MainDrawerBinding) mainActivity.binding).imageAvatar.setImageBitmap(originalImage);
                    mainActivity.animateImageView(true);
                }

            }
        }
    }

    @Override
    public void onError(Throwable e) {
        // Errors are ignored here.
    }

    @Override
    public void onSubscribe(Disposable d) {

    }
}
