package com.calmedor.weightrecord.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.widget.TextView;
import com.alibaba.fastjson.JSONObject;
import com.calmedor.weightrecord.common.ApiConfig;
import com.calmedor.weightrecord.util.VipUtils;
import com.calmedor.weightrecord.ui.persional.vip.PersonalVipActivity;
import com.calmedor.weightrecord.ui.persional.vip.UploadExcelActivity;
import com.calmedor.weightrecord.ui.sign.SignCardManager;
import com.calmedor.weightrecord.db.WeightChart;
import com.calmedor.weightrecord.repository.TargetDaysCalculator;
import com.calmedor.weightrecord.repository.UserRepository;
import java.io.File;
import java.util.Date;
import com.calmedor.weightrecord.R;
import androidx.recyclerview.widget.RecyclerView;
import com.calmedor.weightrecord.ui.me.AboutAppActivity;
import com.calmedor.weightrecord.ui.me.ClearDataActivity;
import com.calmedor.weightrecord.ui.me.UserInformationActivity;
import com.calmedor.weightrecord.ui.me.UserInformationDetailActivity;
import com.calmedor.weightrecord.ui.web.WebActivity;
import com.calmedor.weightrecord.ui.me.UserInfoStepSecondActivity;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 110-112: clearing data by category, exporting weights to Excel, about. */
public class SettingsDataTest extends SettingsTestBase {

    /** Job 110: clearing the weights, confirmed twice, empties them on the server and takes the user back to the profile step. */
    @Test
    public void clearingWeightsNeedsTwoConfirmations() throws Exception {
        int user = login("13800001101");
        synchronized (server.store) {
            JSONObject w = new JSONObject();
            w.put("weight", 60.5f);
            w.put("dateNum", 20261201);
            server.store.put("weights", user, 1764547200000L, w);
        }
        ClearDataActivity page = Robolectric.buildActivity(ClearDataActivity.class).setup().get();
        page.findViewById(R.id.ll_reset_data).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtDlgBtnYes).performClick();
        settle();
        assertEquals(1, server.store.list("weights", user).size());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_del).performClick();
        boolean ok = waitFor(() -> "清除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ShadowToast.getTextOfLatestToast(), ok);
        assertEquals(0, server.store.list("weights", user).size());
        assertEquals(UserInfoStepSecondActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Job 110: after the weights are cleared, the profile step's new start (80.5 斤) posts no progress toward the
     * cleared plan (120 斤 and its target) as if it were reached.
     */
    @Test
    public void newStartAfterClearingReachesNoClearedPlan() throws Exception {
        int user = login("13800001102");
        new UserRepository().updateUserProfile(null, 165, null, 2, 1990, null).blockingFirst(); // the profile's first step
        UserInfoStepSecondActivity.to(host());
        startWeight(R.id.key_one, R.id.key_two, R.id.key_zero);
        assertTrue(waitFor(() -> server.store.list("weights", user).size() == 1));
        ClearDataActivity page = Robolectric.buildActivity(ClearDataActivity.class).setup().get();
        page.findViewById(R.id.ll_reset_data).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtDlgBtnYes).performClick();
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_del).performClick();
        assertTrue(waitFor(() -> "清除成功".equals(ShadowToast.getTextOfLatestToast())));
        startWeight(R.id.key_eight, R.id.key_zero, R.id.key_dot, R.id.key_five);
        assertTrue(waitFor(() -> server.store.list("weights", user).size() == 1));
        settle();
        assertEquals("[]", server.store.list("targetprogress", user).toString());
    }

    /** The profile's weight step as the app opens it: the start weight on the keypad, the target it proposes, the activity, then the skin step's 完成. */
    static void startWeight(int... keys) throws Exception {
        UserInfoStepSecondActivity step = next(UserInfoStepSecondActivity.class);
        tap(step, R.id.init_weight_value_tv);
        tap(step, keys);
        tap(step, R.id.tv_confirm, R.id.target_weight_value_tv, R.id.ll_add, R.id.activity_model_value_tv, R.id.sure_tv, R.id.next_btn);
        next(com.calmedor.weightrecord.ui.skin.UserInfoSkinThemeActivity.class).findViewById(R.id.tv_finish).performClick();
    }

    /** Taps the views in turn, each in the dialog shown over the screen when it holds it, else on the screen. */
    static void tap(android.app.Activity screen, int... ids) throws Exception {
        for (int id : ids) {
            android.app.Dialog dialog = ShadowDialog.getLatestDialog();
            (dialog != null && dialog.isShowing() && dialog.findViewById(id) != null ? dialog.findViewById(id) : screen.findViewById(id)).performClick();
            settle();
        }
    }

    /** Job 111: export is VIP only: the user without VIP is sent to the VIP page; once VIP there (restored from the server), the weights are written to an .xls file named by the app and date. */
    @Test
    public void exportToExcelIsForVipOnly() throws Exception {
        int user = login("13800001111");
        for (int day = 1; day <= 2; day++) {
            WeightChart chart = new WeightChart();
            chart.setUserid(user);
            chart.setTime(new Date(1764547200000L + day * 86400000L));
            chart.setDateNum(20261200 + day);
            chart.setWeight(61f - day);
            new TargetDaysCalculator().saveChartWithTime(user, chart).subscribe();
        }
        SignCardManager cards = SignCardManager.getInstance(RuntimeEnvironment.getApplication());
        assertTrue(waitFor(() -> cards.getWeightChartsByDate() != null && cards.getWeightChartsByDate().size() == 2));
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        UploadExcelActivity.Companion.start(host());
        ActivityController<UploadExcelActivity> export = Robolectric.buildActivity(UploadExcelActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        export.get().findViewById(R.id.sl_upload).performClick();
        PersonalVipActivity vipPage = next(PersonalVipActivity.class);
        assertNotNull(vipPage);

        server.setVip(user, 1, System.currentTimeMillis() / 1000 + 100 * 86400L);
        settle();
        vipPage.findViewById(R.id.ll_resume_order).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_sure).performClick();
        assertTrue(waitFor(VipUtils::isVip));
        vipPage.finish();
        export.pause().resume();
        settle();
        String name = ((TextView) export.get().findViewById(R.id.tv_name)).getText().toString();
        assertTrue(name, name.startsWith("体重小本 ") && name.endsWith(".xls"));
        fingerTap(export.get().findViewById(R.id.sl_upload));
        assertTrue(waitFor(() -> "导出Excel成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(new File(ApiConfig.CACHE_DIR, name).length() > 0);
        fingerTap(export.get().findViewById(R.id.iv_left)); // the title row's back closes the page
        assertTrue(export.get().isFinishing());
    }

    /** Job 112: the about page opens the privacy policy; the personal-info list shows, for a kind of data, the table of what the app keeps. */
    @Test
    public void aboutAndPersonalInfoList() throws Exception {
        login("13800001121");
        AboutAppActivity.Companion.start(host());
        next(AboutAppActivity.class).findViewById(R.id.ll_privacy_policy).performClick();
        assertEquals(WebActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        UserInformationActivity.UserInformationLauncher.launch(host());
        next(UserInformationActivity.class).findViewById(R.id.ll_user_info_02).performClick();
        UserInformationDetailActivity detail = next(UserInformationDetailActivity.class);
        assertEquals(2, detail.getIntent().getIntExtra("type", 0));
        RecyclerView table = detail.findViewById(R.id.rv_view);
        assertTrue(waitFor(() -> table.getAdapter().getItemCount() > 1));
    }
}
