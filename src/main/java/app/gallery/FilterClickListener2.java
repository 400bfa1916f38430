/*
 * Handles a click on one filter entry of a FilterAdapter list, with the mode chosen at
 * construction picking the target screen. Mode 0 opens the creator's main screen using the
 * creator's code. Any other mode opens the download screen using the filter's own code. Both paths
 * act only when the adapter has a LutHolder listener whose fragment sits inside a
 * CommunityFragment2; otherwise the click does nothing.
 */
package app.gallery;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.solvirix.ui.CommunityFragment2;
import app.solvirix.ui.LutHolder;

import com.zennolor.jp.lumixlab.bean.CommunityFilterBean;

public final class FilterClickListener2 implements View.OnClickListener {
    public final FilterAdapter owner;
    public final CommunityFilterBean.FilterBean bean;
    public final int mode;

    public FilterClickListener2(FilterAdapter owner, CommunityFilterBean.FilterBean bean, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                FilterAdapter owner = this.owner;

                LutHolder listener = owner.listener;
                if (listener != null) {
                    String code = bean.getCreator().getCode();
                    // On the community_list screen no category is passed; every other screen type
                    // asks for the LUT category.
                    String category = owner.screenType.equals("community_list") ? null : "LUT";
                    Fragment fragment = listener.owner;
                    Fragment parentFragment = fragment.getParentFragment();
                    // The instanceof test already rejects null, so a listener fragment with any
                    // other parent silently ignores the click.
                    if (parentFragment != null && parentFragment instanceof CommunityFragment2) {
                        ((CommunityFragment2) parentFragment).openCreatorMain(fragment, code, category);
                    }
                }
                break;
            }
            default: {
                FilterAdapter owner = this.owner;

                LutHolder listener = owner.listener;
                if (listener != null) {
                    String code = bean.getCode();
                    // Unlike mode 0, the raw screen type is forwarded as is instead of being
                    // mapped to a category.
                    String screenType = owner.screenType;
                    Fragment fragment = listener.owner;
                    Fragment parentFragment = fragment.getParentFragment();
                    if (parentFragment != null && parentFragment instanceof CommunityFragment2) {
                        ((CommunityFragment2) parentFragment).openDownloadScreen(fragment, code, screenType);
                    }
                }
                break;
            }
        }

    }
}
