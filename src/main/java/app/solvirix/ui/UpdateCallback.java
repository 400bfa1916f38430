/*
 * An empty interface with no methods, usable only as a marker type.
 */
package app.solvirix.ui;

public interface UpdateCallback {
}
