/*
 * Handler on a caller-chosen looper that relays remote-shutter events to the shutter remote
 * control fragment. It holds the context weakly, and once the context is collected it drops every
 * pending callback and message instead of handling them. Message 32 shows an API error text in a
 * single TextSelectDialog. Messages 33 and 34 carry an operate type, defaulting to 1, that is
 * applied through the fragment. The listener is cast to ShutterRemoteCallback to reach that
 * fragment.
 */
package app.solvirix.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.fragment.app.Fragment;

import app.tasks.DebounceTask;

import com.zennolor.jp.lumixlab.controller.fragment.ShutterRemoteControlFragment;

import java.lang.ref.WeakReference;

public final class RemoteMessageHandler extends Handler {

    /**
     * The weak reference lets the context be collected while messages are pending; its loss is the
     * signal to stop.
     */
    public final WeakReference contextRef;
    public final ShutterErrorListener listener;

    public RemoteMessageHandler(Looper looper, Context context, ShutterErrorListener shutterErrorListener) {
        super(looper);
        contextRef = new WeakReference<>(context);
        listener = shutterErrorListener;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        WeakReference weakRef = this.contextRef;
        // A null token clears every pending callback and message, so nothing else runs for a
        // screen that is gone.
        if ((Context) weakRef.get() == null) {
            removeCallbacksAndMessages(null);
        } else {
            ShutterErrorListener errorListener = this.listener;
            // Messages with any other what value are ignored.
            switch (message.what) {
                case 32 -> {
                    removeCallbacksAndMessages(32);
                    if (errorListener != null) {
                        // getString returns null when the bundle has no such key, so the dialog
                        // text may be null.
                        String errorMessage = message.getData().getString("BUNDLE_KEY_API_ERROR_MESSAGE");
                        ShutterRemoteControlFragment fragment = ((ShutterRemoteCallback) errorListener).fragment;
                        Fragment shutterFragment = fragment.shutterCallback;
                        // A dialog is created only when none exists; if the existing one is
                        // already added, a second error is dropped.
                        if (shutterFragment == null) {
                            fragment.shutterCallback = new TextSelectDialog();
                        } else {
                            if (shutterFragment.isAdded()) {
                                return;
                            }
                        }
                        TextSelectDialog dialog = (TextSelectDialog) fragment.shutterCallback;
                        // The text is set before showNow, which adds the dialog synchronously.
                        dialog.text = errorMessage;
                        dialog.showNow(fragment.getChildFragmentManager(), fragment.getString(2132018181));
                        ((TextSelectDialog) fragment.shutterCallback).listener = new
                                ActionAdapter(fragment, 6);
                    }
                }

                case 33 -> {
                    removeCallbacksAndMessages(33);
                    if (errorListener != null) {
                        // A missing operate type falls back to 1.
                        int operateType = message.getData().getInt("BUNDLE_KEY_OPERATE_TYPE", 1);
                        ShutterRemoteControlFragment fragment = ((ShutterRemoteCallback) errorListener).fragment;
                        // Case 33 posts it to this handler's looper thread (navigation runs only
                        // there), while case 34 runs it directly.
                        post(new DebounceTask(fragment, operateType, 8));
                    }
                }

                case 34 -> {
                    removeCallbacksAndMessages(34);
                    if (errorListener != null) {
                        int operateType = message.getData().getInt("BUNDLE_KEY_OPERATE_TYPE", 1);
                        ShutterRemoteControlFragment fragment = ((ShutterRemoteCallback) errorListener).fragment;
                        // Here the operation runs directly on this handler's thread, without a
                        // DebounceTask.
                        fragment.handleOperation(operateType);
                    }
                }
            }
        }
    }
}
