/*
 * Key whose equality and hash use only the numeric id. The name is carried along but ignored, so
 * keys with the same id and different names are equal.
 */
package unnamed;

public final class IdKey {
    public final int id;
    public final String name;

    public IdKey(int id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof IdKey) || this.id != ((IdKey) o).id) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.id;
    }
}
