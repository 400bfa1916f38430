/*
 * Relays gallery events to a BurstActivity through the held reference, driving the selection
 * refresh, popup, activity result and delayed handler messages. Each callback reads owner.activity
 * afresh, so it acts on whatever activity the reference holds when it is called.
 */
package app.listeners;

import android.content.Intent;
import android.os.Message;

import app.gallery.IndexedActionConsumer;

import com.zennolor.jp.lumixlab.bean.GalleryInfoResponseBean;
import com.zennolor.jp.lumixlab.controller.activity.BurstActivity;
import com.zennolor.jp.lumixlab.widget.GalleryListener;

import java.util.Objects;
import java.util.stream.IntStream;

public final class BurstCallbacks implements GalleryListener {

    public final BurstActivityRef owner;

    public BurstCallbacks(BurstActivityRef ref) {
        this.owner = ref;
    }

    @Override
    public final void onItemChecked(int resultType, boolean completed) {
        // Cleared on every call, before either branch runs.
        this.owner.activity.isPaused2 = false;
        if (completed) {
            this.owner.activity.updateSelectionCount();
            // Each index from 0 to pendingItems.size() - 1 is passed to an IndexedActionConsumer
            // built around gridAdapter. If pendingItems is empty, the consumer never runs.
            IntStream stream = IntStream.range(0, this.owner.activity.pendingItems.size());
            // A null adapter throws here, before any item is touched and before the popup is
            // dismissed.
            Objects.requireNonNull(this.owner.activity.gridAdapter);
            stream.forEach(new IndexedActionConsumer(this.owner.activity.gridAdapter, 1));
            this.owner.activity.popup.dismiss();
            // Message 25 is posted one second later, and only when the activity reports a handler.
            if (this.owner.activity.hasHandler()) {
                Message message = Message.obtain();
                message.what = 25;
                this.owner.activity.uiHandler.sendMessageDelayed(message, 1000L);
            }
        } else if (this.owner.activity.unusedFlag) {
            Intent intent = new Intent();
            intent.putExtra("INTENT_KEY_TRANSFER_ALL_FILES_FINISH_RESULT_TYPE", resultType);
            this.owner.activity.setResult(202, intent);
            this.owner.activity.popup.dismiss();
            this.owner.activity.finish();
        }
    }

    @Override
    public final void onStart() {
        // Finishes with result 206 and an empty intent, unlike the 202 result above, which carries
        // resultType.
        this.owner.activity.setResult(206, new Intent());
        this.owner.activity.popup.dismiss();
        this.owner.activity.finish();
    }

    @Override
    public final void onItemSelected(GalleryInfoResponseBean.DataBean.DataChild dataChild, String value) {
    }

    @Override
    public final void onSeek(long delayMillis) {
        int flag = BurstActivity.DEFAULT_FLAG;
        if (this.owner.activity.hasHandler()) {
            Message message = Message.obtain();
            message.what = 27;
            this.owner.activity.uiHandler.sendMessageDelayed(message, delayMillis);
        }
    }

    @Override
    public final void onStop() {
        this.owner.activity.popup.showSendDialog(this.owner.activity.getSupportFragmentManager());
    }

    @Override
    public final void onRefresh() {
    }

    @Override
    public final void onPageSelected(int progress) {
        this.owner.activity.popup.setPage(progress);
    }
}
