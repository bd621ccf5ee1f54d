/*
 * Persists diet and exercise unit data in one private SharedPreferences file: per-food unit lists,
 * a global unit configuration, the last unit chosen for each food, and a flag for the much-weight
 * tip. Structured values are kept as JSON strings and turned into objects with fastjson on each
 * read, so a getter returns null, or for the config the built-in default, when nothing is saved.
 * Every writer uses commit(), so the write has finished on the calling thread before the method
 * returns. saveUserUnit first stores the history unit locally, then asks SignCardRepository to
 * upload it and ignores the outcome. History keys join a shared prefix, the food id and a suffix
 * picked from a type value.
 */
package com.calmedor.weightrecord.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.common.SearchDietResponse;
import com.calmedor.weightrecord.common.bean.DietUnitConfigResponse;
import com.calmedor.weightrecord.common.bean.MeasureItem;
import com.calmedor.weightrecord.repository.SignCardRepository;
import com.calmedor.weightrecord.util.StringUtils;

import java.util.List;

import io.reactivex.observers.DisposableObserver;

public class DietUnitCache {
    /**
     * Public so other code can open the same preferences file; every key below lives in it.
     */
    public static final String PREF_NAME = "DIET_SP";
    /**
     * Prefix only: the food name or id is appended with no separator, so "food_units" plus "42"
     * gives the key "food_units42".
     */
    private  static final String KEY_FOOD_UNITS = "food_units";
    /**
     * A single fixed key that holds the whole unit configuration as one JSON string.
     */
    private  static final String KEY_UNIT_CONFIG = "unit_config";

    /**
     * Prefix followed by the food id and then "_e" or "_f", giving one remembered unit per food
     * and suffix.
     */
    private  static final String KEY_HISTORY_UNITS = "history_units";


    /**
     * Boolean flag that is read with a default of false.
     */
    private  static final String KEY_SHOW_MUCH_WEIGHT_TIP = "show_much_weight_tip";




    /**
     * Looks the file up again on every call instead of caching it, so MainApplication.mContext
     * must already be set before any method here runs, or the call fails with a
     * NullPointerException.
     */
    public static SharedPreferences getPrefs() {
        return MainApplication.mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Reads back what saveFoodUnits stored; a match needs the same string that was passed there as
     * fId.
     */
    public static List<SearchDietResponse.Unit> getFoodUnits(String foodName) {
        SharedPreferences prefs = getPrefs();
        String s = prefs.getString(KEY_FOOD_UNITS + foodName, "");
        // Both a missing key and an empty stored string lead to null, so callers must handle null
        // rather than an empty list; otherwise a new list is parsed on every call.
        if (StringUtils.isNotNullOrEmpty(s)) {
            return JSON.parseArray(s, SearchDietResponse.Unit.class);
        }
        return null;
    }

    public static DietUnitConfigResponse getUnitConfig() {
        SharedPreferences prefs = getPrefs();
        String s = prefs.getString(KEY_UNIT_CONFIG, "");
        // Built-in default config used until one has been saved
        if (StringUtils.isNullOrEmpty(s)) s="{\"exerciseIgnoreList\":[\"10分钟快跑\"],\"exerciseUnitList\":[{\"matchName\":\"个\",\"name\":\"个\",\"quantifier\":1},{\"groupName\":\"个\",\"matchName\":\"个\",\"name\":\"个\",\"quantifier\":10},{\"matchName\":\"次\",\"name\":\"次\",\"quantifier\":1},{\"groupName\":\"次\",\"matchName\":\"次\",\"name\":\"次\",\"quantifier\":10},{\"matchName\":\"分钟\",\"name\":\"分钟\",\"quantifier\":1},{\"matchName\":\"公里,km,KM\",\"name\":\"公里\",\"quantifier\":1},{\"matchName\":\"组\",\"name\":\"组\",\"quantifier\":1}],\"foodIgnoreList\":[\"六个核桃\",\"八个椰子\",\"三只松鼠\"],\"foodUnitList\":[{\"matchName\":\"克,g,G\",\"name\":\"克\"},{\"matchName\":\"毫升,ml\",\"name\":\"毫升\"},{\"matchName\":\"个,ge\",\"name\":\"个\"},{\"groupName\":\"个\",\"matchName\":\"大个\",\"name\":\"大个\"},{\"groupName\":\"个\",\"matchName\":\"中个\",\"name\":\"中个\"},{\"groupName\":\"个\",\"matchName\":\"小个\",\"name\":\"小个\"},{\"matchName\":\"碗,wan\",\"name\":\"碗\"},{\"groupName\":\"碗\",\"matchName\":\"大碗\",\"name\":\"大碗\"},{\"groupName\":\"碗\",\"matchName\":\"中碗\",\"name\":\"中碗\"},{\"groupName\":\"碗\",\"matchName\":\"小碗\",\"name\":\"小碗\"},{\"matchName\":\"块,kuai\",\"name\":\"块\"},{\"groupName\":\"块\",\"matchName\":\"大块\",\"name\":\"大块\"},{\"groupName\":\"块\",\"matchName\":\"中块\",\"name\":\"中块\"},{\"groupName\":\"块\",\"matchName\":\"小块\",\"name\":\"小块\"},{\"matchName\":\"盘,pan\",\"name\":\"盘\"},{\"groupName\":\"盘\",\"matchName\":\"大盘\",\"name\":\"大盘\"},{\"groupName\":\"盘\",\"matchName\":\"中盘\",\"name\":\"中盘\"},{\"groupName\":\"盘\",\"matchName\":\"小盘\",\"name\":\"小盘\"},{\"matchName\":\"片,pian\",\"name\":\"片\"},{\"groupName\":\"片\",\"matchName\":\"大片\",\"name\":\"大片\"},{\"groupName\":\"片\",\"matchName\":\"中片\",\"name\":\"中片\"},{\"groupName\":\"片\",\"matchName\":\"小片\",\"name\":\"小片\"},{\"matchName\":\"盒,he\",\"name\":\"盒\"},{\"groupName\":\"盒\",\"matchName\":\"大盒\",\"name\":\"大盒\"},{\"groupName\":\"盒\",\"matchName\":\"中盒\",\"name\":\"中盒\"},{\"groupName\":\"盒\",\"matchName\":\"小盒\",\"name\":\"小盒\"},{\"matchName\":\"人份\",\"name\":\"人份\"},{\"matchName\":\"包\",\"name\":\"包\"},{\"groupName\":\"包\",\"matchName\":\"大包\",\"name\":\"大包\"},{\"groupName\":\"包\",\"matchName\":\"中包\",\"name\":\"中包\"},{\"groupName\":\"包\",\"matchName\":\"小包\",\"name\":\"小包\"},{\"matchName\":\"杯\",\"name\":\"杯\"},{\"groupName\":\"杯\",\"matchName\":\"大杯\",\"name\":\"大杯\"},{\"groupName\":\"杯\",\"matchName\":\"中杯\",\"name\":\"中杯\"},{\"groupName\":\"杯\",\"matchName\":\"小杯\",\"name\":\"小杯\"},{\"groupName\":\"杯\",\"matchName\":\"袋\",\"name\":\"袋\"},{\"groupName\":\"杯\",\"matchName\":\"大袋\",\"name\":\"大袋\"},{\"groupName\":\"杯\",\"matchName\":\"中袋\",\"name\":\"中袋\"},{\"matchName\":\"小袋\",\"name\":\"小袋\"},{\"matchName\":\"颗\",\"name\":\"颗\"},{\"groupName\":\"颗\",\"matchName\":\"大颗\",\"name\":\"大颗\"},{\"groupName\":\"颗\",\"matchName\":\"中颗\",\"name\":\"中颗\"},{\"groupName\":\"颗\",\"matchName\":\"小颗\",\"name\":\"小颗\"},{\"matchName\":\"只,zhi\",\"name\":\"只\"},{\"groupName\":\"只\",\"matchName\":\"小只\",\"name\":\"小只\"},{\"groupName\":\"只\",\"matchName\":\"中只\",\"name\":\"中只\"},{\"groupName\":\"只\",\"matchName\":\"大只\",\"name\":\"大只\"},{\"matchName\":\"份\",\"name\":\"份\"},{\"groupName\":\"份\",\"matchName\":\"大份\",\"name\":\"大份\"},{\"groupName\":\"份\",\"matchName\":\"中份\",\"name\":\"中份\"},{\"groupName\":\"份\",\"matchName\":\"小份\",\"name\":\"小份\"},{\"matchName\":\"支\",\"name\":\"支\"},{\"groupName\":\"支\",\"matchName\":\"大支\",\"name\":\"大支\"},{\"groupName\":\"支\",\"matchName\":\"中支\",\"name\":\"中支\"},{\"groupName\":\"支\",\"matchName\":\"小支\",\"name\":\"小支\"},{\"matchName\":\"瓶\",\"name\":\"瓶\"},{\"groupName\":\"瓶\",\"matchName\":\"大瓶\",\"name\":\"大瓶\"},{\"groupName\":\"瓶\",\"matchName\":\"中瓶\",\"name\":\"中瓶\"},{\"groupName\":\"瓶\",\"matchName\":\"小瓶\",\"name\":\"小瓶\"},{\"matchName\":\"张\",\"name\":\"张\"},{\"groupName\":\"张\",\"matchName\":\"大张\",\"name\":\"大张\"},{\"groupName\":\"张\",\"matchName\":\"中张\",\"name\":\"中张\"},{\"groupName\":\"张\",\"matchName\":\"小张\",\"name\":\"小张\"},{\"matchName\":\"筒\",\"name\":\"筒\"},{\"groupName\":\"筒\",\"matchName\":\"大筒\",\"name\":\"大筒\"},{\"groupName\":\"筒\",\"matchName\":\"中筒\",\"name\":\"中筒\"},{\"groupName\":\"筒\",\"matchName\":\"小筒\",\"name\":\"小筒\"},{\"matchName\":\"桶\",\"name\":\"桶\"},{\"groupName\":\"桶\",\"matchName\":\"大桶\",\"name\":\"大桶\"},{\"groupName\":\"桶\",\"matchName\":\"中桶\",\"name\":\"中桶\"},{\"groupName\":\"桶\",\"matchName\":\"小桶\",\"name\":\"小桶\"},{\"matchName\":\"碟\",\"name\":\"碟\"},{\"groupName\":\"碟\",\"matchName\":\"大碟\",\"name\":\"大碟\"},{\"groupName\":\"碟\",\"matchName\":\"中碟\",\"name\":\"中碟\"},{\"groupName\":\"碟\",\"matchName\":\"小碟\",\"name\":\"小碟\"},{\"matchName\":\"蒸屉\",\"name\":\"蒸屉\"},{\"matchName\":\"听\",\"name\":\"听\"},{\"matchName\":\"条\",\"name\":\"条\"},{\"groupName\":\"条\",\"matchName\":\"大条\",\"name\":\"大条\"},{\"groupName\":\"条\",\"matchName\":\"中条\",\"name\":\"中条\"},{\"groupName\":\"条\",\"matchName\":\"小条\",\"name\":\"小条\"},{\"matchName\":\"屉\",\"name\":\"屉\"},{\"matchName\":\"勺\",\"name\":\"勺\"},{\"groupName\":\"勺\",\"matchName\":\"大勺\",\"name\":\"大勺\"},{\"groupName\":\"勺\",\"matchName\":\"中勺\",\"name\":\"中勺\"},{\"groupName\":\"勺\",\"matchName\":\"小勺\",\"name\":\"小勺\"},{\"matchName\":\"口\",\"name\":\"口\"},{\"matchName\":\"拳\",\"name\":\"拳\"},{\"matchName\":\"排\",\"name\":\"排\"},{\"matchName\":\"枚\",\"name\":\"枚\"},{\"matchName\":\"两\",\"name\":\"两\"},{\"matchName\":\"粒\",\"name\":\"粒\"},{\"groupName\":\"粒\",\"matchName\":\"大粒\",\"name\":\"大粒\"},{\"groupName\":\"粒\",\"matchName\":\"中粒\",\"name\":\"中粒\"},{\"groupName\":\"粒\",\"matchName\":\"小粒\",\"name\":\"小粒\"},{\"matchName\":\"捆\",\"name\":\"捆\"},{\"groupName\":\"捆\",\"matchName\":\"大捆\",\"name\":\"大捆\"},{\"groupName\":\"捆\",\"matchName\":\"中捆\",\"name\":\"中捆\"},{\"groupName\":\"捆\",\"matchName\":\"小捆\",\"name\":\"小捆\"},{\"matchName\":\"卷\",\"name\":\"卷\"},{\"groupName\":\"卷\",\"matchName\":\"大卷\",\"name\":\"大卷\"},{\"groupName\":\"卷\",\"matchName\":\"中卷\",\"name\":\"中卷\"},{\"groupName\":\"卷\",\"matchName\":\"小卷\",\"name\":\"小卷\"},{\"matchName\":\"串\",\"name\":\"串\"},{\"groupName\":\"串\",\"matchName\":\"大串\",\"name\":\"大串\"},{\"groupName\":\"串\",\"matchName\":\"小串\",\"name\":\"小串\"},{\"matchName\":\"把\",\"name\":\"把\"},{\"groupName\":\"把\",\"matchName\":\"大把\",\"name\":\"大把\"},{\"groupName\":\"把\",\"matchName\":\"中把\",\"name\":\"中把\"},{\"groupName\":\"把\",\"matchName\":\"小把\",\"name\":\"小把\"},{\"matchName\":\"斤\",\"name\":\"斤\"},{\"matchName\":\"节\",\"name\":\"节\"},{\"groupName\":\"节\",\"matchName\":\"大节\",\"name\":\"大节\"},{\"groupName\":\"节\",\"matchName\":\"中节\",\"name\":\"中节\"},{\"groupName\":\"节\",\"matchName\":\"小节\",\"name\":\"小节\"},{\"matchName\":\"件\",\"name\":\"件\"},{\"groupName\":\"件\",\"matchName\":\"大件\",\"name\":\"大件\"},{\"groupName\":\"件\",\"matchName\":\"中件\",\"name\":\"中件\"},{\"groupName\":\"件\",\"matchName\":\"小件\",\"name\":\"小件\"},{\"matchName\":\"罐\",\"name\":\"罐\"},{\"groupName\":\"罐\",\"matchName\":\"大罐\",\"name\":\"大罐\"},{\"groupName\":\"罐\",\"matchName\":\"中罐\",\"name\":\"中罐\"},{\"groupName\":\"罐\",\"matchName\":\"小罐\",\"name\":\"小罐\"},{\"matchName\":\"管\",\"name\":\"管\"},{\"groupName\":\"管\",\"matchName\":\"大管\",\"name\":\"大管\"},{\"groupName\":\"管\",\"matchName\":\"中管\",\"name\":\"中管\"},{\"groupName\":\"管\",\"matchName\":\"小管\",\"name\":\"小管\"},{\"matchName\":\"根\",\"name\":\"根\"},{\"groupName\":\"根\",\"matchName\":\"大根\",\"name\":\"大根\"},{\"groupName\":\"根\",\"matchName\":\"中根\",\"name\":\"中根\"},{\"groupName\":\"根\",\"matchName\":\"小根\",\"name\":\"小根\"},{\"matchName\":\"封\",\"name\":\"封\"},{\"matchName\":\"朵\",\"name\":\"朵\"},{\"matchName\":\"对\",\"name\":\"对\"},{\"matchName\":\"撮\",\"name\":\"撮\"},{\"matchName\":\"煲\",\"name\":\"煲\"}],\"versionCode\":7}";
        // The same parse handles a saved config and the default; a saved config fully replaces the
        // default rather than merging with it.
        return JSON.parseObject(s, DietUnitConfigResponse.class);
    }

    // Card type 2001 is stored under the "_e" suffix, every other type under "_f"
    public static SearchDietResponse.UnitItem getHistoryUnit(String fId, int dietCardType) {
        SharedPreferences prefs = getPrefs();
        // For fId "9", card type 2001 reads "history_units9_e" and any other type, such as 1,
        // reads "history_units9_f".
        String s = prefs.getString(KEY_HISTORY_UNITS + fId + (dietCardType == 2001 ? "_e":"_f"), "");
        if (StringUtils.isNotNullOrEmpty(s)) {
            return JSON.parseObject(s, SearchDietResponse.UnitItem.class);
        }
        return null;
    }

    /**
     * Stays false until setShowMuchWeightTip has stored a value.
     */
    public static boolean getShowMuchWeightTip() {
        return getPrefs().getBoolean(KEY_SHOW_MUCH_WEIGHT_TIP, false);
    }

    public static void saveHistoryUnit(String fId, MeasureItem userUnit) {
        // Returns without writing when there is no item or its units string is null.
        if (userUnit == null || userUnit.getUnits() == null) return;
        // Parses the units JSON into a UnitItem and serializes it again, so the stored string
        // holds the fields as UnitItem maps them rather than the caller's raw text.
        SearchDietResponse.UnitItem unitItem = JSON.parseObject(userUnit.getUnits(), SearchDietResponse.UnitItem.class);
        // The suffix comes from the MeasureItem's own type rather than a card type: null or 0
        // gives "_f" and any other value gives "_e"; for example type 3 with fId "9" writes
        // "history_units9_e".
        getPrefs().edit().putString(KEY_HISTORY_UNITS + fId + ((userUnit.getType() == null || userUnit.getType() == 0) ? "_f" : "_e"), JSON.toJSONString(unitItem)).commit();
    }


    /**
     * The stored value is returned by getShowMuchWeightTip from then on.
     */
    public static void setShowMuchWeightTip(boolean showMuchWeightTip) {
        getPrefs().edit().putBoolean(KEY_SHOW_MUCH_WEIGHT_TIP, showMuchWeightTip).commit();
    }

    /**
     * Stores the input verbatim with no check; getFoodUnits later parses it as a JSON array of
     * Unit, so the text must have that shape to be read back.
     */
    public static void saveFoodUnits(String input, String fId) {
        getPrefs().edit().putString(KEY_FOOD_UNITS + fId, input).commit();
    }

    /**
     * Once saved, this text is used by getUnitConfig in place of the built-in default; it is
     * stored verbatim, so it is only parsed on the next read.
     */
    public static void saveUnitConfig(String input) {
        getPrefs().edit().putString(KEY_UNIT_CONFIG, input).commit();
    }


    /**
     * Null input neither writes nor uploads anything.
     */
    public static void saveUserUnit(String fdFId,String input,int dietCardType) {
        if (input == null) return;

        // The local write happens first and is committed, so getHistoryUnit returns the new unit
        // even if the upload below fails.
        saveHistoryUnitText(fdFId, input, dietCardType);

        SignCardRepository repository = new SignCardRepository();

        // All three callbacks are empty, so the upload's result and any error are discarded; the
        // Disposable is not kept, so nothing here can cancel the request.
        repository.uploadDietUnit(fdFId,input,dietCardType).subscribe(new DisposableObserver<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {

            }
        });

    }

    /**
     * Uses the same key rule as getHistoryUnit and stores the raw text without parsing it, unlike
     * saveHistoryUnit, which passes the units through UnitItem first.
     */
    public static void saveHistoryUnitText(String fdFId,String input,int dietCardType) {
        if (input == null) return;
        getPrefs().edit().putString(KEY_HISTORY_UNITS + fdFId + (dietCardType == 2001 ? "_e" : "_f"), input).commit();
    }




}
