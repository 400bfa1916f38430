package app.callback;

import android.text.TextUtils;
import android.view.View;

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

    public AutoTransferObserver(Object owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final void onChanged(Object value) {
        switch (mode) {
            case 1:
                // The transfer type is known: the Wi-Fi connect or disconnect dialog shows.
                ((WifiConnectionReceiver) owner).activity.showWifiDialog();
                return;
            case 2:
                ((FirmwareUpdateDetailFragment) owner).updateStateView((String) value);
                return;
            case 3: {
                // The field shows the stored name; the clear icon only while there is text.
                String name = value == null ? "" : (String) value;
                EditTextBinding binding = (EditTextBinding) ((PhotographerInputFragment) owner).binding;
                if (!name.equals(String.valueOf(binding.inputEdit.getText()))) {
                    binding.inputEdit.setText(name);
                    binding.inputEdit.setSelection(name.length());
                }
                binding.clearIcon.setVisibility(TextUtils.isEmpty(name) ? View.GONE : View.VISIBLE);
                return;
            }
            case 4: {
                // The switches show which details of the frame are on.
                FrameEntity frame = (FrameEntity) value;
                FrameExifBinding binding = (FrameExifBinding) ((ColorPickerDialogFragment) owner).binding;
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
                view.setClickable(view.isClickable());
                return;
            }
            default:
                return;
        }
    }
}
