/*
 * Shows a horizontal strip of community posts inside the home list and turns a pull past the
 * strip's end into a switch to the community tab. The constructor wires the adapter, an
 * over-scroll footer whose arrow and text follow the pull, and, when the context is an
 * AppCompatActivity, a shared BBsViewModel whose position LiveData drives toggleLike. Like taps go
 * to the view-model. toggleLike computes the flipped status and count and posts a BbsLikeEvent,
 * and onLikeEvent applies that event to the item with the matching id. setBbsList reveals the
 * collapsed container and pushes the list into the adapter. The EventBus registration made in the
 * constructor lasts until unregisterEventBus is called.
 */
package com.calmedor.weightrecord.ui.adapter.holder;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.basemvvm.ViewModelFactory;
import com.calmedor.weightrecord.common.EventModels;
import com.calmedor.weightrecord.common.analytics.AnalyticsTracker;
import com.calmedor.weightrecord.common.analytics.CommunityEvent;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.db.UserBaseModel;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.mvvm.logic.model.BBsHomeBean;
import com.calmedor.weightrecord.ui.adapter.HomeBBsAdapter;
import com.calmedor.weightrecord.ui.base.UiManager;
import com.calmedor.weightrecord.ui.danmu.viewmodel.BBsViewModel;
import com.calmedor.weightrecord.ui.main.NewMainActivity;
import com.calmedor.weightrecord.ui.persional.PostContentDetailActivity;
import com.calmedor.weightrecord.ui.view.overscroll.OverScrollCallback;
import com.calmedor.weightrecord.ui.view.overscroll.OverScrollDirection;
import com.calmedor.weightrecord.ui.view.overscroll.OverScrollLayout;
import com.calmedor.weightrecord.ui.view.overscroll.OverScrollListener;
import com.calmedor.weightrecord.ui.view.overscroll.view.OverScrollHorizontalRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeBBsHolder extends HomeBaseViewHolder implements BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener{
    private static final String TAG = "BBsHolder";
    @BindView(R.id.rv_bbs)
    OverScrollHorizontalRecyclerView mRecyclerView;
    @BindView(R.id.ll_footer)
    LinearLayout llFooter;
    @BindView(R.id.tv_footer)
    TextView tvFooter;
    @BindView(R.id.icon_footer)
    ImageView icFooter;
    private HomeBBsAdapter adapter;

    /**
     * Starts empty and is replaced as a whole by setBbsList; updateData hands this same list
     * object to the adapter.
     */
    List<BBsHomeBean> bbsList = new ArrayList<>();
    /**
     * Stays null when the item view's context is not an AppCompatActivity, and then like taps do
     * nothing.
     */
    BBsViewModel viewModel;

    public HomeBBsHolder(View inflate) {
        super(inflate);
        ButterKnife.bind(this, inflate);
        // EventBus rejects registering the same subscriber twice, so the check keeps construction
        // from throwing if this instance is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        adapter = new HomeBBsAdapter();
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(inflate.getContext(), LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOverScrollListener(new OverScrollListener() {
            @Override
            public void onOffsetChanged(View itemView, int offset) {
                // The offset is negative while the list is pulled past its end. It is clamped at
                // -60dp so the footer's translation below never drops under zero.
                int finalOffset = offset;
                if (offset < (-ViewUtil.dpToPx(60f))) {
                    finalOffset = -ViewUtil.dpToPx(60f);
                }
                // Beyond 90dp of pull the arrow turns and the text switches to the release prompt.
                // This threshold must stay equal to the one in onSpringBack.
                if (offset > (-ViewUtil.dpToPx(90f))) {
                    icFooter.setRotation(0f);
                    tvFooter.setText("滑动查看更多动态");

                } else {
                    icFooter.setRotation(180f);
                    tvFooter.setText("释放查看更多动态");
                }
                String message = "finalOffset:" + finalOffset + "/offset:" + offset;
                // At offset 0 the footer sits 60dp to the right, out of view. It slides in as the
                // pull grows: a -20dp pull gives 40dp, and any pull of -60dp or more gives 0.
                llFooter.setTranslationX(finalOffset + ViewUtil.dpToPx(60f));
            }
        });
        mRecyclerView.setOverScrollCallback(new OverScrollCallback() {
            @Override
            public boolean onSpringBack(OverScrollLayout overScrollLayout, View view) {
                int offset = overScrollLayout.getOffset(view);
                // Same 90dp threshold as onOffsetChanged, so the tab switches exactly when the footer
                // shows the release text.
                if (offset <= -ViewUtil.dpToPx(90f)) {
                    AnalyticsTracker.INSTANCE.trackSimpleEvent("home_shequ_leftslip");
                    getMainActivity().checkTab(2);
                }
                // Hands control back to the base callback's spring-back handling after the
                // optional tab switch.
                return super.onSpringBack(overScrollLayout, view);
            }

            @Override
            public int getMaxOffset(OverScrollLayout hostLayout, View targetView,
                                    @OverScrollDirection.Direction int direction) {
                // Directions 2 and 8 get a positive 50dp limit, and every other direction gets the
                // same limit negated.
                if (direction == 2 ||
                        direction == 8) {
                    return ViewUtil.dpToPx(50f);
                } else {
                    return -ViewUtil.dpToPx(50f);
                }
            }

            @Override
            public float getDampingFactor(OverScrollLayout hostLayout, View targetView,
                                          @OverScrollDirection.Direction int direction) {
                int offset = hostLayout.getOffset(targetView);
                // Resistance grows with the share of the view's width already pulled. For example,
                // a 100px pull on a 1000px-wide view gives a proportion of 0.1 and a factor of
                // 1.7, and a pull of the full width gives 8.
                float proportion = Math.abs(offset) * 1.0f / targetView.getWidth();
                return 1.0f + 7.0f * proportion;
            }
        });

        // The container is hidden and given 0×0 RecyclerView params, so the row takes no space in
        // the home list until setBbsList receives a non-empty list.
        inflate.findViewById(R.id.bbs_list_rl).setVisibility(View.GONE);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(0, 0);
        inflate.findViewById(R.id.bbs_list_rl).setLayoutParams(layoutParams);
        Context context = inflate.getContext();
        if (context instanceof AppCompatActivity) {
            viewModel = new ViewModelProvider((AppCompatActivity) context, new ViewModelFactory()).get(BBsViewModel.class);
            // The observer is tied to the activity's lifecycle. Each position it emits flips the
            // like state of the adapter item at that index.
            viewModel.getPositionLive().observe((LifecycleOwner) context, integer -> {
                BaseQuickAdapter quickAdapter = adapter;
                if (quickAdapter == null)
                    return;
                toggleLike(integer);

            });

        }


        inflate.findViewById(R.id.right_layout).setOnClickListener(this::onShequClick);
    }

    /**
     * setNewData replaces the adapter's contents with bbsList.
     */
    private void updateData() {
        if (adapter == null)
            return;
        adapter.setNewData(bbsList);
    }

    /**
     * Does not change the item directly. It posts the flipped values so onLikeEvent, here and in
     * any other subscriber, updates the display. For example, status 1 with count 5 posts status 2
     * with count 4; any other status with count 5 posts status 1 with count 6. The position must
     * be a valid index into the adapter's data.
     */
    private void toggleLike(Integer position) {
        if (adapter != null) {
            BBsHomeBean bBsBean = adapter.getData().get(position);

            int likeCount = bBsBean.getLikeCount();
            bBsBean.getLikeStatus().intValue();
            int status = bBsBean.getLikeStatus();
            if (status == (1)) {
                // 已点赞,取消
                status = 2;
                // When the item has no count, the unboxed likeCount is still posted, but the count
                // is not adjusted.
                if (bBsBean.getLikeCount() != null) {
                    likeCount--;
                }
            } else {
                if (bBsBean.getLikeCount() != null) {
                    likeCount++;
                }
                status = 1;
            }
            // 更新列表
            if (bBsBean.getId() != null) {
                // An item without an id posts nothing, so its display stays unchanged.
                EventBus.getDefault().post(new EventModels.BbsLikeEvent(status, likeCount, bBsBean.getId()));
            }

        }
    }

    private void onShequClick(View view) {
        Tracker.onClick(view);
        AnalyticsTracker.INSTANCE.trackSimpleEvent("home_shequ_click");
        getMainActivity().checkTab(2);
    }

    public void notifyItemsChanged() {
        if (adapter != null) {
            // Payload 1 asks the adapter to rebind every item partially instead of rebuilding the
            // whole item.
            adapter.notifyItemRangeChanged(0, adapter.getData().size(), 1);
        }

    }

    public void refresh() {
        updateData();
    }


    /**
     * Requires the item view's context to be a NewMainActivity; the cast throws for any other
     * context.
     */
    public NewMainActivity getMainActivity() {
        return (NewMainActivity) itemView.getContext();
    }

    /**
     * Returns the application-wide context held statically by MainApplication, not the holder's
     * activity.
     */
    public Context getAppContext() {
        return MainApplication.mContext;
    }
    public Resources getAppResources(){
        return MainApplication.mContext.getResources();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads from this holder's own adapter, not from the adapter parameter.
        BBsHomeBean bBsBean = this.adapter.getData().get(position);
        switch (view.getId()) {
            case R.id.like_bbs:
                if (viewModel != null) {
                    int like = 0;
                    // like carries the current state: 1 when the post is already liked, and 0
                    // otherwise.
                    if (bBsBean.getLikeStatus() == 1) {
                        like = 1;
                    } else {
                        like = 0;
                    }
                    viewModel.like(position, bBsBean.getId(), like, UserAccountManager.getInstance().getUserId(), 1);
                    UserBaseModel userBaseModel = UserAccountManager.getInstance().getCurrentUser();
                    if (userBaseModel != null) {
                        AnalyticsTracker tracker = AnalyticsTracker.INSTANCE;
                        // A null sex on either side is reported as 0. The action value is 2 when
                        // the post was already liked and 1 otherwise.
                        CommunityEvent event = new CommunityEvent(7,
                                userBaseModel.getSex() == null ? 0 : userBaseModel.getSex(),
                                bBsBean.getSex() == null ? 0 : bBsBean.getSex(),
                                tracker.getAgeLevel(userBaseModel.getYear()),
                                tracker.getHeightLevel(userBaseModel.getHeight()),
                                like == 1 ? 2 : 1,
                                null, null);
                        tracker.trackCommunityEvent("likeAction", event);
                    }
                }
                break;
            default:
                break;
        }


    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        AnalyticsTracker.INSTANCE.trackSimpleEvent("home_post_click");
        BBsHomeBean bBsBean = this.adapter.getData().get(position);
        // The detail screen starts from whichever activity UiManager reports as the top activity.
        PostContentDetailActivity.Companion.startWithBean(UiManager.getInstance().getTopActivity(), bBsBean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLikeEvent(EventModels.BbsLikeEvent event) {
        // Runs on the main thread. It returns at once when the list is empty.
        if (adapter == null || adapter.getData().size() == 0)
            return;
        List<BBsHomeBean> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            BBsHomeBean bBsBean = data.get(i);
            //更新点赞
            if (bBsBean.getId() != null && bBsBean.getId().intValue() == event.bbsId) {
                bBsBean.setLikeStatus(event.likeStatus);
                bBsBean.setLikeCount(event.likeCount);
                adapter.notifyItemChanged(i, 1);
                return;
            }
        }
    }

    public void setBbsList(List<BBsHomeBean> bbsList) {
        this.bbsList = bbsList;
        // Only a non-empty list reveals the container. A null or empty list leaves it collapsed,
        // but updateData still runs.
        if (itemView != null && bbsList != null && bbsList.size() > 0) {
            RelativeLayout rl = itemView.findViewById(R.id.bbs_list_rl);
            rl.setVisibility(View.VISIBLE);
            if (rl.getLayoutParams() == null) {
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                rl.setLayoutParams(layoutParams);
            } else {
                // This cast relies on the params installed in the constructor being
                // RecyclerView.LayoutParams.
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) rl.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                rl.setLayoutParams(layoutParams);
            }
        }

        updateData();
    }

    /**
     * Removes the registration made in the constructor so EventBus stops delivering like events to
     * this holder.
     */
    public void unregisterEventBus(){
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
