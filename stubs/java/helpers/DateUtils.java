/* Stand-in for Adobe Experience Platform Mobile SDK internals (not served here): only the members that the app's grouped callback classes name; sends nothing anywhere. */
package helpers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class DateUtils {
    private DateUtils() {
    }

    /** Parses an HTTP date such as "Tue, 15 Dec 2026 06:00:00 GMT"; null when it is missing or invalid. */
    public static Date parseDate(String value, TimeZone zone, Locale locale) {
        if (value == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", locale);
        format.setTimeZone(zone);
        try {
            return format.parse(value);
        } catch (ParseException e) {
            return null;
        }
    }
}
