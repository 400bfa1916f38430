package app.solvirix.ui;

/**
 * No methods. LutTipAnimationListener casts its callback of this type to EditingBitmapHolder.
 */
public interface ItemMarker {
}
