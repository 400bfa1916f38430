/*
 * Inflates the live delivery settings layout and looks up every view once, so the screen's code
 * reads fields instead of calling findViewById. Several fields are aliases that point at one view
 * object, so a change made through one name is seen through the others. The title bar views are
 * gathered into a nested Toolbar holder built from the same root. No lookup is checked, so a field
 * is null when its ID is absent from the layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zennolor.jp.lumixlab.R;

/**
 * Views of the live delivery settings screen (layout fragment_live_delivery_setting). The listeners
 * name some views twice: passwordInput and wifiText are the network field, titleInput and
 * streamUrlInput the title field, streamKeyInput and descriptionInput the description field (URL
 * and key in RTMP mode), accountButtonText the account button.
 */
public final class FragmentLiveDeliverySettingBinding implements ViewBinding {
    public final View rootView;
    public final Toolbar toolbar;
    public final View accountLayout;
    public final View optionLayout;
    public final TextView accountNameText;
    public final Button accountButton;
    public final Button accountButtonText;
    public final TextView platformText;
    public final TextView connectionModeText;
    public final RadioGroup deliveryModeGroup;
    public final RadioButton rtmpRadio;
    public final View rtmpSettingsView;
    public final TextView networkText;
    public final TextView titleInput;
    public final TextView passwordInput;
    public final TextView wifiText;
    public final TextView qualityText;
    public final TextView optionalLabel;
    public final View optionButton;
    public final TextView titleLabel;
    public final TextView titleText;
    public final TextView streamUrlInput;
    public final TextView descriptionLabel;
    public final TextView descriptionText;
    public final TextView streamKeyInput;
    public final TextView descriptionInput;
    public final Button startButton;

    /** The screen's title bar. */
    public static final class Toolbar {
        public final View toolbarContainer;
        public final ImageView backButton;
        public final TextView toolbarTitle;

        /**
         * Receives the screen's root, so the three IDs are searched in the whole screen tree and
         * not in a toolbar subtree.
         */
        Toolbar(View root) {
            toolbarContainer = root.findViewById(R.id.live_setting_toolbar);
            backButton = root.findViewById(R.id.live_setting_back);
            toolbarTitle = root.findViewById(R.id.live_setting_title);
        }
    }

    private FragmentLiveDeliverySettingBinding(View root) {
        rootView = root;
        // The toolbar holder is built from the same root and keeps no link back to this binding.
        toolbar = new Toolbar(root);
        accountLayout = root.findViewById(R.id.live_setting_account_layout);
        optionLayout = root.findViewById(R.id.live_setting_option_layout);
        accountNameText = root.findViewById(R.id.live_setting_account_name);
        accountButton = root.findViewById(R.id.live_setting_account_button);
        // This is an alias, not a second lookup: both fields hold the same Button.
        accountButtonText = accountButton;
        platformText = root.findViewById(R.id.live_setting_platform);
        connectionModeText = root.findViewById(R.id.live_setting_connection_mode);
        deliveryModeGroup = root.findViewById(R.id.live_setting_mode_group);
        rtmpRadio = root.findViewById(R.id.live_setting_rtmp_radio);
        rtmpSettingsView = root.findViewById(R.id.live_setting_rtmp_settings);
        networkText = root.findViewById(R.id.live_setting_network);
        // Both aliases copy the network view found on the line above, so they must stay after that
        // lookup; Java rejects reading a final field before it is assigned.
        passwordInput = networkText;
        wifiText = networkText;
        qualityText = root.findViewById(R.id.live_setting_quality);
        optionalLabel = root.findViewById(R.id.live_setting_optional_label);
        optionButton = root.findViewById(R.id.live_setting_option_button);
        titleLabel = root.findViewById(R.id.live_setting_title_label);
        titleText = root.findViewById(R.id.live_setting_title_text);
        // Like the network aliases, both names share the single view found on the line above.
        titleInput = titleText;
        streamUrlInput = titleText;
        descriptionLabel = root.findViewById(R.id.live_setting_description_label);
        descriptionText = root.findViewById(R.id.live_setting_description_text);
        streamKeyInput = descriptionText;
        descriptionInput = descriptionText;
        startButton = root.findViewById(R.id.live_setting_start);
    }

    public static FragmentLiveDeliverySettingBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Passing false builds layout params from parent without adding the view to it, so the
        // caller decides where the view goes; parent may be null.
        return new FragmentLiveDeliverySettingBinding(inflater.inflate(R.layout.fragment_live_delivery_setting, parent, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
