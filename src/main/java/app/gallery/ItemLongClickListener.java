/*
 * Handles long presses with two behaviors chosen by kind. Kind 0 takes a GalleryAdapter3 and an
 * entity and, outside selection mode, reports to the adapter's listener whether the file type is
 * 3, along with the entity and the cell's on-screen rectangle. Any other kind takes an
 * EditingActivity and a preview view and shows the unedited media. The press is consumed in every
 * case except when that preview view is neither a ZoomImageView nor a CropGlSurfaceView.
 */
package app.gallery;

import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import app.binding.VideoCutBinding;

import com.daasuu.gpuv.egl.filter.GlExposureFilter;
import com.zennolor.jp.lumixlab.controller.activity.EditingActivity;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;
import com.zennolor.jp.lumixlab.widget.CropGlSurfaceView;
import com.zennolor.jp.lumixlab.widget.ZoomImageView;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final int kind;
    public final Object target;
    public final Object data;

    public ItemLongClickListener(int kind, Object target, Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public final boolean onLongClick(View view) {
        boolean result = false;
        Object target = this.target;
        Object data = this.data;
        switch(this.kind) {
            case 0: {
                GalleryAdapter3 adapter = (GalleryAdapter3)target;
                adapter.getClass();
                Rect localRect = new Rect();
                // Fills the rect with the visible part of the pressed cell in global coordinates.
                view.getGlobalVisibleRect(localRect);
                GalleryInfoEntity galleryentity = (GalleryInfoEntity)data;
                boolean z = 3 == galleryentity.getFileType();
                if (adapter.listener != null && !adapter.selectionMode) {
                    adapter.listener.onSelectionChanged(z, galleryentity, localRect);
                }

                // True is returned even when nothing was reported, so the long press is consumed
                // either way.
                result = true;
                break;
            }
            default: {
                int requestCode = EditingActivity.EDIT_REQUEST_CODE;
                EditingActivity activity = (EditingActivity)target;
                Object clickTag = ((VideoCutBinding)activity.binding).viewPager.getTag();
                // An "isNotClick" tag on the pager suppresses one long press: the tag is cleared
                // and nothing else happens, so the next long press goes through.
                if (clickTag instanceof String && "isNotClick".equals(clickTag)) {
                    ((VideoCutBinding)activity.binding).viewPager.setTag(null);
                } else {
                    // While pressed, show the media without the applied edits
                    activity.dirty = true;
                    // dirty is already set before this type check, so it stays set even when the
                    // method returns false below.
                    View targetView = (View)data;
                    if (targetView instanceof ZoomImageView) {
                        ZoomImageView zoomimageview = (ZoomImageView)targetView;
                        activity.imageAdapter.findZoomImageAt(activity.currentPage).getCurrentBitmap();
                        // Shows the stored original bitmap and resets the zoom state.
                        zoomimageview.setImageBitmap(zoomimageview.getOriginalBitmap());
                        zoomimageview.resetImage();
                    } else {
                        if (!(targetView instanceof CropGlSurfaceView)) {
                            return result;
                        }
                        CropGlSurfaceView cropglsurfaceview = (CropGlSurfaceView)targetView;
                        GlExposureFilter glexposurefilter = new GlExposureFilter();
                        // An exposure of 0.0 is neutral, so the surface renders without the
                        // applied adjustment.
                        glexposurefilter.setExposure(0.0F);
                        cropglsurfaceview.setGlFilter(glexposurefilter);
                        if (activity.frameEntity != null) {
                            // This runs only when frameEntity is set. With a crop edit, the
                            // preview keeps the stored crop region. Without one, it returns to its
                            // old size centered (17 is Gravity.CENTER) and locks to that layout
                            // size.
                            if (EditingActivity.hasCropEdit(activity.editInfo)) {
                                activity.previewView.setCropRegion(activity.cropFrameArray);
                            } else {
                                activity.previewView.setLayoutParams(new FrameLayout.LayoutParams(activity.previewView.getOldWidth(), activity.previewView.getOldHeight(), 17));
                                activity.previewView.lockToLayoutSize();
                            }
                        }
                    }
                }

                result = true;
                break;
            }
        }

        return result;
    }
}
