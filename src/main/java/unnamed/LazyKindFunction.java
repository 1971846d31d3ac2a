/*
 * Function0 whose kind picks between a static CreatePublicKeyCredentialController call and
 * building the descriptor of a polymorphic serializer.
 */
package unnamed;

import androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.CreatePublicKeyCredentialController;

import kotlin.jvm.functions.Function0;

public final class LazyKindFunction implements Function0 {
    public final int kind;
    public final Object target;

    public LazyKindFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        final Object target = this.target;
        switch (this.kind) {
            case 0:
                return CreatePublicKeyCredentialController.n((CreatePublicKeyCredentialController)target);
            default:
                final PolymorphicTypeSerializer serializer = (PolymorphicTypeSerializer)target;
                // Builds a descriptor named "kotlinx.serialization.Polymorphic" of POLYMORPHIC
                // kind with no type parameters, filled in by PolymorphicDescriptorInitializer. It
                // then pairs the descriptor with the serializer's base class.
                return new ClassContextDescriptor(DescriptorBuilders.buildDescriptorWithBuilder("kotlinx.serialization.Polymorphic", DescriptorKinds.POLYMORPHIC, new SerialDescriptor[0], new PolymorphicDescriptorInitializer(serializer, 0)), serializer.baseClass);
        }
    }
}
