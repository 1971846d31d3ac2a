/*
 * One Function1 class with three behaviors chosen by the kind fixed at construction. Kind 0 passes
 * a session serializer and a corruption exception to Companion.d, and kind 1 passes a storage and
 * a context to JavaDataStorage.a.
 */
package unnamed;

import android.content.Context;

import androidx.datastore.core.CorruptionException;

import com.google.firebase.datastorage.JavaDataStorage;
import com.google.firebase.sessions.FirebaseSessionsComponent;
import com.google.firebase.sessions.SessionDataSerializer;

import kotlin.jvm.functions.Function1;

public final class DispatchFunction1 implements Function1 {
    public final int kind;
    public final Object target;

    public DispatchFunction1(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object input) {
        switch (this.kind) {
            case 0:
                return FirebaseSessionsComponent.MainModule.Companion.d((SessionDataSerializer) this.target, (CorruptionException) input);
            case 1:
                return JavaDataStorage.a((JavaDataStorage) this.target, (Context) input);
            default:
                // The default kind labels an element: for input 2 it returns names[2], then ": ",
                // then elements[2]'s name. An index outside either array throws, and a null input
                // fails on unboxing.
                ProcessContext processContext = (ProcessContext) this.target;
                int intValue = (Integer) input;
                return processContext.names[intValue] + ": " +processContext.elements[intValue].getName();
        }
    }
}
