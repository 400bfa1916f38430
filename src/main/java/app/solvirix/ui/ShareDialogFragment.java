/*
 * Centered, two-button dialog that a touch outside may cancel. The negative button goes through a
 * CameraConnectionClickListener built with the child fragment manager and an ActionAdapter for
 * action 0. The positive button goes to DialogActionListener with action 6. loadData sets nothing,
 * so all content comes from the layout.
 */
package app.solvirix.ui;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.binding.DialogButtonsBinding6;
import androidx.viewbinding.ViewBinding;

import com.zennolor.jp.lumixlab.widget.CameraConnectionClickListener;

public class ShareDialogFragment extends BaseDownloadDialogFragment<DialogButtonsBinding6> {

    /**
     * Not assigned here; the code that shows the dialog sets it.
     */
    public LiveDeliveryCallback shareListener;

    @Override
    public final boolean isCancelableOnTouchOutside() {
        return true;
    }

    @Override
    public final int getThemeResId() {
        return 2132083013;
    }

    @Override
    public final int getHeightParam() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public final int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public final ViewBinding createBinding(final LayoutInflater inflater, final ViewGroup container) {
        return DialogButtonsBinding6.inflate(inflater, container);
    }

    @Override
    public final void setupListeners() {
        binding.negativeButton.setOnClickListener(new CameraConnectionClickListener(getChildFragmentManager(), new ActionAdapter(this, 0)));

        binding.positiveButton.setOnClickListener(new DialogActionListener(this, 6));
    }

    @Override
    public final void loadData() {
    }
}
