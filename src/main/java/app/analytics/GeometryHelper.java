package app.analytics;

/**
 * Holds no state; GeometryUtils creates one when it loads.
 */
final class GeometryHelper {
}
