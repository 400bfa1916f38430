/*
 * Dialog that lists ten support strings in a vertical RecyclerView and bolds a tip text. It posts
 * BackgroundTask2 action 12 to run after 3 seconds on a main-looper handler. onDestroyView removes
 * that pending task, and onStart clears the window's dim flag so the screen behind stays at full
 * brightness. Whether a touch outside cancels it follows the dimmed field.
 */
package app.solvirix.ui;

import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.SupportBinding;
import app.gallery.TitleAdapter;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.List;

public class SupportDialogFragment extends BaseDownloadDialogFragment<SupportBinding> {
    /**
     * Defaults to false, so a touch outside does not cancel the dialog unless this is set.
     */
    public boolean dimmed;
    /**
     * A fixed empty string, so loadData leaves messageText as the layout has it.
     */
    public final String message = "";
    /**
     * Bound to the main looper so the delayed task runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final BackgroundTask2 dismissTask = new BackgroundTask2(this, 12);

    @Override
    public final boolean isCancelableOnTouchOutside() {
        return dimmed;
    }

    @Override
    public final int getThemeResId() {
        return 2132083013;
    }

    @Override
    public final int getHeightParam() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public final int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public final ViewBinding createBinding(final LayoutInflater inflater, final ViewGroup container) {
        return SupportBinding.inflate(inflater, container);
    }

    @Override
    public final void setupListeners() {
    }

    @Override
    public final void loadData() {
        if (!TextUtils.isEmpty(message)) {
            binding.messageText.setText(message);
        }

        // Posted on every loadData; onDestroyView removes it if the view goes away before 3
        // seconds pass.
        handler.postDelayed(dismissTask, 3000L);

        final List<String> items = new ArrayList<>();
        items.add(getString(2132017645));
        items.add(getString(2132017622));
        items.add(getString(2132017623));
        items.add(getString(2132017624));
        items.add(getString(2132017625));
        items.add(getString(2132017630));
        items.add(getString(2132017631));
        items.add(getString(2132017634));
        items.add(getString(2132017637));
        items.add(getString(2132017638));
        final TitleAdapter adapter = new TitleAdapter();
        // The adapter's own list is cleared and refilled in place before the adapter is attached.
        final ArrayList adapterItems = adapter.items;
        adapterItems.clear();
        adapterItems.addAll(items);
        // The linear layout manager shows the strings one per row, in the order they were added.
        binding.errorList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.errorList.setAdapter(adapter);

        // メッセージを太字にする
        try {
            // Any failure while getting or changing the paint is swallowed, and the text keeps its
            // normal weight.
            final Paint cameraNoticeTipTxtPt = binding.cameraNoticeTipText.getPaint();
            if (cameraNoticeTipTxtPt != null) {
                cameraNoticeTipTxtPt.setFakeBoldText(true);
            }
        } catch (Throwable ignored) {
        }
    }

    @Override
    public final void onDestroyView() {
        // Removed before super, so the pending task cannot fire once the view is being torn down.
        handler.removeCallbacks(dismissTask);
        super.onDestroyView();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Either the dialog or its window can be null, and then the dim flag is left as it is.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }
}
