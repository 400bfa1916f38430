package telemetry.eventlog;

/** Mutable state used to assemble a {@link NetworkConnectionInfo}. */
public final class NetworkConnectionInfoBuilder extends GalleryAdapter {
  /**
   * There is no mobileSubtype field here; null means the network type is unset.
   */
  public NetworkType networkType;

}
