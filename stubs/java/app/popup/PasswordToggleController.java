/* Stand-in for a material-components text field internal (not public in the served library): only the members that the app's grouped callback classes name. */
package app.popup;

import android.view.View;
import android.widget.EditText;

/** The show/hide password icon of a text field. */
public final class PasswordToggleController {
    public EditText passwordField;
    public View iconView;

    public void hide() {
        if (iconView != null) {
            iconView.setVisibility(View.GONE);
        }
    }
}
