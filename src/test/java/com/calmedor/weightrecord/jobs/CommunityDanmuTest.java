/*
 * Drives the danmu screens through Robolectric against the test server: other users' danmu and
 * comments are saved with direct api calls, then the wall, star sky, my-danmu, settings and report
 * screens are opened and tapped as a user would. Each test checks its result in one of two ways:
 * in the views through shows, or on the server through the mine and settings helpers. Every test
 * logs in its own phone numbers, so its users and danmu do not meet another test's. Helper calls
 * run inside waitFor lambdas, so their checked exceptions are rethrown unchecked.
 */
package com.calmedor.weightrecord.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Checkable;
import android.widget.EditText;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.FragmentActivity;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.common.bean.DanmuResponse;
import com.calmedor.weightrecord.ui.danmu.DanmuListActivity;
import com.calmedor.weightrecord.ui.danmu.DanmuSetActivity;
import com.calmedor.weightrecord.ui.danmu.MyCommentActivity;
import com.calmedor.weightrecord.ui.danmu.ReportDanmuActivity;
import com.calmedor.weightrecord.ui.sign.activity.PostContentActivity;
import com.calmedor.weightrecord.ui.star.StarSkyActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs 90 to 92: the danmu wall, the star sky, my danmu and the danmu settings. */
public class CommunityDanmuTest extends CommunityBaseTest {

    @Test
    public void theStarSkyShowsPostsAndOpensPublishing() throws Exception {
        login("13800000064");
        int other = otherUser("13800000065");
        // createTime goes to the server in whole seconds, so milliseconds are divided by 1000.
        api("android/danmu/save.d", "userId=" + other + "&text=" + enc("星星在闪") + "&createTime=" + System.currentTimeMillis() / 1000);
        Activity sky = open(StarSkyActivity.class, new Intent(RuntimeEnvironment.getApplication(), StarSkyActivity.class));
        // The sky loads on the app's background threads, so the text is polled until it appears or
        // the 30 s wait ends.
        assertTrue(waitFor(() -> shows(sky.getWindow().getDecorView(), "星星在闪")));
        sky.findViewById(R.id.rl_send_barrage).performClick();
        // next returns null when the tap started no PostContentActivity, so the assertion fails
        // rather than passing on nothing.
        assertNotNull(next(PostContentActivity.class));
    }

    @Test
    public void myDanmuAndTheDanmuSettings() throws Exception {
        int me = login("13800000063");
        api("android/danmu/save.d", "userId=" + me + "&text=" + enc("我的第一条") + "&createTime=" + System.currentTimeMillis() / 1000);
        // the wall's settings open my danmu, whose settings button opens the danmu settings
        wall().findViewById(R.id.setting_layout).performClick();
        // Each next consumes started intents up to the one it names, so the two screens must be
        // taken in the order they were started.
        next(MyCommentActivity.class).findViewById(R.id.settting_button).performClick();
        Activity set = next(DanmuSetActivity.class);
        assertTrue(waitFor(() -> shows(set.getWindow().getDecorView(), "我的第一条")));
        // The switch is toggled once with whatever state it opened in; the last assertion reads
        // that state back instead of assuming it.
        set.findViewById(R.id.sb_use_listener).performClick();
        set.findViewById(R.id.button_tabThree).performClick();
        // Waiting on the server's value proves the tab tap was sent, not just drawn.
        assertTrue(waitFor(() -> settings(me).optInt("danmuSpeedType") == 3));
        // The server's isOpenDanmu must read 1 if the switch ended checked and 2 otherwise.
        assertEquals(((Checkable) set.findViewById(R.id.sb_use_listener)).isChecked() ? 1 : 2, settings(me).optInt("isOpenDanmu"));
    }

    /** The user's own danmu on the wall, as the server lists them. */
    static String mine(int user) {
        try {
            // The data is turned into a string so callers can look for a danmu's text anywhere in
            // the list with contains.
            return api("android/danmu/list.json", "userId=" + user + "&objectType=2").get("data").toString();
        } catch (Exception e) {
            // BooleanSupplier cannot throw checked exceptions, so failures are wrapped to let mine
            // run inside waitFor.
            throw new IllegalStateException(e);
        }
    }

    static org.json.JSONObject settings(int user) {
        try {
            // The same wrapping lets settings be polled from waitFor.
            return api("android/settting/get.json", "userId=" + user).getJSONObject("data");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static Activity wall() {
        // lastDanmuId is put as a long (0L), so it is stored as a long extra and not as an int.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), DanmuListActivity.class)
                .putExtra("lastDanmuId", 0L).putExtra("needAnim", false).putExtra("needFresh", true);
        return open(DanmuListActivity.class, i);
    }

    /** The send box the wall's button opens. */
    static View sendBox(Activity wall) throws Exception {
        wall.findViewById(R.id.floating_btn).performClick();
        // The send box is a DialogFragment added under the tag "DanmuListActivity"; it appears
        // only after the fragment transaction runs on the looper, hence the wait.
        waitFor(() -> ((FragmentActivity) wall).getSupportFragmentManager().findFragmentByTag("DanmuListActivity") != null);
        // requireView throws if the dialog has no view yet, so the box's fields are only looked up
        // once it exists.
        return ((DialogFragment) ((FragmentActivity) wall).getSupportFragmentManager().findFragmentByTag("DanmuListActivity")).requireView();
    }

    @Test
    public void theWallShowsOthersDanmuAndSendsMine() throws Exception {
        int me = login("13800000061");
        socialName("弹幕小王");
        int other = otherUser("13800000062");
        // the wall lists its danmu once there are two
        api("android/danmu/save.d", "userId=" + other + "&text=" + enc("早上空腹称") + "&createTime=" + System.currentTimeMillis() / 1000);
        api("android/danmu/save.d", "userId=" + other + "&text=" + enc("今天也要加油") + "&createTime=" + System.currentTimeMillis() / 1000);
        Activity wall = wall();
        View root = wall.getWindow().getDecorView();
        RecyclerView list = wall.findViewById(R.id.danmu_rv);
        // the wall's rows follow its header and banner: scrolled to the newest
        assertTrue(waitFor(() -> {
            // The newest danmu may lie past the screen and rows keep arriving, so each poll
            // scrolls to the current last index before looking.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return shows(root, "今天也要加油");
        }));
        View box = sendBox(wall);
        // sent without the weight (the switch the user turns off): the weight comes from the local weight table
        Checkable weight = box.findViewById(R.id.switchButton_weight);
        // Clicking only when checked leaves the switch off whatever its starting state.
        if (weight.isChecked()) ((View) weight).performClick();
        ((EditText) box.findViewById(R.id.edt_danmu_dialog_input)).setText("我也来了");
        box.findViewById(R.id.tv_danmu_post).performClick();
        // The sent text is confirmed on the server list for this user, not on screen.
        assertTrue(waitFor(() -> mine(me).contains("我也来了")));
    }

    /** A comment on a danmu reported from its menu (the starter that passes the danmu and the comment) goes out with their ids. */
    @Test
    public void aDanmuCommentIsReportedWithItsIds() throws Exception {
        int me = login("13800000066");
        int other = otherUser("13800000067");
        int third = otherUser("13800000068");
        // a first danmu, so that the reported one's id differs from its comment's
        api("android/danmu/save.d", "userId=" + other + "&text=" + enc("早安") + "&createTime=" + System.currentTimeMillis() / 1000);
        int danmuId = api("android/danmu/save.d", "userId=" + other + "&text=" + enc("一起瘦") + "&createTime=" + System.currentTimeMillis() / 1000).getJSONObject("data").getInt("id");
        // The comment is made by a third user so that the reported user id can be told apart from
        // both the danmu's owner and the reporter.
        int commentId = api("android/danmu/comment.d", "userId=" + third + "&danmuId=" + danmuId + "&text=" + enc("广告广告")).getJSONObject("data").getInt("id");
        DanmuResponse danmu = new DanmuResponse();
        danmu.setId((long) danmuId);
        danmu.setUserid(other);
        DanmuResponse.Comment comment = new DanmuResponse.Comment();
        comment.setId(commentId);
        comment.setDanmuId(danmuId);
        comment.setUserId(third);
        // The starter needs an Activity to start from, so a bare one is built and set up just for
        // this call.
        ReportDanmuActivity.Companion.startWithResponse(Robolectric.buildActivity(Activity.class).setup().get(), danmu, comment);
        Activity report = next(ReportDanmuActivity.class);
        report.findViewById(R.id.rl3).performClick();
        report.findViewById(R.id.next_ll).performClick();
        assertTrue(waitFor(report::isFinishing));
        // The logged-in user is the reporter, so the report is the first one stored under that
        // user's id.
        com.alibaba.fastjson.JSONObject sent = server.store.list("reports", me).get(0);
        // The danmu's id travels in the report's postId field.
        assertEquals(danmuId, sent.getIntValue("postId"));
        assertEquals(commentId, sent.getIntValue("commentId"));
        assertEquals(third, sent.getIntValue("reportUserId"));
    }
}
