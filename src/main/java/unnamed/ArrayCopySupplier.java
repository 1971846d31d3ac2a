/*
 * Captures a component type and two object arrays at construction and passes all three, unchanged
 * and in that order, to ArrayUtils.l each time get is called, returning its result.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.commons.lang3.ArrayUtils;

public final class ArrayCopySupplier implements Supplier {
   public final Class componentType;
   public final Object[] leftArray;
   public final Object[] rightArray;

   public ArrayCopySupplier(Class componentType, Object[] leftArray, Object[] rightArray) {
      this.componentType = componentType;
      this.leftArray = leftArray;
      this.rightArray = rightArray;
   }

   @Override
   public final Object get() {
      Class type = this.componentType;
      Object[] left = this.leftArray;
      Object[] right = this.rightArray;
      return ArrayUtils.l(type, left, right);
   }
}
