/*
 * Handles clicks on the community image screen, with one listener per control and the int action
 * given at construction choosing the branch. Actions 0 to 4 set the activity's displayMode and
 * call handleSelectionClick. Action 5 hides the control panel and clears the selected index.
 * Action 6 removes the selected gallery entry, serializes the rest with Gson and hands it to a
 * lifecycle-bound background task. Any other action reads which row is selected, returns that mode
 * as the result and finishes the activity.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import app.analytics.AppUtilManager;
import app.analytics.CallbackAdapter;
import app.binding.ControlPanelBinding;

import com.google.gson.Gson;
import com.zennolor.jp.lumixlab.controller.activity.CommunityImageActivity;

import java.util.ArrayList;

/**
 * CommunityImageActivity's onClick processing class.
 */
public final class CommunityImageClickListener implements View.OnClickListener {
    public final CommunityImageActivity activity;
    public final int action;

    /**
     * Constructor.
     *
     * @param activity instance
     * @param action   click action type
     */
    public CommunityImageClickListener(final CommunityImageActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }

    /**
     * onClick method.
     *
     * @param view view
     */
    @Override
    public void onClick(@NonNull final View view) {
        // Actions 0 to 4 map to display modes 1 to 5, so action 2, for example, sets mode 3 before
        // the activity refreshes its selection.
        switch (action) {
            case 0:
                activity.displayMode = 1;
                activity.handleSelectionClick();
                break;
            case 1:
              activity.displayMode = 2;
              activity.handleSelectionClick();
              break;
            case 2:
              activity.displayMode = 3;
              activity.handleSelectionClick();
              break;
            case 3:
              activity.displayMode = 4;
              activity.handleSelectionClick();
              break;
            case 4:
              activity.displayMode = 5;
              activity.handleSelectionClick();
              break;
            case 5:
              // The panel is only closed when it is showing, and selectedIndex is reset to -1 at
              // the same time so no item stays selected.
              if (((ControlPanelBinding) activity.binding).panel.getVisibility()
                      == View.VISIBLE) {
                activity.selectedIndex = -1;
                ((ControlPanelBinding) activity.binding).panel.setVisibility(View.GONE);
              }
              break;
            case 6:
              // Visibility is read before the panel is hidden, so the removal below runs only if
              // the panel was showing at the time of the click.
              int isPanelVisible = ((ControlPanelBinding) activity.binding).panel.getVisibility();
              ((ControlPanelBinding) activity.binding).panel.setVisibility(View.GONE);
              if (isPanelVisible == View.VISIBLE) {
                // A selectedIndex of -1 becomes 0. The +1 offset means entry 0 of galleryInfos is
                // never removed here, so selectedIndex 2 removes galleryInfos[3].
                int targetRemovalIndex = Math.max(0, activity.selectedIndex);
                activity.clearSelection();
                activity.galleryInfos.remove(targetRemovalIndex + 1);
                // The copy lets the first entry be left out of the JSON while galleryInfos itself
                // keeps it.
                ArrayList<Object> listCopy = new ArrayList<>(activity.galleryInfos);
                if (!listCopy.isEmpty()) {
                    listCopy.remove(0);
                }
                String json = (new Gson()).toJson(listCopy);
                // The JSON is written off the main thread, bound to the activity lifecycle, and
                // the callback receives the removed index and code 2.
                AppUtilManager.runOnIoWithLifecycle(
                        activity.getLifecycle(),
                    new BackgroundTask(activity, json, 0),
                    new CallbackAdapter(
                        activity, targetRemovalIndex, 2));
                // The index is reset only after it has been handed to the callback.
                activity.selectedIndex = -1;
              }
              break;
            default:
              // The rows are checked in this order and the first selected one wins; if none is
              // selected, displayMode keeps its current value.
              if (((ControlPanelBinding) activity.binding).row4.isSelected()) {
                activity.displayMode = 1;
              } else if (((ControlPanelBinding) activity.binding).row6.isSelected()) {
                activity.displayMode = 2;
              } else if (((ControlPanelBinding) activity.binding).row5.isSelected()) {
                activity.displayMode = 3;
              } else if (((ControlPanelBinding) activity.binding).row3.isSelected()) {
                activity.displayMode = 4;
              } else if (((ControlPanelBinding) activity.binding).row2.isSelected()) {
                activity.displayMode = 5;
              }
              activity.displayMode = activity.displayMode;
              final Intent result = new Intent();
              // The chosen mode goes back to the caller as a string extra named "num", with
              // RESULT_OK.
              result.putExtra("num",
                      String.valueOf(activity.displayMode));
              activity.setResult(Activity.RESULT_OK, result);
              activity.finish();
              break;
        }
    }

}
