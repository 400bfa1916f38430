package app.display;

/**
 * The kinds of AF frame overlay that the live view draws, one lcd view each.
 */
public enum OverlayType {
    AREA, GREEN_STROKE, TRACKING, PINPOINT, ONE_SHOT, GREEN_BOLD, GREEN, TRACK_FACE_EYES, FRAME_MASK, ZONE,
    ZONE_VERTICAL_HORIZONTAL
}
