/*
 * Handles taps on popup list options, reporting either a chosen position or a toggled check state.
 * Kind 0 reports the position through the item listener, and only for a view not already selected,
 * so tapping the current choice does nothing. Other kinds report the opposite of the view's
 * selected flag to the secondary listener. None of them change the view's selected state.
 */
package app.gallery;

import android.view.View;

import app.solvirix.ui.ActionAdapter;

import com.zennolor.jp.lumixlab.widget.PositionCallback;
import com.zennolor.jp.lumixlab.widget.ThumbnailPanel;
import com.zennolor.jp.lumixlab.widget.ThumbnailSheet;

public final class ToggleClickListener implements View.OnClickListener {
    public final int kind;
    public final PopupWindowAdapter owner;
    public final int position;

    public ToggleClickListener(PopupWindowAdapter adapter, int position, int kind) {
        this.kind = kind;
        owner = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                PopupWindowAdapter adapter = owner;
                boolean selected = view.isSelected();
                ActionAdapter listener = adapter.itemListener;
                if (listener != null && !selected) {
                    int position = this.position;
                    // The ActionAdapter's kind tells the type of its target: 13 means a
                    // ThumbnailSheet, and any other value is cast to ThumbnailPanel. A target of
                    // the wrong type would throw ClassCastException.
                    switch (listener.kind) {
                        default:
                            ThumbnailPanel panel = (ThumbnailPanel) listener.target;
                            PositionCallback callback = panel.listener;
                            if (callback != null) {
                                callback.onValueChanged(position);
                            }
                            return;
                        case 13:
                            ThumbnailSheet sheet = (ThumbnailSheet) listener.target;
                            PositionCallback sheetCallback = sheet.callback;
                            if (sheetCallback != null) {
                                sheetCallback.onValueChanged(position);
                            }
                            return;
                    }
                }
                return;
            case 1:
                // The value sent is the state the view would have after the tap. For example, a
                // selected view reports false; updating the view itself is left to the listener.
                boolean checked = !view.isSelected();
                ActionAdapter actionAdapter = owner.secondaryListener;
                if (actionAdapter != null) {
                    actionAdapter.notifyItemChecked(position, checked);
                }
                return;
            default:
                boolean nowChecked = !view.isSelected();
                ActionAdapter actionAdapter2 = owner.secondaryListener;
                if (actionAdapter2 != null) {
                    actionAdapter2.notifyItemChecked(position, nowChecked);
                    return;
                }
                return;
        }
    }
}
