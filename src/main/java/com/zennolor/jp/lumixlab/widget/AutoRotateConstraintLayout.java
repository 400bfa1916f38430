/*
 * A ConstraintLayout that acts as its own lifecycle owner, so LiveData observers bound to it
 * follow its window attachment and visibility, and that animates its rotation toward a requested
 * orientation. Attaching sets the registry to CREATED and subscribes whichever job and degree
 * observer pairs are already set. Becoming visible drives START and RESUME, hiding drives PAUSE
 * and STOP, and detaching sets DESTROYED. The LiveData setters do not subscribe directly: each
 * posts a RotateObserverRegistrar to the view's queue, with 0 from setJobLiveData and 1 from
 * setLiveDataDegree.
 */
package com.zennolor.jp.lumixlab.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.MutableLiveData;

public class AutoRotateConstraintLayout<T> extends ConstraintLayout implements LifecycleOwner {

    public static final int initialDegree = 0;
    /**
     * The registry's owner is this layout, so observe calls that pass this view tie the observers
     * to the states set below.
     */
    public final LifecycleRegistry registry = new LifecycleRegistry(this);
    public final AutoRotateConstraintLayout view;

    /**
     * Last orientation passed to setSmoothRotate, starting at 0; a repeated value is skipped so a
     * running animation is not restarted.
     */
    public int degree = initialDegree;
    public Runnable job;
    public MutableLiveData jobLiveData;
    public MutableLiveData degreeLiveData;
    public AutoRotateObserver jobObserver;
    public AutoRotateObserver degreeObserver;

    public AutoRotateConstraintLayout(Context context) {
        super(context);
        view = this;
    }

    public AutoRotateConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        view = this;
    }

    public AutoRotateConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        view = this;
    }

    @Override
    public Lifecycle getLifecycle() {
        return registry;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Observers added here stay inactive until a VISIBLE window change delivers ON_START,
        // because LiveData only dispatches to owners that are at least STARTED.
        registry.setCurrentState(Lifecycle.State.CREATED);
        // Both halves of a pair must be set before attach, otherwise that pair is not subscribed
        // here.
        if (jobLiveData != null && jobObserver != null) {
            jobLiveData.observe(view, jobObserver);
        }
        if (degreeLiveData != null && degreeObserver != null) {
            degreeLiveData.observe(view, degreeObserver);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // DESTROYED makes LiveData remove every observer bound to this owner, which is why attach
        // subscribes them again.
        registry.setCurrentState(Lifecycle.State.DESTROYED);
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Only VISIBLE, INVISIBLE and GONE are handled. START must precede RESUME and PAUSE must
        // precede STOP, because the registry moves one state at a time.
        switch (visibility) {
            case VISIBLE:
                registry.handleLifecycleEvent(Lifecycle.Event.ON_START);
                registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
                break;
            case INVISIBLE:
            case GONE:
                registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                break;
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
    }

    public void setOnSelectedChanged(final PreviewMarker listener) {
    }

    /**
     * Only stored; nothing in this class runs it.
     */
    public void setJob(Runnable job) {
        this.job = job;
    }

    public void setJobLiveData(MutableLiveData liveData) {
        // Posting defers the registration until the view's message queue handles it, after the
        // current call returns.
        view.post(new RotateObserverRegistrar(this, liveData, 0));
    }

    public void setLiveDataDegree(MutableLiveData liveData) {
        view.post(new RotateObserverRegistrar(this, liveData, 1));
    }

    /**
     * Example: with rotation 270 and orientation 0, r - o is 270, which is more than 180, so r
     * becomes -90 and the view turns 90 degrees forward to 0 instead of 270 backward.
     */
    public void setSmoothRotate(int orientation) {
        if (degree != orientation) {
            degree = orientation;
            float o = orientation;
            float r = view.getRotation();
            // take the shorter way round when crossing the 0/360 boundary
            if ((r > o) && ((r - o) > 180f)) {
                r -= 360f;
            } else if ((r < o) && ((o - r) > 180f)) {
                r += 360f;
            }
            // Animates the View rotation property from the adjusted start to the target over 150
            // ms.
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", r, o);
            animator.setDuration(150);
            animator.start();
        }
    }
}
