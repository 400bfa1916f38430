/*
 * Rebuilds the option list inside the remote-shooting screen's optionGrid, as a one-column
 * GridLayout with one inflated AutoRotateBinding row per entry. mode picks the menu family: 0 for
 * picture format and JPEG/HEIF settings, 1 for video settings, and any other value for focus,
 * metering, live view size and the auto-transfer switch. A null setting lists that family's
 * parameters with their current values. A non-null setting lists the choices the view model holds
 * for that parameter, marks the current one, and tags each row with a PayloadHolder for the
 * activity's shared click listeners. Sizes come from the grid's measured width and its parent's
 * height, so rows get zero size if this runs before layout.
 */
package app.listeners;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import app.analytics.AppUtilManager;
import app.analytics.CameraParam;
import app.binding.AutoRotateBinding;
import app.camera.CameraStateHolder;
import app.camera.FocusModeSetting;
import app.camera.JpegHeifQualitySetting;
import app.camera.JpegHeifSetting;
import app.camera.LightMeteringSetting;
import app.camera.LiveViewSizeSetting;
import app.camera.PictureFormatSetting;
import app.camera.VideoFormatSetting;
import app.camera.VideoQualitySetting;

import com.google.android.gms.common.util.CollectionUtils;
import com.zennolor.jp.lumixlab.controller.activity.RemoteShootingActivity;
import com.zennolor.jp.lumixlab.widget.AutoRotateConstraintLayout;
import com.zennolor.jp.lumixlab.widget.AutoRotateTextView;
import com.zennolor.jp.lumixlab.widget.AutoSelectSwitchImageView;

import java.util.Collection;
import java.util.List;

/**
 * Reads its three fields only inside run(), so the same instance rebuilds the same menu each time
 * it is posted.
 */
public final class OptionGridUpdater implements Runnable {

    /**
     * 0 and 1 select the two fixed menus; every other value falls into the default branch.
     */
    public final int mode;
    public final RemoteShootingActivity activity;
    /**
     * Null means the top-level parameter list; otherwise it names the parameter whose choices are
     * listed.
     */
    public final CameraParam setting;

    public OptionGridUpdater(RemoteShootingActivity activity, CameraParam setting, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.setting = setting;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                // Picture format / JPEG-HEIF menu
                this.activity.binding3.optionGrid.removeAllViews();
                int width = this.activity.binding3.optionGrid.getWidth();
                // The parent's height is split into four fixed slots whatever the number of rows.
                // For example, an 800 px parent gives 200 px rows, so a fifth row extends past the
                // visible area.
                int rowHeight = ((ViewGroup) this.activity.binding3.optionGrid.getParent()).getHeight() / 4;
                this.activity.binding3.optionGrid.setColumnCount(1);
                // View.GONE at the top level; the submenu branch makes the button visible again
                // and gives it a listener.
                this.activity.binding3.backButton.setVisibility(8);
                String[][] options = this.activity.imageMenuOptions;
                CameraStateHolder settings = this.activity.cameraSettings;
                if (this.setting == null) {
                    // The close button gets a different RemoteClickListener code at the top level
                    // (14) than inside a submenu (16).
                    this.activity.binding3.closeButton.setOnClickListener(new RemoteClickListener(this.activity, 14));
                    for (String[] option : options) {
                        AutoRotateBinding itemBinding = AutoRotateBinding.inflate(LayoutInflater.from(this.activity.currentActivity));
                        TextView label = itemBinding.textTwo;
                        label.setText(option[0]);
                        // option[0] is the row label and option[1] the key turned into the
                        // CameraParam that picks the value text and listener.
                        CameraParam param = CameraParam.fromValue(option[1]);
                        ImageView arrow = itemBinding.imageOne;
                        arrow.setVisibility(0);
                        String valueText = "";
                        boolean enabled;
                        switch (param) {
                            case pictureFormat: {
                                // The current picture format is read from wifiName, the JPEG/HEIF
                                // choice from wifiSecret and the quality from quality. The
                                // submenus below compare against the same fields.
                                String jpegHeifValue = (String) settings.wifiSecret.value;
                                String qualityValue = (String) settings.quality.value;
                                String formatValue = (String) settings.wifiName.value;
                                // Formats other than 0x0000 and 0x0001 show their text unchanged.
                                // For those two, the combined "JPEG/HEIF" text is narrowed by the
                                // JPEG/HEIF value: with 0001 it becomes "HEIF". If that value is
                                // neither 0000 nor 0001, valueText stays "".
                                if (!AppUtilManager.isHexEqual("0x0000", formatValue) && !AppUtilManager.isHexEqual("0x0001", formatValue)) {
                                    valueText = AppUtilManager.getRemoteParamText(CameraParam.pictureFormat, formatValue, 0);
                                } else if (AppUtilManager.isHexEqual("0000", jpegHeifValue)) {
                                    valueText = AppUtilManager.getRemoteParamText(CameraParam.pictureFormat, formatValue, 0).replace("JPEG/HEIF", "JPEG");
                                } else if (AppUtilManager.isHexEqual("0001", jpegHeifValue)) {
                                    valueText = AppUtilManager.getRemoteParamText(CameraParam.pictureFormat, formatValue, 0).replace("JPEG/HEIF", "HEIF");
                                }
                                // The row is enabled only if the view model holds at least one
                                // choice; CollectionUtils.isEmpty treats a null list as empty.
                                enabled = !CollectionUtils.isEmpty((Collection) this.activity.viewModel.pictureFormatData.getValue());
                                break;
                            }
                            case jpegHeif:
                                valueText = AppUtilManager.getRemoteParamText(param, (String) settings.wifiSecret.value, 0);
                                enabled = !CollectionUtils.isEmpty((Collection) this.activity.viewModel.jpegHeifData.getValue());
                                break;
                            case jpegHeifQuality:
                                valueText = AppUtilManager.getRemoteParamText(param, (String) settings.quality.value, 0);
                                enabled = !CollectionUtils.isEmpty((Collection) this.activity.viewModel.jpegHeifQualityData.getValue());
                                break;
                            // Unknown parameters still get a row, but it is disabled and shows no
                            // value.
                            default:
                                valueText = "";
                                enabled = false;
                                break;
                        }
                        TextView valueView = itemBinding.textOne;
                        View root = itemBinding.rootView;
                        // Disabled rows are greyed and get no click listener, so only parameters
                        // with choices can open their submenu.
                        if (!enabled) {
                            label.setTextColor(this.activity.currentActivity.getColor(2131099836));
                            valueView.setTextColor(this.activity.currentActivity.getColor(2131099836));
                            arrow.setColorFilter(this.activity.currentActivity.getColor(2131099718));
                        } else {
                            label.setTextColor(this.activity.currentActivity.getColor(2131099755));
                            valueView.setTextColor(this.activity.currentActivity.getColor(2131099756));
                            arrow.setColorFilter(this.activity.currentActivity.getColor(2131100509));
                            // The last argument (2) differs from the 1 and 0 passed for video
                            // quality and video format in mode 1.
                            root.setOnClickListener(new RemoteShootingClickListener(this.activity, param, 2));
                        }
                        valueView.setText(valueText);
                        // The view is added before its layout params are read: adding it to the
                        // grid gives it GridLayout.LayoutParams, which the cast depends on.
                        this.activity.binding3.optionGrid.addView(root);
                        GridLayout.LayoutParams layoutParams = (GridLayout.LayoutParams) root.getLayoutParams();
                        layoutParams.width = width;
                        layoutParams.height = rowHeight;
                        root.setLayoutParams(layoutParams);
                    }
                } else {
                    this.activity.binding3.backButton.setVisibility(0);
                    // Inside a submenu, back (15) and close (16) get their own listener codes.
                    this.activity.binding3.backButton.setOnClickListener(new RemoteClickListener(this.activity, 15));
                    this.activity.binding3.closeButton.setOnClickListener(new RemoteClickListener(this.activity, 16));
                    switch (this.setting) {
                        case pictureFormat: {
                            // The title is taken from imageMenuOptions by position (0, 1 and 2 in
                            // the three cases), so that array's order must match these cases.
                            this.activity.binding3.titleText.setText(options[0][0]);
                            List list = (List) this.activity.viewModel.pictureFormatData.getValue();
                            // With no choice list the grid stays empty, since it was cleared at
                            // the start of this mode.
                            if (list == null) {
                                break;
                            }
                            for (int index = 0; index < list.size(); index++) {
                                PictureFormatSetting item = (PictureFormatSetting) list.get(index);
                                AutoRotateBinding itemBinding = AutoRotateBinding.inflate(LayoutInflater.from(this.activity.currentActivity));
                                // An item with an empty value still gets a row and a listener, but
                                // no text and no check mark.
                                if (!TextUtils.isEmpty(item.getValue())) {
                                    String text = AppUtilManager.getRemoteParamText(CameraParam.pictureFormat, item.getValue(), 0);
                                    // Skipping a row doesn't reset index, so each PayloadHolder
                                    // carries the item's list position. For example, with three
                                    // items where item 1 has no text, the two rows are tagged 0
                                    // and 2.
                                    if (TextUtils.isEmpty(text)) {
                                        continue;
                                    }
                                    // Same narrowing of the combined format text as in the
                                    // top-level value, driven by the JPEG/HEIF value in
                                    // wifiSecret.
                                    if (text.contains("JPEG/HEIF")) {
                                        String jpegHeifValue = (String) settings.wifiSecret.value;
                                        if (AppUtilManager.isHexEqual("0000", jpegHeifValue)) {
                                            text = text.replace("JPEG/HEIF", "JPEG");
                                        } else if (AppUtilManager.isHexEqual("0001", jpegHeifValue)) {
                                            text = text.replace("JPEG/HEIF", "HEIF");
                                        }
                                    }
                                    itemBinding.textTwo.setText(text);
                                    // The check mark shows on the choice whose value matches the
                                    // current format in wifiName.
                                    if (AppUtilManager.isHexEqual((String) settings.wifiName.value, item.getValue())) {
                                        itemBinding.imageTwo.setVisibility(0);
                                    }
                                }
                                // One listener instance serves every row; the tag set next is what
                                // tells the rows apart.
                                RemoteClickListener listener = this.activity.focusSetting;
                                View root = itemBinding.rootView;
                                root.setOnClickListener(listener);
                                root.setTag(new PayloadHolder(index, CameraParam.pictureFormat, item));
                                this.activity.binding3.optionGrid.addView(root);
                                GridLayout.LayoutParams layoutParams = (GridLayout.LayoutParams) root.getLayoutParams();
                                layoutParams.width = width;
                                layoutParams.height = rowHeight;
                                root.setLayoutParams(layoutParams);
                            }
                            break;
                        }
                        case jpegHeif: {
                            this.activity.binding3.titleText.setText(options[1][0]);
                            List list = (List) this.activity.viewModel.jpegHeifData.getValue();
                            if (list == null) {
                                break;
                            }
                            for (int index = 0; index < list.size(); index++) {
                                JpegHeifSetting item = (JpegHeifSetting) list.get(index);
                                AutoRotateBinding itemBinding = AutoRotateBinding.inflate(LayoutInflater.from(this.activity.currentActivity));
                                if (!TextUtils.isEmpty(item.getValue())) {
                                    String text = AppUtilManager.getRemoteParamText(CameraParam.jpegHeif, item.getValue(), 0);
                                    if (TextUtils.isEmpty(text)) {
                                        continue;
                                    }
                                    itemBinding.textTwo.setText(text);
                                    // The current JPEG/HEIF choice is the one matching wifiSecret.
                                    if (AppUtilManager.isHexEqual((String) settings.wifiSecret.value, item.getValue())) {
                                        itemBinding.imageTwo.setVisibility(0);
                                    }
                                }
                                RemoteClickListener listener = this.activity.focusSetting;
                                View root = itemBinding.rootView;
                                root.setOnClickListener(listener);
                                root.setTag(new PayloadHolder(index, CameraParam.jpegHeif, item));
                                this.activity.binding3.optionGrid.addView(root);
                                GridLayout.LayoutParams layoutParams = (GridLayout.LayoutParams) root.getLayoutParams();
                                layoutParams.width = width;
                                layoutParams.height = rowHeight;
                                root.setLayoutParams(layoutParams);
                            }
                            break;
                        }
                        case jpegHeifQuality: {
                            // Same pattern as the two cases above, for the quality list, with the
                            // check mark driven by settings.quality.
                            this.activity.binding3.titleText.setText(options[2][0]);
                            List list = (List) this.activity.viewModel.jpegHeifQualityData.getValue();
                            if (list == null) {
                                break;
                            }
                            for (int index = 0; index < list.size(); index++) {
                                JpegHeifQualitySetting item = (JpegHeifQualitySetting) list.get(index);
                                AutoRotateBinding itemBinding = AutoRotateBinding.inflate(LayoutInflater.from(this.activity.currentActivity));
                                if (!TextUtils.isEmpty(item.getValue())) {
                                    String text = AppUtilManager.getRemoteParamText(CameraParam.jpegHeifQuality, item.getValue(), 0);
                                    if (TextUtils.isEmpty(text)) {
                                        continue;
                                    }
                                    itemBinding.textTwo.setText(text);
                                    if (AppUtilManager.isHexEqual((String) settings.quality.value, item.getValue())) {
                                        itemBinding.imageTwo.setVisibility(0);
                                    }
                                }
                                RemoteClickListener listener = this.activity.focusSetting;
                                View root = itemBinding.rootView;
                                root.setOnClickListener(listener);
                                root.setTag(new PayloadHolder(index, CameraParam.jpegHeifQuality, item));
                                this.activity.binding3.optionGrid.addView(root);
                                GridLayout.LayoutParams layoutParams = (GridLayout.LayoutParams) root.getLayoutParams();
                                layoutParams.width = width;
                                layoutParams.height = rowHeight;
                                root.setLayoutParams(layoutParams);
                            }
                            break;
                        }
                        default:
                            break;
                    }
                }
                return;
            }
            case 1: {
                // Video quality / format menu
                int width = this.activity.binding3.optionGrid.getWidth();
                // Same four-slot row height as mode 0.
                int rowHeight = ((ViewGroup) this.activity.binding3.optionGrid.getParent()).getHeight() / 4;
                this.activity.binding3.optionGrid.setColumnCount(1);
                this.activity.binding3.backButton.setVisibility(8);
                CameraStateHolder settings = this.activity.cameraSettings;
                if (this.setting == null) {
                    // Close code 9 at this level; the submenu uses 10 for back and 11 for close.
                    this.activity.binding3.closeButton.setOnClickListener(new RemoteClickListener(this.activity, 9));
                    for (String[] option : this.activity.secondaryMenuOptions) {
                        AutoRotateBinding itemBinding = AutoRotateBinding.inflate(LayoutInflater.from(this.activity.currentActivity));
                        String title = option[0];
                        itemBinding.textTwo.setText(title);
                        CameraParam param = CameraParam.fromValue(option[1]);
                        ImageView arrow = itemBinding.imageOne;
                        arrow.setVisibility(0);
                        View root = itemBinding.rootView;
                        TextView valueView = itemBinding.textOne;
                        String valueText;
                        switch (param) {
                            case videoquality:
                                // Video quality texts are looked up with a last argument of 1,
                                // here and in its submenu, where every other parameter passes 0.
                                valueText = AppUtilManager.getRemoteParamText(param, (String) settings.videoQuality.value, 1);
                                // The value text is held to 39 percent of the grid width. For
                                // example, a 1000 px grid gives a 390 px value column.
                                valueView.setWidth((int) (width * 0.39));
                                // Enabled only when the quality list is non-null and non-empty.
                                // Unlike mode 0, only the value text and arrow are recoloured; the
                                // label keeps its colour.
                                if (this.activity.viewModel.videoQualityData.getValue() != null && !((List) this.activity.viewModel.videoQualityData.getValue()).isEmpty()) {
                                    valueView.setTextColor(this.activity.currentActivity.getColor(2131099756));
                                    arrow.setColorFilter(this.activity.currentActivity.getColor(2131100509));
                                    root.setOnClickListener(new RemoteShootingClickListener(this.activity, param, 1));
                                } else {
                                    valueView.setTextColor(this.activity.currentActivity.getColor(2131099836));
                                    arrow.setColorFilter(this.activity.currentActivity.getColor(2131099836));
                                }
                                break;
                            case videoformat: {
                                valueText = AppUtilManager.getRemoteParamText(param, (String) settings.videoFormat.value, 0);
                                List list = (List) this.activity.viewModel.videoFormatData.getValue();
                                if (list != null && !list.isEmpty()) {
                                    valueView.setTextColor(this.activity.currentActivity.getColor(2131099756));
                                    arrow.setColorFilter(this.activity.currentActivity.getColor(2131100509));
                                    // Video format opens its submenu through listener mode 0,
                                    // video quality through mode 1.
                                    root.setOnClickListener(new RemoteShootingClickListener(this.activity, param, 0));
                                } else {
                                    valueView.setTextColor(this.activity.currentActivity.getColor(2131099836));
                                    arrow.setColorFilter(this.activity.currentActivity.getColor(2131099836));
                                }
                                break;
                            }
                            // Other parameters show an empty value, keep their inflated colours
                            // and get no click listener.
                            default:
                                valueText = "";
                                break;
                        }
                        valueView.setText(valueText);
                        this.activity.binding3.optionGrid.addView(root);
                        GridLayout.LayoutParams layoutParams = (GridLayout.LayoutParams) root.getLayoutParams();
                        layoutParams.width = width;
                        layoutParams.height = rowHeight;
                        root.setLayoutParams(layoutParams);
                    }
                } else {
                    this.activity.binding3.backButton.setVisibility(0);
                    this.activity.binding3.backButton.setOnClickListener(new RemoteClickListener(this.activity, 10));
                    this.activity.binding3.closeButton.setOnClickListener(new RemoteClickListener(this.activity, 11));
                    switch (this.setting) {
                        case videoquality: {
                            // Video submenu titles come from string resources rather than from
                            // secondaryMenuOptions.
                            this.activity.binding3.titleText.setText(this.activity.currentActivity.getString(2132018050));
                            List list = (List) this.activity.viewModel.videoQualityData.getValue();
                            if (list == null) {
                                break;
                            }
                            for (int index = 0; index < list.size(); index++) {
                                VideoQualitySetting item = (VideoQualitySetting) list.get(index);
                                AutoRotateBinding itemBinding = AutoRotateBinding.inflate(LayoutInflater.from(this.activity.currentActivity));
                                if (!TextUtils.isEmpty(item.getValue())) {
                                    String text = AppUtilManager.getRemoteParamText(CameraParam.videoquality, item.getValue(), 1);
                                    if (TextUtils.isEmpty(text)) {
                                        continue;
                                    }
                                    // The check mark is decided before the text is set; the order
                                    // doesn't affect the result.
                                    if (AppUtilManager.isHexEqual((String) settings.videoQuality.value, item.getValue())) {
                                        itemBinding.imageTwo.setVisibility(0);
                                    }
                                    itemBinding.textTwo.setText(text);
                                }
                                // Quality rows share whiteBalanceSetting and format rows share
                                // meteringSetting; the PayloadHolder tag tells each listener which
                                // parameter and item was tapped.
                                RemoteClickListener listener = this.activity.whiteBalanceSetting;
                                View root = itemBinding.rootView;
                                root.setOnClickListener(listener);
                                root.setTag(new PayloadHolder(index, CameraParam.videoquality, item));
                                this.activity.binding3.optionGrid.addView(root);
                                GridLayout.LayoutParams layoutParams = (GridLayout.LayoutParams) root.getLayoutParams();
                                layoutParams.width = width;
                                layoutParams.height = rowHeight;
                                root.setLayoutParams(layoutParams);
                            }
                            break;
                        }
                        case videoformat: {
                            this.activity.binding3.titleText.setText(this.activity.currentActivity.getString(2132018055));
                            List list = (List) this.activity.viewModel.videoFormatData.getValue();
                            if (list == null) {
                                break;
                            }
                            for (int index = 0; index < list.size(); index++) {
                                VideoFormatSetting item = (VideoFormatSetting) list.get(index);
                                AutoRotateBinding itemBinding = AutoRotateBinding.inflate(LayoutInflater.from(this.activity.currentActivity));
                                if (!TextUtils.isEmpty(item.getValue())) {
                                    String text = AppUtilManager.getRemoteParamText(CameraParam.videoformat, item.getValue(), 0);
                                    if (TextUtils.isEmpty(text)) {
                                        continue;
                                    }
                                    itemBinding.textTwo.setText(text);
                                    if (AppUtilManager.isHexEqual((String) settings.videoFormat.value, item.getValue())) {
                                        itemBinding.imageTwo.setVisibility(0);
                                    }
                                }
                                RemoteClickListener listener = this.activity.meteringSetting;
                                View root = itemBinding.rootView;
                                root.setOnClickListener(listener);
                                root.setTag(new PayloadHolder(index, CameraParam.videoformat, item));
                                this.activity.binding3.optionGrid.addView(root);
                                GridLayout.LayoutParams layoutParams = (GridLayout.LayoutParams) root.getLayoutParams();
                                layoutParams.width = width;
                                layoutParams.height = rowHeight;
                                root.setLayoutParams(layoutParams);
                            }
                            break;
                        }
                        default:
                            break;
                    }
                }
                return;
            }
            default: {
                // Focus / metering / live view / flash menu
                int width = this.activity.binding3.optionGrid.getWidth();
                // Here the full parent height is kept and later divided by the number of main menu
                // rows, instead of fixed quarters.
                int height = ((ViewGroup) this.activity.binding3.optionGrid.getParent()).getHeight();
                this.activity.binding3.optionGrid.setColumnCount(1);
                // recState feeds focus mode, zoomLiveData feeds light metering and
                // exposureLiveData feeds live view size, both in the top-level value text and in
                // each submenu row's layout.
                MutableLiveData recState = this.activity.recState;
                MutableLiveData zoomState = this.activity.zoomLiveData;
                MutableLiveData exposureLiveData = this.activity.exposureLiveData;
                String[][] options = this.activity.mainMenuOptions;
                if (this.setting == null) {
                    // Only the back button is set at this level; the close button's listener is
                    // left as it was.
                    this.activity.binding3.backButton.setVisibility(8);
                    for (String[] option : options) {
                        AutoRotateBinding itemBinding = AutoRotateBinding.inflate(LayoutInflater.from(this.activity.currentActivity));
                        ImageView arrow = itemBinding.imageOne;
                        arrow.setVisibility(0);
                        CameraParam param = CameraParam.fromValue(option[1]);
                        AutoRotateTextView valueView = itemBinding.textOne;
                        View root = itemBinding.rootView;
                        TextView label = itemBinding.textTwo;
                        switch (param) {
                            case focusmode:
                                label.setText(option[0]);
                                // The value text follows recState. A ShootingUiRunnable with mode
                                // 0 is queued against the focus mode command, and metering uses
                                // mode 1.
                                valueView.setLiveDataText(recState);
                                this.activity.enqueueCommand(CameraParam.focusmode, new ShootingUiRunnable(this.activity, itemBinding, 0));
                                break;
                            case lightmetering:
                                label.setText(option[0]);
                                valueView.setLiveDataText(zoomState);
                                this.activity.enqueueCommand(CameraParam.lightmetering, new ShootingUiRunnable(this.activity, itemBinding, 1));
                                break;
                            case liveviewsize:
                                label.setText(option[0]);
                                valueView.setLiveDataText(exposureLiveData);
                                // Live view size opens its submenu (code 22) only if choices
                                // exist; otherwise its label is recoloured and the row gets no
                                // listener.
                                if (!CollectionUtils.isEmpty((Collection) this.activity.viewModel.liveViewSizeData.getValue())) {
                                    root.setOnClickListener(new RemoteClickListener(this.activity, 22));
                                    break;
                                }
                                label.setTextColor(this.activity.currentActivity.getColor(2131099833));
                                break;
                            case autoTransImage: {
                                label.setText(option[0]);
                                // View.INVISIBLE keeps the arrow's space, so the switch sits where
                                // the arrow would be.
                                arrow.setVisibility(4);
                                AutoSelectSwitchImageView switchImage = itemBinding.switchImage;
                                switchImage.setVisibility(0);
                                switchImage.setLiveDataChecked(this.activity.flashState);
                                CameraStateHolder settings = this.activity.cameraSettings;
                                // A non-empty whiteBalanceText other than "off" greys the label
                                // and disables the switch.
                                if (!TextUtils.isEmpty((CharSequence) settings.whiteBalanceText.value) && !"off".equals(settings.whiteBalanceText.value)) {
                                    switchImage.setClickable(false);
                                    label.setTextColor(this.activity.currentActivity.getColor(2131099833));
                                    break;
                                }
                                // A TRUE dirty flag disables the switch but keeps the normal label
                                // colour. A null or FALSE flag enables it with listener 23.
                                if (Boolean.TRUE.equals(settings.dirty.value)) {
                                    switchImage.setClickable(false);
                                } else {
                                    switchImage.setClickable(true);
                                    switchImage.setOnClickListener(new RemoteClickListener(this.activity, 23));
                                }
                                label.setTextColor(this.activity.currentActivity.getColor(2131099755));
                                break;
                            }
                            default:
                                break;
                        }
                        this.activity.binding3.optionGrid.addView(root);
                        GridLayout.LayoutParams layoutParams = (GridLayout.LayoutParams) root.getLayoutParams();
                        layoutParams.width = width;
                        // Rows share the parent height equally. For example, five options in a
                        // 1000 px parent give 200 px each.
                        layoutParams.height = height / options.length;
                        root.setLayoutParams(layoutParams);
                    }
                } else {
                    // The submenu title is looked up in labelMap by the enum constant's name.
                    this.activity.binding3.titleText.setText((CharSequence) this.activity.labelMap.get(this.setting.name()));
                    this.activity.binding3.backButton.setVisibility(0);
                    this.activity.binding3.backButton.setOnClickListener(new RemoteClickListener(this.activity, 24));
                    // Only metering, live view size and focus mode have submenus here. Any other
                    // setting sets the title and back button but adds no rows.
                    if (this.setting == CameraParam.lightmetering) {
                        List list = (List) this.activity.viewModel.meteringData.getValue();
                        if (list != null) {
                            // Unlike modes 0 and 1, no item is skipped for empty text, and no
                            // check mark is set here.
                            for (LightMeteringSetting item : (List<LightMeteringSetting>) list) {
                                AutoRotateBinding itemBinding = AutoRotateBinding.inflate(LayoutInflater.from(this.activity.currentActivity));
                                String text = AppUtilManager.getRemoteParamText(CameraParam.lightmetering, item.getValue(), 0);
                                itemBinding.textTwo.setText(text);
                                ShootingClickListener2 listener = new ShootingClickListener2(this.activity, item);
                                View root = itemBinding.rootView;
                                root.setOnClickListener(listener);
                                // The row's AutoRotateConstraintLayout gets the same LiveData as
                                // the top-level metering row, plus a ShootingUiRunnable with mode
                                // 2 as its job.
                                AutoRotateConstraintLayout layout = (AutoRotateConstraintLayout) root.findViewById(2131363303);
                                layout.setJobLiveData(zoomState);
                                layout.setJob(new ShootingUiRunnable(this.activity, itemBinding, 2));
                                this.activity.binding3.optionGrid.addView(root);
                                GridLayout.LayoutParams layoutParams = (GridLayout.LayoutParams) root.getLayoutParams();
                                layoutParams.width = width;
                                // Submenu rows are still sized by the main menu's row count, so a
                                // choice list longer than mainMenuOptions runs past the parent's
                                // height.
                                layoutParams.height = height / options.length;
                                root.setLayoutParams(layoutParams);
                            }
                        }
                    } else if (this.setting == CameraParam.liveviewsize) {
                        List list = (List) this.activity.viewModel.liveViewSizeData.getValue();
                        if (list != null) {
                            for (LiveViewSizeSetting item : (List<LiveViewSizeSetting>) list) {
                                AutoRotateBinding itemBinding = AutoRotateBinding.inflate(LayoutInflater.from(this.activity.currentActivity));
                                String text = AppUtilManager.getRemoteParamText(CameraParam.liveviewsize, item.getValue(), 0);
                                itemBinding.textTwo.setText(text);
                                LiveviewSizeClickListener listener = new LiveviewSizeClickListener(this.activity, item);
                                View root = itemBinding.rootView;
                                root.setOnClickListener(listener);
                                AutoRotateConstraintLayout layout = (AutoRotateConstraintLayout) root.findViewById(2131363303);
                                layout.setJobLiveData(exposureLiveData);
                                // Live view size rows follow exposureLiveData and use
                                // ShootingUiRunnable mode 3.
                                layout.setJob(new ShootingUiRunnable(this.activity, itemBinding, 3));
                                this.activity.binding3.optionGrid.addView(root);
                                GridLayout.LayoutParams layoutParams = (GridLayout.LayoutParams) root.getLayoutParams();
                                layoutParams.width = width;
                                layoutParams.height = height / options.length;
                                root.setLayoutParams(layoutParams);
                            }
                        }
                    } else if (this.setting == CameraParam.focusmode) {
                        List list = (List) this.activity.viewModel.focusModeData.getValue();
                        if (list != null) {
                            for (FocusModeSetting item : (List<FocusModeSetting>) list) {
                                AutoRotateBinding itemBinding = AutoRotateBinding.inflate(LayoutInflater.from(this.activity.currentActivity));
                                String text = AppUtilManager.getRemoteParamText(CameraParam.focusmode, item.getValue(), 0);
                                itemBinding.textTwo.setText(text);
                                FocusModeClickListener listener = new FocusModeClickListener(this.activity, item);
                                View root = itemBinding.rootView;
                                root.setOnClickListener(listener);
                                AutoRotateConstraintLayout layout = (AutoRotateConstraintLayout) root.findViewById(2131363303);
                                layout.setJobLiveData(recState);
                                // Focus mode rows follow recState and use ShootingUiRunnable mode
                                // 4, completing the 0 to 4 modes used across this menu.
                                layout.setJob(new ShootingUiRunnable(this.activity, itemBinding, 4));
                                this.activity.binding3.optionGrid.addView(root);
                                GridLayout.LayoutParams layoutParams = (GridLayout.LayoutParams) root.getLayoutParams();
                                layoutParams.width = width;
                                layoutParams.height = height / options.length;
                                root.setLayoutParams(layoutParams);
                            }
                        }
                    }
                }
                return;
            }
        }
    }
}
