/*
 * Runs one of twelve fixed app actions, chosen by the int code given at construction, on whatever
 * thread executes it. Every branch reaches shared state through the application singleton: the
 * foreground service, the analytics privacy setting, the cache, local broadcasts, a toast message,
 * a background executor, or the camera view model's BLE manager. Most branches are
 * fire-and-forget, and nothing is returned to the caller. Codes outside 0–11 fall to the default
 * branch, which only reads a constant.
 */
package app.dispatch2;

import app.analytics.AnalyticsTracker;
import app.analytics.ThreadLock;
import broadcast.BroadcastSender;
import app.editing.task.TaskRunnable;
import app.solvirix.ui.CameraTransferViewModel;

import android.content.Intent;
import android.text.TextUtils;

import com.adobe.marketing.mobile.MobileCore;
import com.adobe.marketing.mobile.MobilePrivacyStatus;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;
import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.controller.activity.AutoTransferFilesGalleryActivity;
import com.zennolor.jp.lumixlab.controller.activity.RemoteShootingActivity;
import com.zennolor.jp.lumixlab.service.ForegroundService;

import org.json.JSONObject;

public final class ActionRunnable implements Runnable {
    /**
     * Selects the branch in run(); the value is fixed when the object is built, so each instance
     * always performs the same action.
     */
    public final int code;

    public ActionRunnable(int code) {
        this.code = code;
    }

      @Override
    public final void run() {
        switch (code) {
            case 0 -> {
                ForegroundService service = ForegroundService.instance;
                Intent intent = new Intent(LlcApplication.getContext(), ForegroundService.class);
                // startForegroundService lets the app start the service from the background, but
                // Android then expects the service to call startForeground soon after it starts.
                LlcApplication.getContext().startForegroundService(intent);
            }

            case 1 -> {
                boolean trackerEnabled = AnalyticsTracker.enabled;
                try {
                    var lockObject = ThreadLock.class;
                    synchronized (lockObject) {

                    }
                    // Opts analytics out of data collection; any exception from the SDK is caught
                    // below, so the runnable never throws from this branch.
                    MobileCore.setPrivacyStatus(MobilePrivacyStatus.OPT_OUT);
                } catch (Exception e) {
                    var exception = e;
                    var filler = exception.getMessage();

                    var lockObject = ThreadLock.class;
                    synchronized (lockObject) {

                    }
                }
            }

            case 2 -> {
                LlcApplication.runClearCache();
            }

            case 3 -> {
                int index = AutoTransferFilesGalleryActivity.DEFAULT_POSITION;
                // The broadcast carries no extras, so receivers must work out the update from
                // their own state.
                var intent = new Intent("BROADCAST_ACTION_UPDATE_AUTOTRANSFER_FILES_LIST_ITEM");
                BroadcastSender.getInstance(LlcApplication.getContext()).sendBroadcast(intent);
            }

            case 4 -> {
                // Sends the same one-byte payload as cases 7 and 10, but to the command
                // characteristic instead of the action-mode one.
                LlcApplication.getContext().cameraViewModel.bleManager.writeToA(new byte[]{1});
            }

            case 5 -> {
                int[] codes = RemoteShootingActivity.keyCodes;
                // The string comes from the resources on each run, so it follows the current
                // locale.
                var expensiveStringFromStrings = LlcApplication.getContext().getString(R.string.cannot_videorec_start_title);
                LlcApplication.getContext().showMsg(expensiveStringFromStrings);
            }

            case 6 -> {
                try {
                    var playModeCommand = new JSONObject();
                    playModeCommand.put("Command", "playmode");
                    var authToken = LlcApplication.getContext().getAuthToken();
                    // An empty or null token skips the request entirely, so no playmode command is
                    // sent before the app has a token.
                    if (!TextUtils.isEmpty(authToken)) {
                        // Task type 27 with the token and the {"Command":"playmode"} body is
                        // handed to the shared executor, so the network work runs off this thread.
                        LlcApplication.executor.execute(new TaskRunnable(27, authToken, playModeCommand));
                    }
                } catch (Throwable throwable) {
                    var lockObject = ThreadLock.class;
                    synchronized(lockObject) {}
                }
            }

            case 7 -> {
                // Writes the single byte 1 to the characteristic reached by writeToH; code 10
                // performs the identical write.
                LlcApplication.getContext().cameraViewModel.bleManager.writeToH(new byte[]{1});
            }

            case 8 -> {
                CameraTransferViewModel cameraViewModel = LlcApplication.getContext().cameraViewModel;
                Boolean flag = Boolean.FALSE;
                // The pending state is stored before command 2 goes out. Cases 8 and 11 differ
                // only in cachedBoolean, false here and true there.
                cameraViewModel.state = 2;
                cameraViewModel.cachedBoolean = flag;
                LlcApplication.getContext().cameraViewModel.bleManager.writeToH(new byte[]{2});
            }

            case 9 -> {
                // Like code 3, this sends a bare action string through the app's broadcast sender.
                var intent = new Intent("BROADCAST_ACTION_AUTO_TRANSFER");
                BroadcastSender.getInstance(LlcApplication.getContext()).sendBroadcast(intent);
            }

            case 10 -> {
                LlcApplication.getContext().cameraViewModel.bleManager.writeToH(new byte[]{1});
            }

            case 11 -> {
                CameraTransferViewModel cameraViewModel = LlcApplication.getContext().cameraViewModel;
                Boolean flag = Boolean.TRUE;
                cameraViewModel.state = 2;
                cameraViewModel.cachedBoolean = flag;
                LlcApplication.getContext().cameraViewModel.bleManager.writeToH(new byte[]{2});
            }

            // Any unlisted code, such as -1 or 12, lands here and has no effect.
            default -> {
                int receiverValue = AlarmManagerSchedulerBroadcastReceiver.a;
            }
        }
    }

}
