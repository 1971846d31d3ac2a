/*
 * Shows a dialog listing the stored moods in a reorderable list so one can be picked.
 * onCreateDialog builds the AlertDialog through CustomAlertDialogBuilder. It wires the
 * RecyclerView to MoodSelectAdapter with a vertical layout, a divider and an ItemTouchHelper
 * driven by MoodDragCallback, and gives the adapter the current mood uid and a holder pointing
 * back at this fragment. refreshMoods reloads the adapter's list from a database cursor, once
 * during creation and again on every resume, so edits made elsewhere show up. onCreateView relies
 * on the dialog field set in onCreateDialog, which DialogFragment calls before it.
 */
package com.valtalio.Diaro.moods

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valtalio.Diaro.MyApp
import com.valtalio.Diaro.R
import unnamed.ColorUtils
import unnamed.CustomAlertDialogBuilder
import unnamed.MoodDragCallback
import unnamed.MoodInfo
import unnamed.MoodSelectAdapter
import unnamed.MoodSelectListener
import unnamed.ObjectHolder
import unnamed.OnMoodSelectedListener

class MoodSelectDialog(private val moodUid: String) : DialogFragment() {

    override fun onResume() {
        super.onResume()
        refreshMoods()
    }

    private var dialog: AlertDialog? = null

    private var builder: CustomAlertDialogBuilder? = null

    private var moodsList: RecyclerView? = null

    private val moodsAdapter = MoodSelectAdapter()

    var itemTouchHelper: ItemTouchHelper? = null

    var selectionListener: OnMoodSelectedListener? = null

    /**
     * Builds the new list completely from the cursor before touching the adapter, so the adapter's
     * moods are replaced in one step; use closes the cursor even if a MoodInfo constructor throws.
     */
    fun refreshMoods() {
        val list = ArrayList<MoodInfo>()
        MyApp.instance.databaseManager.getDatabase().getMoodsCursor("", null, true).use { cursor ->
            while (cursor.moveToNext()) {
                list.add(MoodInfo(cursor))
            }
        }
        moodsAdapter.moods.clear()
        moodsAdapter.moods.addAll(list)
        moodsAdapter.notifyDataSetChanged()
        moodsAdapter.notifyDataSetChanged()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        this.builder = CustomAlertDialogBuilder(activity)
        val builder = this.builder!!
        builder.setTopPanelColor(ColorUtils.getUiColor())
        builder.setTitleText(resources.getString(R.string.select_mood))
        builder.addCustomView(R.layout.moods_list)
        val container = builder.customViewContainer
        val moodMultiSelect = this
        builder.setNegativeButton(android.R.string.cancel, null)
        moodsList = container.findViewById(R.id.moods_list) as RecyclerView
        // Set before refreshMoods so the first binding of rows already knows which mood is
        // current.
        moodsAdapter.selectedMoodUid = moodUid
        moodMultiSelect.refreshMoods()
        val recyclerView = moodsList
        if (recyclerView != null) {
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
            recyclerView.adapter = moodsAdapter
        }
        val moodDragCallback = MoodDragCallback(moodsAdapter)
        itemTouchHelper = ItemTouchHelper(moodDragCallback)
        val touchHelper = itemTouchHelper
        if (touchHelper != null) {
            touchHelper.attachToRecyclerView(moodsList)
        }
        moodsList?.addItemDecoration(DividerItemDecoration(moodsList?.context, DividerItemDecoration.VERTICAL))
        val targetHolder = ObjectHolder<MoodSelectDialog>()
        targetHolder.target = this
        moodsAdapter.dialogHolder = targetHolder
        val moodSelectListener = MoodSelectListener(this)

        moodsAdapter.moodSelectListener = moodSelectListener

        this.dialog = builder.create()
        return this.dialog!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Runs only after onCreateDialog has set the dialog field. Tapping outside the dialog no
        // longer dismisses it, and the window is kept from resizing when the keyboard opens.
        this.getDialog()!!.setCanceledOnTouchOutside(false)
        val dialog = this.dialog!!
        val window = dialog.window!!
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        return super.onCreateView(inflater, container, savedInstanceState)
    }
}
