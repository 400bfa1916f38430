/*
 * Callback contract with separate positive and negative outcomes for an implementer to handle.
 */
package app.solvirix.ui;

public interface ActionCallback2 {
	void onPositive();

	void onNegative();
}
