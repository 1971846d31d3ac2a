/*
 * Kotlin one-argument function that holds a bound object and passes it, along with each argument,
 * to JDK8PlatformImplementations.a, returning that result.
 */
package unnamed;

import kotlin.internal.jdk8.JDK8PlatformImplementations;
import kotlin.jvm.functions.Function1;

public final class BoundFunction1 implements Function1 {
    public final Object delegate;

    public BoundFunction1(final Object delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object invoke(final Object obj) {
        return JDK8PlatformImplementations.a(delegate, obj);
    }
}
