/*
 * Consumer chosen by a kind code: kind 0 prints the string input to a PrintStream target, and any
 * other kind forwards a Location input to an androidx Consumer target.
 */
package unnamed;

import android.location.Location;

import java.io.PrintStream;
import java.util.function.Consumer;

public final class DispatchConsumer implements Consumer {
    public final int kind;
    public final Object target;

    public DispatchConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        Object obj2 = this.target;
        // Casts run on each call, so a target or input of the wrong type fails there, not at
        // construction.
        switch (i) {
            case 0:
                ((PrintStream) obj2).println((String) obj);
                return;
            default:
                ((androidx.core.util.Consumer) obj2).accept((Location) obj);
                return;
        }
    }
}
