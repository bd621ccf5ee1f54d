// Stands in for the app's backend: the food library (categories, lists, search with hot foods and
// the user's history, details with nutrients and units, unit configs), food pictures, corrections,
// missing-food feedback and the search exposure and click reports. Foods come from
// catalog/foods.json; what users log, click and upload ranks and completes them.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * A food goes out in one shape that binds to FoodDetail, NewFoodDetail, SingleFoodDetail,
 * FoodLibBean and SearchDietResponse.Item (id = foodId; nutrients per 100 g; health and ketogenic
 * lights 1 green, 2 yellow, 3 red; lights the GI and GL levels; recentUnit = its units). Pictures are kept by their author, a user's choice
 * of picture by foodId (type 1 default, 2 used), shielded and reported pictures by picture id.
 */
final class Foods implements StubServer.Module {
    static final String PICS = "foodpics", PIC_USE = "foodpicuse", PIC_OFF = "foodpicoff", PIC_REPORTS = "foodpicreports",
            CORRECTIONS = "foodcorrections", FEEDBACK = "foodfeedback", COLLECT = "dietcollect";
    /** Reports by this many users hide a picture from everyone. */
    private static final int REPORTS_TO_HIDE = 3;
    private static JSONObject catalog;
    private static Map<Integer, JSONObject> byId;

    private Store store;

    @Override
    public void register(StubServer s) {
        store = s.store;
        s.route("android/diet/category.json", r -> {
            long since = r.lng("updateTime", 0), time = catalog().getLongValue("updateTime");
            List<JSONObject> out = new ArrayList<>();
            JSONArray names = catalog().getJSONArray("categories");
            for (int i = 0; i < names.size() && time > since; i++) out.add(obj("id", i + 1, "name", names.get(i), "updateTime", time));
            return out;
        });
        s.route("android/diet/foodList.json", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject f : foods()) {
                if (f.getString("category").equals(r.need("categoryName"))) out.add(item(f));
            }
            boolean keto = "生酮饮食".equals(r.str("planName"));
            out.sort(Comparator.comparingInt(f -> f.getIntValue(keto ? "ketogenicLight" : "healthLight")));
            return page(out, r);
        });
        s.route("android/diet/search.json", this::search);
        s.route("android/diet/listHotFoods.json", r -> hot());
        s.route("android/foodlist/foodDetail.json", this::detail);
        s.route("android/diet/listUnitConfigV1.json", r -> unitConfig());
        s.route("android/diet/unitItem.json", r -> {
            String name = r.need("name");
            JSONObject f = Exercise.isExercise(r.integer("type", "cardType")) ? Exercise.byName(name) : byName(name);
            if (f == null) throw new ApiError(ApiError.NOT_FOUND, "没有这个名称的单位");
            return unitItem(f);
        });
        // reports from the search pages: exposures in a batch, clicks one by one
        s.route("android/diet/exposure.d", r -> {
            List<JSONObject> items = Records.items(r, r.has("json") ? "json" : "jsonData");
            for (String id : String.valueOf(r.str("id")).split(",")) {
                if (id.matches("\\d+")) items.add(obj("item_id", id, "bhv_type", "expose"));
            }
            for (JSONObject i : items) collect(r.needUser(), i.getString("item_id"), "exposures");
            return null;
        });
        s.route("android/diet/click.d", r -> {
            collect(r.needUser(), r.need("item_id"), "clicks");
            return null;
        });
        s.route("android/diet/feedback.d", r -> {
            String name = r.need("name");
            JSONObject f = store.get(FEEDBACK, r.needUser(), name);
            store.put(FEEDBACK, r.userId(), name, obj("name", name, "count", f == null ? 1 : f.getIntValue("count") + 1, "inLibrary", byName(name) != null));
            return null;
        });
        s.route("android/diet/correctFood.d", r -> {
            JSONObject c = r.body() instanceof JSONObject ? (JSONObject) r.body() : r.allBut("versionCode");
            c.put("createTime", Store.now());
            store.put(CORRECTIONS, r.needUser(), store.nextId("foodcorrection"), c);
            return null;
        });
        pictures(s);
    }

    // ---- the catalogue ----

    static synchronized JSONObject catalog() {
        if (catalog == null) {
            catalog = (JSONObject) Store.catalog("foods.json");
            byId = new LinkedHashMap<>();
            for (Object o : catalog.getJSONArray("foods")) byId.put(((JSONObject) o).getInteger("foodId"), (JSONObject) o);
        }
        return catalog;
    }

    static List<JSONObject> foods() {
        catalog();
        return new ArrayList<>(byId.values());
    }

    static JSONObject food(Integer foodId) {
        catalog();
        return foodId == null ? null : byId.get(foodId);
    }

    static JSONObject byName(String name) {
        for (JSONObject f : foods()) {
            if (f.getString("name").equals(name)) return f;
        }
        return null;
    }

    /** A catalogue food (or a user's custom food) as the app's food beans read it. */
    static JSONObject item(JSONObject f) {
        JSONObject o = new JSONObject(true);
        for (String k : new String[]{"foodId", "name", "category", "calory", "protein", "fat", "carbohydrate", "fiberDietary", "gi", "img", "unitCategory"}) {
            if (f.get(k) != null) o.put(k, f.get(k));
        }
        float cal = f.getFloatValue("calory"), carb = f.getFloatValue("carbohydrate");
        o.put("id", f.get("foodId"));
        o.put("foodType", f.getIntValue("foodType") == 0 ? 1 : f.getIntValue("foodType"));
        o.put("unit", f.getString("unit") == null ? "克" : f.getString("unit"));
        if (f.get("gi") != null) {
            float gi = f.getFloatValue("gi"), gl = round(gi * carb / 100, 1);
            o.put("gl", gl);
            o.put("lights", obj("gi", (gi < 55 ? "低" : gi > 70 ? "高" : "中") + "GI", "gl", (gl < 10 ? "低" : gl > 20 ? "高" : "中") + "GL").toJSONString());
        }
        o.put("healthLight", cal <= 100 ? 1 : cal <= 250 ? 2 : 3);
        float net = carb - f.getFloatValue("fiberDietary");
        o.put("ketogenicLight", net <= 5 ? 1 : net <= 15 ? 2 : 3);
        JSONArray units = new JSONArray();
        JSONObject map = f.getJSONObject("units");
        int i = 0;
        for (String text : map == null ? new LinkedHashSet<String>() : map.keySet()) {
            int grams = Math.round(map.getFloatValue(text));
            units.add(obj("unitId", f.getIntValue("foodId") * 10 + ++i, "foodId", f.get("foodId"), "foodType", o.get("foodType"),
                    "unitText", text, "count", 1, "quantity", grams, "eatWeight", grams, "weight", grams,
                    "unitCategory", f.getString("unitCategory"), "type", 1));
        }
        o.put("recentUnit", units);
        return o;
    }

    static float round(float v, int digits) {
        float p = (float) Math.pow(10, digits);
        return Math.round(v * p) / p;
    }

    /** kcal, protein, fat, carbohydrate (and g) of an amount of a food, for recipes and the AI answers. */
    static JSONObject amount(JSONObject f, float grams) {
        return obj("calory", round(f.getFloatValue("calory") * grams / 100, 1), "protein", round(f.getFloatValue("protein") * grams / 100, 1),
                "fat", round(f.getFloatValue("fat") * grams / 100, 1), "carbohydrate", round(f.getFloatValue("carbohydrate") * grams / 100, 1),
                "weight", grams);
    }

    /** The grams of one of a food's units, or of 1 g when it names none of them. */
    static float grams(JSONObject f, String unit) {
        JSONObject units = f.getJSONObject("units");
        return units != null && unit != null && units.get(unit) != null ? units.getFloatValue(unit) : 1;
    }

    /** A text as the data of HttpResponse<String>: the app re-parses data as JSON, so it goes out as a JSON string. */
    static String text(String s) {
        return JSON.toJSONString(s);
    }

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i + 1 < kv.length; i += 2) {
            if (kv[i + 1] != null) o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }

    /** One page of a list (page from 1, pageSize default 20). */
    static <T> List<T> page(List<T> all, Request r) {
        int size = r.integer("pageSize") == null ? 20 : Math.max(1, r.integer("pageSize"));
        int from = Math.max(0, ((r.integer("page", "pageNum") == null ? 1 : r.integer("page", "pageNum")) - 1) * size);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    // ---- search, hot foods, details ----

    /**
     * Foods whose name holds the word or is held in it, exact and leading matches first, then the
     * ones the user logged or clicked most. An exercise card type searches the exercises.
     */
    private Object search(Request r) {
        int user = r.userId();
        String word = r.str("word", "keyword");
        if (Exercise.isExercise(r.integer("cardType", "type"))) return Exercise.search(store, user, word);
        List<JSONObject> found = new ArrayList<>();
        if (word == null || word.trim().isEmpty()) {
            found.addAll(hot());
        } else {
            Map<Integer, Integer> used = usage(user);
            List<JSONObject> all = foods();
            for (JSONObject c : user > 1 ? store.list(SignCards.FOODS, user) : new ArrayList<JSONObject>()) {
                c.put("foodType", 2);
                all.add(c);
            }
            String w = word.trim();
            all.removeIf(f -> matchRank(f.getString("name"), w) < 0);
            all.sort(Comparator.<JSONObject>comparingInt(f -> matchRank(f.getString("name"), w))
                    .thenComparing(f -> -used.getOrDefault(f.getInteger("foodId"), 0)));
            for (JSONObject f : all) found.add(item(f));
        }
        JSONObject misc = obj("word", word, "userId", user, "time", Store.now());
        return obj("items", found, "request_id", UUID.randomUUID().toString(), "ops_request_misc", misc.toJSONString());
    }

    /** 0 same, 1 leading, 2 inside, 3 the name is inside the word (at least 2 characters), -1 no match. */
    static int matchRank(String name, String word) {
        if (name == null || word.isEmpty()) return -1;
        String n = name.toLowerCase(), w = word.toLowerCase();
        return n.equals(w) ? 0 : n.startsWith(w) ? 1 : n.contains(w) ? 2 : n.length() >= 2 && w.contains(n) ? 3 : -1;
    }

    /** How often the user logged (sign cards) or clicked (search reports) each food. */
    private Map<Integer, Integer> usage(int user) {
        Map<Integer, Integer> n = new HashMap<>();
        if (user <= 1) return n;
        for (JSONObject f : loggedFoods(store, user)) n.merge(f.getInteger("foodId"), 1, Integer::sum);
        for (JSONObject c : store.list(COLLECT, user)) {
            if (c.getString("itemId").matches("\\d+")) n.merge(c.getInteger("itemId"), c.getIntValue("clicks"), Integer::sum);
        }
        return n;
    }

    /** The foods (UserSignCardFood) in a user's sign cards, each with the card's createTime. */
    static List<JSONObject> loggedFoods(Store store, int user) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject card : store.list(SignCards.CARDS, user)) {
            Object foods = card.get("foods");
            JSONArray a = foods instanceof JSONArray ? (JSONArray) foods : foods instanceof String ? JSON.parseArray((String) foods) : null;
            for (int i = 0; a != null && i < a.size(); i++) {
                JSONObject f = a.getJSONObject(i);
                f.put("createTime", card.getLongValue("createTime"));
                f.put("cardType", card.getIntValue("cardType"));
                if (f.getInteger("foodId") != null) out.add(f);
            }
        }
        return out;
    }

    /** Catalogue foods by how many logs all users made of them, then in catalogue order; with the HotFood fields. */
    List<JSONObject> hot() {
        Map<Integer, Integer> n = new HashMap<>();
        for (String user : store.table(SignCards.CARDS).keySet()) {
            for (JSONObject f : loggedFoods(store, Integer.parseInt(user))) n.merge(f.getInteger("foodId"), 1, Integer::sum);
        }
        List<JSONObject> all = foods();
        all.sort(Comparator.comparingInt(f -> -n.getOrDefault(f.getInteger("foodId"), 0)));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject f : all.subList(0, Math.min(20, all.size()))) {
            JSONObject o = item(f);
            o.putAll(obj("displayName", f.get("name"), "categoryName", f.get("category"), "type", 1, "updateTime", catalog().getLongValue("updateTime")));
            out.add(o);
        }
        return out;
    }

    /** A food by foodId (a user's own when foodType is 2 or the id is not in the library) or by name. */
    JSONObject find(int user, Integer foodId, Integer foodType, String name) {
        JSONObject custom = user > 1 && foodId != null ? store.get(SignCards.FOODS, user, foodId) : null;
        if (custom != null && (Integer.valueOf(2).equals(foodType) || food(foodId) == null)) {
            custom = Store.out(custom);
            custom.put("foodType", 2);
            return custom;
        }
        JSONObject f = foodId != null && foodId > 0 ? food(foodId) : null;
        if (f == null && name != null) f = byName(name);
        for (JSONObject c : f == null && name != null && user > 1 ? store.list(SignCards.FOODS, user) : new ArrayList<JSONObject>()) {
            if (name.equals(c.getString("name"))) {
                c.put("foodType", 2);
                return c;
            }
        }
        return f;
    }

    /** A food's detail: its units, the user's own and used units, pictures and its rank in its category. */
    private Object detail(Request r) {
        int user = r.userId();
        JSONObject f = find(user, r.integer("foodId", "id"), r.integer("foodType"), r.str("foodName", "word"));
        if (f == null) throw new ApiError(ApiError.NOT_FOUND, "没有这个食物");
        JSONObject o = item(f);
        int foodId = o.getIntValue("foodId");
        JSONArray custom = new JSONArray(), used = new JSONArray();
        Set<String> seen = new LinkedHashSet<>();
        for (JSONObject u : user > 1 ? store.list(SignCards.FOOD_UNITS, user) : new ArrayList<JSONObject>()) {
            if (u.getIntValue("foodId") == foodId) custom.add(u);
        }
        List<JSONObject> logged = user > 1 ? loggedFoods(store, user) : new ArrayList<>();
        logged.sort(Comparator.comparingLong(l -> -l.getLongValue("createTime")));
        for (JSONObject l : logged) {
            if (l.getIntValue("foodId") != foodId || l.getString("unit") == null || !seen.add(l.getString("unit"))) continue;
            float count = l.getFloatValue("count") > 0 ? l.getFloatValue("count") : 1;
            int each = Math.round(l.getFloatValue("weight") / count);
            used.add(obj("foodId", foodId, "unitText", l.getString("unit"), "count", 1, "quantity", each, "eatWeight", each,
                    "unitCategory", l.get("unitCategory"), "type", 1, "lastTime", l.getLongValue("createTime")));
        }
        o.put("customUnit", custom);
        o.put("usedFoodUnits", used);
        o.put("usedUnit", used);
        List<JSONObject> pics = pictures(user, foodId);
        o.put("foodPictures", pics);
        JSONObject current = current(user, foodId);
        if (current != null) o.put("img", current.getString("picture"));
        if (food(foodId) != null) {
            List<JSONObject> same = foods();
            same.removeIf(x -> !x.getString("category").equals(f.getString("category")));
            same.sort(Comparator.comparingDouble(x -> x.getFloatValue("calory")));
            o.put("rankingDetail", List.of(obj("listName", "低热量榜", "categoryName", f.getString("category"), "index", same.indexOf(food(foodId)) + 1)));
        }
        o.put("type", 0);
        return o;
    }

    /** The unit config: every unit the library uses (and 拳, the estimate unit, with its rates) for foods and exercises; a food unit comes unmarked (state 0), the unit page marks a food's own (1) and added (2) units itself. */
    static JSONObject unitConfig() {
        Set<String> food = new LinkedHashSet<>(List.of("克", "毫升")), exercise = new LinkedHashSet<>(List.of("分钟"));
        for (JSONObject f : foods()) {
            if (f.getJSONObject("units") != null) food.addAll(f.getJSONObject("units").keySet());
        }
        for (JSONObject e : Exercise.exercises()) {
            if (e.getJSONObject("units") != null) exercise.addAll(e.getJSONObject("units").keySet());
        }
        JSONArray foodUnits = new JSONArray(), exerciseUnits = new JSONArray();
        for (String u : food) foodUnits.add(obj("state", 0, "unit", u, "name", u));
        foodUnits.add(obj("state", 0, "unit", "拳", "name", "拳", "estimateUnits", catalog().get("estimateUnits")));
        int i = 0;
        for (String u : exercise) exerciseUnits.add(obj("unitId", ++i, "unit", u, "unitText", u, "name", u, "count", 1, "type", 1, "state", 1));
        return obj("versionCode", catalog().getIntValue("updateTime"), "foodIgnoreList", new JSONArray(), "exerciseIgnoreList", new JSONArray(),
                "foodUnitList", foodUnits, "exerciseUnitList", exerciseUnits);
    }

    /** SearchDietResponse.UnitItem of a food or exercise: its units as quantifiers (count = g or minutes each). */
    static JSONObject unitItem(JSONObject f) {
        boolean exercise = f.get("met") != null;
        String base = exercise ? "分钟" : f.getString("unit") == null ? "克" : f.getString("unit");
        JSONArray quantifiers = new JSONArray(), units = new JSONArray();
        JSONObject map = f.getJSONObject("units");
        for (String text : map == null ? new LinkedHashSet<String>() : map.keySet()) {
            JSONObject q = obj("name", text, "unit", base, "count", map.getFloatValue(text), "multiple", 1, "first", quantifiers.isEmpty());
            quantifiers.add(q);
            units.add(obj("name", text, "quantifier", q));
        }
        return obj("name", f.getString("name"), "unit", base, "unitId", f.get(exercise ? "exerciseId" : "foodId"), "quantifiers", quantifiers, "units", units);
    }

    private void collect(int user, String itemId, String what) {
        if (itemId == null) return;
        JSONObject c = store.get(COLLECT, user, itemId);
        store.put(COLLECT, user, itemId, obj("itemId", itemId, what, (c == null ? 0 : c.getIntValue(what)) + 1, "lastTime", Store.now()));
    }

    // ---- pictures ----

    private void pictures(StubServer s) {
        s.route("android/foodpic/add.d", r -> {
            int user = r.needUser(), foodId = r.integer("foodId");
            JSONObject u = store.table("users").getJSONObject(String.valueOf(user));
            String author = u.getString("socialName") != null ? u.getString("socialName") : u.getString("nickName");
            int id = store.nextId("foodpic");
            JSONObject p = store.put(PICS, user, id, obj("id", id, "foodId", foodId, "foodName", r.str("foodName"), "authorId", user,
                    "authorName", author, "picture", r.need("foodPic"), "createTime", Store.now()));
            choose(user, foodId, id, 2);
            return picOut(user, p);
        });
        s.route("android/foodpic/delete.d", r -> {
            int user = r.needUser();
            if (store.remove(PICS, user, r.need("foodPicId")) == null) throw new ApiError(ApiError.NOT_FOUND, "只能删除自己上传的图片");
            for (String u : store.table(PIC_USE).keySet()) {
                store.records(PIC_USE, Integer.parseInt(u)).values().removeIf(c -> r.need("foodPicId").equals(((JSONObject) c).getString("picId")));
            }
            store.touch(PIC_USE);
            return null;
        });
        s.route("android/foodpic/use.d", r -> choose(r.needUser(), r.integer("foodId"), picture(r.integer("foodPicId")).getIntValue("id"), 2));
        s.route("android/foodpic/setDefault.d", r -> {
            if (r.integer("foodPicId") == null) {
                store.remove(PIC_USE, r.needUser(), r.integer("foodId"));
                return null;
            }
            return choose(r.needUser(), r.integer("foodId"), picture(r.integer("foodPicId")).getIntValue("id"), 1);
        });
        s.route("android/foodpic/shield.d", r -> {
            int user = r.needUser();
            store.put(PIC_OFF, user, picture(r.integer("foodPicId")).getIntValue("id"), obj("foodId", r.integer("foodId"), "time", Store.now()));
            JSONObject c = store.get(PIC_USE, user, r.integer("foodId"));
            if (c != null && c.getIntValue("picId") == r.integer("foodPicId")) store.remove(PIC_USE, user, r.integer("foodId"));
            return null;
        });
        s.route("android/foodpic/report.d", r -> {
            store.put(PIC_REPORTS, r.needUser(), picture(r.integer("foodPicId")).getIntValue("id"), r.fields("foodId", "labels", "reason"));
            return null;
        });
        s.route("android/foodpic/listByFood.json", r -> pictures(r.needUser(), r.integer("foodId")));
        s.route("android/foodpic/listUsed.json", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject c : store.list(PIC_USE, r.needUser())) {
                JSONObject p = picture(c.getInteger("picId"));
                out.add(picOut(r.userId(), p));
            }
            return out;
        });
        s.route("android/foodpic/listByFoods.json", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (Object id : r.array("foodIds")) {
                JSONObject p = current(r.userId(), ((Number) id).intValue());
                if (p != null) out.add(p);
            }
            return out;
        });
    }

    private JSONObject choose(int user, Integer foodId, int picId, int type) {
        if (foodId == null) throw new ApiError(ApiError.PARAM, "缺少参数 foodId");
        return Store.out(store.put(PIC_USE, user, foodId, obj("foodId", foodId, "picId", picId, "type", type)));
    }

    private JSONObject picture(Integer id) {
        for (String author : store.table(PICS).keySet()) {
            JSONObject p = store.get(PICS, Integer.parseInt(author), id);
            if (p != null) return p;
        }
        throw new ApiError(ApiError.NOT_FOUND, "没有这张图片");
    }

    /** FoodPicture as the user sees it: type 1 when it is the user's default for its food, else 2. */
    private JSONObject picOut(int user, JSONObject p) {
        JSONObject o = Store.out(p), c = user > 1 ? store.get(PIC_USE, user, p.getIntValue("foodId")) : null;
        o.put("type", c != null && c.getIntValue("picId") == p.getIntValue("id") && c.getIntValue("type") == 1 ? 1 : 2);
        return o;
    }

    /** The pictures of a food the user may see (not shielded or reported by them, not hidden by reports), newest first. */
    private List<JSONObject> pictures(int user, int foodId) {
        Map<Integer, Integer> reports = new HashMap<>();
        for (String u : store.table(PIC_REPORTS).keySet()) {
            for (String id : store.records(PIC_REPORTS, Integer.parseInt(u)).keySet()) reports.merge(Integer.parseInt(id), 1, Integer::sum);
        }
        List<JSONObject> out = new ArrayList<>();
        for (String author : store.table(PICS).keySet()) {
            for (JSONObject p : store.list(PICS, Integer.parseInt(author))) {
                int id = p.getIntValue("id");
                if (p.getIntValue("foodId") != foodId || reports.getOrDefault(id, 0) >= REPORTS_TO_HIDE) continue;
                if (user > 1 && (store.get(PIC_OFF, user, id) != null || store.get(PIC_REPORTS, user, id) != null)) continue;
                out.add(picOut(user, p));
            }
        }
        out.sort(Comparator.comparingLong(p -> -p.getLongValue("createTime")));
        out.sort(Comparator.comparingInt(p -> p.getIntValue("type")));
        return out;
    }

    /** The picture shown for a food: the user's choice, else the newest one they may see. */
    private JSONObject current(int user, int foodId) {
        JSONObject c = user > 1 ? store.get(PIC_USE, user, foodId) : null;
        List<JSONObject> pics = pictures(user, foodId);
        for (JSONObject p : pics) {
            if (c != null && p.getIntValue("id") == c.getIntValue("picId")) return p;
        }
        return pics.isEmpty() ? null : pics.get(0);
    }
}
