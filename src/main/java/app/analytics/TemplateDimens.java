package app.analytics;

import com.zennolor.jp.lumixlab.R;

/**
 * Dimension resources of the template bar: left, top, right and bottom padding.
 */
public final class TemplateDimens {
    public static final int[] barPaddings = {R.dimen.template_frame_observer_label_margin, R.dimen.template_frame_observer_label_margin,
            R.dimen.template_frame_observer_label_margin, R.dimen.template_frame_observer_label_margin};
}
