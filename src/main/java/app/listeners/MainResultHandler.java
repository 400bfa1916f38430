/*
 * Reacts to activity results for the main screen, with the construction mode choosing the
 * reaction. Mode 0 dispatches on the result code. 202 resumes and resyncs the gallery fragment and
 * may reload LUTs. 205 forwards a Wi-Fi operation source to the tab handler. 209 refreshes the
 * activity, and 1001 opens the shutter remote screen; any other code is ignored. Modes 1 and 2
 * hand camera info loading to the application executor. Every other mode clears the activity's
 * pending settings-launch flag.
 */
package app.listeners;

import app.solvirix.ui.GalleryLauncher;
import app.solvirix.ui.LutFragmentHolder;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.analytics.ThreadLock;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.controller.activity.MainActivity;
import com.zennolor.jp.lumixlab.controller.fragment.GalleryFragment;

public final class MainResultHandler implements ActivityResultCallback, HandlerTarget {
    public final int mode;
    public final MainActivity activity;

    public MainResultHandler(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object result) {
        int mode = this.mode;
        ActivityResult activityResult = (ActivityResult) result;
        switch (mode) {
            case 0:
                int defaultState = MainActivity.DEFAULT_FRAGMENT_INDEX;
                MainActivity activity = this.activity;
                activity.getClass();
                // In mode 0 a null result is ignored completely.
                if (activityResult != null) {
                    int resultCode = activityResult.getResultCode();
                    Intent data = activityResult.getData();
                    if (resultCode != 202) {
                        if (resultCode != 205) {
                            if (resultCode != 209) {
                                if (resultCode == 1001) {
                                    activity.openShutterRemoteScreen(true, true, null);
                                }
                            } else {
                                activity.refreshAfterResult();
                            }
                        } else if (data != null) {
                            // The default of -1 marks the extra as absent, so the tab handler runs
                            // only when the sender supplied a source.
                            int intExtra = data.getIntExtra("INTENT_KEY_OPERATE_WIFI_CONNECTION_SOURCE", -1);
                            if (-1 != intExtra) {
                                activity.handleTabAction(intExtra);
                            }
                        }
                    } else {
                        // For code 202 the gallery fragment is unpaused and resynced. The
                        // LUT-initialized extra defaults to true when the intent lacks it. A
                        // result with no intent at all syncs with false.
                        GalleryLauncher galleryLauncher = activity.galleryHolder;
                        if (galleryLauncher != null) {
                            if (data != null) {
                                boolean booleanExtra = data.getBooleanExtra("INTENT_KEY_LUT_LIBRARY_INITIALIZED", true);
                                GalleryFragment fragment = activity.galleryHolder.fragment;
                                fragment.isPaused = false;
                                fragment.syncGalleryState(-1, booleanExtra);
                            } else {
                                GalleryFragment fragment = galleryLauncher.fragment;
                                fragment.isPaused = false;
                                fragment.syncGalleryState(-1, false);
                            }
                        }
                        if (activity.pendingCallback != null) {
                            if (data != null) {
                                boolean booleanExtra = data.getBooleanExtra("INTENT_KEY_LUT_LIBRARY_INITIALIZED", true);
                                LutFragmentHolder holder = activity.pendingCallback;
                                holder.getClass();
                                synchronized (ThreadLock.class) {
                                }
                                // LUTs are reloaded only when that extra is true or missing. A
                                // result without an intent never reloads them.
                                if (booleanExtra) {
                                    holder.fragment.loadLuts(false);
                                }
                            } else {
                                synchronized (ThreadLock.class) {
                                }
                            }
                        }
                    }
                }
                break;
            case 1:
                int defaultState1 = MainActivity.DEFAULT_FRAGMENT_INDEX;
                MainActivity activity1 = this.activity;
                activity1.getClass();
                // Each loader gets the mode number of the handler that created it, 1 or 2, so one
                // loader class serves both results.
                LlcApplication.executor.execute(new CameraInfoLoader(activity1, 1));
                break;
            case 2:
                int defaultState2 = MainActivity.DEFAULT_FRAGMENT_INDEX;
                MainActivity activity2 = this.activity;
                activity2.getClass();
                LlcApplication.executor.execute(new CameraInfoLoader(activity2, 2));
                break;
            default:
                this.activity.settingsLaunchPending = false;
                break;
        }
    }
}
