/*
 * Binds an already inflated FrameLayout handed to bind and caches the bar holder plus three
 * template bar views, so code can reach each bar directly.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.zennolor.jp.lumixlab.R;

/**
 * The frame drawn around the preview: the bar holder and one bar for each template.
 */
public final class TemplateFrameBinding implements ViewBinding {
    public final FrameLayout root;
    public final View barLayout;
    public final View template1Bar;
    public final View template2Bar;
    public final View template3Bar;

    private TemplateFrameBinding(FrameLayout root) {
        this.root = root;
        // Lookups search the tree under and including root and return null for an absent id;
        // nothing checks them here, and a root that is not a FrameLayout fails the cast in bind.
        this.barLayout = root.findViewById(R.id.template_frame_bar_layout);
        this.template1Bar = root.findViewById(R.id.template_frame_template1_bar);
        this.template2Bar = root.findViewById(R.id.template_frame_template2_bar);
        this.template3Bar = root.findViewById(R.id.template_frame_template3_bar);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static TemplateFrameBinding bind(View rootView) {
        return new TemplateFrameBinding((FrameLayout) rootView);
    }
}
