/*
 * Keeps the StartActivity's page indicator and start button in step with the ViewPager2. On each
 * selection it records the page index, checks the matching radio button in tabGroup and restyles
 * the button. Scroll callbacks do nothing.
 */
package app.listeners;

import android.widget.RadioButton;

import app.binding.StartBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.zennolor.jp.lumixlab.controller.activity.StartActivity;

/**
 * Page change listener of the StartActivity that checks the indicator of the selected page
 * and switches the action button on the last page.
 */
public final class StartPageListener extends ViewPager2.OnPageChangeCallback {
    public final StartActivity activity;

    public StartPageListener(StartActivity startActivity) {
        super();
        this.activity = startActivity;
    }

    @Override
    public final void onPageSelected(int page) {
        StartActivity startActivity = this.activity;
        // The index is stored on the activity before the UI changes, and the RadioButton at the
        // same index is checked, so tabGroup needs one such child per page.
        startActivity.page = page;
        ((RadioButton) ((StartBinding) startActivity.binding).tabGroup.getChildAt(page)).setChecked(true);
        // Index 4 gets the selected button state with its own text and color; any other index gets
        // the unselected state and the other pair, so leaving page 4 restores the default look.
        if (page == 4) {
            ((StartBinding) startActivity.binding).startButton.setSelected(true);
            ((StartBinding) startActivity.binding).startButton.setText(startActivity.getResources().getString(2132017658));
            ((StartBinding) startActivity.binding).startButton.setTextColor(startActivity.getResources().getColor(2131100511, null));
        } else {
            ((StartBinding) startActivity.binding).startButton.setSelected(false);
            ((StartBinding) startActivity.binding).startButton.setText(startActivity.getResources().getString(2132018187));
            ((StartBinding) startActivity.binding).startButton.setTextColor(startActivity.getResources().getColor(2131099820, null));
        }
    }

    /**
     * Scroll progress and scroll state changes are ignored.
     */
    @Override
    public final void onPageScrolled(int page, float offset, int offsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
