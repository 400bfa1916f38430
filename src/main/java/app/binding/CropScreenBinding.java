/*
 * Inflates a crop screen layout with no parent, finds twelve required child views by id, and fills
 * ten public final fields: the root, a ruler, five image views, a list, a title and a rotate view.
 * The constructor also takes a container layout, a bottom text view and an inner layout, so those
 * three are checked for presence and type in inflate. inflate is the only entry point. It throws
 * NullPointerException naming the first missing id, and ClassCastException when a found view has
 * an unexpected type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.jp.lumixlab.widget.crop.AutoRotateView;
import com.zennolor.jp.lumixlab.widget.crop.RulerView;

/**
 * ViewBinding for 2131558437
 * 
 * Fields: root(ConstraintLayout), ruler(RulerView), image1(ImageView), image2(ImageView), image3(ImageView), image4(ImageView), image5(ImageView), list(RecyclerView), title(TextView), rotateView(AutoRotateView)
 */
public final class CropScreenBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RulerView ruler;

    @NonNull
    public final ImageView image1;

    @NonNull
    public final ImageView image2;

    @NonNull
    public final ImageView image3;

    @NonNull
    public final ImageView image4;

    @NonNull
    public final ImageView image5;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final TextView title;

    @NonNull
    public final AutoRotateView rotateView;

    /**
     * Takes thirteen views in the order inflate finds them and assigns ten of them to fields. The
     * container, bottom text and inner layout parameters exist so that inflate's casts to their
     * types run before a binding is returned.
     */
    private CropScreenBinding(@NonNull ConstraintLayout root,
            @NonNull RulerView ruler, @NonNull ConstraintLayout containerLayout,
            @NonNull ImageView image1, @NonNull ImageView image2,
            @NonNull ImageView image3, @NonNull ImageView image4,
            @NonNull ImageView image5, @NonNull TextView bottomText,
            @NonNull RecyclerView list, @NonNull TextView title,
            @NonNull ConstraintLayout innerLayout, @NonNull AutoRotateView rotateView) {
        this.root = root;
        this.ruler = ruler;
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
        this.image4 = image4;
        this.image5 = image5;
        this.list = list;
        this.title = title;
        this.rotateView = rotateView;
    }

    @NonNull
    public static CropScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has nothing to build the root's layout params from, so
        // the caller supplies params when it attaches getRoot.
        View rootView = inflater.inflate(2131558437, null, false);

        // angleRuler (2131362783) -> RulerView
        int angleRulerResId = 2131362783;
        // Every lookup in this method follows the same steps: search under the root for the id,
        // and on null throw with the resource entry name. When several ids are absent, the order
        // of these lookups decides which one is reported.
        View angleRulerView = ViewBindings.findChildViewById(rootView, angleRulerResId);
        if (angleRulerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(angleRulerResId)));
        }

        // containerLayout (2131362784) -> ConstraintLayout
        int containerLayoutResId = 2131362784;
        // This view is required and cast to ConstraintLayout at construction. It is passed as the
        // constructor's containerLayout argument, not as a field.
        View containerLayoutView = ViewBindings.findChildViewById(rootView, containerLayoutResId);
        if (containerLayoutView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(containerLayoutResId)));
        }

        // image1 (2131362785) -> ImageView
        int image1ResId = 2131362785;
        // The five image lookups use consecutive ids in order. Each result goes to the field with
        // the same number, through the argument order below.
        View image1View = ViewBindings.findChildViewById(rootView, image1ResId);
        if (image1View == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(image1ResId)));
        }

        // image2 (2131362786) -> ImageView
        int image2ResId = 2131362786;
        View image2View = ViewBindings.findChildViewById(rootView, image2ResId);
        if (image2View == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(image2ResId)));
        }

        // image3 (2131362787) -> ImageView
        int image3ResId = 2131362787;
        View image3View = ViewBindings.findChildViewById(rootView, image3ResId);
        if (image3View == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(image3ResId)));
        }

        // image4 (2131362788) -> ImageView
        int image4ResId = 2131362788;
        View image4View = ViewBindings.findChildViewById(rootView, image4ResId);
        if (image4View == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(image4ResId)));
        }

        // image5 (2131362789) -> ImageView
        int image5ResId = 2131362789;
        View image5View = ViewBindings.findChildViewById(rootView, image5ResId);
        if (image5View == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(image5ResId)));
        }

        // bottomText (2131362790) -> TextView
        int bottomTextResId = 2131362790;
        // This view is required and must be a TextView. It reaches the constructor as bottomText
        // and is not exposed as a field.
        View bottomTextView = ViewBindings.findChildViewById(rootView, bottomTextResId);
        if (bottomTextView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(bottomTextResId)));
        }

        // list (2131362791) -> RecyclerView
        int listResId = 2131362791;
        // The list and title lookups feed the list and title fields. Their casts to RecyclerView
        // and TextView happen at construction.
        View listView = ViewBindings.findChildViewById(rootView, listResId);
        if (listView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(listResId)));
        }

        // title (2131362792) -> TextView
        int titleResId = 2131362792;
        View titleView = ViewBindings.findChildViewById(rootView, titleResId);
        if (titleView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(titleResId)));
        }

        // layout4 (2131362793) -> ConstraintLayout
        int layout4ResId = 2131362793;
        // The last ConstraintLayout checked here reaches the constructor as innerLayout and is not
        // one of the fields.
        View layout4View = ViewBindings.findChildViewById(rootView, layout4ResId);
        if (layout4View == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(layout4ResId)));
        }

        // StatusView (2131363439) -> AutoRotateView
        int statusViewResId = 2131363439;
        // The view under this id becomes the rotateView field. It is cast to AutoRotateView in the
        // constructor call, after every id has been found.
        View statusViewView = ViewBindings.findChildViewById(rootView, statusViewResId);
        if (statusViewView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(statusViewResId)));
        }

        // The cast fails with ClassCastException if the inflated root is not a ConstraintLayout.
        // That check runs only after all twelve ids have been found.
        ConstraintLayout rootView2 = (ConstraintLayout) ((ConstraintLayout) rootView);

        // Argument order must match the constructor: root, ruler, container, the five images,
        // bottom text, list, title, inner layout, rotate view. Moving one of the ImageView
        // arguments would compile but swap fields.
        return new CropScreenBinding(
                rootView2,
                (RulerView) angleRulerView,
                (ConstraintLayout) containerLayoutView,
                (ImageView) image1View,
                (ImageView) image2View,
                (ImageView) image3View,
                (ImageView) image4View,
                (ImageView) image5View,
                (TextView) bottomTextView,
                (RecyclerView) listView,
                (TextView) titleView,
                (ConstraintLayout) layout4View,
                (AutoRotateView) statusViewView
        );
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
