/*
 * Inflates the USB attach layout and holds only its root; no child view is looked up, so nothing
 * can be reported missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zennolor.jp.lumixlab.R;

/** Binds R.layout.usb_attach. */
public final class UsbAttachBinding implements ViewBinding {
  public final View root;

  private UsbAttachBinding(View rootView) {
    root = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static UsbAttachBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is attached nowhere.
    return new UsbAttachBinding(inflater.inflate(R.layout.usb_attach, null, false));
  }
}
