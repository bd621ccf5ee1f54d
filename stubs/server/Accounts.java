// Stands in for the app's backend: accounts (SMS code, phone login, token login, profile,
// bindings, deregistration, logout). There is no SMS gateway: a code is written to the log.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Users live in the "users" table by id; their JSON keys are UserBaseModel's (id, phone,
 * loginToken, nickName …). VIP state (vipType, vipExpireTime) is set only by
 * {@link StubServer#setVip} or the free-trial path, never by a profile update.
 */
final class Accounts implements StubServer.Module {
    /** Fields a profile update may set. */
    private static final String[] PROFILE = {"nickName", "avatarUrl", "socialName", "socialAvatar", "sex", "year",
            "height", "initialWeight", "initialWeightDateNum", "activityModel", "planList", "userBackground",
            "themeFlags", "themeId"};
    /** Third-party ids a login or binding may carry (none can be verified here). */
    private static final String[] SOCIAL = {"unionId", "qqUnionId", "weixinOpenId", "qqOpenId", "openId"};
    private static final String[] BINDINGS = {"phone", "unionId", "qqUnionId", "weixinOpenId", "qqOpenId", "openId"};

    final Map<String, String> codes = new HashMap<>();
    /** Bindings that met another account: "userId:otherId" -> {field, value}, settled by retainAccount. */
    private final Map<String, JSONObject> pending = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private Store store;
    private StubServer server;

    @Override
    public void register(StubServer s) {
        store = s.store;
        server = s;
        s.route("android/user/sendCode.d", this::sendCode);
        s.route("android/user/login.d", this::login);
        s.route("android/user/get.json", r -> out(tokenUser(r.need("loginToken"))));
        s.route("android/user/info.json", r -> out(user(r.needUser())));
        s.route("android/user/bindPhone.d", this::bindPhone);
        s.route("android/user/collectedInfo.json", r -> collectedInfo(user(r.needUser()), Integer.parseInt(r.need("type"))));
        s.route("android/user/bindAccount.d", r -> {
            throw new ApiError(ApiError.UNAVAILABLE, "第三方账号绑定不可用");
        });
        s.route("android/user/retainAccount.d", this::retain);
        s.route("android/user/bindData.d", this::bindData);
        s.route("android/user/unbindAccount.d", this::unbind);
        // The session ends on the device only: the app reads its stored token again at the next login.
        s.route("android/user/logout.d", r -> {
            user(r.needUser());
            return null;
        });
        s.route("android/user/close.d", r -> {
            close(r.needUser());
            return null;
        });
        s.route("android/user/updateInitialWeight.d", this::updateProfile);
        s.route("android/user/updateUserInfo.d", this::updateProfile);
        s.route("android/user/updateAvatar.d", this::updateAvatar);
        s.route("android/user/checkSocialName.d", r -> {
            JSONObject u = user(r.needUser());
            String name = checkName(u, r.need("socialName"));
            if (Integer.valueOf(1).equals(r.integer("update"))) {
                u.put("socialName", name);
                store.touch("users");
            }
            return null;
        });
        s.route("android/user/checkPhone.d", r -> {
            JSONObject owner = find("phone", r.need("phone"));
            if (owner != null && owner.getIntValue("id") != r.userId()) {
                throw new ApiError(ApiError.PHONE_TAKEN, "该手机号已绑定其他账号");
            }
            return null;
        });
        s.route("android/user/getSocialAvatarInfo.json", r -> {
            String verify = user(r.needUser()).getString("imageVerify");
            return verify == null ? null : JSONObject.parseObject(verify);
        });
    }

    /**
     * The personal information of one kind that the server keeps about the user, for the privacy
     * page: a JSON array of rows (each a JSON array string: item, purpose, where it is used, value);
     * kind 1 account, 2 body, 3 contact, 4 device (the app fills in the device's own values).
     */
    private String collectedInfo(JSONObject u, int type) {
        List<String> rows = new ArrayList<>();
        rows.add(JSON.toJSONString(List.of("信息", "使用目的", "使用场景", "收集内容")));
        String[][] items = type == 2 ? new String[][]{{"性别", "sex"}, {"出生年份", "year"}, {"身高", "height"}}
                : type == 3 ? new String[][]{{"手机号", "phone"}}
                : type == 4 ? new String[][]{{"设备型号", ""}, {"操作系统版本信息", ""}}
                : new String[][]{{"昵称", "nickName"}, {"头像", "avatar"}};
        for (String[] item : items) {
            String value = item[1].isEmpty() ? "" : u.getString(item[1]);
            rows.add(JSON.toJSONString(List.of(item[0], "提供体重记录服务", "账号与记录", value == null ? "未收集" : value)));
        }
        return JSON.toJSONString(rows);
    }

    // ---- lookups used by the other modules too ----

    /** The user with this id, or 1004. */
    JSONObject user(Integer id) {
        JSONObject u = id == null ? null : store.table("users").getJSONObject(String.valueOf(id));
        if (u == null) throw new ApiError(ApiError.NOT_FOUND, "用户不存在");
        return u;
    }

    /** The user a loginToken belongs to, or 1013, which makes the app log out. */
    JSONObject tokenUser(String token) {
        JSONObject u = token == null || token.isEmpty() ? null : find("loginToken", token);
        if (u == null) throw new ApiError(ApiError.TOKEN, "登录已失效，请重新登录");
        return u;
    }

    private JSONObject find(String field, String value) {
        for (Object o : store.table("users").values()) {
            JSONObject u = (JSONObject) o;
            if (value.equals(u.getString(field))) return u;
        }
        return null;
    }

    private JSONObject create(String field, String value) {
        JSONObject u = new JSONObject(true);
        int id = store.nextId("user");
        u.put("id", id);
        u.put(field, value);
        u.put("registerType", 1);
        u.put("nickName", "用户" + id);
        u.put("avatarUrl", ""); // no picture yet: the app shows its default
        // a new account's social avatar is the default picture (Oss), passed like any other
        u.put("socialAvatar", server.hostUrl() + Oss.DEFAULT_AVATAR);
        u.put("imageVerify", verified(u.getString("socialAvatar")));
        u.put("loginToken", newToken());
        u.put("createTime", Store.now());
        store.table("users").put(String.valueOf(id), u);
        store.touch("users");
        // a new account starts with the default (empty) settings, which get.json then answers
        store.table("settings").put(String.valueOf(id), new JSONObject(true));
        store.touch("settings");
        StubServer.log("new user " + id + " by " + field);
        return u;
    }

    private String newToken() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    /** The user as the app reads it (UserBaseModel), with the latest weight and other record. */
    JSONObject out(JSONObject u) {
        JSONObject o = Store.out(u);
        o.putAll(latest(u.getIntValue("id")));
        return o;
    }

    /** lastWeight/lastWeightTime and otherDataName/otherDataTime (epoch seconds) of a user. */
    private JSONObject latest(int id) {
        JSONObject o = new JSONObject(true);
        JSONObject w = newest(store.list(Records.WEIGHTS, id), "createTime");
        if (w != null) {
            o.put("lastWeight", w.getString("weight"));
            o.put("lastWeightTime", w.getLongValue("createTime"));
        }
        JSONObject card = newest(store.list(SignCards.CARDS, id), "createTime");
        JSONObject girth = newest(store.list(Records.GIRTHS, id), "createTime");
        if (girth != null && (card == null || girth.getLongValue("createTime") > card.getLongValue("createTime"))) {
            o.put("otherDataName", "围度");
            o.put("otherDataTime", girth.getLongValue("createTime"));
        } else if (card != null) {
            o.put("otherDataName", card.getString("cardName"));
            o.put("otherDataTime", card.getLongValue("createTime"));
        }
        return o;
    }

    private static JSONObject newest(Iterable<JSONObject> recs, String timeField) {
        JSONObject best = null;
        for (JSONObject r : recs) {
            if (best == null || r.getLongValue(timeField) > best.getLongValue(timeField)) best = r;
        }
        return best;
    }

    // ---- SMS code and login ----

    private Object sendCode(Request r) {
        String phone = r.need("phone");
        if (!phone.matches("\\d{6,15}")) throw new ApiError(ApiError.PARAM, "手机号格式不对");
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(phone, code);
        StubServer.log("SMS code for " + phone + ": " + code);
        return null;
    }

    private void checkCode(String phone, String code) {
        String sent = codes.get(phone);
        if (sent == null || !sent.equals(code)) throw new ApiError(ApiError.CODE, "验证码错误");
        codes.remove(phone);
    }

    /**
     * Phone and SMS code only: a WeChat/QQ id or a one-key phoneToken can't be verified here (no
     * sign-in service), so such a login answers 1005.
     */
    private Object login(Request r) {
        String phone = r.str("phone");
        if (phone == null || phone.isEmpty()) {
            for (String f : SOCIAL) {
                if (r.str(f) != null) throw new ApiError(ApiError.UNAVAILABLE, "第三方登录不可用，请用手机验证码登录");
            }
            if (r.str("phoneToken") != null) throw new ApiError(ApiError.UNAVAILABLE, "一键登录不可用，请用验证码登录");
            throw new ApiError(ApiError.PARAM, "缺少参数 phone");
        }
        checkCode(phone, r.str("code"));
        JSONObject u = find("phone", phone);
        boolean created = u == null;
        if (created) u = create("phone", phone);
        JSONObject o = out(u);
        o.put("newUser", created ? 1 : 0);
        return o;
    }

    // ---- bindings ----

    private Object bindPhone(Request r) {
        JSONObject me = user(r.needUser());
        String phone = r.need("phone");
        if (r.str("code") == null && r.str("phoneToken") != null) {
            throw new ApiError(ApiError.UNAVAILABLE, "一键绑定不可用，请用验证码绑定");
        }
        checkCode(phone, r.str("code"));
        return bind(me, "phone", phone);
    }

    /**
     * Binds field=value to me; when another account holds it, answers me with bindUserInfo (the
     * other account) and waits for retainAccount to say which account to keep.
     */
    private JSONObject bind(JSONObject me, String field, String value) {
        JSONObject other = find(field, value);
        int id = me.getIntValue("id");
        if (other == null || other == me) {
            me.put(field, value);
            store.touch("users");
            return out(me);
        }
        int otherId = other.getIntValue("id");
        JSONObject p = new JSONObject();
        p.put("field", field);
        p.put("value", value);
        pending.put(id + ":" + otherId, p);
        JSONObject info = new JSONObject(true);
        info.put("userId", otherId);
        for (String f : BINDINGS) info.put(f, other.get(f));
        info.putAll(latest(otherId));
        JSONObject o = out(me);
        o.put("bindUserInfo", info);
        return o;
    }

    /** Keeps toUserId of the two accounts a binding met; the other one is closed. */
    private Object retain(Request r) {
        int id = r.needUser();
        Integer bindUserId = r.integer("bindUserId"), toUserId = r.integer("toUserId");
        JSONObject p = pending.remove(id + ":" + bindUserId);
        if (p == null) throw new ApiError(ApiError.PARAM, "没有待确认的绑定");
        JSONObject me = user(id), other = user(bindUserId);
        JSONObject kept = other.getInteger("id").equals(toUserId) ? other : me;
        JSONObject dropped = kept == me ? other : me;
        for (String f : BINDINGS) {
            if (kept.getString(f) == null && dropped.getString(f) != null) kept.put(f, dropped.getString(f));
        }
        kept.put(p.getString("field"), p.getString("value"));
        close(dropped.getIntValue("id"));
        store.touch("users");
        return out(kept);
    }

    /**
     * Data moved from the sibling app, whose accounts are kept here too: the authToken it hands over
     * is its account's loginToken. A guest (userId 1 or none) is answered that account, whose records
     * the app then loads; a signed-in user gets that account's records copied to theirs, where the
     * user has no record under the same key.
     */
    private Object bindData(Request r) {
        JSONObject from = find("loginToken", r.need("accessToken"));
        if (from == null) throw new ApiError(ApiError.NOT_FOUND, "授权已失效，请重新授权");
        JSONObject me = r.userId() > 1 ? user(r.userId()) : from;
        List<String> colls = new ArrayList<>(List.of(Records.ALL));
        colls.add(SignCards.CARDS);
        for (String coll : colls) {
            JSONObject theirs = store.table(coll).getJSONObject(from.getString("id"));
            if (theirs == null || from == me) continue;
            for (Map.Entry<String, Object> e : theirs.entrySet()) {
                if (store.get(coll, me.getIntValue("id"), e.getKey()) != null) continue;
                JSONObject rec = JSON.parseObject(JSON.toJSONString(e.getValue()));
                for (String f : new String[]{"userId", "userid"}) if (rec.containsKey(f)) rec.put(f, me.getIntValue("id"));
                store.put(coll, me.getIntValue("id"), e.getKey(), rec); // new to the user: changed now, for the app's sync
            }
        }
        return out(me);
    }

    /** bindType 1 WeChat, 2 phone, 3 QQ; 1020 when it is the account's last binding. */
    private Object unbind(Request r) {
        JSONObject u = user(r.needUser());
        Integer type = r.integer("bindType");
        String[] fields = type == null ? new String[0] : type == 2 ? new String[]{"phone"}
                : type == 3 ? new String[]{"qqUnionId", "qqOpenId"} : new String[]{"unionId", "weixinOpenId", "openId"};
        int left = 0;
        boolean has = false;
        for (String f : BINDINGS) {
            if (u.getString(f) == null) continue;
            boolean mine = java.util.Arrays.asList(fields).contains(f);
            has |= mine;
            if (!mine) left++;
        }
        if (!has) throw new ApiError(ApiError.NOT_FOUND, "没有这个绑定");
        if (left == 0) throw new ApiError(ApiError.LAST_BINDING, "最后一个绑定，不能解绑");
        for (String f : fields) u.remove(f);
        store.touch("users");
        return null;
    }

    /** Deletes a user and every record kept under the user's id. */
    void close(int id) {
        store.table("users").remove(String.valueOf(id));
        store.touch("users");
        store.dropUser(id);
        StubServer.log("user " + id + " closed");
    }

    // ---- profile ----

    private Object updateProfile(Request r) {
        JSONObject u = user(r.needUser());
        JSONObject f = r.fields(PROFILE);
        if (f.containsKey("socialName")) f.put("socialName", checkName(u, f.getString("socialName")));
        if (f.containsKey("socialAvatar")) u.put("imageVerify", verified(f.getString("socialAvatar")));
        if (f.containsKey("userBackground")) u.put("userBackgroundVerify", verified(f.getString("userBackground")));
        u.putAll(f);
        store.touch("users");
        return out(u);
    }

    /** type 2 sets the social avatar, 3 the background, anything else the account avatar. */
    private Object updateAvatar(Request r) {
        JSONObject u = user(r.needUser());
        String url = r.str("avatar", "avatarUrl");
        if (url == null) throw new ApiError(ApiError.PARAM, "缺少参数 avatar");
        Integer type = r.integer("type");
        String field = type == null ? "avatarUrl" : type == 2 ? "socialAvatar" : type == 3 ? "userBackground" : "avatarUrl";
        u.put(field, url);
        if (!"avatarUrl".equals(field)) u.put(field.equals("socialAvatar") ? "imageVerify" : "userBackgroundVerify", verified(url));
        store.touch("users");
        return out(u);
    }

    /** No reviewer here: an image is passed at once (ImageVerify, as JSON text). */
    private static String verified(String image) {
        JSONObject v = new JSONObject(true);
        v.put("image", image);
        v.put("status", 1);
        return v.toJSONString();
    }

    /** A social name must be 1–16 characters and not used by another user, else 2003. */
    private String checkName(JSONObject u, String name) {
        String n = name == null ? "" : name.trim();
        if (n.isEmpty() || n.length() > 16) throw new ApiError(ApiError.NAME_REJECTED, "昵称需为1到16个字");
        JSONObject owner = find("socialName", n);
        if (owner != null && owner != u) throw new ApiError(ApiError.NAME_REJECTED, "昵称已被使用");
        return n;
    }
}
