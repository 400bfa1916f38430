/* Stand-in for a video player engine internal (the engine is not rebuilt here): only the members that the app's grouped callback classes name. */
package util;

/** The type of the network in use, as last seen. */
public final class NetworkTypeMonitor {
    private int networkType;

    public synchronized int getNetworkType() {
        return networkType;
    }

    public synchronized void setNetworkType(int networkType) {
        this.networkType = networkType;
    }
}
