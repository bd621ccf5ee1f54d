/*
 * Shows a popup that slides down from the top with two two-column grids of chart screening items,
 * one for weight options and one for time options, and lets the user pick one item. The
 * constructor sets the content view, and onViewCreated then finds the views and calls setupPopup,
 * which sizes the popup and creates both adapters, so setData must come after that. Both grids
 * share the outer selectedItem field, so a pick in either grid clears the previous pick in the
 * other, reports it to the listener and closes the popup shortly after.
 */
package com.calmedor.weightrecord.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.ui.base.UiManager;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

public class WeightConditionPopupWindow extends BasePopupWindow {

    /**
     * The one item currently selected across both grids; it is set when a selected item is bound
     * and again when the user picks one.
     */
    private ChartScreeningDialog.ChartScreeningItem selectedItem;
    private RecyclerView rvWeightType;
    private RecyclerView rvTimeType;
    private TextView tvTimeType;

    private InnerAdapter weightAdapter;
    private InnerAdapter timeAdapter;

    private ChartScreeningDialog.ItemSelectListener selectListener;

    public WeightConditionPopupWindow(Context context) {
        super(context);
        setContentView(createContentView());
    }

    private void initTimeAdapter() {
        timeAdapter = new InnerAdapter();
        timeAdapter.setOnItemClickListener((adapter, view, position) -> {
            String message = "initAdapter: " + position;
        });
        rvTimeType.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rvTimeType.setAdapter(timeAdapter);
    }

    private void initWeightAdapter() {
        weightAdapter = new InnerAdapter();
        weightAdapter.setOnItemClickListener((adapter, view, position) -> {
            String message = "initAdapter: " + position;
        });
        rvWeightType.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rvWeightType.setAdapter(weightAdapter);
    }

    public void setupPopup() {

        // Half the screen height less 25 dp; for a screen 1920 px tall where 25 dp is 75 px, this
        // gives 960 - 75 = 885.
        int h = getContext().getResources().getDisplayMetrics().heightPixels / 2 - ViewUtil.dpToPx(25.0F);

        // The later setHeight(h) replaces the WRAP_CONTENT height set first, so the popup is h
        // pixels tall.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAlignBackground(true)
                .setTouchable(true)
                .setHeight(h);
        // The adapters are created here, after onViewCreated has looked up the recycler views they
        // attach to.
        initWeightAdapter();
        initTimeAdapter();
    }

    public View createContentView() {
        return createPopupById(R.layout.popup_weight_condition);
    }

    /**
     * Sorts the items by type: type 3 goes to the weight grid, type 4 to the time grid, and any
     * other type is dropped, keeping input order within each grid. It needs the adapters from
     * setupPopup, so it must be called only after the popup's view is created.
     */
    public void setData(List<ChartScreeningDialog.ChartScreeningItem> data) {
        List<ChartScreeningDialog.ChartScreeningItem> weightList = new ArrayList<>();
        List<ChartScreeningDialog.ChartScreeningItem> timeList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getItemType() == 3) {
                weightList.add(data.get(i));
            } else if (data.get(i).getItemType() == 4) {
                timeList.add(data.get(i));
            }
        }
        weightAdapter.setNewData(weightList);
        timeAdapter.setNewData(timeList);
        // With no time items the time section's title is hidden, leaving only the weight grid.
        tvTimeType.setVisibility(timeList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * This is an inner class, so every instance reads and writes the popup's selectedItem and can
     * reach both adapters.
     */
    public class InnerAdapter extends BaseQuickAdapter<ChartScreeningDialog.ChartScreeningItem, BaseViewHolder> {

        public InnerAdapter() {
            super(R.layout.item_weight_condition);
        }

        @SuppressLint("NotifyDataSetChanged")
        @Override
        protected void convert(@NonNull BaseViewHolder helper, ChartScreeningDialog.ChartScreeningItem item) {
            helper.setText(R.id.tv_name, item.getShowName());
            TextView tvName = helper.getView(R.id.tv_name);
            AppCompatImageView ivHook = helper.getView(R.id.iv_hook);
            // Binding a selected item also records it as selectedItem, so a selection made before
            // the popup opens can be cleared when the user picks another.
            if (item.isSelect()) {
                helper.setBackgroundRes(R.id.root_view, R.drawable.bg_select_weight_condition_selected);
                tvName.setTextColor(ContextCompat.getColor(helper.itemView.getContext(), R.color.color_FF7094FF));
                ivHook.setVisibility(View.VISIBLE);
                selectedItem = item;
            } else {
                helper.setBackgroundRes(R.id.root_view, R.drawable.bg_select_weight_condition);
                tvName.setTextColor(ContextCompat.getColor(helper.itemView.getContext(), R.color.color_333333));
                ivHook.setVisibility(View.GONE);
            }
            TextView tvSelectDate = helper.getView(R.id.tv_select_date);
            // Items of line type 1006 show the select-date label until chosen and then show the
            // hook instead; all other items never show the label.
            if (item.getLineType() == 1006) {
                ivHook.setVisibility(item.isSelect() ? View.VISIBLE : View.GONE);
                tvSelectDate.setVisibility(item.isSelect() ? View.GONE : View.VISIBLE);
            } else {
                tvSelectDate.setVisibility(View.GONE);
            }

            // The row's listener is set again at each bind, so it always captures the item bound
            // to that row.
            helper.itemView.setOnClickListener(v -> onItemSelected(item, helper, v));
        }

        private void onItemSelected(ChartScreeningDialog.ChartScreeningItem item, BaseViewHolder helper, View v) {
            // Taps on a disabled item do nothing: no item is deselected, reported or dismissed.
            if (item.isEnable()) {
                if (selectedItem != null) {
                    selectedItem.setSelect(false);
                }
                item.setSelect(true);
                selectedItem = item;
                if (selectListener != null) {
                    // The position passed on is the row's place in its own grid, not its place in
                    // the list given to setData.
                    selectListener.onItemSelected(helper.getLayoutPosition(), item);
                }
                // Both grids are refreshed because the old and new selections may sit in different
                // grids.
                weightAdapter.notifyDataSetChanged();
                timeAdapter.notifyDataSetChanged();
                // The 150 ms delay keeps the new highlight on screen for a moment before the popup
                // closes.
                UiManager.getInstance().postDelayed(() -> {
                    dismiss();
                }, 150L);
            }
        }
    }

    public void setOnSelectListener(ChartScreeningDialog.ItemSelectListener mOnSelectListener) {
        this.selectListener = mOnSelectListener;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        // On dismiss, the popup slides back up toward the top.
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.TO_TOP).toShow();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // On show, the popup slides in from the top.
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.FROM_TOP).toShow();
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        rvWeightType = contentView.findViewById(R.id.rv_weight_type);
        rvTimeType = contentView.findViewById(R.id.rv_time_type);
        tvTimeType = contentView.findViewById(R.id.tv_time_type);

        setupPopup();
    }
}
