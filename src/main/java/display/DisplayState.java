package display;

import app.display.OverlayType;

/**
 * One AF frame overlay as the live view draws it: its kind, position and size in the camera's
 * coordinates, and its colour.
 */
public final class DisplayState {
    public OverlayType type;
    public int left;
    public int top;
    public int width;
    public int height;
    public int color;
}
