/*
 * Holds one CommunityCreatorMainFragment reference in a public final field that the constructor
 * sets once and nothing here reassigns.
 */
package app.solvirix.ui;

import com.zennolor.jp.lumixlab.controller.fragment.CommunityCreatorMainFragment;

public final class CommunityCreatorHolder {

    public final CommunityCreatorMainFragment fragment;

    public CommunityCreatorHolder(CommunityCreatorMainFragment fragment) {
        this.fragment = fragment;
    }
}
