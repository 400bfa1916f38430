/*
 * Enumerates six remote feature identifiers; each ordinal follows declaration order, starting at
 * zero.
 */
package app.gallery;

public enum RemoteFeature {

    START_IMAGE_TRANS,
    START_LUT_TRANS,
    START_SHUTTER_REMOTE_CONTROL,
    REMOTE_SHOOTING,
    LIVE_DELIVERY,
    WIFI_CUT_OFF

}
