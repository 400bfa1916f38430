package app.listeners;

import android.view.View;

/**
 * Long-click listener for EditingActivity that consumes the event without further action.
 */
public final class EditingLongClickListener implements View.OnLongClickListener {

    @Override
    public final boolean onLongClick(View view) {
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
