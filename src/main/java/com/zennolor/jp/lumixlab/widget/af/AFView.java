/*
 * RelativeLayout that keeps a children list of views and builds layout params that fill the parent
 * and centre a child in it.
 */
package com.zennolor.jp.lumixlab.widget.af;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;

public class AFView extends RelativeLayout {
    public final ArrayList<View> children = new ArrayList<>();

    public AFView(Context context) {
        super(context);
    }

    public AFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns match-parent layout params centered in the parent
     */
    public LayoutParams getChildLParam() {
        // Each call returns a new instance, so children never share one params object.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.addRule(CENTER_IN_PARENT);
        return layoutParams;
    }
}
