package app.listeners;

import app.analytics.CameraParam;
import androidx.viewpager2.widget.ViewPager2;

import com.zennolor.jp.lumixlab.bean.LutCameraBean;
import com.zennolor.jp.lumixlab.controller.activity.RemoteShootingActivity;

import java.util.ArrayList;

public final class LutPageListener extends ViewPager2.OnPageChangeCallback {

    public final RemoteShootingActivity activity;
    public int pendingLutIndex = -1;

    public LutPageListener(RemoteShootingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // Acts only when the page state returns to 0, so one command is sent per settle, not per
        // swipe step.
        if (state != 0) return;
        int idx = pendingLutIndex;
        // Position 0 and the -1 reset value send nothing.
        if (idx > 0) {
            RemoteShootingActivity act = activity;
            ArrayList<LutCameraBean.DataBean.DataListBean> ddList = act.connectionHelper.items;
            // Modulo wraps positions past the end, so position 7 with 5 items uses item 2. The
            // list must not be empty.
            int lutId = ((LutCameraBean.DataBean.DataListBean) ddList.get(idx % ddList.size())).getLutId();
            // Resetting before enqueueing keeps one selection from being sent twice.
            pendingLutIndex = -1;
            act.enqueueCommand(CameraParam.realtimelut, new RemoteShootingTask3(act, lutId, 2));
        }
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public final void onPageSelected(int position) {
        pendingLutIndex = position;
    }
}
