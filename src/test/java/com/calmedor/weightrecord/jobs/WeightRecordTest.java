package com.calmedor.weightrecord.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import com.calmedor.weightrecord.ui.adapter.SignCardAdapter;
import com.calmedor.weightrecord.ui.sign.DayDetailActivity;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import android.view.View;
import android.view.ViewGroup;
import com.calmedor.weightrecord.component.EnumWeightUnit;
import com.calmedor.weightrecord.db.SettingDao;
import com.calmedor.weightrecord.db.WeightChart;
import com.calmedor.weightrecord.ui.sign.SignCardManager;
import com.calmedor.weightrecord.ui.weight.WeightDataActivity;
import com.calmedor.weightrecord.ui.sign.calender.AnalysisFragment;
import com.calmedor.weightrecord.ui.view.WeightTabLayout;
import org.robolectric.android.controller.ActivityController;
import com.calmedor.weightrecord.util.WeightSaveDialogHelper;
import android.os.Looper;
import android.widget.TextView;
import android.widget.EditText;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import com.calmedor.weightrecord.ui.dialog.InputWeightMoreDialog;
import com.calmedor.weightrecord.db.WeightDb;
import com.calmedor.weightrecord.db.AccountPrefs;
import com.calmedor.weightrecord.util.SpUtils;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.db.AppPreferences;
import com.calmedor.weightrecord.ui.dialog.InputWeightSaveDialog;
import com.calmedor.weightrecord.ui.view.wheelpicker.WheelPicker;
import org.robolectric.shadows.ShadowToast;
import com.calmedor.weightrecord.AppTestBase;
import com.calmedor.weightrecord.db.UserBaseModel;
import com.calmedor.weightrecord.login.LoginManager;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.login.loginbyphone.ui.LoginResult;
import com.calmedor.weightrecord.login.loginbyphone.ui.LoginViewModel;
import com.calmedor.weightrecord.login.loginbyphone.ui.LoginViewModelFactory;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import com.calmedor.weightrecord.component.TouchTriggerGuard;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.WelcomeActivity;

/** Jobs 23-31: recording, listing, charting and checking weights. */
public class WeightRecordTest extends AppTestBase {

    /** Idles the main looper while background work runs, until the condition holds (or ~10 s pass). */
    static boolean await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) return true;
            Thread.sleep(50);
        }
        return done.getAsBoolean();
    }

    /** Each test begins logged out: the app's local logout, as the store and singletons outlive a test's application. */
    @After
    public void logOut() {
        AccountPrefs.resetUser(); // in LoginManager.logout's order
        UserAccountManager.getInstance().logout();
        TouchTriggerGuard.clearAllTriggers(); // its windows close on the looper of a test that has ended
    }

    /** Agrees to the privacy terms on the welcome screen, as every user (a guest too) first does. */
    static void agree() throws Exception {
        RuntimeEnvironment.getApplication();
        if (!SpUtils.getBoolean("PRIVACY_AGREE")) { // the key-value store may outlive one test's application
            Robolectric.buildActivity(WelcomeActivity.class).setup();
            await(() -> ShadowDialog.getLatestDialog() != null);
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();
        }
    }

    /** Logs in as the login screen does: the SMS code the server sent, LoginViewModel, then LoginManager. */
    static UserBaseModel login(String phone) throws Exception {
        agree();
        LoginViewModel vm = new LoginViewModelFactory().create(LoginViewModel.class);
        vm.sendCode(phone, "2", null);
        await(() -> server.smsCode(phone) != null);
        AtomicReference<LoginResult> result = new AtomicReference<>();
        vm.getLoginResult().observeForever(result::set);
        vm.login(server.smsCode(phone), phone, null, 2, null, null, 2);
        assertTrue(await(() -> result.get() != null));
        LoginManager.getInstance(RuntimeEnvironment.getApplication()).onLoginSuccess(result.get().getSuccess(), null);
        await(() -> false);
        assertTrue(UserAccountManager.getInstance().isLogin());
        return result.get().getSuccess();
    }

    /** Opens the save dialog as the home weight card does (actionId, no date: today) on a host activity. */
    static InputWeightSaveDialog openSaveDialog() {
        return openSaveDialog(0);
    }

    /** The same for a day (its start in seconds, 0 for today), as a past day's page passes it. */
    static InputWeightSaveDialog openSaveDialog(int dateZeoUnix) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        InputWeightSaveDialog dialog = new InputWeightSaveDialog();
        Bundle args = new Bundle();
        args.putInt("actionId", InputWeightSaveDialog.ACTION_CREATE);
        if (dateZeoUnix > 0) args.putInt("dateZeoUnix", dateZeoUnix);
        dialog.setArguments(args);
        dialog.show(host.getSupportFragmentManager(), "inputWeightDialog");
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    static void tap(DialogFragment dialog, int... keys) {
        for (int key : keys) dialog.getDialog().findViewById(key).performClick();
    }

    /** Job 23: today's weight typed on the keypad is saved locally and reaches the server. */
    @Test
    public void recordTodayWeight() throws Exception {
        int user = login("13800000023").getUserId();
        InputWeightSaveDialog dialog = openSaveDialog();
        tap(dialog, R.id.key_six, R.id.key_two, R.id.key_dot, R.id.key_five);
        assertEquals("62.5", ((TextView) dialog.getDialog().findViewById(R.id.num_tv)).getText().toString());
        tap(dialog, R.id.textView_save);
        assertTrue(await(() -> server.store.list("weights", user).size() == 1));
        float kg = ViewUtil.convertWeightToKg(AppPreferences.getTargetType(), 62.5f, 2); // the shown unit is 斤 by default
        assertEquals(kg, server.store.list("weights", user).get(0).getFloatValue("weight"), 0.01f);
        assertEquals(kg, WeightDb.getInstance(RuntimeEnvironment.getApplication()).getLatestChart().getWeight(), 0.01f);
    }

    /** Job 23's check: an empty (0) weight is refused with a toast and nothing is saved. */
    @Test
    public void emptyWeightIsRefused() throws Exception {
        int user = login("13800000024").getUserId();
        InputWeightSaveDialog dialog = openSaveDialog();
        tap(dialog, R.id.textView_save);
        await(() -> false);
        assertTrue(dialog.getDialog() != null && dialog.getDialog().isShowing());
        assertEquals("请添加体重后再保存", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.store.list("weights", user).size());
    }

    /** Job 23's day: 前天 turned to on the record-day wheel titles the dialog, and the weight is saved to that day. */
    @Test
    public void recordWeightOnPickedDay() throws Exception {
        int user = login("13800000031").getUserId();
        InputWeightSaveDialog dialog = openSaveDialog();
        tap(dialog, R.id.rl_time);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment picker = (DialogFragment) dialog.getParentFragmentManager().findFragmentByTag("AddBodyGirthDateDialogFragment");
        WheelPicker wheel = picker.getDialog().findViewById(R.id.id_date_wheel);
        wheel.setSelectedItemPosition(wheel.getData().indexOf("前天"), true); // it settles as a user's scroll does
        assertTrue(await(() -> wheel.getScrollState() == WheelPicker.SCROLL_STATE_IDLE));
        picker.getDialog().findViewById(R.id.sure_tv).performClick();
        assertTrue(((TextView) dialog.getDialog().findViewById(R.id.key_title)).getText().toString().endsWith("（前天）"));
        tap(dialog, R.id.key_six, R.id.key_two, R.id.textView_save);
        assertTrue(await(() -> server.store.list("weights", user).size() == 1));
        assertEquals(LocalDate.now().minusDays(2).format(DateTimeFormatter.BASIC_ISO_DATE),
                server.store.list("weights", user).get(0).getString("dateNum"));
    }

    /** The date-and-scene dialog, given a default scene the user has no tag for, reports the scene its wheel shows. */
    @Test
    public void sceneDialogReportsTheSceneItShows() throws Exception {
        login("13806000024");
        com.calmedor.weightrecord.db.WeightTag tag = new com.calmedor.weightrecord.db.WeightTag();
        tag.setTagName("健身后");
        tag.setType(1);
        new com.calmedor.weightrecord.repository.WeightTagRepository().saveTags(RuntimeEnvironment.getApplication(), java.util.Collections.singletonList(tag)).blockingFirst();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        com.calmedor.weightrecord.ui.dialog.DateSceneDialogFragment dialog = new com.calmedor.weightrecord.ui.dialog.DateSceneDialogFragment();
        Bundle args = new Bundle();
        args.putInt("eventTime", (int) (System.currentTimeMillis() / 1000));
        args.putString("defaultLabel", "出差中");
        dialog.setArguments(args);
        AtomicReference<String> scene = new AtomicReference<>("none");
        dialog.setDismissListener(new com.calmedor.weightrecord.ui.dialog.DateSceneDialogFragment.OnDateSceneSelectedListener() {
            @Override public void onDateSceneSelected(java.util.Date result, String picked) { scene.set(picked); }
            @Override public void onDismiss() { }
        });
        dialog.show(host.getSupportFragmentManager(), "dateSceneDialog");
        shadowOf(Looper.getMainLooper()).idle();
        WheelPicker wheel = dialog.getDialog().findViewById(R.id.id_label_wheel);
        Object shown = wheel.getData().get(wheel.getCurrentItemPosition());
        tap(dialog, R.id.txt_confirm);
        assertEquals(shown, scene.get());
    }

    /** Opens the "more" entry dialog as the home weight card does (actionId 1) on a host activity. */
    static InputWeightMoreDialog openMoreDialog() throws InterruptedException {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        InputWeightMoreDialog dialog = new InputWeightMoreDialog();
        Bundle args = new Bundle();
        args.putInt("actionId", 1);
        dialog.setArguments(args);
        dialog.show(host.getSupportFragmentManager(), "inputWeightDialog");
        await(() -> false); // its second screen is inflated asynchronously and its tags and last weight load in the background
        return dialog;
    }

    /** Job 24: the advanced entry saves the weight with its note. */
    @Test
    public void advancedWeightEntry() throws Exception {
        int user = login("13800000025").getUserId();
        InputWeightMoreDialog dialog = openMoreDialog();
        tap(dialog, R.id.key_five, R.id.key_eight);
        ((EditText) dialog.getDialog().findViewById(R.id.text_input_et)).setText("早起空腹");
        tap(dialog, R.id.yes_rl);
        assertTrue("shown " + ((TextView) dialog.getDialog().findViewById(R.id.num_tv)).getText() + ", toast " + ShadowToast.getTextOfLatestToast(),
                await(() -> server.store.list("weights", user).size() == 1));
        assertEquals("早起空腹", server.store.list("weights", user).get(0).getString("text"));
    }

    /** Job 24's gate: a guest's tap on body fat opens nothing. */
    @Test
    public void advancedEntryNeedsLogin() throws Exception {
        agree();
        InputWeightMoreDialog dialog = openMoreDialog();
        tap(dialog, R.id.ll_body_fat);
        await(() -> false);
        assertNull(dialog.getParentFragmentManager().findFragmentByTag("showBodyFatDialog"));
    }

    /** Saves a weight (in the shown unit) through the save dialog, and waits for the server to hold it. */
    static void saveWeight(int user, int... keys) throws Exception {
        int before = server.store.list("weights", user).size();
        InputWeightSaveDialog dialog = openSaveDialog();
        tap(dialog, keys);
        tap(dialog, R.id.textView_save);
        assertTrue(await(() -> server.store.list("weights", user).size() == before + 1));
    }

    static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Job 25: a record opened for editing (as the feed and home cards open it) is changed, then deleted by saving 0. */
    @Test
    public void editAndDeleteWeight() throws Exception {
        int user = login("13800000026").getUserId();
        saveWeight(user, R.id.key_six, R.id.key_two);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WeightSaveDialogHelper.INSTANCE.showWeightSaveDialog(latestChart(), host.getSupportFragmentManager());
        await(() -> false);
        InputWeightSaveDialog dialog = (InputWeightSaveDialog) host.getSupportFragmentManager().findFragmentByTag("inputWeightDialog");
        tap(dialog, R.id.key_six, R.id.key_one, R.id.textView_save);
        float kg = ViewUtil.convertWeightToKg(AppPreferences.getTargetType(), 61f, 2);
        assertTrue(await(() -> Math.abs(server.store.list("weights", user).get(0).getFloatValue("weight") - kg) < 0.01f));

        WeightSaveDialogHelper.INSTANCE.showWeightSaveDialog(latestChart(), host.getSupportFragmentManager());
        await(() -> false);
        dialog = (InputWeightSaveDialog) host.getSupportFragmentManager().findFragmentByTag("inputWeightDialog");
        tap(dialog, R.id.key_zero, R.id.textView_save);
        ShadowDialog.getLatestDialog().findViewById(R.id.txtDlgBtnYes).performClick(); // 删除
        assertTrue(await(() -> server.store.list("weights", user).isEmpty()));
        assertTrue(await(() -> latestChart() == null));
    }

    static WeightChart latestChart() {
        return WeightDb.getInstance(RuntimeEnvironment.getApplication()).getLatestChart();
    }

    /** The weight history list (WeightDataActivity, type 2), opened on the records that the main screen loads. */
    static Activity openHistory() throws Exception {
        SignCardManager.getInstance(RuntimeEnvironment.getApplication()).loadItems(null); // as the main screen loads them
        await(() -> false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeightDataActivity.class);
        intent.putExtra(WeightDataActivity.Companion.getWEIGHT_DATA_TYPE_KEY(), 2);
        Activity list = Robolectric.buildActivity(WeightDataActivity.class, intent).setup().get();
        await(() -> false);
        return list;
    }

    /** Job 26: the history list shows each day's record under its month. */
    @Test
    public void weightHistoryList() throws Exception {
        int user = login("13800000027").getUserId();
        saveWeight(user, R.id.key_six, R.id.key_third);
        Activity list = openHistory();
        View rows = list.findViewById(R.id.recycler_view);
        assertNotNull(find(rows, "63.0" + EnumWeightUnit.get(SettingDao.getWeightUnit()).getName()));
        assertNotNull(find(rows, new java.text.SimpleDateFormat("yyyy年M月").format(new java.util.Date())));
    }

    /** Job 26: a month's header gives the daily change of its records, their change over the days from the first to the last (-2 斤 in 9 days). */
    @Test
    public void monthHeaderDailyChange() throws Exception {
        int user = login("13800000032").getUserId();
        LocalDate first = LocalDate.now().minusMonths(1).withDayOfMonth(1);
        int[] days = {0, 4, 9}; // 64, 63 and 62 斤 on the 1st, the 5th and the 10th
        int[][] keys = {{R.id.key_six, R.id.key_four}, {R.id.key_six, R.id.key_third}, {R.id.key_six, R.id.key_two}};
        for (int i = 0; i < 3; i++) { // as a past day's page opens the save dialog: actionId and that day
            InputWeightSaveDialog dialog = openSaveDialog((int) first.plusDays(days[i]).atStartOfDay(ZoneId.systemDefault()).toEpochSecond());
            tap(dialog, keys[i]);
            tap(dialog, R.id.textView_save);
            int saved = i + 1;
            assertTrue(await(() -> server.store.list("weights", user).size() == saved));
            Thread.sleep(1100); // a record's key is the second it was saved in
        }
        Activity list = openHistory();
        assertNotNull(find(list.findViewById(R.id.recycler_view), "-0.22"));
    }

    /**
     * Jobs 26 and 25: a day of the history list opens its records, each in the unit typed (斤) at the
     * time it was saved; a record opens its page, whose 修改体重 changes it, and 0 then deletes it.
     */
    @Test
    public void dayListAndRecordPage() throws Exception {
        int user = login("13800000030").getUserId();
        String unit = EnumWeightUnit.get(SettingDao.getWeightUnit()).getName();
        saveWeight(user, R.id.key_one, R.id.key_third, R.id.key_zero, R.id.key_dot, R.id.key_five);
        Thread.sleep(1100); // a record's key is the second it was saved in
        saveWeight(user, R.id.key_one, R.id.key_two, R.id.key_eight);
        String now = new java.text.SimpleDateFormat("HH:mm").format(new java.util.Date());
        Activity history = openHistory();
        DietSteps.row(history.findViewById(R.id.recycler_view), "128.0" + unit).performClick();
        Activity day = PlanBaseTest.next();
        await(() -> false);
        View rows = day.findViewById(R.id.recycler_view);
        assertNotNull(find(rows, "130.5" + unit));
        assertNotNull(find(rows, "128.0" + unit));
        assertNull(find(rows, "00:00"));
        assertNotNull(find(rows, now));
        DietSteps.row(rows, "128.0" + unit).performClick();
        FragmentActivity page = PlanBaseTest.next();
        await(() -> false);
        find(page.getWindow().getDecorView(), "修改体重").performClick();
        await(() -> false);
        InputWeightSaveDialog dialog = (InputWeightSaveDialog) page.getSupportFragmentManager().findFragmentByTag("inputWeightDialog");
        tap(dialog, R.id.key_one, R.id.key_two, R.id.key_six, R.id.textView_save);
        float kg = ViewUtil.convertWeightToKg(AppPreferences.getTargetType(), 126f, 2);
        assertTrue(await(() -> server.store.list("weights", user).stream().anyMatch(w -> Math.abs(w.getFloatValue("weight") - kg) < 0.01f)));
        View list = history.findViewById(R.id.recycler_view);
        assertTrue(await(() -> find(list, "126.0" + unit) != null && find(rows, "126.0" + unit) != null)); // the list and the day follow the edit
        find(page.getWindow().getDecorView(), "修改体重").performClick();
        await(() -> false);
        InputWeightSaveDialog delete = (InputWeightSaveDialog) page.getSupportFragmentManager().findFragmentByTag("inputWeightDialog");
        tap(delete, R.id.key_zero, R.id.textView_save);
        ShadowDialog.getLatestDialog().findViewById(R.id.txtDlgBtnYes).performClick(); // 删除
        assertTrue(await(() -> server.store.list("weights", user).size() == 1));
        assertTrue(await(() -> page.isFinishing() && !delete.isAdded())); // the record's page and its dialog end
        assertTrue(await(() -> find(list, "130.5" + unit) != null && find(rows, "126.0" + unit) == null));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Job 27: the trend chart sums up the records of its range (latest weight, days weighed). */
    @Test
    public void trendChart() throws Exception {
        int user = login("13800000028").getUserId();
        saveWeight(user, R.id.key_six, R.id.key_four);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeightDataActivity.class);
        intent.putExtra(WeightDataActivity.Companion.getWEIGHT_DATA_TYPE_KEY(), 0); // intoTrend
        Activity trend = Robolectric.buildActivity(WeightDataActivity.class, intent).setup().get();
        await(() -> false);
        assertEquals("64.0", text(trend, R.id.average_weight_tv));
        assertEquals("1", text(trend, R.id.weight_days_tv));
    }

    /** Job 27: the calendar tab, left last, is the one the screen opens on the next time (into). */
    @Test
    public void calendarTabIsKept() throws Exception {
        login("13800000031");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeightDataActivity.class);
        intent.putExtra(WeightDataActivity.Companion.getWEIGHT_DATA_TYPE_KEY(), 0); // intoTrend
        ActivityController<WeightDataActivity> first = Robolectric.buildActivity(WeightDataActivity.class, intent).setup();
        first.get().findViewById(R.id.ll_weight_calendar).performClick();
        first.pause().stop();
        WeightDataActivity again = Robolectric.buildActivity(WeightDataActivity.class).setup().get();
        await(() -> false);
        assertEquals(WeightTabLayout.TAB_CALENDAR, ((WeightTabLayout) again.findViewById(R.id.tab_weight)).getSelectedTabType());
        assertTrue(again.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof AnalysisFragment && f.isVisible()));
    }

    /** Job 29: the day detail page of today lists today's weight record, and shows its row. */
    @Test
    public void dayDetail() throws Exception {
        int user = login("13800000029").getUserId();
        saveWeight(user, R.id.key_six, R.id.key_five);
        SignCardManager.getInstance(RuntimeEnvironment.getApplication()).loadItems(null); // as the main screen loads them
        await(() -> false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DayDetailActivity.class);
        intent.putExtra("dateTime", LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond()); // as a day card passes it
        Activity day = Robolectric.buildActivity(DayDetailActivity.class, intent).setup().get();
        await(() -> false);
        assertEquals("今天", text(day, R.id.title_date_time));
        SignCardAdapter page = (SignCardAdapter) ((RecyclerView) day.findViewById(R.id.rv)).getAdapter();
        float kg = ViewUtil.convertWeightToKg(AppPreferences.getTargetType(), 65f, 2);
        assertTrue(page.getData().stream().anyMatch(item -> item.getWeightChart() != null && Math.abs(item.getWeightChart().getWeight() - kg) < 0.01f));
        assertNotNull(find(day.findViewById(R.id.rv), "65.0斤")); // and its row shows
    }

    static void dump(android.view.View v, String in) {
        if (!v.isShown()) return;
        String id = "";
        try { if (v.getId() > 0) id = "#" + v.getResources().getResourceEntryName(v.getId()); } catch (RuntimeException e) { id = "#" + v.getId(); }
        System.out.println(in + v.getClass().getSimpleName() + id + (v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : "") + (v.isClickable() ? " [c]" : ""));
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), in + " ");
    }

}
