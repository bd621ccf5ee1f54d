// Stands in for the app's backend: diet plans (the plan library by uuid: classify, detail, food
// library, recipes; the user's plans: list, create, edit, delete, switch to another plan such as
// keto to balanced), the cook template and food details for it, fasting plans and fasting records.
// Plans come from catalog/plans.json; budgets and expected effects are computed for the user.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A plan of the library is keyed by its strategyUUID (junheng, shengtong …, fasting168 …); the
 * uuid a detail, food library or recipe call sends is that key. The user's diet plans
 * (DietPlanBean) are kept by planId, one per startDateNum; fasting records (FastingRecordBean) by
 * localCreateTime.
 */
final class Plans implements StubServer.Module {
    static final String DIET_PLANS = "dietplans", FASTING = "fastingrecords";
    /** The plan is no longer offered (DietPlanViewModel asks again with version -1). */
    static final int NO_PLAN = 1001;
    /** A members-only plan for a user who is not a member. */
    static final int VIP_ONLY = 1012;
    private static final String[] PLAN_FIELDS = {"planName", "sex", "year", "height", "days", "startDateNum", "endDateNum",
            "loseWeight", "startWeight", "caloryGap", "activityModel", "status", "caloryType", "customCalory",
            "carbohydrateRatio", "fatRatio", "proteinRatio", "ratioType", "remindStatus", "remindTime", "remindDay", "type"};
    private static final String[] TEMPLATE_FIELDS = {"planName", "strategyUUID", "strategyType", "serviceCondition",
            "carbohydrateRatio", "proteinRatio", "fatRatio", "caloryGapRatio"};
    private static JSONObject catalog;

    private Store store;

    @Override
    public void register(StubServer s) {
        store = s.store;
        // the plan library
        s.route("android/dietplan/classify.json", r -> classify(catalog().getJSONArray("diet")));
        s.route("android/dietplan/detail.json", r -> {
            JSONObject t = strategy(r.str("uuid", "strategyUUID"));
            if (t == null && Integer.valueOf(-1).equals(r.integer("version"))) t = strategy("junheng");
            if (t == null) throw new ApiError(NO_PLAN, "该方案已下线");
            return detail(t, r.userId());
        });
        s.route("android/dietplan/foodLib.json", r -> foodLib(need(r.str("uuid", "strategyUUID"))));
        s.route("android/dietplan/recipes.json", r -> s.module(Recipes.class).planDays(need(r.str("uuid", "strategyUUID")).getString("strategyUUID")));
        s.route("android/dietplan/fastingList.json", r -> classify(catalog().getJSONArray("fasting")));
        // the user's plans
        s.route("android/signplan/listUserSignPlan.json", r -> plans(r.needUser()));
        s.route("android/signplan/editFoodPlan.d", r -> {
            int user = r.needUser();
            JSONObject p = r.str("planId") == null ? null : store.get(DIET_PLANS, user, r.str("planId"));
            if (p == null && r.str("planId") != null) throw new ApiError(ApiError.NOT_FOUND, "没有这个计划");
            return save(user, p, r.fields(PLAN_FIELDS));
        });
        s.route("android/signplan/changeFoodPlan.d", r -> save(r.needUser(), null, r.fields(PLAN_FIELDS)));
        s.route("android/signplan/delFoodPlan.d", r -> {
            int user = r.needUser(), day = r.integer("deletePlanDateNum") == null ? today() : r.integer("deletePlanDateNum");
            JSONObject deleted = null;
            for (JSONObject p : plans(user)) {
                if (p.getIntValue("startDateNum") >= day) {
                    deleted = store.remove(DIET_PLANS, user, p.getIntValue("planId"));
                } else if (p.getIntValue("endDateNum") == 0 || p.getIntValue("endDateNum") >= day) {
                    store.put(DIET_PLANS, user, p.getIntValue("planId"), Foods.obj("endDateNum", dayBefore(day)));
                }
            }
            if (deleted == null) throw new ApiError(ApiError.NOT_FOUND, "没有这个计划");
            deleted.put("status", 1);
            return Store.out(deleted);
        });
        s.route("android/signplan/switchPlan.d", r -> {
            int user = r.needUser();
            JSONObject t = need(r.str("strategyUUID", "uuid")), fields = new JSONObject(true);
            if (t.get("library") == null) throw new ApiError(NO_PLAN, "这不是饮食方案");
            if (t.getIntValue("serviceCondition") == 2 && !isVip(store, user)) throw new ApiError(VIP_ONLY, "会员专享方案");
            for (JSONObject p : plans(user)) {
                if (p.getIntValue("startDateNum") >= today() || (p.getIntValue("endDateNum") != 0 && p.getIntValue("endDateNum") < today())) continue;
                for (String k : new String[]{"sex", "year", "height", "activityModel", "caloryGap", "caloryType", "customCalory", "startWeight", "loseWeight"}) {
                    if (p.get(k) != null) fields.put(k, p.get(k));
                }
                store.put(DIET_PLANS, user, p.getIntValue("planId"), Foods.obj("endDateNum", dayBefore(today()), "status", 3));
            }
            fields.put("planName", t.getString("planName"));
            fields.put("startDateNum", today());
            return save(user, null, fields);
        });
        // the cook template and the foods it names
        s.route("android/cook/config.json", r -> cookConfig());
        s.route("android/cook/foodList.json", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (Object id : r.array("foodIds")) {
                JSONObject f = s.module(Foods.class).find(r.userId(), ((Number) id).intValue(), null, null);
                if (f != null) out.add(cookFood(f));
            }
            return out;
        });
        // fasting records
        s.route("android/fasting/recordList.json", r -> {
            List<JSONObject> out = store.list(FASTING, r.needUser());
            out.sort(Comparator.comparingLong(f -> -f.getLongValue("localCreateTime")));
            return out;
        });
        s.route("android/fasting/savePlan.d", r -> {
            int user = r.needUser();
            JSONObject rec = record(r);
            JSONObject t = strategy(rec.getString("fastingUUID"));
            if (t != null && t.getIntValue("serviceCondition") == 2 && !isVip(store, user)) throw new ApiError(VIP_ONLY, "会员专享方案");
            JSONObject next = rec.getJSONObject("nextFastingRecord");
            saveFasting(user, rec);
            if (next != null) saveFasting(user, next);
            return null;
        });
        s.route("android/fasting/editRecord.d", r -> {
            saveFasting(r.needUser(), record(r));
            return null;
        });
        s.route("android/fasting/saveRecords.d", r -> {
            for (JSONObject rec : Records.items(r, "jsonData")) saveFasting(r.needUser(), rec);
            return null;
        });
        s.route("android/fasting/delRecord.d", r -> {
            if (store.remove(FASTING, r.needUser(), r.lng("localCreateTime", 0)) == null) throw new ApiError(ApiError.NOT_FOUND, "没有这条轻断食记录");
            return null;
        });
    }

    // ---- the plan library ----

    static synchronized JSONObject catalog() {
        if (catalog == null) catalog = (JSONObject) Store.catalog("plans.json");
        return catalog;
    }

    /** A diet or fasting plan of the library by strategyUUID (or by plan name), or null. */
    static JSONObject strategy(String key) {
        for (String list : new String[]{"diet", "fasting"}) {
            for (Object o : catalog().getJSONArray(list)) {
                JSONObject t = (JSONObject) o;
                if (t.getString("strategyUUID").equals(key) || t.getString("planName").equals(key)) return t;
            }
        }
        return null;
    }

    private static JSONObject need(String uuid) {
        JSONObject t = strategy(uuid);
        if (t == null) throw new ApiError(NO_PLAN, "该方案已下线");
        return t;
    }

    /** The plans grouped by displayGroup, as DietPlanClassifyBean / FastingPlanClassifyBean. */
    private static List<JSONObject> classify(JSONArray plans) {
        Map<String, JSONArray> groups = new LinkedHashMap<>();
        for (Object o : plans) {
            JSONObject t = (JSONObject) o;
            groups.computeIfAbsent(t.getString("displayGroup"), g -> new JSONArray()).add(simple(t));
        }
        List<JSONObject> out = new ArrayList<>();
        groups.forEach((g, list) -> out.add(Foods.obj("displayGroup", g, "strategies", list)));
        return out;
    }

    /** A plan without its library, meals and sections (DietPlanSimpleBean / FastingPlanBean fields). */
    static JSONObject simple(JSONObject t) {
        JSONObject o = t.clone();
        for (String k : new String[]{"library", "meals", "mods", "refDocs"}) o.remove(k);
        o.putIfAbsent("displayTitle", t.getString("planName"));
        return o;
    }

    /** DietPlanDetailBean: the plan with its sections, the budget and expected effect worked out for the user. */
    JSONObject detail(JSONObject t, int user) {
        JSONObject o = simple(t), me = profile(store, user);
        int energy = energy(me), budget = Math.round(energy * (100 - t.getIntValue("caloryGapRatio")) / 100f);
        JSONArray mods = new JSONArray();
        for (Object m : t.getJSONArray("mods") == null ? new JSONArray() : t.getJSONArray("mods")) {
            JSONObject mod = (JSONObject) m;
            String text = mod.getString("text");
            if ("reliangyusuan".equals(mod.getString("template"))) {
                text = "按你的身高、体重和活动量，每天消耗约" + energy + "千卡，执行本方案每天建议摄入约" + budget + "千卡："
                        + "碳水" + t.getIntValue("carbohydrateRatio") + "%、蛋白质" + t.getIntValue("proteinRatio") + "%、脂肪" + t.getIntValue("fatRatio") + "%。";
            } else if ("yuqixiaoguo".equals(mod.getString("template"))) {
                float week = Foods.round((energy - budget) * 7 / 7700f, 2);
                text = "每天约" + (energy - budget) + "千卡的热量缺口，预计每周减重约" + week + "公斤，4周约" + Foods.round(week * 4, 1) + "公斤。";
            }
            mods.add(Foods.obj("title", mod.get("title"), "template", mod.get("template"), "content", Foods.obj("type", "text", "text", text)));
        }
        o.put("detail", Foods.obj("mods", mods, "refDocs", t.get("refDocs")));
        o.put("calory", budget);
        return o;
    }

    /** FoodLibBean list: the plan's foods by category, each with a portion (referUnit, its largest unit; unitWeight g) and its range. */
    private static List<JSONObject> foodLib(JSONObject t) {
        List<JSONObject> out = new ArrayList<>();
        JSONObject lib = t.getJSONObject("library");
        for (String category : lib == null ? new ArrayList<String>() : lib.keySet()) {
            for (Object id : lib.getJSONArray(category)) {
                JSONObject f = Foods.food(((Number) id).intValue()), o = Foods.item(f);
                JSONObject units = f.getJSONObject("units");
                String refer = units == null || units.isEmpty() ? o.getString("unit") : portionUnit(units);
                float portion = units == null || units.isEmpty() ? 100 : units.getFloatValue(refer);
                o.put("recentUnit", o.getJSONArray("recentUnit").toJSONString());
                o.putAll(Foods.obj("referUnit", refer, "unitWeight", String.valueOf(units == null || units.isEmpty() ? 1 : Math.round(portion)),
                        "count", units == null || units.isEmpty() ? 100 : 1, "minWeight", portion / 2, "maxWeight", portion * 2,
                        "referUnitMinWeight", String.valueOf(portion / 2), "strategyUUID", t.getString("strategyUUID"), "status", 0));
                out.add(o);
            }
        }
        return out;
    }

    /** A food of the cook template (SingleFoodDetail): counted in grams (its own unit), 10 g a step, from half to twice its largest unit. */
    private static JSONObject cookFood(JSONObject f) {
        JSONObject o = Foods.item(f), units = f.getJSONObject("units");
        float portion = units == null || units.isEmpty() ? 100 : units.getFloatValue(portionUnit(units));
        o.putAll(Foods.obj("referUnit", o.getString("unit"), "unitWeight", "10", "minWeight", portion / 2, "maxWeight", portion * 2));
        return o;
    }

    /** The food's unit of the most grams (a bowl rather than a spoon). */
    private static String portionUnit(JSONObject units) {
        String most = null;
        for (String unit : units.keySet()) {
            if (most == null || units.getFloatValue(unit) > units.getFloatValue(most)) most = unit;
        }
        return most;
    }

    /** CookBookTemplate: for each diet plan and meal, the categories to pick from and their foods. */
    private static JSONObject cookConfig() {
        JSONArray plans = new JSONArray();
        for (Object o : catalog().getJSONArray("diet")) {
            JSONObject t = (JSONObject) o, meals = t.getJSONObject("meals"), lib = t.getJSONObject("library");
            for (String cardType : meals.keySet()) {
                JSONArray foods = new JSONArray(), suggest = new JSONArray(), categories = meals.getJSONArray(cardType);
                for (Object c : categories) {
                    for (Object id : lib.getJSONArray((String) c)) foods.add(Foods.obj("id", id, "category", c));
                    suggest.add(Foods.obj("title", c, "desc", "从" + c + "中选一种"));
                }
                plans.add(Foods.obj("cardType", Integer.parseInt(cardType), "planName", t.get("planName"), "planType", t.get("strategyType"),
                        "suggestTitle", "搭配建议", "suggest", suggest, "scene", t.get("strategyUUID"),
                        "cookbooks", List.of(Foods.obj("foods", foods, "category", categories, "categoryDisplay", categories))));
            }
        }
        return Foods.obj("status", 1, "version", catalog().getIntValue("cookVersion"), "ruleWeight", catalog().get("ruleWeight"), "plan", plans);
    }

    // ---- the user's diet plans ----

    private List<JSONObject> plans(int user) {
        List<JSONObject> out = store.list(DIET_PLANS, user);
        out.sort(Comparator.comparingInt(p -> p.getIntValue("startDateNum")));
        return out;
    }

    /**
     * Creates (old == null) or updates a plan. A new plan replaces one that starts on the same day
     * and takes the library plan its planName names (balanced when none): strategy, ratios,
     * members-only condition, which a user who is not a member cannot take.
     */
    private JSONObject save(int user, JSONObject old, JSONObject fields) {
        JSONObject p = old == null ? new JSONObject(true) : old;
        if (old == null) {
            int start = fields.getInteger("startDateNum") == null ? today() : fields.getIntValue("startDateNum");
            JSONObject t = strategy(fields.getString("planName"));
            if (t == null || t.get("library") == null) t = strategy("junheng");
            if (t.getIntValue("serviceCondition") == 2 && !isVip(store, user)) throw new ApiError(VIP_ONLY, "会员专享方案");
            for (JSONObject same : plans(user)) {
                if (same.getIntValue("startDateNum") == start) store.remove(DIET_PLANS, user, same.getIntValue("planId"));
            }
            p.putAll(Foods.obj("status", 0, "caloryType", 1, "ratioType", 1, "type", 1));
            p.putAll(fields);
            for (String k : TEMPLATE_FIELDS) p.put(k, t.get(k));
            // a plan of some weeks (dayRange "4-8周", keto) runs the longest of them
            java.util.regex.Matcher weeks = java.util.regex.Pattern.compile("(\\d+)周$").matcher(String.valueOf(t.get("dayRange")));
            if (weeks.find()) p.putIfAbsent("days", Integer.parseInt(weeks.group(1)) * 7);
            if (p.get("days") != null && p.get("endDateNum") == null) {
                p.put("endDateNum", Integer.parseInt(LocalDate.parse(String.valueOf(start), DateTimeFormatter.BASIC_ISO_DATE)
                        .plusDays(p.getIntValue("days") - 1).format(DateTimeFormatter.BASIC_ISO_DATE)));
            }
            p.putAll(Foods.obj("planId", store.nextId("dietplan"), "userId", user, "createStatus", 1, "matchVectors", t.get("matchVector"),
                    "createTime", Store.now(), "startDateNum", start));
        } else {
            p.putAll(fields);
        }
        p.put("updateTime", String.valueOf(Store.now()));
        return Store.out(store.put(DIET_PLANS, user, p.getIntValue("planId"), p));
    }

    // ---- fasting records ----

    private static JSONObject record(Request r) {
        JSONObject rec = r.body() instanceof JSONObject ? (JSONObject) r.body() : r.object("jsonData");
        if (rec == null || rec.getLong("localCreateTime") == null) throw new ApiError(ApiError.PARAM, "缺少参数 localCreateTime");
        return rec;
    }

    private void saveFasting(int user, JSONObject rec) {
        rec = rec.clone();
        rec.remove("nextFastingRecord");
        rec.put("userId", user);
        rec.put("isSync", 1);
        store.put(FASTING, user, rec.getLongValue("localCreateTime"), rec);
    }

    // ---- the user ----

    static boolean isVip(Store store, int user) {
        JSONObject u = store.table("users").getJSONObject(String.valueOf(user));
        return u != null && u.getIntValue("vipType") > 0 && u.getLongValue("vipExpireTime") > Store.now();
    }

    /**
     * What the server knows of a user: sex (1 man), age, height (cm), weight (latest record, else
     * the initial weight), activityModel, initialWeight, targetWeight, and the weights by time
     * (createTime -> kg, oldest first).
     */
    static JSONObject profile(Store store, int user) {
        JSONObject u = store.table("users").getJSONObject(String.valueOf(user)), set = store.table(Settings.SETTINGS).getJSONObject(String.valueOf(user));
        JSONObject q = user > 1 ? store.get(Scheme.ANSWERS, user, "question") : null;
        JSONObject me = new JSONObject(true), src = u == null ? new JSONObject() : u;
        for (String k : new String[]{"sex", "year", "height", "activityModel", "initialWeight", "targetWeight"}) {
            Object v = src.get(k) != null ? src.get(k) : set != null && set.get(k) != null ? set.get(k) : q != null ? q.get(k) : null;
            if (v != null && !"".equals(v)) me.put(k, v);
        }
        Map<Long, Float> weights = new java.util.TreeMap<>();
        for (JSONObject w : user > 1 ? store.list(Records.WEIGHTS, user) : new ArrayList<JSONObject>()) {
            if (w.getFloatValue("weight") > 0) weights.put(w.getLongValue("createTime"), w.getFloatValue("weight"));
        }
        me.put("weights", weights);
        float latest = weights.isEmpty() ? me.getFloatValue("initialWeight") : new ArrayList<>(weights.values()).get(weights.size() - 1);
        me.put("weight", latest > 0 ? latest : 60);
        me.putIfAbsent("sex", 2);
        me.putIfAbsent("height", 165);
        me.put("age", me.getIntValue("year") > 1900 ? LocalDate.now().getYear() - me.getIntValue("year") : 30);
        return me;
    }

    /** Daily energy use in kcal: Mifflin-St Jeor BMR times the activity factor (1 light, 2 moderate, 3 heavy). */
    static int energy(JSONObject me) {
        double bmr = 10 * me.getFloatValue("weight") + 6.25 * me.getFloatValue("height") - 5 * me.getIntValue("age") + (me.getIntValue("sex") == 1 ? 5 : -161);
        double factor = new double[]{1.375, 1.375, 1.55, 1.725}[Math.max(0, Math.min(3, me.getIntValue("activityModel")))];
        return (int) Math.round(bmr * factor);
    }

    static int today() {
        return Integer.parseInt(LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE));
    }

    static int dayBefore(int dateNum) {
        return Integer.parseInt(LocalDate.parse(String.valueOf(dateNum), DateTimeFormatter.BASIC_ISO_DATE).minusDays(1).format(DateTimeFormatter.BASIC_ISO_DATE));
    }
}
