package unnamed;

/**
 * A logged step of a network request: its message.
 */
public final class RequestRecord {
    public String message;
}
