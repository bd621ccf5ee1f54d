/*
 * Shows food-history tags in a flow layout and opens an inline unit row under the row of the
 * tapped tag. showUnitView inserts the row after the last tag on the tapped tag's line. loadUnits
 * then resolves the unit options on the IO thread, and populateUnits posts a UnitPopulateTask on
 * the main thread to fill the row with chips. The chip listeners report choices through
 * unitClickListener. The hook and quantifier chips also remove the row by clearing unitTagView and
 * clickPosition.
 */
package com.calmedor.weightrecord.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.util.DensityUtils;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.repository.SignCardRepository;
import com.calmedor.weightrecord.common.SearchDietResponse;
import com.calmedor.weightrecord.ui.adapter.SearchFoodAdapter;
import com.calmedor.weightrecord.ui.dialog.DietUnitDialog;
import com.calmedor.weightrecord.util.ResourceUtils;
import com.calmedor.weightrecord.util.StringUtils;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagView;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;

public class FoodHistoryFlowLayout extends TagFlowLayout {
    /**
     * Child index of the tag whose unit row is open; -1 means no row is open.
     */
    int clickPosition = -1;
    TagView unitTagView;
    private TagFlowLayout.OnTagClickListener tagClickListener;
    SearchFoodAdapter.OnUnitClickListener unitClickListener;
    SearchDietResponse.UnitItem unitItem;
    /**
     * Child index where the unit row was last inserted.
     */
    private int showUnitPosition = -1;

    private int unitPosition = -1;

    /**
     * Pending unit lookup; it is disposed before a new one starts, so an older result cannot fill
     * the row after a newer tap.
     */
    DisposableObserver disposable;

    /**
     * Placeholder quantifier with count -1, reported when the user accepts the hook chip without
     * choosing a unit.
     */
    final SearchDietResponse.Quantifier getDefaultUnit() {
        SearchDietResponse.Quantifier quantifier = new SearchDietResponse.Quantifier();
        quantifier.setUnit_text("无单位");
        quantifier.setCount(-1.0f);
        return quantifier;
    }

    public int getClickPosition() {
        return clickPosition;
    }

    public int getShowUnitPosition() {
        return showUnitPosition;
    }

    public FoodHistoryFlowLayout(Context context) {
        super(context);
    }

    public FoodHistoryFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FoodHistoryFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * A click on the layout itself is passed to the tag listener with a null view and position -1,
     * which lets callers tell it apart from a tag tap.
     */
    @Override
    public boolean performClick() {
        boolean ret = super.performClick();
        if (tagClickListener != null && ret) {
            tagClickListener.onTagClick(null, -1, null);
        }
        return ret;
    }

    @Override
    public void setOnTagClickListener(TagFlowLayout.OnTagClickListener tagClickListener) {
        this.tagClickListener = tagClickListener;
        super.setOnTagClickListener(tagClickListener);
    }

    public void setOnUnitClickListener(SearchFoodAdapter.OnUnitClickListener tagClickListener) {
        this.unitClickListener = tagClickListener;
    }

    /**
     * 清除选中效果
     */
    private void clearSelection() {
        // Restores the normal text colour and background of the previously tapped tag and hides
        // its line; a child without line_view is left unchanged.
        if (getChildAt(clickPosition) != null) {
            View clickView = getChildAt(clickPosition);
            AppCompatTextView oldTv = clickView.findViewById(R.id.name_tv);
            View oldLine = clickView.findViewById(R.id.line_view);
            if (oldLine == null) return;
            oldTv.setTextColor(ResourceUtils.getColor(R.color.black));
            oldTv.setBackgroundResource(R.drawable.all_label_normal);
            oldLine.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(oldLine, GONE);
        }
    }

    /**
     * true 当前显示单位View  false没有显示
     */
    public boolean hasUnitView() {
        return unitTagView != null && unitTagView.getParent() != null && unitTagView.getChildCount() > 0;
    }

    /**
     * 显示单位的View
     */
    public void showUnitView(int position, String histroyItem, int servingSize, SearchDietResponse.UnitItem unitItem) {
        this.unitItem = unitItem;
        // A unit item without a name takes the history entry's text as its name.
        if (unitItem!=null&&histroyItem!=null&& StringUtils.isNullOrEmpty(unitItem.getName())){
            unitItem.setName(histroyItem);
        }
        // Tapping the tag that already has the open row closes the row and resets the selection.
        if (position == clickPosition) {
            clearSelection();
            if (unitTagView != null)
                removeView(unitTagView);
            clickPosition = -1;
            return;
        }
        // The row view is created once and then reused: it is detached and emptied before being
        // filled again for the new tag.
        if (unitTagView == null) {
            unitTagView = new TagView(getContext());
        } else {
            clearSelection();
            removeView(unitTagView);
            unitTagView.removeAllViews();
        }
        clickPosition = position;
        View unit = LayoutInflater.from(getContext()).inflate(R.layout.item_search_histroy_food_unit, null);
        // The row spans the full screen width, so the flow layout puts it on a line of its own.
        unit.setLayoutParams(new ViewGroup.LayoutParams(DensityUtils.getScreenWidth(getContext()), -1));
        unitTagView.addView(unit);
        //插入位置
        final int insertPosition = findInsertIndex(position);
        showUnitPosition = insertPosition;
        addView(unitTagView, insertPosition);
        // servingSize is passed on as the last argument of resolveUnitItem.
        loadUnits(position, histroyItem, servingSize);
    }

    /**
     * 找到要插入的位置
     */
    private int findInsertIndex(int position) {
        // Walks forward from the tapped tag until it reaches a child whose top is lower, which
        // marks the start of the next line. For example, with children 0–2 at top 0 and 3–5 at top
        // 40, position 1 returns 3. A tag on the last line returns getChildCount(). A position
        // with no child returns itself.
        if (getChildAt(position) == null) {
            return position;
        }
        float top = getChildAt(position).getTop();
        int index = position;
        View view = null;
        do {
            index++;
            view = getChildAt(index);
        } while (view != null && !(view.getTop() > top) && index < getChildCount());

        return Math.min(getChildCount(), index);
    }

    /**
     * 填充单位
     */
    private void populateUnits(final int servingSize, final String name, SearchDietResponse.UnitItem histoDateItem) {
        if (this.unitTagView == null) return;
        // Posting delays the fill until the row has been laid out, so the task can read measured
        // widths; the first argument becomes the task's index, which loadUnits sets to the tapped
        // position.
        final com.google.android.material.internal.FlowLayout unitFlowLayout = (com.google.android.material.internal.FlowLayout) this.unitTagView.findViewById(R.id.unit_flowlayout);

        unitFlowLayout.setSingleLine(true);
        unitFlowLayout.post(new UnitPopulateTask(this, unitFlowLayout, histoDateItem, servingSize, name));
    }


    /**
     * 显示 数量编辑框
     */
    void showQuantityDialog(SearchDietResponse.UnitItem unitItem, String name, int index) {
        if (getContext() == null) return;
        // The dialog opens with "1" as its starting amount. On completion it reports a quantifier
        // built from the amount and the chosen unit. The unit row stays open.
        DietUnitDialog.Builder builder = new DietUnitDialog.Builder(getContext(), "1");
        builder.builderUnitCompleteListener(new DietUnitDialog.OnUnitCompleteListener() {
                      @Override
                      public void onUnitComplete(Float aFloat, SearchDietResponse.Unit unit) {
                          if (unitClickListener != null) {
                              SearchDietResponse.Quantifier unit1 = new SearchDietResponse.Quantifier();
                              unit1.setCount(aFloat);
                              unit1.setUnit(unit.getName());
                              unit1.setMultiple(unit.getQuantifier());
                              // The label is the formatted amount followed by the unit name.
                              unit1.setUnit_text(ViewUtil.formatDecimal(aFloat) + unit.getName());
                              unitClickListener.onUnitClick(index, name, unit1, unitItem);
                          }
                      }
                  }
        );
        Dialog dialog = builder.builderTitle(name).builderUnitItem(unitItem).create();
        dialog.show();
        VdsAgent.showDialog(dialog);
    }

    /**
     * 加载单位
     */
    private void loadUnits(final int position, final String name, int unitPosition) {
        // Without a name no lookup starts, and the row that was just inserted stays empty.
        if (name == null) return;
        this.unitPosition = unitPosition;
        if (disposable != null) {
            disposable.dispose();
        }
        // Makes sure resolveUnitItem gets a named item with a non-null quantifier list, even when
        // showUnitView was called without one.
        if (unitItem == null) {
            unitItem = new SearchDietResponse.UnitItem();
            unitItem.setName(name);
        }
        if (unitItem.getQuantifiers() == null) {
            unitItem.setQuantifiers(new ArrayList<>());
        }
        disposable = new SignCardRepository().resolveUnitItem(unitItem,name,unitPosition)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<SearchDietResponse.UnitItem>() {
                    @Override
                    public void onNext(SearchDietResponse.UnitItem histoDateItem) {
                        histoDateItem.setName(name);
                        // The result arrives on the main thread and fills the row for the tapped
                        // position.
                        populateUnits(position, name, histoDateItem);
                    }

                    // A failed lookup leaves the row without unit chips.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
