/*
 * A single Kotlin Function1 type whose action is chosen by an int kind. Kind 0 fills a
 * DescriptorBuilder with the five JSON element kinds, and every other kind forwards a
 * SQLiteConnection to WorkSpecDao_Impl.a.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.work.impl.model.WorkSpecDao_Impl;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class JsonTypeRegistrar implements Function1 {
    public final int kind;

    public JsonTypeRegistrar(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Adds the elements named JsonPrimitive, JsonNull, JsonLiteral, JsonObject and
                // JsonArray, in that order. Each one is wrapped in a LazyDescriptor around its own
                // new supplier, so none of the element descriptors is built during registration.
                DescriptorBuilder descriptorBuilder = (DescriptorBuilder) obj;
                PrimitiveDescriptorSupplier primitiveSupplier = new PrimitiveDescriptorSupplier();
                DescriptorBuilder.addElement(descriptorBuilder, "JsonPrimitive", new LazyDescriptor(primitiveSupplier));
                NullDescriptorSupplier nullSupplier = new NullDescriptorSupplier();
                DescriptorBuilder.addElement(descriptorBuilder, "JsonNull", new LazyDescriptor(nullSupplier));
                LiteralDescriptorSupplier literalSupplier = new LiteralDescriptorSupplier();
                DescriptorBuilder.addElement(descriptorBuilder, "JsonLiteral", new LazyDescriptor(literalSupplier));
                ObjectDescriptorSupplier objectSupplier = new ObjectDescriptorSupplier();
                DescriptorBuilder.addElement(descriptorBuilder, "JsonObject", new LazyDescriptor(objectSupplier));
                ArrayDescriptorSupplier arraySupplier = new ArrayDescriptorSupplier();
                DescriptorBuilder.addElement(descriptorBuilder, "JsonArray", new LazyDescriptor(arraySupplier));
                // Kind 0 mutates the builder and returns nothing useful beyond Unit.
                return Unit.INSTANCE;
            default:
                // Any kind other than 0 expects a SQLiteConnection, and a different argument
                // throws a ClassCastException.
                return WorkSpecDao_Impl.a((SQLiteConnection) obj);
        }
    }
}
