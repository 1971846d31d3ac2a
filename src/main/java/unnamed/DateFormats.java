package unnamed;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public abstract class DateFormats
{
  /**
   * Joda formatters are immutable and thread-safe, so every caller can share this one instance.
   */
  public static final DateTimeFormatter DATE_TIME = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");
  
  public DateFormats() {}
}
