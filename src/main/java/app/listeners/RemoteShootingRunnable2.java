/*
 * Runnable for RemoteShootingActivity whose mode depends on the constructor used: (activity, list,
 * position) gives mode 0 and (activity, position, list) gives mode 1. Mode 0 rebuilds the
 * overlay's divider as a row of numbered page buttons, one per group of six items. It then selects
 * the page holding position and posts RemoteShootingTask3 on that page's button. Mode 1 places the
 * marker divider4 over the seek bar at the item whose exposure text is "0". Both modes use
 * measured view sizes, which are zero until the views have been laid out.
 */
package app.listeners;

import android.view.ViewGroup;
import android.widget.TextView;

import com.zennolor.jp.lumixlab.controller.activity.RemoteShootingActivity;

import app.analytics.AppUtilManager;
import app.analytics.CameraParam;
import app.binding.CameraFocusBinding;
import app.binding.TextRowBinding2;
import app.camera.ExposureItem;

import java.util.List;

public final class RemoteShootingRunnable2 implements Runnable {
    public final int mode;
    public final RemoteShootingActivity activity;
    public final int position;
    public final List items;

    public RemoteShootingRunnable2(RemoteShootingActivity remoteShootingActivity, List list, int i) {
        this.mode = 0;
        this.activity = remoteShootingActivity;
        this.items = list;
        this.position = i;
    }

    @Override
    public final void run() {
        List list = this.items;
        int i = this.position;
        RemoteShootingActivity remoteShootingActivity = this.activity;
        switch (this.mode) {
            case 0:
                remoteShootingActivity.overlayBinding.divider.removeAllViews();
                // The page count rounds up. Thirteen items give 13/6 = 2 plus min(1, 1) = 1, so 3
                // pages; twelve items give exactly 2.
                int size = (list.size() / 6) + Math.min(list.size() % 6, 1);
                // The button side is the smaller of one seventh of the frame width and the divider
                // height, minus a dimension resource. For example, width 700 and height 90 give 90
                // before the subtraction.
                int min = (int) (Math.min(remoteShootingActivity.overlayBinding.frame.getMeasuredWidth() / 7, remoteShootingActivity.overlayBinding.divider.getMeasuredHeight()) - remoteShootingActivity.context.getResources().getDimension(2131165330));
                for (int i2 = 0; i2 < size; i2++) {
                    TextRowBinding2 inflate = TextRowBinding2.inflate(remoteShootingActivity.getLayoutInflater());
                    TextView textView = inflate.imageTextRowText;
                    ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
                    layoutParams.height = min;
                    layoutParams.width = min;
                    textView.setLayoutParams(layoutParams);
                    // Labels are 1-based while child indexes are 0-based.
                    textView.setText(String.valueOf(i2 + 1));
                    textView.setOnClickListener(new RemoteClickListener(remoteShootingActivity, 8));
                    remoteShootingActivity.overlayBinding.divider.addView(inflate.rootView);
                }
                // This is the page index of position. For example, position 13 selects child 2.
                int i3 = i / 6;
                RemoteShootingActivity.selectChild(remoteShootingActivity.overlayBinding.divider, i3);
                remoteShootingActivity.overlayBinding.divider.getChildAt(i3).post(new RemoteShootingTask3(remoteShootingActivity, i, 0));
                return;
            default:
                int[] keyCodes = RemoteShootingActivity.keyCodes;
                // A non-positive width falls back to the seek bar's measured width.
                if (i <= 0) {
                    i = ((CameraFocusBinding) remoteShootingActivity.binding).seekBar.getMeasuredWidth();
                }
                int dimension = (int) (i - remoteShootingActivity.context.getResources().getDimension(2131165386));
                // At least two items are needed, because size − 1 is the divisor below.
                if (list.size() > 1) {
                    for (int i5 = 0; i5 < list.size(); i5++) {
                        ExposureItem exposureItem = (ExposureItem) list.get(i5);
                        // Every item whose exposure text is "0" moves the marker, so the last such
                        // item decides its place.
                        if ("0".equals(AppUtilManager.getRemoteParamText(CameraParam.exposure, exposureItem.getItem(), 0))) {
                            // The marker x is the item's share of the track. With 11 items, index
                            // 5 and track 400, it is 5 × 400 / 10 = 200 before the two dimension
                            // offsets are applied.
                            int dimension2 = ((i5 * dimension) / (list.size() - 1)) - ((int) remoteShootingActivity.context.getResources().getDimension(2131165328));
                            ((CameraFocusBinding) remoteShootingActivity.binding).divider4.setTranslationX(dimension2 + ((int) remoteShootingActivity.context.getResources().getDimension(2131165802)));
                            ((CameraFocusBinding) remoteShootingActivity.binding).divider4.setVisibility(0);
                        }
                    }
                    return;
                }
                return;
        }
    }

    public RemoteShootingRunnable2(RemoteShootingActivity remoteShootingActivity, int i, List list) {
        this.mode = 1;
        this.activity = remoteShootingActivity;
        this.position = i;
        this.items = list;
    }
}
