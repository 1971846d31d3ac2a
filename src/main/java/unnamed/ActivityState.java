package unnamed;

import android.support.v7.app.ActionBar;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The action bar of a newer screen: set up with the up button and titled. While isBlocked is set,
 * the screen ignores its menu.
 */
public final class ActivityState {
    public final AppCompatActivity activity;
    public boolean isBlocked;

    public ActivityState(AppCompatActivity activity) {
        this.activity = activity;
    }

    public void setupLayout() {
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public void setActionBarTitle(ActionBar actionBar, int titleRes) {
        actionBar.setTitle(titleRes);
    }
}
