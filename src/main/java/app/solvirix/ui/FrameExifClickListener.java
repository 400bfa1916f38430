/*
 * Click handler for the frame EXIF editing dialog. Kind 0 copies every text field and switch of
 * the dialog's binding into its FrameEntity. If a SwitchingCallback is set, it then pushes that
 * frame into the owning TemplateAddFrameActivity's batch entry and live data, and dismisses the
 * dialog held in the callback payload. Any other kind hides the keyboard and dismisses without
 * saving.
 */
package app.solvirix.ui;

import android.util.Log;
import android.view.View;

import com.zennolor.jp.lumixlab.controller.activity.TemplateAddFrameActivity;
import com.zennolor.jp.lumixlab.database.entity.FrameEntity;

import app.binding.FrameExifBinding;
import app.core.SwitchingCallback;

public final class FrameExifClickListener implements View.OnClickListener {
    public final int kind;
    public final ColorPickerDialogFragment dialog;

    public FrameExifClickListener(ColorPickerDialogFragment dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                ColorPickerDialogFragment dialog = this.dialog;
                // The three edited flags must be computed before the setters below overwrite the
                // texts; afterwards field and frame would always match. For example, a frame
                // lut1Text of A with B in the field sets isEditLut1Text to 1. This handler only
                // ever raises a flag to 1, so an earlier 1 survives a later save with the text
                // unchanged.
                if (!((FrameExifBinding) dialog.binding).lut1Edit.getText().toString().equals(dialog.frame.getLut1Text())) {
                    dialog.frame.setIsEditLut1Text(1);
                }
                if (!((FrameExifBinding) dialog.binding).lut2Edit.getText().toString().equals(dialog.frame.getLut2Text())) {
                    dialog.frame.setIsEditLut2Text(1);
                }
                if (!((FrameExifBinding) dialog.binding).photographerEdit.getText().toString().equals(dialog.frame.getPhotographerText())) {
                    dialog.frame.setIsEditPhotographerText(1);
                }
                // Each text is copied as typed, empty strings included, with no trimming or
                // validation.
                dialog.frame.setCameraText(((FrameExifBinding) dialog.binding).cameraEdit.getText().toString());
                dialog.frame.setLensText(((FrameExifBinding) dialog.binding).lensEdit.getText().toString());
                dialog.frame.setFocalLengthText(((FrameExifBinding) dialog.binding).focalLengthEdit.getText().toString());
                dialog.frame.setFText(((FrameExifBinding) dialog.binding).fEdit.getText().toString());
                dialog.frame.setSsText(((FrameExifBinding) dialog.binding).ssEdit.getText().toString());
                dialog.frame.setIsoText(((FrameExifBinding) dialog.binding).isoEdit.getText().toString());
                dialog.frame.setPhotoStyleText(((FrameExifBinding) dialog.binding).photoStyleEdit.getText().toString());
                dialog.frame.setLut1Text(((FrameExifBinding) dialog.binding).lut1Edit.getText().toString());
                dialog.frame.setLut2Text(((FrameExifBinding) dialog.binding).lut2Edit.getText().toString());
                dialog.frame.setTitleText(((FrameExifBinding) dialog.binding).titleEdit.getText().toString());
                dialog.frame.setPhotographerText(((FrameExifBinding) dialog.binding).photographerEdit.getText().toString());
                dialog.frame.setLocationText(((FrameExifBinding) dialog.binding).locationEdit.getText().toString());
                dialog.frame.setShootingDayText(((FrameExifBinding) dialog.binding).shootingDayEdit.getText().toString());
                dialog.frame.setTimeText(((FrameExifBinding) dialog.binding).timeEdit.getText().toString());
                dialog.frame.setTextBeforeCamera(((FrameExifBinding) dialog.binding).textBeforeCameraEdit.getText().toString());
                dialog.frame.setTextBeforeLens(((FrameExifBinding) dialog.binding).textBeforeLensEdit.getText().toString());
                // Each switch state is stored as 1 when checked and 0 when not, one show-status
                // per text field.
                dialog.frame.setCameraShowStatus(((FrameExifBinding) dialog.binding).cameraSwitch.isChecked() ? 1 : 0);
                dialog.frame.setLensShowStatus(((FrameExifBinding) dialog.binding).lensSwitch.isChecked() ? 1 : 0);
                dialog.frame.setFocalLengthStatus(((FrameExifBinding) dialog.binding).focalLengthSwitch.isChecked() ? 1 : 0);
                dialog.frame.setfShowStatus(((FrameExifBinding) dialog.binding).fSwitch.isChecked() ? 1 : 0);
                dialog.frame.setSsShowStatus(((FrameExifBinding) dialog.binding).ssSwitch.isChecked() ? 1 : 0);
                dialog.frame.setIsoShowStatus(((FrameExifBinding) dialog.binding).isoSwitch.isChecked() ? 1 : 0);
                dialog.frame.setPhotoStyleShowStatus(((FrameExifBinding) dialog.binding).photoStyleSwitch.isChecked() ? 1 : 0);
                dialog.frame.setLut1ShowStatus(((FrameExifBinding) dialog.binding).lut1Switch.isChecked() ? 1 : 0);
                dialog.frame.setLut2ShowStatus(((FrameExifBinding) dialog.binding).lut2Switch.isChecked() ? 1 : 0);
                dialog.frame.setTitleShowStatus(((FrameExifBinding) dialog.binding).titleSwitch.isChecked() ? 1 : 0);
                dialog.frame.setPhotographerShowStatus(((FrameExifBinding) dialog.binding).photographerSwitch.isChecked() ? 1 : 0);
                dialog.frame.setLocationShowStatus(((FrameExifBinding) dialog.binding).locationSwitch.isChecked() ? 1 : 0);
                dialog.frame.setShootingDayShowStatus(((FrameExifBinding) dialog.binding).shootingDaySwitch.isChecked() ? 1 : 0);
                dialog.frame.setTimeShowStatus(((FrameExifBinding) dialog.binding).timeSwitch.isChecked() ? 1 : 0);

                // With no callback the frame entity is still changed in place, but nothing is
                // propagated and the dialog stays open.
                SwitchingCallback callback = dialog.viewModel;
                if (callback != null) {
                    FrameEntity frame = dialog.frame;
                    // callback.target must be a TemplateAddFrameActivity and callback.payload a
                    // ColorPickerDialogFragment, or these casts throw ClassCastException.
                    TemplateAddFrameActivity activity = (TemplateAddFrameActivity) callback.target;
                    // The batch entry at the activity's current batchIndex is updated first, then
                    // the activity's frame reference and templateLive. textPosition is therefore
                    // read from activity.frame after it has become this frame.
                    activity.batchManager.getFrameExif(activity.batchIndex).updateByFrame(frame);
                    activity.frame = frame;
                    activity.templateLive.setValue(frame);
                    activity.frameViewModel.textPosition.setValue(activity.frame.getTextPosition());
                    ((ColorPickerDialogFragment) callback.payload).dismiss();
                    Log.d("sss", "frameShowExifDialogFragment OK");
                }

                return;
            }
            default: {
                // This kind discards the edits: no field is copied into the frame.
                ColorPickerDialogFragment dialog = this.dialog;
                dialog.hideKeyboard();
                dialog.dismiss();
            }
        }
    }
}
