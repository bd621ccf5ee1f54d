/*
 * Maps numeric record-type codes to the icon, highlighted icon, display name, label background and
 * colour resource for each kind of record. Five static maps are filled once in the class
 * initializer with the same seven codes. Each getter first folds codes 1005, 1006 and 1007 into
 * the values of code 1004, then looks the code up. A code outside these ten yields null, so
 * unboxing a result into an int would throw NullPointerException.
 */
package com.calmedor.weightrecord.util;

import com.calmedor.weightrecord.R;

import java.util.HashMap;
import java.util.Map;

public class MealTypeResources {
    /**
     * Highlighted ("_act") icon resource for each record type.
     */
    private static Map<Integer, Integer> actIcons;
    /**
     * Holds colour resource ids, not ARGB values; they must be resolved through a Context before
     * drawing.
     */
    private static Map<Integer, Integer> colors;
    private static Map<Integer, Integer> icons;
    private static Map<Integer, String> names;
    /**
     * Background drawable resource placed behind each type's label text.
     */
    private static Map<Integer, Integer> textBackgrounds;


    static {
        actIcons = new HashMap<>();
        icons = new HashMap<>();
        names = new HashMap<>();
        textBackgrounds = new HashMap<>();
        colors = new HashMap<>();
        // Integer.valueOf only boxes the resource id; autoboxing would produce the same entry.
        actIcons.put(3002, Integer.valueOf(R.drawable.icon_bodyround_act));
        actIcons.put(1000, Integer.valueOf(R.drawable.icon_weight_act));
        actIcons.put(1003, Integer.valueOf(R.drawable.icon_dinner_act));
        actIcons.put(1001, Integer.valueOf(R.drawable.icon_breakfast_act));
        actIcons.put(1002, Integer.valueOf(R.drawable.icon_lunch_act));
        actIcons.put(1004, Integer.valueOf(R.drawable.icon_extral_act));
        actIcons.put(2001, Integer.valueOf(R.drawable.icon_sport_act));
        icons.put(3002, Integer.valueOf(R.drawable.icon_bodyround));
        icons.put(1000, Integer.valueOf(R.drawable.icon_weight));
        icons.put(1003, Integer.valueOf(R.drawable.icon_dinner));
        icons.put(1001, Integer.valueOf(R.drawable.icon_breakfast));
        icons.put(1002, Integer.valueOf(R.drawable.icon_lunch));
        icons.put(1004, Integer.valueOf(R.drawable.icon_extra));
        icons.put(2001, Integer.valueOf(R.drawable.icon_sport));
        // From the resource names below: 3002 body measurements, 1000 weight, 1003 dinner, 1001
        // breakfast, 1002 lunch, 1004 extra meal, 2001 exercise.
        names.put(3002, "体围");
        names.put(1000, "体重");
        names.put(1003, "晚餐");
        names.put(1001, "早餐");
        names.put(1002, "午餐");
        names.put(1004, "加餐");
        names.put(2001, "运动");
        textBackgrounds.put(3002, Integer.valueOf(R.drawable.bg_body_text));
        textBackgrounds.put(1000, Integer.valueOf(R.drawable.bg_weight_text));
        textBackgrounds.put(1003, Integer.valueOf(R.drawable.bg_dinner_text));
        textBackgrounds.put(1001, Integer.valueOf(R.drawable.bg_breakfast_text));
        textBackgrounds.put(1002, Integer.valueOf(R.drawable.bg_lunch_text));
        textBackgrounds.put(1004, Integer.valueOf(R.drawable.bg_add_text));
        textBackgrounds.put(2001, Integer.valueOf(R.drawable.bg_exercise_text));
        colors.put(3002, Integer.valueOf(R.color.color_body));
        colors.put(1000, Integer.valueOf(R.color.color_weight));
        colors.put(1003, Integer.valueOf(R.color.color_dinner));
        colors.put(1001, Integer.valueOf(R.color.color_breakfast));
        colors.put(1002, Integer.valueOf(R.color.color_lunch));
        colors.put(1004, Integer.valueOf(R.color.color_add));
        colors.put(2001, Integer.valueOf(R.color.color_exercise));
    }

    public static Integer getActIcon(int recordType) {
        // Codes 1005 to 1007 have no map entries and share the extra-meal icon; the same three
        // codes are checked in every getter, so another alias would have to be added to all five.
        if (recordType == 1005 || recordType == 1006 || recordType == 1007) {
            return Integer.valueOf(R.drawable.icon_extral_act);
        }
        return actIcons.get(Integer.valueOf(recordType));
    }

    public static Integer getColor(int recordType) {
        if (recordType == 1005 || recordType == 1006 || recordType == 1007) {
            // Returns the resource id R.color.color_add, which is also what the map holds for
            // 1004.
            return Integer.valueOf(R.color.color_add);
        }
        return colors.get(Integer.valueOf(recordType));
    }

    public static Integer getTextBackground(int recordType) {
        if (recordType == 1005 || recordType == 1006 || recordType == 1007) {
            return Integer.valueOf(R.drawable.bg_add_text);
        }
        return textBackgrounds.get(Integer.valueOf(recordType));
    }

    public static String getName(int recordType) {
        if (recordType == 1005 || recordType == 1006 || recordType == 1007) {
            // The same name that the names map holds for code 1004.
            return "加餐";
        }
        return names.get(Integer.valueOf(recordType));
    }

    public static Integer getIcon(int recordType) {
        if (recordType == 1005 || recordType == 1006 || recordType == 1007) {
            return Integer.valueOf(R.drawable.icon_extra);
        }
        return icons.get(Integer.valueOf(recordType));
    }
}
