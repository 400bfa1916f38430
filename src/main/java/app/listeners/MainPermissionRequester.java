/*
 * Gates a camera command behind the activity's location permissions and runs at most once while
 * the activity's asked flag stays set.
 */
package app.listeners;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.controller.activity.MainActivity;

import app.analytics.AppUtilManager;

public final class MainPermissionRequester {

    public final MainActivity activity;

    public MainPermissionRequester(MainActivity activity) {
        this.activity = activity;
    }

    public void requestPermissions(final byte mode) {
        MainActivity activity = this.activity;
        // The flag is set before the check, so a second call does nothing even when this call only
        // asked for a permission. The mode is saved on the activity.
        if (!activity.bluetoothPermissionAsked) {
            activity.bluetoothPermissionAsked = true;
            activity.lastActionMode = mode;
            if (!AppUtilManager.hasAllPermissions(activity.locationPermissions)) {
                // Asks for the first denied permission only, passing the full list and request
                // code 2. If none is found denied, nothing runs.
                for (String per : activity.locationPermissions) {
                    // 检查权限
                    if (ContextCompat.checkSelfPermission(activity, per) == PackageManager.PERMISSION_DENIED) {
                        activity.requestPermission(per, activity.locationPermissions, 2); // 请求权限
                        return; // 只请求一个权限
                    }
                }
            } else {
                // 所有权限都已授予
                LlcApplication.executor.execute(new CameraCommandTask(activity, mode));
            }
        }
    }
}
