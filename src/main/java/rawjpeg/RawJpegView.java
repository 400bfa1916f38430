package rawjpeg;

/**
 * The RAW/JPEG save format screen as its observer sees it: one select and one indicator call for
 * each of the three formats.
 */
public interface RawJpegView {
    void selectRawAndJpeg();

    void showRawAndJpegIndicator();

    void selectRaw();

    void showRawIndicator();

    void selectJpeg();

    void showJpegIndicator();
}
