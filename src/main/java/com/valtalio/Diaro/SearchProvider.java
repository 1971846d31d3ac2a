/*
 * Registers recent-search suggestions under AUTHORITY, saving only query text, so Android's search
 * framework can store and offer past searches.
 */
package com.valtalio.Diaro;

import android.content.SearchRecentSuggestionsProvider;

public class SearchProvider extends SearchRecentSuggestionsProvider {
    public final static String AUTHORITY = "com.valtalio.Diaro.SearchProvider";
    public final static int MODE = DATABASE_MODE_QUERIES;
    
    public SearchProvider() {
        setupSuggestions(AUTHORITY, MODE);
    }
}
