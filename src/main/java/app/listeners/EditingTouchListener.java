/*
 * Handles touches on two views of EditingActivity, picked by mode. Mode 0 turns a press on the
 * rating bar into a star rating for the current gallery entry. It saves the rating through a
 * DispatchTask on the app executor and records it in the activity's parallel editIdList and
 * exportQueue lists. Any other mode watches the seek bar: a press records whether it landed inside
 * the thumb. A release after a thumb press within 250 ms of the previous such release sets
 * progress to 100.
 */
package app.listeners;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import app.binding.VideoCutBinding;
import app.dispatch.DispatchTask;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.controller.activity.EditingActivity;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;

import java.util.ArrayList;

public final class EditingTouchListener implements View.OnTouchListener {
    public final int mode;
    public final EditingActivity activity;

    public EditingTouchListener(EditingActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Starts true and is cleared only when a press misses the thumb bounds.
        boolean hit = true;
        int rating = 0;
        switch (mode) {
            case 0:
                {
                    GalleryInfoEntity entity = activity.getCurrentGalleryInfo();
                    // Action 0 is ACTION_DOWN. Entries of file type 0 are not rated, yet the event
                    // is still consumed by the return below.
                    if (entity.getFileType() != 0 && event.getAction() == 0) {
                        // 1-based star under the touch point; touching the current rating clears it
                        int touched = (int) event.getX() / (view.getWidth() / ((VideoCutBinding) activity.binding).controlBar.ratingBar.getNumStars()) + 1;
                        // With a 500-pixel view and 5 stars each star spans 100 pixels, so x = 250
                        // gives 250 / 100 + 1 = 3. If the entry already has 3, rating stays 0.
                        if (entity.getFileRating() != touched) {
                            rating = touched;
                        }
                        ((VideoCutBinding) activity.binding).controlBar.ratingBar.setRating(rating);
                        // The rating is set on the entity before the task is queued, and the
                        // bookkeeping below reads it back from the entity.
                        entity.setFileRating(rating);
                        LlcApplication.executor.execute(new DispatchTask(activity, rating, entity, 2));
                        // editIdList and exportQueue stay index-aligned: a new edit id is appended
                        // to both, and a known one updates the rating at that id's index.
                        String editId = String.valueOf(entity.getFileEditId());
                        ArrayList ratedFileIds = activity.editIdList;
                        boolean contains = ratedFileIds.contains(editId);
                        ArrayList ratings = activity.exportQueue;
                        if (!contains) {
                            ratedFileIds.add(editId);
                            ratings.add(Integer.valueOf(entity.getFileRating()));
                        } else {
                            ratings.set(ratedFileIds.indexOf(editId), entity.getFileRating());
                        }
                    }
                    return true;
                }
            default:
                {
                    int action = event.getAction();
                    // Action 1 is ACTION_UP; any other action that is not a press falls through
                    // and returns false.
                    if (action != 0) {
                        if (action == 1 && activity.thumbTouched) {
                            // A second tap on the thumb within 250 ms resets the slider
                            if (System.currentTimeMillis() - activity.lastThumbTapTime <= 250L) {
                                ((VideoCutBinding) activity.binding).seekBar.setProgress(100);
                                return hit;
                            }
                            // A slower release only restarts the window: releases at 1000 and 1200
                            // ms reset the slider, while 1000 and 1300 ms do not.
                            activity.lastThumbTapTime = System.currentTimeMillis();
                        }
                    } else {
                        Rect bounds = ((VideoCutBinding) activity.binding).seekBar.getThumb().getBounds();
                        // The bounds test is strict, so a touch exactly on an edge counts as a
                        // miss.
                        if (!(bounds.left < event.getX()) || !(bounds.right > event.getX())
                                || !(bounds.top < event.getY()) || !(bounds.bottom > event.getY())) {
                            hit = false;
                        }
                        activity.thumbTouched = hit;
                    }
                    // Returning false lets the seek bar handle the event itself, so dragging still
                    // works.
                    return false;
                }
        }
    }
}
