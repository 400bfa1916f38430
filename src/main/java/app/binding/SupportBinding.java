/*
 * Inflates the support layout and caches its message and tip texts and the error RecyclerView, so
 * the dialog code fills them without further lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.zennolor.jp.lumixlab.R;

/**
 * The support dialog: a message, a tip and the list of errors.
 */
public final class SupportBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView messageText;
    public final TextView cameraNoticeTipText;
    public final RecyclerView errorList;

    private SupportBinding(LinearLayout root) {
        this.root = root;
        this.messageText = root.findViewById(R.id.support_message_text);
        this.cameraNoticeTipText = root.findViewById(R.id.support_camera_notice_tip_text);
        // These findViewById calls are unchecked: a field is null if the layout lacks that id. The
        // root must also be a LinearLayout for the cast in inflate.
        this.errorList = root.findViewById(R.id.support_error_list);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static SupportBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return new SupportBinding((LinearLayout) inflater.inflate(R.layout.support, parent, false));
    }
}
