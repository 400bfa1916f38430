package anim;

import android.animation.ValueAnimator;
import android.widget.OverScroller;

import com.zennolor.jp.lumixlab.widget.CropGlSurfaceView;
import com.zennolor.jp.lumixlab.widget.ZoomGestureListener;
import com.zennolor.jp.lumixlab.widget.ZoomImageGestureListener;
import com.zennolor.jp.lumixlab.widget.ZoomImageView;

/**
 * One step of a fling on each animator frame: the scroller that the gesture listener started is
 * advanced, and the content is panned by how far it moved since the last step. Mode 3 pans a
 * CropGlSurfaceView, mode 4 a ZoomImageView.
 */
public final class AnimatorUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {
    public final Object owner;
    public final int mode;

    public AnimatorUpdateDispatcher(Object owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (mode == 3) {
            CropGlSurfaceView view = ((ZoomGestureListener) owner).view;
            OverScroller scroller = view.scroller;
            if (scroller.computeScrollOffset()) {
                int x = scroller.getCurrX();
                int y = scroller.getCurrY();
                CropGlSurfaceView.translateBounded(view, x - view.flingLastX, y - view.flingLastY);
                view.flingLastX = x;
                view.flingLastY = y;
            }
        } else if (mode == 4) {
            ZoomImageView view = ((ZoomImageGestureListener) owner).view;
            OverScroller scroller = view.scroller;
            if (scroller.computeScrollOffset()) {
                int x = scroller.getCurrX();
                int y = scroller.getCurrY();
                ZoomImageView.translateImage(view, x - view.tempWidth, y - view.tempHeight);
                view.tempWidth = x;
                view.tempHeight = y;
            }
        }
    }
}
