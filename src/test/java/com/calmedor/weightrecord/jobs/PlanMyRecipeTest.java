package com.calmedor.weightrecord.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.component.ClickUtils;
import com.calmedor.weightrecord.db.SignCard;
import com.calmedor.weightrecord.jni.UpLoadUserCookBook;
import com.calmedor.weightrecord.jni.UpLoadUserCookBooks;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.ui.AppNonPageRouteActivity;
import com.calmedor.weightrecord.ui.eating.EatingRecipeCourtActivity;
import com.calmedor.weightrecord.ui.eating.EatingRecipeDetailActivity;
import com.calmedor.weightrecord.ui.eating.EatingRecipeMineActivity;
import com.calmedor.weightrecord.ui.eating.EatingRecipeMineDetailActivity;
import com.calmedor.weightrecord.ui.eating.custom.EatingRecipeCreateActivity;
import com.calmedor.weightrecord.ui.eating.custom.EatingRecipeCreateIntroActivity;
import com.calmedor.weightrecord.ui.eating.custom.EatingRecipeCreateReleaseActivity;
import com.calmedor.weightrecord.ui.eating.custom.EatingRecipeCreateSortActivity;
import com.calmedor.weightrecord.ui.eating.custom.EatingRecipeCreateSourceActivity;
import com.calmedor.weightrecord.ui.eating.share.EatingShareActivity;
import com.calmedor.weightrecord.ui.eating.share.EatingShareExchangeActivity;
import com.calmedor.weightrecord.ui.sign.viewmodel.SignRecipesViewModel;
import com.calmedor.weightrecord.util.DateUtils;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs 66-67: my recipes (create, publish, share its code) and redeeming a code. */
public class PlanMyRecipeTest extends PlanBaseTest {

    /**
     * Job 66 and 67: from the recipe library's "my recipes", a new recipe gets its name, intro,
     * colour, diet type and tag, two days from the meal plans and their order; it is published and
     * listed; its share page shows the code, which a second user redeems.
     */
    @Test
    public void createPublishShareRedeem() throws Exception {
        login();
        profile();
        mealPlans();
        EatingRecipeMineActivity mine = mine();
        EatingRecipeCreateActivity create = create(mine);
        mineScreen.pause().stop(); // under the editor, as on a device

        EatingRecipeCreateIntroActivity intro = intro(create);
        ((EditText) intro.findViewById(R.id.et_recipe_name)).setText("我的减脂食谱");
        ((EditText) intro.findViewById(R.id.et_recipe_intro)).setText("两天的家常饭");
        intro.findViewById(R.id.ll_recipe_color).performClick();
        DialogFragment colors = dialog(intro, "EatingRecipeColorDialogFragment");
        colors.getDialog().findViewById(R.id.tv_next).performClick();
        intro.findViewById(R.id.ll_recipe_diet).performClick();
        DialogFragment diets = dialog(intro, "EatingRecipeDietDialogFragment");
        RecyclerView plans = diets.getDialog().findViewById(R.id.rv_view);
        waitFor(() -> clickable(plans, "地中海饮食") != null);
        clickable(plans, "地中海饮食").performClick();
        diets.getDialog().findViewById(R.id.tv_next).performClick();
        intro.findViewById(R.id.tv_recipe_tag_add).performClick();
        DialogFragment topics = dialog(intro, "BottomTopicDialog");
        waitFor(() -> clickable(topics.getDialog().getWindow().getDecorView(), "#减脂餐") != null);
        clickable(topics.getDialog().getWindow().getDecorView(), "#减脂餐").performClick();
        intro.findViewById(R.id.bottom_view).performClick();
        result(create, intro);
        waitFor(() -> texts(create.getWindow().getDecorView()).contains("我的减脂食谱"));

        // two days from the meal plans, then their order changed
        create.findViewById(R.id.ll_plan_add).performClick();
        EatingRecipeCreateSourceActivity source = next();
        Fragment planTab = null;
        for (Fragment f : source.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getBoolean("isPlan")) planTab = f;
        }
        RecyclerView days = planTab.requireView().findViewById(R.id.rv_view);
        waitFor(() -> days.getChildCount() == 2);
        days.getChildAt(0).findViewById(R.id.view_click).performClick();
        days.getChildAt(1).findViewById(R.id.view_click).performClick();
        source.findViewById(R.id.bottom_view).performClick();
        result(create, source);
        RecyclerView tabs = create.findViewById(R.id.tab_view);
        waitFor(() -> tabs.getAdapter().getItemCount() == 3 && texts(create.getWindow().getDecorView()).contains("米饭"));
        create.findViewById(R.id.ll_plan_sort).performClick();
        EatingRecipeCreateSortActivity sort = next();
        RecyclerView order = sort.findViewById(R.id.rv_view);
        waitFor(() -> order.getChildCount() == 2);
        com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback drag =
                new com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback((com.chad.library.adapter.base.BaseItemDraggableAdapter<?, ?>) order.getAdapter());
        drag.onMoved(order, order.getChildViewHolder(order.getChildAt(0)), 0, order.getChildViewHolder(order.getChildAt(1)), 1, 0, 0);
        sort.findViewById(R.id.bottom_view).performClick();
        result(create, sort);
        idle(1000);

        // saved, then published from the release page
        create.findViewById(R.id.ll_recipe_save).performClick();
        waitFor(create::isFinishing);
        EatingRecipeCreateReleaseActivity release = next();
        assertTrue(texts(release.getWindow().getDecorView()).contains("2"));
        release.findViewById(R.id.bottom_view).performClick();
        waitFor(release::isFinishing);
        assertEquals("发布成功", toast());

        // my recipes, shown again, lists it once; its page shares the code
        mineScreen.restart().resume();
        RecyclerView mineList = mine.findViewById(R.id.rv_view);
        waitFor(() -> texts(mineList).contains("我的减脂食谱"));
        idle(1000);
        assertEquals(1, mineList.getAdapter().getItemCount());
        mineList.getChildAt(0).performClick();
        EatingRecipeMineDetailActivity detail = next();
        // yesterday's two bowls were put first
        waitFor(() -> texts(detail.getWindow().getDecorView()).contains("2碗/348千卡"));
        detail.findViewById(R.id.iv_recipe_more).performClick();
        DialogFragment menu = dialog(detail, "CommonShareDialogFragment");
        clickable(menu.getDialog().getWindow().getDecorView(), "分享食谱").performClick();
        EatingShareActivity share = next();
        String code = ((android.widget.TextView) share.findViewById(R.id.tv_share_code)).getText().toString();
        assertTrue(code, code.matches("\\d{6}"));

        // a second user redeems the code and opens the recipe
        login();
        EatingShareExchangeActivity.Companion.start(host());
        EatingShareExchangeActivity exchange = next();
        ((EditText) exchange.findViewById(R.id.et_eating_share)).setText(code);
        exchange.findViewById(R.id.bottom_view).performClick();
        AppNonPageRouteActivity route = next();
        waitFor(() -> route.getSupportFragmentManager().findFragmentByTag("ShareEatingExchangeDialogFragment") != null);
        DialogFragment redeemed = (DialogFragment) route.getSupportFragmentManager().findFragmentByTag("ShareEatingExchangeDialogFragment");
        idle(500);
        assertTrue(texts(redeemed.getDialog().getWindow().getDecorView()).contains("我的减脂食谱"));
        assertTrue(texts(redeemed.getDialog().getWindow().getDecorView()).contains("地中海饮食方案"));
        redeemed.getDialog().findViewById(R.id.bottom_view).performClick();
        EatingRecipeDetailActivity opened = next();
        waitFor(() -> texts(opened.getWindow().getDecorView()).contains("我的减脂食谱"));
    }

    /** Job 66: my recipes come 20 a page; scrolled to the end, the list loads the next page. */
    @Test
    public void moreRecipesLoadAtTheEnd() throws Exception {
        login();
        int user = UserAccountManager.getInstance().getUserId();
        for (int i = 1; i <= 21; i++) {
            AccountOnboardTest.post("android/recipe/create.d", "userId=" + user + "&recipe=" + java.net.URLEncoder.encode("{\"name\":\"食谱" + i + "\"}", "UTF-8"));
        }
        // the footer that the main screen gives every refresh layout at its start
        com.scwang.smart.refresh.layout.SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new com.scwang.smart.refresh.footer.ClassicsFooter(context));
        EatingRecipeMineActivity mine = mine();
        RecyclerView list = mine.findViewById(R.id.rv_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 20);
        waitFor(() -> {
            drag(mine.getWindow().getDecorView(), list); // a finger pulls the list up, to its end and past it
            return list.getAdapter().getItemCount() == 21;
        });
    }

    /** A finger on the middle of the view, moved up by 300 px and lifted. */
    static void drag(android.view.View window, android.view.View on) {
        int[] at = new int[2];
        on.getLocationInWindow(at);
        float x = at[0] + on.getWidth() / 2f, y = at[1] + on.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 20, android.view.MotionEvent.ACTION_MOVE, x, y - i * 30, 0));
        }
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 220, android.view.MotionEvent.ACTION_UP, x, y - 300, 0));
        idle(500);
    }

    /** Job 66's input check: the editor refuses a recipe without a name and stays open. */
    @Test
    public void recipeWithoutNameRefused() throws Exception {
        login();
        EatingRecipeCreateActivity create = create(mine());
        EatingRecipeCreateIntroActivity intro = intro(create);
        ((EditText) intro.findViewById(R.id.et_recipe_name)).setText("");
        intro.findViewById(R.id.bottom_view).performClick();
        assertEquals("请先填写食谱名称", toast());
        assertFalse(intro.isFinishing());
    }

    static org.robolectric.android.controller.ActivityController<EatingRecipeMineActivity> mineScreen;

    /** My recipes, opened from the recipe library as the user does. */
    EatingRecipeMineActivity mine() throws Exception {
        // taps locked by an earlier test (its looper, which frees them, is gone)
        ClickUtils.clearArrays();
        EatingRecipeCourtActivity.into(host(), null, null);
        EatingRecipeCourtActivity court = next();
        clickable(court.getWindow().getDecorView(), "我的食谱").performClick();
        mineScreen = org.robolectric.Robolectric.buildActivity(EatingRecipeMineActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        idle(300);
        return mineScreen.get();
    }

    /** The editor of a new recipe, opened by a finger on 创建食谱. */
    static EatingRecipeCreateActivity create(EatingRecipeMineActivity mine) throws Exception {
        fingerTap(mine.findViewById(R.id.fl_recipe_add));
        return next();
    }

    /** The intro page, opened from the editor once its plan has loaded. */
    static EatingRecipeCreateIntroActivity intro(EatingRecipeCreateActivity create) throws Exception {
        waitFor(() -> create.findViewById(R.id.vp_view) != null && ((androidx.viewpager2.widget.ViewPager2) create.findViewById(R.id.vp_view)).getAdapter() != null);
        create.findViewById(R.id.ll_recipe_update).performClick();
        return next();
    }

    /** The result a page set as it closed, handed to the page that opened it. */
    static void result(Activity opener, Activity page) {
        waitFor(page::isFinishing);
        Intent request = shadowOf(opener).getNextStartedActivityForResult().intent;
        shadowOf(opener).receiveResult(request, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        idle(1500);
    }

    static DialogFragment dialog(androidx.fragment.app.FragmentActivity a, String tag) {
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag(tag) != null);
        idle(500);
        return (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
    }

    static String toast() {
        return ((android.widget.TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    /** Rice for breakfast on today's and yesterday's meal plans, as the meal plan page saves them. */
    static void mealPlans() {
        List<UpLoadUserCookBook> books = new ArrayList<>();
        for (int day = 0; day < 2; day++) {
            Date date = new Date(System.currentTimeMillis() - day * 86_400_000L);
            SignCard.UserSignCardFood rice = new SignCard.UserSignCardFood();
            rice.setFoodId(1001);
            rice.setFoodName("米饭");
            rice.setCount(day + 1);
            rice.setUnit("碗");
            rice.setWeight(150 * (day + 1));
            rice.setCalory(174 * (day + 1));
            UpLoadUserCookBook book = new UpLoadUserCookBook();
            book.setCardType(1001);
            book.setDatenum(DateUtils.getDateNum(date));
            book.setEventTime((int) (date.getTime() / 1000));
            book.setFoods(List.of(rice));
            books.add(book);
        }
        UpLoadUserCookBooks upload = new UpLoadUserCookBooks();
        upload.setList(books);
        SignRecipesViewModel plans = new SignRecipesViewModel();
        plans.saveOrUpdateCookBook(UserAccountManager.getInstance().getUserId(), upload);
        waitFor(() -> plans.getSavedCookBooks().getValue() != null);
    }
}
