/*
 * Inflates a layout holding eight OptionCircleView children and binds them, in order, to
 * firstOption through optionEighth. The root ConstraintLayout doubles as the options layout, so
 * rootLayout and optionsLayout always hold the same object. Each child is looked up once. The
 * first one missing aborts inflation with a NullPointerException naming its resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.jp.lumixlab.widget.OptionCircleView;

public final class OptionCirclesBinding implements ViewBinding {
    /**
     * inflate sets rootLayout and optionsLayout from the same view, so layout changes made through
     * either field affect both.
     */
    public final ConstraintLayout rootLayout;
    public final OptionCircleView firstOption;
    public final ConstraintLayout optionsLayout;
    public final OptionCircleView optionSecond;
    public final OptionCircleView optionThird;
    public final OptionCircleView optionFourth;
    public final OptionCircleView optionFifth;
    public final OptionCircleView optionSixth;
    public final OptionCircleView optionSeventh;
    public final OptionCircleView optionEighth;

    /**
     * Stores every argument unchanged; inflate passes the root view twice, once as rootLayout and
     * once as optionsLayout.
     */
    private OptionCirclesBinding(ConstraintLayout rootLayout, OptionCircleView firstOption,
                                 ConstraintLayout optionsLayout, OptionCircleView optionSecond,
                                 OptionCircleView optionThird, OptionCircleView optionFourth,
                                 OptionCircleView optionFifth, OptionCircleView optionSixth,
                                 OptionCircleView optionSeventh, OptionCircleView optionEighth) {
        this.rootLayout = rootLayout;
        this.firstOption = firstOption;
        this.optionsLayout = optionsLayout;
        this.optionSecond = optionSecond;
        this.optionThird = optionThird;
        this.optionFourth = optionFourth;
        this.optionFifth = optionFifth;
        this.optionSixth = optionSixth;
        this.optionSeventh = optionSeventh;
        this.optionEighth = optionEighth;
    }

    public static OptionCirclesBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so the returned tree is detached and parent only shapes the
        // root's layout parameters.
        View rootView = inflater.inflate(2131558641, parent, false);
        // missingId is advanced before each lookup; e.g. if firstOption is found but 2131362885 is
        // not, the error names 2131362885 and the remaining six options are never searched for.
        int missingId = 2131362883;
        OptionCircleView firstOption = (OptionCircleView) ViewBindings.findChildViewById(rootView, 2131362883);
        if (firstOption != null) {
            // The root itself serves as the options layout, so it needs no lookup; this cast runs
            // only once the first option exists.
            ConstraintLayout optionsLayout = (ConstraintLayout) rootView;
            missingId = 2131362885;
            OptionCircleView optionSecond = (OptionCircleView) ViewBindings.findChildViewById(rootView, 2131362885);
            if (optionSecond != null) {
                missingId = 2131362886;
                OptionCircleView optionThird = (OptionCircleView) ViewBindings.findChildViewById(rootView, 2131362886);
                if (optionThird != null) {
                    missingId = 2131362887;
                    OptionCircleView optionFourth = (OptionCircleView) ViewBindings.findChildViewById(rootView, 2131362887);
                    if (optionFourth != null) {
                        missingId = 2131362888;
                        OptionCircleView optionFifth = (OptionCircleView) ViewBindings.findChildViewById(rootView, 2131362888);
                        if (optionFifth != null) {
                            missingId = 2131362889;
                            OptionCircleView optionSixth = (OptionCircleView) ViewBindings.findChildViewById(rootView, 2131362889);
                            if (optionSixth != null) {
                                missingId = 2131362890;
                                OptionCircleView optionSeventh = (OptionCircleView) ViewBindings.findChildViewById(rootView, 2131362890);
                                if (optionSeventh != null) {
                                    missingId = 2131362891;
                                    OptionCircleView optionEighth = (OptionCircleView) ViewBindings.findChildViewById(rootView, 2131362891);
                                    if (optionEighth != null) {
                                        // optionsLayout fills both the root and the options-layout
                                        // slots, which makes getRoot() and optionsLayout the same
                                        // view.
                                        return new OptionCirclesBinding(optionsLayout, firstOption, optionsLayout,
                                                optionSecond, optionThird, optionFourth, optionFifth,
                                                optionSixth, optionSeventh, optionEighth);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached after the first null lookup; the message uses the resource name of missingId.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * getRoot returns the root ConstraintLayout, which inflate leaves unattached.
     */
    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
