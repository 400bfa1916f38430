/* Stand-in for a material-components internal (not public in the served library): only the members that the app's grouped callback classes name. */
package dropdown;

import android.widget.AutoCompleteTextView;

public final class DropdownUtils {
    private DropdownUtils() {
    }

    /** True when the field takes typed text, not only picks. */
    public static boolean isEditable(AutoCompleteTextView view) {
        return view.getKeyListener() != null;
    }
}
