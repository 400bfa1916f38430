/*
 * Seek bar listener on the editing screen that turns slider progress into the LUT filter intensity
 * and applies it to the current edit.
 */
package app.listeners;

import android.widget.SeekBar;

import app.binding.VideoCutBinding;

import com.zennolor.jp.lumixlab.controller.activity.EditingActivity;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
   public final EditingActivity activity;

   public SeekBarListener(EditingActivity activity) {
      this.activity = activity;
   }

   public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
      EditingActivity editingActivity = this.activity;
      // Changes are ignored until the binding is ready; fromUser is not checked, so programmatic
      // changes apply too.
      if(editingActivity.isBindingReady()) {
         // Progress is a percentage: 75 gives 0.75F, which is stored on the activity and passed to
         // the filter.
         float intensity = editingActivity.lutIntensity = (float)progress * 0.01F;
         ((VideoCutBinding)editingActivity.binding).titleText.setText(String.valueOf(progress));
         editingActivity.filterApplier.updateLutIntensity(intensity, null, editingActivity.editInfo);
         editingActivity.refreshEditView(false);
      }
   }

   public final void onStartTrackingTouch(SeekBar seekBar) {
   }

   public final void onStopTrackingTouch(SeekBar seekBar) {
   }
}
