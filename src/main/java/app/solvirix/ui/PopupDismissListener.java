/*
 * Popup dismiss handler whose behavior depends on type. Type 0 treats the fragment as a
 * LutCommunityFragment and closes its progress view if it is showing. Any other type treats it as
 * a PictureStyleDialogFragment and resets its avatar image rotation to 0.
 */
package app.solvirix.ui;

import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.binding.FormBinding;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final Fragment fragment;
    public final int type;

    public PopupDismissListener(final int type, @NonNull final Fragment fragment) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        switch (type) {
            case 0:
                // Each cast throws ClassCastException if the fragment does not match the type
                // given.
                final LutCommunityFragment f = (LutCommunityFragment) fragment;
                if (f.progressView != null && f.progressView.isShowing()) {
                    f.progressView.dismiss();
                }
                break;
            default:
                ((FormBinding) ((PictureStyleDialogFragment) fragment).binding).avatarImage.setRotation(0);
                break;
        }
    }
}
