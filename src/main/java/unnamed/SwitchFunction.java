/*
 * Function1 that chooses its call by kind: 0 sends a Character to InstantKt.e, and any other kind
 * sends a List to SavedStateConfiguration_androidKt.a.
 */
package unnamed;

import androidx.savedstate.serialization.SavedStateConfiguration_androidKt;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.time.InstantKt;

public final class SwitchFunction implements Function1
{
    public final int kind;

    public SwitchFunction(int i)
    {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj)
    {
        // The argument must match the branch's type, or the cast throws ClassCastException.
        switch(kind)
        {
            case 0:
                return InstantKt.e((Character) obj);
            default:
                return SavedStateConfiguration_androidKt.a((List) obj);
        }
    }
}
