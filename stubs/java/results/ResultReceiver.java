/* Stand-in for a video player engine internal (the engine is not rebuilt here): only the members that the app's grouped callback classes name. */
package results;

import java.io.Serializable;

public interface ResultReceiver {
    void onResult(int resultCode, Serializable data);
}
