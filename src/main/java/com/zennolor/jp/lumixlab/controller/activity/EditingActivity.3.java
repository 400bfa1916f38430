package com.zennolor.jp.lumixlab.controller.activity;

import app.util.StringUtils;
import app.analytics.BatchListManager;
import app.analytics.ImageHelper;
import app.analytics.AnalyticsTracker;
import app.analytics.AppUtilManager;
import app.analytics.ThreadLock;
import app.analytics.PhotoFilterChain;

import app.gallery.LutListAdapter;
import app.gallery.EditingToolAdapter2;

import Y2.j_2;
import app.listeners.TransferBaseActivity;
import app.listeners.EditingThumbnailAdapter;
import app.listeners.EditingBitmapTask;
import app.listeners.BackgroundTask;
import app.listeners.EditingCallbacks;

import app.solvirix.ui.ConfirmDialogFragment4;
import app.solvirix.ui.ChoiceDialogFragment;
import app.solvirix.ui.TextInfoDialog;
import app.solvirix.ui.LoadingDialogFragment;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import app.editinfo.FrameDao;
import app.editinfo.LutInfoDao;
import app.editinfo.EditInfoDao;
import app.binding.VideoCutBinding;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.bean.EditLutListBean;
import com.zennolor.jp.lumixlab.bean.EditingScreenToolListBean;
import com.zennolor.jp.lumixlab.bean.ExifInfoBean;
import com.zennolor.jp.lumixlab.database.entity.EditInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.FrameEntity;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;
import com.zennolor.jp.lumixlab.widget.CropGlSurfaceView;
import com.zennolor.jp.lumixlab.widget.ZoomImageView;
import com.zennolor.jp.lumixlab.widget.ButtonPanelView;

import app.callbacks.EditingListener;
import app.tasks.RefreshCallback;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.ArrayBlockingQueue;

public class EditingActivity extends TransferBaseActivity implements EditingListener {
    public BatchListManager editRepository;
    public EditingToolAdapter2 filterAdapter;
    public ButtonPanelView editCanvasView;
    public CropGlSurfaceView previewView;
    public EditInfoDao editDao;
    public LutListAdapter filterAdapter2;
    public PhotoFilterChain filterApplier;
    public PhotoFilterChain editResult;
    public EditingThumbnailAdapter imageAdapter;
    public LutInfoDao editSaver;
    public int selectedIndex = -1;
    public final ArrayList lutList = new ArrayList<>();
    public float[] cropProportion;
    public ConfirmDialogFragment4 frameOptions;
    public float[] cropMatrix = new float[9];
    public EditInfoEntity originalEditInfo;
    public FrameDao delayedTask;
    public boolean allowAutoLut = true;
    public GalleryInfoEntity galleryInfo;
    public ExifInfoBean exifInfo;
    public LoadingDialogFragment loadingDialog;
    public EditInfoEntity editInfo;
    public int bitmapWidth;
    public int bitmapHeight;
    public EditingScreenToolListBean selectedTool;
    public ChoiceDialogFragment cropHelper;
    public ArrayList cachedBitmaps;
    public ArrayList galleryItems;
    public FrameEntity frameEntity;
    public int currentPage = 0;
    public int batchItemCurrentIndex = 0;
    public BottomSheetBehavior bottomSheetBehavior;
    public ArrayList geometryToolList;
    public ArrayList filterList;
    public float[] cropFrameArray = new float[4];
    /**
     * Capacity 1, so the queue holds at most one pending task at a time.
     */
    public final ArrayBlockingQueue taskQueue = new ArrayBlockingQueue<>(1);
    public Bitmap originalBitmap;
    public boolean isEditChanged = false;
    public String editFileTag = "";

    public final void loadImageFromUri(Uri uri) {
        if (uri != null) {
            String mimeType = getContentResolver().getType(uri);

            boolean isSupported = mimeType != null && switch (mimeType) {
                case "image/jpeg", "image/heif", "image/heic", "image/png", "image/bmp" -> true;
                default -> mimeType.startsWith("image/") && (mimeType.contains("jpeg") || mimeType.contains("png") || mimeType.contains("heif") || mimeType.contains("bmp"));
            };
            String fileType1 = getContentResolver().getType(uri);

            if (!isSupported) {
                 TextInfoDialog dialog = new TextInfoDialog();
                String title = getString(R.string.unsupported_file_error_title);
                String message = getString(R.string.unsupported_file_error_message);
                dialog.title = title;
                dialog.body = message;
                dialog.showNow(getSupportFragmentManager(), "LIVE_DELIVERY_ERROR_TAG");
                return;
            }
            byte[] imageBytes = null;
            Bitmap bitmap = null;
            int type = AppUtilManager.resolveFileType(fileType1);

            // Type 9 is read fully into memory and decoded with decodeHeif. BitmapFactory is not
            // used for it.
            if (9 == type) {
                imageBytes = ImageHelper.getInstance().readAllBytes(uri, null);
                if (imageBytes != null && imageBytes.length > 0) {
                    bitmap = ImageHelper.getInstance().decodeHeif(imageBytes);
                }
            } else {
                try {
                    final BitmapFactory.Options options = new BitmapFactory.Options();
                    // The first pass only fills in the image size and returns no bitmap. A second
                    // stream is opened because the first one has been consumed.
                    options.inJustDecodeBounds = true;
                    InputStream metaStream = getContentResolver().openInputStream(uri);
                    BitmapFactory.decodeStream(metaStream, null, options);
                    metaStream.close();

                    options.inJustDecodeBounds = false;
                    InputStream dataStream = getContentResolver().openInputStream(uri);
                    Bitmap decoded = BitmapFactory.decodeStream(dataStream, null, options);
                    dataStream.close();
                    bitmap = decoded;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (bitmap != null) {
                int w = bitmap.getWidth();
                int h = bitmap.getHeight();

                // Compare the longer side against the width limit
                if (h > w) { int tmp = h; h = w; w = tmp; }

                // After the swap w is the longer side and h the shorter, so orientation does not
                // matter. For example, a 12000x16000 portrait becomes w=16000, h=12000 and is
                // rejected because 12000 exceeds 10848.
                if (w > 16288 || h > 10848) {
                    TextInfoDialog dialog = new TextInfoDialog();
                    String title = getString(R.string.import_resolution_warning_title);
                    String message = getString(R.string.import_resolution_warning_message);
                    dialog.title = title;
                    dialog.body = message;
                    dialog.showNow(getSupportFragmentManager(), "LIVE_DELIVERY_ERROR_TAG");
                    return;
                }
            }
            final String fileName= editFileTag;
            // Show loading state
            if (loadingDialog == null || !loadingDialog.isAdded() || !loadingDialog.isVisible()) {
                String msg = getString(R.string.auto_lut_wait_message);
                loadingDialog = new LoadingDialogFragment(msg);
                loadingDialog.showNow(getSupportFragmentManager(), "LIVE_DELIVERY_LOADING_TAG");
            }
            setToolbarVisibility(true);


            if (AnalyticsTracker.isTrackingEnabled()) {
                synchronized (ThreadLock.class) {
                }
                HashMap<String, String> map = StringUtils.createParamMap("ScreenName", "\u7de8\u96c6\u753b\u9762");
                String camName = exifInfo != null ? exifInfo.getModel() : "";
                map.put("CameraName", camName);
                AnalyticsTracker.trackAction("AutoLUTGeneratorOperation", map);
            }
            AppUtilManager.runOnIoMain(
                    getLifecycle(),

                    new BackgroundTask(fileName, bitmap, 2), new EditingCallbacks(this, 7));
        }
    }

    public final void initEditLuts() {
        // Two separate chains are built from the same editInfo. filterApplier is the one that
        // refresh and save update.
        filterApplier = new PhotoFilterChain(editInfo, null);
        editResult = new PhotoFilterChain(editInfo, null);
    }


    public final void resetCropState() {

        // The ratio "-1,-1" matches the -1 values written to cropProportion below. cropProportion
        // must already be allocated.
        editInfo.setEditRatio("-1,-1");
        editInfo.setEditCropFrame("");
        editInfo.setEditCropOffSet("");
        editInfo.setEditRotate(0);
        // Null crop arrays make saveEditState treat the image as uncropped, because it checks
        // cropMatrix for null.
        cropMatrix = null;
        cropFrameArray = null;
        cropProportion[0] = -1;
        cropProportion[1] = -1;

    }

    public final void refreshEditView(boolean applyLut) {
        try {
            // Calls within 50 ms of the last accepted call are ignored. For example, with an
            // accepted call at t=1000 a call at t=1030 returns, and t=1060 runs. Only accepted
            // calls move lastClickTime.
            if (Instant.now().toEpochMilli() - lastClickTime < 50) return;

            lastClickTime = Instant.now().toEpochMilli();
            // The page is captured now because the async callback runs later, when currentPage may
            // have changed.
            final int position = currentPage;
            if (galleryInfo.getFileType() == 3) {
                if (applyLut) {
                    applyLutFilter();
                }else{

                    previewView.setGlFilter(filterApplier.glFilterGroup);
                }
            }
            final ZoomImageView imageView = imageAdapter.findZoomImageAt(position);
            AppUtilManager.runOnIoWithLifecycle(getLifecycle(), new EditingBitmapTask(this, imageView, 0), new RefreshCallback(this, applyLut, imageView, position));
        } catch (Throwable t) {

            synchronized (ThreadLock.class) {
            }
        }
    }



    public final void generateMagicLut(String lutPath) {
        // This is cleared before any work, so auto LUT stays disabled even if generation fails
        // below.
        allowAutoLut = false;
        EditLutListBean magicLut = new EditLutListBean();
        magicLut.setLutId(-6666L);

        magicLut.setTempLutEstimate(true);
        magicLut.setCubeTitle("Magic LUT");

        // Index 1 of lutList is the slot for the magic LUT, id -6666. lutList must hold at least
        // two entries here, or get(1) throws before the try block.
        if (((EditLutListBean) lutList.get(1)).getLutId() == -6666) {
            magicLut.setLutIntensity(((EditLutListBean) lutList.get(1)).getLutIntensity());
        }
        magicLut.setLutSource("magicLut");
        if (LlcApplication.getContext().getEditLutListBeanTemp() != null) {
            magicLut.setPhotoStyle(LlcApplication.getContext().getEditLutListBeanTemp().getPhotoStyle());

        }
        try {
            AppUtilManager.readCubeLutFile(magicLut, lutPath);
            ImageHelper.getInstance().saveBitmap(ImageHelper.getInstance().getLutBitmapPath(magicLut.getLutId()), magicLut.getCubeBitmap(), Bitmap.CompressFormat.PNG);

            Bitmap originalBitmap = imageAdapter.getBitmap(0);
            Bitmap filteredBitmap;
            filteredBitmap = applyFilterGroup(originalBitmap, filterApplier.gpuFilterGroup);

            magicLut.setLutBitmap(filteredBitmap);

            // An existing magic LUT is replaced in place and keeps its intensity (copied above).
            // Otherwise the new one is inserted at index 1 and later entries shift down by one.
            if (((EditLutListBean) lutList.get(1)).getLutId() == -6666) {

                lutList.set(1, magicLut);
            } else {
                lutList.add(1, magicLut);
            }

        } catch (Exception e) {
            // A LUT file that failed to load or render is deleted, so it cannot be picked up
            // again.
            ImageHelper.getInstance().deleteFileSafely(new File(lutPath));
            e.getMessage();
            synchronized (ThreadLock.class) {
            }
            e.printStackTrace();
        }
    }

    public final void updateFrameForEdit(FrameEntity newFrame, long editId) {
        // With no new frame, the stored frame for editId, if any, is written back through
        // replaceAll as the only entry.
        if (newFrame == null) {
            FrameEntity existingFrame = delayedTask.getFrameByEditId(editId);
            if (existingFrame != null) {
                delayedTask.replaceAll(Collections.singletonList(existingFrame));
            }
        } else {
            // The lookup uses the frame's own edit id, not the editId argument. Reusing the found
            // frameId makes update hit the existing row instead of adding a second one.
            FrameEntity existingFrame = delayedTask.getFrameByEditId(newFrame.getEditId());
            if (existingFrame != null) {
                newFrame.setFrameId(existingFrame.getFrameId());
                newFrame.setIsMyFrame(0);
                delayedTask.update(newFrame);
            } else {
                // Frame id 0 is set before insert for a frame that has no stored row yet.
                newFrame.setFrameId(0);
                newFrame.setIsMyFrame(0);
                delayedTask.insert(newFrame);
            }
        }
    }

    public final void saveEditState() {
        // No state is saved for sample images.
        if (!AppUtilManager.hasSampleImage(galleryInfo.getFileKeyId())) {
            EditInfoEntity statusEditInfo = editRepository.editInfo;
            // The status is 0 when the edit equals the default edit and 1 otherwise.
            statusEditInfo.setEditStatus(AppUtilManager.isDefaultEdit(statusEditInfo) ? 0 : 1);
            EditInfoEntity currentEditInfo = editRepository.editInfo;
            // The magic LUT is persisted before the edit row is updated, so the stored row never
            // points to an unsaved LUT.
            if (currentEditInfo.getEditLutId() == -6666) {
                saveMagicLut(editSaver, currentEditInfo);
            }
            currentEditInfo.getEditLutId();
            synchronized (ThreadLock.class) {
            }
            editDao.update(currentEditInfo);
            updateFrameForEdit(frameEntity, originalEditInfo.getEditId());
            Bitmap lutBitmap = StringUtils.decodeBitmapFromPath(ImageHelper.getInstance().getLutBitmapPath(editInfo.getEditLutId()));
            // Lut id -99 refreshes from editInfo. Every other id loads its saved LUT bitmap and
            // applies it with the current intensity.
            if (editInfo.getEditLutId() == -99) {
                filterApplier.refreshLut(editInfo);
            } else {
                filterApplier.updateGpuLut(editInfo.getEditLutIntensity(), lutBitmap);
            }
            Bitmap bitmap=null;
            // A positive cut end means the item is trimmed. Its thumbnail is then taken from the
            // frame at the cut start instead of the displayed bitmap.
            if (editRepository.editInfo.getEditCutEnd() > 0L) {
                int width1 = imageAdapter.getBitmap(currentPage).getWidth();
                int height = imageAdapter.getBitmap(currentPage).getHeight();
                // The cut start is scaled by 1000 and clamped at zero before seeking. For example,
                // a start of 2500 becomes 2500000, and a negative start becomes 0.
                j_2 originalRequest = new j_2().h(Math.max(0L, editRepository.editInfo.getEditCutStart() * 1000L));
                j_2 originalRequest1 = originalRequest.l(width1, height);
                j_2 originalRequest2 = originalRequest1.g();

                Bitmap decodeBitmapWithRequest = ImageHelper.getInstance().loadBitmapWithRequest(galleryInfo.getFileType(), width1, height, editRepository.editInfo.getFilePath(), originalRequest2);
                bitmap = cropBitmap(galleryInfo, decodeBitmapWithRequest, editRepository.editInfo);
                ImageHelper.getInstance().saveJpeg(ImageHelper.getInstance().getThumbnailPath(galleryInfo.getFileEditId()), applyFilterGroup(bitmap, filterApplier.gpuFilterGroup));

            } else {

                if (cropMatrix != null && cropMatrix.length > 0) {
                    if (batchItemCurrentIndex > 0) {
                        bitmap = editRepository.getCropBitmap(galleryInfo.getFileKeyId());
                    } else {
                        bitmap = imageAdapter.findZoomImageAt(currentPage).getCurrentBitmap();
                    }

                }else{
                    bitmap=imageAdapter.getBitmap(currentPage);
                }

                // In this branch the thumbnail always comes from captureImageAt. The bitmap chosen
                // above only feeds the stored width and height.
                ImageHelper.getInstance().saveJpeg(ImageHelper.getInstance().getThumbnailPath(galleryInfo.getFileEditId()), captureImageAt(currentPage));

            }


            // bitmapWidth and bitmapHeight keep their previous values when no bitmap could be
            // obtained.
            if(bitmap!=null)
            {

                bitmapWidth=  bitmap.getWidth();
                bitmapHeight= bitmap.getHeight();
            }

        }

    }




    public final void saveEditForItem(int position) {
        // position only selects the item for the sample check. The data written is always
        // originalEditInfo.
        if (!AppUtilManager.hasSampleImage(((GalleryInfoEntity) galleryItems.get(position)).getFileKeyId())) {
            if (originalEditInfo.getEditLutId() == -6666) {
                saveMagicLut(editSaver, originalEditInfo);
            }
            originalEditInfo.getEditLutId();
            synchronized (ThreadLock.class) {
            }
            originalEditInfo.getEditId();
            synchronized (ThreadLock.class) {
            }
            editDao.update(originalEditInfo);

        }
    }

    public long lastClickTime = 0L;

    public final void hideBackIcons() {
        ((VideoCutBinding) binding).footerBar.seekBar.setIsShowBack(false);
        ((VideoCutBinding) binding).footerBar.recyclerView.setIsShowBack(false);
        ((VideoCutBinding) binding).footerBar.animationView.setIsShowBack(false);
        ((VideoCutBinding) binding).footerBar.actionButton.setIsShowBack(false);

    }
}
