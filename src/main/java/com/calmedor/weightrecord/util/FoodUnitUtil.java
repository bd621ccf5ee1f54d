/*
 * Parses free text such as a food or exercise entry into a name plus a count and unit, using unit
 * definitions from a cached DietUnitConfigResponse. The shared instance loads that config lazily
 * from DietSharePreference, and init refreshes it in the background through SignCardModel, passing
 * the cached version. Both findQuantifiers variants walk each configured Unit, locate its matches
 * with findIndex and pass the text to NumberEnum.getByChar, which reads the Arabic or Chinese
 * number written just before the unit. The returned ParseBean source is then cut out of the input
 * to leave the name. Type 2001 selects the exercise lists and any other type selects the food
 * lists.
 */
package com.calmedor.weightrecord.util;

import com.calmedor.weightrecord.common.SearchDietResponse;
import com.calmedor.weightrecord.common.bean.DietUnitConfigResponse;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.db.DietSharePreference;
import com.calmedor.weightrecord.model.SignCardModel;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 饮食单位相关工具类
 */
public class FoodUnitUtil {
    public static FoodUnitUtil foodUnitUtil;
    /**
     * Unit config cache. It is null until init, getUnitList or the keyword variant of
     * findQuantifiers loads it from DietSharePreference, and init replaces it after a sync emits.
     */
    private DietUnitConfigResponse dietUnitConfigResponse;

    /**
     * Returns the shared instance, creating it lazily. The outer null check skips the lock once
     * the instance exists, and the inner check stops two threads that both passed the first check
     * from each creating one.
     */
    public static FoodUnitUtil getInstance() {
        if (foodUnitUtil != null) {
            return foodUnitUtil;
        }
        if (foodUnitUtil == null) {
            synchronized (FoodUnitUtil.class) {
                if (foodUnitUtil == null) {
                    foodUnitUtil = new FoodUnitUtil();
                }
            }
        }
        return foodUnitUtil;
    }


    /**
     * Runs on the io scheduler so the preference read and the sync call stay off the calling
     * thread; the emitter is never used, so the outer subscriber receives nothing.
     */
    public void init() {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                if (dietUnitConfigResponse == null) {
                    dietUnitConfigResponse = DietSharePreference.getUnitConfig();

                }
                // Version 0 is sent when no config is cached.
                int versionCode = 0;
                if (dietUnitConfigResponse != null) {
                    versionCode = dietUnitConfigResponse.getVersionCode();
                }
                new SignCardModel().syncUnitConfig(versionCode).subscribe(new DisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        // Reloads from preferences instead of using the emitted Boolean, so the
                        // cache takes whatever is stored there once the sync emits.
                        dietUnitConfigResponse = DietSharePreference.getUnitConfig();
                    }

                    // Failures are ignored, and the previously cached config stays in use.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });


            }
        }).subscribeOn(Schedulers.io()).subscribe();

    }

    /**
     * Returns null for empty input; otherwise the count parsed before the unit's first match, or
     * null when getByChar finds none.
     */
    public ParseBean findNumber(String str, SearchDietResponse.Unit unit) {
        if (StringUtils.isNull(str)) {
            return null;
        }
        return NumberEnum.getByChar(str, unit);
    }


    /**
     * Returns null when no unit list is loaded or the text contains any ignore phrase. Returns
     * count -1 when a later parsed match starts somewhere other than the recorded one. Otherwise
     * returns the last applied match, or an empty quantifier with no count when nothing matched.
     * Example: if a unit's findIndex reports {3,1} in "苹果2个", getByChar gives 2 with source "2个".
     * That source ends the text, so the name is "苹果" and the count is 2.
     */
    public SearchDietResponse.Quantifier findQuantifiers(String str, int type) {
        List<SearchDietResponse.Unit> unitList = getUnitList(type);
        if (unitList == null) {
            return null;
        }
        SearchDietResponse.Quantifier quantifier = new SearchDietResponse.Quantifier();
        int size = unitList.size();
        int length = str.length();
        List<String> ignoreList;
        // The config is non-null here because getUnitList returns a list only after loading it.
        if (type == 2001) {
            ignoreList = dietUnitConfigResponse.getExerciseIgnoreList();
        } else {
            ignoreList = dietUnitConfigResponse.getFoodIgnoreList();
        }
        // An ignore phrase anywhere in the text rejects the whole input.
        if (ignoreList != null) {
            int length2 = ignoreList.size();
            for (int m = 0; m < length2; m++) {
                int index = str.indexOf(ignoreList.get(m));
                if (index >= 0) {
                    return null;
                }
            }
        }
        // Start and length of the last recorded unit match. They are used to detect conflicting
        // positions and to keep longer matches.
        int lastStart = 0;
        int lastEnd = 0;
        for (int i = 0; i < size; i++) {
            int index = 0;
            while (index < length) {
                int[] index1 = unitList.get(i).findIndex(str, index);
                // findIndex returns {start, length, offset in the unit's match name}. No match, or
                // a match at position 0, ends the scan for this unit, because a number has to come
                // before the unit.
                if (index1 == null ||  index1[0] <= 0) {
                    break;
                }
                // Only the text from the scan position is parsed, so getByChar sees the unit's
                // first match within that remainder.
                String substring = str.substring(index, length);
                // The scan position moves past this match before parsing, so the continue below
                // cannot revisit it.
                index = index1[0] + index1[1];
                ParseBean parseBean = NumberEnum.getByChar(substring, unitList.get(i));
                if (parseBean == null) {
                    continue;
                }
                // Once a positive count is recorded, a parsed match at another start position
                // makes the input ambiguous.
                if (quantifier.getCount() != null && quantifier.getCount() > 0) {
                    if (lastStart != index1[0]) {
                        quantifier.setCount(-1f);
                        return quantifier;
                    }
                }
                // If the last recorded match is longer, this shorter one is not applied, but its
                // start and length become the new reference.
                if (lastEnd > index1[1]) {
                    lastStart = index1[0];
                    lastEnd = index1[1];
                    continue;
                }
                // The number-plus-unit text separates the name: the text before it when it ends
                // the input, the text after it when it starts the input, otherwise no name.
                int nameIndex = str.indexOf(parseBean.getSource());
                String name = null;
                if ((nameIndex + parseBean.getSource().length()) == length) {
                    name = str.substring(0, nameIndex).trim();
                } else if (nameIndex == 0) {
                    name = str.substring(parseBean.getSource().length()).trim();
                }
                lastStart = index1[0];
                lastEnd = index1[1];
                quantifier.setUnit(unitList.get(i).getName());
                quantifier.setFirst(true);
                quantifier.setCount(parseBean.getNumber());
                quantifier.setUnit_text(ViewUtil.trimTrailingPointZero(parseBean.getNumber() + "") + unitList.get(i).getName());
                quantifier.setName(name);
            }
        }
        return quantifier;
    }

    /**
     * Returns the exercise units for type 2001 and the food units for any other type, or null when
     * no config can be loaded.
     */
    public List<SearchDietResponse.Unit> getUnitList(int type) {
        if (dietUnitConfigResponse == null) {
            dietUnitConfigResponse = DietSharePreference.getUnitConfig();
        }
        if (dietUnitConfigResponse == null) {
            return null;
        }
        List<SearchDietResponse.Unit> unitList = null;
        if (type == 2001) {
            unitList = dietUnitConfigResponse.getExerciseUnitList();
        } else {
            unitList = dietUnitConfigResponse.getFoodUnitList();
        }
        return unitList;
    }


    /**
     * Splits a keyword into a name and a quantifier. Unlike the String-first variant, an ignore
     * phrase does not reject the input. Only the first phrase found is recorded, and unit matches
     * starting inside it are skipped. Returns null for empty input, missing config or units, or
     * when accepted matches start at different positions.
     */
    public AutoSeparate findQuantifiers(int type, String keyword) {
        if(StringUtils.isNull(keyword)){
            return null;
        }
        // Trimmed first so the end-of-text test against length applies to the visible text.
        keyword = keyword.trim();
        if (dietUnitConfigResponse == null) {
            dietUnitConfigResponse = DietSharePreference.getUnitConfig();
        }
        if (dietUnitConfigResponse == null) {
            return null;
        }
        List<String> exerciseIgnoreList;
        if (type == 2001) {
            exerciseIgnoreList = dietUnitConfigResponse.getExerciseIgnoreList();
        } else {
            exerciseIgnoreList = dietUnitConfigResponse.getFoodIgnoreList();
        }
        List<SearchDietResponse.Unit>  unitList = getUnitList(type);
        if (unitList == null) {
            return null;
        }
        // Half-open span [startIndex, endIndex) of the first ignore phrase found, or -1 when there
        // is none.
        int startIndex = -1;
        int endIndex = -1;
        if (exerciseIgnoreList != null) {
            int length2 = exerciseIgnoreList.size();
            for (int m = 0; m < length2; m++) {
                int index = keyword.indexOf(exerciseIgnoreList.get(m));
                if (index >= 0) {
                    startIndex = index;
                    endIndex = index + exerciseIgnoreList.get(m).length();
                    break;
                }
            }
        }

        AutoSeparate result = null;

        int size = unitList.size();
        int length = keyword.length();
        int lastStart = 0;
        int lastEnd = 0;
        for (int i = 0; i < size; i++) {
            String unitName = unitList.get(i).getName();
            int index = 0;
            while (index < length) {
                int[] index1 = unitList.get(i).findIndex(keyword, index);
                if (index1 == null ||  index1[0] <= 0) {
                    break;
                }
                // A match starting inside the ignore span is skipped by resuming the scan at the
                // span's end.
                if(startIndex >= 0 &&  index1[0] >= startIndex && index1[0] < endIndex){
                    index = endIndex;
                    continue;
                }
                String substring = keyword.substring(index, length);
                ParseBean parseBean = NumberEnum.getByChar(substring, unitList.get(i));
                if (parseBean == null) {
                    // Unlike the other variant, a failed parse stops the scan for this unit.
                    break;
                }

                SearchDietResponse.Quantifier quantifier = new SearchDietResponse.Quantifier();
                // Searched from the scan position so an earlier copy of the same text is not
                // picked up.
                int nameIndex = keyword.indexOf(parseBean.getSource(), index);
                String name = null;
                if ((nameIndex + parseBean.getSource().length()) == length) {
                    name = keyword.substring(0, nameIndex).trim();
                } else if (nameIndex == 0) {
                    name = keyword.substring(parseBean.getSource().length()).trim();
                    // First is marked only when the number leads the keyword.
                    quantifier.setFirst(true);
                }
                // A second match at a different start makes the split ambiguous, so null is
                // returned.
                if (result != null) {
                    if (lastStart != index1[0]) {
                        result = null;
                        return result;
                    }
                }

                if (lastEnd > index1[1]) {
                    lastStart = index1[0];
                    lastEnd = index1[1];
                    index = index1[0] + index1[1];
                    continue;
                }

                lastStart = index1[0];
                lastEnd = index1[1];

                AutoSeparate autoSeparate = new AutoSeparate();
                autoSeparate.setName(name);
                // When no name is separated (for example "2个" alone gives an empty name), the
                // result holds only that name with no quantifier, and scanning continues.
                if (StringUtils.isNull(autoSeparate.getName())){
                    index = index1[0] + index1[1];
                    result = autoSeparate;
                    continue;
                }
                quantifier.setCount(parseBean.getNumber());
                quantifier.setUnit(unitName);
                quantifier.setUnit_text(ViewUtil.trimTrailingPointZero(parseBean.getNumber() + "") + unitName);
                autoSeparate.setQuantifier(quantifier);
                index = index1[0] + index1[1];
                result = autoSeparate;
                // Exercise input returns on its first complete match. Food input keeps scanning
                // the remaining units, which may replace the result or turn it into null.
                if(type == 2001){
                    return result;
                }

            }

        }

        return result;

    }


    /**
     * Exercise keywords are never treated as carrying a quantity. For food, only the first unit
     * whose findIndex finds a match is tried, and the answer is whether a number precedes it. The
     * keyword must be non-null because it is trimmed.
     */
    public boolean hasQuantifiers(String keyword, int type) {
        if (type == 2001) {
            return false;
        }
        List<SearchDietResponse.Unit> unitList = getUnitList(type);
        if (unitList == null) {
            return false;
        }
        int unitListSize = unitList.size();
        keyword = keyword.trim();
        for (int j = 0; j < unitListSize; j++) {
            int[] index = unitList.get(j).findIndex(keyword, 0);
            if (index != null) {
                ParseBean fd1 = findNumber(keyword, unitList.get(j));
                return fd1 != null;
            }
        }
        return false;
    }

    /**
     * Prefers the unit list saved in DietSharePreference for this keyword and type. Falls back to
     * searchUnit's units when that list is missing or empty. The chosen list is reversed in place
     * with Collections.reverse before it is returned, and the result is null when neither source
     * has a list.
     */
    public List<SearchDietResponse.Unit> getUserUnit(String keyword, SearchDietResponse.UnitItem searchUnit, int type) {
        SearchDietResponse.UnitItem userUnit = DietSharePreference.getUnitItem(keyword, type);
        List<SearchDietResponse.Unit> units = null;
        if(userUnit != null){
            units = userUnit.getUnits();
        }
        if (units == null || units.size() == 0) {
            if (searchUnit != null && searchUnit.getUnits() != null) {
                Collections.reverse(searchUnit.getUnits());
            }
            units = searchUnit != null ? searchUnit.getUnits() : null;
        } else {
            Collections.reverse(units);
        }
        return units;

    }


    /**
     * Result of parsing a count. source is the matched number and unit text, plus a trailing 半
     * when present, and number is its value.
     */
    public static class ParseBean {
        private String source;// 来源字符，用来切割字符串
        private float number;// 量词数量


        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public float getNumber() {
            return number;
        }

        public void setNumber(float number) {
            this.number = number;
        }

    }


    public static class NumberEnum {

        /**
         * Maps each single Arabic digit and each Chinese numeral character to its value; 半 is 0.5,
         * and 十 and 拾 are 10.
         */
        private static Map<String, Float> map = new HashMap<>();

        static {
            map.put("0", 0f);
            map.put("零", 0f);

            map.put("半", 0.5f);

            map.put("1", 1f);
            map.put("一", 1f);
            map.put("壹", 1f);

            map.put("2", 2f);
            map.put("两", 2f);
            map.put("二", 2f);
            map.put("两", 2f);
            map.put("贰", 2f);

            map.put("3", 3f);
            map.put("三", 3f);
            map.put("叁", 3f);

            map.put("4", 4f);
            map.put("四", 4f);
            map.put("肆", 4f);

            map.put("5", 5f);
            map.put("五", 5f);
            map.put("伍", 5f);

            map.put("6", 6f);
            map.put("六", 6f);
            map.put("陆", 6f);

            map.put("7", 7f);
            map.put("七", 7f);
            map.put("柒", 7f);

            map.put("8", 8f);
            map.put("八", 8f);
            map.put("捌", 8f);

            map.put("9", 9f);
            map.put("九", 9f);
            map.put("玖", 9f);

            map.put("十", 10f);
            map.put("拾", 10f);
        }

        String key;
        Float value;// 值
        Integer type;// 类型

        /**
         * Reads the number written directly before the unit's first match in str by walking
         * backwards one character at a time. Returns null when the unit or text is missing, the
         * match is at position 0 or past the end, or the value is not positive.
         */
        public static ParseBean getByChar(String str, SearchDietResponse.Unit unit) {
            if (unit == null) {
                return null;
            }
            if(StringUtils.isNull(str) || StringUtils.isNull(unit.getMatchName())){
                return null;
            }
            int length = str.length();
            // 获取量词的位置
            int[] str_match = unit.findIndex(str, 0);
            if (str_match == null || str_match[0] <= 0 || str_match[0] >= length) {// 量词前面必须有内容
                return null;
            }

            float result = 0;
            int index = str_match[0];
            StringBuilder sb = new StringBuilder();
            // num_index is the place value for the next character read. isNumber records whether
            // Arabic digits (true) or Chinese numerals (false) were seen. testss is 1 right after
            // 十 was read, and index2 counts the numerals read.
            int num_index = 1;
            Boolean isNumber = null;
            int testss = 0;
            int index2 = 0;
            // 判断连续的数字或者汉字，从量词往前逐字读取
            while (index > 0) {
                String num_str = str.substring(index - 1, index);
                boolean current = Character.isDigit(num_str.charAt(0));
                // A decimal point turns the digits read so far into the fraction. For "1.5个", 5 is
                // read first, the point makes it 0.5 and resets the place value to 1, and the 1
                // then gives 1.5. A second point, when result is already fractional, returns null.
                if (num_str.equals(".")) {// 针对出现小数点的处理
                    if (result != ((int) result)) {
                        return null;
                    }
                    sb.insert(0, num_str);
                    // For Chinese numerals, or when nothing was read, the integer value so far is
                    // used as the fraction digits instead of the text.
                    num_str = "0." + (Boolean.TRUE.equals(isNumber) ? sb.substring(1) : String.valueOf((int) result));
                    index--;
                    result = Float.valueOf(num_str);
                    num_index = 1;
                    continue;
                }
                Float num = map.get(num_str);
                if (num != null) {// 汉字，数字
                    boolean isShi = num_str.equals("十") || num_str.equals("拾");
                    // Two Chinese numerals in a row without 十 between them, such as 二三, are
                    // rejected.
                    if (!isShi && testss == 0 && index2 > 0 && !current) {// 连续的汉字数字之间必须隔着十
                        return null;
                    }

                    // Mixing Arabic digits and Chinese numerals returns null.
                    if (isNumber != null && isNumber != current) {// 中文和阿拉伯数字不能混淆
                        return null;
                    }
                    isNumber = current;
                    result += (num * num_index);
                    num_index = num_index * 10;
                    sb.insert(0, num_str);
                    // Trace of 二十三: 三 gives 3, 十 adds 10 and sets the place value to 10, and 二
                    // adds 20 for 33. This step then removes the 10 that 十 already added, giving
                    // 23.
                    if (testss != 0 && index2 >= 1) {// 十的前面出现数字时，减去多加的十
                        result = result - 10;
                    }
                    // Chinese numerals do not shift place per character; only 十 moves the next
                    // numeral to the tens.
                    if (!current) {// 汉字按十进位处理
                        num_index = isShi ? 10 : 1;
                    }
                    index2++;
                    index--;
                    testss = isShi ? 1 : 0;
                } else {
                    break;
                }
            }
            boolean hasHalf = false;
            // A 半 right after the unit adds 0.5 and is kept in the source, so 一个半 gives 1.5 when
            // the unit matches 个.
            if (str_match[0] + str_match[1] <= (length - 1)) {
                String str_pos = str.substring(str_match[0] + str_match[1], str_match[0] + str_match[1] + 1);
                if (str_pos.equals("半")) {
                    // The unit text is copied from the unit's match name using the offset and
                    // length that findIndex reported.
                    sb.append(unit.getMatchName().substring(str_match[2], str_match[2] + str_match[1]));
                    sb.append("半");
                    result += 0.5;
                    hasHalf = true;
                }
            }
            if (!hasHalf) {
                sb.append(unit.getMatchName().substring(str_match[2], str_match[2] + str_match[1]));
            }
            // Zero, or nothing numeric before the unit, yields null, so 零个 is not a quantity.
            if (result > 0) {
                ParseBean parseBean = new ParseBean();
                parseBean.setNumber(result);
                parseBean.setSource(sb.toString());
                return parseBean;
            }
            return null;
        }

        /**
         * True when str parses as a decimal number or is exactly one of the map's numeral
         * characters.
         */
        public static boolean isNumberStart(String str) {
            if (StringUtils.isNull(str)) {
                return false;
            }
            if (isNumeric(str)) {
                return true;
            }
            Float num = map.get(str);
            if (num != null) {// 汉字，数字
                return true;
            }
            return false;

        }

        /**
         * Relies on BigDecimal parsing, which accepts forms such as 1.5 or 1e3; null or other text
         * throws and gives false.
         */
        public static boolean isNumeric(String str) {
            try {
                BigDecimal bigDec = new BigDecimal(str);
                str = bigDec.toString();
            } catch (Exception e) {
                return false;
            }
            return true;
        }

        private NumberEnum(String key, Float value, Integer type) {
            this.key = key;
            this.value = value;
            this.type = type;
        }

    }

    /**
     * Result of the keyword split. quantifier stays null when no name could be separated.
     */
    public static class AutoSeparate {
        String name;
        SearchDietResponse.Quantifier quantifier;

        public SearchDietResponse.Quantifier getQuantifier() {
            return quantifier;
        }

        public void setQuantifier(SearchDietResponse.Quantifier quantifier) {
            this.quantifier = quantifier;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
