package com.calmedor.weightrecord.jobs;

import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.danmu.community.CommunityFragment;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Job 82: the community feeds. */
public class CommunityFeedTest extends CommunityBaseTest {

    @Test
    public void anotherUsersPostReachesTheRecommendedFeed() throws Exception {
        int me = login("13800000011");
        int other = otherUser("13800000012");
        int postId = api("android/bbs/save.d", "userId=" + other + "&text=" + enc("今天跑了五公里")).getJSONObject("data").getInt("id");
        CommunityFragment tab = host(CommunityFragment.newInstance(1, ""));
        View root = tab.requireActivity().getWindow().getDecorView();
        assertTrue(waitFor(() -> shows(root, "今天跑了五公里")));
        RecyclerView list = root.findViewById(R.id.rv_commend_list);
        // the post's row, after the header row: its like button
        list.getChildAt(1).findViewById(R.id.ll_praise).performClick();
        assertTrue(waitFor(() -> post(postId, me).optInt("likeStatus") == 1));
    }

    /** The 关注 page lists the posts of those the user follows; the tab's first visit leaves no dialog over it (the group page's loading ends with its list). */
    @Test
    public void aFollowedUsersPostReachesTheFollowingFeed() throws Exception {
        int me = login("13800000013");
        int other = otherUser("13800000014");
        api("android/bbs/save.d", "userId=" + other + "&text=" + enc("午饭吃了杂粮饭"));
        api("android/bbs/follow.d", "userId=" + me + "&followUserId=" + other + "&status=1");
        CommunityFragment tab = host(CommunityFragment.newInstance(0, ""));
        View root = tab.requireActivity().getWindow().getDecorView();
        assertTrue(waitFor(() -> shows(root.findViewById(R.id.rv_focus_list), "午饭吃了杂粮饭")));
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing()));
    }
}
