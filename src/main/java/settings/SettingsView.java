package settings;

/**
 * The image transfer settings screen as its presenter sees it: the labels of the stored RAW/HEIF
 * and RAW/JPEG save formats.
 */
public interface SettingsView {
    /** Shows a RAW/HEIF save format value (1, 6 or 7). */
    void updateDeviceTypeLabel(int format);

    /** Shows a RAW/JPEG save format value (1, 2 or 3). */
    void updateRawHeifLabel(int format);
}
