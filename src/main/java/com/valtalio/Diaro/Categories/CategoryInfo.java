/*
 * Holds one category's values, copied from the current row of a categories cursor, in public
 * fields that the adapter reads directly.
 */
package com.valtalio.Diaro.Categories;

import android.database.Cursor;

// Category object class for storing category information.
public class CategoryInfo {
    /**
     * The constructor never sets this field, so it stays -1.
     */
    public long categoryID = -1;
    public String categoryUID = "";
    public String categoryName = "";
    public int categoryPosition = 0;
    public int categoryCount = 0;
    public String categoryColor = "";


    // Function that takes cursor for categories table and initializes variables.
    public CategoryInfo(Cursor categoriesCursor) {
        // Reads the cursor's current row. The caller positions the cursor, and the row must
        // include the uid, category_name, position, count and category_color columns.
        categoryUID = categoriesCursor.getString(categoriesCursor.getColumnIndex("uid"));
        categoryName = categoriesCursor.getString(categoriesCursor.getColumnIndex("category_name"));
        categoryPosition = categoriesCursor.getInt(categoriesCursor.getColumnIndex("position"));
        categoryCount = categoriesCursor.getInt(categoriesCursor.getColumnIndex("count"));
        // This can be null when the column is null. The adapter then shows a transparent swatch.
        categoryColor = categoriesCursor.getString(categoriesCursor.getColumnIndex("category_color"));
    }
}
