/*
 * Tests post publishing and the post detail page. publishPage opens PostContentActivity with the
 * current time in seconds and punchType 2 as extras. Publishing tests then type content, pick a
 * topic or access level, and press the right-hand button. They check where the post went by
 * reading feeds or the user post list through the API as other users. Detail tests create posts
 * and comments through the API and open PostContentDetailActivity by bbsId. They drive popups and
 * dialogs found through Robolectric shadows, then check both the server's counts through post and
 * the text on screen.
 */
package com.calmedor.weightrecord.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.dialog.LikedAnimPopup;
import com.calmedor.weightrecord.ui.persional.PostContentDetailActivity;
import com.calmedor.weightrecord.ui.sign.activity.PostContentActivity;
import com.calmedor.weightrecord.ui.sign.activity.PrivacyAccessActivity;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 83 and 84: publishing a post, and a post's detail page with its comments. */
public class CommunityPostTest extends CommunityBaseTest {

    /** The publish page as PostContentActivity.launch opens it. */
    static Activity publishPage() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PostContentActivity.class)
                .putExtra("eventTime", System.currentTimeMillis() / 1000).putExtra("punchType", 2);
        return open(PostContentActivity.class, i);
    }

    /**
     * A topic picked in the bottom dialog and the typed text are joined in the post. Another
     * user's newest feed must then contain "#减脂餐 第一次发动态".
     */
    @Test
    public void aPublishedPostReachesTheOtherUsersFeed() throws Exception {
        int me = login("13800000031");
        socialName("晨跑的猫");
        int other = otherUser("13800000032");
        Activity page = publishPage();
        // #话题 opens the topic picker, and the picked topic goes into the text
        page.findViewById(R.id.tv_topic).performClick();
        androidx.fragment.app.FragmentManager fm = ((androidx.fragment.app.FragmentActivity) page).getSupportFragmentManager();
        // Yields null until the BottomTopicDialog fragment exists and has a view. waitFor can then
        // poll it without a NullPointerException while the dialog is still being added.
        java.util.function.Supplier<android.view.View> topic = () -> fm.findFragmentByTag("BottomTopicDialog") == null
                || fm.findFragmentByTag("BottomTopicDialog").getView() == null ? null : PlanBaseTest.clickable(fm.findFragmentByTag("BottomTopicDialog").getView(), "#减脂餐");
        assertTrue(waitFor(() -> topic.get() != null));
        topic.get().performClick();
        ((EditText) page.findViewById(R.id.edt_content)).append("第一次发动态");
        page.findViewById(R.id.tv_right).performClick();
        // The test treats the page finishing as the sign that the save completed.
        assertTrue(waitFor(page::isFinishing));
        // The feed is read as the other user, not the author, so the post must have been stored
        // and shared.
        assertTrue(api("android/bbs/newestList.json", "userId=" + other + "&lastDanmuId=0").getJSONArray("data").toString().contains("#减脂餐 第一次发动态"));
    }

    /** Job 83: a post for fans (粉丝可见, picked on the access page) reaches a follower's feed and no other user's. */
    @Test
    public void aFansOnlyPostReachesFollowersOnly() throws Exception {
        int me = login("13804000831");
        socialName("只给粉丝看");
        int fan = otherUser("13804000832"), stranger = otherUser("13804000833");
        api("android/bbs/follow.d", "userId=" + fan + "&followUserId=" + me + "&status=1");
        Activity page = publishPage();
        page.findViewById(R.id.tv_access).performClick();
        // The request intent is peeked before next is called, because receiveResult below needs
        // that same intent to route the answer back.
        Intent forAccess = Shadows.shadowOf(page).peekNextStartedActivityForResult().intent;
        Activity access = next(PrivacyAccessActivity.class);
        access.findViewById(R.id.rl_private_fans).performClick();
        access.findViewById(R.id.tv_right).performClick();
        // The access page's result intent is delivered to the publish page by hand with RESULT_OK,
        // so the fans-only choice reaches it.
        Shadows.shadowOf(page).receiveResult(forAccess, Activity.RESULT_OK, Shadows.shadowOf(access).getResultIntent());
        ((EditText) page.findViewById(R.id.edt_content)).setText("只有粉丝能看到");
        page.findViewById(R.id.tv_right).performClick();
        assertTrue(waitFor(page::isFinishing));
        assertTrue(api("android/bbs/newestList.json", "userId=" + fan + "&lastDanmuId=0").getJSONArray("data").toString().contains("只有粉丝能看到"));
        // The stranger follows no one, so their feed must lack the text; only the fan followed the
        // author, through follow.d with status 1 above.
        assertFalse(api("android/bbs/newestList.json", "userId=" + stranger + "&lastDanmuId=0").getJSONArray("data").toString().contains("只有粉丝能看到"));
    }

    /**
     * Pressing publish with no content must show the 请添加记录后再保存。 toast, keep the page open and
     * store no post.
     */
    @Test
    public void anEmptyPostIsNotSent() throws Exception {
        int me = login("13800000033");
        socialName("空空如也");
        Activity page = publishPage();
        page.findViewById(R.id.tv_right).performClick();
        // The result is ignored; a condition that never holds only lets time pass, so a late save
        // or finish would show up in the checks below.
        waitFor(() -> false);
        assertEquals("请添加记录后再保存。", ShadowToast.getTextOfLatestToast());
        assertTrue(!page.isFinishing());
        // A total of 0 in the author's own post list shows that nothing reached the server, not
        // only that the page stayed open.
        assertEquals(0, api("android/usercentre/userPostList.json", "userId=" + me + "&toUserId=" + me).getJSONObject("data").getInt("total"));
    }

    /** Job 84: a like on the post's detail page is sent, and its animation (an animated WebP) shows over the page. */
    @Test
    public void aLikeOnThePostDetailShowsItsAnimation() throws Exception {
        int me = login("13800000036");
        int other = otherUser("13800000037");
        int postId = api("android/bbs/save.d", "userId=" + other + "&text=" + enc("今天称重又轻了")).getJSONObject("data").getInt("id");
        Activity detail = open(PostContentDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PostContentDetailActivity.class).putExtra("bbsId", postId));
        assertTrue(waitFor(() -> shows(detail.getWindow().getDecorView(), "今天称重又轻了")));
        detail.findViewById(R.id.ll_bottom_like).performClick();
        // The popup is fetched straight after the click, so the click itself must show the like
        // animation popup.
        PopupWindow anim = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(anim instanceof LikedAnimPopup && anim.isShowing());
        // post(postId, me) reads the post as the liker, whose likeStatus 1 shows that the like was
        // stored.
        assertTrue(waitFor(() -> post(postId, me).optInt("likeStatus") == 1));
        // The wait lasts until the image load ends with a WebpDrawable, the type Glide's WebP
        // integration produces, set on the animation view.
        assertTrue(waitFor(() -> ((ImageView) anim.getContentView().findViewById(R.id.iv_liked_anim)).getDrawable() instanceof WebpDrawable));
    }

    @Test
    public void aCommentOnAnotherUsersPostIsSent() throws Exception {
        int me = login("13800000034");
        socialName("小米粥");
        int other = otherUser("13800000035");
        int postId = api("android/bbs/save.d", "userId=" + other + "&text=" + enc("晚饭吃了沙拉")).getJSONObject("data").getInt("id");
        Activity detail = open(PostContentDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PostContentDetailActivity.class).putExtra("bbsId", postId));
        assertTrue(waitFor(() -> shows(detail.getWindow().getDecorView(), "晚饭吃了沙拉")));
        detail.findViewById(R.id.rl_comment).performClick();
        // The result is ignored; if no popup appeared, the next lines fail on null.
        waitFor(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow input = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) input.getContentView().findViewById(R.id.input)).setText("加油");
        input.getContentView().findViewById(R.id.send_btn).performClick();
        // commentCount is read through post as the post's author and must reach 1 from the single
        // comment sent.
        assertTrue(waitFor(() -> post(postId, other).optInt("commentCount") == 1));
        assertTrue(waitFor(() -> shows(detail.getWindow().getDecorView(), "加油")));
    }

    /** Job 84: a comment row's more button opens its menu, and 删除 there deletes one's own comment. */
    @Test
    public void anOwnCommentIsDeletedFromItsMoreMenu() throws Exception {
        int me = login("13804000841");
        int postId = api("android/bbs/save.d", "userId=" + me + "&text=" + enc("早餐一个鸡蛋")).getJSONObject("data").getInt("id");
        api("android/bbs/comment.d", "userId=" + me + "&postId=" + postId + "&text=" + enc("要坚持"));
        Activity detail = open(PostContentDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PostContentDetailActivity.class).putExtra("bbsId", postId));
        assertTrue(waitFor(() -> shows(detail.getWindow().getDecorView(), "要坚持")));
        // findViewById returns the first clickView in the page, which with a single comment is
        // that row's more button.
        detail.findViewById(R.id.clickView).performClick();
        PopupWindow menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu != null && menu.isShowing());
        PlanBaseTest.clickable(menu.getContentView(), "删除").performClick();
        // The delete asks for confirmation in a dialog; clicking the latest dialog's yes button
        // confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.txtDlgBtnYes).performClick();
        assertTrue(waitFor(() -> post(postId, me).optInt("commentCount") == 0));
        // Both the server count and the screen text are checked, so the row must also leave the
        // list.
        assertTrue(waitFor(() -> !shows(detail.getWindow().getDecorView(), "要坚持")));
    }
}
