/*
 * Static helpers for argument checks, identity hex strings, serializer-lookup errors and
 * continuation descriptions, plus two shared marker objects. The only constructor sets variant to
 * 4. With that value toString returns the Kotlin simple class name and hashCode hashes that
 * string, so all instances of one subclass share a hash code.
 */
package unnamed;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import kotlinx.serialization.SerializationException;

public abstract class Sentinel {
    /**
     * Two distinct shared instances, so code can tell them apart by identity.
     */
    public static final CredentialCallback NULL_MARKER = new CredentialCallback("NULL", 2);
    public static final CredentialCallback UNINITIALIZED_MARKER = new CredentialCallback("UNINITIALIZED", 2);
    // Selects the hashCode/toString behaviour; 4 uses the simple class name.
    public final int variant;

    public Sentinel() {
        variant = 4;
    }

    public static void checkArgument(boolean expression, String errorMessageTemplate) {
        if (!expression) {
            // This method only decides whether to throw; building and throwing the exception is
            // left to ArgumentErrors.
            ArgumentErrors.throwIllegalArgument(errorMessageTemplate);
        }
    }

    public static void requireNonNull(Object obj) {
        // Supplies a fixed default message for the null check.
        requireNonNullWithMessage(obj, "Argument must not be null");
    }

    public static void requireNonNullWithMessage(Object obj, String message) {
        if (obj == null) {
            NullChecks.throwNullPointer(message);
        }
    }

    /**
     * Built from System.identityHashCode, so any overridden hashCode is ignored; an identity hash
     * of 255 gives "ff".
     */
    public static final String identityHexString(Object obj) {
        return Integer.toHexString(System.identityHashCode(obj));
    }

    public static final void throwSerializerNotFound(String str, KClass kClass) {
        kClass.getClass();
        String str2 = "in the polymorphic scope of '" + kClass.getSimpleName() + '\'';
        // A null name means the class discriminator was absent. Otherwise the message names the
        // subclass whose serializer is missing and explains how to register it.
        if (str == null) {
            str = DiscriminatorMessages.concatWithChar("Class discriminator was missing and no default serializers were registered ", '.', str2);
        } else {
            StringBuilder newStringBuilder = ProtoFieldHelper.newStringBuilder("Serializer for subclass '", str, "' is not found ", str2, ".\nCheck if class with serial name '");
            MessageAppender.appendSerialMessage(newStringBuilder, str, "' exists and serializer is registered in a corresponding SerializersModule.\nTo be registered automatically, class '", str, "' has to be '@Serializable', and the base class '");
            newStringBuilder.append(kClass.getSimpleName());
            newStringBuilder.append("' has to be sealed and '@Serializable'.");
            str = newStringBuilder.toString();
        }
        // Every path ends in this throw; the method never returns normally.
        throw new SerializationException(str);
    }

    public static final String continuationToString(Continuation continuation) {
        // ContinuationImpl instances describe themselves through their own toString.
        if (continuation instanceof ContinuationImpl) {
            return ((ContinuationImpl) continuation).toString();
        }
        Object result;
        // Building the text calls the continuation's own toString, which may throw. Wrapping it in
        // a Result catches that failure, so the fallback below can be used instead.
        try {
            Result.Companion companion = Result.Companion;
            result = Result.constructor_impl(continuation + "@" + identityHexString(continuation));
        } catch (Throwable th) {
            Result.Companion companion2 = Result.Companion;
            result = Result.constructor_impl(ResultKt.createFailure(th));
        }
        if (Result.exceptionOrNull_impl(result) != null) {
            // The fallback uses the runtime class name and the identity hash; a class named p.K
            // with identity hash 255 gives "p.K@ff".
            result = continuation.getClass().getName() + '@' + identityHexString(continuation);
        }
        return (String) result;
    }

    @Override
    public int hashCode() {
        switch (variant) {
            case 4:
                return toString().hashCode();
            default:
                return super.hashCode();
        }
    }

    @Override
    public String toString() {
        switch (variant) {
            case 4:
                return Reflection.getOrCreateKotlinClass(getClass()).getSimpleName();
            default:
                return super.toString();
        }
    }
}
