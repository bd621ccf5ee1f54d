// Stands in for the app's backend: the exercise library (categories, lists, search, hot exercises,
// details with units), from catalog/exercises.json and the exercises users logged or made.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * An exercise goes out as ExerciseDetail: id = exerciseId, exerciseType 1 (library) or 2 (the
 * user's own), unitType 2 (energy from met and the user's weight), unit 分钟, recentUnit its units
 * (ExerciseUnit, minute = minutes per unit).
 */
final class Exercise implements StubServer.Module {
    private static JSONObject catalog;

    private Store store;

    @Override
    public void register(StubServer s) {
        store = s.store;
        s.route("android/exercise/category.json", r -> {
            long since = r.lng("updateTime", 0), time = catalog().getLongValue("updateTime");
            List<JSONObject> out = new ArrayList<>();
            JSONArray names = catalog().getJSONArray("categories");
            for (int i = 0; i < names.size() && time > since; i++) out.add(Foods.obj("id", i + 1, "name", names.get(i), "updateTime", time));
            return out;
        });
        s.route("android/exercise/exerciseList.json", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject e : exercises()) {
                if (e.getString("category").equals(r.need("categoryName"))) out.add(item(e));
            }
            return out;
        });
        s.route("android/exercise/search.json", r -> search(store, r.userId(), r.str("word", "keyword")));
        s.route("android/exercise/getHotExercise.json", r -> {
            Map<Integer, Integer> n = new HashMap<>();
            for (String user : store.table(SignCards.CARDS).keySet()) {
                for (JSONObject e : logged(store, Integer.parseInt(user))) n.merge(e.getInteger("exerciseId"), 1, Integer::sum);
            }
            List<JSONObject> all = exercises(), out = new ArrayList<>();
            all.sort(Comparator.comparingInt(e -> -n.getOrDefault(e.getInteger("exerciseId"), 0)));
            for (JSONObject e : all.subList(0, Math.min(20, all.size()))) out.add(item(e));
            return out;
        });
        s.route("android/exercise/exerciseDetail.json", r -> {
            int user = r.userId();
            Integer id = r.integer("exerciseId");
            JSONObject e = user > 1 && id != null && (Integer.valueOf(2).equals(r.integer("exerciseType")) || byId(id) == null)
                    ? store.get(SignCards.EXERCISES, user, id) : byId(id);
            if (e == null) throw new ApiError(ApiError.NOT_FOUND, "没有这个运动");
            JSONObject o = e.get("met") != null && e.getIntValue("exerciseType") != 2 ? item(e) : Store.out(e);
            JSONArray custom = new JSONArray(), used = new JSONArray();
            for (JSONObject u : user > 1 ? store.list(SignCards.EXERCISE_UNITS, user) : new ArrayList<JSONObject>()) {
                if (u.getIntValue("exerciseId") == o.getIntValue("exerciseId")) custom.add(u);
            }
            Set<String> seen = new LinkedHashSet<>();
            List<JSONObject> logged = user > 1 ? logged(store, user) : new ArrayList<>();
            logged.sort(Comparator.comparingLong(l -> -l.getLongValue("createTime")));
            for (JSONObject l : logged) {
                if (l.getIntValue("exerciseId") != o.getIntValue("exerciseId") || l.getString("unit") == null || !seen.add(l.getString("unit"))) continue;
                float count = l.getFloatValue("count") > 0 ? l.getFloatValue("count") : 1;
                used.add(Foods.obj("exerciseId", o.get("exerciseId"), "exerciseType", o.get("exerciseType"), "unitText", l.getString("unit"),
                        "count", 1, "minute", Foods.round(l.getFloatValue("minute") / count, 2), "type", 1, "lastTime", l.getLongValue("createTime")));
            }
            o.put("customUnit", custom);
            o.put("usedExerciseUnits", used);
            return o;
        });
    }

    static synchronized JSONObject catalog() {
        if (catalog == null) catalog = (JSONObject) Store.catalog("exercises.json");
        return catalog;
    }

    static List<JSONObject> exercises() {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : catalog().getJSONArray("exercises")) out.add((JSONObject) o);
        return out;
    }

    static JSONObject byId(Integer id) {
        for (JSONObject e : exercises()) {
            if (e.getInteger("exerciseId").equals(id)) return e;
        }
        return null;
    }

    static JSONObject byName(String name) {
        for (JSONObject e : exercises()) {
            if (e.getString("name").equals(name)) return e;
        }
        return null;
    }

    /** Sign-card types of exercise records (2001-2005). */
    static boolean isExercise(Integer cardType) {
        return cardType != null && cardType >= 2001 && cardType <= 2005;
    }

    static JSONObject item(JSONObject e) {
        JSONObject o = Foods.obj("id", e.get("exerciseId"), "exerciseId", e.get("exerciseId"), "name", e.get("name"), "category", e.get("category"),
                "met", e.get("met"), "metId", e.get("metId"), "unitType", 2, "unit", "分钟", "exerciseType", 1);
        JSONArray units = new JSONArray();
        JSONObject map = e.getJSONObject("units");
        int i = 0;
        for (String text : map == null ? new LinkedHashSet<String>() : map.keySet()) {
            units.add(Foods.obj("unitId", e.getIntValue("exerciseId") * 10 + ++i, "exerciseId", e.get("exerciseId"), "exerciseType", 1,
                    "unit", text, "unitText", text, "count", 1, "minute", map.getFloatValue(text), "type", 1));
        }
        o.put("recentUnit", units);
        return o;
    }

    /** Exercises whose name matches the word (as foods are matched), the user's own included, most logged first. */
    static JSONObject search(Store store, int user, String word) {
        List<JSONObject> all = exercises(), out = new ArrayList<>();
        Map<Integer, Integer> n = new HashMap<>();
        if (user > 1) {
            for (JSONObject c : store.list(SignCards.EXERCISES, user)) {
                c.put("exerciseType", 2);
                all.add(c);
            }
            for (JSONObject e : logged(store, user)) n.merge(e.getInteger("exerciseId"), 1, Integer::sum);
        }
        String w = word == null ? "" : word.trim();
        all.removeIf(e -> !w.isEmpty() && Foods.matchRank(e.getString("name"), w) < 0);
        all.sort(Comparator.<JSONObject>comparingInt(e -> w.isEmpty() ? 0 : Foods.matchRank(e.getString("name"), w))
                .thenComparing(e -> -n.getOrDefault(e.getInteger("exerciseId"), 0)));
        for (JSONObject e : all) {
            JSONObject o = e.getIntValue("exerciseType") == 2 ? e : item(e);
            o.put("id", o.get("exerciseId"));
            out.add(o);
        }
        return Foods.obj("items", out, "request_id", UUID.randomUUID().toString(), "ops_request_misc",
                Foods.obj("word", word, "userId", user, "time", Store.now()).toJSONString());
    }

    /** The exercises (UserSignCardExercise) in a user's sign cards, each with the card's createTime. */
    static List<JSONObject> logged(Store store, int user) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject card : store.list(SignCards.CARDS, user)) {
            Object ex = card.get("exercises");
            JSONArray a = ex instanceof JSONArray ? (JSONArray) ex : ex instanceof String ? JSON.parseArray((String) ex) : null;
            for (int i = 0; a != null && i < a.size(); i++) {
                JSONObject e = a.getJSONObject(i);
                e.put("createTime", card.getLongValue("createTime"));
                if (e.getInteger("exerciseId") != null) out.add(e);
            }
        }
        return out;
    }
}
