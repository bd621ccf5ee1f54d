/*
 * Shows one calendar month as a seven-column grid backed by a CalenderMonthAdapter that bindMonth
 * creates anew on each call. The item-data listener is kept on the view, so it reaches the adapter
 * whether it is set before or after bindMonth. While attached to a window the view is registered
 * on the default EventBus. Filter events change the adapter's card-type filter, and refresh events
 * restore the type given to bindMonth. Events that arrive before bindMonth are ignored because no
 * adapter exists yet.
 */
package com.calmedor.weightrecord.ui.sign.calender;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import com.calmedor.weightrecord.util.DensityUtils;
import com.calmedor.weightrecord.common.EventModels;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CalenderMonthView extends GridView {
    private int formType;
    private int filterCardType;
    private CalenderMonthAdapter adapter;
    private GridView gridView;
    private CalenderMonthAdapter.OnSetItemDataListener onSetItemDataListener;


    public CalenderMonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CalenderMonthView(Context context){
      super(context);
      initView();
    }

    public CalenderMonthView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView(){
    }

    /**
     * Replaces any earlier adapter, so calling it again moves the grid to another month. Cells are
     * 48 dp tall, and the grid gets 15 dp of padding on each side with none at top or bottom.
     */
    public void bindMonth(int pageIdex, int pageCount, int curSelectDateNum, boolean canClick, int formType,int cardType,String foodName) {
        gridView = this;
        this.formType = formType;
        this.filterCardType = cardType;
        adapter = new CalenderMonthAdapter(pageCount,pageIdex,curSelectDateNum,formType);
        adapter.setClickable(canClick);
        adapter.setFilterCardType(cardType);
        adapter.setFilterFoodName(foodName);
        adapter.setLineHeight(DensityUtils.dp2px(getContext(),48));
        adapter.setOnSetItemDataListener(onSetItemDataListener);
        gridView.setNumColumns(7);
        gridView.setVerticalScrollBarEnabled(false);
        gridView.setAdapter(adapter);

        gridView.setPadding(
                DensityUtils.dp2px(getContext(),15),
                0,
                DensityUtils.dp2px(getContext(),15),
                0);
    }

    public void refresh(){
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 筛选事件
     */
    @Subscribe
    public void onFilterEvent(EventModels.TypeNameEvent typeNameModel){
        if (adapter != null) {
            // Only the adapter takes the new type. The filterCardType field keeps the bindMonth
            // value, which onRefreshEvent puts back.
            adapter.setFilterCardType(typeNameModel.getType());
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onRefreshEvent(EventModels.ItemTypeEvent itemTypeEvent){
        if (adapter != null) {
            adapter.setFilterCardType(this.filterCardType);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The isRegistered checks stop a repeated attach from registering twice, which EventBus
        // rejects with an exception. They also pair each register with a single unregister on
        // detach.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void setOnSetItemDataListener(CalenderMonthAdapter.OnSetItemDataListener OnSetItemDataListener){
        this.onSetItemDataListener = OnSetItemDataListener;
        if(this.adapter != null){
            this.adapter.setOnSetItemDataListener(OnSetItemDataListener);
        }
    }

}
