/*
 * Holds a mutable name and value, plus sequence and revision numbers taken from ResourceUtils at
 * construction.
 */
package unnamed;

public final class ConfigHolder {
    public final int sequence;
    public String name;
    public final int revision;
    public FolderOptionsProvider value;

    public ConfigHolder() {
        this.sequence = ResourceUtils.nextSequence();
        this.revision = ResourceUtils.nextRevision();
    }
}
