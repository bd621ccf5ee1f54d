package com.calmedor.weightrecord.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import com.alibaba.fastjson.JSONObject;
import com.calmedor.weightrecord.AppTestBase;
import com.calmedor.weightrecord.common.EventModels;
import com.calmedor.weightrecord.db.AccountPrefs;
import com.calmedor.weightrecord.db.AppPreferences;
import com.calmedor.weightrecord.db.SignCard;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.ui.exercise.CustomExerciseDataActivity;
import com.calmedor.weightrecord.ui.exercise.ExerciseCustomUnitActivity;
import com.calmedor.weightrecord.ui.sign.SignCardManager;
import com.calmedor.weightrecord.ui.sign.activity.NewExerciseSignActivity;
import com.calmedor.weightrecord.util.SignCardFormatter;
import org.robolectric.shadows.ShadowToast;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

/** Jobs 55 to 57: logging exercise, an exercise's detail, custom exercises. */
public class DietExerciseTest extends AppTestBase {

    @Test
    public void searchedExerciseIsLoggedForTheMorning() throws Exception {
        DietSteps.login(server, "13800138055");
        Activity sign = DietSteps.open(NewExerciseSignActivity.class, a -> NewExerciseSignActivity.toActivity(a, (int) (System.currentTimeMillis() / 1000), 2003, false));
        View page = sign.getWindow().getDecorView();
        ((EditText) DietSteps.find(page, "editText")).setText("跑步");
        DietSteps.waitFor(() -> DietSteps.row(page, "跑步") != null);
        DietSteps.row(page, "跑步").performClick();
        DietSteps.settle(5);
        DietSteps.click(DietSteps.window(), "ll_add");
        DietSteps.click(page, "tv_record_txt");
        ((EditText) DietSteps.find(page, "et_text")).setText("跑完很轻松");
        DietSteps.click(page, "tv_finish_text");
        DietSteps.click(page, "rl_finish_sign");
        int userId = UserAccountManager.getInstance().getUserId();
        DietSteps.waitFor(() -> !server.store.list("signcards", userId).isEmpty());
        List<JSONObject> cards = server.store.list("signcards", userId);
        assertEquals(1, cards.size());
        assertEquals(2003, cards.get(0).getIntValue("cardType"));
        assertEquals("跑步", cards.get(0).getJSONArray("exercises").getJSONObject(0).getString("exerciseName"));
        assertEquals("跑完很轻松", cards.get(0).getJSONObject("postBase").getString("text")); // with a note
    }

    /** Job 55: a morning card logged with a note alone goes into the day's text that a post imports. */
    @Test
    public void noteOnlyCardGoesIntoTheDayText() throws Exception {
        DietSteps.login(server, "13800138355");
        long now = System.currentTimeMillis() / 1000;
        Activity sign = DietSteps.open(NewExerciseSignActivity.class, a -> NewExerciseSignActivity.toActivity(a, (int) now, 2002, false));
        View page = sign.getWindow().getDecorView();
        DietSteps.click(page, "tv_record_txt");
        ((EditText) DietSteps.find(page, "et_text")).setText("晨练打卡");
        DietSteps.click(page, "tv_finish_text");
        DietSteps.click(page, "rl_finish_sign");
        DietSteps.waitFor(sign::isFinishing);
        SignCardManager.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).loadItems(null); // as the main screen loads them
        DietSteps.waitFor(() -> SignCardManager.getInstance().getSignCardsOnDay(now) != null);
        assertTrue(SignCardFormatter.instance.buildDayRecordText(now, true, null, null, true, true, true).contains("今日运动"));
    }

    /** Job 55: a logged card opened again by its local id shows its note and photo. */
    @Test
    public void reopenedCardShowsItsNoteAndPhoto() throws Exception {
        DietSteps.login(server, "13800138156");
        SignCard card = new SignCard();
        card.setLocalId(5);
        card.setCardType(2003);
        card.setEventTime((int) (System.currentTimeMillis() / 1000));
        card.setPostBase("{\"text\":\"晨跑打卡\",\"images\":[\"http://x/a.jpg\"],\"syncBBS\":2,\"visible\":2}");
        android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), NewExerciseSignActivity.class);
        intent.putExtra("signCard", card);
        Activity sign = DietSteps.open(NewExerciseSignActivity.class, a -> a.startActivity(intent));
        assertEquals("晨跑打卡", ((EditText) sign.findViewById(com.calmedor.weightrecord.R.id.et_text)).getText().toString());
        assertEquals(1, ((androidx.recyclerview.widget.RecyclerView) sign.findViewById(com.calmedor.weightrecord.R.id.rv_photo)).getAdapter().getItemCount());
    }

    /** Job 55: a card the server holds but this device does not, saved again with nothing in it, is deleted. */
    @Test
    public void emptiedServerCardIsDeletedOnSave() throws Exception {
        DietSteps.login(server, "13800138455");
        int userId = UserAccountManager.getInstance().getUserId();
        server.store.put("signcards", userId, 9, new JSONObject().fluentPut("id", 9).fluentPut("cardType", 2004));
        SignCard card = new SignCard();
        card.setId(9);
        card.setCardType(2004);
        card.setEventTime((int) (System.currentTimeMillis() / 1000));
        android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), NewExerciseSignActivity.class);
        intent.putExtra("signCard", card);
        intent.putExtra("didChanged", true);
        Activity sign = DietSteps.open(NewExerciseSignActivity.class, a -> a.startActivity(intent));
        DietSteps.click(sign.getWindow().getDecorView(), "rl_finish_sign");
        DietSteps.waitFor(sign::isFinishing);
        assertTrue(server.store.list("signcards", userId).isEmpty());
    }

    /** Job 55: a word with an apostrophe is searched like any other: nothing found, its "not yet listed" row shows. */
    @Test
    public void wordWithAnApostropheIsSearched() throws Exception {
        DietSteps.login(server, "13800138255");
        View page = DietSteps.open(NewExerciseSignActivity.class, a -> NewExerciseSignActivity.toActivity(a, (int) (System.currentTimeMillis() / 1000), 2003, false))
                .getWindow().getDecorView();
        ((EditText) DietSteps.find(page, "editText")).setText("mom's");
        DietSteps.waitFor(() -> DietSteps.row(page, "mom's") != null);
        View missing = DietSteps.row(page, "mom's");
        assertTrue(missing != null && DietSteps.find(missing, "暂未收录，点击添加") != null);
    }

    /** Job 55: the exercise categories still show when the log screen opens a third time (the server then has no newer ones). */
    @Test
    public void exerciseCategoriesShowOnEveryOpen() throws Exception {
        DietSteps.login(server, "13800138059");
        for (int open = 1; open <= 3; open++) {
            View page = DietSteps.open(NewExerciseSignActivity.class, a -> NewExerciseSignActivity.toActivity(a, (int) (System.currentTimeMillis() / 1000), 2003, false))
                    .getWindow().getDecorView();
            DietSteps.waitFor(() -> DietSteps.find(page, "有氧运动") != null);
            assertTrue("categories on open " + open, DietSteps.find(page, "有氧运动") != null);
            DietSteps.current.finish();
            DietSteps.settle(3);
        }
    }

    /** Job 56: a listed exercise's amount dialog opens the exercise's detail. */
    @Test
    public void exerciseDetailShowsTheExercise() throws Exception {
        DietSteps.login(server, "13800138056");
        // the exercise's amount dialog on the log screen opens its detail
        View sign = DietSteps.open(NewExerciseSignActivity.class, a -> NewExerciseSignActivity.toActivity(a, (int) (System.currentTimeMillis() / 1000), 2003, false))
                .getWindow().getDecorView();
        ((EditText) DietSteps.find(sign, "editText")).setText("跑步");
        DietSteps.waitFor(() -> DietSteps.row(sign, "跑步") != null);
        DietSteps.row(sign, "跑步").performClick();
        DietSteps.settle(5);
        DietSteps.click(DietSteps.window(), "rl_detail");
        View page = DietSteps.follow("ExerciseDetailActivity").getWindow().getDecorView();
        DietSteps.waitFor(() -> DietSteps.findText(page, "tv_exercise_name") != null);
        assertEquals("跑步", DietSteps.findText(page, "tv_exercise_name"));
        assertEquals("588", DietSteps.findText(page, "tv_calory"));
        assertEquals("每60分钟", DietSteps.findText(page, "tv_unit_percent"));
    }

    /**
     * Job 57: an exercise the search lacks is added from its "not yet listed" row (which shows no calories of the row
     * that stood there before), chosen once saved, and logged.
     */
    @Test
    public void customExerciseIsAddedFromTheSearchAndLogged() throws Exception {
        DietSteps.login(server, "13800138057");
        Activity sign = DietSteps.open(NewExerciseSignActivity.class, a -> NewExerciseSignActivity.toActivity(a, (int) (System.currentTimeMillis() / 1000), 2003, false));
        View page = sign.getWindow().getDecorView();
        ((EditText) DietSteps.find(page, "editText")).setText("跑步");
        DietSteps.waitFor(() -> DietSteps.row(page, "跑步") != null);
        ((EditText) DietSteps.find(page, "editText")).setText("扭秧歌");
        DietSteps.waitFor(() -> DietSteps.row(page, "暂未收录，点击添加") != null);
        View missing = DietSteps.row(page, "暂未收录，点击添加");
        assertNull(DietSteps.find(missing, "tv_calorie"));
        missing.performClick();
        Activity custom = DietSteps.follow("CustomExerciseDataActivity");
        DietSteps.click(custom.getWindow().getDecorView(), "right");
        DietSteps.waitFor(custom::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        DietSteps.current = sign;
        DietSteps.waitFor(() -> DietSteps.find(DietSteps.window(), "ll_add") != null);
        DietSteps.click(DietSteps.window(), "ll_add");
        Announced pages = new Announced();
        EventBus.getDefault().register(pages);
        DietSteps.click(page, "rl_finish_sign");
        int userId = UserAccountManager.getInstance().getUserId();
        DietSteps.waitFor(sign::isFinishing);
        EventBus.getDefault().unregister(pages);
        assertTrue(pages.cards.get(0).getExercises().contains("扭秧歌"));
        assertEquals("扭秧歌", server.store.list("customexercises", userId).get(0).getString("name"));
    }

    /** Job 57: a custom exercise's unit page lists the units of the unit config. */
    @Test
    public void customExerciseUnitPageListsTheUnits() throws Exception {
        DietSteps.login(server, "13800138058");
        Activity custom = DietSteps.open(CustomExerciseDataActivity.class, a -> CustomExerciseDataActivity.toActivity(a, -1, "扭秧歌", 1));
        DietSteps.click(custom.getWindow().getDecorView(), "iv_exercise_more");
        Activity units = DietSteps.follow("ExerciseUnitTypeListActivity");
        DietSteps.waitFor(() -> DietSteps.row(units.getWindow().getDecorView(), "分钟") != null);
        assertTrue(DietSteps.row(units.getWindow().getDecorView(), "分钟") != null);
    }

    /**
     * Job 57 after a new install's first login: the server config that the welcome screen could not fetch signed out is
     * fetched once the login ends its route, so 估算 → 请选择 lists the intensities.
     */
    @Test
    public void intensityListOpensAfterTheFirstLogin() throws Exception {
        org.robolectric.RuntimeEnvironment.getApplication(); // the app started
        if (UserAccountManager.getInstance().isLogin()) { // signed out, as on a new install
            AccountPrefs.resetUser();
            UserAccountManager.getInstance().logout();
        }
        DietSteps.login(server, "13800138157");
        DietSteps.waitFor(() -> AppPreferences.getOnlineConfig() != null);
        Activity unit = DietSteps.open(ExerciseCustomUnitActivity.class, a -> ExerciseCustomUnitActivity.Companion.toActivity(a, null, -1));
        DietSteps.click(unit.getWindow().getDecorView(), "tv_exercise_level");
        View list = DietSteps.follow("ExerciseListActivity").getWindow().getDecorView();
        DietSteps.waitFor(() -> DietSteps.find(list, "慢跑") != null);
        assertEquals("慢跑", DietSteps.findText(list, "慢跑"));
    }

    /** What the home and the day page take a logged card from: the app's post event. */
    public static class Announced {
        final List<SignCard> cards = new ArrayList<>();

        @Subscribe
        public void on(EventModels.SignCardPostEvent event) {
            cards.add(event.getSignCard());
        }
    }
}
