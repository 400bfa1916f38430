package app.camera;

/**
 * One focus frame of a live view status packet, as hex text: its edges, its colour, its shape
 * (kind) and its transparency in percent.
 */
public final class FocusFrame {
    public String left;
    public String top;
    public String right;
    public String bottom;
    public String red;
    public String green;
    public String blue;
    public String kind;
    public String percent;
}
