package com.zennolor.jp.lumixlab.controller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Switch;
import android.widget.ToggleButton;

import app.analytics.PreferenceStore;
import app.binding.DetailScreenBinding2;
import app.binding.EditTextBinding;
import app.binding.FrameExifBinding;
import app.binding.PlaybackPanelBinding;
import app.binding.TextPairBinding;
import app.binding.VideoCutBinding;
import app.binding.VideoPageBinding;
import app.gallery.FrameViewHolder;
import app.gallery.PhotoGridViewHolder;
import app.gallery.ToolViewHolder;
import app.solvirix.ui.ColorPickerDialogFragment;
import app.solvirix.ui.PhotographerInputFragment;
import app.binding.MainDrawerBinding;
import app.binding.ShootingPanelBinding;
import app.binding.WebPageBinding3;

import com.zennolor.jp.lumixlab.AppStartTest;
import com.zennolor.jp.lumixlab.FakeMediaStore;

import databinding.TipsBinding;
import databinding.TipsDetailBinding;
import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.controller.fragment.CameraFragment;
import com.zennolor.jp.lumixlab.controller.fragment.ConnectedCamera;
import com.zennolor.jp.lumixlab.controller.fragment.GalleryFragment;

import androidx.recyclerview.widget.RecyclerView;
import app.gallery.IconViewHolder;
import stubs.camera.CameraGattServer;
import stubs.camera.CameraGattShadow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * From the main screen's menu, a setting that the user switches is stored and shown again
 * when the settings open anew; the menu's privacy, agreement and licence pages open with their text;
 * a tip opens its page; the clock sync of the connected camera reaches it with the date and time;
 * the photographer name typed on the template screen is kept for new frames.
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

        // The privacy policy, the agreement and the licences: each page loads its bundled text.
        View[] links = {drawer.topNavigation.secondMenuLink, drawer.topNavigation.thirdMenuLink, drawer.topNavigation.fourthMenuLink};
        int[] titles = {R.string.setting_privacy_policy_title, R.string.setting_agreement_title, R.string.setting_license_information_title};
        String[] texts = {"<h1>Privacy Notice</h1>", "<h1>License Agreement</h1>", "<h1>Open Source Licenses</h1>"};
        for (int i = 0; i < links.length; i++) {
            assertTrue(links[i].performClick());
            SettingWebViewActivity page = (SettingWebViewActivity) AppStartTest.next(main);
            idle();
            assertEquals(page.getString(titles[i]), ((WebPageBinding3) page.binding).titleText.getText().toString());
            String url = shadowOf(((WebPageBinding3) page.binding).webView).getLastLoadedUrl();
            try (InputStream asset = page.getAssets().open(url.substring("file:///android_asset/".length()))) {
                assertTrue(url, new String(asset.readAllBytes(), StandardCharsets.UTF_8).contains(texts[i]));
            }
        }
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
        // year (low byte first), month, day, hour, minute, second, zone offset, daylight saving
        byte[] time = camera.written.get(CameraGattServer.TIME_INFORMATION);
        Calendar now = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        assertEquals(10, time.length);
        assertEquals(now.get(Calendar.YEAR), (time[0] & 0xFF) | (time[1] & 0xFF) << 8);
        assertEquals(now.get(Calendar.MONTH) + 1, time[2]);
    }

    /** From a gallery picture, the editor's frame tool: a new frame takes the photographer name typed on the template screen; with none typed, none. */
    @Test
    public void photographerNameShowsInANewFrame() throws Exception {
        FakeMediaStore.install();
        Uri picture = FakeMediaStore.addPicture("P1000003.JPG", Color.BLUE, 1_700_000_000L);
        // what the first run allowed, on a phone with OpenGL ES 2 (the editor asks for it)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        ConfigurationInfo gl = new ConfigurationInfo();
        gl.reqGlEsVersion = 0x20000;
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setDeviceConfigurationInfo(gl);
        MainActivity main = AppStartTest.laterStart();
        GalleryFragment gallery = (GalleryFragment) main.navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment();
        // the gallery's add button, "from the phone", and the phone's picker hands the picture over
        assertTrue(gallery.binding.button.performClick());
        idle();
        assertTrue(((TextPairBinding) gallery.filterDialog.binding).thirdText.performClick());
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(picture));
        idle();
        // the first tap on a picture shows the LUT tip once; closing it opens the editor
        RecyclerView grid = laidOut(gallery.binding.touchRecyclerView);
        assertTrue(((PhotoGridViewHolder) grid.findViewHolderForAdapterPosition(0)).overlay.performClick());
        MagicLutTipActivity tip = (MagicLutTipActivity) AppStartTest.next(main);
        Intent tipIntent = AppStartTest.shown.getIntent();
        assertTrue(((VideoPageBinding) tip.binding).image.performClick());
        shadowOf(main).receiveResult(tipIntent, shadowOf(tip).getResultCode(), shadowOf(tip).getResultIntent());
        EditingActivity editor = (EditingActivity) AppStartTest.next(main);
        idle();
        // the editor's fourth tool, the frame, opens the template screen
        RecyclerView tools = laidOut(((VideoCutBinding) editor.binding).includedHeader.toolRecycler);
        assertTrue(((ToolViewHolder) tools.findViewHolderForAdapterPosition(3)).binding.clickArea.performClick());
        TemplateSelectActivity select = (TemplateSelectActivity) AppStartTest.next(editor);
        idle();
        assertEquals("", photographerText(select));

        // The template screen's photographer button; the name typed there is kept, and its close button goes back.
        assertTrue(((DetailScreenBinding2) select.binding).detailBinding.iconButton.performClick());
        idle();
        EditTextBinding input = (EditTextBinding) ((PhotographerInputFragment) select.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_input_container)).binding;
        assertEquals("", input.inputEdit.getText().toString());
        assertTrue(input.clearIcon.isShown());
        input.inputEdit.setText("Aki Tanaka");
        idle();
        assertTrue(input.clearIcon.performClick());
        idle();
        assertEquals("Aki Tanaka", photographerText(select));
    }

    /** Template 1 from the template screen, its details dialog confirmed with the photographer switched on: the frame's line that shows it. */
    private static String photographerText(TemplateSelectActivity select) throws Exception {
        RecyclerView templates = laidOut(((DetailScreenBinding2) select.binding).secondList);
        assertTrue(((FrameViewHolder) templates.findViewHolderForAdapterPosition(0)).thumbnail.performClick());
        TemplateAddFrameActivity frame = (TemplateAddFrameActivity) AppStartTest.next(select);
        idle();
        EditingJobTest.tapRow(((PlaybackPanelBinding) frame.binding).zoomRow.menuList, frame.templateConfig.menuItems.indexOf(app.analytics.ToolButton.BTN_EXIF_EDIT));
        idle();
        FrameExifBinding details = (FrameExifBinding) ((ColorPickerDialogFragment) frame.getSupportFragmentManager().findFragmentByTag("FRAME_EXIF_SHOW_DIALOG_FRAGMENT")).binding;
        assertTrue(details.photographerSwitch.performClick());
        assertTrue(details.actionButton.performClick());
        idle();
        return ((PlaybackPanelBinding) frame.binding).modeRow.labelFour.getText().toString();
    }

    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static void press(View view) throws Exception {
        view.setPressed(true);
        view.performClick();
        view.setPressed(false);
        idle();
    }
}
