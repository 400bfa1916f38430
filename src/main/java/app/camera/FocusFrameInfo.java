package app.camera;

public final class FocusFrameInfo {

    /**
     * Starts at -1, so an unassigned result differs from 0.
     */
    @R4.b_2("Result") private int result = -1;
    @R4.b_2("x") private int focusX;
    @R4.b_2("y") private int focusY;
    @R4.b_2("mag") private int mag;
    @R4.b_2("mode") private String mode;
}
