package com.calmedor.weightrecord.jobs;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.adapter.HomeBBsAdapter;
import com.calmedor.weightrecord.ui.sign.activity.ReduceWeightManagerActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/** Jobs 42, 27 and 82 as the home reaches them: the weight-loss management list behind its target card, the trend chart behind its chart button, the posts on its community cards. */
public class WeightHomeEntryTest extends AccountFlowTest {

    /** Job 42: the profile's plan (120 斤 to the 111.5 斤 proposed) is listed in 斤, the unit the weights were typed in. */
    @Test
    public void managementListShowsThePlanInTheUnitShown() throws Exception {
        loginByPhone("13800000042");
        completeProfile();
        click("cl_target");
        assertTrue(until(() -> onScreen(ReduceWeightManagerActivity.class) && texts(window()).contains("|111.5斤|")));
        assertTrue(texts(window()).contains("|120.0斤|"));
    }

    /** Job 82 as the home reaches it: a post without a picture shows none, also on a card that showed another post's picture. */
    @Test
    public void postWithoutPictureShowsNoPicture() throws Exception {
        int other = CommunityBaseTest.otherUser("13800000082");
        File pic = File.createTempFile("post", ".png");
        try (FileOutputStream out = new FileOutputStream(pic)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        for (int i = 0; i < 6; i++) CommunityBaseTest.api("android/bbs/save.d", "userId=" + other + "&text=" + CommunityBaseTest.enc("晚饭吃了沙拉" + i));
        int picPost = CommunityBaseTest.apiJson("android/bbs/save.d", "userId=" + other,
                new JSONObject().put("text", "晨跑五公里").put("images", new JSONArray().put(pic.getPath()))).getJSONObject("data").getInt("id");
        CommunityBaseTest.api("android/bbs/like.d", "userId=" + other + "&postId=" + picPost + "&status=1"); // first on the home's list
        loginByPhone("13800000182");
        completeProfile();
        RecyclerView home = (RecyclerView) view("list_rv");
        home.scrollToPosition(home.getAdapter().getItemCount() - 1);
        assertTrue(until(() -> find(window(), "iv_pic", false) != null && ((ImageView) find(window(), "iv_pic", false)).getDrawable() != null));
        RecyclerView cards = (RecyclerView) view("rv_bbs");
        for (int i = 1; i < cards.getAdapter().getItemCount(); i++) { // card by card, so the first card's view is bound again
            cards.scrollToPosition(i);
            settle();
            for (int c = 0; c < cards.getChildCount(); c++) {
                View card = cards.getChildAt(c);
                List<String> images = ((HomeBBsAdapter) cards.getAdapter()).getData().get(cards.getChildAdapterPosition(card)).getImages();
                if (images == null || images.isEmpty()) assertNull(((ImageView) card.findViewById(R.id.iv_pic)).getDrawable());
            }
        }
    }

    /** Job 27: the chart's custom range opens on the range the chart shows. */
    @Test
    public void customRangeOpensOnTheRangeShown() throws Exception {
        loginByPhone("13800000027");
        completeProfile();
        click("id_to_weight_chart_iv");
        assertTrue(until(() -> view("tv_range") != null && text("tv_range").contains(" - ")));
        String shown = text("tv_range");
        click("ll_range");
        assertTrue(until(() -> onScreen(com.calmedor.weightrecord.ui.report.activity.CalendarRangeActivity.class)));
        for (String day : shown.split(" - ")) { // yyyy/MM/dd, as CalendarRangeActivity reads it
            assertTrue(texts(window()).contains("|" + day.replaceFirst("(\\d+)/(\\d+)/(\\d+)", "$1年$2月$3日") + "|"));
        }
    }
}
