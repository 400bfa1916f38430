/*
 * Runs when the loading animation of a LoadingDialogFragment ends. It clears the animation and,
 * when an editing callback was given, refreshes the activity's filter list, scrolls to item 1 and,
 * on first use, shows a FooterDialog tip anchored above that item. The tip is sized and placed
 * from the item's on-screen position and width before it is shown. The loading dialog is dismissed
 * whether or not a callback was given.
 */
package app.solvirix.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.analytics.PreferenceStore;
import app.binding.LoadingDialogBinding;
import app.binding.ProfileDetailBinding;
import app.listeners.EditingBitmapHolder;
import app.listeners.EditingPopupDismissListener;
import com.zennolor.jp.lumixlab.widget.FooterDialog;

/**
 * Animation listener that is notified when the loading/end animation completes.
 */
public final class LutTipAnimationListener extends AnimatorListenerAdapter {

    public final LoadingDialogFragment fragment;
    public final ItemMarker callback;

    public LutTipAnimationListener(LoadingDialogFragment fragment, ItemMarker callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override public final void onAnimationEnd(Animator animation) {
        LoadingDialogBinding dialogLoadingBinding = (LoadingDialogBinding) fragment.binding;
        dialogLoadingBinding.lottieView.clearAnimation();

        if (callback != null) {

            // The callback must be an EditingBitmapHolder; any other ItemMarker makes this cast
            // throw.
            EditingBitmapHolder holder = (EditingBitmapHolder) callback;

            holder.activity.filterAdapter2.submitList(holder.activity.lutList);
            int itemCount = holder.activity.filterAdapter2.items.size();
            // After the new list is submitted, every item is marked changed, so all visible
            // filters rebind.
            holder.activity.filterAdapter2.notifyItemRangeChanged(0, itemCount, null);

            // Item 1 is scrolled into place first because its view is looked up right after and
            // anchors the tip.
            holder.activity.bottomLayoutManager.scrollToPositionWithOffset(1, holder.activity.filterAdapter2.itemSize);

            View magicView = holder.activity.bottomLayoutManager.findViewByPosition(1);

            // Get the preference store instance
            PreferenceStore preferenceStore = PreferenceStore.getInstance();

            // Read the value under the given key
            String tipStateCompleteMagicLut = preferenceStore.getString("DEVICE_SHOW_MAGIC_LUT_COMPLETE_TIP_STATE");
            // The tip is shown only while nothing is stored under the tip-state key.
            if (TextUtils.isEmpty(tipStateCompleteMagicLut)) {

                FooterDialog popupWindow = new FooterDialog(holder.activity);

                int adapterMargin = holder.activity.getResources().getDimensionPixelSize(2131165578);

                int[] availablePlace = new int[2];
                magicView.getLocationOnScreen(availablePlace);

                int filterWidth = magicView.getWidth();
                magicView.getHeight();

                int deviceHeight =
                        holder.activity.getResources().getDisplayMetrics().heightPixels;
                // This is half the item size minus half the margin. With itemSize 200 and margin
                // 20 it is 90, so an item at screen x 300 puts the photo's left edge at 390.
                int offsetX =
                        (holder.activity.filterAdapter2.itemSize / 2) - (adapterMargin / 2);

                ProfileDetailBinding popupBinding = (ProfileDetailBinding) popupWindow.binding;

                ((RelativeLayout.LayoutParams) popupBinding.photo.getLayoutParams()).leftMargin = availablePlace[0] + offsetX;
                // The params are changed in place and then set again, so the view picks up the new
                // margin.
                popupBinding.photo.setLayoutParams(popupBinding.photo.getLayoutParams());

                int footerBottomMargin =
                        holder.activity.getResources().getDimensionPixelSize(2131165786);

                // File type 3 uses a different bottom margin for the info row.
                if (holder.activity.galleryInfo.getFileType() == 3) {
                    footerBottomMargin =
                            holder.activity.getResources().getDimensionPixelSize(2131165332);
                }

                ((RelativeLayout.LayoutParams) popupBinding.infoRow.getLayoutParams()).width = filterWidth;
                ((RelativeLayout.LayoutParams) popupBinding.infoRow.getLayoutParams()).leftMargin = availablePlace[0];
                ((RelativeLayout.LayoutParams) popupBinding.infoRow.getLayoutParams()).bottomMargin = footerBottomMargin;

                popupBinding.infoRow.setLayoutParams(((RelativeLayout.LayoutParams) popupBinding.infoRow.getLayoutParams()));

                ((LinearLayout.LayoutParams) popupBinding.headerLayout.getLayoutParams()).width = filterWidth;
                ((LinearLayout.LayoutParams) popupBinding.headerLayout.getLayoutParams()).height = filterWidth;

                popupBinding.headerLayout.setLayoutParams(((LinearLayout.LayoutParams) popupBinding.headerLayout.getLayoutParams()));

                // Without a bitmap, the badge keeps whatever image the layout gives it.
                if (holder.bitmap != null) {
                    popupBinding.badge.setImageBitmap(holder.bitmap);
                }

                popupBinding.headerLayout.requestLayout();
                popupBinding.infoRow.requestLayout();

                popupWindow.setOnDismissListener(new EditingPopupDismissListener(holder.activity, 0));

                // Measuring with unspecified specs gives the content's natural height before it is
                // shown, which the position below needs.
                popupWindow.getContentView().measure(
                        View.MeasureSpec.makeMeasureSpec(
                                0, View.MeasureSpec.UNSPECIFIED
                        ),
                        View.MeasureSpec.makeMeasureSpec(
                                0, View.MeasureSpec.UNSPECIFIED
                        )
                );
                int popupHeight = popupWindow.getContentView().getMeasuredHeight();

                // Place the popup just above the filter item, never above the top of the screen
                int finalHeight = Math.max(0, availablePlace[1] - popupHeight);

                // For an item at y 120 and a popup 300 pixels tall, the computed top of -180 is
                // clamped to 0.
                popupWindow.showAtLocation(magicView, Gravity.NO_GRAVITY, availablePlace[0], finalHeight);

                // Remember that the tip has been shown
                PreferenceStore.getInstance().putValue("isShow", "DEVICE_SHOW_MAGIC_LUT_COMPLETE_TIP_STATE");
            }
        }

        // This runs whether or not a callback was given or the tip was shown.
        fragment.dismissAllowingStateLoss();
    }
}
