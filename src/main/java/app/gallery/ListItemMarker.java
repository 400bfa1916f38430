package app.gallery;

/**
 * Marker interface without members.
 */
public interface ListItemMarker
{
}
