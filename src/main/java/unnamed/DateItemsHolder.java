/*
 * Mutable holder for a count, a list of items and a start date.
 */
package unnamed;

import java.util.ArrayList;

import org.joda.time.DateTime;

public final class DateItemsHolder {
    public int count;
    public ArrayList items;
    public DateTime startDate;
}
