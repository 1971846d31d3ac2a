/*
 * Holds one SessionState and one ResourceState together in final fields that are set at
 * construction.
 */
package unnamed;

public final class SessionPair {
    public final SessionState session;
    public final ResourceState resource;

    public SessionPair(SessionState session, ResourceState resource) {
        this.session = session;
        this.resource = resource;
    }
}
