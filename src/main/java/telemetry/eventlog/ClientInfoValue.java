/*
 * Immutable pair of a client type and a FragmentCallback, with value-based equality that any
 * DeferredOwner can match through its getters.
 */
package telemetry.eventlog;

/** Value object for storing clientInfo. */
public final class ClientInfoValue extends DeferredOwner {
  public final ClientType clientType;
  public final FragmentCallback androidClientInfo;

  /**
   * The marker argument is ignored and only selects this public constructor, which hands both
   * values to the private one.
   */
  public ClientInfoValue(
      ClientType clientType,
      FragmentCallback androidClientInfo,
      ClientInfoMarker marker) {
    this(clientType, androidClientInfo);
  }

  private ClientInfoValue(
      ClientType clientType,
      FragmentCallback androidClientInfo) {
    this.clientType = clientType;
    this.androidClientInfo = androidClientInfo;
  }

  @Override
  public final FragmentCallback getAndroidClientInfo() {
    return androidClientInfo;
  }

  /** Client type. */
  @Override
  public final ClientType getClientType() {
    return clientType;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DeferredOwner) {
      DeferredOwner that = (DeferredOwner) o;
      // Each field is compared null-safely, so two nulls match and a null on one side alone fails.
      // The other object is read through its getters, so any DeferredOwner subclass with the same
      // values is equal.
      return ((this.clientType == null) ? (that.getClientType() == null) : this.clientType.equals(that.getClientType()))
           && ((this.androidClientInfo == null) ? (that.getAndroidClientInfo() == null) : this.androidClientInfo.equals(that.getAndroidClientInfo()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is folded in by multiplying by 1000003 and then XORing its hash, with null
    // counting as 0. With both fields null, int overflow gives -721379959.
    int h = 1;
    h *= 1000003;
    h ^= (clientType == null) ? 0 : this.clientType.hashCode();
    h *= 1000003;
    h ^= (androidClientInfo == null) ? 0 : this.androidClientInfo.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "ClientInfo{"
        + "clientType=" + clientType
        + ", androidClientInfo=" + androidClientInfo
        + "}";
  }

}
