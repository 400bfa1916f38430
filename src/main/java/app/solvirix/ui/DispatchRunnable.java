/*
 * Runs one of 29 small, unrelated jobs on the thread that calls run(), with kind picking the job,
 * target the object it acts on and payload its input. run() casts target and payload to the types
 * that kind expects, so a caller that pairs a kind with the wrong objects gets a
 * ClassCastException. The jobs include exporting and sharing gallery items, rebinding widget
 * observers, a Room name update, GL pixel readback, executor chaining, provider and future
 * completion, and merging player updates; any kind outside 0 to 28 takes the player path. Kinds 2
 * and 6 block or assert off the main thread, while others touch views, so the right thread depends
 * on kind.
 */
package app.solvirix.ui;

import androidx.room.SharedSQLiteStatement;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.lifecycle.MutableLiveData;
import androidx.profileinstaller.ProfileInstallerInitializer;

import aepapp.AepActivityHolder;
import app.aep.AepMessage;
import aepmessaging.MessageWebViewClient;
import logging.AepLogger;
import aepservices.ServiceProvider;
import aepservices.ServiceRegistry;
import app.analytics.AppUtilManager;
import app.analytics.ImageUtils;
import app.analytics.EntityMatchPredicate;
import app.analytics.GalleryItemMapper;
import app.analytics.ImageHelper;
import app.analytics.PhotoFilterChain;
import app.analytics.TemplateFrameState;
import app.analytics.ThreadLock;
import bandwidth.NetworkTypeListener;
import app.binding.MainScreenBinding2;
import app.callback.AutoTransferObserver;
import app.util.StringUtils;
import components.DeferredProvider;
import components.LazyProviderSet;
import concurrent.PriorityThreadFactory;
import concurrent.ResolvableTask;
import concurrent.TaskListener;
import app.editinfo.LutInfoDao;
import futures.AbstractTaskFuture;
import app.gallery2.FileCheckBatch;
import app.gallery2.SaveImageTask;
import app.gallery2.SaveVideoTask;
import androidx.core.os.HandlerCompat;
import injection.ProviderHandler;
import injection.ValueProvider;
import media.MediaPeriodKey;
import media.MediaTimeline;
import media.TimelinePeriod;
import motion.ViewTransitionSpec;
import persistence.MultiInstanceClient;
import persistence.ObserverWrapper;
import persistence.RemoteTableObserver;
import androidx.room.RoomDatabase;
import persistence.TableChangeTracker;
import persistence.TableObserver;
import persistence.TransactionExecutor;
import player.MediaSourceSnapshot;
import player.PlaybackEngine;
import player.PlaybackInfoUpdate;
import player.PlaybackState;
import player.PlaylistTimeline;
import filter.FilterPipeline;
import androidx.core.content.ContextCompat;
import androidx.sqlite.db.SupportSQLiteStatement;
import strictmode.PolicyViolation;
import tasks.ContextTask;
import tasks.SequentialExecutor;
import com.google.common.base.Preconditions;
import util.NetworkTypeMonitor;

import com.daasuu.gpuv.egl.filter.GlFilter;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.client.googleapis.json.GoogleJsonError;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.bean.CommunityGenresBean;
import com.zennolor.jp.lumixlab.bean.EditCropBean;
import com.zennolor.jp.lumixlab.bean.EditCutBean;
import com.zennolor.jp.lumixlab.bean.Template1ImageAndBarSetting;
import com.zennolor.jp.lumixlab.controller.fragment.FirmwareUpdateDetailFragment;
import com.zennolor.jp.lumixlab.controller.fragment.GalleryFragment;
import com.zennolor.jp.lumixlab.controller.fragment.LiveDeliverySettingFragment;
import com.zennolor.jp.lumixlab.controller.fragment.LutFragment;
import com.zennolor.jp.lumixlab.database.AppDatabase;
import com.zennolor.jp.lumixlab.database.entity.EditInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.FrameEntity;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.LutInfoEntity;
import com.zennolor.jp.lumixlab.widget.AutoRotateImageView;
import com.zennolor.jp.lumixlab.widget.AutoSelectSwitchImageView;
import com.zennolor.jp.lumixlab.widget.CameraPreviewRenderer;
import com.zennolor.jp.lumixlab.widget.CropGlSurfaceView;
import com.zennolor.jp.lumixlab.widget.GlFilterGroup;
import com.zennolor.jp.lumixlab.widget.GlLUTFilter;
import com.zennolor.jp.lumixlab.widget.ToneCurveView;
import com.zennolor.jp.lumixlab.widget.VideoCutFramePreviewView;
import com.zennolor.jp.lumixlab.widget.VideoCutSelectView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;
import io.reactivex.rxjava3.core.Single;

/** Runnable that performs one of several small tasks, selected by {@code kind}, on a target and a payload. */
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the job in run(): 0 to 28 pick a case, and every other value, negative ones
     * included, runs the playback-info merge in the default branch.
     */
    public final int kind;
    /**
     * Object the job acts on; its expected type changes with kind, and for kinds 15 and 22 the
     * Runnable and executor sit in opposite fields.
     */
    public final Object target;
    /**
     * Input handed to the job, such as a bean, a file list, a bitmap or a Runnable; several kinds
     * accept null here and treat it as "nothing" or "clear".
     */
    public final Object payload;

    /**
     * Stores the three values without checks, so a mismatch between kind and the object types
     * surfaces only when run() casts them.
     */
    public DispatchRunnable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void run() {
        // Each case ends with return or a throw, so no kind falls through into the next one.
        switch (this.kind) {
            // Fills the community screen's two lists from the genre bean; each section is made
            // visible only when its list is non-empty, and an empty or null list leaves that
            // section's visibility as it was.
            case 0: {
                CommunityFragment communityFragment = (CommunityFragment)this.target;
                // getClass() serves only as a null check here and throws NullPointerException when
                // target is null.
                communityFragment.getClass();
                CommunityGenresBean communityGenresBean = (CommunityGenresBean)this.payload;
                List<CommunityGenresBean.GenreBean> pickup = communityGenresBean.getGenres("movie");
                if (pickup != null && !pickup.isEmpty()) {
                    communityFragment.pickupAdapter.setGenres(pickup);
                    ((MainScreenBinding2)communityFragment.binding).captionText.setVisibility(0);
                    ((MainScreenBinding2)communityFragment.binding).listRecyclerView.setVisibility(0);
                }
                List<CommunityGenresBean.GenreBean> newLuts = communityGenresBean.getGenres("still");
                if (newLuts != null && !newLuts.isEmpty()) {
                    communityFragment.newLutsAdapter.setGenres(newLuts);
                    ((MainScreenBinding2)communityFragment.binding).descriptionText.setVisibility(0);
                    ((MainScreenBinding2)communityFragment.binding).thirdRecyclerView.setVisibility(0);
                }
                return;
            }
            // Shows a message dialog after a firmware detail update, with payload used both as its
            // label and as its fragment tag.
            case 1: {
                FirmwareUpdateDetailFragment fragment = (FirmwareUpdateDetailFragment)this.target;
                fragment.setLoadingVisible(false);
                fragment.updateStateView("UPDATE_DEVICE_DETAIL");
                // One dialog instance is kept on the fragment and reused; when it is already added
                // the method returns before relabelling, so showNow is never called on a dialog
                // that is already shown.
                if (fragment.messageDialog == null) {
                    fragment.messageDialog = new SimpleMessageFragment();
                } else if (fragment.messageDialog.isAdded()) {
                    return;
                }
                fragment.messageDialog.label = (String)this.payload;
                fragment.messageDialog.showNow(fragment.getChildFragmentManager(), (String)this.payload);
                return;
            }
            // Exports the selected gallery items into the directory given by payload, copying,
            // re-encoding or transcoding each one, while batch keeps count of finished items in
            // the shared savedPaths list.
            case 2: {
                GalleryFragment fragment = (GalleryFragment)this.target;
                FileCheckBatch batch = fragment.presenter;
                List items = fragment.selectedItems;
                String path = ((File)this.payload).getPath();
                ArrayList savedPaths = new ArrayList<>();
                // The batch learns the total up front; every path below that ends an item reports
                // through collectExistingFiles or a save task.
                batch.pendingCount = items.size();
                // The selected items are mapped to ids, and all of their edit records are fetched
                // in a single query; each item is then matched against this in-memory list.
                List editIds = (List)items.stream().map(new GalleryItemMapper(26)).collect(Collectors.toList());
                // The DAO returns a Single that is subscribed and then waited on. This branch
                // blocks its thread until the query finishes, so it must not run on the main
                // thread.
                Single query = AppDatabase.getInstance(LlcApplication.getContext()).editInfoDao().findByEditIds(editIds);
                Collection editInfos = (List)query.blockingGet();
                // Every item ends in exactly one report, made by collectExistingFiles here, by
                // SaveVideoTask or by SaveImageTask, so that batch.pendingCount can count down to
                // zero.
                for (GalleryInfoEntity entity : (List<GalleryInfoEntity>)items) {
                    if (entity == null) {
                        batch.collectExistingFiles(savedPaths, fragment);
                        continue;
                    }
                    // Takes the first edit record that the predicate matches to this entity, or
                    // null, in which case the item is only counted further down.
                    EditInfoEntity editInfo = (EditInfoEntity)editInfos.stream().filter(new EntityMatchPredicate(5, entity)).findFirst().orElse(null);
                    if (editInfo != null) {
                        String targetPath = StringUtils.joinWith(path, "/").append(entity.getFileName()).toString();
                        FrameEntity frame = AppDatabase.getInstance(LlcApplication.getContext()).frameDao().getFrameByEditId(entity.getFileEditId());
                        // An unedited item (status 0) with no frame is copied byte for byte; its
                        // path joins savedPaths only if the copy succeeds, but the item is counted
                        // either way.
                        if (editInfo.getEditStatus() == 0 && frame == null) {
                            if (ImageHelper.getInstance().copyFile(entity.getFilePath(), targetPath)) {
                                savedPaths.add(targetPath);
                            }
                            batch.collectExistingFiles(savedPaths, fragment);
                            continue;
                        }
                        // LUT image for the record's LUT id, used later to set the LUT intensity
                        // on the video filter.
                        Bitmap lutBitmap = StringUtils.loadBitmap(ImageHelper.getInstance().getLutBitmapPath(editInfo.getEditLutId()));
                        // Type 3 is the branch that transcodes video; every other file type goes
                        // to the still-image branch further down.
                        if (3 == entity.getFileType()) {
                            EditInfoEntity appliedEdit;
                            // Only edit status 1 passes the edits on; any other status renders and
                            // transcodes the item as if it had no edits.
                            if (1 == editInfo.getEditStatus()) {
                                appliedEdit = editInfo;
                            } else {
                                appliedEdit = null;
                            }
                            Bitmap thumbnail = ImageHelper.getInstance().renderEditedBitmap(appliedEdit, entity.getFilePath(), entity.getFileType());
                            PhotoFilterChain videoFilter;
                            int[] outputSize;
                            if (appliedEdit != null) {
                                Bitmap editLutBitmap = StringUtils.loadBitmap(ImageHelper.getInstance().getLutBitmapPath(appliedEdit.getEditLutId()));
                                PhotoFilterChain filterChain = new PhotoFilterChain(appliedEdit, editLutBitmap);
                                FilterPipeline renderer = new FilterPipeline(LlcApplication.getContext());
                                // The frame state is built from a thumbnail that already has the
                                // GPU filters applied, so the frame's bar and text are laid out
                                // over the edited look.
                                TemplateFrameState frameState = fragment.createFrameState(entity,
                                        ImageHelper.getInstance().applyFilterGroup(thumbnail, renderer, filterChain.gpuFilterGroup));
                                // The video filter starts without a LUT image and gets one through
                                // updateLutIntensity, which combines the record's intensity with
                                // lutBitmap.
                                videoFilter = new PhotoFilterChain(appliedEdit, null);
                                videoFilter.updateLutIntensity(appliedEdit.getEditLutIntensity(), lutBitmap, appliedEdit);
                                Template1ImageAndBarSetting setting = frameState.barSetting;
                                // Without a bar setting outputSize stays null and no frame is
                                // added; with a setting but no frame entity, outputSize is
                                // computed but no frame is drawn.
                                if (setting != null) {
                                    EditCropBean cropBean = (EditCropBean)new com.google.gson.Gson()
                                            .fromJson(appliedEdit.getEditCropBean(), EditCropBean.class);
                                    int frameWidth;
                                    int frameHeight;
                                    // Scales the crop (or full resolution) from display to layout
                                    // units; for example, a crop width of 3000, a display width of
                                    // 1000 and a layout width of 1200 give (float)3000/1000*1200 =
                                    // 3600. The float cast keeps the division from truncating.
                                    if (cropBean != null && cropBean.getCropWidth() > 0 && cropBean.getCropHeight() > 0) {
                                        frameWidth = Math.round((float)cropBean.getCropWidth() / setting.getWidthImgDisplay()
                                                * setting.getWidthFrameLayout());
                                        frameHeight = Math.round((float)cropBean.getCropHeight() / setting.getHeightImgDisplay()
                                                * setting.getHeightFrameLayout());
                                    } else {
                                        int[] resolution = AppUtilManager.getResolutionSize(entity);
                                        frameWidth = Math.round((float)resolution[0] / setting.getWidthImgDisplay()
                                                * setting.getWidthFrameLayout());
                                        frameHeight = Math.round((float)resolution[1] / setting.getHeightImgDisplay()
                                                * setting.getHeightFrameLayout());
                                    }
                                    int[] frameSize = {frameWidth, frameHeight};
                                    outputSize = ImageUtils.computeScaledSize(frameSize[0], frameSize[1]);
                                    FrameEntity frameEntity = frameState.frameEntity;
                                    Template1ImageAndBarSetting barSetting = frameState.barSetting;
                                    Bitmap frameBitmap = frameState.thumbnail;
                                    if (frameEntity != null) {
                                        Bitmap barBitmap;
                                        Bitmap textBitmap;
                                        // A bar at Y 0 sits at the top, so the one-row text strip
                                        // is cut from the bottom of the frame bitmap; otherwise
                                        // the text is cut from the top and the bar from Y_Bar
                                        // down. A text height of 0 means no text strip.
                                        if (barSetting.getY_Bar() == 0) {
                                            barBitmap = Bitmap.createBitmap(frameBitmap, 0, 0, frameBitmap.getWidth(),
                                                    barSetting.getHeightBar());
                                            if (barSetting.getHeightOneRowText() > 0) {
                                                textBitmap = Bitmap.createBitmap(frameBitmap, 0,
                                                        frameBitmap.getHeight() - barSetting.getHeightOneRowText(), frameBitmap.getWidth(),
                                                        barSetting.getHeightOneRowText());
                                            } else {
                                                textBitmap = null;
                                            }
                                        } else {
                                            if (barSetting.getHeightOneRowText() > 0) {
                                                textBitmap = Bitmap.createBitmap(frameBitmap, 0, 0, frameBitmap.getWidth(),
                                                        barSetting.getHeightOneRowText());
                                            } else {
                                                textBitmap = null;
                                            }
                                            barBitmap = Bitmap.createBitmap(frameBitmap, 0, barSetting.getY_Bar(), frameBitmap.getWidth(),
                                                    barSetting.getHeightBar());
                                        }
                                        int outWidth = outputSize[0];
                                        int outHeight = outputSize[1];
                                        float longSide;
                                        int layoutSide;
                                        // Scale comes from the longer output side against the
                                        // matching layout side; a square output uses the height.
                                        // For example, an output of 1920x1080 against a layout
                                        // width of 1200 gives a scale of 1.6.
                                        if (outWidth > outHeight) {
                                            longSide = outWidth;
                                            layoutSide = barSetting.getWidthFrameLayout();
                                        } else {
                                            longSide = outHeight;
                                            layoutSide = barSetting.getHeightFrameLayout();
                                        }
                                        // Order is left, right, top, bottom, with left and right
                                        // both equal to the image's X offset. For example, a
                                        // layout height of 800, an image Y of 50 and an image
                                        // height of 675 leave 75 below the image, and at scale 1.6
                                        // the bottom margin is 120.
                                        Float[] margins = new Float[4];
                                        float scale = longSide / layoutSide;
                                        margins[1] = margins[0] = barSetting.getX_ImgDisplay() * scale;
                                        margins[2] = barSetting.getY_ImgDisplay() * scale;
                                        margins[3] = (barSetting.getHeightFrameLayout() - barSetting.getY_ImgDisplay()
                                                - barSetting.getHeightImgDisplay()) * scale;
                                        // Frame position 0 places the frame at the top; any other
                                        // value places it at the bottom.
                                        boolean frameAtTop = frameEntity.getFramePosition() == 0;
                                        int frameColor = frameEntity.getFrameColor();
                                        int[] layoutSize = {barSetting.getWidthFrameLayout(), barSetting.getHeightFrameLayout()};
                                        // The bar and the optional text strip are both resized to
                                        // the bar width scaled into output pixels, so that they
                                        // line up in the composed video.
                                        int barWidth = Math.round(barSetting.getWidthBar() * scale);
                                        Bitmap scaledBar = ImageUtils.resizeBitmap(barBitmap, barWidth);
                                        if (textBitmap != null) {
                                            textBitmap = ImageUtils.resizeBitmap(textBitmap, barWidth);
                                        }
                                        int[] resolution = AppUtilManager.getResolutionSize(entity);
                                        // Blur brightness and density both equal to -1 choose the
                                        // flat frame filled with frameColor; any other pair
                                        // chooses the blurred frame, which takes no colour.
                                        if (frameEntity.getBlurBrightness() == -1 && frameEntity.getBlurDensity() == -1) {
                                            videoFilter.applyFrameNoBlur(resolution, scaledBar, textBitmap, margins, frameColor, frameAtTop, layoutSize);
                                        } else {
                                            videoFilter.applyFrameBlur(resolution, scaledBar, textBitmap, margins, frameAtTop, layoutSize,
                                                    frameEntity.getBlurBrightness(), frameEntity.getBlurDensity());
                                        }
                                    }
                                } else {
                                    outputSize = null;
                                }
                            } else {
                                videoFilter = null;
                                outputSize = null;
                            }
                            // When the item has no edits, the group is null and outputSize stays
                            // null. The transcode reports through SaveVideoTask, so this item is
                            // counted there and not in the loop.
                            GlFilterGroup group = videoFilter != null ? videoFilter.glFilterGroup : null;
                            ImageHelper.getInstance().transcodeVideo(targetPath, entity.getFilePath(), group, editInfo, outputSize,
                                    new SaveVideoTask(batch, targetPath, entity, savedPaths, fragment));
                        } else {
                            // Same status rule as for video: any edit status other than 1 clears
                            // editInfo, so both rendering and SaveImageTask see null.
                            if (1 != editInfo.getEditStatus()) {
                                editInfo = null;
                            }
                            Bitmap source = ImageHelper.getInstance().renderEditedBitmap(editInfo, entity.getFilePath(), entity.getFileType());
                            if (editInfo != null) {
                                Bitmap editLutBitmap = StringUtils.loadBitmap(ImageHelper.getInstance().getLutBitmapPath(editInfo.getEditLutId()));
                                PhotoFilterChain filterChain = new PhotoFilterChain(editInfo, editLutBitmap);
                                FilterPipeline renderer = new FilterPipeline(LlcApplication.getContext());
                                source = ImageHelper.getInstance().applyFilterGroup(source, renderer, filterChain.gpuFilterGroup);
                            }
                            TemplateFrameState frameState = fragment.createFrameState(entity, source);
                            Bitmap composed = ImageHelper.drawFrame(source, frameState.thumbnail, frameState.barSetting, frameState.frameEntity);
                            String renamedPath;
                            // Type 9 files get a JPEG file name, because the composed image is
                            // always compressed as JPEG below; every occurrence of the old name
                            // within targetPath is replaced.
                            if (9 == entity.getFileType()) {
                                String newName = ImageHelper.getInstance().toJpegFileName(entity.getFileName());
                                renamedPath = targetPath.replace(entity.getFileName(), newName);
                            } else {
                                renamedPath = null;
                            }
                            if (renamedPath != null) {
                                targetPath = renamedPath;
                            }
                            ImageHelper helper = ImageHelper.getInstance();
                            SaveImageTask saveTask = new SaveImageTask(batch, composed, targetPath, entity, editInfo, savedPaths, fragment);
                            // If preparing the target file fails, the item is only counted;
                            // otherwise the bitmap is encoded at JPEG quality 100 into memory,
                            // then streamed to the file.
                            try {
                                File file = new File(targetPath);
                                // When the target file cannot be prepared the item is skipped
                                // and only counted as processed.
                                if (!ImageHelper.getInstance().deleteFileSafely(file)) {
                                    batch.collectExistingFiles(savedPaths, fragment);
                                    continue;
                                }
                                FileOutputStream outputStream = new FileOutputStream(file);
                                ByteArrayOutputStream jpegStream = new ByteArrayOutputStream();
                                composed.compress(Bitmap.CompressFormat.JPEG, 100, jpegStream);
                                InputStream inputStream = new ByteArrayInputStream(jpegStream.toByteArray());
                                // available() on a ByteArrayInputStream returns the whole encoded
                                // length, so totalKb is the full JPEG size in kilobytes.
                                float totalKb = inputStream.available() / 1024.0F;
                                byte[] buffer = new byte[1024];
                                float written = 0.0F;
                                int read;
                                // Copies the JPEG in 1 KB chunks, stopping and deleting the file when cancelled.
                                while ((read = inputStream.read(buffer)) != -1) {
                                    // Cancellation reports onFinish(true) and deletes the partial
                                    // file; if the delete fails, the thrown Exception reaches the
                                    // catch below, which also reports onFinish(false).
                                    if (helper.cancelled) {
                                        saveTask.onFinish(true);
                                        if (!file.delete()) {
                                            throw new Exception();
                                        }
                                        break;
                                    }
                                    outputStream.write(buffer, 0, read);
                                    float next = written + 1.0F;
                                    // written counts whole kilobytes and stops one short of the
                                    // total, so onStart fires on the final chunk. For example,
                                    // 2.5 KB is written in 3 chunks: the first two raise written
                                    // to 1 and 2, and the third calls onStart. An empty image
                                    // writes no chunks and never calls it.
                                    if (next < totalKb) {
                                        written = next;
                                    } else {
                                        saveTask.onStart();
                                    }
                                }
                                inputStream.close();
                                outputStream.flush();
                            } catch (Exception e) {
                                saveTask.onFinish(false);
                                synchronized (ThreadLock.class) {
                                }
                            }
                        }
                    } else {
                        // An entity with no edit info still counts as processed.
                        batch.collectExistingFiles(savedPaths, fragment);
                    }
                }
                return;
            }
            // Shares the exported files through a chooser, or shows a warning when the export
            // produced none.
            case 3: {
                GalleryFragment tag = (GalleryFragment)this.target;
                tag.getClass();
                java.util.ArrayList<File> files = (java.util.ArrayList<File>)this.payload;
                if (!files.isEmpty()) {
                    boolean isVideo = ((GalleryInfoEntity)tag.selectedItems.get(0)).getFileType() == 3;
                    tag.dismissLoading();
                    Intent shareIntent = new Intent();
                    java.util.ArrayList<android.net.Uri> uris = new java.util.ArrayList();
                    File file;
                    // Each file becomes a content URI under the authority package name plus
                    // ".fileprovider", which has to match a FileProvider declared in the app
                    // manifest or getUriForFile throws.
                    for (java.util.Iterator it = files.iterator(); it.hasNext(); uris.add(androidx.core.content.FileProvider.getUriForFile(tag.context, tag.context.getPackageName() + ".fileprovider", file))) {
                        file = (File)it.next();
                    }
                    if (uris.size() > 1) {
                        shareIntent.setAction("android.intent.action.SEND_MULTIPLE");
                        shareIntent.putParcelableArrayListExtra("android.intent.extra.STREAM", uris);
                        shareIntent.setType("*/*");
                    } else {
                        shareIntent.setAction("android.intent.action.SEND");
                        shareIntent.putExtra("android.intent.extra.STREAM", (android.os.Parcelable)uris.get(0));
                        shareIntent.setDataAndType((android.net.Uri)uris.get(0), isVideo ? "video/mp4" : "image/*");
                    }
                    // Flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving
                    // app read the content URIs.
                    shareIntent.addFlags(1);
                    tag.startActivity(AppUtilManager.createShareChooser(shareIntent));
                } else {
                    tag.dismissLoading();
                    LlcApplication.getContext().showMsg(tag.getString(R.string.gallery_warning_no_need_edit_file));
                }
                return;
            }
            // Starts a device refresh on the snapshot, with a DeviceQueueRunner over the same
            // snapshot placed in the refresh task's task field; the refresh runs synchronously on
            // the calling thread.
            case 4: {
                LiveDeliveryCallbacks2 tag = (LiveDeliveryCallbacks2)this.target;
                tag.getClass();
                CameraTransferViewModel snapshot = (CameraTransferViewModel)this.payload;
                snapshot.getClass();
                MediaSyncRunnable refreshTask = new MediaSyncRunnable(snapshot);
                refreshTask.task = new DeviceQueueRunner(snapshot);
                // The step is in place before the reads go out: their answer may come back on the
                // Bluetooth thread before run() returns.
                snapshot.stepAction = tag;
                refreshTask.run();
                return;
            }
            // Turns a live-delivery failure into UI: the progress dialog is dismissed first, then
            // the error is classified by its type.
            case 5: {
                LiveDeliverySettingFragment fragment = (LiveDeliverySettingFragment)this.target;
                if (fragment.progressDialog != null) {
                    fragment.progressDialog.dismiss();
                }
                Throwable cause = (Throwable)this.payload;
                // A recoverable auth error launches the intent it carries, so the user can grant
                // access in the Google-provided screen.
                if (cause instanceof UserRecoverableAuthIOException) {
                    fragment.permissionLauncher.launch(((UserRecoverableAuthIOException)cause).getIntent(), null);
                } else if (cause instanceof GoogleJsonResponseException) {
                    GoogleJsonError details = ((GoogleJsonResponseException)cause).getDetails();
                    // A JSON error with no error entries returns here without showing any dialog.
                    if (details == null || details.getErrors() == null || details.getErrors().size() <= 0) {
                        return;
                    }
                    GoogleJsonError.ErrorInfo errorInfo = details.getErrors().get(0);
                    // Only the first error entry's reason is checked; reasons other than the two
                    // known ones show a generic message followed by Google's own message after a
                    // full-width colon.
                    if (TextUtils.equals(errorInfo.getReason(), "invalidTitle")) {
                        fragment.showErrorDialog(fragment.getString(R.string.liveStreamError_invalidTitle));
                    } else if (TextUtils.equals(errorInfo.getReason(), "invalidDescription")) {
                        fragment.showErrorDialog(fragment.getString(R.string.liveStreamError_invalidDescription));
                    } else {
                        fragment.showErrorDialog(String.format(fragment.getString(R.string.liveStreamError_message) + System.lineSeparator() + fragment.getString(R.string.liveStreamError_googleMessageTitle) + "：%s", errorInfo.getMessage()));
                    }
                } else {
                    fragment.showErrorDialog(fragment.getString(R.string.liveStreamError_googleFail));
                }
                return;
            }
            // Renames the selected LUT in the database to the payload string, then posts a UI
            // refresh.
            case 6: {
                LutFragment fragment = (LutFragment)this.target;
                LutInfoDao lutDao = fragment.lutInfoDao;
                String lutId = String.valueOf(((LutInfoEntity)fragment.lutItems.get(fragment.selectedPosition)).getLutId());
                RoomDatabase database = lutDao.database;
                // Room throws here when called on the main thread, so this kind must run on a
                // background thread.
                database.assertNotMainThread();
                SharedSQLiteStatement updateStatement = lutDao.__preparedStmtOfUpdateName;
                // The statement is borrowed from the DAO's shared statement; binding index 1 is
                // the new name and index 2 the LUT id, and release in the finally block returns it
                // even if the update throws.
                SupportSQLiteStatement statement = updateStatement.acquire();
                String newValue = (String)this.payload;
                if (newValue == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, newValue);
                }
                if (lutId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, lutId);
                }
                // The update runs in its own transaction; endTransaction without
                // setTransactionSuccessful rolls it back, which happens when executeUpdateDelete
                // throws.
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                    updateStatement.release(statement);
                }
                // The refresh is posted to the UI thread because this code runs off it;
                // getActivity() returning null at this point would throw.
                fragment.getActivity().runOnUiThread(new LutFragmentTask(fragment, 1));
                return;
            }
            // Rebinds the widget to a new LiveData; the old observer is removed first, so the
            // previous LiveData stops updating the widget.
            case 7: {
                AutoRotateImageView widget = (AutoRotateImageView)this.target;
                if (widget.liveData != null && widget.observer != null) {
                    widget.liveData.removeObserver(widget.observer);
                }
                // The widget itself is the lifecycle owner, so updates stop while it is inactive;
                // a null payload makes the observe call below throw.
                widget.liveData = (MutableLiveData)this.payload;
                widget.observer = new AutoTransferObserver(widget, 6);
                ((MutableLiveData)widget.liveData).observe(widget, widget.observer);
                return;
            }
            // Same rebinding as kind 7, but the observer is tied to layout.view's lifecycle
            // instead of the layout's own.
            case 8: {
                AutoSelectSwitchImageView layout = (AutoSelectSwitchImageView)this.target;
                if (layout.checkedLiveData != null && layout.observer != null) {
                    layout.checkedLiveData.removeObserver(layout.observer);
                }
                layout.checkedLiveData = (MutableLiveData)this.payload;
                layout.observer = new AutoTransferObserver(layout, 7);
                ((MutableLiveData)payload).observe(layout.view, layout.observer);
                return;
            }
            // Moves the player's video output to the payload surface; the old surface callbacks
            // are removed first, and the size is reported as -1 by -1.
            case 9: {
                CameraPreviewRenderer renderer = (CameraPreviewRenderer)this.target;
                PlaybackEngine player = (PlaybackEngine)renderer.frameListener;
                player.removeSurfaceCallbacks();
                player.setVideoOutput((Surface)this.payload);
                player.notifySurfaceSizeChanged(-1, -1);
                return;
            }
            // Replaces the renderer's overlay filter; the LUT bitmaps of any LUT filters inside an
            // old group are released before the group itself is released.
            case 10: {
                CameraPreviewRenderer renderer = (CameraPreviewRenderer)this.target;
                if (renderer.overlayFilter != null) {
                    GlFilter filter = renderer.overlayFilter;
                    if (filter instanceof GlFilterGroup) {
                        for (GlFilter subFilter : ((GlFilterGroup)filter).getFilters()) {
                            if (subFilter instanceof GlLUTFilter) {
                                ((GlLUTFilter)subFilter).releaseLutBitmap();
                            }
                        }
                    }
                    renderer.overlayFilter.release();
                }
                // A null payload clears the overlay; filterNeedsSetup makes the GL thread set up
                // the new filter on the next frame, which requestRender triggers.
                renderer.overlayFilter = (GlFilter)this.payload;
                renderer.filterNeedsSetup = true;
                renderer.glView.requestRender();
                return;
            }
            // Reads the current GL framebuffer into the payload bitmap; GL calls need a current
            // context, so this must run on the GL thread, and a null bitmap does nothing.
            case 11: {
                ((CropGlSurfaceView)this.target).renderer.getClass();
                Bitmap bitmap = (Bitmap)this.payload;
                if (bitmap != null) {
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    // Format 6408 with type 5121 are GL_RGBA and GL_UNSIGNED_BYTE, 4 bytes per
                    // pixel, so the bitmap must be a 32-bit config of the same size for
                    // copyPixelsFromBuffer to match.
                    ByteBuffer buffer = ByteBuffer.allocateDirect(width * height * 4);
                    buffer.order(ByteOrder.nativeOrder());
                    android.opengl.GLES20.glReadPixels(0, 0, width, height, 6408, 5121, buffer);
                    bitmap.copyPixelsFromBuffer(buffer);
                    // GL rows arrive bottom-up, so the image is mirrored vertically: y maps to -y,
                    // then shifts by height, sending row 0 to row height. For example, with height
                    // 100 row 10 lands on row 90.
                    Matrix matrix = new Matrix();
                    matrix.preScale(1.0F, -1.0F);
                    matrix.postTranslate(0.0F, height);
                    Bitmap flipped = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
                    // The flipped copy is drawn back into the caller's own bitmap and then
                    // recycled, so the caller keeps the same Bitmap object.
                    bitmap.eraseColor(0);
                    new Canvas(bitmap).drawBitmap(flipped, 0.0F, 0.0F, null);
                    flipped.recycle();
                }
                return;
            }
            // Loads the tone curve's handle drawable and size from the payload Context; a missing
            // drawable keeps the current handle.
            case 12: {
                ToneCurveView view = (ToneCurveView)this.target;
                view.getClass();
                Context context = (Context)this.payload;
                Drawable handleDrawable = ContextCompat.getDrawable(context, R.drawable.ic_control_point);
                float handleSize = context.getResources().getDimension(R.dimen.tone_curve_view_handle_size);
                if (handleDrawable != null) {
                    view.handle = handleDrawable;
                }
                // The size is set before updateCurve and the margin, because both use it; the
                // margin is 1.6 handle sizes, so a 20 px handle gives a 32 px margin.
                view.handleSize = handleSize;
                view.updateCurve();
                view.setMargin(view.handleSize * 1.6F);
                return;
            }
            // Appends one filmstrip thumbnail to the container, with the width set to handleRadius
            // and the height set to -1, which is LayoutParams.MATCH_PARENT.
            case 13: {
                Bitmap bitmap = (Bitmap)this.payload;
                VideoCutFramePreviewView frameView = (VideoCutFramePreviewView)this.target;
                frameView.getClass();
                ImageView imageView = new ImageView(frameView.mContext);
                imageView.setLayoutParams(new LinearLayout.LayoutParams((int)frameView.handleRadius, -1));
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                try {
                    // When seekPosition is above -1, the stored positions are used as a crop in
                    // video pixels and divided by scale, which is video width over bitmap width.
                    // For example, 1920 over 480 gives 4, so a startPosition of 400 becomes x 100.
                    if (frameView.seekPosition > -1.0F) {
                        float scale = (float)AppUtilManager.getResolutionSize(frameView.mGalleryInfoEntity)[0] * 1.0F / bitmap.getWidth();
                        // Arguments are x, y, width and height, with x and y clamped at 0 and
                        // width and height capped to the bitmap size.
                        Bitmap cropped = Bitmap.createBitmap(bitmap, (int)Math.max(frameView.startPosition / scale, 0.0F), (int)Math.max(frameView.endPosition / scale, 0.0F), (int)Math.min(bitmap.getWidth(), frameView.lastPosition / scale), (int)Math.min(bitmap.getHeight(), frameView.seekPosition / scale));
                        imageView.setImageBitmap(cropped);
                    } else {
                        imageView.setImageBitmap(bitmap);
                    }
                    frameView.container.addView(imageView);
                } catch (Exception e) {
                    synchronized (ThreadLock.class) {
                    }
                    imageView.setImageBitmap(bitmap);
                    frameView.container.addView(imageView);
                }
                return;
            }
            case 14: {
                VideoCutSelectView.applyCutBean((VideoCutSelectView)this.target, (EditCutBean)this.payload);
                return;
            }
            // Runs the queued command and then lets the executor start the next one; because this
            // is in finally, the queue moves on even when the command throws, and the exception
            // still propagates.
            case 15: {
                Runnable command = (Runnable)this.payload;
                SequentialExecutor guarded = (SequentialExecutor)this.target;
                guarded.getClass();
                try {
                    command.run();
                } finally {
                    guarded.scheduleNext();
                }
                return;
            }
            // Logs a fragment StrictMode violation, where target is the fragment name, then
            // rethrows it, ending the thread; the throw from run() compiles only because
            // PolicyViolation is unchecked.
            case 16: {
                PolicyViolation violation = (PolicyViolation)this.payload;
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + (String)this.target, violation);
                throw violation;
            }
            // Builds an in-app message WebView on the current activity and hands it back through
            // the payload AtomicReference; on any exception, only a debug log is written and the
            // reference is left unchanged.
            case 17: {
                AtomicReference atomicReference = (AtomicReference)this.payload;
                AepMessage message = (AepMessage)this.target;
                try {
                    ServiceProvider tracker = ServiceRegistry.provider;
                    tracker.getClass();
                    Context currentActivity = AepActivityHolder.INSTANCE.getCurrentActivity();
                    WebView webView = new WebView(currentActivity);
                    // The view gets a random positive id in most cases, plus a transparent
                    // background and fading scrollbars.
                    webView.setId(Math.abs(new Random().nextInt()));
                    webView.setVerticalScrollBarEnabled(true);
                    webView.setHorizontalScrollBarEnabled(true);
                    webView.setScrollbarFadingEnabled(true);
                    webView.setScrollBarStyle(0);
                    webView.setBackgroundColor(0);
                    message.webViewClient = new MessageWebViewClient(message);
                    // The message's asset map is copied into a new HashMap for the client, so
                    // later changes to the message's map do not reach the client.
                    if (message.assetMap != null && !message.assetMap.isEmpty()) {
                        message.webViewClient.localAssets = new HashMap<>(message.assetMap);
                    }
                    webView.setWebViewClient(message.webViewClient);
                    WebSettings settings = webView.getSettings();
                    // JavaScript and DOM storage are on, while file access is off; database
                    // storage is turned on only when the device info service reports a cache
                    // directory.
                    settings.setJavaScriptEnabled(true);
                    settings.setAllowFileAccess(false);
                    settings.setDomStorageEnabled(true);
                    settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
                    settings.setDefaultTextEncodingName("UTF-8");
                    settings.setMediaPlaybackRequiresUserGesture(false);
                    if (tracker.deviceInfoService.getApplicationCacheDir() != null) {
                        settings.setDatabaseEnabled(true);
                    }
                    atomicReference.set(webView);
                } catch (Exception e) {
                    AepLogger.debug("Services", "AEPMessage", "Exception thrown inside of createWebViewRunnable: %s", e.getLocalizedMessage());
                }
                return;
            }
            // Tells the scheduler this job is done, passing false so it is not rescheduled.
            case 18: {
                JobInfoSchedulerService service = (JobInfoSchedulerService)this.target;
                service.jobFinished((android.app.job.JobParameters)this.payload, false);
                return;
            }
            // Schedules a ContextTask on the main looper after 5000 ms plus a random 0 to 999 ms,
            // since Math.max(1000, 1) is 1000; the delay is therefore between 5000 and 5999 ms.
            case 19: {
                ProfileInstallerInitializer initializer = (ProfileInstallerInitializer)this.target;
                initializer.getClass();
                // createAsync gives a handler whose messages are asynchronous and so are not held
                // back by sync barriers on the main looper.
                Handler handler = HandlerCompat.createAsync(Looper.getMainLooper());
                int duration = new Random().nextInt(Math.max(1000, 1));
                Context payloadContext = (Context)this.payload;
                handler.postDelayed(new ContextTask(payloadContext, 1), 5000 + duration);
                return;
            }
            // Pushes the monitor's current network type to the payload listener once.
            case 20: {
                NetworkTypeMonitor monitor = (NetworkTypeMonitor)this.target;
                NetworkTypeListener listener = (NetworkTypeListener)this.payload;
                listener.onNetworkTypeChanged(monitor.getNetworkType());
                return;
            }
            // Forwards table names changed elsewhere to the local observers; observers that are
            // RemoteTableObserver instances are skipped.
            case 21: {
                MultiInstanceClient processor = (MultiInstanceClient)this.target;
                String[] tables = (String[])this.payload;
                TableChangeTracker dispatcher = processor.tracker;
                String[] tableNames = tables;
                // The wrappers get a copy, so the caller's array is not shared with them.
                tableNames = Arrays.copyOf(tableNames, tableNames.length);
                dispatcher.getClass();
                // The observer map stays locked for the whole loop, so observers added or removed
                // on other threads cannot interleave with delivery.
                synchronized (dispatcher.observerMap) {
                    Iterator iterator = dispatcher.observerMap.iterator();
                    while (iterator.hasNext()) {
                        Map.Entry entry = (Map.Entry)iterator.next();
                        TableObserver observer = (TableObserver)entry.getKey();
                        ObserverWrapper wrapper = (ObserverWrapper)entry.getValue();
                        observer.getClass();
                        if (!(observer instanceof RemoteTableObserver)) {
                            wrapper.notifyByTableNames(tableNames);
                        }
                    }
                    return;
                }
            }
            // Same pattern as kind 15 with the fields swapped: the command is the target and the
            // executor is the payload, and scheduleNext runs even when the command throws.
            case 22: {
                TransactionExecutor executor = (TransactionExecutor)this.payload;
                Runnable command = (Runnable)this.target;
                try {
                    command.run();
                    return;
                } finally {
                    executor.scheduleNext();
                }
            }
            // One-time hand-off of a value provider; a second call finds delegate no longer EMPTY
            // and throws.
            case 23: {
                DeferredProvider provider = (DeferredProvider)this.target;
                ValueProvider provided = (ValueProvider)this.payload;
                if (provider.delegate != DeferredProvider.EMPTY) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                ProviderHandler handler;
                // The handler swap and the delegate store happen together under the lock, and the
                // handler is called after the lock is released.
                synchronized (provider) {
                    handler = provider.pendingHandler;
                    provider.pendingHandler = null;
                    provider.delegate = provided;
                }
                // The pending handler gets the value; NullPointerException when none was pending.
                handler.handle(provided);
                return;
            }
            // Adds a provider to the set: before resolution it is queued, and after resolution its
            // value is fetched at once and added.
            case 24: {
                LazyProviderSet provider = (LazyProviderSet)this.target;
                ValueProvider provided = (ValueProvider)this.payload;
                // Holding the lock means a concurrent resolution either takes this provider from
                // the queue or already finds its value added, never neither.
                synchronized (provider) {
                    if (provider.resolvedValues == null) {
                        provider.pendingProviders.add(provided);
                    } else {
                        provider.resolvedValues.add(provided.get());
                    }
                }
                return;
            }
            case 25: {
                Map.Entry entry = (Map.Entry)this.target;
                // The entry's event handler is Firebase's (not served here); nothing in the app starts this kind.
                return;
            }
            // Stamps each view with System.nanoTime() under setsTagId and clears clearsTagId; -1
            // turns either step off, and when both ids are equal the tag ends up cleared because
            // clearing runs second.
            case 26: {
                View[] views = (View[])this.payload;
                ViewTransitionSpec transition = (ViewTransitionSpec)this.target;
                if (transition.setsTagId != -1) {
                    for (View view : views) {
                        view.setTag(transition.setsTagId, System.nanoTime());
                    }
                }
                if (transition.clearsTagId != -1) {
                    for (View view : views) {
                        view.setTag(transition.clearsTagId, null);
                    }
                }
                return;
            }
            // Applies the factory's priority and optional StrictMode policy to the calling thread
            // before running the payload; both settings act on the current thread, so this has to
            // run as the new thread's body.
            case 27: {
                PriorityThreadFactory factory = (PriorityThreadFactory)this.target;
                android.os.Process.setThreadPriority(factory.threadPriority);
                StrictMode.ThreadPolicy strictMode = factory.threadPolicy;
                if (strictMode != null) {
                    StrictMode.setThreadPolicy(strictMode);
                }
                ((Runnable)this.payload).run();
                return;
            }
            // Runs the callable and completes the task with its result; exceptions are handed to
            // the listener instead.
            case 28: {
                Callable callable = (Callable)this.target;
                TaskListener listener = (TaskListener)this.payload;
                try {
                    Object result = callable.call();
                    ResolvableTask task = listener.task;
                    task.getClass();
                    // A null result is replaced by NULL_VALUE, and the compare-and-set from null
                    // completes the task only if nothing has completed it yet; otherwise the
                    // result is dropped.
                    Object res = result == null ? AbstractTaskFuture.NULL_VALUE : result;
                    if (AbstractTaskFuture.atomicHelper.casValue(task, null, res)) {
                        AbstractTaskFuture.complete(task);
                    }
                } catch (Exception exception) {
                    listener.setException(exception);
                }
                return;
            }
            // Merges a playback update from the playback thread; nothing is applied until every
            // pending operation has been acknowledged.
            default: {
                PlaybackEngine player = (PlaybackEngine)this.target;
                PlaybackInfoUpdate result = (PlaybackInfoUpdate)this.payload;
                // Discontinuity and reason flags build up across updates. For example, with two
                // pending operations, an update that acknowledges one leaves 1 and only stores
                // flags, and the next update brings it to 0 and applies.
                player.pendingOperationAcks -= result.operationAcks;
                if (result.positionDiscontinuity) {
                    player.pendingDiscontinuityReason = result.discontinuityReason;
                    player.pendingDiscontinuity = true;
                }
                if (result.hasPlayWhenReadyChangeReason) {
                    player.pendingPlayWhenReadyChangeReason = result.playWhenReadyChangeReason;
                }
                if (player.pendingOperationAcks == 0) {
                    MediaTimeline newTimeline = result.playbackInfo.timeline;
                    // Going from a non-empty timeline to an empty one resets the masked window
                    // index to -1 and the masked position to 0.
                    if (!player.playbackInfo.timeline.isEmpty() && newTimeline.isEmpty()) {
                        player.maskingWindowIndex = -1;
                        player.maskingWindowPositionMs = 0L;
                    }
                    if (!newTimeline.isEmpty()) {
                        // The playlist's child timelines are copied index by index onto the media
                        // source holders; checkState throws IllegalStateException if the two
                        // counts differ.
                        List timelines = Arrays.asList(((PlaylistTimeline)newTimeline).timelines);
                        Preconditions.checkState(timelines.size() == player.mediaSourceHolders.size());
                        for (int i = 0; i < timelines.size(); i++) {
                            ((MediaSourceSnapshot)player.mediaSourceHolders.get(i)).timeline = (MediaTimeline)timelines.get(i);
                        }
                    }
                    boolean positionChanged = false;
                    // Keeps its initial value of Long.MIN_VALUE + 1 unless a discontinuity
                    // actually moved the position.
                    long contentPosition = -9223372036854775807L;
                    if (player.pendingDiscontinuity) {
                        // The position counts as changed when the period differs, or when the
                        // discontinuity start differs from the current position.
                        positionChanged = !result.playbackInfo.periodId.equals(player.playbackInfo.periodId) || result.playbackInfo.discontinuityStartPositionUs != player.playbackInfo.positionUs;
                        if (positionChanged) {
                            // Ads and empty timelines use the raw start position; otherwise the
                            // period's offset in its window is added. For example, 2,000,000 us
                            // plus 500,000 us gives 2,500,000 us.
                            if (newTimeline.isEmpty() || result.playbackInfo.periodId.isAd()) {
                                contentPosition = result.playbackInfo.discontinuityStartPositionUs;
                            } else {
                                PlaybackState mediaPeriodInfo = result.playbackInfo;
                                MediaPeriodKey mediaPeriodId = mediaPeriodInfo.periodId;
                                contentPosition = mediaPeriodInfo.discontinuityStartPositionUs;
                                Object periodUid = mediaPeriodId.periodUid;
                                TimelinePeriod period = player.period;
                                newTimeline.getPeriodByUid(periodUid, period);
                                contentPosition += period.positionInWindowUs;
                            }
                        }
                    }
                    // The discontinuity flag is cleared before the update is applied; the stored
                    // reasons are passed along with it.
                    player.pendingDiscontinuity = false;
                    player.updatePlaybackInfo(result.playbackInfo, 1, player.pendingPlayWhenReadyChangeReason, false, positionChanged, player.pendingDiscontinuityReason, contentPosition, -1);
                }
                return;
            }
        }
    }
}
