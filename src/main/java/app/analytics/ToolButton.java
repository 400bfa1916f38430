/*
 * Lists the frame-editing tool buttons and the aspect-ratio choices. Each constant carries three
 * int resource IDs: label, icon and selected icon. Declaration order fixes ordinal and values()
 * order, so reordering changes both.
 */
package app.analytics;

public enum ToolButton {
    BTN_FRAME_CHANGE(2132017992, 2131231216, 2131231218),
    BTN_ASPECT_RATIO(2132017987, 2131231205, 2131231213),
    BTN_FRAME_COLOR(2132017993, 2131231219, 2131231231),
    BTN_FRAME_POSITION(2132017986, 2131231252, 2131231253),
    BTN_EXIF_EDIT(2132017997, 2131231236, 2131231237),
    BTN_LOGO(2132017994, 2131231244, 2131231247),
    BTN_TEXT_COLOR(2132017998, 2131231264, 2131231265),
    BTN_FONT(2132017990, 2131231238, 2131231239),
    BTN_TEXT_ALIGN(2132017984, 2131231258, 2131231259),
    /**
     * Constants from here down are aspect-ratio options named by their ratio, for example
     * BTN_ASPECT_16_9. BTN_ASPECT_ORIGINAL has no fixed ratio.
     */
    BTN_ASPECT_ORIGINAL(2132017435, 2131231065, 2131231066),
    BTN_ASPECT_1_1(2132017425, 2131231045, 2131231046),
    BTN_ASPECT_9_16(2132017434, 2131231063, 2131231064),
    BTN_ASPECT_16_9(2132017424, 2131231043, 2131231044),
    BTN_ASPECT_2_3(2132017426, 2131231047, 2131231048),
    BTN_ASPECT_3_2(2132017427, 2131231049, 2131231050),
    BTN_ASPECT_3_4(2132017428, 2131231051, 2131231052),
    BTN_ASPECT_4_3(2132017429, 2131231053, 2131231054),
    BTN_ASPECT_4_5(2132017430, 2131231055, 2131231056),
    BTN_ASPECT_5_4(2132017431, 2131231057, 2131231058),
    BTN_ASPECT_6_7(2132017432, 2131231059, 2131231060),
    BTN_ASPECT_7_6(2132017433, 2131231061, 2131231062),
    ;

    /**
     * Each int is stored as given and never looked up here. Callers resolve it against the app's
     * resources.
     */
    public final int labelRes;
    public final int iconRes;
    public final int selectedIconRes;

    ToolButton(int labelRes, int iconRes, int selectedIconRes) {
        this.labelRes = labelRes;
        this.iconRes = iconRes;
        this.selectedIconRes = selectedIconRes;
    }
}
