/*
 * Turns camera screen events into navigation and UI-thread work. As an activity-result callback it
 * handles two result codes. 205 with a connection-source extra opens the Wi-Fi connect screen with
 * an action mode. 209 switches the main activity to the gallery. As an Action2, execute2 posts a
 * CameraActionTask to the UI thread, choosing its variant from requestCode.
 */
package app.solvirix.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.navigation.fragment.NavHostFragment;

import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.controller.activity.MainActivity;
import com.zennolor.jp.lumixlab.controller.fragment.CameraFragment;

/**
 * Used both as an activity-result callback and as a state listener. requestCode only matters in
 * execute2.
 */
public final class CameraResultHandler implements Action2, ActivityResultCallback {
    public final int requestCode;
    public final CameraFragment fragment;

    @Override
    public void onActivityResult(Object o) {
        ActivityResult result = (ActivityResult) o;
        CameraFragment cameraFragment = this.fragment;
        if (result != null) {
            int resultCode = result.getResultCode();
            // For 205 the extra defaults to -1, which means it is absent and nothing happens.
            // Source 0 gives action mode 5, and any other value, such as 1 or 3, gives mode 6.
            if (resultCode == 205) {
                Intent intent = result.getData();
                if (intent != null) {
                    int source = intent.getIntExtra("INTENT_KEY_OPERATE_WIFI_CONNECTION_SOURCE", -1);
                    if (-1 != source) {
                        Bundle args = new Bundle();
                        args.putString("BUNDLE_KEY_DESTINATION", "camera");
                        args.putByte("BUNDLE_KEY_ACTION_MODE", (byte) (source == 0 ? 5 : 6));
                        NavHostFragment.findNavController(cameraFragment).navigate(R.id.cameraWifiConnectFragment, args);
                    }
                }
            } else if (resultCode == 209) {
                // For 209 nothing happens without a listener, and the listener is cast straight to
                // MainActivity. The drawer is closed and bottom navigation shown before the
                // gallery opens with the album-sharing flag set.
                MainActivityCallback listener = cameraFragment.mainScreenListener;
                if (listener != null) {
                    MainActivity mainActivity = (MainActivity) listener;
                    mainActivity.closeDrawer();
                    mainActivity.showBottomNavigation();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("BUNDLE_KEY_ALBUM_SHARING_URI", true);
                    mainActivity.openGalleryScreen(true, true, bundle);
                }
            }
        }

    }

    public CameraResultHandler(CameraFragment fragment, int requestCode) {
        super();
        this.requestCode = requestCode;
        this.fragment = fragment;
    }

    @Override
    public void execute2() {
        CameraFragment fragment;
        // requestCode 1 posts task variant 1, and any other value, such as 0 or 2, posts variant
        // 2. Both run on the activity's UI thread, so the fragment must still be attached or
        // requireActivity throws.
        switch (requestCode) {
            case 1:
                fragment = this.fragment;
                fragment.requireActivity().runOnUiThread(new CameraActionTask(fragment, 1));
                break;
            default:
                fragment = this.fragment;
                fragment.requireActivity().runOnUiThread(new CameraActionTask(fragment, 2));
        }

    }
}
