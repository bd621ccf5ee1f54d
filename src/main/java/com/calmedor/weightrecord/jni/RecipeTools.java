package com.calmedor.weightrecord.jni;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calmedor.weightrecord.util.CardTypeUtils;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

/**
 * The recipe calculator: the amounts of a meal's foods for its nutrient targets, and the cook-book
 * template laid out on the days of a plan. RecipeUtil builds the JSON that goes in and reads what
 * comes back.
 */
public class RecipeTools {
    private static RecipeTools instance;

    private RecipeTools() {

    }

    public static RecipeTools getInstance() {
        if (instance == null) {
            // The inner check stops two threads that both saw null from each creating an instance.
            synchronized (RecipeTools.class) {
                if (instance == null) {
                    instance = new RecipeTools();
                }
            }
        }
        return instance;
    }

    /**
     * A RecipeBean in, [{id, count}] out, one per element in its order. A count is in the element's
     * reference unit (referQuantity grams each), from minWeight to maxWeight in steps of unitWeight
     * (no upper bound when maxWeight is 0), chosen so that the meal's protein, fat, carbohydrate
     * and calories (nutrients per 100 g) come closest to the recipe's targets: each target's
     * relative deviation counts by its rule weight, and a negative weight counts only an excess
     * (as GearCalculator scores a meal). dataSource is the callers' isSame, always 1: it picks
     * nothing here.
     */
    public String getJsonElements(String elementJson, int dataSource) {
        return fit(elementJson, false);
    }

    /**
     * The older form (RecipeUtil.buildCookBookWithOldCount): minWeight, maxWeight and unitWeight are
     * grams, and a count is still one referQuantity of grams.
     */
    public String getOldJsonElements(String elementJson, int dataSource) {
        return fit(elementJson, true);
    }

    /**
     * The template (CookBookTemplate) laid out on the days of a WeekPlan: {dateNum: {"planName":
     * the day's plan, meal name (CardTypeUtils): card}}, a card holding the meal's category and
     * categoryDisplay lists, its suggestTitle and suggest, and under each category the foods
     * ({id, category}) of that category, the first being the main food. A meal's cook books take
     * turns by day; a plan the template lacks gets the meals of its first plan.
     */
    public String getJsonMap(String jsonStr, String filter) {
        JSONArray plans = JSON.parseObject(jsonStr).getJSONArray("plan");
        JSONObject days = new JSONObject(true);
        for (Object o : JSON.parseObject(filter).getJSONArray("plans")) {
            JSONObject dayPlan = (JSONObject) o, day = new JSONObject(true);
            String dateNum = dayPlan.getString("dateNum"), planName = dayPlan.getString("planName");
            day.put("planName", planName);
            List<JSONObject> meals = meals(plans, planName);
            if (meals.isEmpty() && !plans.isEmpty()) meals = meals(plans, plans.getJSONObject(0).getString("planName"));
            for (JSONObject meal : meals) {
                JSONArray books = meal.getJSONArray("cookbooks");
                if (books == null || books.isEmpty()) continue;
                JSONObject book = books.getJSONObject((int) (dayIndex(dateNum) % books.size()));
                JSONObject card = new JSONObject(true);
                card.put("category", book.get("category"));
                card.put("categoryDisplay", book.get("categoryDisplay"));
                card.put("suggestTitle", meal.get("suggestTitle"));
                card.put("suggest", meal.get("suggest"));
                for (Object category : book.getJSONArray("category")) {
                    JSONArray foods = new JSONArray();
                    for (Object food : book.getJSONArray("foods")) {
                        if (category.equals(((JSONObject) food).getString("category"))) foods.add(food);
                    }
                    card.put((String) category, foods);
                }
                day.put(CardTypeUtils.getCardTypeName(meal.getInteger("cardType")), card);
            }
            days.put(dateNum, day);
        }
        return days.toJSONString();
    }

    private static List<JSONObject> meals(JSONArray plans, String planName) {
        List<JSONObject> meals = new ArrayList<>();
        for (int i = 0; i < plans.size(); i++) {
            if (plans.getJSONObject(i).getString("planName").equals(planName)) meals.add(plans.getJSONObject(i));
        }
        return meals;
    }

    /** Days since 1970-01-01 of a yyyyMMdd date. */
    private static long dayIndex(String dateNum) {
        int date = Integer.parseInt(dateNum);
        GregorianCalendar calendar = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        calendar.clear();
        calendar.set(date / 10000, date / 100 % 100 - 1, date % 100);
        return calendar.getTimeInMillis() / 86_400_000L;
    }

    /**
     * Each count starts at its minimum; then the one step (up or down, within the bounds) that
     * lowers the deviation most is taken, until no step lowers it.
     */
    private static String fit(String elementJson, boolean gramBounds) {
        JSONObject bean = JSON.parseObject(elementJson), recipe = bean.getJSONObject("recipe");
        double[] target = {recipe.getDoubleValue("protein"), recipe.getDoubleValue("fat"), recipe.getDoubleValue("carbohydrate"), recipe.getDoubleValue("calory")};
        double[] weight = {recipe.getDoubleValue("proteinWeight"), recipe.getDoubleValue("fatWeight"),
                recipe.getDoubleValue("carbohydrateWeight"), recipe.getDoubleValue("caloryWeight")};
        List<RecipeElement> elements = bean.getJSONArray("elements").toJavaList(RecipeElement.class);
        int n = elements.size();
        double[][] per = new double[n][];
        double[] low = new double[n], high = new double[n], step = new double[n], count = new double[n];
        for (int i = 0; i < n; i++) {
            RecipeElement e = elements.get(i);
            double grams = e.getReferQuantity() / 100;
            per[i] = new double[]{e.getProtein() * grams, e.getFat() * grams, e.getCarbohydrate() * grams, e.getCalory() * grams};
            double scale = gramBounds && e.getReferQuantity() > 0 ? e.getReferQuantity() : 1;
            step[i] = (e.getUnitWeight() > 0 ? e.getUnitWeight() : 1) / scale;
            low[i] = Math.max(0, e.getMinWeight() / scale);
            high[i] = e.getMaxWeight() > 0 ? Math.max(low[i], e.getMaxWeight() / scale) : Double.MAX_VALUE;
            count[i] = low[i];
        }
        double cost = deviation(per, count, target, weight);
        while (true) {
            int best = -1;
            double bestCount = 0, bestCost = cost - 1e-9;
            for (int i = 0; i < n; i++) {
                double was = count[i];
                for (double next : new double[]{Math.max(low[i], was - step[i]), Math.min(high[i], was + step[i])}) {
                    if (next == was) continue;
                    count[i] = next;
                    double c = deviation(per, count, target, weight);
                    if (c < bestCost) {
                        best = i;
                        bestCount = next;
                        bestCost = c;
                    }
                }
                count[i] = was;
            }
            if (best < 0) break;
            count[best] = bestCount;
            cost = bestCost;
        }
        JSONArray out = new JSONArray();
        for (int i = 0; i < n; i++) {
            JSONObject item = new JSONObject(true);
            item.put("id", elements.get(i).getFoodId());
            item.put("count", Math.round(count[i] * 10000) / 10000.0);
            out.add(item);
        }
        return out.toJSONString();
    }

    /** The rule-weighted relative deviation of the counts' nutrients from the targets (a target of 0 or a weight of 0 counts nothing). */
    private static double deviation(double[][] per, double[] count, double[] target, double[] weight) {
        double sum = 0;
        for (int k = 0; k < 4; k++) {
            if (target[k] <= 0 || weight[k] == 0) continue;
            double total = 0;
            for (int i = 0; i < count.length; i++) total += count[i] * per[i][k];
            double over = total / target[k] - 1;
            sum += Math.abs(weight[k]) * (weight[k] < 0 ? Math.max(0, over) : Math.abs(over));
        }
        return sum;
    }
}
