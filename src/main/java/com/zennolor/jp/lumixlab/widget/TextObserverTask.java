/*
 * Rebinds a MutableLiveData on an AutoRotateTextView when run. It removes the observer stored for
 * the chosen slot, records the new LiveData and a new TextRotateObserver, and observes with
 * view.view as lifecycle owner. Kind 0 handles the text slot, and any other kind the degree slot.
 */
package com.zennolor.jp.lumixlab.widget;

import androidx.lifecycle.MutableLiveData;

public final class TextObserverTask implements Runnable {
    public final int kind;
    public final AutoRotateTextView view;
    public final MutableLiveData liveData;

    public TextObserverTask(AutoRotateTextView view, MutableLiveData liveData, int kind) {
        this.kind = kind;
        this.view = view;
        this.liveData = liveData;
    }

    @Override public final void run() {
        TextRotateObserver observer;
        switch (kind) {
            case 0:
                // Detaching first stops the previous LiveData from updating the view once the new
                // one is bound.
                if (view.textLiveData != null && view.textObserver != null) {
                    view.textLiveData.removeObserver(view.textObserver);
                }
                view.textLiveData = liveData;
                // The observer is stored on the view so the next run can remove it before binding
                // again.
                observer = new TextRotateObserver(view, 1);
                view.textObserver = observer;
                liveData.observe(view.view, observer);
                break;
            default:
                if (view.degreeLiveData != null && view.degreeObserver != null) {
                    view.degreeLiveData.removeObserver(view.degreeObserver);
                }
                view.degreeLiveData = liveData;
                observer = new TextRotateObserver(view.view, 0);
                view.degreeObserver = observer;
                view.degreeLiveData.observe(view.view, observer);
        }
    }
}
