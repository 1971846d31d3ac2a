package com.valtalio.Diaro.entries.async;

import android.app.Activity;
import android.os.AsyncTask;

import java.util.ArrayList;

/**
 * The newer generation's tagging of the selected entries is not in the tree. This holds only what
 * CallbackDispatcher names for it (the entry list's choice of a tag); nothing in the tree starts
 * it.
 */
public class UpdateEntriesTagAsync extends AsyncTask<Void, Void, Void> {
    public final Activity activity;
    public final ArrayList<String> entryUids;
    public final String tagUid;

    public UpdateEntriesTagAsync(Activity activity, ArrayList<String> entryUids, String tagUid) {
        this.activity = activity;
        this.entryUids = entryUids;
        this.tagUid = tagUid;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return null;
    }
}
