package editing;

/**
 * Made once by the editing screen when its data is set up.
 */
public class EditingPresenter {
}
