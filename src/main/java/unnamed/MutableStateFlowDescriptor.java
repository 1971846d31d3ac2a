/*
 * Serial descriptor that reports the name kotlinx.coroutines.flow.MutableStateFlow but takes every
 * other property from the descriptor it wraps. Kind, elements, annotations, nullability and inline
 * status all come from the wrapped descriptor. A MutableStateFlow is therefore described exactly
 * like its inner value's type except for its name.
 */
package unnamed;

import java.util.List;

public final class MutableStateFlowDescriptor implements SerialDescriptor {
    public final SerialDescriptor original;

    public MutableStateFlowDescriptor(SerialDescriptor serialDescriptor) {
        this.original = serialDescriptor;
    }

    @Override
    public final boolean isNullable() {
        return this.original.isNullable();
    }

    @Override
    public final int getElementIndex(String str) {
        // Calling getClass makes a null name fail with NullPointerException here rather than
        // inside the wrapped descriptor.
        str.getClass();
        return this.original.getElementIndex(str);
    }

    @Override
    public final int getElementsCount() {
        return this.original.getElementsCount();
    }

    @Override
    public final String getElementName(int i) {
        return this.original.getElementName(i);
    }

    @Override
    public final List getElementAnnotations(int i) {
        return this.original.getElementAnnotations(i);
    }

    @Override
    public final SerialDescriptor getElementDescriptor(int i) {
        return this.original.getElementDescriptor(i);
    }

    @Override
    public final List getAnnotations() {
        return this.original.getAnnotations();
    }

    @Override
    public final Sentinel getKind() {
        return this.original.getKind();
    }

    @Override
    public final String getSerialName() {
        // The name is fixed, so every instance reports it whatever type it wraps.
        return "kotlinx.coroutines.flow.MutableStateFlow";
    }

    @Override
    public final boolean isElementOptional(int i) {
        return this.original.isElementOptional(i);
    }

    @Override
    public final boolean isInline() {
        return this.original.isInline();
    }
}
