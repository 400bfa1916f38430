/*
 * Inflates the gallery prompt layout and keeps its confirm and cancel buttons, looked up once so
 * callers can attach listeners.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.zennolor.jp.lumixlab.R;

/**
 * A gallery prompt: a confirm and a cancel button.
 */
public final class GalleryDialogBinding implements ViewBinding {
    public final LinearLayout root;
    public final Button button;
    public final Button cancelButton;

    private GalleryDialogBinding(LinearLayout root) {
        this.root = root;
        // Neither lookup is checked, so a button whose ID is absent is left null.
        this.button = root.findViewById(R.id.gallery_dialog_button);
        this.cancelButton = root.findViewById(R.id.gallery_dialog_cancel_button);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static GalleryDialogBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The root must be a LinearLayout for this cast; parent supplies layout params, but the
        // view is not added to it.
        return new GalleryDialogBinding((LinearLayout) inflater.inflate(R.layout.gallery_dialog, parent, false));
    }
}
