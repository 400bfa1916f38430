/*
 * A Switch that acts as its own LifecycleOwner, so LiveData observers bound to it follow its
 * window instead of an activity, and that can animate its rotation to a target angle. When it is
 * attached, checkedObserver and degreeObserver are subscribed to their LiveData with this view as
 * owner. Window visibility moves the registry through start/resume or pause/stop, and detaching
 * passes DESTROYED to the registry. setLiveDataChecked and setLiveDataDrgree post a
 * LiveDataUpdater to the view's queue, and setSmoothRotate turns the view over 150 ms.
 */
package com.zennolor.jp.lumixlab.widget;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Switch;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

@SuppressLint("UseSwitchCompatOrMaterialCode")
public class AutoRotateSwitch extends Switch implements LifecycleOwner {
    public ValueObserver checkedObserver;
    public ValueObserver degreeObserver;
    /**
     * Holds the last angle asked for, not the view's live rotation; it starts at 0, so a first
     * setSmoothRotate(0) does nothing.
     */
    public int currentAngle = DEFAULT_ROTATION;
    public static final int DEFAULT_ROTATION = 0;
    public final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    public MutableLiveData checkedLiveData = new MutableLiveData();
    public MutableLiveData degreeLiveData = new MutableLiveData();
    public final AutoRotateSwitch switchView = this;

    public AutoRotateSwitch(Context context) {
        super(context);
    }

    public AutoRotateSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoRotateSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    /**
     * Observers are subscribed only here, and only when both the LiveData and its observer are
     * non-null, so an observer assigned after attaching is not subscribed until the next attach.
     */
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        lifecycleRegistry.h(Lifecycle.State.CREATED);
        {
            LiveData observer = this.checkedLiveData;
            if (observer != null) {
                if (this.checkedObserver != null) {
                    observer.observe(this.switchView, this.checkedObserver);
                }
            }
        }

        {
            LiveData observer = this.degreeLiveData;
            if (observer != null) {
                if (this.degreeObserver != null) {
                    observer.observe(this.switchView, this.degreeObserver);
                }
            }
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        lifecycleRegistry.h(Lifecycle.State.DESTROYED);
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);

        // LiveData delivers values only to owners at least STARTED, so observers get updates only
        // while the window is VISIBLE; GONE and INVISIBLE both pause and stop.
        if (visibility == View.VISIBLE) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        } else if (visibility == View.GONE || visibility == View.INVISIBLE) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        }
    }

    /**
     * Posting hands the update to the view's UI-thread queue, so this can be called from any
     * thread; the last argument is 1 here and 0 in setLiveDataDrgree.
     */
    public void setLiveDataChecked(final MutableLiveData liveData) {
        Runnable r = new LiveDataUpdater(this, liveData, 1);
        switchView.post(r);
    }

    public void setLiveDataDrgree(final MutableLiveData liveData) {
        Runnable r = new LiveDataUpdater(this, liveData, 0);
        switchView.post(r);
    }

    public void setSmoothRotate(int degree) {
        // A repeated target is ignored even if the actual rotation was changed elsewhere, because
        // only currentAngle is compared.
        if (currentAngle != degree) {
            currentAngle = degree;
            View parent = switchView;
            float from = parent.getRotation();
            float to   = degree;
            // Rotate along the shorter way round
            if ((from > to) && (from - to > 180)) {
                from -= 360;
            } else if ((from < to) && (to - from > 180)) {
                from += 360;
            }

            @SuppressLint("ObjectAnimatorBinding")
            ObjectAnimator anim = ObjectAnimator.ofFloat(
                    parent, View.ROTATION.getName(),
                    from,
                    to
            );
            // Each new target starts its own 150 ms animator from the view's rotation at that
            // moment.
            anim.setDuration(150);
            anim.start();
        }
    }

}
