// Stand-in for Firebase's encoders FieldDescriptor (Firebase is not served): a field name with the
// annotations that describe it.
package com.google.firebase.encoders;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

public final class FieldDescriptor {
    private final String name;
    /**
     * Nothing here reads these back, unlike Firebase's FieldDescriptor, which offers getProperty
     * by annotation type.
     */
    private final List<Annotation> properties;

    private FieldDescriptor(String name, List<Annotation> properties) {
        this.name = name;
        this.properties = properties;
    }

    public String getName() {
        return name;
    }

    public static Builder builder(String name) {
        return new Builder(name);
    }

    public static final class Builder {
        private final String name;
        private final List<Annotation> properties = new ArrayList<>();

        Builder(String name) {
            this.name = name;
        }

        public Builder withProperty(Annotation property) {
            properties.add(property);
            return this;
        }

        public FieldDescriptor build() {
            return new FieldDescriptor(name, new ArrayList<>(properties));
        }
    }
}
