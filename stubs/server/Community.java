// Stands in for the app's backend: the community (bbs/, usercentre/ and topic/ paths): posts with
// text, photos, linked records, topics, @mentions and visibility; feeds; comments and replies;
// likes; follows, blocking and reports; user pages and user search. Danmu are posts too (Danmu).
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Posts and comments are global (tables "posts" and "comments", under "all", by id); a post keeps
 * its likes by user id. Follows, blocks, danmu shields and recent topics/@users are kept per user.
 * A post's author sees it always; others when neither blocked the other and its visible is 1
 * (everyone), 3 (followers) and they follow the author, or 4 (friends) and they follow each other;
 * 2 is private. Posts of a closed account are gone.
 * Statuses as the app reads them: likeStatus and followStatus 1 yes / 2 no (0 for oneself),
 * blackStatus 1 blocked / 2 not; a like request sends status 0 to like and 1 to undo; a follow
 * or block request 1 to do and 2 to undo.
 */
final class Community implements StubServer.Module {
    static final String POSTS = "posts", COMMENTS = "comments", FOLLOWS = "follows", BLACKS = "blacks",
            SHIELDS = "danmushields", REPORTS = "reports", AT_RECENT = "atrecent", TOPIC_RECENT = "topicrecent";
    /** Error code for a post or danmu that is gone (the app closes its dialogs on it). */
    static final int GONE = 1017, CLOSED = 1009, REFUSED = 1008;
    private static final String[] POST_FIELDS = {"text", "images", "tagName", "visible", "commentVisible", "punchType",
            "relationRecordData", "weight", "weightChange", "recordDay", "targetType", "targetProgress", "sex", "year",
            "initialWeight", "anonymous", "key", "syncBBS", "syncGroup", "createTime", "dateNum"};
    private static final Pattern MENTION = Pattern.compile("@([^\\s@#]+)"), TOPIC = Pattern.compile("#([^\\s@#]+)");
    /** The names a post's record shows under (BBsHomeBean.aliasName): the weight, the meal or the exercise time. */
    private static final Map<Integer, String> RECORD_NAMES = new HashMap<>(Map.of(1000, "体重", 2001, "运动", 2002, "早晨运动",
            2003, "上午运动", 2004, "下午运动", 2005, "晚上运动", 3002, "体围"));

    static {
        RECORD_NAMES.putAll(Recipes.MEALS);
    }

    private StubServer s;
    private Store store;
    private Messages messages;

    @Override
    public void register(StubServer s) {
        this.s = s;
        store = s.store;
        messages = s.module(Messages.class);
        // posts
        s.route("android/bbs/save.d", r -> postOut(save(r.needUser(), body(r), false), r.userId(), false));
        s.route("android/data/saveWeightPost.d", this::saveWeightPost);
        s.route("android/bbs/getPostDetail.json", r -> postOut(seen(r.integer("postId"), r.userId()), r.userId(), false));
        s.route("android/bbs/getPostByRecord.json", r -> {
            int owner = r.integer("toUserId") == null ? r.needUser() : r.integer("toUserId");
            long id = r.lng("recordId", 0);
            for (JSONObject p : visible(r.userId(), p -> p.getIntValue("userid") == owner)) {
                for (Object rel : arr(p.get("relationRecordData"))) {
                    if (((JSONObject) rel).getLongValue("recordUniqueId") == id) return postOut(p, r.userId(), false);
                }
            }
            throw new ApiError(GONE, "没有关联的动态");
        });
        s.route("android/bbs/del.d", r -> {
            delete(r.needUser(), own(r.integer("postId"), r.userId()), r.integer("deleteType"));
            return null;
        });
        // feeds
        s.route("android/bbs/hotList.json", r -> outs(page(hot(r.userId()), r.integer("page"), size(r)), r.userId(), false));
        s.route("android/bbs/homeList.json", r -> outs(page(hot(r.userId()), 1, 10), r.userId(), false));
        s.route("android/bbs/newestList.json", r -> outs(after(visible(r.userId(), p -> true), r.lng("lastDanmuId", 0), size(r)), r.userId(), false));
        s.route("android/bbs/followPostList.json", this::followFeed);
        s.route("android/bbs/signSuggest.json", this::signSuggest);
        // comments
        s.route("android/bbs/listComment.json", r -> comments(r.integer("postId"), r.userId(), r.lng("lastCommentId", 0), size(r)));
        s.route("android/bbs/comment.d", r -> commentOut(comment(r.needUser(), r.integer("postId"), r.need("text"),
                r.integer("replyCommentId"), r.integer("replyUserId")), r.userId()));
        s.route("android/bbs/delComment.d", r -> delComment(r.needUser(), r.integer("commentId")));
        s.route("android/bbs/likeComment.d", this::likeComment);
        s.route("android/bbs/listUserComment.json", r -> myComments(r.needUser(), r.lng("lastCommentId", 0), size(r)));
        // likes
        s.route("android/bbs/like.d", r -> {
            like(r.needUser(), r.integer("postId"), r.integer("status"), r.integer("likeType"));
            return null;
        });
        s.route("android/bbs/listLike.json", r -> likers(seen(r.integer("danmuId", "postId"), r.userId()), r.userId(), r.lng("lastLikeId", 0), size(r)));
        // follows, blocking, reports
        s.route("android/bbs/follow.d", r -> {
            follow(r.needUser(), r.integer("followUserId"), r.integer("status"));
            return null;
        });
        s.route("android/bbs/batchFollow.d", r -> {
            for (Object id : arr(r.need("followUserId").startsWith("[") ? r.need("followUserId") : "[" + r.need("followUserId") + "]")) {
                follow(r.needUser(), Integer.parseInt(String.valueOf(id).trim()), r.integer("status"));
            }
            return null;
        });
        s.route("android/bbs/listFansUser.json", r -> page(users(fans(target(r)), r.userId()), r.integer("page"), size(r)));
        s.route("android/bbs/listFollowUser.json", r -> page(users(following(target(r)), r.userId()), r.integer("page"), size(r)));
        s.route("android/bbs/recommendFollowUser.json", r -> recommendUsers(r.needUser(), r.integer("sex"), r.flt("weight"), 20));
        s.route("android/bbs/listBlackUser.json", r -> {
            int user = r.needUser();
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject b : sorted(store.list(BLACKS, user), "updateTime")) {
                long last = r.lng("lastUpdateTime", 0);
                if (userOrNull(b.getIntValue("userId")) == null || (last > 0 && b.getLongValue("updateTime") >= last)) continue;
                JSONObject c = card(b.getIntValue("userId"), user);
                c.put("updateTime", b.getLongValue("updateTime"));
                if (out.size() < size(r)) out.add(c);
            }
            return out;
        });
        s.route("android/bbs/black.d", r -> {
            int user = r.needUser(), other = r.integer("blackUserId");
            if (userOrNull(other) == null || other == user) throw new ApiError(ApiError.NOT_FOUND, "用户不存在");
            if (Integer.valueOf(2).equals(r.integer("status"))) {
                store.remove(BLACKS, user, other);
            } else {
                JSONObject b = new JSONObject(true);
                b.put("userId", other);
                b.put("updateTime", Store.now());
                store.put(BLACKS, user, other, b);
                store.remove(FOLLOWS, user, other);
                store.remove(FOLLOWS, other, user);
            }
            return null;
        });
        s.route("android/bbs/report.d", this::report);
        // user pages and search
        s.route("android/usercentre/userInfo.json", r -> personInfo(target(r), r.userId()));
        s.route("android/usercentre/userPostList.json", r -> {
            int to = target(r);
            List<JSONObject> posts = visible(r.userId(), p -> p.getIntValue("userid") == to);
            JSONObject o = new JSONObject(true);
            o.put("privateSet", 0);
            o.put("total", posts.size());
            o.put("list", outs(after(posts, r.lng("lastDanmuId", 0), size(r)), r.userId(), false));
            return o;
        });
        s.route("android/usercentre/lastImage.json", r -> {
            int user = r.needUser();
            List<String> images = new ArrayList<>();
            for (JSONObject p : visible(user, p -> p.getIntValue("userid") == user)) {
                for (Object i : arr(p.get("images"))) if (images.size() < 20) images.add(String.valueOf(i));
            }
            return images;
        });
        s.route("android/bbs/searchUser.json", r -> {
            String word = r.need("keyword").trim();
            JSONObject o = new JSONObject(true);
            o.put("users", page(users(findUsers(r.userId(), u -> name(u).contains(word) || word.equals(u.getString("id"))), r.userId()),
                    r.integer("page"), size(r)));
            return o;
        });
        // topics and @users
        s.route("android/topic/categories.json", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (Object c : catalog().getJSONArray("topicCategories")) {
                JSONObject o = new JSONObject(true);
                o.put("category", ((JSONObject) c).getString("category"));
                out.add(o);
            }
            return out;
        });
        s.route("android/topic/listByCategory.json", r -> {
            for (Object c : catalog().getJSONArray("topicCategories")) {
                if (((JSONObject) c).getString("category").equals(r.need("category"))) {
                    List<JSONObject> out = new ArrayList<>();
                    for (Object t : ((JSONObject) c).getJSONArray("topics")) out.add(topic((JSONObject) t, r.userId()));
                    return page(out, r.integer("page"), size(r));
                }
            }
            return List.of();
        });
        s.route("android/topic/hot.json", r -> page(hotTopics(r.userId()), 1, 10));
        s.route("android/topic/moreHot.json", r -> page(hotTopics(r.userId()), 1, 50));
        s.route("android/topic/search.json", r -> {
            String word = r.str("word") == null ? "" : r.str("word").trim();
            List<JSONObject> out = new ArrayList<>();
            if (word.isEmpty()) {
                for (JSONObject t : sorted(store.list(TOPIC_RECENT, r.needUser()), "time")) out.add(topic(t, r.userId()));
                return out;
            }
            boolean exact = false;
            for (JSONObject t : hotTopics(r.userId())) {
                if (t.getString("name").contains(word)) out.add(t);
                exact |= t.getString("name").equals(word);
            }
            if (!exact) {
                JSONObject t = new JSONObject(true);
                t.put("name", word);
                t.put("existLabel", false);
                out.add(0, t);
            }
            return out;
        });
        s.route("android/topic/delRecent.d", r -> {
            store.remove(TOPIC_RECENT, r.needUser(), r.need("name"));
            return null;
        });
        s.route("android/topic/posts.json", r -> {
            String name = r.need("topic");
            Predicate<JSONObject> f = p -> topics(p).contains(name);
            List<JSONObject> posts = Integer.valueOf(1).equals(r.integer("type")) ? hot(r.userId()) : visible(r.userId(), f);
            posts.removeIf(f.negate());
            JSONObject t = new JSONObject(true);
            t.put("name", name);
            JSONObject o = new JSONObject(true);
            o.put("topic", topic(t, r.userId()));
            o.put("list", outs(page(posts, r.integer("page"), size(r)), r.userId(), false));
            return o;
        });
        s.route("android/topic/searchAtUser.json", r -> {
            int user = r.needUser();
            String word = r.str("word") == null ? "" : r.str("word").trim();
            List<JSONObject> found = findUsers(user, u -> name(u).contains(word));
            found.sort(Comparator.comparing((JSONObject u) -> !follows(user, u.getIntValue("id"))));
            return page(users(found, user), 1, 30);
        });
        s.route("android/topic/recentAtUser.json", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject a : sorted(store.list(AT_RECENT, r.needUser()), "time")) {
                if (userOrNull(a.getIntValue("userId")) != null && out.size() < 10) out.add(card(a.getIntValue("userId"), r.userId()));
            }
            return out;
        });
        s.route("android/topic/atUsers.json", r -> page(users(following(r.needUser()), r.userId()), r.integer("page"), size(r)));
    }

    // ---- shared helpers (also used by Danmu, Groups, Messages, Vip) ----

    static JSONObject catalog() {
        return (JSONObject) Store.catalog("community.json");
    }

    /** A global table's objects by id (kept under "all", apart from the per-user keys). */
    JSONObject all(String table) {
        JSONObject t = store.table(table), a = t.getJSONObject("all");
        if (a == null) {
            a = new JSONObject(true);
            t.put("all", a);
        }
        return a;
    }

    JSONObject userOrNull(int id) {
        return id <= 1 ? null : store.table("users").getJSONObject(String.valueOf(id));
    }

    static String name(JSONObject u) {
        String n = u.getString("socialName");
        if (n == null || n.isEmpty()) n = u.getString("nickName");
        return n == null ? "用户" + u.getString("id") : n;
    }

    static String avatar(JSONObject u) {
        String a = u.getString("socialAvatar");
        a = a == null || a.isEmpty() ? u.getString("avatarUrl") : a;
        return a == null ? "" : a; // the app binds it as a non-null string
    }

    /** A post whose author still exists, or null. */
    JSONObject post(int id) {
        JSONObject p = all(POSTS).getJSONObject(String.valueOf(id));
        return p == null || userOrNull(p.getIntValue("userid")) == null ? null : p;
    }

    /** A comment whose author still exists, on a post that still exists, or null. */
    JSONObject comment(int id) {
        JSONObject c = all(COMMENTS).getJSONObject(String.valueOf(id));
        return c == null || userOrNull(c.getIntValue("userId")) == null || post(c.getIntValue("danmuId")) == null ? null : c;
    }

    boolean follows(int user, int other) {
        return user > 1 && store.get(FOLLOWS, user, other) != null;
    }

    /** Whether either of the two users blocked the other. */
    boolean blocked(int a, int b) {
        return a > 1 && b > 1 && (store.get(BLACKS, a, b) != null || store.get(BLACKS, b, a) != null);
    }

    boolean canSee(JSONObject p, int viewer) {
        int author = p.getIntValue("userid");
        if (author == viewer) return true;
        if (blocked(author, viewer) || (viewer > 1 && store.get(SHIELDS, viewer, p.getIntValue("id")) != null)) return false;
        int v = p.getIntValue("visible");
        return !Integer.valueOf(0).equals(p.getInteger("syncBBS")) && (v <= 1 || (v >= 3 && follows(viewer, author) && (v == 3 || follows(author, viewer))));
    }

    /** The posts a viewer may see that pass the filter, newest first. */
    List<JSONObject> visible(int viewer, Predicate<JSONObject> filter) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : all(POSTS).values()) {
            JSONObject p = (JSONObject) o;
            if (userOrNull(p.getIntValue("userid")) != null && canSee(p, viewer) && filter.test(p)) out.add(p);
        }
        out.sort(Comparator.comparingInt((JSONObject p) -> p.getIntValue("id")).reversed());
        return out;
    }

    /** A post the viewer may see, else 1017. */
    JSONObject seen(Integer id, int viewer) {
        JSONObject p = id == null ? null : post(id);
        if (p == null || !canSee(p, viewer)) throw new ApiError(GONE, "内容已删除");
        return p;
    }

    /** The viewer's own post, else 1017. */
    JSONObject own(Integer id, int viewer) {
        JSONObject p = seen(id, viewer);
        if (p.getIntValue("userid") != viewer) throw new ApiError(REFUSED, "只能操作自己的内容");
        return p;
    }

    /** Posts ranked by likes and comments, then newest. */
    List<JSONObject> hot(int viewer) {
        List<JSONObject> posts = visible(viewer, p -> true);
        Map<JSONObject, Integer> score = new java.util.IdentityHashMap<>();
        for (JSONObject p : posts) score.put(p, 2 * likes(p).size() + 3 * commentsOf(p.getIntValue("id"), viewer).size());
        posts.sort(Comparator.comparingInt((JSONObject p) -> -score.get(p)));
        return posts;
    }

    static JSONObject likes(JSONObject p) {
        JSONObject l = p.getJSONObject("likes");
        if (l == null) {
            l = new JSONObject(true);
            p.put("likes", l);
        }
        return l;
    }

    /** Page (1-based) of a list. */
    static List<JSONObject> page(List<JSONObject> all, Integer page, int size) {
        int from = Math.max(0, ((page == null || page < 1 ? 1 : page) - 1) * size);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** The items of a newest-first list after the one with id lastId (0 = from the start). */
    static List<JSONObject> after(List<JSONObject> newestFirst, long lastId, int size) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : newestFirst) {
            if ((lastId <= 0 || o.getLongValue("id") < lastId) && out.size() < size) out.add(o);
        }
        return out;
    }

    static int size(Request r) {
        Integer size = r.integer("pageSize");
        return size == null || size <= 0 ? 20 : size;
    }

    /** Records sorted newest first by a time field. */
    static List<JSONObject> sorted(List<JSONObject> recs, String timeField) {
        recs.sort(Comparator.comparingLong((JSONObject o) -> o.getLongValue(timeField)).reversed());
        return recs;
    }

    /** A JSON array from a value that is an array or JSON text; empty otherwise. */
    static JSONArray arr(Object v) {
        if (v instanceof JSONArray) return (JSONArray) v;
        if (v instanceof List) return new JSONArray((List<Object>) v);
        if (v instanceof String && ((String) v).trim().startsWith("[")) return JSON.parseArray((String) v);
        return new JSONArray();
    }

    static long number(Object v) {
        try {
            return new java.math.BigDecimal(String.valueOf(v).trim()).longValue();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static JSONObject body(Request r) {
        if (r.body() instanceof JSONObject) return (JSONObject) r.body();
        return r.allBut("userId", "versionCode");
    }

    static float round(double v) {
        return Math.round(v * 100) / 100f;
    }

    static int today() {
        return Records.dateNum(Store.now());
    }

    static long daysBetween(int fromDateNum, int toDateNum) {
        return ChronoUnit.DAYS.between(date(fromDateNum), date(toDateNum));
    }

    static LocalDate date(int dateNum) {
        return LocalDate.parse(String.valueOf(dateNum), DateTimeFormatter.BASIC_ISO_DATE);
    }

    static int dateNum(LocalDate d) {
        return Integer.parseInt(d.format(DateTimeFormatter.BASIC_ISO_DATE));
    }

    /** A user's weights, oldest first. */
    List<JSONObject> weights(int user) {
        List<JSONObject> ws = store.list(Records.WEIGHTS, user);
        ws.sort(Comparator.comparingLong(w -> w.getLongValue("createTime")));
        return ws;
    }

    /** The user whose list or page is asked for: toUserId, else the caller. */
    private static int target(Request r) {
        Integer to = r.integer("toUserId");
        return to == null || to <= 1 ? r.needUser() : to;
    }

    // ---- users ----

    int followStatus(int viewer, int user) {
        return viewer == user ? 0 : follows(viewer, user) ? 1 : 2;
    }

    /** A user as the app's user lists read one (SocialUserBean). */
    JSONObject card(int id, int viewer) {
        JSONObject u = userOrNull(id), o = new JSONObject(true);
        o.put("userId", id);
        o.put("userNo", id);
        if (u == null) return o;
        o.put("nickName", name(u));
        o.put("avatar", avatar(u));
        o.put("sex", u.getIntValue("sex"));
        o.put("postCount", visible(viewer, p -> p.getIntValue("userid") == id).size());
        o.put("fansCount", fans(id).size());
        List<JSONObject> ws = weights(id);
        if (!ws.isEmpty()) {
            float last = ws.get(ws.size() - 1).getFloatValue("weight");
            o.put("lastWeight", last);
            o.put("lastWeightChange", ws.size() > 1 ? round(last - ws.get(ws.size() - 2).getFloatValue("weight")) : 0f);
        }
        o.put("followStatus", followStatus(viewer, id));
        JSONObject f = store.get(FOLLOWS, viewer, id);
        if (f != null) o.put("followTime", f.getLongValue("followTime"));
        return o;
    }

    List<JSONObject> users(List<JSONObject> users, int viewer) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject u : users) out.add(card(u.getIntValue("id"), viewer));
        return out;
    }

    /** Existing users other than the viewer, neither blocked, that pass the filter. */
    List<JSONObject> findUsers(int viewer, Predicate<JSONObject> filter) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : store.table("users").values()) {
            JSONObject u = (JSONObject) o;
            int id = u.getIntValue("id");
            if (id != viewer && !blocked(id, viewer) && filter.test(u)) out.add(u);
        }
        return out;
    }

    /** The users who follow a user, latest first (each with the follow's time in _followTime). */
    List<JSONObject> fans(int user) {
        List<JSONObject> out = new ArrayList<>();
        for (Map.Entry<String, Object> e : store.table(FOLLOWS).entrySet()) {
            JSONObject f = ((JSONObject) e.getValue()).getJSONObject(String.valueOf(user));
            JSONObject u = f == null ? null : userOrNull(Integer.parseInt(e.getKey()));
            if (u != null) {
                JSONObject c = u.clone();
                c.put("_followTime", f.getLongValue("followTime"));
                out.add(c);
            }
        }
        return sorted(out, "_followTime");
    }

    /** The users a user follows, latest first. */
    List<JSONObject> following(int user) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject f : sorted(store.list(FOLLOWS, user), "followTime")) {
            JSONObject u = userOrNull(f.getIntValue("userId"));
            if (u != null) out.add(u);
        }
        return out;
    }

    /** Users the viewer does not follow, those of the same sex and nearest weight first. */
    List<JSONObject> recommendUsers(int viewer, Integer sex, Float weight, int limit) {
        List<JSONObject> found = findUsers(viewer, u -> !follows(viewer, u.getIntValue("id")));
        found.sort(Comparator.comparingDouble((JSONObject u) -> {
            List<JSONObject> ws = weights(u.getIntValue("id"));
            double d = weight == null || ws.isEmpty() ? 50 : Math.abs(ws.get(ws.size() - 1).getFloatValue("weight") - weight);
            return (sex != null && sex == u.getIntValue("sex") ? 0 : 100) + d - fans(u.getIntValue("id")).size();
        }));
        return page(users(found, viewer), 1, limit);
    }

    private void follow(int user, Integer other, Integer status) {
        if (other == null || userOrNull(other) == null) throw new ApiError(ApiError.NOT_FOUND, "用户不存在");
        if (Integer.valueOf(2).equals(status)) {
            store.remove(FOLLOWS, user, other);
            return;
        }
        if (other == user) throw new ApiError(ApiError.PARAM, "不能关注自己");
        if (blocked(user, other)) throw new ApiError(REFUSED, "无法关注该用户");
        if (follows(user, other)) return;
        JSONObject f = new JSONObject(true);
        f.put("userId", other);
        f.put("followTime", Store.now());
        store.put(FOLLOWS, user, other, f);
        messages.add(other, user, 4, null);
    }

    /** A user's page (BBsPersonInfo) as the viewer sees it. */
    private JSONObject personInfo(int to, int viewer) {
        JSONObject u = userOrNull(to);
        if (u == null) throw new ApiError(ApiError.NOT_FOUND, "用户不存在");
        JSONObject o = card(to, viewer);
        o.put("userBackground", u.getString("userBackground"));
        o.put("themeId", u.getIntValue("themeId"));
        o.put("followCount", following(to).size());
        int likes = 0;
        for (JSONObject p : visible(to, p -> p.getIntValue("userid") == to)) likes += likes(p).size();
        o.put("likeCount", likes);
        o.put("blackStatus", viewer > 1 && store.get(BLACKS, viewer, to) != null ? 1 : 2);
        JSONObject phase = null;
        for (JSONObject p : store.list(Settings.PLANS, to)) {
            if (p.getIntValue("targetWeightDateNum") == 0 && (phase == null || p.getIntValue("startDateNum") > phase.getIntValue("startDateNum"))) phase = p;
        }
        if (phase != null) {
            o.put("startDateNum", phase.getIntValue("startDateNum"));
            o.put("startWeight", phase.getFloat("startWeight"));
            o.put("targetWeight", phase.getFloat("targetWeight"));
            o.put("processDays", daysBetween(phase.getIntValue("startDateNum"), today()) + 1);
            o.put("openProcess", phase.getIntValue("visible"));
        }
        List<JSONObject> ws = weights(to);
        if (!ws.isEmpty()) o.put("lastDateNum", ws.get(ws.size() - 1).getIntValue("dateNum"));
        return o;
    }

    // ---- posts ----

    /** Topics of a post: its tagName list and the #words of its text. */
    static Set<String> topics(JSONObject p) {
        Set<String> out = new LinkedHashSet<>();
        for (Object t : arr(p.get("tagName"))) out.add(String.valueOf(t));
        Matcher m = TOPIC.matcher(String.valueOf(p.getString("text")));
        while (m.find()) out.add(m.group(1));
        return out;
    }

    /**
     * Creates a post (or, with the id of the caller's own post, edits it) from DanmuRequest's
     * fields; topics and @mentions are read from it, mentioned users get a message, and each
     * linked record (relationRecordData) gets the post as its postBase.
     */
    JSONObject save(int user, JSONObject req, boolean danmu) {
        JSONObject p = req.getIntValue("id") > 0 ? own(req.getIntValue("id"), user) : null;
        boolean created = p == null;
        if (created) {
            p = new JSONObject(true);
            p.put("id", store.nextId("post"));
            p.put("userid", user);
            p.put("createTime", Store.now());
            p.put("visible", 1);
            p.put("commentVisible", 1);
            p.put("syncBBS", 1);
            p.put("punchType", danmu ? 1 : 2);
            if (danmu) p.put("danmu", 1);
        }
        for (String f : POST_FIELDS) {
            Object v = req.get(f);
            if (v instanceof String && ((String) v).trim().startsWith("[")) v = JSON.parse((String) v);
            boolean time = f.equals("createTime") || f.equals("dateNum");
            if (v != null && (!time || (created && number(v) > 0))) p.put(f, v);
        }
        int day = p.getIntValue("dateNum");
        if (day < 19000101 || day > 29991231) p.put("dateNum", Records.dateNum(p.getLongValue("createTime")));
        all(POSTS).put(p.getString("id"), p);
        store.touch(POSTS);
        for (String t : topics(p)) {
            JSONObject rec = new JSONObject(true);
            rec.put("name", t);
            rec.put("time", Store.now());
            store.put(TOPIC_RECENT, user, t, rec);
        }
        JSONArray mentioned = arr(p.get("mentions"));
        Matcher m = MENTION.matcher(String.valueOf(p.getString("text")));
        while (m.find()) {
            String name = m.group(1);
            for (JSONObject u : findUsers(user, u -> name(u).equals(name))) {
                int id = u.getIntValue("id");
                JSONObject rec = new JSONObject(true);
                rec.put("userId", id);
                rec.put("time", Store.now());
                store.put(AT_RECENT, user, id, rec);
                if (mentioned.contains(id)) continue;
                mentioned.add(id);
                messages.add(id, user, 5, postRef(p));
            }
        }
        p.put("mentions", mentioned);
        link(p, JSON.toJSONString(postOut(p, user, false)));
        return p;
    }

    /** Sets (or, with null, clears) postBase on the author's records the post is linked to. */
    private void link(JSONObject p, String postBase) {
        int user = p.getIntValue("userid");
        for (Object o : arr(p.get("relationRecordData"))) {
            JSONObject rel = (JSONObject) o;
            boolean weight = rel.getIntValue("recordType") == 1000;
            String coll = weight ? Records.WEIGHTS : SignCards.CARDS;
            if (store.get(coll, user, rel.getLongValue("recordUniqueId")) == null) continue;
            JSONObject f = new JSONObject(true);
            f.put("postBase", postBase == null || weight ? postBase : JSON.parse(postBase));
            store.put(coll, user, rel.getLongValue("recordUniqueId"), f);
        }
    }

    /** Deletes a post with its comments; deleteType other than 0 also deletes the linked records. */
    void delete(int user, JSONObject p, Integer deleteType) {
        link(p, null);
        if (deleteType != null && deleteType != 0) {
            for (Object o : arr(p.get("relationRecordData"))) {
                JSONObject rel = (JSONObject) o;
                store.remove(rel.getIntValue("recordType") == 1000 ? Records.WEIGHTS : SignCards.CARDS, user, rel.getLongValue("recordUniqueId"));
            }
        }
        all(POSTS).remove(p.getString("id"));
        all(COMMENTS).values().removeIf(c -> ((JSONObject) c).getIntValue("danmuId") == p.getIntValue("id"));
        store.touch(POSTS);
        store.touch(COMMENTS);
    }

    /**
     * Shares a weight as a post (WeightNoteRequest): the weight is stored (or updated) and the
     * post, linked to it, made from postBase; answers WeightNoteResponse.
     */
    private Object saveWeightPost(Request r) {
        int user = r.needUser();
        JSONObject req = body(r);
        long time = req.getLongValue("createTime") > 0 ? req.getLongValue("createTime") : Store.now();
        JSONObject w = new JSONObject(true);
        for (String f : new String[]{"weight", "tagName", "labels", "dateNum"}) if (req.get(f) != null) w.put(f, req.get(f));
        if (req.get("selectPhoto") != null) w.put("images", req.get("selectPhoto"));
        w.put("createTime", time);
        w.put("userId", user);
        if (w.getIntValue("dateNum") == 0) w.put("dateNum", Records.dateNum(time));
        if (store.get(Records.WEIGHTS, user, time) == null) w.put("id", store.nextId("weight"));
        store.put(Records.WEIGHTS, user, time, w);
        JSONObject base = req.getJSONObject("postBase") == null ? new JSONObject(true) : req.getJSONObject("postBase");
        JSONObject rel = new JSONObject(true);
        rel.put("recordType", 1000);
        rel.put("recordUniqueId", time);
        base.put("relationRecordData", List.of(rel));
        base.put("punchType", 3);
        if (base.get("images") == null && req.get("selectPhoto") != null) base.put("images", req.get("selectPhoto"));
        base.put("weight", req.get("weight"));
        base.put("createTime", time);
        JSONObject post = postOut(save(user, base, false), user, false);
        JSONObject o = Store.out(store.get(Records.WEIGHTS, user, time));
        o.put("postBase", post);
        JSONArray summary = post.getJSONArray("recordDataSummary");
        if (!summary.isEmpty()) {
            JSONObject sm = summary.getJSONObject(0);
            for (String f : new String[]{"weightChange", "prevWeightChange", "totalDay"}) o.put(f, sm.get(f));
        }
        List<JSONObject> ws = weights(user);
        o.put("startWeight", ws.get(0).getFloatValue("weight"));
        o.put("startDateNum", ws.get(0).getIntValue("dateNum"));
        return o;
    }

    /** What a message about a post carries: its id, text and images. */
    static JSONObject postRef(JSONObject p) {
        JSONObject f = new JSONObject(true);
        f.put("danmuId", p.getIntValue("id"));
        f.put("danmuText", p.getString("text"));
        f.put("images", arr(p.get("images")));
        return f;
    }

    List<JSONObject> outs(List<JSONObject> posts, int viewer, boolean danmu) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject p : posts) out.add(postOut(p, viewer, danmu));
        return out;
    }

    /**
     * A post as the viewer reads it: BBsHomeBean, or DanmuResponse for the danmu paths (where
     * commentStatus tells whether the viewer commented, not whether comments are open).
     */
    JSONObject postOut(JSONObject p, int viewer, boolean danmu) {
        JSONObject o = Store.out(p), u = userOrNull(p.getIntValue("userid"));
        int id = p.getIntValue("id"), author = p.getIntValue("userid");
        o.remove("likes");
        o.remove("mentions");
        o.remove("danmu");
        for (String f : new String[]{"images", "tagName", "relationRecordData"}) if (o.get(f) != null) o.put(f, arr(o.get(f)));
        boolean anonymous = Integer.valueOf(0).equals(p.getInteger("anonymous")) && viewer != author;
        o.put("nickName", anonymous ? "匿名用户" : name(u));
        if (!anonymous) o.put("avatar", avatar(u));
        if (o.get("sex") == null) o.put("sex", u.getIntValue("sex"));
        if (o.get("year") == null && u.get("year") != null) o.put("year", u.getIntValue("year"));
        if (o.get("year") != null) o.put("age", LocalDate.now().getYear() - o.getIntValue("year"));
        List<JSONObject> comments = commentsOf(id, viewer);
        o.put("commentCount", comments.size());
        List<JSONObject> firstComments = new ArrayList<>();
        for (JSONObject c : page(comments, 1, 3)) firstComments.add(commentOut(c, viewer));
        o.put("comments", firstComments);
        boolean commented = false;
        for (JSONObject c : comments) commented |= c.getIntValue("userId") == viewer;
        o.put("commentStatus", danmu ? (commented ? 1 : 0) : (p.getIntValue("commentVisible") == 2 ? 0 : 1));
        JSONObject mine = likes(p).getJSONObject(String.valueOf(viewer));
        Map<Integer, Integer> byType = new java.util.TreeMap<>();
        int count = 0;
        for (Object l : likes(p).values()) {
            if (userOrNull(((JSONObject) l).getIntValue("userId")) == null) continue;
            byType.merge(((JSONObject) l).getIntValue("likeType"), 1, Integer::sum);
            count++;
        }
        o.put("likeCount", count);
        o.put("likeNum", count);
        o.put("likeStatus", mine != null ? 1 : 2);
        if (mine != null) o.put("likeType", mine.getIntValue("likeType"));
        List<JSONObject> summaries = new ArrayList<>();
        for (Map.Entry<Integer, Integer> e : byType.entrySet()) {
            JSONObject sm = new JSONObject(true);
            sm.put("danmuId", id);
            sm.put("likeType", e.getKey());
            sm.put("likeCount", e.getValue());
            sm.put("percent", round(100.0 * e.getValue() / count));
            summaries.add(sm);
        }
        o.put("likeSummaries", summaries);
        o.put("likes", likers(p, viewer, 0, 5));
        o.put("followStatus", followStatus(viewer, author));
        o.put("totalWeightPeople", store.table(Records.WEIGHTS).size());
        List<JSONObject> summary = new ArrayList<>();
        JSONArray rels = arr(p.get("relationRecordData"));
        for (Object rel : rels) summary.add(summary(author, (JSONObject) rel));
        o.put("recordDataSummary", summary);
        o.put("aliasName", rels.isEmpty() ? "" : RECORD_NAMES.getOrDefault(rels.getJSONObject(0).getIntValue("recordType"), ""));
        return o;
    }

    /** What a linked record shows in a post (RecordDataSummary): a weight with its changes, or a sign card. */
    JSONObject summary(int owner, JSONObject rel) {
        JSONObject o = new JSONObject(true);
        int type = rel.getIntValue("recordType");
        long key = rel.getLongValue("recordUniqueId");
        o.put("recordType", type);
        o.put("recordUniqueId", key);
        if (type != 1000) {
            JSONObject card = store.get(SignCards.CARDS, owner, key);
            if (card != null) {
                for (String f : new String[]{"calory", "protein", "fat", "carbohydrate"}) o.put(f, card.get(f));
                o.put("foods", arr(card.get("foods")));
                o.put("exercises", arr(card.get("exercises")));
            }
            return o;
        }
        List<JSONObject> ws = weights(owner);
        for (int i = 0; i < ws.size(); i++) {
            JSONObject w = ws.get(i);
            if (w.getLongValue("createTime") != key) continue;
            float weight = w.getFloatValue("weight");
            o.put("weight", weight);
            o.put("weightLabels", arr(w.get("labels")));
            float change = i > 0 ? round(weight - ws.get(i - 1).getFloatValue("weight")) : 0f;
            o.put("weightChange", change);
            o.put("prevWeightChange", change);
            if (i > 0) o.put("prevDateNum", ws.get(i - 1).getIntValue("dateNum"));
            o.put("totalWeightChange", round(weight - ws.get(0).getFloatValue("weight")));
            o.put("totalDay", daysBetween(ws.get(0).getIntValue("dateNum"), w.getIntValue("dateNum")) + 1);
            JSONObject weekAgo = null;
            for (JSONObject x : ws) if (x.getLongValue("createTime") <= key - 7 * 86400) weekAgo = x;
            if (weekAgo != null) o.put("weekWeightChange", round(weight - weekAgo.getFloatValue("weight")));
        }
        return o;
    }

    // ---- feeds ----

    private Object followFeed(Request r) {
        int viewer = r.needUser();
        JSONObject o = new JSONObject(true);
        boolean any = !following(viewer).isEmpty();
        o.put("type", any ? "follow" : "recommend");
        List<JSONObject> posts = visible(viewer, p -> any ? follows(viewer, p.getIntValue("userid")) : p.getIntValue("userid") != viewer);
        o.put(any ? "followList" : "recommendList", outs(after(posts, r.lng("lastDanmuId", 0), size(r)), viewer, false));
        JSONObject rank = new JSONObject(true);
        List<JSONObject> all = findUsers(0, u -> true);
        int mine = fans(viewer).size(), ahead = 0;
        for (JSONObject u : all) if (fans(u.getIntValue("id")).size() > mine) ahead++;
        rank.put("rank", ahead + 1);
        rank.put("totalFollow", following(viewer).size());
        rank.put("userList", recommendUsers(viewer, r.integer("sex"), r.flt("weight"), 5));
        o.put("followRanking", rank);
        return o;
    }

    /**
     * What the page after a sign shows (SignUserSuggest): the latest posts of those who liked or
     * commented on the user's posts, the latest posts of those followed, and a gift set up for
     * the user, if any.
     */
    private Object signSuggest(Request r) {
        int user = r.needUser();
        Set<Integer> fans = new LinkedHashSet<>();
        for (JSONObject p : visible(user, p -> p.getIntValue("userid") == user)) {
            for (String k : likes(p).keySet()) fans.add(Integer.parseInt(k));
            for (JSONObject c : commentsOf(p.getIntValue("id"), user)) fans.add(c.getIntValue("userId"));
        }
        fans.remove(user);
        JSONObject o = new JSONObject(true);
        o.put("interAdvCD", -1);
        o.put("showQuestionnaireEntrance", 0);
        o.put("interactedPost", outs(page(visible(user, p -> fans.contains(p.getIntValue("userid"))), 1, 3), user, false));
        o.put("followPost", outs(page(visible(user, p -> follows(user, p.getIntValue("userid"))), 1, 3), user, false));
        o.put("giftInfo", s.module(Vip.class).pendingGift(user, null));
        return o;
    }

    // ---- comments and likes ----

    /** A post's comments the viewer may see, newest first. */
    List<JSONObject> commentsOf(int postId, int viewer) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : all(COMMENTS).values()) {
            JSONObject c = (JSONObject) o;
            int author = c.getIntValue("userId");
            if (c.getIntValue("danmuId") == postId && userOrNull(author) != null && !blocked(author, viewer)) out.add(c);
        }
        out.sort(Comparator.comparingInt((JSONObject c) -> c.getIntValue("id")).reversed());
        return out;
    }

    List<JSONObject> comments(Integer postId, int viewer, long lastId, int size) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : after(commentsOf(seen(postId, viewer).getIntValue("id"), viewer), lastId, size)) out.add(commentOut(c, viewer));
        return out;
    }

    /** A comment as the app reads it (BBsComment, DanmuResponse.Comment). */
    JSONObject commentOut(JSONObject c, int viewer) {
        JSONObject o = Store.out(c);
        o.remove("likes");
        JSONObject u = userOrNull(c.getIntValue("userId")), reply = userOrNull(c.getIntValue("replyUserId"));
        o.put("userName", name(u));
        o.put("avatar", avatar(u));
        o.put("audit", 1);
        o.put("anonymous", 1);
        if (reply != null) {
            o.put("replyUserName", name(reply));
            o.put("replyUserAvatar", avatar(reply));
        }
        JSONObject likes = c.getJSONObject("likes");
        o.put("likeCount", likes == null ? 0 : likes.size());
        o.put("likeStatus", likes != null && likes.containsKey(String.valueOf(viewer)) ? 1 : 2);
        return o;
    }

    /** Adds a comment (or a reply); the post's author, or the user replied to, gets a message. */
    JSONObject comment(int user, Integer postId, String text, Integer replyCommentId, Integer replyUserId) {
        JSONObject p = seen(postId, user);
        int author = p.getIntValue("userid");
        if (p.getIntValue("commentVisible") == 2 && author != user) throw new ApiError(CLOSED, "作者已关闭评论");
        JSONObject replied = replyCommentId == null ? null : comment(replyCommentId);
        if (replied != null && replyUserId == null) replyUserId = replied.getIntValue("userId");
        JSONObject c = new JSONObject(true);
        c.put("id", store.nextId("comment"));
        c.put("danmuId", p.getIntValue("id"));
        c.put("userId", user);
        c.put("text", text);
        c.put("createTime", Store.now());
        if (replyUserId != null && replyUserId > 1) {
            c.put("replyUserId", replyUserId);
            c.put("replyCommentId", replyCommentId);
        }
        all(COMMENTS).put(c.getString("id"), c);
        store.touch(COMMENTS);
        JSONObject f = postRef(p);
        f.put("commentId", c.getIntValue("id"));
        f.put("commentText", text);
        if (replyUserId != null && replyUserId > 1) {
            f.put("replyUserId", replyUserId);
            f.put("replyText", replied == null ? null : replied.getString("text"));
            f.put("mainCommentId", replyCommentId);
            f.put("mainUserId", replyUserId);
            messages.add(replyUserId, user, 3, f);
        }
        if (replyUserId == null || replyUserId != author) messages.add(author, user, 2, f);
        return c;
    }

    /**
     * Deletes a comment (its author or the post's may); answers the post's commentCount and
     * whether the caller still has a comment on it (commentStatus).
     */
    JSONObject delComment(int user, Integer commentId) {
        JSONObject c = commentId == null ? null : comment(commentId);
        if (c == null) throw new ApiError(GONE, "评论已删除");
        int postId = c.getIntValue("danmuId");
        if (c.getIntValue("userId") != user && post(postId).getIntValue("userid") != user) throw new ApiError(REFUSED, "只能删除自己的评论");
        all(COMMENTS).remove(c.getString("id"));
        store.touch(COMMENTS);
        List<JSONObject> left = commentsOf(postId, user);
        JSONObject o = new JSONObject(true);
        o.put("id", postId);
        o.put("commentCount", left.size());
        o.put("commentStatus", left.stream().anyMatch(x -> x.getIntValue("userId") == user) ? 1 : 0);
        return o;
    }

    private Object likeComment(Request r) {
        int user = r.needUser();
        JSONObject c = r.integer("commentId") == null ? null : comment(r.integer("commentId"));
        if (c == null) throw new ApiError(GONE, "评论已删除");
        JSONObject likes = c.getJSONObject("likes");
        if (likes == null) c.put("likes", likes = new JSONObject(true));
        if (Integer.valueOf(1).equals(r.integer("status"))) {
            likes.remove(String.valueOf(user));
        } else if (likes.put(String.valueOf(user), Store.now()) == null) {
            JSONObject f = postRef(post(c.getIntValue("danmuId")));
            f.put("commentId", c.getIntValue("id"));
            f.put("commentText", c.getString("text"));
            messages.add(c.getIntValue("userId"), user, 6, f);
        }
        store.touch(COMMENTS);
        JSONObject o = new JSONObject(true);
        o.put("commentId", c.getIntValue("id"));
        o.put("likeCount", likes.size());
        o.put("likeStatus", likes.containsKey(String.valueOf(user)) ? 1 : 2);
        return o;
    }

    /** The caller's own comments, newest first (CommentBean). */
    List<JSONObject> myComments(int user, long lastId, int size) {
        List<JSONObject> mine = new ArrayList<>();
        for (Object o : all(COMMENTS).values()) {
            JSONObject c = (JSONObject) o;
            if (c.getIntValue("userId") == user && post(c.getIntValue("danmuId")) != null) mine.add(c);
        }
        mine.sort(Comparator.comparingInt((JSONObject c) -> c.getIntValue("id")).reversed());
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : after(mine, lastId, size)) {
            JSONObject o = commentOut(c, user), p = post(c.getIntValue("danmuId")), author = userOrNull(p.getIntValue("userid"));
            JSONObject replied = c.getIntValue("replyCommentId") == 0 ? null : comment(c.getIntValue("replyCommentId"));
            if (replied != null) o.put("replyText", replied.getString("text"));
            o.put("danmuText", p.getString("text"));
            o.put("images", arr(p.get("images")));
            o.put("danmuUserId", p.getIntValue("userid"));
            o.put("postUserName", name(author));
            o.put("postUserAvatar", avatar(author));
            out.add(o);
        }
        return out;
    }

    /** Likes (status 0) or undoes a like (status 1); a new like is a message for the author. */
    void like(int user, Integer postId, Integer status, Integer likeType) {
        JSONObject p = seen(postId, user), likes = likes(p);
        if (Integer.valueOf(1).equals(status)) {
            likes.remove(String.valueOf(user));
        } else {
            JSONObject l = likes.getJSONObject(String.valueOf(user));
            if (l == null) {
                l = new JSONObject(true);
                l.put("id", store.nextId("like"));
                l.put("userId", user);
                l.put("createTime", Store.now());
                likes.put(String.valueOf(user), l);
                messages.add(p.getIntValue("userid"), user, 1, postRef(p));
            }
            l.put("likeType", likeType == null ? 1 : likeType);
        }
        store.touch(POSTS);
    }

    /** Who liked a post, newest first (BBSLikeUserBean, DanmuLikeResponse). */
    List<JSONObject> likers(JSONObject p, int viewer, long lastId, int size) {
        List<JSONObject> all = new ArrayList<>();
        for (Object o : likes(p).values()) {
            JSONObject l = (JSONObject) o, u = userOrNull(l.getIntValue("userId"));
            if (u == null || blocked(viewer, l.getIntValue("userId"))) continue;
            JSONObject x = l.clone();
            x.put("danmuId", p.getIntValue("id"));
            x.put("userName", name(u));
            x.put("avatar", avatar(u));
            x.put("followStatus", followStatus(viewer, l.getIntValue("userId")));
            all.add(x);
        }
        all.sort(Comparator.comparingInt((JSONObject l) -> l.getIntValue("id")).reversed());
        return after(all, lastId, size);
    }

    Object report(Request r) {
        int user = r.needUser();
        JSONObject f = r.allBut("userId", "versionCode");
        f.put("createTime", Store.now());
        store.put(REPORTS, user, store.nextId("report"), f);
        return null;
    }

    // ---- topics ----

    /** Every topic (the catalogue's and those used in posts), pinned first, then by use. */
    private List<JSONObject> hotTopics(int viewer) {
        java.util.LinkedHashMap<String, JSONObject> byName = new java.util.LinkedHashMap<>();
        for (Object c : catalog().getJSONArray("topicCategories")) {
            for (Object t : ((JSONObject) c).getJSONArray("topics")) byName.putIfAbsent(((JSONObject) t).getString("name"), (JSONObject) t);
        }
        for (JSONObject p : visible(viewer, p -> true)) {
            for (String t : topics(p)) {
                JSONObject o = new JSONObject(true);
                o.put("name", t);
                byName.putIfAbsent(t, o);
            }
        }
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject t : byName.values()) out.add(topic(t, viewer));
        out.sort(Comparator.comparingInt((JSONObject t) -> -t.getIntValue("isTop")).thenComparingInt(t -> -t.getIntValue("postTimes")));
        return out;
    }

    /** A topic (TopicBean) with how many posts and authors use it. */
    private JSONObject topic(JSONObject t, int viewer) {
        JSONObject o = new JSONObject(true);
        o.putAll(t);
        o.remove("time");
        String name = t.getString("name");
        List<JSONObject> posts = visible(viewer, p -> topics(p).contains(name));
        Set<Integer> authors = new LinkedHashSet<>();
        for (JSONObject p : posts) authors.add(p.getIntValue("userid"));
        o.put("postTimes", posts.size());
        o.put("userTimes", authors.size());
        o.putIfAbsent("existLabel", true);
        return o;
    }
}
