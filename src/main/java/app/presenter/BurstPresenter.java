package app.presenter;

/**
 * The presenter that the burst screen keeps for its requests; it holds no state.
 */
public final class BurstPresenter {
}
