/*
 * Contract for anything that can report its set of keys.
 */
package unnamed;

import java.util.Set;

public interface KeySetProvider {
    Set getKeySet();
}
