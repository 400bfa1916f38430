package app.display;

/**
 * The kinds of AF frame overlay that the live view draws, one lcd view each, with the hex frame
 * kind that a status packet gives for it (kinds 0A and 0F are the AF shadow, not an overlay).
 */
public enum OverlayType {
    AREA("01"), GREEN_STROKE("02"), TRACKING("03"), PINPOINT("04"), ONE_SHOT("05"), GREEN_BOLD("06"), GREEN("07"),
    TRACK_FACE_EYES("08"), FRAME_MASK("09"), ZONE("0B"), ZONE_VERTICAL_HORIZONTAL("0C");

    public final String code;

    OverlayType(String code) {
        this.code = code;
    }
}
