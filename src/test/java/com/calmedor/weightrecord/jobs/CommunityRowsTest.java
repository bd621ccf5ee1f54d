package com.calmedor.weightrecord.jobs;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import androidx.viewpager.widget.ViewPager;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.danmu.MyCommentActivity;
import com.calmedor.weightrecord.ui.danmu.community.CommunityFragment;
import com.calmedor.weightrecord.ui.group.GroupLikeMeActivity;
import com.calmedor.weightrecord.ui.group.GroupMsgActivity;
import com.calmedor.weightrecord.ui.main.NewMainActivity;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Jobs 82, 92, 93 and 94: the rows of the community's lists show what their holders set in them. */
public class CommunityRowsTest extends CommunityBaseTest {

    /** A member of my group who liked me in today's ranking. */
    static int likedInMyGroup(int me, String phone) throws Exception {
        int groupId = CommunityGroupTest.groupOf(me, "互赞小组");
        int other = otherUser(phone);
        api("android/group/join.d", "userId=" + other + "&groupId=" + groupId);
        api("android/group/likeRanking.d", "userId=" + other + "&groupId=" + groupId + "&toUserId=" + me + "&status=1");
        return other;
    }

    /** The community tab's group page on the main screen (which also sets the lists' pull-to-refresh header). */
    static View groupTab() throws Exception {
        Activity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        main.findViewById(R.id.id_trend_layout).performClick();
        assertTrue(waitFor(() -> shows(main.getWindow().getDecorView(), "互赞小组")));
        return main.getWindow().getDecorView();
    }

    /** Job 94: the group's messages list a like in the ranking (its row names what was done). */
    @Test
    public void aLikeInTheRankingIsAGroupMessage() throws Exception {
        int me = login("13804600941");
        int other = likedInMyGroup(me, "13804600942");
        View root = groupTab();
        root.findViewById(R.id.ll_new_msg).performClick();
        Activity messages = next(GroupMsgActivity.class);
        assertTrue(waitFor(() -> shows(messages.getWindow().getDecorView(), "在排名中赞了")));
        assertTrue(shows(messages.getWindow().getDecorView(), "用户" + other));
    }

    /** Job 93: my own row of the day rank opens who liked me today. */
    @Test
    public void whoLikedMeTodayIsListed() throws Exception {
        int me = login("13804600931");
        int other = likedInMyGroup(me, "13804600932");
        // my row shows its likes once I have posted today
        api("android/bbs/save.d", "userId=" + me + "&text=" + enc("今天也打卡了"));
        View root = groupTab();
        assertTrue(waitFor(() -> root.findViewById(R.id.ll_like_self) != null && root.findViewById(R.id.ll_like_self).isShown()));
        root.findViewById(R.id.ll_like_self).performClick();
        Activity likes = next(GroupLikeMeActivity.class);
        assertTrue(waitFor(() -> shows(likes.findViewById(R.id.rv_view), "用户" + other)));
    }

    /** Job 82: a post linked to two records shows the first with "+1" in the recommended feed. */
    @Test
    public void aPostOfTwoRecordsShowsTheFirst() throws Exception {
        login("13804600821");
        int other = otherUser("13804600822");
        long now = System.currentTimeMillis() / 1000;
        JSONArray records = new JSONArray()
                .put(new JSONObject().put("recordType", 1001).put("recordUniqueId", now))
                .put(new JSONObject().put("recordType", 1003).put("recordUniqueId", now + 1));
        apiJson("android/bbs/save.d", "userId=" + other, new JSONObject().put("text", "两餐都记了").put("relationRecordData", records));
        View root = host(CommunityFragment.newInstance(1, "")).requireActivity().getWindow().getDecorView();
        assertTrue(waitFor(() -> shows(root, "两餐都记了") && shows(root, "+1")));
    }

    /** Job 92: my comment on a danmu is listed under 我评论的. */
    @Test
    public void myCommentIsListed() throws Exception {
        int me = login("13804600921");
        socialName("评论者");
        int other = otherUser("13804600922");
        int danmu = api("android/danmu/save.d", "userId=" + other + "&text=" + enc("今天瘦了") + "&createTime=" + System.currentTimeMillis() / 1000)
                .getJSONObject("data").getInt("id");
        api("android/danmu/comment.d", "userId=" + me + "&danmuId=" + danmu + "&text=" + enc("加油呀"));
        Robolectric.buildActivity(NewMainActivity.class).setup(); // the main screen below, as in the app
        CommunityDanmuTest.wall().findViewById(R.id.setting_layout).performClick();
        Activity mine = next(MyCommentActivity.class);
        ((ViewPager) mine.findViewById(R.id.vp_my_comment)).setCurrentItem(2);
        assertTrue(waitFor(() -> shows(mine.getWindow().getDecorView(), "加油呀")));
    }
}
