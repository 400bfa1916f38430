/*
 * Handles a radio group's selection change for one of two owners, chosen by mode. Mode 0 restyles
 * every button in a camera gallery activity's group and refreshes the gallery. Any other mode
 * updates a live delivery settings fragment's streaming choice, but only while the fragment's view
 * is resumed.
 */
package app.listeners;

import android.graphics.drawable.Drawable;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.lifecycle.Lifecycle;

import app.binding.FragmentLiveDeliverySettingBinding;
import app.camera.StreamingCommand;

import com.zennolor.jp.lumixlab.controller.activity.CameraGalleryActivity;
import com.zennolor.jp.lumixlab.controller.fragment.LiveDeliverySettingFragment;

import androidx.core.content.ContextCompat;

public final class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {
   public final int mode;
   public final Object target;

   public RadioCheckListener(Object target, int mode) {
      this.mode = mode;
      this.target = target;
   }

   public final void onCheckedChanged(RadioGroup group, int checkedId) {
      Object owner = this.target;
      switch(this.mode) {
      case 0:
         CameraGalleryActivity galleryActivity = (CameraGalleryActivity)owner;
         // Each child must be a RadioButton carrying a Boolean under tag 2131363049; the loop
         // fails on any other child.
         for(int index = 0; index < group.getChildCount(); index++) {
            RadioButton button = (RadioButton)group.getChildAt(index);
            boolean highlighted = (Boolean)button.getTag(2131363049);
            if(button.isChecked()) {
               Drawable background = ContextCompat.getDrawable(galleryActivity.context, 2131230914);
               int color = galleryActivity.getColor(2131099849);
               button.setBackground(background);
               button.setTextColor(color);
               // Called once for each checked button inside the loop, after that button is styled.
               galleryActivity.refreshGalleryList(true);
            } else {
               // Unchecked buttons take one of two styles, chosen by the Boolean tag.
               Drawable background = highlighted ? ContextCompat.getDrawable(galleryActivity.context, 2131230915)
                     : ContextCompat.getDrawable(galleryActivity.context, 2131230916);
               int color = galleryActivity.getColor(highlighted ? 2131099719 : 2131099715);
               button.setBackground(background);
               button.setTextColor(color);
            }
         }

         return;
      default:
         LiveDeliverySettingFragment fragment = (LiveDeliverySettingFragment)owner;
         // Changes that arrive while the view is not resumed are ignored entirely, including the
         // streaming mode.
         if(fragment.getViewLifecycleOwner().getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
            fragment.pendingRestore = true;
            LiveDeliverySettingFragment.descriptionStatus.setValue(-1);
            // The RTMP choice is true only when the checked view is the binding's rtmpRadio.
            boolean rtmpChecked = ((FragmentLiveDeliverySettingBinding)fragment.binding).rtmpRadio == group.findViewById(checkedId);
            fragment.rtmpEnabled = rtmpChecked;
            ((FragmentLiveDeliverySettingBinding)fragment.binding).rtmpSettingsView.setEnabled(rtmpChecked);
            // rtmpEnabled is set before these calls and before streamingMode, which is derived
            // from it: STREAMING_ON for RTMP, otherwise USB_STREAMING_ON.
            fragment.populateQualityList();
            fragment.updateSubmitButton();
            fragment.streamingMode = fragment.rtmpEnabled ? StreamingCommand.STREAMING_ON : StreamingCommand.USB_STREAMING_ON;
         }

         return;
      }
   }
}
