/*
 * Loads diary entries off the UI thread and puts them into the Diaro activity's lists.
 * onPreExecute can empty the lists and start a spinning loader. doInBackground calls the
 * activity's getEntriesList on a worker thread. onPostExecute, back on the UI thread, refills
 * through addEntryToArrayList and sorts and redraws.
 */
package com.valtalio.Diaro;

import android.os.AsyncTask;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class GetEntriesAsync extends AsyncTask<Object, String, Boolean> {

    private Diaro mActivity;

    private TextView _textNoEntries;
    private LinearLayout _loader;
    private ImageView _loaderImg;

    private ArrayList<EntryInfo> _arrayList;
    private ArrayList<String> _monthYearArrayList;
    private boolean _showPreloader;

    ArrayList<EntryInfo> entriesFromBackgroundArrayList = new ArrayList<EntryInfo>();

    private Animation rotation;

    public GetEntriesAsync(Diaro activity, boolean showPreloader) {
        mActivity = activity;

        // Views and lists are captured once from the activity, so the task works on the objects
        // that exist when it is created.
        _textNoEntries = mActivity.textNoEntries;
        _loader = mActivity.entriesLoader;
        _loaderImg = mActivity.entriesLoaderImg;
        _arrayList = mActivity.entriesArrayList;
        _monthYearArrayList = mActivity.entriesMonthYearArrayList;
        _showPreloader = showPreloader;

        rotation = AnimationUtils.loadAnimation(mActivity, R.anim.rotate360_anim);
    }

    @Override
    protected void onPreExecute() {

        // Without the preloader the old entries stay visible until onPostExecute replaces them.
        if (_showPreloader) {
            _arrayList.clear();
            _monthYearArrayList.clear();
            mActivity.sortAndNotifyEntriesList();

            _textNoEntries.setVisibility(View.GONE);
            _loader.setVisibility(View.VISIBLE);
            _loaderImg.startAnimation(rotation);

        }

    }

    @Override
    protected Boolean doInBackground(Object... params) {
        // The list goes through a field rather than the result, which is always true.
        entriesFromBackgroundArrayList = mActivity.getEntriesList(_showPreloader);
        return true;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        // The lists are cleared on the UI thread just before the refill, so the shown list is
        // never half-filled during the background load.
        _arrayList.clear();
        _monthYearArrayList.clear();

        mActivity.currentEntriesArrayList.clear();

        int numRows = entriesFromBackgroundArrayList.size();
        for (int i = 0; i < numRows; i++) {

            EntryInfo eInfo = entriesFromBackgroundArrayList.get(i);
            mActivity.addEntryToArrayList(eInfo);

        }

        if (_showPreloader) {
            _loader.setVisibility(View.GONE);
            _loaderImg.clearAnimation();
        }

        // Runs whether or not the preloader was shown, so the view always reflects the new
        // contents.
        mActivity.sortAndNotifyEntriesList();

    }

}
