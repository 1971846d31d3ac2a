/*
 * A ManagedResource that also exposes two arrays of ManagedResource, one for type parameters and
 * one for children.
 */
package unnamed;

public interface GenericSerializer extends ManagedResource {
  ManagedResource[] typeParametersSerializers();

  ManagedResource[] childSerializers();
}
