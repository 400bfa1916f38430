/*
 * Inflates the web_page_3 layout without a parent and exposes its LinearLayout root with a
 * WebView, an image view and a title text view. inflate requires the three children in that order
 * and throws a NullPointerException naming the first one absent. The fields take names that differ
 * from the layout ids.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.jp.lumixlab.R;

public final class WebPageBinding3 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final WebView webView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleText;

  /**
   * webView holds main_web_view, imageView holds progress_icon and titleText holds page_title.
   */
  private WebPageBinding3(@NonNull LinearLayout rootView, @NonNull WebView mainWebView,
      @NonNull ImageView progressIcon, @NonNull TextView pageTitle) {
    this.rootView = rootView;
    this.webView = mainWebView;
    this.imageView = progressIcon;
    this.titleText = pageTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static WebPageBinding3 inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not applied as LayoutParams; the
    // receiving container supplies its own.
    View rootView = inflater.inflate(R.layout.web_page_3, null, false);
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.main_web_view;
      WebView mainWebView = ViewBindings.findChildViewById(rootView, id);
      if (mainWebView == null) {
        break missingId;
      }

      id = R.id.progress_icon;
      ImageView progressIcon = ViewBindings.findChildViewById(rootView, id);
      if (progressIcon == null) {
        break missingId;
      }

      id = R.id.page_title;
      TextView pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root element is not a LinearLayout.
      return new WebPageBinding3((LinearLayout) rootView, mainWebView, progressIcon, pageTitle);
    }
    // A missing progress_icon gives a message ending in id/progress_icon, since id still holds it
    // when the block is left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
