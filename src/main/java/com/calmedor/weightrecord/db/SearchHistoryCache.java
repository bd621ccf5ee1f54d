/*
 * Keeps two short recent-item lists of SearchDietResponse.Item, one for food and one for entries,
 * in the DIET_SEARCH_SP preferences, with one pair per q string. Each list is stored as a fastjson
 * array under its prefix joined to q, so the f_s and e_s keys for the same q never collide. The
 * add methods read the stored list through the matching getter, move or insert the item at the
 * front, and write the whole list back with a synchronous commit.
 */
package com.calmedor.weightrecord.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.common.SearchDietResponse;
import com.calmedor.weightrecord.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryCache {
    public static final String PREFS_NAME = "DIET_SEARCH_SP";
    private static final String FOOD_KEY_PREFIX = "f_s";
    private static final String ENTRY_KEY_PREFIX = "e_s";

    /**
     * Returns null, not an empty list, when nothing or an empty string is stored under the key, so
     * callers must check for null.
     */
    public static List<SearchDietResponse.Item> getEntryHistory(String quantifiers) {
        SharedPreferences prefs = getSearchPrefs();
        String value = prefs.getString(ENTRY_KEY_PREFIX + quantifiers, "");
        if (StringUtils.isNotNullOrEmpty(value)) {
            return JSON.parseArray(value, SearchDietResponse.Item.class);
        }
        return null;
    }

    public static List<SearchDietResponse.Item> getFoodHistory(String quantifiers) {
        SharedPreferences prefs = getSearchPrefs();
        String value = prefs.getString(FOOD_KEY_PREFIX + quantifiers, "");
        if (StringUtils.isNotNullOrEmpty(value)) {
            return JSON.parseArray(value, SearchDietResponse.Item.class);
        }
        return null;
    }

    public static SharedPreferences getSearchPrefs() {
        return MainApplication.mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void addEntryHistory(SearchDietResponse.Item bean, String q) {
        List<SearchDietResponse.Item> entryHistory = getEntryHistory(q);
        if (bean == null)
            return;
        if (entryHistory == null) {
            entryHistory = new ArrayList<>();
        }
        int size = entryHistory.size();
        // A list longer than five is cut to its first five before the new item goes in, so a
        // stored list can reach six. For example, 7 stored becomes 5 kept, and with no name match
        // the new item on top gives 6; from six, the next add trims to 5 and again stores 6.
        if (size > 5) {
            entryHistory = entryHistory.subList(0, 5);
            size = entryHistory.size();
        }
        // Items match by name only. The first match within the trimmed part is removed, so the
        // item ends up once, at index 0.
        for (int i = 0; i < size; i++) {
            SearchDietResponse.Item data = entryHistory.get(i);
            if (data.getName().equals(bean.getName())) {
                entryHistory.remove(i);
                break;
            }
        }
        entryHistory.add(0, bean);
        // commit writes synchronously on the calling thread, and its boolean result is ignored.
        getSearchPrefs().edit().putString(ENTRY_KEY_PREFIX + q, JSON.toJSONString(entryHistory)).commit();
    }

    /**
     * Same steps as addEntryHistory, applied to the food list key.
     */
    public static void addFoodHistory(SearchDietResponse.Item bean, String q) {
        List<SearchDietResponse.Item> foodHistory = getFoodHistory(q);
        if (bean == null)
            return;
        if (foodHistory == null) {
            foodHistory = new ArrayList<>();
        }
        int size = foodHistory.size();
        if (size > 5) {
            foodHistory = foodHistory.subList(0, 5);
            size = foodHistory.size();
        }
        for (int i = 0; i < size; i++) {
            SearchDietResponse.Item data = foodHistory.get(i);
            if (data.getName().equals(bean.getName())) {
                foodHistory.remove(i);
                break;
            }
        }
        foodHistory.add(0, bean);
        getSearchPrefs().edit().putString(FOOD_KEY_PREFIX + q, JSON.toJSONString(foodHistory)).commit();
    }
}
