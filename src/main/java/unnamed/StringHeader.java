/*
 * Wraps one string header value with value-based equality and hashing, so two headers with equal
 * strings match as map keys. The value must be non-null, since equals and hashCode call into it.
 */
package unnamed;

public final class StringHeader {
    public final String value;

    public StringHeader(String str) {
        this.value = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof StringHeader)) {
            return false;
        }
        return this.value.equals(((StringHeader) obj).value);
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final String toString() {
        // Prints, for example, StringHeaderFactory{value='abc'}.
        StringBuilder sb = new StringBuilder("StringHeaderFactory{value='");
        return sb.append(this.value).append("'}").toString();
    }
}
