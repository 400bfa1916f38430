/*
 * Holds a reference to a LutFragment for code that needs it later.
 */
package app.solvirix.ui;

import com.zennolor.jp.lumixlab.controller.fragment.LutFragment;

public final class LutFragmentHolder {

    public final LutFragment fragment;

    public LutFragmentHolder(LutFragment fragment) {
        this.fragment = fragment;
    }
}
