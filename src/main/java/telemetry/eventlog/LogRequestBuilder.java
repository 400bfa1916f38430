package telemetry.eventlog;

import java.util.ArrayList;

/** Mutable state used to assemble a {@link LogRequest}. */
public final class LogRequestBuilder extends LogRequestBuilderBase {
  /**
   * Fields start null; the raw ArrayList accepts log events of any type.
   */
  public Long requestTimeMs;
  public Long requestUptimeMs;
  public ClientInfoValue clientInfo;
  public Integer logSource;
  public String logSourceName;
  public ArrayList logEvents;
  public KeyMapper qosTier;

}
