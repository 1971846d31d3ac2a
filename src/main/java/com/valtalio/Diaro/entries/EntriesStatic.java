package com.valtalio.Diaro.entries;

import androidx.core.util.Pair;

import com.valtalio.Diaro.MyApp;
import com.valtalio.Diaro.entries.attachments.AttachmentsStatic;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

public final class EntriesStatic {
    /**
     * The query for the entries the list shows: not archived, in the active folder, with any of the
     * active tags, at any of the active locations and with the active mood, newest first. where is
     * one more condition, or null.
     */
    public static Pair<String, String[]> getEntriesAndSqlByActiveFilters(String where) {
        StringBuilder sql = new StringBuilder("SELECT * FROM diaro_entries WHERE archived=0");
        ArrayList<String> args = new ArrayList<>();
        String folderUid = MyApp.instance.preferences.getString("diaro.active_folder_uid", "");
        if (StringUtils.isNotEmpty(folderUid)) {
            sql.append(" AND folder_uid=?");
            args.add(folderUid);
        }
        appendAnyOf(sql, args, "tags LIKE ?", MyApp.instance.preferences.getString("diaro.active_tags", ""), true);
        appendAnyOf(sql, args, "location_uid=?", MyApp.instance.preferences.getString("diaro.active_locations", ""), false);
        String moodUid = MyApp.instance.preferences.getString("diaro.active_mood_uid", "");
        if (StringUtils.isNotEmpty(moodUid)) {
            sql.append(" AND mood=?");
            args.add(moodUid);
        }
        if (where != null) {
            sql.append(" AND (").append(where).append(")");
        }
        sql.append(" ORDER BY date DESC");
        return new Pair<>(sql.toString(), args.toArray(new String[0]));
    }

    private static void appendAnyOf(StringBuilder sql, ArrayList<String> args, String condition, String csv, boolean like) {
        ArrayList<String> parts = new ArrayList<>();
        for (String value : csv.split(",")) {
            if (!value.isEmpty()) {
                parts.add(condition);
                args.add(like ? "%," + value + ",%" : value);
            }
        }
        if (!parts.isEmpty()) {
            sql.append(" AND (").append(String.join(" OR ", parts)).append(")");
        }
    }

    /**
     * Deletes the entries with their attachments (rows and files).
     */
    public static void deleteEntries(ArrayList<String> uids) {
        for (String uid : uids) {
            MyApp.instance.databaseManager.deleteRow("diaro_entries", uid);
        }
        AttachmentsStatic.deleteAttachmentsOfNotExistingEntries();
    }
}
