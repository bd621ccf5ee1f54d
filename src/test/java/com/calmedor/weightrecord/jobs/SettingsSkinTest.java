package com.calmedor.weightrecord.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.db.AccountPrefs;
import com.calmedor.weightrecord.ui.skin.SkinAttr;
import com.calmedor.weightrecord.ui.skin.SkinBgSelectAdapter;
import com.calmedor.weightrecord.ui.skin.SkinThemeActivity;
import com.google.android.material.tabs.TabLayout;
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
}
