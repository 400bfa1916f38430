/*
 * Entry point for incoming share intents. A single stream URI (SEND) or a list of them
 * (SEND_MULTIPLE) is stored in the application object, and the album-share launch flag is raised.
 * Any other action, or a null intent, clears that flag. When the flag is set, the app either
 * resumes the newest activity recorded in SharedList or starts AppLaunchScreenActivity. Either way
 * this activity finishes immediately. onDestroy sends BROADCAST_ACTION_ALBUM_SHARE only when some
 * activity was already current when the share arrived. The view setup hooks are empty.
 */
package com.zennolor.jp.lumixlab.controller.activity;

import app.analytics.SharedList;

import app.listeners.TransferBaseActivity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app.binding.RootOnlyBinding;

import com.zennolor.jp.lumixlab.LlcApplication;

import java.util.ArrayList;

import broadcast.BroadcastSender;

import androidx.viewbinding.ViewBinding;

public class ReceiveAlbumShareActivity extends TransferBaseActivity {

    /**
     * Set only in the two share branches, from whether the application reports a current activity.
     * It picks the navigation target and gates the broadcast in onDestroy.
     */
    public boolean hasCurrentActivity = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            String action = intent.getAction();
            if (Intent.ACTION_SEND_MULTIPLE.equals(action)) {
                hasCurrentActivity = LlcApplication.getContext().getCurrentActivity() != null;
                ArrayList<Uri> imageUris = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
                // A null or empty list leaves the stored URI list unchanged. The launch flag is
                // still raised.
                if (imageUris != null && !imageUris.isEmpty()) {
                    LlcApplication.getContext().setAlbumSharingUriList(imageUris);
                }
                LlcApplication.getContext().setAlbumShareLaunchApp(true);

            } else if (Intent.ACTION_SEND.equals(action)) {
                hasCurrentActivity = LlcApplication.getContext().getCurrentActivity() != null;
                final Uri imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                if (imageUri != null) {
                    // Uses the single-Uri overload of setAlbumSharingUriList. A missing stream
                    // extra stores nothing.
                    LlcApplication.getContext().setAlbumSharingUriList(imageUri);
                }
                LlcApplication.getContext().setAlbumShareLaunchApp(true);
            } else {
                // Any other action clears the flag, so nothing is started and the activity only
                // finishes.
                LlcApplication.getContext().setAlbumShareLaunchApp(false);
            }

        } else {
            LlcApplication.getContext().setAlbumShareLaunchApp(false);
        }
        if (LlcApplication.getContext().isAlbumShareLaunchApp())  {
            if (hasCurrentActivity) {
                ArrayList<Activity> activities = SharedList.items;
                // With no recorded activities, the app falls back to the launch screen, just as
                // when no activity was current.
                if (activities.isEmpty()) {
                    startActivity((new Intent(this, AppLaunchScreenActivity.class)));

                } else {
                    // The last entry is treated as the newest. A fresh intent for its class is
                    // started rather than a reference to the existing instance.
                    Activity activity = activities.get(activities.size() -1);
                    startActivity((new Intent(this, activity.getClass())));
                }

            } else {
                startActivity((new Intent(this, AppLaunchScreenActivity.class)));
            }
        }
        // finish is requested before super.onCreate, so this activity never stays on screen and
        // onDestroy follows shortly after forwarding.
        finish();
        useDefaultCutout = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The broadcast is sent after super.onDestroy and only in the already-running case. A cold
        // launch goes through the launch screen instead.
        if (hasCurrentActivity) {
            Intent intent = new Intent();
            intent.setAction("BROADCAST_ACTION_ALBUM_SHARE");
            BroadcastSender.from(LlcApplication.getContext()).send(intent);
        }
    }

    @Override
    public final ViewBinding createViewBinding() {
        return RootOnlyBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void setupData() {

    }

    @Override
    public final void setupViews() {

    }

    @Override
    public final void setupListeners() {

    }
}
