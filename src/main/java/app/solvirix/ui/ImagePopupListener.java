/*
 * Serves the LUT community screen in two roles. As a thumbnail callback it shows a loaded logo
 * image, and as a position callback it applies the sort filter picked in the popup. Picking a
 * filter updates the label, moves the checked mark to the chosen item, stores its key as sortOrder
 * and closes the popup. It then reloads the list on the executor if the network is validated, or
 * clears the list and shows the offline layout if not.
 */
package app.solvirix.ui;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.PopupWindow;

import app.analytics.NetworkUtils;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.bean.PopupWindowBean;
import com.zennolor.jp.lumixlab.widget.PositionCallback;

import java.util.ArrayList;
import thumbnail.ThumbnailCallback;

public final class ImagePopupListener implements PositionCallback, ThumbnailCallback {
    public final LutCommunityFragment owner;

    public ImagePopupListener(LutCommunityFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onImageLoaded(String path, int requestId, String label, BitmapDrawable drawable) {
        LutCommunityFragment fragment = this.owner;
        if (drawable != null && drawable.getBitmap() != null) {
            int w = drawable.getBitmap().getWidth();
            int h = drawable.getBitmap().getHeight();
            // A bitmap with zero width or height is ignored, which leaves the previous logo in
            // place.
            if (w > 0 && h > 0) {
                fragment.binding.logoImage.setImageDrawable(drawable);
            }
        }
    }

    @Override
    public void onValueChanged(int index) {
        LutCommunityFragment fragment = this.owner;
        ArrayList<PopupWindowBean> list = fragment.filterItems;
        // An out-of-range index skips the selection update but still closes the popup and
        // refreshes the list below.
        if (index < list.size()) {
            PopupWindowBean bean = list.get(index);
            String key = bean.getKey();
            // Any key other than these three leaves the label text unchanged.
            switch (key) {
                case "all":
                    fragment.binding.textView2.setText(2132017389);
                    break;
                case "weekly":
                    fragment.binding.textView2.setText(2132017393);
                    break;
                case "monthly":
                    fragment.binding.textView2.setText(2132017391);
                    break;
            }

            ArrayList<PopupWindowBean> list2 = fragment.filterItems;
            // Only the first checked item is cleared, which keeps a single checked item when the
            // list starts with at most one; the chosen item is checked right after.
            for (PopupWindowBean item : list2) {
                if (item.isChecked()) {
                    item.setChecked(false);
                    break;
                }
            }

            bean.setChecked(true);
            fragment.sortOrder = bean.getKey();
            fragment.progressView.adapter.setItems(fragment.filterItems);
        }

        PopupWindow progressView = fragment.progressView;
        if (progressView != null && progressView.isShowing()) {
            fragment.progressView.dismiss();
        }
        if (NetworkUtils.isNetworkValidated()) {
            fragment.showProgressDialog();
            fragment.binding.centerRow.setVisibility(View.GONE);
            fragment.binding.rightFullLayout.setVisibility(View.GONE);
            LlcApplication.executor.execute(new LutListUpdateTask(fragment, 7));
        } else {
            fragment.binding.logoImage.setVisibility(View.INVISIBLE);
            fragment.binding.centerRow.setVisibility(View.GONE);
            fragment.binding.rightFullLayout.setVisibility(View.VISIBLE);
            fragment.lutBeans.clear();
            fragment.viewModel.items = null;
        }

    }
}
