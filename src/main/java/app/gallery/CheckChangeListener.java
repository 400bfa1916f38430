/*
 * Forwards user-made check changes on a popup list row to the adapter's secondaryListener, tagged
 * with the row position. Adapters create one per row and hand it to a CompoundButton, which calls
 * onCheckedChanged. Kind 0 and every other kind take the same steps.
 */
package app.gallery;

import android.widget.CompoundButton;

import app.solvirix.ui.ActionAdapter;

public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final PopupWindowAdapter owner;
    public final int position;

    public CheckChangeListener(PopupWindowAdapter adapter, int position, int kind) {
        this.kind = kind;
        owner = adapter;
        this.position = position;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (kind) {
            case 0:
                PopupWindowAdapter adapter = owner;
                // isPressed is true only while the user is touching the button, so a setChecked
                // call made in code while a row is bound does not reach the listener.
                if (buttonView.isPressed()) {
                    ActionAdapter listener = adapter.secondaryListener;
                    if (listener != null) {
                        listener.notifyItemChecked(position, isChecked);
                        return;
                    }
                }
                return;
            default:
                adapter = owner;
                if (buttonView.isPressed()) {
                    ActionAdapter listener = adapter.secondaryListener;
                    if (listener != null) {
                        listener.notifyItemChecked(position, isChecked);
                        return;
                    }
                }
        }
    }
}
