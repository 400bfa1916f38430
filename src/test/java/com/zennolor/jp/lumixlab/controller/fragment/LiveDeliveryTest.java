package com.zennolor.jp.lumixlab.controller.fragment;

import static com.zennolor.jp.lumixlab.controller.fragment.ConnectedCamera.idle;
import static com.zennolor.jp.lumixlab.controller.fragment.ConnectedCamera.shown;
import static com.zennolor.jp.lumixlab.controller.fragment.ConnectedCamera.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.EditPanelBinding;
import app.camera.StreamingCommand;
import app.gallery.TextImageViewHolder;
import app.gallery.ThumbnailHolder;
import app.solvirix.ui.PasswordInputDialog;

import com.google.gson.JsonObject;
import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.controller.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import stubs.camera.CameraGattServer;
import stubs.camera.CameraGattShadow;
import stubs.web.YouTubeStub;

/**
 * YouTube live delivery as a user runs it, from the camera screen's live item of a camera
 * paired over Bluetooth: YouTube, an account from the system picker, the title typed, privacy and
 * quality picked from their lists, start; the broadcast is made on the YouTube stand-in, the
 * camera stand-in gets the stream, the delivering screen shows; finish stops it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraGattShadow.class)
public class LiveDeliveryTest {
    private YouTubeStub youTube;

    @Before
    public void setUp() throws Exception {
        youTube = new YouTubeStub().start(0);
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(AccountManager.get(context)).addAccount(new Account("user@example.com", "com.google"));
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    @After
    public void tearDown() {
        youTube.stop();
    }

    @Test
    public void typedTitleReachesTheBroadcastAndPickedQualityTheCamera() throws Exception {
        CameraGattServer camera = new CameraGattServer();
        // Firmware 2.1 in the NTSC region (the camera's NUL-separated name fields); it can stream.
        camera.ssid = "CAM01\u00002.1\u0000ntsc";
        camera.functionLevel = 7;
        MainActivity main = ConnectedCamera.register(camera);

        // The camera screen's live item, then YouTube; the system's account picker answers.
        clickRow(((CameraFragment) shown(main)).binding.recyclerView, main.getString(R.string.live_delivery_title));
        waitFor(() -> shown(main) instanceof LiveDeliveryFragment);
        ((LiveDeliveryFragment) shown(main)).binding.secondButton.performClick();
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "user@example.com"));
        waitFor(() -> shown(main) instanceof LiveDeliverySettingFragment);
        LiveDeliverySettingFragment settings = (LiveDeliverySettingFragment) shown(main);
        assertEquals("user@example.com", settings.binding.accountNameText.getText().toString());

        // The title typed in its dialog; from their lists, the third privacy (private) and the
        // fifth quality (byte 4).
        settings.binding.titleText.performClick();
        for (Fragment dialog : settings.getChildFragmentManager().getFragments()) {
            if (dialog instanceof PasswordInputDialog) {
                ((EditPanelBinding) ((PasswordInputDialog) dialog).binding).input.setText("Morning walk");
                ((EditPanelBinding) ((PasswordInputDialog) dialog).binding).negativeButton.performClick();
            }
        }
        assertEquals("Morning walk", settings.binding.titleText.getText().toString());
        settings.binding.optionButton.performClick();
        pick(main, main.getResources().getStringArray(R.array.account_status)[2]);
        settings.binding.qualityText.performClick();
        pick(main, main.getResources().getStringArray(R.array.live_delivery_quality)[4]);

        // Start: the broadcast and its stream on the YouTube stand-in, the stream to the camera.
        settings.binding.startButton.performClick();
        waitFor(() -> shown(main) instanceof LiveDeliveryDeliveringFragment);
        JsonObject broadcast = youTube.broadcasts.get(0);
        assertEquals("Morning walk", broadcast.getAsJsonObject("snippet").get("title").getAsString());
        assertEquals("private", broadcast.getAsJsonObject("status").get("privacyStatus").getAsString());
        assertArrayEquals(new byte[] {4}, camera.written.get(CameraGattServer.SET_QUALITY));
        assertTrue(camera.serverUrl.endsWith("/stream1-key"));
        LiveDeliveryDeliveringFragment delivering = (LiveDeliveryDeliveringFragment) shown(main);
        assertEquals("https://youtu.be/broadcast1", delivering.binding.urlText.getText().toString());

        // Finish stops the stream on the camera and shows the settings again; back leaves them.
        delivering.binding.finishButton.performClick();
        waitFor(() -> shown(main) instanceof LiveDeliverySettingFragment);
        assertEquals(StreamingCommand.DELIVERY_STOP.bytes[0], camera.streaming);
        ((LiveDeliverySettingFragment) shown(main)).binding.toolbar.backButton.performClick();
        waitFor(() -> shown(main) instanceof LiveDeliveryFragment);
    }

    /** The list screen that the settings open: the row with the given text is tapped, which goes back. */
    private static void pick(MainActivity main, String label) throws Exception {
        waitFor(() -> shown(main) instanceof LiveDeliveryListFragment);
        clickRow(((LiveDeliveryListFragment) shown(main)).binding.recyclerView, label);
        waitFor(() -> shown(main) instanceof LiveDeliverySettingFragment);
    }

    private static void clickRow(RecyclerView list, String label) throws Exception {
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            if (rowText(row).equals(label)) {
                row.itemView.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no row " + label);
    }

    private static String rowText(RecyclerView.ViewHolder holder) {
        return (holder instanceof TextImageViewHolder ? ((TextImageViewHolder) holder).labelView : ((ThumbnailHolder) holder).label).getText().toString();
    }
}
