/*
 * Shows cameras as icon rows. Each bind reads one CameraConnection from items, tints two status
 * icons by Wi-Fi and Bluetooth state, picks a model icon from the device id and attaches a click
 * listener. The adapter has no method that adds to items, so the list is filled from outside.
 */
package app.gallery;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.analytics.CameraModelRegistry;
import app.binding.IconItemBinding;
import app.callback.ClickDispatcher;
import app.camera.BleConnectionState;
import app.camera.CameraConnection;
import app.camera.WifiConnectionState;
import app.solvirix.ui.CameraResultHandler;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.R;

import java.util.ArrayList;

public final class DeviceListAdapter extends RecyclerView.Adapter {
    /**
     * Raw list. Every element is cast to CameraConnection on bind and in getItem, so storing
     * anything else fails there with ClassCastException.
     */
    public final ArrayList items = new ArrayList();

    public CameraResultHandler listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int infoType) {
        IconItemBinding binding = IconItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
        return new IconViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {
        IconViewHolder viewHolder = (IconViewHolder) holder;
        CameraConnection device = (CameraConnection) items.get(index);
        // A null entry skips all view updates, so the recycled holder keeps whatever the previous
        // row showed, but the click listener is still attached.
        if (null != device) {
            String firmwareVersion = device.firmwareVersion;
            viewHolder.titleText.setText(firmwareVersion);
            // Because equals is called on the constant, a null wifiState gives the disabled color;
            // the same holds for bleState below.
            int wifiColor =
                    WifiConnectionState.WIFI_CONNECTED.equals(device.wifiState)
                            ? LlcApplication.getContext().getColor(R.color.btn_green)
                            : LlcApplication.getContext().getColor(R.color.btn_white_disabled);
            viewHolder.icon.setColorFilter(wifiColor);

            int bluetoothColor = BleConnectionState.BLE_STATE_CONNECTED.equals(device.bleState) ?
                    LlcApplication.getContext().getColor(R.color.btn_green) :
                    LlcApplication.getContext().getColor(R.color.btn_white_disabled);
            viewHolder.badge.setColorFilter(bluetoothColor);
            int modelId = CameraModelRegistry.getIconResId(device.deviceId);
            // -1 from the registry means the device id has no known model icon, so the failure
            // thumbnail is shown instead.
            if (-1 == modelId)
                modelId = R.drawable.thumb_failed;

            viewHolder.checkBox.setImageResource(modelId);
        }
        ClickDispatcher mTimerDisposable = new ClickDispatcher(this, 1);
        viewHolder.burstIcon.setOnClickListener(mTimerDisposable);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Retrieve a camera device item.
     *
     * @param index Item index.
     * @return Device item, null if index is out of range.
     */
    public CameraConnection getItem(int index) {
        // Indexes at or past the end return null instead of throwing.
        if (index < items.size()) {
            return (CameraConnection) items.get(index);
        }
        return null;
    }

}
