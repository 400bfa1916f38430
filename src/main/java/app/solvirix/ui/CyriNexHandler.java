/*
 * Handles two message codes on the given looper for a save-dialog owner. Code 12 starts one edit
 * from values packed in the message's Bundle. Code 13 reports how many results passed a filter,
 * then closes the owner. The context is held weakly; once it has been collected, every pending
 * message and callback of this handler is dropped instead. The callback is cast to CallbackWrapper
 * to reach its owner fragment, so the owner's adapter, resultFlags and startEdit form the state
 * this handler shares with that fragment.
 */
package app.solvirix.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.listeners.GalleryItemFilter;
import com.zennolor.jp.lumixlab.database.entity.EditInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class CyriNexHandler extends Handler {

    /**
     * Weak so that queued messages do not keep the Context alive.
     */
    public final WeakReference contextRef;
    public final CyriNexHost callback;

    public CyriNexHandler(Looper looper, Context context, CyriNexHost callback) {
        super(looper);
        contextRef = new WeakReference<Context>(context);
        this.callback = callback;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        Context context = (Context) contextRef.get();
        if (context == null) {
            // A null token removes all callbacks and messages of this handler, not just those with
            // the current code.
            removeCallbacksAndMessages(null);
        } else {
            int code = message.what;
            CyriNexHost cb = callback;
            if (code != 12) {
                if (code == 13) {
                    removeCallbacksAndMessages(13);
                    if (cb != null) {
                        CyriNexSaveFragment owner = ((CallbackWrapper) cb).owner;
                        if (owner.adapter != null) {
                            // 該当件数が0件・全件・一部かで結果を通知
                            ArrayList results = owner.resultFlags;
                            // Counts the resultFlags entries accepted by GalleryItemFilter(7). For
                            // example, 5 flags with 2 passing give a count of 2, which is neither
                            // 0 nor 5, so status 2 is sent.
                            long count = results.stream().filter(new GalleryItemFilter(7)).count();
                            if (0L == count) {
                                owner.adapter.handleStatus(3);
                            } else if (count == results.size()) {
                                owner.adapter.handleStatus(1);
                            } else {
                                owner.adapter.handleStatus(2);
                            }
                            // Reached only when the adapter exists; with a null adapter the owner
                            // stays open. The AllowingStateLoss variant still works after the
                            // owner's state has been saved.
                            owner.dismissAllowingStateLoss();
                        }
                    }
                }
            } else {
                removeCallbacksAndMessages(12);
                if (cb != null) {
                    // Absent keys come back as 0 for the ints and null for the parcelables, and
                    // are passed to startEdit unchanged.
                    int index = message.getData().getInt("BUNDLE_KEY_GALLERY_EDIT_INFO_INDEX");
                    int size = message.getData().getInt("BUNDLE_KEY_GALLERY_EDIT_SAVE_FILE_SIZE");
                    GalleryInfoEntity info = (GalleryInfoEntity) message.getData().getParcelable("BUNDLE_KEY_GALLERY_INFO_ENTITY");
                    EditInfoEntity editInfo = (EditInfoEntity) message.getData().getParcelable("BUNDLE_KEY_GALLERY_EDIT_INFO_ENTITY");
                    ((CallbackWrapper) cb).owner.startEdit(index, size, info, editInfo);
                }
            }
        }
    }
}
