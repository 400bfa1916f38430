/*
 * Sets up the crop screen in two passes: mode 0 only posts a mode-1 copy of itself onto the rotate
 * view, and mode 1 does the work. Mode 1 turns the saved crop frame of activity.editInfo into a
 * frame rectangle centred in the rotate view's crop area, or uses activity.computeCropRect when
 * none is saved, then pushes that frame and the saved rotation, scale, translation and mirror
 * values into the rotate view. It then wires touch and pinch handling and fills the aspect-ratio
 * list. Finally it selects and scrolls to the entry for activity.cropRatio and sets the matching
 * proportion on the rotate view.
 */
package app.listeners;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Size;
import android.view.ScaleGestureDetector;
import android.view.View;

import app.analytics.AppUtilManager;
import app.analytics.AspectRatio;
import app.analytics.ImageCropUtils;
import app.analytics.ThreadLock;
import app.binding.CropScreenBinding;
import app.core.ActivityRunnable;
import app.editing.task.TaskRunnable;
import app.gallery.CropListAdapter;
import app.gallery.EditingToolCropDiffCallback;

import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.bean.EditingToolCropListBean;
import com.zennolor.jp.lumixlab.bean.ImageCropBean;
import com.zennolor.jp.lumixlab.controller.activity.ImageCropActivity;
import com.zennolor.jp.lumixlab.widget.crop.AutoRotateView;

import crop.view.CropFrameView;
import crop.view.CropImageView;
import crop.view.CropLayoutRunnable;
import crop.view.CropScaleListener;
import crop.view.OnTouchDispatcher;

import androidx.recyclerview.widget.DiffUtil;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A Runnable whose mode picks the pass: 0 defers, and any other value performs the setup; activity
 * and bitmap are carried unchanged into the deferred copy.
 */
public final class CropSetupTask implements Runnable {
    
    public final int mode;
    public final ImageCropActivity activity;
    public final Bitmap bitmap;
    
    public CropSetupTask(ImageCropActivity activity, Bitmap bitmap, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.bitmap = bitmap;
    }
    
    @Override
    public final void run() {
        Bitmap bitmap;
        ImageCropActivity activity;
        Rect cropMaxArea;
        float ratio;
        switch (mode) {
            case 0:
                int i = ImageCropActivity.DEFAULT_INDEX;
                // Posting defers the real setup to a later message on the UI thread, and that is
                // where mode 1 reads the root view's measured size.
                activity = this.activity;
                ((CropScreenBinding) activity.binding).rotateView.post(new CropSetupTask(activity, this.bitmap, 1));
                return;
            default:
                activity = this.activity;
                bitmap = this.bitmap;
                // A null result is handled below, where the frame is computed from the bitmap
                // instead.
                float[] cropPoints = AppUtilManager.parseFloatArray(activity.editInfo.getEditCropFrame());
                Size imageSize = new Size(bitmap.getWidth(), bitmap.getHeight());
                int toolbarHeight = activity.getResources().getDimensionPixelSize(R.dimen.crop_toolbar_height);
                View root = ((CropScreenBinding) activity.binding).root;
                int width = root.getMeasuredWidth();
                int height = root.getMeasuredHeight();
                // The view size handed to ImageCropBean is the root's measured size minus the
                // toolbar height: a 1080x1920 root with a 150 px toolbar gives 1080x1770.
                Size viewSize = new Size(width, height - toolbarHeight);
                // cropData is built from editInfo, the image size and the view size; its rotation,
                // scale, translation and mirror fields are read further down.
                ImageCropBean cropData = new ImageCropBean(activity.editInfo, imageSize, viewSize);
                RectF adjustedRect;
                if (cropPoints != null) {
                    Arrays.toString(cropPoints);
                    synchronized (ThreadLock.class) {}
                    cropMaxArea = ((CropScreenBinding) activity.binding).rotateView.getCropMaxArea();
                    // Longer arrays carry the ratio in their last two values, shorter ones are a rectangle.
                    if (cropPoints.length > 4) {
                        float aspectSafe = cropPoints[6];
                        ratio = cropPoints[7] / aspectSafe;
                    } else {
                        float width2 = cropPoints[2] - cropPoints[0];
                        ratio = (cropPoints[3] - cropPoints[1]) / width2;
                    }
                    // Both ratio and aspect are height divided by width, so ratio > aspect means
                    // the saved frame is relatively taller than the crop area.
                    float screenHeight = (float) cropMaxArea.height();
                    float screenWidth = (float) cropMaxArea.width();
                    float aspect = screenHeight / screenWidth;
                    adjustedRect = new RectF();
                    // Example with a crop area 1000 wide and 800 tall (aspect 0.8): ratio 1.5 is
                    // taller, so the frame takes the full 800 height and a width of 800 / 1.5 =
                    // 533.3, leaving a margin of (1000 - 533.3) / 2 = 233.3 on each side.
                    if (ratio > aspect) {
                        adjustedRect.top = cropMaxArea.top;
                        adjustedRect.bottom = cropMaxArea.bottom;
                        float fittedWidth = cropMaxArea.height() / ratio;
                        float horizontalMargin = (cropMaxArea.width() - fittedWidth) / 2.0F;
                        adjustedRect.left = cropMaxArea.left + horizontalMargin;
                        adjustedRect.right = cropMaxArea.right - horizontalMargin;
                    } else {
                        // Otherwise the frame spans the full width: ratio 0.5 on the same 1000x800
                        // area gives a height of 500 and a margin of 150 above and below.
                        adjustedRect.left = cropMaxArea.left;
                        adjustedRect.right = cropMaxArea.right;
                        float fittedHeight = cropMaxArea.width() * ratio;
                        float verticalMargin = (cropMaxArea.height() - fittedHeight) / 2.0F;
                        adjustedRect.top = cropMaxArea.top + verticalMargin;
                        adjustedRect.bottom = cropMaxArea.bottom - verticalMargin;
                    }
                } else {
                    // Without a saved frame the activity computes a default rectangle from the
                    // bitmap.
                    adjustedRect = activity.computeCropRect(bitmap);
                }
                AutoRotateView rotateView = ((CropScreenBinding) activity.binding).rotateView;
                CropFrameView frameView = rotateView.frameView;
                // The same rectangle goes to the frame overlay and the image view so they line up;
                // when either view is absent this is skipped, but cropData still records the frame
                // below.
                if (frameView != null && rotateView.bitmapView != null) {
                    frameView.setFrameRectF(adjustedRect);
                    rotateView.bitmapView.setFrameRectF(adjustedRect);
                }
                // cropData keeps the frame so the runnable posted to the ruler receives it
                // together with the transform values.
                cropData.frameRectF = adjustedRect;
                cropData.toString();
                synchronized (ThreadLock.class) {}
                AutoRotateView rotateView2 = ((CropScreenBinding) activity.binding).rotateView;
                // The saved transform is restored as one batch: free rotation degree, scale, X and
                // Y translation, quarter-turn count and mirror flag are copied from cropData into
                // the image view.
                float degree2 = cropData.bitmapDegree;
                float scale2 = cropData.bitmapScale;
                float transX2 = cropData.bitmapTransX;
                float transY2 = cropData.bitmapTransY;
                int rotate2 = cropData.rotate90times;
                boolean mirror2 = cropData.isMirror;
                if (rotateView2.bitmapView != null) {
                    rotateView2.bitmapView.setBitmapRotateDegree(degree2);
                    rotateView2.bitmapView.setBitmapScale(scale2);
                    rotateView2.bitmapView.setTransX(transX2);
                    rotateView2.bitmapView.setTransY(transY2);
                    rotateView2.bitmapView.setRotate90times(rotate2);
                    rotateView2.bitmapView.setMirror(mirror2);
                }
                // isZoomed takes the mirror flag and later sets image3's selected state; the
                // TaskRunnable posted next to the ruler receives cropData and runs on a later turn
                // of the queue.
                activity.isZoomed = cropData.isMirror;
                ((CropScreenBinding) activity.binding).ruler.post(new TaskRunnable(16, activity, cropData));
                AutoRotateView rotator2 = ((CropScreenBinding) activity.binding).rotateView;
                // Touches on the frame view are dispatched to the rotate view, and pinch gestures
                // go through a ScaleGestureDetector whose listener also targets the rotate view.
                rotator2.frameView.setOnTouchListener(new OnTouchDispatcher(rotator2, 0));
                Context context = rotator2.context;
                CropScaleListener listener = new CropScaleListener(rotator2);
                ScaleGestureDetector scaleDetector = new ScaleGestureDetector(context, listener);
                rotator2.scaleDetector = scaleDetector;
                // The original bitmap is kept both on the rotate view and on its image view.
                rotator2.originalBitmap = bitmap;
                CropImageView cropImageView2 = rotator2.bitmapView;
                cropImageView2.setOriginalBitmap(bitmap);
                Resources res = rotator2.context.getResources();
                // getDimension returns the resource converted to pixels for the current display
                // metrics, so the maximum zoom follows the screen density.
                rotator2.maxScale = res.getDimension(R.dimen.crop_max_zoom);
                CropFrameView cropFrameView2 = rotator2.frameView;
                // CropLayoutRunnable is posted to the frame view, so it runs after all the values
                // set above.
                CropLayoutRunnable layoutRunnable = new CropLayoutRunnable(rotator2, bitmap, 0);
                cropFrameView2.post(layoutRunnable);
                // The ratio list is rebuilt from scratch with twelve number pairs, each created
                // unselected.
                ArrayList<EditingToolCropListBean> arrayList = new ArrayList<>();
                activity.thumbnails = arrayList;
                activity.thumbnails.add(new EditingToolCropListBean(0, 0, false));
                activity.thumbnails.add(new EditingToolCropListBean(1, 1, false));
                activity.thumbnails.add(new EditingToolCropListBean(9, 16, false));
                activity.thumbnails.add(new EditingToolCropListBean(16, 9, false));
                activity.thumbnails.add(new EditingToolCropListBean(2, 3, false));
                activity.thumbnails.add(new EditingToolCropListBean(3, 2, false));
                activity.thumbnails.add(new EditingToolCropListBean(3, 4, false));
                activity.thumbnails.add(new EditingToolCropListBean(4, 3, false));
                activity.thumbnails.add(new EditingToolCropListBean(4, 5, false));
                activity.thumbnails.add(new EditingToolCropListBean(5, 4, false));
                activity.thumbnails.add(new EditingToolCropListBean(6, 7, false));
                activity.thumbnails.add(new EditingToolCropListBean(7, 6, false));
                // Every entry above starts unselected, so this scan leaves selectedPosition at -1;
                // the real selection is set from cropRatio further down.
                activity.selectedPosition = -1;
                int count = activity.thumbnails.size();
                for (int index = 0; index < count; index++) {
                    EditingToolCropListBean crop = activity.thumbnails.get(index);
                    boolean selected = crop.isSelect();
                    if (selected) {
                        activity.selectedPosition = index;
                        break;
                    }
                }
                CropListAdapter adapter = activity.adapter;
                ArrayList<EditingToolCropListBean> thumbnails = activity.thumbnails;
                // The diff is computed against the adapter's current items before that same list
                // is cleared and refilled; clearing first would leave the callback comparing
                // against an empty list. dispatchUpdatesTo then sends only the inserts, removes
                // and changes it found.
                EditingToolCropDiffCallback editiingToolCropDiffCallback = new EditingToolCropDiffCallback(adapter.items, thumbnails);
                DiffUtil.DiffResult differ = DiffUtil.calculateDiff(editiingToolCropDiffCallback);
                adapter.items.clear();
                adapter.items.addAll(thumbnails);
                differ.dispatchUpdatesTo(adapter);
                View mirrorView = ((CropScreenBinding) activity.binding).image3;
                mirrorView.setSelected(activity.isZoomed);
                AspectRatio firstRatio = activity.cropRatio;
                // The list position is cropRatio's ordinal minus one: ordinal 0 gives -1, so no
                // list entry is marked, and ordinal 3 marks position 2.
                int index = firstRatio.ordinal() - 1;
                activity.selectedPosition = index;
                if (index >= 0) {
                    EditingToolCropListBean selectedRatio = activity.thumbnails.get(index);
                    selectedRatio.setSelect(true);
                    // Only the changed row is redrawn, not the whole list.
                    adapter.notifyItemChanged(activity.selectedPosition);
                }
                View ratioList = ((CropScreenBinding) activity.binding).list;
                int width3 = ratioList.getWidth();
                // The chosen item is scrolled to one third of the list width from its start, so a
                // list 900 px wide gives an offset of 300; a position of -1 is clamped to 0,
                // showing the list from its first item.
                int checkWidth = width3 / 3;
                int selected2 = activity.selectedPosition;
                int offset = Math.max(selected2, 0);
                activity.layoutManager.scrollToPositionWithOffset(offset, checkWidth);
                // Adding the one back recovers cropRatio's ordinal, which picks the row of
                // ImageCropUtils.ratioTable; an index outside the enum's range clears the
                // proportion with null.
                int lutIndex = activity.selectedPosition + 1;
                if (lutIndex >= 0 && lutIndex < AspectRatio.values().length) {
                    float[] ratioValues = ImageCropUtils.ratioTable[lutIndex];
                    ((CropScreenBinding) activity.binding).rotateView.setProportion(ratioValues);
                } else {
                    ((CropScreenBinding) activity.binding).rotateView.setProportion(null);
                }
                ((CropScreenBinding) activity.binding).rotateView.post(new ActivityRunnable(activity, 18));
        }
    }
}
