package app.listeners;

import android.content.Context;

import app.recycler.ContextAdapter;

import com.zennolor.jp.lumixlab.controller.activity.RemoteShootingActivity;

public final class DefaultSelectionProvider extends ContextAdapter {
    public DefaultSelectionProvider(RemoteShootingActivity activity, Context context) {
        super(context);
    }

    @Override
    public final int getDefaultSelection() {
        return -1;
    }
}
