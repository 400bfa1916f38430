/*
 * Handles clicks on the burst screen, with the action code given at construction choosing the
 * behaviour. Action 0 hands control back through the activity's returnResult. Any other code
 * starts a transfer of the activity's selected items, but only after three checks pass: the
 * selection is not empty, there is enough free storage, and an auth token is found among the
 * pending items. It then logs an analytics event when tracking is on and shows the activity's
 * progress fragment, which is created once and reused.
 */
package app.listeners;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.analytics.AnalyticsTracker;
import app.analytics.AppUtilManager;
import app.solvirix.ui.RawTransferFragment;

import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.bean.BurstInfoResponseBean;
import com.zennolor.jp.lumixlab.controller.activity.BurstActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Each instance serves one button; the activity's lists and fragment are read at click time, not
 * captured when the listener is built.
 */
public final class BurstClickListener implements View.OnClickListener {
    public final int action;
    public final BurstActivity activity;

    public BurstClickListener(BurstActivity burstActivity, int i) {
        this.action = i;
        this.activity = burstActivity;
    }

    @Override
    public final void onClick(View view) {
        BurstActivity burstActivity = this.activity;
        switch (this.action) {
            case 0:
                int i = BurstActivity.DEFAULT_FLAG;
                burstActivity.returnResult();
                return;
            default:
                ArrayList arrayList = burstActivity.selectedItems;
                if (arrayList != null && !arrayList.isEmpty()) {
                    // AccumulatingConsumer in mode 1 adds into this counter for each selected
                    // item, and the total is divided by 1024 twice before the storage check:
                    // 5,242,880 becomes 5, and 1,048,575 becomes 0 because integer division drops
                    // the remainder.
                    AtomicLong atomicLong = new AtomicLong();
                    arrayList.forEach(new AccumulatingConsumer(atomicLong, 1));
                    if (AppUtilManager.hasEnoughStorage((atomicLong.get() / 1024L) / 1024L)) {
                        ArrayList arrayList2 = burstActivity.pendingItems;
                        Iterator it = arrayList2.iterator();
                        String str = null;
                        // Takes the token from the first pending item that is not a parent entry;
                        // parent entries are skipped, and if none qualifies str stays null and the
                        // click ends silently at the isEmpty check.
                        while (true) {
                            if (!it.hasNext()) {
                                break;
                            }
                            BurstInfoResponseBean.DataBean.DataChild dataChild = (BurstInfoResponseBean.DataBean.DataChild) it.next();
                            if (!dataChild.isParent()) {
                                str = dataChild.getAuthToken();
                                break;
                            }
                        }
                        if (!TextUtils.isEmpty(str)) {
                            // The label depends only on selection size: more than one item gives
                            // the multi-transfer label, exactly one gives the single-image label.
                            String str2 = arrayList.size() > 1 ? "複数転送" : "１枚転送";
                            if (AnalyticsTracker.isTrackingEnabled()) {
                                HashMap hashMap = new HashMap();
                                hashMap.put("ScreenName", "画像転送選択画面");
                                hashMap.put("SendFileType", str2);
                                AnalyticsTracker.trackAction("SendFileOperation", hashMap);
                            }
                            Fragment fragment = burstActivity.progressFragment;
                            // The fragment is created lazily and kept on the activity; if it is
                            // already added the click returns, so a second tap cannot show it
                            // twice.
                            if (fragment == null) {
                                burstActivity.progressFragment = new RawTransferFragment();
                            } else if (fragment.isAdded()) {
                                return;
                            }
                            // Transfer data is handed over before showNow, which attaches the
                            // fragment synchronously; JPEG observation and the result callback are
                            // set up only after it is showing.
                            burstActivity.progressFragment.prepareTransfer(str, arrayList);
                            burstActivity.progressFragment.showNow(burstActivity.getSupportFragmentManager(), burstActivity.getString(R.string.auto_transfer));
                            burstActivity.progressFragment.observeJpegFormat();
                            burstActivity.progressFragment.listener = new BurstCallback2(burstActivity);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
