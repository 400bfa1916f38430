package app.solvirix.ui;

/**
 * Marks the activity that hosts GalleryFragment (MainActivity); the fragment keeps its host under this type.
 */
public interface EmptyMarker {
}
