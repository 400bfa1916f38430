/*
 * An AppCompatImageView that is its own lifecycle owner and shows a switch image chosen from a
 * checked LiveData and its clickable state. It subscribes its observer when attached and ties the
 * observer's activity to window visibility and detachment. setLiveDataChecked posts a
 * DispatchRunnable with code 8 to the view's queue.
 */
package com.zennolor.jp.lumixlab.widget;

import app.callback.AutoTransferObserver;
import app.solvirix.ui.DispatchRunnable;
import androidx.core.content.ContextCompat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.MutableLiveData;

import com.zennolor.jp.lumixlab.R;

@SuppressLint("UseSwitchCompatOrMaterialCode")
public class AutoSelectSwitchImageView extends AppCompatImageView implements LifecycleOwner {

    public final LifecycleRegistry registry = new LifecycleRegistry(this);
    public final AutoSelectSwitchImageView view;

    public MutableLiveData checkedLiveData;
    public AutoTransferObserver observer;

    public AutoSelectSwitchImageView(Context context) {
        super(context);
        // Created in every constructor, so setClickable has a LiveData to read even before one is
        // supplied from outside.
        checkedLiveData = new MutableLiveData();
        view = this;
    }

    public AutoSelectSwitchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        checkedLiveData = new MutableLiveData();
        view = this;
    }

    public AutoSelectSwitchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        checkedLiveData = new MutableLiveData();
        view = this;
    }

    @Override
    public Lifecycle getLifecycle() {
        return registry;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // CREATED leaves the observer inactive; values reach it only after a VISIBLE window change
        // delivers ON_START.
        registry.setCurrentState(Lifecycle.State.CREATED);
        if (checkedLiveData != null && observer != null) {
            checkedLiveData.observe(view, observer);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // DESTROYED makes LiveData drop the observer; it is subscribed again on the next attach.
        registry.setCurrentState(Lifecycle.State.DESTROYED);
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        switch (visibility) {
            // START precedes RESUME and PAUSE precedes STOP, matching the registry's step-by-step
            // order.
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

    public void setLiveDataChecked(MutableLiveData liveData) {
        // Deferred through the view's queue rather than run within this call.
        view.post(new DispatchRunnable(8, this, liveData));
    }

    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);
        // Counts as checked only when the value is the Boolean.TRUE instance; null, false or a
        // missing LiveData all give the off images.
        boolean checked = checkedLiveData != null && (Boolean.TRUE == checkedLiveData.getValue());
        // Picks one of four images: clickable gives the normal on or off image, otherwise the
        // disabled one. The value is read only when this method runs.
        view.setImageDrawable(ContextCompat.getDrawable(getContext(), clickable ? (checked ? R.drawable.selector_switch_on : R.drawable.selector_switch_off) : (checked ? R.drawable.selector_switch_on_disabled : R.drawable.selector_switch_off_disabled)));
    }
}
