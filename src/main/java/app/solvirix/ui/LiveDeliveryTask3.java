package app.solvirix.ui;

import android.text.TextUtils;

import app.analytics.ThreadLock;
import app.analytics.YouTubeLiveHelper;
import app.binding.FragmentLiveDeliverySettingBinding;
import app.camera.StreamingCommand;
import app.camera.CameraConnection;
import com.google.api.services.youtube.model.LiveStream;
import com.zennolor.jp.lumixlab.bean.DeliveryWifiBean;
import com.zennolor.jp.lumixlab.controller.fragment.LiveDeliverySettingFragment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public final class LiveDeliveryTask3 implements Runnable {

    public final int action;
    public final LiveDeliverySettingFragment fragment;

    public LiveDeliveryTask3(LiveDeliverySettingFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                LiveDeliverySettingFragment fragment = this.fragment;
                try {
                    fragment.requireActivity().runOnUiThread(new LiveDeliveryTask3(fragment, 2));
                    YouTubeLiveHelper.getInstance();
                    LiveStream verifyLiveStream = YouTubeLiveHelper.createStream(fragment.title, fragment.description);
                    if (fragment.selectedQuality.isRTMP()) {
                        fragment.savedTitle = verifyLiveStream.getCdn().getIngestionInfo().getIngestionAddress();
                    } else {
                        fragment.savedTitle = verifyLiveStream.getCdn().getIngestionInfo().getRtmpsIngestionAddress();
                    }
                    synchronized (ThreadLock.class) {
                    }
                    fragment.savedDescription = verifyLiveStream.getCdn().getIngestionInfo().getStreamName();
                    synchronized (ThreadLock.class) {
                    }
                    YouTubeLiveHelper.getInstance();
                    fragment.streamKeyText = YouTubeLiveHelper.createBroadcast(verifyLiveStream.getId(), fragment.title, fragment.description, (Integer) LiveDeliverySettingFragment.accountStatus.getValue()).getId();
                    synchronized (ThreadLock.class) {
                    }
                    if (fragment.connectionPending) {
                        fragment.connectionPending = false;
                        return;
                    }
                    byte code = fragment.selectedQuality.getId().value;
                    fragment.cameraViewModel.runSequence(new byte[][]{((FragmentLiveDeliverySettingBinding) fragment.binding).networkText.getText().toString().getBytes(StandardCharsets.UTF_8), fragment.streamKey.trim().getBytes(StandardCharsets.UTF_8), new byte[]{code}, (fragment.savedTitle.trim() + "/" + fragment.savedDescription.trim()).getBytes(StandardCharsets.UTF_8), fragment.streamingMode.bytes});
                    return;
                } catch (Throwable th) {
                    fragment.requireActivity().runOnUiThread(new DispatchRunnable(5, fragment, th));
                    return;
                }
            case 1:
                LiveDeliverySettingFragment fragment2 = this.fragment;
                CameraTransferViewModel shutterRemoteControlViewModel = fragment2.cameraViewModel;
                ConnectionStarter connectionStarter = new ConnectionStarter(shutterRemoteControlViewModel);
                connectionStarter.task = new EnqueueTask(shutterRemoteControlViewModel);
                fragment2.cameraViewModel.stepAction = new LiveDeliveryCallback(fragment2);
                connectionStarter.run();
                return;
            case 2:
                LiveDeliverySettingFragment fragment3 = this.fragment;
                SelectionDialog loadingDialog = new SelectionDialog();
                fragment3.loadingDialog = loadingDialog;
                loadingDialog.showFirstOption = fragment3.rtmpEnabled;
                loadingDialog.optionsSource = new LiveDeliveryCallback(fragment3);
                loadingDialog.showNow(fragment3.getChildFragmentManager(), "LIVE_DELIVERY_LOADING_TAG");
                return;
            case 3:
                LiveDeliverySettingFragment fragment4 = this.fragment;
                fragment4.cameraViewModel.bleManager.writeToLowerM(StreamingCommand.STREAMING_OFF.bytes);
                return;
            default:
                LiveDeliverySettingFragment fragment5 = this.fragment;
                fragment5.showProgress(false);
                ArrayList wifiList = fragment5.unusedQualities;
                wifiList.clear();
                CameraConnection settings = fragment5.settings;
                int[] sizes = settings.sizes;
                // 255, 254 and 253 mark a list without entries
                if (sizes[0] != 255 && sizes[0] != 254 && sizes[0] != 253) {
                    String[] names = settings.fileNames;
                    ArrayList scanned = new ArrayList(names.length);
                    for (String name : names) {
                        DeliveryWifiBean deliveryWifiBean = new DeliveryWifiBean();
                        deliveryWifiBean.setName(name);
                        scanned.add(deliveryWifiBean);
                    }
                    int i = 0;
                    while (i < scanned.size() && i != sizes.length - 1) {
                        ((DeliveryWifiBean) scanned.get(i)).setHasPassword(sizes[i + 1] == 2);
                        i++;
                    }
                    String[] split = fragment5.settings.cameraName.split("\u0000");
                    for (int length = split.length - 1; length >= 0; length--) {
                        for (int size = scanned.size() - 1; size >= 0; size--) {
                            DeliveryWifiBean deliveryWifiBean2 = (DeliveryWifiBean) scanned.get(size);
                            if (TextUtils.equals(deliveryWifiBean2.getName(), split[length])) {
                                deliveryWifiBean2.setHasPassword(false);
                                wifiList.add(0, (DeliveryWifiBean) scanned.remove(size));
                            }
                        }
                    }
                    wifiList.addAll(scanned);
                    for (int i2 = 0; i2 < wifiList.size(); i2++) {
                        if (TextUtils.equals(((DeliveryWifiBean) wifiList.get(i2)).getName(), ((FragmentLiveDeliverySettingBinding) fragment5.binding).networkText.getText().toString())) {
                            ((DeliveryWifiBean) wifiList.get(i2)).setChosen(true);
                            break;
                        }
                    }
                    int i3 = 0;
                    while (true) {
                        if (i3 < wifiList.size()) {
                            if (((DeliveryWifiBean) wifiList.get(i3)).isChosen()) {
                                LiveDeliverySettingFragment.titleStatus.setValue(i3);
                                break;
                            }
                            i3++;
                        } else {
                            LiveDeliverySettingFragment.titleStatus.setValue(-2);
                            break;
                        }
                    }
                }
                fragment5.navigateToSelection(0, wifiList);
                return;
        }
    }
}
