package unnamed;

/**
 * The purchase state the newer screens read: active while the program's pro version is on.
 */
public final class BillingPreferences {
    public boolean initialized;
    public boolean active;

    public final void init() {
        active = AppUtils3.isPro();
        initialized = true;
    }
}
