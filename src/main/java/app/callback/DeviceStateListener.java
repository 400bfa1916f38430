package app.callback;

import app.analytics.DataStore;
import app.core.ActivityRunnable;

import com.zennolor.jp.lumixlab.LlcApplication;

import t0.s0_2;

import z0.H_2;
import z0.r_2;
import z0.u_2;

/**
 * The player passed in must be an H_2, because every callback casts it.
 */
public final class DeviceStateListener implements s0_2 {

    public final u_2 deviceState;

    public DeviceStateListener(LlcApplication application, u_2 player) {
        this.deviceState = player;
    }

    @Override
    public final void q(r_2 error) {
        // The state is stored as unable before the player calls, so it is recorded even if those
        // calls throw.
        DataStore.getInstance().observeValue("DEVICE_MP4LITE_SUPPORT_STATE_UNABLE", "DEVICE_MP4LITE_SUPPORT_STATE");
        H_2 player = (H_2) this.deviceState;
        player.D();
        player.z();
    }

    @Override
    public final void t(int i) {
        // 3: the player is ready
        if (i == 3) {
            LlcApplication.executor.execute(new ActivityRunnable(this, 9));
            ((H_2) this.deviceState).D();
            ((H_2) this.deviceState).z();
        }
    }
}
