/*
 * Mirrors seek bar movement on the remote shooting screen. For the menu currently open, it looks
 * up the entry at the bar's position in the matching view model list or table and shows its text
 * in rotatingValueText. Only for user drags does it pass the position to sendSelectedItem, so
 * programmatic moves refresh the label but send nothing. The progress value is used directly as an
 * index, so the bar's range must fit the size of the data it shows.
 */
package app.listeners;

import com.google.android.gms.common.util.CollectionUtils;
import com.zennolor.jp.lumixlab.controller.activity.RemoteShootingActivity;
import com.zennolor.jp.lumixlab.widget.CustomSeekBarView;
import com.zennolor.jp.lumixlab.widget.SeekBarListener;

import app.analytics.AppUtilManager;
import app.binding.CameraFocusBinding;
import app.analytics.CameraParam;
import app.analytics.CurveTables;
import app.camera.CameraStateHolder;
import app.camera.ExposureItem;
import app.camera.IsoSetting;
import app.camera.SensitivityDbSetting;
import app.camera.ShutterSpeedAngleSetting;

import java.time.Instant;
import java.util.List;

public final class SeekBarChangeListener implements SeekBarListener {
    public final RemoteShootingActivity activity;

    public SeekBarChangeListener(RemoteShootingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(CustomSeekBarView sbView, int progress, boolean fromUser) {
        ((CameraFocusBinding) activity.binding).rotatingValueText.setText("");
        // The label was cleared just before this, so a branch with empty data, or a menu not
        // handled here, leaves it blank.
        CameraStateHolder cameraState = activity.cameraSettings;

        switch (activity.currentMenu) {
            case exposure:
                List<ExposureItem> exposureItems = activity.viewModel.exposureData.getValue();
                if (!CollectionUtils.isEmpty(exposureItems)) {
                    ExposureItem exposureItem = exposureItems.get(progress);
                    String value = AppUtilManager.getRemoteParamText(CameraParam.exposure, exposureItem.getItem(), 0);
                    // A zero exposure text is shown as ±0; every other value passes through
                    // unchanged.
                    value = "0".equals(value) ? "\u00B10" : value;
                    ((CameraFocusBinding) activity.binding).rotatingValueText.setText(value);
                }
                break;
            case shtrspeed:
                // Shutter and focal moves stamp lastPollTime with the current wall-clock
                // milliseconds.
                activity.lastPollTime = Instant.now().toEpochMilli();
                // With exposureLockFlag off, the label shows the first column of the apertureData
                // row at this position; with it on, it shows an angle from zoomData.
                if (!(boolean) cameraState.exposureLockFlag.value) {
                    String[][] rows = activity.viewModel.apertureData.getValue();
                    if (null != rows && rows.length > 0) {
                        ((CameraFocusBinding) activity.binding).rotatingValueText.setText(rows[progress][0]);
                    }
                } else {
                    List<ShutterSpeedAngleSetting> shutterSpeedAngles = activity.viewModel.zoomData.getValue();
                    if (!CollectionUtils.isEmpty(shutterSpeedAngles)) {
                        ShutterSpeedAngleSetting shutterSpeedAngleSetting = shutterSpeedAngles.get(progress);
                        // The value comes from parseOptionalHexInt with 0 as the fallback, then
                        // integer division by 100 follows: 18000 gives 180° and 4550 gives 45°.
                        int shutterSpeed = (Integer) AppUtilManager.parseOptionalHexInt(shutterSpeedAngleSetting.getValue()).orElse(0);
                        String value = shutterSpeed / 100 + "\u00B0";
                        ((CameraFocusBinding) activity.binding).rotatingValueText.setText(value);
                    }
                }
                break;
            case focal:
                activity.lastPollTime = Instant.now().toEpochMilli();
                int[][] whiteBalanceRows = activity.viewModel.modeData.getValue();
                // The first column of the modeData row is looked up in CurveTables.helper to get
                // the label text.
                if (null != whiteBalanceRows && whiteBalanceRows.length > 0) {
                    ((CameraFocusBinding) activity.binding).rotatingValueText.setText((CharSequence) CurveTables.helper.get(whiteBalanceRows[progress][0]));
                }
                break;
            case iso:
                // isFfffe chooses between the ISO list and the sensitivity dB list, and each is
                // formatted by getRemoteParamText with its own parameter.
                if (cameraState.isFfffe()) {
                    List<IsoSetting> isoItems = activity.viewModel.isoData.getValue();
                    if (!CollectionUtils.isEmpty(isoItems)) {
                        IsoSetting isoSetting = isoItems.get(progress);
                        String value = AppUtilManager.getRemoteParamText(CameraParam.iso, isoSetting.getValue(), 0);
                        ((CameraFocusBinding) activity.binding).rotatingValueText.setText(value);
                    }
                } else {
                    List<SensitivityDbSetting> sensitivityItems = activity.viewModel.sensitivityDbData.getValue();
                    if (!CollectionUtils.isEmpty(sensitivityItems)) {
                        SensitivityDbSetting sensitivityDbSetting = sensitivityItems.get(progress);
                        String value = AppUtilManager.getRemoteParamText(CameraParam.sensitivityDb, sensitivityDbSetting.getValue(), 0);
                        ((CameraFocusBinding) activity.binding).rotatingValueText.setText(value);
                    }
                }
                break;
            default:
                break;
        }
        if (fromUser) {
            // The bar's current progress is sent, not the callback argument.
            activity.sendSelectedItem(sbView.getProgress());
        }
    }
}
