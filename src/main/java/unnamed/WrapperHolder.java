package unnamed;

/**
 * The delegate reference is final and set once.
 */
public final class WrapperHolder {
    public final Delegate delegate;

    public WrapperHolder(Delegate delegate) {
        this.delegate = delegate;
    }
}
