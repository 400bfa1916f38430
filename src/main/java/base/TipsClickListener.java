package base;

import android.view.View;

import com.zennolor.jp.lumixlab.controller.activity.TipsActivity;

/**
 * Clicks of the tips list: 0 goes back, 1 to 5 open the tip of that order.
 */
public final class TipsClickListener implements View.OnClickListener {
    public final TipsActivity activity;
    public final int kind;

    public TipsClickListener(TipsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            activity.finish();
        } else {
            activity.openTipDetail(kind);
        }
    }
}
