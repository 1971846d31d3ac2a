/*
 * Turns each FileObj in the shared list into a backup_list_row view, reusing recycled rows through
 * a ViewHolder stored as the row's tag. The icon depends on selectedLocation of the hosting
 * ActivityBackupRestore, so the adapter only works with that activity as its context. The info
 * line joins a month name from DiaroState, then the day, year and time in DiaroState's time
 * format, then the size text.
 */
package com.valtalio.Diaro.Backup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtalio.Diaro.DiaroState;
import com.valtalio.Diaro.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class BackupFilesListAdapter extends ArrayAdapter<FileObj> {

	private Context mContext;
	private ArrayList<FileObj> mItems;
	private LayoutInflater inflater = null;

	private DiaroState mDiaroState;

	public BackupFilesListAdapter(Context context, DiaroState diaroState, int textViewResourceId,
			ArrayList<FileObj> items) {
		super(context, textViewResourceId, items);

		mContext = context;
		mDiaroState = diaroState;
		mItems = items;

		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Shared across calls, but getView sets it before each use, so it only ever refers to the
	 * holder of the row being bound.
	 */
	ViewHolder holder;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;

		if (v == null) {
			v = inflater.inflate(R.layout.backup_list_row, null);

			holder = new ViewHolder();
			holder.icon = v.findViewById(R.id.backup_icon);
			holder.backupName = v.findViewById(R.id.backup_name);
			holder.backupInfo = v.findViewById(R.id.backup_info);

			// Cache the holder:
			v.setTag(holder);
		} else {
			// Saved holder:
			holder = (ViewHolder) v.getTag();
		}

		FileObj o = mItems.get(position);

		// A null entry returns the row unbound, so a recycled row keeps the icon and text of
		// whatever item it showed before.
		if (o != null) {
			// Location 1 is Dropbox
			if (((ActivityBackupRestore) mContext).selectedLocation == 1) {
				holder.icon.setImageResource(R.drawable.ic_content_save_dropbox);
			} else {
				holder.icon.setImageResource(R.drawable.ic_content_save);
			}
			holder.backupName.setText(o.fileName);

			Date date = new Date(o.fileLastModified);

			// One digit month number
			java.text.DateFormat mdf = new SimpleDateFormat("M");
			// Pattern "M" gives the month 1 to 12 without padding, for example "3" for March, and
			// that number selects the month name from DiaroState.
			int monthNumber = Integer.parseInt(mdf.format(date));

			String month = mDiaroState.getMonth(monthNumber, 0);

			// Gives text shaped like "<month> 05 <year> <time>", with the time part following
			// DiaroState's timeFormat pattern.
			SimpleDateFormat df = new SimpleDateFormat("dd yyyy " + mDiaroState.timeFormat);
			String formattedDate = month + " " + df.format(date);

			holder.backupInfo.setText(formattedDate + " | " + o.fileSize);
		}

		return v;
	}

	// Class for caching the view objects:
	public class ViewHolder {
		public ImageView icon;
		public TextView backupName;
		public TextView backupInfo;
	}
}
