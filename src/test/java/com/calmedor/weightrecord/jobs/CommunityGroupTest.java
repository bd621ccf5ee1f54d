/*
 * Tests the group and organisation screens against the shared test server. groupOf and weighIn
 * create server data as a given user through api and apiJson, so each test begins with groups,
 * members and weigh-ins already present. It then hosts GroupFragment or opens a group activity
 * with the extras the app passes, taps through the screens, and follows each tap with next.
 * Results are checked on screen, in toasts, or on the server through mine and group. All tests
 * write to one server store, so lists such as the ranking also hold other tests' groups. Each test
 * therefore finds its own group by id or name, and uses phone numbers of its own.
 */
package com.calmedor.weightrecord.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.calmedor.weightrecord.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.function.IntSupplier;
import com.calmedor.weightrecord.ui.danmu.community.GroupFragment;
import com.calmedor.weightrecord.ui.group.CreateGroupActivity;
import com.calmedor.weightrecord.ui.group.CreateGroupDataActivity;
import com.calmedor.weightrecord.ui.group.CreateGroupNameActivity;
import com.calmedor.weightrecord.ui.group.CreateGroupPrivateActivity;
import com.calmedor.weightrecord.common.bean.GroupDetailBean;
import com.calmedor.weightrecord.common.bean.GroupNoticeBean;
import com.calmedor.weightrecord.common.bean.OrganCycleInit;
import com.calmedor.weightrecord.mvvm.logic.model.SocialUserBean;
import com.calmedor.weightrecord.ui.group.GroupExportActivity;
import com.calmedor.weightrecord.ui.group.GroupInfoActivity;
import com.calmedor.weightrecord.ui.group.GroupInviteActivity;
import com.calmedor.weightrecord.ui.group.GroupManagerActivity;
import com.calmedor.weightrecord.ui.group.GroupMsgActivity;
import com.calmedor.weightrecord.ui.group.GroupNoticeActivity;
import com.calmedor.weightrecord.ui.group.GroupSignTaskActivity;
import com.calmedor.weightrecord.ui.group.GroupTopRankActivity;
import com.calmedor.weightrecord.ui.group.special.CreateGroupCycleActivity;
import com.calmedor.weightrecord.ui.group.special.GroupTaskManagerActivity;
import com.calmedor.weightrecord.ui.main.NewMainActivity;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 93 to 97: groups (browse and join, create and run, check-in tasks, invites) and organisations. */
public class CommunityGroupTest extends CommunityBaseTest {

    /** A group another user makes on the server; returns its id. */
    static int groupOf(int leader, String name) throws Exception {
        // The body has the group's name and fixed values for its other fields; apiJson sends it as
        // JSON, the way the app sends its @Body requests.
        JSONObject g = new JSONObject().put("name", name).put("introduce", "一起打卡").put("userCount", 50).put("needConfirm", 2);
        // The creating user goes in the query string, and the new group's id is read from data.id
        // of the answer.
        return apiJson("android/group/create.d", "userId=" + leader, g).getJSONObject("data").getInt("id");
    }

    @Test
    public void aListedGroupIsJoined() throws Exception {
        // Naming the user first is done because joining a group is checked after a community name
        // is set.
        int me = login("13800000071");
        socialName("想进组");
        int leader = otherUser("13800000072");
        int groupId = groupOf(leader, "早起打卡组");
        GroupFragment page = host(GroupFragment.newInstance());
        View root = page.requireView();
        // Rows load in the background, so the name is awaited before the rows are searched.
        assertTrue(waitFor(() -> shows(root, "早起打卡组")));
        RecyclerView list = root.findViewById(R.id.rv_group);
        // Every visible row that shows the group's name is clicked; next then opens the first
        // GroupInfoActivity those clicks started.
        for (int i = 0; i < list.getChildCount(); i++) if (shows(list.getChildAt(i), "早起打卡组")) list.getChildAt(i).performClick();
        GroupInfoActivity info = next(GroupInfoActivity.class);
        assertNotNull(info);
        assertTrue(waitFor(() -> shows(info.getWindow().getDecorView(), "早起打卡组")));
        info.findViewById(R.id.rll_add).performClick();
        // The join confirmation is a PopupWindow, found through the application shadow's latest
        // popup once it appears.
        waitFor(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow join = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        join.getContentView().findViewById(R.id.rll_group_confirm).performClick();
        // Joining is confirmed by the server's joinStatus of 1 for this viewer.
        assertTrue(waitFor(() -> group(groupId, me).optInt("joinStatus") == 1));
    }

    /**
     * Jobs 93 and 94: on the community tab's group page, the 排行 tile opens the ranking, which lists the groups with
     * their leaders; a group's average change of 0.5斤 down reads in the user's unit there and on the group's info.
     */
    @Test
    public void theRankingListsTheGroups() throws Exception {
        login("13804000943");
        int leader = otherUser("13804000944");
        int groupId = groupOf(leader, "半斤组");
        // 60 kg and then 59.75 kg, a minute apart, is 120 斤 down to 119.5 斤, which the ranking
        // shows as a 0.5 斤 drop.
        weighIn(leader, 60f, 0);
        weighIn(leader, 59.75f, 1);
        // The controller is kept so the main screen can be torn down at the end before the group's
        // info opens.
        ActivityController<NewMainActivity> controller = Robolectric.buildActivity(NewMainActivity.class).setup();
        Activity main = controller.get();
        main.findViewById(R.id.id_trend_layout).performClick();
        // The group page inside the trend tab loads after the tap, so the rank tile is awaited.
        assertTrue(waitFor(() -> main.findViewById(R.id.rll_rank) != null));
        main.findViewById(R.id.rll_rank).performClick();
        Activity rank = next(GroupTopRankActivity.class);
        RecyclerView list = rank.findViewById(R.id.rv_view);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The index is found again on each call because the adapter's data can be replaced while
        // the ranking loads.
        IntSupplier row = () -> { // the other tests' groups rank too
            // Comparing with Integer.valueOf(groupId).equals gives false instead of a
            // NullPointerException when a row's id is null.
            for (int i = 0; i < adapter.getData().size(); i++) if (Integer.valueOf(groupId).equals(((GroupDetailBean) adapter.getData().get(i)).getId())) return i;
            return -1;
        };
        assertTrue(waitFor(() -> row.getAsInt() >= 0));
        list.scrollToPosition(row.getAsInt());
        // A view holder exists only after the scroll has been laid out, so it is polled for before
        // its text is read.
        assertTrue(waitFor(() -> list.findViewHolderForAdapterPosition(row.getAsInt()) != null));
        assertTrue(shows(list.findViewHolderForAdapterPosition(row.getAsInt()).itemView, "人均 -0.5斤"));
        assertTrue(shows(list, "用户" + leader));
        // Pausing, stopping and destroying the main screen shuts it down in the order Android
        // uses.
        controller.pause().stop().destroy();
        Activity info = open(GroupInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), GroupInfoActivity.class)
                .putExtra("ENTER_TYPE", 0).putExtra("GROUP_ID", groupId));
        assertTrue(waitFor(() -> shows(info.getWindow().getDecorView(), "半斤组")));
        // On the info page the same drop reads "-0.5" with no unit.
        assertEquals("-0.5", ((TextView) info.findViewById(R.id.tv_group_loss)).getText().toString());
    }

    @Test
    public void aPrivateGroupNeedsVipAndANameThenIsCreated() throws Exception {
        int me = login("13800000073");
        Activity create = open(CreateGroupActivity.class, new Intent(RuntimeEnvironment.getApplication(), CreateGroupActivity.class));
        create.findViewById(R.id.cl_create_group_private).performClick();
        create.findViewById(R.id.ll_bottom).performClick();
        Activity conditions = next(CreateGroupPrivateActivity.class);
        assertNotNull(conditions);
        // Before the user is a VIP, the button that goes on is disabled and the page offers 去开通.
        assertFalse(conditions.findViewById(R.id.ll_bottom).isEnabled());
        assertTrue(shows(conditions.getWindow().getDecorView(), "去开通"));

        // The VIP ends 86400 × 30 = 2,592,000 seconds from now, that is 30 days.
        server.setVip(me, 1, System.currentTimeMillis() / 1000 + 86400 * 30);
        // The same phone logs in again after the server change, so the app's logged-in user is
        // loaded once the VIP is set.
        login("13800000073");
        // A new conditions screen is opened; the first one was built before the VIP existed.
        Activity vipConditions = open(CreateGroupPrivateActivity.class, new Intent(RuntimeEnvironment.getApplication(), CreateGroupPrivateActivity.class));
        vipConditions.findViewById(R.id.ll_bottom).performClick();
        Activity data = next(CreateGroupDataActivity.class);
        assertNotNull(data);
        data.findViewById(R.id.ll_bottom).performClick();
        // Going on without a name only shows this toast.
        assertEquals("请填写小组名称", ShadowToast.getTextOfLatestToast());
        data.findViewById(R.id.ll_group_name).performClick();
        Activity name = next(CreateGroupNameActivity.class);
        ((EditText) name.findViewById(R.id.et_group_name)).setText("私享减脂组");
        name.findViewById(R.id.ll_complete).performClick();
        // the result goes back for the name screen's own request: the login's routing may have started a screen since
        Shadows.shadowOf(data).receiveResult(name.getIntent(), Shadows.shadowOf(name).getResultCode(), Shadows.shadowOf(name).getResultIntent());
        // The agreement is ticked before the last tap, which sends the group's creation.
        data.findViewById(R.id.rl_group_agreement).performClick();
        data.findViewById(R.id.ll_bottom).performClick();
        // The created group is checked by name on the server's record of the user's group.
        assertTrue(waitFor(() -> mine(me).optString("name").equals("私享减脂组")));
    }

    /** A cycle's start-date wheel that lists days from a given first day (startTime) preselects the given day (defTime). */
    @Test
    public void theCycleDateWheelPicksTheGivenDayFromItsFirstDay() throws Exception {
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        com.calmedor.weightrecord.ui.dialog.GroupCycleDialogFragment dialog = new com.calmedor.weightrecord.ui.dialog.GroupCycleDialogFragment();
        android.os.Bundle args = new android.os.Bundle();
        long now = System.currentTimeMillis() / 1000;
        // The wheel's first day is ten days back; the Bundle holds these epoch-second values as
        // ints.
        args.putInt("startTime", (int) (now - 10 * 86400));
        // The preselected day is three days ahead, so with no wheel moved, 确定 should pick today
        // plus 3.
        args.putInt("defTime", (int) (now + 3 * 86400));
        dialog.setArguments(args);
        java.util.concurrent.atomic.AtomicReference<java.util.Date> picked = new java.util.concurrent.atomic.AtomicReference<>();
        dialog.setDateListener(new com.calmedor.weightrecord.ui.dialog.GroupCycleDialogFragment.DateSelectListener() {
            @Override public void onDateSelected(java.util.Date date) { picked.set(date); }
            @Override public void onDismiss() { }
        });
        dialog.show(host.getSupportFragmentManager(), "GroupCycleDialogFragment");
        // Idling lets the dialog show and its wheels be set before the button is clicked.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        dialog.getDialog().findViewById(R.id.sure_tv).performClick();
        // Only the local date is compared, so the time of day in the picked Date does not matter.
        assertEquals(LocalDate.now().plusDays(3), picked.get().toInstant().atZone(ZoneId.systemDefault()).toLocalDate());
    }

    /** A cycle's create screen opened with an init that carries no config starts from its defaults and opens its task list. */
    @Test
    public void aCycleIsSetUpFromAnInitWithoutConfig() throws Exception {
        login("13800000077");
        Activity create = open(CreateGroupCycleActivity.class, new Intent(RuntimeEnvironment.getApplication(), CreateGroupCycleActivity.class)
                .putExtra("data", new OrganCycleInit()));
        // With no config, the cycle's length field starts at 28.
        assertEquals("28", ((TextView) create.findViewById(R.id.et_group_time)).getText().toString());
        create.findViewById(R.id.ll_group_sign).performClick();
        assertNotNull(next(GroupTaskManagerActivity.class));
    }

    @Test
    public void aMemberSeesTheGroupsCheckInTasks() throws Exception {
        int me = login("13800000076");
        // The logged-in user creates the group, so they open the task screen as its leader.
        int groupId = groupOf(me, "每日任务组");
        Activity tasks = open(GroupSignTaskActivity.class, new Intent(RuntimeEnvironment.getApplication(), GroupSignTaskActivity.class)
                .putExtra("groupId", groupId).putExtra("isShowScore", false));
        assertTrue(waitFor(() -> shows(tasks.getWindow().getDecorView(), "每天记录一次体重")));
    }

    @Test
    public void aLeaderInvitesThroughWeChat() throws Exception {
        int me = login("13800000074");
        int groupId = groupOf(me, "周末徒步组");
        Activity info = open(GroupInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), GroupInfoActivity.class)
                .putExtra("ENTER_TYPE", 0).putExtra("GROUP_ID", groupId));
        assertTrue(waitFor(() -> shows(info.getWindow().getDecorView(), "周末徒步组")));
        info.findViewById(R.id.rll_group_invite).performClick();
        Activity invite = next(GroupInviteActivity.class);
        assertNotNull(invite);
        invite.findViewById(R.id.ll_group_invite_wx).performClick();
        // the invite link carries a token the server made for this user; WeChat itself is a stand-in
        assertTrue(waitFor(() -> server.store.list("invitetokens", me).size() == 1));
    }

    @Test
    public void aLeaderExportsTheGroupsData() throws Exception {
        int me = login("13800000075");
        int groupId = groupOf(me, "打卡统计组");
        // The export screen is given a bean with only the group's id set.
        GroupDetailBean detail = new GroupDetailBean();
        detail.setId(groupId);
        // Storage permissions are granted before the screen opens, so the export runs without any
        // request dialog.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity export = open(GroupExportActivity.class, new Intent(RuntimeEnvironment.getApplication(), GroupExportActivity.class)
                .putExtra("isGroup", true).putExtra("data", detail));
        assertTrue(shows(export.findViewById(R.id.bottom_view), "导出"));
        export.findViewById(R.id.ll_bottom).performClick();
        // String.valueOf turns a missing toast into "null", so startsWith fails the wait instead
        // of throwing.
        assertTrue(waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("导出Excel成功")));
    }

    /** Jobs 94 to 97: the owner's group page shows its members and day rank; the check-in tasks open from the rank, the invite from the group's info, the export from its management. */
    @Test
    public void theOwnersGroupPageLeadsToTasksInviteAndExport() throws Exception {
        int me = login("13804000941");
        groupOf(me, "我的减脂组");
        GroupFragment page = host(GroupFragment.newInstance());
        View root = page.requireView();
        // The page is ready once it shows the group's name, one member (the leader) and the day
        // rank.
        assertTrue(waitFor(() -> shows(root, "我的减脂组") && shows(root, "成员1") && shows(root, "日榜")));
        RecyclerView rank = root.findViewById(R.id.rv_group_mem_rank);
        assertTrue(waitFor(() -> shows(rank, "用户" + me)));
        View row = rank.getChildAt(0);
        // A row shows one of two buttons; whichever is shown is clicked, since both are expected
        // to open the check-in tasks.
        row.findViewById(row.findViewById(R.id.ll_sign_add).isShown() ? R.id.ll_sign_add : R.id.ll_sign_other).performClick();
        assertNotNull(next(GroupSignTaskActivity.class));

        // Tapping the group's card opens its info page.
        root.findViewById(R.id.cl_group).performClick();
        GroupInfoActivity info = next(GroupInfoActivity.class);
        // the page takes taps once the group's detail is there (its name shows at once, from the group page's item)
        assertTrue(waitFor(() -> shows(info.getWindow().getDecorView(), "我的减脂组") && ((TextView) info.findViewById(R.id.tv_group_sign_num)).length() > 0));
        info.findViewById(R.id.rll_group_invite).performClick();
        assertNotNull(next(GroupInviteActivity.class));
        // The more button opens the group's management screen, and the export is reached from
        // there.
        info.findViewById(R.id.iv_group_more).performClick();
        Activity manager = next(GroupManagerActivity.class);
        manager.findViewById(R.id.rl_group_manager_export).performClick();
        assertNotNull(next(GroupExportActivity.class));
    }

    /**
     * A weigh-in of today shared as a post, as the weight page sends it (WeightNoteRequest), a minute apart from the
     * others of the test: ten minutes back, or from midnight when that is nearer.
     */
    static void weighIn(int user, float kg, int minute) throws Exception {
        // Midnight is read in the device's time zone, so weigh-ins stay on today's date.
        long midnight = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        // For example, at 12:00 the first weigh-in is 11:50 and the next 11:51; at 00:04 ten
        // minutes back is yesterday, so they go at 00:00 and 00:01.
        long createTime = Math.max(System.currentTimeMillis() / 1000 - 600, midnight) + minute * 60;
        apiJson("android/data/saveWeightPost.d", "userId=" + user, new JSONObject().put("weight", kg).put("createTime", createTime));
    }

    /**
     * Jobs 93 and 94: the group page's ranks show weights in the user's unit (斤 for a new user), a weigh-in under its
     * record's name, and the other members' rows below the user's own.
     */
    @Test
    public void theRanksShowWeightsInTheUsersUnit() throws Exception {
        // The other user is made first, so the login that follows leaves this test's user logged
        // in.
        int other = otherUser("13804000940");
        int me = login("13804000942");
        int groupId = groupOf(me, "斤数排行组");
        // The other user joins through the server, giving the rank a second member.
        api("android/group/join.d", "userId=" + other + "&groupId=" + groupId);
        weighIn(me, 60f, 0);
        View root = host(GroupFragment.newInstance()).requireView();
        // 60 kg is 120.0 斤, the unit a new user sees.
        assertTrue(waitFor(() -> shows(root.findViewById(R.id.rv_group_mem_rank), "体重 120.0斤")));
        assertTrue(waitFor(() -> shows(root.findViewById(R.id.rv_group_mem_rank), "用户" + other)));
        assertTrue(waitFor(() -> root.findViewById(R.id.tv_target_weight) != null && shows(root.findViewById(R.id.tv_target_weight), "120.0")));
    }

    /** Job 95: two weigh-ins of today, opened from the member's row on the group page (ll_sign_other), show on the weight task as a banner of posts. */
    @Test
    public void twoWeighInsShowAsTheTasksBanner() throws Exception {
        int me = login("13804000951");
        groupOf(me, "两次称重组");
        weighIn(me, 60f, 0);
        // The later weigh-in, 59.5 kg, is 119.0 斤; that is the value the rank shows.
        weighIn(me, 59.5f, 1);
        View root = host(GroupFragment.newInstance()).requireView();
        assertTrue(waitFor(() -> shows(root.findViewById(R.id.rv_group_mem_rank), "体重 119.0斤")));
        // With one member, the only ll_sign_other on the page is the user's own row.
        root.findViewById(R.id.ll_sign_other).performClick();
        Activity tasks = next(GroupSignTaskActivity.class);
        // The banner on the task screen must show the same 119.0斤.
        assertTrue(waitFor(() -> shows(tasks.findViewById(R.id.banner_view), "119.0斤")));
    }

    /**
     * Jobs 94 and 98: the leader writes the group's notice from the messages that 查看更多 opens on the group page (its
     * notice button, 完成), and it shows under their 通知 when 查看更多 opens them again; its card opens it, where 编辑 opens
     * the input.
     */
    @Test
    public void theLeaderWritesTheNoticeThatShowsUnderItsMessages() throws Exception {
        int me = login("13804000981");
        groupOf(me, "公告组");
        View root = host(GroupFragment.newInstance()).requireView();
        assertTrue(waitFor(() -> shows(root, "公告组")));
        root.findViewById(R.id.ll_new_msg).performClick();
        Activity messages = next(GroupMsgActivity.class);
        messages.findViewById(R.id.tv_group_notice).performClick();
        Activity notice = next(GroupNoticeActivity.class);
        ((EditText) notice.findViewById(R.id.et_group_notice)).setText("周六早上集体称重");
        // The input is visible while the notice is being written.
        assertTrue(notice.findViewById(R.id.et_group_notice).isShown());
        notice.findViewById(R.id.ll_complete).performClick();
        // After 完成 the notice is shown as text, which proves it was saved.
        assertTrue(waitFor(() -> notice.findViewById(R.id.tv_group_notice).isShown()));
        root.findViewById(R.id.ll_new_msg).performClick();
        Activity again = next(GroupMsgActivity.class);
        // The 通知 tab is found by its text and tapped before the notice is looked for.
        PlanBaseTest.clickable(again.getWindow().getDecorView(), "通知").performClick();
        assertTrue(waitFor(() -> shows(again.getWindow().getDecorView(), "周六早上集体称重")));
        again.findViewById(R.id.rll_notice).performClick();
        // The notice card opens the notice screen again, this time showing it.
        Activity edit = next(GroupNoticeActivity.class);
        edit.findViewById(R.id.tv_edit).performClick();
        assertTrue(edit.findViewById(R.id.et_group_notice).isShown());
    }

    /** Job 94: a member who opened the leader's new notice from the group page opens the page again. */
    @Test
    public void aMemberOpensTheGroupPageAgainAfterItsNotice() throws Exception {
        int leader = otherUser("13804000991");
        int me = login("13804000992");
        int groupId = groupOf(leader, "公告提醒组");
        // The user joins through the server, and then the leader saves a notice.
        api("android/group/join.d", "userId=" + me + "&groupId=" + groupId);
        apiJson("android/group/saveNotice.d", "userId=" + leader, new JSONObject().put("groupId", groupId).put("content", "周日休息"));
        View root = host(GroupFragment.newInstance()).requireView();
        // The member's group page shows that the notice has been updated.
        assertTrue(waitFor(() -> shows(root, "小组公告更新")));
        root.findViewById(R.id.ll_new_msg).performClick();
        assertNotNull(next(GroupMsgActivity.class));
        // A newly hosted fragment stands for going back to the group page.
        View again = host(GroupFragment.newInstance()).requireView();
        assertTrue(waitFor(() -> shows(again, "公告提醒组") && shows(again, "日榜")));
    }

    /** Job 97: a leader who cancels clearing the notice is asked again on the next 完成, and can then clear it. */
    @Test
    public void aCancelledClearIsAskedAgain() throws Exception {
        int me = login("13804000982");
        SocialUserBean leader = new SocialUserBean();
        leader.setUserId(me);
        GroupNoticeBean notice = new GroupNoticeBean();
        notice.setGroupId(groupOf(me, "清空组"));
        notice.setContent("周六早上集体称重");
        Activity edit = open(GroupNoticeActivity.class, new Intent(RuntimeEnvironment.getApplication(), GroupNoticeActivity.class)
                .putExtra("leader", leader).putExtra("data", notice).putExtra("isEdit", true));
        ((EditText) edit.findViewById(R.id.et_group_notice)).setText("");
        edit.findViewById(R.id.ll_complete).performClick();
        // The first confirmation is cancelled.
        ShadowDialog.getLatestDialog().findViewById(R.id.txtDlgBtnNo).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the double-tap guard
        edit.findViewById(R.id.ll_complete).performClick();
        // The second 完成 does not close the screen, since it asks again.
        assertFalse(edit.isFinishing());
        // Confirming the second time clears the notice, and a toast confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.txtDlgBtnYes).performClick();
        assertTrue(waitFor(() -> "小组公告已清空".equals(ShadowToast.getTextOfLatestToast())));
    }

    static JSONObject mine(int user) {
        try {
            // Failures are rethrown unchecked so the helper can be called inside waitFor lambdas.
            return api("android/group/myGroup.json", "userId=" + user).getJSONObject("data");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static JSONObject group(int groupId, int viewer) {
        try {
            // The answer is read for a given viewer, so fields such as joinStatus belong to that
            // user.
            return api("android/group/detail.json", "groupId=" + groupId + "&userId=" + viewer).getJSONObject("data");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
