/*
 * Shows one community LUT by its code and previews it. The code is fetched, its title, creator and
 * photo style are displayed, and its .cube file is taken from the LUT temp folder or downloaded.
 * It then builds a GPU LUT filter and renders it on the LUT's thumbnail or on up to four gallery
 * images. requestGenres sends the detail request with this fragment as listener, and
 * onDetailLoaded either applies a cached file or starts a download thread. onFileReady streams the
 * response to disk and reports progress, completion or failure through downloadCallback, and
 * unzipLutFile extracts .cube entries. The shared fields mBean, mLutFilePath,
 * mGPUImageLUTFilter17, mThumUrl, mImgUrl and mList carry state between these steps, and several
 * of them must be set by onDetailLoaded before the others are used.
 */
package com.zennolor.jp.lumixlab.controller.fragment;

import androidx.viewbinding.ViewBinding;
import app.analytics.AnalyticsTracker;
import app.analytics.AppUtilManager;
import app.analytics.BitmapConsumer;
import app.analytics.DialogHelper;
import app.analytics.ImageHelper;
import app.analytics.ImageLoadTask;
import app.analytics.ImageLoader;
import app.analytics.NetworkUtils;
import app.analytics.PreferenceStore;
import app.analytics.ReviewFlowManager;
import app.analytics.ThreadLock;

import app.community.DownloadCallback;
import app.community.CommunityDownloader;
import app.community.DownloadListener;

import app.gallery.ParameterizedTypeImpl;

import app.listeners.BackgroundWorkCallable;
import app.listeners.LutDownloadCallable;

import app.solvirix.ui.BaseCameraFragment;
import app.solvirix.ui.CommunityDownloadCallback;
import app.solvirix.ui.CommunityDownloadCallback2;
import app.solvirix.ui.CommunityDownloadCallback3;
import app.solvirix.ui.CommunityDownloadClickListener;
import app.solvirix.ui.CommunityDownloadDialog;
import app.solvirix.ui.CommunityDownloadTask;
import app.solvirix.ui.CommunityFragment2;

import app.binding.PlayerBinding;

import app.editinfo.LutInfoDao;

import app.network.ApiClientFactory;
import app.network.ApiService;

import com.bumptech.glide.load.engine.DiskCacheStrategy;


import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import okhttp3.ResponseBody;

import com.bumptech.glide.request.RequestOptions;

import crop.view.OnTouchDispatcher;

import filter.FilterPipeline;

import androidx.navigation.Navigation;

import androidx.activity.result.contract.ActivityResultContracts;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.gson.Gson;
import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.bean.CommunityDownloadBean;
import com.zennolor.jp.lumixlab.bean.CommunityDownloadInfoBean;
import com.zennolor.jp.lumixlab.bean.CommunityGenresPostBean;
import com.zennolor.jp.lumixlab.bean.EditLutListBean;
import com.zennolor.jp.lumixlab.bean.PopupWindowBean;
import com.zennolor.jp.lumixlab.database.AppDatabase;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.LutInfoEntity;
import com.zennolor.jp.lumixlab.widget.GPUImageLUTFilter17;
import com.zennolor.jp.lumixlab.widget.GalleryFilterPopup;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class CommunityDownloadFragment extends BaseCameraFragment<PlayerBinding> implements DownloadListener {
    /**
     * Read from the "code" argument; it is sent in the detail request and also names the cached
     * file "<code>.cube".
     */
    public String mLutCode = "";
    /**
     * Read from the "type" argument; empty or one of the values listed in navigateBack selects how
     * back navigation is done.
     */
    public String mLutType = "";
    /**
     * Restored from saved state in onViewCreated; it is cleared either when the hidden fragment is
     * shown again, which also reloads the detail, or in onResume.
     */
    public boolean mIsReCreate;
    public LutInfoDao mLutInfoDao;
    /**
     * Read from "BUNDLE_KEY_BACK_DESTINATION"; "lut" and "community" override the parent-fragment
     * check in resolveNavigationTarget.
     */
    public String mBackDestination;
    /**
     * Key passed to PreferenceStore in refreshThumbnails to read the stored JSON list of gallery
     * items.
     */
    public String mGalleryData = "";
    /**
     * Path of the .cube file currently applied; onError rebuilds the filter from it, so it must
     * hold the last good path.
     */
    public String mLutFilePath = "";
    /**
     * Set only in onDetailLoaded; unzipLutFile and showToolPopup read its title and style and need
     * the detail loaded first.
     */
    public CommunityDownloadBean mBean;
    public ClipDrawable mClipDrawable;
    public CommunityDownloader mCommunityDownloader;

    /**
     * Thumbnail URL; loadPreviewImage compares URLs against this and mImgUrl to tell the LUT's own
     * images from gallery files.
     */
    public String mThumUrl = "";
    public String mImgUrl = "";
    public CommunityDownloadDialog mCommunityDownloadDialog;
    /**
     * Target of the most recent download, assigned in onFileReady before any bytes are written.
     */
    public File mDownloadOutputFile;


    public Bitmap mZeroBitmap = null;
    public Bitmap mOneBitmap = null;

    /**
     * 現在編集に利用しているLUTファイルツール
     */
    public GPUImageLUTFilter17 mGPUImageLUTFilter17;


    /**
     * Created by showLoading, shown by requestGenres, and set back to null by dismissLoading, so a
     * null value means no dialog is pending.
     */
    public Dialog loadingDialog;

    public FilterPipeline mFilterPipeline;

    /**
     * Slot number 1 to 5 read by handleToolTap; showToolPopup sets it to -1, which makes
     * handleToolTap do nothing.
     */
    public int mToolPosition = 1;

    /**
     * Index 0 to 3 of the slot the volume popup was last placed over, or -1 before any placement.
     */
    public int showPopupPosition = -1;

    /**
     * Cleared in onDestroy so work that finishes later can tell the fragment is gone.
     */
    public boolean isFragmentActive = true;
    /**
     * Mirrors the hidden state; onResume only dismisses the dialog while it is true.
     */
    public boolean mIsHide;

    /**
     * Gallery entries as "path&-&type" strings; index i feeds slot i+2 in handleToolTap and
     * refreshThumbnails.
     */
    public final ArrayList<String> mList = new ArrayList<>();
    /**
     * Same items as mList plus the thumbnail entry at index 0, which showToolPopup drops before
     * handing the list on.
     */
    public final ArrayList<GalleryInfoEntity> mGalleryInfoArrayList = new ArrayList<>();
    public GalleryFilterPopup mGalleryFilterPopup;
    /**
     * Receives message code 0 for a finished download, 1 for progress and 2 for failure from
     * onFileReady.
     */
    public final CommunityDownloadCallback2 downloadCallback = new CommunityDownloadCallback2(this);
    public ActivityResultLauncher resultLauncher;

    /**
     * zip内の.cubeファイルを展開し、最後にzipファイルを削除する
     */
    public static void unzipLutFile(CommunityDownloadFragment fragment, String zipPath, File outputDir, String downloadType) {
        // Returns early only when the path is absent and mkdirs on it fails; the return sits
        // before the try, so the zip delete in finally is not reached then.
        File zipFile = new File(zipPath);
        if (!zipFile.exists() && !zipFile.mkdirs()) {
            return;
        }
        // Declared outside the try so the catch can delete whatever file was being written when a
        // failure happened.
        String fileName = "";
        try {
            ZipInputStream zipInputStream = new ZipInputStream(new FileInputStream(zipFile));
            ZipEntry entry;
            while ((entry = zipInputStream.getNextEntry()) != null) {
                fileName = entry.getName();
                // Keeps only the second path segment: "pack/Warm.cube" becomes "Warm.cube", while
                // "a/b/c.cube" becomes "b" and is then skipped by the .cube test.
                if (fileName.contains("/")) {
                    String[] nameParts = fileName.split("/");
                    fileName = nameParts.length > 1 ? nameParts[1] : "";
                }
                // The suffix test ignores case, so "FILM.CUBE" is extracted too.
                if (!fileName.toLowerCase().endsWith(".cube")) {
                    continue;
                }
                // The title is cut to at most 95 characters, so a 120-character title keeps its
                // first 95.
                String lutName = fragment.mBean.getTitle().substring(0, Math.min(fragment.mBean.getTitle().length(), 95));
                // Type "1" builds a unique name from the title with '/' replaced, e.g. "Warm/Dusk"
                // gives "Warm_Dusk_<millis>.cube"; any other type writes "<code>.cube", the name
                // onDetailLoaded searches for in the LUT temp folder.
                if (downloadType.equals("1")) {
                    fileName = lutName.replace('/', '_') + "_" + System.currentTimeMillis() + ".cube";
                } else {
                    fileName = fragment.mLutCode + ".cube";
                }
                File outFile = new File(outputDir, fileName);
                // A directory entry is created instead of written; a failed mkdirs stops the whole
                // extraction loop.
                if (entry.isDirectory()) {
                    if (!outFile.exists() && !outFile.mkdirs()) {
                        break;
                    }
                    continue;
                }
                // Copies in 1 KB chunks until read returns 0 or -1.
                FileOutputStream outputStream = new FileOutputStream(outFile);
                byte[] buffer = new byte[1024];
                int read;
                while ((read = zipInputStream.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, read);
                }
                outputStream.close();
                synchronized (ThreadLock.class) {
                }
                Objects.toString(outputDir);
                synchronized (ThreadLock.class) {
                }
                // Type "1" saves the file as a LUT record on a lifecycle-bound IO worker, and the
                // result goes to CommunityDownloadCallback variant 0. Every .cube entry in the zip
                // gets its own record here, while other types overwrite the same "<code>.cube" for
                // each entry.
                if (downloadType.equals("1")) {
                    LutInfoEntity lutInfoEntity = new LutInfoEntity();
                    AppUtilManager.runOnIoWithLifecycle(fragment.getLifecycle(),
                            new LutDownloadCallable(fragment, lutInfoEntity, outputDir, fileName, lutName, 2),
                            new CommunityDownloadCallback(fragment, 0));
                    if (AnalyticsTracker.isTrackingEnabled()) {
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("ScreenName", "LUTダウンロード画面");
                        String style = fragment.mBean.getPhoto_style();
                        // PhotoStyle is reported only when the style maps to an icon, the same -1
                        // test onDetailLoaded uses to show the style row.
                        if (AppUtilManager.getLutIconRes(style) != -1) {
                            hashMap.put("PhotoStyle", style.toUpperCase());
                        }
                        hashMap.put("LutName", lutName);
                        hashMap.put("CreatorName", fragment.mBean.getCreator().getName());
                        AnalyticsTracker.trackAction("DownloadLutOperation", hashMap);
                    }
                } else {
                    // Any other type makes the extracted file the active LUT and re-renders the
                    // thumbnail with it.
                    fragment.mLutFilePath = outputDir + "/" + fileName;
                    fragment.applyLut(fragment.mLutFilePath);
                    fragment.loadPreviewImage(fragment.mThumUrl);
                }
            }
            zipInputStream.close();
        } catch (Throwable e) {
            // On any failure the partly written .cube is removed, and the finally block deletes
            // the zip on success and failure alike.
            if (!TextUtils.isEmpty(fileName)) {
                ImageHelper.getInstance().deleteFileSafely(new File(outputDir, fileName));
            }
        } finally {
            ImageHelper.getInstance().deleteFileSafely(zipFile);
        }
    }

    public final void showLoading() {
        // Created hidden with no cancel; requestGenres decides when to show it and dismissLoading
        // closes it.
        loadingDialog = DialogHelper.showLoadingDialog(context, 0L);
        loadingDialog.setCancelable(false);
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // The dialog is made before the view is inflated so the requestGenres call in initData can
        // already show it.
        setStatusBarStyle(LlcApplication.getContext().getColor(R.color.kind_color_03a1cd), 0);
        showLoading();
        return PlayerBinding.inflate(inflater, container);
    }

    @Override
    public final void onHiddenStateChanged(boolean isHidden) {
        mIsHide = isHidden;
        // After a system recreation the detail is reloaded once, the first time the fragment
        // becomes visible again.
        if (mIsReCreate && !isHidden) {
            mIsReCreate = false;
            showLoading();
            requestGenres(true);
        }
    }

    @Override
    public final void initData() {
        // Missing arguments leave the "" defaults, which the TextUtils.isEmpty checks elsewhere
        // treat as unset.
        if (null != getArguments()) {
            mLutCode = getArguments().getString("code", "");
            mLutType = getArguments().getString("type", "");
            mBackDestination = getArguments().getString("BUNDLE_KEY_BACK_DESTINATION", "");
        }
        // Kept across calls so repeated requestGenres calls share one downloader.
        if (null == mCommunityDownloader) {
            mCommunityDownloader = new CommunityDownloader();
        }
        // The request is asynchronous, so its result reaches onDetailLoaded or onError after the
        // layout work below.
        requestGenres(true);


        // Same background task that onFragmentVisible runs again each time the fragment is shown.
        LlcApplication.executor.execute(new CommunityDownloadTask(this, 0));


        mLutInfoDao = AppDatabase.getInstance(LlcApplication.getContext()).getLutInfoDao();

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);

        int screen_width = outMetrics.widthPixels;
        int margins = (int) getResources().getDimension(R.dimen.kind_dp_t_16);
        // Five equal square slots share the screen width minus a 16dp margin; on a 1080 px screen
        // with 48 px of margin each slot is (1080-48)/5 = 206 px.
        int width = (screen_width - margins) / 5;

        // Sizes the slots in the order rowFour, rowSix, rowFive, rowThree, rowTwo; each gets a
        // 12dp left margin and only the last also gets a right margin.
        for (int i = 0; i < 5; i++) {
            switch (i) {
                case 0:
                    LinearLayout.LayoutParams zeroParams = (LinearLayout.LayoutParams) binding.rowFour.getLayoutParams();
                    zeroParams.width = width;
                    zeroParams.height = width;
                    zeroParams.leftMargin = (int) getResources().getDimension(R.dimen.kind_dp_t_12);
                    binding.rowFour.setLayoutParams(zeroParams);
                    break;
                case 1:
                    LinearLayout.LayoutParams oneParams = (LinearLayout.LayoutParams) binding.rowSix.getLayoutParams();
                    oneParams.width = width;
                    oneParams.height = width;
                    oneParams.leftMargin = (int) getResources().getDimension(R.dimen.kind_dp_t_12);
                    binding.rowSix.setLayoutParams(oneParams);
                    break;
                case 2:
                    LinearLayout.LayoutParams twoParams = (LinearLayout.LayoutParams) binding.rowFive.getLayoutParams();
                    twoParams.width = width;
                    twoParams.height = width;
                    twoParams.leftMargin = (int) getResources().getDimension(R.dimen.kind_dp_t_12);
                    binding.rowFive.setLayoutParams(twoParams);
                    break;
                case 3:
                    LinearLayout.LayoutParams threeParams = (LinearLayout.LayoutParams) binding.rowThree.getLayoutParams();
                    threeParams.width = width;
                    threeParams.height = width;
                    threeParams.leftMargin = (int) getResources().getDimension(R.dimen.kind_dp_t_12);
                    binding.rowThree.setLayoutParams(threeParams);
                    break;
                case 4:
                    LinearLayout.LayoutParams fourParams = (LinearLayout.LayoutParams) binding.rowTwo.getLayoutParams();
                    fourParams.width = width;
                    fourParams.height = width;
                    fourParams.leftMargin = (int) getResources().getDimension(R.dimen.kind_dp_t_12);
                    fourParams.rightMargin = (int) getResources().getDimension(R.dimen.kind_dp_t_12);
                    binding.rowTwo.setLayoutParams(fourParams);
                    break;
            }
        }

        binding.headerImage.setOnTouchListener(new OnTouchDispatcher(this, 3));

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
    }

    @Override
    public final void initViews() {
        // These views share one listener class, and the integer argument tells them apart inside
        // it.
        binding.volumeView.setOnClickListener(new CommunityDownloadClickListener(this, 6));
        binding.volumeLayout.setOnClickListener(new CommunityDownloadClickListener(this, 10));
        binding.footerRow.button.setOnClickListener(new CommunityDownloadClickListener(this, 11));
        binding.rightImage.setOnClickListener(new CommunityDownloadClickListener(this, 12));
        binding.play.setOnClickListener(new CommunityDownloadClickListener(this, 0));
        binding.forward.setOnClickListener(new CommunityDownloadClickListener(this, 1));
        binding.pause.setOnClickListener(new CommunityDownloadClickListener(this, 2));
        binding.queue.setOnClickListener(new CommunityDownloadClickListener(this, 3));
        binding.repeat.setOnClickListener(new CommunityDownloadClickListener(this, 4));
        binding.rewind.setOnClickListener(new CommunityDownloadClickListener(this, 5));

        binding.back.setOnClickListener(new CommunityDownloadClickListener(this, 7));

        // registerForActivityResult must run before the fragment is started, which is why it sits
        // in view setup; results go to CommunityDownloadCallback variant 4.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new CommunityDownloadCallback(this, 4));


        binding.banner.button.setOnClickListener(new CommunityDownloadClickListener(this, 8));
        binding.cropHeader.button.setOnClickListener(new CommunityDownloadClickListener(this, 9));
    }

    @Override
    public final void initListeners() {
        // Starts with none of the five slots selected; handleToolTap selects them later through
        // updateToolSelection.
        clearSelection();
    }

    @Override
    public final void onInitialized() {
        navigateBack(binding.footerRow.button);

    }

    @Override
    public final void onFragmentVisible() {
        LlcApplication.executor.execute(new CommunityDownloadTask(this, 0));
    }


    @Override
    public final void onFileReady(String fileSavePath, String fileName, ResponseBody responseBody) {
        // One info bean is reused for every progress message, so the handler sees its values
        // change between messages.
        CommunityDownloadInfoBean communityDownloadInfoBean = new CommunityDownloadInfoBean();
        InputStream is = null;
        byte[] buf = new byte[8192];
        int len;
        FileOutputStream fos = null;
        try {
            // Total bytes from the response; a value of 0 makes the percentage divide by zero, and
            // the catch turns that into message code 2.
            long total = responseBody.contentLength();
            is = responseBody.byteStream();
            communityDownloadInfoBean.setFile(mDownloadOutputFile = new File(fileSavePath, fileName));
            communityDownloadInfoBean.setFileSize(total);
            // 储存下载文件的目录
            File dir = new File(fileSavePath);
            // If the folder cannot be created the method returns without sending a message; the
            // finally block still closes the input stream.
            if (!dir.exists()) {
                if (!dir.mkdirs()) {
                    return;
                }
            }
            fos = new FileOutputStream(mDownloadOutputFile);
            long sum = 0;
            int progress = -1;
            long startTime = System.currentTimeMillis();
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                sum += len;
                // Integer percent, e.g. 512000 of 2048000 bytes gives 25.
                int progress2 = (int) (sum * 100 / total);
                long nowTime = (System.currentTimeMillis() - startTime) / 1000;
                // Elapsed seconds are floored to at least 1, so 300 KB read in 0.4 s counts as one
                // second and gives 300 KB/s instead of dividing by zero.
                nowTime = nowTime == 0 ? 1 : nowTime;
                long speed = sum / nowTime;
                // A message is sent only when the whole percent changes, so progress updates stay
                // near one per percent no matter how many 8 KB chunks arrive.
                if (progress2 != progress) {
                    communityDownloadInfoBean.setSpeed(speed);
                    communityDownloadInfoBean.setProgress(progress2);
                    communityDownloadInfoBean.setCurrentSize(sum);
                    downloadCallback.sendMessage(1, communityDownloadInfoBean);
                }
                progress = progress2;
            }
            fos.flush();
            communityDownloadInfoBean.setFile(mDownloadOutputFile);
            // The completion message is sent only after the whole body has been copied and
            // flushed.
            downloadCallback.sendMessage(0, communityDownloadInfoBean);
        } catch (Exception e) {
            // A failed download deletes its partial file before the error is reported with the
            // exception attached.
            ImageHelper.getInstance().deleteFileSafely(new File(fileSavePath + "/" + fileName));
            communityDownloadInfoBean.setErrorMsg(e);
            downloadCallback.sendMessage(2, communityDownloadInfoBean);
        } finally {
            // Runs on every path, including the early return, so both streams get closed.
            try {
                if (null != fos) {
                    fos.close();
                }
                if (null != is) {
                    is.close();
                }
            } catch (Exception e) {
                synchronized (ThreadLock.class) {
                }
            }
        }
    }

    @Override
    public final void onDetailLoaded(boolean isLoading, CommunityDownloadBean result) {
        // The info layout is visible while loading; a finished load with no result shows the
        // failure message.
        if (null != binding) {
            binding.infoLayout.setVisibility(isLoading ? View.VISIBLE : View.GONE);
            if (!isLoading) {
                if (null == result) {
                    LlcApplication.getContext().showMsg(LlcApplication.getContext().getString(R.string.load_data_failed));
                }
            }
        }
        // Nothing below runs while the fragment is being removed, is hidden, or has no result, so
        // views are only filled for a live, visible screen.
        if (isRemoving()) {
            return;
        }
        if (!isVisible()) {
            return;
        }
        if (null == result) {
            return;
        }
        binding.contentLayout.setVisibility(View.VISIBLE);
        // Assigned before anything that reads it, including the download and extraction started
        // below.
        mBean = result;
        AppUtilManager.runOnIoWithLifecycle(getLifecycle(), new BackgroundWorkCallable(this, 1), new CommunityDownloadCallback(this, 3));
        binding.labelOne.setText(mBean.getTitle());
        binding.labelThree.setText(mBean.getOverview());
        binding.labelFour.setText(String.valueOf(mBean.getDownload_number()));
        String style = mBean.getPhoto_style();
        // getLutIconRes returns -1 for a style with no icon, which hides both style rows and the
        // label; that label shows only for exactly "VLOG".
        int iconId = AppUtilManager.getLutIconRes(style);
        if (iconId != -1) {
            binding.labelFive.setText(AppUtilManager.getPhotoStyleDisplayName(style));
            binding.playIcon.setImageResource(iconId);
            binding.topRow.setVisibility(View.VISIBLE);
            binding.rowOne.setVisibility(View.VISIBLE);
            if (style.equals("VLOG")) {
                binding.labelSeven.setVisibility(View.VISIBLE);
            } else {
                binding.labelSeven.setVisibility(View.GONE);
            }
        } else {
            binding.topRow.setVisibility(View.GONE);
            binding.rowOne.setVisibility(View.GONE);
            binding.labelSeven.setVisibility(View.GONE);
        }
        binding.labelTwo.setText(mBean.getCreator().getName());
        // The creator icon address is the media host followed by the icon's relative path.
        String url = "https://media-base.example" + mBean.getCreator().getIcon().getPath();
        ImageView creatorIcon = binding.leftImage;
        // The circle-crop options keep the downloaded data in the disk cache.
        RequestOptions requestOptions = RequestOptions.circleCropTransform().diskCacheStrategy(DiskCacheStrategy.DATA);
        RequestManager requestManager = Glide.with(LlcApplication.getContext());
        Integer placeholderRes = 2131231000;
        requestManager.load(placeholderRes).transition(DrawableTransitionOptions.withCrossFade()).apply(requestOptions).into(creatorIcon);
        ImageHelper.getInstance().processAsync(-1, -1, -1, url, null, new BitmapConsumer(requestOptions, creatorIcon, 1));


        // Full-size image for the play view; its URL is kept so loadPreviewImage can recognise it.
        mImgUrl = "https://media-base.example" + mBean.getThumbnail().getPath_original();
        ImageLoader.loadRemoteImage(mImgUrl, binding.play);

        // Looks for "<code>.cube" in the LUT temp folder, e.g. code "A12" matches only "A12.cube";
        // a missing folder or no match leaves mInfoData null.
        String path = ImageHelper.getInstance().getLutTempPath();
        String cubeFileName = mLutCode + ".cube";
        String mInfoData = null;
        File dir = new File(path);
        if (dir.exists() && dir.isDirectory()) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.getName().equals(cubeFileName)) {
                        mInfoData = file.getAbsolutePath();
                        break;
                    }
                }
            }
        }
        final boolean needDownload = TextUtils.isEmpty(mInfoData);
        synchronized (ThreadLock.class) {
        }
        // Set before branching because both the cached path and the download path later preview
        // this thumbnail.
        mThumUrl = "https://media-base.example" + mBean.getThumbnail().getPath();

        // With no cached file, the download runs on a new thread and the preview comes later from
        // unzipLutFile; the fragment returns here without a filter.
        if (needDownload) {
            new Thread(new CommunityDownloadTask(this, 1)).start();
            return;
        }
        // A cached file is applied right away and the thumbnail is rendered with it.
        mLutFilePath = mInfoData;
        applyLut(mLutFilePath);
        loadPreviewImage(mThumUrl);
    }

    /**
     * @see DownloadListener#onStart2()
     */
    @Override
    public final void onStart2() {
    }

    public final void navigateBack(View v) {
        try {
            // With no type, TRUE pops the parent CommunityFragment2's back stack, FALSE navigates
            // up, and null does nothing.
            if (TextUtils.isEmpty(mLutType)) {
                Boolean fromCommunityFragment = resolveNavigationTarget();
                if (Boolean.TRUE == fromCommunityFragment) {
                    Fragment tempFragment1 = getParentFragment();
                    if (null != tempFragment1) {
                        if (tempFragment1 instanceof CommunityFragment2) {
                            ((CommunityFragment2) tempFragment1).popBackStack();
                        }
                    }
                } else if (Boolean.FALSE == fromCommunityFragment) {
                    Navigation.findNavController(v).navigateUp();
                }
            } else {
                Boolean fromCommunityFragment = resolveNavigationTarget();
                // The community list types act only on TRUE, "lut_detail" acts only on FALSE, and
                // any other type does nothing.
                switch (mLutType) {
                    case "community_creator":
                    case "community_list":
                    case "community_luts_top":
                    case "community_new_lut":
                    case "community_today_lut":
                        if (Boolean.TRUE == fromCommunityFragment) {
                            Fragment tempFragment1 = getParentFragment();
                            if (null != tempFragment1) {
                                if (tempFragment1 instanceof CommunityFragment2) {
                                    ((CommunityFragment2) tempFragment1).popBackStack();
                                }
                            }
                        }
                        break;
                    case "lut_detail":
                        if (Boolean.FALSE == fromCommunityFragment) {
                            Navigation.findNavController(v).navigateUp();
                        }
                        break;
                    default:
                        break;
                }
            }
        } catch (Throwable e) {
            synchronized (ThreadLock.class) {
            }
        }

    }

    public final void requestGenres(boolean showLoading) {
        // A validated network hides the header layout; without one the dialog is closed and the
        // header is shown.
        if (NetworkUtils.isNetworkValidated()) {
            binding.headerLayout.setVisibility(View.GONE);
            // With showLoading false only the header visibility is refreshed and no request is
            // sent, which is how onResume uses it.
            if (showLoading) {
                Dialog dialog = loadingDialog;
                if (null != dialog) {
                    dialog.show();
                }
                // The request carries the LUT code and the app's language code; this fragment is
                // passed as the listener to the enqueued callback.
                CommunityGenresPostBean postBean = new CommunityGenresPostBean();
                postBean.setCode(mLutCode);
                postBean.setLanguage(AppUtilManager.getLanguageCode());
                CommunityDownloader communityDownloader = mCommunityDownloader;
                ApiClientFactory.getInstance();
                (ApiClientFactory.getLutRetrofit().create(ApiService.class)).getCommunityDetail(postBean)
                        .enqueue(new DownloadCallback(communityDownloader, this));
            }
        } else {
            dismissLoading();
            binding.headerLayout.setVisibility(View.VISIBLE);
        }
    }


    public final void dismissLoading() {
        // Setting the field to null lets requestGenres skip show() and makes the next showLoading
        // create a fresh dialog.
        DialogHelper.dismissDialog(loadingDialog);
        loadingDialog = null;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        isFragmentActive = false;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Open windows are closed here so neither the popup nor the dialog outlives the view that
        // hosts it.
        if (null != mGalleryFilterPopup) {
            if (mGalleryFilterPopup.isShowing()) {
                mGalleryFilterPopup.dismiss();
            }
        }
        dismissLoading();
    }


    @Override
    public final void onResume() {
        super.onResume();
        // While hidden only the dialog is dismissed; when visible the recreation flag is cleared
        // and the network header is refreshed without a new request.
        if (mIsHide) {
            dismissLoading();
        } else {
            if (mIsReCreate) {
                mIsReCreate = false;
            }
            requestGenres(false);
        }

    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Always stores true, so any restore from a saved bundle is treated as a system
        // recreation.
        outState.putBoolean("SPECIFY_STRING_IS_SYSTEM_RECREATED", true);
        outState.putBoolean("SPECIFY_STRING_IS_HIDDEN", mIsHide);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The flags are set before super.onViewCreated so they are ready for anything that call
        // triggers.
        if (null != savedInstanceState) {
            //システムキラーでアプリが死んだケース 下記のフラッグを復元
            mIsReCreate = savedInstanceState.getBoolean("SPECIFY_STRING_IS_SYSTEM_RECREATED", false);
            mIsHide = savedInstanceState.getBoolean("SPECIFY_STRING_IS_HIDDEN", false);
        } else {
            //通常のケース
            mIsReCreate = false;
            mIsHide = false;
        }

        super.onViewCreated(view, savedInstanceState);
    }

    public final void clearSelection() {
        binding.rowFour.setSelected(false);
        binding.rowSix.setSelected(false);
        binding.rowFive.setSelected(false);
        binding.rowThree.setSelected(false);
        binding.rowTwo.setSelected(false);
    }

    public final void resizePreview(Bitmap mSelectedBitmap) {
        Point screenSize = AppUtilManager.getScreenSize();
        // Preview area width is the screen width minus 36dp, and its height is two thirds of that.
        int availableWidth = screenSize.x - (int) getResources().getDimension(R.dimen.kind_dp_t_36);
        int availableHeight = availableWidth * 2 / 3;
        // The bitmap size is floored at 1 so a zero-sized bitmap cannot divide by zero.
        int bitmapWidth = Math.max(mSelectedBitmap.getWidth(), 1);
        int bitmapHeight = Math.max(mSelectedBitmap.getHeight(), 1);
        // Fits the bitmap inside the area: with a 972x648 area and a 4000x3000 bitmap the scale is
        // min(0.243, 0.216)=0.216, giving 864x648.
        float scale = Math.min(availableWidth * 1.0f / bitmapWidth, availableHeight * 1.0f / bitmapHeight);
        // A scale of exactly 0 falls back to 1, leaving the bitmap at its own size.
        if (0 == scale) {
            scale = 1.0f;
        }
        int targetWidth = (int) (bitmapWidth * scale);
        int targetHeight = (int) (bitmapHeight * scale);
        ViewGroup.LayoutParams layoutParams = binding.rowContainer.getLayoutParams();
        layoutParams.height = availableHeight;
        binding.rowContainer.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams layoutParams2 = binding.headerImage.getLayoutParams();
        layoutParams2.width = targetWidth;
        layoutParams2.height = targetHeight;
        binding.headerImage.setLayoutParams(layoutParams2);
        // Posted to the view so task variant 2 runs after the new size has been laid out.
        binding.headerImage.post(new CommunityDownloadTask(this, 2));
    }


    /**
     * @return true:上のフラグメントに戻す
     * false:ナビゲーションで一つ前に戻す
     */
    public final Boolean resolveNavigationTarget() {
        try {
            // Without a destination the parent's class decides. "lut" and "community" are fixed
            // answers, and other values fall back to the parent check. The result is null when
            // neither parent type matches or an exception occurs.
            if (TextUtils.isEmpty(mBackDestination)) {
                Fragment tempFragment = getParentFragment();
                if (null != tempFragment) {
                    if (tempFragment instanceof CommunityFragment2) {
                        return Boolean.TRUE;
                    }
                    if (tempFragment instanceof NavHostFragment) {
                        return Boolean.FALSE;
                    }
                }
            } else {
                String uriHost = mBackDestination;
                switch (uriHost) {
                    case "lut":
                        return Boolean.FALSE;
                    case "community":
                        return Boolean.TRUE;
                    default:
                        Fragment tempFragment = getParentFragment();
                        if (null != tempFragment) {
                            if (tempFragment instanceof CommunityFragment2) {
                                return Boolean.TRUE;
                            }
                            if (tempFragment instanceof NavHostFragment) {
                                return Boolean.FALSE;
                            }
                        }
                        break;
                }
            }
        } catch (Exception ignored) {
            synchronized (ThreadLock.class) {
            }
        }

        return null;
    }

    public final void showToolPopup() {
        // -1 makes later handleToolTap calls do nothing until the position is set again.
        mToolPosition = -1;
        GalleryFilterPopup galleryFilterPopup = new GalleryFilterPopup(context);
        mGalleryFilterPopup = galleryFilterPopup;
        String commentText = getResources().getString(R.string.drop_down_comment);
        CommunityDownloadCallback3 popupCallback = new CommunityDownloadCallback3(this);
        galleryFilterPopup.placeholderText = commentText;
        galleryFilterPopup.listener = popupCallback;
        mGalleryFilterPopup.showAtLocation(binding.rootView, Gravity.CENTER, 0, 0);
        // These popup fields are assigned after showAtLocation, and disabledIds only after
        // setupAndLoad; the order is kept as written.
        mGalleryFilterPopup.pendingList = Arrays.asList(1);
        mGalleryFilterPopup.hiddenTypes = Arrays.asList(1, 2);
        // A copy is made so that dropping the leading thumbnail entry does not change the
        // fragment's own list.
        ArrayList<GalleryInfoEntity> tempList = new ArrayList<>(mGalleryInfoArrayList);
        if (!tempList.isEmpty()) {
            tempList.remove(0);
        }
        String title = mBean.getPhoto_style();
        // A non-empty photo style becomes the popup's active filter entry; an empty one is passed
        // on as "-1".
        if (!TextUtils.isEmpty(title)) {
            mGalleryFilterPopup.activeFilter = new PopupWindowBean(5, title, "", false);
        } else {
            title = "-1";
        }
        mGalleryFilterPopup.setupAndLoad(this, tempList, null, title);


        mGalleryFilterPopup.disabledIds = Arrays.asList(0);
    }

    public final void updateToolSelection(int position) {
        // Positions 1 to 5 select rowFour, rowSix, rowFive, rowThree and rowTwo; any other value
        // clears all five.
        binding.rowFour.setSelected(1 == position);
        binding.rowSix.setSelected(2 == position);
        binding.rowFive.setSelected(3 == position);
        binding.rowThree.setSelected(4 == position);
        binding.rowTwo.setSelected(5 == position);
    }

    public final void handleToolTap() {
        // Slot 1 previews the thumbnail. For slots 2 to 5, a slot that is already selected gets
        // the volume popup at index slot-2. If mList.size() equals slot-2 it is the "add" slot and
        // opens the gallery picker. Otherwise mList.get(slot-2) is selected and previewed. With
        // two gallery items, tapping slot 4 opens the picker and tapping slot 3 previews item 1.
        // refreshThumbnails keeps the slots past the add slot invisible.
        switch (mToolPosition) {
            case 1:
                updateToolSelection(1);
                loadPreviewImage(mThumUrl);
                break;
            case 2:
                if (binding.rowSix.isSelected()) {
                    positionToolPopup(binding.forward, 0);
                } else {
                    if (mList.isEmpty()) {
                        showToolPopup();
                    } else {
                        updateToolSelection(2);
                        loadPreviewImage(mList.get(0));
                    }
                }
                break;
            case 3:
                if (binding.rowFive.isSelected()) {
                    positionToolPopup(binding.pause, 1);
                } else {
                    if (mList.size() == 1) {
                        showToolPopup();
                    } else {
                        updateToolSelection(3);
                        loadPreviewImage(mList.get(1));
                    }

                }
                break;
            case 4:
                if (binding.rowThree.isSelected()) {
                    positionToolPopup(binding.queue, 2);
                } else {
                    if (mList.size() == 2) {
                        showToolPopup();
                    } else {
                        updateToolSelection(4);
                        loadPreviewImage(mList.get(2));
                    }
                }
                break;
            case 5:
                if (binding.rowTwo.isSelected()) {
                    positionToolPopup(binding.repeat, 3);
                } else {
                    if (mList.size() == 3) {
                        showToolPopup();
                    } else {
                        updateToolSelection(5);
                        loadPreviewImage(mList.get(3));
                    }
                }
                break;
            default:
                break;
        }
    }

    public final void applyLut(String filePath) {
        //得到读取lut图直接的buffer
        EditLutListBean editLutListBean = new EditLutListBean();
        try {
            if (!TextUtils.isEmpty(filePath)) {
                AppUtilManager.readCubeLutFile(editLutListBean, filePath);
            }
        } catch (Exception e) {
            // A read failure is rethrown unchecked, so it propagates to the caller.
            throw new RuntimeException(e);
        }
        mGPUImageLUTFilter17 = new GPUImageLUTFilter17();
        mGPUImageLUTFilter17.setBitmap(editLutListBean.getCubeBitmap());
        // Intensity 1.0 applies the LUT at full strength.
        mGPUImageLUTFilter17.setIntensity(1.0f);
    }

    public final void positionToolPopup(ImageView tappedView, int position) {
        // Screen rectangles of the tapped image and the root view give the popup a position that
        // does not depend on view nesting.
        Rect identifyRect = new Rect();
        // 获取目标View在屏幕上的坐标
        tappedView.getGlobalVisibleRect(identifyRect);

        Rect rootRect = new Rect();
        // 获取根容器在屏幕上的坐标
        binding.rootView.getGlobalVisibleRect(rootRect);


        androidx.constraintlayout.widget.ConstraintLayout.LayoutParams layoutParams = (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) binding.volumeLayout.getLayoutParams();
        // 设置弹窗的宽度为目标View的宽度
        layoutParams.leftMargin = identifyRect.left;
        // Example: a tapped rect from x 100 to 300 and y 1500 to 1700, a root bottom of 2000 and
        // 66 px for 22dp give width 200, height 123 and bottom margin 566.
        layoutParams.width = identifyRect.right - identifyRect.left;
        // 设置弹窗的高度
        layoutParams.height = (int) ((identifyRect.bottom - identifyRect.top) * 0.618);
        // 设置弹窗的边距
        layoutParams.bottomMargin = (int) (rootRect.bottom - identifyRect.top + context.getResources().getDimension(R.dimen.kind_dp_t_22));
        // 应用布局参数到弹窗
        binding.volumeLayout.setLayoutParams(layoutParams);
        binding.volumeView.setVisibility(View.VISIBLE);
        // Records which slot index, 0 to 3, the popup now sits over.
        showPopupPosition = position;
    }


    public final void loadPreviewImage(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Gallery entries carry their type after "&-&": "/sdcard/a.jpg&-&1" gives the path
        // "/sdcard/a.jpg" and fileType 1, while a plain URL keeps fileType -1.
        String[] split = AppUtilManager.splitKeepEmpty(url, "&-&");
        int fileType = -1;
        if (0 != split.length) {
            if (1 == split.length) {
                url = split[0];
            } else {
                url = split[0];
                fileType = Integer.parseInt(split[1]);
            }
            // Gallery images need a filter to exist and are loaded at the container's measured
            // size, then handed to callback variant 2. The LUT's own thumbnail or full image goes
            // through ImageLoadTask on a lifecycle-bound IO worker and callback variant 1.
            if (!url.equals(mThumUrl) && !url.equals(mImgUrl)) {
                if (null == mGPUImageLUTFilter17) {
                    return;
                }
                RequestOptions requestOptions = new RequestOptions().override(binding.volumeContainer.getMeasuredWidth(), binding.volumeContainer.getMeasuredHeight());
                ImageHelper.getInstance().processAsync(fileType, -1, -1, url, requestOptions, new CommunityDownloadCallback(this, 2));
            } else {
                AppUtilManager.runOnIoWithLifecycle(getLifecycle(), new ImageLoadTask(this, fileType, 2), new CommunityDownloadCallback(this, 1));
            }
        }
    }


    /**
     * @see DownloadListener#onError(Throwable)
     */
    @Override
    public final void onError(Throwable t) {
        // Closes the dialog and rebuilds the filter from the last applied path, which is empty if
        // nothing was applied yet.
        dismissLoading();
        applyLut(mLutFilePath);
    }

    public final void onDownloadComplete(String msg) {
        LlcApplication.getContext().showMsg(msg);
        // Only an exact match with the success string raises the review counter; any other message
        // resets it to 0.
        if (getString(R.string.download_success).equals(msg)) {
            ReviewFlowManager.getInstance2().addLutSuccess(1);
        } else {
            ReviewFlowManager reviewFlowManager = ReviewFlowManager.getInstance2();
            synchronized (ThreadLock.class) {
            }
            reviewFlowManager.setLutSuccessCount(0);
        }
        if (AnalyticsTracker.isTrackingEnabled()) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("ActionName", "DownloadLutComplete");
            AnalyticsTracker.trackScreen("LUTダウンロード完了画面", hashMap);
        }

    }

    /**
     * ギャラリーからのデータを連携
     */
    public final void refreshThumbnails() {
        // Both lists are rebuilt from scratch, with the thumbnail always at index 0 of the entity
        // list.
        mList.clear();
        mGalleryInfoArrayList.clear();
        GalleryInfoEntity file = new GalleryInfoEntity();
        file.setFilePath(mThumUrl);
        mGalleryInfoArrayList.add(file);
        // The JSON list stored under mGalleryData is parsed; a missing value gives null, which is
        // replaced by an empty list.
        List<GalleryInfoEntity> list = (List<GalleryInfoEntity>) new Gson().fromJson(PreferenceStore.getInstance().getString(mGalleryData), new ParameterizedTypeImpl(List.class, GalleryInfoEntity.class));
        if (null == list) {
            list = new ArrayList<>();
        }
        for (int i = 0; i < list.size(); i++) {
            GalleryInfoEntity mediaInfo = list.get(i);
            mList.add(mediaInfo.getFilePath() + "&-&" + mediaInfo.getFileType());
            mGalleryInfoArrayList.add(mediaInfo);
        }

        // For n items, slots before index n show images, the slot at index n shows the add icon,
        // and later slots are invisible. With n=2, rowSix and rowFive show items 0 and 1, rowThree
        // shows the add icon and rowTwo is hidden. More than four items hide all four slots.
        int size = mList.size();
        binding.rowSix.setVisibility(0 == size || 1 == size || 2 == size || 3 == size || 4 == size ? View.VISIBLE : View.INVISIBLE);
        // The add slot gets its own padding dimension and background shape; filled slots use the
        // 11dp padding and the other shape.
        int padding = (int) (size == 0 ? getResources().getDimension(2131165328) : getResources().getDimension(R.dimen.kind_dp_t_11));
        binding.rowSix.setPadding(padding, padding, padding, padding);
        binding.rowSix.setBackground(size == 0 ? androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.shape_gallery_04) : androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.shape_gallery_05));
        binding.forward.setImageDrawable(size == 0 ? androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.ic_add_b) : null);
        // Only with exactly one item is it drawn into the first slot here; larger counts are drawn
        // by the loops below.
        if (1 == size) {
            if (!mList.isEmpty()) {
                ImageLoader.loadStoredImage(mList.get(0), binding.forward);
            }
        }
        binding.rowFive.setVisibility(1 == size || 2 == size || 3 == size || 4 == size ? View.VISIBLE : View.INVISIBLE);
        padding = (int) (1 == size ? getResources().getDimension(2131165328) : getResources().getDimension(R.dimen.kind_dp_t_11));
        binding.rowFive.setPadding(padding, padding, padding, padding);
        binding.rowFive.setBackground(1 == size ? androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.shape_gallery_04) : androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.shape_gallery_05));
        binding.pause.setImageDrawable(1 == size ? androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.ic_add_b) : null);
        // With two items, the first two slots get their images and the loop stops after index 1.
        if (2 == size) {
            for (int i = 0; i < mList.size(); i++) {
                if (i == 0) {
                    ImageLoader.loadStoredImage(mList.get(i), binding.forward);
                } else {
                    if (1 == i) {
                        ImageLoader.loadStoredImage(mList.get(i), binding.pause);
                        break;
                    }
                }
            }
        }

        binding.rowThree.setVisibility(2 == size || 3 == size || 4 == size ? View.VISIBLE : View.INVISIBLE);
        padding = (int) (2 == size ? getResources().getDimension(2131165328) : getResources().getDimension(R.dimen.kind_dp_t_11));
        binding.rowThree.setPadding(padding, padding, padding, padding);
        binding.rowThree.setBackground(2 == size ? androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.shape_gallery_04) : androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.shape_gallery_05));
        binding.queue.setImageDrawable(2 == size ? androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.ic_add_b) : null);
        // Three items fill three slots; four items fill all four, including the repeat view.
        if (3 == size) {
            for (int i = 0; i < mList.size(); i++) {
                if (i == 0) {
                    ImageLoader.loadStoredImage(mList.get(i), binding.forward);
                } else {
                    if (1 == i) {
                        ImageLoader.loadStoredImage(mList.get(i), binding.pause);
                    } else {
                        if (2 == i) {
                            ImageLoader.loadStoredImage(mList.get(i), binding.queue);
                            break;
                        }
                    }
                }
            }
        } else if (4 == size) {
            for (int i = 0; i < mList.size(); i++) {
                if (i == 0) {
                    ImageLoader.loadStoredImage(mList.get(i), binding.forward);
                } else {
                    if (1 == i) {
                        ImageLoader.loadStoredImage(mList.get(i), binding.pause);
                    } else {
                        if (2 == i) {
                            ImageLoader.loadStoredImage(mList.get(i), binding.queue);
                        } else {
                            if (3 == i) {
                                ImageLoader.loadStoredImage(mList.get(i), binding.repeat);
                                break;
                            }
                        }
                    }
                }
            }
        }
        // rowTwo is the last slot: it is visible for three items as the add slot and for four
        // items as a filled slot.
        binding.rowTwo.setVisibility(3 == size || 4 == size ? View.VISIBLE : View.INVISIBLE);
        padding = (int) (3 == size ? getResources().getDimension(2131165328) : getResources().getDimension(R.dimen.kind_dp_t_11));
        binding.rowTwo.setPadding(padding, padding, padding, padding);
        binding.rowTwo.setBackground(3 == size ? androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.shape_gallery_04) : androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.shape_gallery_05));
        binding.repeat.setImageDrawable(3 == size ? androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.ic_add_b) : null);
    }
}
