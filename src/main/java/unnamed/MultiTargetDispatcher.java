/*
 * One class implements several callback interfaces, and kind together with the untyped target
 * decides what each call does. get passes a file to a Commons IO FileUtils helper for kind 2 and
 * builds an unchecked buffered reader otherwise. runAction either archives a content fragment's
 * selected entries (kind 0) or deletes a photo from a details dialog. The other callbacks ignore
 * kind and cast target to the type they expect, so each dispatcher needs a target that matches the
 * callback it serves.
 */
package unnamed;

import android.os.AsyncTask;

import androidx.credentials.playservices.controllers.identitycredentials.getcredential.GetCredentialController;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker;
import com.valtalio.Diaro.MyApp;
import com.valtalio.Diaro.entries.async.ArchiveEntriesAsync;
import com.valtalio.Diaro.entries.viewedit.PhotoDetailsDialog;
import com.valtalio.Diaro.main.AppMainActivity;
import com.valtalio.Diaro.main.ContentFragment;
import com.valtalio.Diaro.settings.SettingsPreferencesGroupActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.function.IOSupplier;
import org.apache.commons.io.input.UncheckedBufferedReader;

public final class MultiTargetDispatcher implements ShowDialogAction, Continuation, IOSupplier, OnSuccessListener, ValueListener {
    public final int kind;
    public final Object target;

    public MultiTargetDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public Object get() {
        switch (this.kind) {
            case 2:
                return FileUtils.h((File) this.target);
            default:
                return UncheckedBufferedReader.Builder.b((UncheckedBufferedReader.Builder) this.target);
        }
    }

    @Override
    public void onFirstDayOfWeekSelected(int i) {
        SettingsPreferencesGroupActivity settingsPreferencesGroupActivity = (SettingsPreferencesGroupActivity) this.target;
        int i2 = SettingsPreferencesGroupActivity.REQUEST_CODE;
        // The chosen list position is mapped to its week-day option, whose string value is parsed
        // and stored as an int. A non-numeric value throws NumberFormatException, and then nothing
        // is saved.
        MyApp.instance.prefs.edit().putInt("diaro.first_day_of_week", Integer.parseInt(((WeekDayOption) CalendarUtils.getWeekDayOptions().get(i)).value)).apply();
        // A broadcast tells the main screen to recreate its calendar for the new first day, and
        // then this settings screen is refreshed.
        AppUtils3.sendBroadcast("BR_IN_MAIN", "DO_RECREATE_CALENDAR", null);
        settingsPreferencesGroupActivity.refreshScreen();
    }

    @Override
    public void onSuccess(Object obj) {
        GetCredentialController.e((PendingCredentialFunction) this.target, obj);
    }

    @Override
    public Object then(Task task) {
        return CrashlyticsWorker.f((Callable) this.target, task);
    }

    @Override
    public void runAction() {
        switch (this.kind) {
            case 0:
                ContentFragment contentFragment = (ContentFragment) this.target;
                // Called before the selection list is read and handed to the new task.
                contentFragment.prepareForArchive();
                MyApp myApp = MyApp.instance;
                ArrayList arrayList = contentFragment.selectedEntries;
                AsyncTaskManager asyncTaskManager = myApp.sessionManager;
                // Any running archive task is cancelled first. A failure while cancelling is
                // ignored so archiving still starts.
                try {
                    AsyncTask asyncTask = asyncTaskManager.archiveTask;
                    if (asyncTask != null) {
                        asyncTask.cancel(true);
                    }
                } catch (Exception e) {
                }
                ArchiveEntriesAsync task = new ArchiveEntriesAsync(arrayList);
                // The new task is stored before it starts, so a later archive request can cancel
                // it.
                asyncTaskManager.archiveTask = task;
                AppUtils3.executeAsyncTask(task);
                // Without a host the action mode is left as it is. With a host, the cast requires
                // it to be an AppMainActivity.
                ActivityHost2 activityHost2 = contentFragment.activityHost;
                if (activityHost2 != null) {
                    ((AppMainActivity) activityHost2).finishActionMode();
                    return;
                }
                return;
            default:
                PhotoDetailsDialog.deletePhoto((PhotoDetailsDialog) this.target);
                return;
        }
    }
}
