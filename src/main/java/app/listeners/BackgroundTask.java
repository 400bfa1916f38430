/*
 * Callable that runs one of several background jobs chosen by taskType, with target and argument
 * cast to whatever that job expects. Types 0, 1, 6 and 7 call PreferenceStore.putValue with the
 * string argument and a field reached through the target. Type 2 runs an ONNX model on a bitmap to
 * build a LUT file and may merge it with a preset LUT. Type 3 writes a rating through a native
 * call, and types 4 and 5 measure batch images and refresh an editing screen. Any other type loads
 * a Lottie composition. The caller must pair each type with matching target and argument types, or
 * call throws ClassCastException.
 */
package app.listeners;

import ai.onnxruntime.OnnxTensor;
import ai.onnxruntime.OrtEnvironment;
import ai.onnxruntime.OrtException;
import ai.onnxruntime.OrtSession;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.text.TextUtils;

import app.analytics.AppUtilManager;
import app.analytics.ImageHelper;
import app.analytics.LutFileMap;
import app.analytics.LutTensorUtils;
import app.analytics.PreferenceStore;
import app.analytics.ThreadLock;
import com.airbnb.lottie.LottieCompositionFactory;
import app.binding.PlaybackPanelBinding;
import app.binding.VideoCutBinding;
import app.solvirix.ui.CommunityDownloadCallback3;
import com.bumptech.glide.request.RequestOptions;

import com.airbnb.lottie.LottieAnimationView;
import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.controller.activity.CommunityImageActivity;
import com.zennolor.jp.lumixlab.controller.activity.EditingActivity;
import com.zennolor.jp.lumixlab.controller.activity.TemplateAddFrameActivity;
import com.zennolor.jp.lumixlab.controller.fragment.CommunityDownloadFragment;
import com.zennolor.jp.lumixlab.database.entity.EditInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Callable;

public final class BackgroundTask implements Callable {

    /**
     * Cast per taskType to an activity, listener, fragment, bitmap, gallery entity or Lottie view.
     */
    public final Object target;
    /**
     * Cast per taskType to a String or an ArrayList of GalleryInfoEntity.
     */
    public final Serializable argument;
    public final int taskType;

    public BackgroundTask(Object target, Serializable argument, int taskType) {
        this.taskType = taskType;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Stores the string as argument and the Parcelable as target, the same layout the first
     * constructor produces.
     */
    public BackgroundTask(String webSocketResponse, Parcelable websocketCallback, int taskType) {
        this.taskType = taskType;
        this.argument = webSocketResponse;
        this.target = websocketCallback;
    }

    @Override
    public Object call() {
        switch (taskType) {
            // Returns true once putValue returns; this branch has no failure result.
            case 0: {
                CommunityImageActivity activity1;
                activity1 = (CommunityImageActivity) target;
                PreferenceStore.getInstance().putValue(
                        (String) argument, activity1.dataStoreKey);
                return true;
            }

            // Same as case 0, but dataStoreKey is reached through the listener's activity.
            case 1: {
                ImageListSubmitListener activity2;
                activity2 = (ImageListSubmitListener) target;
                PreferenceStore.getInstance().putValue(
                        (String) argument, activity2.activity.dataStoreKey);
                return true;
            }

            // Target is the full-size bitmap and argument the frame type; the result is a LUT file
            // path, "oom" when memory runs out, or null when the model asset can't be read or ONNX
            // Runtime throws.
            case 2: {
                Bitmap fullSizeBitmap;
                String frameType;
                frameType = (String) argument;
                fullSizeBitmap = (Bitmap) target;

                new LutTensorUtils();
                synchronized (ThreadLock.class) {

                }
                synchronized (ThreadLock.class) {

                }
                System.nanoTime();
                try {
                    // VLOG frames skip the preset merge and get the generated LUT path directly.
                    boolean isVlog = "VLOG".equals(frameType);
                    // 1. Load and preprocess the input bitmap
                    FloatBuffer inputBuffer = LutTensorUtils.bitmapToInputBuffer(fullSizeBitmap);

                    // 2. Initialize ONNX Runtime
                    OrtEnvironment env = OrtEnvironment.getEnvironment();
                    // Read from the app assets under models/.
                    String modelPath = "PI_3D_LUT_v1.0.0.onnx";

                    byte[] modelBytes;
                    // Any failure to open or read the model returns null before a session is
                    // created.
                    try {
                        synchronized (ThreadLock.class) {

                        }
                        InputStream inputStream = LlcApplication.getContext().getAssets().open("models/" + modelPath);
                        modelBytes = new byte[inputStream.available()];
                        inputStream.read(modelBytes);
                        inputStream.close();
                    } catch (Exception e) {
                        e.getMessage();
                        synchronized (ThreadLock.class) {

                        }
                        return null;
                    }


                    synchronized (ThreadLock.class) {

                    }
                    OrtSession session = env.createSession(modelBytes, new OrtSession.SessionOptions());

                    // 3. Create input tensor
                    synchronized (ThreadLock.class) {

                    }
                    // Shape 1×3×224×224 is one image with three channels of 224 by 224, so
                    // bitmapToInputBuffer must supply 3 × 224 × 224 = 150,528 floats.
                    OnnxTensor inputTensor = OnnxTensor.createTensor(env, inputBuffer,
                            new long[]{1, 3, 224, 224});

                    // 4. Run inference
                    synchronized (ThreadLock.class) {

                    }
                    // The map key must match the model's input name.
                    OrtSession.Result result = session.run(
                            Collections.singletonMap("input.1", inputTensor));

                    // 5. Process and save output
                    float[][][][][] output5D = (float[][][][][])
                            result.get(0).getValue();
                    // The first output is read as a 5-D float array, and its first batch entry is
                    // written out; the returned name is later resolved inside the LUT temp folder.
                    String outputFilePath = LutTensorUtils.writeLutFile(output5D[0]);

                    // Cleanup
                    result.close();
                    inputTensor.close();
                    session.close();
                    env.close();

                    ImageHelper.getInstance();
                    String thumbDir = ImageHelper.getLutTempPath();
                    File thumbDirFile = new File(thumbDir);
                    // Creates the temp folder when it is missing; the mkdirs result is not used.
                    if (!thumbDirFile.exists()) {
                        boolean success = thumbDirFile.mkdirs();
                    }
                    File thumbFile = new File(thumbDirFile, outputFilePath);
                    if (isVlog) {

                        synchronized (ThreadLock.class) {

                        }
                        return thumbFile.getAbsolutePath();
                    }

                    synchronized (ThreadLock.class) {

                    }

                    // Looks up a preset LUT name for the frame type; null means no preset, and
                    // null is then passed to the merge.
                    String presetLutPath = new LutFileMap().get(frameType);

                    String presetLutPathCopied;
                    if (presetLutPath != null) {
                        // copy the preset LUT from assets
                        File preferenceStorePresetFile = new File(
                                thumbDirFile, presetLutPath);
                        // Deletes any earlier copy so the asset is copied fresh; the exists check
                        // below is then true only if the delete did not take effect.
                        if (preferenceStorePresetFile.exists()) {
                            preferenceStorePresetFile.delete();
                        }

                        LlcApplication context1 = LlcApplication.getContext();
                        String sourcePath = "models/mergeLut/" + presetLutPath;

                        if (!preferenceStorePresetFile.exists()) {
                            try {
                                AppUtilManager.copyAsset(context1, sourcePath, preferenceStorePresetFile);
                            } catch (IOException e) {
                                synchronized (ThreadLock.class) {

                                }
                            }
                        }

                        presetLutPathCopied = preferenceStorePresetFile.getAbsolutePath();
                    } else {
                        // filter button without a preset LUT
                        presetLutPathCopied = null;
                    }
                    // The current millis in the name give each merge its own .cube file in the
                    // temp folder.
                    String filterMapping = "lut_output_" + System.currentTimeMillis() + ".cube";
                    File outputFile = new File(thumbDirFile, filterMapping);
                    thumbFile.getAbsolutePath();
                    outputFile.getAbsolutePath();

                    // merge the preset LUT with the generated LUT
                    synchronized (ThreadLock.class) {

                    }
                    int ok = LlcApplication.getContext()
                            .mergeCubeFiles(presetLutPathCopied, thumbFile.getAbsolutePath(),
                                    outputFile.getAbsolutePath());
                    // A return of 0 from mergeCubeFiles yields the merged file; any other value
                    // falls back to the generated LUT alone.
                    if (ok == 0) {
                        synchronized (ThreadLock.class) {

                        }
                        return outputFile.getAbsolutePath();
                    }

                    synchronized (ThreadLock.class) {

                    }
                    return thumbFile.getAbsolutePath();
                } catch (OrtException e) {
                    e.getMessage();
                } catch (OutOfMemoryError e) {
                    return "oom";
                }

                synchronized (ThreadLock.class) {

                }
                return null;

            }
            // Returns the native call's result, or -1 without calling it when the path is null or
            // empty.
            case 3: {
                String selectedImagePath = (String) argument;
                GalleryInfoEntity galleryInfoData = (GalleryInfoEntity) target;
                if (!TextUtils.isEmpty(selectedImagePath)) {
                    return LlcApplication.getContext().writeVideoRatingJni(selectedImagePath, galleryInfoData.getFileRating());
                } else return -1;
            }

            // Measures the view pager once and loads every batch item that has a sample image at
            // that size, then records its loaded size as the resolution, such as "1080x720",
            // before saving the list and reloading bitmaps and EXIF data.
            case 4: {
                EditingResultListener callback = (EditingResultListener) target;
                ArrayList<GalleryInfoEntity> batchItemDataList =
                        (ArrayList<GalleryInfoEntity>) argument;
                EditingActivity activity = callback.activity;
                int width = ((VideoCutBinding) activity.binding).viewPager.getMeasuredWidth();
                int height = ((VideoCutBinding) activity.binding).viewPager.getMeasuredHeight();
                for (GalleryInfoEntity batchItemData : batchItemDataList) {
                    if (AppUtilManager.hasSampleImage(batchItemData.getFileKeyId())) {
                        EditInfoEntity activeEditVideoInfo =
                                activity.editRepository.getEditInfo(batchItemData.getFileKeyId());
                        long cutTime = activeEditVideoInfo != null
                                ? activeEditVideoInfo.getEditCutStart() : 0;
                        int requiredWidth = width;
                        int requiredHeight = height;
                        // The cut start is multiplied by 1000 for Glide's microsecond frame time,
                        // and negative values are clamped to 0; a cut start of 2500 becomes frame
                        // 2,500,000.
                        RequestOptions requestOptions = new RequestOptions()
                                .frame(1000L * Math.max(0L, cutTime))
                                .override(requiredWidth, requiredHeight)
                                .centerCrop();
                        Bitmap loadedImage = ImageHelper.getInstance().loadBitmapWithRequest(batchItemData.getFileType(), requiredWidth, requiredHeight, batchItemData.getFilePath(), requestOptions);
                        // The size is read straight from the bitmap, so loadBitmapWithRequest must
                        // return a non-null bitmap here.
                        String imageSize = (loadedImage.getWidth() + "x" + loadedImage.getHeight());
                        batchItemData.getFileKeyId();
                        synchronized (ThreadLock.class) {

                        }
                        batchItemData.setFileResolution(imageSize);
                    }
                }
                // All resolutions set in the loop are saved together, before the bitmaps are
                // reloaded from them.
                activity.editRepository.updateEntities(batchItemDataList);
                activity.editRepository.loadOriginalBitmaps();
                activity.loadExifInfo();
                return true;
            }

            // Same flow as case 4 for the frame-adding screen: sizes come from the root view and
            // edit info from batchManager.
            case 5: {
                FrameAddCallback callback = (FrameAddCallback) target;
                ArrayList<GalleryInfoEntity> batchItemDataList =
                        (ArrayList<GalleryInfoEntity>) argument;
                TemplateAddFrameActivity activity = callback.activity;

                int width = ((PlaybackPanelBinding) activity.binding).getRoot().getMeasuredWidth();
                int height = ((PlaybackPanelBinding) activity.binding).getRoot().getMeasuredHeight();
                for (GalleryInfoEntity batchItemData : batchItemDataList) {
                    if (AppUtilManager.hasSampleImage(batchItemData.getFileKeyId())) {
                        EditInfoEntity activeEditVideoInfo =
                                activity.batchManager.getEditInfo(batchItemData.getFileKeyId());
                        long cutTime = activeEditVideoInfo != null
                                ? activeEditVideoInfo.getEditCutStart() : 0;
                        int requiredWidth = width;
                        int requiredHeight = height;
                        RequestOptions requestOptions = new RequestOptions()
                                .frame(1000L * Math.max(0L, cutTime))
                                .override(requiredWidth, requiredHeight)
                                .centerCrop();
                        Bitmap loadedImage = ImageHelper.getInstance().loadBitmapWithRequest(batchItemData.getFileType(), requiredWidth, requiredHeight, batchItemData.getFilePath(), requestOptions);
                        String imageSize = (loadedImage.getWidth() + "x" + loadedImage.getHeight());
                        batchItemData.getFileKeyId();
                        synchronized (ThreadLock.class) {

                        }
                        batchItemData.setFileResolution(imageSize);
                    }
                }
                activity.batchManager.updateEntities(batchItemDataList);
                // The batch id is set from the secondary ids after the entities are updated and
                // before the bitmaps and thumbnails reload.
                activity.batchManager.editInfo.setEditBatchId(
                        activity.batchManager.getSecondaryIdsString());
                activity.batchManager.loadOriginalBitmaps();
                activity.refreshBatchThumbnails();
                return true;
            }

            // Stores the fragment's gallery data under the string argument.
            case 6: {
                CommunityDownloadFragment fragment = (CommunityDownloadFragment) target;
                PreferenceStore.getInstance().putValue((String) argument, fragment.mGalleryData);
                return true;
            }

            // Same as case 6, with the fragment reached through the callback.
            case 7: {
                CommunityDownloadCallback3 callback = (CommunityDownloadCallback3) target;

                PreferenceStore.getInstance().putValue((String) argument, callback.fragment.mGalleryData);
                return true;
            }

            // Loads the composition synchronously from the asset path in argument, cached under
            // "asset_" plus that path; a path of intro.json gives the key asset_intro.json.
            default: {
                String animationPath;
                LottieAnimationView animationView = (LottieAnimationView) target;
                animationPath = (String) argument;
                // The view's cache flag has no public getter; nothing turns Lottie's default (on) off.
                return true
                        ? LottieCompositionFactory.fromAssetSync(animationView.getContext(),
                        animationPath, "asset_" + animationPath)
                        : LottieCompositionFactory.fromAssetSync(animationView.getContext(),
                        animationPath, null);
            }
        }
    }
}
