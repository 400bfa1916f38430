/*
 * Binds an already inflated view rather than inflating one; the view must be a ConstraintLayout.
 * bind looks up nine lists by numeric id for the final fields, then resolves nine more lists and
 * three views by named R.id constants into public mutable fields. Finally it points seven layout
 * fields at lists it has already found. Lookups on both paths throw NullPointerException with the
 * resource name of the first missing id. Because bind sets the mutable fields after the
 * constructor returns, they are all filled by the time bind hands back the binding.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.jp.lumixlab.R;

/**
 * ViewBinding
 * 
 * Fields: root(ConstraintLayout), recycler1(RecyclerView), recycler2(RecyclerView), recycler3(RecyclerView), recycler4(RecyclerView), recycler5(RecyclerView), recycler6(RecyclerView), recycler7(RecyclerView), recycler8(RecyclerView), recycler9(RecyclerView)
 */
public final class RecyclerGridBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RecyclerView recycler1;

    @NonNull
    public final RecyclerView recycler2;

    @NonNull
    public final RecyclerView recycler3;

    @NonNull
    public final RecyclerView recycler4;

    @NonNull
    public final RecyclerView recycler5;

    @NonNull
    public final RecyclerView recycler6;

    @NonNull
    public final RecyclerView recycler7;

    @NonNull
    public final RecyclerView recycler8;

    @NonNull
    public final RecyclerView recycler9;

    // The editing screen's tool lists and panels in this header; set by bind right after construction.
    @NonNull
    public RecyclerView toolRecycler;

    @NonNull
    public RecyclerView detailRecycler;

    @NonNull
    public RecyclerView filterRecycler;

    @NonNull
    public RecyclerView lightRecycler;

    @NonNull
    public RecyclerView colorRecycler;

    @NonNull
    public RecyclerView hslRecycler;

    @NonNull
    public RecyclerView splitToneRecycler;

    @NonNull
    public RecyclerView effectRecycler;

    @NonNull
    public RecyclerView cropRecycler;

    /**
     * Like the other View-typed fields set in bind, this one is not cast, so any view type under
     * its id is accepted.
     */
    @NonNull
    public View tabLayout;

    @NonNull
    public View toolMenuBar;

    @NonNull
    public View toolMenuList;

    /**
     * Not a separate view: bind makes this field refer to lightRecycler, and each layout field
     * after it likewise refers to one of the lists found by name.
     */
    @NonNull
    public View lutToolLayout;

    @NonNull
    public View adjustToolLayout;

    @NonNull
    public View colorToolLayout;

    @NonNull
    public View curveToolLayout;

    @NonNull
    public View cropToolLayout;

    @NonNull
    public View tiltToolLayout;

    @NonNull
    public View frameToolLayout;

    /**
     * Sets only the nine final fields. The lists, views and layout fields declared after them stay
     * null until bind assigns them.
     */
    private RecyclerGridBinding(@NonNull ConstraintLayout root,
            @NonNull RecyclerView recycler1, @NonNull RecyclerView recycler2,
            @NonNull RecyclerView recycler3, @NonNull RecyclerView recycler4,
            @NonNull RecyclerView recycler5, @NonNull RecyclerView recycler6,
            @NonNull RecyclerView recycler7, @NonNull RecyclerView recycler8,
            @NonNull RecyclerView recycler9) {
        this.root = root;
        this.recycler1 = recycler1;
        this.recycler2 = recycler2;
        this.recycler3 = recycler3;
        this.recycler4 = recycler4;
        this.recycler5 = recycler5;
        this.recycler6 = recycler6;
        this.recycler7 = recycler7;
        this.recycler8 = recycler8;
        this.recycler9 = recycler9;
    }

    @NonNull
    public static RecyclerGridBinding bind(@NonNull View view) {
        // 绑定 RecyclerView 控件（接收 ConstraintLayout 类型视图）
        int scrollRecycler1ResId = 2131362501;
        // Lookups search under the view passed in. Since bind does not inflate, the caller owns
        // that view and decides where it is attached.
        View scrollRecycler1View = ViewBindings.findChildViewById(view, scrollRecycler1ResId);
        if (scrollRecycler1View == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(scrollRecycler1ResId)));
        }

        int scrollRecycler2ResId = 2131362503;
        View scrollRecycler2View = ViewBindings.findChildViewById(view, scrollRecycler2ResId);
        if (scrollRecycler2View == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(scrollRecycler2ResId)));
        }

        // The id used for recycler3 sorts below the one used for recycler2. Which list lands in
        // which field comes from the argument order at construction, not from the order of the
        // ids.
        int scrollRecycler3ResId = 2131362502;
        View scrollRecycler3View = ViewBindings.findChildViewById(view, scrollRecycler3ResId);
        if (scrollRecycler3View == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(scrollRecycler3ResId)));
        }

        int scrollRecycler4ResId = 2131362504;
        View scrollRecycler4View = ViewBindings.findChildViewById(view, scrollRecycler4ResId);
        if (scrollRecycler4View == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(scrollRecycler4ResId)));
        }

        int scrollRecycler5ResId = 2131362505;
        View scrollRecycler5View = ViewBindings.findChildViewById(view, scrollRecycler5ResId);
        if (scrollRecycler5View == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(scrollRecycler5ResId)));
        }

        int scrollRecycler6ResId = 2131362506;
        View scrollRecycler6View = ViewBindings.findChildViewById(view, scrollRecycler6ResId);
        if (scrollRecycler6View == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(scrollRecycler6ResId)));
        }

        int scrollRecycler7ResId = 2131362507;
        View scrollRecycler7View = ViewBindings.findChildViewById(view, scrollRecycler7ResId);
        if (scrollRecycler7View == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(scrollRecycler7ResId)));
        }

        int scrollRecycler8ResId = 2131362508;
        View scrollRecycler8View = ViewBindings.findChildViewById(view, scrollRecycler8ResId);
        if (scrollRecycler8View == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(scrollRecycler8ResId)));
        }

        int scrollRecycler9ResId = 2131362509;
        View scrollRecycler9View = ViewBindings.findChildViewById(view, scrollRecycler9ResId);
        if (scrollRecycler9View == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(scrollRecycler9ResId)));
        }

        // The cast of the root to ConstraintLayout happens here, after all nine lookups, so a
        // wrong root type surfaces only once every numeric id has been found.
        RecyclerGridBinding binding = new RecyclerGridBinding(
                (ConstraintLayout) view,
                (RecyclerView) scrollRecycler1View,
                (RecyclerView) scrollRecycler2View,
                (RecyclerView) scrollRecycler3View,
                (RecyclerView) scrollRecycler4View,
                (RecyclerView) scrollRecycler5View,
                (RecyclerView) scrollRecycler6View,
                (RecyclerView) scrollRecycler7View,
                (RecyclerView) scrollRecycler8View,
                (RecyclerView) scrollRecycler9View
        );
        // Each named lookup goes through findRequired, which follows the same null rule as the
        // inline lookups above. The RecyclerView casts throw ClassCastException for any other
        // type.
        binding.toolRecycler = (RecyclerView) findRequired(view, R.id.header_tool_recycler);
        binding.detailRecycler = (RecyclerView) findRequired(view, R.id.header_detail_recycler);
        binding.filterRecycler = (RecyclerView) findRequired(view, R.id.header_filter_recycler);
        binding.lightRecycler = (RecyclerView) findRequired(view, R.id.header_light_recycler);
        binding.colorRecycler = (RecyclerView) findRequired(view, R.id.header_color_recycler);
        binding.hslRecycler = (RecyclerView) findRequired(view, R.id.header_hsl_recycler);
        binding.splitToneRecycler = (RecyclerView) findRequired(view, R.id.header_split_tone_recycler);
        binding.effectRecycler = (RecyclerView) findRequired(view, R.id.header_effect_recycler);
        binding.cropRecycler = (RecyclerView) findRequired(view, R.id.header_crop_recycler);
        // These three stay plain View fields, so no cast is applied and any view under the id
        // satisfies them.
        binding.tabLayout = findRequired(view, R.id.header_tab_layout);
        binding.toolMenuBar = findRequired(view, R.id.header_tool_menu_bar);
        binding.toolMenuList = findRequired(view, R.id.header_tool_menu_list);
        // The seven tool layouts that hideEditorViews hides are the seven tool panels' lists.
        binding.lutToolLayout = binding.lightRecycler;
        // Each of these lines copies a reference, not a view. The layout field and the list it is
        // assigned from point at the same object, so a change made through one shows through the
        // other.
        binding.adjustToolLayout = binding.detailRecycler;
        binding.colorToolLayout = binding.colorRecycler;
        binding.curveToolLayout = binding.splitToneRecycler;
        binding.cropToolLayout = binding.cropRecycler;
        binding.tiltToolLayout = binding.hslRecycler;
        binding.frameToolLayout = binding.effectRecycler;
        // By this point every field has been assigned once: first the final fields, then the named
        // lists, then the named views, then the aliases.
        return binding;
    }

    /**
     * Shared lookup for the named ids. It returns the found view or throws NullPointerException
     * with the id's resource entry name, and never returns null.
     */
    private static View findRequired(View view, int id) {
        View found = ViewBindings.findChildViewById(view, id);
        if (found == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        return found;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
