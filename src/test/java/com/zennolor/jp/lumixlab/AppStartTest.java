package com.zennolor.jp.lumixlab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.PreferenceStore;
import app.binding.GalleryBatchManager;
import app.binding.MainDrawerBinding;
import app.binding.PanelBinding;
import app.binding.StartBinding;
import app.binding.WebPanelBinding;
import app.solvirix.ui.CommunityFragment2;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zennolor.jp.lumixlab.controller.activity.MainActivity;
import com.zennolor.jp.lumixlab.controller.activity.PermissionConfirmationActivity;
import com.zennolor.jp.lumixlab.controller.activity.PrivacyTermsActivity;
import com.zennolor.jp.lumixlab.controller.activity.StartActivity;
import com.zennolor.jp.lumixlab.controller.activity.UserSegmentsActivity;
import com.zennolor.jp.lumixlab.controller.fragment.GalleryFragment;
import com.zennolor.jp.lumixlab.controller.fragment.LutFragment;
import com.zennolor.jp.lumixlab.controller.fragment.CameraFragment;
import com.zennolor.jp.lumixlab.database.AppDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.web.WebServiceStub;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.Executors;

/**
 * From the manifest's launcher (with the web services' stand-in), the launch screen reads the
 * firmware list, a first run goes through the guide pages, the terms and the permissions to
 * MainActivity; a later run goes straight there; the tabs switch. Then the launch screen's
 * resuming of an interrupted first run and the permission screen's rule.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** The controller of the activity that next showed last, for the later steps of its life. */
    public static org.robolectric.android.controller.ActivityController<? extends Activity> shown;

    /** Lets the program run until the activity starts another of the program's, and shows that one. */
    public static Activity next(Activity activity) throws Exception {
        for (int step = 0; step < 50; step++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Intent intent = shadowOf(activity).getNextStartedActivity();
            // A system screen (such as the request to turn Bluetooth on) is not one of the program's.
            if (intent != null && intent.getComponent() != null) {
                shown = Robolectric.buildActivity(launcherClass(intent), intent).setup();
                return shown.get();
            }
        }
        throw new AssertionError(activity.getClass().getSimpleName() + " started no activity");
    }

    public static Activity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return Robolectric.buildActivity(launcherClass(intent), intent).setup().get();
    }

    /** A later start, with what a finished first run stores: from the launcher to MainActivity. */
    public static MainActivity laterStart() throws Exception {
        PreferenceStore.getInstance().putValue(Boolean.TRUE, "start_app_launch").blockingGet();
        PreferenceStore.getInstance().putValue(3, "DATA_STORE_APP_LAUNCH_SCREEN_JUMP_TO_SPECIFY_PAGE").blockingGet();
        return (MainActivity) next(launch());
    }

    private static Class<? extends Activity> launcherClass(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void click(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clickFirstItem(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The lists act only on a press by the user, so the item's check box is pressed while it is clicked.
        CheckBox item = (CheckBox) ((ViewGroup) list.getChildAt(0)).getChildAt(0);
        item.setPressed(true);
        item.performClick();
        item.setPressed(false);
        assertTrue(item.isChecked());
    }

    private WebServiceStub web;

    @Before
    public void startWebServices() throws Exception {
        web = new WebServiceStub(Paths.get("stubs/web-data")).start(0);
    }

    @After
    public void stopWebServices() {
        web.stop();
    }

    private static int firmwareCount() throws Exception {
        JsonObject list = JsonParser.parseString(Files.readString(Paths.get("stubs/web-data/firmware-list.json"))).getAsJsonObject();
        return list.getAsJsonArray("dsc").size() + list.getAsJsonArray("lens").size();
    }

    @Test
    public void firstRunPassesGuideTermsAndPermissionsThenLaterRunOpensMain() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);

        Activity activity = next(launch());
        assertEquals(StartActivity.class, activity.getClass());
        // The launch screen read the firmware list from the web services into update_info.
        for (int wait = 0; wait < 100 && !LlcApplication.getContext().isFirmwareJsonReadSuccess(); wait++) {
            Thread.sleep(50);
        }
        assertTrue(LlcApplication.getContext().isFirmwareJsonReadSuccess());
        assertEquals(firmwareCount(), (int) Executors.newSingleThreadExecutor().submit(
                () -> AppDatabase.getInstance(application).updateInfoDao().getAll().size()).get());
        StartBinding guide = (StartBinding) ((StartActivity) activity).binding;
        for (int page = 0; page < 5; page++) {
            assertEquals(page, guide.viewPager.getCurrentItem());
            click(guide.startButton);
        }

        activity = next(activity);
        assertEquals(PrivacyTermsActivity.class, activity.getClass());
        WebPanelBinding terms = (WebPanelBinding) ((PrivacyTermsActivity) activity).binding;
        assertFalse(terms.actionButton.isEnabled());
        click(terms.rightLayout);
        click(terms.leftLayout);
        click(terms.actionButton);

        activity = next(activity);
        assertEquals(PermissionConfirmationActivity.class, activity.getClass());
        PanelBinding permissions = (PanelBinding) ((PermissionConfirmationActivity) activity).binding;
        assertTrue(permissions.actionButton.isEnabled());
        click(permissions.actionButton);

        activity = next(activity);
        assertEquals(UserSegmentsActivity.class, activity.getClass());
        GalleryBatchManager segments = (GalleryBatchManager) ((UserSegmentsActivity) activity).binding;
        // Next waits for an answer in each of the first two lists.
        assertFalse(segments.nextButton.isEnabled());
        clickFirstItem(segments.recyclerOne);
        assertFalse(segments.nextButton.isEnabled());
        clickFirstItem(segments.recyclerTwo);
        assertTrue(segments.nextButton.isEnabled());
        click(segments.nextButton);

        MainActivity main = (MainActivity) next(activity);
        MainDrawerBinding drawer = (MainDrawerBinding) main.binding;
        // Each tab shows its screen: camera, community, gallery, LUTs.
        View[] tabs = {drawer.navHeader.firstTab, drawer.navHeader.secondTab, drawer.navHeader.thirdTab, drawer.navHeader.fourthTab};
        Class<?>[] screens = {CameraFragment.class, CommunityFragment2.class, GalleryFragment.class, LutFragment.class};
        for (int tab = 0; tab < tabs.length; tab++) {
            click(tabs[tab]);
            for (View other : tabs) {
                assertEquals(other == tabs[tab], other.isSelected());
            }
            Fragment shown = tab == 1 ? main.editFragment
                    : main.navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment();
            assertEquals(screens[tab], shown.getClass());
            assertTrue(shown.isVisible());
        }

        // The preferences that the first run stored send a later start straight to MainActivity.
        assertEquals(MainActivity.class, next(launch()).getClass());
    }

    @Test
    public void anInterruptedFirstRunResumesAtTheScreenItLeft() throws Exception {
        // The guide was seen; each later screen stores how far the first run got before it moves on.
        PreferenceStore.getInstance().putValue(Boolean.TRUE, "start_app_launch").blockingGet();
        Class<?>[] screens = {PrivacyTermsActivity.class, PermissionConfirmationActivity.class, UserSegmentsActivity.class};
        for (int page = 0; page < screens.length; page++) {
            PreferenceStore.getInstance().putValue(page, "DATA_STORE_APP_LAUNCH_SCREEN_JUMP_TO_SPECIFY_PAGE").blockingGet();
            assertEquals(screens[page], next(launch()).getClass());
        }
    }

    @Test
    public void permissionScreenGoesOnOnlyOnceEachGroupIsAllowed() throws Exception {
        PreferenceStore.getInstance().putValue(Boolean.TRUE, "start_app_launch").blockingGet();
        PreferenceStore.getInstance().putValue(1, "DATA_STORE_APP_LAUNCH_SCREEN_JUMP_TO_SPECIFY_PAGE").blockingGet();
        Activity launcher = launch();
        Intent intent = null;
        for (int step = 0; step < 50 && intent == null; step++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            intent = shadowOf(launcher).getNextStartedActivity();
        }
        ActivityController<PermissionConfirmationActivity> screen = Robolectric.buildActivity(PermissionConfirmationActivity.class, intent).setup();
        PanelBinding rows = (PanelBinding) screen.get().binding;
        // Bluetooth, storage, location: each row asks for its group; the user allows it and comes back.
        for (View group : new View[] {rows.firstLayout, rows.secondLayout, rows.thirdLayout}) {
            assertFalse(rows.actionButton.isEnabled());
            click(group);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(shadowOf(screen.get()).getLastRequestedPermission().requestedPermissions);
            screen.pause().resume();
            assertFalse(group.isEnabled());
        }
        assertTrue(rows.actionButton.isEnabled());
    }
}
