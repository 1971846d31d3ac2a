/*
 * Exposes a session state and reports whether its holder is active.
 */
package unnamed;

public interface ActiveHolder {
    SessionState getSession();

    boolean isActive();
}
