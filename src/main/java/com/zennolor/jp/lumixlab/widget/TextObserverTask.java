package com.zennolor.jp.lumixlab.widget;

import androidx.lifecycle.J_2;

/**
 * Swaps the live data an AutoRotateTextView observes. Kind 0 fills the text fields; any other kind
 * fills the degree fields.
 */
public final class TextObserverTask implements Runnable {
    public final int kind;
    public final AutoRotateTextView view;
    public final J_2 liveData;

    public TextObserverTask(AutoRotateTextView view, J_2 liveData, int kind) {
        this.kind = kind;
        this.view = view;
        this.liveData = liveData;
    }

    @Override public final void run() {
        TextRotateObserver observer;
        switch (kind) {
            case 0:
                // The previous pair goes to i only when both fields are set, and before they are
                // overwritten.
                if (view.textLiveData != null && view.textObserver != null) {
                    view.textLiveData.i(view.textObserver);
                }
                view.textLiveData = liveData;
                observer = new TextRotateObserver(view, 1);
                view.textObserver = observer;
                liveData.e(view.view, observer);
                break;
            default:
                if (view.degreeLiveData != null && view.degreeObserver != null) {
                    view.degreeLiveData.i(view.degreeObserver);
                }
                // Registration goes through this field, which by then holds the same liveData.
                view.degreeLiveData = liveData;
                observer = new TextRotateObserver(view.view, 0);
                view.degreeObserver = observer;
                view.degreeLiveData.e(view.view, observer);
        }
    }
}
