/*
 * Declares no methods; PageIndexListener casts it to a concrete type before use.
 */
package app.gallery;

public interface PageSelectionListener {
}
