package app.gallery;

/**
 * Told by the effect tool's seek bars when an effect value changes: the effect type, its default
 * progress, the row and the new value.
 */
public interface EffectProgressListener {
    void onEffectProgressChanged(int type, int defaultProgress, int position, float value);
}
