/*
 * Checks that the food pictures manager lists a picture already shared for a food. A picture for
 * food 1001 is seeded through the server API before any screen opens. The test then goes from the
 * food detail to FoodPictureActivity to FoodPictureManagerActivity, and waits for the manager's
 * list to show one row.
 */
package com.calmedor.weightrecord.jobs;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import com.calmedor.weightrecord.AppTestBase;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.ui.food.FoodDetailsActivity;
import org.junit.Test;

/** Job 52: the rows of the food pictures' manager show what its adapter sets in them. */
public class DietRowsTest extends AppTestBase {

    /** The food's pictures page opens the manager, which lists a picture shared for the food. */
    @Test
    public void theManagerListsTheFoodsPictures() throws Exception {
        DietSteps.login(server, "13804600521");
        int user = UserAccountManager.getInstance().getUserId();
        // The seed record carries the logged-in user, food 1001, the name passed through
        // CommunityBaseTest.enc, and a picture path.
        CommunityBaseTest.api("android/foodpic/add.d", "userId=" + user + "&foodId=1001&foodName=" + CommunityBaseTest.enc("米饭") + "&foodPic=foodpic/rice.png");
        Activity detail = DietSteps.open(FoodDetailsActivity.class, a -> FoodDetailsActivity.Companion.start(a, "米饭", 1001, (int) (System.currentTimeMillis() / 1000), 1));
        DietSteps.waitFor(() -> DietSteps.find(detail.getWindow().getDecorView(), "iv_food") != null);
        DietSteps.click(detail.getWindow().getDecorView(), "iv_food");
        Activity pictures = DietSteps.follow("FoodPictureActivity");
        // A direct performClick skips DietSteps.click's settle; the follow below waits for the
        // manager to start instead.
        pictures.findViewById(R.id.rll_pic_manager).performClick();
        Activity manager = DietSteps.follow("FoodPictureManagerActivity");
        RecyclerView list = manager.findViewById(R.id.rv_pic);
        // getChildCount counts only rows laid out, so one child means the single seeded picture is
        // shown.
        DietSteps.waitFor(() -> list.getChildCount() == 1);
        assertEquals(1, list.getChildCount());
    }
}
