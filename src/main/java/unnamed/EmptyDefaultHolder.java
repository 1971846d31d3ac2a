package unnamed;

public final class EmptyDefaultHolder extends AbstractWorker {
    /**
     * One shared instance; the class adds no state of its own.
     */
    public static final EmptyDefaultHolder INSTANCE = new EmptyDefaultHolder();
}
