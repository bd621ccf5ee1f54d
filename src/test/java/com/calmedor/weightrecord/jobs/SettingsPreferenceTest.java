/*
 * Drives three preference screens through their views and checks where each choice is stored. The
 * home card order is checked in HomeSortManager. The unit, decimals and record placement are
 * checked in AppPreferences and in the server's "settings" table. Each test first logs in a new
 * user through the shared base, so every later step assumes a logged-in account. It then opens its
 * screen from a host activity, takes the started page with next, and awaits saves with waitFor
 * before reading stored values.
 */
package com.calmedor.weightrecord.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.db.AppPreferences;
import com.calmedor.weightrecord.ui.me.PreferenceSetActviity;
import com.calmedor.weightrecord.ui.me.UnitSelectDialogFragment;
import com.calmedor.weightrecord.ui.sign.SignSettingActivity;
import com.calmedor.weightrecord.ui.view.wheelpicker.WheelPicker;
import com.calmedor.weightrecord.ui.main.home.HomeSortActivity;
import com.calmedor.weightrecord.ui.main.home.HomeSortBean;
import com.calmedor.weightrecord.ui.main.home.HomeSortManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Job 104: preferences. */
public class SettingsPreferenceTest extends SettingsTestBase {

    /** Job 104: switching a home card off in the home order screen keeps it hidden once the user leaves the screen. */
    @Test
    public void homeCardSwitchedOffIsSaved() throws Exception {
        login("13800001041");
        HomeSortActivity.into(host());
        HomeSortActivity page = next(HomeSortActivity.class);
        settle();
        RecyclerView list = page.findViewById(R.id.rv_view);
        // The first card's sort value is kept so that the same card can be found in the saved list
        // after its toggle changes.
        HomeSortBean card = ((BaseQuickAdapter<HomeSortBean, ?>) list.getAdapter()).getData().get(0);
        assertTrue(card.isShow());
        CheckBox toggle = row(list, 0).findViewById(R.id.cb_toggle);
        toggle.setPressed(true);
        toggle.performClick();
        // Backing out of the page comes before the check, which then reads the list straight from
        // HomeSortManager.
        page.onBackPressed();
        for (HomeSortBean b : HomeSortManager.getSortList()) {
            if (b.getSort() == card.getSort()) assertFalse(b.isShow());
        }
    }

    /** Job 104: the unit and decimals chosen on the preference screen's wheels are saved to the server and kept as the user's setting. */
    @Test
    public void unitAndDecimalsAreSaved() throws Exception {
        int user = login("13800001042");
        PreferenceSetActviity.to(host());
        PreferenceSetActviity page = next(PreferenceSetActviity.class);
        page.findViewById(R.id.ll_unit).performClick();
        // Settling lets the dialog fragment be committed before it is looked up by its tag.
        settle();
        UnitSelectDialogFragment dialog = (UnitSelectDialogFragment) page.getSupportFragmentManager().findFragmentByTag("UnitSelectDialogFragment");
        ((WheelPicker) dialog.requireView().findViewById(R.id.id_wheel)).setSelectedItemPosition(2, false);
        ((WheelPicker) dialog.requireView().findViewById(R.id.id_decimal_wheel)).setSelectedItemPosition(2, false);
        // Confirming with both wheels at position 2 is expected to give unit 2 and decimal length
        // 2 in the checks below.
        dialog.requireView().findViewById(R.id.confirm_tv).performClick();
        // Only the unit is awaited, because the save finishes off the main thread; the decimal
        // length is read after it has arrived.
        assertTrue(waitFor(() -> AppPreferences.getUserSetting(user).getWeightUnit() == 2));
        assertEquals(2, AppPreferences.getUserSetting(user).getDecimalLength());
        // The fake server's store is read under its own lock.
        synchronized (server.store) {
            assertEquals(2, server.store.table("settings").getJSONObject(String.valueOf(user)).getIntValue("decimalLength"));
        }
    }

    /** Job 104: the record placement chosen on the check-in settings screen is saved to the server and shown on the preferences' row. */
    @Test
    public void recordPlacementIsSaved() throws Exception {
        int user = login("13800001043");
        // Built with a controller rather than through next, so the same screen can be paused and
        // resumed at the end.
        ActivityController<PreferenceSetActviity> preferences = Robolectric.buildActivity(PreferenceSetActviity.class).setup();
        preferences.get().findViewById(R.id.ll_sign_setting).performClick();
        SignSettingActivity placement = next(SignSettingActivity.class);
        // Choosing the front option is expected to save unitLocation 1.
        placement.findViewById(R.id.rb_unit_front).performClick();
        assertTrue(waitFor(() -> AppPreferences.getUserSetting(user).getUnitLocation() == 1));
        synchronized (server.store) {
            assertEquals(1, server.store.table("settings").getJSONObject(String.valueOf(user)).getIntValue("unitLocation"));
        }
        placement.finish();
        // Pausing and resuming makes the screen show its row again, so the check sees the stored
        // placement.
        preferences.pause().resume();
        assertEquals("单位在前", ((TextView) preferences.get().findViewById(R.id.tv_sign_set_value)).getText().toString());
    }
}
