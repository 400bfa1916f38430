package dialog;

/**
 * Marks a dialog's action handler (RemoteShootingNavigator). No caller reaches a handler through
 * this type; dialogs call it as ActionCallback4.
 */
public interface DialogCallback {
}
