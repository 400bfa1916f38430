/*
 * Inflates the share_options layout through the static factory and looks up the message text and
 * both buttons once, so callers reach them as final fields instead of searching the tree again.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.zennolor.jp.lumixlab.R;

/**
 * The share choice dialog: a message and two buttons.
 */
public final class ShareOptionsBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView messageText;
    public final Button firstButton;
    public final Button secondButton;

    /**
     * Each lookup uses findViewById, which returns null when the layout lacks that id; nothing
     * checks the results, so any of these fields may be null.
     */
    private ShareOptionsBinding(LinearLayout root) {
        this.root = root;
        this.messageText = root.findViewById(R.id.share_options_message_text);
        this.firstButton = root.findViewById(R.id.share_options_first_button);
        this.secondButton = root.findViewById(R.id.share_options_second_button);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ShareOptionsBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return new ShareOptionsBinding((LinearLayout) inflater.inflate(R.layout.share_options, parent, false));
    }
}
