package telemetry.eventlog;

/** Mutable state used to assemble a {@link LogEvent}. */
public final class LogEventBuilder extends ScanUtils{
  /**
   * Every field is boxed or a reference, so null marks a value not yet set.
   */
  public Long eventTimeMs;
  public Integer eventCode;
  public Long eventUptimeMs;
  public byte[] sourceExtension;
  public String sourceExtensionJsonProto3;
  public Long timezoneOffsetSeconds;
  public NetworkConnectionInfo networkConnectionInfo;

}
