package com.zennolor.jp.lumixlab;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.zennolor.jp.lumixlab.controller.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import stubs.web.WebServiceStub;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The README's start command (not part of `mvn test`, whose runner only picks *Test classes):
 * starts the program under Robolectric from the manifest's launcher with its own LlcApplication
 * and the web services' stand-in (stubs.web.WebServiceStub),
 * lets it run, prints each activity that shows and saves a screenshot of the last one as
 * target/start.png (or the file that -Dstart.png names). On a first run it stands in for the user
 * on each screen before MainActivity (see firstRunUser).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ProgramStart {

    @Test
    public void start() throws Exception {
        WebServiceStub web = new WebServiceStub(Paths.get("stubs/web-data")).start(0);
        System.out.println("Web services stand-in: " + web.url());
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity shown = null;
        // Each round lets the program run for a while; it ends when no new activity was started.
        for (int round = 0; round < 20 && intent != null; round++) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
            Activity activity = controller.get();
            shown = activity;
            System.out.println("Showing: " + activity.getClass().getSimpleName());
            intent = null;
            List<Object> pressed = new ArrayList<>();
            for (int step = 0; step < 50 && intent == null; step++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                intent = shadowOf(activity).getNextStartedActivity();
                if (intent != null && intent.getComponent() == null) {
                    System.out.println("System screen asked for: " + intent.getAction());
                    intent = null;
                } else if (intent == null && !(activity instanceof MainActivity)) {
                    firstRunUser(controller, pressed);
                }
            }
        }
        View root = shown.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("start.png", "target/start.png"));
        png.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot of " + shown.getClass().getSimpleName() + ": " + png.getAbsolutePath());
        System.out.println("Firmware list read: " + LlcApplication.getContext().isFirmwareJsonReadSuccess());
        web.stop();
    }

    /**
     * A user on a first run, until the main screen shows: allows what the program asks for, else
     * presses the next enabled control of the screen (after the last one, the first again).
     */
    private static void firstRunUser(ActivityController<? extends Activity> controller, List<Object> pressed) {
        Activity activity = controller.get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null && !pressed.contains(request)) {
            shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[request.requestedPermissions.length]);
            controller.pause().resume();
            pressed.add(request);
            return;
        }
        List<View> controls = new ArrayList<>();
        collectControls(activity.getWindow().getDecorView(), controls);
        controls.removeAll(pressed);
        if (controls.isEmpty()) {
            pressed.removeIf(item -> item instanceof View);
            return;
        }
        View control = controls.get(0);
        pressed.add(control);
        control.setPressed(true);
        control.performClick();
        control.setPressed(false);
    }

    private static void collectControls(View view, List<View> controls) {
        if (view.isShown() && view.isEnabled() && view.isClickable()
                && (view.hasOnClickListeners() || view instanceof CompoundButton)) {
            controls.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectControls(((ViewGroup) view).getChildAt(i), controls);
            }
        }
    }
}
