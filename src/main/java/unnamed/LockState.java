package unnamed;

/**
 * Whether the passcode lock applies; its runnable switches it back on.
 */
public final class LockState {
    public boolean enabled;
    public UiActionRunnable runnable;
}
