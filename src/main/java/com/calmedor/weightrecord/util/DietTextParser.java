/*
 * Pulls a quantity, a unit and a remaining name out of short diet or exercise text, using unit and
 * ignore lists from DietUnitCache. matchDietText picks the lists for the type, locates each unit
 * with Unit.findIndex and hands the text to NumberParser.parseNumber, which reads Arabic or
 * Chinese numerals backwards from the unit and returns an Amount with the value and the exact
 * substring it consumed. That substring is cut from the text to leave the name, which is stored
 * with a Quantifier in a MatchResult. The unitConfig field is shared by the lookups, loaded lazily
 * from the cache and reloaded by refreshUnitConfig on an io thread.
 */
package com.calmedor.weightrecord.util;

import com.calmedor.weightrecord.common.SearchDietResponse;
import com.calmedor.weightrecord.common.bean.DietUnitConfigResponse;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.db.DietUnitCache;
import com.calmedor.weightrecord.repository.SignCardRepository;

import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DietTextParser {

    /**
     * Shared instance created by getInstance on first use; the public constructor still allows
     * separate instances, each with its own unitConfig.
     */
    public static DietTextParser instance;

    public static DietTextParser getInstance() {
        if (instance != null) {
            return instance;
        }
        if (instance == null) {
            synchronized (DietTextParser.class) {
                if (instance == null) {
                    instance = new DietTextParser();
                }
            }
        }
        return instance;
    }

    /**
     * Numeral reading for parseNumber; the static table is the whole vocabulary, so any character
     * missing from it ends a number.
     */
    public static class NumberParser {

        /**
         * Keys are single characters because parseNumber looks up one character at a time; 半
         * counts as 0.5 and 十/拾 as 10, which the parser also uses as a multiplier.
         */
        private static Map<String, Float> numeralValues = new HashMap<>();

        static {
            numeralValues.put("0", 0f);
            numeralValues.put("零", 0f);
            numeralValues.put("半", 0.5f);
            numeralValues.put("1", 1f);
            numeralValues.put("一", 1f);
            numeralValues.put("壹", 1f);
            numeralValues.put("2", 2f);
            numeralValues.put("两", 2f);
            numeralValues.put("二", 2f);
            numeralValues.put("两", 2f);
            numeralValues.put("贰", 2f);
            numeralValues.put("3", 3f);
            numeralValues.put("三", 3f);
            numeralValues.put("叁", 3f);
            numeralValues.put("4", 4f);
            numeralValues.put("四", 4f);
            numeralValues.put("肆", 4f);
            numeralValues.put("5", 5f);
            numeralValues.put("五", 5f);
            numeralValues.put("伍", 5f);
            numeralValues.put("6", 6f);
            numeralValues.put("六", 6f);
            numeralValues.put("陆", 6f);
            numeralValues.put("7", 7f);
            numeralValues.put("七", 7f);
            numeralValues.put("柒", 7f);
            numeralValues.put("8", 8f);
            numeralValues.put("八", 8f);
            numeralValues.put("捌", 8f);
            numeralValues.put("9", 9f);
            numeralValues.put("九", 9f);
            numeralValues.put("玖", 9f);
            numeralValues.put("十", 10f);
            numeralValues.put("拾", 10f);
        }

        private String token;
        private Float numericValue;
        private Integer tokenType;

        private NumberParser(String token, Float numericValue, Integer tokenType) {
            super();
            this.token = token;
            this.numericValue = numericValue;
            this.tokenType = tokenType;
        }


        /**
         * The findIndex array is used as: [0] the unit's position in source, [1] the length of the
         * matched unit text, [2] where that text starts in getMatchName. Traces: 三十二碗 reads 二 = 2,
         * then 十 adds 10 for 12, then 三 adds 30 and removes the standalone 10 for 32; 1.5碗 reads
         * 5, the point turns it into 0.5, then 1 gives 1.5.
         */
        public static Amount parseNumber(String source, SearchDietResponse.Unit unit) {
            if (unit == null || StringUtils.isNullOrEmpty(source) || StringUtils.isNullOrEmpty(unit.getMatchName())) {
                return null;
            }
            int length = source.length();
            int[] index = unit.findIndex(source, 0);
            if (index == null || index[0] <= 0 || index[0] >= length) {
                return null;
            }
            int i = index[0];
            int multiplier = 1;
            int range = 0;
            // true while the token read just before (to the right) was not 十/拾
            boolean isFistNumber = true;
            int position = i;
            Boolean isLastNumberDigit = null;
            float numericValue = 0;
            StringBuilder builder = new StringBuilder();
            // read the number backwards, starting right before the unit
            while (position > 0) {
                // Each token is one character, so token.length() - 1 is always 0 and the inserts
                // below prepend, keeping builder in source order.
                String token = source.substring(position - 1, (position - 1) + 1);
                boolean isDigit = Character.isDigit(token.charAt(0));
                // A point is accepted only while the value read so far is whole, so a second point
                // after a fractional part returns null. The digits already read become the
                // fraction: 5 becomes 0.5 and 25 becomes 0.25.
                if (token.equals(".")) {
                    int value = (int) numericValue;
                    if (numericValue != value) {
                        return null;
                    } else {
                        builder.insert(token.length() - 1, token);
                        numericValue = Float.valueOf("0." + (Boolean.TRUE.equals(isLastNumberDigit) ? builder.substring(1) : String.valueOf(value)));
                        position--;
                        // the integer part starts again at the ones place
                        multiplier = 1;
                    }
                    continue;
                }
                Float parsed = numeralValues.get(token);
                if (parsed == null) {
                    break;
                }
                boolean isTen = token.equals("十") || token.equals("拾");
                // isFirstPrimary marks a Chinese digit read after another token; it is refused
                // when that token was not 十/拾, so 二三碗 gives null while 三十 is allowed.
                boolean isFirstPrimary = !isTen && range > 0 && !isDigit;
                if (isFirstPrimary && isFistNumber) {
                    return null;
                }
                // Arabic digits and Chinese numerals cannot be mixed in one number, so 2十碗 gives
                // null.
                if (isLastNumberDigit != null && isLastNumberDigit != isDigit) {
                    return null;
                }

                isLastNumberDigit = isDigit;

                numericValue += parsed * multiplier;
                multiplier *= 10;

                builder.insert(token.length() - 1, token);

                // a 十 read before was already counted as 10 on its own
                if (!isFistNumber && range >= 1) {
                    numericValue -= 10;
                }

                if (!isDigit) {
                    // After a Chinese numeral the place value restarts: 1 after an ordinary
                    // numeral, or 10 after 十, so the numeral before it counts as tens.
                    multiplier = isTen ? 10 : 1;
                }

                position--;
                isFistNumber = !isTen;
                range++;
            }

            boolean isHasHalf = false;
            // Only a 半 directly after the unit text counts, as in 一碗半 = 1.5 with source 一碗半;
            // otherwise the unit text alone is appended.
            if (index[0] + index[1] <= length - 1) {
                String next = source.substring(index[0] + index[1], (index[0] + index[1]) + 1);
                if (next.equals("半")) {
                    isHasHalf = true;
                    builder.append(unit.getMatchName().substring(index[2],index[2] + index[1]));
                    builder.append("半");
                    numericValue += 0.5f;
                }
            }

            if (!isHasHalf) {
                builder.append(unit.getMatchName().substring(index[2],index[2] + index[1]));
            }

            // Zero totals, as from 0碗, give null just like a failed parse.
            if (numericValue > 0) {
                Amount numberResult = new Amount();
                numberResult.setNumber(numericValue);
                numberResult.setSource(builder.toString());
                return numberResult;
            }

            return null;
        }


        /**
         * True for anything BigDecimal accepts, such as 1.5 or -2, or for a single character found
         * in the numeral table.
         */
        public static boolean isNumberToken(String token) {
            if (StringUtils.isNullOrEmpty(token)) {
                return false;
            }
            if (isDecimal(token) || numeralValues.get(token) != null) {
                return true;
            }
            return false;
        }

        /**
         * The BigDecimal constructor throws on text that is not a number, and the catch turns that
         * into false.
         */
        public static boolean isDecimal(String source) {
            try {
                new BigDecimal(source).toString();
                return true;
            } catch (Exception e) {
                return false;
            }
        }
    }

    /**
     * Result of matchDietText: text is the name left after the amount is removed, and quantifier
     * carries the count and unit.
     */
    public static class MatchResult {
        String text;
        SearchDietResponse.Quantifier quantifier;

        public String getText() {
            return text;
        }

        public SearchDietResponse.Quantifier getQuantifier() {
            return quantifier;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setQuantifier(SearchDietResponse.Quantifier quantifier) {
            this.quantifier = quantifier;
        }
    }

    /**
     * number is the parsed value; source is the exact substring consumed (numerals, matched unit
     * text and any 半), which matchDietText searches for in order to cut it out.
     */
    public static class Amount {
        private float number;
        private String source;

        public float getNumber() {
            return number;
        }

        public String getSource() {
            return source;
        }

        public void setNumber(float number) {
            this.number = number;
        }

        public void setSource(String source) {
            this.source = source;
        }
    }

    /**
     * Lazily filled from DietUnitCache and replaced by refreshUnitConfig; while it stays null,
     * matchDietText and getUnitList return null and hasUnitMatch returns false.
     */
    private DietUnitConfigResponse unitConfig;

    public DietTextParser() {
    }

    public Amount parseAmount(String text, SearchDietResponse.Unit unit) {
        if (StringUtils.isNullOrEmpty(text)) {
            return null;
        }

        return NumberParser.parseNumber(text, unit);
    }

    // 获取包含的食物范围，支持运动和食物
    public MatchResult matchDietText(int type, String text) {
        // Succeeds only when the text holds one amount at its start or end, plus a non-empty name.
        // Food example: 米饭2碗 finds 碗 at 3 and parses 2 with source 2碗, which ends the text, giving
        // name 米饭, count 2 and unit 碗; 2碗米饭 gives the same with first set.
        if (StringUtils.isNullOrEmpty(text)) {
            return null;
        } else {
            text = text.trim();
        }

        if (unitConfig == null) {
            unitConfig = DietUnitCache.getUnitConfig();
        }

        if (unitConfig == null) {
            return null;
        }

        List<String> ignoreList;
        if (SignCardFormatter.instance.isExerciseType(type)) {
            ignoreList = unitConfig.getExerciseIgnoreList();
        } else {
            ignoreList = unitConfig.getFoodIgnoreList();
        }
        List<SearchDietResponse.Unit> units = getUnitList(type);
        if (units == null) {
            return null;
        }

        MatchResult result = null;
        int count = units.size();

        int ignoreStartIndex = -1;
        int ignoreEndIndex = -1;
        // Only the first ignore phrase found, in list order, is used; a unit found inside its span
        // is skipped by jumping the scan past it.
        if (ignoreList != null) {
            int ignoreCount = ignoreList.size();
            for (int j = 0; j < ignoreCount; j++) {
                ignoreStartIndex = text.indexOf(ignoreList.get(j));
                if (ignoreStartIndex >= 0) {
                    ignoreEndIndex = ignoreStartIndex + ignoreList.get(j).length();
                    break;
                }
            }
        }

        int lastStartIndex = 0;
        int lastStartCount = 0;
        int textCount = text.length();
        // Units are tried in list order, and each unit is searched repeatedly from tempIndex, so
        // later occurrences are checked too.
        for (int i = 0; i < count; ++i) {
            String name = units.get(i).getName();
            int tempIndex = 0;
            while (tempIndex < textCount) {
                int[] index = units.get(i).findIndex(text, tempIndex);
                if (index != null && index[0] > 0) {
                    if (ignoreStartIndex >= 0 && index[0] >= ignoreStartIndex && index[0] < ignoreEndIndex) {
                        //ignore
                        tempIndex = ignoreEndIndex;
                        continue;
                    }
                    // parseNumber gets the text from tempIndex on and finds the unit again within
                    // that slice; a null amount ends the search for this unit.
                    Amount amount = NumberParser.parseNumber(text.substring(tempIndex, textCount), units.get(i));
                    if (amount == null) {
                        break;
                    }
                    SearchDietResponse.Quantifier quantifier = new SearchDietResponse.Quantifier();
                    String tempText = null;
                    int start = text.indexOf(amount.getSource(), tempIndex);
                    // An amount in the middle of the text leaves tempText null, which later makes
                    // the match count as empty.
                    if (start + amount.getSource().length() == text.length()) {
                        tempText = text.substring(0, start).trim();
                    } else if (start == 0) {
                        tempText = text.substring(amount.getSource().length()).trim();
                        quantifier.setFirst(true);
                    }
                    // A second amount at a different unit position means two quantities, so the
                    // whole text is rejected.
                    if (result != null && lastStartIndex != index[0]) {
                        //匹配到第二组
                        return null;
                    }
                    // If the previous match used a longer unit text, that earlier result is kept
                    // and the scan only moves past this shorter match.
                    if (lastStartCount > index[1]) {
                        lastStartIndex = index[0];
                        lastStartCount = index[1];
                        tempIndex = index[0] + index[1];
                        continue;
                    }
                    lastStartIndex = index[0];
                    lastStartCount = index[1];

                    result = new MatchResult();
                    result.setText(tempText);

                    // A match with no name is kept as result but scanning continues; the final
                    // check turns it into null if nothing replaces it.
                    if (StringUtils.isNullOrEmpty(result.getText())) {
                        tempIndex = index[0] + index[1];
                        continue;
                    }

                    quantifier.setCount(amount.number);
                    quantifier.setUnit(name);
                    // unit_text is the count passed through ViewUtil.trimTrailingPointZero,
                    // followed by the unit's display name rather than the matched text.
                    quantifier.setUnit_text(ViewUtil.trimTrailingPointZero(amount.number + "") + name);

                    result.setQuantifier(quantifier);
                    tempIndex = index[0] + index[1];

                    // Exercise text stops at its first full match; food text keeps scanning, so a
                    // second quantity can still reject it.
                    if (SignCardFormatter.instance.isExerciseType(type)) {
                        return result;
                    }

                } else {
                    break;
                }
            }
        }

        // A match that found no name around its amount is no match.
        return result == null || StringUtils.isNullOrEmpty(result.getText()) ? null : result;
    }

    public List<SearchDietResponse.Unit> getUnitList(int type) {
        if (unitConfig == null) {
            unitConfig = DietUnitCache.getUnitConfig();
        }
        if (unitConfig == null) {
            return null;
        }
        if (SignCardFormatter.instance.isExerciseType(type)) {
            return unitConfig.getExerciseUnitList();
        } else {
            return unitConfig.getFoodUnitList();
        }
    }

    /**
     * Prefers the units remembered for this name and type in DietUnitCache and falls back to data;
     * whichever list is used is reversed with Collections.reverse before it is returned.
     */
    public List<SearchDietResponse.Unit> getUnitsForName(String name, SearchDietResponse.UnitItem data, int type) {
        List<SearchDietResponse.Unit> units = null;
        SearchDietResponse.UnitItem unit = DietUnitCache.getHistoryUnit(name, type);
        if (unit != null) {
            units = unit.getUnits();
        }

        if (units == null || units.size() == 0) {
            if (data != null && data.getUnits() != null) {
                Collections.reverse(data.getUnits());
            }
            return data != null ? data.getUnits() : null;
        }
        Collections.reverse(units);
        return units;
    }


    /**
     * Exercise types never match. The first unit found anywhere in the text decides the answer:
     * true only if parseAmount can read an amount before it. text must not be null, since trim is
     * called on it.
     */
    public boolean hasUnitMatch(String text, int type) {
        if (SignCardFormatter.instance.isExerciseType(type)) {
            return false;
        }

        List<SearchDietResponse.Unit> units = getUnitList(type);
        if (units == null) {
            return false;
        }
        int count = units.size();
        text = text.trim();

        for (int i = 0; i < count; ++i) {
            int[] index = units.get(i).findIndex(text, 0);
            if (index != null) {
                if (parseAmount(text, units.get(i)) != null) {
                    return true;
                } else {
                    return false;
                }
            }
        }

        return false;
    }

    /**
     * Runs on an io thread: the cached config's versionCode, or 0 when none is cached, goes to
     * syncDietUnitConfig, and each onNext rereads the cache into unitConfig. onError does nothing,
     * so a failed sync keeps the current config.
     */
    public void refreshUnitConfig() {
        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<Boolean> emitter) throws Exception {
                if (unitConfig == null) {
                    unitConfig = DietUnitCache.getUnitConfig();
                }
                int local = 0;
                if(unitConfig !=null){
                     local = unitConfig.getVersionCode();
                }
                new SignCardRepository().syncDietUnitConfig( local).subscribe(new io.reactivex.observers.DisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        unitConfig = DietUnitCache.getUnitConfig();

                    }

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
}
