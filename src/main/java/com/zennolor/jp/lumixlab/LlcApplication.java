/*
 * Serves as the Android Application: it loads three native libraries, declares JNI entry points
 * for image, video and LUT cube work, and holds process-wide state that other code reaches through
 * the static getContext. onCreate sets up the preference DataStore, the database, a bound
 * LlcService, the AEP analytics extensions and a time-zone receiver, and queues cache, LUT and
 * remote-shooting setup on the shared executor. As its own lifecycle callback it counts started
 * activities and keeps a soft reference to the last one, which showMsg draws on. Stopping an
 * activity may start ForegroundService while a camera reports Wi-Fi connected, and destroying that
 * activity with none left started kills the process.
 */
package com.zennolor.jp.lumixlab;

import app.util.StringUtils;

import app.dispatch2.ActionRunnable;
import app.dispatch2.LlcServiceConnection;

import app.analytics.AnalyticsTracker;
import app.analytics.ImageHelper;
import app.analytics.PreferenceStore;
import app.analytics.ThreadLock;
import app.analytics.AppUtilManager;
import app.analytics.EditStateHolder;

import jobs.CoroutineBlock;
import jobs.CoroutineJob;

import app.callback.ExposureListFiles;
import app.callback.DeviceStateListener;
import app.callback.MainHandlerTask;
import app.callback.AppForegroundTracker;
import app.callback.AdobeLifecycleCallbacks;
import app.callback.TimeZoneReceiver;

import events.GalleryBatchManager;

import app.solvirix.ui.CameraTransferViewModel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.editinfo.LutInfoDao;

import app.binding.SingleTextBinding;

import com.adobe.marketing.mobile.Event;
import com.adobe.marketing.mobile.Identity;
import com.adobe.marketing.mobile.MobileCore;
import com.adobe.marketing.mobile.analytics.internal.AnalyticsExtension;
import com.adobe.marketing.mobile.campaign.CampaignExtension;
import com.adobe.marketing.mobile.identity.IdentityExtension;
import com.adobe.marketing.mobile.lifecycle.LifecycleExtension;
import com.adobe.marketing.mobile.signal.internal.SignalExtension;
import com.adobe.marketing.mobile.userprofile.UserProfileExtension;
import com.zennolor.jp.lumixlab.bean.CommonPagingRequestParamBean;
import com.zennolor.jp.lumixlab.bean.EditLutListBean;
import com.zennolor.jp.lumixlab.bean.FirmListResponseBean;
import com.zennolor.jp.lumixlab.bean.FirmwareUpdateDialogShowBean;
import com.zennolor.jp.lumixlab.bean.GalleryInfoForwardedBean;
import com.zennolor.jp.lumixlab.bean.GalleryInfoResponseBean;
import com.zennolor.jp.lumixlab.bean.HeifInfoBean;
import com.zennolor.jp.lumixlab.bean.ImageRequestBean;
import com.zennolor.jp.lumixlab.controller.activity.MainActivity;
import com.zennolor.jp.lumixlab.database.AppDatabase;
import com.zennolor.jp.lumixlab.database.entity.EditInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.LutInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.UpdateInfoEntity;
import com.zennolor.jp.lumixlab.service.ForegroundService;
import com.zennolor.jp.lumixlab.service.LlcService;

import contexts.CoroutineContextFactory;

import coroutines.ScopeContext;

import datastore.BaseDataStore;
import datastore.DataStoreFactory;

import logging.AepLogger;

import app.camera.CameraConnection;

import preferences.CallableFileProducer;
import preferences.DataStoreBuilder;
import preferences.NamedFileProducer;

import rxstore.ObservableDataStore;

import scheduler.SchedulerDispatcher;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Scanner;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import media.MediaItemBuilder;

import math.MathUtils;

import player.ExoPlayerBuilder;
import player.VolumeChangeCommand;
import player.ExoPlayerImpl;

/**
 * Registered as its own ActivityLifecycleCallbacks in onCreate; the started-activity counter, the
 * current-activity reference, the foreground-service decision and the teardown in
 * onActivityDestroyed all depend on that registration.
 */
public class LlcApplication extends Application implements Application.ActivityLifecycleCallbacks {

    private static final String TAG = "LlcApplication";

    /**
     * Static so unregisterTimeZoneChangeReceiver can reach the instance that
     * registerTimeZoneChangeReceiver created; it stays null until onCreate runs that method.
     */
    private static TimeZoneReceiver timeZoneChangeReceiver;
    //上次蓝牙扫描的时间戳
    private long bluetoothScanCallbackTimestamp;


    static {
        // Runs once when the class is initialised, before onCreate, so the native methods below
        // are bound before any instance code can call them; a library that fails to load fails
        // class initialisation with UnsatisfiedLinkError and the application cannot start.
        System.loadLibrary("llc");
        System.loadLibrary("c++_shared");
        System.loadLibrary("cube_merge");
    }

    /**
     * JNI methods implemented in the libraries loaded above; the buffer-based ones take the byte
     * array together with an explicit length, and the Bitmap-taking ones receive a caller-supplied
     * Bitmap and return only a boolean.
     */
    public native boolean isHeic(long dataSize, byte[] data);
    public native boolean imagesToRgba(int width, long dataSize, byte[] data, Bitmap bitmap);

    /**
     * Takes an input Bitmap and two name strings and returns a boolean; mergeCubeFiles below takes
     * three file paths and returns an int from native code.
     */
    public native boolean convertToCube(Bitmap inputBitmap, String sourceNameDynamicLUT, String resultNameB);

    public native int mergeCubeFiles(String inCubeAPath, String inCubeBPath, String outCubePath);

    public native boolean toRgba(long dataSize, byte[] data, Bitmap bitmap);
    /**
     * Rating access comes in read and write pairs for images and videos, each keyed by a full file
     * name; the writers also take the new value and, like the readers, return an int.
     */
    public native String readHeifRating(String pStrFileName);
    public native int writeImgRatingJni(String strFullName, int nVal);
    public native int readImgRatingJni(String strFullName);

    public native int writeVideoRatingJni(String strFullName, int nVal);
    public native int readVideoRatingJni(String strFullName);
    /**
     * The long metadata methods pass every field as a separate positional argument, so a caller
     * must match the native signature exactly; swapping two arguments of the same type, such as
     * two Strings, still compiles but changes what the native side receives.
     */
    public native int getJpegExifLutInfo(String strFullName, int orientation, String creator, String strMake, int photostyle,
                                         String strLut01Name, int LUT1Value,String strLut02Name, String ssVal, String isoVal,
                                         int afModeVal, int afDetailsVal, String strF, String strEv);
    public native int getPhotostyleInfo(byte[] nAryRgba, int width, int height, String strVal, String strMake, int orientation, String strArtist,
            int photoStyleIdVal, String strUserGrid, String strCreator,  String strFocusMode, int afModeVal, int afDetailsVal, String strF, String strEv);
    /**
     * Receives the HeifInfoBean together with the raw buffer and its length, and returns a boolean
     * from native code.
     */
    public native boolean getInfo(HeifInfoBean heifInfoBean, long length, byte[] data);
    public native boolean getExifInfo(String mark, String english, String japanese, int modeUseFlag, int userIndex, int normalMap, int modeNumber,
                               int colInv, int aryNumb);
    public native byte[] getExifData(String flag);
    public native int getRW2Info(String filePath, String dateTime, String model, String make, String shutterSpeed, String iso, String fNumber,
                                 String exposure, String focus, int orientation, String lut1, int lut1Value, String lut2, int lut2Value,
                                 int afMode, int afDetection, String creator, String artist);

    public native int getMP4ExifInfo(String filePath, String dateTime, String model, String make, int orientation,
                                     String shutterSpeed, String iso, String fNumber, String exposure, String focus, String focus35, String lensInfo,
                                     int photoStyle, String lut1, int lut1Value, String lut2, int lut2Value, String creator, int afMode, int afDetection,
                                     String softVersion, String lensVersion);


    //应用上下文
    @SuppressLint("StaticFieldLeak")
    private static LlcApplication context;
    //主线程Handler与线程池
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Shared fixed pool of 100 threads that runs the startup background jobs from onCreate and is
     * public for other code; once every thread is busy, further tasks wait in the pool's unbounded
     * queue.
     */
    public static final Executor executor = Executors.newFixedThreadPool(100);
    public static int connectWifiTimeDelay = 5000;
    /**
     * Public and assigned elsewhere; onActivityDestroyed only reads it, checking each link down to
     * bleManager.gatt for null before closing that connection.
     */
    public CameraTransferViewModel cameraViewModel;
    private String deviceName;
    private String newFwVersionCode;
    private String authToken;
    /**
     * Holds the simple name of the activity whose onActivityStopped ran most recently; the
     * observer in autoTransToStartForegroundService reads it and resets it to an empty string, so
     * one stop can produce at most one matching check.
     */
    private final String[] stopName = new String[1];

    //EXIF信息
    public String dataTimeOriginal = "";    //撮影日
    /**
     * These public fields form one shared record of the metadata last read; resetExifInfo sets
     * them back to exactly these starting values (empty strings, -1 for orientation, photoStyle
     * and both LUT values, 0 for the sizes, animeType and AF fields), so a changed default here
     * must be mirrored there.
     */
    public String modelOriginal = "";       //机型
    public int orientation = -1;            //Exif方向标签
    public int photoStyle = -1;             //照片风格ID
    public int width = 0;                   //图像宽度
    public int height = 0;                  //图像高度
    public int animeType = 0;               //AnimeType类型
    public String shutterSpeed = "";        //快门速度
    public String iso = "";                 //ISO
    public String fNumber = "";             //光圈F
    public String exposure = "";            //曝光补偿
    public String focus = "";               //实际焦距
    public String focus35 = "";             //等效焦距
    public String lensInfo = "";            //LensInfo
    public String lut1 = "";                //LUT1
    public int lut1Value = -1;              //LUT1值
    public String lut2 = "";                //LUT2
    public int lut2Value = -1;              //LUT2值
    public String creator = "";             //创作者信息
    public String artist = "";              //作者信息
    public String make = "";                // 制造商信息
    public int afmode = 0;                  //自动对焦模式
    public int afdetection = 0;             //AF检测
    public String softVersion = "";         //软件版本
    public String lensVersion = "";         //镜头版本
    private boolean isAlbumShareLaunchApp;
    private EditLutListBean editLutListBeanTemp;
    private SingleTextBinding toastBinding;
    private Dialog customDialog;
    private TimerTask timerTask;
    private EditInfoEntity editCopyEditInfoEntity;
    private String lensName;
    /**
     * Rewritten with a new SoftReference on every onActivityStarted and not cleared anywhere here;
     * it is null until the first activity starts, and get() can return null once the collector has
     * reclaimed the activity.
     */
    private SoftReference<Activity> currentActivity;
    /**
     * Created lazily once and then reused, so removeObserver in autoTransToStartForegroundService
     * finds the same instance and the LiveData holds at most one registration of it.
     */
    private Observer<ArrayList<CameraConnection>> aotuTransObserver;
    private boolean isReadFunctionLevelCallback;
    //当前Fragment的名称
    private String fragmentSimpleName;
    private String activitySimpleName;
    private int transferRawTypeFileSuccessCount;  //批量传输RAW文件成功数
    private EditStateHolder shareObjectUtilManager;
    /**
     * Incremented in onActivityStarted and decremented in onActivityStopped; zero means no
     * activity is between start and stop, which onActivityDestroyed requires before tearing the
     * process down. Lifecycle callbacks arrive on the main thread, so it is not synchronized.
     */
    private int countActivity = 0;

    /**
     * 缓存的证书指纹
     */
    private final byte[] cerFingerPrint = new byte[32];

    private int galleryThumbnailMaxWidth;
    private int galleryThumbnailMaxHeight;
    /**
     * Replaced wholesale by initSampleFileIds; after a successful asset listing it becomes an
     * Arrays.asList view, which is fixed-size, so add or remove on the list returned by
     * getSampleFileIds throws UnsupportedOperationException.
     */
    private List<String> sampleFileIds = new ArrayList<String>();

    /**
     * The final lists and maps from here down are refilled in place by their setters and, apart
     * from the capped album URI read, returned live by their getters, so a reference taken earlier
     * sees later changes; none is synchronized, so use from executor threads and the main thread
     * needs outside coordination.
     */
    private final List<Long> settingDeleteSuccessList = new ArrayList<>();

    private final List<Long> updateCyriNexStatusList = new ArrayList<>();

    private final List<ImageRequestBean> cameraGalleryInfoSelectedList = new ArrayList<>();

    private final List<GalleryInfoEntity> imageTransferGalleryInfoEntityList = new ArrayList<>();

    private final List<GalleryInfoEntity> autoTransferGalleryInfoEntityList = new ArrayList<>();

    private final List<GalleryInfoEntity> cameraImageTransferGalleryInfoEntityList = new ArrayList<>();

    private final List<GalleryInfoEntity> remoteShootingModeAutoTransferGalleryInfoEntityList = new ArrayList<>();
    /**
     * Holds strong references to the drawables, keyed by file name, until an entry is replaced.
     */
    private final Map<String, BitmapDrawable> remoteShootingModeAutoTransferBitmapDrawableMap = new HashMap<>();

    private final List<ImageRequestBean> cameraImageTransferList = new ArrayList<>();
    private boolean isCancelTransferFiles = false;
    private boolean isWifiDisconnect = false;
    private boolean isOperateWiFiConnection = false;
    private boolean isLaterNoticeVersionUpdate = false;
    private boolean isCameraImageTransfer = false;
    private boolean isCameraEndStopImageTransfer = false;
    private String streamingUrl;
    private final FirmListResponseBean firmListResponseBean = null;
    /**
     * Keyed by a caller-chosen gallery key; setCameraGalleryInfoMap and
     * settCameraGalleryInfoPagingRequestParamMap store copies of the given lists, so later edits
     * to the caller's list do not reach the cache.
     */
    private final Map<String, List<GalleryInfoResponseBean.DataBean.DataChild>> cameraGalleryInfoMap = new HashMap<>();
    private final Map<String, List<CommonPagingRequestParamBean>> cameraGalleryInfoPagingRequestParamMap = new HashMap<>();
    //判断相机auto transfer时SD卡是否被移除
    private boolean isAutoTransferSdCardRemoved = false;
    private boolean isVersionUpdate = false;
    /**
     * The three text maps are cleared and refilled by their setters rather than replaced, so
     * references obtained from the getters stay current.
     */
    private final Map<String, String> licenseAgreementMap = new HashMap<>();
    private final Map<String, String> privacyNoticeMap = new HashMap<>();
    private final Map<String, String> licenseMap = new HashMap<>();
    private boolean isShowAutoTransferCommunicationErrorTips = true;
    private boolean isRunLogging = false;

    private boolean isShowShutterRemoteControlPage = false;
    private boolean isCameraCutOffImageTransferWifi = false;
    private boolean isRemoteAutoTransfer = false;
    private boolean isRemovePairedWifiDisconnect = false;
    private int firmwareOperationState = 0;
    private byte imageTransferNotificationMessage = -1;

    /**
     * Outer keys are the names given to setRemoteShootingParamMap, each mapped to an inner map of
     * string keys to string arrays; initRemoteShootingParamMap stores an empty inner map, under
     * the key AppUtilManager.getParamListForFile returns, for an asset that is empty or cannot be
     * read.
     */
    private final Map<String, Map<String, String[]>> remoteShootingParamMap = new HashMap<>();

    private final List<GalleryInfoForwardedBean> galleryInfoForwardedList = new ArrayList<>();
    private final List<Uri> albumSharingUriList = new ArrayList<>();

    private final List<ImageRequestBean> cameraGallerySelectedList = new ArrayList<>();

    /**
     * Boxed so it can be null, which it is until setRequestCameraTransferData runs; a caller that
     * unboxes isRequestCameraTransferData() directly gets a NullPointerException in that state.
     */
    private Boolean isRequestCameraTransferData;

    private final List<LutInfoEntity> lutBatchTransferList = new ArrayList<>();
    private boolean isAllowBleScanning = true;
    private boolean isAllowBleDeviceStartScan = true;
    /**
     * Created with the application object and final, so every caller shares the one UsbControl;
     * isUsbReady and isPtpConnected read its device and ptpSession fields.
     */
    private final ptp.UsbControl usbControl = new ptp.UsbControl();
    private final java.util.HashMap usbSupportedCameraMap = new java.util.HashMap();
    private MediaPlayer mediaPlayer;
    private boolean isMsgShow = false;
    /**
     * One java.util.Timer whose single background thread runs each dismissal task scheduled by
     * showMsg in turn; it is created with the application and not cancelled anywhere here, so it
     * lives for the whole process.
     */
    private final Timer timer = new Timer();
    private boolean isFirmwareJsonReadSuccess = false;
    /**
     * Unlike the final lists above, this field is replaced by reference in
     * setUpdateInfoEntityList, so a list obtained earlier from the getter does not see a later
     * set.
     */
    private List<UpdateInfoEntity> updateInfoEntityList = new ArrayList<>();
    private List<FirmwareUpdateDialogShowBean> updateDialogList = new ArrayList<>();

    /**
     * 显示提示消息
     *
     * @param message 显示的消息文本
     */
    public synchronized void showMsg(String message) {
        // Uses a 5000 ms display time and the last started activity; see the two-argument
        // overload.
        showMsg(message, 5000);
    }

    /**
     * 显示提示消息
     *
     * @param message 显示的消息文本
     * @param time    显示时长(ms)
     */
    public synchronized void showMsg(String message, long time) {
        // Takes the activity from the soft reference recorded in onActivityStarted, so the message
        // appears over whichever activity started most recently, not necessarily the caller's.
        showMsg(message, time, currentActivity.get());
    }

    /**
     * 显示提示消息
     *
     * @param message 显示的消息文本
     * @param time    显示时长(ms)
     */
    public synchronized void showMsg(String message, long time, Activity activity) {
        // Closes any message still showing first, so at most one banner exists at a time; the
        // nested call does not block because Java monitors are reentrant and dismissMsgWindow
        // synchronizes on the same application object.
        dismissMsgWindow();
        try {
            toastBinding = SingleTextBinding.inflate(activity.getLayoutInflater());
            // Tapping the message area calls dismissMsgWindow, which also cancels the pending
            // timer task, so the timed dismissal does not run afterwards.
            toastBinding.contentLayout.setOnClickListener(view -> dismissMsgWindow());
            customDialog = new Dialog(activity);
            customDialog.setContentView(toastBinding.rootLayout);

            Window window = customDialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(com.zennolor.jp.lumixlab.R.color.transparent);
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                DisplayMetrics metrics = new DisplayMetrics();
                WindowManager wm = activity.getWindowManager();
                wm.getDefaultDisplay().getMetrics(metrics);
                // Width is 90% of the screen, and the leftover side gap is reused as the top
                // offset below the status bar; for a 1080 px wide screen dialogWidth is 972,
                // sideMargin is (1080 - 972) / 2 = 54, and with a 63 px status bar y becomes 54 +
                // 63 = 117.
                int dialogWidth = (int) (metrics.widthPixels * 0.9);
                int sideMargin = (metrics.widthPixels - dialogWidth) / 2;
                layoutParams.width = dialogWidth;
                // 状态栏高度(px)
                int statusBarResId = getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
                layoutParams.y = sideMargin + (statusBarResId > 0 ? getContext().getResources().getDimensionPixelSize(statusBarResId) : 0);
                // Plain assignment replaces every flag the dialog window had, leaving only
                // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS; with TOP gravity, layoutParams.y counts down
                // from the top edge.
                layoutParams.flags = WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS;
                layoutParams.gravity = Gravity.TOP;
                // Lets the window extend into a display cutout on the short edges; together with
                // SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN below, the banner is laid out as if no status
                // bar were present, which is why the status bar height is added to y by hand and
                // the dim amount is set to 0 so the activity beneath stays at full brightness.
                layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                window.setAttributes(layoutParams);
                window.setWindowAnimations(com.zennolor.jp.lumixlab.R.style.AnimUpToTop);
                // Set the background dimming amount.
                window.setDimAmount(0f);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
            customDialog.show();
            // The text is set after show(); both run inside this synchronized call, so no other
            // showMsg or dismissMsgWindow can run in between.
            toastBinding.messageText.setText(message);
            // Set only after the dialog is showing; dismissMsgWindow acts only while this is true.
            isMsgShow = true;
            // A MainHandlerTask built on this application is scheduled once on the shared timer
            // after time milliseconds, 5000 ms through the one-argument overload; the reference is
            // kept so dismissMsgWindow can cancel it.
            timerTask = new MainHandlerTask(LlcApplication.this);
            //定时随即删除
            timer.schedule(timerTask, time);
        } catch (Throwable t) {
            // Any failure while building or showing the banner, including a null activity, is
            // swallowed here, so this overload does not throw to its caller.
            synchronized (ThreadLock.class) {}
        }
    }

    /**
     * 收集album sharing uri
     */
    public void setAlbumSharingUriList(List<Uri> albumSharingUriList) {
        // Only the first 100 URIs of one incoming list are appended, but repeated calls can push
        // the stored total past 100: 80 stored plus a 150-item list gives 80 + 100 = 180 stored,
        // which getAlbumSharingUriList then trims to the first 100 on read.
        if (100 < albumSharingUriList.size()) {
            albumSharingUriList = albumSharingUriList.stream().limit(100L).collect(Collectors.toList());
            this.albumSharingUriList.addAll(albumSharingUriList);
        } else {
            this.albumSharingUriList.addAll(albumSharingUriList);
        }
    }

    public void clearAlbumSharingUriList() {
        albumSharingUriList.clear();
    }

    /**
     * 获取album sharing uri
     */
    public List<Uri> getAlbumSharingUriList() {
        // Above 100 entries this returns a new list of the first 100, so changes to it do not
        // reach the stored list; at 100 or fewer it returns the live stored list itself.
        if (100 < albumSharingUriList.size()) {
            return albumSharingUriList.stream().limit(100L).collect(Collectors.toList());
        }
        return albumSharingUriList;
    }

    /**
     * 收集图库文件共有权限单个item
     */
    public void setAlbumSharingUriList(Uri uri) {
        // Appends without a limit or duplicate check; the 100 cap is applied only when reading.
        albumSharingUriList.add(uri);
    }

    /**
     * 收集分享过的图像文件相关信息
     */
    public void setGalleryInfoForwardedList(List<GalleryInfoForwardedBean> galleryInfoForwardedSelectedList) {
        // Replaces the contents in place; passing the list returned by getGalleryInfoForwardedList
        // clears it before the copy and leaves it empty.
        this.galleryInfoForwardedList.clear();
        this.galleryInfoForwardedList.addAll(galleryInfoForwardedSelectedList);
    }

    /**
     * 收集分享过的图像文件相关信息单个item
     */
    public void setGalleryInfoForwardedList(GalleryInfoForwardedBean galleryInfoForwardedItem) {
        // Ignores null and skips an item already present by equals, so the list keeps one copy of
        // each item; the contains check makes each add linear in the list size.
        if (galleryInfoForwardedItem != null) {
            if (!this.galleryInfoForwardedList.contains(galleryInfoForwardedItem)) {
                this.galleryInfoForwardedList.add(galleryInfoForwardedItem);
            }
        }
    }

    /**
     * 获取分享过的图像文件相关信息
     */
    public List<GalleryInfoForwardedBean> getGalleryInfoForwardedList() {
        return galleryInfoForwardedList;
    }

    /**
     * 清除分享过的图像文件相关信息
     */
    public void clearGalleryInfoForwardedList() {
        galleryInfoForwardedList.clear();
    }

    /**
     * 收集远程拍摄字段枚举返回数据
     */
    public void setRemoteShootingParamMap(String fileName, Map<String, String[]> paramMap) {
        // Null or empty names are ignored; otherwise any previous map under the name is replaced,
        // and the given map is stored by reference, not copied.
        if (!TextUtils.isEmpty(fileName)) {
            remoteShootingParamMap.remove(fileName);
            remoteShootingParamMap.put(fileName, paramMap);
        }
    }

    /**
     * 获取远程拍摄字段枚举返回数据
     */
    public Map<String, Map<String, String[]>> getRemoteShootingParamMap() {
        return remoteShootingParamMap;
    }

    /**
     * 收集图库文件单个item
     */
    public void setCameraGallerySelectedList(ImageRequestBean imageRequestBean) {
        // Appends with no duplicate check; getCameraGallerySelectedList returns this same live
        // list.
        this.cameraGallerySelectedList.add(imageRequestBean);
    }

    /**
     * 是否由其他app分享启动本应用的标识
     */
    public boolean isAlbumShareLaunchApp() {
        return isAlbumShareLaunchApp;
    }

    public void setAlbumShareLaunchApp(boolean albumShareLaunchApp) {
        isAlbumShareLaunchApp = albumShareLaunchApp;
    }

    /**
     * 证书指纹
     */
    public void setCerFingerPrint(byte[] cerFingerPrint) {
        // Copies into the fixed 32-byte buffer: an input longer than 32 bytes makes arraycopy
        // throw IndexOutOfBoundsException, a null input throws NullPointerException, and a shorter
        // input overwrites only its own length, leaving the later bytes from any earlier value.
        System.arraycopy(cerFingerPrint, 0, this.cerFingerPrint, 0, cerFingerPrint.length);
    }

    public byte[] getCerFingerPrint() {
        // Returns the internal buffer itself, so a caller that writes into it changes the stored
        // fingerprint.
        return cerFingerPrint;
    }

    /**
     * 设置显示缩略图的最大宽度和高度
     */
    public int getGalleryThumbnailMaxHeight() {
        return galleryThumbnailMaxHeight;
    }

    public void setGalleryThumbnailMaxHeight(int galleryThumbnailMaxHeight) {
        this.galleryThumbnailMaxHeight = galleryThumbnailMaxHeight;
    }

    public int getGalleryThumbnailMaxWidth() {
        return galleryThumbnailMaxWidth;
    }

    public void setGalleryThumbnailMaxWidth(int galleryThumbnailMaxWidth) {
        this.galleryThumbnailMaxWidth = galleryThumbnailMaxWidth;
    }

    /**
     * 内置样片文件ID
     */
    public List<String> getSampleFileIds() {
        // Returns the list built by initSampleFileIds: empty when the sample-images listing fails
        // or is null, otherwise the entry names as a fixed-size list.
        return sampleFileIds;
    }

    /**
     * 需更新编辑状态的图库文件Id列表
     */
    public void setUpdateCyriNexStatusList(boolean isCleaned, List<Long> fileIdList) {
        // With isCleaned true the list ends up holding just fileIdList; with false the ids are
        // appended, duplicates included, so [1, 2] followed by (false, [2, 3]) holds [1, 2, 2, 3].
        if (isCleaned) {
            this.updateCyriNexStatusList.clear();
        }
        this.updateCyriNexStatusList.addAll(fileIdList);
    }

    public List<Long> getUpdateCyriNexStatusList() {
        return updateCyriNexStatusList;
    }

    /**
     * 删除文件列表
     */
    public void setSettingDeleteSuccessList(boolean isCleaned, List<Long> fileIdList) {
        // Same clear-or-append rule as setUpdateCyriNexStatusList.
        if (isCleaned) {
            this.settingDeleteSuccessList.clear();
        }
        this.settingDeleteSuccessList.addAll(fileIdList);
    }

    public List<Long> getSettingDeleteSuccessList() {
        return settingDeleteSuccessList;
    }

    /**
     * camera图库图像传输的文件参数列表
     */
    public void setCameraImageTransferList(List<ImageRequestBean> cameraImageTransferList) {
        // Refills the final list in place rather than swapping the reference, so holders of the
        // getter's list see the new contents; passing that same list clears it first and leaves it
        // empty.
        this.cameraImageTransferList.clear();
        this.cameraImageTransferList.addAll(cameraImageTransferList);
    }

    public List<ImageRequestBean> getCameraImageTransferList() {
        return cameraImageTransferList;
    }

    /**
     * 取消传输文件
     */
    public void setCancelTransferFiles(boolean cancelTransferFiles) {
        isCancelTransferFiles = cancelTransferFiles;
    }

    public boolean isCancelTransferFiles() {
        return isCancelTransferFiles;
    }

    /**
     * 断开wifi连接
     */
    public void setWifiDisconnect(boolean wifiDisconnect) {
        isWifiDisconnect = wifiDisconnect;
    }

    public boolean isWifiDisconnect() {
        return isWifiDisconnect;
    }

    /**
     * 正在连接相机wifi
     */
    public void setOperateWiFiConnection(boolean operateWiFiConnection) {
        isOperateWiFiConnection = operateWiFiConnection;
    }

    public boolean isOperateWiFiConnection() {
        return isOperateWiFiConnection;
    }

    /**
     * 后续版本确认提示
     */
    public void setLaterNoticeVersionUpdate(boolean laterNoticeVersionUpdate) {
        isLaterNoticeVersionUpdate = laterNoticeVersionUpdate;
    }

    public boolean isLaterNoticeVersionUpdate() {
        return isLaterNoticeVersionUpdate;
    }

    /**
     * 相机图像传输
     */
    public void setCameraImageTransfer(boolean cameraImageTransfer) {
        isCameraImageTransfer = cameraImageTransfer;
    }

    public boolean isCameraImageTransfer() {
        return isCameraImageTransfer;
    }

    /**
     * camera图库图像传输的文件参数列表
     */
    public void setImageTransferGalleryInfoEntityList(boolean isCleaned, List<GalleryInfoEntity> imageTransferList) {
        // isCleaned true discards earlier entries before the new ones are added; false appends to
        // whatever earlier calls left.
        if (isCleaned) {
            this.imageTransferGalleryInfoEntityList.clear();
        }
        this.imageTransferGalleryInfoEntityList.addAll(imageTransferList);
    }

    public List<GalleryInfoEntity> getImageTransferGalleryInfoEntityList() {
        return imageTransferGalleryInfoEntityList;
    }

    /**
     * camera图库图像传输的文件参数列表
     * open - close手机的auto transfer
     */
    public void setAutoTransferGalleryInfoEntityList(boolean isCleaned, GalleryInfoEntity imageTransferItem) {
        // A null item is skipped, so (true, null) empties the list without adding anything; the
        // camera and remote-shooting variants below follow the same pattern.
        if (isCleaned) {
            this.autoTransferGalleryInfoEntityList.clear();
        }
        if (imageTransferItem != null) {
            this.autoTransferGalleryInfoEntityList.add(imageTransferItem);
        }
    }

    public List<GalleryInfoEntity> getAutoTransferGalleryInfoEntityList() {
        return autoTransferGalleryInfoEntityList;
    }

    /**
     * camera图库图像传输的文件参数列表
     */
    public void setCameraImageTransferGalleryInfoEntityList(boolean isCleaned, GalleryInfoEntity imageTransferItem) {
        if (isCleaned) {
            this.cameraImageTransferGalleryInfoEntityList.clear();
        }
        if (imageTransferItem != null) {
            this.cameraImageTransferGalleryInfoEntityList.add(imageTransferItem);
        }
    }

    public List<GalleryInfoEntity> getCameraImageTransferGalleryInfoEntityList() {
        return cameraImageTransferGalleryInfoEntityList;
    }

    /**
     * camera图库图像传输的文件参数列表
     * 传输过程中手动结束传输
     */
    public void setCameraEndStopImageTransfer(boolean cameraEndStopImageTransfer) {
        isCameraEndStopImageTransfer = cameraEndStopImageTransfer;
    }

    public boolean isCameraEndStopImageTransfer() {
        return isCameraEndStopImageTransfer;
    }

    public void setStreamingUrl(String streamingUrl) {
        this.streamingUrl = streamingUrl;
    }

    public String getStreamingUrl() {
        return streamingUrl;
    }

    /**
     * 相机图库返回的文件信息
     */
    public Map<String, List<GalleryInfoResponseBean.DataBean.DataChild>> getCameraGalleryInfoMap() {
        return cameraGalleryInfoMap;
    }

    /**
     * Stores a copy of the given list, so later edits to the caller's list are not seen; a null
     * list makes the ArrayList constructor throw NullPointerException after the old entry has
     * already been removed.
     */
    public void setCameraGalleryInfoMap(String galleryInfoKey, List<GalleryInfoResponseBean.DataBean.DataChild> cameraGalleryInfo) {
        this.cameraGalleryInfoMap.remove(galleryInfoKey);
        this.cameraGalleryInfoMap.put(galleryInfoKey, new ArrayList<>(cameraGalleryInfo));
    }

    /**
     * 这里是记录每个相机图库返回的Page & Per 的值
     */
    public Map<String, List<CommonPagingRequestParamBean>> getCameraGalleryInfoPagingRequestParamMap() {
        return cameraGalleryInfoPagingRequestParamMap;
    }

    /**
     * Same copy-on-store rule as setCameraGalleryInfoMap, applied to the paging parameters
     * recorded per key.
     */
    public void settCameraGalleryInfoPagingRequestParamMap(String commonPagingRequestKey, List<CommonPagingRequestParamBean> commonPagingRequestParam) {
        this.cameraGalleryInfoPagingRequestParamMap.remove(commonPagingRequestKey);
        this.cameraGalleryInfoPagingRequestParamMap.put(commonPagingRequestKey, new ArrayList<>(commonPagingRequestParam));
    }

    /**
     * 相机端图库选择的图片
     */
    public List<ImageRequestBean> getCameraGalleryInfoSelectedList() {
        return cameraGalleryInfoSelectedList;
    }

    public void setCameraGalleryInfoSelectedList(List<ImageRequestBean> cameraGalleryInfoSelectedList) {
        this.cameraGalleryInfoSelectedList.clear();
        this.cameraGalleryInfoSelectedList.addAll(cameraGalleryInfoSelectedList);
    }

    public List<ImageRequestBean> getCameraGallerySelectedList() {
        return cameraGallerySelectedList;
    }

    /**
     * 清除缓存
     */
    private void clearCache() {
        // Hands runClearCache to the executor because Glide's disk-cache clearing has to run off
        // the main thread, and onCreate calls this method on the main thread.
        executor.execute(LlcApplication::runClearCache);
    }

    /**
     * The cache clearing that clearCache runs on the executor (ActionRunnable's code 2).
     */
    public static void runClearCache() {
            try {
                // The token is cleared before the Glide step, so it is reset even when the thread
                // check below throws and the rest is skipped.
                LlcApplication.getContext().setAuthToken("");
                // Glide.get uses the static context field, which onCreate sets before clearCache
                // queues this work.
                com.bumptech.glide.Glide glide = com.bumptech.glide.Glide.get(context);
                // On the main thread this throws before clearDiskCache; the catch below drops the
                // exception, so only the token reset above takes effect.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    throw new IllegalArgumentException("You must call this method on a background thread");
                }
                glide.clearDiskCache();
            } catch (Throwable t) {
                synchronized (ThreadLock.class) {}
            }
    }


    private void clearLUTTemp() {
        // Runs on the executor, so every database read and write in this cleanup happens off the
        // main thread.
        executor.execute(() -> {
            // The value stored under DEVICE_HAS_MAGIC_LUT is treated as a file path: when it is
            // non-empty, that file is deleted, renderLutEdits is called and
            // PreferenceStore.putValue is given an empty string with that key.
            String pathName = StringUtils.getString("DEVICE_HAS_MAGIC_LUT");
            try {
                if (!TextUtils.isEmpty(pathName)) {
                    ImageHelper.getInstance().deleteFile(pathName);
                    ImageHelper.getInstance().renderLutEdits(-6666L);
                    PreferenceStore.getInstance().putValue("", "DEVICE_HAS_MAGIC_LUT");
                }

                // Every LUT row is loaded once; ids whose source is exactly "magicLut" become
                // deletion candidates, and the loaded list is kept to look up file paths after the
                // rows are gone.
                LutInfoDao lutInfoDao = AppDatabase.getInstance(this).lutInfoDao();
                ArrayList<LutInfoEntity> lutList = lutInfoDao.getAllLuts();

                ArrayList<Long> magicLutList = new ArrayList<>();
                for (int i = 0; i < lutList.size(); i++) {
                    if ("magicLut".equals(lutList.get(i).getLutSource())) {
                        magicLutList.add(lutList.get(i).getLutId());
                    }
                }

                if (!magicLutList.isEmpty()) {
                    // Candidates still referenced by an edit record are dropped: with magic LUT
                    // ids [5, 7, 9] and one edit pointing at 7, only 5 and 9 remain to be deleted.
                    ArrayList<EditInfoEntity> editInfoList = AppDatabase.getInstance(this)
                            .editInfoDao().findByEditLutIds(magicLutList);
                    for (int i = 0; i < editInfoList.size(); i++) {
                        // Copied to an effectively final local because the removeIf lambda cannot
                        // capture the changing loop variable i.
                        int index = i;
                        // 仍被编辑信息引用的LUT不删除
                        magicLutList.removeIf(lutId -> lutId.longValue() == editInfoList.get(index).getEditLutId());
                    }

                    if (!magicLutList.isEmpty()) {
                        // Rows are deleted first; file paths then come from lutList, the snapshot
                        // taken before deletion, so each removed LUT's path still reaches
                        // deleteFile after its row is gone.
                        lutInfoDao.deleteByIds(magicLutList);

                        for (int i = 0; i < lutList.size(); i++) {
                            LutInfoEntity lutInfoEntity = lutList.get(i);
                            if (magicLutList.contains(lutInfoEntity.getLutId())) {
                                ImageHelper.getInstance().deleteFile(lutInfoEntity.getLutPath());
                            }
                        }
                    }
                }
            } catch (Throwable t) {
                // A failure at any step ends the whole cleanup; steps already done, such as
                // deleted rows, stay done.
                synchronized (ThreadLock.class) {}
            }
        });
    }

    /**
     * Returns null until onCreate assigns the field, so code that runs earlier, such as a static
     * initialiser, cannot rely on it.
     */
    public static LlcApplication getContext() {
        return context;
    }

    private void initRemoteShootingParamMap() {
        // Runs on the executor and reads each asset named by ExposureListFiles one after another.
        executor.execute(() -> {
            ArrayList<String> fileNameList = new ExposureListFiles(this);
            for (int index = 0; index < fileNameList.size(); index++) {
                String fileName = fileNameList.get(index);
                StringBuilder stringBuffer = new StringBuilder();
                try {
                    InputStream inputStream = LlcApplication.getContext().getAssets().open(fileName);
                    Scanner scanner = new Scanner(inputStream, StandardCharsets.UTF_8.displayName());
                    while (scanner.hasNextLine()) {
                        // Lines are appended without their line breaks, so a two-line file holding
                        // "a" and "b" reaches parseRemoteParams as "ab".
                        stringBuffer.append(scanner.nextLine());
                    }
                    // Non-empty text goes to AppUtilManager.parseRemoteParams; an empty file
                    // instead stores an empty map under the key getParamListForFile gives for it,
                    // as the IOException path below also does.
                    if (stringBuffer.length() > 0) {
                        AppUtilManager.parseRemoteParams(fileName, stringBuffer.toString());
                    } else {
                        LlcApplication.getContext().setRemoteShootingParamMap(AppUtilManager.getParamListForFile(fileName), new HashMap<>());
                    }
                } catch (IOException e) {
                    // A file that cannot be opened or read still gets an empty entry and the loop
                    // moves on; only IOException is caught, so any other exception ends the task
                    // and the remaining files are not read.
                    synchronized (ThreadLock.class) {}
                    LlcApplication.getContext().setRemoteShootingParamMap(AppUtilManager.getParamListForFile(fileName), new HashMap<>());
                }
            }
        });
    }

    /**
     * 初始化样片文件ID
     */
    private void initSampleFileIds() {
        // Reset first, so a failed or null listing leaves an empty list rather than the previous
        // one; a successful listing holds the entry names relative to sample-images.
        sampleFileIds = new ArrayList<>();
        try {
            final String[] arr = getAssets().list("sample-images");
            if (arr != null) {
                sampleFileIds = Arrays.asList(arr);
            }
        } catch (Throwable t) {
            synchronized (ThreadLock.class) {}
        }
    }

    /**
     * 相机连接的wifi是否已连接
     */
    public static boolean hasEnabledAutoTransfer(CameraConnection cameraConnection) {
        // True only when wifiConnected is non-null and true; a null Boolean counts as false
        // instead of throwing on unboxing.
        return cameraConnection.wifiConnected != null && cameraConnection.wifiConnected;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Counts the start and records this activity as current, which showMsg and the stop and
        // destroy handlers read.
        countActivity++;
        currentActivity = new SoftReference<>(activity);
        if (!isRunLogging) {
            if (currentActivity.get().getClass().getSimpleName().contains("MainActivity")) {
            }
        }

    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Every resume asks ForegroundService to stop; autoTransToStartForegroundService is the
        // path that may start it again after an activity stops.
        ForegroundService.requestStop();
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Decrements the started count before deciding whether this stop needs the foreground
        // service.
        countActivity--;
        autoTransToStartForegroundService(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @SuppressLint("MissingPermission")
    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity instanceof MainActivity) {
            // Destroying a MainActivity drops the edit copy held here.
            this.setEditCopyEditInfoEntity(null);
        }
        // Teardown runs only when the destroyed activity has the same simple name as the last
        // started one and no activity is still started: a lone MainActivity going start (1), stop
        // (0), destroy meets both, while destroying an activity whose successor already started
        // sees a different name and skips it.
        Activity lastStarted = currentActivity == null ? null : currentActivity.get();
        if (lastStarted != null && lastStarted.getClass().getSimpleName().equals(activity.getClass().getSimpleName())) {
            if (countActivity == 0) {
                try {
                    if (cameraViewModel != null) {
                        if (cameraViewModel.bleManager != null) {
                            if (cameraViewModel.bleManager.gatt != null) {
                                cameraViewModel.bleManager.gatt.close();
                                cameraViewModel.bleManager.gatt.disconnect();
                            }
                        }
                    }
                } catch (Throwable t) {
                    // A failure while closing the connection is swallowed so the service stop and
                    // process kill below still run.
                    synchronized (ThreadLock.class) {}
                }
                try {
                    ForegroundService.requestStop();
                    // killAppProcess kills this process and ends with System.exit, so control does
                    // not normally return here; any Exception it throws is rethrown wrapped in
                    // RuntimeException.
                    killAppProcess();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    private void autoTransToStartForegroundService(Activity activity) {
        // When the static deviceList LiveData is null nothing is observed, though the stopped
        // activity's name has already been recorded.
        LiveData<ArrayList<CameraConnection>> connectionListener = CameraTransferViewModel.deviceList;
        stopName[0] = activity.getClass().getSimpleName();
        if (connectionListener != null) {
            if (aotuTransObserver == null) {
                // Runs on each deviceList delivery; since the name is reset to an empty string
                // once read, only the first delivery after a stop can match the current activity.
                aotuTransObserver = cameraConnections -> {
                    String onStopAppName = stopName[0];
                    stopName[0] = "";
                    Activity current = currentActivity.get();
                    String app = current == null ? null : current.getClass().getSimpleName();
                    // An empty connection list gives false here, which leads to the stop request
                    // below.
                    boolean hasActiveConnection = cameraConnections.stream().anyMatch(LlcApplication::hasEnabledAutoTransfer);
                    // The service is wanted only when the stopped activity is still the last one
                    // started and some camera has Wi-Fi connected: leaving MainActivity for the
                    // launcher with one connected camera starts ForegroundService if there is no
                    // instance, or gives an instance already asked to stop an onDestroyTask if it
                    // has none. With no connection, stop is requested whatever the name; a
                    // connection with a non-matching name changes nothing.
                    if (onStopAppName.equals(app) && hasActiveConnection) {
                        ForegroundService service = ForegroundService.instance;
                        if (service == null) {
                            Intent intent = new Intent(LlcApplication.getContext(), ForegroundService.class);
                            LlcApplication.getContext().startForegroundService(intent);
                        } else if (service.stopRequested) {
                            if (service.onDestroyTask == null)
                                service.onDestroyTask = new ActionRunnable(0);
                        }
                    } else if (!hasActiveConnection) {
                        ForegroundService.requestStop();
                    }
                };
            }
            // Removing before observeForever keeps a single registration, and re-adding makes
            // LiveData deliver its current value, if one was ever set, to the observer, which is
            // what runs the check above for this stop.
            connectionListener.removeObserver(aotuTransObserver);
            connectionListener.observeForever(aotuTransObserver);
        }
    }

    public void setReadFunctionLevelCallback(boolean readFunctionLevelCallback) {
        isReadFunctionLevelCallback = readFunctionLevelCallback;
    }

    public boolean isReadFunctionLevelCallback() {
        return isReadFunctionLevelCallback;
    }

    /**
     * 当前Fragment的simpleName
     */
    public void setFragmentSimpleName(String fragmentSimpleName) {
        this.fragmentSimpleName = fragmentSimpleName;
    }

    public String getFragmentSimpleName() {
        return fragmentSimpleName;
    }

    public String getActivitySimpleName() {
        return activitySimpleName;
    }

    public void setActivitySimpleName(String activitySimpleName) {
        this.activitySimpleName = activitySimpleName;
    }

    /**
     * 获取批量传输RAW文件成功数
     */
    public int getTransferRawTypeFileSuccessCount() {
        return transferRawTypeFileSuccessCount;
    }

    /**
     * 设置批量传输RAW文件成功数
     */
    public void setTransferRawTypeFileSuccessCount(int transferRawTypeFileSuccessCount) {
        this.transferRawTypeFileSuccessCount = transferRawTypeFileSuccessCount;
    }

    /**
     * 分享工具管理实例
     */
    public EditStateHolder getShareObjectUtilManager() {
        return shareObjectUtilManager;
    }

    public void setShareObjectUtilManager(EditStateHolder shareObjectUtilManager) {
        this.shareObjectUtilManager = shareObjectUtilManager;
    }


    /**
     * 接口使用的access token
     */
    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void deleteFolder(File folder) {
        // Deletes depth first because File.delete removes a directory only when it is empty: for
        // share_media/a/x.jpg, x.jpg goes first, then a, then share_media. A missing folder is a
        // no-op, and delete results are ignored, so anything that cannot be removed stays behind
        // along with its parents.
        if (folder.exists()) {
            if (folder.isDirectory()) {
                File[] files = folder.listFiles();
                // listFiles returns null on an I/O error; the children are then skipped and only
                // the folder delete below is attempted.
                if (files != null) {
                    for (File file : files) {
                        if (file.isDirectory()) {
                            deleteFolder(file);
                        } else {
                            file.delete();
                        }
                    }
                }
            }
            // Reached for plain files as well, so passing a file rather than a directory deletes
            // just that file.
            folder.delete();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so getContext and the static context field work for everything below,
        // including the executor tasks queued later in this method.
        context = this;
        // 初始化偏好设置的数据存储
        PreferenceStore.getInstance();
        Context context = LlcApplication.context;
        ScopeContext dataScope;
        // Builds the preference DataStore named lumixlab, running on the builder's scheduler
        // through the coroutine scope set up below.
        DataStoreBuilder storeBuilder = new DataStoreBuilder(context, "lumixlab");
        SchedulerDispatcher dispatcher = new SchedulerDispatcher(storeBuilder.scheduler);
        ScopeContext scopeContext = CoroutineContextFactory.combine(new CoroutineBlock(null), dispatcher);
        // A further CoroutineBlock is added only when the combined context has no entry for
        // CoroutineJob.KEY.
        dataScope = scopeContext.get(CoroutineJob.KEY) == null ? scopeContext.plus(new CoroutineBlock(null)) : scopeContext;
        Callable<File> callable = storeBuilder.fileProducer;
        ArrayList arrayList = storeBuilder.migrations;
        BaseDataStore baseDataStore;
        // Without a file producer the store file is named from the builder's context and name, and
        // IllegalStateException is thrown if either is null; with one, that Callable supplies the
        // file.
        if (callable == null) {
            Context builderContext = storeBuilder.context;
            String storeName = storeBuilder.name;
            if (builderContext == null || storeName == null) {
                throw new IllegalStateException("Either produceFile or context and name must be set. This should never happen.");
            }
            baseDataStore = DataStoreFactory.create(arrayList, dataScope, new NamedFileProducer(builderContext, storeName));

        } else {
            CallableFileProducer fileProducer = new CallableFileProducer(callable);
            baseDataStore = DataStoreFactory.create(arrayList, dataScope, fileProducer);
        }
        ObservableDataStore dataStore = new ObservableDataStore(baseDataStore, dataScope, null);
        // PreferenceStore.getInstance() ran above, before this assignment; preference reads in
        // this method, such as the one in mp4LiteStateCheck, come after it.
        PreferenceStore.dataStore = dataStore;
        // Obtains the database instance on the main thread before clearLUTTemp asks for it from
        // the executor.
        AppDatabase.getInstance(this);
        registerActivityLifecycleCallbacks(this);
        Intent intent = new Intent(this, LlcService.class);
        // Binds LlcService with BIND_AUTO_CREATE, so the system creates the service if needed; the
        // LlcServiceConnection instance is not kept in a field.
        bindService(intent, new LlcServiceConnection(), Context.BIND_AUTO_CREATE);
        // initSampleFileIds and mp4LiteStateCheck run on the main thread here; clearCache,
        // clearLUTTemp and initRemoteShootingParamMap only queue executor work, so those three can
        // run in any order relative to each other and to the rest of onCreate.
        initSampleFileIds();
        mp4LiteStateCheck();
        clearCache();
        clearLUTTemp();
        initRemoteShootingParamMap();
        synchronized (ThreadLock.class) {}
        AppUtilManager.isShareUsageEnabled();
        synchronized (ThreadLock.class) {}
        synchronized (ThreadLock.class) {}
        // Enable AEP SDK
        MobileCore.setApplication(this);
        Objects.toString(AepLogger.logger);
        synchronized (ThreadLock.class) {}
        // Register the AEP extensions
        Class[] extensions = new Class[]{
                UserProfileExtension.class,
                IdentityExtension.class,
                LifecycleExtension.class,
                SignalExtension.class,
                AnalyticsExtension.class,
                CampaignExtension.class
        };
        List<Class> extensions2;
        extensions2 = Arrays.asList(extensions);
        if (!MobileCore.a.get()) {
            AepLogger.error("MobileCore", "MobileCore", "Failed to registerExtensions - setApplication not called");
        } else {
            // Null entries are dropped before registration; each remaining extension class is
            // registered through GalleryBatchManager.shared with the same AtomicInteger starting
            // at 0, the filtered list and configureMobileCore as arguments.
            ArrayList<Class> filteredList = new ArrayList<>();
            if (extensions2 != null) {
                for (Class single : extensions2) {
                    if (single != null) {
                        filteredList.add(single);
                    }
                }
            }
            AtomicInteger numberOfExtensionsToRegister = new AtomicInteger(0);
            for (Class extensionClass : filteredList) {
                GalleryBatchManager.shared.registerExtension(extensionClass,
                        new com.adobe.marketing.mobile.c_2(numberOfExtensionsToRegister, filteredList, LlcApplication::configureMobileCore));
            }
        }

        Identity.a(LlcApplication::setCampaignLinkageEcid);


        // Additional lifecycle callbacks are registered alongside this object's own registration
        // rather than replacing it.
        registerActivityLifecycleCallbacks(new AdobeLifecycleCallbacks(this));

        registerTimeZoneChangeReceiver();
        AppUtilManager.countNonMagicLuts();
        registerActivityLifecycleCallbacks(new AppForegroundTracker(this, 0));
        // Clears the share_media folder under the external cache on every start; deleteFolder does
        // nothing when it does not exist.
        deleteFolder(new File(LlcApplication.getContext().getExternalCacheDir(), "share_media"));
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        unregisterTimeZoneChangeReceiver();
    }

    private void registerTimeZoneChangeReceiver() {
        // Creates a new receiver on each call and stores it in the static field that
        // unregisterTimeZoneChangeReceiver reads.
        timeZoneChangeReceiver = new TimeZoneReceiver(0);
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_TIMEZONE_CHANGED);
        registerReceiver(timeZoneChangeReceiver, intentFilter);
    }

    private void unregisterTimeZoneChangeReceiver() {
        // Unregisters only when registration created a receiver, so calling this before
        // registerTimeZoneChangeReceiver does nothing.
        if (timeZoneChangeReceiver != null) {
            unregisterReceiver(timeZoneChangeReceiver);
        }
    }

    private void mp4LiteStateCheck() {
        try {
            PreferenceStore preferenceStore = PreferenceStore.getInstance();
            // The probe runs only while the stored DEVICE_MP4LITE_SUPPORT_STATE string is empty,
            // so once a value is stored there later starts skip it.
            if (preferenceStore.getString("DEVICE_MP4LITE_SUPPORT_STATE").isEmpty()) {
                // Builds a player for the bundled asset mp4lite.mp4; this runs on the main thread
                // inside onCreate.
                ExoPlayerImpl exoPlayer = new ExoPlayerBuilder(context).build();
                Uri uri = Uri.parse("asset:///mp4lite.mp4");
                MediaItemBuilder mediaItemBuilder = new MediaItemBuilder();
                mediaItemBuilder.uri = uri;
                exoPlayer.setMediaItem(mediaItemBuilder.build());
                exoPlayer.verifyThread();
                float volume = 0;
                float volume1 = volume;
                float volume2 = 1;
                // Clamping 0 into the range 0 to 1 leaves 0, so the player is muted; the renderer
                // message and listener event go out only when the player's volume differs from 0.
                volume = MathUtils.clamp(volume1, 0, volume2);
                if (exoPlayer.volume != volume) {
                    exoPlayer.volume = volume;
                    exoPlayer.sendRendererMessage((exoPlayer.audioState.volumeMultiplier * volume), 1, 2);
                    VolumeChangeCommand volumeChangeCommand = new VolumeChangeCommand(volume);
                    exoPlayer.listeners.sendEvent(22, volumeChangeCommand);

                }
                exoPlayer.prepare();
                // A DeviceStateListener holding this application and the player is added before
                // playback is requested, so it is registered for the events playback produces.
                DeviceStateListener listener = new DeviceStateListener(this, exoPlayer);
                exoPlayer.listeners.add(listener);
                exoPlayer.setPlayWhenReady(true);
            }
        } catch (Throwable t) {
            // Any failure in the probe is swallowed so startup continues.
            synchronized (ThreadLock.class) {}
        }
    }

    /**
     * Kill All App process
     */
    public void killAppProcess() {
        // Walks every process the ActivityManager lists and kills each one whose pid differs from
        // this process, then kills this process and calls System.exit(0).
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningAppProcessInfo> mRunningProcessList = mActivityManager.getRunningAppProcesses();

        for (ActivityManager.RunningAppProcessInfo mAppProcess : mRunningProcessList) {
            // Except for the PID of your own application
            if (mAppProcess.pid != android.os.Process.myPid()) {
                android.os.Process.killProcess(mAppProcess.pid);
            }
        }
        // kill myself
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    public void setMediaPlayer(MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public void playMP3() {
        // Any previous player is stopped if playing and released before a new one replaces the
        // field, so this method keeps only one player of its own.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            try {
                mediaPlayer.release();
            } catch (Throwable e) {}
        }
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(context.getAssets().openFd("ringer.mp3"));
            // Both channels are set to volume 0 and looping is on, so the asset plays silently and
            // repeatedly until something stops it; prepare() is the blocking variant and runs on
            // the calling thread.
            mediaPlayer.setVolume(0, 0);
            mediaPlayer.setLooping(true);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Throwable t) {
            // Setup failures are swallowed; mediaPlayer still refers to the new instance.
            synchronized (ThreadLock.class) {}
        }
    }

    public void setAllowBleScanning(boolean isAllowBleScanning) {
        this.isAllowBleScanning = isAllowBleScanning;
    }

    public boolean isAllowBleScanning() {
        return isAllowBleScanning;
    }

    public void setAllowBleDeviceStartScan(boolean isAllowBleDeviceStartScan) {
        this.isAllowBleDeviceStartScan = isAllowBleDeviceStartScan;
    }

    public boolean isAllowBleDeviceStartScan() {
        return isAllowBleDeviceStartScan;
    }

    /** The camera attached over USB, if any. */
    public ptp.UsbControl getUsbControl() {
        return usbControl;
    }

    public boolean isUsbReady() {
        // Ready means only that a device object is present on usbControl; the session state is
        // what isPtpConnected checks.
        return usbControl.device != null;
    }

    public boolean isPtpConnected() {
        // True only when a ptpSession exists and its open flag is set.
        return usbControl.ptpSession != null && usbControl.ptpSession.open;
    }

    /** Camera model to its guide page name, for the cameras that connect over USB. */
    public java.util.HashMap getUsbSupportedCameraMap() {
        return usbSupportedCameraMap;
    }

    public void setBluetoothScanCallbackTimestamp(long bluetoothScanCallbackTimestamp) {
        this.bluetoothScanCallbackTimestamp = bluetoothScanCallbackTimestamp;
    }

    public long getBluetoothScanCallbackTimestamp() {
        return bluetoothScanCallbackTimestamp;
    }

    public void setShowShutterRemoteControlPage(boolean isShowShutterRemoteControlPage) {
        this.isShowShutterRemoteControlPage = isShowShutterRemoteControlPage;
    }

    public boolean isShowShutterRemoteControlPage() {
        return isShowShutterRemoteControlPage;
    }

    public List<GalleryInfoEntity> getRemoteShootingModeAutoTransferGalleryInfoEntityList() {
        return remoteShootingModeAutoTransferGalleryInfoEntityList;
    }

    public void setRemoteShootingModeAutoTransferGalleryInfoEntityList(boolean isCleaned, GalleryInfoEntity imageTransferItem) {
        if (isCleaned) {
            this.remoteShootingModeAutoTransferGalleryInfoEntityList.clear();
        }
        if (imageTransferItem != null) {
            this.remoteShootingModeAutoTransferGalleryInfoEntityList.add(imageTransferItem);
        }
    }

    public Map<String, BitmapDrawable> getRemoteShootingModeAutoTransferBitmapDrawableMap() {
        return remoteShootingModeAutoTransferBitmapDrawableMap;
    }

    /**
     * Replaces any drawable under the file name; HashMap also accepts a null name as a key.
     */
    public void setRemoteShootingModeAutoTransferBitmapDrawableMap(String fileName, BitmapDrawable bitmapDrawable) {
        remoteShootingModeAutoTransferBitmapDrawableMap.remove(fileName);
        this.remoteShootingModeAutoTransferBitmapDrawableMap.put(fileName, bitmapDrawable);
    }

    public void setCameraCutOffImageTransferWifi(boolean cameraCutOffImageTransferWifi) {
        isCameraCutOffImageTransferWifi = cameraCutOffImageTransferWifi;
    }

    public boolean isCameraCutOffImageTransferWifi() {
        return isCameraCutOffImageTransferWifi;
    }

    public boolean isRemoteAutoTransfer() {
        return isRemoteAutoTransfer;
    }

    public void setRemoteAutoTransfer(boolean remoteAutoTransfer) {
        isRemoteAutoTransfer = remoteAutoTransfer;
    }

    public boolean isRemovePairedWifiDisconnect() {
        return isRemovePairedWifiDisconnect;
    }

    public void setRemovePairedWifiDisconnect(boolean removePairedWifiDisconnect) {
        isRemovePairedWifiDisconnect = removePairedWifiDisconnect;
    }

    /**
     * 判断相机auto transfer时SD卡是否被移除
     */
    public boolean isAutoTransferSdCardRemoved() {
        return isAutoTransferSdCardRemoved;
    }

    public void setAutoTransferSdCardRemoved(boolean autoTransferSdCardRemoved) {
        isAutoTransferSdCardRemoved = autoTransferSdCardRemoved;
    }

    public boolean isVersionUpdate() {
        return isVersionUpdate;
    }

    public void setVersionUpdate(boolean versionUpdate) {
        isVersionUpdate = versionUpdate;
    }

    public Map<String, String> getLicenseAgreementMap() {
        return licenseAgreementMap;
    }

    public void setLicenseAgreementMap(Map<String, String> licenseAgreementMap) {
        // Clears and copies into the same map instance; passing the map returned by
        // getLicenseAgreementMap empties it. The privacy and license setters below follow the same
        // rule.
        this.licenseAgreementMap.clear();
        this.licenseAgreementMap.putAll(licenseAgreementMap);
    }

    public Map<String, String> getPrivacyNoticeMap() {
        return privacyNoticeMap;
    }

    public void setPrivacyNoticeMap(Map<String, String> privacyNoticeMap) {
        this.privacyNoticeMap.clear();
        this.privacyNoticeMap.putAll(privacyNoticeMap);
    }

    public Map<String, String> getLicenseMap() {
        return licenseMap;
    }

    public void setLicenseMap(Map<String, String> licenseAgreementMap) {
        this.licenseMap.clear();
        this.licenseMap.putAll(licenseAgreementMap);
    }

    /**
     * 是否显示通讯未连接的提示
     */
    public boolean isShowAutoTransferCommunicationErrorTips() {
        return isShowAutoTransferCommunicationErrorTips;
    }

    public void setShowAutoTransferCommunicationErrorTips(boolean showAutoTransferCommunicationErrorTips) {
        isShowAutoTransferCommunicationErrorTips = showAutoTransferCommunicationErrorTips;
    }

    public int getFirmwareOperationState() {
        return firmwareOperationState;
    }

    public void setFirmwareOperationState(int firmwareOperationState) {
        this.firmwareOperationState = firmwareOperationState;
    }

    public String getNewFwVersionCode() {
        return newFwVersionCode;
    }

    public void setNewFwVersionCode(String newFwVersionCode) {
        this.newFwVersionCode = newFwVersionCode;
    }

    public byte getImageTransferNotificationMessage() {
        return imageTransferNotificationMessage;
    }

    public void setImageTransferNotificationMessage(byte imageTransferNotificationMessage) {
        this.imageTransferNotificationMessage = imageTransferNotificationMessage;
    }

    /**
     * May return null until a value is set; see the field.
     */
    public Boolean isRequestCameraTransferData() {
        return isRequestCameraTransferData;
    }

    public void setRequestCameraTransferData(Boolean requestCameraTransferData) {
        isRequestCameraTransferData = requestCameraTransferData;
    }

    public List<LutInfoEntity> getLutBatchTransferList() {
        return lutBatchTransferList;
    }

    public void setLutBatchTransferList(List<LutInfoEntity> lutInfoEntityList) {
        // Same clear-then-copy rule as the other list setters.
        this.lutBatchTransferList.clear();
        this.lutBatchTransferList.addAll(lutInfoEntityList);
    }

    public void setLensName(String lensName) {
        this.lensName = lensName;
    }

    public String getLensName() {
        return lensName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setFirmwareJsonReadSuccess(boolean firmwareJsonReadSuccess) {
        isFirmwareJsonReadSuccess = firmwareJsonReadSuccess;
    }

    public boolean isFirmwareJsonReadSuccess() {
        return isFirmwareJsonReadSuccess;
    }

    public void setEditLutListBeanTemp(EditLutListBean editLutListBeanTemp) {
        this.editLutListBeanTemp = editLutListBeanTemp;
    }

    public EditLutListBean getEditLutListBeanTemp() {
        return editLutListBeanTemp;
    }


    /**
     * 关闭提示消息
     */
    public synchronized void dismissMsgWindow() {
        try {
            // Acts only while a message is marked as showing, so repeated or early calls do
            // nothing; the flag is cleared first, so a second call for the same message returns
            // without touching the dialog.
            if (isMsgShow) {
                isMsgShow = false;
                // Cancelling stops a pending task from running, and purge removes cancelled tasks
                // from the timer queue instead of keeping them until their scheduled time.
                timerTask.cancel();
                timer.purge();
                if (customDialog != null && customDialog.isShowing()) {
                    customDialog.dismiss();
                }
                // The binding is dropped, while customDialog keeps its last reference until the
                // next showMsg replaces it.
                toastBinding = null;
            }
        } catch (Throwable t) {
            // Errors are swallowed; because isMsgShow was already cleared, a later call does not
            // retry the dismissal.
            synchronized (ThreadLock.class) {}
        }
    }


    public void setEditCopyEditInfoEntity(EditInfoEntity editPresetInfoEntity) {
        // Also set to null in onActivityDestroyed whenever a MainActivity is destroyed.
        this.editCopyEditInfoEntity = editPresetInfoEntity;
    }

    public EditInfoEntity getEditCopyEditInfoEntity() {
        return editCopyEditInfoEntity;
    }

    public SoftReference<Activity> getCurrentActivity() {
        // Null before the first activity starts; otherwise the reference itself, whose get() may
        // return null.
        return currentActivity;
    }

    public List<FirmwareUpdateDialogShowBean> getUpdateDialogList() {
        return updateDialogList;
    }

    public List<UpdateInfoEntity> getUpdateInfoEntityList() {
        return updateInfoEntityList;
    }

    public void setUpdateInfoEntityList(List<UpdateInfoEntity> updateInfoEntityList) {
        this.updateInfoEntityList = updateInfoEntityList;
    }

    public void resetExifInfo() {
        // Restores every EXIF field to the value given in its declaration, so fields the next read
        // does not set hold defaults rather than the previous file's values.
        dataTimeOriginal = "";
        modelOriginal = "";
        orientation = -1;
        photoStyle = -1;
        width = 0;
        height = 0;
        animeType = 0;
        shutterSpeed = "";
        iso = "";
        fNumber = "";
        exposure = "";
        focus = "";
        focus35 = "";
        lensInfo = "";
        lut1 = "";
        lut1Value = -1;
        lut2 = "";
        lut2Value = -1;
        creator = "";
        artist = "";
        make = "";
        afmode = 0;
        afdetection = 0;
        softVersion = "";
        lensVersion = "";
    }

    private static void configureMobileCore(Object result) {
        HashMap<String, Object> configData = new HashMap<>();
        // Builds a configuration request event whose data maps config.appId to the string shown
        // and dispatches it through MobileCore.
        configData.put("config.appId", "YOUR_ADOBE_LAUNCH_APP_ID");
        Event coreConfigEvent = new Event.Builder("Configure with AppID", "com.adobe.eventType.configuration", "com.adobe.eventSource.requestContent").setEventData(configData).build();
        MobileCore.dispatchEvent(coreConfigEvent);
        synchronized (ThreadLock.class) {}
        // After configuration, a pause event is sent, with null as its argument, when
        // AnalyticsTracker reports the app in the background.
        boolean isAppInBackground = AnalyticsTracker.isAppInBackground();
        if (isAppInBackground) {
            AnalyticsTracker.sendPauseEvent(null);
        }
    }

    private static void setCampaignLinkageEcid(String ecid) {
        synchronized (ThreadLock.class) {}
        // The ECID is printed to standard output before the linkage event is built.
        System.out.println("ECID: " + ecid);
        // Update the linkageFields with the ECID
        Map<String, String> linkageFields = new HashMap<>();
        // A null ecid is still stored as the value, since HashMap accepts null values.
        linkageFields.put("cusECIDToLinkWithProfile", ecid);
        if (linkageFields.isEmpty()) {
            AepLogger.warn("Campaign", "setLinkageFields", "setLinkageFields -  Cannot set Linkage Fields, provided linkage fields map is empty. \n For more information: " + "https://aep-sdks.gitbook.io/docs/using-mobile-extensions/adobe-campaign-standard/adobe-campaign-standard-api-reference#set-linkage-fields");
        } else {
            // The dispatched event has type com.adobe.eventType.campaign, source
            // com.adobe.eventSource.requestIdentity and data shaped as {linkagefields:
            // {cusECIDToLinkWithProfile: ecid}}.
            Map<String, Object> eventData = new HashMap<>();
            eventData.put("linkagefields", linkageFields);
            // Create a custom event
            Event.Builder builder;
            Event eventTemp;
            builder = new Event.Builder("setLinkageFields Event", "com.adobe.eventType.campaign", "com.adobe.eventSource.requestIdentity");
            eventTemp = builder.setEventData(eventData).build();

            MobileCore.dispatchEvent(eventTemp);
        }
    }
}
