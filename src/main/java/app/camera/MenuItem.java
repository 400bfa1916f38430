package app.camera;

import app.analytics.CameraParam;

/**
 * One slot of the remote shooting screen's setting menus: its icon, its label, the setting it
 * shows and that setting's current value.
 */
public final class MenuItem {
    public int iconResId;
    public String label;
    public CameraParam param;
    public Object value;

    public MenuItem(int iconResId, String label, CameraParam param, Object value) {
        this.iconResId = iconResId;
        this.label = label;
        this.param = param;
        this.value = value;
    }
}
