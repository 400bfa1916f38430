/*
 * Keeps the HSL adjustment rows in step with the per-color value arrays in the activity's
 * hslColorMap. selectColor points every row at a new color and reloads the progress of type-1 rows
 * from that color's array. updateHslValue writes one slider value back into the array, passes all
 * three values to the filter and redraws the edit view.
 */
package app.listeners;

import app.analytics.AppUtilManager;
import app.analytics.CameraConstants;
import app.gallery.HslChangeListener;

import com.zennolor.jp.lumixlab.controller.activity.EditingActivity;

import java.util.Objects;

public final class EditHslCallback implements HslChangeListener {
  public final EditingActivity activity;

  public EditHslCallback(EditingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void selectColor(int index) {
    // For each row whose color type is 1, slot c-1 of the chosen color's array is loaded, so row c
    // maps to array index c-1. The array must exist for that color or requireNonNull throws.
    for (int c = 0; c < activity.hslList.size(); c++) {
      activity.hslList.get(c).setSelectColor(index);
      if (activity.hslList.get(c).getColorType() == 1) {
        Float[] value = activity.hslColorMap.get(index);
        Float v = Objects.requireNonNull(value)[c - 1];
        // The default progress is v as a percent of SHIFT_RANGE_L, shifted up by 100.
        int defaultProgress = AppUtilManager.toPercentValue(
            v, CameraConstants.SHIFT_RANGE_L);
        activity.hslList.get(c).setCurrentProgress(v);
        activity.hslList.get(c).setDefaultProgress(defaultProgress + 100);
      }
    }
    activity.hslAdapter.updateItems(activity.hslList);
    activity.hslAdapter.notifyDataSetChanged();
  }

  @Override
  public void updateHslValue(int colorType, int color, int defaultProgress, float currentProgress) {
    activity.hslList.get(colorType).setDefaultProgress(defaultProgress);
    activity.hslList.get(colorType).setCurrentProgress(currentProgress);
    Float[] colorProgress = activity.hslColorMap.get(
        activity.hslList.get(colorType).getSelectColor()
    );
    // If the selected color has no array, the row keeps its new values, but the filter and the
    // view are not updated.
    if (colorProgress == null) {
      return;
    }

    // colorType is the row index and colorType-1 is the array slot. The array is changed in place,
    // so hslColorMap holds the new value.
    colorProgress[colorType - 1] = currentProgress;
    activity.filterApplier.updateFilterParameter(color, activity.hslList.get(colorType).getSelectColor(),
        colorProgress[0], colorProgress[1], colorProgress[2]);
    activity.refreshEditView(false);

  }

}
