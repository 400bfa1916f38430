/*
 * An AppCompatImageView that is its own lifecycle owner and turns smoothly to a requested
 * orientation. It keeps one LiveData and observer pair, subscribes them when attached, and ties
 * their activity to window visibility and detachment. setLiveDataDrgree posts a DispatchRunnable
 * with code 7 to the view's queue.
 */
package com.zennolor.jp.lumixlab.widget;

import app.callback.AutoTransferObserver;
import app.solvirix.ui.DispatchRunnable;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.MutableLiveData;

public class AutoRotateImageView extends AppCompatImageView implements LifecycleOwner {

    public static final int initialDegree = 0;

    public final LifecycleRegistry registry = new LifecycleRegistry(this);
    public final AutoRotateImageView view;

    public int degree = initialDegree;
    public MutableLiveData liveData;
    public AutoTransferObserver observer;

    public AutoRotateImageView(Context context) {
        super(context);
        // Each constructor creates the LiveData, so whether attach subscribes anything depends
        // only on observer having been set.
        liveData = new MutableLiveData();
        view = this;
    }

    public AutoRotateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        liveData = new MutableLiveData();
        view = this;
    }

    public AutoRotateImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        liveData = new MutableLiveData();
        view = this;
    }

    @Override
    public Lifecycle getLifecycle() {
        return registry;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // CREATED alone leaves the observer inactive; it receives values only after a VISIBLE
        // window change moves the registry to STARTED.
        registry.setCurrentState(Lifecycle.State.CREATED);

        if (liveData != null && observer != null) {
            liveData.observe(view, observer);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // On DESTROYED, LiveData removes the observer bound to this view; it is added again on the
        // next attach.
        registry.setCurrentState(Lifecycle.State.DESTROYED);
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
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

    public void setLiveDataDrgree(MutableLiveData liveData) {
        // Deferred through the view's queue rather than run inside this call.
        view.post(new DispatchRunnable(7, this, liveData));
    }

    public void setSmoothRotate(int orientation) {
        // An equal request returns early, so an animation already heading to that angle keeps
        // running.
        if (degree == orientation) {
            return;
        }
        degree = orientation;
        float o = orientation;
        float r = view.getRotation();
        // take the shorter way round when crossing the 0/360 boundary
        if ((r > o) && ((r - o) > 180f)) {
            r -= 360f;
        } else if ((r < o) && ((o - r) > 180f)) {
            r += 360f;
        }
        // Runs for 150 ms from the adjusted start r to the target o.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", r, o);
        animator.setDuration(150);
        animator.start();
    }
}
