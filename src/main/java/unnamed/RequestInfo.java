package unnamed;

/**
 * The request a log line belongs to: its method.
 */
public final class RequestInfo {
    public String method;
}
