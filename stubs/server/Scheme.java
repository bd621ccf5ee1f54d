// Stands in for the app's backend: the fat-loss plan questionnaire (its questions, the upload that
// works out the user's plan, the plan result the plan-design page reads, the report that the user
// opened the plan) and the plan-design page's version file (GET /planDesign/version.json on the
// host root), from catalog/scheme.json.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A user's last questionnaire (UploadingQuestion as sent) is kept under "question", its result
 * under "result" and the plan reports under "report".
 */
final class Scheme implements StubServer.Module {
    static final String ANSWERS = "questionnaires";

    private Store store;

    @Override
    public void register(StubServer s) {
        store = s.store;
        s.route("android/plan/questions.json", r -> {
            JSONArray out = new JSONArray();
            for (Object o : catalog().getJSONArray("questions")) {
                JSONObject q = ((JSONObject) o).clone();
                JSONArray options = new JSONArray();
                for (Object op : q.getJSONArray("options")) options.add(Foods.obj("optionId", ((JSONObject) op).get("optionId"), "title", ((JSONObject) op).get("title")));
                q.put("options", options);
                out.add(q);
            }
            return out;
        });
        s.route("android/plan/uploadQuestion.d", r -> {
            int user = r.needUser();
            JSONObject q = r.body() instanceof JSONObject ? (JSONObject) r.body() : r.object("jsonData");
            if (q == null) q = r.object("question");
            if (q == null) throw new ApiError(ApiError.PARAM, "缺少参数 question");
            store.put(ANSWERS, user, "question", q);
            JSONObject result = result(user, q);
            store.put(ANSWERS, user, "result", result);
            return result;
        });
        s.route("android/plan/questionResult.json", r -> {
            JSONObject result = store.get(ANSWERS, r.needUser(), "result");
            if (result == null) throw new ApiError(ApiError.NOT_FOUND, "还没有完成问卷");
            JSONObject o = Store.out(result), t = Plans.strategy(o.getString("planName"));
            int energy = Plans.energy(Plans.profile(store, r.userId()));
            o.put("calory", Math.round(energy * (100 - t.getIntValue("caloryGapRatio")) / 100f));
            o.put("dietPlan", Plans.simple(t));
            return o;
        });
        s.route("android/plan/reportWeightPlan.d", r -> {
            JSONObject old = store.get(ANSWERS, r.needUser(), "report");
            return Store.out(store.put(ANSWERS, r.userId(), "report", Foods.obj("count", old == null ? 1 : old.getIntValue("count") + 1, "lastTime", Store.now())));
        });
        s.raw((ex, path) -> {
            if (!path.equals("/planDesign/version.json")) return false;
            JSONObject v = Foods.obj("version", catalog().getString("version"), "questions", catalog().getJSONArray("questions").size());
            StubServer.send(ex, 200, "application/json; charset=UTF-8", v.toJSONString().getBytes(StandardCharsets.UTF_8));
            return true;
        });
    }

    private static JSONObject catalog() {
        return (JSONObject) Store.catalog("scheme.json");
    }

    /**
     * The plan level (1 base, 2 advanced, 3 senior) from the chosen options' scores, the diet plan
     * most voted for by them (balanced when none) and how many catalogue questions were answered.
     */
    private JSONObject result(int user, JSONObject q) {
        Map<Integer, JSONObject> questions = new LinkedHashMap<>();
        for (Object o : catalog().getJSONArray("questions")) questions.put(((JSONObject) o).getInteger("questionId"), (JSONObject) o);
        Map<String, Integer> votes = new LinkedHashMap<>();
        int score = 0, answered = 0;
        JSONArray sent = q.getJSONArray("questions");
        for (int i = 0; sent != null && i < sent.size(); i++) {
            JSONObject a = sent.getJSONObject(i), question = questions.get(a.getInteger("questionId"));
            if (question == null || a.getJSONArray("options") == null) continue;
            answered++;
            for (Object chosen : a.getJSONArray("options")) {
                int id = chosen instanceof JSONObject ? ((JSONObject) chosen).getIntValue("optionId") : ((Number) chosen).intValue();
                for (Object op : question.getJSONArray("options")) {
                    JSONObject option = (JSONObject) op;
                    if (option.getIntValue("optionId") != id) continue;
                    score += option.getIntValue("score");
                    if (option.getString("plan") != null) votes.merge(option.getString("plan"), 1, Integer::sum);
                }
            }
        }
        String plan = "均衡饮食";
        for (Map.Entry<String, Integer> v : votes.entrySet()) {
            if (v.getValue() > votes.getOrDefault(plan, 0)) plan = v.getKey();
        }
        List<Integer> levels = catalog().getJSONArray("levels").toJavaList(Integer.class);
        int level = score < levels.get(0) ? 1 : score < levels.get(1) ? 2 : 3;
        return Foods.obj("plan", level, "planName", plan, "strategyUUID", Plans.strategy(plan).get("strategyUUID"), "score", score,
                "answered", answered, "userId", user, "time", Store.now());
    }
}
