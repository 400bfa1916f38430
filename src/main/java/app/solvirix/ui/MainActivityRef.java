/*
 * Empty interface with no members; implementing it adds no behavior.
 */
package app.solvirix.ui;

public interface MainActivityRef {
}
