package burst;

/**
 * The burst screen, as the screen type of its presenter.
 */
public interface BurstView {
}
