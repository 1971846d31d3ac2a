/*
 * An interface that adds no members of its own to RetryConfig.
 */
package unnamed;

public interface ExtendedMarker extends RetryConfig {
}
