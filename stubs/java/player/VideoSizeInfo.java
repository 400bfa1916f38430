/* Part of the stand-in for the video player engine (see player/ExoPlayerImpl.java). */
package player;

/**
 * The width and height in pixels of the video that the player holds.
 */
public final class VideoSizeInfo {

    public final int width;
    public final int height;
    /** Width of a pixel over its height; the files here carry square pixels. */
    public final float pixelAspect = 1f;

    public VideoSizeInfo(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
