/*
 * Wraps a single target object and implements several callback interfaces at once. Each callback
 * method casts the target to the type it needs, so only the methods that match the target's actual
 * type can run without a ClassCastException. Most methods simply hand the target and their
 * arguments to a static helper. Two methods hold real logic: one switches the app's storage
 * location from the settings screen, and one clears the saved locations on logout from the side
 * menu.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.credentials.playservices.controllers.blockstore.createrestorecredential.CredentialProviderCreateRestoreCredentialController;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.search.SearchView;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker;
import com.valtalio.Diaro.MyApp;
import com.valtalio.Diaro.main.AppMainActivity;
import com.valtalio.Diaro.settings.SettingsDataGroupActivity;
import com.valtalio.Diaro.sidemenu.SidemenuFragment;
import com.valtalio.Diaro.utils.storage.AppLifetimeStorageUtils;

import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.input.UncheckedBufferedReader;
import org.apache.commons.lang3.StringUtils;

public final class ForwardingCallback2 implements Continuation, OnSuccessListener, OnApplyWindowInsetsListener, ValueListener, ShowDialogAction, IOFunction {
    public final Object target;

    public ForwardingCallback2(Object obj) {
        this.target = obj;
    }

    @Override
    public final Object apply(Object obj) {
        return UncheckedBufferedReader.a((UncheckedBufferedReader) this.target, (Long) obj);
    }

    @Override
    public final void onStorageSelected(int i) {
        SettingsDataGroupActivity settingsDataGroupActivity = (SettingsDataGroupActivity) this.target;
        int state = SettingsDataGroupActivity.state;
        String currentStorage = AppLifetimeStorageUtils.getAppLifetimeStoragePref();
        String newStorage = ((ColorItem) SettingsDataGroupActivity.getStorageOptions().get(i)).value;
        if (StringUtils.equals(currentStorage, newStorage)) {
            return;
        }
        AsyncTaskManager asyncTaskManager = MyApp.instance.sessionManager;
        // This throws a NullPointerException here if the app has no session manager.
        asyncTaskManager.getClass();
        try {
            AsyncTask asyncTask = asyncTaskManager.storageChangeTask;
            if (asyncTask != null) {
                asyncTask.cancel(true);
                StorageChangeTask storageChangeTask = asyncTaskManager.storageChangeTask;
                // The task's own cancelled flag is set as well as AsyncTask.cancel, and the
                // broadcast then tells the settings screen to refresh.
                storageChangeTask.cancelled = true;
                try {
                    // Errors from dismissing the dialog are ignored, so the cancellation still
                    // goes on.
                    storageChangeTask.progressDialog.dismiss();
                } catch (Exception ignored) {
                }
                IdGenerator.sendBroadcast("BR_IN_SETTINGS_DATA", "DO_UPDATE_UI", null);
            }
        } catch (Exception ignored) {
        }
        asyncTaskManager.cancelDropboxSync();
        // The new task is stored on the manager before it is started, so a later selection can
        // find it and cancel it.
        asyncTaskManager.storageChangeTask = new StorageChangeTask(settingsDataGroupActivity, currentStorage, newStorage);
        IdGenerator.executeAsyncTask(asyncTaskManager.storageChangeTask);
    }

    @Override
    public final void onLogout() {
        SidemenuFragment sidemenuFragment = (SidemenuFragment) this.target;
        // The method does nothing if the fragment is no longer attached to its activity.
        if (!sidemenuFragment.isAdded()) {
            return;
        }
        // The location list is serialized before it is cleared, so DispatchRunnable3 (kind 2)
        // receives the data as it was before logout. That runnable runs through MyApp.execute.
        String serialized = sidemenuFragment.sidemenuAdapter.locationList.serialize();
        MyApp.execute(new DispatchRunnable3(serialized, 2));
        LocationList locationList = sidemenuFragment.sidemenuAdapter.locationList;
        // The in-memory list is emptied and then saved, so the stored locations are emptied too.
        // The main activity then redraws its UI.
        locationList.items.clear();
        locationList.saveLocations();
        locationList.saveLocations();
        ((AppMainActivity) sidemenuFragment.activityCallbacks).updateUi();
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        return SearchView.h((SearchView) this.target, view, windowInsetsCompat);
    }

    @Override
    public final void onSuccess(Object obj) {
        CredentialProviderCreateRestoreCredentialController.d((CreateRestoreCredentialCallback) this.target, obj);
    }

    @Override
    public final Object then(Task task) {
        return CrashlyticsWorker.d((Runnable) this.target, task);
    }
}
