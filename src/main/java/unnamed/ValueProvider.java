/*
 * Single-method source of a ReleasableResource, returned by getResource.
 */
package unnamed;

public interface ValueProvider {
   ReleasableResource getResource();
}
