package com.zennolor.jp.lumixlab.controller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Switch;
import android.widget.ToggleButton;

import app.analytics.PreferenceStore;
import app.binding.MainDrawerBinding;
import app.binding.ShootingPanelBinding;
import app.binding.WebPageBinding3;

import com.zennolor.jp.lumixlab.AppStartTest;

import databinding.TipsBinding;
import databinding.TipsDetailBinding;
import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.controller.fragment.CameraFragment;
import com.zennolor.jp.lumixlab.controller.fragment.ConnectedCamera;

import androidx.recyclerview.widget.RecyclerView;
import app.gallery.IconViewHolder;
import stubs.camera.CameraGattServer;
import stubs.camera.CameraGattShadow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * Job 17: from the main screen's menu, a setting that the user switches is stored and shown again
 * when the settings open anew; the menu's pages open; a tip opens its page; the clock sync of
 * the connected camera reaches it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraGattShadow.class)
public class SettingsJobTest {

    private static void idle() throws Exception {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    @Test
    public void addRawToGallerySwitchPersistsAndPagesOpen() throws Exception {
        MainActivity main = AppStartTest.laterStart();
        MainDrawerBinding drawer = (MainDrawerBinding) main.binding;
        assertTrue(drawer.topNavigation.firstMenuLink.performClick());
        SettingActivity settings = (SettingActivity) AppStartTest.next(main);
        idle();
        ToggleButton toggle = ((ShootingPanelBinding) settings.binding).primaryToggle;
        assertFalse(toggle.isChecked());
        // Only a user's touch is stored, so the press is part of the click.
        toggle.setPressed(true);
        toggle.performClick();
        toggle.setPressed(false);
        idle();
        assertTrue(((ShootingPanelBinding) settings.binding).primaryIcon.performClick());
        assertTrue(settings.isFinishing());
        assertTrue(PreferenceStore.getBoolean("DATA_STORE_ADD_RAW_TO_GALLERY_SWITCH_KEY", false));

        assertTrue(drawer.topNavigation.firstMenuLink.performClick());
        SettingActivity again = (SettingActivity) AppStartTest.next(main);
        idle();
        assertTrue(((ShootingPanelBinding) again.binding).primaryToggle.isChecked());

        assertTrue(drawer.topNavigation.thirdMenuLink.performClick());
        SettingWebViewActivity page = (SettingWebViewActivity) AppStartTest.next(main);
        idle();
        assertEquals(page.getString(R.string.setting_agreement_title), ((WebPageBinding3) page.binding).titleText.getText().toString());
        String url = shadowOf(((WebPageBinding3) page.binding).webView).getLastLoadedUrl();
        assertTrue(url, url.startsWith("file:///android_asset/license-agreement/license_android_"));
    }

    /** Nothing in the program opens the tips list, so this starts there: a tip opens its page. */
    @Test
    public void tipOpensItsPage() throws Exception {
        TipsActivity tips = Robolectric.buildActivity(TipsActivity.class).setup().get();
        assertTrue(((TipsBinding) tips.binding).rawTipLayout.performClick());
        TipsDetailActivity detail = (TipsDetailActivity) AppStartTest.next(tips);
        assertEquals(View.VISIBLE, ((TipsDetailBinding) detail.binding).rawPanel.getVisibility());
        assertEquals(View.GONE, ((TipsDetailBinding) detail.binding).sqPanel.getVisibility());
        assertEquals(detail.getString(2132018384), ((TipsDetailBinding) detail.binding).messageText.getText().toString());
    }

    /** The clock sync switch of the connected camera's settings sends the phone's time to it. */
    @Test
    public void clockSyncReachesTheConnectedCamera() throws Exception {
        CameraGattServer camera = new CameraGattServer();
        MainActivity main = ConnectedCamera.register(camera);
        main.navController.navigate(R.id.cameraScanStartFragment);
        idle();
        CameraFragment cameraScreen = (CameraFragment) main.navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment();
        RecyclerView pages = (RecyclerView) cameraScreen.binding.pagerView.getChildAt(0);
        IconViewHolder page = (IconViewHolder) pages.findViewHolderForAdapterPosition(0);
        assertTrue(page.burstIcon.performClick());
        Switch clockSync = cameraScreen.popupView.findViewById(R.id.recordSwitch);
        camera.written.remove(CameraGattServer.TIME_INFORMATION);
        if (clockSync.isChecked()) {
            press(clockSync);
        }
        press(clockSync);
        ConnectedCamera.waitFor(() -> camera.written.containsKey(CameraGattServer.TIME_INFORMATION));
    }

    private static void press(View view) throws Exception {
        view.setPressed(true);
        view.performClick();
        view.setPressed(false);
        idle();
    }
}
