package app.solvirix.ui;

/**
 * The host of the shutter remote screen (MainActivity): told which tab was chosen.
 */
public interface ProgressCallback2 {
    void onTabSelected(int tab);
}
