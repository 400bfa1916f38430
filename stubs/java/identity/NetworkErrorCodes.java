/* Stand-in for Adobe Experience Platform Mobile SDK internals (not served here): only the members that the app's grouped callback classes name; sends nothing anywhere. */
package identity;

import java.util.Arrays;
import java.util.List;

public final class NetworkErrorCodes {
    private NetworkErrorCodes() {
    }

    public static final List<Integer> RECOVERABLE = Arrays.asList(408, 504, 503, -1);
}
