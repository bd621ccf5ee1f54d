/*
 * Checks that a topic tag written in a post reaches the hot-topic list and that tapping its row
 * opens the topic's detail with that post. A second user posts through the server API, the list
 * screen opens, and the test waits for the topic name. It clicks the matching row, then takes the
 * next started activity as the detail screen and waits for the post text.
 */
package com.calmedor.weightrecord.jobs;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.tag.HotTopicListActivity;
import com.calmedor.weightrecord.ui.tag.TopicDetailActivity;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Job 85: topics. */
public class CommunityTopicTest extends CommunityBaseTest {

    @Test
    public void aHotTopicOpensItsPosts() throws Exception {
        login("13800000041");
        int other = otherUser("13800000042");
        // The post is saved under the other user's id, so the topic comes from someone other than
        // the signed-in user.
        api("android/bbs/save.d", "userId=" + other + "&text=" + enc("#跑步 晨跑五公里"));
        Activity hot = open(HotTopicListActivity.class, new Intent(RuntimeEnvironment.getApplication(), HotTopicListActivity.class));
        View root = hot.getWindow().getDecorView();
        assertTrue(waitFor(() -> shows(root, "跑步")));
        RecyclerView list = hot.findViewById(R.id.rv_hot_topic);
        // Only rows currently laid out are scanned, so if the topic row is not among them no click
        // happens and the detail check below fails.
        for (int i = 0; i < list.getChildCount(); i++) if (shows(list.getChildAt(i), "#跑步")) list.getChildAt(i).performClick();
        TopicDetailActivity detail = next(TopicDetailActivity.class);
        assertNotNull(detail);
        assertTrue(waitFor(() -> shows(detail.getWindow().getDecorView(), "晨跑五公里")));
    }
}
