/*
 * Abstract conversion of a tag list into a ManagedResource, implemented by subclasses.
 */
package unnamed;

import java.util.List;

public abstract class ListMapper {
    public abstract ManagedResource map(List tags);
}
