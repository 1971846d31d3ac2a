package unnamed;

import androidx.lifecycle.ViewModelLazy;

import kotlin.jvm.functions.Function0;

/**
 * Kotlin Function0 whose invoke returns the result of the static ViewModelLazy.a().
 */
public final class ViewModelInitializer implements Function0 {
    public final Object invoke() {
        return ViewModelLazy.a();
    }
}
