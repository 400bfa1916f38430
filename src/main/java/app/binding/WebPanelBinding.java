/*
 * Inflates a layout with no parent and resolves sixteen required views under its ConstraintLayout
 * root. One of them is an included section, which is wrapped in SummaryItemBinding. Lookups run in
 * a fixed order, and the first absent id ends inflation with a NullPointerException. Only the
 * button, the included binding, two ConstraintLayouts and two WebViews are kept as fields. The
 * images, icon layouts and six text views must be present, but they are not stored.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WebPanelBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final Button actionButton;
    /**
     * includedBar is the SummaryItemBinding that bind builds from the included view found under
     * its id.
     */
    public final SummaryItemBinding includedBar;
    public final ConstraintLayout leftLayout;
    public final ConstraintLayout rightLayout;
    /**
     * inflate only locates the two WebViews; their settings and content are left to whoever holds
     * this binding.
     */
    public final WebView leftWebView;
    public final WebView rightWebView;

    /**
     * Takes every resolved view, in lookup order after the root, but stores only seven of them;
     * the two images, two icon layouts and six text views are accepted without being kept.
     */
    private WebPanelBinding(ConstraintLayout rootLayout, Button actionButton,
                            ImageView imageOne, ImageView imageTwo, SummaryItemBinding includedBar,
                            LinearLayout iconLayoutLeft, ConstraintLayout leftLayout,
                            ConstraintLayout rightLayout, WebView leftWebView, WebView rightWebView,
                            LinearLayout iconLayoutRight,
                            TextView textOne, TextView textTwo,
                            TextView textThree, TextView textFour,
                            TextView textFive, TextView textSix) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.includedBar = includedBar;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.leftWebView = leftWebView;
        this.rightWebView = rightWebView;
    }

    public static WebPanelBinding inflate(LayoutInflater inflater) {
        // A null parent gives the root no container layout parameters, and attachToRoot false
        // leaves the tree detached until the caller adds getRoot().
        View rootView = inflater.inflate(2131558443, null, false);
        // missingId is set before each lookup; e.g. if the button and both images are found but
        // 2131362864 is not, the error names 2131362864 and SummaryItemBinding.bind is never
        // called.
        int missingId = 2131362041;
        Button actionButton = (Button) ViewBindings.findChildViewById(rootView, 2131362041);
        if (actionButton != null) {
            missingId = 2131362206;
            ImageView imageOne = (ImageView) ViewBindings.findChildViewById(rootView, 2131362206);
            if (imageOne != null) {
                missingId = 2131362207;
                ImageView imageTwo = (ImageView) ViewBindings.findChildViewById(rootView, 2131362207);
                if (imageTwo != null) {
                    missingId = 2131362864;
                    // The included view is fetched as a plain View and wrapped only after the null
                    // check, so bind never receives null.
                    View includedBarView = ViewBindings.findChildViewById(rootView, 2131362864);
                    if (includedBarView != null) {
                        SummaryItemBinding includedBar = SummaryItemBinding.bind(includedBarView);
                        missingId = 2131363159;
                        LinearLayout iconLayoutLeft = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131363159);
                        if (iconLayoutLeft != null) {
                            missingId = 2131363160;
                            ConstraintLayout leftLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131363160);
                            if (leftLayout != null) {
                                missingId = 2131363161;
                                ConstraintLayout rightLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131363161);
                                if (rightLayout != null) {
                                    missingId = 2131363314;
                                    WebView leftWebView = (WebView) ViewBindings.findChildViewById(rootView, 2131363314);
                                    if (leftWebView != null) {
                                        missingId = 2131363346;
                                        WebView rightWebView = (WebView) ViewBindings.findChildViewById(rootView, 2131363346);
                                        if (rightWebView != null) {
                                            // 2131363625 is also required by PanelBinding, so a
                                            // failure here reports the same resource name that
                                            // panel would.
                                            missingId = 2131363625;
                                            LinearLayout iconLayoutRight = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131363625);
                                            if (iconLayoutRight != null) {
                                                missingId = 2131363805;
                                                TextView textOne = (TextView) ViewBindings.findChildViewById(rootView, 2131363805);
                                                if (textOne != null) {
                                                    missingId = 2131363867;
                                                    TextView textTwo = (TextView) ViewBindings.findChildViewById(rootView, 2131363867);
                                                    if (textTwo != null) {
                                                        missingId = 2131363869;
                                                        TextView textThree = (TextView) ViewBindings.findChildViewById(rootView, 2131363869);
                                                        if (textThree != null) {
                                                            missingId = 2131363870;
                                                            TextView textFour = (TextView) ViewBindings.findChildViewById(rootView, 2131363870);
                                                            if (textFour != null) {
                                                                missingId = 2131363871;
                                                                TextView textFive = (TextView) ViewBindings.findChildViewById(rootView, 2131363871);
                                                                if (textFive != null) {
                                                                    missingId = 2131363872;
                                                                    TextView textSix = (TextView) ViewBindings.findChildViewById(rootView, 2131363872);
                                                                    if (textSix != null) {
                                                                        // The root must be a ConstraintLayout or this cast
                                                                        // throws ClassCastException.
                                                                        return new WebPanelBinding((ConstraintLayout) rootView, actionButton, imageOne, imageTwo,
                                                                                includedBar, iconLayoutLeft, leftLayout, rightLayout,
                                                                                leftWebView, rightWebView, iconLayoutRight,
                                                                                textOne, textTwo, textThree, textFour, textFive, textSix);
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
            }
        }
        // Reached only after a null lookup; missingId holds the first absent view's id, turned
        // into its resource name.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * getRoot returns the ConstraintLayout root, which stays detached until the caller attaches
     * it.
     */
    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
