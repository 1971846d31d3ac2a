/*
 * Kotlin supplier that picks one of three lookups by kind, casting target to the type that kind
 * needs.
 */
package unnamed;

import android.content.Context;

import com.google.firebase.sessions.FirebaseSessionsComponent;
import com.google.firebase.sessions.ProcessDataManagerImpl;

import kotlin.jvm.functions.Function0;

public final class DelegatingSupplier implements Function0 {
    public final int kind;
    public final Object target;


    public DelegatingSupplier(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // Kind 0 expects target to be a Context.
                return FirebaseSessionsComponent.MainModule.Companion.a((Context) target);
            case 1:
                return ProcessDataManagerImpl.a((ProcessDataManagerImpl) target);
            default:
                // Every kind other than 0 or 1 takes this branch and resolves the holder against
                // its own value.
                ValueHolder holder = (ValueHolder) target;
                return Resolver.resolve(holder, holder.value);
        }
    }
}
