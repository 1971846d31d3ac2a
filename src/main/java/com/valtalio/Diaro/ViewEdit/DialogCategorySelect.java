/*
 * Activity shown as a dialog that lets the user pick one diary category and returns the choice as
 * an activity result. onCreate reads the current category UID from the "categoryUID" extra and
 * loads every category row from the database into categoriesArrayList, which CategoriesAdapter
 * displays. A separate row stands for "no category" (UID "0") and shows how many entries have no
 * category. A plain tap returns RESULT_OK with "categoryUID". The new button or a long press
 * returns result code 1 with "restoreCategoryUID" and "editCategoryUID", so the caller can open
 * the category editor and later restore the old selection.
 */
package com.valtalio.Diaro.ViewEdit;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valtalio.Diaro.ActivityTypes.Type_SherlockActivity;
import com.valtalio.Diaro.Categories.CategoriesAdapter;
import com.valtalio.Diaro.Categories.CategoryInfo;
import com.valtalio.Diaro.Other.Static;
import com.valtalio.Diaro.Other.Utility;
import com.valtalio.Diaro.R;

import java.util.ArrayList;

public class DialogCategorySelect extends Type_SherlockActivity {
    
    private ListView categoriesListView;
    private CategoriesAdapter categoriesAdapter;
    private String stateCategoryUID;
    public ArrayList<CategoryInfo> categoriesArrayList;
    private TextView noCategoryRowName;
    private TextView noCategoryRowCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the flag is already true while the base class's onCreate
        // runs.
        dialog = true;
        
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_category_select);
        
        diaroState.setUIColorForDialogHeader();
        
        TextView title = (TextView) findViewById(R.id.DIALOG_TITLE);
        title.setText(R.string.select_category);
        findViewById(R.id.NEW).setVisibility(View.VISIBLE);
        title.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_collections_collection), null, null, null);
        
        // get stateCategoryUID
        this.stateCategoryUID = getIntent().getExtras().getString("categoryUID");

        // new category button listener
        View newCategoryButton = findViewById(R.id.NEW);
        newCategoryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                i.putExtra("restoreCategoryUID", stateCategoryUID);
                i.putExtra("editCategoryUID", (String) v.getTag());
                // Result code 1 is distinct from RESULT_OK (-1) and RESULT_CANCELED (0), so the
                // caller can tell an edit request from a selection.
                setResult(1, i);
                finish();
            }
        });

        categoriesListView = (ListView) findViewById(R.id.CATEGORIES_LIST);
        LinearLayout noCategoryRow = (LinearLayout) findViewById(R.id.NO_CATEGORY_ROW);

        // Must run after categoriesListView is found, because it attaches listeners to it, and
        // before the adapter is built, because it creates categoriesArrayList.
        generateCategoriesList();

        categoriesAdapter = new CategoriesAdapter(this, categoriesArrayList, R.layout.category_row, false);
        categoriesListView.setAdapter(categoriesAdapter);
        noCategoryRowName = noCategoryRow.findViewById(R.id.CATEGORY_NAME);
        noCategoryRowName.setText(R.string.unspecified_category_name);
        // set category entry counter
        noCategoryRowCount = noCategoryRow.findViewById(R.id.CATEGORY_COUNT);
        
        noCategoryRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "0" is the UID for no category, the same value the entry count query below
                // matches in the parent column.
                DialogCategorySelect.this.stateCategoryUID = "0";
                closeDialog();
            }
        });
        
        noCategoryRowCount = noCategoryRow.findViewById(R.id.CATEGORY_COUNT);
        // count and set entries in category no parent
        Cursor noCategoryEntriesCursor = Static.getDB(this, diaroState.prefs).getAllEntries("diaro_entries", "WHERE `parent`='0'", "", null);
        int entriesCount = noCategoryEntriesCursor.getCount();
        noCategoryEntriesCursor.close();
        noCategoryRowCount.setText(String.valueOf(entriesCount));
        
        Static.logError("DialogCategorySelect() stateCategoryUID: "+stateCategoryUID);
        
        // mark category checkbox
        if (!stateCategoryUID.equals("0")) {
            categoriesAdapter.markCategory(stateCategoryUID);
        } else {
            noCategoryRowName.setTextColor(getResources().getColor(R.color.white_color));
            noCategoryRowCount.setTextColor(getResources().getColor(R.color.white_color));
        }
    }
    
    @Override
    protected void onStart() {
        super.onStart();
        
        // Runs on every start, after onCreate has attached the adapter, so the list has rows to
        // measure.
        Utility.setListViewHeightBasedOnChildren(categoriesListView);
    }

    /**
     * 
     * Generate categories list.
     * 
     */
    private void generateCategoriesList() {
        categoriesArrayList = new ArrayList<CategoryInfo>();

        Cursor categoriesCursor = Static.getDB(this, diaroState.prefs).getAllCategories("diaro_categories", "", "", null);
        int categoriesCount = categoriesCursor.getCount();

        // Exactly getCount() rows are read. Each CategoryInfo is built from the cursor's current
        // row before moveToNext, so the first item comes from the position the cursor had when it
        // was returned.
        for (int i = 0; i < categoriesCount; i++) {
            CategoryInfo categoryInfo = new CategoryInfo(categoriesCursor);
            categoriesArrayList.add(categoryInfo);
            categoriesCursor.moveToNext();
        }
        categoriesCursor.close();

        // selectedCategory listener
        categoriesListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The position indexes the same list that was given to the adapter, so the tapped
                // row and the list item line up.
                DialogCategorySelect.this.stateCategoryUID = categoriesArrayList.get(position).categoryUID; 
                closeDialog();
            }
        });

        // edit category long click listener
        categoriesListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
                Intent i = new Intent();
                i.putExtra("restoreCategoryUID", stateCategoryUID);
                // The UID to edit comes from the long-pressed row view's tag, while
                // restoreCategoryUID keeps the selection that was active before.
                i.putExtra("editCategoryUID", (String) v.getTag());
                setResult(1, i);
                finish();
                // Returning true consumes the long click, so the item click listener does not also
                // fire and close the dialog with RESULT_OK.
                return true;
            }
        });
    }

    /**
     * Returns whichever UID the last tap stored in stateCategoryUID: a list row's UID or "0".
     */
    private void closeDialog() {
        Intent i = new Intent();
        i.putExtra("categoryUID", stateCategoryUID);
        setResult(RESULT_OK, i);
        finish();
    }
}
