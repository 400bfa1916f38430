/*
 * Inflates the EXIF dialog layout and resolves each of its fields once, failing during
 * construction if any is absent. Each text field and switch is stored under two names, a
 * descriptive one and a positional one, both holding the same view object, so code can reach a
 * detail by meaning or by position. Positions pair up: inputN and buttonN refer to the same detail
 * for N from 1 to 14, while input15 and input16, the text shown before camera and lens, have no
 * switch. Every lookup goes through find, so the layout and these IDs must stay in step.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zennolor.jp.lumixlab.R;

/**
 * The EXIF text dialog of the frame screen: one text field for each detail the frame can show
 * (also reachable by position as input1..input16) and one switch for each detail that can be
 * hidden (button1..button14), plus the OK button.
 */
public final class FrameExifBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final View actionButton;
    public final EditText cameraEdit;
    public final EditText lensEdit;
    public final EditText focalLengthEdit;
    public final EditText fEdit;
    public final EditText ssEdit;
    public final EditText isoEdit;
    public final EditText photoStyleEdit;
    public final EditText lut1Edit;
    public final EditText lut2Edit;
    public final EditText titleEdit;
    public final EditText photographerEdit;
    public final EditText locationEdit;
    public final EditText shootingDayEdit;
    public final EditText timeEdit;
    public final EditText textBeforeCameraEdit;
    public final EditText textBeforeLensEdit;
    public final SwitchCompat cameraSwitch;
    public final SwitchCompat lensSwitch;
    public final SwitchCompat focalLengthSwitch;
    public final SwitchCompat fSwitch;
    public final SwitchCompat ssSwitch;
    public final SwitchCompat isoSwitch;
    public final SwitchCompat photoStyleSwitch;
    public final SwitchCompat lut1Switch;
    public final SwitchCompat lut2Switch;
    public final SwitchCompat titleSwitch;
    public final SwitchCompat photographerSwitch;
    public final SwitchCompat locationSwitch;
    public final SwitchCompat shootingDaySwitch;
    public final SwitchCompat timeSwitch;
    public final EditText input1;
    public final EditText input2;
    public final EditText input3;
    public final EditText input4;
    public final EditText input5;
    public final EditText input6;
    public final EditText input7;
    public final EditText input8;
    public final EditText input9;
    public final EditText input10;
    public final EditText input11;
    public final EditText input12;
    public final EditText input13;
    public final EditText input14;
    public final EditText input15;
    public final EditText input16;
    public final SwitchCompat button1;
    public final SwitchCompat button2;
    public final SwitchCompat button3;
    public final SwitchCompat button4;
    public final SwitchCompat button5;
    public final SwitchCompat button6;
    public final SwitchCompat button7;
    public final SwitchCompat button8;
    public final SwitchCompat button9;
    public final SwitchCompat button10;
    public final SwitchCompat button11;
    public final SwitchCompat button12;
    public final SwitchCompat button13;
    public final SwitchCompat button14;

    private FrameExifBinding(ConstraintLayout root) {
        this.root = root;
        // The OK button is the only view kept under one name; it is checked like all the others.
        this.actionButton = find(root, R.id.frame_exif_action_button);
        // In the chained assignment find runs once and its result goes to input1 and then to
        // cameraEdit, so both names share one EditText. Each line fixes a position: for example
        // lensEdit is input2 and timeEdit is input14.
        this.cameraEdit = this.input1 = find(root, R.id.frame_exif_camera_edit);
        this.lensEdit = this.input2 = find(root, R.id.frame_exif_lens_edit);
        this.focalLengthEdit = this.input3 = find(root, R.id.frame_exif_focal_length_edit);
        this.fEdit = this.input4 = find(root, R.id.frame_exif_f_edit);
        this.ssEdit = this.input5 = find(root, R.id.frame_exif_ss_edit);
        this.isoEdit = this.input6 = find(root, R.id.frame_exif_iso_edit);
        this.photoStyleEdit = this.input7 = find(root, R.id.frame_exif_photo_style_edit);
        this.lut1Edit = this.input8 = find(root, R.id.frame_exif_lut1_edit);
        this.lut2Edit = this.input9 = find(root, R.id.frame_exif_lut2_edit);
        this.titleEdit = this.input10 = find(root, R.id.frame_exif_title_edit);
        this.photographerEdit = this.input11 = find(root, R.id.frame_exif_photographer_edit);
        this.locationEdit = this.input12 = find(root, R.id.frame_exif_location_edit);
        this.shootingDayEdit = this.input13 = find(root, R.id.frame_exif_shooting_day_edit);
        this.timeEdit = this.input14 = find(root, R.id.frame_exif_time_edit);
        // Positions 15 and 16 follow the fourteen paired details, so the edit and switch numbering
        // agree only up to 14.
        this.textBeforeCameraEdit = this.input15 = find(root, R.id.frame_exif_text_before_camera_edit);
        this.textBeforeLensEdit = this.input16 = find(root, R.id.frame_exif_text_before_lens_edit);
        // Switch positions restart at 1 and mirror the edits: button1 goes with input1 (camera)
        // and button14 with input14 (time).
        this.cameraSwitch = this.button1 = find(root, R.id.frame_exif_camera_switch);
        this.lensSwitch = this.button2 = find(root, R.id.frame_exif_lens_switch);
        this.focalLengthSwitch = this.button3 = find(root, R.id.frame_exif_focal_length_switch);
        this.fSwitch = this.button4 = find(root, R.id.frame_exif_f_switch);
        this.ssSwitch = this.button5 = find(root, R.id.frame_exif_ss_switch);
        this.isoSwitch = this.button6 = find(root, R.id.frame_exif_iso_switch);
        this.photoStyleSwitch = this.button7 = find(root, R.id.frame_exif_photo_style_switch);
        this.lut1Switch = this.button8 = find(root, R.id.frame_exif_lut1_switch);
        this.lut2Switch = this.button9 = find(root, R.id.frame_exif_lut2_switch);
        this.titleSwitch = this.button10 = find(root, R.id.frame_exif_title_switch);
        this.photographerSwitch = this.button11 = find(root, R.id.frame_exif_photographer_switch);
        this.locationSwitch = this.button12 = find(root, R.id.frame_exif_location_switch);
        this.shootingDaySwitch = this.button13 = find(root, R.id.frame_exif_shooting_day_switch);
        this.timeSwitch = this.button14 = find(root, R.id.frame_exif_time_switch);
    }

    /**
     * The view type is inferred from the field the result is assigned to; a view of the wrong type
     * shows up as a ClassCastException at that assignment in the constructor, not inside this
     * method.
     */
    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            // Construction stops at the first absent view and names its ID, so a binding never
            // holds a null field; getResourceName turns the numeric ID into its package:type/name
            // form.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FrameExifBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The cast requires the layout's root to be a ConstraintLayout; the view is inflated for
        // parent but not attached to it.
        return new FrameExifBinding((ConstraintLayout) inflater.inflate(R.layout.frame_exif, parent, false));
    }
}
