/*
 * Inflates start_screen and caches its start button, pager and radio group as final fields for the
 * screen's code.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.zennolor.jp.lumixlab.R;

/**
 * The onboarding screen (StartActivity): the guide pager, one radio button per page and the
 * next/start button.
 */
public final class StartBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final Button startButton;
    public final ViewPager2 viewPager;
    public final RadioGroup tabGroup;

    private StartBinding(ConstraintLayout root) {
        this.root = root;
        this.startButton = root.findViewById(R.id.startButton);
        this.viewPager = root.findViewById(R.id.viewPager);
        this.tabGroup = root.findViewById(R.id.tabGroup);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static StartBinding inflate(LayoutInflater inflater) {
        // With a null parent, no layout params are generated for the root at inflation, so its own
        // layout_ attributes are not applied here; the three lookups are unchecked and may give
        // null.
        return new StartBinding((ConstraintLayout) inflater.inflate(R.layout.start_screen, null, false));
    }
}
