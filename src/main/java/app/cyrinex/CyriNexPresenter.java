package app.cyrinex;

/**
 * The batch dialog's presenter: the observers of its queries are handed it alongside the dialog.
 */
public final class CyriNexPresenter {
}
