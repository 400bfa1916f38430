/*
 * Chains two tip popups on the editing screen. A listener built with mode 0 shows, on dismissal,
 * an AnchoredTipPopup above the bottom navigation, and gives that popup a mode 1 listener. When
 * that popup is dismissed in turn, a BottomTipPopup is shown below the end marker icon; any mode
 * other than 0 takes this second path. Each step reads on-screen positions with
 * getLocationOnScreen and sets a badge's left margin, then shows the popup at absolute coordinates
 * with Gravity.NO_GRAVITY.
 */
package app.listeners;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import app.binding.HeaderBinding;
import app.binding.ProfileHeaderBinding;
import app.binding.VideoCutBinding;
import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.controller.activity.EditingActivity;
import com.zennolor.jp.lumixlab.widget.AnchoredTipPopup;
import com.zennolor.jp.lumixlab.widget.BottomTipPopup;

public final class EditingPopupDismissListener implements PopupWindow.OnDismissListener {
    public final EditingActivity activity;

    /**
     * 0 selects the anchored tip above the navigation; every other value selects the bottom tip
     * below the marker.
     */
    public final int mode;

    public EditingPopupDismissListener(EditingActivity editingActivity, int mode) {
        this.mode = mode;
        this.activity = editingActivity;

    }

    @Override
    public final void onDismiss() {
        EditingActivity activity = this.activity;

        switch (mode) {
            case 0:
                int EDIT_REQUEST_CODE = EditingActivity.EDIT_REQUEST_CODE;

                View bottomNavigation = ((VideoCutBinding) activity.binding).bottomNavigation;

                AnchoredTipPopup anchoredTipPopup = new AnchoredTipPopup(activity);

                int[] parentLocation = new int[2];
                // Index 0 receives the navigation's screen x and index 1 its screen y; both are
                // used below to place the popup.
                bottomNavigation.getLocationOnScreen(parentLocation);

                Resources resources = activity.getResources();

                DisplayMetrics displayMetrics = resources.getDisplayMetrics();

                int screenWidth = displayMetrics.widthPixels;
                int screenHeight = displayMetrics.heightPixels;

                String subtitle = activity.getString(R.string.save_gallery_tip_video);
                ((ProfileHeaderBinding) anchoredTipPopup.binding).subtitle.setText(subtitle);

                String name = activity.getString(R.string.gallery);
                ((ProfileHeaderBinding) anchoredTipPopup.binding).name.setText(name);

                // Center the badge horizontally on the screen.
                int badgeSize = activity.getResources().getDimensionPixelSize(R.dimen.tip_badge_size);
                // For example, a 1080 px wide screen and a 96 px badge give a centre of 540 and a
                // left margin of 492.
                int badgeCenter = screenWidth / 2;
                int badgeLeft = badgeCenter - (badgeSize / 2);

                resources = activity.getResources();
                int arrowSize = resources.getDimensionPixelSize(R.dimen.tip_arrow_size);

                View badge = ((ProfileHeaderBinding) anchoredTipPopup.binding).badge;

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) badge.getLayoutParams();

                params.leftMargin = badgeLeft;
                badge.setLayoutParams(params);

                // Dismissing this popup runs the default branch, so the second tip follows the
                // first.
                anchoredTipPopup.setOnDismissListener(new EditingPopupDismissListener(activity, 1));

                // The popup is not yet shown, so its content is measured here with UNSPECIFIED
                // specs to get its natural height for the y position.
                anchoredTipPopup.getContentView().measure(
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                );

                int popupHeight = anchoredTipPopup.getContentView().getMeasuredHeight();

                // Show the popup just above the anchor, clamped to the top of the screen.
                int y = parentLocation[1] - popupHeight;

                int x = parentLocation[0];
                // For example, an anchor at y 1800 and a popup 400 px tall give y 1400. A popup
                // taller than the anchor's y would give a negative value, which becomes 0.
                y = Math.max(0, y);

                anchoredTipPopup.showAtLocation(bottomNavigation, Gravity.NO_GRAVITY, x, y);
            break;

            default:
                int i = EditingActivity.EDIT_REQUEST_CODE;

                View markerIconEnd = ((VideoCutBinding) activity.binding).markerIconEnd;

                BottomTipPopup bottomTipPopup = new BottomTipPopup(activity);

                String badgeText = activity.getString(R.string.skip_gallery_upload_tip_title);
                ((HeaderBinding) bottomTipPopup.binding).badgeText.setText(badgeText);

                String titleText = activity.getString(R.string.skip_gallery_upload_tip_desc);
                ((HeaderBinding) bottomTipPopup.binding).titleText.setText(titleText);

                int[] location = new int[2];
                // Screen x and y of the end marker, used for the badge margin and the popup's top.
                markerIconEnd.getLocationOnScreen(location);

                resources = activity.getResources();
                int size = resources.getDimensionPixelSize(2131165556);

                // Only the badge image follows the marker's x; the popup itself is shown at x 0.
                int leftMargin = location[0];

                View badgeImage = ((HeaderBinding) bottomTipPopup.binding).badgeImage;

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) badgeImage.getLayoutParams();

                layoutParams.leftMargin = leftMargin;
                badgeImage.setLayoutParams(layoutParams);

                int topY = location[1];

                // Adding the marker's height puts the popup's top just below the marker; for
                // example, a marker at y 600 that is 48 px tall gives 648.
                topY = topY + markerIconEnd.getHeight();

                bottomTipPopup.showAtLocation(markerIconEnd, Gravity.NO_GRAVITY, 0, topY);
        }
    }
}
