package com.calmedor.weightrecord.jobs;

import static com.calmedor.weightrecord.jobs.WeightRecordTest.await;
import static com.calmedor.weightrecord.jobs.WeightRecordTest.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import com.alibaba.fastjson.JSONObject;
import com.calmedor.weightrecord.AppTestBase;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.db.AccountPrefs;
import com.calmedor.weightrecord.db.BodyGirth;
import com.calmedor.weightrecord.db.BodyGirthDao;
import com.calmedor.weightrecord.common.RetrofitManager;
import com.calmedor.weightrecord.model.BodyGirthModel;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.ui.main.AddBodyGirthActivity;
import com.calmedor.weightrecord.ui.view.rulerwheel.BodyGirthWheel;
import com.calmedor.weightrecord.util.DateUtil;
import java.util.Date;
import com.calmedor.weightrecord.component.TouchTriggerGuard;
import org.junit.After;
import org.junit.Test;
import com.calmedor.weightrecord.ui.sign.activity.BodyGirthActivity;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import com.calmedor.weightrecord.repository.GirthRepository;
import com.calmedor.weightrecord.repository.UserRepository;
import com.calmedor.weightrecord.ui.me.BmiActivity;
import com.calmedor.weightrecord.ui.me.HealthCenterActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import com.calmedor.weightrecord.ui.dialog.InputBodyFatDialog;
import com.calmedor.weightrecord.ui.me.FatRateActivity;
import com.calmedor.weightrecord.ui.weight.WeightDataActivity;
import org.robolectric.shadows.ShadowDialog;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.calmedor.weightrecord.ui.tag.WeightTagManagerActivity;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs 32-40: tags and body data (girth, photos, body fat, health center). */
public class WeightBodyTest extends AppTestBase {

    @After
    public void logOut() {
        AccountPrefs.resetUser(); // in LoginManager.logout's order
        UserAccountManager.getInstance().logout();
        TouchTriggerGuard.clearAllTriggers(); // its windows close on the looper of a test that has ended
    }

    /**
     * A finger laid on a ruler and moved a pixel, which selects its value. The release is a cancel:
     * a release would start the ruler's Scroller animation, which under the paused looper's frozen
     * clock never ends.
     */
    static void touch(View v) {
        long t = SystemClock.uptimeMillis();
        float y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, 201, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_CANCEL, 201, y, 0));
    }

    static Activity openGirth() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddBodyGirthActivity.class);
        intent.putExtra("showAnim", true); // as toAnim, from "+"
        intent.putExtra("dateNum", DateUtil.dateToDateNum(new Date()));
        return Robolectric.buildActivity(AddBodyGirthActivity.class, intent).setup().get();
    }

    /** Job 34: a waist picked on its ruler is saved for today and reaches the server. */
    @Test
    public void recordBodyGirth() throws Exception {
        int user = login("13800000034").getUserId();
        Activity girth = openGirth();
        await(() -> false);
        touch(girth.findViewById(R.id.waist_wheel).findViewById(R.id.target_ruler));
        girth.findViewById(R.id.ll_save).performClick();
        assertTrue(await(() -> server.store.list("girths", user).size() == 1));
        JSONObject saved = server.store.list("girths", user).get(0);
        assertTrue(saved.getFloatValue("waist") > 0);
        assertEquals(0f, saved.getFloatValue("bust"), 0f);
    }

    /** Job 34: the page opened without a record (as an edit of a card that has none) records the girth for today. */
    @Test
    public void girthOpenedWithoutARecordIsSavedForToday() throws Exception {
        int user = login("13800030341").getUserId();
        Activity card = Robolectric.buildActivity(Activity.class).setup().get();
        AddBodyGirthActivity.to(card, null);
        Activity girth = Robolectric.buildActivity(AddBodyGirthActivity.class, shadowOf(card).getNextStartedActivity()).setup().get();
        await(() -> false);
        touch(girth.findViewById(R.id.waist_wheel).findViewById(R.id.target_ruler));
        girth.findViewById(R.id.ll_save).performClick();
        assertTrue(await(() -> server.store.list("girths", user).size() == 1));
        assertEquals(DateUtil.dateToDateNum(new Date()), server.store.list("girths", user).get(0).getIntValue("datenum"));
    }

    /** Girth rows on this device, as the app's repositories read them. */
    static BodyGirthDao girthDao() {
        return RetrofitManager.getInstance().obtainDatabase(RuntimeEnvironment.getApplication(), BodyGirthDao.class);
    }

    /** Logs in the account of this phone, leaves a girth of it unsent (saved while offline), logs out; answers its user id. */
    int leaveUnsentGirth(String phone) throws Exception {
        int earlier = login(phone).getUserId();
        BodyGirth left = new BodyGirth();
        left.setUserid(earlier);
        left.setDatenum(DateUtil.dateToDateNum(new Date()));
        left.setWaist(70f);
        left.setCreateTime(System.currentTimeMillis());
        left.setIsSync(0);
        girthDao().insertBodyGirth(left).blockingFirst();
        logOut();
        return earlier;
    }

    /** Job 34: a girth sent for one account leaves another account's unsent girth on this device unsent. */
    @Test
    public void girthUploadLeavesOtherAccountsRowsUnsent() throws Exception {
        int earlier = leaveUnsentGirth("13800030091");
        BodyGirthDao dao = girthDao();
        int user = login("13800030092").getUserId();
        BodyGirth girth = new BodyGirth();
        girth.setUserid(user);
        girth.setDatenum(DateUtil.dateToDateNum(new Date()));
        girth.setWaist(80f);
        girth.setCreateTime(System.currentTimeMillis());
        girth.setIsSync(0);
        new BodyGirthModel().saveBodyGirth(girth).subscribe();
        assertTrue(await(() -> server.store.list("girths", user).size() == 1));
        assertTrue(await(() -> dao.queryUnsyncedBodyGirths(user).blockingFirst().isEmpty()));
        assertEquals(1, dao.queryUnsyncedBodyGirths(earlier).blockingFirst().size());
    }

    /** Job 34: a girth saved on its page for one account leaves another account's unsent girth unsent. */
    @Test
    public void girthSavedLeavesOtherAccountsRowsUnsent() throws Exception {
        int earlier = leaveUnsentGirth("13800030093");
        BodyGirthDao dao = girthDao();
        int user = login("13800030094").getUserId();
        Activity girth = openGirth();
        await(() -> false);
        touch(girth.findViewById(R.id.waist_wheel).findViewById(R.id.target_ruler));
        girth.findViewById(R.id.ll_save).performClick();
        assertTrue(await(() -> server.store.list("girths", user).size() == 1));
        assertTrue(await(() -> dao.queryUnsyncedBodyGirths(user).blockingFirst().isEmpty()));
        assertEquals(1, dao.queryUnsyncedBodyGirths(earlier).blockingFirst().size());
    }

    /** Job 34: a girth written while an upload is on its way stays unsent, as that upload did not carry it. */
    @Test
    public void girthWrittenDuringUploadStaysUnsent() throws Exception {
        int user = login("13800030095").getUserId();
        BodyGirthDao dao = girthDao();
        BodyGirth sent = new BodyGirth(), later = new BodyGirth();
        for (BodyGirth g : new BodyGirth[] {sent, later}) {
            g.setUserid(user);
            g.setDatenum(DateUtil.dateToDateNum(new Date(System.currentTimeMillis() - (g == later ? 86400000L : 0))));
            g.setWaist(80f);
            g.setCreateTime(System.currentTimeMillis());
            g.setIsSync(0);
        }
        dao.insertBodyGirth(sent).blockingFirst();
        synchronized (server.store) { // the server answers the upload once the later girth is written
            new GirthRepository().uploadUnsyncedGirths();
            assertTrue(await(() -> Thread.getAllStackTraces().keySet().stream()
                    .anyMatch(t -> t.getName().equals("stub-server") && t.getState() == Thread.State.BLOCKED)));
            dao.insertBodyGirth(later).blockingFirst();
        }
        assertTrue(await(() -> dao.queryUnsyncedBodyGirths(user).blockingFirst().stream().noneMatch(g -> g.getLocalId() == sent.getLocalId())));
        assertEquals(1, dao.queryUnsyncedBodyGirths(user).blockingFirst().size());
    }

    /**
     * Job 34: each ruler has its own height on the page, so a finger laid on the waist's, below the others, turns it
     * (the first ruler took the page's height and left the others none).
     */
    @Test
    public void waistRulerTurnsUnderAFinger() throws Exception {
        login("13800000037");
        Activity girth = openGirth();
        await(() -> false);
        BodyGirthWheel ruler = girth.findViewById(R.id.waist_wheel).findViewById(R.id.target_ruler);
        ruler.requestRectangleOnScreen(new Rect(0, 0, ruler.getWidth(), ruler.getHeight()), true); // the page scrolled to it
        int[] at = new int[2];
        ruler.getLocationInWindow(at);
        float x = at[0] + ruler.getWidth() / 2f, y = at[1] + ruler.getHeight() / 2f, five = 40 * ruler.getResources().getDisplayMetrics().density;
        int before = ruler.getValue();
        View window = girth.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, x - five, y, 0)); // five ticks of 8 dp to the left
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_CANCEL, x - five, y, 0));
        assertEquals(before + 5, ruler.getValue());
    }

    /** Job 34's check: nothing picked, nothing saved. */
    @Test
    public void emptyGirthIsRefused() throws Exception {
        int user = login("13800000035").getUserId();
        Activity girth = openGirth();
        await(() -> false);
        girth.findViewById(R.id.ll_save).performClick();
        await(() -> false);
        assertEquals("请左右滑动刻度尺进行记录", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.store.list("girths", user).size());
    }

    /** Job 33: a scene tag removed in the manager leaves its list, and the server's (delByName.d), so no sync brings it back. */
    @Test
    public void removeSceneTag() throws Exception {
        int user = login("13800000033").getUserId();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeightTagManagerActivity.class);
        intent.putExtra("type", 1); // as AddLabelActivity opens the scene tags
        Activity manager = Robolectric.buildActivity(WeightTagManagerActivity.class, intent).setup().get();
        await(() -> false);
        RecyclerView list = manager.findViewById(R.id.recycler_view);
        int before = list.getAdapter().getItemCount();
        View first = list.getChildAt(0);
        String name = ((TextView) first.findViewById(R.id.tag_name_tv)).getText().toString();
        first.findViewById(R.id.tag_delete_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtDlgBtnYes).performClick(); // 移除
        assertTrue(await(() -> list.getAdapter().getItemCount() == before - 1));
        await(() -> false);
        for (int i = 0; i < list.getChildCount(); i++) {
            assertNotEquals(name, ((TextView) list.getChildAt(i).findViewById(R.id.tag_name_tv)).getText().toString());
        }
        assertTrue(server.store.list("tags", user).stream().noneMatch(t -> name.equals(t.getString("tagName"))));
    }

    /** Job 33: tags sent for one account leave another account's unsent tag on this device unsent. */
    @Test
    public void tagUploadLeavesOtherAccountsTagsUnsent() throws Exception {
        int earlier = login("13800030332").getUserId();
        logOut();
        int user = login("13800030333").getUserId();
        com.j256.ormlite.dao.Dao<com.calmedor.weightrecord.db.WeightTag, Integer> dao = com.calmedor.weightrecord.db.WeightDatabase.getInstance(RuntimeEnvironment.getApplication()).getDao(com.calmedor.weightrecord.db.WeightTag.class);
        com.calmedor.weightrecord.db.WeightTag left = new com.calmedor.weightrecord.db.WeightTag(), mine = new com.calmedor.weightrecord.db.WeightTag();
        for (com.calmedor.weightrecord.db.WeightTag tag : new com.calmedor.weightrecord.db.WeightTag[] {left, mine}) {
            tag.setTagName("出差中");
            tag.setType(1);
            tag.setUserId(tag == left ? earlier : user);
            tag.setSync(2); // saved while offline
            dao.create(tag);
        }
        java.util.concurrent.atomic.AtomicBoolean sent = new java.util.concurrent.atomic.AtomicBoolean();
        new com.calmedor.weightrecord.repository.WeightTagRepository().syncTagsToServer().subscribe(sent::set);
        assertTrue(await(sent::get));
        assertEquals(1, dao.queryForId(mine.getId()).getSync());
        assertEquals(2, dao.queryForId(left.getId()).getSync());
    }

    /** Job 39: a body-fat rate typed in the input dialog of the body-fat page is saved, synced and listed. */
    @Test
    public void recordBodyFat() throws Exception {
        int user = login("13800000039").getUserId();
        FragmentActivity page = Robolectric.buildActivity(FatRateActivity.class).setup().get();
        await(() -> false);
        page.findViewById(R.id.tv_save).performClick(); // 添加
        await(() -> false);
        InputBodyFatDialog dialog = (InputBodyFatDialog) page.getSupportFragmentManager().findFragmentByTag("showBodyFatDialog");
        dialog.onIndexSelected(2); // the keypad's keys 2 and 5
        dialog.onIndexSelected(5);
        View save = WeightRecordTest.find(dialog.getDialog().getWindow().getDecorView(), "保存");
        save.performClick();
        assertTrue(await(() -> server.store.list("fats", user).size() == 1));
        assertEquals(25f, server.store.list("fats", user).get(0).getFloatValue("fat"), 0.01f);
        assertTrue(await(() -> WeightRecordTest.find(page.findViewById(R.id.rv_fat_rate), "25.0%") != null));
    }

    /** Job 39: the trend page opened on body fat, as a sign card's body-fat line opens it, charts the recorded rate. */
    @Test
    public void bodyFatTrend() throws Exception {
        login("13800000038");
        FragmentActivity page = Robolectric.buildActivity(FatRateActivity.class).setup().get();
        await(() -> false);
        page.findViewById(R.id.tv_save).performClick(); // 添加
        await(() -> false);
        InputBodyFatDialog dialog = (InputBodyFatDialog) page.getSupportFragmentManager().findFragmentByTag("showBodyFatDialog");
        dialog.onIndexSelected(2);
        dialog.onIndexSelected(5);
        WeightRecordTest.find(dialog.getDialog().getWindow().getDecorView(), "保存").performClick();
        assertTrue(await(() -> WeightRecordTest.find(page.findViewById(R.id.rv_fat_rate), "25.0%") != null));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeightDataActivity.class);
        intent.putExtra(WeightDataActivity.Companion.getWEIGHT_DATA_TYPE_KEY(), 0);
        intent.putExtra("date", new Date());
        intent.putExtra("bodyType", 3008); // body fat
        Activity trend = Robolectric.buildActivity(WeightDataActivity.class, intent).setup().get();
        await(() -> false);
        assertEquals("25.0", ((TextView) trend.findViewById(R.id.average_weight_tv)).getText().toString());
    }

    /** Job 40: the health center opens the BMI calculator on the latest weight, which shows its BMI. */
    @Test
    public void healthCenterBmi() throws Exception {
        int user = login("13800000040").getUserId();
        new UserRepository().updateUserProfile(null, 160, null, 2, 1990, null).blockingFirst(); // the profile step's height
        WeightRecordTest.saveWeight(user, R.id.key_one, R.id.key_two, R.id.key_eight); // 128 斤, 64 kg
        Activity center = Robolectric.buildActivity(HealthCenterActivity.class).setup().get();
        await(() -> false);
        center.findViewById(R.id.rl_bmi).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BmiActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(64f, next.getFloatExtra("weight", 0), 0.01f);
        Activity bmi = Robolectric.buildActivity(BmiActivity.class, next).setup().get();
        await(() -> false);
        assertNotNull(WeightRecordTest.find(bmi.getWindow().getDecorView(), "25.0")); // 64 / 1.6²
    }

    /** Job 35: a recorded girth appears in the girth history table. */
    @Test
    public void girthHistory() throws Exception {
        int user = login("13800000036").getUserId();
        Activity girth = openGirth();
        await(() -> false);
        touch(girth.findViewById(R.id.waist_wheel).findViewById(R.id.target_ruler));
        girth.findViewById(R.id.ll_save).performClick();
        assertTrue(await(() -> server.store.list("girths", user).size() == 1));
        Activity table = Robolectric.buildActivity(BodyGirthActivity.class).setup().get();
        await(() -> false);
        RecyclerView dates = table.findViewById(R.id.rv_date);
        RecyclerView values = table.findViewById(R.id.rv_body);
        assertEquals(1, dates.getAdapter().getItemCount());
        assertEquals("80.0", ((TextView) values.getChildAt(0).findViewById(R.id.tv_waist)).getText().toString());
        assertNotNull(WeightRecordTest.find(table.getWindow().getDecorView(), "腰围")); // the column's name
    }

    /** Job 35: the landscape table opened without a list (its launcher takes a null one) opens empty. */
    @Test
    public void girthTableOpensWithoutAList() throws Exception {
        login("13800000045");
        com.calmedor.weightrecord.ui.sign.activity.BodyChartActivity.toActivity(Robolectric.buildActivity(Activity.class).setup().get(), null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity chart = Robolectric.buildActivity(com.calmedor.weightrecord.ui.sign.activity.BodyChartActivity.class, next).setup().get();
        await(() -> false);
        assertEquals(0, ((RecyclerView) chart.findViewById(R.id.rv_body_data)).getAdapter().getItemCount());
    }

    /** Job 33: a scene tag added in the manager is refused when added again in the same visit. */
    @Test
    public void sceneTagAddedTwiceIsRefused() throws Exception {
        login("13800000233");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeightTagManagerActivity.class);
        intent.putExtra("type", 1);
        FragmentActivity manager = Robolectric.buildActivity(WeightTagManagerActivity.class, intent).setup().get();
        await(() -> false);
        RecyclerView list = manager.findViewById(R.id.recycler_view);
        int before = list.getAdapter().getItemCount();
        for (int i = 0; i < 2; i++) {
            int last = list.getAdapter().getItemCount() - 1;
            list.scrollToPosition(last);
            await(() -> false);
            list.findViewHolderForAdapterPosition(last).itemView.findViewById(R.id.item_tag_ll).performClick(); // 新建称重场景
            await(() -> false);
            DialogFragment input = (DialogFragment) manager.getSupportFragmentManager().findFragmentByTag("inputNewTagDialog");
            ((TextView) input.getView().findViewById(R.id.input_et)).setText("游泳后");
            input.getView().findViewById(R.id.sure_tv).performClick();
            await(() -> false);
        }
        assertEquals(before + 1, list.getAdapter().getItemCount());
    }

    /** Job 34: a ruler left between two ticks by a cancelled drag (a page that took the finger) settles on the nearer one. */
    @Test
    public void cancelledRulerSettlesOnATick() throws Exception {
        login("13800003407");
        Activity girth = openGirth();
        await(() -> false);
        BodyGirthWheel ruler = girth.findViewById(R.id.waist_wheel).findViewById(R.id.target_ruler);
        float x = ruler.getWidth() / 2f, y = ruler.getHeight() / 2f, tick = 8 * ruler.getResources().getDisplayMetrics().density;
        int before = ruler.getValue();
        long t = SystemClock.uptimeMillis();
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, x - 4.75f * tick, y, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_CANCEL, x - 4.75f * tick, y, 0));
        for (int i = 0; i < 100; i++) { // the settling Scroller runs on a clock that moves between its steps
            if (!shadowOf(android.os.Looper.getMainLooper()).isIdle()) shadowOf(android.os.Looper.getMainLooper()).runOneTask();
            org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(10));
        }
        assertEquals(before + 5, ruler.getValue());
    }
}
