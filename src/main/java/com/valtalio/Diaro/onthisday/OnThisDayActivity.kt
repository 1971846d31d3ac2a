/*
 * Lists diary entries whose local day and month match today's, from every year or from every year
 * except the current one. onCreate wires a RecyclerView to an OnThisDayAdapter that holds the
 * entries list, then calls loadEntries, which runs again from onResume and after the current-year
 * menu toggle. loadEntries reads the "diaro.on_this_day_include_current_year" preference, queries
 * diaro_entries for matching uids, loads the full entries through AppUtils2.queryEntries and
 * switches between the empty view and the list with its count. The same preference key is written
 * by onOptionsItemSelected and read by onPrepareOptionsMenu and loadEntries.
 */
package com.valtalio.Diaro.onthisday

import android.database.Cursor
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.valtalio.Diaro.MyApp
import com.valtalio.Diaro.R

import unnamed.AppUtils2
import unnamed.FragmentHost
import unnamed.OnThisDayAdapter
import unnamed.OnThisDayItemListener

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class OnThisDayActivity : FragmentHost() {

    /**
     * Set only by the menu toggle and used just to pick the preference value to write; loadEntries
     * reads the preference, not this field.
     */
    var includeCurrentYear = false
    /**
     * The initial true never reaches the query, because loadEntries overwrites it from preferences
     * before using it.
     */
    var includeCurrentYearPref = true
    /**
     * This same list is handed to the adapter, and loadEntries clears and refills it in place
     * instead of replacing it.
     */
    val entries = ArrayList<String>()

    lateinit var recyclerView: RecyclerView
    var adapter: OnThisDayAdapter? = null
    lateinit var noEntriesView: RelativeLayout
    lateinit var entryCountView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(addViewToContentContainer(R.layout.on_this_day));

        activityState.setupLayout();

        val actionBar = supportActionBar!!
        actionBar.setDisplayShowTitleEnabled(true)
        actionBar.title = getString(R.string.on_this_day)

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.setHasFixedSize(false);
        noEntriesView = findViewById(R.id.no_entries_found)
        entryCountView = findViewById(R.id.entryCountView)

        val glideRequests = Glide.with(this)
        adapter = OnThisDayAdapter(glideRequests, this, entries)
        adapter!!.itemListener = OnThisDayItemListener(this)
        recyclerView.adapter = adapter
        loadEntries()
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_onthisday, menu)

        return super.onCreateOptionsMenu(menu)
    }


    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        // While the activity state is blocked, menu clicks are consumed by returning true without
        // any action.
        if (activityState.isBlocked) {
            // Block menu clicks.
            return true
        }
        when (menuItem.itemId) {
            R.id.item_currentYear -> {
                // The new state is the inverse of the current check mark: a checked item becomes
                // false, stores false and reloads without current-year entries.
                includeCurrentYear = !menuItem.isChecked
                menuItem.isChecked = includeCurrentYear
                if (includeCurrentYear) {
                    MyApp.instance.preferences.edit()
                        .putBoolean("diaro.on_this_day_include_current_year", true).apply()
                } else {
                    MyApp.instance.preferences.edit()
                        .putBoolean("diaro.on_this_day_include_current_year", false).apply()
                }
                loadEntries()
                return true
            }
        }
        return super.onOptionsItemSelected(menuItem)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val currentYearItem = menu.findItem(R.id.item_currentYear)
        // Checkable and the check mark are reset each time the menu is prepared, so the mark
        // always mirrors the stored preference (default false).
        currentYearItem.isCheckable = true
        currentYearItem.isChecked = MyApp.instance.preferences
            .getBoolean("diaro.on_this_day_include_current_year", false)

        return super.onPrepareOptionsMenu(menu)
    }

    public override fun onResume() {
        super.onResume()
        // Reloading on resume keeps the list in step with entries changed while the screen was
        // away.
        loadEntries()
    }

    fun loadEntries() {
        // Defaults to false, so entries from the current year are left out until the user turns
        // them on.
        includeCurrentYearPref =
            MyApp.instance.preferences.getBoolean("diaro.on_this_day_include_current_year", false)

        // Cleared first so a reload never keeps entries from the previous query.
        entries.clear()

        val entryUids = ArrayList<String>()

        var cursor: Cursor? = null
        try {

            val dbHolder = MyApp.instance.databaseManager.getDatabase()
            var sql_includeCurrentYear = ""
            // The device's own date, as each entry's day is its own local one.
            val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
            if (!includeCurrentYearPref) {
                // Adds a second placeholder comparing each entry's local year string with today's
                // year.
                sql_includeCurrentYear = " AND year != strftime('%Y', ?)"
            }

            val db = dbHolder.db.database
            // e.date is in milliseconds, so it is divided by 1000 for unixepoch, and tz_offset
            // shifts it to the entry's local time before the "dd-mm" day-month and year are taken;
            // the argument array carries one today value when current-year entries are included
            // and two otherwise, one per placeholder.
            cursor = db.rawQuery(
                "SELECT uid, " +
                        "strftime('%d-%m', datetime(e.date/1000, 'unixepoch', e.tz_offset)) as daymonth, " +
                        "strftime('%Y', datetime(e.date/1000, 'unixepoch', e.tz_offset)) as year " +
                        "FROM diaro_entries e " +
                        " WHERE daymonth = strftime('%d-%m', ?) " +
                        sql_includeCurrentYear,
                if (includeCurrentYearPref) arrayOf(today) else arrayOf(today, today)
            )

            while (cursor.moveToNext()) {
                entryUids.add(cursor.getString(0))
            }
        } finally {
            // cursor stays null if rawQuery throws, hence the safe call; otherwise it is closed
            // whether or not reading succeeds.
            cursor?.close()
        }

        // Query entries by uid.
        entries.addAll(AppUtils2.queryEntries(entryUids, true))

        // Show if some entries left.
        if (entries.size == 0) {
            // When nothing matches, the adapter is not notified and no count is shown.
            entryCountView.text = ""
            noEntriesView.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
        } else {
            noEntriesView.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE

            // The count picks the plural form and is also formatted into the text, so three
            // entries select the form for 3 and show 3.
            entryCountView.text = resources.getQuantityString(
                R.plurals.entry_on_this_day,
                entries.size,
                entries.size
            )

            // The adapter is told to redraw only after the shared list has been refilled.
            adapter?.notifyDataSetChanged()
            recyclerView.invalidate()
        }
    }
}
