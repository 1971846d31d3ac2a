/*
 * Function that maps a File by passing it, together with the observer and FileEntry captured at
 * construction, to a static FileAlterationObserver helper.
 */
package unnamed;

import java.io.File;
import java.util.function.Function;

import org.apache.commons.io.monitor.FileAlterationObserver;
import org.apache.commons.io.monitor.FileEntry;

public final class FileEntryMapper
  implements Function
{
  public final FileAlterationObserver observer;
  public final FileEntry entry;

  public FileEntryMapper(FileAlterationObserver observer, FileEntry entry)
  {
    this.observer = observer;
    this.entry = entry;
  }

  public final Object apply(Object obj)
  {
    FileEntry fileEntry = this.entry;
    // The input must be a File; any other type throws ClassCastException.
    File file = (File)obj;
    return FileAlterationObserver.e(observer, fileEntry, file);
  }
}
