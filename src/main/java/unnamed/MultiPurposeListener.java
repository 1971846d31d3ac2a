/*
 * Serves several callbacks, and the type of target depends on which callback fires and on kind. As
 * an IOFunction it passes bytes to UncheckedFilterInputStream.f on the target stream.
 * onAsyncFinish hands loaded photos to the target photo grid activity, and onComplete records in
 * the default preferences that the app was rated. onItemSelected uses kind: kind 1 saves an entry
 * sort order and reloads the main screen's lists, and any other kind switches the app locale.
 */
package unnamed;

import androidx.preference.PreferenceManager;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.valtalio.Diaro.MyApp;
import com.valtalio.Diaro.entries.viewedit.GetPhotoGridAsync;
import com.valtalio.Diaro.entries.viewedit.PhotoGridActivity;
import com.valtalio.Diaro.main.AppMainActivity;
import com.valtalio.Diaro.main.ContentFragment;
import com.valtalio.Diaro.settings.SettingsPreferencesGroupActivity;

import java.util.ArrayList;

import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.input.UncheckedFilterInputStream;

public final class MultiPurposeListener implements OnCompleteListener, ValueListener, GetPhotoGridAsync.OnAsyncFinishListener, IOFunction {
    public final int kind;
    public final Object target;

    public MultiPurposeListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // org.apache.commons.io.function.IOFunction
    public Object apply(Object obj) {
        return UncheckedFilterInputStream.f((UncheckedFilterInputStream) this.target, (byte[]) obj);
    }

    @Override
    public void onItemSelected(int i) {
        int i2 = this.kind;
        Object obj = this.target;
        switch (i2) {
            case 1:
                ContentFragment contentFragment = (ContentFragment) obj;
                // The selected option's value string is parsed as an int, so a non-numeric value
                // throws NumberFormatException before anything is saved.
                MyApp.instance.preferences.edit().putInt("diaro.entries_sort", Integer.parseInt(((ColorItem) contentFragment.getSortOptions().get(i)).value)).apply();
                contentFragment.refreshEntries();
                // Entries are refreshed first; the date groups reload only when the fragment has a
                // host activity.
                ActivityHost2 activityHost2 = contentFragment.activityHost;
                if (activityHost2 != null) {
                    AppMainActivity appMainActivity = (AppMainActivity) activityHost2;
                    DateHeaderAdapter dateHeaderAdapter = appMainActivity.mainContent.dateHeaderAdapter;
                    try {
                        LoadDateGroupsTask loadDateGroupsTask = dateHeaderAdapter.loadTask;
                        if (loadDateGroupsTask != null) {
                            // The running task is flagged and cancelled before the adapter's
                            // loadTask is replaced.
                            loadDateGroupsTask.cancelled = true;
                            loadDateGroupsTask.cancel(true);
                        }
                    } catch (Exception unused) {
                        // a failed cancel is ignored; a new task is started anyway
                    }
                    // The new task reuses the adapter's existing params.
                    dateHeaderAdapter.loadTask = new LoadDateGroupsTask(dateHeaderAdapter, dateHeaderAdapter.params);
                    AppUtils3.executeTask(dateHeaderAdapter.loadTask);
                    return;
                }
                return;
            default:
                SettingsPreferencesGroupActivity settingsPreferencesGroupActivity = (SettingsPreferencesGroupActivity) obj;
                ColorItem colorItem = (ColorItem) XmlRowsReader.getLocaleItems().get(i);
                String string = MyApp.instance.preferences.getString("diaro.locale", null);
                // Nothing changes when the chosen locale equals the stored one; an unset
                // preference counts as different.
                if (string == null || !colorItem.value.equals(string)) {
                    MyApp.instance.preferences.edit().putString("diaro.locale", colorItem.value).apply();
                    // After the new locale is saved and applied, reminders are rescheduled only if
                    // the notification setting is on, and then the settings activity restarts.
                    AppUtils3.applyLocale();
                    if (MyApp.instance.preferences.getBoolean("diaro.notification", false)) {
                        MyApp.instance.notifications.notificationScheduler.schedule();
                    }
                    settingsPreferencesGroupActivity.restartActivity();
                    return;
                }
                return;
        }
    }

    @Override // com.valtalio.Diaro.entries.viewedit.GetPhotoGridAsync.OnAsyncFinishListener
    public void onAsyncFinish(ArrayList arrayList) {
        PhotoGridActivity.onPhotosLoaded((PhotoGridActivity) this.target, arrayList);
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public void onComplete(Task task) {
        AppMainActivity appMainActivity = (AppMainActivity) this.target;
        // The flag is written whatever the task's outcome, since the task result is not inspected.
        PreferenceManager.getDefaultSharedPreferences(appMainActivity).edit().putBoolean("isGooglePlayRated", true).apply();
    }
}
