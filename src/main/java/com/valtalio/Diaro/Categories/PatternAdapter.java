package com.valtalio.Diaro.Categories;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.valtalio.Diaro.Other.Pattern;
import com.valtalio.Diaro.Other.Static;

import java.util.ArrayList;

/**
 * Grid adapter for the pattern picker: each cell shows a pattern's thumbnail over the category
 * color. Positions match the patterns list, which the picker returns as its result.
 */
public class PatternAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<Pattern> mPatterns;
	private int mColor;

	public PatternAdapter(Context context, ArrayList<Pattern> patterns, int color) {
		mContext = context;
		mPatterns = patterns;
		mColor = color;
	}

	@Override
	public int getCount() {
		return mPatterns.size();
	}

	@Override
	public Object getItem(int position) {
		return mPatterns.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView cell = (ImageView) convertView;
		if (cell == null) {
			cell = new ImageView(mContext);
			cell.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, Static.getPixels(60, mContext)));
			cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		cell.setBackgroundColor(mColor);

		// A pattern without thumbnail (plain color) shows the color only
		int thumb = mPatterns.get(position).patternThumb;
		if (thumb != 0) {
			cell.setImageResource(thumb);
		} else {
			cell.setImageDrawable(null);
		}
		return cell;
	}
}
