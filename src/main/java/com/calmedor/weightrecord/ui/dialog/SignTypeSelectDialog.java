/*
 * Shows a bottom dialog that lists record categories with how many days each has been recorded,
 * and reports which one the user picks. When the view is created, the list is built from the day
 * total and per-category stats of SignCardManager. The current choice comes from the "type"
 * argument. A click hands the tapped item to the listener set through setAsyncListener, but only
 * if it differs from the current choice, and then closes the dialog. The window is pinned to the
 * bottom at full width and 418 dp high once the activity exists.
 */
package com.calmedor.weightrecord.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.common.bean.DayCountSummary;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.ui.sign.SignCardManager;
import com.calmedor.weightrecord.ui.skin.SkinManager;
import com.fenvatia.library.util.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public class SignTypeSelectDialog extends BaseDialogFragment implements View.OnClickListener {
    private View rootView;
    private int skinColor;
    private RecyclerView recyclerView;
    /**
     * Type code of the current choice. Rows with an equal type get the check mark and the
     * skin-colored text. It stays 0 when no arguments bundle is given, and then no row matches.
     */
    private int selectedType;

    /**
     * Public category codes. The breakfast, lunch and dinner values equal the card types 1001,
     * 1002 and 1003 that TabCenterAddDialogNew matches when it loads today's cards.
     */
    public static final int BREAKFAST_TYPE = 1001;
    public static final int LUNCH_TYPE = 1002;
    public static final int DINNER_TYPE = 1003;
    public static final int SNACK_TYPE = 1004;
    public static final int EXTRA_TYPE = 1100;
    public static final int EXERCISE_TYPE = 2001;


    /**
     * One list row: the display text, the number of recorded days, and the type code handed back
     * to the listener.
     */
    public class SignTypeItem {
        public String name;
        public int days;
        public int type; // 1110全部
    }


    public class SignAdapter extends BaseQuickAdapter<SignTypeItem, BaseViewHolder> {
        public SignAdapter(int layoutResId, @Nullable List<SignTypeItem> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, SignTypeItem item) {
            // Appends the day count to the name, so a row with name "早餐" and 12 days reads
            // "早餐(12天)".
            helper.setText(R.id.tv_name, item.name + "(" + item.days + "天)");
            // Only the row whose type equals selectedType shows the check icon. The icon is tinted
            // on every bind so that recycled views never keep an old tint.
            helper.setVisible(R.id.iv_selected, item.type == selectedType);
            ((ImageView)helper.getView(R.id.iv_selected)).setColorFilter(skinColor);
            helper.setTextColor(R.id.tv_name, item.type == selectedType ? skinColor : 0xff666666);
        }
    }

    /**
     * Must run after rootView is inflated, because it finds the RecyclerView there. skinColor is
     * read before initData so the adapter binds its first rows with the theme color.
     */
    private void init() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_sign);
        skinColor = SkinManager.getInstance(getContext()).getCurrentSkin().getSkinColor();
        initData();
    }

    private void initData() {
        Bundle bundle = getArguments();
        if(bundle != null){
            // If a bundle exists but has no "type" key, 1110 is used, which selects the "全部记录" row
            // added below.
            selectedType = bundle.getInt("type", 1110);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        SignCardManager signCardManager = SignCardManager.getInstance(MainApplication.mContext);
        int signCount = signCardManager.getSignDayCount();
        DayCountSummary summary = signCardManager.getStats();
        // The order is fixed: the total row first, then weight, body girth, breakfast, lunch,
        // dinner, snack and exercise. Click positions index straight into this list.
        List<SignTypeItem> items = new ArrayList<>();
        {
            // The total row is always added, even when the sign-day count is 0, so the list is
            // never empty.
            SignTypeItem item = new SignTypeItem();
            item.days = signCount;
            item.type = 1110;
            item.name = "全部记录";
            items.add(item);
        }
        // A category with zero recorded days gets no row. For example, if only weightDays and
        // lunchDays are nonzero, the list has three rows.
        if(summary.weightDays != 0){
            SignTypeItem item = new SignTypeItem();
            item.days = summary.weightDays;
            item.type = 1000;
            item.name = "体重";
            items.add(item);
        }
        if(summary.bodyGirthDays != 0){
            SignTypeItem item = new SignTypeItem();
            item.days = summary.bodyGirthDays;
            item.type = 3002;
            item.name = "体围";
            items.add(item);
        }
        if(summary.breakfastDays != 0){
            SignTypeItem item = new SignTypeItem();
            item.days = summary.breakfastDays;
            item.type = BREAKFAST_TYPE;
            item.name = "早餐";
            items.add(item);
        }
        if(summary.lunchDays != 0){
            SignTypeItem item = new SignTypeItem();
            item.days = summary.lunchDays;
            item.type = LUNCH_TYPE;
            item.name = "午餐";
            items.add(item);
        }
        if(summary.dinnerDays != 0){
            SignTypeItem item = new SignTypeItem();
            item.days = summary.dinnerDays;
            item.type = DINNER_TYPE;
            item.name = "晚餐";
            items.add(item);
        }
        if(summary.snackDays != 0){
            SignTypeItem item = new SignTypeItem();
            item.days = summary.snackDays;
            item.type = SNACK_TYPE;
            item.name = "加餐";
            items.add(item);
        }
        if(summary.exerciseDays != 0){
            SignTypeItem item = new SignTypeItem();
            item.days = summary.exerciseDays;
            item.type = EXERCISE_TYPE;
            item.name = "运动";
            items.add(item);
        }

        BaseQuickAdapter signAdapter = new SignAdapter(R.layout.item_sign_select_layout, items);
        recyclerView.setAdapter(signAdapter);
        signAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                if(asyncListener != null){
                    // The position comes from the adapter, whose data is this same items list, so
                    // the lookup matches the tapped row.
                    SignTypeItem item = items.get(position);
                    // Picking the category that is already selected notifies nobody; the dialog
                    // just closes.
                    if(item.type != selectedType){
                        asyncListener.done(item);
                    }
                }
                // Dismisses whether or not a listener is set or the choice changed.
                dismiss();
            }
        });
    }

    private ResultCallback<SignTypeItem> asyncListener;

    public void setAsyncListener(ResultCallback<SignTypeItem> asyncListener) {
        this.asyncListener = asyncListener;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getDialog() is only usable once the dialog exists, so the window is styled here rather
        // than in onCreate.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        //使用ViewGroup.LayoutParams，以便Dialog 宽度充满整个屏幕
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The fixed height is converted from dp so the sheet keeps the same physical size across
        // screen densities.
        params.height = ViewUtil.dpToPx(418.0F);
        window.setAttributes(params);
        window.setWindowAnimations(R.style.input_weight_dialog_anim);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Window features must be requested before content is added, which happens once this view is made.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // The view is not attached to a parent here; the dialog fragment attaches the returned
        // view itself.
        rootView = inflater.inflate(R.layout.dialog_sign_layout, null, true);
        // Builds the list before the view is returned, so rows are ready when the dialog first
        // draws.
        init();
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // Only reports the click to the analytics tracker; there is no other handling.
        com.bytedance.applog.tracker.Tracker.onClick(v);
    }

}
