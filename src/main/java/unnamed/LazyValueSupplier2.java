/*
 * Lazy value builder whose kind selects the result. Kind 0 copies a credential request's
 * certificates into a new list of X509Certificate. Any other kind builds the serial descriptor for
 * kotlin.Unit with the object kind.
 */
package unnamed;

import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class LazyValueSupplier2 implements Function0 {
    public final int kind;
    public final Object source;

    public LazyValueSupplier2(Object obj, int i) {
        this.kind = i;
        this.source = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ArrayList arrayList;
        switch (this.kind) {
            case 0:
                Iterable<Certificate> certificates = ((CredentialRequest) this.source).getCertificates();
                // Capacity is the iterable's size when it is a collection, otherwise 10. Each
                // certificate must be an X509Certificate, or the cast throws ClassCastException.
                arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(certificates, 10));
                for (Certificate certificate : certificates) {
                    arrayList.add((X509Certificate) certificate);
                }
                return arrayList;
            default:
                SingletonSerializer serializer = (SingletonSerializer) this.source;
                return KotlinxHelpers.buildDescriptorWithBuilder("kotlin.Unit", ObjectKind.INSTANCE, new TypeDescriptor[0], new SingletonDescriptorInit(serializer));
        }
    }
}
