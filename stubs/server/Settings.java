// Stands in for the app's backend: settings (settting/ paths, push, privacy, skin, contrast
// setting), targets and phases (settting/, process/), coach tips, online and user config, app
// upgrade info, report config and the app's logs.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * A user's settings are one object in the "settings" table with SettingBean's keys; skin,
 * contrastSetting and userTargetList are JSON text in it, as the app reads them. Target phases
 * (UserTargetPlanBean) are kept by startDateNum.
 */
final class Settings implements StubServer.Module {
    static final String SETTINGS = "settings", PLANS = "plans", PROGRESS = "targetprogress", TIPS = "poptipsread",
            PUSH = "pushsets", LOGS = "logs";
    private static final String[] NOT_SETTINGS = {"userId", "userid", "versionCode", "token", "loginToken"};
    private static final String[] SKIN = {"blur", "brightness", "paletteIndex", "skinColor", "skinId", "skinImage"};
    private static final String[] CONTRAST = {"freeBody", "halfBody", "sideBody", "targetProgress", "wholeBody"};

    private Store store;
    private Accounts accounts;

    @Override
    public void register(StubServer s) {
        store = s.store;
        accounts = s.module(Accounts.class);
        // settings
        s.route("android/settting/get.json", r -> settingsOut(r.needUser()));
        s.route("android/settting/update.d", r -> {
            settings(r.needUser()).putAll(r.allBut(NOT_SETTINGS));
            store.touch(SETTINGS);
            return null;
        });
        s.route("android/skin/set.d", r -> {
            settings(r.needUser()).put("skin", r.fields(SKIN).toJSONString());
            store.touch(SETTINGS);
            return null;
        });
        s.route("android/contrast/saveSetting.d", r -> {
            JSONObject old = JSON.parseObject(settings(r.needUser()).getString("contrastSetting"));
            JSONObject c = old == null ? new JSONObject(true) : old;
            c.putAll(r.fields(CONTRAST));
            settings(r.userId()).put("contrastSetting", c.toJSONString());
            store.touch(SETTINGS);
            return null;
        });
        s.route("android/settting/savePushSet.d", r -> {
            int user = r.needUser();
            store.put(PUSH, user, "device", r.allBut(NOT_SETTINGS));
            return null;
        });
        // target progress
        s.route("android/settting/getTargetProgress.json", r -> store.list(PROGRESS, r.needUser()));
        s.route("android/settting/saveTargetProgress.d", r -> {
            int user = r.needUser();
            for (JSONObject p : Records.items(r, "jsonData")) {
                for (String k : new String[]{"id", "isSync", "weightChart"}) p.remove(k);
                p.put("userId", user);
                store.put(PROGRESS, user, p.getLongValue("weightTimestamp"), p);
            }
            return null;
        });
        // target phases
        s.route("android/settting/getTargetList.json", r -> plans(r.needUser(), false));
        s.route("android/process/getPhaseList.json", r -> {
            Integer to = r.integer("toUserId");
            int user = to == null ? r.needUser() : to;
            return plans(user, user != r.userId());
        });
        s.route("android/settting/saveTarget.d", this::saveTarget);
        s.route("android/settting/deletePhase.d", this::deletePhase);
        s.route("android/settting/editHistoryTarget.d", r -> {
            JSONObject p = store.get(PLANS, r.needUser(), r.need("startDateNum"));
            if (p == null) throw new ApiError(ApiError.NOT_FOUND, "没有这个阶段");
            p.put("visible", r.integer("visible"));
            store.touch(PLANS);
            return null;
        });
        s.route("android/process/list.json", this::process);
        // coach tips
        s.route("android/coach/getPopTips.json", r -> {
            int user = r.needUser();
            JSONArray tips = ((JSONObject) Store.catalog("config.json")).getJSONObject("popTips").getJSONArray(r.need("action"));
            for (int i = 0; tips != null && i < tips.size(); i++) {
                JSONObject tip = tips.getJSONObject(i);
                if (store.get(TIPS, user, r.need("action") + ":" + tip.getIntValue("tipNo")) == null) return tip;
            }
            return null;
        });
        s.route("android/coach/readPopTip.d", r -> {
            store.put(TIPS, r.needUser(), r.need("action") + ":" + r.need("tipNo"), r.fields("action", "tipNo"));
            return null;
        });
        // config
        s.route("android/config/getAppOnlineConfig.json", r -> config().get("appOnlineConfig"));
        s.route("android/config/getLauncher.json", r -> {
            long now = Store.now();
            for (Object o : config().getJSONArray("launchers")) {
                JSONObject l = (JSONObject) o;
                if (l.getLongValue("startTime") <= now && now <= l.getLongValue("endTime")) return l;
            }
            return null;
        });
        s.route("android/config/getUserConfig.json", r -> {
            checkToken(r);
            JSONObject c = config(), out = new JSONObject(true);
            for (String section : new String[]{"appBannerResponse", "appOnlineConfig", "vipOptionConfig"}) {
                String hash = md5(JSON.toJSONString(c.get(section)));
                if (hash.equals(r.str(section + "Hash"))) continue;
                out.put(section, c.get(section));
                out.put(section + "Hash", hash);
            }
            return out;
        });
        s.route("android/config/getReportConfig.json", r -> {
            checkToken(r);
            return config().get("reportConfig");
        });
        // logs the app sends
        s.route("android/log/appStartup.d", this::log);
        s.route("android/log/appStoreComment.d", this::log);
    }

    private static JSONObject config() {
        return (JSONObject) Store.catalog("config.json");
    }

    /** A token that is sent must belong to a user, else 1013. */
    private void checkToken(Request r) {
        String token = r.str("token", "loginToken");
        if (token != null && !token.isEmpty()) accounts.tokenUser(token);
    }

    private Object log(Request r) {
        store.put(LOGS, r.userId(), store.nextId("log"), r.allBut());
        return null;
    }

    private static String md5(String s) throws NoSuchAlgorithmException {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, d));
    }

    JSONObject settings(int user) {
        JSONObject t = store.table(SETTINGS);
        JSONObject s = t.getJSONObject(String.valueOf(user));
        if (s == null) {
            s = new JSONObject(true);
            t.put(String.valueOf(user), s);
        }
        return s;
    }

    /** The settings as get.json sends them (empty before the first update: a new account's), with the phases. */
    private Object settingsOut(int user) {
        JSONObject s = store.table(SETTINGS).getJSONObject(String.valueOf(user));
        List<JSONObject> plans = plans(user, false);
        JSONObject o = s == null ? new JSONObject(true) : s.clone();
        if (!plans.isEmpty()) o.put("userTargetList", JSON.toJSONString(plans));
        return o;
    }

    // ---- target phases ----

    /**
     * A user's phases, the newest (the open one) first as the app reads them, each with the last
     * weight inside it and the phase medal it has won (medalId, medalInfo); visible ones only for others.
     */
    private List<JSONObject> plans(int user, boolean visibleOnly) {
        List<JSONObject> out = new ArrayList<>();
        List<JSONObject> weights = store.list(Records.WEIGHTS, user);
        weights.sort(Comparator.comparingLong(w -> w.getLongValue("createTime")));
        for (JSONObject p : sortedPlans(user)) {
            if (visibleOnly && p.getIntValue("visible") != 1) continue;
            int end = p.getIntValue("targetWeightDateNum") == 0 ? Integer.MAX_VALUE : p.getIntValue("targetWeightDateNum");
            for (JSONObject w : weights) {
                int day = w.getIntValue("dateNum");
                if (day >= p.getIntValue("startDateNum") && day <= end) p.put("lastWeight", w.get("weight"));
            }
            for (JSONObject m : store.list(Medals.MEDALS, user)) {
                if (m.getIntValue("type") == 1 && m.getIntValue("targetStartDateNum") == p.getIntValue("startDateNum")) {
                    p.put("medalId", m.get("id"));
                    p.put("medalInfo", Medals.out(m));
                }
            }
            out.add(0, p);
        }
        return out;
    }

    private List<JSONObject> sortedPlans(int user) {
        List<JSONObject> plans = store.list(PLANS, user);
        plans.sort(Comparator.comparingInt(p -> p.getIntValue("startDateNum")));
        return plans;
    }

    /** action 0 starts a new phase (the open one ends the day before), 1 edits the phase. */
    private Object saveTarget(Request r) {
        int user = r.needUser();
        int start = Integer.parseInt(r.need("startDateNum"));
        JSONObject f = r.fields("startWeight", "targetWeight", "visible");
        f.put("startDateNum", start);
        f.put("userId", user);
        f.put("type", 1000);
        if (!Integer.valueOf(1).equals(r.integer("action"))) {
            for (JSONObject p : sortedPlans(user)) {
                int pStart = p.getIntValue("startDateNum");
                if (pStart < start && p.getIntValue("targetWeightDateNum") == 0) {
                    store.get(PLANS, user, pStart).put("targetWeightDateNum", Math.max(pStart, dayBefore(start)));
                    store.touch(PLANS);
                }
            }
        }
        JSONObject saved = store.put(PLANS, user, start, f);
        if (saved.getIntValue("targetWeightDateNum") == 0) {
            settings(user).put("targetWeight", saved.get("targetWeight"));
            store.touch(SETTINGS);
            JSONObject u = accounts.user(user);
            u.put("initialWeight", saved.get("startWeight"));
            u.put("initialWeightDateNum", start);
            store.touch("users");
        }
        return plans(user, false);
    }

    /** action 1 merges the phase into the one after, 2 into the one before, 3 deletes it with its records. */
    private Object deletePhase(Request r) {
        int user = r.needUser();
        int start = Integer.parseInt(r.need("startDateNum"));
        int action = r.integer("action") == null ? 3 : r.integer("action");
        JSONObject p = store.remove(PLANS, user, start);
        if (p == null) throw new ApiError(ApiError.NOT_FOUND, "没有这个阶段");
        JSONObject before = null, after = null;
        for (JSONObject q : sortedPlans(user)) {
            if (q.getIntValue("startDateNum") < start) before = q;
            else if (after == null) after = q;
        }
        if (action == 2 && before != null) {
            JSONObject b = store.get(PLANS, user, before.getIntValue("startDateNum"));
            if (p.getIntValue("targetWeightDateNum") == 0) b.remove("targetWeightDateNum");
            else b.put("targetWeightDateNum", p.get("targetWeightDateNum"));
        } else if (action == 1 && after != null) {
            JSONObject a = store.remove(PLANS, user, after.getIntValue("startDateNum"));
            a.put("startDateNum", start);
            a.put("startWeight", p.get("startWeight"));
            store.put(PLANS, user, start, a);
        } else if (action == 3) {
            int end = p.getIntValue("targetWeightDateNum") == 0 ? Integer.MAX_VALUE : p.getIntValue("targetWeightDateNum");
            store.records(Records.WEIGHTS, user).values().removeIf(o -> inRange(((JSONObject) o).getIntValue("dateNum"), start, end));
            store.records(SignCards.CARDS, user).values().removeIf(o -> inRange(SignCards.dateNum((JSONObject) o), start, end));
            store.touch(Records.WEIGHTS);
            store.touch(SignCards.CARDS);
        }
        store.touch(PLANS);
        return plans(user, false);
    }

    private static boolean inRange(int day, int start, int end) {
        return day >= start && day <= end;
    }

    private static int dayBefore(int dateNum) {
        LocalDate d = LocalDate.parse(String.valueOf(dateNum), DateTimeFormatter.BASIC_ISO_DATE).minusDays(1);
        return Integer.parseInt(d.format(DateTimeFormatter.BASIC_ISO_DATE));
    }

    /**
     * The slimming timeline (SlimResponse) of toUserId: one ProgressResponse a day with weights or
     * sign cards, in orderBy order ("asc"/"desc"), after lastDateNum, pageSize at a time, inside
     * the phase starting at startDateNum when one is given.
     */
    private Object process(Request r) {
        Integer to = r.integer("toUserId");
        int user = to == null ? r.needUser() : to;
        boolean others = user != r.userId();
        boolean asc = "asc".equalsIgnoreCase(r.str("orderBy"));
        int last = r.integer("lastDateNum") == null ? 0 : r.integer("lastDateNum");
        int size = r.integer("pageSize") == null ? 20 : r.integer("pageSize");
        List<JSONObject> phases = plans(user, others);
        Integer phaseStart = r.integer("startDateNum");
        TreeMap<Integer, JSONObject> days = new TreeMap<>();
        JSONObject count = new JSONObject(true);
        for (String k : new String[]{"additionCount", "breakfastCount", "dinnerCount", "exerciseCount", "lunchCount", "totalDay", "weightCount"}) count.put(k, 0);
        List<JSONObject> weights = store.list(Records.WEIGHTS, user);
        weights.sort(Comparator.comparingLong(w -> w.getLongValue("createTime")));
        for (JSONObject w : weights) day(days, w.getIntValue("dateNum"), user).put("weight", w.get("weight"));
        for (JSONObject c : store.list(SignCards.CARDS, user)) {
            int type = c.getIntValue("cardType");
            JSONObject d = day(days, SignCards.dateNum(c), user);
            d.getJSONArray(type >= 2000 ? "exercises" : "foods").add(c);
            String k = type >= 2000 ? "exerciseCount" : type == 1001 ? "breakfastCount" : type == 1002 ? "lunchCount" : type == 1003 ? "dinnerCount" : "additionCount";
            count.put(k, count.getIntValue(k) + 1);
        }
        JSONObject prev = null;
        for (Map.Entry<Integer, JSONObject> e : days.entrySet()) {
            JSONObject d = e.getValue();
            JSONObject phase = phaseOf(phases, e.getKey());
            if (phase != null) d.put("visible", phase.getIntValue("visible"));
            if (d.get("weight") == null) continue;
            count.put("weightCount", count.getIntValue("weightCount") + 1);
            if (prev != null) {
                d.put("prevDateNum", prev.get("dateNum"));
                d.put("prevWeightChange", Math.round((d.getFloatValue("weight") - prev.getFloatValue("weight")) * 100) / 100f);
            }
            prev = d;
        }
        count.put("totalDay", days.size());
        List<JSONObject> page = new ArrayList<>();
        for (JSONObject d : asc ? days.values() : days.descendingMap().values()) {
            int day = d.getIntValue("dateNum");
            JSONObject phase = phaseOf(phases, day);
            if (others && phase == null) continue;
            if (phaseStart != null && phaseStart != 0 && (phase == null || phase.getIntValue("startDateNum") != phaseStart)) continue;
            if (last != 0 && (asc ? day <= last : day >= last)) continue;
            if (page.size() == size) break;
            page.add(d);
        }
        JSONObject o = new JSONObject(true);
        o.put("phases", phases);
        o.put("processCount", count);
        o.put("processResponses", page);
        o.put("totalDay", days.size());
        o.put("type", r.integer("type"));
        o.put("userId", user);
        return o;
    }

    private static JSONObject day(TreeMap<Integer, JSONObject> days, int dateNum, int user) {
        return days.computeIfAbsent(dateNum, k -> {
            JSONObject d = new JSONObject(true);
            d.put("dateNum", k);
            d.put("userId", user);
            d.put("foods", new JSONArray());
            d.put("exercises", new JSONArray());
            return d;
        });
    }

    private static JSONObject phaseOf(List<JSONObject> phases, int day) {
        for (JSONObject p : phases) {
            int end = p.getIntValue("targetWeightDateNum") == 0 ? Integer.MAX_VALUE : p.getIntValue("targetWeightDateNum");
            if (inRange(day, p.getIntValue("startDateNum"), end)) return p;
        }
        return null;
    }
}
