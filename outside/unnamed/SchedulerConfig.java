package unnamed;

import com.google.android.datatransport.Priority;

import java.util.HashMap;

public final class SchedulerConfig {

  /** The clock to use for scheduling decisions. */
  public final TimeSource clock;

  public final HashMap values;

  public SchedulerConfig(TimeSource clock, HashMap values) {
    this.clock = clock;
    this.values = values;
  }

  /**
   * Never returns more than maxDelay. It also never returns less than the gap between
   * minTimestamp and the clock's time, unless that is above maxDelay.
   */
  public final long computeBackoffDelay(Priority priority, long minTimestamp, int attemptNumber) {
    long diff = minTimestamp - this.clock.getTime();
    DelayConfig config = (DelayConfig) values.get(priority);
    long baseDelay = config.baseDelay;
    // A base of 0 or 1 is raised to 2, so the log below has a base above 1.
    long logBase = baseDelay > 1 ? baseDelay : 2;
    // For example, with base 1000 and 3 attempts: log(10000)/log(2000) is about 1.21, and 1000 * 9
    // * 1.21 gives about 10900.
    double scalingFactor = Math.max(1, Math.log(10000) / Math.log(logBase * (attemptNumber - 1)));

    // Cap retries at 3^x
    long backoffDelay =
        (long) (baseDelay * Math.pow(3, attemptNumber - 1) * scalingFactor);
    return Math.min(Math.max(backoffDelay, diff), config.maxDelay);
  }

  @Override
  public final boolean equals(Object o) {
    if (o != this) {
      if (o instanceof SchedulerConfig) {
        SchedulerConfig that = (SchedulerConfig) o;
        if (clock.equals(that.clock) && values.equals(that.values)) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // Combines the hashes of clock and values, which are also the fields equals compares.
    int h = (clock.hashCode() ^ 1000003) * 1000003;
    return values.hashCode() ^ h;
  }

  @Override
  public final String toString() {
    return "SchedulerConfig{clock=" + clock + ", values=" + values + "}";
  }
}
