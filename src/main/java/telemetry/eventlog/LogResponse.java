/*
 * Immutable value holding the wait in milliseconds before the next request, equal to any
 * LogResponseBase that reports the same wait.
 */
package telemetry.eventlog;

public final class LogResponse extends LogResponseBase {
  public final long nextRequestWaitMillis;

  public LogResponse(
      long nextRequestWaitMillis) {
    this.nextRequestWaitMillis = nextRequestWaitMillis;
  }

  @Override
  public final long getNextRequestWaitMillis() {
    return nextRequestWaitMillis;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LogResponseBase) {
      LogResponseBase that = (LogResponseBase) o;
      return (this.nextRequestWaitMillis == that.getNextRequestWaitMillis());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // For 0 and for -1 the fold gives 0, so both hash to 1000003, since unequal values may share a
    // hash.
    h ^= (int) ((nextRequestWaitMillis >>> 32) ^ nextRequestWaitMillis);
    return h;
  }

  @Override
  public String toString() {
    return "LogResponse{"
        + "nextRequestWaitMillis=" + nextRequestWaitMillis
        + "}";
  }

}
