/*
 * Two GPS states, on first, so GPS_ON has ordinal 0.
 */
package app.camera;

public enum GpsState {
    GPS_ON,
    GPS_OFF
}
