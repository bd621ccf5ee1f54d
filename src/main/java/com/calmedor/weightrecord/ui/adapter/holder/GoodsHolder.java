/*
 * Home-screen row holding a two-column staggered grid of goods. The list section stays hidden at
 * zero size until setGoods receives a non-empty list; it then shows at full width and wrapped
 * height and the list is pushed into GoodsAdapter. refresh pushes the last stored list again.
 * Tapping a good that has a URL logs an event and opens the market page, and tapping the right
 * header switches the main activity to tab 3.
 */
package com.calmedor.weightrecord.ui.adapter.holder;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.common.analytics.AnalyticsTracker;
import com.calmedor.weightrecord.common.bean.GoodBean;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.ui.adapter.GoodsAdapter;
import com.calmedor.weightrecord.ui.base.UiManager;
import com.calmedor.weightrecord.ui.main.NewMainActivity;
import com.calmedor.weightrecord.ui.market.MarketSubActivity;
import com.calmedor.weightrecord.ui.view.stickyitemdecoration.SpaceItemDecoration2;

import java.util.ArrayList;
import java.util.List;

public class GoodsHolder extends HomeBaseViewHolder implements BaseQuickAdapter.OnItemClickListener {
    private static final String TAG="GoodsHolder";
    @BindView(R.id.rv_good)
    RecyclerView mRecyclerView;
    private GoodsAdapter adapter;
    /**
     * Starts empty, so a refresh before setGoods shows nothing. setGoods replaces it by reference.
     */
    List<GoodBean> goods = new ArrayList<>();
    public GoodsHolder(View itemView) {
        super(itemView);
        // Has to run before mRecyclerView is used below, because this call fills that field from
        // R.id.rv_good.
        ButterKnife.bind(this, itemView);
        adapter = new GoodsAdapter();
        adapter.setOnItemClickListener(this);
        StaggeredGridLayoutManager layoutManager=new StaggeredGridLayoutManager(2
                , StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // The decoration gets the same column count 2 as the layout manager and a 14dp spacing
        // value.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration2(2, ViewUtil.dpToPx(14.0F)));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        itemView.findViewById(R.id.good_list_rl).setVisibility(View.GONE);
        // A zero-by-zero size together with GONE keeps the hidden section from taking any space
        // until goods arrive.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(0, 0);
        itemView.findViewById(R.id.good_list_rl).setLayoutParams(layoutParams);

        itemView.findViewById(R.id.right_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                AnalyticsTracker.INSTANCE.trackSimpleEvent("home_shop_comein");
                // The cast in getMainActivity throws unless the top activity is a NewMainActivity.
                getMainActivity().checkTab(3);

            }
        });
    }

    private  void updateAdapter(){
        if(adapter!=null){
            // setNewData hands the current goods list to GoodsAdapter in place of whatever it
            // showed before.
            adapter.setNewData(goods);
        }
    }
    public void refresh(){
        updateAdapter();
    }

    public NewMainActivity getMainActivity() {
        return (NewMainActivity) UiManager.getInstance().getTopActivity();
    }
    /**
     * Returns the application context rather than the item view's own context.
     */
    public  Context getContext(){
        return  MainApplication.mContext;
    }
    public Resources getResources(){
        return MainApplication.mContext.getResources();
    }


    public void setGoods(List<GoodBean> goods){
        this.goods = goods;
        // A null or empty list skips the show step, so a section shown earlier stays visible, but
        // updateAdapter still runs with that list.
        if (itemView != null && goods!=null && goods.size() > 0) {
            RelativeLayout relativeLayout = itemView.findViewById(R.id.good_list_rl);
            relativeLayout.setVisibility(View.VISIBLE);
            // The params are normally present because the constructor installed zero-size ones.
            // Either branch ends with match-parent width and wrap-content height.
            if (relativeLayout.getLayoutParams() == null) {
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                relativeLayout.setLayoutParams(layoutParams);
            } else {
                // The cast relies on the RecyclerView.LayoutParams that the constructor set.
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) relativeLayout.getLayoutParams();
                layoutParams.width = RecyclerView.LayoutParams.MATCH_PARENT;
                layoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                relativeLayout.setLayoutParams(layoutParams);
            }
        }
        updateAdapter();


    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is read from the adapter's own data, which is what the tapped position indexes.
        // A good without a URL ignores the tap.
        GoodBean goodBean = this.adapter.getData().get(position);
        if (goodBean.getUrl() != null) {
            AnalyticsTracker.INSTANCE.trackSimpleEvent("home_goods_click");
            MarketSubActivity.toActivity(UiManager.getInstance().getTopActivity(), goodBean.getUrl());
        }
    }
}
