/*
 * Forwards tone-curve edits to the editing activity. Each change stops playback when clickEnabled
 * is set, stores the new points in the activity field for that channel, passes them to
 * filterApplier.updateToneCurve and ends with refreshEditView(false). All of this is skipped while
 * the footer container is hidden.
 */
package app.listeners;

import android.graphics.PointF;
import android.view.View;

import app.binding.VideoCutBinding;
import com.zennolor.jp.lumixlab.controller.activity.EditingActivity;
import com.zennolor.jp.lumixlab.widget.CurveChangeListener;
import com.zennolor.jp.lumixlab.widget.CurveChannel;

public final class EditingCurveChangeListener extends CurveChangeListener {
    public final EditingActivity activity;

    public EditingCurveChangeListener(EditingActivity editingActivity) {
        super();
        this.activity = editingActivity;
    }

    @Override
    public final void onCurveChanged(CurveChannel curveChannel, PointF[] points) {

        EditingActivity activity = this.activity;
        int visibility = ((VideoCutBinding) activity.binding).footerContainer.getVisibility();
        // With the footer GONE the change is dropped completely: no field, filter or view is
        // updated.
        if (visibility == View.GONE) {
            return;
        }

        if (activity.clickEnabled)
            activity.stopPlayback();
        // RED, GREEN, BLUE and RGB points are kept in cutCorners, frameCorners, blueCurve and
        // cropCorners respectively. A channel outside these four cases updates nothing but still
        // refreshes the view.
        switch (curveChannel) {
            case RED: {
                activity.cutCorners = points;
                activity.filterApplier.updateToneCurve(CurveChannel.RED, points);
                break;
            }
            case GREEN: {
                activity.frameCorners = points;
                activity.filterApplier.updateToneCurve(CurveChannel.GREEN, points);
                break;
            }
            case BLUE: {
                activity.blueCurve = points;
                activity.filterApplier.updateToneCurve(CurveChannel.BLUE, points);
                break;
            }
            case RGB: {
                activity.cropCorners = points;
                activity.filterApplier.updateToneCurve(CurveChannel.RGB, points);
                break;
            }
        }

        activity.refreshEditView(false);
    }
}
