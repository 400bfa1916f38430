/*
 * Routes clicks on LutCommunityFragment by index: 0 goes back to a CommunityFragment2 parent, 1
 * opens a ThumbnailPanel popup listing filterItems, 2 and 3 reload the LUT list behind a progress
 * dialog, and any other value downloads the LUTs not yet downloaded. The download path starts a
 * single download when exactly one LUT is missing. Otherwise it hands the missing ones to a
 * CommunityDownloadFragment2 dialog, or shows the downloaded state when none are missing.
 */
package app.solvirix.ui;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.zennolor.jp.lumixlab.bean.CommunityLutsTopBean;
import com.zennolor.jp.lumixlab.widget.ThumbnailPanel;

import app.binding.OverScrollListBinding;
import app.binding.ThumbnailRowBinding;

import java.util.ArrayList;
import java.util.Iterator;

import app.analytics.AppUtilManager;
import app.analytics.NetworkUtils;

public final class LutCommunityClickListener implements View.OnClickListener {
    public final LutCommunityFragment child;
    public final int index;

    public LutCommunityClickListener(LutCommunityFragment lutCommunityFragment, int index) {
        this.index = index;
        this.child = lutCommunityFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                LutCommunityFragment lutCommunityFragment = this.child;
                Fragment parentFragment = lutCommunityFragment.getParentFragment();
                // Without a CommunityFragment2 parent the click does nothing; with one, the view
                // model's items are cleared before popping back.
                if (parentFragment != null && (parentFragment instanceof CommunityFragment2)) {
                    lutCommunityFragment.viewModel.items = null;
                    ((CommunityFragment2) parentFragment).popBackStack();
                    return;
                }
                return;
            case 1:
                LutCommunityFragment lutCommunityFragment2 = this.child;
                lutCommunityFragment2.getClass();
                // A new ThumbnailPanel is made on each click and stored in progressView, replacing
                // any earlier one.
                lutCommunityFragment2.progressView = new ThumbnailPanel(lutCommunityFragment2.context);
                int bottom = ((OverScrollListBinding) lutCommunityFragment2.binding).headerLayout.getBottom();
                int width = ((OverScrollListBinding) lutCommunityFragment2.binding).lvCameraList.getWidth();
                // Place the popup content right below the header, offset by half the header width
                ThumbnailRowBinding thumbnailRowBinding = (ThumbnailRowBinding) lutCommunityFragment2.progressView.binding;
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) thumbnailRowBinding.divider.getLayoutParams();
                // Both the divider and the image get top margin = header bottom and right margin =
                // half the list width; for example, header bottom 200 and list width 1080 give 200
                // and 540.
                layoutParams.topMargin = bottom;
                layoutParams.rightMargin = width / 2;
                thumbnailRowBinding.divider.setLayoutParams(layoutParams);
                View imageView = thumbnailRowBinding.image;
                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                layoutParams2.topMargin = bottom;
                layoutParams2.rightMargin = width / 2;
                imageView.setLayoutParams(layoutParams2);
                ThumbnailPanel thumbnailPanel = lutCommunityFragment2.progressView;
                thumbnailPanel.adapter.setItems(lutCommunityFragment2.filterItems);
                lutCommunityFragment2.progressView.setClippingEnabled(false);
                lutCommunityFragment2.progressView.showAtLocation(lutCommunityFragment2.getView(), 48, 0, 0);
                // The dismiss listener and the item listener are attached right after the popup is
                // shown.
                lutCommunityFragment2.progressView.setOnDismissListener(new PopupDismissListener(0, lutCommunityFragment2));
                lutCommunityFragment2.progressView.listener = new ImagePopupListener(lutCommunityFragment2);
                return;
            case 2:
                LutCommunityFragment lutCommunityFragment3 = this.child;
                lutCommunityFragment3.showProgressDialog();
                lutCommunityFragment3.showLutList();
                return;
            case 3:
                LutCommunityFragment lutCommunityFragment4 = this.child;
                lutCommunityFragment4.showProgressDialog();
                ((OverScrollListBinding) lutCommunityFragment4.binding).centerRow.setVisibility(8);
                lutCommunityFragment4.showLutList();
                return;
            default:
                LutCommunityFragment lutCommunityFragment5 = this.child;
                lutCommunityFragment5.getClass();
                // Ignored on rapid repeat clicks or without a validated network.
                if (!AppUtilManager.isRapidClick() && NetworkUtils.isNetworkValidated()) {
                    // A single missing LUT is downloaded directly; several open the batch download dialog
                    boolean z = false;
                    boolean z2 = false;
                    int i = -1;
                    // Counts missing LUTs up to two: the first sets i and z2, and a second clears
                    // z2 and stops. So [done, missing, done] downloads index 1, while [missing,
                    // done, missing] or no missing LUT falls through to the batch path with z2
                    // false.
                    for (int i2 = 0; i2 < lutCommunityFragment5.lutBeans.size(); i2++) {
                        if (!((CommunityLutsTopBean.LutsBean) lutCommunityFragment5.lutBeans.get(i2)).isDownloaded()) {
                            if (z2) {
                                z2 = false;
                                break;
                            } else {
                                i = i2;
                                z2 = true;
                            }
                        }
                    }
                    if (z2) {
                        if (!NetworkUtils.isNetworkValidated()) {
                            return;
                        }
                        if (i < lutCommunityFragment5.lutBeans.size()) {
                            lutCommunityFragment5.selectedLut = (CommunityLutsTopBean.LutsBean) lutCommunityFragment5.lutBeans.get(i);
                            lutCommunityFragment5.selectedIndex = i;
                            lutCommunityFragment5.startDownload(lutCommunityFragment5.selectedLut);
                            return;
                        }
                        lutCommunityFragment5.onDownloadFailed(lutCommunityFragment5.context.getString(2132017369));
                        return;
                    }
                    if (!NetworkUtils.isNetworkValidated()) {
                        return;
                    }
                    // These flags change before the already-added check below, so they are set
                    // even when that check returns.
                    lutCommunityFragment5.downloadStarted = true;
                    lutCommunityFragment5.initialized = false;
                    if (lutCommunityFragment5.callback == null) {
                        lutCommunityFragment5.callback = new CommunityDownloadFragment2();
                    } else if (lutCommunityFragment5.callback.isAdded()) {
                        return;
                    }
                    // tempList is rebuilt from scratch each time, collecting every LUT not yet
                    // downloaded in list order.
                    lutCommunityFragment5.tempList = new ArrayList<>();
                    Iterator<CommunityLutsTopBean.LutsBean> it = ((ArrayList<CommunityLutsTopBean.LutsBean>) lutCommunityFragment5.lutBeans).iterator();
                    while (it.hasNext()) {
                        CommunityLutsTopBean.LutsBean next = it.next();
                        if (!next.isDownloaded()) {
                            lutCommunityFragment5.tempList.add(next);
                        }
                    }
                    if (!lutCommunityFragment5.tempList.isEmpty()) {
                        z = true;
                    }
                    if (z) {
                        // Before showNow, the dialog receives the missing list and a
                        // ControllerHolder wrapping this fragment; it is shown under a tag taken
                        // from a string resource.
                        CommunityDownloadFragment2 communityDownloadFragment = lutCommunityFragment5.callback;
                        ArrayList arrayList = lutCommunityFragment5.tempList;
                        ControllerHolder controllerHolder = new ControllerHolder(lutCommunityFragment5);
                        communityDownloadFragment.lutList = arrayList;
                        communityDownloadFragment.bindingHelper = controllerHolder;
                        lutCommunityFragment5.callback.showNow(lutCommunityFragment5.getParentFragmentManager(), lutCommunityFragment5.getString(2132017358));
                        return;
                    }
                    // An empty tempList means every LUT is already downloaded.
                    lutCommunityFragment5.showDownloadedState();
                    return;
                }
                return;
        }
    }
}
