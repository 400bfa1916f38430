/* Stand-in for a video player engine internal (the engine is not rebuilt here): only the members that the app's grouped callback classes name. */
package bandwidth;

public interface NetworkTypeListener {
    void onNetworkTypeChanged(int networkType);
}
