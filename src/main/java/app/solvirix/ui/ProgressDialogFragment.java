/*
 * Shows a centered, wrap-content progress dialog that a touch outside cannot cancel. Callers push
 * progress through updateProgress, which turns a per-item percent into an overall one and writes
 * it to the title, the bar and the item counter. On resume with a progressHandler set, it
 * subscribes a new EditingTask for the handler's index, bound to the activity's lifecycle.
 * Dismissal clears the handler so later resumes start nothing.
 */
package app.solvirix.ui;

import androidx.viewbinding.ViewBinding;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.analytics.AppUtilManager;
import app.analytics.ThreadLock;
import app.binding.ProgressDialogBinding2;
import app.callback.ClickDispatcher;
import app.listeners.EditingParams;
import app.listeners.TaskCallback;
import app.listeners.EditingTask;
import app.listeners.MediaSaveTask;
import com.zennolor.jp.lumixlab.controller.activity.EditingActivity;

public class ProgressDialogFragment extends BaseDownloadDialogFragment<ProgressDialogBinding2> {

    public EditingParams progressHandler;
    /**
     * -1 differs from every percent from 0 to 100, so the first update always draws; onDestroyView
     * resets it for the next view.
     */
    public int lastProgress = -1;
    public boolean resumed = false;

    @Override
    public final ViewBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return ProgressDialogBinding2.inflate(layoutInflater, viewGroup);
    }

    @Override
    public final int getThemeResId() {
        return 2132083013;
    }

    @Override
    public final int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public final int getHeightParam() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public final boolean isCancelableOnTouchOutside() {
        return false;
    }

    @Override
    public final void setupListeners() {
        ((ProgressDialogBinding2) this.binding).confirmButton.setOnClickListener(new ClickDispatcher(this, 24));
    }

    @Override
    public final void loadData() {
    }

    public final void updateProgress(int current, int total, int percent) {
        if (this.binding != null) {
            try {
                // The check compares the stored value with the incoming percent, not with the
                // overall value computed below.
                if (this.lastProgress != percent) {
                    // When current equals total at 100%, 100 is stored and the counter text is
                    // left alone. Otherwise, e.g. current 1 of 4 at 50%, round(50/4)=13 plus
                    // 100/4*1=25 gives 38, and the text reads 2 of 4. With one item the percent is
                    // used as is.
                    if (current == total && 100 == percent) {
                        this.lastProgress = percent;
                    } else {
                        // overall progress across all items
                        this.lastProgress = total > 1 ? (int) ((Math.round((percent * 1.0f) / total) + ((100.0d / total) * current))) : percent;
                        ((ProgressDialogBinding2) this.binding).messageText.setText(String.format(getString(2132017592), Integer.valueOf(Math.min(current + 1, total)), Integer.valueOf(total)));
                    }
                    ((ProgressDialogBinding2) this.binding).titleText.setText(String.format(getString(2132017593), Math.min(this.lastProgress, 100) + "%"));
                    ((ProgressDialogBinding2) this.binding).progressBar.setProgress(this.lastProgress);
                }
            } catch (NullPointerException e) {
                // A NullPointerException from the view updates ends here and is not rethrown to
                // the caller.
                synchronized (ThreadLock.class) {
                }
            }
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.lastProgress = -1;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // resumed is true only between onResume and dismissal, and clearing progressHandler means
        // a later onResume starts no task.
        this.resumed = false;
        this.progressHandler = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.resumed = true;
        EditingParams editingParams = this.progressHandler;
        if (editingParams != null) {
            // The one-element array gives MediaSaveTask and TaskCallback a single shared, mutable
            // counter starting at 0.
            int[] counter = {0};
            EditingActivity activity = editingParams.activity;
            // The activity's bitmapLoader is replaced on every resume that has a handler.
            activity.bitmapLoader = new MediaSaveTask(editingParams, counter);
            int index = editingParams.index;
            // TaskCallback and a CallbackHandler for the same params are passed along with the
            // task to subscribeWithLifecycle.
            AppUtilManager.subscribeWithLifecycle(activity.getLifecycle(), new EditingTask(editingParams, index, editingParams.list, 2), new TaskCallback(index, editingParams, counter), new app.core.CallbackHandler(editingParams, 16));
        }
    }
}
