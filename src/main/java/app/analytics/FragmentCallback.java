package app.analytics;

/**
 * One row of the EXIF capture log that AppUtilManager.appendExifToCsv writes; a value the picture
 * does not have stays empty.
 */
public final class FragmentCallback {
    public String dateTime = "";
    public String fileName = "";
    public String model = "";
    public String softVersion = "";
    public String lensInfo = "";
    public String lensVersion = "";
    public String focalLength = "";
    public String fNumber = "";
    public String exposureTime = "";
    public String sensitivity = "";
    public String afMode = "";
    public String afDetection = "";
    public String photoStyle = "";
    public String lut1 = "";
    public String lut2 = "";
}
