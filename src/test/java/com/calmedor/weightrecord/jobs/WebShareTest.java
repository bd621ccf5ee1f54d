package com.calmedor.weightrecord.jobs;

import static com.calmedor.weightrecord.jobs.WebWidgetTest.await;
import static com.calmedor.weightrecord.jobs.WebWidgetTest.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.sign.DayDetailActivity;
import com.calmedor.weightrecord.ui.sign.SignCardManager;
import com.calmedor.weightrecord.ui.sign.activity.SignCardRecordActivity;
import com.calmedor.weightrecord.ui.dialog.SharePageAdapter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import androidx.viewpager2.widget.ViewPager2;
import java.io.File;
import java.util.List;
import com.calmedor.weightrecord.common.ApiConfig;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 117: the day's record shared as a picture: saved to the gallery, or handed to the share service's stand-in (WeChat is not installed here); a new user's share from the home. */
public class WebShareTest extends AccountFlowTest {

    /** Taps the day screen's share button and the share sheet's button, and returns the toast that answers. */
    static String share(Activity day, int button) throws Exception {
        await(() -> true);
        Thread.sleep(600);
        day.findViewById(R.id.share_round_rl).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ShadowToast.reset();
        await(() -> true);
        sheet.findViewById(button).performClick();
        await(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void daySharedAsPicture() throws Exception {
        login("13800001170");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // the main screen's load of the sign cards, which the day screen reads
        List<?>[] loaded = {null};
        SignCardManager.getInstance(RuntimeEnvironment.getApplication()).loadItems(items -> loaded[0] = items);
        await(() -> loaded[0] != null);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), DayDetailActivity.class).putExtra("dateTime", System.currentTimeMillis() / 1000);
        Activity day = Robolectric.buildActivity(DayDetailActivity.class, open).setup().get();

        assertEquals("照片已保存", share(day, R.id.layoutDownload));
        assertEquals("未安装该应用，无法分享", share(day, R.id.layoutWechat));
    }

    /** Job 117 from the day's record page: its share sheet offers the text, picture and weight templates, and a picture share goes to the share service. */
    @Test
    public void recordPageSharesTheDay() throws Exception {
        int user = login("13800001171");
        WeightRecordTest.saveWeight(user, R.id.key_six, R.id.key_two);
        SignCardManager.getInstance(RuntimeEnvironment.getApplication()).loadItems(items -> { });
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SignCardRecordActivity.class).putExtra("eventTime", System.currentTimeMillis() / 1000);
        Activity page = Robolectric.buildActivity(SignCardRecordActivity.class, open).setup().get();
        await(() -> true);
        page.findViewById(R.id.iv_share).performClick();
        await(() -> true);
        Dialog sheet = ShadowDialog.getLatestDialog();
        ViewPager2 pages = sheet.findViewById(R.id.vp_share);
        assertEquals(3, pages.getAdapter().getItemCount());
        File picture = new File(ApiConfig.IMAGE_DIR, "shareSignPic.jpg");
        for (int template : new int[]{SharePageAdapter.TYPE_WEIGHT, SharePageAdapter.TYPE_PIC}) {
            pages.setCurrentItem(template, false);
            await(() -> true);
            picture.delete();
            ShadowToast.reset();
            sheet.findViewById(R.id.layout_download).performClick();
            await(() -> ShadowToast.getLatestToast() != null);
            assertEquals("照片已保存", ShadowToast.getTextOfLatestToast());
            assertTrue(picture.length() > 0);
        }
        // with WeChat on the phone, the picture goes to the share service, and the sheet closes
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat());
        sheet.findViewById(R.id.layout_wechat).performClick();
        await(() -> !sheet.isShowing());
    }

    /** Job 117 from the home, as a new user after the profile steps: the share icon opens the sheet, whose weight and picture pages show the user. */
    @Test
    public void newUserSharesFromHome() throws Exception {
        loginByPhone("13800001172");
        completeProfile();
        click("mall_iv");
        Dialog sheet = ShadowDialog.getLatestDialog();
        ViewPager2 pages = sheet.findViewById(R.id.vp_share);
        for (int template : new int[]{SharePageAdapter.TYPE_WEIGHT, SharePageAdapter.TYPE_PIC}) {
            pages.setCurrentItem(template, false);
            settle();
            assertTrue(texts(sheet.getWindow().getDecorView()).contains(template == SharePageAdapter.TYPE_PIC ? "打卡记录" : "打卡 第"));
        }
    }

    static PackageInfo wechat() {
        PackageInfo p = new PackageInfo();
        p.packageName = "com.tencent.mm";
        p.applicationInfo = new ApplicationInfo();
        p.applicationInfo.packageName = p.packageName;
        return p;
    }
}
