/*
 * Full-height centred dialog that shows an optional title and a bold body, with a ClickDispatcher
 * (code 22) on the label text. title and body default to empty strings and are read in loadData;
 * an empty title hides its view. onStart removes the dimming behind the window, so the content
 * underneath stays at full brightness.
 */
package app.solvirix.ui;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.viewbinding.ViewBinding;

import app.binding.ItemTripleBinding;
import app.callback.ClickDispatcher;
import com.zennolor.jp.lumixlab.R;

public class TextInfoDialog extends BaseDownloadDialogFragment<ItemTripleBinding> {

    public String title = "";
    public String body = "";

    @Override
    public final int getThemeResId() {
        return R.style.Theme_SolvirixLab_Dialog;
    }

    @Override
    public final int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public final int getHeightParam() {
        // MATCH_PARENT makes the window take the full height, while the other dialogs in this
        // package wrap their content.
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public final boolean isCancelableOnTouchOutside() {
        return false;
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return ItemTripleBinding.inflate(inflater, container);
    }

    @Override
    public final void setupListeners() {
        binding.labelText.setOnClickListener(new ClickDispatcher(this, 22));
    }

    @Override
    public final void loadData() {
        // TextUtils.isEmpty treats null and an empty string alike, so a null title also hides
        // unitText.
        if (!TextUtils.isEmpty(title)) {
            binding.unitText.setText(title);
            binding.unitText.setVisibility(View.VISIBLE);
        } else {
            binding.unitText.setVisibility(View.GONE);
        }
        // A null body leaves the text view empty.
        binding.valueText.setText(body);
        try {
            // Fake bold thickens the body's glyphs through its paint. Any Throwable is swallowed,
            // so loadData still completes.
            Paint paint = binding.valueText.getPaint();
            if (paint != null) paint.setFakeBoldText(true);
        } catch (Throwable e) {}
    }

    @Override
    public final void onStart() {
        super.onStart();
        // getDialog or its window can be null, so both are checked before FLAG_DIM_BEHIND is
        // cleared.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }
}
