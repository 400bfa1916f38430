/*
 * Inflates a panel layout with no parent and resolves fourteen required views under its
 * LinearLayout root. One of them is an included view, which is wrapped in its own
 * SummaryItemBinding. Each lookup is guarded by a null check and they run one after another. So
 * inflation either returns a binding with every view present, or throws a NullPointerException
 * naming the first absent id. The bottom layout and the two extra labels must exist, but they are
 * not kept as fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PanelBinding implements ViewBinding {
    public final LinearLayout firstLayout;
    public final LinearLayout secondLayout;
    public final LinearLayout thirdLayout;
    /**
     * rootLayout is the inflated root view itself, cast in inflate, and is what getRoot returns.
     */
    public final LinearLayout rootLayout;
    public final Button actionButton;
    /**
     * includedBar is the binding produced by SummaryItemBinding.bind from the included view found
     * under its id, not a view of this layout directly.
     */
    public final SummaryItemBinding includedBar;
    public final ImageView iconOne;
    public final ImageView iconTwo;
    public final ImageView iconThree;
    public final TextView labelOne;
    public final TextView labelTwo;
    public final TextView labelThree;

    /**
     * The root comes first, then the views in lookup order; bottomLayout, extraLabelOne and
     * extraLabelTwo are required by inflate but are accepted here without being stored.
     */
    private PanelBinding(LinearLayout rootLayout, LinearLayout firstLayout, LinearLayout secondLayout,
                         LinearLayout thirdLayout, Button actionButton, SummaryItemBinding includedBar,
                         ImageView iconOne, ImageView iconTwo, ImageView iconThree, LinearLayout bottomLayout,
                         TextView labelOne, TextView extraLabelOne, TextView labelTwo, TextView labelThree,
                         TextView extraLabelTwo) {
        this.rootLayout = rootLayout;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.actionButton = actionButton;
        this.includedBar = includedBar;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
    }

    public static PanelBinding inflate(LayoutInflater inflater) {
        // With a null parent no container provides layout parameters for the root, and
        // attachToRoot false leaves the view detached; whoever shows getRoot() must attach it.
        View rootView = inflater.inflate(2131558442, null, false);
        // missingId tracks the id of the lookup in progress; e.g. if the three layouts and the
        // button are found but 2131362864 is not, the error names 2131362864 and
        // SummaryItemBinding.bind is never called.
        int missingId = 2131362035;
        LinearLayout firstLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131362035);
        if (firstLayout != null) {
            missingId = 2131362038;
            LinearLayout secondLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131362038);
            if (secondLayout != null) {
                missingId = 2131362039;
                LinearLayout thirdLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131362039);
                if (thirdLayout != null) {
                    missingId = 2131362040;
                    Button actionButton = (Button) ViewBindings.findChildViewById(rootView, 2131362040);
                    if (actionButton != null) {
                        missingId = 2131362864;
                        // The included view is fetched as a plain View and wrapped only after the
                        // null check, so bind always receives a view.
                        View includedBarView = ViewBindings.findChildViewById(rootView, 2131362864);
                        if (includedBarView != null) {
                            SummaryItemBinding includedBar = SummaryItemBinding.bind(includedBarView);
                            missingId = 2131363019;
                            ImageView iconOne = (ImageView) ViewBindings.findChildViewById(rootView, 2131363019);
                            if (iconOne != null) {
                                missingId = 2131363020;
                                ImageView iconTwo = (ImageView) ViewBindings.findChildViewById(rootView, 2131363020);
                                if (iconTwo != null) {
                                    missingId = 2131363021;
                                    ImageView iconThree = (ImageView) ViewBindings.findChildViewById(rootView, 2131363021);
                                    if (iconThree != null) {
                                        missingId = 2131363625;
                                        LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131363625);
                                        if (bottomLayout != null) {
                                            missingId = 2131363854;
                                            TextView labelOne = (TextView) ViewBindings.findChildViewById(rootView, 2131363854);
                                            if (labelOne != null) {
                                                missingId = 2131363855;
                                                TextView extraLabelOne = (TextView) ViewBindings.findChildViewById(rootView, 2131363855);
                                                if (extraLabelOne != null) {
                                                    missingId = 2131363857;
                                                    TextView labelTwo = (TextView) ViewBindings.findChildViewById(rootView, 2131363857);
                                                    if (labelTwo != null) {
                                                        missingId = 2131363858;
                                                        TextView labelThree = (TextView) ViewBindings.findChildViewById(rootView, 2131363858);
                                                        if (labelThree != null) {
                                                            missingId = 2131363869;
                                                            TextView extraLabelTwo = (TextView) ViewBindings.findChildViewById(rootView, 2131363869);
                                                            if (extraLabelTwo != null) {
                                                                // The root must be a LinearLayout; any other root
                                                                // type throws ClassCastException at this cast.
                                                                return new PanelBinding((LinearLayout) rootView, firstLayout, secondLayout, thirdLayout, actionButton,
                                                                        includedBar, iconOne, iconTwo, iconThree, bottomLayout, labelOne, extraLabelOne,
                                                                        labelTwo, labelThree, extraLabelTwo);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached after a null lookup; missingId holds the first absent view's id, converted
        // to its resource name.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * getRoot returns the LinearLayout root, detached until the caller adds it somewhere.
     */
    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
