package rawjpeg;

/**
 * The presenter that the RAW/JPEG save format screen hands to its observer; it holds no state.
 */
public final class RawJpegPresenter {
}
