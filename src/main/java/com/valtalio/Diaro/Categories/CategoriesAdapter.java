/*
 * Binds CategoryInfo objects to rows that show a color swatch, the name and an entry count, and
 * highlights the row whose UID matches the selected category. Each row's view tag holds its
 * category UID, which the click handlers read back. In the side menu, a tap asks the Diaro
 * activity to show that category's entries. A long press opens DialogOptionsMenu with edit and
 * delete options, and its result returns to the activity. The context must therefore be the Diaro
 * activity.
 */
package com.valtalio.Diaro.Categories;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtalio.Diaro.DialogOptionsMenu;
import com.valtalio.Diaro.Diaro;
import com.valtalio.Diaro.Other.OptionsMenuParcel;
import com.valtalio.Diaro.R;

import java.util.ArrayList;

// ArrayAdapter class that shows a list of categories.
public class CategoriesAdapter extends ArrayAdapter<Object> implements View.OnClickListener, View.OnLongClickListener {
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Holds the caller's list itself, not a copy. A caller that changes it in place and calls
     * notifyDataSetChanged sees the rows update.
     */
    private ArrayList<CategoryInfo> mArrayList = new ArrayList<CategoryInfo>();

    private int mCategoriesRow;
    private int regularColor;
    private int activeColor;

    private String mSelectedCategoryUID = null;
    private boolean mInSideMenu = false;

    public CategoriesAdapter(Context context, ArrayList<CategoryInfo> arrayList, int categoriesRow, boolean inSideMenu) {
        // The superclass gets only the layout. getCount, getItem and getView read mArrayList, so
        // ArrayAdapter's own storage stays unused.
        super(context, categoriesRow);
        mContext = context;
        mArrayList = arrayList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        regularColor = context.getResources().getColor(R.color.grey);
        activeColor = context.getResources().getColor(R.color.white_color);
        mCategoriesRow = categoriesRow;
        mInSideMenu = inSideMenu;
    }

    /**
     * Passing null clears the highlight. notifyDataSetChanged rebinds the visible rows so their
     * colors change.
     */
    public void markCategory(String selectedCategoryUID) {
        mSelectedCategoryUID = selectedCategoryUID;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return mArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the ID, so an ID follows the row's place in the list, not the category.
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;

        if (v == null) {
            // Recycled views are reused, so every field below is reset on each bind, including the
            // colors.
            v = inflater.inflate(mCategoriesRow, null);
        }

        CategoryInfo o = mArrayList.get(position);
        // onClick and onLongClick read this UID back to know which category was touched.
        v.setTag(o.categoryUID);

        if (mInSideMenu) {
            v.setOnClickListener(this);
            v.setOnLongClickListener(this);
        }

        LinearLayout color = v.findViewById(R.id.CATEGORY_COLOR);
        try {
            // A null color, or any string Color.parseColor rejects, falls back to a transparent
            // swatch.
            if (o.categoryColor != null) {
                color.setBackgroundColor(Color.parseColor(o.categoryColor));
            } else {
                color.setBackgroundColor(Color.TRANSPARENT);
            }
        } catch (Exception e) {
            color.setBackgroundColor(Color.TRANSPARENT);
        }

        TextView name = v.findViewById(R.id.CATEGORY_NAME);
        name.setText(o.categoryName.toString());

        TextView count = v.findViewById(R.id.CATEGORY_COUNT);
        count.setText(String.valueOf(o.categoryCount));

        String categoryUID = mArrayList.get(position).categoryUID;
        // Only a UID match gets the active color. Every other row is reset to the regular color,
        // so recycled views don't keep an old highlight.
        if (mSelectedCategoryUID != null && mSelectedCategoryUID.equals(categoryUID)) {
            name.setTextColor(activeColor);
            count.setTextColor(activeColor);
        } else {
            name.setTextColor(regularColor);
            count.setTextColor(regularColor);
        }

        return v;
    }

    @Override
    public void onClick(View v) {
        ((Diaro) mContext).showClickedCategoryEntries((String) v.getTag());
    }

    @Override
    public boolean onLongClick(View v) {
        ((Diaro) mContext).diaroState.dialogActivityIsOpen = true;

        Intent intent = new Intent(mContext, DialogOptionsMenu.class);
        // The dialog gets its title, its icon and the category UID it acts on.
        intent.putExtra("title", R.string.category_actions);
        intent.putExtra("rowUID", (String) v.getTag());
        intent.putExtra("icon", R.drawable.ic_collections_collection);

        ArrayList<OptionsMenuParcel> options = new ArrayList<OptionsMenuParcel>();
        // Edit category option
        options.add(new OptionsMenuParcel("edit", ((Diaro) mContext).getString(R.string.edit)));
        // Delete category option
        options.add(new OptionsMenuParcel("delete", ((Diaro) mContext).getString(R.string.delete)));

        intent.putParcelableArrayListExtra("options", options);

        ((Diaro) mContext).startActivityForResult(intent, 28);
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
