package com.calmedor.weightrecord.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import androidx.recyclerview.widget.RecyclerView;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.danmu.community.GroupFragment;
import com.calmedor.weightrecord.ui.group.CreateGroupActivity;
import com.calmedor.weightrecord.ui.group.CreateGroupDataActivity;
import com.calmedor.weightrecord.ui.group.CreateGroupNameActivity;
import com.calmedor.weightrecord.ui.group.CreateGroupPrivateActivity;
import com.calmedor.weightrecord.ui.group.GroupInfoActivity;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** Jobs 93 to 97: groups (browse and join, create and run, check-in tasks, invites) and organisations. */
public class CommunityGroupTest extends CommunityBaseTest {

    /** A group another user makes on the server; returns its id. */
    static int groupOf(int leader, String name) throws Exception {
        JSONObject g = new JSONObject().put("name", name).put("introduce", "一起打卡").put("userCount", 50).put("needConfirm", 2);
        return apiJson("android/group/create.d", "userId=" + leader, g).getJSONObject("data").getInt("id");
    }

    @Test
    public void aListedGroupIsJoined() throws Exception {
        int me = login("13800000071");
        socialName("想进组");
        int leader = otherUser("13800000072");
        int groupId = groupOf(leader, "早起打卡组");
        GroupFragment page = host(GroupFragment.newInstance());
        View root = page.requireView();
        assertTrue(waitFor(() -> shows(root, "早起打卡组")));
        RecyclerView list = root.findViewById(R.id.rv_group);
        for (int i = 0; i < list.getChildCount(); i++) if (shows(list.getChildAt(i), "早起打卡组")) list.getChildAt(i).performClick();
        GroupInfoActivity info = next(GroupInfoActivity.class);
        assertNotNull(info);
        assertTrue(waitFor(() -> shows(info.getWindow().getDecorView(), "早起打卡组")));
        info.findViewById(R.id.rll_add).performClick();
        waitFor(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow join = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        join.getContentView().findViewById(R.id.rll_group_confirm).performClick();
        assertTrue(waitFor(() -> group(groupId, me).optInt("joinStatus") == 1));
    }

    @Test
    public void aPrivateGroupNeedsVipAndANameThenIsCreated() throws Exception {
        int me = login("13800000073");
        Activity create = open(CreateGroupActivity.class, new Intent(RuntimeEnvironment.getApplication(), CreateGroupActivity.class));
        create.findViewById(R.id.cl_create_group_private).performClick();
        create.findViewById(R.id.ll_bottom).performClick();
        Activity conditions = next(CreateGroupPrivateActivity.class);
        assertNotNull(conditions);
        assertFalse(conditions.findViewById(R.id.ll_bottom).isEnabled());
        assertTrue(shows(conditions.getWindow().getDecorView(), "去开通"));

        server.setVip(me, 1, System.currentTimeMillis() / 1000 + 86400 * 30);
        login("13800000073");
        Activity vipConditions = open(CreateGroupPrivateActivity.class, new Intent(RuntimeEnvironment.getApplication(), CreateGroupPrivateActivity.class));
        vipConditions.findViewById(R.id.ll_bottom).performClick();
        Activity data = next(CreateGroupDataActivity.class);
        assertNotNull(data);
        data.findViewById(R.id.ll_bottom).performClick();
        assertEquals("请填写小组名称", ShadowToast.getTextOfLatestToast());
        data.findViewById(R.id.ll_group_name).performClick();
        Activity name = next(CreateGroupNameActivity.class);
        ((EditText) name.findViewById(R.id.et_group_name)).setText("私享减脂组");
        name.findViewById(R.id.ll_complete).performClick();
        Shadows.shadowOf(data).receiveResult(Shadows.shadowOf(data).getNextStartedActivityForResult().intent,
                Shadows.shadowOf(name).getResultCode(), Shadows.shadowOf(name).getResultIntent());
        data.findViewById(R.id.rl_group_agreement).performClick();
        data.findViewById(R.id.ll_bottom).performClick();
        assertTrue(waitFor(() -> mine(me).optString("name").equals("私享减脂组")));
    }

    static JSONObject mine(int user) {
        try {
            return api("android/group/myGroup.json", "userId=" + user).getJSONObject("data");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static JSONObject group(int groupId, int viewer) {
        try {
            return api("android/group/detail.json", "groupId=" + groupId + "&userId=" + viewer).getJSONObject("data");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
