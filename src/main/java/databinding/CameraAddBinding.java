/*
 * Inflates the camera-add layout and holds its back, Bluetooth and USB buttons and its web view,
 * each found by id once at construction.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.jp.lumixlab.R;

/** Binds R.layout.camera_add. */
public final class CameraAddBinding implements ViewBinding {
  public final View root;
  public final View backButton;
  public final View bluetoothButton;
  public final View usbButton;
  public final WebView webView;

  private CameraAddBinding(View rootView) {
    root = rootView;
    backButton = ViewBindings.findChildViewById(rootView, R.id.backButton);
    bluetoothButton = ViewBindings.findChildViewById(rootView, R.id.bluetoothButton);
    usbButton = ViewBindings.findChildViewById(rootView, R.id.usbButton);
    // Assigned as a WebView, so a view of another class under web_view throws ClassCastException
    // here.
    webView = ViewBindings.findChildViewById(rootView, R.id.web_view);
    // Each view is required: if any id is absent the binding is never built, and the
    // NullPointerException names the layout.
    if (backButton == null || bluetoothButton == null || usbButton == null || webView == null) {
      throw new NullPointerException("Missing required view in R.layout.camera_add");
    }
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static CameraAddBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
    // The parent only supplies layout parameters; with false the new view is not attached to it.
    return new CameraAddBinding(inflater.inflate(R.layout.camera_add, parent, false));
  }
}
