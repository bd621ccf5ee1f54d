// Stands in for the app's backend: VIP (products, orders and pre-orders, VIP info, order history,
// the last offer, the free trial, gifts, promotional users). There is no payment service here:
// every order stays unpaid, and a user becomes VIP only through the free trial (once per user),
// a gift that a test set up with addGift, or a test's StubServer.setVip.
package server;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Products are the user config's vipOptionConfig (catalog/config.json). Orders are kept per user
 * by orderNo with status NOTPAY. VIP state is the user's vipType and vipExpireTime; the trial
 * and gifts also set vipChannel 1 (the app reads 2 as an organisation's sponsorship) and, for the "adfree"/"recipe" trials,
 * permissionStatus.
 */
public final class Vip implements StubServer.Module {
    static final String ORDERS = "viporders", GIFTS = "vipgifts", TRIALS = "viptrials";
    static final int TRIAL_USED = 1011;

    private StubServer s;
    private Store store;

    @Override
    public void register(StubServer s) {
        this.s = s;
        store = s.store;
        s.route("android/vip/info.json", r -> info(r.needUser()));
        s.route("android/vip/orders.json", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject o : Community.sorted(store.list(ORDERS, r.needUser()), "createTime")) {
                JSONObject h = new JSONObject(true);
                h.put("productId", o.get("productId"));
                h.put("productName", o.get("productName"));
                h.put("purchaseTime", o.get("createTime"));
                h.put("statusDesc", "未支付");
                h.put("transactionId", o.get("orderNo"));
                h.put("userId", r.userId());
                out.add(h);
            }
            return Community.page(out, r.integer("page"), Community.size(r));
        });
        s.route("android/vip/last.json", r -> {
            List<JSONObject> orders = Community.sorted(store.list(ORDERS, r.needUser()), "createTime");
            JSONObject p = orders.isEmpty() ? null : product(orders.get(0).getString("productId"));
            if (p == null) p = ((JSONObject) Store.catalog("config.json")).getJSONObject("vipOptionConfig").getJSONArray("recommended").getJSONObject(0);
            p.put("surplusSeconds", 86400 - LocalDateTime.now().toLocalTime().toSecondOfDay());
            return p;
        });
        for (String path : new String[]{"createOrder", "createAliOrder", "createPreOrder", "createOrderPay"}) {
            s.route("android/vip/" + path + ".d", r -> order(r, path));
        }
        s.route("android/vip/openFreeTrial.d", this::trial);
        s.route("android/vip/giftInfo.json", r -> pendingGift(r.needUser(), r.str("action")));
        s.route("android/vip/activeGift.d", r -> {
            int user = r.needUser();
            JSONObject g = store.get(GIFTS, user, r.need("giftId"));
            if (g == null || g.getIntValue("used") == 1 || !g.getString("giftCode").equals(r.str("giftCode"))) {
                throw new ApiError(ApiError.NOT_FOUND, "礼包不存在或已领取");
            }
            g.put("used", 1);
            store.touch(GIFTS);
            grant(user, g.getIntValue("vipType"), g.getIntValue("days"), 1);
            return info(user);
        });
        s.route("android/vip/promotionalUsers.json", r -> promotional(r.needUser()));
    }

    /** A product of vipOptionConfig by productId, or null. */
    private static JSONObject product(String id) {
        JSONObject config = ((JSONObject) Store.catalog("config.json")).getJSONObject("vipOptionConfig");
        for (String list : new String[]{"normal", "recommended", "upgrade"}) {
            for (Object o : config.getJSONArray(list)) {
                if (((JSONObject) o).getString("productId").equals(id)) return (JSONObject) o;
            }
        }
        return null;
    }

    /**
     * An unpaid order (VipOrder, VipPreOrder or VipPayOrder: one shape with the keys of all
     * three); nothing can pay it here, so no payment parameters are given.
     */
    private Object order(Request r, String kind) {
        int user = r.needUser();
        JSONObject p = product(r.need("productId"));
        if (p == null) throw new ApiError(ApiError.NOT_FOUND, "商品不存在");
        JSONObject o = new JSONObject(true);
        String no = "VIP" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + store.nextId("viporder");
        o.put("orderNo", no);
        o.put("userid", String.valueOf(user));
        o.put("productId", p.getString("productId"));
        o.put("productName", p.getString("title"));
        o.put("price", Math.round(p.getDoubleValue("price") * 100));
        o.put("usertype", p.getIntValue("productVipType"));
        o.put("status", "NOTPAY");
        o.put("payMode", kind.equals("createAliOrder") ? "alipay" : r.str("payMode") == null ? "wxPay" : r.str("payMode"));
        if (kind.equals("createAliOrder")) {
            o.put("orderInfo", "out_trade_no=" + no + "&total_amount=" + p.getString("price") + "&subject=" + p.getString("title"));
        }
        JSONObject rec = (JSONObject) o.clone();
        rec.putAll(r.fields("landingPage", "srcPage", "adId", "periodAble"));
        rec.put("createTime", Store.now());
        store.put(ORDERS, user, no, rec);
        return o;
    }

    /** A user's VIP state as the app reads it (VipInfo): status 0 VIP, 2 expired, 3 never VIP. */
    JSONObject info(int user) {
        JSONObject u = s.module(Accounts.class).user(user), o = new JSONObject(true);
        long expire = u.getLongValue("vipExpireTime");
        o.put("userId", user);
        o.put("vipType", u.getIntValue("vipType"));
        if (expire > 0) o.put("vipExpireTime", expire);
        o.put("status", expire > Store.now() && u.getIntValue("vipType") > 0 ? 0 : expire > 0 ? 2 : 3);
        o.put("serverTime", Store.now());
        o.put("vipChannel", u.get("vipChannel"));
        o.put("permissionStatus", u.get("permissionStatus"));
        JSONObject organ = s.module(Groups.class).organOf(user);
        if (organ != null) o.put("tenantName", organ.getString("title"));
        return o;
    }

    /** Makes a user VIP (vipType) for days more from now or from the current expiry. */
    private void grant(int user, int vipType, int days, int channel) {
        JSONObject u = s.module(Accounts.class).user(user);
        long from = Math.max(Store.now(), u.getLongValue("vipExpireTime"));
        u.put("vipType", Math.max(vipType, u.getIntValue("vipType")));
        u.put("vipExpireTime", from + days * 86400L);
        u.put("vipChannel", channel);
        store.touch("users");
    }

    /**
     * The free trial, once per user (by phone, so a new account on the same phone has had it): type "adfree" or "recipe" opens that permission, any other
     * type VIP, for the trial days of vipOptionConfig's trial product.
     */
    private Object trial(Request r) {
        int user = r.needUser();
        JSONObject u = s.module(Accounts.class).user(user), trials = store.table(TRIALS);
        String who = u.getString("phone") == null ? "user" + user : u.getString("phone");
        if (trials.get(who) != null) throw new ApiError(TRIAL_USED, "已领取过免费试用");
        int days = 0;
        for (Object o : ((JSONObject) Store.catalog("config.json")).getJSONObject("vipOptionConfig").getJSONArray("normal")) {
            days = Math.max(days, ((JSONObject) o).getIntValue("trialDays"));
        }
        String type = r.str("type") == null ? "vip" : r.str("type");
        trials.put(who, Store.now());
        store.touch(TRIALS);
        if (type.equals("adfree") || type.equals("recipe")) {
            JSONObject perm = u.getJSONObject("permissionStatus") == null ? new JSONObject(true) : u.getJSONObject("permissionStatus");
            perm.put(type + "PermStatus", 1);
            perm.put(type + "PermBeginTime", Store.now());
            perm.put(type + "PermEndTime", Store.now() + days * 86400L);
            u.put("permissionStatus", perm);
            store.touch("users");
        } else {
            grant(user, 1, days, 1);
        }
        return info(user);
    }

    /** The first gift set up for the user and not yet taken (of that giftCode when one is given), as GiftInfo. */
    JSONObject pendingGift(int user, String giftCode) {
        for (JSONObject g : store.list(GIFTS, user)) {
            if (g.getIntValue("used") == 0 && (giftCode == null || giftCode.equals(g.getString("giftCode")))) return g;
        }
        return null;
    }

    /** VIP users (other than the caller) who lost weight, most lost first (UserPromotionalBean). */
    private List<JSONObject> promotional(int user) {
        Community c = s.module(Community.class);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject u : c.findUsers(user, u -> u.getIntValue("vipType") > 0 && u.getLongValue("vipExpireTime") > Store.now())) {
            int id = u.getIntValue("id");
            List<JSONObject> ws = c.weights(id);
            if (ws.size() < 2) continue;
            float first = ws.get(0).getFloatValue("weight"), last = ws.get(ws.size() - 1).getFloatValue("weight");
            if (last >= first) continue;
            long days = Community.daysBetween(ws.get(0).getIntValue("dateNum"), ws.get(ws.size() - 1).getIntValue("dateNum")) + 1;
            JSONObject o = new JSONObject(true);
            o.put("userId", id);
            o.put("userNo", id);
            o.put("avatar", Community.avatar(u));
            o.put("sex", u.getIntValue("sex"));
            o.put("vipType", u.getIntValue("vipType"));
            o.put("initialWeight", first);
            o.put("lastWeight", last);
            o.put("weightChange", Community.round(last - first));
            o.put("phaseDays", days);
            o.put("promotionStr", "坚持记录" + days + "天，减重" + Community.round(first - last) + "公斤");
            out.add(o);
        }
        out.sort(Comparator.comparingDouble(o -> o.getFloatValue("weightChange")));
        return Community.page(out, 1, 10);
    }

    /**
     * Test API: a gift for a user (GiftInfo giftCode, e.g. "share_pet_invite"), worth vipType for
     * days once taken through activeGift. Returns its giftId.
     */
    public int addGift(int userId, String giftCode, int vipType, int days) {
        synchronized (store) {
            s.module(Accounts.class).user(userId);
            int id = store.nextId("vipgift");
            JSONObject g = new JSONObject(true);
            g.put("giftId", id);
            g.put("giftCode", giftCode);
            g.put("title", "会员礼包");
            g.put("entityTitle", (vipType == 2 ? "高级会员" : "会员") + days + "天");
            g.put("entitySubTitle", "领取后立即生效");
            g.put("content", "送你" + days + "天会员");
            g.put("button", "立即领取");
            JSONObject json = new JSONObject(true);
            json.put("vipType", vipType);
            json.put("days", days);
            g.put("giftJson", json.toJSONString());
            g.put("vipType", vipType);
            g.put("days", days);
            store.put(GIFTS, userId, id, g);
            store.flush();
            return id;
        }
    }
}
