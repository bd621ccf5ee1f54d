/*
 * Tests group invitations and an organisation admin's screens against the in-test server. Helpers
 * build the shared preconditions: organ creates an organisation in the server's Groups module and
 * hosts the group tab until the current user carries a tenant record; search drives the leader
 * search page; manage walks from a group's info page to its management page. Each test logs in,
 * sets up server state through the API or the store, then clicks through activities, taking each
 * started one with next. It checks toasts, on-screen text or server tables.
 */
package com.calmedor.weightrecord.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.common.bean.OrganCycleInfo;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.ui.danmu.community.GroupFragment;
import com.calmedor.weightrecord.ui.group.GroupExportActivity;
import com.calmedor.weightrecord.ui.group.GroupInfoActivity;
import com.calmedor.weightrecord.ui.group.GroupInviteActivity;
import com.calmedor.weightrecord.ui.group.GroupManagerActivity;
import com.calmedor.weightrecord.ui.group.organ.OrganCycleActivity;
import com.calmedor.weightrecord.ui.group.organ.OrganLeaderSearchActivity;
import com.calmedor.weightrecord.ui.group.organ.OrganManagerActivity;
import com.calmedor.weightrecord.ui.group.organ.OrganMemberActivity;
import com.calmedor.weightrecord.ui.group.special.CreateGroupSpecialActivity;
import com.calmedor.weightrecord.ui.view.wheelpicker.WheelPicker;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;
import server.Groups;

/** Jobs 96 and 97: inviting into a group, and an organisation's admin (leaders, course cycles, export). */
public class CommunityOrganTest extends CommunityBaseTest {

    /** An organisation with the logged-in user as its admin, known to the app as the group tab learns it. */
    static int organ(int admin, String title) throws Exception {
        // The organisation is created on the server only. The app learns of it from hosting the
        // group tab, and the wait on getTenantUserVO makes callers open admin screens only after
        // that state has loaded.
        int tenant = server.module(Groups.class).createOrgan(admin, title);
        host(GroupFragment.newInstance());
        assertTrue(waitFor(() -> UserAccountManager.getInstance().getCurrentUser().getTenantUserVO() != null));
        return tenant;
    }

    /** The leader search page with a keyword searched as its keyboard's search key does; its list. */
    static RecyclerView search(Activity members, String word) throws Exception {
        members.findViewById(R.id.tv_leader_add).performClick();
        Activity search = next(OrganLeaderSearchActivity.class);
        EditText field = search.findViewById(R.id.et_search);
        field.setText(word);
        // Calls the editor action directly on the field, so the search runs without needing a soft
        // keyboard to press.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = search.findViewById(R.id.rv_view);
        // Exactly one hit is awaited, so the keyword must match a single user; callers pass a user
        // id as the keyword.
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 1));
        return list;
    }

    /** The group's management page, opened from its info page's more button as its leader opens it. */
    static Activity manage(int groupId) throws Exception {
        // Passes ENTER_TYPE 0 and the group id as extras. The wait for the group name makes sure
        // the page has loaded before its more button is pressed.
        Activity info = open(GroupInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), GroupInfoActivity.class)
                .putExtra("ENTER_TYPE", 0).putExtra("GROUP_ID", groupId));
        assertTrue(waitFor(() -> shows(info.getWindow().getDecorView(), "减脂互助组")));
        info.findViewById(R.id.iv_group_more).performClick();
        return next(GroupManagerActivity.class);
    }

    /**
     * A leader can open the invite page while the group recruits. Once the group's recruit field
     * is updated to 2, the same button shows the stop-recruiting toast and starts no invite page.
     */
    @Test
    public void aLeaderInvitesOnlyWhileTheGroupRecruits() throws Exception {
        int me = login("13800000961");
        int groupId = CommunityGroupTest.groupOf(me, "减脂互助组");
        manage(groupId).findViewById(R.id.rl_group_manager_invite).performClick();
        assertNotNull(next(GroupInviteActivity.class));
        // The update goes through the JSON API as the leader. manage then opens new info and
        // management pages, so the changed group is read again.
        apiJson("android/group/update.d", "userId=" + me, new JSONObject().put("id", groupId).put("recruit", 2));
        manage(groupId).findViewById(R.id.rl_group_manager_invite).performClick();
        assertEquals("该小组已停止招募", ShadowToast.getTextOfLatestToast());
        // This relies on next yielding null when the click started no GroupInviteActivity.
        assertNull(next(GroupInviteActivity.class));
    }

    /**
     * An organisation gets one course cycle and one leader's group in it. The group tab's create
     * button must then lead the admin to the cycle list, and the manager's report entry must
     * export that cycle.
     */
    @Test
    public void anOrganAdminSeesItsCyclesAndExportsOne() throws Exception {
        int admin = login("13800000973");
        int tenant = organ(admin, "轻体机构");
        // initCycle returns a default config, which is saved with a groupName. The saved id
        // becomes the configId that places the leader's group in this cycle.
        JSONObject cycle = api("android/organ/initCycle.json", "userId=" + admin + "&tenantId=" + tenant).getJSONObject("data").getJSONObject("config");
        int configId = apiJson("android/organ/saveCycle.d", "userId=" + admin, cycle.put("groupName", "轻体营")).getJSONObject("data").getInt("id");
        int leader = otherUser("13800000974");
        apiJson("android/group/create.d", "userId=" + leader, new JSONObject().put("name", "轻体一组").put("configId", configId));
        // the group tab's create button takes an admin to the organisation's cycles
        View tab = host(GroupFragment.newInstance()).requireView();
        assertTrue(waitFor(() -> tab.findViewById(R.id.rll_create) != null));
        tab.findViewById(R.id.rll_create).performClick();
        Activity cycles = next(OrganCycleActivity.class);
        // The row text expected is period 1, the cycle's saved group name 轻体营, and 小组1 after the
        // single group created above.
        assertTrue(waitFor(() -> shows(cycles.findViewById(R.id.rv_view), "第1期 轻体营 （小组1）")));

        // Grants storage permissions on the shadow application before the export page opens, so no
        // permission request comes between the click and the export.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity manager = open(OrganManagerActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrganManagerActivity.class));
        manager.findViewById(R.id.rl_organ_report).performClick();
        Activity export = next(GroupExportActivity.class);
        assertTrue(waitFor(() -> ((TextView) export.findViewById(R.id.tv_group_cycle)).getText().toString().startsWith("第1期")));
        export.findViewById(R.id.ll_bottom).performClick();
        // String.valueOf turns a null toast text into "null", so the wait keeps polling instead of
        // throwing while no toast has appeared yet.
        assertTrue(waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("导出Excel成功")));
    }

    /** Job 95: the group of a cycle is made with the ranking order picked in its sort row's list. */
    @Test
    public void aCycleGroupIsMadeWithTheRankingOrderPickedInItsSortRow() throws Exception {
        int admin = login("13800000975");
        int tenant = organ(admin, "轻盈机构");
        JSONObject cycle = api("android/organ/initCycle.json", "userId=" + admin + "&tenantId=" + tenant).getJSONObject("data").getJSONObject("config");
        // The saved cycle's data object is kept whole as a string, then parsed with fastjson into
        // OrganCycleInfo for the create page's data extra.
        String saved = apiJson("android/organ/saveCycle.d", "userId=" + admin, cycle.put("groupName", "轻盈营")).getJSONObject("data").toString();
        Activity create = open(CreateGroupSpecialActivity.class, new Intent(RuntimeEnvironment.getApplication(), CreateGroupSpecialActivity.class)
                .putExtra("data", com.alibaba.fastjson.JSON.parseObject(saved, OrganCycleInfo.class)));
        create.findViewById(R.id.tv_group_sort).performClick();
        // Idles the main looper so the dialog fragment's pending transaction runs and
        // findFragmentByTag can find it.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        DialogFragment sort = (DialogFragment) ((FragmentActivity) create).getSupportFragmentManager().findFragmentByTag("dayDialogFragment");
        assertNotNull(sort);
        ((WheelPicker) sort.requireView().findViewById(R.id.id_date_wheel)).setSelectedItemPosition(2, false);
        sort.requireView().findViewById(R.id.txt_confirm).performClick();
        assertEquals("按打卡积分排名", ((TextView) create.findViewById(R.id.tv_group_sort)).getText().toString());
        // Ticks the agreement row before pressing the bottom button that creates the group.
        create.findViewById(R.id.rl_group_agreement).performClick();
        create.findViewById(R.id.ll_bottom).performClick();
        // mine(admin) reads the admin's group back from the server, so orderType 3 shows the
        // picked order was sent and not only displayed.
        assertTrue(waitFor(() -> CommunityGroupTest.mine(admin).optInt("orderType") == 3));
    }

    /**
     * An admin searches a user by id from the leader list and adds them. The test checks the
     * toast, the server's organs table, the row's disabled state on a second search, and the
     * refreshed leader list.
     */
    @Test
    public void anOrganAdminAddsAGroupLeader() throws Exception {
        int admin = login("13800000971");
        int leader = otherUser("13800000972");
        int tenant = organ(admin, "晨跑机构");
        Activity manager = open(OrganManagerActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrganManagerActivity.class));
        manager.findViewById(R.id.rl_organ_leader).performClick();
        Activity members = next(OrganMemberActivity.class);
        RecyclerView found = search(members, String.valueOf(leader));
        View row = SettingsTestBase.row(found, 0);
        assertEquals("添加", ((TextView) row.findViewById(R.id.tv_text)).getText().toString());
        row.findViewById(R.id.rll_status).performClick();
        assertTrue(waitFor(() -> "组长已添加".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        // Reads the organs table while holding server.store's monitor, so the read does not
        // interleave with other code that synchronizes on the store.
        synchronized (server.store) {
            // Under all, the tenant's entry is keyed by the tenant id as a string, and its leaders
            // map is keyed by the user id as a string.
            assertTrue(server.store.table("organs").getJSONObject("all").getJSONObject(String.valueOf(tenant)).getJSONObject("leaders").containsKey(String.valueOf(leader)));
        }
        // searched again, the leader cannot be added twice
        View again = SettingsTestBase.row(search(members, String.valueOf(leader)), 0);
        assertEquals("已添加", ((TextView) again.findViewById(R.id.tv_text)).getText().toString());
        assertFalse(again.findViewById(R.id.rll_status).isEnabled());
        // the admin's list of leaders shows the new one
        manager.findViewById(R.id.rl_organ_leader).performClick();
        Activity leaders = next(OrganMemberActivity.class);
        // The list row names the leader as 小本号： followed by the user id.
        assertTrue(waitFor(() -> shows(leaders.findViewById(R.id.rv_view), "小本号：" + leader)));
    }
}
