/*
 * Prepares per-template editing state for a photo frame. The constructor fills fixed button lists
 * for colors, thickness, position, logo, text alignment, font and the tool menu, then picks an
 * icon resource from the template type. Static factories build fresh FrameEntity objects holding
 * each template's default show flags, text position and base frame id. isDarkColor judges a color
 * by its lightness. applyFrameThickness reads an entity's thickness and updates this helper's
 * borderWidth or borderResId.
 */
package app.analytics;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.bean.Template1ColorInfo;
import com.zennolor.jp.lumixlab.database.entity.FrameEntity;
import com.zennolor.jp.lumixlab.database.entity.TemplateFrameUtil.TemplateType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class FrameTemplateHelper {
    /**
     * Mutable ArrayList copy of colorButtons. Arrays.asList returns a fixed-size list that cannot
     * grow or shrink, so this copy is the one that can be edited.
     */
    public ArrayList colorButtonsCopy;
    public final TemplateType templateType;
    /**
     * Set in the constructor and rewritten by applyFrameThickness. Only TEMPLATE3 changes
     * borderResId there, and only TEMPLATE2 changes borderWidth.
     */
    public int borderResId;
    public int borderWidth;
    public final List colorButtons;
    public final List colorButtonsNoGradient;
    public final List thicknessButtons;
    public final List positionButtons;
    public final List logoButtons;
    public final List textAlignButtons;
    public final List fontButtons;
    public final List menuButtons;
    /**
     * Mutable copy of menuButtons, so entries can be added or removed without touching the
     * fixed-size source list.
     */
    public final ArrayList menuItems;
    public final int templateIconResId;
    /**
     * Static, so one list is shared by every instance. The order here is the order of the aspect
     * choices, starting with the original ratio.
     */
    public static final List aspectButtons = Arrays.asList(new ToolButton[]{ToolButton.BTN_ASPECT_ORIGINAL, ToolButton.BTN_ASPECT_1_1, ToolButton.BTN_ASPECT_9_16, ToolButton.BTN_ASPECT_16_9, ToolButton.BTN_ASPECT_2_3, ToolButton.BTN_ASPECT_3_2, ToolButton.BTN_ASPECT_3_4, ToolButton.BTN_ASPECT_4_3, ToolButton.BTN_ASPECT_4_5, ToolButton.BTN_ASPECT_5_4});

    public FrameTemplateHelper(TemplateType templateType) {
        createTemplate1Frame();
        // Both color arrays hold the same first five styles in the same order.
        // colorButtonsNoGradient is therefore colorButtons without its trailing gradient entry.
        ButtonStyle[] buttonStyleArr = new ButtonStyle[5];
        ButtonStyle buttonStyle6 = ButtonStyle.BTN_COLOR_PICK;
        ButtonStyle buttonStyle = ButtonStyle.BTN_COLOR_CUSTOMIZE;
        ButtonStyle buttonStyle2 = ButtonStyle.BTN_COLOR_WHITE;
        ButtonStyle buttonStyle3 = ButtonStyle.BTN_COLOR_BLACK;
        ButtonStyle buttonStyle4 = ButtonStyle.BTN_COLOR_GRAY;
        ButtonStyle[] buttonStyleArr2 = new ButtonStyle[6];
        buttonStyleArr2[0] = buttonStyle6;
        buttonStyleArr2[1] = buttonStyle;
        buttonStyleArr2[2] = buttonStyle2;
        buttonStyleArr2[3] = buttonStyle3;
        buttonStyleArr2[4] = buttonStyle4;
        buttonStyleArr2[5] = ButtonStyle.BTN_COLOR_GRADIENT;
        this.colorButtons = Arrays.asList(buttonStyleArr2);
        buttonStyleArr[0] = buttonStyle6;
        buttonStyleArr[1] = buttonStyle;
        buttonStyleArr[2] = buttonStyle2;
        buttonStyleArr[3] = buttonStyle3;
        buttonStyleArr[4] = buttonStyle4;
        this.colorButtonsNoGradient = Arrays.asList(buttonStyleArr);
        this.borderWidth = 12;
        this.borderResId = 2131165330;
        ButtonStyle[] buttonStyleArr3 = new ButtonStyle[5];
        // Bottom and top come first in the thickness list, followed by thin, medium and thick. The
        // same two bottom and top styles are reused on their own for positionButtons.
        ButtonStyle buttonStyle7 = ButtonStyle.BTN_BOTTOM;
        ButtonStyle buttonStyle8 = ButtonStyle.BTN_TOP;
        ButtonStyle buttonStyle9 = ButtonStyle.BTN_THIN;
        ButtonStyle buttonStyle10 = ButtonStyle.BTN_MEDIUM;
        ButtonStyle buttonStyle11 = ButtonStyle.BTN_THICK;
        buttonStyleArr3[0] = buttonStyle7;
        buttonStyleArr3[1] = buttonStyle8;
        buttonStyleArr3[2] = buttonStyle9;
        buttonStyleArr3[3] = buttonStyle10;
        buttonStyleArr3[4] = buttonStyle11;
        this.thicknessButtons = Arrays.asList(buttonStyleArr3);
        this.positionButtons = Arrays.asList(new ButtonStyle[]{buttonStyle7, buttonStyle8});
        this.logoButtons = Arrays.asList(new ButtonStyle[]{ButtonStyle.BTN_LOGO_BLACK, ButtonStyle.BTN_LOGO_WHITE, ButtonStyle.BTN_NO_LOGO});
        this.textAlignButtons = Arrays.asList(new ButtonStyle[]{ButtonStyle.BTN_TEXT_LEFT, ButtonStyle.BTN_TEXT_MIDDLE, ButtonStyle.BTN_TEXT_RIGHT});
        this.fontButtons = Arrays.asList(new ButtonStyle[]{ButtonStyle.BTN_FONT_NOTO_SANS, ButtonStyle.BTN_FONT_NOTO_SERIF});
        this.menuButtons = Arrays.asList(new ToolButton[]{ToolButton.BTN_ASPECT_RATIO, ToolButton.BTN_FRAME_COLOR, ToolButton.BTN_FRAME_POSITION, ToolButton.BTN_LOGO, ToolButton.BTN_EXIF_EDIT, ToolButton.BTN_TEXT_ALIGN, ToolButton.BTN_TEXT_COLOR, ToolButton.BTN_FONT});
        this.templateType = templateType;
        // Both copies are taken from the fixed lists assigned above, so later edits to them leave
        // colorButtons and menuButtons as built.
        this.colorButtonsCopy = new ArrayList(this.colorButtons);
        this.menuItems = new ArrayList(this.menuButtons);
        // TEMPLATE1 and TEMPLATE2 each get their own icon id. TEMPLATE3 and any other type fall to
        // default, which leaves templateIconResId at 0.
        switch (templateType) {
            case TEMPLATE1:
                this.templateIconResId = 2131165791;
                createTemplate1Frame();
                break;
            case TEMPLATE2:
                this.templateIconResId = 2131165785;
                createTemplate2Frame();
                break;
            default:
                this.templateIconResId = 0;
                createTemplate3Frame();
                break;
        }
    }

    /**
     * Returns a new entity on each call with template type 0, the listed show flags set to 0, text
     * position 2, logo status -1 and base frame id -101. The text before the camera is read from a
     * string resource, so the application context must be available when this runs.
     */
    public static FrameEntity createTemplate1Frame() {
        FrameEntity frameEntity = new FrameEntity();
        frameEntity.setTemplateType(0);
        frameEntity.setAspectRatio(0);
        frameEntity.setTitleShowStatus(0);
        frameEntity.setPhotographerShowStatus(0);
        frameEntity.setLocationShowStatus(0);
        frameEntity.setShootingDayShowStatus(0);
        frameEntity.setTimeShowStatus(0);
        frameEntity.setTextPosition(2);
        frameEntity.setLogoShowStatus(-1);
        frameEntity.setBaseFrameId(-101);
        frameEntity.setTextBeforeCamera(LlcApplication.getContext().getString(2132017996));
        return frameEntity;
    }

    /**
     * Same pattern for template type 1: text position 0, thickness 0, base id -102, and a "/"
     * placed before the lens text.
     */
    public static FrameEntity createTemplate2Frame() {
        FrameEntity frameEntity = new FrameEntity();
        frameEntity.setTemplateType(1);
        frameEntity.setAspectRatio(0);
        frameEntity.setTitleShowStatus(0);
        frameEntity.setPhotographerShowStatus(0);
        frameEntity.setLocationShowStatus(0);
        frameEntity.setShootingDayShowStatus(0);
        frameEntity.setTimeShowStatus(0);
        frameEntity.setTextPosition(0);
        frameEntity.setFrameThickness(0);
        frameEntity.setLogoShowStatus(-1);
        frameEntity.setBaseFrameId(-102);
        frameEntity.setTextBeforeLens("/");
        return frameEntity;
    }

    /**
     * Template type 2 also zeroes the camera, lens, focal length, F, SS, ISO, photo style and both
     * LUT flags alongside the text flags. It sets text position 1, thickness 0 and base id -103.
     */
    public static FrameEntity createTemplate3Frame() {
        FrameEntity frameEntity = new FrameEntity();
        frameEntity.setTemplateType(2);
        frameEntity.setAspectRatio(0);
        frameEntity.setCameraShowStatus(0);
        frameEntity.setLensShowStatus(0);
        frameEntity.setFocalLengthStatus(0);
        frameEntity.setFShowStatus(0);
        frameEntity.setSsShowStatus(0);
        frameEntity.setIsoShowStatus(0);
        frameEntity.setPhotoStyleShowStatus(0);
        frameEntity.setLut1ShowStatus(0);
        frameEntity.setLut2ShowStatus(0);
        frameEntity.setTitleShowStatus(0);
        frameEntity.setPhotographerShowStatus(0);
        frameEntity.setLocationShowStatus(0);
        frameEntity.setShootingDayShowStatus(0);
        frameEntity.setTimeShowStatus(0);
        frameEntity.setTextPosition(1);
        frameEntity.setFrameThickness(0);
        frameEntity.setLogoShowStatus(-1);
        frameEntity.setBaseFrameId(-103);
        return frameEntity;
    }

    /**
     * Clamps each channel to 0..255, takes lightness as (max + min) / 510 and calls the color dark
     * below 0.5. A gray of 127 gives 254/510 ≈ 0.498, which is dark, while 128 gives 256/510 ≈
     * 0.502, which is not. Red 200 with green and blue at 50 gives 250/510 ≈ 0.49, which is dark.
     */
    public static boolean isDarkColor(Template1ColorInfo template1ColorInfo) {
        int max = Math.max(0, Math.min(255, template1ColorInfo.getmR()));
        int max2 = Math.max(0, Math.min(255, template1ColorInfo.getmG()));
        int max3 = Math.max(0, Math.min(255, template1ColorInfo.getmB()));
        int max4 = Math.max(max, Math.max(max2, max3));
        return ((float) (max4 + Math.min(Math.min(max, max2), max3))) / 510.0f < 0.5f;
    }

    public final void applyFrameThickness(FrameEntity frameEntity) {
        // Resetting both fields first means the result for an earlier entity never carries over.
        // TEMPLATE1 and any unlisted type keep these defaults.
        this.borderWidth = 12;
        this.borderResId = 2131165330;
        TemplateType templateType = this.templateType;
        TemplateType templateType2 = TemplateType.TEMPLATE1;
        if (templateType != templateType2) {
            if (templateType == TemplateType.TEMPLATE2) {
                // TEMPLATE2 maps thickness 0, 1 and 2 to widths 12, 24 and 36. Any other value
                // leaves the reset width of 12.
                int frameThickness = frameEntity.getFrameThickness();
                if (frameThickness != 0) {
                    if (frameThickness != 1) {
                        if (frameThickness == 2) {
                            this.borderWidth = 36;
                            return;
                        }
                        return;
                    }
                    this.borderWidth = 24;
                    return;
                }
                this.borderWidth = 12;
            } else if (templateType == TemplateType.TEMPLATE3) {
                // TEMPLATE3 changes only borderResId: thickness 1 and 2 each pick their own id,
                // while 0 or any other value keeps the default id.
                int frameThickness = frameEntity.getFrameThickness();
                if (frameThickness != 0) {
                    if (frameThickness != 1) {
                        if (frameThickness == 2) {
                            this.borderResId = 2131165667;
                            return;
                        }
                        return;
                    }
                    this.borderResId = 2131165444;
                    return;
                }
                this.borderResId = 2131165330;
            }
        }
    }
}
