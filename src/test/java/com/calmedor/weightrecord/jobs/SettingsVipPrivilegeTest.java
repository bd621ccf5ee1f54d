package com.calmedor.weightrecord.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.persional.vip.PersonalVipActivity;
import com.calmedor.weightrecord.ui.persional.vip.VipPrivilegeActivity;
import com.calmedor.weightrecord.ui.persional.vip.VipPrivilegeDetailFragment;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Job 101: the VIP privilege catalogue, from the VIP page a non-member reaches. */
public class SettingsVipPrivilegeTest extends SettingsTestBase {

    /** The screen each privilege's button opens, in the catalogue's order (免广告 has no button). */
    static final String[] FEATURES = {"FoodRecognitionActivity", "EmojiManagerActivity", "WeightDataActivity", "EatingRecipeCourtActivity",
            "SearchActivity", "FastingCurrentActivity", "NewDietPlanListActivity", "RecipesPlanActivity", "SignCardRecordActivity",
            "SignCardRecordActivity", "CreateGroupActivity", null, "PersonalDataCenterActivity", "UploadExcelActivity"};

    /** Job 101: the VIP page's privilege row opens the catalogue, each privilege shows its description, and its "去…" button opens its feature. */
    @Test
    public void eachPrivilegeOpensItsFeature() throws Exception {
        login("13800001012");
        // the camera permission that photo recognition asks for, granted
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        PersonalVipActivity.Companion.start(host(), 3);
        next(PersonalVipActivity.class).findViewById(R.id.fl_vip_privilege).performClick();
        VipPrivilegeActivity catalogue = next(VipPrivilegeActivity.class);
        for (int type = 0; type < FEATURES.length; type++) {
            ((ViewPager) catalogue.findViewById(R.id.vp_view)).setCurrentItem(type, false);
            settle();
            View page = null;
            for (Fragment f : catalogue.getSupportFragmentManager().getFragments()) {
                if (f instanceof VipPrivilegeDetailFragment && f.getArguments().getInt("type") == type) page = f.requireView();
            }
            assertEquals("description of privilege " + type, 1, ((ViewGroup) page.findViewById(R.id.ll_vip_content)).getChildCount());
            View into = page.findViewById(R.id.rll_vip_into);
            if (FEATURES[type] == null) {
                assertEquals(View.GONE, into.getVisibility());
                continue;
            }
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            into.performClick();
            Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(FEATURES[type], opened.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        }
    }
}
