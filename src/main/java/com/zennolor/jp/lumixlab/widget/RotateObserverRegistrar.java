/*
 * Binds a MutableLiveData to an AutoRotateConstraintLayout when run. It first detaches the
 * observer previously stored on the layout, then stores the new LiveData and a fresh
 * AutoRotateObserver and observes with the layout's view as lifecycle owner. Kind 0 works on the
 * degree slot, and any other kind on the job slot.
 */
package com.zennolor.jp.lumixlab.widget;

import androidx.lifecycle.MutableLiveData;

public final class RotateObserverRegistrar implements Runnable {
    public final AutoRotateConstraintLayout layout;
    public final int kind;
    public final MutableLiveData liveData;

    public RotateObserverRegistrar(AutoRotateConstraintLayout layout, MutableLiveData liveData, int kind) {
        this.kind = kind;
        this.layout = layout;
        this.liveData = liveData;
    }

    @Override public final void run() {
        AutoRotateObserver observer;
        switch (kind) {
            case 0:
                // Removing the old observer first keeps a single observer per slot; without it, an
                // earlier LiveData would keep driving the layout after a rebind.
                if (layout.degreeLiveData != null && layout.degreeObserver != null) {
                    layout.degreeLiveData.removeObserver(layout.degreeObserver);
                }
                layout.degreeLiveData = liveData;
                observer = new AutoRotateObserver(layout, 0);
                layout.degreeObserver = observer;
                // Delivery is tied to layout.view's lifecycle, so updates arrive only while that
                // owner is active.
                liveData.observe(layout.view, observer);
                break;
            default:
                if (layout.jobLiveData != null && layout.jobObserver != null) {
                    layout.jobLiveData.removeObserver(layout.jobObserver);
                }
                layout.jobLiveData = liveData;
                observer = new AutoRotateObserver(layout, 1);
                layout.jobObserver = observer;
                liveData.observe(layout.view, observer);
        }
    }
}
