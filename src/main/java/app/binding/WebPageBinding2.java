/*
 * Inflates a page layout under a parent without attaching it, finds a button, a text view and a
 * WebView, and exposes the button and the WebView with the ConstraintLayout root. The text view is
 * required and cast to TextView in inflate. The fields are root, button and webView, so a caller
 * that needs the text view looks it up from getRoot. inflate throws NullPointerException naming
 * the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding for 2131558509
 * 
 * Fields: root(ConstraintLayout), button(Button), webView(WebView)
 */
public final class WebPageBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final Button button;

    @NonNull
    public final WebView webView;

    /**
     * Receives four views and assigns three of them: root, button and webView. The text parameter
     * lets inflate's TextView cast run before construction.
     */
    private WebPageBinding2(@NonNull ConstraintLayout root, @NonNull Button button,
            @NonNull TextView text, @NonNull WebView webView) {
        this.root = root;
        this.button = button;
        this.webView = webView;
    }

    @NonNull
    public static WebPageBinding2 inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The parent only shapes the root's layout params; attachToRoot false leaves attaching to
        // the caller.
        View rootView = inflater.inflate(2131558509, parent, false);

        int buttonResId = 2131362042;
        View button = ViewBindings.findChildViewById(rootView, buttonResId);
        if (button == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(buttonResId)));
        }

        int textViewResId = 2131363908;
        View textView = ViewBindings.findChildViewById(rootView, textViewResId);
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(textViewResId)));
        }

        // The WebView is looked up last, so a layout missing both it and the text view reports the
        // text view.
        int webViewResId = 2131364008;
        View webView = ViewBindings.findChildViewById(rootView, webViewResId);
        if (webView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(webViewResId)));
        }

        // All four casts run in this call; a type mismatch on any of them throws
        // ClassCastException and no binding is returned.
        return new WebPageBinding2((ConstraintLayout) rootView, (Button) button, (TextView) textView, (WebView) webView);
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
