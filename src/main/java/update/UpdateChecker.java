package update;

/**
 * The stored-update check that an activity runs before it shows the version update dialog; the
 * activity makes one and reuses it for every later check.
 */
public final class UpdateChecker {
}
