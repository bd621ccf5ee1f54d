// Stands in for the app's backend: phase medals (award, update, wear, delete, history) and the
// weight emoji sets (the catalogue's and the user's own, and which one is in use).
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Medals (MedalUserBean) are kept per user by id, one per type and phase (targetStartDateNum),
 * each with its detail from the catalogue; the worn one and the emoji set in use are in the user's "uni" settings. Emoji
 * sets (EmojiSettingBean) come from the catalogue (custom 0) or are the user's own (custom 1);
 * a VIP-only set (serviceCondition 2) is refused (1012) to a user who is not VIP, unless it is
 * free for a time (freeDay).
 */
final class Medals implements StubServer.Module {
    static final String MEDALS = "medals", UNI = "unisettings", EMOJI = "emojisets";
    static final int VIP_ONLY = 1012;

    private StubServer s;
    private Store store;

    @Override
    public void register(StubServer s) {
        this.s = s;
        store = s.store;
        s.route("android/medal/list.json", r -> medals(r.needUser()));
        s.route("android/medal/get.json", r -> out(medal(r.needUser(), r.need("medalId"))));
        s.route("android/medal/add.d", r -> {
            for (JSONObject m : Records.items(r, "jsonData")) save(r.needUser(), m);
            return medals(r.userId());
        });
        s.route("android/medal/update.d", r -> out(save(r.needUser(), one(r))));
        s.route("android/medal/del.d", r -> {
            int user = r.needUser();
            store.remove(MEDALS, user, medal(user, r.need("medalId")).getIntValue("id"));
            JSONObject uni = store.get(UNI, user, "uni");
            if (uni != null && r.need("medalId").equals(uni.getString("wearMedalId"))) store.put(UNI, user, "uni", wear(user, 0));
            return null;
        });
        s.route("android/medal/wear.d", r -> {
            int user = r.needUser();
            int id = r.integer("wearMedalId") == null ? 0 : r.integer("wearMedalId");
            if (id != 0) medal(user, String.valueOf(id));
            store.put(UNI, user, "uni", wear(user, id));
            JSONObject o = Store.out(store.get(UNI, user, "uni"));
            if (id != 0) o.put("wearMedal", out(medal(user, String.valueOf(id))));
            return o;
        });
        s.route("android/emoji/list.json", r -> emojiSets(r.needUser(), false));
        s.route("android/emoji/recommend.json", r -> emojiSets(r.needUser(), true));
        s.route("android/emoji/use.d", r -> useEmoji(r.needUser(), one(r)));
    }

    /** The one bean a request carries: jsonData, or the JSON body. */
    private static JSONObject one(Request r) {
        JSONObject o = r.object("jsonData");
        return o != null ? o : Community.body(r);
    }

    private List<JSONObject> medals(int user) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject m : Community.sorted(store.list(MEDALS, user), "createTime")) out.add(out(m));
        return out;
    }

    private JSONObject medal(int user, String id) {
        JSONObject m = store.get(MEDALS, user, id);
        if (m == null) throw new ApiError(ApiError.NOT_FOUND, "没有这枚勋章");
        return m;
    }

    /** Awards (or updates) the medal of a type and phase. */
    private JSONObject save(int user, JSONObject m) {
        JSONObject old = null;
        for (Object o : store.records(MEDALS, user).values()) {
            JSONObject x = (JSONObject) o;
            if (x.getIntValue("id") == m.getIntValue("id") || (x.getIntValue("type") == m.getIntValue("type")
                    && x.getIntValue("targetStartDateNum") == m.getIntValue("targetStartDateNum"))) old = x;
        }
        JSONObject f = new JSONObject(true);
        for (String k : new String[]{"type", "level", "targetStartDateNum", "data", "createTime"}) if (m.get(k) != null) f.put(k, m.get(k));
        if (f.get("data") != null && !(f.get("data") instanceof String)) f.put("data", JSON.toJSONString(f.get("data")));
        int id = old == null ? store.nextId("medal") : old.getIntValue("id");
        f.put("id", id);
        f.put("userId", user);
        if (old == null && f.getLongValue("createTime") <= 0) f.put("createTime", Store.now());
        return store.put(MEDALS, user, id, f);
    }

    /** A medal with its detail (MedalDetailBean) from the catalogue. */
    static JSONObject out(JSONObject m) {
        JSONObject o = Store.out(m);
        for (Object d : Community.catalog().getJSONArray("medals")) {
            JSONObject detail = (JSONObject) d;
            if (detail.getIntValue("type") == m.getIntValue("type") && detail.getIntValue("level") == m.getIntValue("level")) o.put("detail", detail);
        }
        return o;
    }

    private static JSONObject wear(int user, int medalId) {
        JSONObject uni = new JSONObject(true);
        uni.put("userId", user);
        uni.put("wearMedalId", medalId);
        return uni;
    }

    // ---- emoji sets ----

    /** The catalogue's sets (or only the recommended ones) and the user's own, the one in use with its startTime. */
    private List<JSONObject> emojiSets(int user, boolean recommended) {
        JSONObject use = store.get(UNI, user, "emoji");
        List<JSONObject> out = new ArrayList<>();
        for (Object o : Community.catalog().getJSONArray("emojiSets")) {
            JSONObject e = (JSONObject) o;
            if (!recommended || e.getBooleanValue("recommend")) out.add(e);
        }
        if (!recommended) {
            for (JSONObject e : store.list(EMOJI, user)) if (e.getIntValue("custom") == 1) out.add(e);
        }
        for (JSONObject e : out) {
            e.put("userId", user);
            if (use != null && use.getIntValue("custom") == e.getIntValue("custom") && use.getIntValue("id") == e.getIntValue("id")) {
                e.put("startTime", use.getLongValue("startTime"));
            }
        }
        return out;
    }

    private JSONObject useEmoji(int user, JSONObject bean) {
        JSONObject set;
        if (bean.getIntValue("custom") == 1) {
            int id = bean.getIntValue("id") > 0 && store.get(EMOJI, user, "c" + bean.getIntValue("id")) != null ? bean.getIntValue("id") : store.nextId("emoji");
            set = Store.out(bean);
            set.put("id", id);
            set.put("custom", 1);
            set.put("userId", user);
            store.put(EMOJI, user, "c" + id, set);
        } else {
            set = null;
            for (Object o : Community.catalog().getJSONArray("emojiSets")) {
                if (((JSONObject) o).getIntValue("id") == bean.getIntValue("id")) set = (JSONObject) o;
            }
            if (set == null) throw new ApiError(ApiError.NOT_FOUND, "没有这套表情");
            JSONObject u = s.module(Accounts.class).user(user);
            boolean vip = u.getIntValue("vipType") > 0 && u.getLongValue("vipExpireTime") > Store.now();
            if (set.getIntValue("serviceCondition") == 2 && set.getIntValue("freeDay") <= 0 && !vip) throw new ApiError(VIP_ONLY, "会员专属表情");
            set.put("userId", user);
        }
        JSONObject old = store.get(UNI, user, "emoji"), use = new JSONObject(true);
        boolean same = old != null && old.getIntValue("custom") == set.getIntValue("custom") && old.getIntValue("id") == set.getIntValue("id");
        use.put("custom", set.getIntValue("custom"));
        use.put("id", set.getIntValue("id"));
        use.put("startTime", same ? old.getLongValue("startTime") : Store.now());
        store.put(UNI, user, "emoji", use);
        set.put("startTime", use.getLongValue("startTime"));
        return set;
    }
}
