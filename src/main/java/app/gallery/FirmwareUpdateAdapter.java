/*
 * Lists firmware update entries; each row shows a name, a three-line version, date and size text,
 * a device thumbnail and a menu button. The thumbnail is decoded on an executor from a local cache
 * file when one exists. Otherwise Glide fetches it from the download host and a
 * FirmwareInfoRunnable for the entry starts on a new thread. A partial bind whose first payload is
 * a String recomputes only the menu button's visibility, and any other payload runs the full bind.
 * Clicks go through FirmwareUpdateClickListener, which reads the listener field.
 */
package app.gallery;

import androidx.recyclerview.widget.RecyclerView;
import app.analytics.AppUtilManager;
import app.analytics.BitmapConsumer;
import app.analytics.ImageHelper;
import app.analytics.ImageLoader;
import app.analytics.ImageTask;
import app.binding.ImageButtonRowBinding;
import app.solvirix.ui.FirmwareListHolder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.database.entity.UpdateInfoEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class FirmwareUpdateAdapter extends RecyclerView.Adapter {
    /**
     * Raw list of UpdateInfoEntity; both bind methods cast the entry at the bound position.
     */
    public final ArrayList items = new ArrayList();
    public FirmwareListHolder listener;

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder itemViewHolder, int i) {
        FirmwareUpdateViewHolder firmwareUpdateViewHolder = (FirmwareUpdateViewHolder) itemViewHolder;
        UpdateInfoEntity updateInfoEntity = (UpdateInfoEntity) this.items.get(i);
        firmwareUpdateViewHolder.nameView.setText(updateInfoEntity.getUpdateName());
        // The "Ver." prefix is added only when absent: "1.2" becomes "Ver.1.2", and "Ver.1.2" is
        // kept as is.
        String updateVersion = updateInfoEntity.getUpdateVersion().contains("Ver.") ? updateInfoEntity.getUpdateVersion() : "Ver.".concat(updateInfoEntity.getUpdateVersion());
        // Device type 1 passes its version through abbreviateExtension. The size string is parsed
        // as a long byte count and shown in units of 1048576 bytes with two decimals, so "5242880"
        // becomes "5.00MB"; a non-numeric size throws NumberFormatException.
        Object[] objArr = {updateInfoEntity.getUpdateDeviceType() == 1 ? AppUtilManager.abbreviateExtension(updateVersion) : updateVersion, AppUtilManager.formatDateSlash(updateInfoEntity.getUpdateDate()), String.format("%.2fMB", new Object[]{Double.valueOf(Long.parseLong(updateInfoEntity.getUpdateSize()) / 1048576.0d)})};
        // Builds a template of three localized labels on separate lines, each followed by a
        // full-width colon and a %s slot; objArr fills the slots in that same order.
        StringBuilder sb = new StringBuilder();
        sb.append(LlcApplication.getContext().getString(R.string.update_version));
        sb.append("：%s");
        sb.append(System.lineSeparator());
        sb.append(LlcApplication.getContext().getString(R.string.update_date));
        sb.append("：%s");
        sb.append(System.lineSeparator());
        sb.append(LlcApplication.getContext().getString(R.string.update_size));
        sb.append("：%s");
        firmwareUpdateViewHolder.infoView.setText(String.format(sb.toString(), objArr));
        ImageHelper instance = ImageHelper.getInstance();
        String updateDeviceThumbnailPath = updateInfoEntity.getUpdateDeviceThumbnailPath();
        instance.getClass();
        // Whether this cache file exists decides between the local decode and the network load
        // below.
        String buildCacheFilePath = ImageHelper.buildCacheFilePath("camera_image", updateDeviceThumbnailPath, ".jpg");
        boolean exists = new File(buildCacheFilePath).exists();
        ImageView imageView = firmwareUpdateViewHolder.thumbnailView;
        if (exists) {
            ImageHelper instance2 = ImageHelper.getInstance();
            instance2.getClass();
            // ImageTask decodes the cached file off the main thread, and BitmapConsumer is given
            // the target ImageView for the result.
            AppUtilManager.runInExecutor(new ImageTask(instance2, -1, buildCacheFilePath, null), new BitmapConsumer(null, imageView, 0));
        } else {
            com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(LlcApplication.getContext());
            // Glide loads straight into the view. A new thread with FirmwareInfoRunnable mode 0 is
            // started on every bind of an entry whose cache file is missing.
            var glideUrl = ImageLoader.buildAuthUrl("https://downloads.example/software/" + updateInfoEntity.getUpdateDeviceThumbnailPath());
            requestManager.asDrawable().load(glideUrl).into(imageView);
            FirmwareInfoRunnable updateEntityRunnable = new FirmwareInfoRunnable(0, updateInfoEntity);
            new Thread(updateEntityRunnable).start();
        }
        // The button is made VISIBLE first because a recycled holder may still be GONE from an
        // earlier item; it is hidden only for device type 1 with an empty download path.
        ImageButton imageButton = firmwareUpdateViewHolder.menuButton;
        imageButton.setVisibility(0);
        if (updateInfoEntity.getUpdateDeviceType() == 1 && TextUtils.isEmpty(updateInfoEntity.getUpdateDownloadPath())) {
            imageButton.setVisibility(8);
        }
        // Mode 0 handles taps on the row, mode 1 taps on the menu button.
        firmwareUpdateViewHolder.itemView.setOnClickListener(new FirmwareUpdateClickListener(this, firmwareUpdateViewHolder, 0));
        imageButton.setOnClickListener(new FirmwareUpdateClickListener(this, firmwareUpdateViewHolder, 1));
    }

    /**
     * Only the first payload is checked. The visibility rule matches the full bind, so a
     * notifyItemChanged with a String payload refreshes just the button, without rebinding text or
     * reloading images.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder itemViewHolder, int i, List list) {
        FirmwareUpdateViewHolder firmwareUpdateViewHolder = (FirmwareUpdateViewHolder) itemViewHolder;
        if (list.size() > 0 && (list.get(0) instanceof String)) {
            if (TextUtils.isEmpty(((UpdateInfoEntity) this.items.get(i)).getUpdateDownloadPath()) && ((UpdateInfoEntity) this.items.get(i)).getUpdateDeviceType() == 1) {
                firmwareUpdateViewHolder.menuButton.setVisibility(8);
                return;
            } else {
                firmwareUpdateViewHolder.menuButton.setVisibility(0);
                return;
            }
        }
        // An empty payload list, or a first payload that is not a String, falls back to the full
        // bind.
        onBindViewHolder(firmwareUpdateViewHolder, i);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new FirmwareUpdateViewHolder(ImageButtonRowBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup));
    }
}
