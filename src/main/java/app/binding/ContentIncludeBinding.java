/*
 * bind wraps a drawer view that already exists instead of inflating one, so the view stays
 * wherever it was included. The constructor looks up eleven TextViews by id with no null checks,
 * so a missing id leaves its field null and fails only when a caller uses it. Callers fill in the
 * version text, badge and menu entries through these fields.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zennolor.jp.lumixlab.R;

/**
 * The main screen's side drawer (MainDrawerBinding.topNavigation): menu entries, the update badge,
 * the app version and the developer notice. drawerContent is the root itself.
 */
public final class ContentIncludeBinding implements ViewBinding {
    public final LinearLayout root;
    public final LinearLayout drawerContent;
    public final TextView updateBadge;
    public final TextView versionText;
    public final TextView developerTitle;
    public final TextView developerContent;
    public final TextView firstMenuAction;
    public final TextView secondMenuAction;
    public final TextView firstMenuLink;
    public final TextView secondMenuLink;
    public final TextView thirdMenuLink;
    public final TextView fourthMenuLink;
    public final TextView fifthMenuLink;

    private ContentIncludeBinding(LinearLayout root) {
        this.root = root;
        // Both fields refer to the same LinearLayout, so padding or visibility set through
        // drawerContent also changes what getRoot returns.
        this.drawerContent = root;
        // findViewById searches root and all its descendants. Each result is cast to TextView, so
        // a view of another type throws ClassCastException here.
        this.updateBadge = root.findViewById(R.id.updateBadge);
        this.versionText = root.findViewById(R.id.versionText);
        this.developerTitle = root.findViewById(R.id.developerTitle);
        this.developerContent = root.findViewById(R.id.developerContent);
        this.firstMenuAction = root.findViewById(R.id.firstMenuAction);
        this.secondMenuAction = root.findViewById(R.id.secondMenuAction);
        this.firstMenuLink = root.findViewById(R.id.firstMenuLink);
        this.secondMenuLink = root.findViewById(R.id.secondMenuLink);
        this.thirdMenuLink = root.findViewById(R.id.thirdMenuLink);
        this.fourthMenuLink = root.findViewById(R.id.fourthMenuLink);
        this.fifthMenuLink = root.findViewById(R.id.fifthMenuLink);
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * rootView must be a LinearLayout for the cast to succeed.
     */
    public static ContentIncludeBinding bind(View rootView) {
        return new ContentIncludeBinding((LinearLayout) rootView);
    }
}
