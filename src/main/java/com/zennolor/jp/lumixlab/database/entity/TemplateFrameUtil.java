/*
 * Turns stored integer indices into frame-template settings: the template kind, bar position,
 * border thickness, aspect choice and its numeric ratio, and a Typeface for the font choice. Each
 * static lookup switches on the index and sends any index it does not list to a fallback value
 * instead of failing. Template1TextFont.fromDescription, by contrast, throws for an unknown code.
 * getAspectRatio builds on getAspect, so both share one index-to-aspect mapping.
 */
package com.zennolor.jp.lumixlab.database.entity;

import android.graphics.Typeface;

public class TemplateFrameUtil {

    public enum TemplateType {
        TEMPLATE1,
        TEMPLATE2,
        TEMPLATE3,
        TEMPLATE4,
    }

    public enum TemplateFont {
        FONT_NOTO_SANS,
        FONT_NOTO_SERIF
    }

    public enum Template1BarPosition {
        BOTTOM,
        TOP,
        LEFT,
        RIGHT,
        NONE,
    }

    public enum Template1FrameTextFlag {
        CAMERA,
        LENS,
        FOCAL_LENGTH,
        F_VALUE,
        SHUTTER_SPEED,
        ISO,
        TIME,
        TITLE
    }

    public enum Template1ColorSetType {
        TEXT,
        FRAME
    }

    /**
     * Each constant carries an int code in description, and fromDescription maps a code back to
     * its constant.
     */
    public enum Template1TextFont {
        DEFAULT(0),
        BOLD(1),
        ITALIC(2);

        private final int description;

        Template1TextFont(int desc) {
            description = desc;
        }

        public int getDescription() {
            return description;
        }

        /**
         * Scans the constants linearly. For example, 1 returns BOLD, while 3 or -1 throws
         * IllegalArgumentException with the code in its message.
         */
        public static Template1TextFont fromDescription(int desc) {
            for (Template1TextFont font : values()) {
                if (font.getDescription() == desc) {
                    return font;
                }
            }
            throw new IllegalArgumentException("IllegalArgumentException:"+desc);
        }
    }

    public enum TemplateThickness {
        THICKNESS_THIN,
        THICKNESS_MEDIUM,
        THICKNESS_THICK
    }

    public enum ImageAspect {
        PORTRAIT,
        LANDSCAPE,
        SQUARE,
    }

    public enum TemplateAspect {
        ASPECT_ORIGINAL,
        ASPECT_1_1,
        ASPECT_9_16,
        ASPECT_16_9,
        ASPECT_2_3,
        ASPECT_3_2,
        ASPECT_3_4,
        ASPECT_4_3,
        ASPECT_4_5,
        ASPECT_5_4,
        ASPECT_6_7,
        ASPECT_7_6
    }

    /**
     * Only 0 gives the sans-serif family. 1, any larger value and any negative value all give
     * serif, both with normal style.
     */
    public static Typeface getTemplateFont(int templateFont) {
        Typeface typeface;
        switch (templateFont) {
            case 0:
                typeface = Typeface.create("sans-serif", Typeface.NORMAL);
                break;
            default:
                typeface = Typeface.create("serif", Typeface.NORMAL);
                break;
        }

        return typeface;
    }

    /**
     * Indices 0 to 2 give TEMPLATE1 to TEMPLATE3; 3 and every other value, negatives included,
     * fall through to TEMPLATE4.
     */
    public static TemplateType getTemplateType(int index) {
        TemplateType type;

        switch (index) {
            case 0:
                type = TemplateType.TEMPLATE1;
                break;
            case 1:
                type = TemplateType.TEMPLATE2;
                break;
            case 2:
                type = TemplateType.TEMPLATE3;
                break;
            default:
                type = TemplateType.TEMPLATE4;
                break;
        }

        return type;
    }

    /**
     * Only BOTTOM and TOP are reachable here. 0 gives BOTTOM and every other index gives TOP, so
     * LEFT, RIGHT and NONE never come from this method.
     */
    public static Template1BarPosition getFramePosition(int index) {
        Template1BarPosition position;
        switch (index) {
            case 0:
                position = Template1BarPosition.BOTTOM;
                break;
            case 1:
            default:
                position = Template1BarPosition.TOP;
                break;
        }
        return position;
    }

    /**
     * 0 is thin, 1 is medium, and any other value, such as 2 or -1, is thick.
     */
    public static TemplateThickness getTemplateThickness(int index){
        TemplateThickness thickness;
        switch (index){
            case 0:
                thickness = TemplateThickness.THICKNESS_THIN;
                break;
            case 1:
                thickness = TemplateThickness.THICKNESS_MEDIUM;
                break;
            default:
                thickness = TemplateThickness.THICKNESS_THICK;
                break;
        }
        return thickness;
    }

    /**
     * Indices follow the TemplateAspect declaration order from 0 to 10. Anything else, for example
     * 11 or -1, becomes ASPECT_7_6 rather than an error.
     */
    public static TemplateAspect getAspect(int index) {
        TemplateAspect aspect;
        switch (index) {
            case 0:
                aspect = TemplateAspect.ASPECT_ORIGINAL;
                break;
            case 1:
                aspect = TemplateAspect.ASPECT_1_1;
                break;
            case 2:
                aspect = TemplateAspect.ASPECT_9_16;
                break;
            case 3:
                aspect = TemplateAspect.ASPECT_16_9;
                break;
            case 4:
                aspect = TemplateAspect.ASPECT_2_3;
                break;
            case 5:
                aspect = TemplateAspect.ASPECT_3_2;
                break;
            case 6:
                aspect = TemplateAspect.ASPECT_3_4;
                break;
            case 7:
                aspect = TemplateAspect.ASPECT_4_3;
                break;
            case 8:
                aspect = TemplateAspect.ASPECT_4_5;
                break;
            case 9:
                aspect = TemplateAspect.ASPECT_5_4;
                break;
            case 10:
                aspect = TemplateAspect.ASPECT_6_7;
                break;
            default:
                aspect = TemplateAspect.ASPECT_7_6;
                break;
        }
        return aspect;
    }

    /**
     * The ratio is the aspect's first number divided by its second. For example, index 2 gives
     * ASPECT_9_16 and 9/16 = 0.5625, and index 5 gives ASPECT_3_2 and 1.5.
     */
    public static float getAspectRatio(int index) {
        float ratio;

        // Going through getAspect means an out-of-range index such as 42 yields ASPECT_7_6 and
        // about 1.1667, never 0.
        TemplateAspect aspect = getAspect(index);

        switch (aspect) {
            case ASPECT_1_1:
                ratio = 1;
                break;
            case ASPECT_9_16:
                ratio = 9f / 16f;
                break;
            case ASPECT_16_9:
                ratio = 16f / 9f;
                break;
            case ASPECT_2_3:
                ratio = 2f / 3f;
                break;
            case ASPECT_3_2:
                ratio = 3f / 2f;
                break;
            case ASPECT_3_4:
                ratio = 3f / 4f;
                break;
            case ASPECT_4_3:
                ratio = 4f / 3f;
                break;
            case ASPECT_4_5:
                ratio = 4f / 5f;
                break;
            case ASPECT_5_4:
                ratio = 5f / 4f;
                break;
            case ASPECT_6_7:
                ratio = 6f / 7f;
                break;
            case ASPECT_7_6:
                ratio = 7f / 6f;
                break;
            // ASPECT_ORIGINAL returns 0 instead of a ratio, so callers must test for 0 before
            // dividing by the result or using it as a fixed shape.
            case ASPECT_ORIGINAL:
            default:
                ratio = 0;
                break;
        }

        return ratio;
    }

}
