/*
 * Shows a community image next to a row of up to four batch images, previews each one, and lets
 * the user add more through a popup. setupListeners reads the intent extras, builds the LUT
 * filter, sizes the five square slots and loads the original image into the first one.
 * updateThumbnailSlots reads the stored batch list and rebuilds imagePaths and galleryInfos, which
 * share one order. It then sets each slot to an image, an add slot or hidden. handleSelectionClick
 * uses displayMode and those lists to pick a slot, then previews it with showImageFor, opens
 * showPopup or places the arrow panel with showArrowAt.
 */
package com.zennolor.jp.lumixlab.controller.activity;

import app.analytics.PreferenceStore;
import app.analytics.ImageHelper;
import app.analytics.ImageLoader;
import app.analytics.AppUtilManager;
import app.analytics.ImageLoadTask;

import app.gallery.ParameterizedTypeImpl;

import com.bumptech.glide.request.RequestOptions;

import app.listeners.CommunityImageLayoutTask;
import app.listeners.TransferBaseActivity;
import app.listeners.ImageListSubmitListener;
import app.listeners.CommunityImageClickListener;
import app.listeners.ImageLoadConsumer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.binding.ControlPanelBinding;

import com.google.gson.Gson;
import com.zennolor.jp.lumixlab.bean.EditLutListBean;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;
import com.zennolor.jp.lumixlab.widget.GPUImageLUTFilter17;
import com.zennolor.jp.lumixlab.widget.GalleryFilterPopup;

import crop.view.OnTouchDispatcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import filter.FilterPipeline;

import com.google.gson.reflect.TypeToken;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.core.content.ContextCompat;

import androidx.viewbinding.ViewBinding;

public class CommunityImageActivity extends TransferBaseActivity {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Taken from the "url" extra; it is also stored as the first galleryInfos entry, and
     * showImageFor compares against it.
     */
    public String imageUrl = "";
    /**
     * Taken from the "urlOriginal" extra and loaded into icon4, the first slot.
     */
    public String originalUrl = "";
    public Bitmap thumbnailBitmap = null;
    public Bitmap previewBitmap = null;
    /**
     * Built in setupListeners from the cube file; until then showImageFor skips any path that is
     * neither imageUrl nor originalUrl.
     */
    public GPUImageLUTFilter17 lutFilter;
    /**
     * Stays -1 until showArrowAt stores the batch index (0 to 3) of the slot the arrow panel
     * points at.
     */
    public int selectedIndex = -1;
    /**
     * Each entry is "filePath&-&fileType"; index i belongs to the slot that displayMode i + 2
     * selects in handleSelectionClick.
     */
    public final ArrayList<String> imagePaths = new ArrayList<String>();
    /**
     * Index 0 holds an entity for imageUrl, so entry i + 1 describes the same file as imagePaths
     * entry i.
     */
    public final ArrayList<GalleryInfoEntity> galleryInfos = new ArrayList<GalleryInfoEntity>();
    /**
     * Parsed from the "num" extra, or 0 when absent; 0 matches no case in handleSelectionClick.
     */
    public int displayMode;
    public String styleName = "-1";
    public ClipDrawable clipDrawable;
    public FilterPipeline bitmapLoader;
    /**
     * PreferenceStore key for the batch list JSON; setupListeners must set it before
     * updateThumbnailSlots reads it.
     */
    public String dataStoreKey = "";

    @Override
    public final void setupViews() {
        // Starts with all five slot rows unselected; updateSelection later marks at most one.
        clearSelection();
        ((ControlPanelBinding) binding).icon4.setOnClickListener(new CommunityImageClickListener(this, 0));
        ((ControlPanelBinding) binding).icon6.setOnClickListener(new CommunityImageClickListener(this, 1));
        ((ControlPanelBinding) binding).icon5.setOnClickListener(new CommunityImageClickListener(this, 2));
        ((ControlPanelBinding) binding).icon3.setOnClickListener(new CommunityImageClickListener(this, 3));
        ((ControlPanelBinding) binding).icon2.setOnClickListener(new CommunityImageClickListener(this, 4));
    }

    public final void clearSelection() {
        ((ControlPanelBinding) binding).row4.setSelected(false);
        ((ControlPanelBinding) binding).row6.setSelected(false);
        ((ControlPanelBinding) binding).row5.setSelected(false);
        ((ControlPanelBinding) binding).row3.setSelected(false);
        ((ControlPanelBinding) binding).row2.setSelected(false);
    }

    /**
     * Aspect-fits the bitmap into the container and gives the overlay that size. For example, a
     * 4000x3000 bitmap in a 1000-wide (after margin) by 800-high area gives scaleX 0.25 and scaleY
     * 0.2667. The smaller scale, 0.25, wins and the overlay becomes 1000x750.
     */
    public final void fitImageView(Bitmap bitmap) {
        Rect rect = new Rect();
        ((ControlPanelBinding) binding).container.getGlobalVisibleRect(rect);
        // The margin is taken from the width only; the height is the visible part of the container
        // on screen, which can be smaller than its full height.
        int margin = (int) getResources().getDimension(2131165556);
        int containerWidth = ((ControlPanelBinding) binding).container.getWidth() -
                margin;
        int containerHeight = rect.bottom - rect.top;

        // A floor of 1 keeps an empty bitmap from causing a division by zero below.
        int bitmapWidth = Math.max(bitmap.getWidth(), 1);
        int bitmapHeight = Math.max(bitmap.getHeight(), 1);

        float baseFloat = 1.0f;
        float scaleX = containerWidth * baseFloat / bitmapWidth;
        float scaleY = containerHeight * baseFloat / bitmapHeight;
        float scale = Math.min(scaleX, scaleY);

        // The scale is zero when the container has no visible width or height yet. Falling back to
        // 1 gives the overlay the bitmap's own size instead of 0x0.
        if (scale == 0) {
            scale = baseFloat;
        }
        int newWidth = (int) (bitmapWidth * scale);
        int newHeight = (int) (bitmapHeight * scale);

        ViewGroup.LayoutParams params = ((ControlPanelBinding) binding).overlay.getLayoutParams();
        params.width = newWidth;
        params.height = newHeight;
        ((ControlPanelBinding) binding).overlay.setLayoutParams(params);
        ((ControlPanelBinding) binding).footerRow.post(new CommunityImageLayoutTask(this, 0));
    }

    @Override
    public final void setupData() {
        ((ControlPanelBinding) binding).panel.setOnClickListener(new CommunityImageClickListener(this, 5));
        ((ControlPanelBinding) binding).submitButton.setOnClickListener(new CommunityImageClickListener(this, 6));
        ((ControlPanelBinding) binding).overlay.setOnTouchListener(new OnTouchDispatcher(this, 2));
        ((ControlPanelBinding) binding).icon1.setOnClickListener(new CommunityImageClickListener(this, 7));
    }

    @Override
    public final ViewBinding createViewBinding() {
        return ControlPanelBinding.inflate(getLayoutInflater());
    }

    /**
     * Opens the gallery popup centred on rootView and loads it with the current style and the
     * batch entries only. The batch is the source of the slot images.
     */
    public final void showPopup() {
        GalleryFilterPopup popup = new GalleryFilterPopup(currentActivity);
        String placeholder = getResources().getString(2132017381);
        ImageListSubmitListener listener = new ImageListSubmitListener(this, popup);
        popup.placeholderText = placeholder;
        popup.listener = listener;
        popup.showAtLocation(((ControlPanelBinding) binding).rootView, Gravity.CENTER, 0, 0);
        List<Integer> pendingSelection = Arrays.asList(1);
        List<Integer> hiddenTypes = Arrays.asList(1, 2);
        popup.pendingList = (pendingSelection);
        popup.hiddenTypes = (hiddenTypes);
        // The first entry is the current image; the popup only gets the batch entries
        ArrayList<GalleryInfoEntity> popupAlbumList = new ArrayList<GalleryInfoEntity>(galleryInfos);
        // galleryInfos is empty only before updateThumbnailSlots has run, because that method
        // always adds the imageUrl entry first.
        if (!popupAlbumList.isEmpty()) {
            popupAlbumList.remove(0);
        }
        // A copy is passed, so removing its first entry leaves galleryInfos unchanged.
        popup.setupAndLoad(this, popupAlbumList, null, styleName);
        List<Integer> disabledIds = Arrays.asList(0);
        popup.disabledIds = (disabledIds);
    }

    /**
     * Moves submitButton over the icon: same left edge and width, 0.618 of the icon height, and
     * bottom margin set to keep it above the icon's top. For example, an icon 200 high whose top
     * is 200 above the root's bottom gives a height of 123 (123.6 truncated) and a margin of 200
     * plus the dimension.
     */
    public final void showArrowAt(ImageView iconView, int index) {
        Rect iconRect = new Rect();
        iconView.getGlobalVisibleRect(iconRect);
        Rect rootRect = new Rect();
        ((ControlPanelBinding) binding).rootView.getGlobalVisibleRect(rootRect);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) ((ControlPanelBinding) binding).submitButton.getLayoutParams();
        params.leftMargin = iconRect.left;
        params.width = iconRect.right - iconRect.left;
        params.height = (int) ((iconRect.bottom - iconRect.top) * 0.618);
        params.bottomMargin = (int) (rootRect.bottom - iconRect.top + currentActivity.getResources().getDimension(2131165330));
        ((ControlPanelBinding) binding).submitButton.setLayoutParams(params);
        ((ControlPanelBinding) binding).panel.setVisibility(View.VISIBLE);
        selectedIndex = index;
    }

    /**
     * Slot numbers 1 to 5 match row4, row6, row5, row3, row2, the same left-to-right order
     * setupListeners sizes them in; any other value clears every row.
     */
    public final void updateSelection(int row) {
        ((ControlPanelBinding) binding).row4.setSelected(1 == row);
        ((ControlPanelBinding) binding).row6.setSelected(2 == row);
        ((ControlPanelBinding) binding).row5.setSelected(3 == row);
        ((ControlPanelBinding) binding).row3.setSelected(4 == row);
        ((ControlPanelBinding) binding).row2.setSelected(5 == row);
    }

    /**
     * Paths equal to imageUrl or originalUrl load through an IO task tied to the lifecycle and go
     * to consumer 0. Other paths go through ImageHelper and consumer 1. For example,
     * "/a/b.jpg&-&2" yields path "/a/b.jpg" and mode 2.
     */
    public final void showImageFor(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // Entries are stored as filePath + "&-&" + fileType
        String[] parts = AppUtilManager.splitKeepEmpty(path, "&-&");
        // Guards an empty split result before parts[0] is read.
        if (parts.length == 0) {
            return;
        }

        String resolvedPath;
        int filterMode;
        // A value without the separator, such as imageUrl from case 1 of handleSelectionClick,
        // gets filterMode -1.
        if (1 == parts.length) {
            resolvedPath = parts[0];
            filterMode = -1;
        } else {
            resolvedPath = parts[0];
            // parseInt throws NumberFormatException if the stored file type is not a number.
            filterMode = Integer.parseInt(parts[1]);
        }

        // Returns here so the LUT check below only applies to batch entries.
        if (resolvedPath.equals(imageUrl) || resolvedPath.equals(originalUrl)) {
            AppUtilManager.runOnIoWithLifecycle(getLifecycle(), new ImageLoadTask(this, filterMode, 1), new ImageLoadConsumer(this, 0));
            return;
        }

        if (lutFilter == null) {
            return;
        }
        // Decodes at icon8's measured size rather than the file's full resolution.
        RequestOptions requestOptions = new RequestOptions()
                .override(((ControlPanelBinding) binding).icon8.getMeasuredWidth(), ((ControlPanelBinding) binding).icon8.getMeasuredHeight());
        ImageHelper.getInstance().processAsync(filterMode, -1, -1, resolvedPath, requestOptions, new ImageLoadConsumer(this, 1));
    }

    /**
     * Mode 1 previews the community image. Modes 2 to 5 stand for batch index mode - 2. If that
     * slot is already selected, the arrow panel opens over it. If the batch has exactly that many
     * entries, the slot is the add slot and the popup opens. Otherwise the slot is selected and
     * previewed. For example, with two entries, mode 4 (index 2) opens the popup and mode 3
     * previews imagePaths.get(1).
     */
    public final void handleSelectionClick() {
        switch (displayMode) {
            case 1:
                updateSelection(1);
                showImageFor(imageUrl);
                break;
            case 2:
                ImageView icon6 = ((ControlPanelBinding) binding).icon6;
                if (((ControlPanelBinding) binding).row6.isSelected()) {
                    showArrowAt(icon6, 0);
                    break;
                }
                if (imagePaths.isEmpty()) {
                    showPopup();
                    break;
                }
                updateSelection(2);
                showImageFor(imagePaths.get(0));
                break;
            case 3:
                ImageView icon5 = ((ControlPanelBinding) binding).icon5;
                if (((ControlPanelBinding) binding).row5.isSelected()) {
                    showArrowAt(icon5, 1);
                    break;
                }
                if (imagePaths.size() == 1) {
                    showPopup();
                    break;
                }
                updateSelection(3);
                showImageFor(imagePaths.get(1));
                break;
            case 4:
                ImageView icon3 = ((ControlPanelBinding) binding).icon3;
                if (((ControlPanelBinding) binding).row3.isSelected()) {
                    showArrowAt(icon3, 2);
                    break;
                }
                if (imagePaths.size() == 2) {
                    showPopup();
                    break;
                }
                updateSelection(4);
                showImageFor(imagePaths.get(2));
                break;
            case 5:
                ImageView icon2 = ((ControlPanelBinding) binding).icon2;
                if (((ControlPanelBinding) binding).row2.isSelected()) {
                    showArrowAt(icon2, 3);
                    break;
                }
                if (imagePaths.size() == 3) {
                    showPopup();
                    break;
                }
                updateSelection(5);
                showImageFor(imagePaths.get(3));
                break;
        }
    }

    @Override
    public final void setupListeners() {
        imageUrl = getIntent().getStringExtra("url");
        originalUrl = getIntent().getStringExtra("urlOriginal");
        String lutPath = getIntent().getStringExtra("cube");
        String modeValue = getIntent().getStringExtra("num");
        styleName = getIntent().getStringExtra("style");
        // A missing "style" extra becomes "-1", so the equals call below is never made on null.
        String intentStyle = styleName;
        if (intentStyle == null) {
            intentStyle = "-1";
        }
        styleName = intentStyle;
        if (styleName.equals("VLOG")) {
            dataStoreKey = "DATA_STORE_COMMUNITY_DOWNLOAD_BATCH_ADD_VLOG_LIST";
        } else {
            dataStoreKey = "DATA_STORE_COMMUNITY_DOWNLOAD_BATCH_ADD_LIST";
        }
        // A non-numeric "num" extra makes parseInt throw during setup.
        displayMode = modeValue == null ? 0 : Integer.parseInt(modeValue);
        EditLutListBean bean = new EditLutListBean();
        // An empty or missing cube path skips reading, so the filter gets whatever bitmap a fresh
        // bean holds. A read failure is rethrown unchecked and ends setup.
        try {
            if (!TextUtils.isEmpty(lutPath)) {
                AppUtilManager.readCubeLutFile(bean, lutPath);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        lutFilter = new GPUImageLUTFilter17();
        lutFilter.setBitmap(bean.getCubeBitmap());
        lutFilter.setIntensity(1.0f);
        WindowManager wm = (WindowManager) currentActivity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);

        int screenWidth = displayMetrics.widthPixels;
        int padding = (int) getResources().getDimension(2131165353);
        // The slot width is one fifth of the screen after padding, and every slot is square; for
        // example, 1080 - 80 = 1000 gives 200x200.
        int thumbWidth = (screenWidth - padding) / 5;
        // Each pass sizes one row: i = 0 to 4 stands for row4, row6, row5, row3, row2. Only row2,
        // the last, also gets a right margin.
        for (int i = 0; i < 5; i++) {
            if (i != 0) {
                if (i != 1) {
                    if (i != 2) {
                        if (i != 3) {
                            if (i == 4) {
                                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ((ControlPanelBinding) binding).row2.getLayoutParams();
                                params.width = thumbWidth;
                                params.height = thumbWidth;
                                params.leftMargin = (int) getResources().getDimension(2131165444);
                                params.rightMargin = (int) getResources().getDimension(2131165444);
                                ((ControlPanelBinding) binding).row2.setLayoutParams(params);
                            }
                        } else {
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ((ControlPanelBinding) binding).row3.getLayoutParams();
                            params.width = thumbWidth;
                            params.height = thumbWidth;
                            params.leftMargin = (int) getResources().getDimension(2131165444);
                            ((ControlPanelBinding) binding).row3.setLayoutParams(params);
                        }
                    } else {
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ((ControlPanelBinding) binding).row5.getLayoutParams();
                        params.width = thumbWidth;
                        params.height = thumbWidth;
                        params.leftMargin = (int) getResources().getDimension(2131165444);
                        ((ControlPanelBinding) binding).row5.setLayoutParams(params);
                    }
                } else {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ((ControlPanelBinding) binding).row6.getLayoutParams();
                    params.width = thumbWidth;
                    params.height = thumbWidth;
                    params.leftMargin = (int) getResources().getDimension(2131165444);
                    ((ControlPanelBinding) binding).row6.setLayoutParams(params);
                }
            } else {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ((ControlPanelBinding) binding).row4.getLayoutParams();
                params.width = thumbWidth;
                params.height = thumbWidth;
                params.leftMargin = (int) getResources().getDimension(2131165444);
                ((ControlPanelBinding) binding).row4.setLayoutParams(params);
            }
        }
        ((ControlPanelBinding) binding).row1.post(new CommunityImageLayoutTask(this, 1));

        ImageLoader.loadRemoteImage(originalUrl, ((ControlPanelBinding) binding).icon4);
    }

    /**
     * Rebuilds both lists from the stored JSON and restyles the four batch slots row6, row5, row3
     * and row2. For a count from 0 to 4, slots below the count show images, the slot at the count
     * becomes the add slot and later slots are hidden. For example, count 2 gives images in row6
     * and row5, an add slot at row3 and a hidden row2.
     */
    public final void updateThumbnailSlots() {
        Drawable selectedDrawable;
        imagePaths.clear();
        galleryInfos.clear();
        GalleryInfoEntity addInfo = new GalleryInfoEntity();
        addInfo.setFilePath(imageUrl);
        galleryInfos.add(addInfo);
        String storeKey = dataStoreKey;
        // The JSON list is parsed with Gson; a missing value gives null, which becomes an empty
        // list below.
        String rawData = PreferenceStore.getInstance().getString(storeKey);
        Gson gson = new Gson();
        ParameterizedTypeImpl type = new ParameterizedTypeImpl(List.class, GalleryInfoEntity.class);
        List<GalleryInfoEntity> batchList = (List<GalleryInfoEntity>) gson.fromJson(rawData, TypeToken.get(type));
        if (batchList == null) {
            batchList = new ArrayList<GalleryInfoEntity>();
        }
        for (int i = 0; i < batchList.size(); i++) {
            GalleryInfoEntity info = batchList.get(i);
            // Builds the same "path&-&type" form that showImageFor splits.
            String entry = info.getFilePath() + "&-&" + info.getFileType();
            imagePaths.add(entry);
            galleryInfos.add(info);
        }

        // row6 is the first batch slot: it is the add slot when count is 0 and shows image 0
        // otherwise.
        int count = imagePaths.size();
        ((ControlPanelBinding) binding).row6.setVisibility(1 == count || 2 == count || 3 == count || 4 == count || count == 0 ? View.VISIBLE : View.INVISIBLE);
        int padding = (int) (count == 0
                ? getResources().getDimension(2131165328)
                : getResources().getDimension(2131165443));

        ((ControlPanelBinding) binding).row6.setPadding(padding, padding, padding, padding);
        Drawable rowBackground;
        if (count == 0) {
            rowBackground = ContextCompat.getDrawable(currentActivity, 2131230869);
        } else {
            selectedDrawable = ContextCompat.getDrawable(currentActivity, 2131230997);
            rowBackground = selectedDrawable;
        }
        ((ControlPanelBinding) binding).row6.setBackground(rowBackground);
        Drawable addDrawable;
        if (count == 0) {
            addDrawable = ContextCompat.getDrawable(currentActivity, 2131230993);
        } else {
            addDrawable = null;
        }
        ((ControlPanelBinding) binding).icon6.setImageDrawable(addDrawable);
        // Each later count loads all its images again in its own block, because icons with no
        // image get their drawable cleared above.
        if (1 == count && !imagePaths.isEmpty()) {
            ImageLoader.loadStoredImage(imagePaths.get(0), ((ControlPanelBinding) binding).icon6);
        }

        ((ControlPanelBinding) binding).row5.setVisibility(1 == count || 2 == count || 3 == count || 4 == count ? View.VISIBLE : View.INVISIBLE);
        int padding2 = (int) (1 == count
                ? getResources().getDimension(2131165328)
                : getResources().getDimension(2131165443));

        ((ControlPanelBinding) binding).row5.setPadding(padding2, padding2, padding2, padding2);
        Drawable rowBackground2;
        if (1 == count) {
            rowBackground2 = ContextCompat.getDrawable(currentActivity, 2131230869);
        } else {
            selectedDrawable = ContextCompat.getDrawable(currentActivity, 2131230997);
            rowBackground2 = selectedDrawable;
        }
        ((ControlPanelBinding) binding).row5.setBackground(rowBackground2);
        ((ControlPanelBinding) binding).icon5.setImageDrawable(1 == count ? ContextCompat.getDrawable(currentActivity, 2131230993) : null);
        if (2 == count) {
            for (int i = 0; i < imagePaths.size(); i++) {
                if (i == 0) {
                    ImageLoader.loadStoredImage(imagePaths.get(i), ((ControlPanelBinding) binding).icon6);
                } else if (1 == i) {
                    ImageLoader.loadStoredImage(imagePaths.get(i), ((ControlPanelBinding) binding).icon5);
                    break;
                }
            }
        }

        ((ControlPanelBinding) binding).row3.setVisibility(2 == count || 3 == count || 4 == count ? View.VISIBLE : View.INVISIBLE);
        int padding3 = (int) (2 == count
                ? getResources().getDimension(2131165328)
                : getResources().getDimension(2131165443));

        ((ControlPanelBinding) binding).row3.setPadding(padding3, padding3, padding3, padding3);
        Drawable rowBackground3;
        if (2 == count) {
            rowBackground3 = ContextCompat.getDrawable(currentActivity, 2131230869);
        } else {
            selectedDrawable = ContextCompat.getDrawable(currentActivity, 2131230997);
            rowBackground3 = selectedDrawable;
        }
        ((ControlPanelBinding) binding).row3.setBackground(rowBackground3);
        ((ControlPanelBinding) binding).icon3.setImageDrawable(2 == count ? ContextCompat.getDrawable(currentActivity, 2131230993) : null);
        // Counts 3 and 4 load icon6, icon5 and icon3. Count 4 also loads icon2, and that slot has
        // no add drawable.
        if (3 == count) {
            for (int i = 0; i < imagePaths.size(); i++) {
                if (i == 0) {
                    ImageLoader.loadStoredImage(imagePaths.get(i), ((ControlPanelBinding) binding).icon6);
                } else if (1 == i) {
                    ImageLoader.loadStoredImage(imagePaths.get(i), ((ControlPanelBinding) binding).icon5);
                } else if (2 == i) {
                    ImageLoader.loadStoredImage(imagePaths.get(i), ((ControlPanelBinding) binding).icon3);
                    break;
                }
            }
        } else if (4 == count) {
            for (int i = 0; i < imagePaths.size(); i++) {
                if (i == 0) {
                    ImageLoader.loadStoredImage(imagePaths.get(i), ((ControlPanelBinding) binding).icon6);
                } else if (1 == i) {
                    ImageLoader.loadStoredImage(imagePaths.get(i), ((ControlPanelBinding) binding).icon5);
                } else if (2 == i) {
                    ImageLoader.loadStoredImage(imagePaths.get(i), ((ControlPanelBinding) binding).icon3);
                } else if (3 == i) {
                    ImageLoader.loadStoredImage(imagePaths.get(i), ((ControlPanelBinding) binding).icon2);
                    break;
                }
            }
        }

        ((ControlPanelBinding) binding).row2.setVisibility(3 == count || 4 == count ? View.VISIBLE : View.INVISIBLE);
        // row2 is the add slot only at count 3; at count 4 it keeps the image padding and
        // background.
        int padding4 = (int) (3 == count
                ? getResources().getDimension(2131165328)
                : getResources().getDimension(2131165443));

        ((ControlPanelBinding) binding).row2.setPadding(padding4, padding4, padding4, padding4);
        Drawable rowBackground4;
        if (3 == count) {
            rowBackground4 = ContextCompat.getDrawable(currentActivity, 2131230869);
        } else {
            selectedDrawable = ContextCompat.getDrawable(currentActivity, 2131230997);
            rowBackground4 = selectedDrawable;
        }
        ((ControlPanelBinding) binding).row2.setBackground(rowBackground4);
        Drawable finalAddDrawable;
        if (3 == count) {
            finalAddDrawable = ContextCompat.getDrawable(currentActivity, 2131230993);
        } else {
            finalAddDrawable = null;
        }
        ((ControlPanelBinding) binding).icon2.setImageDrawable(finalAddDrawable);

    }
}
