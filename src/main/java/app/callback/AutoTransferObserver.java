/*
 * One Observer class serves several owners: LiveData hands each new value to onChanged, and the
 * mode fixed at construction decides which type the owner is cast to and which of its views the
 * value updates. owner and mode are final, so an instance stays tied to one owner and one reaction
 * for its whole life. A mode without a case, such as 5, makes onChanged do nothing.
 */
package app.callback;

import androidx.lifecycle.Observer;

import app.binding.EditTextBinding;
import app.binding.FrameExifBinding;
import app.listeners.WifiConnectionReceiver;
import app.solvirix.ui.ColorPickerDialogFragment;
import app.solvirix.ui.PhotographerInputFragment;

import com.zennolor.jp.lumixlab.controller.fragment.FirmwareUpdateDetailFragment;
import com.zennolor.jp.lumixlab.database.entity.FrameEntity;
import com.zennolor.jp.lumixlab.widget.AutoRotateImageView;
import com.zennolor.jp.lumixlab.widget.AutoSelectSwitchImageView;

/**
 * A LiveData observer whose mode picks how the owner takes each new value.
 */
public final class AutoTransferObserver implements Observer {
    public final Object owner;
    public final int mode;

    /**
     * mode must match the owner's class, for example 2 with a FirmwareUpdateDetailFragment; a
     * mismatch shows only when a value arrives, as a ClassCastException in onChanged.
     */
    public AutoTransferObserver(Object owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final void onChanged(Object value) {
        switch (mode) {
            // This mode never reads the value, so any type or null is accepted.
            case 1:
                // The transfer type is known: the Wi-Fi connect or disconnect dialog shows.
                ((WifiConnectionReceiver) owner).activity.showWifiDialog();
                return;
            case 2:
                ((FirmwareUpdateDetailFragment) owner).updateStateView((String) value);
                return;
            case 3: {
                // The field shows the stored name; its icon closes the input, empty name or not.
                String name = value == null ? "" : (String) value;
                EditTextBinding binding = (EditTextBinding) ((PhotographerInputFragment) owner).binding;
                // Text is replaced only when it differs, which leaves the cursor where it is when
                // they already match. Example: stored "Ann" with "An" in the field sets "Ann" and
                // moves the cursor to 3; stored "Ann" with "Ann" in the field changes nothing.
                if (!name.equals(String.valueOf(binding.inputEdit.getText()))) {
                    binding.inputEdit.setText(name);
                    binding.inputEdit.setSelection(name.length());
                }
                return;
            }
            case 4: {
                // The text boxes show the frame's texts, which the OK button copies back, and the
                // switches show which of them are on.
                FrameEntity frame = (FrameEntity) value;
                FrameExifBinding binding = (FrameExifBinding) ((ColorPickerDialogFragment) owner).binding;
                // frame must be a non-null FrameEntity, since its getters run with no check.
                binding.cameraEdit.setText(frame.getCameraText());
                binding.lensEdit.setText(frame.getLensText());
                binding.focalLengthEdit.setText(frame.getFocalLengthText());
                binding.fEdit.setText(frame.getFText());
                binding.ssEdit.setText(frame.getSsText());
                binding.isoEdit.setText(frame.getIsoText());
                binding.photoStyleEdit.setText(frame.getPhotoStyleText());
                binding.lut1Edit.setText(frame.getLut1Text());
                binding.lut2Edit.setText(frame.getLut2Text());
                binding.titleEdit.setText(frame.getTitleText());
                binding.photographerEdit.setText(frame.getPhotographerText());
                binding.locationEdit.setText(frame.getLocationText());
                binding.shootingDayEdit.setText(frame.getShootingDayText());
                binding.timeEdit.setText(frame.getTimeText());
                binding.textBeforeCameraEdit.setText(frame.getTextBeforeCamera());
                binding.textBeforeLensEdit.setText(frame.getTextBeforeLens());
                // A status of exactly 1 turns a switch on; 0 or any other number turns it off, so
                // a lens status of 2 leaves lensSwitch unchecked.
                binding.cameraSwitch.setChecked(frame.getCameraShowStatus() == 1);
                binding.lensSwitch.setChecked(frame.getLensShowStatus() == 1);
                binding.focalLengthSwitch.setChecked(frame.getFocalLengthStatus() == 1);
                binding.fSwitch.setChecked(frame.getfShowStatus() == 1);
                binding.ssSwitch.setChecked(frame.getSsShowStatus() == 1);
                binding.isoSwitch.setChecked(frame.getIsoShowStatus() == 1);
                binding.photoStyleSwitch.setChecked(frame.getPhotoStyleShowStatus() == 1);
                binding.lut1Switch.setChecked(frame.getLut1ShowStatus() == 1);
                binding.lut2Switch.setChecked(frame.getLut2ShowStatus() == 1);
                binding.titleSwitch.setChecked(frame.getTitleShowStatus() == 1);
                binding.photographerSwitch.setChecked(frame.getPhotographerShowStatus() == 1);
                binding.locationSwitch.setChecked(frame.getLocationShowStatus() == 1);
                binding.shootingDaySwitch.setChecked(frame.getShootingDayShowStatus() == 1);
                binding.timeSwitch.setChecked(frame.getTimeShowStatus() == 1);
                return;
            }
            case 6:
                ((AutoRotateImageView) owner).setSmoothRotate((Integer) value);
                return;
            case 7: {
                // The switch image is only swapped in setClickable.
                AutoSelectSwitchImageView view = (AutoSelectSwitchImageView) owner;
                // Passing the current isClickable state leaves clickability unchanged while
                // re-running setClickable; the LiveData value is ignored.
                view.setClickable(view.isClickable());
                return;
            }
            // Mode 5 and any other unlisted mode land here and ignore the value.
            default:
                return;
        }
    }
}
