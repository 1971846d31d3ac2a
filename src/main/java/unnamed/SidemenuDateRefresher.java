/*
 * One object serves three callback interfaces, each casting the shared untyped target to the type
 * it needs. Refreshing date range views needs a SidemenuFragment, logging an event an
 * AnalyticsDeferredProxy, and testing a value an IOPredicate. Only the interface that matches the
 * target's real type works without a ClassCastException.
 */
package unnamed;

import android.os.Bundle;

import com.google.firebase.crashlytics.AnalyticsDeferredProxy;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;
import com.valtalio.Diaro.R;
import com.valtalio.Diaro.sidemenu.SidemenuFragment;

import java.io.IOException;

import org.apache.commons.io.function.IOPredicate;

public final class SidemenuDateRefresher implements AnalyticsEventLogger, IOPredicate, DateRangeCallback {

    public final Object target;

    public SidemenuDateRefresher(Object target) {
        this.target = target;
    }

    @Override
    public void refreshDateRangeViews() {
        SidemenuFragment fragment = (SidemenuFragment) target;
        // A positive bound on either end counts as a set range, so the button is enabled with the
        // clear icon; otherwise it is disabled with the today icon.
        if (fragment.dateRangeSelector.getSelectedRangeFromMillis() > 0L || fragment.dateRangeSelector.getSelectedRangeToMillis() > 0L) {
            fragment.calendarButton.setEnabled(true);
            fragment.calendarButton.setImageResource(R.drawable.ic_calendar_clear_white_24dp);
        } else {
            fragment.calendarButton.setEnabled(false);
            fragment.calendarButton.setImageResource(R.drawable.ic_today_white_24dp);
        }

        fragment.updateFilters();
        // Bounds are read again after updateFilters. Here any nonzero value counts as set, not
        // only a positive one.
        long fromMillis = fragment.dateRangeSelector.getSelectedRangeFromMillis();
        long toMillis = fragment.dateRangeSelector.getSelectedRangeToMillis();
        // 8 is View.GONE and 0 is View.VISIBLE; the layout is hidden first and shown only if a
        // bound is nonzero.
        fragment.dateRangeLayout.setVisibility(8);
        if (fromMillis != 0L || toMillis != 0L) {
            fragment.dateRangeLayout.setVisibility(0);
            // Each side's text is set even when its bound is 0, but its container then stays
            // hidden; for example from=0 and to=5000 shows only the to container.
            fragment.dateFromText.setText(IdGenerator.formatDate(fromMillis));
            fragment.dateFromContainer.setVisibility(8);
            if (fromMillis != 0L) {
                fragment.dateFromContainer.setVisibility(0);
            }

            fragment.dateToText.setText(IdGenerator.formatDate(toMillis));
            fragment.dateToContainer.setVisibility(8);
            if (toMillis != 0L) {
                fragment.dateToContainer.setVisibility(0);
            }
        }

    }

    @Override
    public void logEvent(String name, Bundle params) {
        AnalyticsDeferredProxy.b((AnalyticsDeferredProxy) this.target, name, params);
    }

    @Override
    public boolean test(Object value) throws IOException {
        return IOPredicate.e((IOPredicate) this.target, value);
    }
}
