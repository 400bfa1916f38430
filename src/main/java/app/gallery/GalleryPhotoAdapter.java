/*
 * Binds gallery entities into photo cards of fixed width and chooses each card's height in one of
 * two ways. If the application holds a cached drawable under "gallery" plus the file key id, that
 * drawable is shown at its intrinsic size. Otherwise the height is fitted from the file's
 * resolution and orientation, and when galleryHolder is set, a thumbnail is loaded on an IO task
 * tied to the activity lifecycle. Badges, the duration label and the background colours then
 * follow the file type, the photo style, the cache hit and whether the file exists.
 */
package app.gallery;

import androidx.recyclerview.widget.RecyclerView;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;

import app.analytics.AppUtilManager;
import app.analytics.ImageHelper;
import app.binding.ItemPhotoBinding;
import app.common.ShootingModeLiveView;
import app.listeners.AutoTransferGalleryHolder;
import app.listeners.ThumbnailTask;

import java.util.ArrayList;
import com.bumptech.glide.request.RequestOptions;

public final class GalleryPhotoAdapter extends RecyclerView.Adapter {
    public final ArrayList<GalleryInfoEntity> items = new ArrayList<>();
    public final int itemWidth;
    public final int itemHeight;
    /**
     * When this is null, no thumbnail load starts and the card stays blank.
     */
    public AutoTransferGalleryHolder galleryHolder;

    public GalleryPhotoAdapter(int i, int i2) {
        this.itemWidth = i;
        this.itemHeight = i2;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new CommunityPostViewHolder(ItemPhotoBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder itemViewHolder, int i) {
        CommunityPostViewHolder communityPostViewHolder = (CommunityPostViewHolder) itemViewHolder;
        GalleryInfoEntity galleryInfoEntity = this.items.get(i);
        LlcApplication context = LlcApplication.getContext();
        // This is the key into the application's drawable map.
        String str = "gallery" + galleryInfoEntity.getFileKeyId();
        BitmapDrawable remoteShootingModeAutoTransferDrawable = (BitmapDrawable) context.getRemoteShootingModeAutoTransferBitmapDrawableMap().get(str);
        int i2 = this.itemWidth;
        int i3 = this.itemHeight;
        View root = communityPostViewHolder.container;
        ImageView thumbnailItem = communityPostViewHolder.iconView;
        if (remoteShootingModeAutoTransferDrawable == null) {
            int i4 = -1;
            int i5 = 0;
            int i6 = 0;
            // The resolution is expected as "WxH". With fewer than two parts both sizes stay 0 and
            // no fitting happens. Non-numeric parts make parseInt throw NumberFormatException.
            if (!TextUtils.isEmpty(galleryInfoEntity.getFileResolution())) {
                String[] splitKeepEmpty = AppUtilManager.splitKeepEmpty(galleryInfoEntity.getFileResolution(), "x");
                if (splitKeepEmpty.length > 1) {
                    int parseInt = Integer.parseInt(splitKeepEmpty[0]);
                    i6 = Integer.parseInt(splitKeepEmpty[1]);
                    i5 = parseInt;
                }
            }
            // The image is fitted inside the slot and its height kept. For a 300x400 slot and a
            // 4000x3000 file, min(0.075, 0.133) × 3000 gives 225. With orientation 6 the sides
            // swap, so min(0.1, 0.1) × 4000 gives 400.
            if (i5 > 0 && i6 > 0) {
                int fileOrientation = galleryInfoEntity.getFileOrientation();
                // Orientations 6 and 8 are rotated by 90 degrees, so width and height swap
                if (fileOrientation == 6 || fileOrientation == 8) {
                    i4 = (int) (Math.min((i2 * 1.0f) / i6, (i3 * 1.0f) / i5) * i5);
                } else {
                    i4 = (int) (Math.min((i2 * 1.0f) / i5, (i3 * 1.0f) / i6) * i6);
                }
            }
            // Without a usable fit, the height stays at itemHeight.
            if (i4 > 0) {
                i3 = i4;
            }
            ViewGroup.LayoutParams layoutParams = root.getLayoutParams();
            layoutParams.width = i2;
            layoutParams.height = i3;
            root.setLayoutParams(layoutParams);
            ViewGroup.LayoutParams layoutParams2 = thumbnailItem.getLayoutParams();
            layoutParams2.width = i2;
            layoutParams2.height = i3;
            thumbnailItem.setLayoutParams(layoutParams2);
            thumbnailItem.setTag(String.valueOf(galleryInfoEntity.getFileKeyId()));
            // Clearing the drawable stops a recycled card from showing its previous image while
            // the load runs.
            thumbnailItem.setImageDrawable(null);
            AutoTransferGalleryHolder autoTransferGalleryHolder = this.galleryHolder;
            if (autoTransferGalleryHolder != null) {
                ShootingModeLiveView shootingModeLiveView = new ShootingModeLiveView(10, this, communityPostViewHolder);
                // The request asks for the frame at time 0, scaled to the slot size with
                // centerInside.
                ThumbnailTask thumbnailTask = new ThumbnailTask(galleryInfoEntity, i2, i3, (RequestOptions) ((RequestOptions) ((RequestOptions) new RequestOptions().frame(0L)).override(i2, i3)).centerInside(), 0);
                AppUtilManager.runOnIoWithLifecycle(autoTransferGalleryHolder.activity.getLifecycle(), thumbnailTask, new ShootingModeLiveView(13, shootingModeLiveView, galleryInfoEntity));
            }
        } else {
            // On a cache hit the card keeps itemWidth, but the image takes the drawable's
            // intrinsic width. Both take its intrinsic height.
            int intrinsicWidth = remoteShootingModeAutoTransferDrawable.getIntrinsicWidth();
            int intrinsicHeight = remoteShootingModeAutoTransferDrawable.getIntrinsicHeight();
            i3 = intrinsicHeight;
            ViewGroup.LayoutParams layoutParams3 = root.getLayoutParams();
            layoutParams3.width = i2;
            layoutParams3.height = i3;
            root.setLayoutParams(layoutParams3);
            ViewGroup.LayoutParams layoutParams4 = thumbnailItem.getLayoutParams();
            layoutParams4.width = intrinsicWidth;
            layoutParams4.height = i3;
            thumbnailItem.setLayoutParams(layoutParams4);
            thumbnailItem.setTag(String.valueOf(galleryInfoEntity.getFileKeyId()));
            thumbnailItem.setImageDrawable(remoteShootingModeAutoTransferDrawable);
        }
        boolean z = null != remoteShootingModeAutoTransferDrawable;
        boolean z2 = 3 == galleryInfoEntity.getFileType();
        ImageHelper.getInstance();
        boolean isExistingFile = ImageHelper.isExistingFile(galleryInfoEntity.getFilePath());
        int i7 = z2 ? 0 : 8;
        View labelView = communityPostViewHolder.labelView;
        labelView.setVisibility(i7);
        int lutIconRes = AppUtilManager.getLutIconRes(galleryInfoEntity.getPhotoStyle());
        ImageView unsupportedFileBadge = communityPostViewHolder.actionView;
        if (-1 == lutIconRes) {
            unsupportedFileBadge.setVisibility(8);
            unsupportedFileBadge.setImageDrawable(null);
        } else {
            unsupportedFileBadge.setVisibility(0);
            unsupportedFileBadge.setImageResource(lutIconRes);
        }
        // The camera badge slot is visible for every type except 3, but it only gets an image for
        // types 0 and 9.
        int i9 = !z2 ? 0 : 8;
        ImageView cameraBadgeView = communityPostViewHolder.badgeView;
        cameraBadgeView.setVisibility(i9);
        int fileType = galleryInfoEntity.getFileType();
        if (fileType == 0) {
            cameraBadgeView.setImageResource(R.drawable.camera1_badge);
        } else if (fileType != 9) {
            cameraBadgeView.setImageDrawable(null);
        } else {
            cameraBadgeView.setImageResource(R.drawable.camera2_badge);
        }
        // Only type 3 entries show the file time as a label.
        String str2 = "";
        if (z2) {
            str2 = galleryInfoEntity.getFileTime();
        }
        TextView shootDurationLabel = communityPostViewHolder.labelView;
        shootDurationLabel.setText(str2);
        int i12 = z2 ? 0 : 8;
        View duration = communityPostViewHolder.contentLayout;
        duration.setVisibility(i12);
        // The thumbnail's background colour depends only on whether a cached drawable was found.
        thumbnailItem.setBackgroundColor(Boolean.TRUE == z ? LlcApplication.getContext().getColor(2131100509) : LlcApplication.getContext().getColor(2131099829));
        // This view is shown only when the file path does not exist on disk, and the bottom
        // layout's colour follows the same test.
        int i13 = isExistingFile ? 8 : 0;
        View itemCount = communityPostViewHolder.shareButton;
        itemCount.setVisibility(i13);
        View bottomLayout = communityPostViewHolder.detailLayout;
        bottomLayout.setBackgroundColor(isExistingFile ? LlcApplication.getContext().getColor(2131100509) : LlcApplication.getContext().getColor(2131099713));
        // The click listener of kind 0 carries the position.
        bottomLayout.setOnClickListener(new ActionClickListener(this, i, 0));
    }
}
