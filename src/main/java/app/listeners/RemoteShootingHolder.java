package app.listeners;

import com.zennolor.jp.lumixlab.controller.activity.RemoteShootingActivity;

public final class RemoteShootingHolder extends T8.a_2 {

    public RemoteShootingHolder(RemoteShootingActivity activity, U8.h_2 holderState) {
        super(holderState);
    }

    /**
     * Always returns a new NoOpCallback bound to this holder.
     */
    @Override
    public T8.G0_2 n() {
        return new NoOpCallback(this);
    }

}
