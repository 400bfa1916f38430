/*
 * Applies LiveData updates to the template selection screen, and listId decides how the value is
 * read. Id 0 takes the selected-frame list and sets the header button states. Id 1 takes a Boolean
 * that switches select mode on or off. Id 2 takes a Boolean that calls applySelection when the
 * template list is empty. Any other id takes a new frame list for the adapter and restores the
 * base-frame highlight.
 */
package app.listeners;

import android.view.View;

import androidx.lifecycle.Observer;

import app.binding.DetailScreenBinding2;
import app.gallery.FrameAdapter;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.controller.activity.TemplateSelectActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public final class TemplateSelectObserver implements Observer {
    public final TemplateSelectActivity activity;
    public final int listId;


    public TemplateSelectObserver(TemplateSelectActivity activity, int listId) {
        this.listId = listId;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        switch(listId) {
            case 0:
                ArrayList selected = (ArrayList)value;
                int initialMode = TemplateSelectActivity.INITIAL_MODE;
                activity.getClass();
                // Actions are enabled depending on how many frames are selected.
                switch(selected.size()) {
                    case 0:
                        ((DetailScreenBinding2)activity.binding).headerBinding.singleActionButton.setEnabled(false);
                        ((DetailScreenBinding2)activity.binding).headerBinding.singleActionButton.setAlpha(0.3F);
                        ((DetailScreenBinding2)activity.binding).headerBinding.singleActionLabel.setAlpha(0.3F);
                        ((DetailScreenBinding2)activity.binding).headerBinding.otherSingleActionButton.setEnabled(false);
                        ((DetailScreenBinding2)activity.binding).headerBinding.otherSingleActionButton.setAlpha(0.3F);
                        ((DetailScreenBinding2)activity.binding).headerBinding.otherSingleActionLabel.setAlpha(0.3F);
                        ((DetailScreenBinding2)activity.binding).headerBinding.multiActionButton.setEnabled(false);
                        ((DetailScreenBinding2)activity.binding).headerBinding.multiActionButton.setAlpha(0.3F);
                        ((DetailScreenBinding2)activity.binding).headerBinding.multiActionLabel.setAlpha(0.3F);
                        // Each case returns, so a later case never overwrites these states.
                        return;
                    case 1:
                        ((DetailScreenBinding2)activity.binding).headerBinding.singleActionButton.setEnabled(true);
                        ((DetailScreenBinding2)activity.binding).headerBinding.singleActionButton.setAlpha(1.0F);
                        ((DetailScreenBinding2)activity.binding).headerBinding.singleActionLabel.setAlpha(1.0F);
                        ((DetailScreenBinding2)activity.binding).headerBinding.otherSingleActionButton.setEnabled(true);
                        ((DetailScreenBinding2)activity.binding).headerBinding.otherSingleActionButton.setAlpha(1.0F);
                        ((DetailScreenBinding2)activity.binding).headerBinding.otherSingleActionLabel.setAlpha(1.0F);
                        ((DetailScreenBinding2)activity.binding).headerBinding.multiActionButton.setEnabled(true);
                        ((DetailScreenBinding2)activity.binding).headerBinding.multiActionButton.setAlpha(1.0F);
                        ((DetailScreenBinding2)activity.binding).headerBinding.multiActionLabel.setAlpha(1.0F);
                        return;
                    default:
                        ((DetailScreenBinding2)activity.binding).headerBinding.singleActionButton.setEnabled(false);
                        ((DetailScreenBinding2)activity.binding).headerBinding.singleActionButton.setAlpha(0.5F);
                        ((DetailScreenBinding2)activity.binding).headerBinding.singleActionLabel.setAlpha(0.5F);
                        ((DetailScreenBinding2)activity.binding).headerBinding.otherSingleActionButton.setEnabled(false);
                        ((DetailScreenBinding2)activity.binding).headerBinding.otherSingleActionButton.setAlpha(0.5F);
                        ((DetailScreenBinding2)activity.binding).headerBinding.otherSingleActionLabel.setAlpha(0.5F);
                        ((DetailScreenBinding2)activity.binding).headerBinding.multiActionButton.setEnabled(true);
                        ((DetailScreenBinding2)activity.binding).headerBinding.multiActionButton.setAlpha(1.0F);
                        ((DetailScreenBinding2)activity.binding).headerBinding.multiActionLabel.setAlpha(1.0F);
                }
                return;
            case 1:
                // The unboxing in the if below throws NullPointerException when the value is null.
                Boolean flag = (Boolean)value;
                int toggleMode = TemplateSelectActivity.INITIAL_MODE;
                activity.getClass();
                // Entering select mode attaches the gesture helper to the first list and submits a
                // FrameOrderSaver over the adapter's current frames. It then shows the header panel
                // and turns on select mode.
                if (flag) {
                    // The gesture helper is attached to firstList only while select mode is on;
                    // the else branch detaches it with null.
                    activity.gestureHelper.attachToRecyclerView(((DetailScreenBinding2)activity.binding).firstList);
                    FrameListViewModel viewModel = activity.viewModel;
                    List currentFrames = activity.baseFrameAdapter.frames;
                    viewModel.getClass();
                    java.util.concurrent.Executor executor = LlcApplication.executor;
                    // The saver receives the adapter's current frames, true and no callback, so
                    // nothing reports back when it finishes.
                    FrameOrderSaver task = new FrameOrderSaver(viewModel, currentFrames, true, null, 0);
                    executor.execute(task);
                    ((DetailScreenBinding2)activity.binding).headerBinding.panel.setVisibility(View.VISIBLE);
                    ((DetailScreenBinding2)activity.binding).detailBinding.panel.setVisibility(View.GONE);
                    ((DetailScreenBinding2)activity.binding).subtitleText.setText(2132017305);
                    activity.baseFrameAdapter.setSelectMode(true);
                } else {
                    // Leaving select mode reverses each step except the save: the helper is
                    // detached, the detail panel returns and the subtitle switches back.
                    activity.gestureHelper.attachToRecyclerView(null);
                    ((DetailScreenBinding2)activity.binding).headerBinding.panel.setVisibility(View.GONE);
                    ((DetailScreenBinding2)activity.binding).detailBinding.panel.setVisibility(View.VISIBLE);
                    ((DetailScreenBinding2)activity.binding).subtitleText.setText(2132017599);
                    activity.baseFrameAdapter.setSelectMode(false);
                }
                return;
            case 2:
                flag = (Boolean)value;
                int loadMode = TemplateSelectActivity.INITIAL_MODE;
                activity.getClass();
                // This also unboxes, so null throws; false does nothing.
                if (flag) {
                    ArrayList templates = (ArrayList)activity.viewModel.templateList.getValue();
                    // A null template list and an empty one count alike. A list with 2 templates
                    // skips applySelection.
                    if (templates == null || templates.isEmpty()) {
                        activity.applySelection();
                    }
                }
                return;
            default:
                ArrayList frames = (ArrayList)value;
                if (frames != null) {
                    FrameAdapter adapter = activity.baseFrameAdapter;
                    // The adapter first shows the posted list and is then replaced at once by a
                    // copy of viewModel.frames, with its selections cleared, and redrawn.
                    adapter.frames = frames;
                    adapter.notifyDataSetChanged();
                    // Copying into a new ArrayList keeps reordering or removal in the adapter from
                    // changing the view model's list; the elements themselves are shared.
                    activity.baseFrameAdapter.frames = new ArrayList(activity.viewModel.frames);
                    // Clearing the selections stops old positions from pointing into the new list.
                    activity.baseFrameAdapter.selectedPositions.clear();
                    activity.baseFrameAdapter.notifyDataSetChanged();
                    // applySelection runs only while frameList holds TRUE. FALSE is posted at the
                    // end of this branch, so later list updates skip the call until TRUE is posted
                    // again.
                    if (Boolean.TRUE.equals(activity.viewModel.frameList.getValue())) {
                        activity.applySelection();
                    }

                    // selectionState holds a pair: index 0 is 1 when the base frame is found and
                    // -1 when it is not, and index 1 holds its position or -1. For example, a
                    // frame found at 4 gives {1, 4}.
                    int position = activity.indexOfBaseFrame();
                    int[] state = activity.selectionState;
                    if (position != -1) {
                        activity.baseFrameAdapter.setHighlightPosition(position);
                        state[0] = 1;
                        state[1] = position;
                    } else {
                        state[0] = -1;
                        state[1] = -1;
                        // When the frame is not found, the item at modeTwoPosition is redrawn and
                        // the highlight cleared. A negative modeTwoPosition skips both steps.
                        position = activity.baseFrameAdapter.modeTwoPosition;
                        if (position >= 0) {
                            activity.baseFrameAdapter.notifyItemChanged(position);
                            activity.baseFrameAdapter.setHighlightPosition(-1);
                        }
                    }

                    // postValue delivers FALSE later, so observers of frameList see it only after
                    // this callback returns.
                    activity.viewModel.frameList.postValue(Boolean.FALSE);
                } else {
                    // A null list leaves the adapter, selectionState and frameList untouched.
                    int emptyMode = TemplateSelectActivity.INITIAL_MODE;
                    activity.getClass();
                }
        }
    }
}
