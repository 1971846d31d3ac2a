/*
 * Cursor-backed adapter that renders the diary entry list. The list cursor only has to supply each
 * row's uid: bindView uses it to load the full entry with a separate database query and fills the
 * row's cached view holder with title, date, folder, tags, photos, location, weather, mood,
 * preview text, thumbnail and selection state. newView inflates a row and fixes its typefaces
 * once. Font sizes come from updateTextSizes, which the constructor runs once, so a later size or
 * row-style change needs another call. Selection display reads the owning fragment's selectionMode
 * and selectedUids on every bind.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.cursoradapter.widget.CursorAdapter;
import androidx.fragment.app.FragmentActivity;

import com.valtalio.Diaro.MyApp;
import com.valtalio.Diaro.R;
import com.valtalio.Diaro.main.ContentFragment;
import com.sandstorm.moods.DefaultMoodAssets;
import com.sandstorm.weather.OwmIcons;

import java.io.File;

import org.apache.commons.lang3.StringUtils;

public final class EntryListAdapter extends CursorAdapter {
    public final ContentFragment fragment;
    public final LayoutInflater layoutInflater;
    /**
     * Overlay backgrounds in selection mode: selectedColor for selected rows, overlayColor for the
     * others.
     */
    public final int selectedColor;
    public final int overlayColor;
    /**
     * Text to highlight in titles and previews, passed straight to AppUtils3.setHighlightedText.
     */
    public String searchQuery;
    public int titleTextSize;
    public int metaTextSize;
    public int dayTextSize;
    public final Typeface iconTypeface;
    public final Typeface weatherTypeface;
    public final Typeface textTypeface;

    /**
     * Read only in the constructor, so a later unit change is not picked up by this adapter.
     */
    public boolean useFahrenheit = false;

    public EntryListAdapter(FragmentActivity activity, ContentFragment fragment) {
        // Starts with no cursor until one is swapped in; flags 0 turn off both auto-requery and
        // the content observer.
        super(activity, null, 0);

        if (XmlRowsReader.isFahrenheit()) {
            useFahrenheit = true;
        }
        this.fragment = fragment;
        layoutInflater = activity.getLayoutInflater();

        selectedColor = ResourceUtils.getSelectionColor();
        overlayColor = activity.getResources().getColor(R.color.row_overlay);

        // Loaded from assets once per adapter and shared by every row, rather than per bind.
        iconTypeface = Typeface.createFromAsset(activity.getAssets(), "fonts/fontawesome_webfont.ttf");
        weatherTypeface = Typeface.createFromAsset(activity.getAssets(), "fonts/weathericons_regular_webfont.ttf");
        textTypeface = XmlRowsReader.getTypeface(activity);

        updateTextSizes();
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View v = layoutInflater.inflate(R.layout.entry_list_item, parent, false);

        // The holder is stored as the view's tag so bindView reaches the child views without
        // lookups; typefaces are set here because they are the same for every row.
        EntryViewHolder rowViewHolder = new EntryViewHolder(v);
        v.setTag(rowViewHolder);

        rowViewHolder.folderText.setTypeface(iconTypeface); // folder
        rowViewHolder.tagsText.setTypeface(iconTypeface); // tags
        rowViewHolder.photosText.setTypeface(iconTypeface); // photos
        rowViewHolder.locationText.setTypeface(iconTypeface); // location
        rowViewHolder.weatherText.setTypeface(weatherTypeface);
        rowViewHolder.titleText.setTypeface(textTypeface, Typeface.BOLD);
        rowViewHolder.contentText.setTypeface(textTypeface);

        return v;
    }

    /**
     * getItem moves the adapter cursor to the position and returns it. The result is null when
     * there is no cursor, the uid column is absent, or any exception occurs, such as an
     * out-of-range position.
     */
    public final String getUidAt(int position) {
        String str = null;
        try {
            Cursor cursor = (Cursor) this.getItem(position);
            if (cursor != null) {
                int colPos;
                if ((colPos = cursor.getColumnIndex("uid")) != -1 && cursor.getColumnCount() > colPos) {
                    str = cursor.getString(colPos);
                }

            }
        } catch (Exception e) {
        }

        return str;
    }

    /**
     * Base sizes are 15/15/31 sp (title, meta, day), or 14/12/22 for row style 1. The text-size
     * preference then shifts all three: 0 subtracts 2, 1 (the default) keeps them, 2 adds 1, 3
     * adds 2, and any other value keeps the base. For example, style 1 with preference 3 gives
     * 16/14/24.
     */
    public final void updateTextSizes() {

        titleTextSize = 15;
        metaTextSize = 15;
        dayTextSize = 31;

        if (XmlRowsReader.getEntryRowStyle() == 1) {
            titleTextSize = 14;
            metaTextSize = 12;
            dayTextSize = 22;
        }

        int textSize = MyApp.instance.preferences.getInt("diaro.text_size", 1);

        switch (textSize) {
            case 0:
                titleTextSize -= 2;
                metaTextSize -= 2;
                dayTextSize -= 2;
                break;
            case 1:
                break;
            case 2:
                titleTextSize += 1;
                metaTextSize += 1;
                dayTextSize += 1;
                break;
            case 3:
                titleTextSize += 2;
                metaTextSize += 2;
                dayTextSize += 2;
                break;
        }

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bindView(View view, Context context, Cursor listCursor) {

        // A closed or empty cursor skips binding entirely, leaving a recycled row showing its old
        // contents.
        if (listCursor != null && !listCursor.isClosed() && listCursor.getCount() != 0 && listCursor.getColumnCount() != 0) {

            String uid = listCursor.getString(listCursor.getColumnIndex("uid"));
            DatabaseHolder db = MyApp.instance.databaseManager.getDatabase();
            Cursor cursor = db.getEntryCursor(uid, true);

            // An entry missing from the database when the row binds leaves the view as it was.
            if (cursor.getCount() == 0) {
                cursor.close();
                return;
            }
            NoteEntity entry = new NoteEntity(cursor);

            cursor.close();

            EntryViewHolder rowViewHolder = (EntryViewHolder) view.getTag();

            boolean isVisibleMetaInfo = false;

            TextView textViewTitle = rowViewHolder.titleText;
            ImageView iconLockedImage = rowViewHolder.lockedIcon;
            View iconSelectedView = rowViewHolder.selectedIcon;
            View selectedOverlayView = rowViewHolder.selectedOverlay;
            TextView textViewTime = rowViewHolder.timeText;
            TextView textViewMonth = rowViewHolder.monthText;
            TextView textViewDay = rowViewHolder.dayText;
            TextView textViewLocation = rowViewHolder.locationText;
            TextView textViewPhotos = rowViewHolder.photosText;
            TextView textViewTags = rowViewHolder.tagsText;
            TextView textViewFolder = rowViewHolder.folderText;
            TextView textViewWeather = rowViewHolder.weatherText;
            TextView textViewDate = rowViewHolder.dateText;
            ImageView imageView = rowViewHolder.photoImage;
            TextView textViewContent = rowViewHolder.contentText;
            ImageView moodView = rowViewHolder.moodImage;

            // default
            textViewTitle.setMaxLines(1);
            // The preview gets 3 lines by default, 2 in style 1, and 4 in style 2, where the title
            // may take 3. A hidden title and a hidden meta row each add one, so style 0 with
            // neither shows 5 preview lines.
            int maxRowLines = 3;

            int rowStyle = XmlRowsReader.getEntryRowStyle();
            if (rowStyle == 1) {
                maxRowLines = 2;
            }
            if (rowStyle == 2) {
                textViewTitle.setMaxLines(3);
                maxRowLines = 4;
            }

            rowViewHolder.rowLayout.setBackgroundResource(ResourceUtils.getListItemBackground());

            // title
            if (!entry.title.equals("") && XmlRowsReader.isEntryTitleEnabled()) {
                AppUtils3.setHighlightedText(textViewTitle, entry.title, searchQuery);
                textViewTitle.setVisibility(View.VISIBLE);
            } else {
                textViewTitle.setVisibility(View.GONE);
                maxRowLines = maxRowLines + 1;
            }

            // Font size
            textViewTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize);

            // Entry date
            if (MyApp.instance.preferences.getInt("diaro.entry_date_style", 1) == 0) {

                textViewDate.setVisibility(View.VISIBLE);
                textViewDate.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_today_grey500_18dp, 0, 0, 0);
                textViewDate.setText(AppUtils3.formatDay(entry.getDateTime().getDayOfMonth()) + " " + entry.getMonthLabel() + ", " + entry.getDateTime().toString(AppUtils2.timePattern()));
            } else {
                textViewDate.setVisibility(View.GONE);
            }

            // folder
            int folderColor = 0;
            if (!entry.folderTitle.equals("")) {
                isVisibleMetaInfo = true;

                textViewFolder.setVisibility(View.VISIBLE);
                textViewFolder.setText(context.getString(R.string.fa_folder) + " " + entry.folderTitle);

                try {
                    if (StringUtils.isNotEmpty(entry.folderColor)) {
                        folderColor = Color.parseColor(entry.folderColor);
                    }
                } catch (Exception ignored) {
                }

            } else {
                textViewFolder.setVisibility(View.GONE);
            }
            // Set on every bind so a recycled row never keeps the previous entry's folder color.
            rowViewHolder.folderColorView.setBackgroundColor(folderColor);

            // tags
            if (entry.tagCount > 0) {
                isVisibleMetaInfo = true;

                textViewTags.setVisibility(View.VISIBLE);
                // Tablets list the tag titles, sorted case-insensitively and joined with ", ";
                // phones show only the tag count. With a positive count but an empty tags string,
                // a tablet shows just the icon.
                if (MyApp.instance.getResources().getBoolean(R.bool.isTablet)) {

                    StringBuilder tagTitles = new StringBuilder();

                    if (!entry.tags.equals("")) {

                        Cursor cursorTags = MyApp.instance.databaseManager.getDatabase().getRowsCursor("diaro_tags", "WHERE uid IN (" + TextUtils.join(",", NoteEntity.splitUids(entry.tags, true)) + ") ORDER BY  title COLLATE NOCASE, uid", null);

                        StringBuilder sbTags = null;
                        // sbTags stays null until the first row, so the separator goes only
                        // between titles and never in front of the first.
                        while (cursorTags.moveToNext()) {
                            if (sbTags == null) {
                                sbTags = new StringBuilder();
                            } else {
                                sbTags.append(", ");
                            }
                            sbTags.append(cursorTags.getString(cursorTags.getColumnIndex("title")));
                        }
                        cursorTags.close();

                        if (sbTags != null) {
                            tagTitles = new StringBuilder(sbTags.toString());
                        }
                    }

                    textViewTags.setText(context.getString(R.string.fa_tag) + " " + tagTitles);
                } else {
                    textViewTags.setText(context.getString(R.string.fa_tag) + " " + entry.tagCount);
                }
            } else {
                textViewTags.setVisibility(View.GONE);
            }

            // photos
            if (entry.photoCount > 0) {
                isVisibleMetaInfo = true;
                textViewPhotos.setVisibility(View.VISIBLE);
                textViewPhotos.setText(context.getString(R.string.fa_picture_o) + " " + entry.photoCount);
            } else {
                textViewPhotos.setVisibility(View.GONE);
            }

            // location
            if (entry.getLocationTitle().equals("")) {
                textViewLocation.setVisibility(View.GONE);
            } else {
                isVisibleMetaInfo = true;
                textViewLocation.setVisibility(View.VISIBLE);
                textViewLocation.setText(context.getString(R.string.fa_map_marker) + " " + entry.getLocationTitle());
            }

            // weather
            if (entry.weather != null && MyApp.instance.preferences.getBoolean("diaro.weather_enabled", true)) {
                isVisibleMetaInfo = true;
                textViewWeather.setVisibility(View.VISIBLE);

                String iconCode = entry.weather.icon;
                String icon = OwmIcons.icons.get(iconCode);
                if (StringUtils.isEmpty(icon)) {
                    icon = "";
                }

                double temp = entry.weather.temperature;
                String units = "°C";
                if (useFahrenheit) {
                    temp = TemperatureUtils.toFahrenheit(temp);
                    units = "°F";
                }

                // Produces icon + one decimal + unit, such as "21.5°C". Fahrenheit is converted
                // first. String.format uses the default locale, so the decimal separator can be a
                // comma.
                textViewWeather.setText(StringBuilders.of(icon).append(String.format("%.1f", temp)).append(units).toString());

            } else {
                textViewWeather.setVisibility(View.GONE);
            }

            // mood
            if (entry.hasMood() && XmlRowsReader.isMoodEnabled()) {
                isVisibleMetaInfo = true;
                moodView.setVisibility(View.VISIBLE);
                // An unknown mood uid gives null here; the exception that follows is caught, so
                // the row keeps its previous drawable.
                DefaultMoodAssets moodAssets = DefaultMoodAssets.byUid.get(entry.moodUid);

                try {
                    moodView.setImageDrawable(ContextCompat.getDrawable(context, moodAssets.iconResId));
                } catch (Exception ignored) {
                }

                try {
                    // A null or invalid mood color makes parseColor throw, and the existing tint
                    // is left unchanged.
                    moodView.setImageTintList(ColorStateList.valueOf(Color.parseColor(entry.moodColor)));
                } catch (Exception ignored) {
                }

            } else {
                moodView.setVisibility(View.GONE);
            }

            // With no folder, tags, photos, location, weather or mood visible, the freed meta row
            // goes to the preview.
            if (!isVisibleMetaInfo) {
                maxRowLines = maxRowLines + 1;
            }

            // preview
            String previewText;
            if (rowStyle != 1) {
                previewText = entry.text;
            } else {
                // Style 1 trims the text and turns tabs and line breaks into spaces, so the
                // preview runs as one flowing block.
                previewText = entry.text.trim().replaceAll("[\\t\\n\\r]", " ");
            }

            AppUtils3.setHighlightedText(textViewContent, previewText, searchQuery);
            // The preview is 2 sp smaller than the title, for example 13 when the title is 15.
            textViewContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize - 2);
            // Equal minimum and maximum give every preview the same height regardless of text
            // length.
            textViewContent.setMinLines(maxRowLines);
            textViewContent.setMaxLines(maxRowLines);

            // image
            if (entry.photoCount > 0 && !entry.primaryPhotoFilename.equals("")) {

                imageView.setVisibility(View.VISIBLE);
                File file = new File(entry.getPrimaryPhotoPath());
                // An existing non-empty file is center-cropped with rounded corners and keyed by a
                // file signature, so a changed file reloads rather than coming from cache.
                // Otherwise a grey placeholder icon is shown.
                if (file.exists() && file.length() > 0) {
                    com.bumptech.glide.Glide.with(fragment)
                            .load(file)
                            .transform(new CombinedTransformation(new ImageTransformation[]{new CenterCropTransformation(), new RoundedCornersTransformation(10)}), true)
                            .transition(TransitionOptionsFactory.crossFade())
                            .signature(AppUtils3.fileSignature(file))
                            .error(R.drawable.ic_photo_red_24dp)
                            .into(imageView);
                } else {
                    ImageRequestBuilder requestBuilder = com.bumptech.glide.Glide.with(fragment).as(Drawable.class);
                    requestBuilder.applyResourceSignature(requestBuilder.loadModel(R.drawable.ic_photo_grey600_24dp))
                            .scaleOnlyTransform(ScaleStrategies.FIT, new FitTransformation(), true)
                            .into(imageView);
                }
            } else {
                imageView.setVisibility(View.GONE);
            }

            // date box
            if (MyApp.instance.preferences.getInt("diaro.entry_date_style", 1) == 1) {
                rowViewHolder.dateBox.setVisibility(View.VISIBLE);

                textViewDay.setText(AppUtils3.formatDay(entry.getDateTime().getDayOfMonth()));
                textViewDay.setTextSize(TypedValue.COMPLEX_UNIT_SP, dayTextSize);

                textViewMonth.setText(entry.getMonthLabel());
                textViewMonth.setTextSize(TypedValue.COMPLEX_UNIT_SP, metaTextSize);

                textViewTime.setText(entry.getDateTime().toString(AppUtils2.timePattern()));
                textViewTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, metaTextSize - 2);
            } else {
                rowViewHolder.dateBox.setVisibility(View.GONE);
            }

            // selected
            if (fragment.selectionMode) {
                selectedOverlayView.setVisibility(View.VISIBLE);
                if (fragment.selectedUids.contains(entry.uid)) {
                    selectedOverlayView.setBackgroundColor(selectedColor);
                    iconSelectedView.setVisibility(View.VISIBLE);
                } else {
                    selectedOverlayView.setBackgroundColor(overlayColor);
                    iconSelectedView.setVisibility(View.GONE);
                }
            } else {
                selectedOverlayView.setVisibility(View.GONE);
            }

            // lock
            if (MyApp.instance.analyticsManager.active && entry.status == 0) {
                iconLockedImage.setVisibility(View.VISIBLE);
            } else {
                iconLockedImage.setVisibility(View.GONE);
            }

        }
    }
}
