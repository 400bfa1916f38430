package app.gallery;

/**
 * What the detail tool list (EditingToolAdapter) reports to the editing screen: a row's new slider
 * value (filter type, raw progress, row index, converted value).
 */
public interface DetailProgressListener {
    void onDetailProgressChanged(int type, int progress, int position, float value);
}
