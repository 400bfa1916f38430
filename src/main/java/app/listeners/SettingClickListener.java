/*
 * One listener class serves many settings buttons, with the action code choosing what a click
 * does. Codes 0, 1, 2 and the default open the activity's confirm dialog with different texts and
 * a trailing id. Codes 3 and 5 show info dialogs, each created lazily and shown at most once at a
 * time. Code 4 closes the screen and returns the LUT flag. Codes 6 and 7 open the save-format
 * screens through the activity's launcher.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.solvirix.ui.InfoDialogFragment;
import app.solvirix.ui.InfoOnlyDialog;

import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.controller.activity.RawHeifImageSaveFormatActivity;
import com.zennolor.jp.lumixlab.controller.activity.RawJpegImageSaveFormatActivity;
import com.zennolor.jp.lumixlab.controller.activity.SettingActivity;

public final class SettingClickListener implements View.OnClickListener {
    public final int action;
    public final SettingActivity activity;

    public SettingClickListener(SettingActivity settingActivity, int i) {
        this.action = i;
        this.activity = settingActivity;
    }

    @Override
    public final void onClick(View view) {
        SettingActivity settingActivity = this.activity;
        switch (this.action) {
            case 0:
                int i = SettingActivity.DEFAULT_FLAG;
                // The last argument tells the dialogs apart: 1 here, 2 for guest data, 3 for RAW
                // import and 0 for deleting all LUTs.
                settingActivity.showConfirmDialog(settingActivity.getString(R.string.account_info_delete_dialog_title), settingActivity.getString(R.string.account_info_delete_dialog_text), settingActivity.getString(R.string.delete_dialog_cancel_text), 1);
                return;
            case 1:
                int i2 = SettingActivity.DEFAULT_FLAG;
                settingActivity.showConfirmDialog(settingActivity.getString(R.string.remove_guest_data_title), settingActivity.getString(R.string.guest_delete_message), settingActivity.getString(R.string.delete_dialog_cancel_text), 2);
                return;
            case 2:
                int i3 = SettingActivity.DEFAULT_FLAG;
                settingActivity.showConfirmDialog(settingActivity.getString(R.string.raw_import_dialog_title1), settingActivity.getString(R.string.raw_import_dialog_message), settingActivity.getString(R.string.delete_dialog_cancel_text), 3);
                return;
            case 3:
                Fragment fragment = settingActivity.infoOnlyDialog;
                // If the dialog is already added the click is ignored, so repeated taps cannot
                // stack copies; otherwise the existing instance is reused or a new one created.
                if (fragment == null) {
                    settingActivity.infoOnlyDialog = new InfoOnlyDialog();
                } else if (fragment.isAdded()) {
                    return;
                }
                settingActivity.infoOnlyDialog.showNow(settingActivity.getSupportFragmentManager(), settingActivity.getString(R.string.transfer_ttl_info_dialog_tag));
                return;
            case 4:
                int i4 = SettingActivity.DEFAULT_FLAG;
                settingActivity.getClass();
                Intent intent = new Intent();
                intent.putExtra("INTENT_KEY_LUT_LIBRARY_INITIALIZED", settingActivity.lutLibraryInitialized);
                // Result 202 carries the LUT flag under its extra key. overridePendingTransition
                // comes right after finish, with no enter animation and a slide-to-bottom exit.
                settingActivity.setResult(202, intent);
                settingActivity.finish();
                settingActivity.overridePendingTransition(0, R.anim.slide_bottom_out);
                return;
            case 5:
                Fragment fragment2 = settingActivity.infoDialog;
                if (fragment2 == null) {
                    settingActivity.infoDialog = new InfoDialogFragment();
                } else if (fragment2.isAdded()) {
                    return;
                }
                settingActivity.infoDialog.showNow(settingActivity.getSupportFragmentManager(), settingActivity.getString(R.string.raw_jpeg_key_info_dialog_tag));
                return;
            case 6:
                int i5 = SettingActivity.DEFAULT_FLAG;
                settingActivity.getClass();
                Intent intent2 = new Intent(settingActivity.context, RawJpegImageSaveFormatActivity.class);
                // Codes 6 and 7 send the same extra set to false; only the target activity class
                // differs.
                intent2.putExtra("INTENT_KEY_FROM_IMAGE_TRANSFER_SETTINGS", false);
                settingActivity.settingLauncher.launch(intent2, null);
                return;
            case 7:
                int i6 = SettingActivity.DEFAULT_FLAG;
                settingActivity.getClass();
                Intent intent3 = new Intent(settingActivity.context, RawHeifImageSaveFormatActivity.class);
                intent3.putExtra("INTENT_KEY_FROM_IMAGE_TRANSFER_SETTINGS", false);
                settingActivity.settingLauncher.launch(intent3, null);
                return;
            default:
                int i7 = SettingActivity.DEFAULT_FLAG;
                // Any code not matched above, including codes beyond 7, ends here with the LUT
                // delete-all dialog, which uses a different cancel text from the others.
                settingActivity.showConfirmDialog(settingActivity.getString(R.string.lut_lib_delete_all_dialog_title), settingActivity.getString(R.string.lut_lib_delete_all_dialog_message), settingActivity.getString(R.string.cancel_switch_fcb_not), 0);
                return;
        }
    }
}
