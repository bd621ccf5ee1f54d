// Stands in for the app's backend: groups (group/ paths: create, update, close, join requests,
// members, notices, sign tasks, rankings and likes, exports, invite tokens, my group) and
// organisations (organ/ paths: leaders, course cycles, user search).
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * A group (table "groups", under "all", by id) keeps its members (the owner among them), join
 * requests, events, ranking likes and who read its notice. A user is in one open group at a time;
 * "mygroup" remembers the last group a user joined or asked to join, so a removed member sees it
 * with joinStatus 2 and a member of a closed group with joinStatus 3 (0 waiting for approval, 1
 * member). A member signs on a day by recording a weight or a sign card. Group messages are the
 * stored events (101 joined, 103 liked in the ranking, 107 closed) and the members' signs (102).
 * Organisations (table "organs") are made by a test (createOrgan); their admins add leaders and
 * course cycles, and a group a leader creates carries the organisation's verifyInfo. Errors:
 * 4001 the user already has a group, 4005 any other refusal (the app shows its message).
 */
public final class Groups implements StubServer.Module {
    static final String GROUPS = "groups", ORGANS = "organs", MY_GROUP = "mygroup", REMARKS = "groupremarks", TOKENS = "invitetokens";
    static final int EXISTS = 4001, REFUSED = 4005;
    private static final String[] GROUP_FIELDS = {"name", "icon", "introduce", "orderType", "userCount", "participate", "needConfirm",
            "supplement", "recruit", "visible", "autoInvitation", "eliminate", "pushSet", "wechatQRCode", "configId", "noticeInfo"};
    private static final String[] CYCLE_FIELDS = {"name", "groupName", "icon", "introduce", "needConfirm", "orderType", "participate",
            "periodDays", "periodNum", "periodType", "recruit", "recruitDatenum", "startDatenum", "endDatenum", "supplement",
            "userCount", "defaultFlag", "configInfos", "eliminate", "pushSet"};

    private StubServer s;
    private Store store;
    private Community c;
    private Messages messages;
    private final SecureRandom random = new SecureRandom();

    @Override
    public void register(StubServer s) {
        this.s = s;
        store = s.store;
        c = s.module(Community.class);
        messages = s.module(Messages.class);
        s.route("android/group/create.d", r -> item(create(r.needUser(), Community.body(r)), r.userId()));
        s.route("android/group/update.d", r -> {
            JSONObject req = Community.body(r), g = owned(req.getInteger("id"), r.needUser());
            g.putAll(pick(req, GROUP_FIELDS));
            store.touch(GROUPS);
            return item(g, r.userId());
        });
        s.route("android/group/close.d", r -> {
            JSONObject g = owned(r.integer("groupId"), r.needUser());
            g.put("status", 1);
            g.put("endDatenum", Community.today());
            event(g, 107, r.userId(), 0, null);
            return null;
        });
        s.route("android/group/info.json", r -> mine(r.needUser(), null));
        s.route("android/group/myGroup.json", r -> {
            JSONObject mine = mine(r.needUser(), r.lng("lastMessageId", 0)), none = new JSONObject(true);
            none.put("tenantUserVO", organOf(r.userId())); // no group: an item without joinStatus, with the user's organisation
            return mine == null ? none : mine;
        });
        s.route("android/group/detail.json", r -> detail(group(r.integer("groupId")), r.userId()));
        s.route("android/group/list.json", r -> {
            int viewer = r.userId();
            boolean top = Integer.valueOf(2).equals(r.integer("type"));
            List<JSONObject> out = new ArrayList<>();
            for (Object o : c.all(GROUPS).values()) {
                JSONObject g = (JSONObject) o;
                if (g.getIntValue("status") == 0 && g.getIntValue("visible") != 2 && (top || g.getIntValue("recruit") == 1)) {
                    out.add(top ? detail(g, viewer) : item(g, viewer));
                }
            }
            out.sort(top ? Comparator.comparingInt((JSONObject g) -> -g.getIntValue("level")).thenComparingInt(g -> -g.getIntValue("joinCount"))
                    : Comparator.comparingInt((JSONObject g) -> -g.getIntValue("id")));
            return Community.page(out, r.integer("page"), Community.size(r));
        });
        s.route("android/group/join.d", this::join);
        s.route("android/group/cancelJoin.d", r -> {
            int user = r.needUser();
            JSONObject g = group(r.integer("groupId")), a = pending(g, user);
            if (a != null) a.put("status", 3);
            store.remove(MY_GROUP, user, "group");
            store.touch(GROUPS);
            return item(g, user);
        });
        s.route("android/group/confirmJoin.d", this::confirm);
        s.route("android/group/exit.d", r -> {
            int user = r.needUser();
            Integer who = r.integer("exitUserId");
            JSONObject g = group(r.integer("groupId"));
            if (who != null && who != user) return kick(g, user, who);
            if (g.getIntValue("userId") == user && g.getIntValue("status") == 0) throw new ApiError(REFUSED, "组长不能退出，可解散小组");
            if (members(g).remove(String.valueOf(user)) == null) throw new ApiError(REFUSED, "你不在这个小组");
            apply(g, user, 4, null);
            store.remove(MY_GROUP, user, "group");
            store.touch(GROUPS);
            return null;
        });
        s.route("android/group/kick.d", r -> kick(group(r.integer("groupId")), r.needUser(), r.integer("exitUserId")));
        s.route("android/group/members.json", this::memberList);
        s.route("android/group/memberInfo.json", r -> memberInfo(group(r.integer("groupId")), r.needUser(), r.integer("toUserId")));
        s.route("android/group/memberRemark.d", r -> {
            int user = r.needUser();
            JSONObject g = myOpenGroup(user), organ = organOf(user), m = new JSONObject(true);
            int id = store.nextId("groupremark");
            m.put("id", id);
            m.put("userid", user);
            m.put("memberUserid", r.integer("toUserId"));
            m.put("memberGroupId", g == null ? null : g.get("id"));
            m.put("tenantId", organ == null ? null : organ.get("tenantId"));
            m.put("nickName", Community.name(s.module(Accounts.class).user(user)));
            m.put("remark", r.str("remark"));
            m.put("createTime", Store.now());
            m.put("updateTime", Store.now());
            m.put("status", 1);
            store.put(REMARKS, user, id, m);
            return null;
        });
        s.route("android/group/delMemberRemark.d", r -> {
            if (store.remove(REMARKS, r.needUser(), r.need("remarkId")) == null) throw new ApiError(ApiError.NOT_FOUND, "没有这条备注");
            return null;
        });
        s.route("android/group/notice.json", r -> {
            int user = r.needUser();
            JSONObject g = group(r.integer("groupId")), o = new JSONObject(true);
            o.put("leader", c.card(g.getIntValue("userId"), user));
            o.put("wechatQRCode", g.get("wechatQRCode"));
            o.put("eliminate", g.get("eliminate"));
            o.put("noticeInfo", notice(g, user));
            reads(g, "noticeRead").put(String.valueOf(user), Store.now());
            store.touch(GROUPS);
            return o;
        });
        s.route("android/group/saveNotice.d", r -> {
            JSONObject req = Community.body(r), g = owned(req.getInteger("groupId"), r.needUser()), n = new JSONObject(true);
            n.put("content", req.getString("content"));
            n.put("updateTime", Store.now());
            g.put("noticeInfo", n);
            g.put("noticeRead", new JSONObject(true));
            store.touch(GROUPS);
            return notice(g, r.userId());
        });
        s.route("android/group/applyList.json", r -> {
            int user = r.needUser();
            JSONObject g = owned(r.integer("groupId"), user);
            List<JSONObject> out = new ArrayList<>();
            for (Object o : applies(g).values()) {
                JSONObject a = Store.out((JSONObject) o);
                a.put("groupId", g.getIntValue("id"));
                a.put("groupName", g.getString("name"));
                a.put("user", c.card(a.getIntValue("userId"), user));
                out.add(0, a);
            }
            return Community.after(out, r.lng("lastMessageId", 0), Community.size(r));
        });
        s.route("android/group/messages.json", r -> {
            int user = r.needUser();
            JSONObject g = group(r.integer("groupId")), o = new JSONObject(true);
            o.put("messages", Community.page(groupMessages(g, user), r.integer("page"), Community.size(r)));
            o.put("newMessageCount", 0);
            reads(g, "messageRead").put(String.valueOf(user), Store.now());
            store.touch(GROUPS);
            return o;
        });
        s.route("android/group/noSignMembers.json", r -> {
            JSONObject g = group(r.integer("groupId")), o = new JSONObject(true);
            int today = Community.today(), rank = 0;
            List<JSONObject> out = new ArrayList<>();
            for (int id : memberIds(g)) {
                if (signDays(id).contains(today)) continue;
                JSONObject p = person(g, id, r.userId());
                p.put("rankNo", ++rank);
                List<JSONObject> ws = c.weights(id);
                if (!ws.isEmpty()) p.put("lastWeight", ws.get(ws.size() - 1).getFloatValue("weight"));
                out.add(p);
            }
            o.put("members", Community.page(out, r.integer("page"), Community.size(r)));
            o.put("userid", g.getIntValue("userId"));
            o.put("groupId", g.getIntValue("id"));
            o.put("startDatenum", g.get("startDatenum"));
            o.put("endDatenum", g.get("endDatenum"));
            o.put("periodDays", Community.daysBetween(g.getIntValue("startDatenum"), today) + 1);
            o.put("userCount", capacity(g));
            o.put("status", g.getIntValue("status"));
            o.put("joinCount", members(g).size());
            return o;
        });
        s.route("android/group/signList.json", r -> ranking(group(r.integer("groupId")), r.userId(), r.integer("type"), r.integer("dateNum"), r));
        s.route("android/group/signListDismiss.json", r -> ranking(group(r.integer("groupId")), r.userId(), r.integer("type"), r.integer("dateNum"), r));
        s.route("android/group/tasks.json", r -> {
            Integer to = r.integer("toUserId"); // 0 when the page shows no other member: the caller's own tasks
            return tasks(group(r.integer("groupId")), to == null || to <= 0 ? r.needUser() : to);
        });
        s.route("android/group/level.json", r -> {
            JSONObject g = group(r.integer("groupId")), o = new JSONObject(true);
            int value = empiric(g);
            JSONArray levels = Community.catalog().getJSONArray("groupLevels");
            int i = level(value) - 1;
            o.put("level", i + 1);
            o.put("groupId", g.getIntValue("id"));
            o.put("joinCount", members(g).size());
            o.put("empiricValue", value);
            o.put("currentLevelEmpiricValue", levels.getJSONObject(i).getIntValue("empiricValue"));
            o.put("userCount", capacity(g));
            if (i + 1 < levels.size()) {
                o.put("nextLevelEmpiricValue", levels.getJSONObject(i + 1).getIntValue("empiricValue"));
                o.put("nextUserCount", levels.getJSONObject(i + 1).getIntValue("userCount"));
            }
            return o;
        });
        s.route("android/group/likeRanking.d", r -> {
            int user = r.needUser(), to = r.integer("toUserId"), day = r.integer("dateNum") == null ? Community.today() : r.integer("dateNum");
            JSONObject g = group(r.integer("groupId"));
            if (!members(g).containsKey(String.valueOf(user))) throw new ApiError(REFUSED, "你不在这个小组");
            rankLike(g, user, to, day, !Integer.valueOf(2).equals(r.integer("status")));
            return null;
        });
        s.route("android/group/dayLikeMe.json", r -> {
            int user = r.needUser(), day = r.integer("dateNum") == null ? Community.today() : r.integer("dateNum");
            JSONObject g = group(r.integer("groupId")), o = new JSONObject(true);
            List<JSONObject> items = new ArrayList<>();
            int canLikeBack = 0;
            for (String from : likesOf(g, day, user).keySet()) {
                int id = Integer.parseInt(from);
                if (c.userOrNull(id) == null) continue;
                JSONObject it = new JSONObject(true);
                boolean signed = signDays(id).contains(day), back = likesOf(g, day, id).containsKey(String.valueOf(user));
                it.put("signFlag", signed ? 1 : 0);
                it.put("likeStatus", back ? 1 : 2);
                it.put("userInfo", c.card(id, user));
                if (signed && !back) canLikeBack++;
                items.add(it);
            }
            int size = Community.size(r);
            o.put("items", Community.page(items, r.integer("page"), size));
            o.put("page", r.integer("page") == null ? 1 : r.integer("page"));
            o.put("pageSize", size);
            o.put("totalPage", (items.size() + size - 1) / size);
            o.put("canLikeBackNum", canLikeBack);
            return o;
        });
        s.route("android/group/dayLikeBack.d", r -> {
            int user = r.needUser(), day = r.integer("dateNum") == null ? Community.today() : r.integer("dateNum");
            JSONObject g = group(r.integer("groupId"));
            for (String from : new ArrayList<>(likesOf(g, day, user).keySet())) {
                int id = Integer.parseInt(from);
                if (signDays(id).contains(day) && members(g).containsKey(from)) rankLike(g, user, id, day, true);
            }
            return null;
        });
        s.route("android/group/export.json", r -> export(List.of(group(r.integer("groupId"))), r.needUser(), r.integer("startDateNum"), r.integer("endDateNum"), 1));
        s.route("android/group/exportNew.json", r -> {
            List<JSONObject> groups = new ArrayList<>();
            if (r.integer("groupId") != null && r.integer("groupId") > 0) {
                groups.add(group(r.integer("groupId")));
            } else {
                JSONObject cycle = cycle(r.integer("configId"));
                for (Object o : c.all(GROUPS).values()) {
                    if (((JSONObject) o).getIntValue("configId") == cycle.getIntValue("id")) groups.add((JSONObject) o);
                }
            }
            return export(groups, r.needUser(), null, null, r.integer("type") == null ? 1 : r.integer("type"));
        });
        s.route("android/group/inviteToken.json", r -> {
            byte[] b = new byte[16];
            random.nextBytes(b);
            StringBuilder token = new StringBuilder();
            for (byte x : b) token.append(String.format("%02x", x));
            JSONObject t = new JSONObject(true);
            t.put("accessToken", token.toString());
            store.put(TOKENS, r.needUser(), token.toString(), t);
            return t;
        });
        // organisations
        s.route("android/organ/userInfo.json", r -> organOf(r.needUser()));
        s.route("android/organ/leaders.json", r -> {
            JSONObject organ = organ(r.integer("tenantId"), r.needUser(), false), o = new JSONObject(true);
            List<JSONObject> items = new ArrayList<>();
            for (String id : organ.getJSONObject("leaders").keySet()) {
                if (c.userOrNull(Integer.parseInt(id)) != null) items.add(organInfo(organ, Integer.parseInt(id), r.userId()));
            }
            int size = Community.size(r);
            o.put("items", Community.page(items, r.integer("page"), size));
            o.put("page", r.integer("page") == null ? 1 : r.integer("page"));
            o.put("pageSize", size);
            o.put("totalPage", (items.size() + size - 1) / size);
            return o;
        });
        s.route("android/organ/addLeader.d", r -> {
            JSONObject organ = organ(r.integer("tenantId"), r.needUser(), true);
            int id = r.integer("joinUserId");
            s.module(Accounts.class).user(id);
            organ.getJSONObject("leaders").put(String.valueOf(id), Store.now());
            store.touch(ORGANS);
            return null;
        });
        s.route("android/organ/delLeader.d", r -> {
            JSONObject organ = organ(r.integer("tenantId"), r.needUser(), true);
            if (organ.getJSONObject("leaders").remove(r.need("delUserId")) == null) throw new ApiError(REFUSED, "该用户不是团长");
            store.touch(ORGANS);
            return null;
        });
        s.route("android/organ/searchUser.json", r -> {
            JSONObject organ = organ(r.integer("tenantId"), r.needUser(), false);
            String word = r.str("keyword") == null ? "" : r.str("keyword").trim();
            JSONObject o = new JSONObject(true);
            List<JSONObject> users = c.users(c.findUsers(r.userId(), u -> Community.name(u).contains(word) || word.equals(u.getString("id"))), r.userId());
            for (JSONObject u : users) u.put("tenantUserVO", organInfo(organ, u.getIntValue("userId"), r.userId())); // whether already a leader here
            o.put("users", Community.page(users, r.integer("page"), Community.size(r)));
            return o;
        });
        s.route("android/organ/cycles.json", r -> {
            JSONObject organ = organ(r.integer("tenantId"), r.needUser(), false), o = new JSONObject(true);
            Integer type = r.integer("type");
            List<JSONObject> items = new ArrayList<>();
            for (Object x : organ.getJSONObject("cycles").values()) {
                JSONObject cy = cycleOut((JSONObject) x);
                if (type == null || type == 0 || cy.getIntValue("status") == type) items.add(0, cy);
            }
            int size = Community.size(r);
            o.put("items", Community.page(items, r.integer("page"), size));
            o.put("page", r.integer("page") == null ? 1 : r.integer("page"));
            o.put("pageSize", size);
            o.put("totalPage", (items.size() + size - 1) / size);
            o.put("tenantUserVO", organOf(r.userId()));
            return o;
        });
        s.route("android/organ/saveCycle.d", r -> {
            int user = r.needUser();
            JSONObject info = Community.body(r), mine = organOf(user);
            if (mine == null) throw new ApiError(REFUSED, "你不在任何机构");
            JSONObject organ = organ(mine.getInteger("tenantId"), user, false);
            JSONObject cy = info.getIntValue("id") > 0 ? cycle(info.getInteger("id")) : new JSONObject(true);
            if (cy.get("id") == null) {
                cy.put("id", store.nextId("organcycle"));
                cy.put("tenantId", organ.getIntValue("tenantId"));
                cy.put("userid", user);
                cy.put("createTime", Store.now());
                organ.getJSONObject("cycles").put(cy.getString("id"), cy);
            }
            cy.putAll(pick(info, CYCLE_FIELDS));
            cy.put("updateTime", Store.now());
            store.touch(ORGANS);
            return cycleOut(cy);
        });
        s.route("android/organ/delCycle.d", r -> {
            JSONObject cy = cycle(r.integer("configId"));
            organ(cy.getInteger("tenantId"), r.needUser(), false).getJSONObject("cycles").remove(cy.getString("id"));
            store.touch(ORGANS);
            return null;
        });
        s.route("android/organ/initCycle.json", r -> {
            organ(r.integer("tenantId"), r.needUser(), false);
            JSONObject o = new JSONObject(true), config = new JSONObject(true);
            int today = Community.today();
            config.put("tenantId", r.integer("tenantId"));
            config.put("periodDays", 28);
            config.put("periodNum", 1);
            config.put("periodType", 1);
            config.put("recruitDatenum", today);
            config.put("startDatenum", today);
            config.put("endDatenum", Community.dateNum(Community.date(today).plusDays(27)));
            config.put("needConfirm", 2);
            config.put("participate", 1);
            config.put("recruit", 1);
            config.put("supplement", 2);
            config.put("userCount", 50);
            config.put("configInfos", Community.catalog().get("groupTasks"));
            o.put("config", config);
            o.put("recordTypes", Community.catalog().get("recordTypes"));
            return o;
        });
    }

    // ---- groups ----

    private static JSONObject pick(JSONObject req, String[] fields) {
        JSONObject o = new JSONObject(true);
        for (String f : fields) if (req.get(f) != null) o.put(f, req.get(f));
        return o;
    }

    private JSONObject group(Integer id) {
        JSONObject g = id == null ? null : c.all(GROUPS).getJSONObject(String.valueOf(id));
        if (g == null) throw new ApiError(REFUSED, "小组不存在");
        return g;
    }

    /** A group the user owns, still open. */
    private JSONObject owned(Integer id, int user) {
        JSONObject g = group(id);
        if (g.getIntValue("userId") != user) throw new ApiError(REFUSED, "只有组长可以操作");
        if (g.getIntValue("status") != 0) throw new ApiError(REFUSED, "小组已解散");
        return g;
    }

    private static JSONObject sub(JSONObject o, String key) {
        JSONObject m = o.getJSONObject(key);
        if (m == null) o.put(key, m = new JSONObject(true));
        return m;
    }

    static JSONObject members(JSONObject g) {
        return sub(g, "members");
    }

    private static JSONObject applies(JSONObject g) {
        return sub(g, "applies");
    }

    private static JSONObject reads(JSONObject g, String key) {
        return sub(g, key);
    }

    /** Members whose account still exists, owner first. */
    private List<Integer> memberIds(JSONObject g) {
        List<Integer> out = new ArrayList<>();
        for (String id : members(g).keySet()) if (c.userOrNull(Integer.parseInt(id)) != null) out.add(Integer.parseInt(id));
        out.sort(Comparator.comparing((Integer id) -> id != g.getIntValue("userId")));
        return out;
    }

    private JSONObject pending(JSONObject g, int user) {
        for (Object o : applies(g).values()) {
            JSONObject a = (JSONObject) o;
            if (a.getIntValue("userId") == user && a.getIntValue("status") == 0) return a;
        }
        return null;
    }

    /** The open group a user is a member of, or null. */
    private JSONObject myOpenGroup(int user) {
        for (Object o : c.all(GROUPS).values()) {
            JSONObject g = (JSONObject) o;
            if (g.getIntValue("status") == 0 && members(g).containsKey(String.valueOf(user))) return g;
        }
        return null;
    }

    private int joinStatus(JSONObject g, int user) {
        if (members(g).containsKey(String.valueOf(user))) return g.getIntValue("status") == 0 ? 1 : 3;
        return pending(g, user) != null ? 0 : 2;
    }

    /** The days (yyyyMMdd) a user recorded a weight or a sign card. */
    private Set<Integer> signDays(int user) {
        Set<Integer> days = new TreeSet<>();
        for (JSONObject w : store.list(Records.WEIGHTS, user)) days.add(w.getIntValue("dateNum"));
        for (JSONObject card : store.list(SignCards.CARDS, user)) days.add(SignCards.dateNum(card));
        return days;
    }

    private int joinDay(JSONObject g, int user) {
        JSONObject m = members(g).getJSONObject(String.valueOf(user));
        return Records.dateNum(m == null ? g.getLongValue("createTime") : m.getLongValue("joinTime"));
    }

    /** Experience: the members' sign days since they joined. */
    private int empiric(JSONObject g) {
        int value = 0;
        for (int id : memberIds(g)) {
            int from = joinDay(g, id);
            for (int day : signDays(id)) if (day >= from) value++;
        }
        return value;
    }

    private static int level(int empiric) {
        JSONArray levels = Community.catalog().getJSONArray("groupLevels");
        int level = 1;
        for (int i = 0; i < levels.size(); i++) if (empiric >= levels.getJSONObject(i).getIntValue("empiricValue")) level = i + 1;
        return level;
    }

    /** How many members a group takes: as set, else its level's. */
    private int capacity(JSONObject g) {
        if (g.getIntValue("userCount") > 0) return g.getIntValue("userCount");
        return Community.catalog().getJSONArray("groupLevels").getJSONObject(level(empiric(g)) - 1).getIntValue("userCount");
    }

    /** A group as the viewer reads it (GroupItemBean). */
    private JSONObject item(JSONObject g, int viewer) {
        JSONObject o = Store.out(g);
        for (String k : new String[]{"members", "applies", "events", "likes", "noticeRead", "messageRead", "status"}) o.remove(k);
        List<Integer> ids = memberIds(g);
        o.put("joinCount", ids.size());
        o.put("userCount", capacity(g));
        o.put("level", level(empiric(g)));
        o.put("joinStatus", joinStatus(g, viewer));
        int today = Community.today(), signed = 0;
        List<JSONObject> avatars = new ArrayList<>();
        for (int id : ids) {
            if (signDays(id).contains(today)) signed++;
            if (avatars.size() < 6) avatars.add(person(g, id, viewer));
        }
        o.put("signUserCount", signed);
        o.put("memberAvatars", avatars);
        o.put("leader", c.card(g.getIntValue("userId"), viewer));
        o.put("noticeInfo", notice(g, viewer));
        o.put("verify", g.get("verifyInfo") == null ? 0 : 1);
        o.put("tenantUserVO", organOf(viewer));
        return o;
    }

    /** A group for a message about it: id, name, icon, members and room. */
    JSONObject info(int groupId) {
        JSONObject g = c.all(GROUPS).getJSONObject(String.valueOf(groupId));
        if (g == null) return null;
        JSONObject o = new JSONObject(true);
        for (String k : new String[]{"id", "name", "icon"}) o.put(k, g.get(k));
        o.put("joinCount", memberIds(g).size());
        o.put("userCount", capacity(g));
        return o;
    }

    private JSONObject notice(JSONObject g, int viewer) {
        JSONObject n = g.getJSONObject("noticeInfo");
        if (n == null) return null;
        JSONObject o = n.clone();
        o.put("groupId", g.getIntValue("id"));
        o.put("isRead", reads(g, "noticeRead").containsKey(String.valueOf(viewer)) ? 1 : 0);
        return o;
    }

    /** A member (GroupPersonInfo) with the viewer's latest remark about them. */
    private JSONObject person(JSONObject g, int id, int viewer) {
        JSONObject card = c.card(id, viewer), o = new JSONObject(true);
        for (String k : new String[]{"userId", "userNo", "nickName", "avatar", "sex"}) o.put(k, card.get(k));
        JSONObject m = members(g).getJSONObject(String.valueOf(id));
        if (m != null) o.put("joinTime", m.getLongValue("joinTime"));
        List<JSONObject> ws = c.weights(id);
        if (!ws.isEmpty()) o.put("lastSignTime", ws.get(ws.size() - 1).getLongValue("createTime"));
        List<JSONObject> remarks = remarks(viewer, id);
        if (!remarks.isEmpty()) o.put("remark", remarks.get(0).getString("remark"));
        o.put("vipInfo", s.module(Vip.class).info(id));
        return o;
    }

    private List<JSONObject> remarks(int viewer, int member) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject m : Community.sorted(store.list(REMARKS, viewer), "id")) if (m.getIntValue("memberUserid") == member) out.add(m);
        return out;
    }

    /** The group a user last joined or asked to join, with its messages when lastMessageId is given. */
    private JSONObject mine(int user, Long lastMessageId) {
        JSONObject ref = store.get(MY_GROUP, user, "group");
        JSONObject g = ref == null ? null : c.all(GROUPS).getJSONObject(ref.getString("groupId"));
        if (g == null) return null;
        JSONObject o = item(g, user);
        if (lastMessageId != null) {
            List<JSONObject> msgs = groupMessages(g, user);
            long seen = reads(g, "messageRead").getLongValue(String.valueOf(user));
            for (JSONObject m : msgs) if (lastMessageId > 0 && m.getLongValue("id") == lastMessageId) seen = m.getLongValue("createTime");
            int fresh = 0;
            for (JSONObject m : msgs) if (m.getLongValue("createTime") > seen && m.getIntValue("userId") != user) fresh++;
            JSONObject list = new JSONObject(true);
            list.put("messages", Community.page(msgs, 1, 3));
            list.put("newMessageCount", fresh);
            o.put("groupMessage", list);
        }
        return o;
    }

    private JSONObject detail(JSONObject g, int viewer) {
        JSONObject o = item(g, viewer);
        List<Integer> ids = memberIds(g);
        float change = 0;
        int counted = 0;
        for (int id : ids) {
            List<JSONObject> ws = weightsFrom(id, joinDay(g, id), Integer.MAX_VALUE);
            if (ws.size() > 1) {
                change += ws.get(ws.size() - 1).getFloatValue("weight") - ws.get(0).getFloatValue("weight");
                counted++;
            }
        }
        o.put("averageChange", counted == 0 ? 0f : Community.round(change / counted));
        o.put("signCount", o.getIntValue("signUserCount"));
        o.put("completionRate", ids.isEmpty() ? 0f : Community.round(100.0 * o.getIntValue("signUserCount") / ids.size()));
        JSONObject m = members(g).getJSONObject(String.valueOf(viewer));
        if (m != null) o.put("joinTime", m.getLongValue("joinTime"));
        JSONObject mine = myOpenGroup(viewer);
        if (mine != null) o.put("joinGroupId", mine.getIntValue("id"));
        return o;
    }

    private JSONObject create(int user, JSONObject req) {
        if (myOpenGroup(user) != null) throw new ApiError(EXISTS, "你已经有小组了");
        JSONObject g = pick(req, GROUP_FIELDS);
        g.put("id", store.nextId("group"));
        g.put("userId", user);
        g.put("createTime", Store.now());
        g.put("startDatenum", Community.today());
        g.put("status", 0);
        g.putIfAbsent("recruit", 1);
        g.putIfAbsent("visible", 1);
        JSONObject organ = organOf(user);
        if (organ != null) {
            JSONObject v = new JSONObject(true);
            v.put("id", organ.getIntValue("tenantId"));
            v.put("title", organ.getString("title"));
            g.put("verifyInfo", v);
        }
        c.all(GROUPS).put(g.getString("id"), g);
        addMember(g, user);
        return g;
    }

    private void addMember(JSONObject g, int user) {
        JSONObject m = new JSONObject(true);
        m.put("userId", user);
        m.put("joinTime", Store.now());
        members(g).put(String.valueOf(user), m);
        JSONObject ref = new JSONObject(true);
        ref.put("groupId", g.getIntValue("id"));
        store.put(MY_GROUP, user, "group", ref);
        event(g, 101, user, 0, null);
    }

    /** Stores a group event (a group message that is not a sign). */
    private JSONObject event(JSONObject g, int type, int user, int toUser, JSONObject fields) {
        JSONObject e = new JSONObject(true);
        e.put("id", store.nextId("groupevent"));
        e.put("messageType", type);
        e.put("userId", user);
        if (toUser > 0) e.put("toUserId", toUser);
        e.put("createTime", Store.now());
        e.put("dateNum", Community.today());
        if (fields != null) e.putAll(fields);
        JSONArray events = g.getJSONArray("events");
        if (events == null) g.put("events", events = new JSONArray());
        events.add(e);
        store.touch(GROUPS);
        return e;
    }

    /** The group's messages (GroupMessage), newest first: its events and its members' signs since they joined. */
    private List<JSONObject> groupMessages(JSONObject g, int viewer) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : g.getJSONArray("events") == null ? new JSONArray() : g.getJSONArray("events")) out.add(((JSONObject) o).clone());
        for (int id : memberIds(g)) {
            long from = members(g).getJSONObject(String.valueOf(id)).getLongValue("joinTime");
            for (JSONObject w : store.list(Records.WEIGHTS, id)) if (w.getLongValue("createTime") >= from) out.add(sign(id, w, 1000, w.getLongValue("createTime")));
            for (JSONObject card : store.list(SignCards.CARDS, id)) {
                if (card.getLongValue("createTime") >= from) out.add(sign(id, card, card.getIntValue("cardType"), card.getLongValue("id")));
            }
        }
        for (JSONObject m : out) {
            if (c.userOrNull(m.getIntValue("userId")) != null) m.put("user", c.card(m.getIntValue("userId"), viewer));
            if (m.getIntValue("toUserId") > 0) m.put("toUser", c.card(m.getIntValue("toUserId"), viewer));
            if (m.get("recordId") != null) {
                JSONObject rel = new JSONObject(true);
                rel.put("recordType", m.get("recordType"));
                rel.put("recordUniqueId", m.get("recordId"));
                m.put("recordDataSummary", c.summary(m.getIntValue("userId"), rel));
            }
        }
        out.sort(Comparator.comparingLong((JSONObject m) -> m.getLongValue("createTime")).thenComparingLong(m -> m.getLongValue("id")).reversed());
        return out;
    }

    private static JSONObject sign(int user, JSONObject rec, int type, long recordId) {
        JSONObject m = new JSONObject(true);
        m.put("id", rec.getLongValue("createTime"));
        m.put("messageType", 102);
        m.put("userId", user);
        m.put("createTime", rec.getLongValue("createTime"));
        m.put("dateNum", type == 1000 ? rec.getIntValue("dateNum") : SignCards.dateNum(rec));
        m.put("recordType", type);
        m.put("recordId", recordId);
        return m;
    }

    private Object join(Request r) {
        int user = r.needUser();
        JSONObject g = group(r.integer("groupId"));
        if (members(g).containsKey(String.valueOf(user)) && g.getIntValue("status") == 0) return item(g, user);
        if (g.getIntValue("status") != 0) throw new ApiError(REFUSED, "小组已解散");
        if (myOpenGroup(user) != null) throw new ApiError(REFUSED, "你已加入其他小组");
        if (g.getIntValue("recruit") == 2) throw new ApiError(REFUSED, "小组已停止招募");
        if (memberIds(g).size() >= capacity(g)) throw new ApiError(REFUSED, "小组人数已满");
        if (g.getIntValue("needConfirm") == 1) {
            if (pending(g, user) == null) apply(g, user, 0, r.str("remarks"));
            JSONObject ref = new JSONObject(true);
            ref.put("groupId", g.getIntValue("id"));
            store.put(MY_GROUP, user, "group", ref);
        } else {
            addMember(g, user);
            apply(g, user, 5, r.str("remarks"));
        }
        store.touch(GROUPS);
        return item(g, user);
    }

    /**
     * Notes for the owner's list (GroupApplyMsg) that a user asked to join (status 0), joined (5)
     * or left (4), with a message to the owner (200, 205, 206).
     */
    private void apply(JSONObject g, int user, int status, String remarks) {
        JSONObject a = new JSONObject(true);
        a.put("id", store.nextId("groupapply"));
        a.put("userId", user);
        a.put("createTime", Store.now());
        a.put("remarks", remarks);
        a.put("status", status);
        JSONObject inviter = new JSONObject(true);
        inviter.put("from", 1);
        a.put("inviterInfo", inviter);
        applies(g).put(a.getString("id"), a);
        JSONObject f = new JSONObject(true);
        f.put("groupId", g.getIntValue("id"));
        f.put("commentText", remarks);
        messages.add(g.getIntValue("userId"), user, status == 0 ? 200 : status == 5 ? 205 : 206, f);
        store.touch(GROUPS);
    }

    /** The owner accepts (status 1) or refuses (2) a join request; the user asking gets a message. */
    private Object confirm(Request r) {
        int user = r.needUser(), who = r.integer("joinUserId");
        JSONObject g = owned(r.integer("groupId"), user), a = pending(g, who);
        if (a == null) throw new ApiError(REFUSED, "申请已失效");
        JSONObject f = new JSONObject(true);
        f.put("groupId", g.getIntValue("id"));
        boolean accept = Integer.valueOf(1).equals(r.integer("status"));
        if (accept && (myOpenGroup(who) != null || memberIds(g).size() >= capacity(g))) {
            a.put("status", 3);
            store.touch(GROUPS);
            throw new ApiError(REFUSED, myOpenGroup(who) != null ? "对方已加入其他小组" : "小组人数已满");
        }
        a.put("status", accept ? 1 : 2);
        if (accept) addMember(g, who);
        messages.add(who, user, accept ? 203 : 204, f);
        store.touch(GROUPS);
        return null;
    }

    private Object kick(JSONObject g, int user, Integer who) {
        if (g.getIntValue("userId") != user) throw new ApiError(REFUSED, "只有组长可以移除成员");
        if (who == null || who == user || members(g).remove(String.valueOf(who)) == null) throw new ApiError(REFUSED, "该用户不在小组");
        JSONObject f = new JSONObject(true);
        f.put("groupId", g.getIntValue("id"));
        messages.add(who, user, 202, f);
        store.touch(GROUPS);
        return null;
    }

    private Object memberList(Request r) {
        int viewer = r.needUser();
        JSONObject g = group(r.integer("groupId")), o = new JSONObject(true);
        String word = r.str("keyword") == null ? "" : r.str("keyword").trim();
        List<JSONObject> people = new ArrayList<>();
        for (int id : memberIds(g)) {
            JSONObject p = person(g, id, viewer);
            if (p.getString("nickName").contains(word) || (p.getString("remark") != null && p.getString("remark").contains(word))) people.add(p);
        }
        o.put("userId", g.getIntValue("userId"));
        o.put("groupId", g.getIntValue("id"));
        o.put("joinCount", memberIds(g).size());
        o.put("userCount", capacity(g));
        o.put("members", Community.page(people, r.integer("page"), Community.size(r)));
        return o;
    }

    private Object memberInfo(JSONObject g, int viewer, Integer to) {
        JSONObject u = s.module(Accounts.class).user(to), o = new JSONObject(true);
        o.put("userNo", to);
        o.put("userid", to);
        o.put("nickName", Community.name(u));
        o.put("avatar", Community.avatar(u));
        for (String k : new String[]{"sex", "height", "activityModel"}) o.put(k, u.get(k));
        if (u.get("year") != null) o.put("age", LocalDate.now().getYear() - u.getIntValue("year"));
        o.put("vipInfo", s.module(Vip.class).info(to));
        JSONObject m = members(g).getJSONObject(String.valueOf(to));
        if (m != null) o.put("joinTime", m.getLongValue("joinTime"));
        List<JSONObject> ws = weightsFrom(to, m == null ? 0 : joinDay(g, to), Integer.MAX_VALUE);
        if (ws.isEmpty()) ws = c.weights(to);
        if (!ws.isEmpty()) {
            float first = ws.get(0).getFloatValue("weight"), last = ws.get(ws.size() - 1).getFloatValue("weight");
            o.put("firstWeight", first);
            o.put("lastWeight", last);
            o.put("weightChange", Community.round(last - first));
            o.put("lastSignTime", ws.get(ws.size() - 1).getLongValue("createTime"));
        }
        List<JSONObject> remarks = remarks(viewer, to);
        o.put("tenantRemarkList", remarks);
        if (!remarks.isEmpty()) o.put("tenantRemark", remarks.get(0));
        return o;
    }

    /** A user's weights between two days (inclusive), oldest first. */
    private List<JSONObject> weightsFrom(int user, int from, int to) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject w : c.weights(user)) if (w.getIntValue("dateNum") >= from && w.getIntValue("dateNum") <= to) out.add(w);
        return out;
    }

    // ---- ranking and likes ----

    /** Likes given in the ranking on a day to a member: from user id to time. */
    private JSONObject likesOf(JSONObject g, int day, int to) {
        return sub(sub(g, "likes"), day + ":" + to);
    }

    private void rankLike(JSONObject g, int user, int to, int day, boolean like) {
        JSONObject likes = likesOf(g, day, to);
        if (!like) {
            likes.remove(String.valueOf(user));
        } else if (likes.put(String.valueOf(user), Store.now()) == null) {
            JSONArray events = g.getJSONArray("events");
            JSONObject last = null;
            for (Object o : events == null ? new JSONArray() : events) {
                JSONObject e = (JSONObject) o;
                if (e.getIntValue("messageType") == 103 && e.getIntValue("toUserId") == to && e.getIntValue("dateNum") == day) last = e;
            }
            if (last == null) last = event(g, 103, user, to, null);
            last.put("userId", user);
            last.put("createTime", Store.now());
            last.put("repeat", likes.size());
        }
        store.touch(GROUPS);
    }

    /**
     * The ranking (GroupRankItem) of a group's members for type 1 (the day of dateNum), 2 (its
     * week), 3 (its month) or 4 (since the group began): weight change against the last weight
     * before the period, sign days, scores, the viewer's likes; ordered by the group's orderType
     * (2 change rate, 3 score, else weight change), members without weights last.
     */
    private Object ranking(JSONObject g, int viewer, Integer typeArg, Integer dayArg, Request r) {
        int type = typeArg == null ? 1 : typeArg, day = dayArg == null || dayArg == 0 ? Community.today() : dayArg;
        LocalDate d = Community.date(day);
        int from = type == 1 ? day : type == 2 ? Community.dateNum(d.with(DayOfWeek.MONDAY))
                : type == 3 ? Community.dateNum(d.withDayOfMonth(1)) : g.getIntValue("startDatenum");
        int to = type == 1 ? day : type == 2 ? Community.dateNum(d.with(DayOfWeek.SUNDAY))
                : type == 3 ? Community.dateNum(d.withDayOfMonth(d.lengthOfMonth())) : day;
        List<JSONObject> items = new ArrayList<>();
        int signed = 0;
        for (int id : memberIds(g)) {
            if (id == g.getIntValue("userId") && g.getIntValue("participate") == 2) continue;
            JSONObject it = new JSONObject(true);
            it.put("type", type);
            it.put("userId", id);
            it.put("userInfo", c.card(id, viewer));
            Set<Integer> days = signDays(id);
            boolean signedDay = days.contains(day);
            if (signedDay) signed++;
            it.put("isSign", signedDay ? 1 : 0);
            int signDay = 0;
            for (int x : days) if (x >= from && x <= to) signDay++;
            it.put("signDay", signDay);
            it.put("totalDays", Community.daysBetween(from, Math.min(to, Community.today())) + 1);
            it.put("completionRate", Community.round(100.0 * signDay / Math.max(1, it.getLongValue("totalDays"))));
            List<JSONObject> ws = c.weights(id), inRange = weightsFrom(id, from, to);
            if (!inRange.isEmpty()) {
                JSONObject base = inRange.get(0);
                for (JSONObject w : ws) if (w.getIntValue("dateNum") < from) base = w;
                float first = base.getFloatValue("weight"), last = inRange.get(inRange.size() - 1).getFloatValue("weight");
                it.put("firstWeight", first);
                it.put("firstDateNum", base.getIntValue("dateNum"));
                it.put("lastWeight", last);
                it.put("lastDateNum", inRange.get(inRange.size() - 1).getIntValue("dateNum"));
                it.put("weightChange", Community.round(last - first));
                it.put("totalWeightChange", Community.round(last - first));
                it.put("changeRate", Community.round(100.0 * (last - first) / first));
                it.put("averageChange", Community.round((last - first) / Math.max(1, signDay)));
                int up = 0, down = 0;
                for (int i = 1; i < inRange.size(); i++) {
                    float step = inRange.get(i).getFloatValue("weight") - inRange.get(i - 1).getFloatValue("weight");
                    if (step > 0) up++;
                    if (step < 0) down++;
                }
                it.put("upDays", up);
                it.put("downDays", down);
                if (type == 2) {
                    List<JSONObject> week = new ArrayList<>();
                    Float prev = first;
                    for (LocalDate x = Community.date(from); !x.isAfter(Community.date(to)); x = x.plusDays(1)) {
                        int xd = Community.dateNum(x);
                        JSONObject cw = new JSONObject(true);
                        cw.put("dateNum", xd);
                        cw.put("signFlag", days.contains(xd) ? 1 : 0);
                        for (JSONObject w : inRange) if (w.getIntValue("dateNum") == xd) cw.put("weight", w.getFloatValue("weight"));
                        if (cw.get("weight") != null) {
                            cw.put("weightChange", Community.round(cw.getFloatValue("weight") - prev));
                            prev = cw.getFloatValue("weight");
                        }
                        week.add(cw);
                    }
                    it.put("weekWeight", week);
                }
            }
            JSONObject score = score(g, id, from, to);
            it.put("totalScore", score.getFloatValue("score"));
            it.put("recordTypeCount", score.getIntValue("types"));
            it.put("signRecordCount", score.getIntValue("records"));
            it.put("recordNum", score.getIntValue("records"));
            JSONObject likes = likesOf(g, day, id);
            it.put("likeCount", likes.size());
            it.put("likeStatus", likes.containsKey(String.valueOf(viewer)) ? 1 : 2);
            it.put("postBases", c.outs(c.visible(viewer, p -> p.getIntValue("userid") == id && p.getIntValue("dateNum") == day), viewer, false));
            items.add(it);
        }
        String key = g.getIntValue("orderType") == 2 ? "changeRate" : g.getIntValue("orderType") == 3 ? "totalScore" : "weightChange";
        int sign = key.equals("totalScore") ? -1 : 1;
        items.sort(Comparator.comparing((JSONObject it) -> it.get(key) == null).thenComparingDouble(it -> sign * it.getDoubleValue(key)));
        JSONObject mine = null;
        for (int i = 0; i < items.size(); i++) {
            items.get(i).put("rank", i + 1);
            if (items.get(i).getIntValue("userId") == viewer) mine = items.get(i);
        }
        JSONObject o = new JSONObject(true);
        o.put(type == 1 ? "dayRankingV1s" : type == 2 ? "weekRankings" : type == 3 ? "monthRankings" : "allRankings",
                Community.page(items, r.integer("page"), Community.size(r)));
        o.put("joinCount", items.size());
        o.put("signCount", signed);
        o.put("dateNum", day);
        o.put("myRanking", mine);
        return o;
    }

    // ---- sign tasks ----

    /** The tasks a group counts: its organisation cycle's, else the catalogue's. */
    private JSONArray taskConfig(JSONObject g) {
        if (g.getIntValue("configId") > 0) {
            for (Object o : c.all(ORGANS).values()) {
                JSONObject cy = ((JSONObject) o).getJSONObject("cycles").getJSONObject(g.getString("configId"));
                if (cy != null && cy.getJSONArray("configInfos") != null) return cy.getJSONArray("configInfos");
            }
        }
        return Community.catalog().getJSONArray("groupTasks");
    }

    private static boolean matches(int taskType, int recordType) {
        return taskType == recordType || (taskType == 2001 && recordType >= 2001 && recordType <= 2005);
    }

    /** How many records of a task type a user made on a day. */
    private int done(int user, int type, int day) {
        int n = 0;
        if (type == 1000) {
            for (JSONObject w : store.list(Records.WEIGHTS, user)) if (w.getIntValue("dateNum") == day) n++;
        } else {
            for (JSONObject card : store.list(SignCards.CARDS, user)) if (matches(type, card.getIntValue("cardType")) && SignCards.dateNum(card) == day) n++;
        }
        return n;
    }

    /** A member's score between two days: each task's records up to its day limit, times its integral. */
    private JSONObject score(JSONObject g, int user, int from, int to) {
        float score = 0;
        int records = 0;
        Set<Integer> types = new LinkedHashSet<>();
        int start = Math.max(from, joinDay(g, user)), today = Community.today();
        for (LocalDate d = Community.date(start); !d.isAfter(Community.date(Math.min(to, today))); d = d.plusDays(1)) {
            for (Object o : taskConfig(g)) {
                JSONObject t = (JSONObject) o;
                int n = Math.min(done(user, t.getIntValue("recordType"), Community.dateNum(d)), Math.max(1, t.getIntValue("dayLimitNum")));
                score += n * t.getFloatValue("integral");
                records += n;
                if (n > 0) types.add(t.getIntValue("recordType"));
            }
        }
        JSONObject o = new JSONObject(true);
        o.put("score", Community.round(score));
        o.put("records", records);
        o.put("types", types.size());
        return o;
    }

    /** Today's sign tasks of a member (GroupTaskBean) with what they did and their posts. */
    private JSONObject tasks(JSONObject g, int user) {
        int today = Community.today();
        JSONObject o = new JSONObject(true);
        o.put("userid", user);
        List<JSONObject> items = new ArrayList<>();
        for (Object x : taskConfig(g)) {
            JSONObject t = ((JSONObject) x).clone();
            int type = t.getIntValue("recordType");
            t.put("daySignCompleteNum", Math.min(done(user, type, today), Math.max(1, t.getIntValue("dayLimitNum"))));
            t.put("postBases", c.outs(c.visible(user, p -> p.getIntValue("userid") == user && p.getIntValue("dateNum") == today
                    && Community.arr(p.get("relationRecordData")).stream().anyMatch(rel -> matches(type, ((JSONObject) rel).getIntValue("recordType")))), user, false));
            items.add(t);
        }
        o.put("items", items);
        o.put("todayScore", score(g, user, today, today).getFloatValue("score"));
        o.put("totalScore", score(g, user, 0, today).getFloatValue("score"));
        return o;
    }

    // ---- exports ----

    /**
     * The members' data between two days (GroupExportInfo), ordered by type (1 weight change, 2
     * change rate, 3 sign days), also written as a CSV object whose URL is downloadFileUrl.
     */
    private JSONObject export(List<JSONObject> groups, int user, Integer fromArg, Integer toArg, int type) {
        for (JSONObject g : groups) {
            if (g.getIntValue("userId") != user && organOf(user) == null) throw new ApiError(REFUSED, "只有组长可以导出");
        }
        int to = toArg == null || toArg == 0 ? Community.today() : toArg;
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject g : groups) {
            for (int id : memberIds(g)) {
                int from = fromArg == null || fromArg == 0 ? joinDay(g, id) : fromArg;
                JSONObject u = c.userOrNull(id), row = new JSONObject(true);
                row.put("socialName", Community.name(u));
                row.put("userId", id);
                row.put("startDate", Community.date(from).toString());
                row.put("endDate", Community.date(to).toString());
                int signDay = 0, dietDay = 0;
                for (int day : signDays(id)) if (day >= from && day <= to) signDay++;
                Set<Integer> diet = new TreeSet<>();
                for (JSONObject card : store.list(SignCards.CARDS, id)) {
                    int day = SignCards.dateNum(card);
                    if (card.getIntValue("cardType") < 2000 && day >= from && day <= to) diet.add(day);
                }
                dietDay = diet.size();
                row.put("signDay", signDay);
                row.put("dietDay", dietDay);
                row.put("experienceDay", String.valueOf(Community.daysBetween(joinDay(g, id), to) + 1));
                List<JSONObject> ws = weightsFrom(id, from, to);
                float first = ws.isEmpty() ? 0 : ws.get(0).getFloatValue("weight"), last = ws.isEmpty() ? 0 : ws.get(ws.size() - 1).getFloatValue("weight");
                float height = u.getFloatValue("height") / 100;
                row.put("firstWeight", ws.isEmpty() ? "" : String.valueOf(first));
                row.put("lastWeight", ws.isEmpty() ? "" : String.valueOf(last));
                row.put("totalWeight", ws.isEmpty() ? "" : String.valueOf(Community.round(last - first)));
                row.put("changeRate", ws.isEmpty() ? "" : Community.round(100.0 * (last - first) / first) + "%");
                row.put("_change", ws.isEmpty() ? Float.MAX_VALUE : type == 2 ? (last - first) / first : type == 3 ? -signDay : last - first);
                if (height > 0 && !ws.isEmpty()) {
                    row.put("firstBmi", String.valueOf(Community.round(first / height / height)));
                    row.put("lastBmi", String.valueOf(Community.round(last / height / height)));
                    row.put("bmiChange", String.valueOf(Community.round((last - first) / height / height)));
                }
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparingDouble(row -> row.getFloatValue("_change")));
        StringBuilder csv = new StringBuilder("\uFEFF序号,昵称,用户ID,开始日期,结束日期,打卡天数,饮食天数,参与天数,初始体重,最新体重,体重变化,变化率,初始BMI,最新BMI,BMI变化,排名\n");
        for (int i = 0; i < rows.size(); i++) {
            JSONObject row = rows.get(i);
            row.remove("_change");
            row.put("no", i + 1);
            row.put("rank", i + 1);
            for (String k : new String[]{"no", "socialName", "userId", "startDate", "endDate", "signDay", "dietDay", "experienceDay", "firstWeight",
                    "lastWeight", "totalWeight", "changeRate", "firstBmi", "lastBmi", "bmiChange", "rank"}) {
                csv.append(row.get(k) == null ? "" : String.valueOf(row.get(k)).replace(",", " ")).append(k.equals("rank") ? "\n" : ",");
            }
        }
        String key = "weightnote/public/export/group_" + groups.get(0).getIntValue("id") + "_" + Store.now() + ".csv";
        File f = store.file("objects/" + key);
        try {
            Files.createDirectories(f.getParentFile().toPath());
            Files.write(f.toPath(), csv.toString().getBytes(StandardCharsets.UTF_8));
            Files.write(new File(f.getPath() + ".type").toPath(), "text/csv; charset=UTF-8".getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        JSONObject o = new JSONObject(true);
        o.put("groupId", groups.get(0).getIntValue("id"));
        o.put("groupName", groups.get(0).getString("name"));
        o.put("downloadFileUrl", s.hostUrl() + key);
        o.put("exportData", rows);
        return o;
    }

    // ---- organisations ----

    /** The organisation a user leads or administers (OrganInfo), or null. */
    JSONObject organOf(int user) {
        for (Object o : c.all(ORGANS).values()) {
            JSONObject organ = (JSONObject) o;
            if (organ.getJSONObject("admins").containsKey(String.valueOf(user)) || organ.getJSONObject("leaders").containsKey(String.valueOf(user))) {
                return organInfo(organ, user, user);
            }
        }
        return null;
    }

    private JSONObject organInfo(JSONObject organ, int user, int viewer) {
        JSONObject o = new JSONObject(true);
        o.put("tenantId", organ.getIntValue("tenantId"));
        o.put("title", organ.getString("title"));
        o.put("adminFlag", organ.getJSONObject("admins").containsKey(String.valueOf(user)) ? 1 : 0);
        o.put("groupLeaderFlag", organ.getJSONObject("leaders").containsKey(String.valueOf(user)) ? 1 : 0);
        o.put("userid", user);
        o.put("userNo", user);
        o.put("userInfo", c.card(user, viewer));
        return o;
    }

    /** An organisation the user belongs to (as its admin when admin is true), else 4005. */
    private JSONObject organ(Integer tenantId, int user, boolean admin) {
        JSONObject organ = tenantId == null ? null : c.all(ORGANS).getJSONObject(String.valueOf(tenantId));
        JSONObject info = organ == null ? null : organInfo(organ, user, user);
        if (info == null || (info.getIntValue("adminFlag") == 0 && (admin || info.getIntValue("groupLeaderFlag") == 0))) {
            throw new ApiError(REFUSED, "没有该机构的权限");
        }
        return organ;
    }

    private JSONObject cycle(Integer id) {
        for (Object o : c.all(ORGANS).values()) {
            JSONObject cy = id == null ? null : ((JSONObject) o).getJSONObject("cycles").getJSONObject(String.valueOf(id));
            if (cy != null) return cy;
        }
        throw new ApiError(REFUSED, "排期不存在");
    }

    /** A course cycle (OrganCycleInfo) with its groups and users counted and its status (1 not begun, 2 running, 3 ended). */
    private JSONObject cycleOut(JSONObject cy) {
        JSONObject o = cy.clone();
        int groups = 0, users = 0, today = Community.today();
        for (Object x : c.all(GROUPS).values()) {
            JSONObject g = (JSONObject) x;
            if (g.getIntValue("configId") == cy.getIntValue("id")) {
                groups++;
                users += memberIds(g).size();
            }
        }
        o.put("groupCount", groups);
        o.put("userCount", users);
        o.put("status", today < cy.getIntValue("startDatenum") ? 1 : cy.getIntValue("endDatenum") > 0 && today > cy.getIntValue("endDatenum") ? 3 : 2);
        return o;
    }

    /** Test API: an organisation with adminUserId as its admin; returns its tenantId. */
    public int createOrgan(int adminUserId, String title) {
        synchronized (store) {
            s.module(Accounts.class).user(adminUserId);
            JSONObject organ = new JSONObject(true);
            int id = store.nextId("organ");
            organ.put("tenantId", id);
            organ.put("title", title);
            JSONObject admins = new JSONObject(true);
            admins.put(String.valueOf(adminUserId), Store.now());
            organ.put("admins", admins);
            organ.put("leaders", new JSONObject(true));
            organ.put("cycles", new JSONObject(true));
            c.all(ORGANS).put(String.valueOf(id), organ);
            store.touch(ORGANS);
            store.flush();
            return id;
        }
    }
}
