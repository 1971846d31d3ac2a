package com.valtalio.Diaro.sidemenu;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.valtalio.Diaro.MyApp;

import unnamed.ActivityHost;

/**
 * The newer generation's side menu is not in the tree. This holds only the members that the
 * joined listeners (ImagePickerHandler, ViewClickListener) name for it; nothing in the tree
 * starts it.
 */
public class SidemenuFragment extends Fragment {
    public ActivityHost host;
    public Object activityCallbacks;
    public View rootView;

    /** Stores a side menu setting (a sort or filter choice) in the preferences. */
    public static void savePreference(int value, String key) {
        MyApp.instance.preferences.edit().putInt(key, value).apply();
    }

    public void updateMenu() {
    }
}
