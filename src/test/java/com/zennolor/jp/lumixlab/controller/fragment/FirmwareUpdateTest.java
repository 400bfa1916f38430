package com.zennolor.jp.lumixlab.controller.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Environment;
import android.text.TextUtils;

import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

import app.binding.ItemDetailBinding2;
import app.binding.MainDrawerBinding;
import app.analytics.PreferenceStore;
import app.solvirix.ui.WebDialogFragment;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.controller.activity.AppLaunchScreenActivity;
import com.zennolor.jp.lumixlab.controller.activity.FirmwareDetailActivity;
import com.zennolor.jp.lumixlab.controller.activity.MainActivity;
import com.zennolor.jp.lumixlab.controller.activity.PushNotificationDetailActivity;
import com.zennolor.jp.lumixlab.database.AppDatabase;
import com.zennolor.jp.lumixlab.database.entity.PushInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.UpdateInfoEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import stubs.camera.CameraGattServer;
import stubs.camera.CameraGattShadow;
import stubs.web.WebServiceStub;

/**
 * Job 15: the firmware list for a camera paired from the launcher comes from the web stand-in; its
 * update is shown, downloaded (file saved, row updated) and sent to the camera stand-in after the
 * phone joins the camera's Wi-Fi.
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

    @Test
    public void listsDownloadsAndSendsAnUpdate() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) LlcApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000_000, 500_000, 500_000);
        // A camera (an S9 on firmware 1.0) paired from the launcher.
        camera.bluetooth = new CameraGattServer();
        camera.bluetooth.certificateFingerprint = camera.fingerprint;
        MainActivity main = register(camera.bluetooth);
        AppDatabase db = AppDatabase.getInstance(LlcApplication.getContext());

        // The drawer's firmware entry lists the update the web stand-in offers for it.
        ((MainDrawerBinding) main.binding).topNavigation.secondMenuAction.performClick();
        waitFor(() -> shown(main) instanceof FirmwareUpdateListFragment);
        FirmwareUpdateListFragment list = (FirmwareUpdateListFragment) shown(main);
        waitFor(() -> list.updateAdapter != null && list.updateAdapter.items.size() == 1);
        assertEquals("2.1", ((UpdateInfoEntity) list.updateAdapter.items.get(0)).getUpdateVersion());

        // A camera firmware notice for that update opens its page in FirmwareDetailActivity.
        PushInfoEntity notice = new PushInfoEntity("S9 2.1", "", 2, null, 0, 0, null, null, "DC-S9", null, "2.1", 0, 0, "d-1", "m-1");
        PushNotificationDetailActivity pushDetail = Robolectric.buildActivity(PushNotificationDetailActivity.class,
                new Intent(main, PushNotificationDetailActivity.class).putExtra("BUNDLE_KEY_PUSH_INFO_DATA", notice)).setup().get();
        ((ItemDetailBinding2) pushDetail.binding).button.performClick();
        FirmwareDetailActivity page = Robolectric.buildActivity(FirmwareDetailActivity.class, shadowOf(pushDetail).getNextStartedActivity()).setup().get();
        step();
        FirmwareUpdateDetailFragment noticePage = (FirmwareUpdateDetailFragment) ((NavHostFragment) page.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment)).getChildFragmentManager().getPrimaryNavigationFragment();
        assertEquals("DC-S9", noticePage.binding.playerControls.titleText.getText().toString());

        // Its row opens the detail.
        RecyclerView rows = list.binding.includedHeader.recyclerView;
        rows.measure(1080, 1920);
        rows.layout(0, 0, 1080, 1920);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> shown(main) instanceof FirmwareUpdateDetailFragment);
        FirmwareUpdateDetailFragment detail = (FirmwareUpdateDetailFragment) shown(main);
        waitFor(() -> detail.isResumed());
        assertEquals("DC-S9", detail.binding.playerControls.titleText.getText().toString());

        // Download: the terms page, then its OK; the zip is unpacked and the row keeps the path.
        detail.binding.descriptionRow.secondaryButton.performClick();
        WebDialogFragment terms = (WebDialogFragment) detail.getChildFragmentManager().getFragments().get(0);
        terms.binding.forwardButton.performClick();
        waitFor(() -> !TextUtils.isEmpty(s9(db).getUpdateDownloadPath()));
        File[] files = new File(s9(db).getUpdateDownloadPath()).listFiles();
        assertEquals("s9_2.1.bin", files[0].getName());
        assertEquals(1, s9(db).getUpdateStatus());

        // Send: off the camera's Wi-Fi, the program leads to the Wi-Fi connection; once the phone
        // joins, it comes back to the detail, and the camera takes the file in chunks.
        detail.binding.titleRow.deleteButton.performClick();
        joinWifi(main, camera.bluetooth, camera);
        waitFor(() -> shown(main) instanceof FirmwareUpdateDetailFragment && shown(main).isResumed());
        FirmwareUpdateDetailFragment back = (FirmwareUpdateDetailFragment) shown(main);
        back.binding.titleRow.deleteButton.performClick();
        waitFor(() -> back.binding.ratingRow.root.getVisibility() == View.VISIBLE);
        String sent = new String(camera.firmware.toByteArray(), StandardCharsets.ISO_8859_1);
        assertTrue(sent.contains(new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.ISO_8859_1)));
    }

    @Test
    public void newAppVersionIsNoticedAtStart() throws Exception {
        // A returning user: the launch screen goes straight to the main screen.
        PreferenceStore.getInstance().putValue(3, "DATA_STORE_APP_LAUNCH_SCREEN_JUMP_TO_SPECIFY_PAGE");
        Context context = LlcApplication.getContext();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity launch = Robolectric.buildActivity(AppLaunchScreenActivity.class, intent).setup().get();
        waitFor(() -> shadowOf(launch).peekNextStartedActivity() != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(launch).getNextStartedActivity()).setup().get();
        // The stand-in offers 1.2.0 (code 10200) for this Android: the notice names the store page.
        waitFor(() -> main.versionUpdateDialog != null && main.versionUpdateDialog.isAdded());
        assertEquals("market://details?id=com.zennolor.jp.lumixlab", main.versionUpdateDialog.name);
    }
}
