/* Stand-in for Adobe Experience Platform Mobile SDK internals (not served here): only the members that the app's grouped callback classes name; sends nothing anywhere. */
package aepapp;

import android.app.Activity;

import java.lang.ref.WeakReference;

/** The activity in front, as the SDK last saw it. */
public final class AepActivityHolder {
    public static final AepActivityHolder INSTANCE = new AepActivityHolder();

    public static WeakReference<Activity> activityRef;

    public void setCurrentActivity(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    public Activity getCurrentActivity() {
        return activityRef == null ? null : activityRef.get();
    }
}
