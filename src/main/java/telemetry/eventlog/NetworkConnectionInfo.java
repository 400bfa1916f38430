/*
 * Immutable pair of a network type and a mobile subtype, with by-value equality against any
 * NetworkConnectionInfoBase and a matching hashCode.
 */
package telemetry.eventlog;

public final class NetworkConnectionInfo extends NetworkConnectionInfoBase {
  public final NetworkType networkType;
  public final MobileSubtype mobileSubtype;

  /**
   * The marker is ignored and only selects this public constructor.
   */
  public NetworkConnectionInfo(
      NetworkType networkType,
      MobileSubtype mobileSubtype,
      NetworkConnectionInfoMarker marker) {
    this(networkType, mobileSubtype);
  }

  private NetworkConnectionInfo(
      NetworkType networkType,
      MobileSubtype mobileSubtype) {
    this.networkType = networkType;
    this.mobileSubtype = mobileSubtype;
  }

  /** Client's mobile subtype. */
  @Override
  public final MobileSubtype getMobileSubtype() {
    return mobileSubtype;
  }

  /** Client's network connection type. */
  @Override
  public final NetworkType getNetworkType() {
    return networkType;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof NetworkConnectionInfoBase) {
      NetworkConnectionInfoBase that = (NetworkConnectionInfoBase) o;
      // Each field is compared with null-safe equals, reading the other object through its
      // getters, so a different subclass instance with equal values counts as equal.
      return ((this.networkType == null) ? (that.getNetworkType() == null) : this.networkType.equals(that.getNetworkType()))
           && ((this.mobileSubtype == null) ? (that.getMobileSubtype() == null) : this.mobileSubtype.equals(that.getMobileSubtype()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // A null field contributes 0. With both fields null the result is 1000003 squared in int
    // arithmetic, which is -721379959.
    h ^= (networkType == null) ? 0 : this.networkType.hashCode();
    h *= 1000003;
    h ^= (mobileSubtype == null) ? 0 : this.mobileSubtype.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "NetworkConnectionInfo{"
        + "networkType=" + networkType
        + ", mobileSubtype=" + mobileSubtype
        + "}";
  }

}
