/*
 * Configures a live stream from the selected camera, either to YouTube when the
 * BUNDLE_KEY_LIVE_DELIVERY argument is true or through the other path when it is false.
 * initListeners reads that argument and toggles the layout. initData then resolves the camera
 * entry from the application's shared view model, builds the quality list from firmware and
 * region, restores title and description, and observes three static status LiveData values.
 * initViews wires each control to a numbered click handler, and startDelivery either runs a
 * background task or sends byte fields to the camera. initData depends on isLiveDelivery already
 * being set, and onDestroyView unregisters the receiver that initData registers.
 */
package com.zennolor.jp.lumixlab.controller.fragment;

import app.analytics.AnalyticsTracker;
import app.analytics.AppUtilManager;
import app.analytics.CallbackAdapter;
import app.analytics.CameraModelRegistry;
import app.analytics.NetworkUtils;
import app.analytics.PreferenceStore;
import app.analytics.YouTubeLiveHelper;

import app.listeners.GalleryItemFilter;
import app.listeners.RadioCheckListener;

import app.solvirix.ui.BaseCameraFragment;
import app.solvirix.ui.CameraTransferViewModel;
import app.solvirix.ui.DelayedDismissDialog;
import app.solvirix.ui.LiveDeliveryAuthListener;
import app.solvirix.ui.LiveDeliveryCallback;
import app.solvirix.ui.LiveDeliverySettingObserver;
import app.solvirix.ui.LiveDeliveryTask3;
import app.solvirix.ui.LiveSettingClickListener;
import app.solvirix.ui.LiveStreamingResultReceiver;
import app.solvirix.ui.PasswordInputDialog;
import app.solvirix.ui.SelectionDialog;
import app.solvirix.ui.TextDialogFragment;

import app.binding.FragmentLiveDeliverySettingBinding;

import app.camera.BleConnectionState;
import app.camera.CameraConnection;
import app.camera.QualityLevel;
import app.camera.StreamingCommand;

import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.fragment.NavHostFragment;

import androidx.activity.result.contract.ActivityResultContracts;

import androidx.viewbinding.ViewBinding;

import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.bean.DeliveryQualityBean;
import com.zennolor.jp.lumixlab.bean.DeliveryWifiBean;
import com.zennolor.jp.lumixlab.widget.CameraConnectionClickListener;

import broadcast.BroadcastSender;

import live.LiveHelper;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

public class LiveDeliverySettingFragment extends BaseCameraFragment<FragmentLiveDeliverySettingBinding> {

    /**
     * Static, so the values outlive any single fragment instance and are shared by all of them; -1
     * is the initial value, and onCreate posts -1 again. updateSubmitButton treats a titleStatus
     * of -2 as blocking when rtmpEnabled, and an accountStatus of -1 as blocking on the YouTube
     * path.
     */
    public static final MutableLiveData<Integer> titleStatus = new MutableLiveData<>(-1);
    public static final MutableLiveData<Integer> descriptionStatus = new MutableLiveData<>(-1);
    public static final MutableLiveData<Integer> accountStatus = new MutableLiveData<>(-1);

    /**
     * Stays false when the fragment has no arguments, which selects the non-YouTube branch
     * everywhere below.
     */
    public boolean isLiveDelivery = false;
    public boolean isYoutubeSelected = false;

    public QualityLevel currentQuality;
    /**
     * Rebuilt on each populateQualityList call, one entry per element of the quality string array,
     * with indices 15 and 19 moved to the front.
     */
    public final ArrayList<DeliveryQualityBean> allQualities = new ArrayList<>();
    /*
    Quality list to display on the app
     */
    public List<DeliveryQualityBean> filteredQualities = new ArrayList<>();
    /*
    Selected quality to send to the camera
     */
    public DeliveryQualityBean selectedQuality = null;
    public final ArrayList<DeliveryWifiBean> unusedQualities = new ArrayList<>();
    /**
     * Set in initData from the camera's deviceId; when true, the connection mode text is replaced.
     */
    public boolean usbEnabled = false;

    /**
     * Cache for getFirmwareVersion; once it is non-empty, the camera data is not parsed again.
     */
    public String firmwareVersion;

    /**
     * Cache for the region field parsed from the camera data; populateQualityList only matches the
     * values "ntsc" and "pal".
     */
    public String region;

    /**
     * Decides which filter builds filteredQualities, whether updateSubmitButton checks
     * titleStatus, and whether old-firmware entries 0 and 6 are marked RTMP.
     */
    public boolean rtmpEnabled = true;

    public DelayedDismissDialog progressDialog;
    public SelectionDialog loadingDialog;
    public LiveHelper helper;
    public GoogleAccountCredential credential;

    public CameraConnection settings;
    public CameraTransferViewModel cameraViewModel;

    public String title;
    public String description;
    public String streamKeyText;
    /**
     * Defaults to an empty string so that startDelivery can call trim on it before any key is
     * entered.
     */
    public String streamKey = "";
    /**
     * Its bytes are always the last of the five fields sent by startDelivery.
     */
    public StreamingCommand streamingMode = StreamingCommand.STREAMING_ON;
    public LiveStreamingResultReceiver broadcastReceiver;

    public boolean connectionPending = false;

    public ActivityResultLauncher permissionLauncher;
    public LiveDeliveryAuthListener accountPickerListener;

    public String savedDescription;
    public String savedTitle;
    /**
     * When true, the next populateQualityList call reselects the matching entry of the rebuilt
     * list; if no entry matches, the selection is dropped instead.
     */
    public boolean pendingRestore = false;

    /**
     * One-shot static flag: initData clears it and returns early, which skips only the analytics
     * screen event.
     */
    public static boolean skipNextSetup = false;

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentLiveDeliverySettingBinding.inflate(inflater, container);
    }

    @Override
    public final void initListeners() {
        // Without arguments, neither visibility branch runs and the layout keeps its inflated
        // state.
        if (getArguments() != null) {
            isLiveDelivery = getArguments().getBoolean("BUNDLE_KEY_LIVE_DELIVERY");
            if (isLiveDelivery) {
                binding.accountLayout.setVisibility(View.VISIBLE);
                binding.optionLayout.setVisibility(View.VISIBLE);
                binding.titleLabel.setText(getString(2132017753));
                binding.descriptionLabel.setText(getString(2132017754));
            } else {
                binding.accountLayout.setVisibility(View.GONE);
                binding.optionLayout.setVisibility(View.GONE);
                binding.titleLabel.setText(getString(2132017749));
                binding.descriptionLabel.setText(getString(2132017750));
            }
        }

        // SRC_ATOP tints only the drawable's opaque pixels, keeping the icon's shape while
        // replacing its colour.
        binding.toolbar.backButton.getDrawable().setColorFilter(
                new PorterDuffColorFilter(LlcApplication.getContext().getColor(2131099755), PorterDuff.Mode.SRC_ATOP));

        binding.toolbar.toolbarContainer.setBackgroundColor(LlcApplication.getContext().getColor(2131099682));
    }

    @Override
    public final void initData() {
        // Registered on the shared BroadcastSender with the application context; onDestroyView
        // unregisters it, so both steps must stay paired.
        broadcastReceiver = new LiveStreamingResultReceiver(this);
        IntentFilter intentFilter = new IntentFilter("BROADCAST_LIVE_STREAMING_ACTION_RESULT");
        BroadcastSender.getInstance(LlcApplication.getContext()).registerReceiver(intentFilter, broadcastReceiver);

        helper = new LiveHelper();
        // getInstance is called before the static credential field is read; its return value is
        // not kept.
        YouTubeLiveHelper.getInstance();
        credential = YouTubeLiveHelper.credential;
        accountPickerListener = new LiveDeliveryAuthListener(this);

        // Activity-result launchers must be registered before the fragment reaches the STARTED
        // state, so this is done during setup rather than at click time.
        permissionLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new LiveDeliveryCallback(this)
        );

        cameraViewModel = LlcApplication.getContext().cameraViewModel;
        // With no device list, or a selectedIndex past its end, settings stays null and everything
        // below is skipped, including the status observers and the quality list.
        if (cameraViewModel.deviceList.getValue() == null ||
                ((ArrayList) cameraViewModel.deviceList.getValue()).size() <= cameraViewModel.selectedIndex) return;

        settings = (CameraConnection) ((ArrayList) cameraViewModel.deviceList.getValue()).get(cameraViewModel.selectedIndex);
        // The stored value is copied into networkText only while titleStatus is still at its
        // initial -1, so a value already set by the status flow is not overwritten.
        if (!TextUtils.isEmpty(settings.wifiPassword) && (titleStatus.getValue() != null && titleStatus.getValue() == -1)) {
            binding.networkText.setText(settings.wifiPassword);
        }

        String rtmpMessage;
        if (isLiveDelivery) {
            rtmpMessage = getString(2132017703);
        } else {
            // The toolbar title for the non-YouTube path depends on whether the firmware compares
            // at or below "2.0".
            rtmpMessage = getString(AppUtilManager.compareVersionStrings(getFirmwareVersion(), "2.0") <= 0
                    ? 2132017701 : 2132017702);
        }
        binding.toolbar.toolbarTitle.setText(rtmpMessage);

        // Must run after settings is assigned, because populateQualityList reads
        // settings.pairingStatus without a null check.
        populateQualityList();

        if (isLiveDelivery) {
            updateAccountView();

            binding.optionalLabel.setText(getString(2132017755));
            accountStatus.observe(getViewLifecycleOwner(), new LiveDeliverySettingObserver(this, 0));

            // Title precedence: the stored preference, then any value already held in the field,
            // then a default string. Description has no default, so it can end up null.
            String savedTitleValue = PreferenceStore.getInstance().getStringOrDefault(
                    "DATA_STORE_LIVE_YOUTUBE_SETTING_TITLE_KEY", null);
            if (savedTitleValue != null) title = savedTitleValue;
            if (title == null) title = getString(2132017696);
            binding.titleText.setText(title);

            String savedDescriptionValue = PreferenceStore.getInstance().getStringOrDefault(
                    "DATA_STORE_LIVE_YOUTUBE_SETTING_DESCRIPTION_KEY", null);
            if (savedDescriptionValue != null) description = savedDescriptionValue;
            binding.descriptionText.setText(description);
        } else {
            // savedTitle and savedDescription are restored into the fields, and the description
            // field is masked like a password.
            binding.titleText.setText(savedTitle);
            binding.descriptionText.setText(savedDescription);
            binding.descriptionText.setTransformationMethod(new PasswordTransformationMethod());
        }
        // Runs before the observers are attached, so the button reflects the restored text right
        // away.
        updateSubmitButton();
        titleStatus.observe(getViewLifecycleOwner(), new LiveDeliverySettingObserver(this, 1));
        descriptionStatus.observe(getViewLifecycleOwner(), new LiveDeliverySettingObserver(this, 2));

        // Reads settings.deviceId, so this also depends on the early return above having not
        // fired.
        usbEnabled = CameraModelRegistry.isSecondaryFlag(settings.deviceId);
        if (usbEnabled) {
            binding.connectionModeText.setText(getString(2132017735));
        }
        if (skipNextSetup) {
            skipNextSetup = false;
            return;
        }
        // The platform value is "YouTube" when isLiveDelivery is true and "RTMPS" otherwise; the
        // screen name is a fixed literal.
        if (AnalyticsTracker.isTrackingEnabled()) {
            HashMap<String, String> eventData = new HashMap<>();
            eventData.put("ActionName", "LiveDistributionSetting");
            eventData.put("LiveDistributionPlatform", isLiveDelivery ? "YouTube" : "RTMPS");
            AnalyticsTracker.trackScreen("ライブ配信設定画面", eventData);
        }
    }

    /*
    Handle button click
     */
    @Override
    public final void initViews() {
        // The second constructor argument picks the action inside each shared listener class, so
        // these numbers must match what those listeners handle.
        binding.toolbar.backButton.setOnClickListener(new LiveSettingClickListener(this, 0));
        binding.accountButton.setOnClickListener(new LiveSettingClickListener(this, 1));
        binding.deliveryModeGroup.setOnCheckedChangeListener(new RadioCheckListener(this, 1));
        binding.networkText.setOnClickListener(new CameraConnectionClickListener(getChildFragmentManager(), new LiveDeliveryCallback(this)));
        binding.qualityText.setOnClickListener(new LiveSettingClickListener(this, 2));
        binding.optionButton.setOnClickListener(new LiveSettingClickListener(this, 3));
        binding.titleText.setOnClickListener(new LiveSettingClickListener(this, 4));
        binding.descriptionText.setOnClickListener(new LiveSettingClickListener(this, 5));
        binding.startButton.setOnClickListener(new LiveSettingClickListener(this, 6));
    }

    @Override
    public final void onInitialized() {
        // Leaves this screen by popping the navigation back stack.
        NavHostFragment.findNavController(this).popBackStack();
    }

    /**
     * Looks in the cache first, then splits settings.wifiSsid on NUL characters and caches field
     * index 1. If neither yields a value, it returns "0.0" without caching it, so a later call
     * parses again.
     */
    public final String getFirmwareVersion() {
        if (!TextUtils.isEmpty(firmwareVersion)) return firmwareVersion;
        if (settings != null && !TextUtils.isEmpty(settings.wifiSsid)) {
            // NUL-separated fields; the second one holds the firmware version
            String[] infoList = settings.wifiSsid.split("\0");
            if (infoList.length > 1) firmwareVersion = infoList[1];
        }
        if (TextUtils.isEmpty(firmwareVersion)) {
            return "0.0";
        } else {
            return firmwareVersion;
        }
    }

    public final void populateQualityList() {
        // When the comparison returns 0, for example when the version is exactly "2.0", both flags
        // are true at once.
        boolean isOldFirmware = AppUtilManager.compareVersionStrings(getFirmwareVersion(), "2.0") <= 0;
        boolean isNewFirmware = AppUtilManager.compareVersionStrings(getFirmwareVersion(), "2.0") >= 0;

        // Resolves the region the same way getFirmwareVersion does, but from field index 2; it
        // stays null when the data has fewer than three fields.
        String targetRegion;
        if (!TextUtils.isEmpty(region)) {
            targetRegion = region;
        } else {
            if (settings != null && !TextUtils.isEmpty(settings.wifiSsid)) {
                // NUL-separated fields; the third one holds the region
                String[] infoList = settings.wifiSsid.split("\0");
                if (infoList.length > 2) {
                    region = infoList[2];
                }
            }

            targetRegion = region;
        }

        // The string array is indexed in step with QualityLevel.values(), so it must not be longer
        // than that enum.
        String[] studio = getResources().getStringArray(2130903042);
        QualityLevel[] quality = QualityLevel.values();

        allQualities.clear();
        for (int i = 0; i < studio.length; i++) {
            DeliveryQualityBean bean = new DeliveryQualityBean();
            bean.setId(quality[i]);
            bean.setQuality(studio[i]);
            bean.setShow(false);
            bean.setUsedUsb(false);

            // "ntsc" shows indices 0 to 5, plus 15 when isNewFirmware; "pal" shows 6 to 11, plus
            // 19 when isNewFirmware. Any other region shows nothing here.
            if (TextUtils.equals(targetRegion, "ntsc")
                    && (i <= 5 || i == 15 && isNewFirmware)) {
                bean.setShow(true);
            } else if (TextUtils.equals(targetRegion, "pal") &&
                    (i >= 6 && i <= 11 || i == 19 && isNewFirmware)) {
                bean.setShow(true);
            }

            // Older firmware always offers the first entry of its region
            if (isOldFirmware && i == 0 && TextUtils.equals(targetRegion, "ntsc")) {
                bean.setShow(true);
            }
            if (isOldFirmware && i == 6 && TextUtils.equals(targetRegion, "pal")) {
                bean.setShow(true);
            }

            // Qualities usable over USB
            if (i == 0 || i == 6 || i == 15 || i == 19) {
                bean.setUsedUsb(true);
            }

            // Older firmware with RTMP: these entries are RTMP only
            if (isOldFirmware && rtmpEnabled && (i == 0 || i == 6)) {
                bean.setUsedUsb(false);
                bean.setRTMP(true);
            }

            // Each add at index 0 goes in front of earlier ones, so 19 ends up ahead of 15. A list
            // of twenty entries becomes [19, 15, 0, 1, …, 14, 16, 17, 18].
            if (i == 15 || i == 19) {
                allQualities.add(0, bean);
            } else {
                allQualities.add(bean);
            }
        }

        // filteredQualities is replaced by a new list, so references to the old list or its beans
        // do not see later changes.
        if (rtmpEnabled) {
            filteredQualities = allQualities.stream().filter(new GalleryItemFilter(24))
                    .collect(Collectors.toList());
        } else {
            filteredQualities = allQualities.stream().filter(new GalleryItemFilter(25))
                    .collect(Collectors.toList());
        }

        // If the camera's pairingStatus differs from the value recorded last time, the user's
        // earlier choice is discarded so that the camera's current quality is used instead.
        if (currentQuality == null) {
            currentQuality = settings.pairingStatus;
        } else if (settings.pairingStatus.value != currentQuality.value) {
            selectedQuality = null;
            currentQuality = settings.pairingStatus;
        }

        // With no selection, this picks the bean whose id matches the camera's pairingStatus. With
        // a pending restore, it picks the rebuilt bean matching the old selection's id, so the
        // chosen flags land on objects in the new list.
        for (DeliveryQualityBean qualityBean : filteredQualities) {
            if (selectedQuality == null) {
                if (settings.pairingStatus.value == qualityBean.getId().value) {
                    selectQuality(qualityBean);
                    break;
                }
            } else if (pendingRestore && selectedQuality.getId().value == qualityBean.getId().value) {
                pendingRestore = false;
                selectQuality(qualityBean);
                break;
            }
        }

        // Still true here means no rebuilt entry matched the old selection, so the selection falls
        // back to the first entry below.
        if (pendingRestore) {
            pendingRestore = false;
            selectedQuality = null;
        }

        // Select the first quality if none is selected before
        if (selectedQuality == null) {
            if (filteredQualities.size() > 0) {
                selectQuality(filteredQualities.get(0));
            }
        } else {
            selectQuality(selectedQuality);
        }
        // Stays null only when filteredQualities is empty, and then the quality text is left
        // unchanged.
        if (selectedQuality != null) {
            binding.qualityText.setText(formatQualityLabel(selectedQuality.getQuality()));
        }
    }

    /**
     * Splits at the first comma and reads the part after '*' in the first piece. For example,
     * "1920*1080,60p" gives resolution "1080" and returns "FHD(1920*1080),60p". The input needs a
     * comma and a '*', or the array indexing throws.
     */
    public static String formatQualityLabel(String raw) {
        String[] parts = raw.split(",", 2);
        String[] subparts = parts[0].split("\\*");

        String resolution = subparts[1];

        String label;
        switch (resolution) {
            case "720":
                label = "HD(" + parts[0] + ")";
                break;
            case "1080":
                label = "FHD(" + parts[0] + ")";
                break;
            case "2160":
                label = "4K(" + parts[0] + ")";
                break;
            default:
                label = "";
        }

        // For an unlisted resolution the label is empty, so the result starts with a comma, such
        // as ",60p".
        return String.join(",", label, parts[1]);
    }

    /**
     * Both paths require a BLE connection and show the same dialog when it is missing. The YouTube
     * path additionally checks network validation first.
     */
    public final void startDelivery() {
        connectionPending = false;

        if (isLiveDelivery) {
            // Network validation is checked before the BLE state, so when both fail the user sees
            // only the network message.
            if (!NetworkUtils.isNetworkValidated()) {
                showErrorDialog(getString(2132017691));
                return;
            }
            if (settings.bleState != BleConnectionState.BLE_STATE_CONNECTED) {
                TextDialogFragment dialogFragment = new TextDialogFragment();
                dialogFragment.message = LlcApplication.getContext().getString(2132017692);
                dialogFragment.showNow(getChildFragmentManager(), "LIVE_DELIVERY_ERROR_TAG");
                return;
            }
            // The YouTube work runs on a plain new thread, so the click handler returns without
            // waiting for it.
            Thread task = new Thread(new LiveDeliveryTask3(this, 0));
            task.start();
        } else {
            if (settings.bleState != BleConnectionState.BLE_STATE_CONNECTED) {
                TextDialogFragment dialogFragment = new TextDialogFragment();
                dialogFragment.message = LlcApplication.getContext().getString(2132017692);
                dialogFragment.showNow(getChildFragmentManager(), "LIVE_DELIVERY_ERROR_TAG");
                return;
            }
            // The loading dialog is shown before the camera sequence starts, and its first option
            // follows rtmpEnabled.
            loadingDialog = new SelectionDialog();
            loadingDialog.showFirstOption = rtmpEnabled;
            loadingDialog.optionsSource = new LiveDeliveryCallback(this);
            loadingDialog.showNow(getChildFragmentManager(), "LIVE_DELIVERY_LOADING_TAG");

            // The camera receives the quality as the single byte value of the selected enum entry,
            // so selectedQuality must be non-null here.
            byte quality = selectedQuality.getId().value;
            // Five fields are passed in this fixed order: network text, trimmed stream key,
            // quality byte, "title/description", and the streaming mode bytes. For example,
            // savedTitle " a " and savedDescription "b" give "a/b".
            cameraViewModel.runSequence(
                    new byte[][]{
                            binding.networkText.getText().toString().getBytes(StandardCharsets.UTF_8),
                            streamKey.trim().getBytes(StandardCharsets.UTF_8),
                            new byte[]{quality},
                            (savedTitle.trim() + "/" + savedDescription.trim()).getBytes(StandardCharsets.UTF_8),
                            streamingMode.bytes
                    }
            );
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // postValue is applied later on the main thread, so a getValue call immediately after may
        // still return the previous instance's value.
        titleStatus.postValue(-1);
        descriptionStatus.postValue(-1);
        accountStatus.postValue(-1);
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        setStatusBarStyle(LlcApplication.getContext().getColor(2131099682), 0);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Guards against the case where initData never created the receiver.
        if (broadcastReceiver != null) {
            BroadcastSender.getInstance(LlcApplication.getContext()).unregisterReceiver(broadcastReceiver);
        }
    }

    /**
     * Type 1 marks the YouTube choice; the list argument is only added to the bundle when it is
     * non-null.
     */
    public final void navigateToSelection(int type, Serializable list) {
        isYoutubeSelected = type == 1;
        Bundle bundle = new Bundle();
        bundle.putInt("LIVE_DELIVERY_BUNDLE_KEY_TYPE", type);
        if (list != null) {
            bundle.putSerializable("LIVE_DELIVERY_BUNDLE_KEY_LIST", list);
        }

        NavHostFragment.findNavController(this).navigate(2131363083, bundle);
    }

    /**
     * The account name is shown first and then replaced by a fallback string when empty; the
     * button text also switches. The submit state is recomputed because it depends on the account.
     */
    public final void updateAccountView() {
        binding.accountNameText.setText(credential.getSelectedAccountName());

        if (TextUtils.isEmpty(credential.getSelectedAccountName())) {
            binding.accountNameText.setText(getString(2132017697));
            binding.accountButton.setText(getString(2132017712));
        } else {
            binding.accountButton.setText(getString(2132017713));
        }

        updateSubmitButton();
    }

    /**
     * Matches beans by their quality string and clears every other chosen flag. The item is marked
     * chosen and selected even if it is not in filteredQualities.
     */
    public final void selectQuality(DeliveryQualityBean item) {
        for (int j = 0; j < filteredQualities.size(); j++) {
            filteredQualities.get(j).setChosen(false);
            if (TextUtils.equals(filteredQualities.get(j).getQuality(), item.getQuality())) {
                filteredQualities.get(j).setChosen(true);
            }
        }
        selectedQuality = item;
        selectedQuality.setChosen(true);
    }

    /**
     * The dialog is created lazily and reused across calls.
     */
    public final void showProgress(boolean show) {
        if (progressDialog == null) {
            progressDialog = new DelayedDismissDialog();
        }
        if (show) {
            // Showing an already-added fragment again would throw, so a second show request is
            // ignored.
            if (progressDialog.isAdded()) return;
            progressDialog.showNow(getChildFragmentManager(), "");
        } else {
            progressDialog.dismissNow();
        }
    }

    /**
     * Reads the trimmed field text rather than the title and description fields, so this reflects
     * what is currently displayed.
     */
    public final void updateSubmitButton() {
        String title = binding.titleText.getText().toString().trim();
        String description = binding.descriptionText.getText().toString().trim();

        // Only applies when rtmpEnabled. It blocks submission when titleStatus is -2, or when it
        // is still -1 and the camera's wifiPassword is empty; a null status never blocks. It reads
        // settings, so settings must be set.
        boolean controlErrors = rtmpEnabled && titleStatus.getValue() != null && (
                titleStatus.getValue() == -1 && TextUtils.isEmpty(settings.wifiPassword) ||
                        titleStatus.getValue() == -2);

        boolean isEnabled = !controlErrors && selectedQuality != null;
        if (isEnabled) {
            if (isLiveDelivery) {
                // A null accountStatus passes, but -1 blocks. For example, an account chosen while
                // accountStatus is still -1 leaves the button disabled.
                isEnabled = (accountStatus.getValue() == null || accountStatus.getValue() != -1);
                if (isEnabled) {
                    isEnabled = !TextUtils.isEmpty(credential.getSelectedAccountName());
                    if (isEnabled) {
                        isEnabled = !TextUtils.isEmpty(title);
                    }
                }
            } else {
                // The non-YouTube path needs both the title and the description text to be
                // non-empty.
                isEnabled = !TextUtils.isEmpty(title) && !TextUtils.isEmpty(description);
            }
        }

        binding.startButton.setEnabled(isEnabled);
    }

    /**
     * The content string doubles as the fragment tag, so dialogs with different content get
     * different tags.
     */
    public final void showConfirmDialog(int type, String content, String title) {
        PasswordInputDialog dialog = new PasswordInputDialog();
        dialog.message = content;
        dialog.title = title;
        dialog.mode = type;
        dialog.listener = new CallbackAdapter(this, type, 5);

        // showNow adds the dialog synchronously, so it is attached by the time this method
        // returns.
        dialog.showNow(getChildFragmentManager(), content);
    }

    /**
     * Shares its tag with the BLE error dialog in startDelivery.
     */
    public final void showErrorDialog(String message) {
        TextDialogFragment alert = new TextDialogFragment();
        alert.message = message;
        alert.showNow(getChildFragmentManager(), "LIVE_DELIVERY_ERROR_TAG");
    }
}
