/*
 * Empty marker type; BleScanHandler accepts it as its listener.
 */
package app.listeners;

public interface HandlerTarget {
}
