/*
 * Stand-in for the Amazon in-app purchasing API v1 (com.amazon.inapp.purchasing): where a purchase
 * updates request starts (BEGINNING, or the offset an earlier response gave).
 */
package com.amazon.inapp.purchasing;

public final class Offset {

    public static final Offset BEGINNING = new Offset("BEGINNING");

    private final String mValue;

    private Offset(String value) {
        mValue = value;
    }

    public static Offset fromString(String value) {
        return BEGINNING.mValue.equals(value) ? BEGINNING : new Offset(value);
    }

    /** Number of receipts before this offset. */
    int position() {
        try {
            return this == BEGINNING ? 0 : Integer.parseInt(mValue);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public String toString() {
        return mValue;
    }
}
