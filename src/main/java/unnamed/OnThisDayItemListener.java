package unnamed;

import android.app.Activity;
import android.content.Intent;

/**
 * A tapped entry of the on-this-day list: the list closes and hands the entry's uid back to the
 * screen that opened it, which shows entries.
 */
public final class OnThisDayItemListener {
    public final Activity activity;

    public OnThisDayItemListener(Activity activity) {
        this.activity = activity;
    }

    public void onEntryClicked(String entryUid) {
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("entryUid", entryUid));
        activity.finish();
    }
}
