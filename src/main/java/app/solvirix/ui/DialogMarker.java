/*
 * Interface with no methods, so implementing it adds no members or behaviour.
 */
package app.solvirix.ui;

public interface DialogMarker {
}
