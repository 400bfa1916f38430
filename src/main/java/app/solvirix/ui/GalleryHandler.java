/*
 * A main-thread Handler that drives GalleryDialogFragment2's item walk. Codes 22 and 23 unpack an
 * index and an entity and call the dialog's loadGalleryInfo. Codes 24 and 41 unpack a boolean and
 * pass it to DialogResultListener.finishWithResult. The context is held weakly, and once it has
 * been collected every pending message is dropped and nothing runs.
 */
package app.solvirix.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;

import java.lang.ref.WeakReference;

public final class GalleryHandler extends Handler {
    public final WeakReference<Context> contextRef;
    public final DialogResultListener listener;

    public GalleryHandler(Looper looper, Context ctx, DialogResultListener listener) {
        super(looper);
        this.contextRef = new WeakReference<>(ctx);
        this.listener = listener;
    }

    /**
     * Reads the index and entity from the bundle and passes them to the listener's dialog.
     */
    public final void handleGalleryInfo(Message msg) {
        if (this.listener != null) {
            // Missing keys read as 0 and null, and a null entity then fails inside
            // loadGalleryInfo, which calls a method on it.
            int index = msg.getData().getInt("BUNDLE_KEY_GALLERY_INFO_INDEX");

            final GalleryInfoEntity galleryInfo = msg.getData().getParcelable("BUNDLE_KEY_GALLERY_INFO_ENTITY");

            this.listener.dialog.loadGalleryInfo(index, galleryInfo);
        }
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);

        Context context = contextRef.get();
        // A collected context clears the whole queue, so later steps of the walk are lost as well
        // as this one.
        if (context == null) {
            removeCallbacksAndMessages(null);
            return;
        }

        switch (msg.what) {
            case 22: {
                removeCallbacksAndMessages(22);

                handleGalleryInfo(msg);

                break;
            }
            case 23: {
                removeCallbacksAndMessages(23);

                handleGalleryInfo(msg);

                break;
            }
            case 41: {
                removeCallbacksAndMessages(41);

                if (this.listener != null) {
                    final boolean val = msg.getData().getBoolean("BUNDLE_KEY_SETTING_INIT_CONTENT_RESULT");

                    this.listener.finishWithResult(val);
                }

                break;
            }
            case 24: {
                removeCallbacksAndMessages(24);

                if (this.listener != null) {
                    // getBoolean defaults to false, so a message without the key finishes with
                    // false.
                    final boolean val = msg.getData().getBoolean("BUNDLE_KEY_SETTING_INIT_CONTENT_RESULT");

                    this.listener.finishWithResult(val);
                }

                break;
            }
            default: {
                break;
            }
        }
    }
}
