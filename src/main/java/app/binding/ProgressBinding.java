/*
 * Inflates a FrameLayout-rooted layout holding an image, a progress bar, a status text and two
 * included sections. Each included section is wrapped by its own binding class. Views are found in
 * a fixed order, and the first missing id aborts inflation with a NullPointerException. One more
 * text view is required but not stored.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProgressBinding implements ViewBinding {
    public final FrameLayout rootLayout;
    public final ImageView imageView;
    public final IncludedHeaderBinding includedHeader;
    public final BannerBinding includedFooter;
    public final ProgressBar progressBar;
    public final TextView statusText;

    private ProgressBinding(FrameLayout rootLayout, ImageView imageView,
                            IncludedHeaderBinding includedHeader, BannerBinding includedFooter,
                            ProgressBar progressBar, TextView statusText, TextView extraText) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.includedHeader = includedHeader;
        this.includedFooter = includedFooter;
        this.progressBar = progressBar;
        this.statusText = statusText;
    }

    public static ProgressBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false; parent only supplies layout parameters and the caller attaches
        // getRoot().
        View rootView = inflater.inflate(2131558582, parent, false);
        // missingId is set before each lookup; e.g. if the image and header are found but
        // 2131363062 is not, that id is reported and BannerBinding.bind is not called.
        int missingId = 2131362952;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, 2131362952);
        if (imageView != null) {
            missingId = 2131363059;
            // Header and footer are located as plain Views and handed to
            // IncludedHeaderBinding.bind and BannerBinding.bind; each bind runs before the next
            // lookup starts.
            View headerView = ViewBindings.findChildViewById(rootView, 2131363059);
            if (headerView != null) {
                IncludedHeaderBinding includedHeader = IncludedHeaderBinding.bind(headerView);
                missingId = 2131363062;
                View footerView = ViewBindings.findChildViewById(rootView, 2131363062);
                if (footerView != null) {
                    BannerBinding includedFooter = BannerBinding.bind(footerView);
                    missingId = 2131363309;
                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, 2131363309);
                    if (progressBar != null) {
                        missingId = 2131363800;
                        TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, 2131363800);
                        if (statusText != null) {
                            missingId = 2131363908;
                            TextView extraText = (TextView) ViewBindings.findChildViewById(rootView, 2131363908);
                            if (extraText != null) {
                                // The root must be a FrameLayout or this cast throws
                                // ClassCastException; extraText is passed but not kept.
                                return new ProgressBinding((FrameLayout) rootView, imageView, includedHeader, includedFooter, progressBar, statusText, extraText);
                            }
                        }
                    }
                }
            }
        }
        // The message carries the resource name of the first view that was not found.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
