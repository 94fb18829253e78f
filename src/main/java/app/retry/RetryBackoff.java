/*
 * Keeps a failure count and a retry deadline for HTTP requests: onHttpStatus updates both from
 * each response status, and canRetry compares the deadline with the UTC clock, both under the
 * instance lock.
 */
package app.retry;

import java.time.Clock;

import java.util.concurrent.TimeUnit;

public class RetryBackoff {
    public final Clock clock = Clock.systemUTC();

    public static final long defaultDelayMillis = TimeUnit.HOURS.toMillis(24);
    public static final long maxDelayMillis = TimeUnit.MINUTES.toMillis(30);

    public int failureCount;
    public long retryAfterMillis;

    public synchronized boolean canRetry() {
        return failureCount == 0 || clock.millis() > retryAfterMillis;
    }

    public synchronized void onHttpStatus(int code) {
        // Statuses 401 and 404 count as success here; success resets the count but leaves
        // retryAfterMillis as it was, which canRetry then ignores.
        boolean success = (code >= 200 && code < 300) || code == 401 || code == 404;
        if (success) {
            failureCount = 0;
        } else {
            failureCount++;
            long delayMillis;

            synchronized (this) {
                boolean retryable = code == 429 || (code >= 500 && code < 600);
                // Only 429 and 5xx get the short delay, e.g. a third failure waits 2^3 = 8 ms plus
                // 0 to 999 ms of jitter, and the 30-minute cap is reached from the 21st failure
                // on; any other status, such as 403, waits the uncapped 24 hours.
                if (retryable) {
                    // exponential backoff plus random jitter, capped at maxDelayMillis
                    delayMillis = (long) Math.min(
                            Math.pow(2.0, failureCount) + (long) (Math.random() * 1000),
                            maxDelayMillis
                    );
                } else {
                    delayMillis = defaultDelayMillis;
                }
            }

            retryAfterMillis = clock.millis() + delayMillis;
        }
    }
}
