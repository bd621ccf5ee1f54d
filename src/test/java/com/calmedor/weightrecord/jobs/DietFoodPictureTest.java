package com.calmedor.weightrecord.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import com.alibaba.fastjson.JSONObject;
import com.calmedor.weightrecord.AppTestBase;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.ui.food.FoodDetailsActivity;
import com.yalantis.ucrop.UCropActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** Job 52: food pictures (the user's own picture of a food: picked, cropped, uploaded and shown). */
public class DietFoodPictureTest extends AppTestBase {

    @Test
    public void ownPictureIsAddedToTheFood() throws Exception {
        DietSteps.login(server, "13800138052");
        Activity detail = DietSteps.open(FoodDetailsActivity.class, a -> FoodDetailsActivity.Companion.start(a, "米饭", 1001, (int) (System.currentTimeMillis() / 1000), 1));
        DietSteps.waitFor(() -> DietSteps.find(detail.getWindow().getDecorView(), "iv_food") != null);
        DietSteps.click(detail.getWindow().getDecorView(), "iv_food");
        Activity pictures = DietSteps.follow("FoodPictureActivity");
        View page = pictures.getWindow().getDecorView();
        DietSteps.click(page, "tv_pic_upload");
        DietSteps.click(DietSteps.window(), "确定");
        shadowOf(pictures.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DietSteps.click(DietSteps.window(), "从相册选择");

        // The system's photo picker answers with a picture of this device; the app's crop screen crops it.
        File photo = new File(pictures.getCacheDir(), "rice.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        IntentForResult pick = shadowOf(pictures).getNextStartedActivityForResult();
        shadowOf(pictures).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        DietSteps.settle(10);
        IntentForResult crop = shadowOf(pictures).getNextStartedActivityForResult();
        Activity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        DietSteps.settle(5);
        DietSteps.click(cropper.getWindow().getDecorView(), "完成");
        DietSteps.waitFor(cropper::isFinishing);
        shadowOf(pictures).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        int userId = UserAccountManager.getInstance().getUserId();
        DietSteps.waitFor(() -> !server.store.list("foodpics", userId).isEmpty() && "更换图片".equals(DietSteps.findText(page, "tv_pic_upload")));
        List<JSONObject> pics = server.store.list("foodpics", userId);
        assertEquals(1, pics.size());
        assertEquals(1001, pics.get(0).getIntValue("foodId"));
        assertEquals("由 @用户100001 分享".replace("100001", String.valueOf(userId)), DietSteps.findText(page, "tv_pic_title"));
        assertEquals("更换图片", DietSteps.findText(page, "tv_pic_upload"));
    }
}
