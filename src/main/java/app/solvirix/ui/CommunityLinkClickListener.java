/*
 * Routes a click on a community creator screen to one of five behaviours, chosen by the selector
 * fixed at construction, so one listener class can serve several views of the same fragment. Codes
 * 0 to 3 go back, open the fragment's url in a viewer, or reload the creator's posts behind a
 * progress dialog. Any other code also hides the binding's inner panel before reloading.
 */
package app.solvirix.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.binding.ListPageBinding;
import com.zennolor.jp.lumixlab.controller.fragment.CommunityCreatorMainFragment;

public final class CommunityLinkClickListener implements View.OnClickListener {

    /**
     * Selector set once in the constructor; each view needs its own instance carrying its code.
     */
    public final int action;
    public final CommunityCreatorMainFragment fragment;

    public CommunityLinkClickListener(CommunityCreatorMainFragment fragment, int selector) {
        this.action = selector;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        CommunityCreatorMainFragment fragmentInstance = this.fragment;

        switch (this.action) {
            case 0: {
                fragmentInstance.navigateBack(view);
                break;
            }
            case 1: {
                fragmentInstance.getClass();
                // Cases 1 and 2 both build an ACTION_VIEW intent from the fragment's url. If no
                // app can handle the URI, startActivity throws ActivityNotFoundException.
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(fragmentInstance.url));
                fragmentInstance.startActivity(intent);
                break;
            }
            case 2: {
                fragmentInstance.getClass();
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(fragmentInstance.url));
                fragmentInstance.startActivity(intent);
                break;
            }
            case 3: {
                // Shows the progress dialog before starting the post load; nothing in this
                // listener dismisses it.
                fragmentInstance.showProgressDialog();
                fragmentInstance.loadCreatorPosts();
                break;
            }
            // Any selector outside 0 to 3, negatives included, lands here: the inner panel is
            // hidden first, then posts reload as in case 3.
            default: {
                ((ListPageBinding) fragmentInstance.binding).innerPanel.setVisibility(View.GONE);
                fragmentInstance.showProgressDialog();
                fragmentInstance.loadCreatorPosts();
                break;
            }
        }
    }
}
