package com.zennolor.jp.lumixlab.controller.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Environment;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

import app.analytics.DownloadCallback;
import app.binding.ItemDetailBinding2;
import app.binding.PanelListBinding;
import app.firmware.FirmwareDownloadObserver;
import app.gallery.PushViewHolder;
import app.solvirix.ui.WebDialogFragment;

import com.zennolor.jp.lumixlab.AppStartTest;
import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.bean.CommunityDownloadInfoBean;
import com.zennolor.jp.lumixlab.controller.activity.FirmwareDetailActivity;
import com.zennolor.jp.lumixlab.controller.activity.MainActivity;
import com.zennolor.jp.lumixlab.controller.activity.PushNotificationActivity;
import com.zennolor.jp.lumixlab.controller.activity.PushNotificationDetailActivity;
import com.zennolor.jp.lumixlab.database.AppDatabase;
import com.zennolor.jp.lumixlab.database.entity.UpdateInfoEntity;
import com.zennolor.jp.lumixlab.service.LlcMessagingService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import okhttp3.ResponseBody;
import okio.Buffer;

import stubs.camera.CameraGattServer;
import stubs.camera.CameraGattShadow;
import stubs.web.WebServiceStub;

/**
 * For a camera paired from the launcher, a firmware notice opens the page of the update
 * that the web stand-in lists for it; the page downloads it (file saved, row updated), and its send
 * leads to the camera's Wi-Fi, back to the page, and gives the file to the camera stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraGattShadow.class)
public class FirmwareUpdateTest extends ConnectedCamera {
    private WebServiceStub web;

    @Before
    public void startWebServices() throws Exception {
        // Retrofit hands its answers to the main thread only on Android's VM, as on the phone.
        System.setProperty("java.vm.name", "Dalvik");
        web = new WebServiceStub(Paths.get("stubs/web-data")).start(0);
    }

    @After
    public void stopWebServices() {
        web.stop();
    }

    private static <T> T io(Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    /** The stored update of the camera's model. */
    private static UpdateInfoEntity s9(AppDatabase db) {
        try {
            return io(() -> db.updateInfoDao().getAll()).stream()
                    .filter(row -> "MC8259".equals(((UpdateInfoEntity) row).getUpdateDeviceCode())).findFirst().get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The camera screen's notices, the firmware notice's row, then its button: the update's page. */
    private static FirmwareUpdateDetailFragment openNotice(MainActivity main) throws Exception {
        assertTrue(((CameraFragment) shown(main)).binding.footerLayout.performClick());
        PushNotificationActivity notices = (PushNotificationActivity) AppStartTest.next(main);
        idle();
        RecyclerView rows = ((PanelListBinding) notices.binding).recyclerView;
        rows.measure(1080, 1920);
        rows.layout(0, 0, 1080, 1920);
        assertTrue(((PushViewHolder) rows.findViewHolderForAdapterPosition(0)).root.performClick());
        PushNotificationDetailActivity notice = (PushNotificationDetailActivity) AppStartTest.next(notices);
        assertTrue(((ItemDetailBinding2) notice.binding).button.performClick());
        FirmwareUpdateDetailFragment detail = (FirmwareUpdateDetailFragment) shown((FirmwareDetailActivity) AppStartTest.next(notice));
        assertEquals("DC-S9", detail.binding.playerControls.titleText.getText().toString());
        return detail;
    }

    private static Fragment shown(FirmwareDetailActivity page) {
        return ((NavHostFragment) page.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment))
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void noticeOpensDownloadsAndSendsAnUpdate() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) LlcApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000_000, 500_000, 500_000);
        // A camera (an S9 on firmware 1.0) paired from the launcher; a firmware notice for it arrives.
        camera.bluetooth = new CameraGattServer();
        camera.bluetooth.certificateFingerprint = camera.fingerprint;
        MainActivity main = register(camera.bluetooth);
        Robolectric.buildService(LlcMessagingService.class, new Intent(main, LlcMessagingService.class).putExtra("google.message_id", "m-1")
                .putExtra("Title", "S9 2.1").putExtra("CameraFwUp", "DC-S9").putExtra("Version", "2.1").putExtra("_mId", "m-1")).create().startCommand(0, 1);
        idle();

        // Download, off the camera's Wi-Fi: the terms page, then its OK; the zip is unpacked and the row keeps the path.
        FirmwareUpdateDetailFragment detail = openNotice(main);
        AppDatabase db = AppDatabase.getInstance(LlcApplication.getContext());
        detail.binding.descriptionRow.secondaryButton.performClick();
        WebDialogFragment terms = (WebDialogFragment) detail.getChildFragmentManager().getFragments().get(0);
        terms.binding.forwardButton.performClick();
        waitFor(() -> !TextUtils.isEmpty(s9(db).getUpdateDownloadPath()));
        File[] files = new File(s9(db).getUpdateDownloadPath()).listFiles();
        assertEquals("s9_2.1.bin", files[0].getName());
        assertEquals(1, s9(db).getUpdateStatus());

        // Send: off the camera's Wi-Fi the page opens the Wi-Fi connection screen; the phone joins the
        // camera's network, the page is back, and its send gives the camera the file in chunks.
        FirmwareDetailActivity page = (FirmwareDetailActivity) detail.requireActivity();
        detail.binding.titleRow.deleteButton.performClick();
        waitFor(() -> shown(page) instanceof CameraWifiConnectFragment && camera.bluetooth.actionMode >= 0
                && !shadowOf(connectivity).getNetworkCallbacks().isEmpty());
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onAvailable(ShadowNetwork.newInstance(7));
        }
        waitFor(() -> shown(page) == detail && detail.isResumed() && camera.token != null);
        detail.binding.titleRow.deleteButton.performClick();
        waitFor(() -> detail.binding.ratingRow.root.getVisibility() == View.VISIBLE);
        String sent = new String(camera.firmware.toByteArray(), StandardCharsets.ISO_8859_1);
        assertTrue(sent.contains(new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.ISO_8859_1)));
    }

    /** A firmware file that the server sends without its length is still saved whole and reported done. */
    @Test
    public void firmwareSentWithoutItsLengthIsDownloaded() throws Exception {
        CommunityDownloadInfoBean[] done = new CommunityDownloadInfoBean[1];
        DownloadCallback.downloading = true;
        new FirmwareDownloadObserver(null, new DownloadCallback() {
            @Override public void onProgress(int progress) {}
            @Override public void onSuccess(CommunityDownloadInfoBean bean) { done[0] = bean; }
            @Override public void onError(Throwable throwable) {}
            @Override public void onComplete() {}
        }, "firmware/s9_2.1.zip").onNext(ResponseBody.create(null, -1, new Buffer().write(new byte[10_000])));
        idle();
        assertEquals(100, done[0].getProgress());
        assertEquals(10_000, done[0].getFile().length());
    }

    @Test
    public void newAppVersionIsNoticedAtStart() throws Exception {
        MainActivity main = AppStartTest.laterStart();
        // The stand-in offers 1.2.0 (code 10200) for this Android: the notice names the store page.
        waitFor(() -> main.versionUpdateDialog != null && main.versionUpdateDialog.isAdded());
        assertEquals("market://details?id=com.zennolor.jp.lumixlab", main.versionUpdateDialog.name);
    }
}
