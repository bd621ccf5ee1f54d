/*
 * Lets the user reorder habits by dragging and switch each habit on or off, then tells the rest of
 * the app what changed when leaving. The habit order comes from AppPreferences and is rewritten,
 * with alert times sent through the presenter, after every drag step. The on/off map is filled by
 * showUserHabitSet from the presenter and then updated by the adapter's status callbacks. Leaving
 * through back or the title bar runs exitWithRefresh, which posts a ConfirmEvent when all habits
 * are closed, the order changed or the open count moved, and may jump to the main screen.
 */
package com.calmedor.weightrecord.ui.habit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.basemvp.BaseMVPActivity;
import com.calmedor.weightrecord.basemvp.IBasePresenter;
import com.calmedor.weightrecord.common.bean.HabitBean;
import com.calmedor.weightrecord.common.bean.UserHabitSettingBean;
import com.calmedor.weightrecord.common.EventModels;
import com.calmedor.weightrecord.db.AppPreferences;
import com.calmedor.weightrecord.ui.adapter.HabitManagerAdapter;
import com.calmedor.weightrecord.ui.base.UiManager;
import com.calmedor.weightrecord.ui.dialog.WarmTipDialog;
import com.calmedor.weightrecord.ui.main.NewMainActivity;
import com.calmedor.weightrecord.ui.view.CommonTitleLayout;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HabitManagerActivity extends BaseMVPActivity implements HabitContract.HabitSettingView, HabitManagerAdapter.StatusChangeListener, HabitManagerAdapter.DragListener {

    @BindView(R.id.rv_habit)
    RecyclerView mRecyclerView;
    /**
     * Assigned in createPresenter, not by view binding; onCreate uses it, so createPresenter must
     * already have run by then.
     */
    HabitListPresenter habitPresenter;
    @BindView(R.id.titleLayout)
    CommonTitleLayout titleLayout;
    private HabitManagerAdapter adapter;
    /**
     * Read from the "isFromSet" extra; true means the exit path finishes this screen instead of
     * opening the main screen, and no warning dialog appears when the last habit is closed.
     */
    boolean isFromSet;
    /**
     * Habit type mapped to its open flag; an empty map counts as all habits closed.
     */
    SparseArray<Boolean> habitStatuses = new SparseArray<>();
    /**
     * Set by any drag step so a normal exit still posts ConfirmEvent when only the order changed
     * and the open count did not.
     */
    boolean changed = false;
    /**
     * Number of open habits when settings were loaded; saveOpenCount compares the current count
     * against it.
     */
    int openCount = 0;
    /**
     * Long-press dragging is disabled on it, so drags start only through dragItem.
     */
    private ItemTouchHelper itemTouchHelper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_habit_manager;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs the exit bookkeeping (events, stored open count, navigation) after the default back
        // handling.
        exitWithRefresh();
    }

    private void exitWithRefresh() {
        // With every habit closed, the stored open size is forced to 0 and a ConfirmEvent is
        // always posted.
        if (allHabitsClosed()) {
            EventBus.getDefault().post(new EventModels.ConfirmEvent());
            AppPreferences.setOpenHabitSize(0);
            if (!isFromSet) {
                NewMainActivity.to(this);
            } else {
                finish();
            }
        } else {
            // saveOpenCount sits before the || so it always runs and stores the current count,
            // even when changed is already true.
            if (saveOpenCount() || changed) {
                EventBus.getDefault().post(new EventModels.ConfirmEvent());
            }
            finish();
        }
    }

    private boolean allHabitsClosed() {
        // indexOfValue returns -1 when no entry holds true, which includes an empty map.
        int i = habitStatuses.indexOfValue(true);
        if (i < 0)
            return true;
        return false;
    }

    /**
     * Counts the open entries, stores that count, and reports whether it differs from the loaded
     * baseline. Example: 3 open at load, user closes one, so temp is 2, 2 is stored and true is
     * returned.
     */
    private boolean saveOpenCount() {
        int temp = 0;
        for (int i = 0; i < habitStatuses.size(); i++) {
            if (habitStatuses.valueAt(i))
                temp++;
        }
        AppPreferences.setOpenHabitSize(temp);
        return temp != openCount;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initImmersionBar();
        titleLayout.setTitle("习惯管理")
                .setTitleColor(getResources().getColor(R.color.black))
                .setBackground(getResources().getColor(R.color.white))
                .setBottomLineVisibility(View.VISIBLE)
                .setLeftIconVisibility(View.VISIBLE)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        com.bytedance.applog.tracker.Tracker.onClick(view);
                        HabitManagerActivity.this.exitWithRefresh();
                    }
                });
        // Gives the row order only; open/closed states arrive separately via showUserHabitSet and
        // setCheckedStates.
        List<HabitBean> list = AppPreferences.getHabitList();
        habitPresenter.loadHabitSettings();
        adapter = new HabitManagerAdapter(list);
        adapter.setStatusChangeListener(this);
        adapter.setDragListener(this);
        isFromSet = getIntent().getBooleanExtra("isFromSet", false);
        // Handles reordering: rows drag vertically, swiping is off, and each move step rewrites
        // the stored list.
        itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull
            RecyclerView.ViewHolder viewHolder) {
                final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                // Zero swipe flags mean swipe gestures never trigger onSwiped.
                final int swipeFlags = 0;
                return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, swipeFlags);
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                                  @NonNull RecyclerView.ViewHolder target) {
                //得到该ViewHolder的position
                int fromPosition = viewHolder.getAdapterPosition();
                //得到目标ViewHolder的position
                int toPosition = target.getAdapterPosition();
                // Shifts the item one slot at a time so the rows between move by one. Example:
                // from 1 to 3 swaps (1,2) then (2,3); the item ends at index 3 and the old items 2
                // and 3 move up to 1 and 2.
                if (fromPosition < toPosition) {
                    //分别把中间所有的item的位置重新交换
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(adapter.getData(), i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(adapter.getData(), i, i - 1);
                    }
                }
                //通知移动
                adapter.notifyItemMoved(fromPosition, toPosition);
                // The reordered list is saved and sent on every single move step, not once when
                // the drag ends.
                String reorderedList = JSON.toJSONString(adapter.getData());
                AppPreferences.setHabitList(reorderedList);
                habitPresenter.updateAlertTime(reorderedList);
                String fff = "onMoveEnd()" + reorderedList;
                // Marks that a ConfirmEvent is needed on exit even if no habit was switched.
                changed = true;
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

                String fff = "onMoveEnd()" + adapter.getData().toString();

            }

            //重写拖拽可用
            @Override
            public boolean isLongPressDragEnabled() {
                // Drags must be started from dragItem, which the adapter calls.
                return false;
            }
        });
        itemTouchHelper.attachToRecyclerView(mRecyclerView);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);

    }

    @Override
    public IBasePresenter createPresenter() {
        habitPresenter = new HabitListPresenter(this);
        return habitPresenter;
    }

    @Override
    public void changeHabitStatus(int type, boolean isStatus) {
        // Stores the negation of isStatus as the open flag (isStatus true is recorded as closed),
        // while the unchanged isStatus is what goes to the presenter.
        habitStatuses.put(type, !isStatus);
        habitPresenter.updateAlertOpen(type, isStatus);
        // Closing the last open habit warns the user, but only when the screen was not opened from
        // settings.
        if (allHabitsClosed() && !isFromSet) {
            showWarmTip();
        }
    }

    private void showWarmTip() {
        WarmTipDialog DateSelectDialog2 = new WarmTipDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 26);
        DateSelectDialog2.setArguments(bundle);
        // Shown on whatever activity UiManager reports as topmost, which must be a
        // FragmentActivity for this cast to succeed.
        DateSelectDialog2.show(((FragmentActivity) UiManager.getInstance().getTopActivity()).getSupportFragmentManager(), "WarmTipDialog");

    }

    @Override
    public void dragItem(BaseViewHolder viewHolder) {
        // Guard for calls that arrive before onCreate has built the helper.
        if (itemTouchHelper != null)
            itemTouchHelper.startDrag(viewHolder);
    }

    @Override
    public void showUserHabitSet(List<UserHabitSettingBean> data) {
        for (UserHabitSettingBean datum : data) {
            // Status 2 is treated as closed and every other value as open; each call adds the open
            // ones to openCount.
            habitStatuses.put(datum.getType(), datum.getStatus() != 2);
            if (datum.getStatus() != 2)
                openCount++;
        }
        // Pushes the loaded states into the adapter so the switches match them.
        adapter.setCheckedStates(habitStatuses);
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarColorInt(-1).navigationBarDarkIcon(true).init();
    }


    /**
     * @param isFroSet 是否来自设置页，是否自动回到首页
     */
    public static void to(Context context, boolean isFroSet) {
        Intent intent = new Intent(context, HabitManagerActivity.class);
        // The key must match the one read in onCreate.
        intent.putExtra("isFromSet", isFroSet);
        context.startActivity(intent);
    }
}
