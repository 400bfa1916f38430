/* Stand-in for a material-components text field internal (not public in the served library): only the members that the app's grouped callback classes name. */
package app.popup;

import android.view.View;
import android.widget.AutoCompleteTextView;

/** The drop-down icon of a text field and the list it opens. */
public final class DropdownController {
    public AutoCompleteTextView autoCompleteTextView;
    /** The field whose list pops up; the same view as autoCompleteTextView. */
    public AutoCompleteTextView popupWindow;
    public View iconView;
    public boolean showing;
    /** Time of the last touch-up on the field, and whether a touch-up within 300 ms of it skips the next toggle. */
    public long lastTapTime;
    public boolean doubleTap;
    /** Focus of the field, and whether the list was just toggled (FocusChangeListener clears it on blur). */
    public boolean hasFocus;
    public boolean popupDirty;

    public void initViews(boolean visible) {
        if (iconView != null) {
            iconView.setActivated(visible);
        }
    }

    public void toggle() {
        if (popupWindow == null) {
            return;
        }
        if (popupWindow.isPopupShowing()) {
            popupWindow.dismissDropDown();
        } else {
            popupWindow.showDropDown();
        }
        showing = popupWindow.isPopupShowing();
        initViews(showing);
    }

    public void handleTap() {
        if (doubleTap) {
            doubleTap = false;
        } else {
            toggle();
        }
    }

    public void refreshState() {
        initViews(showing && hasFocus);
    }

    public void setChecked(boolean checked) {
        showing = checked;
        initViews(checked);
    }
}
