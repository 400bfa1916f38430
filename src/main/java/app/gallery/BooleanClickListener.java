/*
 * Click handler that tells a split-tone listener which tone group is active: mode 0 calls
 * setAllShadowSelected(true), and any other mode passes false, which the split-tone header uses
 * for its highlight button.
 */
package app.gallery;

import android.view.View;

import app.listeners.SplitToneChangeListener;

public final class BooleanClickListener implements View.OnClickListener {
    public final int mode;
    public final SplitToneChangeListener listener;

    public BooleanClickListener(SplitToneChangeListener listener, int index, int mode) {
        this.mode = mode;
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                listener.setAllShadowSelected(true);
                break;
            default:
                listener.setAllShadowSelected(false);
                break;
        }
    }
}
