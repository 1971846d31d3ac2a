/*
 * Plain holder of three public string fields with no behavior of its own.
 */
package unnamed;

public final class StringHolder {
   public String keyName;
   public String valueName;
   public String extraName;
}
