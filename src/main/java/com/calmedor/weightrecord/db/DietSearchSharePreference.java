/*
 * Keeps short most-recent-first lists of food and exercise items in a private SharedPreferences
 * file, one list per caller-supplied key. Each list is stored as a JSON array under a fixed prefix
 * plus that key and read back with fastjson into SearchDietResponse.Item objects. A save reads the
 * current list, moves or inserts the new item at the front and writes the whole list back with
 * commit.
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

/**
 * description ：SharedPreference - Model in preferences
 */
public class DietSearchSharePreference {
    public static final String SP_NAME = "DIET_SEARCH_SP";

    /**
     * Relies on MainApplication.mContext, which must be set before any method here runs.
     */
    public static SharedPreferences getSharePreference() {
        return MainApplication.mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }



    //获取饮食最近吃 key 不同的页面取不同的值
    private static final String KEY_FOOD_UNITS =
            "f_s";

    /**
     * Returns null, not an empty list, unless StringUtils.isNotNull accepts the stored string, so
     * callers must check for null.
     */
    public static List<SearchDietResponse.Item> getQuantifiersFood(String key) {
        String str = getSharePreference().getString(KEY_FOOD_UNITS+key, "");
        if (StringUtils.isNotNull(str)) {
            return JSON.parseArray(str,SearchDietResponse.Item.class);
        }
        return null;
    }

    public static void saveQuantifiersFood(SearchDietResponse.Item units,String key) {


        List<SearchDietResponse.Item> quantifiersFoodList = getQuantifiersFood(key);
        // The list is read before this check, but a null item returns without writing anything.
        if (units == null) return;

        if (quantifiersFoodList == null) {
            quantifiersFoodList = new ArrayList<>();
        }
        int size = quantifiersFoodList.size();
        // Caps the list before inserting. Example: six stored items are cut to the first five, and
        // adding the new one gives six again. A stored list of five is not cut and also grows to
        // six, so at most six entries are stored.
        if (size > 5) {
            quantifiersFoodList = quantifiersFoodList.subList(0, 5);
            size = quantifiersFoodList.size();
        }
        // Items are matched by name with equals, and only the first match is removed. The new item
        // then goes to the front, so saving an existing item moves it to index 0.
        for (int i = 0; i < size; i++) {
            if ((quantifiersFoodList.get(i).getName()).equals(units.getName())) {
                quantifiersFoodList.remove(i);
                break;
            }
        }

        quantifiersFoodList.add(0, units);
        // commit writes synchronously, so a read right after this sees the new list.
        getSharePreference().edit().putString(KEY_FOOD_UNITS+key, JSON.toJSONString(quantifiersFoodList)).commit();



    }
    private static final String KEY_EXERCISE_UNITS =
            "e_s";

    public static List<SearchDietResponse.Item> getQuantifiersExercise(String key) {
        String str = getSharePreference().getString(KEY_EXERCISE_UNITS+key, "");
        if (StringUtils.isNotNull(str)) {
            return JSON.parseArray(str,SearchDietResponse.Item.class);
        }
        return null;
    }

    /**
     * Same steps as saveQuantifiersFood but under the exercise prefix, so food and exercise lists
     * saved with the same key stay separate.
     */
    public static void saveQuantifiersExercise(SearchDietResponse.Item units,String key) {

        List<SearchDietResponse.Item> quantifiersFoodList = getQuantifiersExercise(key);
        if (units == null) return;

        if (quantifiersFoodList == null) {
            quantifiersFoodList = new ArrayList<>();
        }
        int size = quantifiersFoodList.size();
        if (size > 5) {
            quantifiersFoodList = quantifiersFoodList.subList(0, 5);
            size = quantifiersFoodList.size();
        }
        for (int i = 0; i < size; i++) {
            if ((quantifiersFoodList.get(i).getName()).equals(units.getName())) {
                quantifiersFoodList.remove(i);
                break;
            }
        }

        quantifiersFoodList.add(0, units);
        getSharePreference().edit().putString(KEY_EXERCISE_UNITS+key, JSON.toJSONString(quantifiersFoodList)).commit();


    }
}
