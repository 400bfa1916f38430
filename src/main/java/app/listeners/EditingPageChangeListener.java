/*
 * Reacts to ViewPager2 page changes in the editing activity, working almost entirely on the
 * activity's shared fields. When a different page is selected, it first wraps up the page being
 * left: it works out whether its cut or frame changed, marks its edit status, queues its edit id
 * for export and starts background load and save tasks. It then points the activity at the new
 * page, reads its EXIF style name, styles the LUT button and may show a one-time tip, and starts a
 * load for the new position. When scrolling settles on a page not yet refreshed, it rebuilds
 * filters and LUTs, recomputes a frame template and refreshes the preview and repository. lastPage
 * keeps that refresh to once per page.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.Log;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.analytics.AppUtilManager;
import app.analytics.ImageHelper;
import app.analytics.PhotoFilterChain;
import app.analytics.PreferenceStore;
import app.analytics.TemplateLayoutHelper;
import app.analytics.ThreadLock;
import app.binding.LottieCardBinding;
import app.binding.MainContentBinding;
import app.binding.VideoCutBinding;
import app.core.ActivityRunnable;
import app.core.CallbackHandler;
import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.bean.Template1ImageAndBarSetting;
import com.zennolor.jp.lumixlab.controller.activity.EditingActivity;
import com.zennolor.jp.lumixlab.database.entity.EditInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.FrameEntity;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;
import com.zennolor.jp.lumixlab.widget.PreviewHelpDialog;
import com.zennolor.jp.lumixlab.widget.ZoomImageView;
import app.util.StringUtils;
import androidx.viewpager2.widget.ViewPager2;
import util.ByteConverter;

import java.util.Objects;

public final class EditingPageChangeListener extends ViewPager2.OnPageChangeCallback {

    public final EditingActivity activity;
    /**
     * Page for which the idle-time refresh last ran; it starts at the activity's current page, so
     * no refresh happens until the page really changes.
     */
    public int lastPage;

    public EditingPageChangeListener(EditingActivity act) {
        this.activity = act;
        this.lastPage = act.currentPage;
    }

    @Override
    public void onPageSelected(int position) {
        // Read before currentPage is overwritten further down, so it still names the page being
        // left. The guard skips all leave-page work on reselecting the same page, or when the old
        // index is no longer inside galleryItems.
        int oldPos = activity.currentPage;
        if (oldPos != position && oldPos < activity.galleryItems.size()) {
            // Snapshot of the leaving page's edit info, which the comparisons and the background
            // tasks below use.
            activity.originalEditInfo = activity.editRepository.editInfo;

            // Stays true unless a batch item index is active; in that case the old page's bitmap
            // is reloaded here and the save task is told so.
            boolean loadingLast = true;
            if (activity.batchItemCurrentIndex > 0) {
                activity.loadBitmapForPage(activity.currentPage);
                loadingLast = false;
            }
            activity.gpuRenderer = activity.filterApplier;
            activity.initEditLuts();
            Integer.toHexString(activity.originalEditInfo.hashCode());
            activity.originalEditInfo.getEditCropOffSet();
            activity.originalEditInfo.getEditCropFrame();
            activity.originalEditInfo.getEditCropBean();
            synchronized (ThreadLock.class) {}
            new Thread(new ActivityRunnable(this, 17)).start();
            // The cut counts as changed when the stored cut edit info differs from the snapshot.
            boolean cutChanged = !AppUtilManager.isEditEqual(activity.cutEditInfo, activity.originalEditInfo);
            if (cutChanged) {
                activity.originalEditInfo.getEditId();
                synchronized (ThreadLock.class) {}
                String editIdStr = String.valueOf(activity.originalEditInfo.getEditId());
                // editIdList holds ids as strings and stops duplicates, so each edit id adds its
                // file rating to exportQueue at most once from here.
                if (!activity.editIdList.contains(editIdStr)) {
                    activity.editIdList.add(editIdStr);
                    int rating = activity.galleryInfo.getFileRating();
                    activity.exportQueue.add(rating);
                }
            }
            // Status is 1 when the edit is not the default or a frame is set, else 0; for example,
            // a default edit with no frame gives 0.
            int editStatus = !AppUtilManager.isDefaultEdit(activity.originalEditInfo) ? 1 : 0;
            if (activity.frameEntity != null) editStatus = 1;
            activity.originalEditInfo.setEditStatus(editStatus);
            // Keeps the old index for the background tasks, which run after currentPage has moved
            // to the new position.
            int savedPos = activity.currentPage;
            boolean frameChanged = !Objects.equals(activity.frameEntity, activity.pendingFrame);
            // The mode 0 load task runs only if the cut or frame changed, while the save task
            // always runs and receives both flags.
            if (cutChanged || frameChanged) {
                AppUtilManager.runOnIoWithLifecycle(activity.getLifecycle(),
                        new EditingLoadTask(this, savedPos, 0),
                        new ByteConverter(21));
            }
            AppUtilManager.runOnIoWithLifecycle(activity.getLifecycle(),
                    new EditingSaveCallable(this, cutChanged, frameChanged, savedPos, loadingLast),
                    new ByteConverter(21));

            // entity is the newly selected item, while currentPage still refers to the old one.
            GalleryInfoEntity entity = activity.galleryItems.get(position);
            if (activity.selectedTool != null || activity.isLocked) {
                long keyId = entity.getFileKeyId();
                boolean exists = activity.isEditable(entity.getFilePath(), keyId);
                boolean isImage = entity.getFileType() == 0;
                // Panels are restored only for an editable item whose type is not 0 while no
                // redraw is pending; otherwise editors and overlays are hidden and the crop view
                // is turned off on the old page's zoom view.
                if (exists && !isImage && !activity.hasPendingRedraw) {
                    activity.hidePlaceholderPanel();
                    if (activity.selectedTool != null) {
                        ((VideoCutBinding)activity.binding).bottomBar.setVisibility(View.VISIBLE);
                        // Tools with id 4 or 10 stay as they are; any other selected tool is
                        // applied again.
                        if (activity.selectedTool.getId() != 4 && activity.selectedTool.getId() != 10) {
                            activity.onToolSelected(activity.selectedTool);
                        }
                    } else {
                        // With no tool selected, file type 1 shows the bottom panel, type 2 the
                        // bottom bar, and other types neither.
                        if (activity.fileType != 1) {
                            if (activity.fileType == 2) {
                                activity.showBottomBar();
                            }
                        } else {
                            activity.showBottomPanel();
                        }
                    }
                    // This checks the activity's fileType field, not the new entity's type.
                    if (activity.fileType == 0) {
                        if (activity.isLocked) {
                            ((VideoCutBinding)activity.binding).recyclerView.setVisibility(View.GONE);
                            ((VideoCutBinding)activity.binding).seekBar.setVisibility(View.VISIBLE);
                            ((VideoCutBinding)activity.binding).subtitleText.setVisibility(View.VISIBLE);
                            ((VideoCutBinding)activity.binding).titleText.setVisibility(View.VISIBLE);
                        } else {
                            ((VideoCutBinding)activity.binding).recyclerView.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    activity.hideEditorViews();
                    activity.hideAllOverlays();
                    ZoomImageView zivImage = activity.imageAdapter.findZoomImageAt(activity.currentPage);
                    if (zivImage != null) {
                        zivImage.setShowCropView(false);
                    }
                }
            }
            // While the range panel is open, the tool state is reset for tool 4, for tool 9 unless
            // the new item is type 3, or when a LUT is chosen but the new item's edit info has no
            // LUT while the lower panel is showing.
            if (((VideoCutBinding)activity.binding).rangePanel.getVisibility() == View.VISIBLE) {
                if (activity.selectedTool != null) {
                    if (activity.selectedTool.getId() == 9) {
                        if (entity.getFileType() != 3) {
                            activity.resetToolState();
                        }
                    } else if (activity.selectedTool.getId() == 4) {
                        activity.resetToolState();
                    }
                }
                if (activity.selectedLutIndex > 0) {
                    EditInfoEntity info2 = (EditInfoEntity) StringUtils.getEditInfoFor(entity, activity.editInfoMap);
                    if (info2 != null && info2.getEditLutId() <= 0 &&
                            ((VideoCutBinding)activity.binding).lowerPanel.getVisibility() == View.VISIBLE) {
                        activity.resetToolState();
                    }
                }
            }
        }
        // From here on the code runs for every selection, including reselecting the same page, and
        // switches the activity to the new position.
        activity.currentPage = position;
        activity.batchItemCurrentIndex = 0;
        activity.renderStates.setCurrentIndex(position);
        activity.editRepository.resetState();

        activity.galleryInfo = activity.galleryItems.get(position);
        // hasFile is true only for type 3 items and later enables the frame template path.
        activity.hasFile = activity.galleryInfo.getFileType() == 3;
        boolean showBottom = activity.updateVisibilityForFile();
        if (showBottom) {
            activity.updateToolsForFileType();
        }
        activity.updateBottomVisibility(activity.hasFile, showBottom);

        // Cleared first so a file without a readable style does not keep the previous page's name.
        activity.editFileTag = "";
        activity.sourceName = "";
        activity.exifInfo = ImageHelper.getInstance()
                .readExifByType(activity.galleryInfo.getFileCreateTime(),
                        activity.galleryInfo.getFileType(),
                        activity.galleryInfo.getFilePath());
        // Type 9 takes the style from the EXIF read above; other types take it from photoStyle and
        // modelOriginal on the application context, and only when exportExifInfo returns true.
        if (activity.galleryInfo.getFileType() == 9) {
            if (activity.exifInfo != null) {
                activity.editFileTag = AppUtilManager.photoStyleCodeToName(
                        activity.exifInfo.getPhotoStyle(), activity.exifInfo.getModel());
                activity.sourceName = new String(activity.editFileTag);
            }
        } else {
            String filePath = activity.galleryInfo.getFilePath();
            if (AppUtilManager.exportExifInfo(activity.galleryInfo.getFileType(), filePath)) {
                activity.editFileTag = AppUtilManager.photoStyleCodeToName(
                        LlcApplication.getContext().photoStyle,
                        LlcApplication.getContext().modelOriginal);
                activity.sourceName = new String(activity.editFileTag);
            }
        }
        // Statuses "hasLut1/2" and "notLUT" get the drawable background; any other status clears
        // the background and may trigger the first-start tip.
        String lutStatus = activity.checkLutStatus(activity.exifInfo, activity.sourceName);
        if ("hasLut1/2".equals(lutStatus) || "notLUT".equals(lutStatus)) {
            ((VideoCutBinding)activity.binding).actionButton.setBackground(activity.getDrawable(2131230895));
            ((VideoCutBinding)activity.binding).actionButton.setTextColor(activity.getColor(2131099714));
        } else {
            ((VideoCutBinding)activity.binding).actionButton.setBackgroundColor(0);
            ((VideoCutBinding)activity.binding).actionButton.setTextColor(activity.getColor(2131099822));
            // The tip appears only while this preference string is empty.
            boolean notShown = TextUtils.isEmpty(PreferenceStore.getInstance().getString("DEVICE_SHOW_MAGIC_LUT_FIRST_START_TIP"));
            if (notShown) {
                View anchor = ((VideoCutBinding)activity.binding).actionButton;
                PreviewHelpDialog tipPopup = new PreviewHelpDialog(activity);
                int[] location = new int[2];
                anchor.getLocationOnScreen(location);
                int defaultMargin = activity.getResources().getDimensionPixelSize(2131165371);
                // Type 3 items use a separate dimension for the popup's bottom margin.
                int bottomMargin = activity.galleryInfo.getFileType() == 3
                        ? activity.getResources().getDimensionPixelSize(2131165423)
                        : defaultMargin;
                LottieCardBinding popupBinding = (LottieCardBinding) tipPopup.binding;
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) popupBinding.relativeLayout.getLayoutParams();
                layoutParams.bottomMargin = bottomMargin;
                ConstraintLayout contentLayout = popupBinding.relativeLayout;
                contentLayout.setLayoutParams(layoutParams);
                contentLayout.requestLayout();
                // Both measure specs use mode 0, which is UNSPECIFIED, so the content reports its
                // natural height. The popup is then shown at the anchor's x with y 0 and gravity
                // 0.
                tipPopup.getContentView()
                        .measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
                int popupHeight = tipPopup.getContentView().getMeasuredHeight();
                Math.max(0, location[1] - popupHeight);
                tipPopup.showAtLocation(anchor, 0, location[0], 0);
                PreferenceStore.getInstance().putValue("isShow", "DEVICE_SHOW_MAGIC_LUT_FIRST_START_TIP");
            }
        }
        // The mode 1 load for the new position reports to a CallbackHandler bound to that same
        // position.
        AppUtilManager.runOnIoWithLifecycle(activity.getLifecycle(),
                new EditingLoadTask(this, position, 1),
                new CallbackHandler(this, position));
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {}

    @Override
    public void onPageScrollStateChanged(int state) {
        // State 0 is SCROLL_STATE_IDLE, so this work waits until the pager has settled.
        if (state == 0) {
            Log.i("EditingActivity", "onPageScrollStateChanged: onPageScrollStateChanged viewPagerCurrentIndex = " + activity.currentPage + ", lastViewPagerIndex = " + this.lastPage);
            int viewPagerCurrentIndex = activity.currentPage;
            // Comparing with lastPage stops a repeat refresh when the pager goes idle again on the
            // same page.
            if (viewPagerCurrentIndex != this.lastPage) {
                // Both filter chains are rebuilt from the current and cached edit info before the
                // LUTs are reloaded and applied.
                activity.filterApplier = new PhotoFilterChain(activity.editInfo, null);
                activity.editResult = new PhotoFilterChain(activity.cachedEditInfo, null);
                activity.lutList.clear();
                activity.lutList.addAll(activity.loadLutBeans());
                if (activity.curveToolList != null && !activity.curveToolList.isEmpty()) {
                    activity.applyEditState();
                }
                activity.applyLutFilter();
                // The frame template is rebuilt only when a frame is set and the item is type 3.
                if (activity.frameEntity != null && activity.hasFile) {
                    float density = activity.getResources().getDisplayMetrics().density;
                    Bitmap bitmap = null;
                    int width = ((VideoCutBinding)activity.binding).viewPager.getMeasuredWidth();
                    int height = ((VideoCutBinding)activity.binding).viewPager.getMeasuredHeight();
                    float crop = activity.getResources().getDimension(2131165818);
                    float margin = activity.getResources().getDimension(2131165357);
                    // hasFile is always true inside this branch, so all three dimensions are
                    // subtracted; for example, height 2000 with 100, 50 and 150 leaves 1700.
                    int availableHeight = height - Math.round(activity.hasFile ? crop + margin + activity.getResources().getDimension(2131165723) : crop + margin);

                    ZoomImageView previewView = activity.imageAdapter.findZoomImageAt(activity.currentPage);
                    Bitmap originalBitmap = previewView.getCurrentBitmap();
                    Size imageSize = new Size(originalBitmap.getWidth(), originalBitmap.getHeight());
                    imageSize.toString();
                    synchronized (ThreadLock.class) {}
                    // A side dimension is removed twice; for example, width 1080 with 24 leaves
                    // 1032.
                    int availableWidth = width - Math.round(activity.getResources().getDimension(2131165398) * 2.0f);
                    activity.templateSetting = TemplateLayoutHelper.computeLayout(imageSize, activity.frameEntity, density, availableWidth, availableHeight);
                    MainContentBinding templateBinding = MainContentBinding.inflate(LayoutInflater.from(activity.context));
                    activity.currentBinding = templateBinding;
                    // The flag makes the next EditingBitmapConsumer callback for this file keep
                    // the binding and setting stored just above.
                    activity.isLocked2 = true;
                    FrameEntity frame = activity.frameEntity;
                    Template1ImageAndBarSetting setting = activity.templateSetting;
                    originalBitmap.getWidth();
                    originalBitmap.getHeight();
                    Objects.toString(frame);
                    synchronized (ThreadLock.class) {}

                    if (frame != null) {
                        int frameWidth = setting.getWidthFrameLayout();
                        int frameHeight = setting.getHeightFrameLayout();
                        synchronized (ThreadLock.class) {}
                        // The bitmap is sized to the computed frame layout, and the template view,
                        // laid out with the current image, is drawn into it.
                        bitmap = Bitmap.createBitmap(frameWidth, frameHeight, Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        TemplateLayoutHelper.applyViewLayout(templateBinding, frame, setting, originalBitmap, true, activity);
                        templateBinding.rootLayout.draw(canvas);
                    }
                    if (bitmap != null) {
                        bitmap.getWidth();
                        bitmap.getHeight();
                    }
                    activity.templateSetting.getWidthFrameLayout();
                    activity.templateSetting.getHeightFrameLayout();
                    synchronized (ThreadLock.class) {}
                }
                // The preview transform is reset before the flip-end handling and recentering, so
                // no earlier pan or zoom carries over.
                activity.previewView.resetTransform();
                activity.onFlipEnd(activity.currentPage);
                activity.previewView.setAnimationMatrix(activity.previewView.videoMatrix);
                activity.previewView.centerContent();
                EditInfoEntity logEntry = activity.editInfo;
                logEntry.getEditLutId();
                logEntry.getEditId();
                synchronized (ThreadLock.class) {}
                activity.requestZoomRedraw();
                activity.updateStatusBar();
                activity.editRepository.refresh();
                activity.updateSaveVisibility();
                int w = ((VideoCutBinding)activity.binding).viewPager.getMeasuredWidth();
                int h = ((VideoCutBinding)activity.binding).viewPager.getMeasuredHeight();
                // The repository is refreshed with the pager's measured size and the adapter's
                // bitmaps.
                activity.editRepository.refresh(w, h, activity.imageAdapter.bitmaps);
                lastPage = activity.currentPage;
            }
            // Boolean.TRUE.equals treats a missing or null entry as false.
            boolean isLocked2 = Boolean.TRUE.equals(activity.toolStates.get(activity.galleryInfo.getFileKeyId()));
            long fileKeyId = activity.galleryInfo.getFileKeyId();
            boolean isLockedHere2 = activity.isEditable(activity.galleryInfo.getFilePath(), fileKeyId);
            // Reload the page when the stored tool state agrees with its editability
            if (!isLocked2 && !isLockedHere2 || isLocked2 && isLockedHere2) {
                ZoomImageView zivImage = activity.imageAdapter.findZoomImageAt(activity.currentPage);
                activity.applyZoomState(zivImage);
                // The image is reset after the zoom state is applied, and the render state is
                // cleared before the thumbnail loads.
                zivImage.resetImage();
                activity.renderStates.reset(activity.currentPage);
                activity.loadThumbnailPreview(zivImage, activity.galleryInfo, activity.currentPage);
            }
        }
    }
}
