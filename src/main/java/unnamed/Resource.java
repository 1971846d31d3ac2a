/*
 * Contract for a held resource: its value, size, class and a recycle hook.
 */
package unnamed;

public interface Resource {
    Object get();

    int getSize();

    void recycle();

    Class getResourceClass();
}
