package app.camera;

/**
 * The icon record of a live view status packet, as hex text: the card icons, the remaining shots
 * and seconds, the battery icons and the shooting icon.
 */
public final class FocusFrame2 {
    public String mainIconCode;
    public String subIconCode;
    public String iconCode;
    public String remainingShots;
    public String remainingSeconds;
    public String battery;
    public String batteryBase;
    public String batteryBackground;
    public String recordingState;

    public final String getMainIconCode() {
        return mainIconCode;
    }

    public final String getSubIconCode() {
        return subIconCode;
    }

    public final String getIconCode() {
        return iconCode;
    }

    public final String getRemainingShots() {
        return remainingShots;
    }

    public final String getRemainingSeconds() {
        return remainingSeconds;
    }
}
