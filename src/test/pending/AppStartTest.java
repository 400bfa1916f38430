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

import androidx.recyclerview.widget.RecyclerView;
import app.binding.GalleryBatchManager;
import app.binding.MainDrawerBinding;
import app.binding.PanelBinding;
import app.binding.StartBinding;
import app.binding.WebPanelBinding;

import com.zennolor.jp.lumixlab.controller.activity.MainActivity;
import com.zennolor.jp.lumixlab.controller.activity.PermissionConfirmationActivity;
import com.zennolor.jp.lumixlab.controller.activity.PrivacyTermsActivity;
import com.zennolor.jp.lumixlab.controller.activity.StartActivity;
import com.zennolor.jp.lumixlab.controller.activity.UserSegmentsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Job 1: from the manifest's launcher, a first run goes through the guide pages, the terms and the
 * permissions to MainActivity; a later run goes straight there; the tabs switch.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** Lets the program run until the activity starts another one, and shows that one. */
    private static Activity next(Activity activity) throws Exception {
        for (int step = 0; step < 50; step++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null) {
                return Robolectric.buildActivity(launcherClass(intent), intent).setup().get();
            }
        }
        throw new AssertionError(activity.getClass().getSimpleName() + " started no activity");
    }

    private static Activity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return Robolectric.buildActivity(launcherClass(intent), intent).setup().get();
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
        // The lists act only on a press by the user, so the item is pressed while it is clicked.
        View item = list.getChildAt(0);
        item.setPressed(true);
        click(item);
        item.setPressed(false);
    }

    @Test
    public void firstRunPassesGuideTermsAndPermissionsThenLaterRunOpensMain() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);

        Activity activity = next(launch());
        assertEquals(StartActivity.class, activity.getClass());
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
        clickFirstItem(segments.recyclerOne);
        assertFalse(segments.nextButton.isEnabled());
        clickFirstItem(segments.recyclerTwo);
        assertTrue(segments.nextButton.isEnabled());
        click(segments.nextButton);

        MainActivity main = (MainActivity) next(activity);
        MainDrawerBinding drawer = (MainDrawerBinding) main.binding;
        click(drawer.navHeader.thirdTab);
        assertTrue(drawer.navHeader.thirdTab.isSelected());
        assertFalse(drawer.navHeader.firstTab.isSelected());
        click(drawer.navHeader.firstTab);
        assertTrue(drawer.navHeader.firstTab.isSelected());
        assertFalse(drawer.navHeader.thirdTab.isSelected());

        // The preferences that the first run stored send a later start straight to MainActivity.
        assertEquals(MainActivity.class, next(launch()).getClass());
    }
}
