/*
 * Binds an already inflated layout to a ToneCurveView and four OptionCircleView children, and
 * keeps every view it finds as a field. The caller supplies the root view, so inflation and
 * attachment happen outside this class. Lookups stop at the first absent id, which is reported in
 * a NullPointerException.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.jp.lumixlab.widget.OptionCircleView;
import com.zennolor.jp.lumixlab.widget.ToneCurveView;

public final class ToneCurveBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final ToneCurveView toneCurveView;
    public final OptionCircleView optionOne;
    public final OptionCircleView optionTwo;
    public final OptionCircleView optionThree;
    public final OptionCircleView optionFour;

    private ToneCurveBinding(ConstraintLayout rootLayout, ToneCurveView toneCurveView,
                             OptionCircleView optionOne, OptionCircleView optionTwo,
                             OptionCircleView optionThree, OptionCircleView optionFour) {
        this.rootLayout = rootLayout;
        this.toneCurveView = toneCurveView;
        this.optionOne = optionOne;
        this.optionTwo = optionTwo;
        this.optionThree = optionThree;
        this.optionFour = optionFour;
    }

    /**
     * bind only searches the given view's children and creates nothing; the caller decides where
     * that view came from and whether it is attached.
     */
    public static ToneCurveBinding bind(View rootView) {
        // missingId holds the id of the current lookup; e.g. if the curve view and 2131362903 are
        // found but 2131362904 is not, the error names 2131362904 and the last two options are
        // never searched for.
        int missingId = 2131362356;
        ToneCurveView toneCurveView = (ToneCurveView) ViewBindings.findChildViewById(rootView, 2131362356);
        if (toneCurveView != null) {
            missingId = 2131362903;
            OptionCircleView optionOne = (OptionCircleView) ViewBindings.findChildViewById(rootView, 2131362903);
            if (optionOne != null) {
                missingId = 2131362904;
                OptionCircleView optionTwo = (OptionCircleView) ViewBindings.findChildViewById(rootView, 2131362904);
                if (optionTwo != null) {
                    missingId = 2131362905;
                    OptionCircleView optionThree = (OptionCircleView) ViewBindings.findChildViewById(rootView, 2131362905);
                    if (optionThree != null) {
                        missingId = 2131362906;
                        OptionCircleView optionFour = (OptionCircleView) ViewBindings.findChildViewById(rootView, 2131362906);
                        if (optionFour != null) {
                            // The root is cast to ConstraintLayout only after all five children
                            // are found, so a root of another type fails here with
                            // ClassCastException rather than earlier.
                            return new ToneCurveBinding((ConstraintLayout) rootView, toneCurveView, optionOne, optionTwo, optionThree, optionFour);
                        }
                    }
                }
            }
        }
        // missingId gives the resource name of the first absent view for the message.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * getRoot returns the view passed to bind, cast to ConstraintLayout.
     */
    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
