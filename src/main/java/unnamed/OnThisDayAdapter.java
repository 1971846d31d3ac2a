/*
 * Keeps only entry uids. Each bind reads that entry's row from diaro_entries and, when the row has
 * a primary photo, looks up its filename in diaro_attachments. Nothing read is cached in the
 * adapter, so each bind shows the database's current state. Glide loads the photo file from the
 * media photos directory. A tap passes the uid to itemListener when that listener is set.
 */
package unnamed;

import android.app.Activity;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.valtalio.Diaro.MyApp;
import com.valtalio.Diaro.R;
import com.valtalio.Diaro.utils.storage.AppLifetimeStorageUtils;

import java.io.File;
import java.text.DateFormat;
import java.util.Date;
import java.util.List;

/**
 * The entries of the on-this-day list, given by uid: each shows its date, title, the start of its
 * text and its primary photo. A tap goes to itemListener.
 */
public final class OnThisDayAdapter extends RecyclerView.Adapter<OnThisDayAdapter.EntryHolder> {
    public final RequestManager glide;
    public final Activity activity;
    public final List<String> entries;
    /**
     * May stay null; taps are then ignored.
     */
    public OnThisDayItemListener itemListener;

    public OnThisDayAdapter(RequestManager glide, Activity activity, List<String> entries) {
        this.glide = glide;
        this.activity = activity;
        this.entries = entries;
    }

    @Override
    public EntryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EntryHolder(LayoutInflater.from(activity).inflate(R.layout.item_on_this_day, parent, false));
    }

    @Override
    public void onBindViewHolder(EntryHolder holder, int position) {
        // Final, so the click listener below captures this row's uid instead of reading the list
        // again at tap time.
        final String uid = entries.get(position);
        DatabaseHolder db = MyApp.instance.databaseManager.getDatabase();
        Cursor entry = db.query("diaro_entries", "WHERE uid=?", new String[]{uid});
        if (entry.moveToFirst()) {
            long date = entry.getLong(entry.getColumnIndex("date"));
            // The date column holds milliseconds since the epoch, as new Date(long) expects; it is
            // shown in the long date style of the default locale.
            holder.date.setText(DateFormat.getDateInstance(DateFormat.LONG).format(new Date(date)));
            holder.title.setText(entry.getString(entry.getColumnIndex("title")));
            holder.text.setText(entry.getString(entry.getColumnIndex("text")));
            String photoUid = entry.getString(entry.getColumnIndex("primary_photo_uid"));
            // An empty primary_photo_uid means no photo: the attachment lookup is skipped and
            // filename stays "".
            String filename = photoUid.isEmpty() ? "" : db.getValue("diaro_attachments", "filename", "WHERE uid=?", new String[]{photoUid});
            // With an empty filename this path names the photos directory itself, which isFile
            // rejects.
            File photo = new File(AppLifetimeStorageUtils.getMediaPhotosDirPath() + "/" + filename);
            // Sets the photo view to shown or gone on every bind, so a recycled row never keeps
            // the photo of an earlier entry.
            holder.photo.setVisibility(!filename.isEmpty() && photo.isFile() ? View.VISIBLE : View.GONE);
            // Loads only when the file was found to exist.
            if (holder.photo.getVisibility() == View.VISIBLE) {
                glide.load(photo).into(holder.photo);
            }
        }
        // Closed after each bind, whether or not a row matched.
        entry.close();
        holder.itemView.setOnClickListener(v -> {
            if (itemListener != null) {
                itemListener.onEntryClicked(uid);
            }
        });
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    /**
     * Looks up the four views once per holder, so binding does not search the layout again.
     */
    public static final class EntryHolder extends RecyclerView.ViewHolder {
        final TextView date;
        final TextView title;
        final TextView text;
        final ImageView photo;

        EntryHolder(View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.entry_date);
            title = itemView.findViewById(R.id.entry_title);
            text = itemView.findViewById(R.id.entry_text);
            photo = itemView.findViewById(R.id.entry_photo);
        }
    }
}
