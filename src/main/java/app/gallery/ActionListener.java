/*
 * Empty interface that declares no methods, so implementers need no particular behaviour.
 */
package app.gallery;

public interface ActionListener {

}
