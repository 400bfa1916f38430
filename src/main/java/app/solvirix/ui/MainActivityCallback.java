package app.solvirix.ui;

/**
 * Marks the activity that hosts CameraFragment (MainActivity); the fragment keeps its host under
 * this type and casts it back to MainActivity to call it.
 */
public interface MainActivityCallback {
}
