// Stands in for the app's backend: recipes (the recipe library and square, recipes by plan, details
// with their days of meals, the user's own recipes: create, save, publish with a share code,
// unpublish, delete, redeem a code) and cook books (the user's meal plans by day). Library recipes
// come from catalog/recipes.json; calories and nutrients are computed from the food library.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A recipe goes out as EatingRecipeBean; its days as DaySetMealBean (a DietPlanRecipeBean: meals
 * by card type, each with foods as DietPlanRecipeMealFood, count in g, calory for that amount).
 * Users' recipes are kept by their author and recipe id, as the app sent them; a user's list of
 * own recipes ("mine") by recipeRefId; cook books (SignRecipesBean) by id.
 */
final class Recipes implements StubServer.Module {
    static final String USER_RECIPES = "userrecipes", MINE = "myrecipes", COOKBOOKS = "cookbooks";
    static final Map<Integer, String> MEALS = Map.of(1001, "早餐", 1002, "午餐", 1003, "晚餐", 1004, "加餐",
            1005, "上午加餐", 1006, "下午加餐", 1007, "晚上加餐");
    private static JSONObject catalog;

    private Store store;

    @Override
    public void register(StubServer s) {
        store = s.store;
        s.route("android/recipe/court.json", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (Object g : catalog().getJSONArray("groups")) {
                JSONArray list = new JSONArray();
                for (JSONObject rec : all()) {
                    if (rec.getIntValue("groupId") == ((JSONObject) g).getIntValue("id")) list.add(recipe(rec, null, false));
                }
                if (!list.isEmpty()) out.add(Foods.obj("groupId", ((JSONObject) g).get("id"), "groupName", ((JSONObject) g).get("name"), "recipes", list));
            }
            return out;
        });
        s.route("android/recipe/list.json", r -> byPlan(r.need("strategyUUID"), false));
        s.route("android/recipe/fastingList.json", r -> byPlan(r.str("strategyUUID"), true));
        s.route("android/recipe/detail.json", r -> {
            JSONObject rec = r.integer("recipeId") != null ? find(r.integer("recipeId")) : r.integer("referRecipe") != null ? find(r.integer("referRecipe")) : null;
            if (rec == null && r.str("strategyUUID") != null) {
                List<JSONObject> list = byPlan(r.str("strategyUUID"), false);
                rec = list.isEmpty() ? null : find(list.get(0).getInteger("id"));
            }
            if (rec == null) throw new ApiError(ApiError.NOT_FOUND, "没有这个食谱");
            return recipe(rec, r.integer("editionId", "recipeEditionId"), true);
        });
        s.route("android/recipe/daySetMeals.json", r -> days(need(r.integer("recipeId")), r.integer("editionId", "recipeEditionId")));
        s.route("android/recipe/addRefer.d", r -> {
            JSONObject copy = recipe(need(r.integer("recipeId")), null, true);
            copy.put("sourceId", copy.remove("id"));
            copy.put("isRefer", 0);
            return create(r.needUser(), copy);
        });
        s.route("android/recipe/mine.json", r -> {
            List<JSONObject> refs = store.list(MINE, r.needUser()), out = new ArrayList<>();
            refs.sort(Comparator.comparingLong(m -> -m.getLongValue("updateTime")));
            for (JSONObject m : Foods.page(refs, r)) {
                JSONObject rec = recipe(need(m.getInteger("recipeId")), null, false);
                rec.put("myRecipeRefId", m.get("recipeRefId"));
                rec.put("myRecipeUpdateTime", m.get("updateTime"));
                out.add(Foods.obj("recipeRefId", m.get("recipeRefId"), "updateTime", m.get("updateTime"), "eatingRecipeResponse", rec));
            }
            return out;
        });
        s.route("android/recipe/create.d", r -> create(r.needUser(), sent(r)));
        s.route("android/recipe/save.d", r -> {
            int user = r.needUser();
            JSONObject ref = ref(user, r), rec = sent(r);
            rec.put("id", ref.get("recipeId"));
            if (r.integer("editionId") != null && r.integer("editionId") > 0) rec.put("defaultEditionId", r.integer("editionId"));
            rec.put("draft", Boolean.parseBoolean(r.str("draft", "saveDraftState")) ? 1 : 0);
            store.put(USER_RECIPES, user, ref.get("recipeId"), rec);
            store.put(MINE, user, ref.get("recipeRefId"), Foods.obj("updateTime", Store.now()));
            return Foods.obj("recipeSnapshotId", ref.get("recipeId"), "userRecipeRefId", ref.get("recipeRefId"));
        });
        s.route("android/recipe/publish.d", r -> publish(r.needUser(), ref(r.needUser(), r), true));
        s.route("android/recipe/conceal.d", r -> publish(r.needUser(), ref(r.needUser(), r), Boolean.parseBoolean(r.str("visible")) || "1".equals(r.str("visible"))));
        s.route("android/recipe/delete.d", r -> {
            int user = r.needUser();
            JSONObject ref = ref(user, r);
            store.remove(MINE, user, ref.get("recipeRefId"));
            store.remove(USER_RECIPES, user, ref.get("recipeId"));
            return null;
        });
        s.route("android/recipe/uploadPic.d", r -> {
            r.needUser();
            String pic = r.need("pic");
            if (!pic.matches("https?://.+")) throw new ApiError(ApiError.PARAM, "图片地址无效");
            return Foods.text(pic);
        });
        s.route("android/recipe/exchange.json", r -> {
            r.needUser();
            for (JSONObject rec : all()) {
                if (r.need("shareId").equals(rec.getString("shareId")) && rec.getLongValue("squarePubTime") > 0) {
                    store.put(USER_RECIPES, rec.getIntValue("authorId"), rec.get("id"), Foods.obj("exchanges", rec.getIntValue("exchanges") + 1));
                    JSONObject o = recipe(rec, null, false), a = o.getJSONArray("authors").getJSONObject(0);
                    return Foods.obj("id", o.get("id"), "name", o.get("name"), "displayCount", o.get("displayCount"), "authorName", a.get("name"),
                            "authorAvatar", a.get("avatar"), "colors", o.get("colors"), "pic", o.get("pic"), "pubType", 1, "foodCount", o.get("foodCount"),
                            "strategyName", o.get("strategyName"), "periodDays", o.get("periodDays"), "stdCalorie", o.get("stdCalorie"));
                }
            }
            throw new ApiError(ApiError.NOT_FOUND, "分享码不存在或食谱已取消分享");
        });
        cookBooks(s);
    }

    static synchronized JSONObject catalog() {
        if (catalog == null) catalog = (JSONObject) Store.catalog("recipes.json");
        return catalog;
    }

    /** Library recipes, then the users' recipes (with authorId). */
    private List<JSONObject> all() {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : catalog().getJSONArray("recipes")) out.add((JSONObject) o);
        for (String author : store.table(USER_RECIPES).keySet()) {
            for (JSONObject rec : store.list(USER_RECIPES, Integer.parseInt(author))) {
                rec.put("authorId", Integer.parseInt(author));
                rec.put("groupId", rec.getLongValue("squarePubTime") > 0 ? 4 : 0);
                // a user's recipe keeps its plan under dietPlan
                if (rec.getJSONObject("dietPlan") != null) rec.putIfAbsent("strategyUUID", rec.getJSONObject("dietPlan").getString("strategyUUID"));
                out.add(rec);
            }
        }
        return out;
    }

    private JSONObject find(Integer id) {
        for (JSONObject rec : all()) {
            if (id != null && rec.getIntValue("id") == id) return rec;
        }
        return null;
    }

    private JSONObject need(Integer id) {
        JSONObject rec = find(id);
        if (rec == null) throw new ApiError(ApiError.NOT_FOUND, "没有这个食谱");
        return rec;
    }

    /** The library's and the square's recipes of a plan (fasting: of any fasting plan when no uuid). */
    private List<JSONObject> byPlan(String uuid, boolean fasting) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject rec : all()) {
            JSONObject t = Plans.strategy(rec.getString("strategyUUID"));
            boolean isFasting = t != null && t.get("library") == null;
            if (rec.getIntValue("groupId") == 0 || (uuid != null ? !uuid.equals(rec.getString("strategyUUID")) : !isFasting || !fasting)) continue;
            out.add(recipe(rec, null, false));
        }
        out.sort(Comparator.comparingInt(rec -> -rec.getIntValue("isDefault")));
        return out;
    }

    /** A plan's recipe suggestions as DietPlanRecipeBean: each day of its recipes' default editions. */
    List<JSONObject> planDays(String uuid) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject rec : byPlan(uuid, false)) out.addAll(days(need(rec.getInteger("id")), null));
        return out;
    }

    /** EatingRecipeBean: the recipe, its plan and totals; with its days of one edition (the default when none). */
    private JSONObject recipe(JSONObject rec, Integer editionId, boolean withDays) {
        JSONObject o = rec.clone();
        o.remove("_mtime");
        JSONArray editions = new JSONArray();
        for (Object e : rec.getJSONArray("editions") == null ? new JSONArray() : rec.getJSONArray("editions")) {
            editions.add(Foods.obj("id", ((JSONObject) e).get("id"), "name", ((JSONObject) e).get("name"), "intro", ((JSONObject) e).get("intro")));
        }
        o.put("editions", editions);
        if (o.get("defaultEditionId") == null && !editions.isEmpty()) o.put("defaultEditionId", editions.getJSONObject(0).get("id"));
        for (Object g : catalog().getJSONArray("groups")) {
            if (((JSONObject) g).getIntValue("id") == rec.getIntValue("groupId")) o.put("groups", List.of(g));
        }
        JSONObject t = Plans.strategy(rec.getString("strategyUUID"));
        if (t != null) {
            o.put("dietPlan", Plans.simple(t));
            o.put("strategyName", t.getString("planName"));
        }
        List<JSONObject> days = days(rec, editionId);
        Set<Integer> foods = new LinkedHashSet<>();
        float total = 0;
        for (JSONObject d : days) {
            total += d.getFloatValue("calory");
            for (Object m : d.getJSONArray("recipe")) {
                for (Object f : ((JSONObject) m).getJSONArray("foods")) foods.add(((JSONObject) f).getInteger("foodId"));
            }
        }
        o.putAll(Foods.obj("periodDays", days.size(), "foodCount", foods.size(), "stdCalorie", days.isEmpty() ? 0 : Math.round(total / days.size()),
                "isRefer", rec.getIntValue("isRefer"), "fixedValue", rec.getIntValue("fixedValue")));
        int copies = 0;
        for (JSONObject other : all()) {
            if (other.getIntValue("sourceId") == rec.getIntValue("id")) copies++;
        }
        o.put("displayCount", copies + rec.getIntValue("exchanges"));
        JSONObject author = rec.get("authorId") == null ? null : store.table("users").getJSONObject(rec.getString("authorId"));
        o.put("authors", List.of(author == null ? Foods.obj("author", 0, "name", "官方食谱", "source", "app")
                : Foods.obj("author", rec.get("authorId"), "name", author.get("socialName") != null ? author.get("socialName") : author.get("nickName"),
                "avatar", author.get("socialAvatar") != null ? author.get("socialAvatar") : author.get("avatarUrl"), "source", "user", "pubTime", rec.get("squarePubTime"))));
        if (withDays) {
            o.put("daySetMeals", days);
        } else {
            o.remove("daySetMeals");
        }
        return o;
    }

    /** The days of a recipe's edition as DaySetMealBean; a user's recipe keeps the days it was saved with. */
    private List<JSONObject> days(JSONObject rec, Integer editionId) {
        List<JSONObject> out = new ArrayList<>();
        if (rec.getJSONArray("editions") == null || rec.getJSONArray("editions").isEmpty() || rec.get("authorId") != null) {
            JSONArray sent = rec.getJSONArray("daySetMeals");
            for (int i = 0; sent != null && i < sent.size(); i++) out.add(total(sent.getJSONObject(i)));
            return out;
        }
        JSONObject edition = rec.getJSONArray("editions").getJSONObject(0);
        for (Object e : rec.getJSONArray("editions")) {
            if (editionId != null && ((JSONObject) e).getIntValue("id") == editionId) edition = (JSONObject) e;
        }
        JSONArray days = edition.getJSONArray("days");
        for (int i = 0; i < days.size(); i++) {
            JSONArray meals = new JSONArray();
            for (Map.Entry<String, Object> meal : days.getJSONObject(i).entrySet()) {
                JSONArray foods = new JSONArray();
                for (Object pair : (JSONArray) meal.getValue()) {
                    JSONObject f = Foods.food(((JSONArray) pair).getInteger(0));
                    float grams = ((JSONArray) pair).getFloatValue(1);
                    foods.add(Foods.obj("foodId", f.get("foodId"), "name", f.get("name"), "category", f.get("category"), "count", grams,
                            "referUnit", f.getString("unit") == null ? "克" : f.getString("unit"), "calory", Foods.amount(f, grams).get("calory"), "foodImages", new JSONArray()));
                }
                int cardType = Integer.parseInt(meal.getKey());
                meals.add(Foods.obj("cardType", cardType, "recipeId", rec.get("id"), "recipeName", MEALS.get(cardType), "foods", foods));
            }
            out.add(total(Foods.obj("id", rec.getIntValue("id") * 100 + i + 1, "name", rec.getString("name") + "·第" + (i + 1) + "天", "count", i + 1, "recipeId", rec.get("id"), "editionId", edition.get("id"),
                    "strategyUUID", rec.get("strategyUUID"), "pic", rec.get("pic"), "recipe", meals)));
        }
        return out;
    }

    /** Sums each meal's foods into mealCalory and the meals into the day's calory. */
    private static JSONObject total(JSONObject day) {
        float sum = 0;
        for (Object m : day.getJSONArray("recipe") == null ? new JSONArray() : day.getJSONArray("recipe")) {
            float meal = 0;
            for (Object f : ((JSONObject) m).getJSONArray("foods") == null ? new JSONArray() : ((JSONObject) m).getJSONArray("foods")) {
                meal += ((JSONObject) f).getFloatValue("calory");
            }
            ((JSONObject) m).put("mealCalory", Foods.round(meal, 1));
            sum += meal;
        }
        day.put("calory", Math.round(sum));
        return day;
    }

    // ---- the user's own recipes ----

    private static JSONObject sent(Request r) {
        JSONObject rec = r.body() instanceof JSONObject && r.str("recipe") == null ? (JSONObject) r.body() : r.object("recipe");
        if (rec == null) throw new ApiError(ApiError.PARAM, "缺少参数 recipe");
        for (String k : new String[]{"authors", "authorId", "shareId", "squarePubTime", "exchanges", "myRecipeRefId", "myRecipeUpdateTime", "_mtime"}) rec.remove(k);
        return rec;
    }

    private JSONObject create(int user, JSONObject rec) {
        int id = store.nextId("recipe"), refId = store.nextId("reciperef");
        rec.put("id", id);
        rec.put("createTime", Store.now());
        store.put(USER_RECIPES, user, id, rec);
        store.put(MINE, user, refId, Foods.obj("recipeRefId", refId, "recipeId", id, "updateTime", Store.now()));
        return Foods.obj("recipeSnapshotId", id, "userRecipeRefId", refId);
    }

    private JSONObject ref(int user, Request r) {
        JSONObject ref = store.get(MINE, user, r.need("recipeRefId"));
        if (ref == null) throw new ApiError(ApiError.NOT_FOUND, "没有这个食谱");
        return ref;
    }

    /** Puts a recipe on the square under a share code (its number, kept once given) or takes it off. */
    private JSONObject publish(int user, JSONObject ref, boolean on) {
        JSONObject rec = store.get(USER_RECIPES, user, ref.get("recipeId"));
        if (on && rec.getString("shareId") == null) rec.put("shareId", String.valueOf(100000 + store.nextId("sharecode") % 900000));
        store.put(USER_RECIPES, user, ref.get("recipeId"), Foods.obj("squarePubTime", on ? Store.now() : 0L));
        return Foods.obj("recipeSnapshotId", rec.get("id"), "userRecipeRefId", ref.get("recipeRefId"), "shareId", on ? Integer.parseInt(rec.getString("shareId")) : null,
                "squarePubTime", rec.get("squarePubTime"));
    }

    // ---- cook books ----

    private void cookBooks(StubServer s) {
        s.route("android/cookbook/list.json", r -> {
            Integer day = r.integer("dateNum"), from = r.integer("startDateNum"), to = r.integer("endDateNum"), type = r.integer("cardType");
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject b : store.list(COOKBOOKS, r.needUser())) {
                int d = b.getIntValue("datenum");
                if ((day == null || d == day) && (from == null || d >= from) && (to == null || d <= to) && (type == null || b.getIntValue("cardType") == type)) list.add(b);
            }
            list.sort(Comparator.comparingInt((JSONObject b) -> b.getIntValue("datenum")).thenComparingInt(b -> b.getIntValue("cardType")));
            return Foods.obj("list", list);
        });
        s.route("android/cookbook/saveOrUpdate.d", r -> {
            int user = r.needUser();
            JSONObject sent = r.body() instanceof JSONObject ? (JSONObject) r.body() : r.object("jsonData");
            JSONArray books = sent != null ? sent.getJSONArray("list") : r.array("jsonData");
            List<JSONObject> saved = new ArrayList<>();
            for (int i = 0; books != null && i < books.size(); i++) {
                JSONObject b = books.getJSONObject(i);
                int id = b.getIntValue("id") > 0 && store.get(COOKBOOKS, user, b.getIntValue("id")) != null ? b.getIntValue("id") : store.nextId("cookbook");
                if (b.getInteger("datenum") == null && b.getLongValue("eventTime") > 0) b.put("datenum", Records.dateNum(b.getLongValue("eventTime")));
                b.putAll(Foods.obj("id", id, "userid", user, "updateTime", Store.now(), "status", b.get("status") == null ? 0 : b.get("status")));
                b.putIfAbsent("createTime", Store.now());
                saved.add(Store.out(store.put(COOKBOOKS, user, id, b)));
            }
            return Foods.obj("list", saved);
        });
        s.route("android/cookbook/del.d", r -> {
            int user = r.needUser(), removed = 0;
            for (String id : r.need("ids").split(",")) {
                if (!id.trim().isEmpty() && store.remove(COOKBOOKS, user, id.trim()) != null) removed++;
            }
            if (removed == 0) throw new ApiError(ApiError.NOT_FOUND, "没有这些食谱计划");
            return null;
        });
    }
}
