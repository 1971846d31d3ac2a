/*
 * Collection adapter that gathers elements into a LinkedHashSet, keeping first insertion order and
 * dropping duplicates, and hands that same set back as the result.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.Objects;

public final class LinkedHashSetSerializer extends CollectionAdapter {
    public final LinkedHashSetDescriptor descriptor;

    public LinkedHashSetSerializer(ManagedResource managedResource) {
        super(managedResource);
        // The resource must expose a descriptor; a null one throws here, at construction.
        this.descriptor = new LinkedHashSetDescriptor(Objects.requireNonNull(managedResource.getDescriptor()));
    }

    @Override
    public final Object createBuilder() {
        return new LinkedHashSet<>();
    }

    @Override
    public final int builderSize(Object builder) {
        LinkedHashSet linkedHashSet = (LinkedHashSet) builder;
        return linkedHashSet.size();
    }

    /**
     * No presizing is done; the set grows as elements arrive.
     */
    @Override
    public final void ensureCapacity(int i, Object builder) {
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return this.descriptor;
    }

    @Override
    public final Object toBuilder(Object collection) {
        throw null;
    }

    @Override
    public final Object toResult(Object builder) {
        LinkedHashSet linkedHashSet = (LinkedHashSet) builder;
        return linkedHashSet;
    }

    @Override
    public final void insert(int i, Object builder, Object element) {
        LinkedHashSet linkedHashSet = (LinkedHashSet) builder;
        // The index is ignored: inserting "a", "b", "a" at 0, 1, 2 leaves a size-2 set ordered a,
        // b.
        linkedHashSet.add(element);
    }
}
