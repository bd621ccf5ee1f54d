// Stands in for the app's backend: diet and exercise sign cards (the DietSignApi and SignService
// paths), their questions, the user's measure units, custom foods and exercises and their units.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * Cards are kept by id and matched on createTime too, so a card sent twice is stored once. Their
 * list fields (foods, exercises, images, labels, userSignCardQuestions, postBase) are kept as JSON,
 * which binds both to SignCard's text columns and to UpLoadSignCard's lists. Custom foods are kept
 * by foodId, custom exercises by exerciseId, their units by unitId, measure items by type:name.
 */
final class SignCards implements StubServer.Module {
    static final String CARDS = "signcards", MEASURES = "measureitems", FOODS = "customfoods", FOOD_UNITS = "foodunits",
            EXERCISES = "customexercises", EXERCISE_UNITS = "exerciseunits";
    private static final String[] CARD_FIELDS = {"cardName", "cardType", "createTime", "eventTime", "text", "labels",
            "userSignCardQuestions", "foods", "exercises", "images", "afterthought", "calory", "fat", "carbohydrate",
            "protein", "satiety", "duration", "postBase"};
    private static final String[] JSON_FIELDS = {"foods", "exercises", "images", "labels", "userSignCardQuestions", "postBase"};

    private Store store;

    @Override
    public void register(StubServer s) {
        store = s.store;
        s.route("android/sign/list.json", r -> store.list(CARDS, r.needUser(), r.lng("lastTime", r.lng("syncTime", 0))));
        s.route("android/sign/save.d", r -> Store.out(saveCard(r.needUser(), null, r.fields(CARD_FIELDS))));
        s.route("android/sign/edit.d", r -> Store.out(saveCard(r.needUser(), r.need("id"), r.fields(CARD_FIELDS))));
        s.route("android/sign/upload.d", r -> Store.out(saveCard(r.needUser(), null, body(r))));
        s.route("android/sign/update.d", r -> {
            JSONObject card = body(r);
            if (card.getIntValue("id") == 0) throw new ApiError(ApiError.PARAM, "缺少参数 id");
            return Store.out(saveCard(r.needUser(), card.getString("id"), card));
        });
        s.route("android/sign/del.d", r -> {
            String id = r.need("id");
            int user = r.userId() > 1 ? r.userId() : ownerOf(id);
            if (store.remove(CARDS, user, id) == null) throw new ApiError(ApiError.NOT_FOUND, "没有这张卡片");
            return null;
        });
        s.route("android/data/resetSign.d", r -> {
            store.clear(CARDS, r.needUser());
            return null;
        });
        s.route("android/sign/status.json", r -> {
            List<JSONObject> cards = store.list(CARDS, r.needUser());
            JSONObject o = new JSONObject(true);
            o.put("count", cards.size());
            long last = 0;
            for (JSONObject c : cards) last = Math.max(last, c.getLongValue("createTime"));
            o.put("lastTime", last);
            return o;
        });
        s.route("android/sign/question.json", r -> Store.catalog("sign_questions.json"));
        // the units a user picked for a food or exercise name
        s.route("android/sign/measureItems.json", r -> store.list(MEASURES, r.needUser()));
        s.route("android/sign/listUnit.json", r -> store.list(MEASURES, r.needUser()));
        s.route("android/sign/saveUnit.d", r -> {
            int user = r.needUser();
            String name = r.str("foodName", "name");
            if (name == null || name.isEmpty()) throw new ApiError(ApiError.PARAM, "缺少参数 foodName");
            int type = r.integer("isExercise") == null ? 0 : r.integer("isExercise");
            JSONObject m = new JSONObject(true);
            m.put("name", name);
            m.put("type", type);
            m.put("units", r.need("unit"));
            m.put("userId", user);
            if (store.get(MEASURES, user, type + ":" + name) == null) m.put("id", store.nextId("measure"));
            store.put(MEASURES, user, type + ":" + name, m);
            return null;
        });
        // custom foods and their units
        s.route("android/diet/listCustomFood.json", r -> withUnits(store.list(FOODS, r.needUser()), FOOD_UNITS, "foodId"));
        s.route("android/diet/saveOrUpdateFood.d", r -> {
            int user = r.needUser();
            JSONObject f = body(r);
            int id = f.getIntValue("foodId") > 0 ? f.getIntValue("foodId") : store.nextId("food");
            JSONArray units = f.getJSONArray("customUnit");
            f.remove("customUnit");
            f.put("foodId", id);
            f.put("userId", user);
            f.put("foodType", 2);
            f.put("lastTime", Store.now());
            store.put(FOODS, user, id, f);
            for (int i = 0; units != null && i < units.size(); i++) saveUnit(user, FOOD_UNITS, "foodId", id, units.getJSONObject(i));
            return withUnits(List.of(Store.out(store.get(FOODS, user, id))), FOOD_UNITS, "foodId").get(0);
        });
        s.route("android/diet/removeFood.d", r -> {
            int user = r.needUser();
            String name = r.need("name");
            for (JSONObject f : store.list(FOODS, user)) {
                if (!name.equals(f.getString("name"))) continue;
                store.remove(FOODS, user, f.getIntValue("foodId"));
                store.records(FOOD_UNITS, user).values().removeIf(u -> f.getIntValue("foodId") == ((JSONObject) u).getIntValue("foodId"));
                store.touch(FOOD_UNITS);
                return null;
            }
            throw new ApiError(ApiError.NOT_FOUND, "没有这个自定义食物");
        });
        s.route("android/diet/saveOrUpdateFoodUnit.d", r -> {
            JSONObject u = body(r);
            return Store.out(saveUnit(r.needUser(), FOOD_UNITS, "foodId", u.getIntValue("foodId"), u));
        });
        s.route("android/diet/removeFoodUnit.d", r -> removeUnit(r, FOOD_UNITS));
        // custom exercises and their units
        s.route("android/exercise/listCustomExercise.json", r -> withUnits(store.list(EXERCISES, r.needUser()), EXERCISE_UNITS, "exerciseId"));
        s.route("android/exercise/saveOrUpdateExercise.d", r -> {
            JSONObject e = body(r);
            int user = e.getIntValue("userId") > 1 ? e.getIntValue("userId") : r.needUser();
            int id = e.getIntValue("exerciseId") > 0 ? e.getIntValue("exerciseId") : store.nextId("exercise");
            JSONArray units = e.getJSONArray("customUnit");
            for (String k : new String[]{"customUnit", "recentUnit", "usedExerciseUnits"}) e.remove(k);
            e.put("exerciseId", id);
            e.put("userId", user);
            if (e.getIntValue("exerciseType") == 0) e.put("exerciseType", 2);
            e.put("lastTime", Store.now());
            store.put(EXERCISES, user, id, e);
            for (int i = 0; units != null && i < units.size(); i++) saveUnit(user, EXERCISE_UNITS, "exerciseId", id, units.getJSONObject(i));
            return withUnits(List.of(Store.out(store.get(EXERCISES, user, id))), EXERCISE_UNITS, "exerciseId").get(0);
        });
        s.route("android/exercise/saveOrUpdateExerciseUnit.d", r -> {
            JSONObject u = body(r);
            return Store.out(saveUnit(r.needUser(), EXERCISE_UNITS, "exerciseId", u.getIntValue("exerciseId"), u));
        });
        s.route("android/exercise/removeExerciseUnit.d", r -> removeUnit(r, EXERCISE_UNITS));
        s.route("android/exercise/removeExercise.d", r -> {
            int user = r.needUser(), id = Integer.parseInt(r.need("exerciseId"));
            if (store.get(EXERCISES, user, id) == null) throw new ApiError(ApiError.NOT_FOUND, "没有这个自定义运动");
            store.remove(EXERCISES, user, id);
            store.records(EXERCISE_UNITS, user).values().removeIf(u -> id == ((JSONObject) u).getIntValue("exerciseId"));
            store.touch(EXERCISE_UNITS);
            return null;
        });
    }

    /** The day a card belongs to (yyyyMMdd), from its eventTime or else its createTime. */
    static int dateNum(JSONObject card) {
        long t = card.getLongValue("eventTime") > 0 ? card.getLongValue("eventTime") : card.getLongValue("createTime");
        return Records.dateNum(t);
    }

    private static JSONObject body(Request r) {
        if (!(r.body() instanceof JSONObject)) throw new ApiError(ApiError.PARAM, "缺少 JSON 内容");
        return (JSONObject) r.body();
    }

    private int ownerOf(String id) {
        for (Object k : store.table(CARDS).keySet()) {
            if (store.get(CARDS, Integer.parseInt((String) k), id) != null) return Integer.parseInt((String) k);
        }
        throw new ApiError(ApiError.NOT_FOUND, "没有这张卡片");
    }

    /** Creates or updates a card (by id, else by createTime) and returns the stored card. */
    private JSONObject saveCard(int user, String id, JSONObject fields) {
        JSONObject card = new JSONObject(true);
        for (String f : CARD_FIELDS) {
            Object v = fields.get(f);
            if (v instanceof String && java.util.Arrays.asList(JSON_FIELDS).contains(f) && ((String) v).matches("(?s)\\s*[\\[{].*")) {
                v = JSON.parse((String) v);
            }
            if (v != null) card.put(f, v);
        }
        if (id == null && fields.getIntValue("id") > 0 && store.get(CARDS, user, fields.getString("id")) != null) {
            id = fields.getString("id");
        }
        if (id == null) {
            for (JSONObject c : store.list(CARDS, user)) {
                if (c.getLongValue("createTime") == card.getLongValue("createTime")) id = c.getString("id");
            }
        }
        if (id != null && store.get(CARDS, user, id) == null) throw new ApiError(ApiError.NOT_FOUND, "没有这张卡片");
        if (id == null) {
            if (card.getLongValue("createTime") <= 0) card.put("createTime", Store.now());
            id = String.valueOf(store.nextId("signcard"));
        }
        card.put("id", Integer.parseInt(id));
        card.put("userId", user);
        return store.put(CARDS, user, id, card);
    }

    private JSONObject saveUnit(int user, String coll, String ownerField, int owner, JSONObject u) {
        int id = u.getIntValue("unitId") > 0 && store.get(coll, user, u.getIntValue("unitId")) != null ? u.getIntValue("unitId") : store.nextId("unit");
        u.remove("isSelected");
        u.put("unitId", id);
        u.put("userId", user);
        u.put(ownerField, owner);
        u.put("lastTime", Store.now());
        if (u.get("weight") != null) u.put("eatWeight", u.get("weight"));
        return store.put(coll, user, id, u);
    }

    private Object removeUnit(Request r, String coll) {
        if (store.remove(coll, r.needUser(), r.need("unitId")) == null) throw new ApiError(ApiError.NOT_FOUND, "没有这个单位");
        return null;
    }

    /** Custom foods or exercises, each with its units as customUnit. */
    private List<JSONObject> withUnits(List<JSONObject> items, String unitColl, String ownerField) {
        for (JSONObject item : items) {
            JSONArray units = new JSONArray();
            for (JSONObject u : store.list(unitColl, item.getIntValue("userId"))) {
                if (u.getIntValue(ownerField) == item.getIntValue(ownerField)) units.add(u);
            }
            item.put("customUnit", units);
        }
        return items;
    }
}
