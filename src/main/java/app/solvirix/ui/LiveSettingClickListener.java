/*
 * Handles the buttons of the live delivery settings screen, with action selecting the button. 0
 * navigates back, 1 toggles the account selection, 2 and 3 open selection screens, and 4 and 5
 * open dialogs for the title and description. Any other value validates the stream settings and
 * starts delivery. Validation applies only when isLiveDelivery is false: the URL and the key
 * together must fit in 448 UTF-8 bytes, and the URL scheme must match the camera firmware.
 */
package app.solvirix.ui;

import android.text.TextUtils;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.zennolor.jp.lumixlab.controller.fragment.LiveDeliverySettingFragment;
import app.binding.FragmentLiveDeliverySettingBinding;
import app.util.StringUtils;
import live.LiveHelper;
import app.analytics.AnalyticsTracker;
import app.analytics.AppUtilManager;
import app.analytics.ThreadLock;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

public final class LiveSettingClickListener implements View.OnClickListener {
    public final int action;
    public final LiveDeliverySettingFragment fragment;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                androidx.lifecycle.MutableLiveData status = LiveDeliverySettingFragment.titleStatus;
                NavHostFragment.findNavController(this.fragment).popBackStack();
                return;
            }
            case 1: {
                LiveDeliverySettingFragment fragment = this.fragment;
                // With no account selected, the picker opens. Otherwise the labels are reset, the
                // selection is cleared and the submit button is refreshed, so one button both
                // selects and clears an account.
                if (TextUtils.isEmpty(fragment.credential.getSelectedAccountName())) {
                    LiveHelper.pickAccount(fragment.accountPickerListener);
                } else {
                    ((FragmentLiveDeliverySettingBinding) fragment.binding).accountNameText.setText(fragment.getString(2132017697));
                    ((FragmentLiveDeliverySettingBinding) fragment.binding).accountButtonText.setText(fragment.getString(2132017712));
                    fragment.credential.setSelectedAccountName(null);
                    fragment.updateSubmitButton();
                }

                return;
            }
            case 2: {
                // Selection type 1 gets the filtered quality list. Action 3 opens type 2 without
                // data.
                this.fragment.navigateToSelection(1, (Serializable) this.fragment.filteredQualities);
                return;
            }
            case 3: {
                androidx.lifecycle.MutableLiveData status = LiveDeliverySettingFragment.titleStatus;
                this.fragment.navigateToSelection(2, null);
                return;
            }
            case 4: {
                LiveDeliverySettingFragment fragment = this.fragment;
                // isLiveDelivery picks dialog id 3 with the current title; otherwise id 0 with the
                // saved title. Action 5 follows the same pattern with ids 4 and 1 and the
                // description.
                if (fragment.isLiveDelivery) {
                    fragment.showConfirmDialog(3, fragment.getString(2132017753), fragment.title);
                } else {
                    fragment.showConfirmDialog(0, fragment.getString(2132017749), fragment.savedTitle);
                }

                return;
            }
            case 5: {
                LiveDeliverySettingFragment fragment = this.fragment;
                if (fragment.isLiveDelivery) {
                    fragment.showConfirmDialog(4, fragment.getString(2132017754), fragment.description);
                } else {
                    fragment.showConfirmDialog(1, fragment.getString(2132017750), fragment.savedDescription);
                }

                return;
            }
            default: {
                LiveDeliverySettingFragment fragment = this.fragment;
                // The YouTube flag is cleared on every start tap, before validation and whether or
                // not delivery actually starts.
                fragment.isYoutubeSelected = false;

                if (AnalyticsTracker.isTrackingEnabled()) {
                    synchronized (ThreadLock.class) {}
                    HashMap map = StringUtils.mapOf("ScreenName", "\u30e9\u30a4\u30d6\u914d\u4fe1\u8a2d\u5b9a\u753b\u9762");
                    // The analytics platform value follows isLiveDelivery, the same flag that
                    // decides whether validation runs.
                    map.put("LiveDistributionPlatform", fragment.isLiveDelivery ? "YouTube" : "RTMPS");
                    AnalyticsTracker.trackAction("LiveDistributionStreamingStartTap", map);
                }

                if (!fragment.isLiveDelivery) {
                    String selection = ((FragmentLiveDeliverySettingBinding) fragment.binding).streamUrlInput.getText().toString();
                    String streamKey = ((FragmentLiveDeliverySettingBinding) fragment.binding).streamKeyInput.getText().toString();
                    // The limit counts bytes, not characters. A 400-byte URL plus a 49-byte key
                    // gives 449 and is rejected, and a non-ASCII character counts 2 to 4 bytes.
                    if (selection.getBytes(StandardCharsets.UTF_8).length + streamKey.getBytes(StandardCharsets.UTF_8).length > 448) {
                        fragment.showErrorDialog(fragment.getString(2132017722));
                        return;
                    }

                    boolean isOldFW = AppUtilManager.compareVersionStrings(fragment.getFirmwareVersion(), "2.0") <= 0;
                    String lowerTrimmed = selection.toLowerCase().trim();
                    if (isOldFW) {
                        if (!lowerTrimmed.startsWith("rtmp://") && !lowerTrimmed.startsWith("rtmps://")) {
                            fragment.showErrorDialog(fragment.getString(2132017740));
                            return;
                        }
                        if (lowerTrimmed.startsWith("rtmps://") && fragment.selectedQuality.isRTMP()) {
                            fragment.showErrorDialog(fragment.getString(2132017739));
                            return;
                        }
                    } else if (!lowerTrimmed.startsWith("rtmps://")) {
                        fragment.showErrorDialog(fragment.getString(2132017734));
                        return;
                    }
                }

                // When rtmpEnabled is set and the network field differs from the camera's network,
                // a confirmation dialog is shown first. The start then goes through its callback.
                if (fragment.rtmpEnabled && !TextUtils.equals(fragment.settings.wifiPassword, ((FragmentLiveDeliverySettingBinding) fragment.binding).networkText.getText().toString())) {
                    // showNow adds the dialog synchronously, using a tag taken from a string
                    // resource.
                    ShareDialogFragment dialog = new ShareDialogFragment();
                    dialog.shareListener = new LiveDeliveryCallback(fragment);
                    dialog.showNow(fragment.getChildFragmentManager(), fragment.getString(2132017694));
                } else {
                    fragment.startDelivery();
                }

                return;
            }
        }
    }

    public LiveSettingClickListener(LiveDeliverySettingFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

}
