/*
 * Wraps the already inflated tab bar that the main screen includes and looks up its four tabs,
 * each a container with an icon and a label, so the screen can switch tab state field by field.
 * There is no inflate; bind takes the included view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zennolor.jp.lumixlab.R;

/**
 * The main screen's included tab bar (MainDrawerBinding.navHeader): four tabs, each an icon and a
 * label.
 */
public final class NavHeaderBinding implements ViewBinding {
    public final LinearLayout root;
    public final LinearLayout firstTab;
    public final ImageView firstTabIcon;
    public final TextView firstTabLabel;
    public final LinearLayout secondTab;
    public final ImageView secondTabIcon;
    public final TextView secondTabLabel;
    public final LinearLayout thirdTab;
    public final ImageView thirdTabIcon;
    public final TextView thirdTabLabel;
    public final LinearLayout fourthTab;
    public final ImageView fourthTabIcon;
    public final TextView fourthTabLabel;

    /**
     * Looks up all twelve views by id under root with findViewById, which returns null for an id
     * not present, so nothing is checked here and a missing tab view only surfaces when a caller
     * uses it.
     */
    private NavHeaderBinding(LinearLayout root) {
        this.root = root;
        this.firstTab = root.findViewById(R.id.firstTab);
        this.firstTabIcon = root.findViewById(R.id.firstTabIcon);
        this.firstTabLabel = root.findViewById(R.id.firstTabLabel);
        this.secondTab = root.findViewById(R.id.secondTab);
        this.secondTabIcon = root.findViewById(R.id.secondTabIcon);
        this.secondTabLabel = root.findViewById(R.id.secondTabLabel);
        this.thirdTab = root.findViewById(R.id.thirdTab);
        this.thirdTabIcon = root.findViewById(R.id.thirdTabIcon);
        this.thirdTabLabel = root.findViewById(R.id.thirdTabLabel);
        this.fourthTab = root.findViewById(R.id.fourthTab);
        this.fourthTabIcon = root.findViewById(R.id.fourthTabIcon);
        this.fourthTabLabel = root.findViewById(R.id.fourthTabLabel);
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * The view passed must be the include's root, a LinearLayout, or the cast throws.
     */
    public static NavHeaderBinding bind(View rootView) {
        return new NavHeaderBinding((LinearLayout) rootView);
    }
}
