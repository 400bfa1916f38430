package editing;

/**
 * What the batch export reports to: CyriNexSaveFragment, which the export tasks cast it back to.
 */
public interface EditSaveCallbacks {
}
