package com.valtalio.Diaro;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valtalio.Diaro.Other.Static;

/**
 * Fills the CHANGELOG_CONTENT container of the activity's layout with the release notes of
 * R.array.change_log: an item starting with "# " is a version title, any other item one note.
 */
public class ChangeLog {

    public ChangeLog(Activity activity) {
        ViewGroup container = activity.findViewById(R.id.CHANGELOG_CONTENT);
        String[] items = activity.getResources().getStringArray(R.array.change_log);

        int textColor = activity.getResources().getColor(R.color.text_color);
        int px5 = Static.getPixels(5, activity);

        for (String item : items) {
            TextView line = new TextView(activity);
            line.setTextColor(textColor);

            if (item.startsWith("# ")) {
                line.setText(item.substring(2));
                line.setTypeface(null, Typeface.BOLD);
                line.setTextSize(16);
                line.setPadding(0, px5 * 2, 0, px5);
            } else {
                line.setText("\u2022 " + item);
                line.setTextSize(14);
                line.setPadding(px5 * 2, 0, 0, px5);
            }
            container.addView(line);
        }
    }
}
