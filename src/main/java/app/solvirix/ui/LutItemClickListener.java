/*
 * Reacts to taps on the LUT list. Items with an empty name are ignored. Only items of LUT type 3
 * become selected: the fragment records the position, shows the bottom panel and hides the main
 * activity's bottom navigation. Taps on other types change nothing.
 */
package app.solvirix.ui;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ListScreenBinding3;

import com.zennolor.jp.lumixlab.bean.LutCameraBean;
import com.zennolor.jp.lumixlab.controller.activity.MainActivity;
import com.zennolor.jp.lumixlab.controller.fragment.LutFragment;
import com.zennolor.jp.lumixlab.widget.ItemClickListenerBase;

public final class LutItemClickListener extends ItemClickListenerBase {

    public final LutFragment fragment;

    public LutItemClickListener(LutFragment fragment, RecyclerView recyclerView) {
        super(recyclerView);
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(RecyclerView.ViewHolder itemViewHolder) {
        // TextUtils.isEmpty treats both null and "" as empty, so unnamed entries can never be
        // selected.
        if (TextUtils.isEmpty(((LutCameraBean.DataBean.DataListBean) fragment.cameraLutItems.get(itemViewHolder.getPosition())).getLutName())) return;
        if (((LutCameraBean.DataBean.DataListBean) fragment.cameraLutItems.get(itemViewHolder.getPosition())).getLutType() == 3) {
            // LutDownloadClickListener later reads this position to look up the LUT id it acts on.
            fragment.selectedPosition = itemViewHolder.getPosition();
            ((ListScreenBinding3) fragment.binding).bottomPanel.setVisibility(View.VISIBLE);
            ((MainActivity) fragment.host).hideBottomNavigation();
        }
    }
}
