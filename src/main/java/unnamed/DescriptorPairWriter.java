/*
 * Kotlin Function1 whose behaviour is fixed by selector at construction. With 0 it treats first
 * and second as ManagedResource and the argument as a DescriptorBuilder, adds their descriptors as
 * elements, and returns Unit. Any other selector passes first as a String, second as a
 * WorkSpecDao_Impl and the argument as an SQLiteConnection to WorkSpecDao_Impl.Q and returns its
 * result.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.work.impl.model.WorkSpecDao_Impl;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DescriptorPairWriter implements Function1 {
    public final int selector;
    public final Object first;
    public final Object second;

    public DescriptorPairWriter(Object first, Object second, int selector) {
        this.selector = selector;
        this.first = first;
        this.second = second;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Selector 0 describes a key/value pair; any other value runs the WorkSpec query.
        switch (this.selector) {
            case 0: {
                DescriptorProvider firstResource = (ManagedResource) this.first;
                DescriptorProvider secondResource = (ManagedResource) this.second;
                DescriptorBuilder builder = (DescriptorBuilder) obj;
                // getClass only forces a NullPointerException on a null builder before any element
                // is added.
                builder.getClass();
                // "key" is added before "value", so the built descriptor lists its elements in
                // that order.
                DescriptorBuilder.addElement(builder, "key", firstResource.getDescriptor());
                DescriptorBuilder.addElement(builder, "value", secondResource.getDescriptor());
                return Unit.INSTANCE;
            }
            default:
                return WorkSpecDao_Impl.Q((String) this.first, (WorkSpecDao_Impl) this.second, (SQLiteConnection) obj);
        }
    }
}
