// Stands in for the app's AI backend. No language or vision model can be had here: this is a plain
// rule-based stand-in that computes each reply from the request and the user's own data. It finds
// the foods and exercises a text names, with amounts, and answers their energy and nutrients from
// the food and exercise libraries; a picture (analyzePic, or an image in a chat text) is read from
// the bytes the app uploaded to the OSS stand-in, and its main colours stand for foods of the library
// (catalog/ai.json colours: white rice, green broccoli…; no colour of food, no food); it answers weight questions from the
// user's weights, forecasts from energy balance and the weight trend, compares the user with users
// of a similar start weight, and streams its replies as the app reads them: chunked text (the AI
// answer, /ai/chat, picture and user analysis) and server-sent events (/ai/chat2: step, msg, card,
// question, statement, done). Also session ids, speech token params, search suggestions, the AI
// home, the emoji bubble text. Fixed wording and daily free-use limits are in catalog/ai.json.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

/**
 * Streams answer HTTP 200 text/plain (or text/event-stream), written in pieces. A stream that is
 * refused answers the JSON envelope instead: code 1030 when the day's free uses are spent (msg is
 * the text to show; the AI search answer says 搜索次数超过限制 in its step), 1013 for an unknown user.
 */
final class Ai implements StubServer.Module {
    static final String USAGE = "aiusage", SESSIONS = "aisessions", QUESTIONS = "aiquestions";
    static final int OUT_OF_LIMIT = 1030;
    static final String SEARCH_LIMIT = "搜索次数超过限制";
    private static final Pattern AMOUNT = Pattern.compile("(\\d+(?:\\.\\d+)?|[半一二两三四五六七八九十]+)\\s*(克|g|毫升|ml|斤|千克|公斤|[碗个片根勺杯盒块只把颗串份罐包朵])?\\s*的?\\s*$");
    private static final Pattern DURATION = Pattern.compile("^\\s*了?\\s*(\\d+(?:\\.\\d+)?|[半一二两三四五六七八九十]+)\\s*(分钟|小时|个半小时|公里|千步|百米|百个|个|组|层|节|局|场|套)");
    private static final String DIGITS = "零一二三四五六七八九十";

    private StubServer server;
    private Store store;

    @Override
    public void register(StubServer s) {
        server = s;
        store = s.store;
        s.route("android/ai/sessionId.json", r -> {
            String id = "s" + r.needUser() + "-" + store.nextId("aisession");
            store.put(SESSIONS, r.userId(), id, Foods.obj("sessionId", id, "createTime", Store.now(), "messages", new JSONArray()));
            return Foods.text(id);
        });
        s.route("android/ai/speechToken.json", r -> Foods.obj("token", UUID.randomUUID().toString().replace("-", ""),
                "appKey", catalog().getString("speechAppKey"), "expireTime", (int) (Store.now() + 3600), "userId", r.needUser()));
        s.route("android/ai/home.json", r -> {
            int user = r.userId();
            int max = max(user, "answer"), left = Math.max(0, max - used(user, "answer"));
            return Foods.obj("remainCount", left, "maxCount", max, "suggestedQuestions", hotQuestions(8), "nutrIntro", catalog().get("nutrIntro"),
                    "answerer", catalog().get("answerer"), "outOfLimit", left == 0 ? 1 : 0, "outOfLimitInfo", left == 0 ? catalog().get("outOfLimit") : null);
        });
        s.route("android/ai/searchSuggested.json", this::suggestions);
        s.route("android/ai/weightChange.json", this::forecast);
        s.route("android/ai/similarUser.json", this::similar);
        s.route("android/ai/emojiBubble.json", r -> {
            int user = r.needUser(), tz = r.integer("tzHours", "timeZone") == null ? 8 : r.integer("tzHours", "timeZone");
            int day = r.integer("dateNum") == null ? Plans.today() : r.integer("dateNum");
            TreeMap<Integer, Float> w = weights(user, tz);
            JSONObject texts = catalog().getJSONObject("bubbles");
            Float today = w.get(day), before = w.lowerKey(day) == null ? null : w.get(w.lowerKey(day));
            String text = today == null ? texts.getString("none") : before == null ? texts.getString("first")
                    : Math.abs(today - before) < 0.05 ? texts.getString("same") : texts.getString(today < before ? "down" : "up").replace("{0}", fmt(Math.abs(today - before)));
            return Foods.text(text);
        });
        s.raw(this::stream);
    }

    static JSONObject catalog() {
        return (JSONObject) Store.catalog("ai.json");
    }

    // ---- the streams ----

    private boolean stream(HttpExchange ex, String path) throws IOException {
        boolean answer = path.equals(StubServer.API + "android/ai/answer.json"), chat = path.equals("/ai/chat"), sse = path.equals("/ai/chat2"),
                picture = path.equals(StubServer.API + "android/ai/analyzePic.json"), analysis = path.equals(StubServer.API + "android/ai/analyzeUser.json");
        if (!(answer || chat || sse || picture || analysis)) return false;
        List<String[]> events = new ArrayList<>();
        byte[] refused = null;
        synchronized (store) {
            try {
                refused = answer(ex, path, events);
            } catch (ApiError e) {
                refused = StubServer.envelope(e.code, e.getMessage(), null);
            }
            store.flush();
        }
        if (refused != null) {
            StubServer.send(ex, 200, "application/json; charset=UTF-8", refused);
            return true;
        }
        ex.getResponseHeaders().set("Content-Type", sse ? "text/event-stream; charset=UTF-8" : "text/plain; charset=UTF-8");
        ex.getResponseHeaders().set("Cache-Control", "no-cache");
        ex.sendResponseHeaders(200, 0);
        try (OutputStream out = ex.getResponseBody()) {
            for (String[] e : events) {
                if (sse && e[0].equals("msg")) {
                    for (String piece : pieces(e[1], 24)) write(out, "event: msg\ndata: " + piece.replace("\r", "\\r").replace("\n", "\\n") + "\n\n");
                } else if (sse) {
                    write(out, "event: " + e[0] + "\ndata: " + e[1] + "\n\n");
                } else if (e[0].equals("step") && e[1].startsWith("{")) {
                    write(out, e[1]);
                } else if (e[0].equals("msg")) {
                    for (String piece : pieces(e[1], 40)) write(out, piece);
                }
            }
        } catch (IOException | InterruptedException e) {
            StubServer.log("stream " + path + " ended: " + e);
        }
        return true;
    }

    /** Works out what a stream says (events of type step, card, msg, question, statement, done), or the envelope that refuses it. */
    private byte[] answer(HttpExchange ex, String path, List<String[]> events) throws IOException {
        boolean answer = path.endsWith("/ai/answer.json"), picture = path.endsWith("/ai/analyzePic.json"), analysis = path.endsWith("/ai/analyzeUser.json");
        Request r = new Request(ex, path);
        int user = r.userId();
        StubServer.log(ex.getRequestMethod() + " " + path + " " + r);
        if (user > 1 && store.table("users").get(String.valueOf(user)) == null) {
            return StubServer.envelope(ApiError.TOKEN, "用户不存在，请重新登录", null);
        } else if (answer) {
            String q = r.need("question");
            if (!use(user, "answer")) {
                events.add(new String[]{"step", Foods.obj("step", "error", "name", SEARCH_LIMIT).toJSONString()});
            } else {
                store.put(QUESTIONS, user, store.nextId("aiquestion"), Foods.obj("question", q, "time", Store.now(), "answered", 1));
                if ("1".equals(r.str("showStep"))) {
                    events.add(new String[]{"step", Foods.obj("step", "understand", "name", "理解问题").toJSONString()});
                    events.add(new String[]{"step", Foods.obj("step", "search", "name", "查询食物库、运动库和你的记录").toJSONString()});
                    events.add(new String[]{"step", Foods.obj("step", "complete", "name", "整理回答").toJSONString()});
                }
                events.add(new String[]{"msg", reply(user, q).text});
            }
        } else if (analysis) {
            events.add(new String[]{"msg", analysis(user, r.str("selfInfo"))});
        } else if (!use(user, picture ? "picture" : "chat")) {
            return StubServer.envelope(OUT_OF_LIMIT, catalog().getString("outOfLimit"), null);
        } else if (picture) {
            Reply re = pictureReply(user, r.need("pic"));
            events.add(new String[]{"msg", "正在识别图片中的食物……\n```card\n" + re.card(r.need("pic")).toJSONString() + "\n```\n" + re.text});
        } else {
            String text = r.need("text");
            Matcher img = Pattern.compile("!\\[[^]]*]\\(([^)]+)\\)").matcher(text);
            Reply re = img.find() ? pictureReply(user, img.group(1)) : reply(user, text);
            String sid = r.str("session_id");
            if (sid != null && store.get(SESSIONS, user, sid) != null) {
                JSONArray messages = store.get(SESSIONS, user, sid).getJSONArray("messages");
                messages.add(Foods.obj("q", text, "a", re.text, "time", Store.now()));
                store.touch(SESSIONS);
            }
            events.add(new String[]{"step", "理解你的问题"});
            if (!re.foods.isEmpty() || !re.exercises.isEmpty()) events.add(new String[]{"step", "查询食物库和运动库"});
            if (!re.foods.isEmpty()) events.add(new String[]{"card", re.card(null).toJSONString()});
            events.add(new String[]{"msg", re.text});
            events.add(new String[]{"question", re.followUps().toJSONString()});
            events.add(new String[]{"statement", Foods.obj("text", catalog().getString("statement")).toJSONString()});
            events.add(new String[]{"done", "[DONE]"});
        }
        return null;
    }

    /** Writes and flushes one piece, then waits a little, as a model's output arrives. */
    private static void write(OutputStream out, String s) throws IOException, InterruptedException {
        out.write(s.getBytes(StandardCharsets.UTF_8));
        out.flush();
        Thread.sleep(30);
    }

    private static List<String> pieces(String text, int size) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < text.length(); i += size) out.add(text.substring(i, Math.min(text.length(), i + size)));
        return out;
    }

    /**
     * The foods a picture shows, named by its main colours: each sampled pixel of the stored upload
     * is white, red, orange, brown, yellow, green or purple, or no colour of food (grey, dark, blue,
     * see-through); each colour that holds a quarter of the food-coloured pixels names its food of
     * catalog/ai.json colours, the most first, boxed where that colour lies. None when under a
     * twentieth of the picture is food-coloured.
     */
    private Reply pictureReply(int user, String url) {
        File stored = server.module(Oss.class).stored(url);
        BufferedImage img;
        try {
            img = stored == null ? null : ImageIO.read(stored);
        } catch (IOException e) {
            img = null;
        }
        Map<String, int[]> colours = new HashMap<>(); // count, left, top, right, bottom
        int seen = 0, food = 0, step = img == null ? 1 : Math.max(1, Math.max(img.getWidth(), img.getHeight()) / 100);
        for (int y = 0; img != null && y < img.getHeight(); y += step) {
            for (int x = 0; x < img.getWidth(); x += step) {
                int argb = img.getRGB(x, y);
                if (argb >>> 24 < 128) continue;
                seen++;
                float[] hsb = Color.RGBtoHSB(argb >> 16 & 255, argb >> 8 & 255, argb & 255, null);
                float hue = hsb[0] * 360;
                String c = hsb[1] < 0.2f ? (hsb[2] > 0.85f ? "白" : null) : hsb[2] < 0.25f ? null : hue < 15 || hue >= 330 ? "红"
                        : hue < 45 ? (hsb[2] < 0.6f ? "棕" : "橙") : hue < 70 ? "黄" : hue < 165 ? "绿" : hue < 260 ? null : "紫";
                if (c == null) continue;
                int[] b = colours.computeIfAbsent(c, k -> new int[]{0, Integer.MAX_VALUE, Integer.MAX_VALUE, 0, 0});
                b[0]++;
                b[1] = Math.min(b[1], x);
                b[2] = Math.min(b[2], y);
                b[3] = Math.max(b[3], Math.min(img.getWidth(), x + step));
                b[4] = Math.max(b[4], Math.min(img.getHeight(), y + step));
                food++;
            }
        }
        JSONObject boxes = new JSONObject(true), foods = catalog().getJSONObject("colours");
        if (food * 20 < seen) colours.clear();
        int all = food;
        colours.entrySet().stream().filter(e -> e.getValue()[0] * 4 >= all).sorted((a, b) -> b.getValue()[0] - a.getValue()[0])
                .forEach(e -> boxes.put(foods.getString(e.getKey()), List.of(e.getValue()[1], e.getValue()[2], e.getValue()[3], e.getValue()[4])));
        Reply re = reply(user, String.join(" ", boxes.keySet()));
        re.boxes = boxes;
        re.size = img == null ? null : List.of(img.getWidth(), img.getHeight());
        return re;
    }

    // ---- free uses ----

    private int max(int user, String feature) {
        JSONArray limits = catalog().getJSONObject("limits").getJSONArray(feature);
        return limits.getIntValue(Plans.isVip(store, user) ? 1 : 0);
    }

    private int used(int user, String feature) {
        JSONObject u = store.get(USAGE, user, Plans.today() + ":" + feature);
        return u == null ? 0 : u.getIntValue("count");
    }

    /** Takes one of the day's free uses; false when none is left. */
    private boolean use(int user, String feature) {
        int n = used(user, feature);
        if (n >= max(user, feature)) return false;
        store.put(USAGE, user, Plans.today() + ":" + feature, Foods.obj("count", n + 1));
        return true;
    }

    // ---- the replies ----

    /** What a text names, and the reply worked out from it. */
    private final class Reply {
        final List<JSONObject> foods = new ArrayList<>(), exercises = new ArrayList<>();
        String text, meal;
        /** A picture's size and the box ([left, top, right, bottom]) of each food found in it. */
        JSONObject boxes = new JSONObject();
        List<Integer> size;

        /** RecognitionDietCard of the foods found (field names as its @JSONField names). */
        JSONObject card(String pic) {
            JSONArray list = new JSONArray();
            float[] sum = new float[4];
            for (JSONObject f : foods) {
                JSONObject a = f.getJSONObject("amount");
                float[] n = {a.getFloatValue("calory"), a.getFloatValue("carbohydrate"), a.getFloatValue("protein"), a.getFloatValue("fat")};
                for (int i = 0; i < 4; i++) sum[i] += n[i];
                list.add(Foods.obj("name", f.get("name"), "user_input_name", f.get("name"), "food_id", f.get("foodId"), "food_type", f.getIntValue("foodType") == 0 ? 1 : f.get("foodType"),
                        "quantity", f.get("count"), "unit", f.get("unitText"), "standard_weight", a.get("weight"), "eatable_weight", a.get("weight"), "img", pic,
                        "bbox", boxes.get(f.getString("name")), "nutrition", nutrition(n)));
            }
            JSONObject card = nutrition(sum);
            card.putAll(Foods.obj("card_id", "diet-" + UUID.randomUUID().toString().substring(0, 8), "date", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")),
                    "session_time", LocalTime.now().withNano(0).toString(), "type", "饮食", "status", "pending", "scene_type", meal, "foods", list, "pic_size", size));
            return card;
        }

        JSONArray followUps() {
            JSONArray out = new JSONArray();
            for (JSONObject f : foods) out.add(f.getString("name") + "适合减肥吃吗？");
            for (JSONObject e : exercises) out.add(e.getString("name") + "多久能看到效果？");
            for (Object q : hotQuestions(3)) {
                if (out.size() < 3) out.add(((JSONObject) q).getString("text"));
            }
            return out;
        }
    }

    private static JSONObject nutrition(float[] n) {
        return Foods.obj("energy_kcal", Foods.round(n[0], 1), "carbohydrate_g", Foods.round(n[1], 1), "protein_g", Foods.round(n[2], 1), "fat_g", Foods.round(n[3], 1));
    }

    /** Finds the foods and exercises a text names (longest names first) and writes the reply. */
    private Reply reply(int user, String text) {
        Reply re = new Reply();
        // the meal the text names, else the one of the hour
        int hour = LocalTime.now().getHour();
        re.meal = text.contains("早餐") ? "早餐" : text.contains("午餐") ? "午餐" : text.contains("晚餐") ? "晚餐" : text.contains("加餐") ? "加餐"
                : hour < 10 ? "早餐" : hour < 15 ? "午餐" : "晚餐";
        JSONObject me = Plans.profile(store, user);
        StringBuilder rest = new StringBuilder(text);
        List<JSONObject> foods = Foods.foods();
        if (user > 1) foods.addAll(store.list(SignCards.FOODS, user));
        foods.sort(Comparator.comparingInt(f -> -f.getString("name").length()));
        for (JSONObject f : foods) {
            int at;
            while ((at = rest.indexOf(f.getString("name"))) >= 0) {
                Matcher m = AMOUNT.matcher(rest.substring(Math.max(0, at - 8), at));
                boolean counted = m.find();
                float n = counted ? number(m.group(1)) : 1;
                String unit = counted ? m.group(2) : null;
                JSONObject units = f.getJSONObject("units");
                String first = units == null || units.isEmpty() ? null : units.keySet().iterator().next();
                float portion = first == null ? 100 : units.getFloatValue(first);
                float grams = unit == null ? n * portion : unit.matches("克|g|毫升|ml") ? n : unit.equals("斤") ? n * 500
                        : unit.matches("千克|公斤") ? n * 1000 : units != null && units.get(unit) != null ? n * units.getFloatValue(unit) : n * portion;
                boolean weighed = unit != null && unit.matches("克|g|毫升|ml|斤|千克|公斤");
                String shown = weighed || first == null ? (f.getString("unit") == null ? "克" : f.getString("unit")) : unit != null && units.get(unit) != null ? unit : first;
                JSONObject found = f.clone();
                found.putAll(Foods.obj("count", weighed || first == null ? grams : n, "unitText", shown, "amount", Foods.amount(f, grams), "at", at));
                re.foods.add(found);
                rest.replace(at, at + f.getString("name").length(), "□".repeat(f.getString("name").length()));
            }
        }
        re.foods.sort(Comparator.comparingInt(f -> f.getIntValue("at")));
        for (JSONObject e : Exercise.exercises()) {
            int at = rest.indexOf(e.getString("name"));
            if (at < 0) continue;
            Matcher m = DURATION.matcher(rest.substring(at + e.getString("name").length()));
            float minutes = 30;
            if (m.find()) {
                float n = number(m.group(1));
                String u = m.group(2);
                JSONObject units = e.getJSONObject("units");
                minutes = u.equals("分钟") ? n : u.equals("小时") ? n * 60 : u.equals("个半小时") ? (n + 0.5f) * 60
                        : units != null && units.get(u) != null ? n * units.getFloatValue(u) : minutes;
            }
            JSONObject found = e.clone();
            found.putAll(Foods.obj("minutes", minutes, "calory", Math.round(e.getFloatValue("met") * me.getFloatValue("weight") * minutes / 60)));
            re.exercises.add(found);
        }
        StringBuilder out = new StringBuilder();
        if (!re.foods.isEmpty()) {
            float total = 0;
            out.append("按食物库计算：\n");
            for (JSONObject f : re.foods) {
                JSONObject a = f.getJSONObject("amount");
                total += a.getFloatValue("calory");
                String base = f.getString("unit") == null ? "克" : f.getString("unit");
                out.append("- ").append(f.getString("name")).append(' ').append(fmt(f.getFloatValue("count"))).append(f.getString("unitText"))
                        .append(base.equals(f.getString("unitText")) ? "" : "（约" + fmt(a.getFloatValue("weight")) + base + "）").append("：约")
                        .append(Math.round(a.getFloatValue("calory"))).append("千卡，碳水").append(fmt(a.getFloatValue("carbohydrate"))).append("克、蛋白质")
                        .append(fmt(a.getFloatValue("protein"))).append("克、脂肪").append(fmt(a.getFloatValue("fat"))).append("克\n");
            }
            if (re.foods.size() > 1) out.append("合计约").append(Math.round(total)).append("千卡。\n");
            int eaten = eatenToday(user), budget = budget(user, me);
            out.append("你今天已记录摄入").append(eaten).append("千卡，按你的计划每天建议摄入约").append(budget).append("千卡")
                    .append(eaten + total > budget ? "，加上这些会超出" + Math.round(eaten + total - budget) + "千卡。\n" : "，加上这些还剩" + Math.round(budget - eaten - total) + "千卡。\n");
        }
        for (JSONObject e : re.exercises) {
            out.append(e.getString("name")).append(fmt(e.getFloatValue("minutes"))).append("分钟，按你").append(fmt(me.getFloatValue("weight")))
                    .append("公斤的体重约消耗").append(e.getIntValue("calory")).append("千卡（MET ").append(fmt(e.getFloatValue("met"))).append("）。\n");
        }
        if (text.matches(".*(体重|减重|瘦|胖|目标|多久|公斤|斤).*") || out.length() == 0 && !((Map<?, ?>) me.get("weights")).isEmpty()) {
            out.append(weightSummary(me));
        }
        for (Object t : catalog().getJSONArray("topics")) {
            for (Object k : ((JSONObject) t).getJSONArray("keys")) {
                if (text.contains((String) k) && out.indexOf(((JSONObject) t).getString("text")) < 0) out.append(((JSONObject) t).getString("text")).append('\n');
            }
        }
        if (out.length() == 0) out.append(catalog().getString("fallback")).append('\n');
        re.text = out.toString();
        return re;
    }

    private static float number(String s) {
        if (s.matches("\\d+(\\.\\d+)?")) return Float.parseFloat(s);
        if (s.equals("半")) return 0.5f;
        if (s.equals("两")) return 2;
        int tens = s.indexOf('十');
        int v = tens < 0 ? DIGITS.indexOf(s.charAt(0))
                : (tens == 0 ? 1 : DIGITS.indexOf(s.charAt(0))) * 10 + (tens == s.length() - 1 ? 0 : DIGITS.indexOf(s.charAt(tens + 1)));
        return v > 0 ? v : 1;
    }

    static String fmt(float v) {
        float r = Foods.round(v, 1);
        return r == (int) r ? String.valueOf((int) r) : String.valueOf(r);
    }

    /** kcal of the foods in the user's sign cards of today. */
    private int eatenToday(int user) {
        float sum = 0;
        for (JSONObject f : user > 1 ? Foods.loggedFoods(store, user) : new ArrayList<JSONObject>()) {
            if (Records.dateNum(f.getLongValue("createTime")) == Plans.today()) sum += f.getFloatValue("calory");
        }
        return Math.round(sum);
    }

    /** The daily intake the user's current diet plan allows (its gap off the energy use; 20% without a plan). */
    private int budget(int user, JSONObject me) {
        int gap = 20;
        for (JSONObject p : user > 1 ? store.list(Plans.DIET_PLANS, user) : new ArrayList<JSONObject>()) {
            if (p.getIntValue("startDateNum") <= Plans.today() && (p.getIntValue("endDateNum") == 0 || p.getIntValue("endDateNum") >= Plans.today())) {
                gap = p.getInteger("caloryGapRatio") == null ? gap : p.getIntValue("caloryGapRatio");
            }
        }
        return Math.round(Plans.energy(me) * (100 - gap) / 100f);
    }

    /** The latest weight, its change over 7 and 30 days, the BMI and the way to the target. */
    private static String weightSummary(JSONObject me) {
        @SuppressWarnings("unchecked")
        Map<Long, Float> w = (Map<Long, Float>) me.get("weights");
        if (w.isEmpty()) return "你还没有记录体重，记录几天后我就能告诉你体重的变化。\n";
        float now = me.getFloatValue("weight"), h = me.getFloatValue("height") / 100;
        long last = new ArrayList<>(w.keySet()).get(w.size() - 1);
        StringBuilder out = new StringBuilder("你最近一次记录的体重是" + fmt(now) + "公斤，BMI " + fmt(now / (h * h)) + "。");
        for (int days : new int[]{7, 30}) {
            Float before = null;
            for (Map.Entry<Long, Float> e : w.entrySet()) {
                if (e.getKey() <= last - days * 86400L) before = e.getValue();
            }
            if (before != null) out.append(days).append("天前是").append(fmt(before)).append("公斤，").append(now <= before ? "减少了" : "增加了").append(fmt(Math.abs(now - before))).append("公斤。");
        }
        // Reached from the start's side, as the app's progress counts it: at or under a loss target, at or over a gain one.
        float target = me.getFloatValue("targetWeight"), start = me.getFloatValue("initialWeight");
        if (target > 0) out.append((start > 0 && start < target ? now < target : now > target) ? "离目标体重" + fmt(target) + "公斤还差" + fmt(Math.abs(now - target)) + "公斤。" : "已经达到目标体重" + fmt(target) + "公斤。");
        return out.append('\n').toString();
    }

    /** A text analysis of the user's own records (the trend page's AI analysis). */
    private String analysis(int user, String selfInfo) {
        JSONObject me = Plans.profile(store, user), stat = stat(user, 7);
        StringBuilder out = new StringBuilder();
        if (selfInfo != null && !selfInfo.isEmpty()) out.append("你说：").append(selfInfo).append("\n");
        out.append(weightSummary(me));
        out.append("最近7天：记录饮食").append(fmt(stat.getFloatValue("dietDays"))).append("天，平均每天摄入").append(stat.getIntValue("inCalories"))
                .append("千卡（碳水").append(stat.getIntValue("carbPct")).append("%、蛋白质").append(stat.getIntValue("proteinPct")).append("%、脂肪").append(stat.getIntValue("fatPct"))
                .append("%）；运动").append(fmt(stat.getFloatValue("exerDays"))).append("天，平均每次").append(stat.getIntValue("exerMins")).append("分钟、消耗").append(stat.getIntValue("outCalories")).append("千卡。\n");
        int budget = budget(user, me);
        if (stat.getIntValue("inCalories") > budget) out.append("平均摄入比建议的").append(budget).append("千卡多，可以先减少主食和零食。\n");
        if (stat.getIntValue("proteinPct") > 0 && stat.getIntValue("proteinPct") < 15) out.append("蛋白质偏少，可以多吃蛋、奶、瘦肉和豆制品。\n");
        if (stat.getFloatValue("exerDays") < 3) out.append("运动天数偏少，每周运动3到5天更容易减重。\n");
        return out.toString();
    }

    // ---- suggestions, forecast, similar users ----

    /** The question bank, most asked (by all users) first, as SearchHotBean. */
    private JSONArray hotQuestions(int n) {
        Map<String, Integer> asked = new HashMap<>();
        for (String u : store.table(QUESTIONS).keySet()) {
            for (JSONObject q : store.list(QUESTIONS, Integer.parseInt(u))) asked.merge(q.getString("question"), 1, Integer::sum);
        }
        List<String> bank = catalog().getJSONArray("questions").toJavaList(String.class);
        bank.sort(Comparator.comparingInt(q -> -asked.getOrDefault(q, 0)));
        JSONArray out = new JSONArray();
        for (int i = 0; i < Math.min(n, bank.size()); i++) out.add(Foods.obj("id", i + 1, "text", bank.get(i), "score", asked.getOrDefault(bank.get(i), 0)));
        return out;
    }

    /** type 4: hot questions, foods and exercises; 0: those matching q; 5: after an AI answer, related questions and what is left of the day's uses. */
    private Object suggestions(Request r) {
        int user = r.userId(), type = r.integer("type") == null ? 0 : r.integer("type");
        String q = r.str("q", "question", "search", "keyword");
        q = q == null ? "" : q.trim();
        int max = max(user, "answer"), left = Math.max(0, max - used(user, "answer"));
        JSONObject out = Foods.obj("remainCount", left, "maxCount", max, "outOfLimit", left == 0 ? 1 : 0);
        if (type == 5) {
            boolean answered = false;
            for (JSONObject a : user > 1 ? store.list(QUESTIONS, user) : new ArrayList<JSONObject>()) answered |= q.equals(a.getString("question"));
            if (!answered && left == 0) throw new ApiError(OUT_OF_LIMIT, SEARCH_LIMIT);
            Reply re = reply(user, q);
            JSONArray related = new JSONArray();
            for (Object f : re.followUps()) related.add(Foods.obj("id", related.size() + 1, "text", f));
            out.put("suggestedQuestions", related);
            return out;
        }
        JSONArray questions = new JSONArray(), foods = new JSONArray(), exercises = new JSONArray();
        for (Object h : hotQuestions(50)) {
            if ((q.isEmpty() || ((JSONObject) h).getString("text").contains(q)) && questions.size() < 8) questions.add(h);
        }
        List<JSONObject> fs = Foods.foods(), es = Exercise.exercises();
        final String w = q;
        if (!q.isEmpty()) {
            fs.removeIf(f -> Foods.matchRank(f.getString("name"), w) < 0);
            es.removeIf(e -> Foods.matchRank(e.getString("name"), w) < 0);
            fs.sort(Comparator.comparingInt(f -> Foods.matchRank(f.getString("name"), w)));
        }
        for (JSONObject f : fs.subList(0, Math.min(5, fs.size()))) {
            JSONObject i = Foods.item(f);
            foods.add(Foods.obj("id", f.get("foodId"), "text", f.get("name"), "calory", fmt(f.getFloatValue("calory")), "healthLight", i.get("healthLight"),
                    "ketogenicLight", i.get("ketogenicLight"), "unit", i.get("unit")));
        }
        for (JSONObject e : es.subList(0, Math.min(5, es.size()))) exercises.add(Foods.obj("id", e.get("exerciseId"), "text", e.get("name"), "met", e.get("met"), "unit", "分钟"));
        out.putAll(Foods.obj("suggestedQuestions", questions, "suggestedFoods", foods, "suggestedExercises", exercises));
        return out;
    }

    /**
     * AIWeightChange per scenario of ai.json: the weekly weights from the initial weight under an
     * energy gap (energy use worked out again each week as the weight falls), or along the user's
     * weight trend of the last 30 days; weeks to the target (reachable within a year and at a BMI
     * of at least 18.5).
     */
    private Object forecast(Request r) {
        int user = r.needUser();
        JSONObject me = Plans.profile(store, user);
        for (String k : new String[]{"height", "sex", "year"}) {
            if (r.str(k) != null) me.put(k, r.integer(k));
        }
        if (r.integer("year") != null) me.put("age", LocalDate.now().getYear() - r.integer("year"));
        float start = r.flt("initialWeight") != null ? r.flt("initialWeight") : me.getFloatValue("weight");
        float target = r.flt("targetWeight") != null ? r.flt("targetWeight") : me.getFloatValue("targetWeight");
        float h = me.getFloatValue("height") / 100;
        float slope = trend(me);
        List<JSONObject> out = new ArrayList<>();
        for (Object o : catalog().getJSONArray("forecasts")) {
            JSONObject s = (JSONObject) o;
            List<Float> changes = new ArrayList<>(List.of(start));
            boolean trend = s.getBooleanValue("trend"), rising = trend && slope >= 0;
            float w = start;
            while (!rising && w > target && changes.size() <= 52) {
                me.put("weight", w);
                w = trend ? w + slope : w - (Plans.energy(me) * s.getFloatValue("gap") + s.getFloatValue("exercise")) * 7 / 7700f;
                changes.add(Foods.round(Math.max(w, target), 1));
            }
            boolean reachable = !rising && w <= target && target / (h * h) >= 18.5f;
            int weeks = changes.size() - 1;
            String text = rising ? "最近30天体重没有下降的趋势，按现在的方式很难到达目标。"
                    : reachable ? "预计" + weeks + "周从" + fmt(start) + "公斤减到" + fmt(target) + "公斤，平均每周" + fmt((start - target) / Math.max(1, weeks)) + "公斤。"
                    : target / (h * h) < 18.5f ? "目标体重的BMI低于18.5，建议把目标定得高一些。" : "一年内很难到达目标，可以先定一个阶段目标。";
            out.add(Foods.obj("weeks", weeks, "title", s.get("title"), "text", text, "promotion", s.get("promotion"), "changes", changes, "reachable", reachable ? 1 : 0));
        }
        return out;
    }

    /** kg per week of the user's weights in their last 30 days (least squares), 0 with fewer than two. */
    private static float trend(JSONObject me) {
        @SuppressWarnings("unchecked")
        Map<Long, Float> w = (Map<Long, Float>) me.get("weights");
        if (w.size() < 2) return 0;
        long last = new ArrayList<>(w.keySet()).get(w.size() - 1);
        double n = 0, sx = 0, sy = 0, sxx = 0, sxy = 0;
        for (Map.Entry<Long, Float> e : w.entrySet()) {
            if (e.getKey() < last - 30 * 86400L) continue;
            double x = (e.getKey() - last) / 604800.0, y = e.getValue();
            n++;
            sx += x;
            sy += y;
            sxx += x * x;
            sxy += x * y;
        }
        return n < 2 || n * sxx - sx * sx == 0 ? 0 : (float) ((n * sxy - sx * sy) / (n * sxx - sx * sx));
    }

    /** A user's weights by day (yyyyMMdd in the given UTC offset; the last of a day counts). */
    private TreeMap<Integer, Float> weights(int user, int tzHours) {
        TreeMap<Integer, Float> t = new TreeMap<>();
        List<JSONObject> ws = store.list(Records.WEIGHTS, user);
        ws.sort(Comparator.comparingLong(w -> w.getLongValue("createTime")));
        for (JSONObject w : ws) {
            if (w.getFloatValue("weight") <= 0) continue;
            int day = Integer.parseInt(Instant.ofEpochSecond(w.getLongValue("createTime")).atOffset(ZoneOffset.ofHours(tzHours)).toLocalDate().format(DateTimeFormatter.BASIC_ISO_DATE));
            t.put(day, w.getFloatValue("weight"));
        }
        return t;
    }

    /**
     * TrendBean: the user's change over the stage against users whose first weight is within 15%
     * of the start weight (and of the same sex when known): their average and best change over as
     * many days, the share the user did better than, and how each group ate and moved (sign cards
     * of the stage) with the foods and exercises they logged most.
     */
    private Object similar(Request r) {
        int user = r.needUser(), days = r.integer("days") == null ? 30 : Math.max(1, r.integer("days"));
        JSONObject me = Plans.profile(store, user);
        float start = r.flt("startWeight") != null ? r.flt("startWeight") : me.getFloatValue("weight");
        float cur = r.flt("curWeight") != null ? r.flt("curWeight") : me.getFloatValue("weight");
        Integer sex = r.integer("sex");
        float self = cur - start;
        Map<Integer, Float> changes = new LinkedHashMap<>();
        for (String id : store.table(Records.WEIGHTS).keySet()) {
            int other = Integer.parseInt(id);
            JSONObject u = store.table("users").getJSONObject(id);
            if (other == user || u == null || (sex != null && u.getInteger("sex") != null && !sex.equals(u.getInteger("sex")))) continue;
            List<JSONObject> ws = store.list(Records.WEIGHTS, other);
            ws.sort(Comparator.comparingLong(w -> w.getLongValue("createTime")));
            if (ws.size() < 2 || Math.abs(ws.get(0).getFloatValue("weight") - start) > start * 0.15f) continue;
            long end = ws.get(0).getLongValue("createTime") + days * 86400L;
            float last = ws.get(0).getFloatValue("weight");
            for (JSONObject w : ws) {
                if (w.getLongValue("createTime") <= end) last = w.getFloatValue("weight");
            }
            changes.put(other, last - ws.get(0).getFloatValue("weight"));
        }
        float avg = self, top = self;
        int worse = 0;
        for (float c : changes.values()) {
            avg += c;
            top = Math.min(top, c);
            if (c > self) worse++;
        }
        avg /= changes.size() + 1;
        Integer best = null;
        for (Map.Entry<Integer, Float> e : changes.entrySet()) {
            if (e.getValue() == top) best = e.getKey();
        }
        JSONObject out = Foods.obj("avgWeightChange", Foods.round(avg, 1), "curWeight", cur, "selfWeightChange", Foods.round(self, 1),
                "changeBetterThanPct", changes.isEmpty() ? 0 : Math.round(100f * worse / changes.size()), "topWeightChange", Foods.round(top, 1),
                "curDateNum", Plans.today(), "startDateNum", Integer.parseInt(LocalDate.now().minusDays(days).format(DateTimeFormatter.BASIC_ISO_DATE)),
                "startWeight", start, "stageDays", days, "selfUserStat", stat(user, days), "topUserStat", best == null ? stat(user, days) : stat(best, days));
        JSONObject avgStat = new JSONObject(true);
        List<Integer> group = new ArrayList<>(changes.keySet());
        group.add(user);
        for (int u : group) {
            for (Map.Entry<String, Object> e : stat(u, days).entrySet()) avgStat.put(e.getKey(), avgStat.getFloatValue(e.getKey()) + ((Number) e.getValue()).floatValue() / group.size());
        }
        for (String k : new String[]{"exerMins", "outCalories", "inCalories", "carbPct", "fatPct", "proteinPct"}) avgStat.put(k, Math.round(avgStat.getFloatValue(k)));
        out.put("avgUserStat", avgStat);
        for (boolean food : new boolean[]{true, false}) {
            Map<Integer, float[]> items = new LinkedHashMap<>();
            Map<Integer, String> names = new HashMap<>();
            for (int u : group) {
                for (JSONObject l : stageItems(u, days, food)) {
                    int id = l.getIntValue(food ? "foodId" : "exerciseId");
                    names.put(id, l.getString(food ? "foodName" : "exerciseName"));
                    float[] c = items.computeIfAbsent(id, k -> new float[3]);
                    c[0] += 1f / group.size();
                    if (u == user) c[2]++;
                }
            }
            JSONArray all = new JSONArray(), mine = new JSONArray();
            for (Map.Entry<Integer, float[]> e : items.entrySet()) {
                float topCount = 0;
                for (int u : group) {
                    float n = 0;
                    for (JSONObject l : stageItems(u, days, food)) n += l.getIntValue(food ? "foodId" : "exerciseId") == e.getKey() ? 1 : 0;
                    topCount = Math.max(topCount, n);
                }
                JSONObject counts = Foods.obj("avg", Foods.round(e.getValue()[0], 1), "top", topCount, "self", e.getValue()[2]);
                JSONObject item = Foods.obj("itemId", e.getKey(), "itemName", names.get(e.getKey()), "signCountMap", counts, "signDaysMap", counts);
                all.add(item);
                if (e.getValue()[2] > 0) mine.add(item);
            }
            all.sort(Comparator.comparingDouble(i -> -((JSONObject) i).getJSONObject("signCountMap").getFloatValue("avg")));
            out.put(food ? "foodCompareList" : "exerCompareList", all.size() > 5 ? new JSONArray(all.subList(0, 5)) : all);
            out.put(food ? "selfFoodCompareList" : "selfExerCompareList", mine);
        }
        return out;
    }

    /** The foods or exercises a user logged in the last days. */
    private List<JSONObject> stageItems(int user, int days, boolean food) {
        long from = Store.now() - days * 86400L;
        List<JSONObject> out = food ? Foods.loggedFoods(store, user) : Exercise.logged(store, user);
        out.removeIf(l -> l.getLongValue("createTime") < from);
        return out;
    }

    /** TrendUserHealthStat of a user over the last days: daily intake and its macro shares, exercise per day, logged days a week. */
    private JSONObject stat(int user, int days) {
        Map<Integer, Float> in = new HashMap<>(), out = new HashMap<>(), mins = new HashMap<>();
        float carb = 0, protein = 0, fat = 0;
        for (JSONObject f : stageItems(user, days, true)) {
            in.merge(Records.dateNum(f.getLongValue("createTime")), f.getFloatValue("calory"), Float::sum);
            carb += f.getFloatValue("carbohydrate");
            protein += f.getFloatValue("protein");
            fat += f.getFloatValue("fat");
        }
        for (JSONObject e : stageItems(user, days, false)) {
            out.merge(Records.dateNum(e.getLongValue("createTime")), e.getFloatValue("calory"), Float::sum);
            mins.merge(Records.dateNum(e.getLongValue("createTime")), e.getFloatValue("minute"), Float::sum);
        }
        float energy = carb * 4 + protein * 4 + fat * 9, weeks = Math.max(1, days / 7f);
        return Foods.obj("inCalories", avg(in), "outCalories", avg(out), "exerMins", avg(mins),
                "carbPct", energy == 0 ? 0 : Math.round(carb * 400 / energy), "proteinPct", energy == 0 ? 0 : Math.round(protein * 400 / energy),
                "fatPct", energy == 0 ? 0 : Math.round(fat * 900 / energy), "dietDays", Foods.round(in.size() / weeks, 1), "exerDays", Foods.round(out.size() / weeks, 1));
    }

    private static int avg(Map<Integer, Float> byDay) {
        float sum = 0;
        for (float v : byDay.values()) sum += v;
        return byDay.isEmpty() ? 0 : Math.round(sum / byDay.size());
    }
}
