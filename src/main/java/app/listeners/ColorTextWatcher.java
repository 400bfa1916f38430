package app.listeners;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import com.zennolor.jp.lumixlab.controller.activity.Template1SelectColorActivity;

/**
 * Watches text changes in the hex color input and applies the color in real time.
 */
public final class ColorTextWatcher implements TextWatcher {

    // Reference to the color picker screen using this watcher
    public final Template1SelectColorActivity activity;

    public ColorTextWatcher(Template1SelectColorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
    }

    // Parses hex input and applies the matching color to the picker
    @Override
    public void onTextChanged(CharSequence text, int p1, int p2, int p3) {
        Template1SelectColorActivity activity = this.activity;
        // Ignored while isUpdatingHex is set or the field is empty.
        if (!activity.isUpdatingHex && text.length() > 0) {
            String input = text.toString();
            try {
                // Input works with or without '#'. Only exactly six hex digits are applied, so
                // three- or eight-digit forms do nothing.
                String hex = input.replace("#", "").trim();
                if (hex.length() == 6) {
                    // parseColor throws IllegalArgumentException on non-hex characters. The catch
                    // below drops such partial input.
                    int color = Color.parseColor("#" + hex);
                    activity.applyColor(color, false);
                }
            } catch (IllegalArgumentException e) {
            }
        }
    }

    @Override
    public void afterTextChanged(Editable p0) {
    }
}
