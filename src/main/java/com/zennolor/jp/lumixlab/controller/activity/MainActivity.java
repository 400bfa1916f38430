/*
 * Hosts the app's main screen: a side drawer, a four-tab bottom bar and a navigation host, plus
 * image and video preview overlays that expand from a tapped thumbnail. currentFragmentIndex
 * records the chosen screen (1 gallery, 2 shutter remote, 3 community, 4 destination detail). It
 * is saved with the nav controller state in onSaveInstanceState, read back in onCreate and applied
 * by setupViews through showFragmentForIndex. Tab taps, list selections and album shares are
 * routed by reading the selected camera's BLE and Wi-Fi state from CameraTransferViewModel's
 * shared deviceList. The community screen is added, shown and hidden by manual fragment
 * transactions, while the other screens go through the NavController.
 */
package com.zennolor.jp.lumixlab.controller.activity;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.app.ActivityCompat;

import androidx.core.content.ContextCompat;

import app.analytics.AnalyticsTracker;
import app.analytics.AppUtilManager;
import app.analytics.BitFlags;
import app.analytics.DownloadCallback;
import app.analytics.PhotoFilterChain;
import app.analytics.PreferenceStore;
import app.analytics.ReviewFlowManager;
import app.analytics.ThreadLock;

import util.ByteConverter;
import shared.PlaylistOrder;

import app.listeners.TransferBaseActivity;
import app.listeners.MainResultHandler;
import app.listeners.MainClickListener;
import app.listeners.MainMenuClickListener;
import app.listeners.ActivityClickListener2;
import app.listeners.CameraInfoLoader;
import app.listeners.MainPermissionRequester;
import app.listeners.MainDrawerSlideListener;
import app.listeners.ToolbarFadeListener;
import app.listeners.ProgressFadeListener;
import app.listeners.BleLogServiceConnection;
import app.listeners.EditInfoCallback;
import app.listeners.ShowMessageReceiver;
import app.listeners.ConnectionResultCallback;
import app.listeners.BleScanHandler;

import app.solvirix.ui.LutFragmentHolder;
import app.solvirix.ui.CameraTransferViewModel;
import app.solvirix.ui.EmptyMarker;
import app.solvirix.ui.ConnectionStateListener;
import app.solvirix.ui.NoticeDialogFragment;
import app.solvirix.ui.ActionAdapter;
import app.solvirix.ui.SimpleCallback;
import app.solvirix.ui.MainActivityCallback;
import app.solvirix.ui.ProgressCallback2;
import app.solvirix.ui.DialogMarker;
import app.solvirix.ui.GalleryLauncher;
import app.solvirix.ui.CommunityFragment2;
import app.solvirix.ui.SelectionListener;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.ActivityOptions;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import androidx.activity.result.contract.ActivityResultContracts;

import app.binding.MainDrawerBinding;
import app.binding.DetailScreenBinding;

import app.dispatch2.ActionRunnable;

import app.core.CallbackHandler;

import app.wifi.MainView;
import app.wifi.WifiOffSender;

import app.wifi.connect.WifiConnector;
import app.wifi.connect.WifiSessionManager;

import app.camera.BleConnectionState;
import app.camera.CameraConnection;
import app.camera.StatusRequester;
import app.camera.WifiConnectionState;

import broadcast.BroadcastSender;

import androidx.viewbinding.ViewBinding;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.controller.fragment.FirmwareUpdateDetailFragment;
import com.zennolor.jp.lumixlab.controller.fragment.GalleryFragment;
import com.zennolor.jp.lumixlab.controller.fragment.ShutterRemoteControlFragment;
import com.zennolor.jp.lumixlab.database.entity.EditInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;
import com.zennolor.jp.lumixlab.model.blecentral.util.BleLogService;
import com.zennolor.jp.lumixlab.widget.CropGlSurfaceView;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import androidx.navigation.NavController;
import androidx.navigation.NavInflater;

import media.MediaItemDefaults;
import media.MediaTimeline;
import media.TimelinePeriod;
import media.TimelineWindow;

import utils.HandlerMessage;
import math.MathUtils;
import utils.MessageHandler;

import player.ExoPlayerBuilder;
import player.ExoPlayerImpl;
import player.InternalPlayer;
import player.PlaybackInfo;
import player.PlaylistTimeline;
import androidx.core.app.ActivityCompat.OnRequestPermissionsResultCallback;

public class MainActivity extends TransferBaseActivity implements EmptyMarker, MainActivityCallback,
        OnRequestPermissionsResultCallback, ConnectionStateListener, DialogMarker, SimpleCallback, ProgressCallback2,
        SelectionListener, MainView {
    /**
     * Same value onCreate falls back to when there is no saved state; index 0 makes
     * showFragmentForIndex navigate to the gallery.
     */
    public static final int DEFAULT_FRAGMENT_INDEX = 0;

    /**
     * Built in animateVideoView from the edit info and thumbnail; its glFilterGroup is the filter
     * applied to editPlayerView.
     */
    public PhotoFilterChain editFilterInfo;
    /**
     * Created when the video preview expands and released and nulled on the touch that closes it,
     * so it is non-null only while layoutMenuTop is visible.
     */
    public CropGlSurfaceView editPlayerView;
    /**
     * Shares editPlayerView's lifetime; dispatchTouchEvent dereferences it whenever layoutMenuTop
     * is visible, so the two must be set and cleared together.
     */
    public ExoPlayerImpl exoPlayer;
    public CameraTransferViewModel cameraViewModel;
    /**
     * Set to this in onCreate and used as the lifecycle owner when transferProgress observers are
     * removed.
     */
    public MainActivity activityInstance;
    public BleLogService bleLogService;
    /**
     * Registered in setupData with MainResultHandler code 0; openPushNotifications starts its
     * activity through it.
     */
    public ActivityResultLauncher firstPermissionLauncher;
    /**
     * Registered with handler code 5; requestPermission uses it to open the app settings page for
     * request code 0.
     */
    public ActivityResultLauncher settingsLauncher;
    /**
     * Registered with handler code 1; requestPermission uses it to open the app settings page for
     * request code 2.
     */
    public ActivityResultLauncher secondPermissionLauncher;
    public ActivityResultLauncher thirdPermissionLauncher;
    /**
     * Its fragment is the gallery screen; a null holder makes album shares and camera gallery
     * launches do nothing.
     */
    public GalleryLauncher galleryHolder;
    public LutFragmentHolder pendingCallback;
    public ActionAdapter shutterRemoteHolder;
    public NavHostFragment navHostFragment;
    public NavController navController;
    /**
     * Created once and reused; navigateToDestination returns early while it is already added, so
     * it is never shown twice at once.
     */
    public NoticeDialogFragment galleryDialogFragment;
    /**
     * A new receiver is created on each resume and unregistered on pause, so at most one is
     * registered while the activity is in the foreground.
     */
    public ShowMessageReceiver firmwareDeletedReceiver;
    /**
     * Bound to the main looper in onCreate and emptied and nulled in onDestroy.
     */
    public BleScanHandler uiHandler;
    /**
     * The community screen, kept outside the NavController and managed by manual transactions in
     * showFragmentForIndex and navigateToFragment.
     */
    public CommunityFragment2 editFragment;
    public byte lastActionMode;
    /**
     * 1 gallery, 2 shutter remote, 3 community, 4 destination detail; 0 appears only as the
     * initial value and is treated as "navigate to gallery".
     */
    public int currentFragmentIndex;
    public FragmentManager fragmentManager;
    /**
     * Saved navigation bundle held from onCreate until setupViews restores it and sets it back to
     * null, so it is applied only once.
     */
    public Bundle navControllerState;
    /**
     * Together with settingsLaunchPending, gates the settings launch for request code 0; once it
     * is pending, later denials do not relaunch it.
     */
    public boolean bluetoothPermissionAsked;
    public boolean settingsLaunchPending;
    public WifiOffSender permissionHelper;
    /**
     * startRect, endRect and startScale must be set before either animate method runs: both read
     * all three, and startScale is unboxed.
     */
    public Rect startRect;
    public Rect endRect;
    public Float startScale;
    /**
     * Filled in setupListeners; the list stays empty below API 31, so bluetoothPermissions is then
     * a zero-length array.
     */
    public final ArrayList<String> bluetoothPermissionList = new ArrayList<>();
    public String[] bluetoothPermissions = new String[0];
    public final ArrayList<String> locationPermissionList = new ArrayList<>();
    public String[] locationPermissions = new String[0];
    /**
     * Registered as a field initializer so that registration happens before the activity starts,
     * as registerForActivityResult requires; onCreate launches it on API 33 and up when the
     * permission is missing.
     */
    public final ActivityResultLauncher notificationPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ByteConverter(22));
    /**
     * Bound to BleLogService in onCreate.
     */
    public final BleLogServiceConnection bleLogConnection = new BleLogServiceConnection(this);

    @Override
    public final ViewBinding createViewBinding() {
        // Every (MainDrawerBinding) this.binding cast in this class relies on this binding type.
        return MainDrawerBinding.inflate(this.getLayoutInflater());
    }

    @Override
    public final void setupListeners() {
        // Created lazily, so an existing helper is kept when the method runs again.
        if (this.permissionHelper == null) {
            this.permissionHelper = new WifiOffSender();
        }

        // The Bluetooth scan, advertise and connect runtime permissions exist only from API 31, so
        // older devices request location permissions alone.
        if (Build.VERSION.SDK_INT >= 31) {
            this.bluetoothPermissionList.add("android.permission.BLUETOOTH_SCAN");
            this.bluetoothPermissionList.add("android.permission.BLUETOOTH_ADVERTISE");
            this.bluetoothPermissionList.add("android.permission.BLUETOOTH_CONNECT");
        }

        // toArray with a zero-length array returns a new array sized to the list, so the arrays
        // match the lists at the time of this call.
        this.bluetoothPermissions = this.bluetoothPermissionList.toArray(new String[0]);
        this.locationPermissionList.add("android.permission.ACCESS_FINE_LOCATION");
        this.locationPermissionList.add("android.permission.ACCESS_COARSE_LOCATION");
        this.locationPermissions = this.locationPermissionList.toArray(new String[0]);

        ReviewFlowManager.getInstance2();
    }

    @Override
    public final void onAlbumShareReceived() {
        // The primary navigation fragment of the nav host's child manager is the screen now on top
        // of the NavController.
        Fragment currentFragment = this.navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment();

        // A share arrived while this screen runs. The shutter remote receives operation 2; the
        // gallery at index 1 clears its selection and popups and imports the shared pictures; any
        // other screen returns to the gallery with album sharing set.
        if (currentFragment instanceof ShutterRemoteControlFragment) {
            // With no shutter remote holder the share is ignored on this screen.
            if (this.shutterRemoteHolder != null) {
                ((ShutterRemoteControlFragment) this.shutterRemoteHolder.target).sendOperation(2);
            }
        } else if (currentFragment instanceof GalleryFragment && 1 == this.currentFragmentIndex) {
            // With no gallery holder the share is ignored while the gallery is showing.
            if (this.galleryHolder != null) {
                // navigate is false, so this only marks index 1 and the gallery tab without a
                // second navigation to the gallery.
                this.openGalleryScreen(false, true, null);
                GalleryFragment galleryFragment = this.galleryHolder.fragment;

                // A null hostCallback skips the whole import, including closing the drawer.
                if (galleryFragment.hostCallback != null) {
                    // A visible selection bar means a selection is active; it is reset before the
                    // shared pictures are loaded.
                    if (((DetailScreenBinding) galleryFragment.binding).sectionThree.selectionBar.getVisibility() == View.VISIBLE) {
                        galleryFragment.resetSelection();
                    }

                    if (galleryFragment.gridHelper != null && galleryFragment.gridHelper.isShowing()) {
                        galleryFragment.gridHelper.dismiss();
                    }

                    if (galleryFragment.itemDecoration != null && galleryFragment.itemDecoration.isShowing()) {
                        galleryFragment.itemDecoration.dismiss();
                    }

                    if (galleryFragment.filterDialog != null && galleryFragment.filterDialog.isVisible()) {
                        galleryFragment.filterDialog.dismissAllowingStateLoss();
                    }

                    ((MainActivity) galleryFragment.hostCallback).closeDrawer();
                    galleryFragment.consumeAlbumShareUris();
                    LlcApplication.getContext().setAlbumShareLaunchApp(false);
                    // isLoading is set before loadThumbnails starts, so a second share that
                    // arrives during a load leaves the queued list for the running load to deal
                    // with.
                    if (!galleryFragment.isLoading) {
                        List albumShareList = galleryFragment.pollAlbumShareList();
                        galleryFragment.isLoading = true;
                        galleryFragment.loadThumbnails(albumShareList, true);
                    }
                }
            }
        } else {
            if (currentFragment instanceof FirmwareUpdateDetailFragment) {
                // The static downloading flag is cleared whenever the firmware detail screen is left,
                // either by back or by a tab.
                DownloadCallback.downloading = false;
            }

            // Same sequence as refreshAfterResult: the drawer closes, the tab bar shows and the
            // gallery opens with BUNDLE_KEY_ALBUM_SHARING_URI set to true.
            this.closeDrawer();
            this.showBottomNavigation();
            Bundle bundle = new Bundle();
            bundle.putBoolean("BUNDLE_KEY_ALBUM_SHARING_URI", true);
            this.openGalleryScreen(true, true, bundle);
        }
    }

    /**
     * Chooses a target by string: "gallery" shows the notice dialog, "from_firmware" opens the
     * shutter remote with the destination and index as arguments, and anything else, null
     * included, opens the shutter remote with no arguments.
     */
    public final void navigateToDestination(int index, String destination) {
        if ("gallery".equals(destination)) {
            Fragment dialog = this.galleryDialogFragment;
            if (dialog == null) {
                this.galleryDialogFragment = new NoticeDialogFragment();
            } else if (dialog.isAdded()) {
                return;
            }

            // showNow commits the dialog synchronously, so viewModel is assigned on an added
            // fragment; the tag is the gallery string resource.
            this.galleryDialogFragment.showNow(this.getSupportFragmentManager(), this.getString(R.string.gallery));
            // Results from the dialog go to MainResultHandler with code 4.
            galleryDialogFragment.viewModel = new MainResultHandler(this, 4);
        } else if (TextUtils.equals("from_firmware", destination)) {
            Bundle bundle = new Bundle();
            bundle.putString("BUNDLE_KEY_DESTINATION", destination);
            bundle.putInt("BUNDLE_KEY_INDEX", index);
            this.openShutterRemoteScreen(true, true, bundle);
        } else {
            this.openShutterRemoteScreen(true, true, null);
        }
    }

    public final void closeDrawer() {
        // Only the start-gravity drawer is checked; closeDrawers is called only when it is open.
        boolean drawerOpen = ((MainDrawerBinding) this.binding).drawer.isDrawerOpen(GravityCompat.START);

        if (drawerOpen) {
            ((MainDrawerBinding) this.binding).drawer.closeDrawers();
        }
    }

    public final void requestPermission(String permission, String[] permissionList, int requestCode) {
        // The rationale check is true when the user has denied before without choosing not to be
        // asked again; in that case the system dialog is shown again.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            ActivityCompat.requestPermissions(this, permissionList, requestCode);
        } else {
            // The user declined permanently, so send them to the app's system settings page
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            Uri uri = Uri.fromParts("package", this.getPackageName(), null);
            intent.setData(uri);
            // Request code 0 launches settings at most once while a launch is pending, code 2
            // launches on each call, and any other code does nothing in this branch.
            if (requestCode == 0) {
                if (!this.bluetoothPermissionAsked && !this.settingsLaunchPending) {
                    this.settingsLaunchPending = true;
                    this.settingsLauncher.launch(intent, null);
                }
            } else if (2 == requestCode) {
                this.secondPermissionLauncher.launch(intent, null);
            }
        }
    }

    @Override
    public final void setupViews() {
        // A missing nav host leaves fragmentManager and navController null, and the later screen
        // switches that need navController then do nothing.
        this.navHostFragment = (NavHostFragment) this.getSupportFragmentManager().findFragmentById(R.id.navigationContainer);

        ((MainDrawerBinding) this.binding).topNavigation.secondMenuAction.setVisibility(View.GONE);
        // The developer title and content rows are shown only when the title string is non-empty;
        // otherwise both are hidden and no text is set.
        String developerTitle = this.getString(R.string.developer_description_main_activity_key);
        boolean titleEmpty = TextUtils.isEmpty(developerTitle);
        ((MainDrawerBinding) this.binding).topNavigation.developerTitle.setVisibility(!titleEmpty ? View.VISIBLE : View.GONE);
        ((MainDrawerBinding) this.binding).topNavigation.developerContent.setVisibility(!titleEmpty ? View.VISIBLE : View.GONE);
        if (!titleEmpty) {
            ((MainDrawerBinding) this.binding).topNavigation.developerTitle.setText(developerTitle);
            ((MainDrawerBinding) this.binding).topNavigation.developerContent.setText(this.getString(R.string.developer_description_main_activity_content_key));
        }

        ((MainDrawerBinding) this.binding).topNavigation.versionText.setText(AppUtilManager.getAppVersionName());
        ((MainDrawerBinding) this.binding).drawer.setScrimColor(this.getColor(R.color.transparent));
        ((MainDrawerBinding) this.binding).drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // The slide listener receives drawer events; the scrim is transparent and the drawer is
        // locked closed, so it opens only through code such as updateBadgeAndCloseDrawer.
        DrawerLayout drawer = ((MainDrawerBinding) this.binding).drawer;
        MainDrawerSlideListener slideListener = new MainDrawerSlideListener(this);
        drawer.addDrawerListener(slideListener);
        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        DrawerLayout.LayoutParams layoutParams = (DrawerLayout.LayoutParams) ((MainDrawerBinding) this.binding).topNavigation.drawerContent.getLayoutParams();
        // Integer division happens first: a 1080-pixel screen gives 1080 / 4 = 270, times 3 = 810,
        // and 1083 also gives 810.
        layoutParams.width = metrics.widthPixels / 4 * 3;
        ((MainDrawerBinding) this.binding).topNavigation.drawerContent.setLayoutParams(layoutParams);
        if (this.navHostFragment != null) {
            this.fragmentManager = this.getSupportFragmentManager();
            this.navController = this.navHostFragment.getNavController();
            // The graph must be set before restoreState so that the restored back stack refers to
            // this graph's destinations.
            this.navController.setGraph(((NavInflater) this.navController.getNavInflater()).inflate(R.navigation.nav_graph), null);
            boolean restored = false;
            if (this.navControllerState != null) {
                this.navController.restoreState(this.navControllerState);
                this.navControllerState = null;
                restored = true;
            }

            // restored tells showFragmentForIndex to look for a community fragment the fragment
            // manager recreated instead of adding a new one.
            this.showFragmentForIndex(this.currentFragmentIndex, restored, false);
        }
    }

    public final void openCameraWithAction(byte actionMode) {
        synchronized (ThreadLock.class) {
        }

        // Observers of transferProgress owned by this activity are detached before the screen
        // changes, so the old screen stops getting progress updates.
        this.cameraViewModel.transferProgress.removeObservers(this.activityInstance);
        Bundle bundle = new Bundle();
        // handleTabAction passes 5 when the camera's Wi-Fi is not connected on tab 0 and 6 for any
        // other tab; the value reaches the shutter remote under BUNDLE_KEY_ACTION_MODE.
        bundle.putString("BUNDLE_KEY_DESTINATION", "camera");
        bundle.putByte("BUNDLE_KEY_ACTION_MODE", actionMode);
        this.openShutterRemoteScreen(true, true, bundle);
    }

    public final void openPushNotifications() {
        // The tap event is recorded only when tracking is enabled; the push notification screen
        // opens either way.
        if (AnalyticsTracker.isTrackingEnabled()) {
            HashMap<String, String> params = new HashMap<>();
            params.put("ScreenName", "\u30a2\u30d7\u30ea\u30e1\u30cb\u30e5\u30fc\u753b\u9762");
            AnalyticsTracker.trackAction("AppMenuNotificationsTap", params);
        }

        Intent intent = new Intent(this.currentActivity, PushNotificationActivity.class);
        // Starting through firstPermissionLauncher routes the result to MainResultHandler code 0.
        this.firstPermissionLauncher.launch(intent, null);
    }

    @Override
    public final void setupData() {
        // Each launcher gets its own MainResultHandler code (0, 5, 1, 2), which tells the handler
        // which request returned.
        this.firstPermissionLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MainResultHandler(this, 0));
        this.settingsLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MainResultHandler(this, 5));
        this.secondPermissionLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MainResultHandler(this, 1));
        this.thirdPermissionLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MainResultHandler(this, 2));

        TransferBaseActivity activity = this.currentActivity;
        // A fade-in enter animation with no exit animation, shared by all five menu link
        // listeners.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(activity, R.anim.fade_in, 0);
        ((MainDrawerBinding) this.binding).topNavigation.firstMenuAction.setOnClickListener(new MainClickListener(this, 0));
        ((MainDrawerBinding) this.binding).topNavigation.firstMenuLink.setOnClickListener(new MainMenuClickListener(this, options, 0));
        ((MainDrawerBinding) this.binding).topNavigation.secondMenuAction.setOnClickListener(new MainClickListener(this, 1));
        ((MainDrawerBinding) this.binding).topNavigation.secondMenuLink.setOnClickListener(new MainMenuClickListener(this, options, 1));
        ((MainDrawerBinding) this.binding).topNavigation.thirdMenuLink.setOnClickListener(new MainMenuClickListener(this, options, 2));
        ((MainDrawerBinding) this.binding).topNavigation.fourthMenuLink.setOnClickListener(new MainMenuClickListener(this, options, 3));
        ((MainDrawerBinding) this.binding).topNavigation.fifthMenuLink.setOnClickListener(new MainMenuClickListener(this, options, 4));
        ((MainDrawerBinding) this.binding).topNavigation.developerTitle.setOnClickListener(new MainClickListener(this, 2));
        ((MainDrawerBinding) this.binding).topNavigation.developerContent.setOnClickListener(new MainClickListener(this, 3));
        ((MainDrawerBinding) this.binding).navHeader.thirdTab.setOnClickListener(new MainClickListener(this, 4));
        ((MainDrawerBinding) this.binding).navHeader.firstTab.setOnClickListener(new MainClickListener(this, 5));
        ((MainDrawerBinding) this.binding).navHeader.secondTab.setOnClickListener(new MainClickListener(this, 6));
        ((MainDrawerBinding) this.binding).navHeader.fourthTab.setOnClickListener(new MainClickListener(this, 7));
        ((MainDrawerBinding) this.binding).navViewLayout.setOnClickListener(new ActivityClickListener2(2));
    }

    /**
     * Marks the selected camera as Wi-Fi disconnected, releases the network and hides the loading
     * view; mode 5 then moves to the community screen.
     */
    public final void resetConnections() {
        if (this.cameraViewModel != null && null != CameraTransferViewModel.deviceList.getValue()) {
            int selectedIndex = this.cameraViewModel.selectedIndex;
            List connections = (List) CameraTransferViewModel.deviceList.getValue();

            // The selected index is checked against the list size because the list can shrink
            // while the index stays.
            if (null != connections && !connections.isEmpty() && selectedIndex < connections.size()) {
                CameraConnection connection = (CameraConnection) connections.get(selectedIndex);
                if (null != connection) {
                    // Both Wi-Fi flags are cleared before the state changes to WIFI_UNCONNECTED so
                    // that all three agree.
                    connection.wifiEnabled = connection.wifiConnected = Boolean.FALSE;
                    connection.setWifiState(WifiConnectionState.WIFI_UNCONNECTED);
                    this.cameraViewModel.getClass();
                    // Writing the same list back publishes the changed connection to whatever
                    // observes deviceList.
                    CameraTransferViewModel.deviceList.setValue((ArrayList) CameraTransferViewModel.deviceList.getValue());
                }
            }
        }

        LlcApplication.getContext().clearGalleryInfoForwardedList();

        WifiConnector.releaseNetwork();
        WifiSessionManager.releaseWifi();
        this.setLoadingVisible(false);
        CameraTransferViewModel viewModel = this.cameraViewModel;
        // showCameraMode(true, true, true) recreates the community fragment, provided
        // navController is set.
        if (null != viewModel && 5 == viewModel.mode) {
            this.showCameraMode(true, true, true);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Registration here pairs with the unregister in onPause, so firmware-deleted broadcasts
        // arrive only while the activity is resumed.
        this.firmwareDeletedReceiver = new ShowMessageReceiver(this);
        IntentFilter filter = new IntentFilter("BROADCAST_ACTION_FIRMWARE_DELETED");
        BroadcastSender.getInstance(LlcApplication.getContext()).register(filter, this.firmwareDeletedReceiver);
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (this.firmwareDeletedReceiver != null) {
            BroadcastSender.getInstance(LlcApplication.getContext()).unregister(this.firmwareDeletedReceiver);
        }
    }

    /**
     * The container, icon and label are selected together so that the tab draws as one item; each
     * screen switch deselects the other three tabs.
     */
    public final void setThirdTabsSelected(boolean selected) {
        ((MainDrawerBinding) this.binding).navHeader.thirdTab.setSelected(selected);
        ((MainDrawerBinding) this.binding).navHeader.thirdTabIcon.setSelected(selected);
        ((MainDrawerBinding) this.binding).navHeader.thirdTabLabel.setSelected(selected);
    }

    public final void setFirstTabsSelected(boolean selected) {
        ((MainDrawerBinding) this.binding).navHeader.firstTab.setSelected(selected);
        ((MainDrawerBinding) this.binding).navHeader.firstTabIcon.setSelected(selected);
        ((MainDrawerBinding) this.binding).navHeader.firstTabLabel.setSelected(selected);
    }

    @Override
    public final void onComplete() {
        // Releases the Wi-Fi request and session, then tells broadcast listeners that Wi-Fi has
        // disconnected.
        WifiConnector.releaseNetwork();
        WifiSessionManager.releaseWifi();
        Intent intent = new Intent("BROADCAST_ACTION_WIFI_DISCONNECT_NOTICE");
        BroadcastSender.getInstance(LlcApplication.getContext()).send(intent);
    }

    public final void setSecondTabsSelected(boolean selected) {
        ((MainDrawerBinding) this.binding).navHeader.secondTab.setSelected(selected);
        ((MainDrawerBinding) this.binding).navHeader.secondTabIcon.setSelected(selected);
        ((MainDrawerBinding) this.binding).navHeader.secondTabLabel.setSelected(selected);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 2 is handled here; it starts CameraInfoLoader task 0 on the shared
        // executor whether or not the permission was granted.
        if (2 == requestCode) {
            LlcApplication.executor.execute(new CameraInfoLoader(this, 0));
        }
    }

    /**
     * apply false does nothing; navigate true needs navController and navigates to the gallery,
     * while navigate false only records index 1 and the tab highlight.
     */
    public final void openGalleryScreen(boolean navigate, boolean apply, Bundle bundle) {
        if (apply) {
            if (navigate) {
                if (this.navController != null) {
                    this.currentFragmentIndex = 1;
                    this.setFirstTabsSelected(false);
                    this.setSecondTabsSelected(false);
                    this.setFourthTabsSelected(false);
                    this.setThirdTabsSelected(true);
                    this.navigateToFragment(R.id.galleryFragment, bundle);
                    AnalyticsTracker.trackTriggerInApp();
                }
            } else {
                this.currentFragmentIndex = 1;
                this.setFirstTabsSelected(false);
                this.setSecondTabsSelected(false);
                this.setFourthTabsSelected(false);
                this.setThirdTabsSelected(true);
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // A saved state restores the tab index and nav bundle; setupViews applies them once the
        // view exists.
        if (null != bundle) {
            this.currentFragmentIndex = bundle.getInt("CURRENT_FRAGMENT_INDEX", 0);
            this.navControllerState = bundle.getBundle("NAV_CONTROLLER_STATE");
        } else {
            this.currentFragmentIndex = 0;
            this.navControllerState = null;
        }

        this.activityInstance = this;
        // The view model is scoped to this activity and also stored on the application so that
        // code without this activity can reach it.
        this.cameraViewModel = new ViewModelProvider(this).get(CameraTransferViewModel.class);
        LlcApplication.getContext().cameraViewModel = this.cameraViewModel;
        // The index, nav state and view model are set before super.onCreate so that they already
        // exist for anything it calls.
        super.onCreate(bundle);
        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // For a 1080-pixel-wide screen: (1080 - 6) / 3 = 358, and 358 / 2 * 3 = 537; tempHeight
        // becomes the maximum thumbnail width and tempWidth the maximum height.
        int tempHeight = (metrics.widthPixels - 6) / 3;
        int tempWidth = tempHeight / 2 * 3;
        LlcApplication.getContext().setGalleryThumbnailMaxWidth(tempHeight);
        LlcApplication.getContext().setGalleryThumbnailMaxHeight(tempWidth);
        this.cameraViewModel.permissionRequester = new MainPermissionRequester(this);
        Intent intent = new Intent(this, BleLogService.class);
        // Flag 1 is Context.BIND_AUTO_CREATE, so the log service is created if it is not already
        // running.
        this.bindService(intent, this.bleLogConnection, 1);
        // Messages on the main looper are handled through MainResultHandler code 3.
        this.uiHandler = new BleScanHandler(Looper.getMainLooper(), this.currentActivity, new MainResultHandler(this, 3));

        LlcApplication.executor.execute(new CameraInfoLoader(this, 3));
        // POST_NOTIFICATIONS is a runtime permission only from API 33; the request is launched
        // only when it is not yet granted.
        if (Build.VERSION.SDK_INT >= 33) {
            if (ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED) {
                synchronized (ThreadLock.class) {
                }
            } else {
                synchronized (ThreadLock.class) {
                }

                this.notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS", null);
            }
        }
    }

    public final void setFourthTabsSelected(boolean selected) {
        ((MainDrawerBinding) this.binding).navHeader.fourthTab.setSelected(selected);
        ((MainDrawerBinding) this.binding).navHeader.fourthTabIcon.setSelected(selected);
        ((MainDrawerBinding) this.binding).navHeader.fourthTabLabel.setSelected(selected);
    }

    public final void navigateToFragment(int fragmentId, Bundle bundle) {
        Fragment visibleFragment = this.editFragment;
        // The community fragment lives outside the nav container, so it is hidden before the
        // container shows another destination.
        if (visibleFragment != null && visibleFragment.isVisible()) {
            if (this.fragmentManager == null) {
                this.fragmentManager = this.getSupportFragmentManager();
            }

            FragmentManager manager = this.fragmentManager;
            manager.getClass();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.hide(this.editFragment);
            transaction.commit();
        }

        ((MainDrawerBinding) this.binding).navView.setVisibility(View.GONE);
        ((MainDrawerBinding) this.binding).navigationContainer.setVisibility(View.VISIBLE);
        // The bundle is passed as is; both branches navigate without nav options.
        if (bundle == null) {
            this.navController.navigate(fragmentId, null, null);
        } else {
            this.navController.navigate(fragmentId, bundle, null);
        }
    }

    public final void showFragmentForIndex(int index, boolean restored, boolean recreate) {
        // After a restore the fragment manager has already recreated the community fragment, so
        // the first one found is reused instead of adding a duplicate.
        if (restored && this.editFragment == null) {
            if (this.fragmentManager == null) {
                this.fragmentManager = this.getSupportFragmentManager();
            }

            // After a restore, reuse the community fragment the fragment manager already holds
            Iterator iterator = this.fragmentManager.getFragments().iterator();
            while (iterator.hasNext()) {
                Fragment fragment = (Fragment) iterator.next();
                if (fragment instanceof CommunityFragment2) {
                    this.editFragment = (CommunityFragment2) fragment;
                    break;
                }
            }
        }

        // 0 navigates to the gallery, 1 and 2 only update the tab highlight, and 3 shows the
        // community fragment; any other value, such as 4, leaves the screen to the restored nav
        // state.
        if (index == 0) {
            this.openGalleryScreen(true, true, null);
        } else if (index == 1) {
            this.openGalleryScreen(false, true, null);
        } else if (index == 2) {
            this.openShutterRemoteScreen(false, true, null);
        } else if (index == 3) {
            if (this.fragmentManager == null) {
                this.fragmentManager = this.getSupportFragmentManager();
            }

            FragmentManager manager = this.fragmentManager;
            manager.getClass();
            FragmentTransaction transaction = manager.beginTransaction();
            ((MainDrawerBinding) this.binding).navigationContainer.setVisibility(View.GONE);
            ((MainDrawerBinding) this.binding).navView.setVisibility(View.VISIBLE);
            // restored calls showCameraMode with needBottomNav false, which only sets index 3,
            // view model mode 7 and the tab highlight, without recursing into this method.
            if (restored) {
                this.showCameraMode(false, true, false);
            }

            CommunityFragment2 communityFragment = this.editFragment;
            // No fragment adds a new one; recreate removes and replaces the current one; otherwise
            // the hidden one is shown again.
            if (communityFragment == null) {
                transaction.add(2131363174, this.editFragment = new CommunityFragment2(), null);
            } else if (recreate) {
                transaction.remove(communityFragment);
                transaction.replace(2131363174, this.editFragment = new CommunityFragment2(), null);
            } else {
                transaction.show(communityFragment);
            }

            transaction.commit();
        }
    }

    /**
     * apply false does nothing; navigate true needs navController, clears the show-shutter-remote
     * flag and navigates, while navigate false only records index 2 and the first tab's highlight.
     */
    public final void openShutterRemoteScreen(boolean navigate, boolean apply, Bundle bundle) {
        if (apply) {
            if (navigate) {
                if (this.navController != null) {
                    this.currentFragmentIndex = 2;
                    if (LlcApplication.getContext().isShowShutterRemoteControlPage()) {
                        LlcApplication.getContext().setShowShutterRemoteControlPage(false);
                    }

                    this.setThirdTabsSelected(false);
                    this.setSecondTabsSelected(false);
                    this.setFourthTabsSelected(false);
                    this.setFirstTabsSelected(true);
                    this.navigateToFragment(2131363263, bundle);
                    AnalyticsTracker.trackTriggerInApp();
                }
            } else {
                this.currentFragmentIndex = 2;
                this.setThirdTabsSelected(false);
                this.setSecondTabsSelected(false);
                this.setFourthTabsSelected(false);
                this.setFirstTabsSelected(true);
            }
        }
    }

    public final void hideBottomNavigation() {
        ((MainDrawerBinding) this.binding).navHeader.root.setVisibility(View.GONE);
    }

    public final void showBottomNavigation() {
        ((MainDrawerBinding) this.binding).navHeader.root.setVisibility(View.VISIBLE);
    }

    public final void updateBadgeAndCloseDrawer() {
        // The number of update entries drives the badge; the drawer then opens, not closes, after
        // the badge is set.
        int updateCount = LlcApplication.getContext().getUpdateInfoEntityList().size();

        synchronized (ThreadLock.class) {
        }

        ((MainDrawerBinding) this.binding).topNavigation.updateBadge.setVisibility(View.GONE);
        if (updateCount != 0) {
            ((MainDrawerBinding) this.binding).topNavigation.updateBadge.setVisibility(View.VISIBLE);
            ((MainDrawerBinding) this.binding).topNavigation.updateBadge.setText(String.valueOf(updateCount));
        }

        DrawerLayout drawer = ((MainDrawerBinding) this.binding).drawer;
        int gravity = Gravity.START;
        drawer.openDrawer(gravity);
    }

    /**
     * Acts only when a view model, device list, in-range selected index and non-null connection
     * all exist; otherwise a tab tap does nothing.
     */
    public final void handleTabAction(int tab) {
        CameraTransferViewModel viewModel = this.cameraViewModel;
        if (null != viewModel) {
            int selectedIndex = viewModel.selectedIndex;

            if (null != CameraTransferViewModel.deviceList.getValue()) {
                this.cameraViewModel.getClass();
                List connections = (List) CameraTransferViewModel.deviceList.getValue();
                if (null != connections && !connections.isEmpty() && selectedIndex < connections.size()) {
                    CameraConnection cameraConnection = (CameraConnection) connections.get(selectedIndex);
                    if (null != cameraConnection) {
                        if (tab == 0) {
                            String deviceId = cameraConnection.deviceId;
                            PreferenceStore.getInstance().getClass();
                            // The selected camera's deviceId is passed to the preference store
                            // together with the DATA_STORE_DEVELOPMENT_CODE_KEY key.
                            PreferenceStore.putValue(deviceId, "DATA_STORE_DEVELOPMENT_CODE_KEY");
                            if (WifiConnectionState.WIFI_CONNECTED == cameraConnection.wifiState) {
                                Boolean connected = Boolean.TRUE;
                                synchronized (ThreadLock.class) {
                                }

                                CameraTransferViewModel model = this.cameraViewModel;
                                // With Wi-Fi connected the view model moves to mode 0, a single
                                // byte 1 is written to the BLE manager, and the connection is
                                // marked connected and republished.
                                model.mode = 0;
                                model.bleManager.writeToLowerI(new byte[]{1});
                                ArrayList devices = (ArrayList) CameraTransferViewModel.deviceList.getValue();
                                Objects.requireNonNull(devices);
                                ((CameraConnection) devices.get(model.selectedIndex)).setWifiConnected(connected);
                                CameraTransferViewModel.deviceList.setValue((ArrayList) CameraTransferViewModel.deviceList.getValue());
                                // If the model's wifiConnected flag was set, it is cleared and
                                // ActionRunnable 9 is posted to run two seconds later.
                                if (model.wifiConnected) {
                                    synchronized (ThreadLock.class) {
                                    }

                                    model.wifiConnected = false;
                                    new Handler().postDelayed(new ActionRunnable(9), 2 * 1000L);
                                }

                                this.openShutterRemoteScreen(true, true, null);
                            } else {
                                // Without Wi-Fi, tab 0 opens the shutter remote with action mode
                                // 5; other tabs use mode 6.
                                this.openCameraWithAction((byte) 5);
                            }
                        } else {
                            this.openCameraWithAction((byte) 6);
                        }
                    }
                }
            }
        }
    }

    public final void animateImageView(boolean expand) {
        AnimatorSet animatorSet = new AnimatorSet();
        // The pivot is set to the top-left corner so that scaling grows from the same corner whose
        // X and Y are being animated from startRect to endRect.
        if (expand) {
            ((MainDrawerBinding) this.binding).imageAvatar.setPivotX(0.0F);
            ((MainDrawerBinding) this.binding).imageAvatar.setPivotY(0.0F);
            animatorSet.play(ObjectAnimator.ofFloat(((MainDrawerBinding) this.binding).imageAvatar, View.X, new float[]{this.startRect.left, this.endRect.left}))
                    .with(ObjectAnimator.ofFloat(((MainDrawerBinding) this.binding).imageAvatar, View.Y, new float[]{this.startRect.top, this.endRect.top}))
                    .with(ObjectAnimator.ofFloat(((MainDrawerBinding) this.binding).imageAvatar, View.SCALE_X, new float[]{this.startScale.floatValue(), 1.0F}))
                    .with(ObjectAnimator.ofFloat(((MainDrawerBinding) this.binding).imageAvatar, View.SCALE_Y, new float[]{this.startScale.floatValue(), 1.0F}));
        } else {
            // With one value each animator runs from the view's current position and scale back to
            // startRect and startScale, collapsing the preview.
            animatorSet.play(ObjectAnimator.ofFloat(((MainDrawerBinding) this.binding).imageAvatar, View.X, new float[]{this.startRect.left}))
                    .with(ObjectAnimator.ofFloat(((MainDrawerBinding) this.binding).imageAvatar, View.Y, new float[]{this.startRect.top}))
                    .with(ObjectAnimator.ofFloat(((MainDrawerBinding) this.binding).imageAvatar, View.SCALE_X, new float[]{this.startScale.floatValue()}))
                    .with(ObjectAnimator.ofFloat(((MainDrawerBinding) this.binding).imageAvatar, View.SCALE_Y, new float[]{this.startScale.floatValue()}));
        }

        animatorSet.setDuration(300L);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        // The listener receives the expand flag to know which end state to apply when the
        // animation finishes.
        animatorSet.addListener(new ProgressFadeListener(this, expand));
        if (expand) {
            ((MainDrawerBinding) this.binding).imageBackgroundTop.setVisibility(View.VISIBLE);
            ((MainDrawerBinding) this.binding).imageBackgroundTop.getBackground().mutate().setAlpha(229);
        }

        animatorSet.start();
    }

    public final void animateVideoView(boolean animate, Bitmap thumbnail, GalleryInfoEntity galleryInfo, EditInfoEntity editInfo) {
        AnimatorSet animatorSet = new AnimatorSet();
        // Same geometry as animateImageView, applied to layoutContent; the bitmap and entities are
        // used only when animate is true, which is why the closing call can pass nulls.
        if (animate) {
            ((MainDrawerBinding) this.binding).layoutContent.setPivotX(0.0F);
            ((MainDrawerBinding) this.binding).layoutContent.setPivotY(0.0F);
            animatorSet.play(ObjectAnimator.ofFloat(((MainDrawerBinding) this.binding).layoutContent, View.X, new float[]{this.startRect.left, this.endRect.left}))
                    .with(ObjectAnimator.ofFloat(((MainDrawerBinding) this.binding).layoutContent, View.Y, new float[]{this.startRect.top, this.endRect.top}))
                    .with(ObjectAnimator.ofFloat(((MainDrawerBinding) this.binding).layoutContent, View.SCALE_X, new float[]{this.startScale.floatValue(), 1.0F}))
                    .with(ObjectAnimator.ofFloat(((MainDrawerBinding) this.binding).layoutContent, View.SCALE_Y, new float[]{this.startScale.floatValue(), 1.0F}));
        } else {
            animatorSet.play(ObjectAnimator.ofFloat(((MainDrawerBinding) this.binding).layoutContent, View.X, new float[]{this.startRect.left}))
                    .with(ObjectAnimator.ofFloat(((MainDrawerBinding) this.binding).layoutContent, View.Y, new float[]{this.startRect.top}))
                    .with(ObjectAnimator.ofFloat(((MainDrawerBinding) this.binding).layoutContent, View.SCALE_X, new float[]{this.startScale.floatValue()}))
                    .with(ObjectAnimator.ofFloat(((MainDrawerBinding) this.binding).layoutContent, View.SCALE_Y, new float[]{this.startScale.floatValue()}));
        }

        animatorSet.setDuration(300L);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.addListener(new ToolbarFadeListener(this, animate));
        if (animate) {
            this.editFilterInfo = new PhotoFilterChain(editInfo, thumbnail);
            // The player is built and loaded through applyEditInfo before the crop view exists,
            // because applyEditInfo dereferences exoPlayer.
            this.exoPlayer = new ExoPlayerBuilder(this).build();
            this.applyEditInfo(galleryInfo.getFilePath(), editInfo);
            this.editPlayerView = new CropGlSurfaceView(this);
            ((MainDrawerBinding) this.binding).layoutContent.addView(this.editPlayerView);
            // The crop view is sized against layoutContent's last measured size, so layoutContent
            // must have been laid out before this runs.
            int measuredWidth = ((MainDrawerBinding) this.binding).layoutContent.getMeasuredWidth();
            int measuredHeight = ((MainDrawerBinding) this.binding).layoutContent.getMeasuredHeight();
            this.editPlayerView.parentWidth = measuredWidth;
            this.editPlayerView.parentHeight = measuredHeight;
            int editTureWidth = editInfo.getEditTureWidth();
            this.editPlayerView.textureHeight = editInfo.getEditTureHeight();
            this.editPlayerView.textureWidth = editTureWidth;
            this.editPlayerView.setExoPlayer(this.exoPlayer);
            // -1 for both dimensions is MATCH_PARENT, centred in the frame.
            this.editPlayerView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1, Gravity.CENTER));
            this.editPlayerView.onResume();
            this.editPlayerView.setGlFilter(this.editFilterInfo.glFilterGroup);
            // The player is prepared but paused, so the preview opens on its first frame or on the
            // cut start.
            this.exoPlayer.setPlayWhenReady(false);
            float[] cropOffset = AppUtilManager.parseFloatArray(editInfo.getEditCropOffSet());
            float[] cropFrame = AppUtilManager.parseFloatArray(editInfo.getEditCropFrame());
            // Crop points and the matrix are applied only when both stored strings parse to
            // arrays; otherwise the video shows uncropped.
            if (cropOffset != null && cropFrame != null) {
                this.editPlayerView.cropPoints = this.editPlayerView.mapCropPoints(cropFrame, AppUtilManager.getResolutionSize(galleryInfo), cropOffset, false);
                this.editPlayerView.setMatrix(cropOffset);
            }

            String filePath = galleryInfo.getFilePath();
            // The playback listener is given the file path and edit info; progress events go to
            // CallbackHandler code 21 with the edit info.
            this.editPlayerView.setPlayBackListener(new EditInfoCallback(this, filePath, editInfo));
            this.editPlayerView.setExoPlayerProgressListener(new CallbackHandler(editInfo, 21));
            ((MainDrawerBinding) this.binding).layoutMenuTop.setVisibility(View.VISIBLE);
            ((MainDrawerBinding) this.binding).layoutMenuTop.getBackground().mutate().setAlpha(229);
        }

        animatorSet.start();
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // A touch with more than one pointer is consumed here and never reaches any child view.
        if (ev.getPointerCount() > 1) {
            return true;
        } else if (((MainDrawerBinding) this.binding).imageBackgroundTop.getVisibility() == View.VISIBLE) {
            // Action 1 is ACTION_UP; while the image preview is up, every touch is withheld from
            // children and lifting a finger collapses it.
            if (1 == ev.getAction()) {
                this.animateImageView(false);
            }

            return false;
        } else if (((MainDrawerBinding) this.binding).layoutMenuTop.getVisibility() == View.VISIBLE) {
            if (1 == ev.getAction()) {
                // On lift the video preview pauses, its playlist is emptied, the player and view
                // are released, and the layout collapses.
                this.exoPlayer.setPlayWhenReady(false);
                ExoPlayerImpl player = this.exoPlayer;
                player.getClass();
                // Removes every media item from the player's playlist before it is released
                player.verifyThread();
                int holderCount = player.mediaSourceHolderSnapshots.size();
                // min with Integer.MAX_VALUE yields holderCount itself, so every media item is
                // removed; with 3 items, removeCount is 3.
                int removeCount = Math.min(Integer.MAX_VALUE, holderCount);
                if (holderCount > 0 && removeCount != 0) {
                    int currentIndex = player.getCurrentMediaItemIndex();
                    MediaTimeline oldTimeline = player.getCurrentTimeline();
                    ArrayList holders = player.mediaSourceHolderSnapshots;
                    int oldHolderCount = holders.size();
                    player.pendingOperationAcks++;

                    // Removing from the highest index down keeps the lower indices valid during
                    // the loop.
                    for (int index = removeCount - 1; index >= 0; index--) {
                        holders.remove(index);
                    }

                    player.shuffleOrder = player.shuffleOrder.cloneAndRemove(removeCount);
                    PlaylistTimeline newTimeline = new PlaylistTimeline(holders, player.shuffleOrder);
                    PlaybackInfo oldPlaybackInfo = player.playbackInfo;
                    long contentPosition = player.getContentPosition();
                    Pair periodPosition;
                    // When both timelines have items, the old position is mapped into the new
                    // timeline; if its period is gone, the next period that remains is chosen, or
                    // else an unset position.
                    if (!oldTimeline.isEmpty() && !newTimeline.isEmpty()) {
                        int windowIndex = player.getCurrentMediaItemIndex();
                        long positionUs = MathUtils.msToUs(contentPosition);
                        periodPosition = oldTimeline.getPeriodPositionUs(player.window, player.period, windowIndex, positionUs);
                        Object periodUid = periodPosition.first;
                        if (newTimeline.getIndexOfPeriod(periodUid) == -1) {
                            Object nextPeriodUid = InternalPlayer.resolveSubsequentPeriod(player.window, player.period, 0, false, periodUid, oldTimeline, newTimeline);
                            if (nextPeriodUid != null) {
                                TimelinePeriod period = player.period;
                                newTimeline.getPeriodByUid(nextPeriodUid, period);
                                int nextWindowIndex = period.windowIndex;
                                TimelineWindow window = player.window;
                                newTimeline.getWindow(nextWindowIndex, window, 0L);
                                periodPosition = player.resolvePeriodPosition(newTimeline, nextWindowIndex, MathUtils.usToMs(window.defaultPositionUs));
                            } else {
                                periodPosition = player.resolvePeriodPosition(newTimeline, -1, -9223372036854775807L);
                            }
                        }
                    } else {
                        // becameEmpty is true when items existed before and none remain; the
                        // position then resolves with window index -1 instead of the current
                        // window.
                        boolean becameEmpty = !oldTimeline.isEmpty() && newTimeline.isEmpty();
                        periodPosition = player.resolvePeriodPosition(newTimeline, becameEmpty ? -1 : player.getCurrentWindowIndexInternal(), becameEmpty ? -9223372036854775807L : contentPosition);
                    }

                    PlaybackInfo newPlaybackInfo = player.maskTimelineAndPosition(oldPlaybackInfo, newTimeline, periodPosition);
                    int playbackState = newPlaybackInfo.playbackState;
                    // When every item was removed while playing or buffering and the current index
                    // falls past the new window count, the state is forced to 4.
                    if (playbackState != 1 && playbackState != 4 && removeCount > 0 && removeCount == oldHolderCount && currentIndex >= newPlaybackInfo.timeline.getWindowCount()) {
                        newPlaybackInfo = newPlaybackInfo.copyWithPlaybackState(4);
                    }

                    PlaylistOrder shuffleOrder = player.shuffleOrder;
                    MessageHandler messageHandler = player.internalPlayer.handler;
                    messageHandler.getClass();
                    HandlerMessage handlerMessage = MessageHandler.obtainSystemMessage();
                    // Message 20 carries 0 and removeCount as its integer arguments and the new
                    // shuffle order, so the playback thread applies the same removal as this
                    // thread's masked state.
                    handlerMessage.message = messageHandler.handler.obtainMessage(20, 0, removeCount, shuffleOrder);
                    handlerMessage.sendToTarget();
                    // The period-changed flag is true only when the new state's period uid differs
                    // from the current one.
                    player.updatePlaybackInfo(newPlaybackInfo, 0, 1, false, !newPlaybackInfo.periodId.periodUid.equals(player.playbackInfo.periodId.periodUid), 4, player.getCurrentPositionUs(newPlaybackInfo), -1);
                }

                // Release comes after the playlist update; both fields are nulled so the next
                // preview builds fresh ones.
                this.exoPlayer.release();
                this.exoPlayer = null;
                this.editPlayerView.releasePlayer();
                this.editPlayerView = null;
                this.animateVideoView(false, null, null, null);
            }

            return false;
        } else {
            // Single touches with no preview visible go through normal dispatch.
            return super.dispatchTouchEvent(ev);
        }
    }

    public final void setLoadingVisible(boolean visible) {
        ViewBinding viewBinding = this.binding;
        // Nothing happens while binding is null.
        if (viewBinding != null) {
            MainDrawerBinding drawerBinding = (MainDrawerBinding) viewBinding;
            int viewState;
            if (visible) {
                viewState = View.VISIBLE;
            } else {
                viewState = View.GONE;
            }
            drawerBinding.navViewLayout.setVisibility(viewState);
        }
    }

    @Override
    public final void onTabSelected(int tab) {
        Fragment currentFragment = this.navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment();

        // A tab 0 tap on the shutter remote screen is sent to that screen as operation 0 instead
        // of switching screens.
        if (currentFragment instanceof ShutterRemoteControlFragment && tab == 0) {
            if (this.shutterRemoteHolder != null) {
                ((ShutterRemoteControlFragment) this.shutterRemoteHolder.target).sendOperation(0);
            }
        } else {
            // Leaving the firmware detail screen by a tab clears the static downloading flag, as
            // the share path does.
            if (currentFragment instanceof FirmwareUpdateDetailFragment) {
                DownloadCallback.downloading = false;
            }

            this.handleTabAction(tab);
        }
    }

    /**
     * The camera's Wi-Fi power-off request has ended, however it ended: the loading view goes and
     * the phone's screen shows, as when the camera's Wi-Fi was not connected.
     */
    public final void onWifiOffFinished() {
        this.setLoadingVisible(false);
        // All three flags true recreate the community fragment, provided navController is set.
        this.showCameraMode(true, true, true);
    }

    /**
     * Result 209 (album sharing): back to the gallery with the shared pictures, as back does from
     * the other screens.
     */
    public final void refreshAfterResult() {
        this.closeDrawer();
        this.showBottomNavigation();
        Bundle bundle = new Bundle();
        bundle.putBoolean("BUNDLE_KEY_ALBUM_SHARING_URI", true);
        this.openGalleryScreen(true, true, bundle);
    }

    public final void setBottomNavigationVisible(boolean visible) {
        ((MainDrawerBinding) this.binding).navHeader.root.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * apply false or a null navController does nothing; otherwise index 4 and the fourth tab are
     * set and the destination is passed as BUNDLE_KEY_TAB_TYPE along with the index.
     */
    public final void showDestinationScreen(String destination, int index, boolean apply) {
        if (apply && this.navController != null) {
            this.currentFragmentIndex = 4;
            this.setThirdTabsSelected(false);
            this.setFirstTabsSelected(false);
            this.setSecondTabsSelected(false);
            this.setFourthTabsSelected(true);
            Bundle bundle = new Bundle();
            bundle.putString("BUNDLE_KEY_TAB_TYPE", destination);
            bundle.putInt("BUNDLE_KEY_INDEX", index);
            this.navigateToFragment(R.id.destinationDetailFragment, bundle);
            AnalyticsTracker.trackTriggerInApp();
        }
    }

    /**
     * skipFirst false does nothing; both other paths set index 3, view model mode 7 and the second
     * tab, but only needBottomNav with a navController shows the community fragment, and
     * startReceiver is passed on as its recreate flag.
     */
    public final void showCameraMode(boolean needBottomNav, boolean skipFirst, boolean startReceiver) {
        if (skipFirst) {
            if (needBottomNav) {
                if (this.navController != null) {
                    this.currentFragmentIndex = 3;
                    this.cameraViewModel.mode = 7;
                    this.setThirdTabsSelected(false);
                    this.setFirstTabsSelected(false);
                    this.setFourthTabsSelected(false);
                    this.setSecondTabsSelected(true);
                    this.showFragmentForIndex(3, false, startReceiver);
                    AnalyticsTracker.trackTriggerInApp();
                }
            } else {
                this.currentFragmentIndex = 3;
                this.cameraViewModel.mode = 7;
                this.setThirdTabsSelected(false);
                this.setFirstTabsSelected(false);
                this.setFourthTabsSelected(false);
                this.setSecondTabsSelected(true);
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same keys onCreate reads; the nav state is saved only once navController
        // exists.
        outState.putInt("CURRENT_FRAGMENT_INDEX", this.currentFragmentIndex);
        NavController controller = this.navController;
        if (controller != null) {
            outState.putBundle("NAV_CONTROLLER_STATE", controller.saveState());
        }
    }

    public final void applyEditInfo(String filePath, EditInfoEntity editInfo) {
        MediaItemDefaults mediaItem = MediaItemDefaults.fromUri(filePath);
        this.exoPlayer.setMediaItem(mediaItem);
        this.exoPlayer.prepare();
        // The player seeks to the cut start only when a cut end greater than 0 is stored;
        // otherwise it starts at position 0.
        if (editInfo.getEditCutEnd() > 0L) {
            this.exoPlayer.seekTo(editInfo.getEditCutStart());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message, so nothing runs on this handler
        // after destruction.
        this.uiHandler.removeCallbacksAndMessages(null);
        this.uiHandler = null;
    }

    /**
     * Routes a selection by camera state: BLE and Wi-Fi connected opens the camera gallery or
     * first requests status, BLE only opens the shutter remote with the selection, and anything
     * else goes to navigateToDestination.
     */
    @Override
    public final void onSelected(int position, String tabType, String destination) {
        this.cameraViewModel.getClass();
        if (null != CameraTransferViewModel.deviceList.getValue()) {
            int selectedIndex = this.cameraViewModel.selectedIndex;
            List connections = (List) CameraTransferViewModel.deviceList.getValue();
            if (null != connections && !connections.isEmpty() && selectedIndex < connections.size()) {
                CameraConnection connection = (CameraConnection) connections.get(selectedIndex);
                if (null != connection) {
                    if (BleConnectionState.BLE_STATE_CONNECTED.equals(connection.bleState)) {
                        if (WifiConnectionState.WIFI_CONNECTED.equals(connection.wifiState)) {
                            String deviceName = connection.deviceName;
                            // With flag 2 set, a status request with the bearer-wrapped auth token
                            // runs first and its result goes to ConnectionResultCallback with the
                            // device name; otherwise the camera gallery launches directly.
                            if (BitFlags.isFlagSet(2)) {
                                String authHeader = AppUtilManager.wrapBearerHeader(LlcApplication.getContext().getAuthToken());
                                new StatusRequester().requestStatus(authHeader, new ConnectionResultCallback(this, deviceName));
                            } else {
                                GalleryLauncher launcher = this.galleryHolder;
                                if (launcher != null) {
                                    launcher.launchCameraGallery(deviceName);
                                }
                            }
                        } else {
                            Bundle bundle = new Bundle();
                            // tabType is stored under both BUNDLE_KEY_DESTINATION and
                            // BUNDLE_KEY_BACK_DESTINATION, and destination under
                            // BUNDLE_KEY_TAB_TYPE.
                            bundle.putString("BUNDLE_KEY_DESTINATION", tabType);
                            bundle.putString("BUNDLE_KEY_BACK_DESTINATION", tabType);
                            bundle.putString("BUNDLE_KEY_TAB_TYPE", destination);
                            bundle.putInt("BUNDLE_KEY_INDEX", position);
                            this.openShutterRemoteScreen(true, true, bundle);
                        }
                    } else {
                        this.navigateToDestination(position, tabType);
                    }
                } else {
                    this.navigateToDestination(position, tabType);
                }
            } else {
                this.navigateToDestination(position, tabType);
            }
        } else {
            // For example, onSelected(3, "gallery", x) with no device list calls
            // navigateToDestination(3, "gallery"), which shows the notice dialog.
            this.navigateToDestination(position, tabType);
        }
    }
}
