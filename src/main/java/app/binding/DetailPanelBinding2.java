/*
 * Builds a detail panel from a layout inflated with no parent. It first checks seven plain child
 * views, then a side panel, a container and a footer panel. It wraps the side panel in
 * TitleBinding and the footer panel in ItemSettingBinding. Lookups run in a fixed order and the
 * first missing ID throws a NullPointerException naming that resource, so each attempt reports
 * only one missing view. Because the later checks are nested, the side panel is bound before the
 * container and footer are looked up.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zennolor.jp.lumixlab.widget.ViewPager2ContainerView;

public final class DetailPanelBinding2 implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout container;
    /**
     * Binding for the included footer sub-layout, built by ItemSettingBinding.bind only after
     * every other child view has been found.
     */
    public final ItemSettingBinding footerPanel;
    /**
     * Binding for the included side sub-layout, built by TitleBinding.bind as soon as its view is
     * found.
     */
    public final TitleBinding sidePanel;
    public final ImageView badge;
    public final Button actionButton;
    public final TextView title;
    public final TextView subtitle;
    public final ImageView icon;
    public final ImageView thumbnail;
    /**
     * Typed as the app's own pager container class; inflate casts the found view to it, so the
     * layout must declare that class at this ID.
     */
    public final ViewPager2ContainerView pager;

    /**
     * Arguments follow the lookup order rather than the field order, with the side panel,
     * container and footer panel last; inflate must keep this sequence.
     */
    private DetailPanelBinding2(ConstraintLayout rootView, ImageView icon, ViewPager2ContainerView pager, Button actionButton, TextView title, ImageView thumbnail, ImageView badge, TextView subtitle, TitleBinding sidePanel, ConstraintLayout container, ItemSettingBinding footerPanel) {
        this.rootView = rootView;
        this.container = container;
        this.footerPanel = footerPanel;
        this.sidePanel = sidePanel;
        this.badge = badge;
        this.actionButton = actionButton;
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
        this.thumbnail = thumbnail;
        this.pager = pager;
    }

    public static DetailPanelBinding2 inflate(LayoutInflater inflater) {
        // With a null parent the inflater has no parent to build layout params from, so the root's
        // layout_ attributes take effect only once a caller adds it to a container with params of
        // its own.
        View root = inflater.inflate(2131558750, null, false);
        // The seven lookups from here down run flat, one after another; each stops inflation at
        // the first ID it cannot find.
        ImageView icon = (ImageView) ViewBindings.findChildViewById(root, 2131363327);
        if (icon == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131363327));
        }
        ViewPager2ContainerView pager = (ViewPager2ContainerView) ViewBindings.findChildViewById(root, 2131363330);
        if (pager == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131363330));
        }
        Button actionButton = (Button) ViewBindings.findChildViewById(root, 2131363331);
        if (actionButton == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131363331));
        }
        TextView title = (TextView) ViewBindings.findChildViewById(root, 2131363332);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131363332));
        }
        ImageView thumbnail = (ImageView) ViewBindings.findChildViewById(root, 2131363333);
        if (thumbnail == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131363333));
        }
        ImageView badge = (ImageView) ViewBindings.findChildViewById(root, 2131363336);
        if (badge == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131363336));
        }
        TextView subtitle = (TextView) ViewBindings.findChildViewById(root, 2131363340);
        if (subtitle == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131363340));
        }
        // The remaining checks are nested instead of flat: each success goes one level deeper, and
        // each failure falls through to the throw just after its if block. A missing footer view
        // therefore reaches the inner throw, and a missing side panel reaches the outermost one.
        View sidePanelView = ViewBindings.findChildViewById(root, 2131363341);
        if (sidePanelView != null) {
            TitleBinding sidePanel = TitleBinding.bind(sidePanelView);
            // The container is checked only after the side panel has been found and bound.
            ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(root, 2131363342);
            if (container == null) {
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131363342));
            }
            View footerPanelView = ViewBindings.findChildViewById(root, 2131363343);
            if (footerPanelView != null) {
                // This is the only return, reached only when all ten child views were found; the
                // footer sub-binding is created inline as the last argument.
                return new DetailPanelBinding2((ConstraintLayout) root, icon, pager, actionButton, title, thumbnail, badge, subtitle, sidePanel, container, ItemSettingBinding.bind(footerPanelView));
            }
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131363343));
        }
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131363341));
    }

    /**
     * Returns the inflated ConstraintLayout; the container field is a separate child, not this
     * root.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
