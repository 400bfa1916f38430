package app.gallery;

/**
 * Told by the colour tool's seek bars when a colour value changes: the tool type, its default
 * progress, the row position and the new value.
 */
public interface ColorProgressListener {
    void onColorChanged(int type, int defaultProgress, int position, float value);
}
