/*
 * Lets the user create a new mood or edit an existing one, with a title field, a horizontal row of
 * colours and a six-column grid of icons. onCreate reads the optional moodUid extra. Without it
 * the first colour and icon are preselected; with it the mood row is loaded and its colour and
 * icon are marked selected. The selection indices are public fields next to the lists, and the
 * colour and icon click listeners are given this activity. The save menu item checks the title,
 * then inserts or updates the diaro_moods row and finishes with RESULT_OK.
 */
package com.valtalio.Diaro.moods

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.valtalio.Diaro.MyApp
import com.valtalio.Diaro.R
import com.sandstorm.moods.DefaultMoodAssets
import unnamed.ActivityState
import unnamed.AppUtils3
import unnamed.ColorUtils
import unnamed.CallbackDispatcher
import unnamed.FragmentHost
import unnamed.MoodColor
import unnamed.MoodColorClickListener
import unnamed.MoodColorsAdapter
import unnamed.MoodIcon
import unnamed.MoodIconsAdapter
import java.util.Locale

internal class MoodsAddEditActivity : FragmentHost() {

    private var moodUid: String? = null
    private var titleEditText: TextInputEditText? = null
    private var titleLayout: TextInputLayout? = null

    private var colorsList: RecyclerView? = null
    lateinit var colorsAdapter: MoodColorsAdapter
    @JvmField val colors = ArrayList<MoodColor>()
    @JvmField var selectedColorIndex: Int = 0

    private var iconsList: RecyclerView? = null
    lateinit var iconsAdapter: MoodIconsAdapter
    @JvmField val icons = ArrayList<MoodIcon>()
    @JvmField var selectedIconIndex: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val contentContainer = addViewToContentContainer(R.layout.moods_add_edit)
        setContentView(contentContainer)
        activityState.setupLayout()

        // extras!! means the activity must be started with an extras bundle even when adding; a
        // missing moodUid key selects add mode.
        moodUid = intent.extras!!.getString("moodUid")

        val actionBarTitleId = if (moodUid != null) R.string.mood_edit else R.string.mood_add
        activityState.setActionBarTitle(supportActionBar, actionBarTitleId)
        titleEditText = findViewById(R.id.mood_title) as TextInputEditText
        titleLayout = findViewById(R.id.mood_title_parent) as TextInputLayout

        colorsList = findViewById(R.id.rv_colors) as androidx.recyclerview.widget.RecyclerView
        // Colours come from the folder colour integer array resource, in resource order, all
        // unselected at first.
        val predefinedColors = resources.getIntArray(R.array.folder_colors)
        for (color in predefinedColors) {
            colors.add(MoodColor(color, false))
        }
        colorsAdapter = MoodColorsAdapter(R.layout.item_mood_colors, colors)
        colorsAdapter.clickListener = MoodColorClickListener(this)
        if (colorsList != null) {
            colorsList?.layoutManager = LinearLayoutManager(colorsList?.context, LinearLayoutManager.HORIZONTAL, false)
            colorsList?.adapter = colorsAdapter

        }

        iconsList = findViewById(R.id.rv_icons) as RecyclerView
        for (defaultMoodAsset in DefaultMoodAssets.values()) {
            icons.add(MoodIcon(defaultMoodAsset.iconName, defaultMoodAsset.iconRes))
        }
        iconsAdapter = MoodIconsAdapter(R.layout.item_mood_icons, icons)
        iconsAdapter.clickListener = CallbackDispatcher(this)
        if (iconsList != null) {
            iconsList?.layoutManager = GridLayoutManager(iconsList?.context, 6)
            iconsList?.adapter = iconsAdapter
        }

        // Add mode: the selection indices stay at their default 0, matching the first colour and
        // icon marked here, and the first icon is tinted with that colour.
        if (moodUid == null) {
            colorsAdapter.items[0].selected = true
            iconsAdapter.items[0].selected = true
            iconsAdapter.items[0].color = colorsAdapter.items[0].color
            AppUtils3.showKeyboard(titleEditText)
            return
        }
        val cursor = MyApp.instance.databaseManager.getDatabase()
            .getMoodsCursor(" AND f.uid=?", arrayOf(moodUid), false)

        // An unknown uid yields an empty cursor, and the activity closes instead of opening an
        // empty editor.
        cursor.moveToFirst()
        if (cursor.count == 0) {
            cursor.close()
            finish()
            return
        }

        val moodUid = cursor.getString(cursor.getColumnIndex("uid"))
        val title = cursor.getString(cursor.getColumnIndex("title")) ?: ""
        val colorStr = cursor.getString(cursor.getColumnIndex("color")) ?: ""
        val icon = cursor.getString(cursor.getColumnIndex("icon")) ?: ""
        val weight = cursor.getInt(cursor.getColumnIndex("weight"))
        val entriesCount = cursor.getInt(cursor.getColumnIndex("entries_count"))

        cursor.close()

        titleEditText?.setText(title)

        var predefinedColorFound = false
        // Compares parsed colour integers, so a stored hex string matches a predefined colour
        // regardless of letter case; every matching entry is flagged.
        colors.forEach {
            if (it.color == Color.parseColor(colorStr)) {
                it.selected = true
                predefinedColorFound = true
            }
        }

        // A stored colour that is not in the palette is inserted at the front and selected,
        // shifting the predefined colours right by one, so selectedColorIndex becomes 0.
        if (predefinedColorFound == false) {
            colors.add(0, MoodColor(Color.parseColor(colorStr), true))
        }

        // Only an icon whose name equals the stored one is selected and tinted with the mood
        // colour.
        icons.forEach {
            if (it.iconName == icon) {
                it.selected = true
                it.color = Color.parseColor(colorStr)
            }
        }

        // The stored colour and icon are what a save keeps unless another one is tapped.
        selectedColorIndex = colors.indexOfFirst { it.selected }
        // If no icon name matches, indexOfFirst gives -1, and the save falls back to the first
        // icon.
        selectedIconIndex = icons.indexOfFirst { it.selected }.coerceAtLeast(0)
        iconsAdapter.notifyDataSetChanged()
        AppUtils3.showKeyboard(titleEditText)

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar, if it is present.
        menuInflater.inflate(R.menu.menu_mood_addedit, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // While the activity state is blocked, menu taps are consumed without doing anything.
        if (activityState.isBlocked) {
            return true
        }

        // Up navigation leaves without saving.
        if (item.itemId == android.R.id.home) {
            AppUtils3.hideKeyboard(titleEditText)
            titleEditText?.clearFocus()
            finish()
            return true
        }

        if (item.itemId == R.id.item_save) {
            AppUtils3.hideKeyboard(titleEditText)
            titleEditText?.clearFocus()
            // Trims spaces and every control character at or below a space from both ends.
            val title = titleEditText?.text.toString().trim { it <= ' ' }

            // Case-insensitive title lookup: both sides are uppercased, and the uid != ? condition
            // excludes the mood being edited.
            val cursor = MyApp.instance.databaseManager.getDatabase().query(
                "diaro_moods",
                "WHERE UPPER(title)=?" + " AND uid!=?",
                arrayOf(title.uppercase(Locale.getDefault()), moodUid ?: "")
            )
            // A clash is reported when any other row matches.
            val titleExistingUid = if (cursor.moveToFirst()) {
                cursor.getString(cursor.getColumnIndex("uid"))
            } else {
                null
            }
            cursor.close()

            // The empty-title check runs after the lookup, so an empty title still costs one query
            // before it is rejected.
            if (title == "") {
                titleLayout!!.error = this.getString(R.string.error_title_empty)
                return true
            }

            if (titleExistingUid != null) {
                titleLayout!!.error = this.getString(R.string.error_title_exists)
                return true
            }

            // The row count becomes the weight of a new mood; if the query fails, itemsCount stays
            // 0.
            var itemsCount = 0
            var c: Cursor? = null
            try {
                val readableDatabase = MyApp.instance.databaseManager.getDatabase().db.database
                c = readableDatabase.rawQuery("SELECT COUNT(*) from diaro_moods", null)
                c.moveToFirst()
                itemsCount = c.getInt(0)
            } catch (e: Exception) {
                e.message
            } finally {
                c?.close()
            }

            // Reads the entries at the current selection indices, so these must lie inside colors
            // and icons.
            val color = colors[selectedColorIndex]
            val icon = icons[selectedIconIndex]

            val content = ContentValues()

            content.put("color", ColorUtils.toHex(color.color))
            content.put("icon", icon.iconName)
            content.put("title", title)

            // New moods go last: with 5 stored rows the weight is 6. A fresh uid is generated and,
            // once the insert returns one, moodUid holds it.
            if (moodUid == null) {
                content.put("weight", itemsCount + 1)
                content.put("uid", AppUtils3.generateUid())

                val insertMoodUid = MyApp.instance.databaseManager.insertRow("diaro_moods", content)
                if (insertMoodUid != null) {
                    moodUid = insertMoodUid
                }
            } else if (content.size() > 0) {
                MyApp.instance.databaseManager.updateRow("diaro_moods", moodUid, content)
            }

            // Other screens are told the mood table changed before this one closes with RESULT_OK
            // and an empty intent.
            MyApp.instance.databaseManager.notifyDataChanged()

            val data = Intent()
            setResult(Activity.RESULT_OK, data)
            finish()

            return true
        }

        return super.onOptionsItemSelected(item)
    }

    companion object {
        const val defaultIndex = 0
    }
}
