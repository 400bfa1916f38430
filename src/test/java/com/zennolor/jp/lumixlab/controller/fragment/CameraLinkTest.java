package com.zennolor.jp.lumixlab.controller.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.net.ConnectivityManager;
import android.net.Network;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.controller.activity.CameraGalleryActivity;
import com.zennolor.jp.lumixlab.controller.activity.MainActivity;
import com.zennolor.jp.lumixlab.controller.activity.UsbAttachActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;

import app.camera.CameraConnection;
import app.gallery.RemoteFeature;
import app.binding.MainDrawerBinding;
import app.camera.WifiConnectionState;
import app.solvirix.ui.InputDialogFragment;
import app.solvirix.ui.LutSheetDialog;
import app.gallery.IconViewHolder;
import app.network.ApiClientFactory;
import app.solvirix.ui.CameraTransferViewModel;
import stubs.camera.CameraGattServer;
import stubs.camera.CameraGattShadow;
import stubs.camera.CameraServer;

/** Register a camera over Bluetooth, connect to it over Wi-Fi (or attach it over USB). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraGattShadow.class)
public class CameraLinkTest extends ConnectedCamera {
    private MainActivity activity;

    private final CameraGattServer gatt = new CameraGattServer();
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void registersCameraOverBluetooth() throws Exception {
        activity = register(gatt);
        CameraConnection stored = selected();
        assertEquals(gatt.ssid, stored.deviceAddress);
        assertEquals(gatt.password, stored.deviceModel);
        assertEquals(gatt.slots, stored.deviceName);
        assertFalse(gatt.decoded.isEmpty());
    }

    @Test
    public void connectsOverWifiAndLogsIn() throws Exception {
        gatt.certificateFingerprint = camera.fingerprint;
        activity = register(gatt);
        // Auto send on: the camera takes it over Bluetooth and asks the app to join its Wi-Fi.
        tap(((CameraFragment) shown(activity)).binding.pairingToggle);
        Network network = joinWifi(activity, gatt, camera);
        assertEquals(1, gatt.autoTransfer);
        assertEquals(5, gatt.actionMode);
        assertEquals(WifiConnectionState.WIFI_CONNECTED, selected().wifiState);
        // Joined: the connection screen goes on to its destination, back to the camera screen.
        waitFor(() -> shown(activity) instanceof CameraFragment);

        // Leaving for the phone's side while connected: the app turns the camera's Wi-Fi off,
        // which ends the camera's session, and then notices the network go.
        ((MainDrawerBinding) activity.binding).navHeader.secondTab.performClick();
        step();
        InputDialogFragment notice = (InputDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("LUT_PHONE_NOTICE_DIALOG_FRAGMENT");
        // The notice's cancelButton is the one that goes on (DialogButtonClickListener 0: onPositive).
        notice.binding.cancelButton.performClick();
        waitFor(() -> camera.token == null && camera.commands.contains("wifioff"));

        for (ConnectivityManager.NetworkCallback callback : shadowOf(context.getSystemService(ConnectivityManager.class)).getNetworkCallbacks()) {
            callback.onLost(network);
        }
        waitFor(() -> WifiConnectionState.WIFI_UNCONNECTED.equals(selected().wifiState));
    }

    /** From the camera screen with Bluetooth only: the camera gallery joins the camera's Wi-Fi first, then opens. */
    @Test
    public void cameraGalleryJoinsWifiFirst() throws Exception {
        gatt.certificateFingerprint = camera.fingerprint;
        activity = register(gatt);
        cameraItem((CameraFragment) shown(activity), RemoteFeature.START_IMAGE_TRANS).performClick();
        joinWifi(activity, gatt, camera);
        waitFor(() -> shown(activity) instanceof CameraFragment);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(CameraGalleryActivity.class.getName(), opened.getComponent().getClassName());
    }

    /** Another device answers at the camera's address with its own key: the app refuses its certificate and does not log in. */
    @Test
    public void refusesACertificateOtherThanTheAnnouncedOne() throws Exception {
        gatt.certificateFingerprint = camera.fingerprint;
        activity = register(gatt);
        CameraServer other = new CameraServer().start();
        try {
            cameraItem((CameraFragment) shown(activity), RemoteFeature.START_IMAGE_TRANS).performClick();
            waitFor(() -> shown(activity) instanceof CameraWifiConnectFragment);
            CameraWifiConnectFragment connecting = (CameraWifiConnectFragment) shown(activity);
            offerWifi(activity, gatt);
            waitFor(() -> connecting.isFinished || other.token != null);
            assertNull(other.token);
        } finally {
            other.stop();
        }
    }

    /** Pairing offers only cameras of a known model that are in pairing mode and not registered yet. */
    @Test
    public void pairingSkipsForeignAndRegisteredCameras() throws Exception {
        activity = register(gatt);
        waitForPairing(activity);
        CameraGattServer unknownModel = new CameraGattServer();
        unknownModel.modelKey = 99;
        unknownModel.paired = true;
        CameraGattServer notPairing = new CameraGattServer();
        notPairing.deviceId[3] = 0x70;
        notPairing.paired = false;
        for (CameraGattServer advertiser : new CameraGattServer[] {unknownModel, notPairing, gatt}) {
            advertise(advertiser);
            Thread.sleep(300);
            step();
            assertTrue(shown(activity) instanceof CameraPairingWaitingFragment);
            assertTrue(LlcApplication.getContext().isAllowBleScanning());
        }
        CameraGattServer another = new CameraGattServer();
        another.deviceId[3] = 0x71;
        another.paired = true;
        advertise(another);
        waitFor(() -> shown(activity) instanceof CameraPairingFragment);
    }

    /** A camera just paired is removed from its card's settings ("delete pairing"), then paired again. */
    @Test
    public void removesAJustPairedCameraAndPairsItAgain() throws Exception {
        // The card is matched by model and name: this camera's name is its own among the tests' cameras.
        gatt.name = "CAM02";
        activity = register(gatt);
        int cameras = CameraTransferViewModel.deviceList.getValue().size();
        CameraFragment screen = (CameraFragment) shown(activity);
        RecyclerView cards = (RecyclerView) screen.binding.pagerView.getChildAt(0);
        cards.measure(1080, 1920);
        cards.layout(0, 0, 1080, 1920);
        IconViewHolder card = (IconViewHolder) cards.findViewHolderForAdapterPosition(screen.selectedIndex);
        assertEquals(gatt.name, card.titleText.getText().toString());
        card.burstIcon.performClick();
        screen.popupView.findViewById(R.id.cameraInfoDate).performClick();
        step();
        // The delete dialog's cancelButton is the one that removes (CameraRemoveClickListener 0).
        ((LutSheetDialog) screen.getChildFragmentManager().findFragmentByTag("BLE_PAIR_DELETE_DIALOG_FRAGMENT")).binding.cancelButton.performClick();
        waitFor(() -> CameraTransferViewModel.deviceList.getValue().size() == cameras - 1);
        pair(activity, gatt);
        assertEquals(cameras, CameraTransferViewModel.deviceList.getValue().size());
    }

    /** A camera whose name has a letter outside ASCII is registered and shown under that name. */
    @Test
    public void registersACameraNamedOutsideAscii() throws Exception {
        gatt.name = "Café";
        activity = register(gatt);
        CameraFragment screen = (CameraFragment) shown(activity);
        RecyclerView cards = (RecyclerView) screen.binding.pagerView.getChildAt(0);
        cards.measure(1080, 1920);
        cards.layout(0, 0, 1080, 1920);
        assertEquals("Café", ((IconViewHolder) cards.findViewHolderForAdapterPosition(screen.selectedIndex)).titleText.getText().toString());
    }

    /** The band switch, right after pairing, sets the camera's Wi-Fi band both ways. */
    @Test
    public void bandSwitchSetsTheCamerasBand() throws Exception {
        activity = register(gatt);
        CompoundButton band = ((CameraFragment) shown(activity)).binding.cameraToggle;
        assertTrue(band.isChecked() && band.isEnabled());
        tap(band);
        waitFor(() -> gatt.band == 1);
        tap(band);
        waitFor(() -> gatt.band == 2);
    }

    /** The camera-add screen and its USB guide (back and next) go back to the camera screen. */
    @Test
    public void cameraAddAndUsbGuideGoBackToTheCameraScreen() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((MainDrawerBinding) activity.binding).navHeader.firstTab.performClick();
        step();
        for (int i = 0; i < 2; i++) {
            ((CameraFragment) shown(activity)).binding.pairingView.pairingButton.performClick();
            step();
            ((CameraAddFragment) shown(activity)).binding.usbButton.performClick();
            step();
            if (i == 0) {
                activity.getOnBackPressedDispatcher().onBackPressed();
            } else {
                ((CameraUsbConnectionFragment) shown(activity)).binding.nextButton.performClick();
            }
            step();
        }
        ((CameraFragment) shown(activity)).binding.pairingView.pairingButton.performClick();
        step();
        activity.getOnBackPressedDispatcher().onBackPressed();
        step();
        assertTrue(shown(activity) instanceof CameraFragment);
    }

    @Test
    public void attachesCameraOverUsb() {
        UsbDevice device = Shadow.newInstanceOf(UsbDevice.class);
        Intent intent = new Intent(context, UsbAttachActivity.class).putExtra("device", device);
        UsbAttachActivity attach = Robolectric.buildActivity(UsbAttachActivity.class, intent).setup().get();
        assertTrue(attach.isFinishing());
        assertTrue(device == LlcApplication.getContext().getUsbControl().device);
        assertTrue(LlcApplication.getContext().isPtpConnected());
    }

    /** While one camera client is being built (it holds the factory's lock), another getter leaves its SSL fields alone. */
    @Test
    public void clientGetterWaitsForABuildUnderWay() throws Exception {
        ApiClientFactory.getApiRetrofit();
        Thread other = new Thread(ApiClientFactory::getShortTimeoutHttpClient);
        synchronized (ApiClientFactory.class) {
            other.start();
            while (other.getState() != Thread.State.BLOCKED) {
                Thread.sleep(10);
            }
            assertNotNull(ApiClientFactory.sSslSocketFactory);
        }
        other.join();
    }

    private CameraConnection selected() {
        return CameraTransferViewModel.deviceList.getValue().get(activity.cameraViewModel.selectedIndex);
    }
}
