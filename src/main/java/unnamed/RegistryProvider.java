/*
 * Builds a Glide registry on each get call by running RegistryInitializer over the stored Glide
 * and module list, inside a trace section named "Glide registry". The initializing flag detects a
 * re-entrant get during the build and reports it through ThrowUtils.throwIllegalState. The finally
 * block clears the flag and ends the trace even if initialization throws, so a later call can try
 * again.
 */
package unnamed;

import androidx.tracing.Trace;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public final class RegistryProvider implements ValueSupplier {

    public final Glide glide;
    public final ArrayList modules;
    public boolean initializing;

    public RegistryProvider(Glide glide, ArrayList arrayList, ImportUtils appModule) {
        this.glide = glide;
        this.modules = arrayList;
    }

    @Override
    public final Object get() {
        if (!this.initializing) {
            Trace.beginSection("Glide registry");
            this.initializing = true;
            try {
                return RegistryInitializer.initialize(this.glide, this.modules);
            } finally {
                this.initializing = false;
                Trace.endSection();
            }
        } else {
            ThrowUtils.throwIllegalState("Recursive Registry initialization! In your AppGlideModule and LibraryGlideModules, Make sure you're using the provided Registry rather calling glide.getRegistry()!");
            return null;
        }
    }
}
