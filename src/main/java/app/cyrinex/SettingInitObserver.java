/*
 * Sends message 24, with the setting-init result flag set to true, to the dialog's handler when
 * the awaited Single finishes, whether it succeeded or failed. Nothing is sent if the handler is
 * null, and the callbacks run on whatever thread the Single delivers on.
 */
package app.cyrinex;

import app.solvirix.ui.GalleryDialogFragment2;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.core.SingleObserver;

import android.os.Bundle;
import android.os.Message;

public final class SettingInitObserver implements SingleObserver {
    public final CyriNexListener target;

    public SettingInitObserver(CyriNexPresenter self, CyriNexListener presenter) {
        this.target = presenter;
    }

    @Override
    public final void onError(Throwable t) {
        sendSettingInitMessage();
    }

    public final void sendSettingInitMessage() {
        // The target must be a GalleryDialogFragment2 at runtime, or this cast throws
        // ClassCastException.
        GalleryDialogFragment2 fragment = (GalleryDialogFragment2) this.target;
        if (fragment.handler != null) {
            Message message = Message.obtain();
            message.what = 24;
            Bundle bundle = new Bundle();
            bundle.putBoolean("BUNDLE_KEY_SETTING_INIT_CONTENT_RESULT", true);
            message.setData(bundle);
            fragment.handler.sendMessage(message);
        }
    }

    @Override
    public final void onSubscribe(Disposable d) {
    }

    @Override
    public final void onSuccess(Object t) {
        sendSettingInitMessage();
    }
}
