package com.calmedor.weightrecord.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.db.AccountPrefs;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.ui.me.UserInfoStepFirstActivity;
import com.calmedor.weightrecord.ui.me.UserInfoStepSecondActivity;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Jobs 19 to 22: the profile steps, the questionnaires, the weight-loss scheme, editing personal info. */
public class AccountProfileTest extends AccountFlowTest {

    /** Job 19: sex, year and height, then weights, target and activity, then the theme; the server keeps them and main opens. */
    @Test
    public void profileStepsReachTheServerAndOpenMain() throws Exception {
        loginByPhone("13800000011");
        completeProfile();
        JSONObject user = server.user(UserAccountManager.getInstance().getUserId());
        assertEquals(2, user.getIntValue("sex"));
        assertEquals(1990, user.getIntValue("year"));
        assertEquals(160, user.getIntValue("height"));
        assertEquals(1, user.getIntValue("activityModel"));
        assertTrue(AccountPrefs.isFinishInfoStep());
        assertTrue(texts(window()).contains("|8.5|")); // the home's distance to the target: 120 less the 111.5 斤 proposed, in 斤 as the unit shown
    }

    /** Job 19's checks: step one's next stays shut until all is chosen, and an empty, over 150 kg or under 0.5 kg weight is refused. */
    @Test
    public void profileStepsCheckTheirInput() throws Exception {
        loginByPhone("13800000012");
        click("tv_next");
        until(() -> onScreen(UserInfoStepFirstActivity.class));
        click("sex_ll");
        click("btn_sure_tv");
        click("next_btn");
        assertTrue(onScreen(UserInfoStepFirstActivity.class));
        for (String step : "year_ll;sure_tv;height_ll;sure_tv;next_btn;init_weight_value_tv;tv_confirm".split(";")) click(step);
        assertEquals("请先输入体重", ShadowToast.getTextOfLatestToast());
        for (String step : "key_nine;key_nine;key_nine".split(";")) click(step);
        assertEquals("99", text("num_tv"));
        for (String step : "key_del;key_del;key_zero;tv_confirm".split(";")) click(step);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("体重不能低于"));
        assertTrue(onScreen(UserInfoStepSecondActivity.class));
    }

    /** Job 19's start weight: a second decimal declined at the prompt is not saved, the weight shown (60.5 斤) is. */
    @Test
    public void declinedSecondDecimalIsNotSaved() throws Exception {
        loginByPhone("13800000015");
        until(() -> onScreen(com.calmedor.weightrecord.login.loginbyphone.ui.InformationSettingActivity.class));
        for (String step : "tv_next;sex_ll;btn_sure_tv;year_ll;sure_tv;height_ll;sure_tv;next_btn;init_weight_value_tv;key_six;key_zero;key_dot;key_five;key_third;txtDlgBtnNo".split(";")) click(step);
        ((androidx.fragment.app.DialogFragment) ((UserInfoStepSecondActivity) top()).getSupportFragmentManager()
                .findFragmentByTag("InputInitWeightDialog")).getDialog().findViewById(R.id.tv_confirm).performClick();
        settle();
        for (String step : "target_weight_value_tv;ll_add;activity_model_value_tv;sure_tv;next_btn;iv_blue;tv_finish".split(";")) click(step);
        int user = UserAccountManager.getInstance().getUserId();
        assertTrue(until(() -> !server.store.list("weights", user).isEmpty()));
        assertEquals(30.25f, server.store.list("weights", user).get(0).getFloatValue("weight"), 0.001f);
    }

    /** Job 22: from Me, personal info shows the profile; choosing 男 on the sex wheel saves it to the server. */
    @Test
    public void personalInfoEditSavesToTheServer() throws Exception {
        loginByPhone("13800000013");
        completeProfile();
        click("id_me_layout");
        click("ll_userinfo");
        assertEquals("160 cm", text("height_tv"));
        assertEquals("轻体力劳动", text("weight_type_tv")); // as the profile step's picker named it
        click("sex_ll");
        ((com.calmedor.weightrecord.ui.view.wheelpicker.WheelPicker) view("id_height_wheel")).setSelectedItemPosition(1, false);
        click("btn_sure_tv");
        until(() -> server.user(UserAccountManager.getInstance().getUserId()).getIntValue("sex") == 1);
        assertEquals(1, server.user(UserAccountManager.getInstance().getUserId()).getIntValue("sex"));
        assertEquals("男", text("sex_tv"));
    }

    /** Jobs 22 and 5: a name saved in personal info, and a new weight, show on Me at once (the BMI at 160 cm). */
    @Test
    public void meShowsTheSavedNameAndTheNewWeightsBmi() throws Exception {
        loginByPhone("13800000014");
        completeProfile("称重小明");
        click("id_me_layout");
        assertTrue(until(() -> "BMI23.4".equals(text("tv_bmi")))); // 120 斤
        click("ll_userinfo");
        type("edit_et_name", "资料小明");
        ((android.widget.EditText) view("edit_et_name")).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        until(() -> "资料小明".equals(server.user(UserAccountManager.getInstance().getUserId()).getString("socialName")));
        top().finish();
        assertTrue(until(() -> "资料小明".equals(text("tv_name"))));
        click("id_home_layout");
        for (String step : "iv_center_add;add_weight_layout;key_one;key_one;key_zero;textView_save;id_me_layout".split(";")) click(step);
        assertTrue(until(() -> "BMI21.5".equals(text("tv_bmi")))); // 110 斤
    }
}
