package com.zennolor.jp.lumixlab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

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

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.web.WebServiceStub;

import java.nio.file.Paths;

/**
 * The first run and the main screen's tabs on a 360 x 740 dp phone, by touch alone: each control is
 * touched at its centre through its window, after a check that it has a size, lies on the screen and
 * is the view that the touch reaches there.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class ScreenWalkTest {

    @After
    public void closeDatabase() throws Exception {
        FreshInstall.closeDatabase();
    }

    /** The topmost view at (x, y) in the window that draws or takes touches, or null. */
    private static View reached(View view, int x, int y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Right and bottom edges are exclusive: a view at x 0 with width 100 covers x 0 to 99.
        if (view.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            // Children are scanned from last to first because later children draw over earlier
            // ones, so the first hit found from the end is the topmost.
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View child = reached(((ViewGroup) view).getChildAt(i), x, y);
                if (child != null) {
                    return child;
                }
            }
        }
        // A view that neither takes clicks nor draws a background returns null, so the search goes
        // on to its earlier siblings and then to the parent's own check.
        return view.isClickable() || view.getBackground() != null ? view : null;
    }

    private static void touch(View control) throws Exception {
        View window = control.getRootView();
        int[] at = new int[2];
        control.getLocationInWindow(at);
        // This name only labels failed assertions: the id's resource entry name, or the class's
        // simple name for a view without an id.
        String name = control.getId() == View.NO_ID ? control.getClass().getSimpleName() : control.getResources().getResourceEntryName(control.getId());
        assertTrue(name + " is shown", control.isShown());
        assertTrue(name + " has a size", control.getWidth() > 0 && control.getHeight() > 0);
        assertTrue(name + " lies on the screen", at[0] >= 0 && at[1] >= 0
                && at[0] + control.getWidth() <= window.getWidth() && at[1] + control.getHeight() <= window.getHeight());
        // For example, a control at (40, 100) sized 200 x 60 is touched at (140, 130).
        int x = at[0] + control.getWidth() / 2;
        int y = at[1] + control.getHeight() / 2;
        // Climbs from the reached view through its parents until it meets the control. A null hit,
        // or a parent that is not a View, fails the assertion, so the control must be the reached
        // view or one of its ancestors.
        for (Object view = reached(window, x, y); view != control; view = ((View) view).getParent()) {
            assertTrue(name + " is reached by a touch", view instanceof View);
        }
        long time = SystemClock.uptimeMillis();
        // Both events share the same down time, and the up comes 50 ms later at the same point, so
        // the pair reads as a tap.
        window.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The view posts its click to the main looper, so idling runs the click and whatever it
        // starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void touchFirstItem(RecyclerView list) throws Exception {
        // The touch goes to the first row's first child, not to the row itself.
        touch(((ViewGroup) list.getChildAt(0)).getChildAt(0));
    }

    @Test
    public void firstRunAndTabsByTouch() throws Exception {
        WebServiceStub web = new WebServiceStub(Paths.get("stubs/web-data")).start(0);
        try {
            Activity activity = AppStartTest.next(AppStartTest.launch());
            assertEquals(StartActivity.class, activity.getClass());
            StartBinding guide = (StartBinding) ((StartActivity) activity).binding;
            // The guide's button is touched once for each of the five pages before the next screen
            // is expected.
            for (int page = 0; page < 5; page++) {
                touch(guide.startButton);
            }

            activity = AppStartTest.next(activity);
            assertEquals(PrivacyTermsActivity.class, activity.getClass());
            WebPanelBinding terms = (WebPanelBinding) ((PrivacyTermsActivity) activity).binding;
            touch(terms.rightLayout);
            touch(terms.leftLayout);
            touch(terms.actionButton);

            activity = AppStartTest.next(activity);
            assertEquals(PermissionConfirmationActivity.class, activity.getClass());
            PanelBinding permissions = (PanelBinding) ((PermissionConfirmationActivity) activity).binding;
            // Each row asks for its group; the system's dialog allows it and the screen resumes.
            for (View group : new View[] {permissions.firstLayout, permissions.secondLayout, permissions.thirdLayout}) {
                touch(group);
                // Each row's touch must raise a permission request; otherwise
                // getLastRequestedPermission gives nothing to grant.
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(shadowOf(activity).getLastRequestedPermission().requestedPermissions);
                AppStartTest.shown.pause().resume();
            }
            touch(permissions.actionButton);

            activity = AppStartTest.next(activity);
            assertEquals(UserSegmentsActivity.class, activity.getClass());
            GalleryBatchManager segments = (GalleryBatchManager) ((UserSegmentsActivity) activity).binding;
            touchFirstItem(segments.recyclerOne);
            touchFirstItem(segments.recyclerTwo);
            touch(segments.nextButton);

            // The cast holds only if the main screen follows the segment choice.
            MainActivity main = (MainActivity) AppStartTest.next(activity);
            MainDrawerBinding drawer = (MainDrawerBinding) main.binding;
            View[] tabs = {drawer.navHeader.firstTab, drawer.navHeader.secondTab, drawer.navHeader.thirdTab, drawer.navHeader.fourthTab};
            for (View tab : tabs) {
                touch(tab);
                // Each tab must be selected right after its own touch.
                assertTrue(tab.isSelected());
            }
        } finally {
            web.stop();
        }
    }
}
