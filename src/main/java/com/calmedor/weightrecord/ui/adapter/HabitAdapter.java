/*
 * Lays out habit cells so that five of them fit across the screen, and highlights the cell whose
 * adapter position equals selectedPosition. Callers change the selection with selectPosition,
 * which keeps one step of history for restoreLastSelection. They then call refreshItem for each
 * position whose look should change, which redraws only that bound view.
 */
package com.calmedor.weightrecord.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.common.bean.UserHabitItem;
import com.calmedor.weightrecord.component.ViewUtil;

import java.util.List;

public class HabitAdapter extends BaseQuickAdapter<UserHabitItem, BaseViewHolder> {

    /**
     * Holds the selection from before the latest selectPosition call, and starts at -1.
     */
    int lastPosition = -1;
    /**
     * -1 matches no adapter position, so no cell is highlighted until something is selected.
     */
    int selectedPosition = -1;
    public HabitAdapter(@Nullable List<UserHabitItem> data) {
        super(R.layout.item_habit_layout, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, UserHabitItem item) {
        View rootView = helper.getView(R.id.root_view);
        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        // five items share the screen width minus the horizontal margins
        int width = (int)((ViewUtil.getScreenWidth() - ViewUtil.dpToPx(32.0F)-10)/5f + 0.5f);
        // The + 0.5 rounds before the cast truncates. For example, a 1080 px screen where 32 dp is
        // 96 px gives (1080 - 96 - 10) / 5 = 194.8, so the width is 195.
        layoutParams.width = width;

        updateItemState(helper,item);
    }

    private void updateItemState(@NonNull BaseViewHolder helper, UserHabitItem item) {
        if (selectedPosition == helper.getAdapterPosition()) {
            helper.setBackgroundRes(R.id.root_view, R.drawable.bg_select_white_item);
        } else {
            helper.setBackgroundRes(R.id.root_view, R.color.transparent);
        }

        helper.setText(R.id.tv_habit_name,item.getName());

    }

    public void refreshItem(RecyclerView rv, int index){
        // A position that is not laid out gives null, and nothing is redrawn. That row picks up
        // the right state when convert binds it later.
        BaseViewHolder viewHolder = (BaseViewHolder) rv.findViewHolderForLayoutPosition(index);
        if (viewHolder == null){
            return;
        }

        updateItemState(viewHolder,getData().get(index));

    }


    public void selectPosition(int nextItem){
        // Only one earlier value is kept, so two calls in a row lose the first selection. Neither
        // method redraws anything; refreshItem must follow.
        lastPosition = selectedPosition;
        selectedPosition = nextItem;
    }

    public void restoreLastSelection(){
        selectedPosition = lastPosition;
    }

}
