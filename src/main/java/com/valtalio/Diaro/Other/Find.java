/*
 * Static helpers that scan an entry or category list from the start and return the first item
 * whose numeric ID or UID string matches, or null when none does. Each method wraps its loop in a
 * catch-all, so a null list also yields null instead of throwing.
 */
package com.valtalio.Diaro.Other;

import com.valtalio.Diaro.Categories.CategoryInfo;
import com.valtalio.Diaro.EntryInfo;

import java.util.ArrayList;

/**
 * Find the object by its ID or UID in lists.
 */

public class Find {

    public static EntryInfo findEntryByID(long _id, ArrayList<EntryInfo> entriesArrayList) {
        try {
            int numRows = entriesArrayList.size();
            for (int i = 0; i < numRows; i++) {
                EntryInfo item = entriesArrayList.get(i);
                if (item.entryID == _id) {
                    return item;
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    public static EntryInfo findEntryByUID(String uid, ArrayList<EntryInfo> entriesArrayList) {
        try {
            int numRows = entriesArrayList.size();
            for (int i = 0; i < numRows; i++) {
                EntryInfo item = entriesArrayList.get(i);
                // A null uid argument never matches, since equals(null) is false. An item whose
                // entryUID is null throws, and the catch turns that into a null result even if a
                // later item would match.
                if (item.entryUID.equals(uid)) {
                    return item;
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    public static CategoryInfo findCategoryItemByID(long _id, ArrayList<CategoryInfo> categoriesArrayList) {
        try {
            int numRows = categoriesArrayList.size();
            for (int i = 0; i < numRows; i++) {
                CategoryInfo item = categoriesArrayList.get(i);
                if (item.categoryID == _id) {
                    return item;
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    public static CategoryInfo findCategoryItemByUID(String UID, ArrayList<CategoryInfo> categoriesArrayList) {
        try {
            int numRows = categoriesArrayList.size();
            for (int i = 0; i < numRows; i++) {
                CategoryInfo item = categoriesArrayList.get(i);
                // Follows the same rules as the entry UID search: the comparison is
                // case-sensitive, and a null categoryUID ends the search with null.
                if (item.categoryUID.equals(UID)) {
                    return item;
                }
            }
        } catch (Exception e) {
        }
        return null;
    }
}
