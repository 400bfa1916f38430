package com.zennolor.jp.lumixlab.controller.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Size;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.LinearLayoutManager;
import app.gallery.CropOptionAdapter;
import app.gallery.EditingToolAdapter;
import app.gallery.EditingToolColorAdapter;
import app.gallery.EditingToolCropDiffCallback;
import app.gallery.EffectAdapter;
import app.gallery.HslToolAdapter;
import app.gallery.LightToolAdapter;
import app.gallery.SplitToneAdapter;
import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.bean.EditCutBean;
import com.zennolor.jp.lumixlab.bean.EditLutListBean;
import com.zennolor.jp.lumixlab.bean.EditingScreenToolListBean;
import com.zennolor.jp.lumixlab.bean.EditingToolHslListBean;
import com.zennolor.jp.lumixlab.bean.ExifInfoBean;
import com.zennolor.jp.lumixlab.database.entity.EditInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.FrameEntity;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;
import com.zennolor.jp.lumixlab.widget.CropBoxView;
import com.zennolor.jp.lumixlab.widget.CropGlSurfaceView;
import com.zennolor.jp.lumixlab.widget.CurveChannel;
import com.zennolor.jp.lumixlab.widget.VideoCutFramePreviewView;
import com.zennolor.jp.lumixlab.widget.ZoomImageView;
import app.core.SwitchingCallback;
import databinding.ActivityEditingBinding;
import app.solvirix.ui.PictureStyleDialogFragment;
import app.solvirix.ui.ProgressDialogFragment;
import java.text.DecimalFormat;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.ArrayBlockingQueue;

import presenter.EditingListener;
import presenter.EditingPresenter;
import t0.J0_2;
import app.listeners.EditingBitmapConsumer2;
import app.listeners.EditingClickListener;
import app.listeners.EditingClickListener2;
import app.listeners.EditingCurveChangeListener;
import app.listeners.EditingTask;
import app.listeners.EditingThumbnailAdapter;
import app.listeners.FrameLoadTask;
import app.listeners.LutFileMap;
import app.listeners.TransferBaseActivity;
import app.analytics.AppUtilManager;
import app.analytics.BatchListManager;
import app.analytics.CameraConstants;
import app.analytics.CropBitmapHolder;
import app.analytics.EditStateHolder;
import app.analytics.FilterChain;
import app.analytics.PhotoFilterChain;
import app.analytics.ThreadLock;
import w1.B_2;
import w1.x_2;
import z0.H_2;

/**
 * Handles editing logic for a gallery item.
 */
public class EditingActivity extends TransferBaseActivity implements EditingListener {

    public FrameEntity frameEntity;
    public final ArrayList<EditLutListBean> lutList = new ArrayList<>();
    public final EditingClickListener bitmapUpdater = new EditingClickListener(this, 28);
    /**
     * Keyed by the selected HSL color. Each array is indexed by row position minus one.
     */
    public final HashMap<Integer, Float[]> hslColorMap = new HashMap<>();

    public final ArrayList<String> editIdList = new ArrayList<>();
    public final ArrayList<Integer> exportQueue = new ArrayList<>();

    public BatchListManager editRepository;
    public EditInfoEntity editInfo;
    public GalleryInfoEntity galleryInfo;
    public boolean dirty = false;
    public boolean hasFile = false;
    /**
     * -1 means no LUT selected.
     */
    public int selectedLutIndex = -1;
    /**
     * Formats with no fraction digits and half-even rounding, so 2.5 gives "2" and 3.5 gives "4".
     */
    public final DecimalFormat decimalFormat = new DecimalFormat("0");
    /**
     * Curve channel: 0 RGB, 1 red, 2 green, 3 blue.
     */
    public int curveType = 0;
    public LinearLayoutManager toolLayoutManager;
    public LinearLayoutManager bottomLayoutManager;
    public int batchItemCurrentIndex = 0;
    public FilterChain filterGroupHolder;
    public int currentPage = 0;
    /**
     * Width and height of the crop ratio. -1 means free, and 0, 0 means keep the box's own ratio.
     */
    public float[] cropProportion;
    /**
     * Crop box as left, top, right, bottom.
     */
    public float[] cropFrameArray = new float[4];
    public CropGlSurfaceView previewView;
    public PointF[] cropCorners;
    public PointF[] cutCorners;
    /**
     * -1 means no crop option selected.
     */
    public int selectedCropIndex = -1;
    public PhotoFilterChain gpuRenderer;
    public H_2 videoPlayer;
    public EditingScreenToolListBean selectedTool;
    public ArrayList lightToolList;
    public ArrayList colorList;
    public ArrayList<EditingToolHslListBean> hslList;
    public ArrayList detailToolList;
    public ArrayList curveToolList;
    public PointF[] blueCurve;
    public ArrayList cropItems;
    public ArrayList filterItems;
    public ArrayList effectToolList;
    public ProgressDialogFragment progressDialog;
    public ActivityResultLauncher cropLauncher;
    /**
     * Nine values, as passed to setCropMatrix and cropMatrixValues.
     */
    public float[] cropMatrix = new float[9];
    public EditingToolAdapter detailAdapter;
    public EffectAdapter effectAdapter;
    public EditingToolColorAdapter colorAdapter;
    public HslToolAdapter hslAdapter;
    public LightToolAdapter lightAdapter;
    public CropOptionAdapter cropAdapter;
    public EditingThumbnailAdapter imageAdapter;
    public SplitToneAdapter splitToneAdapter;
    public FilterChain filterApplier;
    public Bitmap originalBitmap;
    public final EditCutBean cutBean = new EditCutBean();
    public PictureStyleDialogFragment pictureStyleDialog;
    public EditingPresenter presenter;
    public ArrayList galleryItems;
    public HashMap cropMap;
    /**
     * Capacity 1, so at most one object can be held at a time.
     */
    public final ArrayBlockingQueue<Object> taskQueue = new ArrayBlockingQueue<>(1);
    public boolean clickEnabled = true;
    /**
     * True while the batch thumbnail panel is open.
     */
    public boolean hasShownHint = false;
    /**
     * Epoch milliseconds of the last preview refresh that ran.
     */
    public long lastClickTime = 0L;
    public boolean isInitialized = true;

    /**
     * Checks if the current LUT is a temporary estimate.
     *
     * @return True if it is a temporary estimate.
     */
    public final boolean hasTempLutEstimate() {
        // Index 0 and the unselected value -1 never count. The bounds check covers a list that
        // shrank after selection.
        return selectedLutIndex > 0 && lutList != null && lutList.size() > selectedLutIndex
                && lutList.get(selectedLutIndex) != null && lutList.get(selectedLutIndex).isTempLutEstimate();
    }

    /**
     * Toggles the batch thumbnail panel, building the thumbnails the first time it is shown.
     */
    public final void toggleHistogramPanel() {
        hasShownHint = !hasShownHint;
        ((ActivityEditingBinding) binding).playIcon.setSelected(hasShownHint);
        if (hasShownHint) {
            ((ActivityEditingBinding) binding).thumbnailScroll.setVisibility(View.VISIBLE);
            // Thumbnails are built only while the cache is null or empty. Sizes come from the
            // pager's measured size, which is 0 before its first layout.
            int size = (editRepository.thumbnailCache != null) ? editRepository.thumbnailCache.size() : 0;
            if (size == 0) {
                int targetWidth = ((ActivityEditingBinding) binding).viewPager.getMeasuredWidth();
                int targetHeight = ((ActivityEditingBinding) binding).viewPager.getMeasuredHeight();
                editRepository.generateThumbnails(targetWidth, targetHeight, imageAdapter.bitmaps);
            }
        } else {
            ((ActivityEditingBinding) binding).thumbnailScroll.setVisibility(View.GONE);
        }
    }

    /**
     * Checks the status of the LUT file.
     *
     * @param info    Metadata info.
     * @param lutName Name of the LUT.
     * @return Status code string.
     */
    public final String checkLutStatus(ExifInfoBean info, String lutName) {
        // A null or empty name returns "", the same result as a known LUT without lut1 or lut2, so
        // "" alone cannot tell these apart.
        if (TextUtils.isEmpty(lutName)) {
            return "";
        }
        LutFileMap map = new LutFileMap(this);
        // A name absent from LutFileMap yields "notLUT" whatever the metadata says.
        if (!map.containsKey(lutName)) {
            return "notLUT";
        }
        return (info != null && (!TextUtils.isEmpty(info.getLut1()) || !TextUtils.isEmpty(info.getLut2()))) ? "hasLut1/2" : "";
    }

    /**
     * Highlights the selected item in the thumbnail strip.
     *
     * @param position Index to highlight.
     */
    public final void highlightToolItem(int position) {
        // The index is stored even when the views are not updated, so a later sync highlights it.
        batchItemCurrentIndex = position;
        // Five children means five thumbnails, or four plus the add button. Children equal to
        // items plus one means the add button is last. Either way the first items.size() children
        // are thumbnails.
        boolean hasValidCount = ((ActivityEditingBinding) binding).thumbnailContainer.getChildCount() == 5;
        boolean sizeMatch = (((ActivityEditingBinding) binding).thumbnailContainer.getChildCount() - 1) == editRepository.items.size();
        if (hasValidCount || sizeMatch) {
            for (int i = 0; i < editRepository.items.size(); i++) {
                ((ActivityEditingBinding) binding).thumbnailContainer.getChildAt(i).findViewById(R.id.thumbnail).setSelected(position == i);
            }
        }
    }

    /**
     * Updates the image of the current page, at most once every 50 ms.
     */
    public final void requestPreviewRefresh() {
        try {
            // Calls within 50 ms of the last run are dropped, not queued, so a final change inside
            // the window is only drawn by a later call.
            if ((Instant.now().toEpochMilli() - lastClickTime) < 50) {
                return;
            }
            lastClickTime = Instant.now().toEpochMilli();
            // The page index is captured before the async load, so the result targets the page
            // that was current at request time.
            final int pos = currentPage;
            ZoomImageView image = imageAdapter.findZoomImageAt(pos);
            EditingTask loader = new EditingTask(EditingActivity.this, pos, image, 1);
            EditingBitmapConsumer2 consumer = new EditingBitmapConsumer2(EditingActivity.this, image);
            AppUtilManager.runOnIoWithLifecycle(getLifecycle(), loader, consumer);
        } catch (Throwable t) {
            synchronized (ThreadLock.class) {
            }
        }
    }

    /**
     * Closes the topmost open panel, or finishes when none is open.
     */
    @Override
    public final void onBackgroundHook() {
        // Panels are checked from the top down. Each back press closes one panel, and finish
        // happens only when none is open.
        if (((ActivityEditingBinding) binding).topPanel.getVisibility() == View.VISIBLE) {
            toggleInfoPanel(false);
        } else if (((ActivityEditingBinding) binding).sidePanel.getVisibility() == View.VISIBLE) {
            ((ActivityEditingBinding) binding).sidePanel.setVisibility(View.GONE);
        } else if (((ActivityEditingBinding) binding).overlayPanel.getVisibility() == View.VISIBLE) {
            ((ActivityEditingBinding) binding).overlayPanel.setVisibility(View.GONE);
        } else if (((ActivityEditingBinding) binding).rangePanel.getVisibility() == View.VISIBLE) {
            // The range panel is closed through resetToolState rather than just hidden.
            resetToolState();
        } else {
            finishWithResult();
        }
    }

    /**
     * Defensive check for binding reference.
     *
     * @return True if binding is ready.
     */
    public final boolean isBindingReady() {
        if (binding == null) {
            return false;
        }
        return true;
    }

    /**
     * Enables or disables the play button and dims the preview panel accordingly.
     *
     * @param enabled Enable state.
     */
    public final void setSaveEnabled(boolean enabled) {
        // isInitialized holds the play-button state. The listener is removed rather than the view
        // disabled, and a new listener is attached each time it is re-enabled.
        isInitialized = enabled;
        if (isInitialized) {
            ((ActivityEditingBinding) binding).playIcon.setOnClickListener(new EditingClickListener2(this, 0));
            ((ActivityEditingBinding) binding).previewPanel.setAlpha(1);
        } else {
            ((ActivityEditingBinding) binding).playIcon.setOnClickListener(null);
            ((ActivityEditingBinding) binding).previewPanel.setAlpha((float) 0.45);
        }
    }

    /**
     * Records the rating of the current file once per id.
     *
     * @param id Unique ID.
     */
    public final void recordFileRating(long id) {
        String item = String.valueOf(id);
        // Ratings are recorded once per id. editIdList and exportQueue grow together, so index i
        // in both belongs to the same first sighting. The rating comes from the current gallery
        // info, not from one looked up by id.
        if (!editIdList.contains(item)) {
            editIdList.add(item);
            exportQueue.add(getCurrentGalleryInfo().getFileRating());
        }
    }

    /**
     * Synchronizes items in the batch thumbnail strip.
     */
    public final void syncToolItemViews() {
        int needSize = editRepository.items.size();
        synchronized (ThreadLock.class) {
        }
        if (needSize <= 0) {
            return;
        }
        // The container needs at least one child whenever items is non-empty. With an empty
        // container getChildAt returns null and the next line throws.
        int oldNowSize = ((ActivityEditingBinding) binding).thumbnailContainer.getChildCount();
        View lastItem = ((ActivityEditingBinding) binding).thumbnailContainer.getChildAt(oldNowSize - 1);
        // The last child must carry an Integer tag on its thumbnail view, or the unboxing throws.
        // A negative tag marks the add button and real thumbnails carry their index, so oldNowSize
        // ends up counting thumbnails only.
        int lastItemBindingAdapterPosition = (Integer) lastItem.findViewById(R.id.thumbnail).getTag();
        if (lastItemBindingAdapterPosition >= 0) {
            oldNowSize = ((ActivityEditingBinding) binding).thumbnailContainer.getChildCount();
        } else {
            oldNowSize -= 1;
        }

        // When the counts already match, tags and highlight are left as they are.
        if (needSize == oldNowSize) {
            return;
        }
        // The add button is taken out before thumbnails are added or removed, so new ones append
        // after the existing thumbnails and removals come off the real end. It is put back below.
        if (lastItemBindingAdapterPosition < 0) {
            int adciontIndex = ((ActivityEditingBinding) binding).thumbnailContainer.getChildCount() - 1;
            ((ActivityEditingBinding) binding).thumbnailContainer.removeViews(adciontIndex, 1);
        }

        if (oldNowSize <= needSize) {
            for (int i = oldNowSize; i < needSize; i++) {
                addFrameThumbnail(i);
            }
        } else if (oldNowSize > needSize) {
            // With the button gone the child count equals oldNowSize, so this removes the surplus
            // tail. Example: 5 thumbnails and 3 items remove 2 views starting at index 3.
            int countSize = oldNowSize - needSize;
            int c = ((ActivityEditingBinding) binding).thumbnailContainer.getChildCount() - countSize;
            ((ActivityEditingBinding) binding).thumbnailContainer.removeViews(c, countSize);
        }

        // The add button appears only while there are four or fewer items, so this method never
        // leaves more than five children.
        if (needSize <= 4) {
            addAddButton();
        }

        // Tags are rewritten after every change so each thumbnail's tag equals its position.
        for (int i = 0; i < needSize; i++) {
            ((ActivityEditingBinding) binding).thumbnailContainer.getChildAt(i).findViewById(R.id.thumbnail).setTag(i);
        }

        // Clamps the selection when items shrank. Example: index 4 selected with 3 items left
        // highlights index 2.
        if (batchItemCurrentIndex >= needSize) {
            highlightToolItem(needSize - 1);
        } else {
            highlightToolItem(batchItemCurrentIndex);
        }
    }

    /**
     * Handles tool selection from the main menu.
     *
     * @param tool Selected tool entity.
     */
    public final void onToolSelected(EditingScreenToolListBean tool) {
        this.selectedTool = tool;
        // Crop without an attached GL preview runs in ImageCropActivity, with the original and
        // filtered bitmaps handed over through CropBitmapHolder rather than the intent. With the
        // GL preview attached, id 4 falls through to the crop case below.
        if (tool.getId() == 4 && previewView.getParent() == null) {
            Bitmap originalBitmap = imageAdapter.getBitmap(currentPage);
            Bitmap previewBitmap = applyFilterGroup(originalBitmap, filterApplier.filterGroup);
            CropBitmapHolder.getInstance().originalBitmap = originalBitmap;
            CropBitmapHolder.getInstance().previewBitmap = previewBitmap;
            Intent intent = new Intent(currentActivity, ImageCropActivity.class);
            // Size.parseSize throws NumberFormatException unless the resolution reads like
            // "1920x1080".
            Size s = Size.parseSize(galleryInfo.getFileResolution());
            intent.putExtra("INTENT_KEY_WIDTH", s.getWidth());
            intent.putExtra("INTENT_KEY_HEIGHT", s.getHeight());
            Bundle bundle1 = new Bundle();
            bundle1.putParcelable("BUNDLE_KEY_GALLERY_EDIT_INFO_ENTITY", editInfo);
            intent.putExtra("INTENT_KEY_GALLERY_INFO", bundle1);
            this.cropLauncher.launch(intent, null);
            return;
        } else if (tool.getId() == 10) {
            if (hasFile) {
                // Pause and rewind the video player
                if (videoPlayer.a()) {
                    videoPlayer.B(false);
                    updateToggleIcons(true);
                }
                videoPlayer.c(0L);
            }
            EditStateHolder holder = EditStateHolder.getInstance();
            synchronized (holder) {
                holder.galleryInfo = null;
                synchronized (ThreadLock.class) {
                }
            }
            holder.galleryInfo = this.galleryInfo;
            // pending carries whether the batch thumbnail panel is open.
            holder.pending = hasShownHint;
            holder.position = batchItemCurrentIndex;
            holder.editInfo = editRepository.editInfo;
            if (hasCropEdit(holder.editInfo)) {
                ((ActivityEditingBinding) binding).cropBoxView.getCropBoxArray();
            }

            // With a frame, control goes to TemplateAddFrameActivity and returns before
            // prepareEditExport. The current intent is reused, so its extras go along.
            if (frameEntity != null) {
                holder.sessionInfo = filterApplier;
                // 添加Frame
                galleryInfo.getFilePath();
                // The holder is registered on the application before the next screen starts, so it
                // is in place when that screen runs.
                LlcApplication.getContext().setShareObjectUtilManager(holder);
                Intent intent = getIntent();
                intent.setClass(EditingActivity.this, TemplateAddFrameActivity.class);
                intent.putExtra("INTENT_KEY_FRAME_ENTITY", frameEntity);
                startActivity(intent);
                return;
            }
            hidePlaceholderPanel();
            prepareEditExport();

            holder.sessionInfo = filterApplier;
            AppUtilManager.runOnIoWithLifecycle(getLifecycle(), new FrameLoadTask(this, 1), new SwitchingCallback(15, this, holder));
            return;
        }
        ((ActivityEditingBinding) binding).includedHeader.toolMenuList.setVisibility(View.GONE);
        ((ActivityEditingBinding) binding).includedHeader.toolMenuBar.setVisibility(View.GONE);
        showPlaceholderPanel();
        // The range tool is matched by its localized title, not its id, and its label shows the
        // n_moonphase string instead.
        if (tool.getTitle().equals(currentActivity.getString(R.string.range))) {
            ((ActivityEditingBinding) binding).rangeLabelText.setText(currentActivity.getString(R.string.n_moonphase));
        } else {
            ((ActivityEditingBinding) binding).rangeLabelText.setText(tool.getTitle());
        }

        // Swiping between pages is locked while cropping, so the crop stays on one page.
        if (tool.getId() == 4) {
            ((ActivityEditingBinding) binding).viewPager.setUserInputEnabled(false);
        }
        // Crop and cut remove the play button's listener and dim the preview panel.
        if (tool.getId() == 4 || tool.getId() == 9) {
            setSaveEnabled(false);
        }

        // Binds the requested interface controls
        switch (tool.getId()) {
            case 1: { // LIGHT tool
                ((ActivityEditingBinding) binding).includedHeader.lightList.setVisibility(View.VISIBLE);
                lightAdapter.setItems(lightToolList);
                lightAdapter.notifyDataSetChanged();
                break;
            }
            case 2: { // COLOR tool
                ((ActivityEditingBinding) binding).includedHeader.colorList.setVisibility(View.VISIBLE);
                colorAdapter.setItems(colorList);
                colorAdapter.notifyDataSetChanged();
                break;
            }
            case 3: { // HSL tool
                ((ActivityEditingBinding) binding).includedHeader.hslList.setVisibility(View.VISIBLE);
                // Every row takes the first row's selected color, so the lookup below uses one key
                // for all rows.
                int getSelectColorItem = hslList.get(0).getSelectColor();
                for (int i = 0; i < hslList.size(); i++) {
                    hslList.get(i).setSelectColor(getSelectColorItem);
                    if (hslList.get(i).getColorType() == 1) {
                        Float[] proList = hslColorMap.get(getSelectColorItem);
                        Objects.requireNonNull(proList);
                        // Row i reads slot i - 1, so row 0 must never have color type 1. The map
                        // must also hold an entry for the selected color, or requireNonNull
                        // throws.
                        Float progress = proList[i - 1];
                        // currentProgress gets the raw value and defaultProgress the percent
                        // shifted by 100, so a percent of 0 is stored as 100.
                        int percent = AppUtilManager.toPercentValue(progress, CameraConstants.HSL_PROGRESS_RANGE) + 100;
                        hslList.get(i).setCurrentProgress(progress);
                        hslList.get(i).setDefaultProgress(percent);
                    }
                }
                hslAdapter.setItems(hslList);
                hslAdapter.notifyDataSetChanged();
                break;
            }
            case 4: { //Crop tool
                if (frameEntity != null) {
                    filterApplier.rebuildFilters();
                    previewView.setGlFilter(filterApplier.glFilter);
                    ViewGroup.LayoutParams pp = new FrameLayout.LayoutParams(previewView.getOldWidth(), previewView.getOldHeight(), Gravity.CENTER);
                    previewView.setLayoutParams(pp);
                    previewView.refreshLayout();
                }
                if (previewView.getParent() != null) {
                    showSwitchViews(false);
                    filterApplier.updateFilter(13, 0, CameraConstants.FILTER_RANGES[1]);
                    float[] matrix = this.cropMatrix;

                    if (matrix != null) {
                        int[] size = AppUtilManager.getResolutionSize(this.galleryInfo);
                        // cropFrameArray is mapped into view coordinates here. The ZoomImageView
                        // path below uses it unmapped.
                        float[] v1 = previewView.mapCropFrame(this.cropFrameArray, size, matrix, false);
                        CropBoxView boxView = ((ActivityEditingBinding) binding).cropBoxView;
                        // cropProportion must be set whenever cropMatrix is, or the reads below
                        // throw.
                        float[] proportion = this.cropProportion;
                        // Restores the saved crop box and its aspect ratio
                        boxView.cropLeft = v1[0];
                        boxView.cropTop = v1[1];
                        boxView.cropRight = v1[2];
                        boxView.cropBottom = v1[3];
                        boxView.cropWidth = v1[2] - v1[0];
                        boxView.cropHeight = v1[3] - v1[1];
                        boxView.ratioWidth = proportion[0];
                        boxView.ratioHeight = proportion[1];
                        // Ratio rules: a -1 in either slot means free crop and aspectRatio 0. A
                        // pair of 0 and 0 keeps the ratio of the restored box. Otherwise the
                        // stored pair is used. aspectRatio is height over width, so {16, 9} gives
                        // 0.5625, and a 400 by 300 box under {0, 0} gives 0.75.
                        if (proportion[0] != -1.0F && proportion[1] != -1.0F) {
                            if (proportion[0] == 0.0F && proportion[1] == 0.0F) {
                                boxView.aspectRatio = (v1[3] - v1[1]) / (v1[2] - v1[0]);
                            } else {
                                boxView.aspectRatio = proportion[1] / proportion[0];
                            }
                        } else {
                            boxView.aspectRatio = 0.0F;
                        }
                        boxView.invalidate();
                        this.previewView.setCropMatrix(matrix);
                    } else {
                        CropGlSurfaceView glSurfaceView = this.previewView;
                        // Without a saved crop the preview matrix is reset to identity.
                        Matrix videoMatrix = glSurfaceView.videoMatrix;
                        videoMatrix.reset();
                        glSurfaceView.setAnimationMatrix(videoMatrix);
                    }
                    this.previewView.setCropBox(((ActivityEditingBinding) binding).cropBoxView);
                    ((ActivityEditingBinding) binding).cropBoxView.setCropVisible(true);
                } else {
                    ZoomImageView image = imageAdapter.findZoomImageAt(currentPage);
                    Bitmap bitmap1 = imageAdapter.getBitmap(currentPage);
                    float f = ((float) bitmap1.getWidth()) * 1f;
                    float f2 = ((float) bitmap1.getHeight()) * 1f;
                    float f3 = image.getWidth() * 1f;
                    float f4 = image.getHeight() * 1f;
                    Math.min(f3 / f, f4 / f2);

                    image.resetScale(true);
                    filterApplier.updateFilter(13, 0, CameraConstants.FILTER_RANGES[1]);
                    float[] matrix = this.cropMatrix;
                    if (matrix != null) {
                        float[] frame = this.cropFrameArray;
                        float[] proportion = this.cropProportion;
                        // Restores the saved crop box and its aspect ratio
                        image.cropMode = true;
                        image.cropChanged = true;
                        image.displayMatrix.reset();
                        image.cropLeft = frame[0];
                        image.cropTop = frame[1];
                        image.cropRight = frame[2];
                        image.cropBottom = frame[3];
                        image.cropWidth = frame[2] - frame[0];
                        image.cropHeight = frame[3] - frame[1];
                        image.ratioWidth = proportion[0];
                        image.ratioHeight = proportion[1];
                        if (proportion[0] != -1.0F && proportion[1] != -1.0F) {
                            if (proportion[0] == 0.0F && proportion[1] == 0.0F) {
                                image.aspectRatio = (frame[3] - frame[1]) / (frame[2] - frame[0]);
                            } else {
                                image.aspectRatio = proportion[1] / proportion[0];
                            }
                        } else {
                            image.aspectRatio = 0.0F;
                        }
                        image.cropMatrixValues = matrix;
                        Bitmap previewBitmap = applyFilterGroup(bitmap1, filterApplier.filterGroup);
                        setImageWithFrame(previewBitmap, image, 0, frameEntity, true);
                    } else {
                        image.resetCrop();
                    }
                    ((ActivityEditingBinding) binding).cropPreviewPanel.setVisibility(View.VISIBLE);
                }
                ((ActivityEditingBinding) binding).includedHeader.cropList.setVisibility(View.VISIBLE);
                CropOptionAdapter adapter = this.cropAdapter;
                // The callback is built on adapter.items, which is cleared and refilled on the
                // next lines. Keep this call ahead of the clear so the old list is still intact
                // when it is read.
                x_2 result = B_2.a(new EditingToolCropDiffCallback(adapter.items, this.cropItems));
                adapter.items.clear();
                adapter.items.addAll(this.cropItems);
                result.a(adapter);
                // With no crop option selected (-1) the list scrolls to the first item. The offset
                // places the item a third of the list width in, e.g. 300 px for a 900 px list.
                int move_index = Math.max(selectedCropIndex, 0);
                int offset = ((ActivityEditingBinding) binding).includedHeader.cropList.getWidth() / 3;
                toolLayoutManager.scrollToPositionWithOffset(move_index, offset);
                cropAdapter.notifyDataSetChanged();
                break;
            }
            case 5: { //Split Toning tool
                ((ActivityEditingBinding) binding).includedHeader.splitToneList.setVisibility(View.VISIBLE);
                splitToneAdapter.setItems(filterItems);
                splitToneAdapter.notifyDataSetChanged();
                break;
            }
            case 6: { //Effects Tool
                ((ActivityEditingBinding) binding).includedHeader.effectList.setVisibility(View.VISIBLE);
                effectAdapter.setItems(effectToolList);
                effectAdapter.notifyDataSetChanged();
                break;
            }
            case 7: { //Details Tool
                ((ActivityEditingBinding) binding).includedHeader.detailList.setVisibility(View.VISIBLE);
                detailAdapter.setItems(detailToolList);
                detailAdapter.notifyDataSetChanged();
                break;
            }
            case 8: { //Curve tool
                // Clicks are blocked while the curve controls are wired and re-enabled once all
                // listeners are set.
                clickEnabled = false;

                ((ActivityEditingBinding) binding).footerContainer.setVisibility(View.VISIBLE);
                hideBackIcons();
                // Only values 0 to 3 mark a channel button. Any other value leaves every back icon
                // hidden and the curve type unchanged.
                switch (curveType) {
                    case 0:
                        ((ActivityEditingBinding) binding).footerBar.rgbButton.setIsShowBack(true);
                        ((ActivityEditingBinding) binding).footerBar.curveView.setCurveType(CurveChannel.RGB);
                        break;

                    case 1:
                        ((ActivityEditingBinding) binding).footerBar.redButton.setIsShowBack(true);
                        ((ActivityEditingBinding) binding).footerBar.curveView.setCurveType(CurveChannel.RED);
                        break;

                    case 2:
                        ((ActivityEditingBinding) binding).footerBar.greenButton.setIsShowBack(true);
                        ((ActivityEditingBinding) binding).footerBar.curveView.setCurveType(CurveChannel.GREEN);
                        break;

                    case 3:
                        ((ActivityEditingBinding) binding).footerBar.blueButton.setIsShowBack(true);
                        ((ActivityEditingBinding) binding).footerBar.curveView.setCurveType(CurveChannel.BLUE);
                        break;
                    default:
                        break;
                }
                ((ActivityEditingBinding) binding).footerBar.rgbButton.setOnClickListener(bitmapUpdater);
                ((ActivityEditingBinding) binding).footerBar.redButton.setOnClickListener(bitmapUpdater);
                ((ActivityEditingBinding) binding).footerBar.greenButton.setOnClickListener(bitmapUpdater);
                ((ActivityEditingBinding) binding).footerBar.blueButton.setOnClickListener(bitmapUpdater);
                ((ActivityEditingBinding) binding).footerBar.curveView.setTouchEventCallback(new EditingCurveChangeListener(this));
                clickEnabled = true;
                return;
            }
            case 9: {
                if (previewView.getParent() != null) {
                    ((ActivityEditingBinding) binding).framePreview.setVideoCutFramePreviewView(galleryInfo);
                }

                H_2 instance = videoPlayer;
                instance.I();
                J0_2 size = instance.X;
                float[] matrix = this.cropMatrix;
                if ((matrix != null) && (matrix.length > 0)) {
                    float[] v0 = this.cropFrameArray;
                    if ((v0 != null) && (v0.length > 0)) {
                        if (!((size.q == 0) || (size.x == 0))) {
                            VideoCutFramePreviewView boxView = ((ActivityEditingBinding) binding).framePreview;
                            // The frame stores right and bottom, while the preview takes width and
                            // height. Example: {10, 20, 110, 220} gives width 100 and height 200.
                            float LG = v0[0], PH = v0[1], width = (v0[2] - LG), height = v0[3] - PH;
                            boxView.cropLeft = LG;
                            boxView.cropTop = PH;
                            boxView.cropWidth = width;
                            boxView.cropHeight = height;
                        }
                    }
                }

                showSwitchViews(true);
                ((ActivityEditingBinding) binding).framePreview.setShowVideoCutView(true);
                Objects.toString(cutBean);
                synchronized (ThreadLock.class) {
                }
                ((ActivityEditingBinding) binding).framePreview.setEditCutBean(this.cutBean);
                ((ActivityEditingBinding) binding).framePreview.setCurrentPosition(instance.l());

                VideoCutFramePreviewView boxView = ((ActivityEditingBinding) binding).framePreview;
                long durationMs = instance.p();
                boxView.selectView.setExoPlayer(instance);
                boxView.selectView.setVideoDuration(durationMs);

                break;
            }
            default:
                break;
        }

    }

    /**
     * Shows the pause icon only while playing.
     */
    public final void updateSaveVisibility() {
        if (editRepository.isPlaying()) {
            ((ActivityEditingBinding) binding).pauseIcon.setVisibility(View.VISIBLE);
        } else {
            ((ActivityEditingBinding) binding).pauseIcon.setVisibility(View.GONE);
        }
    }
}
