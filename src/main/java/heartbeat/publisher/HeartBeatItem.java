/*
 * An id and version pair, which UserAgentPublisher formats as id/version.
 */
package heartbeat.publisher;

public abstract class HeartBeatItem {
    public abstract String getId();
    public abstract String getVersion();
}
