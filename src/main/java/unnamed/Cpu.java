package unnamed;

/**
 * Provides information about the cpu.
 */
public abstract class Cpu {
    /**
     * The number of available processors.
     */
    public static final int CORE_COUNT;

    static {
        CORE_COUNT = Runtime.getRuntime().availableProcessors();
    }
}
