/*
 * Maps each frame, color, logo, text-alignment and font button to a pair of drawable resources,
 * one for its normal look and one for its selected look. Each constant is fixed at compile time,
 * and the two IDs are exposed as public final fields for view code to read when a button's state
 * changes.
 */
package app.analytics;

import com.zennolor.jp.lumixlab.R;

/**
 * ボタンスタイル.
 */
public enum ButtonStyle {

    /** カラーピッカー. */                 BTN_COLOR_PICK(R.drawable.icon_btn_color_pick, R.drawable.icon_btn_color_pick_selected),
    /** カラーカスタマイズ. */              BTN_COLOR_CUSTOMIZE(R.drawable.icon_btn_color_custom, R.drawable.icon_btn_color_custom_selected),
    /** 白 . */                           BTN_COLOR_WHITE(R.drawable.icon_btn_color_white, R.drawable.icon_btn_color_white_selected),
    /** 黒 . */                           BTN_COLOR_BLACK(R.drawable.icon_btn_color_black, R.drawable.icon_btn_color_black_selected),
    /** グレー . */                       BTN_COLOR_GRAY(R.drawable.icon_btn_color_grey, R.drawable.icon_btn_color_grey_selected),
    /** グラデーション. */                 BTN_COLOR_GRADIENT(R.drawable.icon_btn_color_gradation, R.drawable.icon_btn_color_gradation_selected),
    /** 位置指定:下. */                   BTN_BOTTOM(R.drawable.icon_btn_position_left, R.drawable.icon_btn_position_left_selected),
    /** 位置指定:上. */                   BTN_TOP(R.drawable.icon_btn_position_top, R.drawable.icon_btn_position_top_selected),
    /** 枠:細. */                        BTN_THIN(R.drawable.icon_btn_frame_thin, R.drawable.icon_btn_frame_thin_selected),
    /** 枠:中. */                        BTN_MEDIUM(R.drawable.icon_btn_frame_medium, R.drawable.icon_btn_frame_medium_selected),
    /** 枠:太. */                        BTN_THICK(R.drawable.icon_btn_frame_thick, R.drawable.icon_btn_frame_thick_selected),
    /** ロゴマーク:白. */                 BTN_LOGO_WHITE(R.drawable.icon_btn_logo_white, R.drawable.icon_btn_logo_white_selected),
    /** ロゴマーク:黒. */                 BTN_LOGO_BLACK(R.drawable.icon_btn_logo_black, R.drawable.icon_btn_logo_black_selected),
    /** ロゴマーク:なし. */               BTN_NO_LOGO(R.drawable.icon_btn_logo_none, R.drawable.icon_btn_logo_none_selected),
    /** テキスト揃え:左. */               BTN_TEXT_LEFT(R.drawable.icon_btn_text_left, R.drawable.icon_btn_text_left_selected),
    /** テキスト揃え:中央. */             BTN_TEXT_MIDDLE(R.drawable.icon_btn_text_middle, R.drawable.icon_btn_text_middle_selected),
    /** テキスト揃え:右. */               BTN_TEXT_RIGHT(R.drawable.icon_btn_text_right, R.drawable.icon_btn_text_right_selected),
    /** フォント指定:NotoSans(Sans). */    BTN_FONT_NOTO_SANS(R.drawable.icon_btn_type_sans, R.drawable.icon_btn_type_sans_selected),
    /** フォント指定:NotoSerif(Serif). */  BTN_FONT_NOTO_SERIF(R.drawable.icon_btn_type_serif, R.drawable.icon_btn_type_serif_selected);

    /**
     * Drawable shown while the button is not selected; it is set once in the constructor and never
     * changes.
     */
    public final int iconResourceId;
    /**
     * Drawable shown while the button is selected, paired one-to-one with iconResourceId for the
     * same constant.
     */
    public final int selectedIconResourceId;

    /**
     * 列挙型内では、定数とその値のみ定義する.
     *
     * @param iconResourceId         選択前画像
     * @param selectedIconResourceId 選択後画像
     */
    ButtonStyle(int iconResourceId, int selectedIconResourceId) {
        // The argument order matters: normal icon first, selected icon second, as each constant
        // above passes them.
        this.iconResourceId = iconResourceId;
        this.selectedIconResourceId = selectedIconResourceId;
    }

}
