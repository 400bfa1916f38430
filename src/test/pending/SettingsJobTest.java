package com.zennolor.jp.lumixlab.controller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ToggleButton;

import app.binding.ShootingPanelBinding;
import app.binding.WebPageBinding3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * Job 17 (draft, unverified: nothing of the start path compiled when it was written): a setting
 * that the user switches is stored and shown again by a new settings screen; a web page opens.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest {

    private static void idle() throws Exception {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    @Test
    public void addRawToGallerySwitchPersistsAcrossARestart() throws Exception {
        ActivityController<SettingActivity> first = Robolectric.buildActivity(SettingActivity.class).setup();
        idle();
        ToggleButton toggle = ((ShootingPanelBinding) first.get().binding).primaryToggle;
        assertFalse(toggle.isChecked());
        // Only a user's touch is stored, so the press is part of the click.
        toggle.setPressed(true);
        toggle.performClick();
        idle();
        first.pause().stop().destroy();

        SettingActivity second = Robolectric.buildActivity(SettingActivity.class).setup().get();
        idle();
        assertTrue(((ShootingPanelBinding) second.binding).primaryToggle.isChecked());
    }

    @Test
    public void agreementPageOpens() throws Exception {
        Intent intent = new Intent().putExtra("type", "agreement");
        SettingWebViewActivity page = Robolectric.buildActivity(SettingWebViewActivity.class, intent).setup().get();
        idle();
        String url = shadowOf(((WebPageBinding3) page.binding).webView).getLastLoadedUrl();
        assertTrue(url, url.contains("license-agreement") || url.contains("/support/software/app/"));
        assertEquals(page.getString(com.zennolor.jp.lumixlab.R.string.setting_agreement_title),
                ((WebPageBinding3) page.binding).titleText.getText().toString());
    }
}
