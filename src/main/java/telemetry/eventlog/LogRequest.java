/*
 * Immutable log request bundling two request clock readings, client info, a log source as a number
 * and a name, the list of events and a qosTier value. Equality and hashCode cover all seven fields
 * by value, comparing against any LogRequestBase through its getters. The events list is kept by
 * reference, and the raw List type means its element type is not checked here.
 */
package telemetry.eventlog;

import java.util.List;

public final class LogRequest extends LogRequestBase {
  public final long requestTimeMs;
  public final long requestUptimeMs;
  public final DeferredOwner clientInfo;
  public final Integer logSource;
  public final String logSourceName;
  /**
   * This is a raw List, while the private constructor declares List<DialogClickListener>, so the
   * public constructor passes it through an unchecked conversion without checking the elements.
   */
  public final List logEvents;
  public final KeyMapper qosTier;

  public LogRequest(
      long requestTimeMs,
      long requestUptimeMs,
      DeferredOwner clientInfo,
      Integer logSource,
      String logSourceName,
      List logEvents,
      KeyMapper qosTier,
      LogRequestMarker marker) {
    // The marker is dropped, and every field goes to the private constructor in the same order.
    this(requestTimeMs, requestUptimeMs, clientInfo, logSource, logSourceName, logEvents, qosTier);
  }

  private LogRequest(
      long requestTimeMs,
      long requestUptimeMs,
      DeferredOwner clientInfo,
      Integer logSource,
      String logSourceName,
      List<DialogClickListener> logEvents,
      KeyMapper qosTier) {
    this.requestTimeMs = requestTimeMs;
    this.requestUptimeMs = requestUptimeMs;
    this.clientInfo = clientInfo;
    this.logSource = logSource;
    this.logSourceName = logSourceName;
    this.logEvents = logEvents;
    this.qosTier = qosTier;
  }

  @Override
  public final DeferredOwner getClientInfo() {
    return clientInfo;
  }

  @Override
  public final List getLogEvents() {
    return logEvents;
  }

  @Override
  public final Integer getLogSource() {
    return logSource;
  }

  @Override
  public final String getLogSourceName() {
    return logSourceName;
  }

  @Override
  public final KeyMapper getQosTier() {
    return qosTier;
  }

  @Override
  public final long getRequestTimeMs() {
    return requestTimeMs;
  }

  @Override
  public final long getRequestUptimeMs() {
    return requestUptimeMs;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LogRequestBase) {
      LogRequestBase that = (LogRequestBase) o;
      // The lists compare with List.equals, so the same events in a different order make two
      // requests unequal. Other references use null-safe equals.
      return (this.requestTimeMs == that.getRequestTimeMs())
           && (this.requestUptimeMs == that.getRequestUptimeMs())
           && ((this.clientInfo == null) ? (that.getClientInfo() == null) : this.clientInfo.equals(that.getClientInfo()))
           && ((this.logSource == null) ? (that.getLogSource() == null) : this.logSource.equals(that.getLogSource()))
           && ((this.logSourceName == null) ? (that.getLogSourceName() == null) : this.logSourceName.equals(that.getLogSourceName()))
           && ((this.logEvents == null) ? (that.getLogEvents() == null) : this.logEvents.equals(that.getLogEvents()))
           && ((this.qosTier == null) ? (that.getQosTier() == null) : this.qosTier.equals(that.getQosTier()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // Same fold as the other value types: multiply by 1000003, then XOR in each field's hash, with
    // each long reduced to its high bits XOR its low bits.
    h ^= (int) ((requestTimeMs >>> 32) ^ requestTimeMs);
    h *= 1000003;
    h ^= (int) ((requestUptimeMs >>> 32) ^ requestUptimeMs);
    h *= 1000003;
    h ^= (clientInfo == null) ? 0 : this.clientInfo.hashCode();
    h *= 1000003;
    h ^= (logSource == null) ? 0 : this.logSource.hashCode();
    h *= 1000003;
    h ^= (logSourceName == null) ? 0 : this.logSourceName.hashCode();
    h *= 1000003;
    // List.hashCode depends on element order and on each event's own hashCode, which matches the
    // order-sensitive equals.
    h ^= (logEvents == null) ? 0 : this.logEvents.hashCode();
    h *= 1000003;
    h ^= (qosTier == null) ? 0 : this.qosTier.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "LogRequest{"
        + "requestTimeMs=" + requestTimeMs
        + ", requestUptimeMs=" + requestUptimeMs
        + ", clientInfo=" + clientInfo
        + ", logSource=" + logSource
        + ", logSourceName=" + logSourceName
        + ", logEvents=" + logEvents
        + ", qosTier=" + qosTier
        + "}";
  }

}
