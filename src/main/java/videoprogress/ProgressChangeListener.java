package videoprogress;

/**
 * Told by CustomVideoProgressBar while the user drags its thumb (fraction 0 to 1) and when the
 * drag ends.
 */
public interface ProgressChangeListener {
    void onProgressChanged(float fraction);

    void onStopTrackingTouch(float progress);
}
