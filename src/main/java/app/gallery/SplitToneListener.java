package app.gallery;

/**
 * What the split-tone tool list (SplitToneAdapter) reports to the editing screen: a slider's new
 * value, and the shadow/highlight choice applied to every row.
 */
public interface SplitToneListener {
    void onProgressChanged(boolean isShadowColor, int seekBarValue, int index, int adjustValue, float viewAdjustValue);

    void setAllShadowSelected(boolean isSelected);
}
