/*
 * Handles broadcasts for two activities, with the branch chosen by the kind given at construction.
 * Kind 0 treats the activity as AppMainActivity and, on a clock, time-zone or minute-tick
 * broadcast, refreshes its content fragment's result map when the local day has changed. Any other
 * kind treats the activity as PremiumActivity and, on a "DO_UPDATE_UI" request, sets the action
 * bar title to match the user's Pro status. The cast happens inside onReceive, so a kind paired
 * with the wrong activity type fails only when a broadcast arrives.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.valtalio.Diaro.R;
import com.valtalio.Diaro.main.AppMainActivity;
import com.valtalio.Diaro.premium.PremiumActivity;

import java.util.Objects;

import org.joda.time.DateTime;
import org.joda.time.base.BaseDateTime;

public final class ActivityBroadcastReceiver extends BroadcastReceiver {
    public final int kind;
    public final AppCompatActivity activity;

    public ActivityBroadcastReceiver(AppCompatActivity appCompatActivity, int i) {
        super();
        this.kind = i;
        this.activity = appCompatActivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        int i = this.kind;
        AppCompatActivity appCompatActivity = this.activity;
        switch (i) {
            case 0:
                MainActivityBase mainActivity = (AppMainActivity) appCompatActivity;
                String action = intent.getAction();
                // Other actions are ignored. TIME_TICK arrives every minute, but work is done only
                // when the date differs.
                if (action.equals("android.intent.action.TIME_SET") || action.equals("android.intent.action.TIMEZONE_CHANGED") || action.equals("android.intent.action.TIME_TICK")) {
                    BaseDateTime withTimeAtStartOfDay = new DateTime().withTimeAtStartOfDay();
                    // Refreshes only when a content fragment exists and its stored day start
                    // differs from today's local midnight. A tick at 00:00 on a new day gives a
                    // new start value and triggers a refresh, while later ticks that day match and
                    // do nothing.
                    if (!(mainActivity.contentFragment == null || withTimeAtStartOfDay.getMillis() == mainActivity.contentFragment.resultMap.getTodayDt().getMillis())) {
                        mainActivity.contentFragment.resultMap.refresh();
                        return;
                    }
                    return;
                }
                return;
            default:
                String stringExtra = intent.getStringExtra("BROADCAST_DO");
                // A broadcast without the BROADCAST_DO extra throws NullPointerException here
                // instead of being ignored.
                Objects.requireNonNull(stringExtra);
                if (stringExtra.equals("DO_UPDATE_UI")) {
                    PremiumActivity premiumActivity = (PremiumActivity) appCompatActivity;
                    // Either a Pro license or a Pro subscription counts as Pro. Only this branch
                    // also posts a DelegatingRunnable of kind 0 to the UI thread.
                    if (AppUtils3.hasProLicense() || AppUtils3.hasProSubscription()) {
                        ActionBar supportActionBar = premiumActivity.getSupportActionBar();
                        Objects.requireNonNull(supportActionBar);
                        String string = premiumActivity.getString(R.string.diaro_pro_version);
                        premiumActivity.activityState.getClass();
                        supportActionBar.setDisplayShowTitleEnabled(true);
                        supportActionBar.setTitle(string);
                        premiumActivity.runOnUiThread(new DelegatingRunnable(premiumActivity, 0));
                    } else {
                        ActionBar supportActionBar2 = premiumActivity.getSupportActionBar();
                        Objects.requireNonNull(supportActionBar2);
                        String string2 = premiumActivity.getString(R.string.get_diaro_pro);
                        premiumActivity.activityState.getClass();
                        supportActionBar2.setDisplayShowTitleEnabled(true);
                        supportActionBar2.setTitle(string2);
                    }
                }
                return;
        }
    }
}
