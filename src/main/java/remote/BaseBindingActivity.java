package remote;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import app.wifi.connect.WifiSessionManager;
import broadcast.BroadcastSender;
import compat.BaseCompatActivity;

/**
 * Screens driven by the connected camera. onCreate makes the binding the content view, then runs
 * initData, initViews and initListeners, and onViewsReady once the views are laid out. The camera's
 * disconnect notice reaches onConnectionChanged(false).
 */
public abstract class BaseBindingActivity extends BaseCompatActivity {
    public Context context;
    public ViewBinding binding;

    public final BroadcastReceiver disconnectReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onConnectionChanged(false);
        }
    };

    public abstract ViewBinding createBinding();

    public abstract void initData();

    public abstract void initViews();

    public abstract void initListeners();

    public void onViewsReady() {
    }

    public void onConnectionChanged(boolean connected) {
    }

    /** Ends the app's side of the camera session: the process leaves the camera's network. */
    public static void resetSession() {
        WifiSessionManager.releaseWifi();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        binding = createBinding();
        setContentView(binding.getRoot());
        initData();
        initViews();
        initListeners();
        binding.getRoot().post(this::onViewsReady);
        BroadcastSender.getInstance(this).registerReceiver(new IntentFilter("BROADCAST_ACTION_WIFI_DISCONNECT_NOTICE"), disconnectReceiver);
    }

    @Override
    public void onDestroy() {
        BroadcastSender.getInstance(this).unregisterReceiver(disconnectReceiver);
        super.onDestroy();
    }
}
