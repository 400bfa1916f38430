/*
 * Hosts the crop editor for one gallery item. initData reads the size, the video flag and an
 * EditInfoEntity from the launching intent, and seeds the crop view with the shared preview
 * bitmap. initViews and setListeners wire the ratio list, the tab bar and the buttons to listener
 * objects that call back into this activity. saveEditInfo copies the crop view's frame, offset and
 * ratio into editInfo, and returnResult sends those editInfo fields back to the caller with
 * RESULT_OK. Bitmaps move through the BitmapHolder singleton: the preview goes in,
 * applyCropToBitmap rotates and crops the original, and the result is left there as croppedBitmap.
 */
package com.zennolor.jp.lumixlab.controller.activity;

import databinding.ImageCropBinding;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.Size;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.bean.ImageCropBean;
import com.zennolor.jp.lumixlab.database.entity.EditInfoEntity;
import com.zennolor.jp.lumixlab.util.ActivityLock;
import com.zennolor.jp.lumixlab.util.BitmapHolder;
import com.zennolor.jp.lumixlab.util.CropRatio;
import com.zennolor.jp.lumixlab.util.CropUtils;
import app.analytics.AppUtilManager;

import adapter.CropFrameAdapter;

import base.BaseActivity;
import base.CropCallback;
import base.CropInitRunnable;
import base.ImageCropClickListener;
import base.RadioChangeListener;
import base.RefreshRunnable;

import edittab.EditTabType;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Objects;

public class ImageCropDummyActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Weak, so this reference alone does not keep the context from being collected; it is set in
     * initViews.
     */
    public WeakReference contextRef;
    public EditInfoEntity editInfo;
    public String activityTitle = "";
    public ArrayList items;
    public CropFrameAdapter adapter;
    public int selectedIndex = -1;
    public float scaleFactor = 0f;
    /**
     * One of the three conditions saveEditInfo checks; while it is false, with a FREE ratio and a
     * crop view in its default state, the edit is stored as cleared.
     */
    public boolean isFrameChanged = false;
    /**
     * returnResult sends this back unchanged as EDITING_CROP_RESET.
     */
    public boolean resetRequested = false;
    public CropRatio cropRatio;
    public LinearLayoutManager layoutManager;
    public String eventClick = "";
    public long timestamp = 0;
    public boolean isProcessing = false;
    /**
     * Built once against this activity; onDestroy removes it from the main handler so a queued run
     * cannot reach a destroyed activity.
     */
    public final RefreshRunnable refreshRunnable = new RefreshRunnable(this);

    @Override
    public final ViewBinding createBinding() {
        return ImageCropBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void initData() {
        Intent intent = getIntent();
        int width = intent.getIntExtra("INTENT_KEY_WIDTH", DEFAULT_VALUE);
        int height = intent.getIntExtra("INTENT_KEY_HEIGHT", DEFAULT_VALUE);
        boolean isVideo = intent.getBooleanExtra("INTENT_KEY_IS_VIDEO", false);
        new Size(width, height);
        // getBundleExtra returns null when the caller left out INTENT_KEY_GALLERY_INFO, and the
        // next line would then throw, so launching code must supply this bundle with the entity
        // inside.
        Bundle bundle = intent.getBundleExtra("INTENT_KEY_GALLERY_INFO");
        editInfo = (EditInfoEntity) bundle.getParcelable("BUNDLE_KEY_GALLERY_EDIT_INFO_ENTITY");
        activityTitle = bundle.getString("BUNDLE_KEY_ACTIVITY_TITLE");
        // The stored ratio string is parsed into floats and mapped to a CropRatio, which
        // saveEditInfo later turns back into a string through RATIO_VALUES.
        cropRatio = CropUtils.toCropRatio(AppUtilManager.parseFloatArray(editInfo.getEditRatio()));
        // The preview bitmap reaches the crop view through post, so initialisation runs from the
        // view's message queue after initData returns rather than inside it.
        Bitmap bitmap = BitmapHolder.getInstance().previewBitmap;
        ((ImageCropBinding) binding).cropView.post(new CropInitRunnable(this, bitmap, 0));
        // INVISIBLE rather than GONE keeps the hidden toolbars' space in the layout, so switching
        // between photo and video mode does not shift the other views.
        if (isVideo) {
            ((ImageCropBinding) binding).ratioGroup.setVisibility(View.INVISIBLE);
            ((ImageCropBinding) binding).photoToolsLayout.setVisibility(View.INVISIBLE);
            ((ImageCropBinding) binding).photoToolsBar.setVisibility(View.INVISIBLE);
            ((ImageCropBinding) binding).videoToolsLayout.setVisibility(View.VISIBLE);
        } else {
            ((ImageCropBinding) binding).ratioGroup.setVisibility(View.VISIBLE);
            ((ImageCropBinding) binding).photoToolsLayout.setVisibility(View.VISIBLE);
            ((ImageCropBinding) binding).photoToolsBar.setVisibility(View.VISIBLE);
            ((ImageCropBinding) binding).videoToolsLayout.setVisibility(View.INVISIBLE);
        }
        ((ImageCropBinding) binding).titleText.setText(activityTitle);
        ((ImageCropBinding) binding).editTabView.setSelectedType(EditTabType.Button_Cut);
        ((ImageCropBinding) binding).editTabView.setVideoMode(isVideo);
        ((ImageCropBinding) binding).editTabView.refresh();
    }

    @Override
    public final void initViews() {
        contextRef = new WeakReference<>(context);
        ((ImageCropBinding) binding).backButton.setOnClickListener(new ImageCropClickListener(this, 0));
        // The ratio list has a fixed size, no item animator and no nested scrolling, so item
        // changes appear without animation.
        adapter = new CropFrameAdapter();
        layoutManager = new LinearLayoutManager((Context) contextRef.get());
        layoutManager.j1(LinearLayoutManager.HORIZONTAL);
        ((ImageCropBinding) binding).ratioList.setLayoutManager(layoutManager);
        ((ImageCropBinding) binding).ratioList.setHasFixedSize(true);
        ((ImageCropBinding) binding).ratioList.setAdapter(adapter);
        ((ImageCropBinding) binding).ratioList.setItemAnimator(null);
        ((ImageCropBinding) binding).ratioList.setNestedScrollingEnabled(false);
    }

    /**
     * Each button gets its own ImageCropClickListener holding this activity and a distinct
     * integer: back 0 (set in initViews), cancel 1, rotate 2, flip 3, reset 4 and done 5.
     */
    @Override
    public final void setListeners() {
        ((ImageCropBinding) binding).cancelButton.setOnClickListener(new ImageCropClickListener(this, 1));
        ((ImageCropBinding) binding).ratioGroup.setOnRadioChangedListener(new RadioChangeListener(this));
        ((ImageCropBinding) binding).editTabView.setCallBack(new CropCallback(this));
        ((ImageCropBinding) binding).rotateButton.setOnClickListener(new ImageCropClickListener(this, 2));
        ((ImageCropBinding) binding).flipButton.setOnClickListener(new ImageCropClickListener(this, 3));
        ((ImageCropBinding) binding).resetButton.setOnClickListener(new ImageCropClickListener(this, 4));
        // The ratio adapter and the edit tab bar each get a separate CropCallback bound to this
        // activity.
        adapter.callback = new CropCallback(this);
        ((ImageCropBinding) binding).doneButton.setOnClickListener(new ImageCropClickListener(this, 5));
    }

    @Override
    public final void onBackKeyPressed() {

    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Zero enter and exit animation resources make the activity appear without a transition;
        // returnResult does the same after finish.
        overridePendingTransition(0, 0);
    }

    /**
     * Reads editInfo as it stands, so changes made in the crop view reach the caller only if
     * saveEditInfo ran before this.
     */
    public final void returnResult() {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("EDITING_CROP_FRAME", editInfo.getEditCropFrame());
        resultIntent.putExtra("EDITING_CROP_MATRIX", editInfo.getEditCropOffSet());
        resultIntent.putExtra("EDITING_CROP_RATIO", editInfo.getEditRatio());
        resultIntent.putExtra("EDITING_CROP_RESET", resetRequested);
        resultIntent.putExtra("EDITING_CROP_EVENT_CLICK", eventClick);
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
        overridePendingTransition(0, 0);
    }

    public final void saveEditInfo() {
        boolean isDefaultState = ((ImageCropBinding) binding).cropView.isDefaultState();
        // An edit counts as unchanged only when all three conditions hold; if any one fails, for
        // example the ratio is not FREE, the else branch stores the view's actual values.
        boolean noChange = cropRatio == CropRatio.FREE && !isFrameChanged && isDefaultState;
        if (noChange) {
            editInfo.setEditCropFrame("");
            editInfo.setEditCropOffSet("");
            editInfo.setEditRotate(0);
            editInfo.setEditRatio("-1,-1");
            editInfo.setEditCropBean("");
        } else {
            // This branch leaves editRotate as it was; only the unchanged case resets it.
            String cropFrame = ((ImageCropBinding) binding).cropView.getCropFrame();
            editInfo.setEditCropFrame(cropFrame);
            Objects.toString(((ImageCropBinding) binding).cropView.getFramePaintView().getFrameRectF());
            synchronized (ActivityLock.class) {
            }
            ImageCropBean bean = new ImageCropBean(((ImageCropBinding) binding).cropView.getBitmapPaintView());
            bean.toString();
            synchronized (ActivityLock.class) {
            }
            editInfo.setEditCropOffSet(bean.getCropOffset());
            // RATIO_VALUES is indexed by the enum ordinal, so its entries must stay in the same
            // order as the CropRatio constants.
            String ratio = AppUtilManager.joinFloats(CropUtils.RATIO_VALUES[cropRatio.ordinal()]);
            synchronized (ActivityLock.class) {
            }
            editInfo.setEditRatio(ratio);
        }
    }

    /**
     * Works on the full originalBitmap rather than the preview, and stores the result in
     * BitmapHolder as croppedBitmap instead of returning it.
     */
    public final void applyCropToBitmap() {
        Bitmap originalBitmap = BitmapHolder.getInstance().originalBitmap;
        boolean isMirror = ((ImageCropBinding) binding).cropView.getBitmapPaintView().isMirrored;
        // Rotation by the view's getRotate90times value and mirroring come first, so cropBitmap
        // works on the already turned image.
        Bitmap modifiedBitmap = CropUtils.rotateBitmap(((ImageCropBinding) binding).cropView.getBitmapPaintView().getRotate90times(), originalBitmap, isMirror);
        Bitmap croppedBitmap = ((ImageCropBinding) binding).cropView.cropBitmap(modifiedBitmap);
        BitmapHolder.getInstance().croppedBitmap = croppedBitmap;
    }

    /**
     * Returns where the bitmap would sit, in screen coordinates, when fitted into the crop view's
     * visible area minus the frame margin. Example: a 4000x3000 bitmap, a visible rect of
     * (0,0,1080,1080) and a margin of 40 give a 1000x1000 target at (40,40,1040,1040). CENTER
     * scales by min(0.25, 0.333) = 0.25 to 1000x750 and centres it, which returns
     * (40,165,1040,915).
     */
    public final RectF computeCropRect(Bitmap bitmap) {
        RectF imageRect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        Rect viewRect = new Rect();
        ((ImageCropBinding) binding).cropView.getGlobalVisibleRect(viewRect);
        int margin = (int) ((ImageCropBinding) binding).cropView.getFramePaintView().getMarginTotal();
        // inset shrinks every side by the margin, so the target loses twice the margin in each
        // dimension.
        viewRect.inset(margin, margin);
        Matrix matrix = new Matrix();
        matrix.setRectToRect(imageRect, new RectF(viewRect), Matrix.ScaleToFit.CENTER);
        // mapRect rewrites imageRect in place, which is why that same object is returned.
        matrix.mapRect(imageRect);
        return imageRect;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        LlcApplication.mainHandler.removeCallbacks(refreshRunnable);
    }
}
