/*
 * Inflates a panel layout with a ConstraintLayout root, then resolves two bars, three included
 * sections and an over-scrolling list, and passes them to a private constructor as final fields.
 * Each included section is found by its container id and handed to the bind method of its own
 * binding class, so the section's children are reached through that object rather than through
 * this class. All lookups run before construction, and the first absent id ends inflate with a
 * NullPointerException. A returned binding therefore never holds a null view found by this method.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.jp.lumixlab.widget.OverScrollRecyclerView;

/**
 * ViewBinding for 2131558578
 * 
 * Fields: root(ConstraintLayout), topBar(ConstraintLayout), bottomBar(ConstraintLayout), headerSection(CropHeaderBinding), filterSection(BannerBinding), footerSection(CropFooterBinding), recycler(OverScrollRecyclerView)
 */
public final class CropPanelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout topBar;

    @NonNull
    public final ConstraintLayout bottomBar;

    /**
     * Sub-binding for the first included section. inflate builds it from the container view found
     * under its id, and callers reach the section's children through it.
     */
    @NonNull
    public final CropHeaderBinding headerSection;

    @NonNull
    public final BannerBinding filterSection;

    @NonNull
    public final CropFooterBinding footerSection;

    @NonNull
    public final OverScrollRecyclerView recycler;

    private CropPanelBinding(@NonNull ConstraintLayout root,
            @NonNull ConstraintLayout topBar, @NonNull ConstraintLayout bottomBar,
            @NonNull CropHeaderBinding headerSection, @NonNull BannerBinding filterSection,
            @NonNull CropFooterBinding footerSection,
            @NonNull OverScrollRecyclerView recycler) {
        this.root = root;
        this.topBar = topBar;
        this.bottomBar = bottomBar;
        this.headerSection = headerSection;
        this.filterSection = filterSection;
        this.footerSection = footerSection;
        this.recycler = recycler;
    }

    @NonNull
    public static CropPanelBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Inflating against the parent with attachToRoot false gives the root layout params from
        // that parent. The caller is still responsible for adding getRoot to the hierarchy.
        View rootView = inflater.inflate(2131558578, parent, false);

        int appBarResId = 2131362327;
        View appBar = ViewBindings.findChildViewById(rootView, appBarResId);
        if (appBar == null) {
            // The message carries the resource entry name, so a layout edit that drops this id
            // fails here with a readable name rather than later with a null reference.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(appBarResId)));
        }

        int bottomSheetResId = 2131362332;
        View bottomSheet = ViewBindings.findChildViewById(rootView, bottomSheetResId);
        if (bottomSheet == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(bottomSheetResId)));
        }

        // 绑定 include 的子布局
        int headerViewId = 2131362842;
        View headerViewContainer = ViewBindings.findChildViewById(rootView, headerViewId);
        if (headerViewContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(headerViewId)));
        }
        // The container must pass the null check above before it is handed to
        // CropHeaderBinding.bind. That method, not this one, resolves the include's own children.
        CropHeaderBinding headerView = CropHeaderBinding.bind(headerViewContainer);

        // 绑定 include 的子布局
        int filterViewId = 2131362862;
        View filterViewContainer = ViewBindings.findChildViewById(rootView, filterViewId);
        if (filterViewContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(filterViewId)));
        }
        // The same steps apply to the second include: the container found under this id is bound
        // as a BannerBinding and stored as filterSection.
        BannerBinding filterView = BannerBinding.bind(filterViewContainer);

        // 绑定 include 的子布局
        int footerViewId = 2131362865;
        View footerViewContainer = ViewBindings.findChildViewById(rootView, footerViewId);
        if (footerViewContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(footerViewId)));
        }
        // The third include follows the same steps, producing the footer section's binding from
        // its container.
        CropFooterBinding footerView = CropFooterBinding.bind(footerViewContainer);

        int manualOverScrollRecyclerResId = 2131363450;
        View manualOverScrollRecycler = ViewBindings.findChildViewById(rootView, manualOverScrollRecyclerResId);
        // The list is required like the bars. Its cast to OverScrollRecyclerView happens only in
        // the constructor call below.
        if (manualOverScrollRecycler == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(manualOverScrollRecyclerResId)));
        }

        // Arguments must follow the constructor's order: root, the two bars, the three section
        // bindings, then the list. Swapping the two bar casts would still compile but would bind
        // the wrong bar to each field.
        return new CropPanelBinding(
                (ConstraintLayout) rootView,
                (ConstraintLayout) appBar,
                (ConstraintLayout) bottomSheet,
                headerView,
                filterView,
                footerView,
                (OverScrollRecyclerView) manualOverScrollRecycler
        );
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
