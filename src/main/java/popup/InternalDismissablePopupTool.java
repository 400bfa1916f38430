package popup;

import android.content.Context;
import android.widget.PopupWindow;

/** A tool popup that OnTouchDispatcher (mode 1) closes when the view beneath it is touched. */
public class InternalDismissablePopupTool extends PopupWindow {
    public InternalDismissablePopupTool(Context context) {
        super(context);
    }

    public void close() {
        dismiss();
    }
}
