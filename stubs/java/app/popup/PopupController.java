/* Stand-in for a material-components text field internal (not public in the served library): only the members that the app's grouped callback classes name. */
package app.popup;

import android.view.View;
import android.widget.EditText;

/** The clear-text icon of a text field. */
public final class PopupController {
    public EditText inputField;
    public View iconView;

    public void initViews(boolean visible) {
        if (iconView != null) {
            iconView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void hide() {
        initViews(false);
    }

    /** Shown while the field has focus and holds text (FocusChangeListener). */
    public boolean isIconVisible() {
        return inputField != null && inputField.hasFocus() && inputField.length() > 0;
    }

    public void updateIcon(boolean visible) {
        initViews(visible);
    }
}
