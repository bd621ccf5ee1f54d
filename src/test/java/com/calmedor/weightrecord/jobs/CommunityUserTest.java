/*
 * Drives the community user screens against the test server: another user's page, the fans list,
 * user search, reporting and the blocked list. Each test signs in with its own phone number and
 * creates a second user through `otherUser`. Posts, follows and blocks are set up through `api`
 * calls instead of the UI. Results are checked either on screen through `waitFor` and `shows`, or
 * on the server through the fans list, a post's like state or the stored reports.
 */
package com.calmedor.weightrecord.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.danmu.ReportDanmuActivity;
import com.calmedor.weightrecord.ui.me.BlackManagerActivity;
import com.calmedor.weightrecord.ui.persional.PersonalDataCenterActivity;
import com.calmedor.weightrecord.ui.persional.SocialUserActivity;
import com.calmedor.weightrecord.ui.sign.CommunitySearchActivity;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Jobs 86 to 89: user pages, the follow graph, user search, reports and blocked users. */
public class CommunityUserTest extends CommunityBaseTest {

    /**
     * Builds an explicit intent against the Robolectric application, which each test then extends
     * with the extras the screen reads.
     */
    static Intent to(Class<? extends Activity> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    @Test
    public void anotherUsersPageShowsTheirPostsAndFollows() throws Exception {
        int me = login("13800000051");
        int other = otherUser("13800000052");
        api("android/bbs/save.d", "userId=" + other + "&text=" + enc("坚持第十天"));
        // `toUserId` picks whose page opens: here the other user, so the page shows their post and
        // its follow button targets them.
        Activity page = open(PersonalDataCenterActivity.class, to(PersonalDataCenterActivity.class).putExtra("toUserId", other));
        assertTrue(waitFor(() -> shows(page.getWindow().getDecorView(), "坚持第十天")));
        page.findViewById(R.id.rl_follow).performClick();
        // The follow is checked on the server: the other user's fans data, as a JSON string, must
        // contain my id. For example, if `login` returned 7, it must contain `"userId":7`.
        assertTrue(waitFor(() -> fans(other).contains("\"userId\":" + me)));
    }

    /** Job 86: a like on a post of the user's page is sent (the row's like is ll_like; its liked animation plays). */
    @Test
    public void aLikeOnTheUsersPageIsSent() throws Exception {
        int me = login("13800000993");
        int other = otherUser("13800000994");
        // The post id is read from the save response's `data.id`, so the like can be checked on
        // exactly this post.
        int postId = api("android/bbs/save.d", "userId=" + other + "&text=" + enc("晚饭七分饱")).getJSONObject("data").getInt("id");
        Activity page = open(PersonalDataCenterActivity.class, to(PersonalDataCenterActivity.class).putExtra("toUserId", other));
        assertTrue(waitFor(() -> shows(page.getWindow().getDecorView(), "晚饭七分饱")));
        // `findViewById` returns the first `ll_like` in the hierarchy, which is this post's row
        // because the page holds only that one post.
        page.findViewById(R.id.ll_like).performClick();
        // `optInt` yields 0 while `likeStatus` is absent, so the wait keeps polling until the
        // server records the like as mine.
        assertTrue(waitFor(() -> post(postId, me).optInt("likeStatus") == 1));
    }

    @Test
    public void theFansListShowsWhoFollows() throws Exception {
        int me = login("13800000053");
        int other = otherUser("13800000054");
        // The other user follows me through the API with `status=1`, so no UI step is needed
        // before opening my fans list.
        api("android/bbs/follow.d", "userId=" + other + "&followUserId=" + me + "&status=1");
        // `socialType` 3 with my own id is expected to open the list of my followers.
        Activity fans = open(SocialUserActivity.class, to(SocialUserActivity.class).putExtra("toUserId", me).putExtra("socialType", 3));
        assertTrue(waitFor(() -> shows(fans.getWindow().getDecorView(), "用户" + other)));
    }

    @Test
    public void aSearchFindsTheUserByName() throws Exception {
        login("13800000055");
        int other = otherUser("13800000056");
        Activity search = open(CommunitySearchActivity.class, to(CommunitySearchActivity.class));
        View root = search.getWindow().getDecorView();
        EditText input = search.findViewById(R.id.editText);
        // Searching with an empty box first; `waitFor` on a condition that never holds just lets a
        // full wait period pass before checking that nobody was listed.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> false);
        assertFalse(shows(root, "用户" + other));
        input.setText("无此用户");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(waitFor(() -> shows(root, "没有找到相关用户")));
        input.setText("用户" + other);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(waitFor(() -> shows(root, "用户" + other)));
        assertTrue(waitFor(() -> !shows(root, "没有找到相关用户"))); // the no-result text goes with its view
        fingerTap(search.findViewById(R.id.tv_name)); // the row opens the user's page
        assertEquals(other, next(PersonalDataCenterActivity.class).getIntent().getIntExtra("toUserId", 0));
    }

    @Test
    public void aReportIsSentAndABlockedUserIsListed() throws Exception {
        int me = login("13800000057");
        int other = otherUser("13800000058");
        int postId = api("android/bbs/save.d", "userId=" + other + "&text=" + enc("广告广告")).getJSONObject("data").getInt("id");
        // The post and the reported user come from the save above, under the extra keys the report
        // screen reads.
        Activity report = open(ReportDanmuActivity.class, to(ReportDanmuActivity.class).putExtra("postId", postId).putExtra("reportUsedId", other));
        report.findViewById(R.id.rl3).performClick();
        report.findViewById(R.id.next_ll).performClick();
        // The screen finishing marks that the report was submitted, so the server store can be
        // checked next.
        assertTrue(waitFor(report::isFinishing));
        // The report is stored under the reporter, so exactly one entry appears in my `reports`
        // list.
        assertEquals(1, server.store.list("reports", me).size());
        api("android/bbs/black.d", "userId=" + me + "&blackUserId=" + other + "&status=1");
        Activity blocked = open(BlackManagerActivity.class, to(BlackManagerActivity.class));
        assertTrue(waitFor(() -> shows(blocked.getWindow().getDecorView(), "用户" + other)));
    }

    /**
     * Wraps any failure of the API call in an unchecked exception, so the follow check's wait
     * condition can call it directly.
     */
    static String fans(int user) {
        try {
            return api("android/bbs/listFansUser.json", "userId=" + user + "&toUserId=" + user).get("data").toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
