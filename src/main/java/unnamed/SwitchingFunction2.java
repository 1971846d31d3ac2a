/*
 * Kotlin one-argument function chosen by a kind code. Kind 0 treats the stored value as a String
 * and passes it, with a SQLiteConnection input, to SystemIdInfoDao_Impl.b. Any other kind treats
 * the stored value as an ArrayList and passes it, with a String input, to TextStreamsKt.a.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.work.impl.model.SystemIdInfoDao_Impl;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.io.TextStreamsKt;
import kotlin.jvm.functions.Function1;

public final class SwitchingFunction2 implements Function1 {
    public final int kind;
    public final Serializable arg;

    public SwitchingFunction2(Serializable arg, int kind) {
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Serializable serializable = this.arg;
        switch (i) {
            case 0:
                // The stored value has to be a String for kind 0 and an ArrayList otherwise, or
                // the cast throws on invoke.
                return SystemIdInfoDao_Impl.b((String) serializable, (SQLiteConnection) obj);
            default:
                return TextStreamsKt.a((String) obj, (ArrayList) serializable);
        }
    }
}
