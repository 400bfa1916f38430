/*
 * Runs one of many small jobs chosen by an integer kind, with a target and a payload that each
 * branch casts to the types it needs. The jobs include releasing an audio track, storing a push
 * message in the database, running a Callable and handing its result to a Consumer, drawing queued
 * shadow data onto a surface, laying out a photo frame template, building a new LUT from the
 * current edits, and setting up Bluetooth for the camera list. The instance itself holds no
 * mutable state; every branch works on the objects it is given. Some branches hand off to a second
 * step: kind 4 reposts itself as kind 5 on the main handler, and kind 24 posts its payload to the
 * main looper. Branches that use Room through assertNotMainThread must run off the main thread,
 * while those that touch views or LiveData setValue need the main thread.
 */
package app.editing.task;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.SharedSQLiteStatement;

import app.network.ApiClientFactory;

import app.analytics.AnalyticsTracker;
import app.analytics.AppUtilManager;
import app.analytics.FilterPredicate;
import app.analytics.ImageHelper;
import app.analytics.ReviewFlowManager;
import app.analytics.ThreadLock;



import app.listeners.EditDialogCallback;
import app.listeners.EditingSaveCallback;
import app.listeners.EditSaveCallback;
import app.listeners.FrameEditViewModel;
import app.listeners.LutListCallback;
import app.listeners.TemplateAddFrameRunnable;
import app.listeners.TemplateFrameObserver;

import app.solvirix.ui.CameraConnectTask;
import app.solvirix.ui.CameraResultHandler;
import app.solvirix.ui.CameraTransferViewModel;
import app.solvirix.ui.ConnectionStateListener2;
import app.solvirix.ui.QueueTaskRunnable;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.Size;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.editinfo.LutInfoDao;
import app.editinfo.PushInfoDao;

import app.binding.CardItemBinding;
import app.binding.CropScreenBinding;
import app.binding.PlaybackPanelBinding;

import app.ble.GattController;


import app.gallery.ZoomViewHolder;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.bean.EditDialogSpinnerBean;
import com.zennolor.jp.lumixlab.bean.EditLutListBean;
import com.zennolor.jp.lumixlab.bean.EditingToolCropListBean;
import com.zennolor.jp.lumixlab.bean.ImageCropBean;
import com.zennolor.jp.lumixlab.bean.LutCameraBean;
import com.zennolor.jp.lumixlab.bean.Template1ColorInfo;
import com.zennolor.jp.lumixlab.bean.Template1ImageAndBarSetting;
import com.zennolor.jp.lumixlab.controller.activity.EditingActivity;
import com.zennolor.jp.lumixlab.controller.activity.ImageCropActivity;
import com.zennolor.jp.lumixlab.controller.activity.MainActivity;
import com.zennolor.jp.lumixlab.controller.activity.RemoteShootingActivity;
import com.zennolor.jp.lumixlab.controller.activity.TemplateAddFrameActivity;
import com.zennolor.jp.lumixlab.controller.fragment.CameraConnectingFragment;
import com.zennolor.jp.lumixlab.controller.fragment.CameraFragment;
import com.zennolor.jp.lumixlab.database.AppDatabase;
import com.zennolor.jp.lumixlab.database.entity.EditInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.FrameEntity;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.LutInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.PushInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.TemplateFrameUtil;
import com.zennolor.jp.lumixlab.model.blecentral.BtBroadcastReceiver;
import com.zennolor.jp.lumixlab.service.LlcMessagingService;
import com.zennolor.jp.lumixlab.widget.CropGlSurfaceView;
import com.zennolor.jp.lumixlab.widget.GPUImageHSLFilter;
import com.zennolor.jp.lumixlab.widget.GPUImageLUTFilter;
import com.zennolor.jp.lumixlab.widget.GPUImagePaNaHighlightShadowFilter;
import com.zennolor.jp.lumixlab.widget.GPUImageSplitToneFilter;
import com.zennolor.jp.lumixlab.widget.GPURGBAImageToneCurveFilter;
import com.zennolor.jp.lumixlab.widget.af.AFShadowView;
import com.zennolor.jp.lumixlab.widget.crop.RulerView;

import java.io.File;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingDeque;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;

import org.json.JSONObject;



import app.core.ActionHandler;
import app.core.CallbackHandler;
import app.core.DecoderKey;
import app.core.ValueHandler;
import androidx.core.content.ContextCompat;
import app.util.StringUtils;
import broadcast.BroadcastSender;
import app.ruler.RulerScrollTask;
import push.PushPayload;
import filter.FilterPipeline;
import app.camera.CameraConnection;
import app.camera.WifiConnectionState;
import app.network.ApiService;
import app.dispatch2.TransferItemConsumer;

import com.google.gson.Gson;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Every kind has a fixed pairing of target and payload types. A caller that passes the wrong types
 * for its kind gets a ClassCastException when the task runs, not when it is built.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in run. Any value without its own case, including negative numbers, falls
     * through to the camera-connection default branch.
     */
    public final int kind;
    /**
     * The object the branch acts on, such as an activity, view, DAO owner or Callable. Its real
     * type depends on kind.
     */
    public final Object target;
    /**
     * The data for the branch, such as a lock object, entity, bean, array holder or Consumer. Some
     * kinds never read it, and some kinds accept null.
     */
    public final Object payload;

    /**
     * Stores the three values without checking them, so a bad pairing only fails later inside run.
     */
    public TaskRunnable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Render loop for kind 8. It blocks on the view's deque until a list of shadow data arrives,
     * then draws it on a locked canvas. It keeps going until view.running turns false, so the
     * calling thread stays busy for the whole life of the view. A null deque or a null element
     * skips the draw and goes back to the loop check.
     */
    private void drawFrames() {
        AFShadowView view = (AFShadowView) target;
        SurfaceHolder surfaceHolder = (SurfaceHolder) payload;
        while (view.running) {
            try {
                LinkedBlockingDeque deque = view.afShadowDataDeque;
                List list;
                if (deque != null) {
                    // take blocks until an element is queued. An interrupt during the wait is
                    // caught by the outer catch, and the loop then checks running again.
                    list = (List) deque.take();
                } else {
                    list = null;
                }
                if (list == null) {
                    continue;
                }
                // Locks on the view's TAG object, so drawing here cannot overlap with other code
                // that holds the same monitor.
                String lock = view.TAG;
                synchronized (lock) {
                    // lockCanvas returns null while the surface is not valid, and then this pass
                    // draws nothing.
                    Canvas canvas = surfaceHolder.lockCanvas();
                    if (canvas != null) {
                        try {
                            // An exception from drawShadow is caught here so that the canvas below
                            // is still posted. If the canvas were never posted, the surface would
                            // stay locked.
                            view.drawShadow(canvas, list);
                        } catch (Throwable e) {
                            synchronized (ThreadLock.class) {
                            }
                        }
                        surfaceHolder.unlockCanvasAndPost(canvas);
                    }
                }
            } catch (Throwable e) {
                synchronized (ThreadLock.class) {
                }
            }
        }
    }

    /**
     * Only enters and leaves the payload's monitor, so the caller waits until any other thread
     * holding that monitor lets go.
     */
    private void notifyState() {
        Object lock = payload;
        synchronized (lock) {
        }
    }

    /**
     * Builds the framed layout for kind 22. It renders the bar layouts to bitmaps and adds border
     * and bar margins around the image size. It pads the result to the chosen aspect ratio, then
     * fits it into the crop view's parent and scales the margins to view pixels. The scaled
     * margins go to the filter chain with or without blur, and playback starts once. The margins
     * are kept in the order left, right, top, bottom.
     */
    private void layoutTemplateFrame() {
        TemplateAddFrameActivity activity = (TemplateAddFrameActivity) target;
        FrameEntity frame = (FrameEntity) payload;
        int frameColor = frame.getFrameColor();
        // Renders the bottom bar layout in the frame color. Its pixel height sets the bottom
        // margin, both in image space and as a minimum in view space.
        activity.frameBitmap = TemplateAddFrameActivity.renderLayoutToBitmap(
                (ConstraintLayout) ((PlaybackPanelBinding) activity.binding).templateFrame.barLayout, frameColor);
        int[] imageSize;
        // The cached crop size is used only when the edit has crop info and the cache is filled.
        // Otherwise the full resolution of the gallery item is used. The cache is read inside the
        // condition itself.
        if (!TemplateAddFrameActivity.hasCropInfo(activity.editInfo) || (imageSize = activity.cropSizeCache) == null) {
            imageSize = AppUtilManager.getResolutionSize(activity.galleryInfo);
        }
        Bitmap frameBitmap = activity.frameBitmap;
        int imageWidth = imageSize[0];
        int width = frameBitmap.getWidth();
        // Scales the bar to the image width and keeps the bar bitmap's aspect. For example, a
        // 1080x120 bar bitmap on a 4000-pixel-wide image gives round(4000*120/1080) = 444.
        int barHeight = Math.round(imageWidth * ((float) frameBitmap.getHeight() / width));
        Size barSize = new Size(imageWidth, barHeight);
        TemplateFrameUtil.TemplateType templateType = TemplateFrameUtil.getTemplateType(frame.getTemplateType());
        Float[] offsets = {0.0F, 0.0F, 0.0F, 0.0F};
        // The base border is 3% of the image width, cut down to a whole number. For example, a
        // width of 4000 gives 120.
        float thickness = (int) (imageSize[0] * 0.03F);
        Size topBarSize;
        Bitmap topBarBitmap;
        // Only TEMPLATE2 renders a second, top overlay bitmap. Its height is scaled to the image
        // width in the same way as the bottom bar.
        if (templateType == TemplateFrameUtil.TemplateType.TEMPLATE2) {
            topBarBitmap = TemplateAddFrameActivity.renderLayoutToBitmap(
                    (ConstraintLayout) ((PlaybackPanelBinding) activity.binding).template2Overlay.root, frameColor);
            int topWidth = imageSize[0];
            int bitmapWidth = topBarBitmap.getWidth();
            int topHeight = Math.round(topWidth * ((float) topBarBitmap.getHeight() / bitmapWidth));
            topBarSize = new Size(topWidth, topHeight);
            // Frame thickness 0 uses the base border, 1 doubles it and 2 quadruples it. Any other
            // value leaves all four margins at zero. With a base of 120, that gives 120, 240 or
            // 480.
            int frameThickness = frame.getFrameThickness();
            if (frameThickness != 0) {
                if (frameThickness != 1) {
                    if (frameThickness == 2) {
                        float border = thickness * 4.0F;
                        offsets[0] = border;
                        offsets[1] = border;
                        offsets[2] = border;
                        offsets[3] = border;
                    }
                } else {
                    float border = thickness * 2.0F;
                    offsets[0] = border;
                    offsets[1] = border;
                    offsets[2] = border;
                    offsets[3] = border;
                }
            } else {
                offsets[0] = thickness;
                offsets[1] = thickness;
                offsets[2] = thickness;
                offsets[3] = thickness;
            }
        } else {
            // TEMPLATE3 uses the same thickness rule but has no top bar. Other template types keep
            // zero borders, so only the bottom bar adds a margin.
            if (templateType == TemplateFrameUtil.TemplateType.TEMPLATE3) {
                int frameThickness = frame.getFrameThickness();
                if (frameThickness != 0) {
                    if (frameThickness != 1) {
                        if (frameThickness == 2) {
                            float border = thickness * 4.0F;
                            offsets[0] = border;
                            offsets[1] = border;
                            offsets[2] = border;
                            offsets[3] = border;
                        }
                    } else {
                        float border = thickness * 2.0F;
                        offsets[0] = border;
                        offsets[1] = border;
                        offsets[2] = border;
                        offsets[3] = border;
                    }
                } else {
                    offsets[0] = thickness;
                    offsets[1] = thickness;
                    offsets[2] = thickness;
                    offsets[3] = thickness;
                }
            }
            topBarSize = null;
            topBarBitmap = null;
        }
        // The top margin becomes the top bar height when there is one, and the bottom margin
        // always becomes the bar height. So thickness only affects the sides, and also the top
        // when there is no top bar.
        if (topBarSize != null) {
            offsets[2] = (float) topBarSize.getHeight();
        }
        offsets[3] = (float) barSize.getHeight();
        // Independent copy of the offsets through a JSON round trip
        Gson gson = new Gson();
        Float[] margins = (Float[]) gson.fromJson(gson.toJson(offsets), Float[].class);
        TemplateFrameUtil.TemplateAspect aspect = TemplateFrameUtil.getAspect(frame.getAspectRatio());
        float left = margins[0];
        float right = margins[1];
        float top = margins[2];
        float bottom = margins[3];
        // The canvas is the image plus its margins, rounded down to an even size. For example, a
        // 4000x3000 TEMPLATE3 image with thickness 0 gets margins 120, 120, 120 and 444, which
        // gives 4240x3564.
        int canvasWidth = (int) (imageSize[0] + left + right);
        int canvasHeight = (int) (imageSize[1] + top + bottom);
        int[] canvasSize = {canvasWidth % 2 != 0 ? canvasWidth - 1 : canvasWidth,
                canvasHeight % 2 != 0 ? canvasHeight - 1 : canvasHeight};
        TemplateFrameUtil.TemplateAspect originalAspect = TemplateFrameUtil.TemplateAspect.ASPECT_ORIGINAL;
        if (aspect != originalAspect) {
            // Pad the canvas so that it matches the requested aspect ratio
            float aspectRatio = TemplateFrameUtil.getAspectRatio(frame.getAspectRatio());
            int paddedWidth = canvasSize[0];
            int paddedHeight = canvasSize[1];
            // The current ratio is always long side over short side, so it is at least 1. In
            // portrait the target ratio is inverted before the comparison.
            boolean portrait = paddedHeight > paddedWidth;
            float longSide;
            float shortSide;
            if (portrait) {
                longSide = paddedHeight;
                shortSide = paddedWidth;
            } else {
                longSide = paddedWidth;
                shortSide = paddedHeight;
            }
            float currentRatio = longSide / shortSide;
            if (portrait) {
                aspectRatio = 1.0F / aspectRatio;
            }
            int newWidth;
            float extraLeft;
            float extraRight;
            float extraTop;
            float extraBottom;
            // Ratios within 0.001 count as equal, and no padding is added. Example in landscape
            // with a target of 1.5: 4240/3564 = 1.19 < 1.5, so widen is true. The new width is
            // ceil(3564*1.5) = 5346, and the 1106 extra pixels are split as 553 on each side.
            if (Math.abs(currentRatio - aspectRatio) > 0.001F) {
                boolean widen;
                double newSize;
                if (portrait) {
                    widen = currentRatio > aspectRatio;
                    newSize = widen ? Math.ceil(paddedHeight / aspectRatio) : Math.ceil(paddedWidth * aspectRatio);
                } else {
                    widen = !(currentRatio > aspectRatio);
                    newSize = widen ? Math.ceil(paddedHeight * aspectRatio) : Math.ceil(paddedWidth / aspectRatio);
                }
                if (widen) {
                    newWidth = (int) newSize;
                    float diff = newWidth - paddedWidth;
                    // The left side gets half of the difference, which can be fractional, and the
                    // right side gets the rest. This keeps the sum equal to the difference; for
                    // example, 1107 becomes 553.5 and 553.5.
                    extraLeft = diff / 2.0F;
                    extraRight = diff - extraLeft;
                    extraTop = 0.0F;
                    extraBottom = 0.0F;
                } else {
                    int newHeight = (int) newSize;
                    float diff = newHeight - paddedHeight;
                    extraTop = diff / 2.0F;
                    extraBottom = diff - extraTop;
                    extraLeft = 0.0F;
                    // In the taller case only the height grows. paddedHeight is updated so the new
                    // canvas below uses it.
                    paddedHeight = newHeight;
                    newWidth = paddedWidth;
                    extraRight = 0.0F;
                }
            } else {
                newWidth = paddedWidth;
                extraRight = 0.0F;
                extraBottom = 0.0F;
                extraLeft = 0.0F;
                extraTop = 0.0F;
            }
            if (margins.length < 4) {
                throw new IllegalArgumentException("marginVideo array must have length >= 4");
            }
            // The aspect padding is added on top of the border and bar margins. After this step,
            // the margins describe the whole padded canvas.
            margins[0] = margins[0] + extraLeft;
            margins[1] = margins[1] + extraRight;
            margins[2] = margins[2] + extraTop;
            margins[3] = margins[3] + extraBottom;
            // The padded canvas is rounded down to even sizes again, in the same way as the
            // unpadded one.
            canvasSize = new int[]{newWidth % 2 != 0 ? newWidth - 1 : newWidth,
                    paddedHeight % 2 != 0 ? paddedHeight - 1 : paddedHeight};
        }
        RectF frameRect = new RectF(0.0F, 0.0F, canvasSize[0], canvasSize[1]);
        RectF parentRect = new RectF(0.0F, 0.0F, activity.cropView.getParentWidth(), activity.cropView.getParentHeight());
        Matrix matrix = new Matrix();
        // CENTER scaling fits the canvas into the parent without distortion, and mapRect turns
        // frameRect into the on-screen rectangle. For example, 5346x3564 in a 1080x1920 parent
        // scales by 0.202 to 1080x720.
        matrix.setRectToRect(frameRect, parentRect, Matrix.ScaleToFit.CENTER);
        matrix.mapRect(frameRect);
        float cropRatio = TemplateFrameUtil.getAspectRatio(frame.getAspectRatio());
        // A ratio of 0 falls back to the frame layout's own width-to-height ratio.
        if (cropRatio == 0.0F) {
            cropRatio = (float) activity.layoutSetting.getWidthFrameLayout() / activity.layoutSetting.getHeightFrameLayout();
        }
        EditInfoEntity editInfo = activity.editInfo;
        // The edit counts as cropped only when both the crop frame and the crop offset strings are
        // filled.
        boolean cropped = !StringUtils.isNullOrEmpty(editInfo.getEditCropFrame())
                && !StringUtils.isNullOrEmpty(editInfo.getEditCropOffSet());
        int[] resolution = AppUtilManager.getResolutionSize(activity.galleryInfo);
        // An edit ratio of "0.0,0.0" whose cached size is missing or equals the full resolution
        // counts as uncropped, even when crop frame and offset are stored.
        if (cropped && editInfo.getEditRatio() != null && "0.0,0.0".equals(editInfo.getEditRatio())) {
            int[] cachedSize = activity.cropSizeCache;
            if (cachedSize == null || (cachedSize[0] == resolution[0] && cachedSize[1] == resolution[1])) {
                cropped = false;
            }
        }
        // A cropped edit keeps its crop box and shapes it to the ratio. Otherwise the view is
        // sized to the fitted rectangle, with each side rounded and then cut to an even number,
        // for example 721.4 becomes 720.
        if (cropped) {
            TemplateAddFrameActivity.computeEvenSize(activity.sizeCache, activity.cropSizeCache);
            activity.updateCropBounds();
            CropGlSurfaceView cropView = activity.cropView;
            cropView.cropToAspect(cropRatio, cropView.getCropBox());
        } else {
            ViewGroup.LayoutParams layoutParams = activity.cropView.getLayoutParams();
            layoutParams.width = Math.round(frameRect.width()) / 2 * 2;
            layoutParams.height = Math.round(frameRect.height()) / 2 * 2;
            activity.cropView.setLayoutParams(layoutParams);
            activity.cropView.requestLayout();
        }
        // Converts the canvas margins to view pixels. With a scale of 0.202, a left margin of
        // 553+120 = 673 becomes about 136.
        double scaleX = (double) frameRect.width() / canvasSize[0];
        double scaleY = (double) frameRect.height() / canvasSize[1];
        offsets[0] = (float) (margins[0].floatValue() * scaleX);
        offsets[1] = (float) (margins[1].floatValue() * scaleX);
        offsets[2] = (float) (margins[2].floatValue() * scaleY);
        offsets[3] = (float) (margins[3].floatValue() * scaleY);
        // The bottom margin is never smaller than the bar bitmap's pixel height, and the top
        // margin is never smaller than the top bar bitmap's height. Both comparisons mix bitmap
        // pixels with view pixels.
        offsets[3] = activity.frameBitmap.getHeight() > offsets[3].floatValue()
                ? (float) activity.frameBitmap.getHeight() : offsets[3].floatValue();
        if (topBarBitmap != null) {
            offsets[2] = topBarBitmap.getHeight() > offsets[2].floatValue()
                    ? (float) topBarBitmap.getHeight() : offsets[2].floatValue();
        }
        boolean barAtBottom;
        // Frame position 0 keeps the bar at the bottom. Any other value swaps the top and bottom
        // margins so the bar moves to the top.
        if (frame.getFramePosition() == 0) {
            barAtBottom = true;
        } else {
            barAtBottom = false;
        }
        if (!barAtBottom) {
            Float bottomOffset = offsets[3];
            offsets[3] = offsets[2];
            offsets[2] = bottomOffset;
        }
        // Layout params that are not positive, such as MATCH_PARENT or WRAP_CONTENT, fall back to
        // the crop view's previous width and height.
        int[] viewSize = new int[2];
        viewSize[0] = activity.cropView.getLayoutParams().width;
        int viewHeight = viewSize[1] = activity.cropView.getLayoutParams().height;
        if (viewSize[0] <= 0 || viewHeight <= 0) {
            viewSize[0] = activity.cropView.getOldWidth();
            viewSize[1] = activity.cropView.getOldHeight();
        }
        // With a fixed aspect, a content area that is wider than the image by more than 0.01 in
        // ratio has its side margins recomputed. They are set so a width of contentHeight times
        // the image ratio sits centered.
        if (aspect != originalAspect) {
            float contentWidth = viewSize[0] - offsets[0] - offsets[1];
            float contentHeight = viewSize[1] - offsets[2] - offsets[3];
            float imageRatio = imageSize[0] * 1.0F / imageSize[1];
            if (contentWidth / contentHeight - imageRatio > 0.01) {
                offsets[1] = offsets[0] = (viewSize[0] - contentHeight * imageRatio) / 2.0F;
            }
        }
        AppUtilManager.getResolutionSize(activity.galleryInfo);
        // A value of -1 for both blur brightness and blur density means a plain colored frame. Any
        // other combination takes the blur path. Both paths get the content size, which is the
        // view size minus the margins.
        if (frame.getBlurBrightness() == -1 && frame.getBlurDensity() == -1) {
            activity.filterChain.applyFrameNoBlur(new int[]{(int) (viewSize[0] - offsets[0] - offsets[1]),
                            (int) (viewSize[1] - offsets[2] - offsets[3])}, activity.frameBitmap, topBarBitmap, offsets,
                    frameColor, barAtBottom, viewSize);
        } else {
            activity.filterChain.applyFrameBlur(new int[]{(int) (viewSize[0] - offsets[0] - offsets[1]),
                            (int) (viewSize[1] - offsets[2] - offsets[3])}, activity.frameBitmap, topBarBitmap, offsets,
                    barAtBottom, viewSize, frame.getBlurBrightness(), frame.getBlurDensity());
        }
        // Keeps the final view-space margins, after the swap, for later use by the activity.
        activity.cropBounds = offsets;
        activity.filterChain.glFilterGroup.getFilters().size();
        synchronized (ThreadLock.class) {
        }
        // The filter group is installed only after applyFrame has filled it, so the view never
        // renders a half-built chain.
        activity.cropView.setGlFilter(activity.filterChain.glFilterGroup);
        ((PlaybackPanelBinding) activity.binding).contentFrame.setVisibility(0);
        // Clears the busy flag. seekPending makes sure the seek to the cut start and the start of
        // playback happen only once, and only if the player is not already playing.
        activity.taskRunning = false;
        if (!activity.seekPending && !activity.player.isPlaying()) {
            activity.seekPending = true;
            activity.player.seekTo(activity.editInfo.getEditCutStart());
            activity.player.setPlaying(true);
            activity.updateToggleIcon(false);
        }
    }

    @Override
    public final void run() {
        // Each case casts target and payload to its own types. Kinds 2, 6, 7, 9 and 11 return at
        // once, kind 0 behaves like notifyState, and every unlisted kind goes to the default
        // branch.
        switch (this.kind) {
            case 0: {
                Object lock = payload;
                synchronized (lock) {
                }
                return;
            }
            case 1: {
                // Flushes pending audio and then releases the track. The track cannot be used
                // after release.
                AudioTrack audioTrack = (AudioTrack) target;
                audioTrack.flush();
                audioTrack.release();
                return;
            }
            case 2: {
                return;
            }
            case 3: {
                // Copies the push payload into a new entity and stamps it with the current time in
                // epoch milliseconds. It inserts the entity, broadcasts a request to refresh the
                // unread count, and then reports the delivery and message ids to analytics.
                LlcMessagingService service = (LlcMessagingService) target;
                PushPayload push = (PushPayload) payload;
                PushInfoEntity entity = new PushInfoEntity();
                entity.setPushTitile(push.dataTitle);
                entity.setPushText(push.dataText);
                entity.setPushType(push.type);
                entity.setPushLink(push.link);
                entity.setPushFwupCamera(push.fwupCamera);
                entity.setPushFwupLens(push.fwupLens);
                entity.setPushFwupVersion(push.version);
                entity.setPushStartday(push.startDay);
                entity.setPushFinishday(push.finishDay);
                entity.setPushAuthor(push.author);
                entity.setPushImage(push.mediaAttachmentUrl);
                entity.setPushDeliveryId(push.deliveryId);
                entity.setPushMessageId(push.messageId);
                entity.setPushInsertday(Instant.now().toEpochMilli());
                PushInfoDao dao = AppDatabase.getDatabase(service).pushInfoDao();
                RoomDatabase database = dao.database;
                // Room throws here when called on the main thread, so this kind must run on a
                // worker thread.
                database.assertNotMainThread();
                // endTransaction in the finally block rolls the insert back when it throws before
                // setTransactionSuccessful is reached.
                database.beginTransaction();
                try {
                    dao.insertAdapter.insert(entity);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                synchronized (ThreadLock.class) {
                }
                BroadcastSender.getInstance(service).send(new Intent("BROADCAST_ACTION_GET_PUSH_INFO_UNREAD_COUNT"));
                AnalyticsTracker.trackPushEvent(1, entity.getPushDeliveryId(), entity.getPushMessageId());
                return;
            }
            case 4: {
                // Runs the Callable on the current thread. A failure leaves the result null, and
                // the result is still posted to the main handler as kind 5. So the Consumer always
                // runs, and it receives null when the call failed.
                Callable task = (Callable) target;
                Object result = null;
                try {
                    result = task.call();
                } catch (Throwable e) {
                    synchronized (ThreadLock.class) {
                    }
                }
                Consumer consumer = (Consumer) payload;
                LlcApplication.mainHandler.post(new TaskRunnable(5, consumer, result));
                return;
            }
            case 5: {
                // Second half of kind 4, run on the main thread. Exceptions from the Consumer are
                // swallowed so they do not reach the handler's looper.
                Consumer consumer = (Consumer) target;
                Object value = payload;
                try {
                    consumer.accept(value);
                } catch (Throwable e) {
                    synchronized (ThreadLock.class) {
                    }
                }
                return;
            }
            case 6:
                return;
            case 7: {
                return;
            }
            case 8:
                // Blocks until the shadow view stops running, so this kind needs a thread of its
                // own.
                drawFrames();
                return;
            case 9: {
                return;
            }
            case 10:
                notifyState();
                return;
            case 11: {
                return;
            }
            case 12: {
                GalleryInfoEntity info = (GalleryInfoEntity) payload;
                // A file type of 3 sets the isVideo flag. The overlay also learns whether the file
                // still exists on disk.
                boolean isVideo = 3 == info.getFileType();
                ImageHelper helper = ImageHelper.getInstance();
                String filePath = info.getFilePath();
                boolean exists = helper.isExistingFile(filePath);
                ZoomViewHolder.updateOverlayLayout((ZoomViewHolder) target, isVideo, exists);
                return;
            }
            case 13: {
                CardItemBinding binding = (CardItemBinding) target;
                ViewGroup.LayoutParams layoutParams = binding.rootView.getLayoutParams();
                // Sets the item height to a sixth of the parent's height, using integer division.
                // For example, a parent 1800 pixels high gives 300.
                layoutParams.height = ((ViewGroup) payload).getHeight() / 6;
                binding.rootView.setLayoutParams(layoutParams);
                return;
            }
            case 14: {
                // Save completion for the editor. It fills the progress to 100 and dismisses it,
                // then picks a message from whether the payload is non-null. It sends an analytics
                // screen event when tracking is enabled, and it informs the review flow of success
                // or failure.
                EditingSaveCallback task = ((EditSaveCallback) target).outer;
                task.activity.gestureHelper.updateProgress(100);
                EditingActivity activity = task.activity;
                activity.gestureHelper.dismiss();
                boolean saved = payload != null;
                LlcApplication.getContext().showMsg(activity.getString(saved ? 2132017409 : 2132017466));
                if (AnalyticsTracker.isTrackingEnabled()) {
                    HashMap params = activity.analyticsParams;
                    // The shared params map is cleared first, so keys left over from an earlier
                    // event are not sent again.
                    params.clear();
                    params.put("ActionName", "SaveComplete");
                    params.put("PhotoStyle", activity.cutEditInfo.getEditPhotoStyleId());
                    // The first list entry that matches FilterPredicate(27) supplies the LUT title
                    // and source. Each one is sent only when it is not empty.
                    EditLutListBean appliedLut = (EditLutListBean) activity.lutList.stream()
                            .filter(new FilterPredicate(27)).findFirst().orElse(null);
                    if (appliedLut != null) {
                        if (!TextUtils.isEmpty(appliedLut.getCubeTitle())) {
                            params.put("ApplyLutName", appliedLut.getCubeTitle());
                        }
                        if (!TextUtils.isEmpty(appliedLut.getLutSource())) {
                            params.put("ApplyLutSource", appliedLut.getLutSource());
                        }
                    }
                    ArrayList cropItems = activity.cropItems;
                    // The index is checked against both ends of the list before get, so a stale
                    // selection sends no Trimming key.
                    if (cropItems != null && activity.selectedCropIndex >= 0) {
                        int size = cropItems.size();
                        int index = activity.selectedCropIndex;
                        if (size > index) {
                            EditingToolCropListBean cropItem = (EditingToolCropListBean) activity.cropItems.get(index);
                            String trimming = null;
                            if (cropItem != null) {
                                // A crop item with width 0 sends a fixed label. Any other item
                                // sends "width:height", for example "16:9".
                                if (cropItem.getWidth() == 0) {
                                    trimming = "\u30aa\u30ea\u30b8\u30ca\u30eb";
                                } else {
                                    trimming = cropItem.getWidth() + ":" + cropItem.getHeight();
                                }
                            }
                            params.put("Trimming", trimming);
                        }
                    }
                    if (!TextUtils.isEmpty(activity.movieTimeSec)) {
                        params.put("MovieTimeSec", activity.movieTimeSec);
                    }
                    AnalyticsTracker.trackScreen("\u4fdd\u5b58\u5b8c\u4e86\u753b\u9762", params);
                }
                // The save state is updated only when a frame entity is present and hasFile is
                // set.
                if (activity.frameEntity != null && activity.hasFile) {
                    activity.updateSaveState(false);
                }
                // On success the review flow gets onImageSuccess; otherwise it gets resetCounts.
                // Both receive the temp LUT estimate flag.
                if (saved) {
                    ReviewFlowManager.getInstance2().onImageSuccess(activity.hasTempLutEstimate());
                } else {
                    ReviewFlowManager.getInstance2().resetCounts(activity.hasTempLutEstimate());
                }
                return;
            }
            case 15: {
                // Creates a new LUT from the current edits. It saves the edit state, inserts a LUT
                // row, renders the original bitmap through the edit filters and writes the result
                // as a .cube file. It then either stores the file path and adds the LUT to the
                // list, or deletes the row when the conversion fails. It uses the database
                // throughout, so it must run off the main thread.
                EditDialogCallback callback = (EditDialogCallback) target;
                EditDialogSpinnerBean spinnerBean = (EditDialogSpinnerBean) payload;
                String photoStyleId;
                // The spinner key "-1" maps to an empty photo style id; any other key is used as
                // it is.
                if (Objects.equals(spinnerBean.getKey(), "-1")) {
                    photoStyleId = "";
                } else {
                    photoStyleId = spinnerBean.getKey();
                }
                EditingActivity activity = callback.activity;
                activity.saveEditState();
                String editId = String.valueOf(callback.activity.galleryInfo.getFileEditId());
                // The edit id and its rating are added together and only once per id, so
                // editIdList and ratingList stay parallel.
                if (!callback.activity.editIdList.contains(editId)) {
                    callback.activity.editIdList.add(editId);
                    EditingActivity owner = callback.activity;
                    owner.ratingList.add(Integer.valueOf(owner.galleryInfo.getFileRating()));
                }
                callback.activity.cloneEditInfo();
                LutInfoEntity lutInfo = new LutInfoEntity();
                lutInfo.setLutName(spinnerBean.getTitle());
                lutInfo.setLutPhotoStyleId(photoStyleId);
                // The new index equals the current number of LUTs, so the entry is placed after
                // all existing ones.
                lutInfo.setLutIndex(callback.activity.lutInfoDao.getAllLuts().size());
                lutInfo.setLutSource("create");
                EditingActivity current = callback.activity;
                LutInfoEntity appliedLut = current.lutInfoDao.getLutById(
                        String.valueOf(current.editRepository.editInfo.getEditLutId()));
                boolean hasStorage;
                // With an applied LUT (id not -99, row found), the space check uses the size of
                // its file in whole MB, cut down by integer division; for example, 5,242,880 bytes
                // gives 5 and a 500 KB file gives 0. Otherwise 1 MB is required.
                if (callback.activity.editRepository.editInfo.getEditLutId() != -99L && appliedLut != null) {
                    String lutPath = AppUtilManager.getLutLocalPath(appliedLut);
                    ImageHelper helper = ImageHelper.getInstance();
                    File lutFile = new File(lutPath);
                    hasStorage = AppUtilManager.hasEnoughStorage(helper.getFileSize(lutFile) / 1024 / 1024);
                } else {
                    hasStorage = AppUtilManager.hasEnoughStorage(1L);
                }
                // Without enough space the progress dialog closes and nothing is inserted or
                // written.
                if (!hasStorage) {
                    callback.activity.progressDialog.dismiss();
                } else {
                    callback.activity.lutInfoDao.insert(lutInfo);
                    java.util.List allLuts = callback.activity.lutInfoDao.getAllLuts();
                    // Takes the last row as the one just inserted. The name check below confirms
                    // this, and on a mismatch no file is written and no UI callback is posted.
                    LutInfoEntity created = (LutInfoEntity) allLuts.get(allLuts.size() - 1);
                    EditingActivity editor = callback.activity;
                    // GPUImageFilterGroup feeds each filter's output into the next, so the order
                    // added here is the order applied. The LUT filter comes first, and only when
                    // its bitmap decodes; after it come exposure, brightness, contrast,
                    // highlight/shadow, white balance, saturation, HSL, split tone and tone curve.
                    GPUImageFilterGroup group = new GPUImageFilterGroup();
                    ImageHelper helper = ImageHelper.getInstance();
                    Long lutId = editor.editInfo.getEditLutId();
                    Bitmap lutBitmap = StringUtils.decodeBitmap(helper.getLutBitmapPath(lutId));
                    if (lutBitmap != null) {
                        GPUImageLUTFilter lutFilter = new GPUImageLUTFilter();
                        lutFilter.setBitmap(lutBitmap);
                        lutFilter.setIntensity(editor.editInfo.getEditLutIntensity());
                        group.addFilter(lutFilter);
                    }
                    GPUImageHSLFilter hslFilter = new GPUImageHSLFilter();
                    hslFilter.setredColorOffset(new float[]{editor.editInfo.getEditHslRedHue(),
                            editor.editInfo.getEditHslRedSaturation(), editor.editInfo.getEditHslRedLuminance()});
                    hslFilter.setorangeColorOffset(new float[]{editor.editInfo.getEditHslOrangeHue(),
                            editor.editInfo.getEditHslOrangeSaturation(), editor.editInfo.getEditHslOrangeLuminance()});
                    hslFilter.setyellowColorOffset(new float[]{editor.editInfo.getEditHslYellowHue(),
                            editor.editInfo.getEditHslYellowSaturation(), editor.editInfo.getEditHslYellowLuminance()});
                    hslFilter.setgreenColorOffset(new float[]{editor.editInfo.getEditHslGreenHue(),
                            editor.editInfo.getEditHslGreenSaturation(), editor.editInfo.getEditHslGreenLuminance()});
                    // The cyan slot is fed from the DeepSkyBlue values and the pink slot from the
                    // Orchid values.
                    hslFilter.setcyanColorOffset(new float[]{editor.editInfo.getEditHslDeepSkyBlueHue(),
                            editor.editInfo.getEditHslDeepSkyBlueSaturation(),
                            editor.editInfo.getEditHslDeepSkyBlueLuminance()});
                    hslFilter.setblueColorOffset(new float[]{editor.editInfo.getEditHslBlueHue(),
                            editor.editInfo.getEditHslBlueSaturation(), editor.editInfo.getEditHslBlueLuminance()});
                    hslFilter.setpurpleColorOffset(new float[]{editor.editInfo.getEditHslPurpleHue(),
                            editor.editInfo.getEditHslPurpleSaturation(), editor.editInfo.getEditHslPurpleLuminance()});
                    hslFilter.setpinkColorOffset(new float[]{editor.editInfo.getEditHslOrchidHue(),
                            editor.editInfo.getEditHslOrchidSaturation(), editor.editInfo.getEditHslOrchidLuminance()});
                    GPUImageSplitToneFilter splitToneFilter = new GPUImageSplitToneFilter();
                    splitToneFilter.setHighlightsHue(editor.editInfo.getEditSpliteHighlightHue());
                    splitToneFilter.setShadowsHue(editor.editInfo.getEditSpliteShadowHue());
                    splitToneFilter.setHighlightsSaturation(editor.editInfo.getEditSpliteHighlightColor());
                    splitToneFilter.setShadowsSaturation(editor.editInfo.getEditSpliteShadowColor());
                    GPURGBAImageToneCurveFilter toneCurveFilter = new GPURGBAImageToneCurveFilter();
                    toneCurveFilter.setBlueControlPoints(AppUtilManager.parsePointArray(editor.editInfo.getEditTonePointBlue()));
                    toneCurveFilter.setGreenControlPoints(AppUtilManager.parsePointArray(editor.editInfo.getEditTonePointGreen()));
                    toneCurveFilter.setRedControlPoints(AppUtilManager.parsePointArray(editor.editInfo.getEditTonePointRed()));
                    toneCurveFilter.setRgbCompositeControlPoints(
                            AppUtilManager.parsePointArray(editor.editInfo.getEditTonePointWhite()));
                    group.addFilter(new GPUImageExposureFilter(editor.editInfo.getEditExposure()));
                    group.addFilter(new GPUImageBrightnessFilter(editor.editInfo.getEditBrightness()));
                    group.addFilter(new GPUImageContrastFilter(editor.editInfo.getEditContrast()));
                    group.addFilter(new GPUImagePaNaHighlightShadowFilter(editor.editInfo.getEditShadow(),
                            editor.editInfo.getEditHighlight()));
                    group.addFilter(new GPUImageWhiteBalanceFilter(editor.editInfo.getEditWhiteBalance(),
                            editor.editInfo.getEditWhiteBalanceTint()));
                    group.addFilter(new GPUImageSaturationFilter(editor.editInfo.getEditSaturation()));
                    group.addFilter(hslFilter);
                    group.addFilter(splitToneFilter);
                    group.addFilter(toneCurveFilter);
                    FilterPipeline pipeline = new FilterPipeline((Context) editor.contextRef.get());
                    pipeline.setImage(editor.originalBitmap);
                    pipeline.setFilter(group);
                    // Renders the unedited original through the full filter group. This filtered
                    // bitmap is the input for the cube conversion.
                    Bitmap filtered = pipeline.renderBitmap(pipeline.image);
                    if (created.getLutName().equals(spinnerBean.getTitle())) {
                        // Cube files are kept in lut_33 under the app's files directory, which is
                        // created on first use.
                        File lutDir = new File(callback.activity.getFilesDir(), "lut_33");
                        if (!lutDir.exists()) {
                            lutDir.mkdirs();
                            synchronized (ThreadLock.class) {
                            }
                        }
                        // Adding the current time in milliseconds to the title keeps file names
                        // distinct when the same title is used twice.
                        File cubeFile = new File(lutDir, spinnerBean.getTitle() + "_" + System.currentTimeMillis() + ".cube");
                        boolean converted = LlcApplication.getContext()
                                .convertToCube(filtered, cubeFile.getAbsolutePath(), photoStyleId);
                        if (!converted) {
                            // The cube file could not be written, so the new entry is removed again
                            LutInfoDao dao = callback.activity.lutInfoDao;
                            String createdId = String.valueOf(created.getLutId());
                            RoomDatabase database = dao.database;
                            database.assertNotMainThread();
                            // Deletes the row by id with Room's shared prepared statement. The
                            // release in the finally block returns the statement for reuse even
                            // when execute throws.
                            SharedSQLiteStatement deleteStatement = dao.__preparedStmtOfDeleteById;
                            SupportSQLiteStatement statement = deleteStatement.acquire();
                            if (createdId == null) {
                                statement.bindNull(1);
                            } else {
                                statement.bindString(1, createdId);
                            }
                            database.beginTransaction();
                            try {
                                statement.execute();
                                database.setTransactionSuccessful();
                            } finally {
                                database.endTransaction();
                                deleteStatement.release(statement);
                            }
                        } else {
                            EditLutListBean listBean = new EditLutListBean();
                            LutInfoDao dao = callback.activity.lutInfoDao;
                            String absolutePath = cubeFile.getAbsolutePath();
                            String createdId = String.valueOf(created.getLutId());
                            RoomDatabase database = dao.database;
                            database.assertNotMainThread();
                            // Stores the cube file path on the new row, with the path bound first
                            // and the id second, inside a transaction.
                            SharedSQLiteStatement updateStatement = dao.__preparedStmtOfUpdatePath;
                            SupportSQLiteStatement statement = updateStatement.acquire();
                            if (absolutePath == null) {
                                statement.bindNull(1);
                            } else {
                                statement.bindString(1, absolutePath);
                            }
                            if (createdId == null) {
                                statement.bindNull(2);
                            } else {
                                statement.bindString(2, createdId);
                            }
                            database.beginTransaction();
                            try {
                                statement.execute();
                                database.setTransactionSuccessful();
                            } finally {
                                database.endTransaction();
                                updateStatement.release(statement);
                            }
                            try {
                                // Reads the written cube back into the list bean. Only a 33-point
                                // cube also gets its bitmap saved as a PNG under the new LUT id's
                                // bitmap path.
                                AppUtilManager.readCubeLutFile(listBean, cubeFile.getAbsolutePath());
                                if (listBean.getIs33Or17Lut() == 33) {
                                    ImageHelper pathHelper = ImageHelper.getInstance();
                                    Long createdLutId = created.getLutId();
                                    String bitmapPath = pathHelper.getLutBitmapPath(createdLutId);
                                    ImageHelper saveHelper = ImageHelper.getInstance();
                                    Bitmap cubeBitmap = listBean.getCubeBitmap();
                                    Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
                                    saveHelper.saveBitmap(bitmapPath, cubeBitmap, format);
                                }
                                // The bitmap is dropped before the bean joins the list, so list
                                // entries hold no pixel data.
                                listBean.setCubeBitmap(null);
                                listBean.setCubeTitle(created.getLutName());
                                listBean.setLutId(created.getLutId());
                                listBean.setPhotoStyle(created.getLutPhotoStyleId());
                                listBean.setLutSource(created.getLutSource());
                                callback.activity.lutList.add(listBean);
                            } catch (Exception e) {
                                synchronized (ThreadLock.class) {
                                }
                            }
                        }
                        // The UI step runs on the main thread with the conversion result. It is
                        // reached only when the name check passed.
                        callback.activity.runOnUiThread(new EditFrameTask(callback, converted, 5));
                    }
                }
                return;
            }
            case 16: {
                // Scrolls the ruler to the bitmap's rotation after 100 ms and shows that angle
                // with two decimals, so 12.5 becomes "12.50". String.format uses the default
                // locale here, so the decimal mark can differ.
                ImageCropActivity activity = (ImageCropActivity) target;
                RulerView ruler = ((CropScreenBinding) activity.binding).ruler;
                Object[] args = new Object[1];
                ImageCropBean cropBean = (ImageCropBean) payload;
                float bitmapDegree = cropBean.bitmapDegree;
                ruler.postDelayed(new RulerScrollTask(ruler, bitmapDegree, false), 100L);
                TextView title = ((CropScreenBinding) activity.binding).title;
                args[0] = cropBean.bitmapDegree;
                title.setText(String.format("%.02f", args));
                return;
            }
            case 17: {
                MainActivity activity = (MainActivity) target;
                // Publishes the device list, then points the view model and the BLE manager at the
                // activity instance.
                CameraTransferViewModel.deviceList.setValue((ArrayList) payload);
                CameraTransferViewModel viewModel = activity.cameraViewModel;
                MainActivity owner = (MainActivity) activity.activityInstance;
                viewModel.mainActivity = owner;
                GattController bleCentral = viewModel.bleManager;
                bleCentral.activity = owner;
                IntentFilter filter = new IntentFilter();
                filter.addAction("android.bluetooth.device.action.BOND_STATE_CHANGED");
                filter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
                // The bond and adapter state receiver is registered only once per BLE manager. The
                // connection listener, by contrast, is replaced on every run.
                if (bleCentral.receiver == null) {
                    BtBroadcastReceiver receiver = bleCentral.receiver = new BtBroadcastReceiver();
                    bleCentral.activity.registerReceiver(receiver, filter);
                }
                bleCentral.setListener(new ConnectionStateListener2(viewModel));
                // With Bluetooth on and a permission list present, only the first denied
                // permission is requested (-1 is PERMISSION_DENIED), and message 36 follows after
                // 5 s. An empty list sends it at once, and Bluetooth off sends it after 5 s. A
                // null handler skips the message.
                if (bleCentral.checkBluetoothEnabled(owner)) {
                    if (!AppUtilManager.isEmpty(activity.bluetoothPermissions)) {
                        for (String permission : activity.bluetoothPermissions) {
                            if (ContextCompat.checkSelfPermission(activity, permission) == -1) {
                                activity.requestPermission(permission, activity.bluetoothPermissions, 0);
                                break;
                            }
                        }
                        Handler handler = activity.uiHandler;
                        if (handler != null) {
                            handler.sendEmptyMessageDelayed(36, 5000L);
                        }
                        return;
                    }
                    Handler handler = activity.uiHandler;
                    if (handler != null) {
                        handler.sendEmptyMessageDelayed(36, 0L);
                    }
                } else {
                    Handler handler = activity.uiHandler;
                    if (handler != null) {
                        handler.sendEmptyMessageDelayed(36, 5000L);
                    }
                }
                return;
            }
            case 18: {
                RemoteShootingActivity activity = (RemoteShootingActivity) target;
                String[] values = (String[]) payload;
                String value;
                if (values != null) {
                    value = values[0];
                } else {
                    value = "";
                }
                return;
            }
            case 19:
                ((LutListCallback) target).activity.viewModel.cameraLuts
                        .setValue(((LutCameraBean) payload).getData().getDataList());
                return;
            case 20: {
                // Runs once the preview container has its size. It records the preview dimensions,
                // shows the original bitmap, seeds the view model LiveData from the saved frame
                // and opens the first tab. The observers are attached even when layoutSetting is
                // null.
                TemplateAddFrameActivity activity = (TemplateAddFrameActivity) target;
                View container = (ConstraintLayout) payload;
                Template1ImageAndBarSetting setting = activity.layoutSetting;
                if (setting != null) {
                    setting.setWidthPreview(container.getWidth());
                    activity.layoutSetting.setHeightPreview(container.getHeight());
                    Log.d("TemplateAddFrameActivity", "wPreview = " + activity.layoutSetting.getWidthPreview()
                            + " hPreview = " + activity.layoutSetting.getHeightPreview());
                    ((PlaybackPanelBinding) activity.binding).imageView.setImageBitmap(activity.originalBitmap);
                    activity.frameViewModel.aspectRatio.setValue(activity.frame.getAspectRatio());
                    // Blur counts as on whenever blur brightness is not -1, and only then is
                    // cameraLive given the frame.
                    activity.blurEnabled.setValue(activity.frame.getBlurBrightness() != -1);
                    activity.templateLive.setValue(activity.frame);
                    if (activity.frame.getBlurBrightness() != -1) {
                        activity.cameraLive.setValue(activity.frame);
                    }
                    activity.frameViewModel.textColor.setValue(Template1ColorInfo.fromInt(activity.frame.getTextColor()));
                    activity.frameViewModel.frameColor.setValue(Template1ColorInfo.fromInt(activity.frame.getFrameColor()));
                    activity.frameViewModel.textFont.setValue(activity.frame.getTextFont());
                    activity.frameViewModel.textPosition.setValue(activity.frame.getTextPosition());
                    // A logo status of -1 leaves the LiveData at its current value.
                    if (activity.frame.getLogoShowStatus() != -1) {
                        activity.frameViewModel.logoShowStatus.setValue(activity.frame.getLogoShowStatus());
                        activity.frame.getLogoShowStatus();
                        synchronized (ThreadLock.class) {
                        }
                    }
                    activity.onTabSelected(0, activity.templateConfig.menuItems);
                }
                // The observers are added after the values are set. LiveData hands its latest
                // value to a new observer once the owner is active, so each observer still sees
                // the seeded values. Each integer selects what that TemplateFrameObserver does.
                activity.frameViewModel.selectedMenu.observe(activity, new TemplateFrameObserver(activity, 0));
                activity.frameViewModel.textColor.observe(activity, new TemplateFrameObserver(activity, 2));
                activity.frameViewModel.frameColor.observe(activity, new TemplateFrameObserver(activity, 3));
                activity.frameViewModel.textFont.observe(activity, new TemplateFrameObserver(activity, 4));
                activity.frameViewModel.textPosition.observe(activity, new TemplateFrameObserver(activity, 5));
                activity.frameViewModel.logoShowStatus.observe(activity, new TemplateFrameObserver(activity, 6));
                activity.frameViewModel.aspectRatio.observe(activity, new TemplateFrameObserver(activity, 7));
                activity.galleryLive.observe(activity, new TemplateFrameObserver(activity, 8));
                activity.templateLive.observe(activity, new TemplateFrameObserver(activity, 9));
                activity.cameraLive.observe(activity, new TemplateFrameObserver(activity, 10));
                activity.blurEnabled.observe(activity, new TemplateFrameObserver(activity, 1));
                return;
            }
            case 21: {
                TemplateAddFrameActivity activity = (TemplateAddFrameActivity) target;
                // The FRAME color set reads the pivot point; any other set reads the anchor point.
                // A negative coordinate means unset and falls back to 0.5, the center.
                TemplateFrameUtil.Template1ColorSetType colorSetType = activity.colorSetType;
                TemplateFrameUtil.Template1ColorSetType frameType = TemplateFrameUtil.Template1ColorSetType.FRAME;
                float ratioX = (colorSetType == frameType ? activity.pivotX : activity.anchorX) >= 0.0F
                        ? colorSetType == frameType ? activity.pivotX : activity.anchorX : 0.5F;
                float ratioY = (colorSetType == frameType ? activity.pivotY : activity.anchorY) >= 0.0F
                        ? colorSetType == frameType ? activity.pivotY : activity.anchorY : 0.5F;
                // Converts the ratio to display pixels; for example, 0.5 across a 1000-pixel-wide
                // display gives 500.
                float pointX = ratioX * activity.layoutSetting.getWidthImgDisplay();
                float pointY = ratioY * activity.layoutSetting.getHeightImgDisplay();
                boolean pickOnFrame = activity.isVideo;
                int[] color = (int[]) payload;
                // Video frames are sampled at the display point. Still images are mapped into
                // bitmap coordinates and averaged only when the point is inside the bitmap;
                // otherwise color[0] keeps its previous value. The payload array holds that value
                // between runs.
                if (pickOnFrame) {
                    color[0] = activity.sampleColorAt(pointX, pointY);
                } else {
                    float[] imagePoint = activity.mapToImage(pointX, pointY);
                    if (activity.isInsideBitmap(imagePoint[0], imagePoint[1])) {
                        color[0] = activity.averageColorAt(imagePoint[0], imagePoint[1]);
                    }
                }
                activity.showMagnifier(color[0], pointX, pointY);
                activity.setColorValue(color[0]);
                return;
            }
            case 22:
                layoutTemplateFrame();
                return;
            case 23: {
                Context context = (TemplateAddFrameActivity) target;
                // The Boolean payload picks one of two messages. A null payload would throw on
                // unboxing.
                if ((Boolean) payload) {
                    LlcApplication.getContext().showMsg(context.getString(2132017964));
                } else {
                    LlcApplication.getContext().showMsg(context.getString(2132017933));
                }
                return;
            }
            case 24: {
                FrameEditViewModel viewModel = (FrameEditViewModel) target;
                // Loads the saved frames on the current thread before posting the next step. The
                // posted runnable therefore sees the new list, and the DAO call stays off the main
                // thread.
                viewModel.frames = viewModel.frameDao.getMyFrames();
                TemplateAddFrameRunnable next = (TemplateAddFrameRunnable) payload;
                new Handler(Looper.getMainLooper()).post(next);
                return;
            }
            case 25:
                ((TransferItemConsumer) target).accept((FrameEntity) payload);
                return;
            case 26: {
                CameraConnectingFragment fragment = (CameraConnectingFragment) target;
                // Moves the connect step onto the main thread and passes along the Integer
                // payload.
                LlcApplication.mainHandler.post(new CameraConnectTask(fragment, (Integer) payload));
                return;
            }
            case 27: {
                String token = (String) target;
                JSONObject body = (JSONObject) payload;
                // Retrofit's execute is a blocking call, so this kind must run off the main
                // thread. The response is ignored and any failure is swallowed.
                try {
                    (ApiClientFactory.getApiRetrofit().create(ApiService.class))
                            .postJson(AppUtilManager.wrapBearerHeader(token), body.toString()).execute();
                } catch (Throwable e) {
                    synchronized (ThreadLock.class) {
                    }
                }
                return;
            }
            default: {
                CameraFragment fragment = (CameraFragment) target;
                // Only WIFI_CONNECTED starts a connection. Any other state installs the result
                // callback, then runs the queue task, whose answer calls it.
                if (WifiConnectionState.WIFI_CONNECTED.equals(((CameraConnection) payload).wifiState)) {
                    ((CameraConnection) payload).wifiConnected = true;
                    // Sends the stored auth token as a bearer header, with the fragment receiving
                    // the status result.
                    String authHeader = AppUtilManager.wrapBearerHeader(LlcApplication.getContext().getAuthToken());
                    fragment.cameraInfo.requestStatus(authHeader, fragment);
                } else {
                    // The QueueTaskRunnable runs right here on the calling thread, after
                    // stepAction is set, so it can already find the handler it will call.
                    CameraTransferViewModel cameraViewModel = LlcApplication.getContext().cameraViewModel;
                    LlcApplication.getContext().cameraViewModel.stepAction = new CameraResultHandler(fragment, 2);
                    new QueueTaskRunnable(cameraViewModel).run();
                }
                return;
            }
        }
    }
}
