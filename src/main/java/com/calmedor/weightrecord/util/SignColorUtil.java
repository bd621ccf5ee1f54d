/*
 * Lookup tables keyed by the same integer record-type codes, giving each type a selected icon, an
 * unselected icon, a display name, a text background drawable and a text colour resource. All five
 * maps are filled in static initializers with the same seven keys, and each getter is a plain map
 * lookup. The getters return boxed values, so an unknown code yields null, and unboxing that
 * result into an int throws NullPointerException.
 */
package com.calmedor.weightrecord.util;

import com.calmedor.weightrecord.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 签到颜色获取
 */

public class SignColorUtil {

    /**
     * Drawable ids for the icon shown when a type is selected; the map below holds the matching
     * unselected icons under the same keys.
     */
    private static Map<Integer, Integer> selectedMap = new HashMap<>();

    static {
        selectedMap.put(3002, R.drawable.icon_bodyround_act);
        selectedMap.put(1000, R.drawable.icon_weight_act);
        selectedMap.put(1003, R.drawable.icon_dinner_act);
        selectedMap.put(1001, R.drawable.icon_breakfast_act);
        selectedMap.put(1002, R.drawable.icon_lunch_act);
        selectedMap.put(1004, R.drawable.icon_extral_act);
        selectedMap.put(2001, R.drawable.icon_sport_act);
    }

    private static Map<Integer, Integer> unSelectedMap = new HashMap<>();

    static {
        unSelectedMap.put(3002, R.drawable.icon_bodyround);
        unSelectedMap.put(1000, R.drawable.icon_weight);
        unSelectedMap.put(1003, R.drawable.icon_dinner);
        unSelectedMap.put(1001, R.drawable.icon_breakfast);
        unSelectedMap.put(1002, R.drawable.icon_lunch);
        unSelectedMap.put(1004, R.drawable.icon_extra);
        unSelectedMap.put(2001, R.drawable.icon_sport);
    }

    private static Map<Integer, String> typeNameMap = new HashMap<>();

    static {
        // The names are string literals rather than string resources, so they do not change with
        // the device language.
        typeNameMap.put(3002, "体围");
        typeNameMap.put(1000, "体重");
        typeNameMap.put(1003, "晚餐");
        typeNameMap.put(1001, "早餐");
        typeNameMap.put(1002, "午餐");
        typeNameMap.put(1004, "加餐");
        typeNameMap.put(2001, "运动");
    }

    private static Map<Integer, Integer> typeBgMap = new HashMap<>();

    static {
        typeBgMap.put(3002, R.drawable.bg_body_text);
        typeBgMap.put(1000, R.drawable.bg_weight_text);
        typeBgMap.put(1003, R.drawable.bg_dinner_text);
        typeBgMap.put(1001, R.drawable.bg_breakfast_text);
        typeBgMap.put(1002, R.drawable.bg_lunch_text);
        typeBgMap.put(1004, R.drawable.bg_add_text);
        typeBgMap.put(2001, R.drawable.bg_exercise_text);
    }

    private static Map<Integer, Integer> typeTextColor = new HashMap<>();

    static {
        // These values are colour resource ids, not colour values; a caller must resolve them
        // first, for example with ResourceUtils.getColor.
        typeTextColor.put(3002, R.color.color_body);
        typeTextColor.put(1000, R.color.color_weight);
        typeTextColor.put(1003, R.color.color_dinner);
        typeTextColor.put(1001, R.color.color_breakfast);
        typeTextColor.put(1002, R.color.color_lunch);
        typeTextColor.put(1004, R.color.color_add);
        typeTextColor.put(2001, R.color.color_exercise);
    }

    /**
     * Returns null for a type code that none of the maps contains.
     */
    public static Integer getSelectedPic(int type) {
        return selectedMap.get(type);
    }

    public static Integer getUnSelectedPic(int type) {
        return unSelectedMap.get(type);
    }

    public static String getTypeName(int type) {
        return typeNameMap.get(type);
    }

    public static Integer getTypeBg(int type) {
        return typeBgMap.get(type);
    }

    public static Integer getTextColor(int type) {
        return typeTextColor.get(type);
    }
}
