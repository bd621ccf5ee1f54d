package com.calmedor.weightrecord.jobs;

import static com.calmedor.weightrecord.jobs.WeightRecordTest.await;
import static com.calmedor.weightrecord.jobs.WeightRecordTest.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmedor.weightrecord.AppTestBase;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.component.TouchTriggerGuard;
import com.calmedor.weightrecord.db.AccountPrefs;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.ui.contrast.AddContrastPhotoActivity3;
import com.calmedor.weightrecord.ui.dialog.InputWeightMoreDialog;
import com.calmedor.weightrecord.ui.main.AddContrastPhotoActivity;
import com.calmedor.weightrecord.util.DateUtil;
import com.yalantis.ucrop.UCropActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;
import java.util.Random;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 36-38 and 45: contrast photos, the photo gallery and compare, the slimming timeline. */
public class WeightPhotoTest extends AppTestBase {

    @After
    public void logOut() {
        AccountPrefs.resetUser(); // in LoginManager.logout's order
        UserAccountManager.getInstance().logout();
        TouchTriggerGuard.clearAllTriggers();
    }

    /** A picture of this device, as the photo picker hands it back (over the pickers' 50 and 100 KB floors). */
    static Uri picture(Activity a) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888);
        Random random = new Random(36);
        for (int x = 0; x < 256; x++) for (int y = 0; y < 256; y++) bitmap.setPixel(x, y, 0xff000000 | random.nextInt());
        File photo = new File(a.getCacheDir(), "body_" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(photo);
    }

    /** Job 36: from "+", a whole-body photo picked from the album through the camera screen is cropped, uploaded and saved for today. */
    @Test
    public void takeContrastPhoto() throws Exception {
        int user = login("13800360036").getUserId();
        AddContrastPhotoActivity.toAnim(Robolectric.buildActivity(Activity.class).setup().get());
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity day = Robolectric.buildActivity(AddContrastPhotoActivity.class, open).setup().get();
        await(() -> ((RecyclerView) day.findViewById(R.id.photo_grid_layout)).getChildCount() == 1);
        ((RecyclerView) day.findViewById(R.id.photo_grid_layout)).getChildAt(0).performClick(); // the add tile
        IntentForResult camera = shadowOf(day).getNextStartedActivityForResult();
        assertEquals(AddContrastPhotoActivity3.class.getName(), camera.intent.getComponent().getClassName());
        Activity shot = Robolectric.buildActivity(AddContrastPhotoActivity3.class, camera.intent).setup().get();
        await(() -> false);
        shot.findViewById(R.id.album_iv).performClick();
        IntentForResult pick = shadowOf(shot).getNextStartedActivityForResult();
        shadowOf(shot).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture(shot)));
        assertTrue(await(shot::isFinishing));
        assertEquals("wholeBody", shadowOf(shot).getResultIntent().getStringExtra("type"));
        shadowOf(day).receiveResult(camera.intent, shadowOf(shot).getResultCode(), shadowOf(shot).getResultIntent());
        IntentForResult crop = shadowOf(day).getNextStartedActivityForResult();
        Activity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        await(() -> false);
        View done = WeightRecordTest.find(cropper.getWindow().getDecorView(), "完成");
        done.performClick();
        assertTrue(await(cropper::isFinishing));
        shadowOf(day).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        await(() -> ((RecyclerView) day.findViewById(R.id.photo_grid_layout)).getChildCount() == 2);
        day.findViewById(R.id.ll_save).performClick();
        assertTrue(await(() -> server.store.list("contrasts", user).size() == 1));
        JSONObject saved = server.store.list("contrasts", user).get(0);
        assertTrue(saved.toString(), saved.getString("wholeBody").startsWith("http"));
        assertTrue(await(day::isFinishing));
    }

    /** Job 36's check: saving a day without a photo is refused and nothing is stored. */
    @Test
    public void contrastNeedsAPhoto() throws Exception {
        int user = login("13800360037").getUserId();
        AddContrastPhotoActivity.to(Robolectric.buildActivity(Activity.class).setup().get(), DateUtil.dateToDateNum(new Date()));
        Activity day = Robolectric.buildActivity(AddContrastPhotoActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        await(() -> ((RecyclerView) day.findViewById(R.id.photo_grid_layout)).getChildCount() == 1);
        day.findViewById(R.id.ll_save).performClick();
        await(() -> false);
        assertEquals("最少添加1张照片", ShadowToast.getTextOfLatestToast());
        assertFalse(day.isFinishing());
        assertEquals(0, server.store.list("contrasts", user).size());
    }

    /** Job 37: a photo picked from the album in the advanced weight entry is uploaded and saved with that weight record. */
    @Test
    public void photoAttachedToWeight() throws Exception {
        int user = login("13800370037").getUserId();
        InputWeightMoreDialog dialog = WeightRecordTest.openMoreDialog();
        Activity host = dialog.getActivity();
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WeightRecordTest.tap(dialog, R.id.key_five, R.id.key_eight);
        RecyclerView grid = dialog.getDialog().findViewById(R.id.photo_grid_layout);
        grid.getChildAt(0).performClick(); // the add tile
        ShadowDialog.getLatestDialog().findViewById(R.id.txtSelect).performClick(); // 从相册选择
        IntentForResult pick = shadowOf(host).getNextStartedActivityForResult();
        shadowOf(host).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture(host)));
        assertTrue(await(() -> grid.getAdapter().getItemCount() == 2)); // the photo and the add tile
        WeightRecordTest.tap(dialog, R.id.yes_rl);
        assertTrue(await(() -> server.store.list("weights", user).size() == 1));
        String images = server.store.list("weights", user).get(0).getString("images");
        assertTrue(images, JSON.parseArray(images, String.class).get(0).startsWith("http"));
    }
}
