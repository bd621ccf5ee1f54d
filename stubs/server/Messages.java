// Stands in for the app's backend: the message centre (unread counts, lists by kind, marking
// read). A message is stored for the user it concerns when someone comments on, replies to,
// mentions, likes or follows them, or when their group acts on them.
package server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Messages are kept per recipient (collection "messages", by id) with DanmuMessageResponse's
 * keys. messageType: 1 post liked, 2 comment, 3 reply, 4 new fan, 5 mention, 6 comment liked,
 * 100 system notice; to a group's owner 200 join request, 205 joined, 206 left; to a member 201
 * group invitation, 202 removed from a group, 203 request accepted, 204 request refused. The message centre shows them by kind:
 * 11 comments, 12 likes, 13 fans, 14 group, 15 system.
 */
public final class Messages implements StubServer.Module {
    static final String MESSAGES = "messages";
    private static final String[] TITLES = {"评论和@", "赞", "新增粉丝", "小组消息", "系统通知"};

    private StubServer s;
    private Store store;

    @Override
    public void register(StubServer s) {
        this.s = s;
        store = s.store;
        s.route("android/message/unreadCount.json", r -> unread(r.needUser()));
        s.route("android/message/list.json", r -> {
            int user = r.needUser();
            Integer kind = r.integer("type");
            List<JSONObject> all = new ArrayList<>();
            for (JSONObject m : mine(user)) {
                if (kind == null || kind == 0 || kind(m) == kind) all.add(out(m));
            }
            int size = r.integer("pageSize") == null ? 20 : r.integer("pageSize");
            return r.str("lastMessageId") != null ? Community.after(all, r.lng("lastMessageId", 0), size)
                    : Community.page(all, r.integer("page", "pageNum"), size);
        });
        s.route("android/message/read.d", r -> {
            int user = r.needUser();
            Integer kind = r.integer("type");
            for (Object o : store.records(MESSAGES, user).values()) {
                JSONObject m = (JSONObject) o;
                if (kind == null || kind == 0 || kind(m) == kind) m.put("isRead", 1);
            }
            store.touch(MESSAGES);
            return null;
        });
    }

    /** The kind (11–15) a message is listed under. */
    static int kind(JSONObject m) {
        int t = m.getIntValue("messageType");
        return t == 2 || t == 3 || t == 5 ? 11 : t == 1 || t == 6 ? 12 : t == 4 ? 13 : t >= 200 ? 14 : 15;
    }

    /**
     * Stores a message for "to" about what "from" did (nothing for oneself, for the guest, or
     * between users who blocked each other).
     */
    void add(int to, int from, int messageType, JSONObject fields) {
        if (to <= 1 || to == from || store.table("users").get(String.valueOf(to)) == null) return;
        if (from > 1 && s.module(Community.class).blocked(to, from)) return;
        JSONObject m = new JSONObject(true);
        int id = store.nextId("message");
        m.put("id", id);
        m.put("userId", from);
        m.put("messageType", messageType);
        m.put("createTime", Store.now());
        m.put("isRead", 0);
        m.put("_to", to);
        if (fields != null) m.putAll(fields);
        store.put(MESSAGES, to, id, m);
    }

    /** A user's messages, newest first. */
    private List<JSONObject> mine(int user) {
        List<JSONObject> all = store.list(MESSAGES, user);
        all.sort(Comparator.comparingInt((JSONObject m) -> m.getIntValue("id")).reversed());
        return all;
    }

    /** UnreadMessageCount: count, the count of each kind, and one MessageCenterItem per kind (items). */
    private JSONObject unread(int user) {
        int[] counts = new int[5];
        JSONObject[] last = new JSONObject[5];
        JSONObject notice = null;
        for (JSONObject m : mine(user)) {
            int k = kind(m) - 11;
            if (last[k] == null) last[k] = m;
            if (m.getIntValue("isRead") == 0) {
                counts[k]++;
                if (k == 4 && notice == null) notice = m;
            }
        }
        JSONObject o = new JSONObject(true);
        o.put("count", counts[0] + counts[1] + counts[2] + counts[3] + counts[4]);
        String[] keys = {"commentCount", "likeCount", "fansCount", "groupCount", "systemCount"};
        List<JSONObject> items = new ArrayList<>();
        for (int k = 0; k < 5; k++) {
            o.put(keys[k], counts[k]);
            JSONObject item = new JSONObject(true);
            item.put("type", k + 11);
            item.put("title", TITLES[k]);
            item.put("unReadNum", counts[k]);
            if (last[k] != null) {
                item.put("lastMsg", summary(out(last[k])));
                item.put("lastTime", last[k].getLongValue("createTime"));
            }
            items.add(item);
        }
        o.put("items", items);
        if (notice != null) o.put("message", out(notice));
        return o;
    }

    /** One line about a message, for the message centre. */
    private static String summary(JSONObject m) {
        String who = m.getString("userName") == null ? "" : m.getString("userName");
        switch (m.getIntValue("messageType")) {
            case 1: return who + " 赞了你的动态";
            case 2: return who + " 评论了你的动态：" + m.getString("commentText");
            case 3: return who + " 回复了你的评论：" + m.getString("commentText");
            case 4: return who + " 关注了你";
            case 5: return who + " 在动态中@了你";
            case 6: return who + " 赞了你的评论";
            case 100: return m.getString("title");
            case 200: return who + " 申请加入你的小组";
            case 205: return who + " 加入了你的小组";
            case 206: return who + " 退出了你的小组";
            case 201: return who + " 邀请你加入小组";
            case 202: return "你已被移出小组";
            case 203: return "审批通过，已加入小组";
            case 204: return "审批不通过，未能加入小组";
            default: return "";
        }
    }

    /** A message as the app reads it (DanmuMessageResponse): who did it, and the post, comment or group now. */
    private JSONObject out(JSONObject m) {
        JSONObject o = Store.out(m);
        Community c = s.module(Community.class);
        JSONObject from = c.userOrNull(m.getIntValue("userId"));
        if (from != null) {
            o.put("userName", Community.name(from));
            o.put("avatar", Community.avatar(from));
        }
        JSONObject post = m.getIntValue("danmuId") == 0 ? null : c.post(m.getIntValue("danmuId"));
        if (m.getIntValue("danmuId") != 0) {
            o.put("postStatus", post == null ? 0 : 1);
            JSONObject author = post == null ? null : c.userOrNull(post.getIntValue("userid"));
            if (author != null) {
                o.put("postUserName", Community.name(author));
                o.put("postUserAvatar", Community.avatar(author));
            }
        }
        JSONObject comment = m.getIntValue("commentId") == 0 ? null : c.comment(m.getIntValue("commentId"));
        if (comment != null) {
            JSONObject likes = comment.getJSONObject("likes");
            o.put("commentLikeCount", likes == null ? 0 : likes.size());
            o.put("commentLikeStatus", likes != null && likes.containsKey(String.valueOf(m.getIntValue("_to"))) ? 1 : 2);
        }
        if (m.getIntValue("groupId") != 0) o.put("groupInfo", s.module(Groups.class).info(m.getIntValue("groupId")));
        return o;
    }

    /** Test API: a system notice for a user (messageType 100, kind 15). */
    public void notice(int user, String title, String content) {
        JSONObject f = new JSONObject(true);
        f.put("title", title);
        f.put("content", content);
        add(user, 0, 100, f);
    }
}
