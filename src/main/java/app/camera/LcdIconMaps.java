package app.camera;

import java.util.HashMap;

/**
 * Drawables of the live view's LCD icons by status code: the drive mode, and the two AF icons
 * (key 77 is their red face/eye detection variant).
 */
public final class LcdIconMaps {
    public static final HashMap<Integer, Integer> driveModeMapper = new DriveIconMap();
    public static final HashMap<Integer, Integer> exposureMapper = new FocusIconMap();
    public static final HashMap<Integer, Integer> isoMapper = new AfIconMap();
}
