/*
 * Holds constant arrays of attribute resource ids. The private constructor keeps the class from
 * being instantiated.
 */
package app.callback;

import com.zennolor.jp.lumixlab.R;

public final class ResourceIds {

    private ResourceIds() {
    }

    public static final int[] themeIds = {R.attr.alpha};

    public static final int[] styleableIds = {
            R.attr.minLength,
            R.attr.headerRefreshLabel,
            R.attr.pageRefreshLabel,
            R.attr.startPage,
            R.attr.idleTimeout,
            R.attr.idleIntervalTimeout
    };
}
