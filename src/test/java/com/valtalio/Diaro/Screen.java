package com.valtalio.Diaro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceActivity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.vending.billing.BillingServiceStub;
import com.valtalio.Diaro.Billing.ActivityProVersion;
import com.valtalio.Diaro.Database.DBAdapter;
import com.valtalio.Diaro.Other.Static;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Test helper: runs the program's background tasks inline and reads what a screen shows. */
public final class Screen {
    private Screen() {
    }

    /** AsyncTasks run on the calling thread, so a test sees their results after {@link #settle()}. */
    public static void inlineTasks() {
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
    }

    /** Runs what the main looper holds, until it is idle. */
    public static void settle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The texts of the shown TextViews under root, in order, and the rows of its lists. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v;
            Adapter adapter = list.getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                View row = adapter.getView(i, null, list);
                List<String> cells = new ArrayList<>();
                collect(row, cells);
                out.add(String.join(" | ", cells));
            }
            return;
        }
        if (v instanceof TextView) {
            CharSequence text = ((TextView) v).getText();
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    public static List<String> texts(Activity activity, int id) {
        return texts(activity.findViewById(id));
    }

    /** The launcher started (Robolectric setup) and settled. */
    public static Diaro startDiaro() {
        Diaro diaro = Robolectric.buildActivity(Diaro.class).setup().get();
        settle();
        return diaro;
    }

    /** Clicks view, then runs what the click posted. */
    public static void click(View view) {
        view.performClick();
        settle();
    }

    /** The text of the TextView id under parent. */
    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The text of the activity's TextView id. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The row view that list listId of activity makes for position. */
    public static View row(Activity activity, int listId, int position) {
        ListView list = activity.findViewById(listId);
        return list.getAdapter().getView(position, null, list);
    }

    /** The first cell (text before " | ") of each row that list listId shows. */
    public static List<String> firstCells(Activity activity, int listId) {
        List<String> cells = new ArrayList<>();
        for (String row : texts(activity, listId)) {
            cells.add(row.split(" \\| ")[0]);
        }
        return cells;
    }

    /** Builds the activity's (ABS) action bar menu as the window does and selects the item titled title; false if none is. */
    public static boolean pickMenuItem(Activity activity, String title) {
        Menu menu = new RoboMenu(activity);
        activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        boolean found = false;
        for (int i = 0; i < menu.size() && !found; i++) {
            if (title.contentEquals(menu.getItem(i).getTitle())) {
                activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.getItem(i));
                found = true;
            }
        }
        settle();
        return found;
    }

    /** Builds (setup) and settles the activity that from started for a result next, and returns its controller. */
    public static ActivityController<? extends Activity> openController(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
        Class<? extends Activity> type;
        try {
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        settle();
        return controller;
    }

    /** The activity that from started for a result next, built and settled. */
    public static Activity open(Activity from) {
        return openController(from).get();
    }

    /** As {@link #open(Activity)}, asserting that the started activity is a type. */
    public static <T extends Activity> T open(Activity from, Class<T> type) {
        assertEquals(type.getName(), shadowOf(from).peekNextStartedActivityForResult().intent.getComponent().getClassName());
        return type.cast(open(from));
    }

    /** Hands the result that done finished with back to caller, which started it for a result. */
    public static void handBack(Activity caller, Activity done) {
        shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        settle();
    }

    /** Clicks view of a dialog activity and hands the dialog's result back to caller. */
    public static void answer(Activity caller, Activity dialog, View view) {
        view.performClick();
        handBack(caller, dialog);
    }

    /** Clicks the option (a TextView in R.id.OPTIONS) of an options dialog that shows text. */
    public static void clickOption(Activity options, String text) {
        ViewGroup items = options.findViewById(R.id.OPTIONS);
        for (int i = 0; i < items.getChildCount(); i++) {
            View item = items.getChildAt(i);
            if (item instanceof TextView && ((TextView) item).getText().toString().equals(text)) {
                item.performClick();
            }
        }
    }

    /** The checkbox preference key of a preference screen. */
    public static CheckBoxPreference checkbox(Activity screen, String key) {
        return (CheckBoxPreference) ((PreferenceActivity) screen).findPreference(key);
    }

    /** The first column of the first row the query gives, or null. */
    public static String value(DBAdapter db, String sql, String... args) {
        Cursor c = db.mydb.rawQuery(sql, args.length == 0 ? null : args);
        String v = c.moveToFirst() ? c.getString(0) : null;
        c.close();
        return v;
    }

    /** The file of photo name in the media folder of entry entryUid. */
    public static File photoFile(String entryUid, String name) {
        return new File(Static.PATH_MEDIA_PHOTO + "/" + entryUid + "/" + name);
    }

    /** The test's own purchase of the pro version, on the pro screen, which it returns. */
    public static ActivityProVersion buyPro() {
        BillingServiceStub.testPurchaseSucceedsFor(ActivityProVersion.MANAGED_PURCHASE_PRO_VERSION);
        ActivityProVersion screen = Robolectric.buildActivity(ActivityProVersion.class).setup().get();
        settle();
        click(screen.findViewById(R.id.BUTTON_BUY_PRO_VERSION));
        return screen;
    }
}
