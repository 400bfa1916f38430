/*
 * A callback for a picked item's position, URI and Base64 thumbnail.
 */
package app.solvirix.ui;

public interface SelectionListener {
    void onSelected(int pos, String uri, String thumbBase64);
}
