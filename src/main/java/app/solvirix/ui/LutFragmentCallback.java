/*
 * An UpdateCallback that only holds its LutFragment and adds no behaviour of its own.
 */
package app.solvirix.ui;

import com.zennolor.jp.lumixlab.controller.fragment.LutFragment;

public final class LutFragmentCallback implements UpdateCallback
{
    public final LutFragment fragment;
    
    public LutFragmentCallback(final LutFragment fragment) {
        this.fragment = fragment;
    }
}
