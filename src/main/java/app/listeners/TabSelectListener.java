package app.listeners;

import com.zennolor.jp.lumixlab.controller.activity.EditingActivity;

import app.analytics.ThreadLock;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Callback that records in the editing activity whether the reported state is 3.
 */
public final class TabSelectListener extends BottomSheetBehavior.BottomSheetCallback {

    // Reference to the editing activity
    public final EditingActivity activity;

    // Constructor with activity reference
    public TabSelectListener(EditingActivity activity) {
        super();
        this.activity = activity;
    }

    // Sets autoExpand when the new state is 3
    @Override
    public void onStateChanged(View bottomSheet, int position) {
        synchronized (ThreadLock.class) {
        }
        // Set true only for state 3, and reset to false for every other state.
        this.activity.autoExpand = position == 3;
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
    }
}
