package com.calmedor.weightrecord.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.db.AccountPrefs;
import com.calmedor.weightrecord.common.bean.EmojiSettingBean;
import com.calmedor.weightrecord.db.SettingDao;
import com.calmedor.weightrecord.ui.emoji.EmojiAddUseActivity;
import com.calmedor.weightrecord.ui.emoji.EmojiManagerActivity;
import com.calmedor.weightrecord.ui.emoji.adapter.EmojiManagerAdapter;
import com.calmedor.weightrecord.ui.persional.vip.PersonalVipActivity;
import com.calmedor.weightrecord.ui.skin.SkinAttr;
import com.calmedor.weightrecord.ui.skin.SkinBgSelectAdapter;
import com.calmedor.weightrecord.ui.skin.SkinThemeActivity;
import com.calmedor.weightrecord.ui.vip.VipAdvertActivity;
import com.google.android.material.tabs.TabLayout;
import java.util.List;
import org.junit.Test;

/** Jobs 102-104: skin theme and background, emoji sets, preferences. */
public class SettingsSkinTest extends SettingsTestBase {

    /** Job 102: the blue theme with a preset background for both pages is saved to the server and becomes the app's theme. */
    @Test
    public void themeAndBackgroundAreSaved() throws Exception {
        int user = login("13800001021");
        SkinThemeActivity.toActivity(host());
        SkinThemeActivity page = next(SkinThemeActivity.class);
        ((TabLayout) page.findViewById(R.id.tab_layout)).getTabAt(1).select();
        RecyclerView list = page.findViewById(R.id.recycleView);
        settle();
        SkinAttr chosen = ((SkinBgSelectAdapter) list.getAdapter()).getData().get(2);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        page.findViewById(R.id.tv_sure).performClick();
        assertTrue(waitFor(page::isFinishing));
        assertEquals((int) chosen.getColorSecondary(), server.user(user).getIntValue("themeId"));
        assertEquals(11, server.user(user).getIntValue("themeFlags"));
        assertTrue(waitFor(() -> AccountPrefs.getAppTheme() == 2));
    }

    /** Job 103: the sets are listed; a VIP-only one tapped offers VIP to a non-VIP user (the VIP offer's page) and can't be applied; a free set is applied and stored as the user's. */
    @Test
    public void emojiSetIsAppliedAndVipSetIsStopped() throws Exception {
        int user = login("13800001031");
        EmojiManagerActivity.into(host());
        EmojiManagerActivity page = next(EmojiManagerActivity.class);
        RecyclerView list = page.findViewById(R.id.rv_view);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() > 1));
        List<EmojiSettingBean> sets = ((EmojiManagerAdapter) list.getAdapter()).getData();
        EmojiSettingBean vipSet = null, freeSet = null;
        for (EmojiSettingBean b : sets) {
            if (b.isVipEmoji() && !b.isLimitFree()) vipSet = vipSet == null ? b : vipSet;
            else if (!b.isVipEmoji() && !b.isCustomEmoji() && !b.isDefEmoji()) freeSet = freeSet == null ? b : freeSet;
        }
        row(list, sets.indexOf(vipSet)).performClick();
        EmojiAddUseActivity locked = next(EmojiAddUseActivity.class);
        assertEquals(View.VISIBLE, locked.findViewById(R.id.cv_open_vip).getVisibility());
        assertEquals(View.GONE, locked.findViewById(R.id.rll_add_use).getVisibility());
        // jobs 99 and 103: its button opens the VIP offer, whose privilege banner shows its first picture
        locked.findViewById(R.id.cv_open_vip).performClick();
        VipAdvertActivity offer = next(VipAdvertActivity.class);
        assertTrue(waitFor(() -> offer.findViewById(R.id.cl_content) != null));
        assertEquals(0xFF3A3A4A, ((ColorDrawable) offer.findViewById(R.id.cl_content).getBackground()).getColor());
        assertFalse(offer.isFinishing()); // no offer countdown runs, so the page stays

        settle();
        row(list, sets.indexOf(freeSet)).performClick();
        EmojiAddUseActivity use = next(EmojiAddUseActivity.class);
        use.findViewById(R.id.rll_add_use).performClick();
        Integer id = freeSet.getId();
        assertTrue(waitFor(() -> SettingDao.getEmojiSetting(user) != null && id.equals(SettingDao.getEmojiSetting(user).getId())));
    }

    /** Job 103: a VIP set's row shows its VIP mark, and the mark opens the VIP page. */
    @Test
    public void vipMarkOfASetOpensTheVipPage() throws Exception {
        login("13800001032");
        EmojiManagerActivity.into(host());
        RecyclerView list = next(EmojiManagerActivity.class).findViewById(R.id.rv_view);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() > 1));
        List<EmojiSettingBean> sets = ((EmojiManagerAdapter) list.getAdapter()).getData();
        int vip = 0;
        while (!sets.get(vip).isVipEmoji() || sets.get(vip).isLimitFree()) vip++;
        View mark = row(list, vip).findViewById(R.integer.idc_iv_vip);
        assertTrue(mark.getVisibility() == View.VISIBLE && mark.getWidth() > 0);
        mark.performClick();
        assertTrue(next(PersonalVipActivity.class) != null);
    }
}
