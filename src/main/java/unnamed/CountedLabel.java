/*
 * Pairs a fixed id and label with a mutable reference count.
 */
package unnamed;

public final class CountedLabel {
    public final int id;
    public final String label;
    public int refCount;

    public CountedLabel(int id, String label) {
        this.id = id;
        this.label = label;
    }
}
