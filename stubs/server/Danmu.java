// Stands in for the app's backend: the danmu (碎碎念) wall: danmu posted on a weight record, the
// wall and the star-sky view's lists, likes with their kinds, comments, the user's own, liked and
// commented danmu, deleting, shielding and reporting.
package server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * A danmu is a post (Community) made through danmu/save.d (punchType 1); the danmu paths answer
 * DanmuResponse, or BBsHomeBean where the app's interface says so. A like's likeType is the kind
 * of cheer picked; likeSummaries count each kind.
 */
final class Danmu implements StubServer.Module {
    private Community c;

    @Override
    public void register(StubServer s) {
        c = s.module(Community.class);
        s.route("android/danmu/save.d", r -> c.postOut(c.save(r.needUser(), Community.body(r), true), r.userId(), true));
        s.route("android/danmu/list.json", r -> {
            int viewer = r.userId();
            if (r.has("page") || r.has("pageSize") || r.has("lastDanmuId")) {
                List<JSONObject> wall = c.visible(viewer, p -> p.getIntValue("danmu") == 1);
                return c.outs(r.lng("lastDanmuId", 0) > 0 ? Community.after(wall, r.lng("lastDanmuId", 0), Community.size(r))
                        : Community.page(wall, r.integer("page"), Community.size(r)), viewer, false);
            }
            boolean mine = Integer.valueOf(2).equals(r.integer("objectType"));
            return c.outs(Community.page(c.visible(viewer, p -> p.getIntValue("danmu") == 1 && (!mine || p.getIntValue("userid") == viewer)), 1, 100), viewer, true);
        });
        s.route("android/danmu/listUserDanmu.json", r -> {
            int user = r.needUser();
            return c.outs(Community.page(c.visible(user, p -> p.getIntValue("danmu") == 1 && p.getIntValue("userid") == user),
                    r.integer("pageNum", "page"), Community.size(r)), user, true);
        });
        s.route("android/danmu/listLikeDanmu.json", r -> c.outs(liked(r, true), r.userId(), true));
        s.route("android/bbs/listLikeDanmu.json", r -> c.outs(liked(r, false), r.userId(), false));
        s.route("android/danmu/getDanmu.json", r -> c.postOut(c.seen(r.integer("danmuId"), r.userId()), r.userId(), true));
        s.route("android/danmu/listComment.json", r -> c.comments(r.integer("danmuId"), r.userId(), r.lng("lastCommentId", 0), Community.size(r)));
        s.route("android/danmu/listUserComment.json", r -> c.myComments(r.needUser(), r.lng("lastCommentId", 0), Community.size(r)));
        s.route("android/danmu/listLike.json", r -> c.likers(c.seen(r.integer("danmuId"), r.userId()), r.userId(), r.lng("lastLikeId", 0), Community.size(r)));
        s.route("android/danmu/comment.d", r -> c.commentOut(c.comment(r.needUser(), r.integer("danmuId"), r.need("text"),
                r.integer("replyCommentId"), r.integer("replyUserId")), r.userId()));
        s.route("android/danmu/like.d", r -> {
            c.like(r.needUser(), r.integer("danmuId"), r.integer("status"), r.integer("likeType"));
            return null;
        });
        s.route("android/danmu/del.d", r -> {
            c.delete(r.needUser(), c.own(r.integer("danmuId"), r.userId()), 0);
            return null;
        });
        s.route("android/danmu/delComment.d", r -> c.delComment(r.needUser(), r.integer("commentId")));
        s.route("android/danmu/shield.d", r -> {
            JSONObject f = new JSONObject(true);
            f.put("time", Store.now());
            s.store.put(Community.SHIELDS, r.needUser(), c.seen(r.integer("danmuId"), r.userId()).getIntValue("id"), f);
            return null;
        });
        s.route("android/danmu/report.d", c::report);
    }

    /** The posts (danmu only, or any) the user liked, last liked first, a page (pageNum) at a time. */
    private List<JSONObject> liked(Request r, boolean danmuOnly) {
        int user = r.needUser();
        String me = String.valueOf(user);
        List<JSONObject> posts = new ArrayList<>(c.visible(user, p -> Community.likes(p).containsKey(me) && (!danmuOnly || p.getIntValue("danmu") == 1)));
        posts.sort(Comparator.comparingInt((JSONObject p) -> -Community.likes(p).getJSONObject(me).getIntValue("id")));
        return Community.page(posts, r.integer("pageNum", "page"), Community.size(r));
    }
}
