package com.calmedor.weightrecord.jobs;

import static com.calmedor.weightrecord.jobs.WebWidgetTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import com.calmedor.weightrecord.AppTestBase;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.basemvvm.ViewModelFactory;
import com.calmedor.weightrecord.common.bean.GoodBean;
import com.calmedor.weightrecord.mvvm.shop.ShopViewModel;
import com.calmedor.weightrecord.ui.adapter.holder.GoodsHolder;
import com.calmedor.weightrecord.ui.base.UiManager;
import com.calmedor.weightrecord.ui.market.MarketFragment;
import com.calmedor.weightrecord.ui.market.MarketSubActivity;
import com.youzan.androidsdkx5.YouzanBrowser;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import com.calmedor.weightrecord.ui.main.NewMainActivity;
import org.robolectric.android.controller.ActivityController;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Job 119: the shop tab (the shop browser's stand-in) with its goods links opening their own page, and the home goods from the server. */
public class WebShopTest extends AppTestBase {

    @Test
    public void shopTabShowsTheShop() throws Exception {
        RuntimeEnvironment.getApplication();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        UiManager.getInstance().pushActivity(host);
        MarketFragment shop = new MarketFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, shop).commitNow();
        YouzanBrowser browser = shop.getBrowser();
        assertEquals("https://shop.example/v2/showcase/homepage?kdt_id=YOUR_SHOP_ID", browser.getUrl());
        // a goods link in the shop page opens in its own page
        assertTrue(browser.getWebViewClient().shouldOverrideUrlLoading(browser, "https://shop.example/goods/rope"));
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MarketSubActivity sub = Robolectric.buildActivity(MarketSubActivity.class, page).setup().get();
        assertEquals("https://shop.example/goods/rope", ((YouzanBrowser) sub.findViewById(R.id.view)).getUrl());
    }

    @Test
    public void homeGoodsOpenTheirShopPage() throws Exception {
        RuntimeEnvironment.getApplication();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        UiManager.getInstance().pushActivity(host); // the top screen, as the main screen's base class tells it
        // the home list's goods block, filled as the home screen fills it
        ShopViewModel goods = new ViewModelProvider(host, new ViewModelFactory()).get(ShopViewModel.class);
        goods.listGoods(1, 1);
        await(() -> goods.getGoodsListLiveData().getValue() != null);
        List<GoodBean> list = goods.getGoodsListLiveData().getValue();
        assertEquals("体脂秤", list.get(0).getTitle());
        GoodsHolder holder = new GoodsHolder(LayoutInflater.from(host).inflate(R.layout.home_good_list_layout, null, false));
        holder.setGoods(list); // before the view is placed: the holder gives its root a list row's layout params
        ((ViewGroup) host.findViewById(android.R.id.content)).addView(holder.itemView);
        RecyclerView grid = holder.itemView.findViewById(R.id.rv_good);
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 2000);
        grid.getChildAt(0).performClick();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MarketSubActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://shop.example/goods/scale", page.getStringExtra("url"));
    }

    /** The main screen closed before its shop tab was ever opened gives no shop browser back to the pool, and closes without an error. */
    @Test
    public void mainScreenClosesWithoutTheShop() throws Exception {
        WebWidgetTest.login("13800001191");
        ActivityController<NewMainActivity> main = Robolectric.buildActivity(NewMainActivity.class).setup();
        await(() -> true);
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        PrintStream console = System.err;
        System.setErr(new PrintStream(err, true));
        try {
            main.pause().stop().destroy();
        } finally {
            System.setErr(console);
        }
        assertFalse(err.toString(), err.toString().contains("BrowserPool"));
    }
}
