// Stands in for the app's backend: the user's records synced both ways (weights, week reports,
// weight tags, body girth, contrast photos, body fat, habits and habit sets).
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Each collection keeps a user's records by the key the app matches them on: weights, girths and
 * fat by createTime (epoch seconds), contrast photos by dateNum, tags by type:tagName, habit
 * records by createTimestamp:type, habit settings by type.
 */
final class Records implements StubServer.Module {
    static final String WEIGHTS = "weights", GIRTHS = "girths", CONTRASTS = "contrasts", FATS = "fats",
            TAGS = "tags", HABITS = "habits", HABIT_SETS = "habitsets", WEEKS_OFF = "weekreportsoff";
    static final String[] ALL = {WEIGHTS, GIRTHS, CONTRASTS, FATS, TAGS, HABITS, HABIT_SETS, WEEKS_OFF};
    private static final String[] WEIGHT_FIELDS = {"contrastPhoto", "images", "labels", "tagId", "tagName", "text", "weight", "fat"};
    private static final String[] GIRTH_FIELDS = {"isAfterthought", "datenum", "bust", "waist", "hipline", "upperGirth", "thighGirth", "calfGirth"};
    private static final String[] PHOTOS = {"freeBody", "halfBody", "sideBody", "wholeBody"};
    private static final String[] HABIT_SET_FIELDS = {"alert", "alertTime", "alertTimeInterval", "menstruationCycle",
            "menstruationDays", "menstruationForecast", "menstruationRecentDatenum", "name", "overAlertTime", "status",
            "smartMenstruationCycle", "smartMenstruationDays", "targetCount", "targetType", "iconInfo"};

    private Store store;

    @Override
    public void register(StubServer s) {
        store = s.store;
        // weights
        s.route("android/data/list.json", r -> store.list(WEIGHTS, r.needUser(), r.lng("startTime", 0)));
        s.route("android/data/save.d", r -> {
            for (JSONObject w : items(r, "jsonData")) saveWeight(userOf(w, r), w);
            return null;
        });
        s.route("android/data/editV1.d", r -> {
            JSONObject w = r.fields(WEIGHT_FIELDS);
            w.put("createTime", r.lng("createTime", 0));
            return Store.out(saveWeight(r.needUser(), w));
        });
        s.route("android/data/del.d", r -> {
            int user = r.needUser();
            if (r.str("createTime") != null) {
                store.remove(WEIGHTS, user, r.lng("createTime", 0));
            } else {
                int day = Integer.parseInt(r.need("dateNum"));
                store.records(WEIGHTS, user).values().removeIf(w -> ((JSONObject) w).getIntValue("dateNum") == day);
                store.touch(WEIGHTS);
            }
            return null;
        });
        s.route("android/data/reset.d", r -> clear(r.needUser(), WEIGHTS));
        // clearing data by category (1 weights, 2 sign cards, 3 week reports, 4 habits, 5 girths, 6 contrast photos), or all
        s.route("android/data/resetAll.d", r -> {
            int user = r.needUser();
            Integer type = r.integer("type");
            if (type == null) return clear(user, ALL);
            switch (type) {
                case 1: return clear(user, WEIGHTS);
                case 2: return clear(user, SignCards.CARDS);
                case 3:
                    for (JSONObject w : store.list(WEIGHTS, user)) store.put(WEEKS_OFF, user, w.getIntValue("dateNum"), new JSONObject());
                    return null;
                case 4: return clear(user, HABITS, HABIT_SETS);
                case 5: return clear(user, GIRTHS);
                case 6: return clear(user, CONTRASTS);
                default: throw new ApiError(ApiError.PARAM, "type");
            }
        });
        // week reports: computed from the weights, less the days taken out of them
        s.route("android/config/getEntryInfo.json", r -> weekReports(r.needUser()));
        // the week report page's report: the week's weights and its entry, for the user and week its token signs
        s.route("android/weekreport/detail.json", r -> weekReport(r.needUser(), Integer.parseInt(r.need("dateNum")), r.need("token")));
        s.route("android/weekreport/delByDateNum.d", r -> {
            int user = r.needUser(), week = monday(Integer.parseInt(r.need("dateNum")));
            for (JSONObject w : store.list(WEIGHTS, user)) {
                if (monday(w.getIntValue("dateNum")) == week) store.put(WEEKS_OFF, user, w.getIntValue("dateNum"), new JSONObject());
            }
            return null;
        });
        s.route("android/weekreport/delAll.d", r -> {
            int user = r.needUser();
            for (JSONObject w : store.list(WEIGHTS, user)) store.put(WEEKS_OFF, user, w.getIntValue("dateNum"), new JSONObject());
            return null;
        });
        // weight tags
        s.route("android/weighttag/listLabelConfigure.json", r -> {
            long since = r.lng("updateTime", 0);
            List<JSONObject> out = new ArrayList<>();
            for (Object o : (JSONArray) Store.catalog("tags.json")) {
                if (((JSONObject) o).getLongValue("updateTime") > since) out.add((JSONObject) o);
            }
            return out;
        });
        s.route("android/weighttag/listUserLabel.json", r -> store.list(TAGS, r.needUser()));
        s.route("android/weighttag/list.json", r -> store.list(TAGS, r.needUser()));
        s.route("android/weighttag/addList.d", r -> {
            int user = r.needUser();
            for (JSONObject t : items(r, "jsonData")) saveTag(user, t);
            return store.list(TAGS, user);
        });
        s.route("android/weighttag/add.d", r -> Store.out(saveTag(r.needUser(), tag(2, r.need("name")))));
        s.route("android/weighttag/delByName.d", r -> {
            Integer type = r.integer("type");
            // a default tag (listLabelConfigure.json) that the user removes was never one of the user's: nothing to remove
            store.remove(TAGS, r.needUser(), (type == null ? 0 : type) + ":" + r.need("tagName"));
            return null;
        });
        s.route("android/weighttag/sort.d", r -> {
            int user = r.needUser(), rank = 0;
            for (JSONObject t : items(r, "jsonData")) {
                JSONObject stored = store.get(TAGS, user, t.getIntValue("type") + ":" + t.getString("tagName"));
                if (stored != null) stored.put("rank", rank++);
            }
            store.touch(TAGS);
            return null;
        });
        // body girth
        s.route("android/bodygirth/list.json", r -> store.list(GIRTHS, r.needUser()));
        s.route("android/bodygirth/save.d", r -> {
            for (JSONObject g : items(r, "jsonData")) saveGirth(userOf(g, r), g);
            return null;
        });
        s.route("android/bodygirth/edit.d", r -> {
            int user = r.needUser();
            JSONObject g = r.fields(GIRTH_FIELDS);
            g.put("createTime", r.lng("createTime", 0));
            Integer from = r.integer("fromDatenum");
            if (from != null) {
                JSONObject base = find(GIRTHS, user, "datenum", from);
                for (String f : GIRTH_FIELDS) {
                    if (base != null && !g.containsKey(f) && base.get(f) != null && !f.equals("datenum")) g.put(f, base.get(f));
                }
            }
            saveGirth(user, g);
            return null;
        });
        s.route("android/bodygirth/del.d", r -> {
            int user = r.needUser();
            if (r.str("createTime") != null) {
                store.remove(GIRTHS, user, r.lng("createTime", 0));
            } else {
                JSONObject g = find(GIRTHS, user, "datenum", r.integer("datenum"));
                if (g != null) store.remove(GIRTHS, user, g.getLongValue("createTime"));
            }
            return null;
        });
        s.route("android/bodygirth/saveOrUpdate.d", r -> {
            int user = r.needUser();
            long time = r.lng("createTime", 0);
            JSONObject g = r.object("bodyGirth"), c = r.object("contrastPhotoBean");
            if (g != null) {
                g.put("createTime", time);
                saveGirth(user, g);
            }
            if (c != null) saveContrast(user, c);
            return null;
        });
        // contrast photos
        s.route("android/contrast/list.json", r -> store.list(CONTRASTS, r.needUser()));
        s.route("android/contrast/saveContrastPhoto.d", r -> Store.out(saveContrast(r.needUser(), contrastFields(r))));
        s.route("android/contrast/editContrastPhoto.d", r -> {
            int user = r.needUser();
            JSONObject c = contrastFields(r);
            Integer from = r.integer("fromDateNum");
            if (from != null && !from.equals(c.getInteger("dateNum"))) {
                JSONObject old = store.remove(CONTRASTS, user, from);
                if (old != null) {
                    old.putAll(c);
                    c = old;
                }
            }
            return Store.out(saveContrast(user, c));
        });
        s.route("android/contrast/delContrastPhoto.d", r -> {
            int user = r.needUser();
            Integer day = r.integer("dateNum");
            JSONObject c = day == null ? find(CONTRASTS, user, "weightTimestamp", r.lng("weightTimestamp", 0)) : store.get(CONTRASTS, user, day);
            if (c == null) throw new ApiError(ApiError.NOT_FOUND, "没有这组对比照");
            for (Object name : r.array("object")) c.remove(String.valueOf(name));
            boolean empty = true;
            for (String p : PHOTOS) empty &= c.get(p) == null;
            if (empty) store.remove(CONTRASTS, user, c.getIntValue("dateNum"));
            store.touch(CONTRASTS);
            return null;
        });
        // body fat
        s.route("android/fat/fatList.json", r -> {
            List<JSONObject> all = store.list(FATS, r.needUser());
            all.sort(Comparator.comparingLong((JSONObject f) -> f.getLongValue("createTime")).reversed());
            int size = Math.max(1, r.integer("pageSize") == null ? 20 : r.integer("pageSize"));
            int page = Math.max(1, r.integer("page") == null ? 1 : r.integer("page"));
            long from = (long) (page - 1) * size;
            return from >= all.size() ? new ArrayList<>() : all.subList((int) from, (int) Math.min(all.size(), from + size));
        });
        s.route("android/fat/saveOrUpdate.d", r -> {
            int user = r.needUser();
            for (JSONObject f : items(r, "jsonData")) {
                f.remove("isSyn");
                f.put("userId", user);
                store.put(FATS, user, f.getLongValue("createTime"), f);
            }
            return null;
        });
        s.route("android/fat/del.d", r -> {
            if (store.remove(FATS, r.needUser(), r.lng("createTime", 0)) == null) throw new ApiError(ApiError.NOT_FOUND, "没有这条体脂记录");
            return null;
        });
        // habits
        s.route("android/habit/listHabit.json", r -> {
            JSONArray habits = (JSONArray) Store.catalog("habits.json");
            for (JSONObject set : store.list(HABIT_SETS, r.userId())) {
                if (set.getIntValue("type") > 10000) habits.add(set.fluentRemove("userId"));
            }
            return habits;
        });
        s.route("android/habit/listUserHabit.json", r -> store.list(HABITS, r.needUser()));
        s.route("android/habit/habitSet.json", r -> store.list(HABIT_SETS, r.needUser()));
        s.route("android/habit/updateHabit.d", r -> {
            for (JSONObject h : items(r, "jsonData")) {
                int user = userOf(h, r);
                h.remove("localId");
                h.remove("isSync");
                h.put("userId", user);
                store.put(HABITS, user, h.getLongValue("createTimestamp") + ":" + h.getIntValue("type"), h);
            }
            return null;
        });
        s.route("android/habit/updateHabitSet.d", r -> Store.out(saveHabitSet(r.needUser(), r.need("type"), r.fields(HABIT_SET_FIELDS))));
        s.route("android/habit/setHabitSetTarget.d", r -> Store.out(saveHabitSet(r.needUser(), r.need("type"), r.fields("targetType", "targetCount"))));
        s.route("android/habit/addHabitSet.d", r -> {
            int user = r.needUser();
            int type = 10000;
            for (Object k : store.records(HABIT_SETS, user).keySet()) type = Math.max(type, Integer.parseInt((String) k));
            JSONObject f = r.fields(HABIT_SET_FIELDS);
            f.put("name", r.need("name"));
            f.put("status", 1);
            return Store.out(saveHabitSet(user, String.valueOf(type + 1), f));
        });
        s.route("android/habit/delHabitSet.d", r -> {
            int user = r.needUser();
            String type = r.need("type");
            if (store.remove(HABIT_SETS, user, type) == null) throw new ApiError(ApiError.NOT_FOUND, "没有这个习惯");
            store.records(HABITS, user).values().removeIf(h -> type.equals(((JSONObject) h).getString("type")));
            store.touch(HABITS);
            return null;
        });
        s.route("android/habit/sortHabit.d", r -> {
            int user = r.needUser(), rank = 0;
            for (JSONObject h : items(r, "jsonData")) {
                JSONObject set = store.get(HABIT_SETS, user, h.getIntValue("type"));
                if (set != null) set.put("rank", rank++);
            }
            store.touch(HABIT_SETS);
            return null;
        });
        s.route("android/habit/resetHabit.d", r -> {
            int user = r.needUser();
            String type = r.need("type");
            store.records(HABITS, user).values().removeIf(h -> type.equals(((JSONObject) h).getString("type")));
            store.touch(HABITS);
            return null;
        });
    }

    // ---- helpers ----

    /** The objects of a JSON-array parameter (or of the JSON body when it is an array). */
    static List<JSONObject> items(Request r, String name) {
        JSONArray a = r.str(name) == null && r.body() instanceof JSONArray ? (JSONArray) r.body() : r.array(name);
        List<JSONObject> out = new ArrayList<>();
        for (Object o : a) {
            if (o instanceof JSONObject) out.add((JSONObject) o);
        }
        return out;
    }

    /** The owner of a record sent in a list: its own userId/userid, else the request's; 1013 for no such user. */
    private int userOf(JSONObject rec, Request r) {
        int id = rec.getIntValue("userId") > 0 ? rec.getIntValue("userId") : rec.getIntValue("userid");
        if (id <= 1) id = r.needUser();
        if (store.table("users").get(String.valueOf(id)) == null) throw new ApiError(ApiError.TOKEN, "用户不存在，请重新登录");
        return id;
    }

    private Object clear(int user, String... colls) {
        for (String c : colls) store.clear(c, user);
        return null;
    }

    private JSONObject find(String coll, int user, String field, Object value) {
        for (Object o : store.records(coll, user).values()) {
            JSONObject rec = (JSONObject) o;
            if (value != null && String.valueOf(value).equals(rec.getString(field))) return rec;
        }
        return null;
    }

    static int dateNum(long seconds) {
        return Integer.parseInt(Instant.ofEpochSecond(seconds).atZone(ZoneId.systemDefault()).toLocalDate().format(DateTimeFormatter.BASIC_ISO_DATE));
    }

    private static int monday(int dateNum) {
        LocalDate d = LocalDate.parse(String.valueOf(dateNum), DateTimeFormatter.BASIC_ISO_DATE).with(DayOfWeek.MONDAY);
        return Integer.parseInt(d.format(DateTimeFormatter.BASIC_ISO_DATE));
    }

    private JSONObject saveWeight(int user, JSONObject w) {
        long time = w.getLongValue("createTime");
        if (time <= 0) throw new ApiError(ApiError.PARAM, "缺少参数 createTime");
        JSONObject old = store.get(WEIGHTS, user, time);
        w.put("userId", user);
        if (w.getIntValue("dateNum") == 0) w.put("dateNum", dateNum(time));
        if (old == null && w.getIntValue("id") == 0) w.put("id", store.nextId("weight"));
        if (old != null) w.remove("id");
        JSONObject saved = store.put(WEIGHTS, user, time, w);
        store.remove(WEEKS_OFF, user, saved.getIntValue("dateNum"));
        return saved;
    }

    /** WeekReportEntryResponse per week (datenum = its Monday) with weights in the reports, newest first. */
    private List<JSONObject> weekReports(int user) {
        Map<Integer, List<JSONObject>> weeks = new TreeMap<>(Comparator.reverseOrder());
        List<JSONObject> weights = store.list(WEIGHTS, user);
        weights.sort(Comparator.comparingLong(w -> w.getLongValue("createTime")));
        for (JSONObject w : weights) {
            if (store.get(WEEKS_OFF, user, w.getIntValue("dateNum")) == null) {
                weeks.computeIfAbsent(monday(w.getIntValue("dateNum")), k -> new ArrayList<>()).add(w);
            }
        }
        List<Integer> keys = new ArrayList<>(weeks.keySet());
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < keys.size(); i++) {
            List<JSONObject> ws = weeks.get(keys.get(i));
            float sum = 0;
            for (JSONObject w : ws) sum += w.getFloatValue("weight");
            float last = ws.get(ws.size() - 1).getFloatValue("weight");
            JSONObject e = new JSONObject(true);
            e.putAll(((JSONObject) Store.catalog("config.json")).getJSONObject("weekReportEntry"));
            e.put("datenum", keys.get(i));
            e.put("averageWeight", Math.round(sum / ws.size() * 100) / 100f);
            e.put("lastWeight", last);
            if (i + 1 < keys.size()) {
                List<JSONObject> prev = weeks.get(keys.get(i + 1));
                float before = prev.get(prev.size() - 1).getFloatValue("weight");
                e.put("weightChange", Math.round((last - before) * 100) / 100f);
                e.put("weightChangePercentage", String.format("%.1f%%", before == 0 ? 0 : (last - before) * 100 / before));
            }
            out.add(e);
        }
        return out;
    }

    private JSONObject weekReport(int user, int dateNum, String token) {
        String signed = "dateNum=" + dateNum + "&userId=" + user + "&secret=YOUR_WEEK_REPORT_SECRET";
        try {
            byte[] md5 = java.security.MessageDigest.getInstance("MD5").digest(signed.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            if (!token.equalsIgnoreCase(String.format("%032x", new java.math.BigInteger(1, md5)))) throw new ApiError(ApiError.PARAM, "token");
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        int week = monday(dateNum);
        for (JSONObject e : weekReports(user)) {
            if (e.getIntValue("datenum") != week) continue;
            List<JSONObject> weights = new ArrayList<>();
            for (JSONObject w : store.list(WEIGHTS, user)) {
                int day = w.getIntValue("dateNum");
                if (monday(day) == week && store.get(WEEKS_OFF, user, day) == null) weights.add(Store.out(w).fluentRemove("userId"));
            }
            weights.sort(Comparator.comparingLong(w -> w.getLongValue("createTime")));
            return e.fluentPut("weights", weights);
        }
        return null;
    }

    private static JSONObject tag(Integer type, String name) {
        JSONObject t = new JSONObject(true);
        t.put("type", type == null ? 0 : type);
        t.put("tagName", name);
        return t;
    }

    private JSONObject saveTag(int user, JSONObject t) {
        String name = t.getString("tagName");
        if (name == null || name.isEmpty()) throw new ApiError(ApiError.PARAM, "缺少参数 tagName");
        String key = t.getIntValue("type") + ":" + name;
        JSONObject old = store.get(TAGS, user, key);
        t.remove("sync");
        t.put("userId", user);
        t.put("status", 1);
        t.put("lastTime", Store.now());
        if (old == null) t.put("id", store.nextId("tag"));
        else t.remove("id");
        return store.put(TAGS, user, key, t);
    }

    private void saveGirth(int user, JSONObject g) {
        long time = g.getLongValue("createTime");
        if (time <= 0) throw new ApiError(ApiError.PARAM, "缺少参数 createTime");
        g.remove("isSync");
        g.put("userid", user);
        if (g.getIntValue("datenum") == 0) g.put("datenum", dateNum(time));
        store.put(GIRTHS, user, time, g);
    }

    private static JSONObject contrastFields(Request r) {
        JSONObject c = r.fields(PHOTOS);
        c.putAll(r.fields("type", "dateNum", "weightTimestamp"));
        return c;
    }

    /** A contrast photo set, by dateNum (from weightTimestamp when not sent). */
    private JSONObject saveContrast(int user, JSONObject c) {
        if (c.getIntValue("dateNum") == 0) {
            long time = c.getLongValue("weightTimestamp");
            if (time <= 0) throw new ApiError(ApiError.PARAM, "缺少参数 dateNum");
            c.put("dateNum", dateNum(time));
        }
        c.put("userid", user);
        c.remove("userId");
        c.remove("isSelected");
        return store.put(CONTRASTS, user, c.getIntValue("dateNum"), c);
    }

    private JSONObject saveHabitSet(int user, String type, JSONObject f) {
        f.put("type", Integer.parseInt(type));
        f.put("userId", user);
        return store.put(HABIT_SETS, user, type, f);
    }
}
