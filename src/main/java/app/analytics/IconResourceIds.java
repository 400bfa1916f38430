/*
 * Holds one constant array of integer resource IDs for shared lookup.
 */
package app.analytics;

/**
 * リソースID.
 */
public final class IconResourceIds {

    public static final int[] iconResIds = new int[]{
            2131165398,
            2131165666,
            2131165398,
            2131165666,
    };
}
