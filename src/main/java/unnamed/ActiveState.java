/*
 * Singleton segment state, created once in the static block, whose string form is "Active".
 */
package unnamed;

public final class ActiveState implements SegmentInterface {
    public static final ActiveState INSTANCE;
    @Override
    public final String toString() {
        return "Active";
    }

    static {
        INSTANCE = new ActiveState();
    }
}
