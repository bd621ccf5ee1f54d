package com.calmedor.weightrecord.ui.sign;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.common.EventModels;
import com.calmedor.weightrecord.db.AppPreferences;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.ui.me.SettingBean;
import com.calmedor.weightrecord.ui.me.SettingManager;

import org.greenrobot.eventbus.EventBus;

/**
 * The check-in settings screen that the preferences page's row opens: where a record card puts a
 * food's or an exercise's amount (unitLocation 1 before its name, 2 after it). The choice is saved
 * through SettingManager, as the other preference screens save theirs.
 */
public class SignSettingActivity extends Activity {

    public static void to(Context context) {
        context.startActivity(new Intent(context, SignSettingActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_setting);
        RadioGroup unitGroup = findViewById(R.id.rg_unit);
        SettingBean setting = AppPreferences.getUserSetting(UserAccountManager.getInstance().getUserId());
        if (setting.getUnitLocation() == 1) {
            unitGroup.check(R.id.rb_unit_front);
        } else if (setting.getUnitLocation() == 2) {
            unitGroup.check(R.id.rb_unit_back);
        }
        unitGroup.setOnCheckedChangeListener((group, checkedId) -> saveUnitLocation(checkedId == R.id.rb_unit_front ? 1 : 2));
    }

    /**
     * Re-submits the stored setting with the new unit location; the stored one changes once the
     * server takes it, and the home's cards are drawn again with it.
     */
    private void saveUnitLocation(int unitLocation) {
        SettingBean bean = AppPreferences.getUserSetting(UserAccountManager.getInstance().getUserId());
        SettingManager.getInstance().saveSettingsRemote(bean.getTargetWeight(), bean.getRemindTime(), bean.isOpenRecommend(),
                bean.getTargetType(), bean.getWeightUnit(), bean.getDecimalLength(), unitLocation, bean.getShowHistogramEmoji())
                .subscribe(saved -> {
                    if (saved) EventBus.getDefault().post(new EventModels.ChangeEvent());
                }, error -> { });
    }
}
