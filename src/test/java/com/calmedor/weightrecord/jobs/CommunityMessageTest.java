/*
 * Drives the message centre from end to end. One user posts through the API and a second user
 * comments on that post. The server holds this data before MessageCenterActivity opens. The centre
 * must then show a count of one, lead through its 评论和@ row to the comment list, and clear the
 * count once that list has been shown.
 */
package com.calmedor.weightrecord.jobs;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.message.MessageCenterActivity;
import com.calmedor.weightrecord.ui.message.MessagePostCommentActivity;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Job 98: the message center. */
public class CommunityMessageTest extends CommunityBaseTest {

    /** Job 98: another user's comment shows in 消息(1) and its list; once it is read, the message centre drops the count. */
    @Test
    public void aCommentOnMyPostReachesMyMessages() throws Exception {
        int me = login("13800000081");
        int other = otherUser("13800000082");
        int postId = api("android/bbs/save.d", "userId=" + me + "&text=" + enc("今天称重了")).getJSONObject("data").getInt("id");
        api("android/bbs/comment.d", "userId=" + other + "&postId=" + postId + "&text=" + enc("真棒"));
        // The centre opens only after the comment exists on the server, so its first load already
        // has to report the unread comment.
        Activity center = open(MessageCenterActivity.class, new Intent(RuntimeEnvironment.getApplication(), MessageCenterActivity.class));
        View root = center.getWindow().getDecorView();
        assertTrue(waitFor(() -> shows(root, "消息(1)")));
        RecyclerView list = root.findViewById(R.id.rv_view);
        // Only rows laid out as RecyclerView children are checked, so the 评论和@ row must be on
        // screen; every row showing that text is clicked.
        for (int i = 0; i < list.getChildCount(); i++) if (shows(list.getChildAt(i), "评论和@")) list.getChildAt(i).performClick();
        MessagePostCommentActivity comments = next(MessagePostCommentActivity.class);
        assertNotNull(comments);
        // The comment page must show the other user's comment text, which the comment call above
        // stored.
        assertTrue(waitFor(() -> shows(comments.getWindow().getDecorView(), "真棒")));
        assertTrue(waitFor(() -> !shows(root, "消息("))); // read, the count goes
    }
}
