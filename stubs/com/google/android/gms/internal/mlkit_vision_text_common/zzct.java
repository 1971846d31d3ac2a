// Stand-in for an internal class of ML Kit (not served): builds the annotation that carries a
// field's protobuf tag.
package com.google.android.gms.internal.mlkit_vision_text_common;

import java.lang.annotation.Annotation;

public final class zzct {
    private int tag;

    public @interface Tag {
        int value();
    }

    public zzct zza(int tag) {
        this.tag = tag;
        return this;
    }

    public Annotation zzb() {
        final int value = tag;
        return new Tag() {
            public int value() {
                return value;
            }

            public Class<? extends Annotation> annotationType() {
                return Tag.class;
            }
        };
    }
}
