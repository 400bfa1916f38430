package app.format;

/**
 * The presenter that the RAW/HEIF save format screen hands to its observer; it holds no state.
 */
public final class FormatPresenter {
}
