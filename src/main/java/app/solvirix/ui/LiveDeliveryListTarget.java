/*
 * Pairs a LiveDeliveryListFragment with a list position; both fields are final, so a target never
 * changes after it is built.
 */
package app.solvirix.ui;

import com.zennolor.jp.lumixlab.controller.fragment.LiveDeliveryListFragment;

public final class LiveDeliveryListTarget
{
    public final int position;
    public final LiveDeliveryListFragment fragment;
    
    public LiveDeliveryListTarget(final LiveDeliveryListFragment fragment, final int position) {
        this.fragment = fragment;
        this.position = position;
    }
}
