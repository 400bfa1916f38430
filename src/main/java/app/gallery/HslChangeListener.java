package app.gallery;

/**
 * What the HSL tool list (HslToolAdapter) reports to the editing screen: the colour chosen and a
 * slider's new value.
 */
public interface HslChangeListener {
    void selectColor(int index);

    void updateHslValue(int colorType, int color, int defaultProgress, float currentProgress);
}
