/*
 * Shows three tabs, trend, calendar and list, each an icon with a label inflated from one layout
 * into this view. Taps on the three containers pass a fast-double-click guard and go to selectTab.
 * selectTab ignores a repeat of the current tab, stores the new one, tells the listener and then
 * repaints all three tabs. Selected icons and the selected label colour come from the skin theme
 * manager; unselected ones come from app resources.
 */
package com.calmedor.weightrecord.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.component.ClickUtils;
import com.calmedor.weightrecord.ui.main.MainTabLayout.TabChangeListener;
import com.calmedor.weightrecord.ui.skin.SkinThemeManager;

public class WeightTabLayout extends LinearLayout implements View.OnClickListener {

    private View rootView;
    private AppCompatImageView trendIcon;
    private AppCompatTextView trendText;
    private AppCompatImageView calendarIcon;
    private AppCompatTextView calendarText;
    private AppCompatImageView listIcon;
    private AppCompatTextView listText;

    private Context context;

    public static final int TAB_TREND = 0;
    public static final int TAB_CALENDAR = 1;
    public static final int TAB_LIST = 2;

    /**
     * Starts at -1, which matches no tab, so the first selectTab call with 0, 1 or 2 always runs.
     */
    private int selectedTab = -1;
    private TabChangeListener tabChangeListener;

    public WeightTabLayout(@NonNull Context context) {
        this(context,null);
    }

    public WeightTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public WeightTabLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void setClickListeners() {
        rootView.findViewById(R.id.ll_weight_trend).setOnClickListener(this);
        rootView.findViewById(R.id.ll_weight_calendar).setOnClickListener(this);
        rootView.findViewById(R.id.ll_weight_list).setOnClickListener(this);
    }

    private void initViews() {
        if(rootView == null) {
            // Passing this as root attaches the layout to this view and returns this view, so
            // rootView is the layout itself.
            rootView = LayoutInflater.from(context).inflate(R.layout.layout_weight_tab,this);
        }

        trendIcon = rootView.findViewById(R.id.iv_weight_trend);
        trendText = rootView.findViewById(R.id.tv_weight_trend);
        calendarIcon = rootView.findViewById(R.id.iv_weight_calendar);
        calendarText = rootView.findViewById(R.id.tv_weight_calendar);
        listIcon = rootView.findViewById(R.id.iv_weight_list);
        listText = rootView.findViewById(R.id.tv_weight_list);
        setClickListeners();
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public void selectTab(int type) {
        // Repeat selections return before the listener is called, so it hears each change once.
        if(selectedTab == type) {
            return;
        }
        selectedTab = type;
        // The listener runs before the icons and colours change, though getSelectedTabType already
        // returns the new type.
        if(tabChangeListener != null) {
            tabChangeListener.tabChange(type);
        }
        SkinThemeManager skinThemeManager = SkinThemeManager.Companion.getInstance();
        int selectedTextColor = skinThemeManager.getColor("WEIGHT_DATA_TAB_SELECT_COLOR");
        int unselectedTextColor = getResources().getColor(R.color.color_50_333333);
        // The literals 0, 1 and 2 match TAB_TREND, TAB_CALENDAR and TAB_LIST; any other type
        // leaves all three tabs in their unselected look.
        trendIcon.setImageDrawable(type == 0 ? skinThemeManager.getDrawable("WEIGHT_DATA_TAB_SELECT_TREND") : getResources().getDrawable(R.drawable.ic_weight_trend));
        calendarIcon.setImageDrawable(type == 1 ? skinThemeManager.getDrawable("WEIGHT_DATA_TAB_SELECT_CALENDAR") : getResources().getDrawable(R.drawable.ic_weight_calendar));
        listIcon.setImageDrawable(type == 2 ? skinThemeManager.getDrawable("WEIGHT_DATA_TAB_SELECT_LIST") : getResources().getDrawable(R.drawable.ic_weight_list));
        trendText.setTextColor(type == 0 ? selectedTextColor : unselectedTextColor);
        calendarText.setTextColor(type == 1 ? selectedTextColor : unselectedTextColor);
        listText.setTextColor(type == 2 ? selectedTextColor : unselectedTextColor);
    }

    /**
     * Same as selectTab, so it also notifies the listener.
     */
    public void setTab(int type) {
        selectTab(type);
    }

    public int getSelectedTabType() {
        return selectedTab;
    }

    @Override
    public void onClick(View view) {
        // Fast repeat taps on the same id are dropped before any selection change.
        if(ClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        // Ids other than the three tab containers do nothing.
        if(view.getId() == R.id.ll_weight_trend) {
            selectTab(TAB_TREND);
        } else if(view.getId() == R.id.ll_weight_calendar) {
            selectTab(TAB_CALENDAR);
        } else if(view.getId() == R.id.ll_weight_list) {
            selectTab(TAB_LIST);
        }
    }

    /**
     * May be null; selectTab checks for it before each call.
     */
    public void setTabChangeListener(TabChangeListener tabChangeListener) {
        this.tabChangeListener = tabChangeListener;
    }
}
