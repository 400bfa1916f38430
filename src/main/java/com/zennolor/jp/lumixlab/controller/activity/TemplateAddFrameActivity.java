/*
 * Lets the user put a template frame around the current photo or video of a batch: a bar carrying
 * text and an optional logo, plus a surrounding border in templates 2 and 3. The user can pick
 * aspect ratio, colors, font, alignment, position and logo. onCreate reads the intent (a frame
 * entity, or a template type and optional saved frame id), builds the template helper and view
 * model, takes the shared edit state and the item's bitmap from BatchListManager, and gets a frame
 * from built-in defaults or from a background DispatchTask. applyTemplateLayout fills
 * layoutSetting through one of four layout routines, and updateLayout copies those numbers into
 * the layout params of the image, overlay, frame and bar. frame, layoutSetting, batchIndex and
 * isVideo are shared by most methods; isVideo switches color sampling, the magnifier and touch
 * handling between the GL crop view with its player and the plain image view.
 */
package com.zennolor.jp.lumixlab.controller.activity;

import androidx.viewbinding.ViewBinding;
import app.editing.task.TaskRunnable;
import app.editing.task.EditFrameTask;

import app.dispatch.DispatchTask;

import app.dispatch2.TransferItemConsumer;

import app.analytics.PreferenceStore;

import app.analytics.BatchListManager;
import app.analytics.ResultCallback;
import app.analytics.ImageHelper;
import app.analytics.ToolButton;
import app.analytics.FrameTemplateHelper;
import app.analytics.PhotoFilterChain;
import app.analytics.ThreadLock;
import app.analytics.EditStateHolder;
import app.analytics.AppUtilManager;

import app.tasks.DebounceTask;

import app.gallery.MultiTouchListener;
import app.gallery.TemplateOptionAdapter;

import app.listeners.TransferBaseActivity;
import app.listeners.TemplateAddFrameListener;
import app.listeners.TemplateAddFrameClickListener;
import app.listeners.TemplateAddFrameRunnable;
import app.listeners.BackgroundWorkCallable;
import app.listeners.FrameSaveCallback;
import app.listeners.FileInfoCallable;
import app.listeners.TemplateFrameRunnable;
import app.listeners.ProgressSeekListener;
import app.listeners.TemplateFrameListener;
import app.listeners.SpacingItemDecoration;
import app.listeners.TemplateFrameCheckListener;
import app.listeners.TemplateFrameCallback;
import app.listeners.FrameEditViewModel;

import app.solvirix.ui.ConfirmDialogFragment2;
import app.solvirix.ui.TextInputFragment;
import app.solvirix.ui.ColorPickerDialogFragment;

import app.core.SwitchingCallback;

import app.binding.PlaybackPanelBinding;
import app.binding.OverlayBinding2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.bean.ExifInfoBean;
import com.zennolor.jp.lumixlab.bean.FrameExifBean;
import com.zennolor.jp.lumixlab.bean.Template1ColorInfo;
import com.zennolor.jp.lumixlab.bean.Template1ImageAndBarSetting;
import com.zennolor.jp.lumixlab.database.entity.EditInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.FrameEntity;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.TemplateFrameUtil;
import com.zennolor.jp.lumixlab.widget.CropGlSurfaceView;
import com.zennolor.jp.lumixlab.widget.ButtonPanelView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executors;

import filter.FilterPipeline;

import app.util.StringUtils;

import media.MediaItemDefaults;




import player.ExoPlayerImpl;

/**
 * createViewBinding, setupData, setupViews, setupListeners and onBackgroundHook override hooks of
 * the base activity. The inherited binding field is cast to PlaybackPanelBinding wherever a view
 * is reached.
 */
public class TemplateAddFrameActivity extends TransferBaseActivity {
    /**
     * Passed to TextInputFragment by showRenameDialog as the mode for a plain save; an overwrite
     * passes 1 instead.
     */
    public static final int NO_VALUE = 0;

    /**
     * A dimension resource id taken from templateConfig. getDimension turns it into pixels, and
     * that value times scaleFactor becomes the bar height for templates 1 and 2.
     */
    public int templateIconResId;
    /**
     * Holds every computed geometry value: source image size, preview size, frame container size,
     * image display rectangle, bar rectangle and border width. The layout routines write it;
     * updateLayout and showMagnifier read it.
     */
    public Template1ImageAndBarSetting layoutSetting;
    /**
     * The frame being edited. It is null after onCreate when the intent carried no frame entity,
     * until ensureFrameThen builds a default frame or the background load supplies one.
     */
    public FrameEntity frame;
    /**
     * A copy of frame taken in onCreate. handleBackPress and openEditor pass it to notChange to
     * decide whether leaving needs a confirmation dialog.
     */
    public FrameEntity originalFrame;
    /**
     * Rebuilt whenever the template type changes. It supplies the menu and option button lists,
     * border sizes and resource ids for the current template.
     */
    public FrameTemplateHelper templateConfig;

    public TemplateFrameUtil.TemplateType templateType;
    public TemplateFrameUtil.Template1ColorSetType colorSetType;
    public TemplateOptionAdapter frameAdapter;
    public TemplateOptionAdapter optionAdapter;
    /**
     * Main-looper handler created in onCreate; scheduleDelayedUpdate posts its 500 ms delayed
     * update through it.
     */
    public Handler uiHandler;

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that constructs the
     * activity.
     */
    public final Handler mainHandler = new Handler();
    public ExifInfoBean exifInfo;

    public EditInfoEntity editInfo;

    public FrameEditViewModel frameViewModel;
    public PhotoFilterChain filterChain;

    /**
     * Set from the menu keys in onTabSelected. It decides which option list and which adapter code
     * are shown.
     */
    public ToolButton selectedTool = ToolButton.BTN_ASPECT_RATIO;

    public DebounceTask debounceTask;
    /**
     * These three LiveData objects are created in onCreate and replaced with new instances by
     * initTemplate. templateLive receives frame in onResume and bindBatchItem.
     */
    public MutableLiveData cameraLive;
    public MutableLiveData templateLive;
    public MutableLiveData galleryLive;
    /**
     * onTabSelected hides the picker panel only when this holds TRUE. initTemplate replaces it
     * with an instance whose value is null, not FALSE.
     */
    public MutableLiveData flagLive = new MutableLiveData(Boolean.FALSE); //ツールバーの表示、非表示用
    /**
     * Whether the frame has a blurred picture background (blur brightness other than -1).
     */
    public final MutableLiveData blurEnabled = new MutableLiveData(Boolean.FALSE);
    /**
     * True when the gallery entry's file type is 3. It makes sampling, the magnifier and touch
     * handling use cropView and frameBitmap instead of the image view and originalBitmap.
     */
    public boolean isVideo = false;
    public boolean needsLayout = true;
    // Set when a video source is loaded; the playback listener sets up the seek bar on its first ready state.
    public boolean needsSetup;
    public boolean seekPending;
    // Running text and logo animations of the frame, cancelled when the frame is applied again.
    public android.animation.Animator textAnimation;
    public android.animation.Animator logoAnimation;
    // The thumbnail strip: set once it is built; restoreScroll brings the current tile back into view after a rebuild.
    public boolean contentLoaded;
    public boolean restoreScroll;
    /**
     * Set by scheduleDelayedUpdate when it queues an update. While it stays true, further requests
     * are dropped, so at most one delayed update waits.
     */
    public boolean layoutPending;
    /**
     * Created by setupVideoPlayer for video items; onDestroy releases its player, pauses it and
     * clears the field.
     */
    public CropGlSurfaceView cropView;
    public ExoPlayerImpl player;
    /**
     * Comes from batchManager.originalBitmapMap, keyed by the file key id of the entity at
     * batchIndex. onCreate finishes the activity when it is missing or recycled.
     */
    public Bitmap originalBitmap;
    /**
     * The video frame last taken from cropView by sampleColorAt. The magnifier and isInsideBitmap
     * read it for video items.
     */
    public Bitmap frameBitmap;
    public Bitmap tempBitmap;

    /**
     * Registered in setupData with a TemplateAddFrameListener as its result callback.
     */
    public ActivityResultLauncher launcher;

    /**
     * The application-wide shared object. onCreate reads position, edit info and gallery info from
     * it, and openEditor writes position and thumbnailsVisible back before leaving.
     */
    public EditStateHolder editState;

    //クロップ
    public float[] cropFrame = new float[4];
    /**
     * cropFrame holds left, top, right and bottom of the crop rectangle. cropOffset's nine values,
     * the size of a 3x3 matrix, are passed to cropView.setMatrix. computeCropSize replaces both
     * with parsed arrays; until then they are zero-filled.
     */
    public float[] cropOffset = new float[9];
    public Float[] cropBounds;
    public GalleryInfoEntity galleryInfo;
    public int[] sizeCache;
    public int[] cropSizeCache;

    public boolean cropChanged = false;
    /**
     * Flipped by toggleThumbnails, which also shows or hides the strip. setupViews applies it to
     * the scroll view, and openEditor stores it in editState.
     */
    public boolean thumbnailsVisible = false;
    public TemplateAddFrameClickListener thumbClickListener;
    /**
     * Index into batchManager.galleryEntities of the item being shown. It starts from
     * editState.position and is clamped by refreshBatchThumbnails.
     */
    public int batchIndex = 0;
    public BatchListManager batchManager;

    public ButtonPanelView previewPopup;

    public FilterPipeline filterPipeline;

    /**
     * Set in setupViews. Tile inflation in addAddButton and refreshBatchThumbnails goes through
     * it, so those methods need setupViews to have run.
     */
    public WeakReference activityRef;
    public boolean exifLoaded = false;
    public boolean batchMode = false;

    /**
     * -1 means no stored frame, and ensureFrameThen then builds a default frame. Any other value
     * is loaded from storage. When the intent carries a frame entity, that frame's id replaces
     * this value.
     */
    public int savedFrameId = -1;
    public boolean hasSavedFrame = false;
    public boolean showLogoOption = false;
    public boolean needsRedraw = true;

    public Paint strokePaint;
    public float lastX, lastY;
    public float touchX, touchY;
    public boolean scaled = false;

    public float startX, startY;
    public float offsetX, offsetY;
    public float scaleFactor = 1.0f;
    public boolean bitmapReady = false;

    public DispatchTask pendingDispatch = null;
    /**
     * True while pendingDispatch runs; a later request then waits in pendingDispatch.
     */
    public boolean taskRunning = false;
    /**
     * Whether the stored frames are loaded, so the current frame may be saved over.
     */
    public boolean canEdit = false;
    /**
     * Once true, setColorValue and applyColorInfo stop choosing a contrasting text color on their
     * own. A template switch in onNewIntent clears it.
     */
    public boolean textColorChosen = false;
    /**
     * Once true, applyColorInfo stops deriving the logo status from the frame color.
     */
    public boolean logoChosen = false;
    public boolean hasPendingBatch = false;
    public TemplateFrameUtil.ImageAspect imageAspect;
    /**
     * True when the activity was started without a frame entity. handleBackPress then either
     * returns with the delete flag or asks for confirmation.
     */
    public boolean deleteMode;

    /**
     * Fractions of the view size. onNewIntent resets them to the center, 0.5.
     */
    public float pivotX = 0.5f, pivotY = 0.5f;
    public float anchorX = 0.5f, anchorY = 0.5f;

    /**
     * Sets the layout's background from the packed color, alpha included, and draws the layout
     * into a new ARGB_8888 bitmap of its current size.
     */
    public static Bitmap renderLayoutToBitmap(ConstraintLayout layout, int color) {
        Template1ColorInfo ti = Template1ColorInfo.fromInt(color);
        layout.setBackgroundColor(Color.argb(ti.getmA(), ti.getmR(), ti.getmG(), ti.getmB()));
        // A layout that has not been laid out yet reports zero size, and createBitmap rejects a
        // zero width or height. It is measured with UNSPECIFIED in both directions, taking its
        // natural size, and laid out at the origin first.
        if (layout.getWidth() <= 0 || layout.getHeight() <= 0) {
            layout.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            );
            layout.layout(0, 0, layout.getMeasuredWidth(), layout.getMeasuredHeight());
        }
        Bitmap result = Bitmap.createBitmap(
                layout.getWidth(),
                layout.getHeight(),
                Bitmap.Config.ARGB_8888
        );
        layout.draw(new Canvas(result));
        return result;
    }

    /**
     * Scales the overlay size to fit inside the background size with its aspect ratio kept, as
     * Matrix.ScaleToFit.CENTER does. Example: background 1080x1920 and overlay 4000x3000 give the
     * scale min(0.27, 0.64) = 0.27, so the result is 1080x810.
     */
    public static int[] computeEvenSize(int[] bgSize, int[] overlaySize) {
        RectF src = new RectF(0, 0, overlaySize[0], overlaySize[1]);
        RectF dst = new RectF(0, 0, bgSize[0], bgSize[1]);
        Matrix m = new Matrix();
        m.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        m.mapRect(src);
        int outW = (int) src.width();
        int outH = (int) src.height();

        // Each odd value drops by one so both sides are even. Example: background 1001x1001 and
        // overlay 100x50 scale by 10.01 to 1001x500.5; truncation gives 1001x500, then 1000x500.
        if (outW % 2 != 0) outW--;
        if (outH % 2 != 0) outH--;
        return new int[] { outW, outH };
    }

    /**
     * The listener is given this activity; the instance itself is not kept in a field.
     */
    public TemplateAddFrameActivity() {
        new TemplateFrameCheckListener(this);
    }

    /**
     * Template type, helper and view model are built before super.onCreate, and setupViews later
     * reads templateConfig.menuItems and frame. From the shared edit state onward the method fills
     * media, bitmap and aspect state, and it stops early if the item's bitmap is unusable.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        synchronized (ThreadLock.class) {
        }

        Intent intent = getIntent();
        savedFrameId = intent.getIntExtra("INTENT_KEY_SAVED_FRAME_ID", -1);
        hasSavedFrame = savedFrameId != -1;

        frame = intent.getParcelableExtra("INTENT_KEY_FRAME_ENTITY");
        // Without a frame entity, the template type comes from its own extra, where -1 is the
        // default, and delete mode is on. frame stays null here.
        if (frame == null) {
            int n = intent.getIntExtra("INTENT_KEY_TEMPLATE_TYPE", -1);
            deleteMode = true;
            templateType = TemplateFrameUtil.getTemplateType(n);
        } else {
            deleteMode = false;
            savedFrameId = frame.getFrameId();
            templateType = TemplateFrameUtil.getTemplateType(frame.getTemplateType());
            // A text color status of -1 means the user has not chosen a text color. A logo status
            // of 0 or more means the logo was chosen, so the automatic rules leave both alone.
            textColorChosen = frame.getTextColorShowStatus() != -1;
            logoChosen     = frame.getLogoShowStatus() >= 0;
        }

        templateConfig = new FrameTemplateHelper(templateType);

        frameViewModel = (FrameEditViewModel) new ViewModelProvider(this).get(FrameEditViewModel.class);

        frameViewModel.initLiveData();
        cameraLive = new MutableLiveData();
        templateLive = new MutableLiveData();
        galleryLive = new MutableLiveData();

        super.onCreate(savedInstanceState);
        uiHandler = new Handler(Looper.getMainLooper());

        // Without the extra, ensureFrameThen builds a default frame or loads savedFrameId in the
        // background and then continues with runnable code 2. With it, a DispatchTask on a new
        // thread works from the frame's base frame id.
        if (!getIntent().hasExtra("INTENT_KEY_FRAME_ENTITY")) {
            ensureFrameThen(new TemplateAddFrameRunnable(this, 2));

        } else {
            new Thread(new DispatchTask(frameViewModel, frame.getBaseFrameId(), new TemplateAddFrameRunnable(this, 3), 4)).start();
        }

        // The previous screen leaves position, edit info and gallery info in this shared object.
        editState = LlcApplication.getContext().getShareObjectUtilManager();
        batchIndex = editState.position;
        editInfo = editState.editInfo;
        filterChain = new PhotoFilterChain(editInfo, null);
        galleryInfo = editState.galleryInfo;
        // The callable runs as I/O work tied to this lifecycle, and its result goes to the
        // listener with code 1.
        AppUtilManager.runOnIoWithLifecycle(getLifecycle(), new BackgroundWorkCallable(this, 0), new TemplateAddFrameListener(this, 1));

        ((PlaybackPanelBinding) binding).root.post(new TemplateAddFrameRunnable(this, 4));
        layoutSetting = new Template1ImageAndBarSetting();

        // File type 3 is what this class treats as video. Only video items get the player and the
        // video-style bar; others get the image style.
        isVideo = galleryInfo != null && galleryInfo.getFileType() == 3;
        if (galleryInfo != null) {
            if (isVideo) {
                setupVideoPlayer();
                setBarStyle(true);
            } else {
                setBarStyle(false);
            }
            // The frame is tied to the item being edited by its file edit id, narrowed from long
            // to int.
            if (frame != null) {
                frame.setEditId((int) galleryInfo.getFileEditId());
            }
        }

        templateIconResId = templateConfig.templateIconResId;

        // batchManager is assigned in setupViews. This line needs it set and needs an entity at
        // batchIndex.
        long fileKeyId = ((GalleryInfoEntity) batchManager.galleryEntities.get(batchIndex)).getFileKeyId();
        originalBitmap = (Bitmap) batchManager.originalBitmapMap.get(fileKeyId);
        // A missing or recycled bitmap ends the activity at once. The return skips the aspect and
        // snapshot setup below.
        if (originalBitmap == null || originalBitmap.isRecycled()) {
            finish();
            return;
        }

        layoutSetting.setWidthOrigin(originalBitmap.getWidth());
        layoutSetting.setHeightOrigin(originalBitmap.getHeight());

        Log.d("0000", "bitmap.getWidth()=" + originalBitmap.getWidth() + " bitmap.getHeight()=" + originalBitmap.getHeight());

        // Classifies by exact comparison. Example: 4000x3000 is LANDSCAPE, 3000x4000 is PORTRAIT,
        // and only equal sides give SQUARE.
        if (originalBitmap.getWidth() > originalBitmap.getHeight()) {
            imageAspect = TemplateFrameUtil.ImageAspect.LANDSCAPE;
        } else if (originalBitmap.getWidth() < originalBitmap.getHeight()) {
            imageAspect = TemplateFrameUtil.ImageAspect.PORTRAIT;
        } else {
            imageAspect = TemplateFrameUtil.ImageAspect.SQUARE;
        }
        // The snapshot is taken only when frame already exists here, that is, when it came in the
        // intent.
        if (originalFrame == null) {
            if(frame != null){
                originalFrame = new FrameEntity();
                originalFrame.copyInfo(frame);
            }
        }
        Objects.toString(frame);
        synchronized (ThreadLock.class) {
        }
    }

    /**
     * The player is released and both fields are nulled, so a later callback sees null instead of
     * a released object.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.release();
            player = null;
        }
        if (cropView != null) {
            cropView.releasePlayer();
            cropView.onPause();
            cropView = null;
        }
    }

    /**
     * Reused when the activity is brought back with FLAG_ACTIVITY_SINGLE_TOP. The touch and
     * transform state is reset before the new extras are acted on.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        synchronized (ThreadLock.class) {
        }

        // Pivot, anchor, offset and start points go back to the center and touch positions go to
        // zero, so the next gesture does not continue from the previous one.
        pivotX = 0.5f;
        pivotY = 0.5f;
        anchorX = 0.5f;
        anchorY = 0.5f;
        offsetX = 0.5f;
        offsetY = 0.5f;
        startX = 0.5f;
        startY = 0.5f;
        touchX = touchY = 0f;
        lastX = lastY = 0f;
        needsRedraw = true;
        // An overwrite id opens the rename dialog in overwrite mode for that frame. Because the id
        // is not -1, the current frame name is not prefilled.
        int overwriteFrameId = intent.getIntExtra("INTENT_KEY_OVERWRITE_FRAME_ID", -1);
        if (overwriteFrameId != -1) {
            showRenameDialog(overwriteFrameId, true);
        } else {
            savedFrameId = intent.getIntExtra("INTENT_KEY_SAVED_FRAME_ID", -1);
            hasSavedFrame = savedFrameId != -1;

            // A new template type gives the existing frame id -1, switches helper and LiveData
            // through initTemplate, and clears both chosen flags so automatic colors and logo
            // apply again. frame must be non-null here.
            int newType = intent.getIntExtra("INTENT_KEY_TEMPLATE_TYPE", -1);
            if (newType != -1) {
                frame.setFrameId(-1);
                frame.setTemplateType(newType);
                initTemplate(newType);
                textColorChosen = false;
                logoChosen     = false;
            }
            ensureFrameThen(new TemplateAddFrameRunnable(this, 0));
        }
    }

    /**
     * Keeps the photographer text in line with the stored preference, unless the user edited it on
     * the frame, where edit flag 0 means not edited.
     */
    @Override
    public final void onResume() {
        super.onResume();

        String saved = PreferenceStore.getString("DATA_STORE_FRAME_PHOTOGRAPHER_KEY");
        // getString's result is dereferenced, so it must not return null.
        if (frame != null && frame.getIsEditPhotographerText() == 0 && !saved.equals(frame.getPhotographerText())) {
            frame.setPhotographerText(saved);
                String exifPhotographer = null;

                if (exifInfo != null) {
                    exifPhotographer = exifInfo.getArtist();
                }
                // An empty preference falls back to the EXIF artist. Example: preference "" and
                // artist "A" give "A". If both are empty or null, the text stays the empty value
                // set just above.
                if (!TextUtils.isEmpty(saved)) {
                    frame.setPhotographerText(saved);
                } else if (exifPhotographer != null){
                    frame.setPhotographerText(exifPhotographer);
                }
                templateLive.setValue(frame);
            }
    }

    /**
     * Rebuilds the helper and all LiveData objects for template index n. It then asks the view
     * model to initialise its own LiveData.
     */
    public final void initTemplate(int n) {
        templateType = TemplateFrameUtil.getTemplateType(n);
        templateConfig = new FrameTemplateHelper(templateType);

        templateIconResId = templateConfig.templateIconResId;
        cameraLive = new MutableLiveData();
        templateLive = new MutableLiveData();
        galleryLive = new MutableLiveData();
        // Unlike onCreate, this instance starts with a null value instead of FALSE.
        flagLive = new MutableLiveData();
        frameViewModel.initLiveData();
    }

    /**
     * Clears rotation and translation on the template container so a fresh layout starts
     * untransformed.
     */
    public final void resetFrameTransform() {
        ConstraintLayout templateContainer = findViewById(R.id.templateShapeContainer);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) templateContainer.getLayoutParams();

        templateContainer.setRotation(0f);
        templateContainer.setTranslationX(0f);
        templateContainer.setTranslationY(0f);

        // The same params are set again; setLayoutParams requests a new layout pass.
        templateContainer.setLayoutParams(lp);
    }

    public final float getDimension(int resId) {
        return currentActivity.getResources().getDimension(resId);
    }

    /**
     * Used for video: takes the current frame from cropView, maps the touch point into frame
     * pixels and averages the 3x3 block around it. Opaque white comes back when there is no view,
     * no frame, or the point falls outside the frame.
     */
    public final int sampleColorAt(float x, float y) {
        if (cropView == null) return 0xFFFFFFFF;
        frameBitmap = cropView.getCurrentFrame();
        if (frameBitmap == null) return 0xFFFFFFFF;
        Matrix inv = new Matrix();
        // Inverting the view's matrix turns screen coordinates into frame-bitmap coordinates.
        cropView.getMatrix().invert(inv);
        float[] pts = {x, y};
        inv.mapPoints(pts);
        float imgX = pts[0], imgY = pts[1];
        int width = frameBitmap.getWidth(), height = frameBitmap.getHeight();
        // The center pixel is then always inside, so at least one sample is counted and the
        // division below is never by zero.
        if (imgX < 0 || imgX >= width || imgY < 0 || imgY >= height) return 0xFFFFFFFF;
        int count = 0, sumR = 0, sumG = 0, sumB = 0;
        for (int dx = -1; dx <= 1; dx++) {
            for (int dy = -1; dy <= 1; dy++) {
                int sx = (int) imgX + dx;
                int sy = (int) imgY + dy;
                float fx = sx, fy = sy;
                if (fx < 0 || fx >= frameBitmap.getWidth() || fy < 0 || fy >= frameBitmap.getHeight()) continue;
                int color = frameBitmap.getPixel(sx, sy);
                sumR += Color.red(color);
                sumG += Color.green(color);
                sumB += Color.blue(color);
                count++;
            }
        }
        // Only in-bounds neighbours count. Example: a touch on pixel (0,0) averages the 4 of 9
        // neighbours that lie inside the frame.
        return Color.rgb(sumR / count, sumG / count, sumB / count);
    }

    /**
     * x and y are originalBitmap pixel coordinates, truncated toward zero. The 3x3 block around
     * that pixel is averaged over the neighbours that isInsideBitmap accepts.
     */
    public final int averageColorAt(float x, float y) {
        int r = 0, g = 0, b = 0, count = 0;
        for (int dx = -1; dx <= 1; dx++) {
            for (int dy = -1; dy <= 1; dy++) {
                int sx = (int) x + dx;
                int sy = (int) y + dy;
                if (!isInsideBitmap(sx, sy)) continue;
                int c = originalBitmap.getPixel(sx, sy);
                r += Color.red(c);
                g += Color.green(c);
                b += Color.blue(c);
                count++;
            }
        }
        int avg = Color.rgb(r / count, g / count, b / count);
        return avg;
    }

    /**
     * Bounds are checked against frameBitmap for video and originalBitmap otherwise. A null bitmap
     * gives false.
     */
    public final boolean isInsideBitmap(float x, float y) {
        Bitmap currentBitmap = isVideo ? frameBitmap: originalBitmap;
        if (currentBitmap == null) return false;
        return x >= 0 && x < currentBitmap.getWidth() &&
                y >= 0 && y < currentBitmap.getHeight();
    }

    /**
     * Builds a loupe bitmap: a circle filled with color, and inside it a circular zoom of the 9x9
     * source pixels around the touch. Each pixel is drawn as a square cell, with a white box on
     * the center cell and a white ring. The bitmap becomes the background of the image or video
     * magnifier, placed over the touch point.
     */
    public final void showMagnifier(int color, float touchX, float touchY) {
        // Example at density 3: diameter 300, outer 360 and cellSize 33. The cells cover 297 px,
        // so a 3 px strip at the right and bottom of the zoom stays transparent.
        final int diameter = (int) (100 * getResources().getDisplayMetrics().density);
        float factor = 1.2f ;
        final int outer = (int) (diameter * factor);

        // Nine cells per side; the grid is centered on the touched pixel.
        final int gridTotal = 9 ;
        final int cellSize = diameter / gridTotal;
        final float[] imgPt;
        if (isVideo) {
            Matrix inverse = new Matrix();
            cropView.getMatrix().invert(inverse);
            imgPt = new float[]{touchX, touchY};
            inverse.mapPoints(imgPt);
        } else {
            imgPt = mapToImage(touchX, touchY);
        }

        // left and top are 4 pixels before the touch point, so columns and rows run from -4 to +4
        // and cell 4 is the touched pixel.
        int left = (int) imgPt[0] - gridTotal / 2;
        int top = (int) imgPt[1] - gridTotal / 2;
        // outer / 2 is integer division, done before the conversion to float.
        float radius = outer/2;
        Bitmap outerBmp = Bitmap.createBitmap(outer, outer, Bitmap.Config.ARGB_8888);
        Canvas outerCanvas = new Canvas(outerBmp);

        Paint borderPaint = new Paint();
        borderPaint.setColor(color);
        outerCanvas.drawCircle(radius, radius, radius, borderPaint);

        Bitmap zoomBmp = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888);
        Canvas zoomCanvas = new Canvas(zoomBmp);
        final Path mask = new Path();
        float gridRadius = diameter / 2 ;
        mask.addCircle(gridRadius, gridRadius, gridRadius, Path.Direction.CW);
        zoomCanvas.clipPath(mask);
        Paint clearPaint = new Paint();
        clearPaint.setColor(Color.TRANSPARENT);
        zoomCanvas.drawCircle(gridRadius,gridRadius,gridRadius,clearPaint);
        for (int gy = 0; gy < gridTotal; gy++) {
            for (int gx = 0; gx < gridTotal; gx++) {
                int sx = left + gx;
                int sy = top + gy;
                Bitmap activeBitmap = isVideo ? frameBitmap: originalBitmap;
                // Pixels outside the source are transparent, so the color-filled circle behind the
                // zoom shows through.
                int px = isInsideBitmap(sx, sy) ? activeBitmap.getPixel(sx, sy) : Color.TRANSPARENT;
                Paint paint = new Paint();
                paint.setColor(px);
                zoomCanvas.drawRect(gx * cellSize, gy * cellSize,
                        (gx + 1) * cellSize, (gy + 1) * cellSize, paint);
            }
        }
        Paint gridPaint = new Paint();
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setColor(Color.WHITE);
        gridPaint.setStrokeWidth(3);
        // Outlines cell 4 in both directions, which holds the touched pixel.
        zoomCanvas.drawRect(4 * cellSize, 4 * cellSize, 5 * cellSize, 5 * cellSize, gridPaint);
        Paint ringPaint = new Paint();
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(Color.WHITE);
        ringPaint.setStrokeWidth(5);
        zoomCanvas.drawCircle(gridRadius, gridRadius, gridRadius - 2, ringPaint);
        // Centers the zoom in the outer circle. Example: (360 - 300) / 2 = 30 px on each side.
        int offset = (outer - diameter) / 2;
        outerCanvas.drawBitmap(zoomBmp, offset, offset, null);
       if(isVideo){
            ((PlaybackPanelBinding) binding).videoMagnifier.setBackground(new BitmapDrawable(getResources(), outerBmp));
        }else {
            ((PlaybackPanelBinding) binding).imageMagnifier.setBackground(new BitmapDrawable(getResources(), outerBmp));
        }
        // The image magnifier's params object is used for both cases and is later assigned to
        // whichever magnifier is in use.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) ((PlaybackPanelBinding) binding).imageMagnifier.getLayoutParams();
        if (isVideo) {
            lp.width = outer;
            lp.height = outer;
            lp.leftMargin = (int) (touchX - outer / 2);
            lp.topMargin = (int) (touchY - outer / 2);
            lp.leftMargin += (((PlaybackPanelBinding) binding).contentFrame.getWidth() - cropView.getWidth()) / 2;
            lp.topMargin += (((PlaybackPanelBinding) binding).contentFrame.getHeight() - cropView.getHeight()) / 2;
        } else {
            lp.width = outer;
            lp.height = outer;
            // For images the loupe is moved 50 px right of the touch. It is then shifted by the
            // image position inside the frame, the header's top margin, and half the gap between
            // the preview and the frame container.
            lp.leftMargin = (int) (touchX - outer / 2) +50;
            lp.topMargin = (int) (touchY - outer / 2);
            ViewGroup.MarginLayoutParams paramsFrame = (ConstraintLayout.LayoutParams) ((PlaybackPanelBinding) binding).headerLayout.getLayoutParams();
            lp.leftMargin += layoutSetting.getX_ImgDisplay();
            lp.leftMargin += (layoutSetting.getWidthPreview() - layoutSetting.getWidthFrameLayout()) / 2;
            lp.topMargin += layoutSetting.getY_ImgDisplay();
            lp.topMargin += paramsFrame.topMargin;
            lp.topMargin += (layoutSetting.getHeightPreview() - layoutSetting.getHeightFrameLayout()) / 2;
        }

       if(isVideo) {
            ((PlaybackPanelBinding) binding).videoMagnifier.setLayoutParams(lp);
        }else {
            ((PlaybackPanelBinding) binding).imageMagnifier.setLayoutParams(lp);
        }
    }

    /**
     * Inverts the image view's image matrix to map view coordinates to originalBitmap pixels.
     */
    public final float[] mapToImage(float sx, float sy) {
        Matrix inverse = new Matrix();
        ((PlaybackPanelBinding) binding).imageView.getImageMatrix().invert(inverse);
        float[] pts = {sx, sy};
        inverse.mapPoints(pts);
        return pts;
    }

    /**
     * Called from onBackgroundHook.
     */
    public final void handleBackPress() {

        // In delete mode, an unchanged frame returns to an existing EditingActivity with the
        // delete flag, and CLEAR_TOP with SINGLE_TOP reuses it. A changed frame hides the overlays
        // and asks first through a dialog with listener code 0.
        if (deleteMode) {
            if (frame.notChange(originalFrame)) {
                Intent i = new Intent(this, EditingActivity.class);
                i.putExtra("INTENT_KEY_DELETE_FRAME", true);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
            } else {
               hideOverlays();
                ConfirmDialogFragment2 dialog = new ConfirmDialogFragment2(true);
                dialog.listener = new TemplateAddFrameListener(this, 0);
                dialog.showNow(getSupportFragmentManager(), "FRAME_TAKEOFF_DIALOG_FRAGMENT");
            }
        } else {
            ((PlaybackPanelBinding) binding).timeRow.root.setVisibility(View.VISIBLE);
            ((PlaybackPanelBinding) binding).timeRow.root.setClickable(true);
            // Outside delete mode the time row is shown and made clickable, and the title bar and
            // zoom row are hidden.
            setToolbarVisibility(View.INVISIBLE);
        }
    }

    /**
     * Hides the volume and time rows and brings back the title bar and zoom row.
     */
    public final void hideOverlays(){
        ((PlaybackPanelBinding) binding).volumeRow.root.setVisibility(View.GONE);
        ((PlaybackPanelBinding) binding).timeRow.root.setVisibility(View.GONE);
        setToolbarVisibility(View.VISIBLE);
    }

    /**
     * Adds a placeholder tile tagged -1 after the thumbnails. refreshBatchThumbnails recognises it
     * by the negative tag, and its click goes to thumbClickListener like the other tiles.
     */
    public final void addAddButton() {
        int size = getResources().getDimensionPixelSize(R.dimen.THUMBNAIL_ITEM_SIZE);
        int totalWidth = (int) (5 * size);
        // Spreads five tiles over the scroll view width with four gaps. Example: width 1080 and
        // tile size 180 give (1080 - 900) / 4 = 45 px.
        int dynamicMarginPx = (((PlaybackPanelBinding) binding).scrollView.getWidth() - totalWidth) / 4;
        OverlayBinding2 item = OverlayBinding2.inflate(LayoutInflater.from((Context) activityRef.get()));
        Drawable drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable((Context) this.activityRef.get(), R.drawable.vic_baseline_photo_125);
        item.image.setImageDrawable(drawable);
        item.selectionOverlay.setTag(-1);
        item.selectionOverlay.setOnClickListener(thumbClickListener);
        item.selectionOverlay.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable((Context) this.activityRef.get(), R.drawable.frame_thumbnail_center_circle_bg));
        ((PlaybackPanelBinding) binding).strip.addView(item.root);
        LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) item.root.getLayoutParams();
        p.width = p.height = size;
        p.leftMargin = dynamicMarginPx;
        item.root.setLayoutParams(p);
    }

    /**
     * Video adds bottom margin to the header and shows the video controls. Images hide the
     * controls and contentFrame and use the gridview spacing color for the zoom row.
     */
    public final void setBarStyle(boolean isVideo) {
        if (isVideo) {
            ((PlaybackPanelBinding) binding).zoomRow.root.setBackgroundColor(getColor(R.color.app_background_color));
            ViewGroup.MarginLayoutParams paramsFrame = (ConstraintLayout.LayoutParams) ((PlaybackPanelBinding) binding).headerLayout.getLayoutParams();
            paramsFrame.bottomMargin = (int) getResources().getDimension(R.dimen.content_preview_panel_padding_bottom_width_bar);
            ((PlaybackPanelBinding) binding).headerLayout.setLayoutParams(paramsFrame);
            ((PlaybackPanelBinding) binding).contentFrame.setVisibility(View.INVISIBLE);
            ((PlaybackPanelBinding) binding).videoControlLayout.setVisibility(View.VISIBLE);
        } else {
            ((PlaybackPanelBinding) binding).zoomRow.root.setBackgroundColor(getColor(R.color.gridview_spacing_color));
            ((PlaybackPanelBinding) binding).contentFrame.setVisibility(View.GONE);
            ((PlaybackPanelBinding) binding).videoControlLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Creates the crop view sized from the edit info's recorded dimensions, with touch off at
     * first. It hooks progress and playback listeners, builds a player for it, wires the play
     * button and seek bar, and resets both to 0 and "00:00".
     */
    public final void setupVideoPlayer() {
        cropView = new CropGlSurfaceView(currentActivity);
        cropView.oldHeight = editInfo.getEditTureHeight();
        cropView.oldWidth = editInfo.getEditTureWidth();
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT,
                Gravity.CENTER
        );

        cropView.setLayoutParams(lp);
        cropView.touchEnabled = false;
        cropView.setExoPlayerProgressListener(new TemplateAddFrameListener(this, 5));
        cropView.setPlayBackListener(new TemplateFrameListener(this));
        // The player is created here and attached to cropView; onDestroy releases it.
        player = new player.ExoPlayerBuilder(this).build();
        cropView.setExoPlayer(player);
        ((PlaybackPanelBinding) binding).playButton.setOnClickListener(new TemplateAddFrameClickListener(this, 6));
        ((PlaybackPanelBinding) binding).seekBar.setOnSeekBarChangeListener(new ProgressSeekListener(this));
        cropView.resetTransform();
        player.verifyThread();
        int playbackState = player.getPlaybackState();
        synchronized (ThreadLock.class) {
        }
        ((PlaybackPanelBinding) binding).seekBar.setProgress(0);
        ((PlaybackPanelBinding) binding).subtitleView.setText("00:00");
        // Loading the source is posted to the header layout, so it runs after the current
        // main-thread work instead of inside this setup.
        if (galleryInfo != null) {
            String startMedia = galleryInfo.getFilePath();
            if (player != null) {
                ((PlaybackPanelBinding) binding).headerLayout.post(new TemplateFrameRunnable(this, startMedia, 0));
            }
        }
    }

    /**
     * Turning touch on shows the overlay and both magnifiers, builds a 4 px white anti-aliased
     * stroke paint, and puts one MultiTouchListener on the crop view or the image view. Turning it
     * off hides them and removes the listener.
     */
    public final void setTouchEnabled(boolean enabled) {
        if (enabled) {
            ((PlaybackPanelBinding) binding).touchOverlay.setVisibility(View.VISIBLE);
            ((PlaybackPanelBinding) binding).imageMagnifier.setVisibility(View.VISIBLE);
            ((PlaybackPanelBinding) binding).videoMagnifier.setVisibility(View.VISIBLE);
            strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setAntiAlias(true);
            strokePaint.setStrokeWidth(4);
            strokePaint.setColor(Color.WHITE);
            // A one-element array, so the listener and the posted task share and update the same
            // pointer id by reference.
            final int [] pid = {MotionEvent.INVALID_POINTER_ID};
            MultiTouchListener listener = new MultiTouchListener(2, TemplateAddFrameActivity.this, pid);

            if (isVideo) {
                cropView.touchEnabled = true;
                cropView.setOnTouchListener(listener);
            } else {
                ((PlaybackPanelBinding) binding).imageView.setOnTouchListener(listener);
            }
            View target = isVideo ? cropView : ((PlaybackPanelBinding) binding).imageView;
            target.post(new TaskRunnable(21, TemplateAddFrameActivity.this
                    , pid));
        } else {
            ((PlaybackPanelBinding) binding).touchOverlay.setVisibility(View.GONE);
            ((PlaybackPanelBinding) binding).imageMagnifier.setVisibility(View.GONE);
            ((PlaybackPanelBinding) binding).videoMagnifier.setVisibility(View.GONE);
            if (isVideo) {
                cropView.setOnTouchListener(null);
                cropView.touchEnabled = false;
            } else {
                ((PlaybackPanelBinding) binding).imageView.setOnTouchListener(null);
            }

        }
    }

    /**
     * With no saved id it builds a default frame and runs the runnable at once, on the caller's
     * thread. Otherwise the runnable goes to a consumer that receives the result of loading frame
     * savedFrameId on a new single-thread executor.
     */
    public final void ensureFrameThen(Runnable runnable) {
        int n = savedFrameId;
        if (n == -1) {
            int i = templateType.ordinal();
            // Template ordinal 0 gives template 1, 1 gives template 2, and any other ordinal gives
            // template 3.
            frame = i != 0 ? i != 1 ?  FrameTemplateHelper.createTemplate3Frame() : FrameTemplateHelper.createTemplate2Frame() : FrameTemplateHelper.createTemplate1Frame() ;
            frame.setTemplateType(templateType.ordinal());
            // Starts the EXIF read for the current batch item with flag false before the defaults
            // are written.
            loadExifForBatch(false);
            frame.setTextColor(0);
            frame.setFrameColor(0xFFFFFF);
            frame.setTextFont(TemplateFrameUtil.TemplateFont.FONT_NOTO_SANS.ordinal());
            frame.setFramePosition(TemplateFrameUtil.Template1BarPosition.BOTTOM.ordinal());
            frame.setBlurBrightness(-1);
            // Defaults: text color 0, white frame 0xFFFFFF, Noto Sans font, bar at the bottom,
            // blur brightness -1, which is the blur-off value.
            runnable.run();
        } else {
            // The consumer is handed the runnable instead of running it here, so the continuation
            // follows the background load.
            TransferItemConsumer consumer = new TransferItemConsumer(3, this, runnable);
            Executors.newSingleThreadExecutor().execute(new DispatchTask(frameViewModel, n, consumer, 5));
        }
    }

    /**
     * Leaves for EditingActivity when a next frame is given or nothing changed. The strip state
     * and position are saved to editState first; otherwise a confirmation dialog with listener
     * code 6 opens.
     */
    public final void openEditor(FrameEntity next) {
        hideOverlays();
        // A given next frame skips the change check entirely.
        if (next != null || frame.notChange(originalFrame)) {
            Intent i = new Intent(this, EditingActivity.class);
            if (next != null) {
                i.putExtra("INTENT_KEY_FRAME_ENTITY", next);
            }
            editState.thumbnailsVisible = thumbnailsVisible;
            editState.position = batchIndex;
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(i);
        } else {
            ConfirmDialogFragment2 dialog = new ConfirmDialogFragment2(false);
            dialog.listener = new TemplateAddFrameListener( this, 6);
            dialog.showNow(getSupportFragmentManager(), "FRAME_TAKEOFF_DIALOG_FRAGMENT");
        }
    }

    /**
     * Opens the name dialog; its FrameSaveCallback receives the overwrite flag and frameId.
     */
    public final void showRenameDialog(int frameId, boolean overwrite) {
        TextInputFragment dialog = new TextInputFragment(overwrite ? 1 : NO_VALUE);

        // Only an overwrite of the current frame, frameId -1, starts with the frame's existing
        // non-empty name.
        if (overwrite && frameId == -1) {
            String fileName = frame.getFrameName();
            if (fileName != null && !fileName.isEmpty()) {
                dialog.initialText =  fileName;
            }
        }

        dialog.listener = new FrameSaveCallback( this, overwrite, frameId);
        dialog.showNow(getSupportFragmentManager(), "MY_FRAME_RENAME_DIALOG_FRAGMENT");
    }

    /**
     * Builds a media item from the path and hands it to the player.
     */
    public final void setVideoSource(String path) {
        MediaItemDefaults item = MediaItemDefaults.fromUri(path);
        player.d(item);
        player.y();
        // With a cut end above 0, the seek bar covers only the cut and playback starts at its
        // beginning. Example: cut 2000 to 7000 gives a maximum of 5000 and a seek to 2000.
        if (editInfo != null && editInfo.getEditCutEnd() > 0) {
            ((PlaybackPanelBinding) binding).seekBar.setMax((int) (editInfo.getEditCutEnd() - editInfo.getEditCutStart()));
            player.seekTo(editInfo.getEditCutStart());
        }
    }

    /**
     * Applies the picked color to the text or the frame according to colorSetType and mirrors it
     * into the view model.
     */
    public final void setColorValue(int color) {
        if (colorSetType == TemplateFrameUtil.Template1ColorSetType.TEXT) {
            textColorChosen = true;
            frame.setTextColor(color);
            frameViewModel.textColor.setValue(Template1ColorInfo.fromInt(frame.getTextColor()));
        } else if (colorSetType == TemplateFrameUtil.Template1ColorSetType.FRAME) {
            frame.setFrameColor(color);
            frameViewModel.frameColor.setValue(Template1ColorInfo.fromInt(frame.getFrameColor()));
        }

        // With blur on (brightness other than -1), the text color is not adjusted automatically.
        if (frame.getBlurBrightness() != -1) return;

        // Only exact white 0xFFFFFF gives black text. Example: frame 0xF0F0F0 still gets white
        // text. applyColorInfo, by contrast, decides with isDarkColor.
        if (!textColorChosen) {
            if (frame.getFrameColor() == 0xFFFFFF) {
                frame.setTextColor(0x000000);
                frameViewModel.textColor.setValue(Template1ColorInfo.fromInt(0x000000));
            } else {
                frame.setTextColor(0xFFFFFF);
                frameViewModel.textColor.setValue(Template1ColorInfo.fromInt(0xFFFFFF));
            }
        }
    }

    /**
     * Clears the application's stored EXIF info, then reads the current batch entity's file info
     * on an executor and passes it to a ResultCallback with z and code 2.
     */
    public final void loadExifForBatch(boolean z) {
        GalleryInfoEntity entity = batchManager.getEntity(batchIndex);
        LlcApplication.getContext().resetExifInfo();
        AppUtilManager.runInExecutor(new FileInfoCallable(1, entity), new ResultCallback(this, z, 2));
    }

    /**
     * Rebuilds frameExifList with one entry per gallery entity, in order. An entity whose EXIF
     * cannot be read still gets an entry built from an empty FrameEntity.
     */
    public final void loadBatchExifInfo() {
        batchManager.frameExifList.clear();
        int i = 0;
        while (i < batchManager.galleryEntities.size()) {
            GalleryInfoEntity item = batchManager.getEntity(i);
            FrameEntity frameExif = new FrameEntity();
            ExifInfoBean exifInfo;
            // Sample images are read from assets; other files by creation time, file type and
            // path.
            if (AppUtilManager.hasSampleImage(item.getFileKeyId())) {
                exifInfo = ImageHelper.getInstance().readExifFromAssets(this.currentActivity, item.getFilePath());
            } else {
                ImageHelper imageHelper = ImageHelper.getInstance();
                int type = item.getFileType();
                String path = item.getFilePath();
                long create = item.getFileCreateTime();
                exifInfo = imageHelper.readExifByType(create, type, path);
            }
            // The field keeps the last non-null EXIF of the loop, not necessarily that of the
            // current item.
            if (exifInfo != null) {
                this.exifInfo = exifInfo;
                FrameEditViewModel.applyExifData(exifInfo, frameExif, false);
            }
            FrameExifBean frameExifBean = new FrameExifBean(frameExif);
            batchManager.frameExifList.add(frameExifBean);
            synchronized (ThreadLock.class) {
                i++;
            }
        }
        // The follow-up is posted with runOnUiThread, so the loop itself may run on a worker
        // thread. exifLoaded is set only after every entry exists.
        if (hasPendingBatch && batchIndex > 0) {
            runOnUiThread(new TemplateAddFrameRunnable(this, 6));
        }
        exifLoaded = true;
    }

    public final void setPanelVisibility(int visibility) {
        ((PlaybackPanelBinding) binding).pickerPanel.root.setVisibility(visibility);
    }

    public final void setToolbarVisibility(int visibility) {
        ((PlaybackPanelBinding) binding).titleBar.root.setVisibility(visibility);
        ((PlaybackPanelBinding) binding).zoomRow.root.setVisibility(visibility);
    }

    /**
     * Parses the crop offset and crop frame of the edit info into the shared fields and returns
     * the crop rectangle's size, rounded down to even numbers.
     */
    public final int[] computeCropSize() {
        this.cropOffset = AppUtilManager.parseFloatArray(editInfo.getEditCropOffSet());
        this.cropFrame = AppUtilManager.parseFloatArray(editInfo.getEditCropFrame());
        AppUtilManager.parseFloatArray(editInfo.getEditRatio());
        // Either array missing or empty gives null. The fields are already overwritten at that
        // point.
        if (cropOffset == null || cropOffset.length <= 0 || cropFrame == null || cropFrame.length <= 0) {
            return null;
        }
        RectF cropRect = new RectF(cropFrame[0], cropFrame[1], cropFrame[2], cropFrame[3]);
        int width = (int) cropRect.width(),
                height = (int) cropRect.height();
        // Example: frame [10, 20, 1091, 740] gives 1081x720, then 1080x720.
        width = (width % 2 != 0) ? width - 1 : width;
        height = (height % 2 != 0) ? height - 1 : height;
        return new int[]{width, height};
    }

    /**
     * Flips the strip's visibility and the batch button's selected state.
     */
    public final void toggleThumbnails() {
        thumbnailsVisible = !thumbnailsVisible;
        ((PlaybackPanelBinding) binding).batchButton.setSelected(thumbnailsVisible);
        if (thumbnailsVisible) {
            ((PlaybackPanelBinding) binding).scrollView.setVisibility(View.VISIBLE);
            BatchListManager manager = batchManager;
            for (int i = 0; i < manager.galleryEntities.size(); i++) {
                long fileKeyId = ((GalleryInfoEntity) manager.galleryEntities.get(i)).getFileKeyId();
                // Showing the strip replays each item's bitmap to the batch listener, flagging the
                // item at currentIndex, so tiles are filled again from the bitmap map.
                manager.listener.onImageLoaded(i, (Bitmap) manager.originalBitmapMap.get(fileKeyId), i == manager.currentIndex);
            }
        } else {
            ((PlaybackPanelBinding) binding).scrollView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Applies the crop to the video view. It uses cropFrame and cropOffset as computeCropSize last
     * parsed them, or their zero-filled initial arrays.
     */
    public final void updateCropBounds() {
        Arrays.toString(this.cropFrame);
        synchronized (ThreadLock.class) {
        }
        // Nothing changes without edit info holding both crop strings.
        if (editInfo != null && hasCropInfo(editInfo)) {
            int[] sizes = AppUtilManager.getResolutionSize(galleryInfo);
            if (cropOffset != null && cropOffset.length > 0 && cropFrame != null && cropFrame.length > 0) {
                cropView.cropPoints = cropView.mapCropPoints(cropFrame, sizes, cropOffset, false);
                cropView.setMatrix(cropOffset);
                return;
            }
            // With crop strings but unusable arrays, the video matrix is reset to identity and
            // applied as the animation matrix.
            CropGlSurfaceView view = cropView;
            Matrix matrix = view.videoMatrix;
            matrix.reset();
            view.setAnimationMatrix(matrix);
        }
    }

    /**
     * Both the crop frame and the crop offset string must be non-empty.
     */
    public static boolean hasCropInfo(EditInfoEntity editInfoEntity) {
        return !StringUtils.isEmpty(editInfoEntity.getEditCropFrame()) && !StringUtils.isEmpty(editInfoEntity.getEditCropOffSet());
    }

    /**
     * Switches the screen to the item at batchIndex: entity, edit info, primary index and bitmap.
     * It then recomputes aspect and layout, copies that item's EXIF into the shared frame, and
     * publishes the frame.
     */
    public final void bindBatchItem() {
        Log.d("TemplateAddFrameActivity", "showBatchItemImage, batchItemCurrentIndex = " + batchIndex);
        galleryInfo = batchManager.getEntity(batchIndex);
        editInfo = batchManager.getEditInfo(galleryInfo.getFileKeyId());
        batchManager.setPrimaryIndex(batchIndex);
        long fileKeyId = ((GalleryInfoEntity) batchManager.galleryEntities.get(batchIndex)).getFileKeyId();
        originalBitmap = (Bitmap) batchManager.originalBitmapMap.get(fileKeyId);
        AppUtilManager.logBitmapSize(originalBitmap);
        synchronized (ThreadLock.class) {
        }
        isVideo = galleryInfo.getFileType() == 3;
        ((PlaybackPanelBinding) binding).imageView.setImageBitmap(originalBitmap);
        layoutSetting.setWidthOrigin(originalBitmap.getWidth());
        layoutSetting.setHeightOrigin(originalBitmap.getHeight());

        if (originalBitmap.getWidth() > originalBitmap.getHeight()) {
            imageAspect = TemplateFrameUtil.ImageAspect.LANDSCAPE;
        } else if (originalBitmap.getWidth() < originalBitmap.getHeight()) {
            imageAspect = TemplateFrameUtil.ImageAspect.PORTRAIT;
        } else {
            imageAspect = TemplateFrameUtil.ImageAspect.SQUARE;
        }
        // The layout is redone with the frame's own bar position because the new bitmap's size and
        // aspect changed.
        applyTemplateLayout(TemplateFrameUtil.getFramePosition(frame.getFramePosition()));
        batchManager.getFrameExif(batchIndex).updateFrame(frame);
        templateLive.setValue(frame);
        frameViewModel.aspectRatio.setValue(frame.getAspectRatio());

        // For video the player is created only once and reused across items; posted runnable 7
        // then continues on the header layout.
        if (isVideo) {
            if (cropView == null)setupVideoPlayer();
            ((PlaybackPanelBinding) binding).headerLayout.post(new TemplateAddFrameRunnable(this, 7));
        }
        setBarStyle(isVideo);
        setTouchEnabled(false);
        ((PlaybackPanelBinding) binding).contentFrame.setVisibility(View.INVISIBLE);
    }


    /**
     * Fits a frame of fixed aspect frameRatio into the preview, then fits the image inside the
     * area left by the bar and border. The border is taken twice across the width and once down
     * the height.
     */
    public final void layoutImageForAspect(TemplateFrameUtil.Template1BarPosition barPosition, float frameRatio) {
        // A preview wider than the ratio fills the height; otherwise it fills the width.
        float screenRatio = (float) layoutSetting.getWidthPreview() / layoutSetting.getHeightPreview();
        if (screenRatio > frameRatio) {
            layoutSetting.setHeightFrameLayout(layoutSetting.getHeightPreview());
            layoutSetting.setWidthFrameLayout((int) (layoutSetting.getHeightFrameLayout() * frameRatio));
        } else {
            layoutSetting.setWidthFrameLayout(layoutSetting.getWidthPreview());
            layoutSetting.setHeightFrameLayout((int) (layoutSetting.getWidthFrameLayout() / frameRatio));
        }

        float aspectOrig = (float) layoutSetting.getWidthOrigin() / layoutSetting.getHeightOrigin();

        // Example: preview 1080x1500 and ratio 1.0 give a 1080x1080 frame. With bar 120 and border
        // 0 the content is 1080x960, with aspect 1.125.
        int contentHeight = layoutSetting.getHeightFrameLayout() - layoutSetting.getHeightBar() - layoutSetting.getFrameWidth();
        int contentWidth = layoutSetting.getWidthFrameLayout() - (layoutSetting.getFrameWidth() * 2);
        float targetAspect = (float) contentWidth / contentHeight;

        layoutSetting.setWidthBar(layoutSetting.getWidthFrameLayout());
        layoutSetting.setWidthOneRowText(layoutSetting.getWidthBar());

        // Template 1 has no separate text row; the others use a row as tall as the border.
        if (templateType == TemplateFrameUtil.TemplateType.TEMPLATE1) {
            layoutSetting.setHeightOneRowText(0);
        } else {
            layoutSetting.setHeightOneRowText(layoutSetting.getFrameWidth());
        }

        // A 4000x3000 image (1.333) is wider than 1.125, so it takes the full inner width:
        // 1080x810 at x 0. A narrower image would be height-bound and centered horizontally.
        if (aspectOrig > targetAspect) {
            layoutSetting.setWidthImgDisplay(layoutSetting.getWidthFrameLayout() - layoutSetting.getFrameWidth() * 2);
            layoutSetting.setHeightImgDisplay((int) (layoutSetting.getWidthImgDisplay() * layoutSetting.getHeightOrigin() / (float) layoutSetting.getWidthOrigin()));
            layoutSetting.setX_ImgDisplay(layoutSetting.getFrameWidth());
        } else {
            layoutSetting.setHeightImgDisplay(layoutSetting.getHeightFrameLayout() - layoutSetting.getHeightBar() - layoutSetting.getFrameWidth());
            layoutSetting.setWidthImgDisplay((int) (layoutSetting.getHeightImgDisplay() * layoutSetting.getWidthOrigin() / (float) layoutSetting.getHeightOrigin()));
            layoutSetting.setX_ImgDisplay((layoutSetting.getWidthFrameLayout() - layoutSetting.getWidthImgDisplay()) / 2);
        }

        layoutSetting.setX_Bar(0);
        layoutSetting.setX_OneRowText(0);
        switch (barPosition){
            case TOP:
                layoutSetting.setY_Bar(0);
                // Centers the image between the bar bottom and the bottom border. Example: (120 +
                // (1080 - 810 - 0)) / 2 = 195.
                layoutSetting.setY_ImgDisplay((layoutSetting.getHeightBar() + (layoutSetting.getHeightFrameLayout() - layoutSetting.getHeightImgDisplay() - layoutSetting.getFrameWidth())) / 2);
                layoutSetting.setY_OneRowText(layoutSetting.getHeightFrameLayout() - layoutSetting.getHeightOneRowText());
                break;
            case BOTTOM:
                // With the bar at y 960, the image centers above it: (0 + 960 - 810) / 2 = 75.
                layoutSetting.setY_Bar(layoutSetting.getHeightFrameLayout() - layoutSetting.getHeightBar());
                layoutSetting.setY_ImgDisplay((layoutSetting.getFrameWidth() + layoutSetting.getY_Bar() - layoutSetting.getHeightImgDisplay()) / 2);
                layoutSetting.setY_OneRowText(0);
                break;
        }
    }

    /**
     * The image fills the preview width, and the frame is that image plus the bar, with no border.
     */
    public final void layoutFullWidth(TemplateFrameUtil.Template1BarPosition barPosition) {
        switch (barPosition) {
            case TOP:
                layoutSetting.setWidthFrameLayout(layoutSetting.getWidthPreview());
                layoutSetting.setWidthImgDisplay(layoutSetting.getWidthFrameLayout());
                layoutSetting.setHeightImgDisplay((int) (layoutSetting.getWidthImgDisplay() / ((float) layoutSetting.getWidthOrigin() / layoutSetting.getHeightOrigin())));
                // The frame height uses the bar height already in layoutSetting;
                // applyTemplateLayout has just set it to the same value computed two lines below.
                // Example: width 1080 and source 4000x3000 give an 810 image; with bar 120 the
                // frame is 930.
                layoutSetting.setHeightFrameLayout(layoutSetting.getHeightImgDisplay() + layoutSetting.getHeightBar());
                layoutSetting.setWidthBar(layoutSetting.getWidthImgDisplay());
                layoutSetting.setHeightBar((int) (getDimension(templateIconResId)*scaleFactor));
                layoutSetting.setX_ImgDisplay(0);
                layoutSetting.setY_ImgDisplay(layoutSetting.getHeightBar());
                layoutSetting.setX_Bar(0);
                layoutSetting.setY_Bar(0);
                break;
            case BOTTOM:
                layoutSetting.setWidthFrameLayout(layoutSetting.getWidthPreview());
                layoutSetting.setWidthImgDisplay(layoutSetting.getWidthFrameLayout());
                layoutSetting.setHeightImgDisplay((int) (layoutSetting.getWidthImgDisplay() / ((float) layoutSetting.getWidthOrigin() / layoutSetting.getHeightOrigin())));
                layoutSetting.setHeightFrameLayout(layoutSetting.getHeightImgDisplay() + layoutSetting.getHeightBar());
                layoutSetting.setWidthBar(layoutSetting.getWidthImgDisplay());
                layoutSetting.setHeightBar((int) (getDimension(templateIconResId)*scaleFactor));
                layoutSetting.setX_ImgDisplay(0);
                layoutSetting.setY_ImgDisplay(0);
                layoutSetting.setX_Bar(0);
                layoutSetting.setY_Bar(layoutSetting.getHeightImgDisplay());
                break;
        }
        resetFrameTransform();
    }

    /**
     * The frame fills the preview height, the image takes what the bar leaves, and its width
     * follows the source aspect. Example: height 1500, bar 120 and source 3000x4000 give a
     * 1035x1380 image.
     */
    public final void layoutFullHeight(TemplateFrameUtil.Template1BarPosition barPosition) {
        switch (barPosition) {
            case TOP:
                layoutSetting.setHeightFrameLayout(layoutSetting.getHeightPreview());
                // Unlike layoutFullWidth, the bar height is set before anything depends on it.
                layoutSetting.setHeightBar((int)(getDimension(templateIconResId)*scaleFactor));
                layoutSetting.setHeightImgDisplay(layoutSetting.getHeightFrameLayout() - layoutSetting.getHeightBar());
                layoutSetting.setWidthImgDisplay((int) (layoutSetting.getHeightImgDisplay() * ((float) layoutSetting.getWidthOrigin() / layoutSetting.getHeightOrigin())));
                layoutSetting.setWidthFrameLayout(layoutSetting.getWidthImgDisplay());
                layoutSetting.setX_ImgDisplay(0);
                layoutSetting.setY_ImgDisplay(layoutSetting.getHeightBar());
                layoutSetting.setY_Bar(0);
                layoutSetting.setX_Bar(0);
                layoutSetting.setWidthBar(layoutSetting.getWidthImgDisplay());
                break;

            case BOTTOM:
                layoutSetting.setHeightFrameLayout(layoutSetting.getHeightPreview());

                layoutSetting.setHeightBar((int)(getDimension(templateIconResId)*scaleFactor));
                layoutSetting.setHeightImgDisplay(layoutSetting.getHeightFrameLayout() - layoutSetting.getHeightBar());
                layoutSetting.setWidthImgDisplay((int) (layoutSetting.getHeightImgDisplay() * ((float) layoutSetting.getWidthOrigin() / layoutSetting.getHeightOrigin())));
                layoutSetting.setWidthFrameLayout(layoutSetting.getWidthImgDisplay());

                layoutSetting.setX_ImgDisplay(0);
                layoutSetting.setY_ImgDisplay(0);
                layoutSetting.setY_Bar(layoutSetting.getHeightImgDisplay());
                layoutSetting.setX_Bar(0);
                layoutSetting.setWidthBar(layoutSetting.getWidthImgDisplay());

                break;
        }
        resetFrameTransform();
    }

    /**
     * Fits the image inside the preview with frameWidth on the left, right and the edge opposite
     * the bar, then places the bar above or below.
     */
    public final void layoutFitBoth(TemplateFrameUtil.Template1BarPosition barPosition) {
        int frameWidth = layoutSetting.getFrameWidth();
        int totalPad = frameWidth * 2;
        // Example: preview 1080x1500, bar 150 and border 30 give 1020 / 1320 = 0.773.
        float containerRatio = (float) (layoutSetting.getWidthPreview() - totalPad) / (layoutSetting.getHeightPreview() - layoutSetting.getHeightBar() - frameWidth);
        // A container wider than the image bounds the height; otherwise the width. A 4000x3000
        // image (1.333) is width-bound: image 1020x765, frame 1080 wide and 765 + 150 + 30 = 945
        // tall.
        if (containerRatio > (float) layoutSetting.getWidthOrigin() / layoutSetting.getHeightOrigin()) {
            layoutSetting.setHeightFrameLayout(layoutSetting.getHeightPreview());
            layoutSetting.setHeightImgDisplay(layoutSetting.getHeightFrameLayout() - layoutSetting.getHeightBar() - frameWidth);
            layoutSetting.setWidthImgDisplay((int) ((float) (layoutSetting.getWidthOrigin() * layoutSetting.getHeightImgDisplay()) / layoutSetting.getHeightOrigin()));
            layoutSetting.setWidthFrameLayout(layoutSetting.getWidthImgDisplay() + totalPad);
        } else {
            layoutSetting.setWidthFrameLayout(layoutSetting.getWidthPreview());
            layoutSetting.setWidthImgDisplay(layoutSetting.getWidthFrameLayout() - totalPad);
            layoutSetting.setHeightImgDisplay((int) ((float) (layoutSetting.getHeightOrigin() * layoutSetting.getWidthImgDisplay()) / layoutSetting.getWidthOrigin()));
            layoutSetting.setHeightFrameLayout(layoutSetting.getHeightImgDisplay() + layoutSetting.getHeightBar() + frameWidth);
        }

        layoutSetting.setWidthBar(layoutSetting.getWidthFrameLayout());
        layoutSetting.setWidthOneRowText(layoutSetting.getWidthBar());
        layoutSetting.setX_Bar(0);
        layoutSetting.setX_OneRowText(0);

        // Side borders equal frameWidth. The BOTTOM case reuses this value as the top offset, so
        // the top border matches.
        layoutSetting.setX_ImgDisplay(frameWidth);
        switch (barPosition){
            case TOP:
                layoutSetting.setY_Bar(0);
                layoutSetting.setY_ImgDisplay(layoutSetting.getHeightBar());
                layoutSetting.setY_OneRowText(layoutSetting.getHeightImgDisplay() + layoutSetting.getHeightBar());
                break;
            case BOTTOM:
                layoutSetting.setY_OneRowText(0);
                // With the numbers above, the bar starts at 765 + 30 = 795 and ends at the frame
                // bottom, 945. For TOP the image starts at 150 and the text row at 915.
                layoutSetting.setY_Bar(layoutSetting.getHeightImgDisplay() + frameWidth);
                layoutSetting.setY_ImgDisplay(layoutSetting.getX_ImgDisplay());
                break;
        }
        resetFrameTransform();
    }


    /**
     * Computes the geometry for the current template and the frame's aspect setting, then applies
     * it through updateLayout(true).
     */
    public final void applyTemplateLayout(TemplateFrameUtil.Template1BarPosition barPosition) {
        ((PlaybackPanelBinding) binding).templateFrame.root.setVisibility(View.VISIBLE);
        // The frame's thickness comes from the helper before any size is read from it.
        templateConfig.applyFrameThickness(frame);
        int aspectRatio = frame.getAspectRatio();
        TemplateFrameUtil.TemplateAspect frameAspectRatio = TemplateFrameUtil.getAspect(aspectRatio);
        float targetAspectRatio = TemplateFrameUtil.getAspectRatio(aspectRatio);

        switch (templateType) {
            case TEMPLATE1:
                if (layoutSetting == null) {
                    break;
                }

                layoutSetting.setHeightBar((int) (getDimension(templateIconResId)*scaleFactor));
                layoutSetting.setFrameWidth(0);
                // Original aspect compares the image aspect with the preview minus the bar.
                // Example: 1080x1500 with bar 120 gives 0.783; 4000x3000 (1.333) uses full width,
                // while 3000x4000 (0.75) uses full height.
                if (frameAspectRatio == TemplateFrameUtil.TemplateAspect.ASPECT_ORIGINAL) {
                    layoutSetting.setWidthBar(layoutSetting.getWidthImgDisplay());
                    float containerAspect = (float) layoutSetting.getWidthPreview()
                            / (layoutSetting.getHeightPreview() - layoutSetting.getHeightBar());
                    float frameAspect = (float) layoutSetting.getWidthOrigin() / layoutSetting.getHeightOrigin();
                    // Any other aspect setting goes to layoutImageForAspect with that aspect's
                    // ratio, for every image orientation.
                    if (frameAspect > containerAspect) {layoutFullWidth(barPosition);}
                    else {layoutFullHeight(barPosition);}
                } else {
                    if (imageAspect == TemplateFrameUtil.ImageAspect.LANDSCAPE || imageAspect == TemplateFrameUtil.ImageAspect.SQUARE) {
                        Log.d("", "initDataOfViews  LANDSCAPE");
                        if (frameAspectRatio == TemplateFrameUtil.TemplateAspect.ASPECT_ORIGINAL) {
                            layoutFullWidth(barPosition);
                        }
                        else {layoutImageForAspect(barPosition, targetAspectRatio);}
                    } else if (imageAspect == TemplateFrameUtil.ImageAspect.PORTRAIT) {
                        Log.d("", "initDataOfViews  PORTRAIT");
                        if (frameAspectRatio == TemplateFrameUtil.TemplateAspect.ASPECT_ORIGINAL) {
                            layoutFullHeight(barPosition);
                        }
                        else {layoutImageForAspect(barPosition, targetAspectRatio);}
                    }
                }
                break;

            case TEMPLATE2:
                // The border is the helper's borderWidth times the screen density, truncated, then
                // times scaleFactor. Example: 8 at density 3 gives 24 px.
                float density = getResources().getDisplayMetrics().density;
                layoutSetting.setHeightBar((int) (getDimension(templateIconResId) * scaleFactor));
                int paddingDp = (int) (templateConfig.borderWidth*density);
                layoutSetting.setFrameWidth((int) ((paddingDp) * scaleFactor));
                layoutSetting.setHeightOneRowText(layoutSetting.getFrameWidth());
                if (frameAspectRatio == TemplateFrameUtil.TemplateAspect.ASPECT_ORIGINAL) {
                    layoutFitBoth(barPosition);
                } else {
                    layoutImageForAspect(barPosition, targetAspectRatio);
                }
                break;

            // Template 3 takes its bar height from borderResId and uses the same value as the
            // border width.
            case TEMPLATE3:
                int templateHeightBar =  (int) getDimension(templateConfig.borderResId);
                layoutSetting.setHeightBar((int) (templateHeightBar * scaleFactor));
                // Border and bar have the same thickness here.
                layoutSetting.setFrameWidth(layoutSetting.getHeightBar());

                if (frameAspectRatio == TemplateFrameUtil.TemplateAspect.ASPECT_ORIGINAL) {
                    layoutFitBoth(barPosition);
                } else {
                    layoutImageForAspect(barPosition, targetAspectRatio);
                }
                break;
        }
        // Every template path ends here, so the views always get the new geometry.
        updateLayout(true);
    }

    /**
     * Copies layoutSetting into the views: the image rectangle to the image view and touch
     * overlay, the frame size to the container, and the bar rectangle to the bar layout. It also
     * shows only the current template's bar.
     */
    public final void updateLayout(boolean relayout) {
        synchronized (ThreadLock.class) {

        }
        int frameWidth = layoutSetting.getWidthFrameLayout();
        int frameHeight = layoutSetting.getHeightFrameLayout();
        int imgWidth = layoutSetting.getWidthImgDisplay();
        int imgHeight = layoutSetting.getHeightImgDisplay();
        int frameWidthPx = layoutSetting.getFrameWidth();
        int heightBar = layoutSetting.getHeightBar();

        synchronized (ThreadLock.class) {

        }

        //画像表示のLayoutParam更新
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) ((PlaybackPanelBinding) binding).imageView.getLayoutParams();
        // The image view and the touch overlay receive the same params object, so they stay the
        // same size and position.
        lp.width = layoutSetting.getWidthImgDisplay();
        lp.height = layoutSetting.getHeightImgDisplay();
        lp.leftMargin = layoutSetting.getX_ImgDisplay();
        lp.topMargin = layoutSetting.getY_ImgDisplay();
        ((PlaybackPanelBinding) binding).imageView.setLayoutParams(lp);
        ((PlaybackPanelBinding) binding).touchOverlay.setLayoutParams(lp);
        // Only template 2 also shows template2Overlay.
        if (templateType == TemplateFrameUtil.TemplateType.TEMPLATE1) {
            ((PlaybackPanelBinding) binding).templateFrame.template1Bar.setVisibility(View.VISIBLE);
            ((PlaybackPanelBinding) binding).templateFrame.template2Bar.setVisibility(View.GONE);
            ((PlaybackPanelBinding) binding).templateFrame.template3Bar.setVisibility(View.GONE);
            ((PlaybackPanelBinding) binding).template2Overlay.root.setVisibility(View.GONE);
        } else if (templateType == TemplateFrameUtil.TemplateType.TEMPLATE2) {
            ((PlaybackPanelBinding) binding).templateFrame.template1Bar.setVisibility(View.GONE);
            ((PlaybackPanelBinding) binding).templateFrame.template2Bar.setVisibility(View.VISIBLE);
            ((PlaybackPanelBinding) binding).templateFrame.template3Bar.setVisibility(View.GONE);
            ((PlaybackPanelBinding) binding).template2Overlay.root.setVisibility(View.VISIBLE);
        } else if (templateType == TemplateFrameUtil.TemplateType.TEMPLATE3) {
            ((PlaybackPanelBinding) binding).templateFrame.template1Bar.setVisibility(View.GONE);
            ((PlaybackPanelBinding) binding).templateFrame.template2Bar.setVisibility(View.GONE);
            ((PlaybackPanelBinding) binding).templateFrame.template3Bar.setVisibility(View.VISIBLE);
            ((PlaybackPanelBinding) binding).template2Overlay.root.setVisibility(View.GONE);
        }
        // The container found by this id is sized to the whole frame.
        FrameLayout frameContainer = findViewById(2131362621);
        ViewGroup.MarginLayoutParams paramsFrame = (ConstraintLayout.LayoutParams) frameContainer.getLayoutParams();
        paramsFrame.width = layoutSetting.getWidthFrameLayout();
        paramsFrame.height = layoutSetting.getHeightFrameLayout();
        frameContainer.setLayoutParams(paramsFrame);
        FrameLayout.LayoutParams paramsBar = (FrameLayout.LayoutParams) ((PlaybackPanelBinding) binding).templateFrame.barLayout.getLayoutParams();
        paramsBar.width = layoutSetting.getWidthBar();
        paramsBar.height = layoutSetting.getHeightBar();
        paramsBar.leftMargin = layoutSetting.getX_Bar();
        paramsBar.topMargin = layoutSetting.getY_Bar();
        ((PlaybackPanelBinding) binding).templateFrame.barLayout.setLayoutParams(paramsBar);
        // Posted to the container, so the follow-up task runs on a later main-thread turn, after
        // these params are set; relayout is passed through to it.
        frameContainer.post(new EditFrameTask(this, relayout, 6));
    }


    /**
     * Reacts to a tool tab by filling the shared option list. position indexes both menuKeys and
     * the cases below.
     */
    public final void onTabSelected(int position, ArrayList menuKeys) {
        setTouchEnabled(false);
        selectedTool = (ToolButton) menuKeys.get(position);
        // The picker panel is hidden only while flagLive holds TRUE.
        if (Boolean.TRUE.equals(flagLive.getValue())) {
            setPanelVisibility(View.GONE);
        }
        // Position 4 opens a dialog instead, so it keeps the option list hidden.
        if (position != 4) ((PlaybackPanelBinding) binding).zoomRow.optionList.setVisibility(View.VISIBLE);
        switch (position) {
            case 0:
                RecyclerView rv = ((PlaybackPanelBinding) binding).zoomRow.optionList;
                rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
                List flist = FrameTemplateHelper.aspectButtons;
                ArrayList<Integer> idxs = new ArrayList<>();
                for (int i = 0; i < flist.size(); i++) idxs.add(i);
                // The aspect adapter is created once and reused. Every other tab builds a new
                // adapter.
                if (frameAdapter == null) frameAdapter = new TemplateOptionAdapter(1, flist, idxs, templateType,
                        new TemplateAddFrameListener( this, 4));
                rv.setAdapter(frameAdapter);
                break;

            case 1:
            case 2:
            case 3:
            case 5:
            case 6:
            case 7:
                List items;
                // Any tool without its own case (the font tool, for example) gets the font
                // buttons.
                switch (selectedTool) {
                    case BTN_FRAME_COLOR:
                        items = templateConfig.colorButtons;
                        break;
                    case BTN_TEXT_COLOR:
                        items = templateConfig.colorButtonsNoGradient;
                        break;
                    case BTN_LOGO:
                        items = templateConfig.logoButtons;
                        break;
                    case BTN_FRAME_POSITION:
                        items = (templateType == TemplateFrameUtil.TemplateType.TEMPLATE1) ? templateConfig.positionButtons : templateConfig.thicknessButtons;
                        break;
                    case BTN_TEXT_ALIGN:
                        items = templateConfig.textAlignButtons;
                        break;
                    default:
                        items = templateConfig.fontButtons;
                        break;
                }
                RecyclerView r = ((PlaybackPanelBinding) binding).zoomRow.optionList;
                FlexboxLayoutManager fl = new FlexboxLayoutManager(this.currentActivity);
                // In the Flexbox library, direction 0 is ROW and justify-content 5 is
                // SPACE_EVENLY. Positions 3, 5 and 7 switch to 2, CENTER.
                fl.setFlexDirection(0);
                fl.setJustifyContent(5);
                if (position == 3 || position == 5 || position == 7) {
                    fl.setJustifyContent(2);
                }


                r.setLayoutManager(fl);
                ArrayList<Integer> ix = new ArrayList<>();
                for (int i = 0; i < items.size(); i++) ix.add(i);
                // The adapter is told which tool it serves by a code: position 3, logo 4, frame
                // color 2, alignment 5, text color 6, anything else 7.
                int param = (selectedTool == ToolButton.BTN_FRAME_POSITION) ? 3 :
                        (selectedTool == ToolButton.BTN_LOGO) ? 4 :
                                (selectedTool == ToolButton.BTN_FRAME_COLOR) ? 2 :
                                        (selectedTool == ToolButton.BTN_TEXT_ALIGN) ? 5 :
                                                (selectedTool == ToolButton.BTN_TEXT_COLOR) ? 6 : 7;
                this.optionAdapter = new TemplateOptionAdapter(items, ix, param, selectedTool.ordinal(), templateType, new
                        TemplateAddFrameListener( this, 2));
               r.setAdapter(optionAdapter);

                break;
            // isRapidClick filters quick repeat taps so the dialog is not opened twice. The dialog
            // gets the current frame as its selected item.
            case 4:
                if (!AppUtilManager.isRapidClick()) {
                    ((PlaybackPanelBinding) binding).zoomRow.optionList.setVisibility(View.GONE);
                    ColorPickerDialogFragment dialog = new ColorPickerDialogFragment();
                    dialog.viewModel = new SwitchingCallback(18, this, dialog);
                    dialog.frame = frame;
                    dialog.selectedItem.setValue(dialog.frame);
                    dialog.showNow(getSupportFragmentManager(), "FRAME_EXIF_SHOW_DIALOG_FRAGMENT");
                }
                break;
        }
    }

    /**
     * Shows the video controls while playback is paused, with the play icon, and hides them while
     * it plays.
     */
    public final void setControlsVisible(boolean visible) {
        ((PlaybackPanelBinding) binding).videoControlLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        updateToggleIcon(visible);
    }

    /**
     * Scrolls the thumbnail strip so that the tile of the current batch item is in view.
     */
    public final void scrollToCurrent() {
        // getChildAt returns null for an index past the last child, and then nothing scrolls.
        View item = ((PlaybackPanelBinding) binding).strip.getChildAt(batchIndex);
        if (item != null) {
            ((PlaybackPanelBinding) binding).scrollView.smoothScrollTo(item.getLeft(), 0);
        }
    }

    /**
     * true shows the play drawable and false the pause drawable.
     */
    public final void updateToggleIcon(boolean enable) {
        if (((PlaybackPanelBinding) binding).playButton != null) {
           ((PlaybackPanelBinding) binding).playButton.setImageDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(this, enable ? R.drawable.vic_baseline_play_104 : R.drawable
                   .vic_baseline_pause_103));
        }
    }

    /**
     * Recolors the frame container and preview background at full opacity. Unless the user chose
     * them, it derives logo status and text color from how dark the frame color is.
     */
    public final void applyColorInfo(Template1ColorInfo template1ColorInfo) {
        ConstraintLayout templateContainer = findViewById(R.id.templateShapeContainer);
        if (templateContainer != null) {
            // The alpha of the color info is ignored; 0xFF is used.
            int argb = Color.argb(0xFF, template1ColorInfo.getmR(), template1ColorInfo.getmG(), template1ColorInfo.getmB());
            templateContainer.setBackgroundColor(argb);
            ((PlaybackPanelBinding) binding).previewBackground.setBackgroundColor(argb);

            // The frame keeps -1; only the view model gets 1 for a dark frame or 0 for a light
            // one.
            if (frame.getLogoShowStatus() == -1 && showLogoOption && !logoChosen) {
                if (FrameTemplateHelper.isDarkColor(template1ColorInfo)) {
                    frame.setLogoShowStatus(-1);
                    frameViewModel.logoShowStatus.setValue(1);
                } else {
                    frame.setLogoShowStatus(-1);
                    frameViewModel.logoShowStatus.setValue(0);
                }
            }

            // A dark frame gets white text and a light one black text.
            if (!textColorChosen) {
                if (FrameTemplateHelper.isDarkColor(template1ColorInfo)) {
                    frame.setTextColor(0xFFFFFF);
                    frameViewModel.textColor.setValue(Template1ColorInfo.fromInt(0xFFFFFF));
                } else {
                    frame.setTextColor(0x000000);
                    frameViewModel.textColor.setValue(Template1ColorInfo.fromInt(0x000000));
                }
            }
        }

        // For video, the recolor is followed by one delayed update.
        if (isVideo) {
            scheduleDelayedUpdate(frame);
        }
    }

    /**
     * Brings the strip's tiles in line with the number of gallery entities, keeps the placeholder
     * tile while there are at most four items, renumbers the tags and selects a valid item. The
     * strip needs at least one child.
     */
    public final void refreshBatchThumbnails() {
        int count = batchManager.galleryEntities.size();
        if (count <= 0) return;
        int currentChildCount = ((PlaybackPanelBinding) binding).strip.getChildCount();
        View lastChild = ((PlaybackPanelBinding) binding).strip.getChildAt(currentChildCount - 1);
        // The last child's tag tells whether it is the placeholder tile (-1) or a real item.
        int lastViewTag = (int) lastChild.findViewById(R.id.selectionOverlay).getTag();
        if (lastViewTag < 0) {
            currentChildCount = currentChildCount - 1;
        }
        // Returns early when the real tile count already matches; tags and selection are then left
        // as they are.
        if (count == currentChildCount) return;

        // The placeholder is taken off first so tiles are removed or appended at the true end.
        if (lastViewTag < 0) {
            int currentTotalCount = ((PlaybackPanelBinding) binding).strip.getChildCount();
            ((PlaybackPanelBinding) binding).strip.removeViews(currentTotalCount - 1, 1);
        }
        // Example: 3 tiles plus the placeholder with 5 entities remove the placeholder and append
        // tiles 3 and 4. Five is more than four, so no placeholder comes back.
        if (currentChildCount > count) {
            int diff = currentChildCount - count;
            int currentTotalCount = ((PlaybackPanelBinding) binding).strip.getChildCount();
            ((PlaybackPanelBinding) binding).strip.removeViews(currentTotalCount - diff, diff);

        } else {
            int i;
            for (i = currentChildCount; i < count; i = i + 1) {
                OverlayBinding2 item = OverlayBinding2.inflate(LayoutInflater.from((Context) activityRef.get()));
                item.selectionOverlay.setTag(i);
                item.selectionOverlay.setOnClickListener(thumbClickListener);
                ((PlaybackPanelBinding) binding).strip.addView(item.root);
                LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) item.root.getLayoutParams();
                int size = getResources().getDimensionPixelSize(R.dimen.THUMBNAIL_ITEM_SIZE);
                int totalWidth = (int) (5 * size);
                int dynamicMarginPx = (((PlaybackPanelBinding) binding).scrollView.getWidth() - totalWidth) / 4;
                p.width = size;
                p.height = size;
                // The first tile has no left margin; the others are spaced with the same five-tile
                // spacing as addAddButton.
                if (i > 0) p.leftMargin = dynamicMarginPx;
                item.root.setLayoutParams(p);
            }
        }

        // At most five tiles fit, so the placeholder returns only with four items or fewer.
        if (count <= 4) {
            addAddButton();
        }
        // Tags are rewritten to 0..count-1 so click handling matches the entity order after
        // removals.
        int j = 0;
        while (j < count) {
            (((PlaybackPanelBinding) binding).strip.getChildAt(j)).findViewById(R.id.selectionOverlay).setTag(j);
            j = j + 1;
        }

        // batchIndex is clamped to the last item. If the last entity is a video, the first item is
        // selected instead.
        int selectedIndex = batchIndex >= count ? count - 1 : batchIndex;
        if (batchManager.getEntity(count - 1).getFileType() == 3) {
            selectedIndex = 0;
        }
        selectBatchItem(selectedIndex);
    }

    /**
     * Sets batchIndex. Tiles are marked only when the strip has 5 children or one child more than
     * the entities, the placeholder included. Example: 3 items plus the placeholder give 4
     * children, and 4 - 1 = 3 matches.
     */
    public final void selectBatchItem(int index) {
        batchIndex = index;
        if (((PlaybackPanelBinding) binding).strip.getChildCount() == 5||(((PlaybackPanelBinding) binding).strip.getChildCount()-1) == batchManager.galleryEntities.size()) {
            for (int n = 0; n < batchManager.galleryEntities.size(); n++) {
                ((PlaybackPanelBinding) binding).strip.getChildAt(n).findViewById(R.id.selectionOverlay).setSelected(index == n);
            }
        }
    }

    /**
     * The indicator is shown only when the batch manager holds more than one item.
     */
    public final void updateBatchVisibility() {
        if (batchManager.hasMultiple()) {
            ((PlaybackPanelBinding) binding).batchIndicator.setVisibility(View.VISIBLE);
        } else {
            ((PlaybackPanelBinding) binding).batchIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * Queues one update of target 500 ms later on the main looper, for video only.
     */
    public final void scheduleDelayedUpdate(FrameEntity target) {
        if (!isVideo || target == null) return;
        // While an update is pending, further calls are dropped instead of stacking up.
        if (layoutPending) return;
        layoutPending = true;
        // layoutPending is not cleared in this method.
        uiHandler.postDelayed(new TaskRunnable(22, this, target), 500L);
    }



    /**
     * Back handling goes through handleBackPress.
     */
    @Override
    public final void onBackgroundHook() {
        handleBackPress();
    }

    @Override
    public final ViewBinding createViewBinding() {
        return PlaybackPanelBinding.inflate(getLayoutInflater());
    }

    /**
     * Wires the title bar, volume and time row buttons and the batch button to one click class,
     * told apart by code.
     */
    @Override
    public final void setupData() {
        ((PlaybackPanelBinding) binding).titleBar.backButton.setOnClickListener(new TemplateAddFrameClickListener( this, 2));
        ((PlaybackPanelBinding) binding).titleBar.saveButton.setOnClickListener(new TemplateAddFrameClickListener( this, 3));
        ((PlaybackPanelBinding) binding).titleBar.resetButton.setOnClickListener(new TemplateAddFrameClickListener( this, 7));
        ((PlaybackPanelBinding) binding).titleBar.nextButton.setOnClickListener(new TemplateAddFrameClickListener( this, 8));
        ((PlaybackPanelBinding) binding).volumeRow.okButton.setOnClickListener(new TemplateAddFrameClickListener( this, 11));
        ((PlaybackPanelBinding) binding).volumeRow.cancelButton.setOnClickListener(new TemplateAddFrameClickListener( this, 12));
        ((PlaybackPanelBinding) binding).timeRow.cancelButton.setOnClickListener(new TemplateAddFrameClickListener( this, 13));
        ((PlaybackPanelBinding) binding).timeRow.okButton.setOnClickListener(new TemplateAddFrameClickListener( this, 14));
        ((PlaybackPanelBinding) binding).volumeRow.root.setOnClickListener(new TemplateAddFrameClickListener( this, 0));
        ((PlaybackPanelBinding) binding).timeRow.root.setOnClickListener(new TemplateAddFrameClickListener( this, 1));
        // AndroidX requires registerForActivityResult before the activity reaches STARTED, which
        // holds while this runs during creation.
        launcher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), new TemplateAddFrameListener( this, 3));
        ((PlaybackPanelBinding) binding).batchButton.setOnClickListener(new TemplateAddFrameClickListener( this, 4));
        // Kept in a field because addAddButton and refreshBatchThumbnails attach it to every tile.
        thumbClickListener = new TemplateAddFrameClickListener(this, 5);
    }

    /**
     * Prepares the weak activity reference, the filter pipeline and the menu list with a fresh
     * spacing decoration. It also sets up the preview popup and strip visibility, and attaches to
     * the shared BatchListManager.
     */
    @Override
    public final void setupViews() {
        // Tile inflation elsewhere goes through this reference.
        WeakReference reference = activityRef = new WeakReference<>(this.currentActivity);
        filterPipeline = new FilterPipeline((Context) reference.get());
        if (templateConfig.colorButtonsCopy == null) templateConfig.colorButtonsCopy = new ArrayList<>();
        ArrayList menuKeys = templateConfig.menuItems;
        RecyclerView rv = ((PlaybackPanelBinding) binding).zoomRow.menuList;
        rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // remove every existing item decoration, always taking the first one
        while (rv.getItemDecorationCount() > 0) {
            int itemDecorationCount = rv.getItemDecorationCount();
            if (itemDecorationCount <= 0) {
                throw new IndexOutOfBoundsException(StringUtils.concat(itemDecorationCount, "0 is an invalid index for size "));
            }
            int itemDecorationCount1 = rv.getItemDecorationCount();
            if (itemDecorationCount1 <= 0) {
                throw new IndexOutOfBoundsException(StringUtils.concat(itemDecorationCount1, "0 is an invalid index for size "));
            }
            // Index 0 is removed each time until none remain, so a repeated setup does not stack
            // spacing decorations.
            rv.removeItemDecoration(rv.getItemDecorationAt(0));
        }
        ArrayList<Integer> idxs = new ArrayList<>();
        for (int i = 0; i < menuKeys.size(); i++) idxs.add(i);
        // The adapter class is given the current frame before the menu adapter is built; frame may
        // still be null here.
        TemplateOptionAdapter.applyFrameEntity(this.frame);
        TemplateOptionAdapter adapter = new TemplateOptionAdapter(-1, menuKeys, idxs, this.templateType, new
                SwitchingCallback(17, this, menuKeys));
        rv.setAdapter(adapter);
        // Both spacing arguments come from the same dimension resource.
        int spacingDp = getResources().getDimensionPixelSize(R.dimen.THIRTY_FOUR_PIXEL);
        int spacingPx = getResources().getDimensionPixelSize(R.dimen.THIRTY_FOUR_PIXEL);
        rv.addItemDecoration(new SpacingItemDecoration(this, spacingDp, spacingPx));
        previewPopup = new ButtonPanelView((Context) this.activityRef.get());
        if (thumbnailsVisible) {
            ((PlaybackPanelBinding) binding).scrollView.setVisibility(View.VISIBLE);
        } else {
            ((PlaybackPanelBinding) binding).scrollView.setVisibility(View.INVISIBLE);
        }
        // The batch manager is a lazily created singleton shared across screens.
        if (BatchListManager.instance == null) BatchListManager.instance = new BatchListManager();
        batchManager = BatchListManager.instance;
        // Its listener is replaced with this activity's callback, so image-loaded events,
        // including those replayed by toggleThumbnails, reach this screen.
        this.batchManager.listener = new TemplateFrameCallback(this);
        ConstraintLayout container = findViewById(2131362284);
        // Posting runs the task after the container's pending layout.
        container.post(new TaskRunnable(20, this, container));
    }



    /**
     * Sets the title text, shows save and next, and hides the menu button.
     */
    @Override
    public final void setupListeners() {
        ((PlaybackPanelBinding) binding).titleBar.titleText.setText(getString(R.string.MSG_CHANGE_FRAME));
        ((PlaybackPanelBinding) binding).titleBar.saveButton.setVisibility(View.VISIBLE);
        ((PlaybackPanelBinding) binding).titleBar.nextButton.setVisibility(View.VISIBLE);
        ((PlaybackPanelBinding) binding).titleBar.menuButton.setVisibility(View.GONE);
        // Runnable code 1 runs on a new thread, so that work stays off the main thread.
        new Thread(new TemplateAddFrameRunnable(this, 1)).start();
    }
}
