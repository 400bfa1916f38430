package app.gallery;

/**
 * The resources one icon-with-text option shows: its icon, its label (-1 for none) and its icon
 * when selected.
 */
public final class ButtonBundle {
    public final int iconRes;
    public final int textRes;
    public final int selectedIconRes;

    public ButtonBundle(int iconRes, int textRes, int selectedIconRes) {
        this.iconRes = iconRes;
        this.textRes = textRes;
        this.selectedIconRes = selectedIconRes;
    }
}
