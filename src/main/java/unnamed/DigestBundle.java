/*
 * Plain holder grouping three related digest objects in mutable public fields.
 */
package unnamed;

public final class DigestBundle {
    public DigestUpdatable digestUpdatable;
    public DigestConfig config;
    public DigestOutput output;
}
