/*
 * A background job that puts per-day markers into a calendar grid. doInBackground reads day
 * statistics for the span from the first to the last date in the list. It merges adjacent rows of
 * the same day into DateItemsHolder groups, each with a summed photo count and up to four distinct
 * colours, and returns true, or false on error or cancellation. On true, onPostExecute walks the
 * adapter's days in step with the grid's seven-column cells. It clears each cell's old markers,
 * then adds a frame for days with photos and one coloured dot per colour.
 */
package unnamed;

import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.valtalio.Diaro.MyApp;
import com.valtalio.Diaro.R;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;
import org.joda.time.base.BaseDateTime;

public final class LoadDateGroupsTask extends AsyncTask {
    /**
     * Checked once per cursor row; setting it stops the scan and makes the result false, so no
     * grid update runs.
     */
    public boolean cancelled;
    /**
     * Filled on the background thread, then consumed in onPostExecute, where matched entries are
     * removed.
     */
    public final ArrayList<DateItemsHolder> groups;
    public final DateHeaderAdapter adapter;
    public final ArrayList dates;

    public LoadDateGroupsTask(DateHeaderAdapter dateHeaderAdapter, ArrayList arrayList) {
        this.groups = new ArrayList<DateItemsHolder>();
        this.adapter = dateHeaderAdapter;
        this.dates = arrayList;
    }

    @Override
    public final Object doInBackground(Object... params) {
        Cursor query = null;
        try {
            // An empty dates list throws here, and the catch turns that into a false result.
            DateTime dateTime = (DateTime) this.dates.get(0);

            long startMillis = dateTime.getMillis();
            // The end is one millisecond before the day after the last date. For a last date at
            // midnight this is 23:59:59.999 of that day, so rows from the whole last day fall in
            // range.
            long endMillis = ((DateTime) this.dates.get(this.dates.size() - 1)).plusDays(1).getMillis() - 1;
            query = MyApp.instance.storageManager.getDatabase().getDayStatsCursor(startMillis, endMillis);
            // The day currently being grouped; starting at the first date lets rows of that day
            // open the first group without a flush.
            DateTime dateTime2 = (DateTime) this.dates.get(0);
            ArrayList<String> colors = new ArrayList<String>();
            // day accumulates photo_count for the open group.
            int day = 0;
            int column = query.getColumnIndex("date");
            int photoCountColumn = query.getColumnIndex("photo_count");
            int folderColorColumn = query.getColumnIndex("folder_color");
            while (query.moveToNext()) {
                if (this.cancelled) {
                    query.close();
                    return false;
                }
                DateTime withTimeAtStartOfDay = new DateTime(query.getLong(column)).withTimeAtStartOfDay();
                // A row for a new day closes the open group if it holds any colour, then starts a
                // fresh group. Only the previous row is compared, so a day whose rows are not
                // adjacent yields two groups.
                if (!((withTimeAtStartOfDay).getMillis() == (dateTime2).getMillis())) {
                    if (colors.size() > 0) {
                        DateItemsHolder dateItemsHolder = new DateItemsHolder();
                        dateItemsHolder.date = dateTime2;
                        dateItemsHolder.colors = colors;
                        dateItemsHolder.photoCount = day;
                        this.groups.add(dateItemsHolder);
                        day = 0;
                        colors = new ArrayList<String>();
                    }
                    dateTime2 = withTimeAtStartOfDay;
                }
                day += query.getInt(photoCountColumn);
                // Colours stay distinct and are capped at four. An empty folder_color counts as
                // the grey_500 hex, so several uncoloured rows add grey only once.
                if (colors.size() < 4) {
                    String folderColor = query.getString(folderColorColumn);
                    String color = StringUtils.isEmpty(folderColor) ? ColorUtils.getColorHex(R.color.grey_500) : folderColor;
                    if (!colors.contains(color)) colors.add(color);
                }
                // The last row has no later row to trigger a flush, so its group is added here.
                if (query.isLast() && colors.size() > 0) {
                    DateItemsHolder dateItemsHolder2 = new DateItemsHolder();
                    dateItemsHolder2.date = dateTime2;
                    dateItemsHolder2.colors = colors;
                    dateItemsHolder2.photoCount = day;
                    this.groups.add(dateItemsHolder2);
                }
            }
            query.close();
            return true;
        } catch (Exception e) {
            e.toString();
            if (query != null) query.close();
            return false;
        }
    }

    @Override
    public final void onPostExecute(Object bool) {
        if (((Boolean) bool).booleanValue()) {
            int size = this.adapter.days.size();
            // Index i reaches grid row i / 7, column i % 7 through the row and column counters;
            // for example, i = 9 is row 1, column 2.
            int row = 0;
            int column = 0;
            for (int i = 0; i < size; i++) {
                DateTime dateTime = (DateTime) this.adapter.days.get(i);
                ViewGroup linearLayout = (ViewGroup) ((ViewGroup) this.adapter.gridLayout.getChildAt(row)).getChildAt(column);
                // Markers from an earlier run are removed first, both the tagged frame view and
                // every dot in the cell's second child, so reruns don't stack them.
                View findViewWithTag = linearLayout.findViewWithTag("photo_frame");
                if (findViewWithTag != null) {
                    linearLayout.removeView(findViewWithTag);
                }
                ((LinearLayout) linearLayout.getChildAt(1)).removeAllViews();
                int groupIndex = 0;
                // Each group matching this day is drawn and then removed. groupIndex steps back so
                // the element that shifts into the freed slot is still checked, and later days
                // scan a shorter list.
                while (groupIndex < this.groups.size()) {
                    DateItemsHolder dateItemsHolder = (DateItemsHolder) this.groups.get(groupIndex);
                    BaseDateTime dateTime2 = dateItemsHolder.date;
                    ArrayList arrayList = dateItemsHolder.colors;
                    if ((dateTime2).getMillis() == (dateTime).getMillis()) {
                        if (dateItemsHolder.photoCount > 0) {
                            View linearLayout2 = new LinearLayout(MyApp.instance);
                            linearLayout2.setBackgroundResource(R.drawable.rectangle);
                            // The tag lets the clearing step above find and remove this frame on
                            // the next run.
                            linearLayout2.setTag("photo_frame");
                            linearLayout.addView(linearLayout2, this.adapter.frameParams);
                        }
                        ViewGroup linearLayout3 = (ViewGroup) linearLayout.getChildAt(1);
                        for (int j = 0; j < arrayList.size(); j++) {
                            ImageView imageView = new ImageView(MyApp.instance);
                            imageView.setImageResource(R.drawable.oval);
                            String str = (String) arrayList.get(j);
                            int color;
                            // A colour string that Color.parseColor rejects falls back to grey_500
                            // instead of failing the whole update.
                            try {
                                color = Color.parseColor(str);
                            } catch (Exception e) {
                                e.toString();
                                color = ContextCompat.getColor(MyApp.instance, R.color.grey_500);
                            }
                            imageView.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                            linearLayout3.addView(imageView, this.adapter.dotParams);
                        }
                        this.groups.remove(groupIndex);
                        groupIndex--;
                    }
                    groupIndex++;
                }
                column++;
                // After the seventh cell the column wraps to 0 and the row advances.
                if (column == 7) {
                    row++;
                    column = 0;
                }
            }
        }
    }
}
