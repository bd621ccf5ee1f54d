/*
 * Shows a three-column grid of weight tags the user can pick to filter weight records, followed by
 * a reset item and a footer tip. loadTags fetches tags on an IO thread and delivers them on the
 * main thread, where setupTagAdapter rebuilds the adapter from the weightTags field. initView sets
 * up the grid and runs the same rebuild, so whichever of the two runs last, with both the list and
 * the RecyclerView present, attaches the grid. The selection carries across rebuilds through
 * selectedTag, and the listener from setOnTagSelectListener is handed to each new adapter.
 */
package com.calmedor.weightrecord.ui.dialog;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calmedor.weightrecord.util.DensityUtils;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.basemvp.BaseMVPFragment;
import com.calmedor.weightrecord.basemvp.IBasePresenter;
import com.calmedor.weightrecord.db.WeightTag;
import com.calmedor.weightrecord.repository.WeightTagRepository;
import com.calmedor.weightrecord.ui.adapter.ScreeningTagAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class ScreeningTagDialog extends BaseMVPFragment {

    @BindView(R.id.tag_screening_rv)
    RecyclerView tagScreeningRv;

    @BindView(R.id.bg_view)
    View bgView;

    /**
     * Latest list delivered by loadTags; while it is still null, setupTagAdapter returns without
     * building anything.
     */
    private List<WeightTag> weightTags;

    View rootView;

    private ScreeningTagAdapter adapter;

    private ScreeningTagAdapter.OnScreeningTagSelectListener selectListener;

    /**
     * Selection carried across rebuilds; it is matched to new tags by name, not by id, and is
     * cleared when it was selected but no tag with its name remains.
     */
    private ScreeningTagAdapter.ScreeningTagItem selectedTag;

    @Override
    public IBasePresenter createPresenter() {
        return null;
    }

    @Override
    public String getTitle() {
        return "ScreeningTagDialog";
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_screening_tag;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * A new adapter is built on every call, so only what selectedTag holds survives from one
     * rebuild to the next.
     */
    private void setupTagAdapter(){
        if(weightTags == null){
            return;
        }
        int tagCount =weightTags.size();
        List<ScreeningTagAdapter.ScreeningTagItem> screeningDatas = new ArrayList<>();
        // 之前选中的标签若已不存在，则清除选中状态
        boolean oldSelected = (selectedTag!=null && selectedTag.selected == true);
        for(int i = 0 ;i< tagCount; i++){
            WeightTag weightTag = weightTags.get(i);
            ScreeningTagAdapter.ScreeningTagItem screeningTag = new ScreeningTagAdapter.ScreeningTagItem();
            screeningTag.setTagId(weightTag.getTagId());
            screeningTag.setTagName(weightTag.getTagName());
            // Type 1 marks an ordinary tag and type 2 the reset item, both kinds going to the
            // adapter in one list.
            screeningTag.setType(1);
            // A match by name keeps the selection and stops the stale check below. Example:
            // selectedTag "Morning" is selected and the tags are ["Evening"]; oldSelected stays
            // true and selectedTag is set to null.
            if(selectedTag!=null&&selectedTag.getTagName().equals(weightTag.getTagName())){
                screeningTag.setSelected(selectedTag.selected);
                oldSelected = false;
            }
            screeningDatas.add(screeningTag);
            // The reset item follows the last tag, so an empty tag list gives an empty grid with
            // no reset item; three tags give four items, with reset at position 3 starting the
            // second row.
            if(i==tagCount-1){
                ScreeningTagAdapter.ScreeningTagItem screeningReset = new ScreeningTagAdapter.ScreeningTagItem();
                screeningReset.setTagId(0);
                screeningReset.setTagName("重置");
                screeningReset.setType(2);
                screeningDatas.add(screeningReset);
            }
        }
        if(oldSelected){
            selectedTag = null;
        }
        // selectedTag may be null here after the stale check.
        adapter = new ScreeningTagAdapter(R.layout.item_screening_tag,screeningDatas,selectedTag);
        adapter.setOnTagSelectListener(selectListener);
        // Before the view is bound, the adapter is built but not attached; initView later rebuilds
        // and attaches it.
        if(tagScreeningRv !=null){
            tagScreeningRv.setAdapter(adapter);

            // A fresh footer is made on every rebuild because each rebuild creates a new adapter;
            // its margins are converted from dp to pixels.
            TextView footerTip = new TextView(getActivity());
            footerTip.setTextColor(0xffaeb2b8);
            footerTip.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = DensityUtils.dp2px(MainApplication.mContext, 5);
            params.leftMargin = DensityUtils.dp2px(MainApplication.mContext, 10);
            params.rightMargin = DensityUtils.dp2px(MainApplication.mContext, 10);
            params.bottomMargin = DensityUtils.dp2px(MainApplication.mContext, 15);
            footerTip.setLayoutParams(params);
            footerTip.setText("选中标签可筛选出对应的体重数据进行对比查看。若当天同一标签下有多条体重，则显示时间最晚的一条。");
            adapter.addFooterView(footerTip);
        }

    }

    @Override
    public void initView() {
        // Must run after view binding, since tagScreeningRv is used here without a null check.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(),3, GridLayoutManager.VERTICAL,false);
        tagScreeningRv.setLayoutManager(layoutManager);
        tagScreeningRv.addItemDecoration(new GridSpacingDecoration(getContext()));
        setupTagAdapter();
    }

    /**
     * Stores the result and rebuilds the grid from it. Errors leave weightTags unchanged.
     */
    public void loadTags() {
        WeightTagRepository weightTagRepository = new WeightTagRepository();
        weightTagRepository
                .getTags()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.observers.DisposableObserver<List<WeightTag>>() {

                    // observeOn puts this on the main thread, so the grid can be rebuilt directly
                    // here.
                    @Override
                    public void onNext(List<WeightTag> weightTag) {
                        weightTags = weightTag;
                        setupTagAdapter();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void setOnTagSelectListener(ScreeningTagAdapter.OnScreeningTagSelectListener onTagSelectListener) {
        this.selectListener = onTagSelectListener;
    }

    public void dismiss() {
        FragmentActivity activity = getActivity();
        if(activity == null) {
            return;
        }

        // Hiding keeps the fragment in the manager together with its fields, including weightTags
        // and selectedTag; commitAllowingStateLoss avoids the exception a plain commit throws
        // after the activity's state is saved.
        activity.getSupportFragmentManager().beginTransaction()
                .hide(this)
                .commitAllowingStateLoss();
    }

    @OnClick(R.id.bg_view)
    public void onViewClicked() {
        dismiss();
    }

    /**
     * Adds a vertical gap between rows of the three-column grid by offsetting every item outside
     * the first row.
     */
    public static class GridSpacingDecoration extends RecyclerView.ItemDecoration {
        private int headerSpacing;
        private int rowSpacing;

        public GridSpacingDecoration( Context context) {
            this.rowSpacing = DensityUtils.dp2px(context, 15);
            this.headerSpacing = DensityUtils.dp2px(context, 20);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildLayoutPosition(view);
            // Positions 0 to 2 form the first row and get no offset; from position 3 on, each item
            // gets rowSpacing (15 dp) above it. The threshold matches the span count set in
            // initView.
            if (position >= 3) {
                outRect.set(0, rowSpacing, 0, 0);
            } else  {
                outRect.set(0, 0, 0, 0);
            }
        }
    }
}
