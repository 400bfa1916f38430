package crop.view;

/**
 * Listener of the crop screen's rotation ruler (RulerView): told the degree while the ruler is dragged.
 */
public interface ImageCropCallback {
    void onScaleUpdated(float displayScale);
}
