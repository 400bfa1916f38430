/*
 * Crop screen. setupListeners reads the edit entity and its crop ratio from the launch intent,
 * takes the preview bitmap from CropBitmapHolder, and posts CropSetupTask to rotateView.
 * computeCropRect maps a bitmap's bounds into rotateView's on-screen area. setupViews creates the
 * adapter that setupData then gives a click callback, so setupViews must run first.
 */
package com.zennolor.jp.lumixlab.controller.activity;

import app.core.CallbackHandler;

import app.analytics.CropBitmapHolder;
import app.analytics.AspectRatio;
import app.analytics.AppUtilManager;
import app.analytics.ImageCropUtils;

import app.gallery.CropListAdapter;

import app.listeners.TransferBaseActivity;
import app.listeners.CropSetupTask;
import app.listeners.ImageCropClickListener;
import app.listeners.ImageCropListener;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.Size;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.CropScreenBinding;

import com.zennolor.jp.lumixlab.bean.EditingToolCropListBean;
import com.zennolor.jp.lumixlab.database.entity.EditInfoEntity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import androidx.viewbinding.ViewBinding;

public class ImageCropActivity extends TransferBaseActivity {

    public static final int DEFAULT_INDEX = 0;
    public EditInfoEntity editInfo;
    public LinearLayoutManager layoutManager;
    public CropListAdapter adapter;
    public AspectRatio cropRatio;
    /**
     * Holds the activity weakly; setupViews reads it to build the layout manager.
     */
    public WeakReference<Context> contextRef;
    public float cropScale = 0;
    public int selectedPosition = -1;
    public ArrayList<EditingToolCropListBean> thumbnails;
    public boolean isZoomed = false;
    public boolean isLocked = false;

    /**
     * Aspect-fits and centres the bitmap in rotateView's visible rect after insetting it by the
     * frame margin. For example, a 4000x3000 bitmap in the inset rect (20,120)-(1060,1880) scales
     * by min(0.26, 0.587) = 0.26 to 1040x780. It is centred with 490 spare above, giving
     * (20,610)-(1060,1390).
     */
    public final RectF computeCropRect(Bitmap frameBitmap) {
        RectF frameRect = new RectF(0, 0, frameBitmap.getWidth(), frameBitmap.getHeight());
        Rect viewRect = new Rect();
        ((CropScreenBinding) binding).rotateView.getGlobalVisibleRect(viewRect);
        int padding = (int) ((CropScreenBinding) binding).rotateView.getFramePaintView().getMarginTotal();
        viewRect.inset(padding, padding);
        Matrix matrix = new Matrix();
        matrix.setRectToRect(frameRect, new RectF(viewRect), Matrix.ScaleToFit.CENTER);
        matrix.mapRect(frameRect);
        return frameRect;
    }

    @Override
    public final void setupViews() {
        contextRef = new WeakReference<Context>(currentActivity);
        ((CropScreenBinding) binding).image1.setOnClickListener(new ImageCropClickListener(this, 0));
        adapter = new CropListAdapter();
        layoutManager = new LinearLayoutManager(contextRef.get());
        // Horizontal layout with fixed size and no item animator, so the crop options scroll
        // sideways without change animations.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ((CropScreenBinding) binding).list.setLayoutManager(layoutManager);
        ((CropScreenBinding) binding).list.setHasFixedSize(true);
        ((CropScreenBinding) binding).list.setAdapter(adapter);
        ((CropScreenBinding) binding).list.setItemAnimator(null);
        ((CropScreenBinding) binding).list.setNestedScrollingEnabled(false);
    }

    @Override
    public final void setupData() {
        ((CropScreenBinding) binding).ruler.setOnRadioChangedListener(new ImageCropListener(this));
        ((CropScreenBinding) binding).image4.setOnClickListener(new ImageCropClickListener(this, 1));
        ((CropScreenBinding) binding).image3.setOnClickListener(new ImageCropClickListener(this, 2));
        ((CropScreenBinding) binding).image5.setOnClickListener(new ImageCropClickListener(this, 3));
        adapter.clickListener = new CallbackHandler(this, 19);
        ((CropScreenBinding) binding).image2.setOnClickListener(new ImageCropClickListener(this, 4));
    }

    @Override
    public final ViewBinding createViewBinding() {
        return CropScreenBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void setupListeners() {
        Intent launchIntent = getIntent();
        // Missing size extras default to 0.
        int mediaWidth = launchIntent.getIntExtra("INTENT_KEY_WIDTH", DEFAULT_INDEX);
        int mediaHeight = launchIntent.getIntExtra("INTENT_KEY_HEIGHT", DEFAULT_INDEX);
        Size mediaSize = new Size(mediaWidth, mediaHeight);
        // The launch intent must carry this bundle with the edit entity, because editInfo is used
        // right after.
        Bundle bundle = launchIntent.getBundleExtra("INTENT_KEY_GALLERY_INFO");
        editInfo = bundle.getParcelable("BUNDLE_KEY_GALLERY_EDIT_INFO_ENTITY");
        // The entity's stored ratio text is parsed into floats and matched to an AspectRatio.
        cropRatio = ImageCropUtils.ratioTypeOf(AppUtilManager.parseFloatArray(editInfo.getEditRatio()));
        Bitmap imageBitmap = CropBitmapHolder.getInstance().previewBitmap;
        ((CropScreenBinding) binding).rotateView.post(new CropSetupTask(this, imageBitmap, 0));
    }

    @Override
    public final void onBackgroundHook() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Zero transition resources turn off the enter animation.
        overridePendingTransition(0, 0);
    }

}
