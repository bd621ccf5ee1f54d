package com.calmedor.weightrecord.jobs;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import com.alibaba.fastjson.JSONObject;
import com.calmedor.weightrecord.AppTestBase;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.ui.exercise.CustomExerciseDataActivity;
import com.calmedor.weightrecord.ui.sign.ExerciseDetailActivity;
import com.calmedor.weightrecord.ui.sign.activity.NewExerciseSignActivity;
import org.robolectric.shadows.ShadowToast;
import java.util.List;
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
        DietSteps.click(page, "rl_finish_sign");
        int userId = UserAccountManager.getInstance().getUserId();
        DietSteps.waitFor(() -> !server.store.list("signcards", userId).isEmpty());
        List<JSONObject> cards = server.store.list("signcards", userId);
        assertEquals(1, cards.size());
        assertEquals(2003, cards.get(0).getIntValue("cardType"));
        assertEquals("跑步", cards.get(0).getJSONArray("exercises").getJSONObject(0).getString("exerciseName"));
    }

    @Test
    public void exerciseDetailShowsTheExercise() throws Exception {
        DietSteps.login(server, "13800138056");
        Activity detail = DietSteps.open(ExerciseDetailActivity.class, a -> ExerciseDetailActivity.startNow(a, "跑步", 4, 1));
        View page = detail.getWindow().getDecorView();
        DietSteps.waitFor(() -> DietSteps.findText(page, "tv_exercise_name") != null);
        assertEquals("跑步", DietSteps.findText(page, "tv_exercise_name"));
        assertEquals("588", DietSteps.findText(page, "tv_calory"));
        assertEquals("每60分钟", DietSteps.findText(page, "tv_unit_percent"));
    }

    @Test
    public void customExerciseIsSaved() throws Exception {
        DietSteps.login(server, "13800138057");
        Activity custom = DietSteps.open(CustomExerciseDataActivity.class, a -> CustomExerciseDataActivity.toActivity(a, -1, "跳舞", 1));
        View page = custom.getWindow().getDecorView();
        DietSteps.click(page, "right");
        int userId = UserAccountManager.getInstance().getUserId();
        DietSteps.waitFor(custom::isFinishing);
        List<JSONObject> exercises = server.store.list("customexercises", userId);
        assertEquals(1, exercises.size());
        assertEquals("跳舞", exercises.get(0).getString("name"));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }
}
