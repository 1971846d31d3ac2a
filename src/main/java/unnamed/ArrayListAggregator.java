/*
 * Adapts java.util.ArrayList to the CollectionAdapter contract: create makes an empty list, size,
 * ensureCapacity and add act on a list passed back in as a plain Object, and identity hands the
 * same list back unchanged. The descriptor is built once, from the resource, when the aggregator
 * is constructed.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Objects;

public final class ArrayListAggregator extends CollectionAdapter {
    public final ArrayListTypeDescriptor descriptor;

    public ArrayListAggregator(ManagedResource resource) {
        super(resource);
        // Construction fails with NullPointerException if the resource reports no descriptor, so
        // getDescriptor never returns a wrapper around null.
        descriptor = new ArrayListTypeDescriptor(Objects.requireNonNull(resource.getDescriptor()));
    }

    @Override
    public final Object create() {
        return new ArrayList<>();
    }

    @Override
    public final int size(Object obj) {
        ArrayList list = ((ArrayList) obj);
        // getClass() is a bare null check: a null list throws NullPointerException here, before
        // size() is reached.
        list.getClass();
        return list.size();
    }

    @Override
    public final void ensureCapacity(int newCapacity, Object obj) {
        ArrayList list = (ArrayList) obj;
        list.getClass();
        list.ensureCapacity(newCapacity);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object identity(Object ref) {
        ArrayList list = (ArrayList) ref;
        list.getClass();
        return list;
    }

    @Override
    public final void add(int index, Object ref, Object value) {
        ArrayList list = (ArrayList) ref;
        list.getClass();
        list.add(index, value);
    }

    @Override
    public final Object build(Object builder) {
        throw null;
    }
}
