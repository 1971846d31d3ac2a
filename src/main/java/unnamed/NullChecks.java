package unnamed;

/** Throws for a value that must be there. */
public final class NullChecks {
    private NullChecks() {
    }

    public static void throwNullPointerException(String message) {
        throw new NullPointerException(message);
    }
}
