/*
 * Receives an HSL colour index and a three-element Float array of hue, saturation and luminance.
 * Mode 0 forwards them to the editing activity's filter applier as parameter 5; any other mode
 * stores them in the activity's editInfo under the matching colour.
 */
package app.listeners;

import com.zennolor.jp.lumixlab.controller.activity.EditingActivity;

import java.util.function.BiConsumer;

public final class HslValueConsumer implements BiConsumer {
    public final int mode;
    /**
     * The editing activity whose filterApplier or editInfo receives the values.
     */
    public final EditingActivity activity;

    public HslValueConsumer(EditingActivity edit, int p1) {
        this.mode = p1;
        this.activity = edit;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        EditingActivity edit = this.activity;
        switch (this.mode) {
            case 0:
                // The colour index is passed unchanged with array elements 0, 1 and 2; an array
                // shorter than three throws ArrayIndexOutOfBoundsException.
                edit.filterApplier.updateFilterParameter(5, (Integer) obj, ((Float[]) obj2)[0], ((Float[]) obj2)[1], ((Float[]) obj2)[2]);
                return;
            default:
                Integer color = (Integer) obj;
                Float[] hsl = (Float[]) obj2;
                int i = EditingActivity.EDIT_REQUEST_CODE;
                edit.getClass();
                // Unboxes the index, so a null colour throws NullPointerException. Indexes 1 to 8
                // select red, orange, yellow, green, deep sky blue, blue, purple and orchid, in
                // that order.
                switch (color) {
                    case 1:
                        // Each colour case writes element 0 as hue, 1 as saturation and 2 as
                        // luminance.
                        edit.editInfo.setEditHslRedHue(hsl[0]);
                        edit.editInfo.setEditHslRedSaturation(hsl[1]);
                        edit.editInfo.setEditHslRedLuminance(hsl[2]);
                        return;
                    case 2:
                        edit.editInfo.setEditHslOrangeHue(hsl[0]);
                        edit.editInfo.setEditHslOrangeSaturation(hsl[1]);
                        edit.editInfo.setEditHslOrangeLuminance(hsl[2]);
                        return;
                    case 3:
                        edit.editInfo.setEditHslYellowHue(hsl[0]);
                        edit.editInfo.setEditHslYellowSaturation(hsl[1]);
                        edit.editInfo.setEditHslYellowLuminance(hsl[2]);
                        return;
                    case 4:
                        edit.editInfo.setEditHslGreenHue(hsl[0]);
                        edit.editInfo.setEditHslGreenSaturation(hsl[1]);
                        edit.editInfo.setEditHslGreenLuminance(hsl[2]);
                        return;
                    case 5:
                        edit.editInfo.setEditHslDeepSkyBlueHue(hsl[0]);
                        edit.editInfo.setEditHslDeepSkyBlueSaturation(hsl[1]);
                        edit.editInfo.setEditHslDeepSkyBlueLuminance(hsl[2]);
                        return;
                    case 6:
                        edit.editInfo.setEditHslBlueHue(hsl[0]);
                        edit.editInfo.setEditHslBlueSaturation(hsl[1]);
                        edit.editInfo.setEditHslBlueLuminance(hsl[2]);
                        return;
                    case 7:
                        edit.editInfo.setEditHslPurpleHue(hsl[0]);
                        edit.editInfo.setEditHslPurpleSaturation(hsl[1]);
                        edit.editInfo.setEditHslPurpleLuminance(hsl[2]);
                        return;
                    case 8:
                        edit.editInfo.setEditHslOrchidHue(hsl[0]);
                        edit.editInfo.setEditHslOrchidSaturation(hsl[1]);
                        edit.editInfo.setEditHslOrchidLuminance(hsl[2]);
                        return;
                    // Indexes outside 1 to 8 change nothing.
                    default:
                        return;
                }
        }
    }
}
