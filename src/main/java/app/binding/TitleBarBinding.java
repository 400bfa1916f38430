/*
 * Binds an existing ConstraintLayout passed to bind and caches its five button views and the title
 * text; the buttons are typed only as View, so any view class in the layout fits.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zennolor.jp.lumixlab.R;

/**
 * The title bar of the frame screen: back, menu, reset, save and next buttons and the title.
 */
public final class TitleBarBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final View backButton;
    public final View menuButton;
    public final View resetButton;
    public final View saveButton;
    public final View nextButton;
    public final TextView titleText;

    private TitleBarBinding(ConstraintLayout root) {
        this.root = root;
        // All six lookups use findViewById with no null check, so a title bar layout that lacks an
        // id yields a null field instead of an error here.
        this.backButton = root.findViewById(R.id.title_bar_back_button);
        this.menuButton = root.findViewById(R.id.title_bar_menu_button);
        this.resetButton = root.findViewById(R.id.title_bar_reset_button);
        this.saveButton = root.findViewById(R.id.title_bar_save_button);
        this.nextButton = root.findViewById(R.id.title_bar_next_button);
        this.titleText = root.findViewById(R.id.title_bar_title_text);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static TitleBarBinding bind(View rootView) {
        return new TitleBarBinding((ConstraintLayout) rootView);
    }
}
