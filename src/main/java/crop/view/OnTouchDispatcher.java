/*
 * One touch listener serves unrelated screens, and the constructor's mode chooses how target is
 * cast and handled. Mode 0 drives the crop frame and bitmap of an AutoRotateView, and mode 1
 * closes a popup. Modes 2 and 3 drag a handle across an image and set a clip drawable's level from
 * its position. Mode 4 hides the keyboard and clears focus, and any other mode times taps for a
 * dropdown controller. The target must have the type its mode casts to, or the cast throws
 * ClassCastException.
 */
package crop.view;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.zennolor.jp.lumixlab.controller.activity.CommunityImageActivity;
import com.zennolor.jp.lumixlab.controller.fragment.CommunityDownloadFragment;
import com.zennolor.jp.lumixlab.widget.crop.AutoRotateView;

import app.binding.ControlPanelBinding;
import app.solvirix.ui.ColorPickerDialogFragment;
import app.popup.DropdownController;
import popup.InternalDismissablePopupTool;

/**
 * Touch listener shared by several views; the mode selects the handler.
 */
public final class OnTouchDispatcher implements View.OnTouchListener {

    public final int mode;
    /**
     * Object whose type matches mode; cast on every event.
     */
    public final Object target;

    public OnTouchDispatcher(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (mode) {
        case 0:
            AutoRotateView view = (AutoRotateView) target;
            boolean consume;
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                view.frameView.setDrawOneThird(true);
                view.frameView.refresh(false);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                view.frameView.setDrawOneThird(false);
                view.frameView.refresh(true);
            }
            if (event.getPointerCount() > 1) { // Multi-touch goes to the scale detector.
                consume = view.scaleDetector.onTouchEvent(event);
            } else {
                // Single-finger events are always consumed so the gesture detector keeps receiving
                // the whole stream.
                consume = true;
                view.gestureDetector.onTouchEvent(event);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // On lift, pending crop state is folded into the bitmap. NotAuto applies the
                    // stored zoom, capped at 20, and both branches reset the state to X with zoom
                    // 1 and empty rects.
                    if (view.cropState.mode == AutoMode.NotAuto) { // not auto
                        view.bitmapView.setBitmapScale(Math.min(20f, view.bitmapView.getBitmapScale() * view.cropState.zoom));
                        view.cropState.mode = AutoMode.X;
                        view.cropState.zoom = 1;
                        view.cropState.previousFrameRect.setEmpty();
                        view.cropState.frameRect.setEmpty();
                    } else if (view.cropState.mode == AutoMode.Auto) {
                        // Fit the frame into the bounds and shift the bitmap by the frame's movement.
                        float dx = view.cropState.frameRect.centerX() - view.cropState.previousFrameRect.centerX();
                        float dy = view.cropState.frameRect.centerY() - view.cropState.previousFrameRect.centerY();
                        RectF rect1 = new RectF(view.cropState.frameRect);
                        view.workMatrix.reset();
                        // Fits the frame into the bounds, keeping its aspect: a 400×300 frame in
                        // 1000×1000 bounds becomes 1000×750, so zoom is 2.5.
                        view.workMatrix.setRectToRect(rect1, view.boundsRect, Matrix.ScaleToFit.CENTER);
                        view.workMatrix.mapRect(rect1);
                        view.workMatrix.reset();
                        float zoom = Math.max(rect1.width() / view.cropState.frameRect.width(), rect1.height() / view.cropState.frameRect.height());
                        float currentScale = view.bitmapView.getBitmapScale();
                        float currentRotateRadian = (float) (view.bitmapView.getBitmapRotateDegree() * Math.PI / 180);
                        // d and d2 turn the frame-center shift into the bitmap's rotated axes,
                        // then are divided by scale for bitmap units. At 0° they equal dx and dy;
                        // at 90°, d≈dy and d2≈-dx.
                        int sx = dx >= 0 ? 1 : -1;
                        int sy = dy >= 0 ? 1 : -1;
                        int sr = currentRotateRadian >= 0 ? 1 : -1;
                        float d = sx * (float) Math.abs(dx * Math.cos(currentRotateRadian))
                                + sr * sy * (float) Math.abs(dy * Math.sin(currentRotateRadian));
                        float d2 = sy * (float) Math.abs(dy * Math.cos(currentRotateRadian))
                                - sr * sx * (float) Math.abs(dx * Math.sin(currentRotateRadian));
                        view.bitmapView.transX -= d / currentScale;
                        view.bitmapView.transY -= d2 / currentScale;
                        view.bitmapView.setBitmapScale(Math.min(20f, view.bitmapView.getBitmapScale() * zoom));
                        view.cropState.mode = AutoMode.X;
                        view.cropState.zoom = 1;
                        view.cropState.previousFrameRect.setEmpty();
                        view.cropState.frameRect.setEmpty();
                    }

                    // move
                    view.clampFrame();
                    // draw
                    view.applyCrop(true);
                }
            }
            return consume;
	    case 1:
		    InternalDismissablePopupTool toolWindow = (InternalDismissablePopupTool) target;
		    if (toolWindow.isShowing()) {
			    toolWindow.close();
		    }
		    // Returns false so the touch still reaches the view after the popup closes.
		    return false;
	    case 2:
            CommunityImageActivity activity = (CommunityImageActivity) target;
		    switch (event.getAction()) {
		    // A drag starts only if the press lands inside footerRow; a true tag marks it active.
		    case MotionEvent.ACTION_DOWN: {
			    Rect rect = new Rect();
			    ((ControlPanelBinding) activity.binding).footerRow.getGlobalVisibleRect(rect);
			    if (rect.contains((int) event.getRawX(), (int) event.getRawY())) {
				    ((ControlPanelBinding) activity.binding).footerRow.setTag(true);
			    }
		    } break;
		    case MotionEvent.ACTION_MOVE: {
			    Rect rect = new Rect();
			    ((ControlPanelBinding) activity.binding).overlay.getGlobalVisibleRect(rect);
			    // Moves are ignored unless a drag is active and the pointer is inside the overlay.
			    if (((ControlPanelBinding) activity.binding).footerRow.getTag() == null) {
				    break;
			    }
			    if (!(boolean) ((ControlPanelBinding) activity.binding).footerRow.getTag()) {
				    break;
			    }
			    if (!rect.contains((int) event.getRawX(), (int) event.getRawY())) {
				    break;
			    }
			    ((ControlPanelBinding) activity.binding).footerRow.setX(event.getRawX() - ((ControlPanelBinding) activity.binding).footerRow.getWidth() / 2F);
			    // ClipDrawable levels run 0–10000: x at a quarter of the width gives 2500, so the
			    // level is set to 7500.
			    int level = (int) (event.getX() / rect.width() * 10000);
			    activity.clipDrawable.setLevel(10000 - level);
		    } break;
		    // Clearing the tag ends the drag, so later moves are ignored until the next press on
		    // the handle.
		    case MotionEvent.ACTION_UP: {
			    ((ControlPanelBinding) activity.binding).footerRow.setTag(null);
		    } break;
		    }
		    return true;
	    case 3:
		    CommunityDownloadFragment fragment = (CommunityDownloadFragment) target;
		    switch (event.getAction()) {
		    case MotionEvent.ACTION_DOWN: {
			    Rect rect = new Rect();
			    fragment.binding.duration.getGlobalVisibleRect(rect);
			    if (rect.contains((int) event.getRawX(), (int) event.getRawY())) {
				    fragment.binding.duration.setTag(true);
			    }
		    } break;
		    case MotionEvent.ACTION_MOVE: {
			    // Stops vert and its ancestors from intercepting the moves; up and cancel release
			    // it.
			    fragment.binding.vert.requestDisallowInterceptTouchEvent(true);
			    Rect rect = new Rect();
			    fragment.binding.headerImage.getGlobalVisibleRect(rect);
			    if (fragment.binding.duration.getTag() == null) {
				    break;
			    }
			    // The tag is only ever true or null, so a null check must come before this
			    // unboxing.
			    if (!(boolean) fragment.binding.duration.getTag()) {
				    break;
			    }
			    if (!rect.contains((int) event.getRawX(), (int) event.getRawY())) {
				    break;
			    }
			    fragment.binding.duration.setX(event.getRawX() - fragment.binding.duration.getWidth() / 2F);
			    // Same mapping as mode 2, using the header image's width.
			    int level = (int) (event.getX() / rect.width() * 10000);
			    fragment.mClipDrawable.setLevel(10000 - level);
		    } break;
		    case MotionEvent.ACTION_CANCEL: {
			    fragment.binding.vert.requestDisallowInterceptTouchEvent(false);
		    } break;
		    case MotionEvent.ACTION_UP: {
			    fragment.binding.vert.requestDisallowInterceptTouchEvent(false);
			    fragment.binding.duration.setTag(null);
		    } break;
		    }
		    return true;
	    case 4:
		    ColorPickerDialogFragment fragment1 = (ColorPickerDialogFragment) target;
		    // Returns false in both branches, so the touch still passes on after keyboard and
		    // focus are cleared.
		    if (event.getAction() == MotionEvent.ACTION_DOWN) {
			    fragment1.hideKeyboard();
			    fragment1.clearAllFocus();
			    return false;
		    }
		    return false;
	    default: // case 5
            DropdownController controller = (DropdownController) target;
		    if (event.getAction() == MotionEvent.ACTION_UP) {
			    // An up within 300 ms of the last handled up keeps doubleTap true, as set at the
			    // end of that up. Otherwise, including a negative duration, doubleTap is cleared
			    // first. After handleTap, doubleTap is set true and the time is recorded for the
			    // next tap.
			    long duration = System.currentTimeMillis() - controller.lastTapTime;
			    if (0 <= duration && duration <= 300) {
				    // double tap
			    } else {
				    // single tap
				    controller.doubleTap = false;
			    }
			    controller.handleTap();
			    controller.doubleTap = true;
			    controller.lastTapTime = System.currentTimeMillis();
		    }
		    return false; // Do not consume the event.
		}
	}

}
