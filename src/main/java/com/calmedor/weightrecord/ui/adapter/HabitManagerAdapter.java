/*
 * Binds the habit management list. Each row has an icon, a drag handle and an on/off switch.
 * Switch states live in checkedStates, keyed by habit type, and a missing entry means on.
 * setCheckedStates replaces the whole map and rebinds every row. Touching the handle passes the
 * row's holder to DragListener. Toggling a switch stores the new state and reports it to
 * StatusChangeListener as an off flag.
 */
package com.calmedor.weightrecord.ui.adapter;

import android.content.res.ColorStateList;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kyleduo.switchbutton.SwitchButton;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.common.bean.HabitBean;
import com.calmedor.weightrecord.ui.habit.component.HabitTools;
import com.calmedor.weightrecord.ui.skin.SkinThemeManager;

import java.util.List;

public class HabitManagerAdapter extends BaseQuickAdapter<HabitBean, BaseViewHolder> {

    /**
     * Keying by habit type rather than position lets a state follow its habit when rows are
     * dragged into a new order.
     */
    SparseArray<Boolean> checkedStates = new SparseArray<>();


    /**
     * The colour is read once, when the adapter is built, so later theme changes do not reach it.
     */
    int themeColor = SkinThemeManager.Companion.getLazyInstance().getColor("BASIC_THEME_COLOR");
    public HabitManagerAdapter(@Nullable List<HabitBean> data) {
        super(R.layout.item_haibit_manager_layout, data);
    }

    private void applySwitchColor(boolean isChecked,SwitchButton switchBt){
        if (isChecked) {
            switchBt.setBackColor(ColorStateList.valueOf(themeColor));
        }else{
            switchBt.setBackColorRes(R.color.switch_check_off);
        }
    }
    @Override
    protected void convert(@NonNull BaseViewHolder helper, HabitBean item) {

        helper.setText(R.id.tv_habit_name,item.getName());
        SwitchButton switchBt = helper.getView(R.id.switch_bt);

        ImageView iconDrag = helper.getView(R.id.iv_drag);
        iconDrag.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only a press on a visible handle starts a drag. Returning false leaves the touch
                // unconsumed, so other handlers still see it.
                if (event.getAction() == MotionEvent.ACTION_DOWN && iconDrag.getVisibility() == View.VISIBLE && dragListener != null ){
                    dragListener.dragItem(helper);
                }

                return false;
            }
        });

        switch (item.getType()){
            case 0:
                helper.setImageResource(R.id.iv_habit,R.drawable.ic_home_menstruation);
                break;
            case 1:
                helper.setImageResource(R.id.iv_habit,R.drawable.ic_home_drink);
                break;
            case 2:
                helper.setImageResource(R.id.iv_habit,R.drawable.ic_home_excrement);
                break;
            case 4:
                helper.setImageResource(R.id.iv_habit,R.drawable.ic_home_sleep);

                break;
            case 3:
                helper.setImageResource(R.id.iv_habit,R.drawable.ic_home_weak_up);

                break;
            default:
                helper.setImageResource(R.id.iv_habit, HabitTools.INSTANCE.getIconRes(item.getType()));
                break;
        }

        boolean isChecked;
        // A habit with no entry is shown as on.
        if (checkedStates.get(item.getType()) != null){
            isChecked = checkedStates.get(item.getType());
        }else{
            isChecked = true;
        }
        // The old listener is removed before restoring the state. Otherwise setChecked on a
        // recycled row could fire the previous habit's listener and write that habit's state.
        switchBt.setOnCheckedChangeListener(null);
        switchBt.setChecked(isChecked);
        applySwitchColor(isChecked, switchBt);

        switchBt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Tracker.onCheckedChanged(buttonView, isChecked);
                // Toggling recolours the switch and records the new state in checkedStates, so a
                // later rebind keeps it.
                checkedStates.put(item.getType(), isChecked);
                applySwitchColor(isChecked, switchBt);
                if (statusListener != null){
                    // The listener gets the inverse, so turning the switch off sends isOff = true.
                    statusListener.changeHabitStatus(item.getType(),!isChecked);
                }
            }
        });

    }

    private StatusChangeListener statusListener;
    private DragListener dragListener;

    public void setStatusChangeListener(StatusChangeListener listener){
        this.statusListener = listener;
    }
    public void setDragListener(DragListener listener){
        this.dragListener = listener;
    }

    public void setCheckedStates(SparseArray<Boolean> checkedStates) {
        // The adapter keeps the caller's SparseArray itself, so later toggles are written into
        // that same array.
        this.checkedStates = checkedStates;
        notifyDataSetChanged();
    }

    public interface StatusChangeListener{
        void changeHabitStatus(int habitType, boolean isOff);
    }

    public interface DragListener{
        void dragItem(BaseViewHolder viewHolder);
    }
}
