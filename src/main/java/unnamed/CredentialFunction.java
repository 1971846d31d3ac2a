/*
 * Kotlin one-argument function whose behaviour is fixed by the variant given at construction.
 * Variant 0 passes a CreateEntry to BeginCreateCredentialUtil.Companion.f. Any other value passes
 * a SQLiteConnection to WorkSpecDao_Impl.v.
 */
package unnamed;

import androidx.credentials.provider.CreateEntry;
import androidx.credentials.provider.utils.BeginCreateCredentialUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.work.impl.model.WorkSpecDao_Impl;

import kotlin.jvm.functions.Function1;

public final class CredentialFunction implements Function1 {
    public final int variant;

    public CredentialFunction(int i) {
        this.variant = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Only 0 is tested, so every non-zero variant takes the default branch.
        switch (this.variant) {
            case 0:
                return ((BeginCreateCredentialUtil.Companion) null).f((CreateEntry) obj);
            default:
                return WorkSpecDao_Impl.v((SQLiteConnection) obj);
        }
    }
}
