package app.gallery;

/**
 * The icons of one thumbnail option: as shown, and when selected.
 */
public final class IconBundle {
    public final int iconRes;
    public final int selectedIconRes;

    public IconBundle(int iconRes, int selectedIconRes) {
        this.iconRes = iconRes;
        this.selectedIconRes = selectedIconRes;
    }
}
