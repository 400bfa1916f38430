/*
 * Routes gallery widget events back into CameraGalleryActivity by reading and changing its public
 * fields directly. Seek, check and refresh events post delayed work to the activity's handler.
 * Start and direct-return paths set a result code and finish the activity. Selecting an item
 * launches BurstActivity through the activity's result launcher. Several callbacks use
 * confirmPopup without a null check.
 */
package app.listeners;

import app.binding.DetailPanelBinding2;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import app.gallery.IndexedActionConsumer;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.bean.GalleryInfoResponseBean;
import com.zennolor.jp.lumixlab.controller.activity.BurstActivity;
import com.zennolor.jp.lumixlab.controller.activity.CameraGalleryActivity;
import com.zennolor.jp.lumixlab.widget.GalleryListener;

import java.util.stream.IntStream;

public final class CameraGalleryCallbacks implements GalleryListener {
    public final CameraGalleryActivity activity;

    public CameraGalleryCallbacks(CameraGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSeek(long progress) {
        int defaultCode = CameraGalleryActivity.defaultCode;
        // The progress value is handed on with message code 27.
        activity.sendDelayedMessage(27, progress);
    }

    @Override
    public void onItemChecked(int checkedId, boolean isChecked) {
        // Every check event clears isCancelled before branching.
        activity.isCancelled = false;
        if (isChecked) {
            activity.updateSelectionUi();
            // After the selection UI is refreshed, IndexedActionConsumer in mode 2 is applied to
            // every index of displayItems on the grid adapter.
            IntStream.range(0, activity.displayItems.size()).forEach(
                    new IndexedActionConsumer(activity.gridAdapter, 2));
            activity.confirmPopup.dismiss();
            // Delay updates
            activity.sendDelayedMessage(25, 1000);
            return;
        }

        // An unchecked event does nothing unless the gallery was opened for direct return. In that
        // case checkedId is returned under result code 202 and the screen closes.
        if (activity.isDirectReturnGallery) {
            Intent intent = new Intent();
            intent.putExtra("INTENT_KEY_TRANSFER_ALL_FILES_FINISH_RESULT_TYPE", checkedId);
            activity.setResult(202, intent);
            activity.confirmPopup.dismiss();
            activity.finish();
        }

    }

    @Override
    public void onStart() {
        Intent intent = new Intent();
        // Result code 206 is set with an empty intent before the popup is dismissed and the
        // activity finishes.
        activity.setResult(206, intent);
        activity.confirmPopup.dismiss();
        activity.finish();
    }

    @Override
    public void onStop() {
        activity.confirmPopup.showSendDialog(activity.getSupportFragmentManager());
    }

    @Override
    public void onPageSelected(int position) {
        activity.confirmPopup.setPage(position);
    }

    @Override
    public void onItemSelected(GalleryInfoResponseBean.DataBean.DataChild data, String str) {
        CameraGalleryActivity activity = this.activity;
        Intent detailIntent = new Intent(activity.context, BurstActivity.class);
        // Pass the picture information.
        detailIntent.putExtra("INTENT_KEY_AUTH_TOKEN", data.getAuthToken());
        detailIntent.putExtra("INTENT_KEY_SLOT_INFO", data.getSlotInfo());
        detailIntent.putExtra("INTENT_KEY_IMAGE_ID", data.getImageId());
        detailIntent.putExtra("INTENT_KEY_BURST_COUNT", data.getBurstCount());
        detailIntent.putExtra("INTENT_KEY_DATA_IDENTIFICATION", str);
        detailIntent.putExtra("INTENT_KEY_WIDTH", data.getWidth());
        detailIntent.putExtra("INTENT_KEY_HEIGHT", data.getHeight());
        // Pass a gallery type flag.
        if (activity.isDirectReturnGallery) {
            // The direct-return flag is added only when it is true, so it is absent otherwise,
            // while the back-to-preview flag is always set.
            detailIntent.putExtra("INTENT_KEY_IS_DIRECT_RETURN_GALLERY", true);
        }
        detailIntent.putExtra("INTENT_KEY_BURST_BACK_TO_PREVIEW_PAGE", true);
        // Set the picture information to be passed down.
        LlcApplication.getContext().setCameraGalleryInfoSelectedList(activity.selectedItems);
        // Enter the details window.
        activity.activityResultLauncher.launch(detailIntent, null);
    }

    @Override
    public void onRefresh() {
        CameraGalleryActivity activity = this.activity;
        // This acts only when the popup is showing and its side panel is GONE (visibility 8). The
        // && chain stops at the first failed check, so the cast binding is not read when it is
        // null.
        if (activity.confirmPopup != null &&
                activity.confirmPopup.isShowing() &&
                activity.confirmPopup.binding != null &&
                8 == ((DetailPanelBinding2) activity.confirmPopup.binding).sidePanel.rootView.getVisibility()) {
            if (activity.confirmPopup.binding != null) {
                ((DetailPanelBinding2) activity.confirmPopup.binding).sidePanel.title.setText(2132017295);
                ((DetailPanelBinding2) activity.confirmPopup.binding).sidePanel.rootView.setVisibility(View.VISIBLE);
            }

            // The message is queued only once the activity reports its handler ready. It carries
            // what=10 and a destination-preview flag, and it is delivered after 5000 ms.
            if (activity.isHandlerReady()) {
                Message tipMessage = Message.obtain();
                tipMessage.what = 10;
                Bundle bundle = new Bundle();
                bundle.putBoolean("BUNDLE_KEY_DESTINATION_PREVIEW", true);
                tipMessage.setData(bundle);
                activity.handler.sendMessageDelayed(tipMessage, 5000);
            }
        }
    }
}
