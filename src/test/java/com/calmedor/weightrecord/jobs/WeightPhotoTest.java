/*
 * Robolectric tests drive the contrast-photo, photo-gallery, compare and slimming-timeline screens
 * end to end against the test server reached through the inherited server field, and they check
 * both the views and the rows in server.store. Each test logs in with its own phone number and
 * seeds data through the app's view models or direct API calls. It then launches a screen from a
 * bare host activity and gets the started screen back with next(). Results between screens are
 * passed by hand: the test reads the started intent from the shadow, builds the target activity
 * from it, and feeds its result code and intent back with receiveResult. The static helpers keep
 * this setup out of the tests, and logOut runs after every test.
 */
package com.calmedor.weightrecord.jobs;

import static com.calmedor.weightrecord.jobs.WeightRecordTest.await;
import static com.calmedor.weightrecord.jobs.WeightRecordTest.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmedor.weightrecord.AppTestBase;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.common.ApiConfig;
import com.calmedor.weightrecord.common.bean.ProgressResponse;
import com.calmedor.weightrecord.common.oss.OssManager;
import com.calmedor.weightrecord.component.TouchTriggerGuard;
import com.calmedor.weightrecord.db.AccountPrefs;
import com.calmedor.weightrecord.db.ContrastPhotoBean;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.mvvm.sign.viewmodel.SignContrastViewModel;
import com.calmedor.weightrecord.ui.adapter.SlimTypeAdapter;
import com.calmedor.weightrecord.ui.contrast.AddContrastPhotoActivity3;
import com.calmedor.weightrecord.ui.dialog.InputWeightMoreDialog;
import com.calmedor.weightrecord.ui.main.AddContrastPhotoActivity;
import com.calmedor.weightrecord.ui.main.NewMainActivity;
import com.calmedor.weightrecord.ui.persional.PersonalDataCenterActivity;
import com.calmedor.weightrecord.ui.persional.PersonalSlimDataActivity;
import com.calmedor.weightrecord.ui.persional.PersonalSlimDataAdapter;
import com.calmedor.weightrecord.ui.sign.SignCardManager;
import com.calmedor.weightrecord.ui.sign.activity.BodyPicActivity;
import com.calmedor.weightrecord.ui.sign.activity.CustomImagePreviewActivity;
import com.calmedor.weightrecord.ui.sign.activity.MakeBodyPhotoCompareActivity;
import com.calmedor.weightrecord.ui.sign.viewmodel.SetTargetViewModel;
import com.calmedor.weightrecord.util.DateUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.yalantis.ucrop.UCropActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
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
        // Clearing the guard's triggers here stops triggers from one test from carrying over into
        // the next test's taps.
        TouchTriggerGuard.clearAllTriggers();
    }

    /** Builds the next screen of this type that the app started (others it started meanwhile, as the login's profile step, are passed over). */
    static <T extends Activity> T next(Class<T> type) throws Exception {
        // The one-slot array lets the lambda below write the match, since a captured local must be
        // effectively final.
        Intent[] found = {null};
        assertTrue(type.getSimpleName() + " started", await(() -> {
            // Each poll drains the whole started-activity queue, so screens of other types are
            // dropped, and when several intents match, the last one wins.
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (type.getName().equals(i.getComponent().getClassName())) found[0] = i;
            }
            return found[0] != null;
        }));
        // setup() runs the screen through its create, start and resume steps with the matched
        // intent, so its extras reach it as they would on a device.
        return Robolectric.buildActivity(type, found[0]).setup().get();
    }

    /** A picture of this device, as the photo picker hands it back (over the pickers' 50 and 100 KB floors). */
    static Uri picture(Activity a) throws Exception {
        // 256 × 256 ARGB pixels come to 262,144 raw bytes.
        Bitmap bitmap = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888);
        // The fixed seed gives the same pixels on every run, so the file size is stable between
        // runs.
        Random random = new Random(36);
        // Random colours leave PNG almost nothing to compress, so the file stays near the raw size
        // and well over 100 KB; the 0xff000000 mask keeps every pixel opaque.
        for (int x = 0; x < 256; x++) for (int y = 0; y < 256; y++) bitmap.setPixel(x, y, 0xff000000 | random.nextInt());
        // nanoTime in the name gives each call its own file in the cache directory.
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
        // Started from a bare activity, the day screen is picked up by next() rather than created
        // directly.
        AddContrastPhotoActivity.toAnim(Robolectric.buildActivity(Activity.class).setup().get());
        Activity day = next(AddContrastPhotoActivity.class);
        // A single child means only the add tile is shown so far, before any photo exists.
        await(() -> ((RecyclerView) day.findViewById(R.id.photo_grid_layout)).getChildCount() == 1);
        ((RecyclerView) day.findViewById(R.id.photo_grid_layout)).getChildAt(0).performClick(); // the add tile
        // Tapping the add tile starts the camera screen for a result, and this reads that pending
        // request.
        IntentForResult camera = shadowOf(day).getNextStartedActivityForResult();
        assertEquals(AddContrastPhotoActivity3.class.getName(), camera.intent.getComponent().getClassName());
        Activity shot = Robolectric.buildActivity(AddContrastPhotoActivity3.class, camera.intent).setup().get();
        // A condition that never holds, so the call just waits out await's whole span with its
        // result ignored, giving the freshly built screen time to settle before its views are
        // tapped.
        await(() -> false);
        shot.findViewById(R.id.album_iv).performClick();
        IntentForResult pick = shadowOf(shot).getNextStartedActivityForResult();
        // The album pick is answered as a picker would, with a file Uri to a generated picture.
        shadowOf(shot).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture(shot)));
        assertTrue(await(shot::isFinishing));
        // The camera screen labels its result with the slot the photo fills.
        assertEquals("wholeBody", shadowOf(shot).getResultIntent().getStringExtra("type"));
        // Relaying the camera result to the day screen makes it start the crop screen, read next.
        shadowOf(day).receiveResult(camera.intent, shadowOf(shot).getResultCode(), shadowOf(shot).getResultIntent());
        IntentForResult crop = shadowOf(day).getNextStartedActivityForResult();
        Activity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        await(() -> false);
        // The crop screen's confirm control is found by its visible text.
        View done = WeightRecordTest.find(cropper.getWindow().getDecorView(), "完成");
        done.performClick();
        assertTrue(await(cropper::isFinishing));
        shadowOf(day).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // Two children: the cropped photo plus the add tile.
        await(() -> ((RecyclerView) day.findViewById(R.id.photo_grid_layout)).getChildCount() == 2);
        day.findViewById(R.id.ll_save).performClick();
        // Exactly one row means the save stored a single record for this user.
        assertTrue(await(() -> server.store.list("contrasts", user).size() == 1));
        JSONObject saved = server.store.list("contrasts", user).get(0);
        // An http prefix shows the local file was replaced by its uploaded address before the
        // record was stored.
        assertTrue(saved.toString(), saved.getString("wholeBody").startsWith("http"));
        assertTrue(await(day::isFinishing));
    }

    /** Job 36's check: saving a day without a photo is refused and nothing is stored. */
    @Test
    public void contrastNeedsAPhoto() throws Exception {
        int user = login("13800360037").getUserId();
        // The date number for today makes the screen open on the current day.
        AddContrastPhotoActivity.to(Robolectric.buildActivity(Activity.class).setup().get(), DateUtil.dateToDateNum(new Date()));
        Activity day = next(AddContrastPhotoActivity.class);
        await(() -> ((RecyclerView) day.findViewById(R.id.photo_grid_layout)).getChildCount() == 1);
        // Only the add tile is present, so this save has no photo to send.
        day.findViewById(R.id.ll_save).performClick();
        await(() -> false);
        assertEquals("最少添加1张照片", ShadowToast.getTextOfLatestToast());
        assertFalse(day.isFinishing());
        // Zero rows confirms the refusal happened before any request reached the server.
        assertEquals(0, server.store.list("contrasts", user).size());
    }

    /** Job 37: a photo picked from the album in the advanced weight entry is uploaded and saved with that weight record. */
    @Test
    public void photoAttachedToWeight() throws Exception {
        int user = login("13800370037").getUserId();
        InputWeightMoreDialog dialog = WeightRecordTest.openMoreDialog();
        Activity host = dialog.getActivity();
        // Camera and storage permissions are granted first, so the picker path is not stopped by a
        // permission prompt.
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The typed weight makes the entry valid, so confirming it later saves a record.
        WeightRecordTest.tap(dialog, R.id.key_five, R.id.key_eight);
        RecyclerView grid = dialog.getDialog().findViewById(R.id.photo_grid_layout);
        grid.getChildAt(0).performClick(); // the add tile
        ShadowDialog.getLatestDialog().findViewById(R.id.txtSelect).performClick(); // 从相册选择
        // Choosing the album starts the picker on the host activity, so its result is fed back to
        // the host.
        IntentForResult pick = shadowOf(host).getNextStartedActivityForResult();
        shadowOf(host).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture(host)));
        assertTrue(await(() -> grid.getAdapter().getItemCount() == 2)); // the photo and the add tile
        // Confirming the dialog saves the weight together with the attached photo.
        WeightRecordTest.tap(dialog, R.id.yes_rl);
        assertTrue(await(() -> server.store.list("weights", user).size() == 1));
        // images holds a JSON array of strings, parsed below to check its first entry.
        String images = server.store.list("weights", user).get(0).getString("images");
        assertTrue(images, JSON.parseArray(images, String.class).get(0).startsWith("http"));
    }

    /** Saves a whole-body photo for the day as the photo screen's save does (server, then the local table). */
    static void savePhoto(int user, int daysAgo) throws Exception {
        // The URL sits under the test server's host and is unique per user and day, so the gallery
        // can load it from there.
        savePhoto(user, daysAgo, server.hostUrl() + "weightnote/public/sign/" + user + "/day" + daysAgo + ".jpg");
    }

    static void savePhoto(int user, int daysAgo, String url) throws Exception {
        // The count taken first lets the check below prove that this call added exactly one row.
        int before = server.store.list("contrasts", user).size();
        ContrastPhotoBean bean = new ContrastPhotoBean();
        bean.setUserid(user);
        // Days are converted to milliseconds in long arithmetic; for 30 days that is
        // 2,592,000,000, which would overflow an int.
        bean.setDateNum(DateUtil.dateToDateNum(new Date(System.currentTimeMillis() - daysAgo * 86400_000L)));
        // The weight timestamp is in seconds, unlike the date calculation just above.
        bean.setWeightTimestamp(System.currentTimeMillis() / 1000 - daysAgo * 86400L);
        bean.setWholeBody(url);
        SignContrastViewModel save = new SignContrastViewModel();
        save.saveContrastPhoto(bean);
        assertTrue(await(() -> Boolean.TRUE.equals(save.getLoading().getValue()))); // stored on the server, then locally
        // Compared with the count taken before the save.
        assertEquals(before + 1, server.store.list("contrasts", user).size());
    }

    /** Opens Me → photos (in make mode when asked) and waits for its day rows. */
    static Activity openGallery(boolean make, int days) throws Exception {
        SignCardManager.getInstance(RuntimeEnvironment.getApplication()).loadItems(null); // as the main screen loads them (the days' weights)
        // Waiting for non-null charts means the load has finished before the gallery asks for the
        // days' weights.
        await(() -> SignCardManager.getInstance(RuntimeEnvironment.getApplication()).getWeightCharts() != null);
        // make chooses whether the gallery opens in make mode.
        BodyPicActivity.toActivity(Robolectric.buildActivity(Activity.class).setup().get(), make, null, null);
        Activity gallery = next(BodyPicActivity.class);
        RecyclerView rows = gallery.findViewById(R.id.rv_contrast);
        // One row per day that has a photo, so days is the number of distinct days saved.
        assertTrue(await(() -> rows.getChildCount() == days));
        return gallery;
    }

    /** Taps the first photo of a day row of the gallery. */
    static void pickPhoto(Activity gallery, int row) throws Exception {
        RecyclerView rows = gallery.findViewById(R.id.rv_contrast);
        ((RecyclerView) rows.getChildAt(row).findViewById(R.id.rv_month_photo)).getChildAt(0).performClick();
        // Waits out await's whole span so the tap's selection updates the bottom bar before it is
        // read.
        await(() -> false);
    }

    /** Job 38: two days' photos picked in the gallery make a before/after image, saved to the device. */
    @Test
    public void comparePhotos() throws Exception {
        int user = login("13800380038").getUserId();
        // Photos 30 days apart give the day count checked on the compare screen.
        savePhoto(user, 30);
        savePhoto(user, 0);
        // The gallery opens in browse mode here, and the tap below switches it into make mode.
        Activity gallery = openGallery(false, 2);
        gallery.findViewById(R.id.rl_make_photo).performClick();
        pickPhoto(gallery, 0);
        pickPhoto(gallery, 1);
        // After two picks the bottom button shows its start label.
        assertEquals("开始制作", ((TextView) gallery.findViewById(R.id.textView68)).getText().toString());
        gallery.findViewById(R.id.ll_bottom2).performClick();
        // Write and read storage are granted before the compare screen is built, since that screen
        // saves to the device.
        shadowOf(gallery.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity compare = next(MakeBodyPhotoCompareActivity.class);
        await(() -> false);
        assertEquals("在体重小本记录的30天对比", ((TextView) compare.findViewById(R.id.tv_compare_days)).getText().toString());
        // The old file is deleted first, so the length check at the end can only pass on a file
        // written by this save.
        File saved = new File(ApiConfig.IMAGE_DIR, "shareComparePhoto.jpg");
        saved.delete();
        compare.findViewById(R.id.tv_compare_save).performClick();
        assertTrue(await(() -> "照片已保存".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(saved.length() > 0);
    }

    /** Job 38: a photo taken on this device (uploaded, its file kept) is saved to the gallery from its preview. */
    @Test
    public void savePhotoFromPreview() throws Exception {
        int user = login("13800380040").getUserId();
        // The generated picture's Uri is turned back into its file so its path and size can be
        // used.
        File photo = new File(picture(Robolectric.buildActivity(Activity.class).setup().get()).getPath());
        List<String> urls = new ArrayList<>();
        // The upload runs through the app's own uploader, and its success callback collects the
        // resulting URLs.
        OssManager.getInstance().uploadAll(List.of(photo.getPath()), "sign", new OssManager.Callback() {
            public void onError(String str) { }
            public void onSuccess(ArrayList<String> imgs) { urls.addAll(imgs); }
        });
        assertTrue(await(() -> urls.size() == 1));
        // The photo is saved with the real uploaded URL, so the preview fetches bytes that match
        // the local file.
        savePhoto(user, 0, urls.get(0));
        pickPhoto(openGallery(false, 1), 0);
        Activity preview = next(CustomImagePreviewActivity.class);
        shadowOf(preview.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        preview.findViewById(R.id.iv_download).performClick();
        assertTrue(await(() -> "图片已保存到相册".equals(ShadowToast.getTextOfLatestToast())));
        // The first image row in the media store is taken as the one the download just inserted.
        try (Cursor c = preview.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID}, null, null, null)) {
            assertTrue(c.moveToFirst());
            try (InputStream in = preview.getContentResolver().openInputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, c.getLong(0)))) {
                // Equal byte counts show that the whole picture reached the gallery.
                assertEquals(photo.length(), in.readAllBytes().length);
            }
        }
    }

    /** Job 38's check: with one photo picked, the compare cannot start. */
    @Test
    public void compareNeedsTwoPhotos() throws Exception {
        int user = login("13800380039").getUserId();
        savePhoto(user, 0);
        // Opened straight in make mode, so no extra tap is needed before picking.
        Activity gallery = openGallery(true, 1);
        pickPhoto(gallery, 0);
        assertEquals("请再选择1张照片", ((TextView) gallery.findViewById(R.id.textView68)).getText().toString());
        // Clearing the queue leaves only what the next tap might start, so a null below means
        // nothing was launched.
        shadowOf(gallery.getApplication()).clearNextStartedActivities();
        gallery.findViewById(R.id.ll_bottom2).performClick();
        assertNull(shadowOf(gallery).getNextStartedActivity());
    }

    /**
     * Today's date number, in the same form the screens and server rows use.
     */
    static int today() {
        return DateUtil.dateToDateNum(new Date());
    }

    /** The rows of a slimming timeline, once it has loaded. */
    static List<ProgressResponse> timeline(Activity slim) throws Exception {
        RecyclerView rows = slim.findViewById(R.id.rv_personal);
        // The count label fills once the first page has arrived, so the adapter's data read next
        // is loaded.
        await(() -> ((TextView) slim.findViewById(R.id.tv_count)).getText().length() > 0);
        return ((PersonalSlimDataAdapter) rows.getAdapter()).getData();
    }

    /** Job 45: my timeline (home → record days) lists today's weight under the phase I started, and heads it with the loss in the unit shown. */
    @Test
    public void mySlimTimeline() throws Exception {
        int user = login("13800450045").getUserId();
        // Typing six then two records 62; the row below is checked as 31, half of what was typed.
        WeightRecordTest.saveWeight(user, R.id.key_six, R.id.key_two);
        // Start weight 31.35 against the recorded 31 is a loss of 0.35, which the header shows as
        // 0.7 in its half-size unit.
        new SetTargetViewModel().setUserTarget(0, today(), 31.35f, 28f, user, 2); // as the target page starts a phase, private
        assertTrue(await(() -> server.store.list("plans", user).size() == 1));
        PersonalSlimDataActivity.Companion.launch(Robolectric.buildActivity(Activity.class).setup().get());
        Activity slim = next(PersonalSlimDataActivity.class);
        List<ProgressResponse> rows = timeline(slim);
        assertEquals("全部(1天)", ((TextView) slim.findViewById(R.id.tv_count)).getText().toString());
        assertTrue(rows.stream().anyMatch(r -> r.getDateNum() == today() && Math.abs(r.getWeight() - 31f) < 0.01f));
        assertEquals("最近1天，已减重0.7斤", ((TextView) slim.findViewById(R.id.tv_content)).getText().toString());
    }

    /** Job 45: a user who never started a phase still gets their timeline. */
    @Test
    public void myTimelineWithoutAPhase() throws Exception {
        int user = login("13800450052").getUserId();
        WeightRecordTest.saveWeight(user, R.id.key_six, R.id.key_two);
        // An empty plan list confirms that no phase exists before the timeline opens.
        assertTrue(server.store.list("plans", user).isEmpty());
        PersonalSlimDataActivity.Companion.launch(Robolectric.buildActivity(Activity.class).setup().get());
        Activity slim = next(PersonalSlimDataActivity.class);
        timeline(slim);
        assertEquals("全部(1天)", ((TextView) slim.findViewById(R.id.tv_count)).getText().toString());
    }

    /** Job 45: on my own timeline a card shown to fewer people than its phase carries its privacy mark. */
    @Test
    public void myTimelineMarksACardsPrivacy() throws Exception {
        int user = login("13800450051").getUserId();
        // The phase is saved with visible=1 while the card below uses visible 2, so the card is
        // shown to fewer people than its phase.
        CommunityBaseTest.api("android/settting/saveTarget.d", "action=0&startDateNum=" + today() + "&startWeight=70&targetWeight=60&visible=1&userId=" + user);
        CommunityBaseTest.api("android/sign/save.d", "userId=" + user + "&cardType=2001&calory=100&createTime=" + System.currentTimeMillis() / 1000
                + "&postBase=" + URLEncoder.encode("{\"visible\":2,\"dateNum\":" + today() + "}", "UTF-8")); // a private exercise card
        PersonalSlimDataActivity.Companion.launch(Robolectric.buildActivity(Activity.class).setup().get());
        Activity slim = next(PersonalSlimDataActivity.class);
        timeline(slim);
        // The card's detail view is inflated after the rows load, so it is waited for before its
        // icon is checked.
        assertTrue(await(() -> slim.findViewById(R.id.rl_sign_detail) != null));
        assertEquals(View.VISIBLE, slim.findViewById(R.id.rl_sign_detail).findViewById(R.id.iv_privacy_type).getVisibility());
    }

    /** Job 45: a type chip checked on my timeline stays checked when the next page loads. */
    @Test
    public void checkedTypeStaysForTheNextPage() throws Exception {
        int user = login("13800450050").getUserId();
        long now = System.currentTimeMillis();
        StringBuilder days = new StringBuilder();
        for (int d = 0; d < 21; d++) { // one day more than the first page's 20
            // Each step back is a whole day in milliseconds, so the 21 entries fall on 21 distinct
            // date numbers.
            long t = now - d * 86400000L;
            // d % 2 makes the weights alternate 70, 71, 70, and so on; createTime here is in
            // milliseconds.
            days.append(d == 0 ? "[" : ",").append("{\"weight\":").append(70 + d % 2).append(",\"createTime\":").append(t).append(",\"dateNum\":").append(DateUtil.dateToDateNum(new Date(t))).append("}");
        }
        CommunityBaseTest.api("android/data/save.d", "userId=" + user + "&jsonData=" + URLEncoder.encode(days + "]", "UTF-8"));
        // The phase starts 30 days back, so all 21 weights fall inside it.
        CommunityBaseTest.api("android/settting/saveTarget.d", "action=0&startDateNum=" + DateUtil.dateToDateNum(new Date(now - 30 * 86400000L)) + "&startWeight=72&targetWeight=60&visible=1&userId=" + user);
        PersonalSlimDataActivity.Companion.launch(Robolectric.buildActivity(NewMainActivity.class).setup().get()); // the home tab's 记录天数
        Activity slim = next(PersonalSlimDataActivity.class);
        PersonalSlimDataAdapter rows = (PersonalSlimDataAdapter) ((RecyclerView) slim.findViewById(R.id.rv_personal)).getAdapter();
        List<ProgressResponse> unfiltered = timeline(slim);
        RecyclerView types = slim.findViewById(R.id.over_rv_type);
        assertTrue(await(() -> types.getChildCount() > 0));
        types.getChildAt(0).performClick(); // 体重
        SmartRefreshLayout refresh = slim.findViewById(R.id.srl_layout);
        // The data list is compared by identity: a new list object means the filter reload has
        // replaced the unfiltered page, and the idle state means that reload has finished.
        assertTrue(await(() -> rows.getData() != unfiltered && refresh.getState() == RefreshState.None));
        // autoLoadMore returns true when it started a load, so the assert also proves more pages
        // were expected.
        assertTrue(refresh.autoLoadMore());
        // 21 rows means the second page added the one day beyond the first page.
        assertTrue(await(() -> refresh.getState() == RefreshState.None && rows.getData().size() == 21));
        assertTrue(((SlimTypeAdapter) types.getAdapter()).getData().get(0).getChecked());
    }

    /** Opens another user's profile as the community does, then their timeline from it if it is shown. */
    static Activity othersTimeline(String phone, String otherPhone, int visible) throws Exception {
        // The viewed user is created first, and the login as the viewer comes after that user's
        // data is stored.
        int other = CommunityBaseTest.otherUser(otherPhone);
        CommunityBaseTest.api("android/data/save.d", "userId=" + other + "&jsonData=" + URLEncoder.encode("[{\"weight\":70,\"createTime\":" + System.currentTimeMillis() + ",\"dateNum\":" + today() + "}]", "UTF-8"));
        // visible sets whether the seeded phase is public, as 1 in the public test, or private, as
        // 2 in the hidden one.
        CommunityBaseTest.api("android/settting/saveTarget.d", "action=0&startDateNum=" + today() + "&startWeight=70&targetWeight=60&visible=" + visible + "&userId=" + other);
        login(phone);
        PersonalDataCenterActivity.Companion.start(Robolectric.buildActivity(Activity.class).setup().get(), other);
        Activity profile = next(PersonalDataCenterActivity.class);
        View entry = profile.findViewById(R.id.cl_other_info);
        // The serial-number label fills once the profile has loaded, so the entry's visibility is
        // settled before it is read.
        await(() -> ((TextView) profile.findViewById(R.id.tv_sn)).getText().length() > 0);
        // null tells callers the profile offered no timeline entry.
        if (entry.getVisibility() != View.VISIBLE) return null;
        entry.performClick();
        return next(PersonalSlimDataActivity.class);
    }

    /** Job 45: another user's public phase is seen from their profile, with their weight of today. */
    @Test
    public void anotherUsersTimeline() throws Exception {
        // visible 1 makes the other user's phase public, so the entry is shown and a screen comes
        // back.
        Activity slim = othersTimeline("13800450046", "13800450047", 1);
        assertNotNull(slim);
        assertTrue(timeline(slim).stream().anyMatch(r -> r.getDateNum() == today() && Math.abs(r.getWeight() - 70f) < 0.01f));
    }

    /** Job 45's check: another user's private phase offers no timeline on their profile. */
    @Test
    public void privatePhaseIsHidden() throws Exception {
        // visible 2 keeps the phase private, so the profile hides the entry and the helper returns
        // null.
        assertNull(othersTimeline("13800450048", "13800450049", 2));
    }
}
