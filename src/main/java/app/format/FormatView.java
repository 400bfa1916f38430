package app.format;

/**
 * The RAW/HEIF save format screen as its observer sees it: one select and one indicator call for
 * each of the three formats.
 */
public interface FormatView {
    void selectRawAndHeif();

    void showRawAndHeifIndicator();

    void selectRaw();

    void showRawIndicator();

    void selectHeif();

    void showHeifIndicator();
}
