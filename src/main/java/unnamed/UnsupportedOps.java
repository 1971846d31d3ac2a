package unnamed;

public final class UnsupportedOps {
    /**
     * Always throws UnsupportedOperationException. Its message is str followed by obj, so ("x",
     * "bad: ") gives "bad: x".
     */
    public static void failWith(Object obj, String str) {
        String message = new StringBuilder(str).append(obj).toString();
        throw new UnsupportedOperationException(message);
    }
}
