/*
 * Reacts to selection indexes posted through LiveData for the live-delivery settings screen. The
 * constructor's type chooses the branch: 0 handles platformText, 1 handles wifiText, and any other
 * value handles qualityText. Each branch writes the chosen label into the fragment's binding. The
 * first two branches then call updateSubmitButton, so the submit state follows every platform or
 * Wi-Fi change.
 */
package app.solvirix.ui;

import androidx.lifecycle.Observer;

import app.binding.FragmentLiveDeliverySettingBinding;

import com.zennolor.jp.lumixlab.bean.DeliveryQualityBean;
import com.zennolor.jp.lumixlab.bean.DeliveryWifiBean;
import com.zennolor.jp.lumixlab.controller.fragment.LiveDeliverySettingFragment;

import java.util.ArrayList;

public final class LiveDeliverySettingObserver implements Observer {
    public final int type;
    public final LiveDeliverySettingFragment fragment;

    public LiveDeliverySettingObserver(LiveDeliverySettingFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        LiveDeliverySettingFragment fragment = this.fragment;
        Integer index = (Integer) obj;
        switch (type) {
            case 0:
                {
                    int intValue = index;
                    // An index of -1 leaves the platform text unchanged but still refreshes the
                    // submit button. Any other index is used directly on a string-array resource,
                    // so it must lie within that array.
                    if (intValue != -1) {
                        String[] stringArray = fragment.getResources().getStringArray(2130903043);
                        ((FragmentLiveDeliverySettingBinding) fragment.binding).platformText.setText(stringArray[intValue]);
                    }
                    fragment.updateSubmitButton();
                    return;
                }
            case 1:
                {
                    ArrayList list = fragment.unusedQualities;
                    // The index is checked against the list size first. After that, 0 and up
                    // selects a DeliveryWifiBean name, -2 shows a fixed string, and other
                    // negatives change nothing. Example: with 3 entries, index -2 passes the size
                    // check and sets the fixed text, while index 3 fails it and only the button is
                    // refreshed.
                    if (list.size() > index.intValue()) {
                        if (index.intValue() >= 0) {
                            ((FragmentLiveDeliverySettingBinding) fragment.binding).wifiText.setText(((DeliveryWifiBean) list.get(index.intValue())).getName());
                        } else if (index.intValue() == -2) {
                            ((FragmentLiveDeliverySettingBinding) fragment.binding).wifiText.setText(fragment.getString(2132017708));
                        }
                    }
                    fragment.updateSubmitButton();
                    return;
                }
            default:
                {
                    // Quality indexes are ignored until isYoutubeSelected is set, and this branch
                    // never refreshes the footer.
                    if (index.intValue() != -1 && fragment.filteredQualities.size() > index.intValue() && fragment.isYoutubeSelected) {
                        fragment.selectQuality((DeliveryQualityBean) fragment.filteredQualities.get(index));
                        ((FragmentLiveDeliverySettingBinding) fragment.binding).qualityText.setText(LiveDeliverySettingFragment.formatQualityLabel(fragment.selectedQuality.getQuality()));
                    }
                    return;
                }
        }
    }
}
