package update;

/**
 * The launch screen as the launch result's observer sees it.
 */
public interface LaunchView {
}
