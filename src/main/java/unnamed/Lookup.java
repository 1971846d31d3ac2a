/*
 * Pairs a lookup's settings with the operation that produces its result.
 */
package unnamed;

public interface Lookup {
    LookupSettings getSettings();

    LookupResult find();
}
