/*
 * Single-argument Kotlin function whose body is picked by an integer at construction. Type 0 casts
 * its argument to Animator and any other type casts it to MutableCreationExtras, each passed to a
 * static helper whose result is returned.
 */
package unnamed;

import android.animation.Animator;

import androidx.core.animation.AnimatorKt;
import androidx.lifecycle.viewmodel.CreationExtrasKt;
import androidx.lifecycle.viewmodel.MutableCreationExtras;

import kotlin.jvm.functions.Function1;

public final class KotlinFunctionAdapter implements Function1 {
    public final int functionType;

    public KotlinFunctionAdapter(int i) {
        this.functionType = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.functionType) {
            case 0:
                return AnimatorKt.b((Animator) obj);
            default:
                return CreationExtrasKt.a((MutableCreationExtras) obj);
        }
    }
}
