package com.calmedor.weightrecord.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import androidx.fragment.app.Fragment;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import com.alibaba.fastjson.JSON;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.mvvm.logic.model.GiftInfo;
import com.calmedor.weightrecord.ui.me.AboutAppActivity;
import com.calmedor.weightrecord.util.GiftUtils;
import com.calmedor.weightrecord.util.VipUtils;
import org.robolectric.Robolectric;
import server.Vip;
import com.calmedor.weightrecord.ui.persional.vip.PersonalVipActivity;
import com.calmedor.weightrecord.ui.persional.vip.PersonalVipPayActivity;
import com.calmedor.weightrecord.ui.persional.vip.VipHistoryActivity;
import com.calmedor.weightrecord.ui.persional.vip.VipPrivilegeActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calmedor.weightrecord.ui.emoji.EmojiManagerActivity;
import com.calmedor.weightrecord.ui.widget.CommonVipView;
import com.calmedor.weightrecord.ui.vip.VipAdvertActivity;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 99-101: buying VIP (unpaid here), VIP status, history, trial and gifts, the privilege catalogue. */
public class SettingsVipTest extends SettingsTestBase {

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Job 99: the VIP page lists the products; paying the one picked places its order, which stays unpaid, and the user stays without VIP. */
    @Test
    public void buyVipLeavesTheOrderUnpaid() throws Exception {
        int user = login("13800000991");
        PersonalVipActivity.Companion.start(host(), 3);
        PersonalVipActivity page = next(PersonalVipActivity.class);
        assertEquals("你还不是会员，开通立享特权", text(page, R.id.tv_des));
        CommonVipView products = page.findViewById(R.id.vip_view);
        assertTrue(waitFor(() -> products.getSelectedData() != null));
        View month = row(products.findViewById(R.id.rv_view), 0);
        assertEquals("月度会员", ((TextView) month.findViewById(R.id.tv_vip_name)).getText().toString());
        month.performClick();
        assertEquals("vip_month", products.getSelectedData().getProductId());
        page.findViewById(R.id.fl_save).performClick();
        Activity pay = next(PersonalVipPayActivity.class);
        assertNotNull(pay);
        assertTrue(waitFor(pay::isFinishing));
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        synchronized (server.store) {
            assertEquals("vip_month", server.store.list("viporders", user).get(0).getString("productId"));
        }
        assertEquals(0, server.user(user).getIntValue("vipType"));
    }

    /** Job 100: once the server has made the user VIP, "restore purchase" shows the status and its expiry, and the buy button goes; the history lists the user's orders. */
    @Test
    public void restoreShowsVipStatusAndHistory() throws Exception {
        int user = login("13800001001");
        server.setVip(user, 1, System.currentTimeMillis() / 1000 + 100 * 86400L);
        PersonalVipActivity.Companion.start(host(), 3);
        PersonalVipActivity page = next(PersonalVipActivity.class);
        assertEquals("你还不是会员，开通立享特权", text(page, R.id.tv_des));
        CommonVipView products = page.findViewById(R.id.vip_view);
        assertTrue(waitFor(() -> products.getSelectedData() != null));
        page.findViewById(R.id.fl_save).performClick();
        assertTrue(waitFor(next(PersonalVipPayActivity.class)::isFinishing));
        settle();
        page.findViewById(R.id.ll_resume_order).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_sure).performClick();
        assertTrue(waitFor(() -> text(page, R.id.tv_des).startsWith("有效期至")));
        assertEquals("小本会员", text(page, R.id.tv_vip_type));
        assertEquals(View.GONE, page.findViewById(R.id.fl_save).getVisibility());

        settle();
        page.findViewById(R.id.ll_history).performClick();
        VipHistoryActivity history = next(VipHistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.rv_vip_history);
        assertTrue(waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1));
    }

    /** Job 100: a VIP gift the server holds for the user, shown in the gift dialog and taken with its button, makes the user VIP, as the VIP page then shows. */
    @Test
    public void takingVipGiftMakesUserVip() throws Exception {
        int user = login("13800001002");
        server.module(Vip.class).addGift(user, "share_pet_invite", 1, 7);
        GiftInfo gift;
        synchronized (server.store) {
            gift = JSON.parseObject(server.store.list("vipgifts", user).get(0).toJSONString(), GiftInfo.class);
        }
        // the dialog shows on the screen in front (the check-in result screen in the app)
        FragmentActivity screen = Robolectric.buildActivity(AboutAppActivity.class).setup().get();
        GiftUtils.showGift(gift);
        settle();
        Fragment dialog = screen.getSupportFragmentManager().findFragmentByTag("VipGiveDialogFragment");
        assertEquals(gift.getEntityTitle(), ((TextView) dialog.requireView().findViewById(R.id.tv_vip_type)).getText().toString());
        dialog.requireView().findViewById(R.id.rll_vip_receive).performClick();
        assertTrue(waitFor(VipUtils::isVip));
        assertEquals(1, server.user(user).getIntValue("vipType"));
        // the VIP page shows the gift's VIP until its expiry, not an organisation's sponsorship
        PersonalVipActivity.Companion.start(host(), 3);
        PersonalVipActivity page = next(PersonalVipActivity.class);
        assertTrue(waitFor(() -> text(page, R.id.tv_des).startsWith("有效期至")));
    }

    /** Jobs 99, 103: the VIP offer's goal banner (bannerSortType 5 puts it first) tells the span to the target in months, and opens the privileges. */
    @Test
    public void goalBannerTellsTheMonthsToTheTarget() throws Exception {
        int user = login("13800000992");
        WeightPhaseTest.newPhase(user, WeightPhaseTest.day(0), 60f, 55.75f);
        VipAdvertActivity.into(host(), 0, 5, false);
        VipAdvertActivity offer = next(VipAdvertActivity.class);
        waitFor(() -> PlanBaseTest.texts(offer.getWindow().getDecorView()).contains("达到目标体重"));
        String page = PlanBaseTest.texts(offer.getWindow().getDecorView());
        assertTrue(page, page.matches("(?s)(.*\\|)?在\\d+个月内达到目标体重111\\.5斤\\|.*"));
        // a tapped banner opens the privileges (job 103)
        offer.findViewById(R.id.cl_content).performClick();
        next(VipPrivilegeActivity.class);
    }

    /** Job 101: a privilege's page in the catalogue describes it, offers VIP to a non-VIP user, and its row opens the feature. */
    @Test
    public void privilegeCatalogueLinksToItsFeature() throws Exception {
        login("13800001011");
        VipPrivilegeActivity.into(host(), VipPrivilegeActivity.VIP_FUNC_EMOJI_INDEX);
        VipPrivilegeActivity page = next(VipPrivilegeActivity.class);
        settle();
        View emoji = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getInt("type") == VipPrivilegeActivity.VIP_FUNC_EMOJI_INDEX) emoji = f.requireView();
        }
        assertEquals("减肥鼓励师，专属表情每天陪伴你", ((TextView) emoji.findViewById(R.id.tv_vip_desc)).getText().toString());
        assertEquals(View.VISIBLE, emoji.findViewById(R.id.rll_vip_open).getVisibility());
        emoji.findViewById(R.id.ll_vip_bottom).performClick();
        assertEquals(EmojiManagerActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
