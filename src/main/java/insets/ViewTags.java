package insets;

import java.util.WeakHashMap;

/**
 * Per-view state that the screens read before changing a view through ViewCompat (its
 * animator map, which androidx keeps private).
 */
public final class ViewTags {
    public static final WeakHashMap tags = new WeakHashMap();

    private ViewTags() {
    }
}
