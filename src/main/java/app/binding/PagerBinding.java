/*
 * Inflates a layout whose root is a ViewPager2, adds it to the given container, and exposes it
 * under two names, root and pager, both the same object. Unlike the other inflate methods here,
 * this one attaches the view itself. Adding getRoot to the container again would fail, because a
 * view that already has a parent cannot be added twice.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.zennolor.jp.lumixlab.widget.ViewPager2ContainerView;

/**
 * ViewBinding for 2131558760
 * 
 * Fields: root(ViewPager2), pager(ViewPager2)
 */
public final class PagerBinding implements ViewBinding {
    @NonNull
    public final ViewPager2 root;

    @NonNull
    public final ViewPager2 pager;

    private PagerBinding(@NonNull ViewPager2 root) {
        this.root = root;
        // pager is set to the same reference as root, so there is one pager, not two.
        this.pager = root;
    }

    @NonNull
    public static PagerBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewPager2ContainerView container) {
        // Passing the container with attachToRoot false gives the view layout params from it; the
        // explicit addView that follows does the attaching.
        View rootView = inflater.inflate(2131558760, container, false);
        container.addView(rootView);
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The cast throws ClassCastException unless the inflated root is a ViewPager2.
        return new PagerBinding((ViewPager2) rootView);
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
