/*
 * JSON composer that prints bytes, shorts, ints and longs as unsigned decimal numbers, wrapped in
 * quotes when forceQuoting is set.
 */
package unnamed;

import kotlin.UByte;
import kotlin.UInt;
import kotlin.ULong;
import kotlin.UShort;

public final class UnsignedNumberWriter extends Composer {
    /**
     * When true, every number from this writer is printed as a quoted JSON string.
     */
    public final boolean forceQuoting;

    public UnsignedNumberWriter(JsonWriter writer, boolean forceQuoting) {
        super(writer);
        this.forceQuoting = forceQuoting;
    }

    @Override
    public final void writeByte(byte b) {
        boolean quoted = this.forceQuoting;
        // The byte is read as unsigned, so -1 prints as 255.
        String text = UByte.toString_impl(UByte.constructor_impl(b));
        if (quoted) {
            printQuoted(text);
        } else {
            print(text);
        }
    }

    @Override
    public final void writeInt(int i) {
        boolean quoted = this.forceQuoting;
        // The bits are read as unsigned, so -1 prints as 4294967295.
        String text = Integer.toUnsignedString(UInt.constructor_impl(i));
        if (quoted) {
            printQuoted(text);
        } else {
            print(text);
        }
    }

    @Override
    public final void writeLong(long j) {
        boolean quoted = this.forceQuoting;
        // -1 prints as 18446744073709551615, which exceeds the signed long range.
        String text = Long.toUnsignedString(ULong.constructor_impl(j));
        if (quoted) {
            printQuoted(text);
        } else {
            print(text);
        }
    }

    @Override
    public final void writeShort(short s) {
        boolean quoted = this.forceQuoting;
        String text = UShort.toString_impl(UShort.constructor_impl(s));
        if (quoted) {
            printQuoted(text);
        } else {
            print(text);
        }
    }
}
