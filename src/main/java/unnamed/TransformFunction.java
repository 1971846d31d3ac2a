/*
 * Kotlin one-argument function with two modes chosen by kind. A kind of 0 passes an Animator to
 * AnimatorKt.a. Any other value turns a map entry into JSON member text: the quoted key, a colon,
 * then the value's string form.
 */
package unnamed;

import android.animation.Animator;

import androidx.core.animation.AnimatorKt;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class TransformFunction implements Function1 {
    public final int kind;

    public TransformFunction(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(final Object value) {
        switch (kind) {
            case 0 -> { return AnimatorKt.a((Animator) value); }
            default -> {
                final Map.Entry entry = (Map.Entry) value;
                entry.getClass();
                String key = (String) entry.getKey();
                JsonElement element = (JsonElement) entry.getValue();
                StringBuilder builder = new StringBuilder();
                // Only the key goes through JsonStrings.appendQuoted; the value is appended after
                // the colon using its own toString.
                JsonStrings.appendQuoted(builder, key);
                return builder.append(':').append(element).toString();
            }
        }
    }
}
