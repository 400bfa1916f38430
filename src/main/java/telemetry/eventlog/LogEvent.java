/*
 * Immutable log event holding two clock readings, an event code, a source extension as bytes and
 * as a JSON string, a timezone offset and network info. Equality is by value against any
 * DialogClickListener, reading the other side through its getters. hashCode folds the same seven
 * fields, so equal events hash alike. The byte array is stored and returned by reference, so
 * mutating it after construction changes the equals and hashCode results.
 */
package telemetry.eventlog;

import java.util.Arrays;

/** Event that can be logged. */
public final class LogEvent extends DialogClickListener {
  public final long eventTimeMs;
  public final Integer eventCode;
  public final long eventUptimeMs;
  public final byte[] sourceExtension;
  public final String sourceExtensionJsonProto3;
  public final long timezoneOffsetSeconds;
  public final NetworkConnectionInfoBase networkConnectionInfo;

  /**
   * The trailing marker is unused and only distinguishes this public constructor, and every value
   * goes to the private one unchanged.
   */
  public LogEvent(
      long eventTimeMs,
      Integer eventCode,
      long eventUptimeMs,
      byte[] sourceExtension,
      String sourceExtensionJsonProto3,
      long timezoneOffsetSeconds,
      NetworkConnectionInfoBase networkConnectionInfo,
      LogEventMarker marker) {
    this(eventTimeMs, eventCode, eventUptimeMs, sourceExtension, sourceExtensionJsonProto3,
        timezoneOffsetSeconds, networkConnectionInfo);
  }

  private LogEvent(
      long eventTimeMs,
      Integer eventCode,
      long eventUptimeMs,
      byte[] sourceExtension,
      String sourceExtensionJsonProto3,
      long timezoneOffsetSeconds,
      NetworkConnectionInfoBase networkConnectionInfo) {
    this.eventTimeMs = eventTimeMs;
    this.eventCode = eventCode;
    this.eventUptimeMs = eventUptimeMs;
    this.sourceExtension = sourceExtension;
    this.sourceExtensionJsonProto3 = sourceExtensionJsonProto3;
    this.timezoneOffsetSeconds = timezoneOffsetSeconds;
    this.networkConnectionInfo = networkConnectionInfo;
  }

  @Override
  public final Integer getEventCode() {
    return eventCode;
  }

  @Override
  public final long getEventTimeMs() {
    return eventTimeMs;
  }

  @Override
  public final long getEventUptimeMs() {
    return eventUptimeMs;
  }

  @Override
  public final NetworkConnectionInfoBase getNetworkConnectionInfo() {
    return networkConnectionInfo;
  }

  @Override
  public final byte[] getSourceExtension() {
    return sourceExtension;
  }

  @Override
  public final String getSourceExtensionJsonProto3() {
    return sourceExtensionJsonProto3;
  }

  @Override
  public final long getTimezoneOffsetSeconds() {
    return timezoneOffsetSeconds;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DialogClickListener) {
      DialogClickListener that = (DialogClickListener) o;
      // Longs compare with == and references with null-safe equals, so a null eventCode matches
      // only another null. The byte arrays compare by content through Arrays.equals, which treats
      // two nulls as equal, reading the field directly from a LogEvent and through the getter
      // otherwise.
      return (this.eventTimeMs == that.getEventTimeMs())
           && ((this.eventCode == null) ? (that.getEventCode() == null) : this.eventCode.equals(that.getEventCode()))
           && (this.eventUptimeMs == that.getEventUptimeMs())
           && (java.util.Arrays.equals(
              (this instanceof LogEvent ? ((LogEvent) this).sourceExtension : this.getSourceExtension()),
              (that instanceof LogEvent ? ((LogEvent) that).sourceExtension : that.getSourceExtension())))
           && ((this.sourceExtensionJsonProto3 == null) ? (that.getSourceExtensionJsonProto3() == null) : this.sourceExtensionJsonProto3.equals(that.getSourceExtensionJsonProto3()))
           && (this.timezoneOffsetSeconds == that.getTimezoneOffsetSeconds())
           && ((this.networkConnectionInfo == null) ? (that.getNetworkConnectionInfo() == null) : this.networkConnectionInfo.equals(that.getNetworkConnectionInfo()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // Folds the long to an int as its high 32 bits XOR its low 32 bits, the same as Long.hashCode;
    // for example, 0x100000002 gives 1 ^ 2 = 3.
    h ^= (int) ((eventTimeMs >>> 32) ^ eventTimeMs);
    h *= 1000003;
    h ^= (eventCode == null) ? 0 : this.eventCode.hashCode();
    h *= 1000003;
    h ^= (int) ((eventUptimeMs >>> 32) ^ eventUptimeMs);
    h *= 1000003;
    // Hashes the array contents, matching the content comparison in equals, and a null array
    // contributes 0.
    h ^= java.util.Arrays.hashCode(this.sourceExtension);
    h *= 1000003;
    h ^= (sourceExtensionJsonProto3 == null) ? 0 : this.sourceExtensionJsonProto3.hashCode();
    h *= 1000003;
    h ^= (int) ((timezoneOffsetSeconds >>> 32) ^ timezoneOffsetSeconds);
    h *= 1000003;
    h ^= (networkConnectionInfo == null) ? 0 : this.networkConnectionInfo.hashCode();
    return h;
  }

  @Override
  public String toString() {
    // Arrays.toString prints the bytes themselves, such as [1, 2], instead of the array's identity
    // hash.
    return "LogEvent{"
        + "eventTimeMs=" + eventTimeMs
        + ", eventCode=" + eventCode
        + ", eventUptimeMs=" + eventUptimeMs
        + ", sourceExtension=" + Arrays.toString(sourceExtension)
        + ", sourceExtensionJsonProto3=" + sourceExtensionJsonProto3
        + ", timezoneOffsetSeconds=" + timezoneOffsetSeconds
        + ", networkConnectionInfo=" + networkConnectionInfo
        + "}";
  }

}
