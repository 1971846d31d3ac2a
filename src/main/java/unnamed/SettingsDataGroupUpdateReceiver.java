/*
 * Broadcast receiver tied to the data settings screen. On the DO_UPDATE_UI command it sets the
 * summaries of the backup and attachments directory preferences to the current storage paths. Any
 * other command is ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.preference.Preference;

import com.valtalio.Diaro.settings.SettingsDataGroupActivity;
import com.valtalio.Diaro.utils.storage.AppLifetimeStorageUtils;
import com.valtalio.Diaro.utils.storage.PermanentStorageUtils;

import java.util.ArrayList;
import java.util.Objects;

public final class SettingsDataGroupUpdateReceiver extends BroadcastReceiver {
   public final SettingsDataGroupActivity activity;

   public SettingsDataGroupUpdateReceiver(SettingsDataGroupActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public final void onReceive(Context context, Intent intent) {
      String action = intent.getStringExtra("BROADCAST_DO");
      ArrayList<String> params = intent.getStringArrayListExtra("BROADCAST_PARAMS");
      Objects.toString(params);
      // A broadcast without the BROADCAST_DO extra throws NullPointerException here before
      // anything is updated.
      Objects.requireNonNull(action);
      if ("DO_UPDATE_UI".equals(action)) {
         int ignored = SettingsDataGroupActivity.requestCode;
         SettingsFragment settings = this.activity;
         // Both preferences must exist in the fragment: if the backup one is missing, nothing
         // changes, but if only the attachments one is missing, the backup summary has already
         // been updated when the exception is thrown.
         Preference backupDirectory = settings.preferenceFragment.findPreference("BACKUP_STORAGE_DIRECTORY");
         Objects.requireNonNull(backupDirectory);
         backupDirectory.setSummary(PermanentStorageUtils.getDiaroBackupDirPath());
         Preference attachmentsDirectory = settings.preferenceFragment.findPreference("ATTACHMENTS_STORAGE_DIRECTORY");
         Objects.requireNonNull(attachmentsDirectory);
         attachmentsDirectory.setSummary(AppLifetimeStorageUtils.getAppFilesDirPath());
      }

   }
}
