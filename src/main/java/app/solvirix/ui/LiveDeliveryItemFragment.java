package app.solvirix.ui;

import androidx.fragment.app.DialogFragment;

/**
 * A dialog that the settings screen keeps a slot for; its close action dismisses it.
 */
public class LiveDeliveryItemFragment extends DialogFragment {
}
