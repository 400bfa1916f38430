package app.gallery;

/**
 * Told by the light tool's seek bars when a light value changes: the filter position, the
 * progress, the tool row and the new value.
 */
public interface LightProgressCallback {
    void applyLightProgress(int position, int progress, int toolPosition, float value);
}
