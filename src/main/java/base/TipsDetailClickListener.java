/*
 * Opens another tip from an underlined link: each click starts a fresh TipsDetailActivity for the
 * tip that the TipsType names.
 */
package base;

import android.content.Intent;
import android.view.View;

import com.zennolor.jp.lumixlab.controller.activity.TipsDetailActivity;

/**
 * An underlined link on a tip: opens the tip it names.
 */
public final class TipsDetailClickListener implements View.OnClickListener {
    public final TipsDetailActivity activity;
    public final TipsType type;

    public TipsDetailClickListener(TipsDetailActivity activity, TipsType type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, TipsDetailActivity.class);
        // The new screen picks its tip by this order, so LUT sends 5, the fifth tip in the list.
        intent.putExtra("INTENT_KEY_TIPS_ORDER", type.order);
        activity.startActivity(intent);
    }
}
