/*
 * Checks that queries saved through SearchRecentSuggestions come back from the program's search
 * provider as suggestions, filtered by the typed text and ordered newest first. One helper queries
 * the provider's suggestion URI through the application's content resolver. Another helper polls
 * that query, because saving happens off the test thread. The test moves the Robolectric clock on
 * between the two saves so that they get different times.
 */
package com.valtalio.Diaro;

import static org.junit.Assert.assertEquals;

import android.app.SearchManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.SearchRecentSuggestions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchProviderTest {

    private List<String> suggestions(String query) {
        Uri uri = Uri.parse("content://" + SearchProvider.AUTHORITY + "/" + SearchManager.SUGGEST_URI_PATH_QUERY);
        List<String> found = new ArrayList<>();
        // try-with-resources closes the cursor after reading, or when a lookup throws.
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver()
                .query(uri, null, null, new String[] {query}, null)) {
            // getColumnIndexOrThrow fails the test with IllegalArgumentException if the provider
            // returns no query column.
            int col = c.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_QUERY);
            while (c.moveToNext()) {
                found.add(c.getString(col));
            }
        }
        return found;
    }

    /** saveRecentQuery writes on a background thread. */
    private void awaitSuggestions(int count) throws InterruptedException {
        // Polls every 10 ms, at most 200 times (about 2 s), until "h", which matches both saved
        // words, gives count rows. If time runs out it returns quietly, and the assertion that
        // follows reports the shortfall.
        for (int i = 0; i < 200 && suggestions("h").size() < count; i++) {
            Thread.sleep(10);
        }
    }

    @Test
    public void savedQueriesComeBackNewestFirst() throws Exception {
        SearchRecentSuggestions recent = new SearchRecentSuggestions(
                RuntimeEnvironment.getApplication(), SearchProvider.AUTHORITY, SearchProvider.MODE);
        recent.saveRecentQuery("holiday", null);
        awaitSuggestions(1);
        // A minute later on the clock gives hiking a later date than holiday, which sets the
        // newest-first order.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
        recent.saveRecentQuery("hiking", null);
        awaitSuggestions(2);
        assertEquals(List.of("hiking", "holiday"), suggestions("h"));
        // Only holiday contains "hol", so the text filters the rows.
        assertEquals(List.of("holiday"), suggestions("hol"));
    }
}
