/*
 * Releases camera connections once the app has left the foreground. Each resume increments
 * resumedCount. On a stop, and only while that count is zero, it asks ActivityManager whether this
 * package's process is still a foreground process. If it is not, it disconnects Bluetooth through
 * the stopped activity's CameraTransferViewModel and then releases the Wi-Fi network and session.
 */
package app.callback;

import app.solvirix.ui.CameraTransferViewModel;
import app.wifi.connect.WifiConnector;
import app.wifi.connect.WifiSessionManager;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.zennolor.jp.lumixlab.LlcApplication;

import java.util.List;

public final class AppForegroundTracker implements Application.ActivityLifecycleCallbacks {

    public final LlcApplication app;
    /**
     * Incremented on every resume; the stop handling below runs only while it is zero.
     */
    public int resumedCount;

    private AppForegroundTracker(LlcApplication llcApplication) {
        this.app = llcApplication;
        this.resumedCount = 0;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        this.resumedCount++;
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        // With a count of zero, the process check below decides whether to release connections;
        // any other count skips the whole block.
        if (this.resumedCount == 0) {
            Context appContext = this.app;
            // "activity" is the ActivityManager service name. A null manager counts as not in the
            // foreground, which leads to the release below.
            ActivityManager activityManager = (ActivityManager) appContext.getSystemService("activity");
            boolean appInForeground;
            if (activityManager == null) {
                appInForeground = false;
            } else {
                String packageName = appContext.getPackageName();
                List<ActivityManager.RunningAppProcessInfo> runningProcesses = activityManager.getRunningAppProcesses();
                appInForeground = false;
                if (runningProcesses != null) {
                    for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
                        // Importance 100 is the foreground level. The process name must also equal
                        // this package name, so another app's foreground process never matches.
                        if (processInfo.importance == 100 && processInfo.processName.equals(packageName)) {
                            appInForeground = true;
                            break;
                        }
                    }
                }
            }
            if (appInForeground) {
                return;
            }
            ((CameraTransferViewModel) new ViewModelProvider((ViewModelStoreOwner) activity).get(CameraTransferViewModel.class)).bleManager.disconnect();
            WifiConnector.releaseNetwork();
            WifiSessionManager.releaseWifi();
        }
    }

    /**
     * The int argument is ignored; this simply delegates to the private constructor.
     */
    public AppForegroundTracker(LlcApplication llcApplication, int i) {
        this(llcApplication);
    }
}
