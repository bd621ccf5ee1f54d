package com.calmedor.weightrecord.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import com.calmedor.weightrecord.AppTestBase;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.common.AppEvents;
import com.calmedor.weightrecord.db.SignCard;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.ui.food.FoodRecognitionPayDialogFragment;
import com.calmedor.weightrecord.ui.sign.activity.NewFoodSignActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/**
 * Job 53: AI photo food recognition, from the food log's camera. A non-member's free analysis of an album picture runs on the server and its
 * answer is read as the result (not as a payment request); a picture that shows no food is reported as such.
 */
public class DietFoodRecognitionTest extends AppTestBase {

    @Test
    public void albumPictureIsAnalysedAsAFreeUse() throws Exception {
        DietSteps.login(server, "13800138053");
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the food log's camera opens the recognition
        Activity log = DietSteps.open(NewFoodSignActivity.class, a -> NewFoodSignActivity.toActivity(a, (int) (System.currentTimeMillis() / 1000), 1001, false));
        DietSteps.click(log.getWindow().getDecorView(), "iv_camera");
        Activity rec = DietSteps.follow("FoodRecognitionActivity");
        View page = rec.getWindow().getDecorView();
        DietSteps.click(page, "iv_album");
        File photo = new File(rec.getCacheDir(), "plate.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        IntentForResult pick = shadowOf(rec).getNextStartedActivityForResult();
        shadowOf(rec).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        DietSteps.settle(10);
        // The copyright note shows once per install.
        if (DietSteps.find(DietSteps.window(), "版权说明") != null) DietSteps.click(DietSteps.window(), "确定");

        int userId = UserAccountManager.getInstance().getUserId();
        DietSteps.waitFor(() -> "未识别到食物".equals(DietSteps.findText(DietSteps.window(), "tv_title")));
        assertEquals("未识别到食物", DietSteps.findText(DietSteps.window(), "tv_title"));
        assertFalse(((FragmentActivity) rec).getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof FoodRecognitionPayDialogFragment));
        // One of the day's free picture analyses is spent.
        assertEquals(1, server.store.list("aiusage", userId).get(0).getIntValue("count"));
    }

    /** Job 53's edit path: the recognised foods that FoodRecognitionActivity's 编辑 hands on (a sticky FoodList) open in the meal editor. */
    @Test
    public void recognisedFoodsOpenInTheMealEditor() throws Exception {
        DietSteps.login(server, "13800138054");
        SignCard.UserSignCardFood rice = new SignCard.UserSignCardFood();
        rice.setFoodId(1001);
        rice.setFoodName("米饭");
        rice.setCount(1);
        rice.setUnit("碗");
        rice.setCalory(174);
        // as tv_sign_edit does
        EventBus.getDefault().postSticky(new AppEvents.RecipePlanEvents.FoodList(List.of(rice), null));
        Activity log = DietSteps.open(NewFoodSignActivity.class, a -> NewFoodSignActivity.toActivity(a, (int) (System.currentTimeMillis() / 1000), 1001, true));
        View chosen = log.findViewById(R.id.rv_selected_food);
        DietSteps.waitFor(() -> DietSteps.row(chosen, "米饭") != null);
        assertNotNull(DietSteps.row(chosen, "米饭"));
    }
}
