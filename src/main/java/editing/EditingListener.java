package editing;

/**
 * The editing screen as the tool strips and the save callbacks see it (EditingActivity).
 */
public interface EditingListener {
}
