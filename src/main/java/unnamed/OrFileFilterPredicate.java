/*
 * Predicate over IOFileFilter instances that keeps one File and hands it, with each filter tested,
 * to the static OrFileFilter.b.
 */
package unnamed;

import java.io.File;
import java.util.function.Predicate;

import org.apache.commons.io.filefilter.IOFileFilter;
import org.apache.commons.io.filefilter.OrFileFilter;

public final class OrFileFilterPredicate implements Predicate {
   public final File file;

   public OrFileFilterPredicate(File file) {
      this.file = file;
   }

   @Override
   public final boolean test(Object filter) {
      return OrFileFilter.b(this.file, (IOFileFilter)filter);
   }
}
