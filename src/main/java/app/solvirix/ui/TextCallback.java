/*
 * Declares a callback that receives one string of text.
 */
package app.solvirix.ui;

public interface TextCallback {
    void onText(String text);
}
