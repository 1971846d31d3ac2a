/*
 * Runtime-retained annotation naming a class, with ManagedResource as the default.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface SerializedWith
{
    Class with() default ManagedResource.class;
}
