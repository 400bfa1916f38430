package app.analytics;

import android.text.TextUtils;

import java.util.Map;
import java.util.function.Predicate;

/**
 * Picks the entries of an analytics event's data that are left out of what is sent (mode 0: the
 * keys that hold no value).
 */
public final class CheckListener implements Predicate<Map.Entry<String, String>> {

    public final int mode;

    public CheckListener(int mode) {
        this.mode = mode;
    }

    @Override
    public boolean test(Map.Entry<String, String> entry) {
        return TextUtils.isEmpty(entry.getValue());
    }
}
