/*
 * Inflates the USB connection layout and holds its back and next buttons, found by id once at
 * construction.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.jp.lumixlab.R;

/** Binds R.layout.camera_usb_connection. */
public final class CameraUsbConnectionBinding implements ViewBinding {
  public final View root;
  public final View backButton;
  public final View nextButton;

  private CameraUsbConnectionBinding(View rootView) {
    root = rootView;
    backButton = ViewBindings.findChildViewById(rootView, R.id.backButton);
    nextButton = ViewBindings.findChildViewById(rootView, R.id.nextButton);
    // Both buttons are required; a layout without either id fails here with a NullPointerException
    // naming the layout.
    if (backButton == null || nextButton == null) {
      throw new NullPointerException("Missing required view in R.layout.camera_usb_connection");
    }
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static CameraUsbConnectionBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
    // The parent gives layout parameters only; the view is not attached to it.
    return new CameraUsbConnectionBinding(inflater.inflate(R.layout.camera_usb_connection, parent, false));
  }
}
