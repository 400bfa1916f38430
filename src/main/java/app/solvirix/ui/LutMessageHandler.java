/*
 * Handles two message codes on a given Looper for a LutFragment reached through an UpdateCallback.
 * Code 40 selects every LUT that passes LutFilterPredicate mode 1 and refreshes the list. Code 39
 * deletes one LUT through the fragment's repository, or reloads when there is no repository. The
 * context is held weakly, and once it has been collected, all pending callbacks and messages are
 * dropped and nothing else runs.
 */
package app.solvirix.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.zennolor.jp.lumixlab.controller.fragment.LutFragment;
import com.zennolor.jp.lumixlab.database.entity.LutInfoEntity;
import lut.callback.LutRepository;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.stream.Collectors;

public final class LutMessageHandler extends Handler {

    public final WeakReference<Context> contextRef;
    /**
     * When non-null, this must be a LutFragmentCallback, since both cases cast it. A null listener
     * makes both codes only clear their pending token.
     */
    public final UpdateCallback listener;

    public LutMessageHandler(Looper looper, Context context, UpdateCallback listener) {
        super(looper);
        this.contextRef = new WeakReference<>(context);
        this.listener = listener;
    }

    @Override
    public final void handleMessage(@NonNull Message msg) {
        super.handleMessage(msg);
        Context context = contextRef.get();
        if (context == null) {
            removeCallbacksAndMessages(null);
        } else {
            final UpdateCallback localListener = listener;

            switch (msg.what) {

                case 40:
                    // The argument is a token object, not a what value: this removes pending
                    // callbacks and messages whose obj is the boxed Integer 19, and code 39 does
                    // the same with 18.
                    removeCallbacksAndMessages(19);
                    if (localListener != null) {
                        LutFragment lutFragment = ((LutFragmentCallback) localListener).fragment;
                        List zipList = (List) lutFragment.lutItems.stream()
                                        .filter(new LutFilterPredicate(1))
                                        .collect(Collectors.toList());

                        // selectedLuts is cleared first and then refilled with the matches, so it
                        // ends up holding exactly the filtered items. refreshLutList is told
                        // whether that selection is empty.
                        boolean noVisibleZip = zipList.isEmpty();
                        lutFragment.selectedLuts.clear();
                        if (!noVisibleZip) {
                            lutFragment.selectedLuts.addAll(zipList);
                        }
                        lutFragment.refreshLutList(noVisibleZip, true);
                    }
                    break;

                case 39:
                    removeCallbacksAndMessages(18);
                    if (localListener != null) {
                        // The index and the entity come from the message's data Bundle; a missing
                        // index reads as 0 and a missing entity as null.
                        int lutIndex = msg.getData().getInt("BUNDLE_KEY_LUT_INFO_INDEX");
                        LutInfoEntity lutInfo = msg.getData().getParcelable("BUNDLE_KEY_LUT_INFO_ENTITY");

                        LutFragment lutFragment = ((LutFragmentCallback) localListener).fragment;
                        LutRepository repository = lutFragment.repository;
                        // Without a repository, the deletion is skipped and the list is reloaded
                        // with loadLuts(false).
                        if (repository == null) {
                            lutFragment.loadLuts(false);
                        } else {
                            repository.deleteLuts(lutFragment, true, lutIndex, lutInfo, lutFragment.lutItems, lutFragment);
                        }
                    }
                    break;
            }
        }
    }
}
