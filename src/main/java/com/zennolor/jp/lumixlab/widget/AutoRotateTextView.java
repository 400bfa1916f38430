/*
 * An AppCompatTextView that is its own lifecycle owner and turns smoothly to a requested
 * orientation. It holds two LiveData and observer pairs, one for degree and one for text. When
 * attached it subscribes each pair whose observer is set, and it ties their activity to window
 * visibility and detachment. setLiveDataText posts a TextObserverTask with 1 and setLiveDataDrgree
 * posts one with 0.
 */
package com.zennolor.jp.lumixlab.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.MutableLiveData;

public class AutoRotateTextView extends AppCompatTextView implements LifecycleOwner {

    public static final int initialDegree = 0;

    public final LifecycleRegistry registry = new LifecycleRegistry(this);
    public final AutoRotateTextView view;

    public int degree = initialDegree;
    public MutableLiveData degreeLiveData;
    public MutableLiveData textLiveData;
    public TextRotateObserver degreeObserver;
    public TextRotateObserver textObserver;

    public AutoRotateTextView(Context context) {
        super(context);
        // Both LiveData objects exist from construction, so at attach only the observers decide
        // which pairs get subscribed.
        degreeLiveData = new MutableLiveData();
        textLiveData = new MutableLiveData();
        view = this;
    }

    public AutoRotateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        degreeLiveData = new MutableLiveData();
        textLiveData = new MutableLiveData();
        view = this;
    }

    public AutoRotateTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        degreeLiveData = new MutableLiveData();
        textLiveData = new MutableLiveData();
        view = this;
    }

    @Override
    public Lifecycle getLifecycle() {
        return registry;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Observers registered after this line stay inactive until ON_START arrives from a VISIBLE
        // window change.
        registry.setCurrentState(Lifecycle.State.CREATED);
        if (degreeLiveData != null && degreeObserver != null) {
            degreeLiveData.observe(view, degreeObserver);
        }
        // This pair is checked on its own, so a missing text observer does not block the degree
        // subscription.
        if (textLiveData != null && textObserver != null) {
            textLiveData.observe(view, textObserver);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // DESTROYED unsubscribes both observers from this owner; the next attach subscribes them
        // again.
        registry.setCurrentState(Lifecycle.State.DESTROYED);
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        switch (visibility) {
            // START comes before RESUME and PAUSE comes before STOP, since the registry advances
            // one state at a time; other visibility values are ignored.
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

    public void setLiveDataText(MutableLiveData liveData) {
        // The text and degree setters differ only in the flag passed to the posted task.
        view.post(new TextObserverTask(this, liveData, 1));
    }

    public void setLiveDataDrgree(MutableLiveData liveData) {
        view.post(new TextObserverTask(this, liveData, 0));
    }

    public void setSmoothRotate(int orientation) {
        // The comparison uses the stored degree, not the current rotation, so a value equal to the
        // last request is skipped even in the middle of an animation.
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
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", r, o);
        animator.setDuration(150);
        animator.start();
    }
}
