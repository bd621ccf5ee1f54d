/*
 * Binds the home list of habits. Each row shows the habit's name, an icon, how many days it has
 * been recorded according to UserHabitManager, and a check-in button whose text and background
 * depend on whether the item has a UserHabitBean. Full binds go through convert and partial binds
 * through convertPayloads. Both branch on getItemType and pass the menstruation card to
 * bindMenstruationItem, which derives the switch state and day text from records around the item's
 * date. The button colours come from the skin theme via loadThemeColors, which the constructor
 * calls before any bind.
 */
package com.calmedor.weightrecord.ui.adapter;

import android.annotation.SuppressLint;
import android.graphics.drawable.GradientDrawable;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kyleduo.switchbutton.SwitchButton;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.common.bean.HabitDateNav;
import com.calmedor.weightrecord.common.bean.UserHabitBean;
import com.calmedor.weightrecord.common.bean.UserHabitItem;
import com.calmedor.weightrecord.common.bean.UserHabitSettingBean;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.db.AppPreferences;
import com.calmedor.weightrecord.ui.habit.UserHabitManager;
import com.calmedor.weightrecord.ui.habit.component.HabitTools;
import com.calmedor.weightrecord.ui.skin.SkinThemeManager;
import com.calmedor.weightrecord.util.DateUtil;
import com.calmedor.weightrecord.util.SpUtils;

import java.util.Date;
import java.util.List;

/**
 * Home list of habits. Item type 0 is the menstruation card with its own layout. Types 1 to 4, 6
 * and 7 (饮食, 运动) and the habits a user adds share one layout, and type 1 shows a drink count
 * against a target.
 */
public class HabitListAdapter extends BaseMultiItemQuickAdapter<UserHabitItem, BaseViewHolder> {

    public HabitListAdapter(List<UserHabitItem> data) {
        super(data);
        addItemType(0, R.layout.item_menstruation_habit_layout);
        addItemType(2, R.layout.item_user_habit_layout);
        addItemType(1, R.layout.item_user_habit_layout);
        addItemType(3, R.layout.item_user_habit_layout);
        addItemType(4, R.layout.item_user_habit_layout);
        addItemType(6, R.layout.item_user_habit_layout);
        addItemType(7, R.layout.item_user_habit_layout);

        // startColor and endColor are int fields that start at 0, so they must be loaded before
        // the first bind builds a gradient from them.
        loadThemeColors();
    }

    /** A habit the user added (its type from CUSTOM_TYPE_START on) is a check-in row, as type 2's. */
    @Override
    protected int getDefItemViewType(int position) {
        int type = super.getDefItemViewType(position);
        // Only the view type is folded to 2. convert still reads item.getType() for the icon and
        // the record count, so a user-added habit keeps its own icon and count.
        return type >= UserHabitSettingBean.CUSTOM_TYPE_START ? 2 : type;
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, UserHabitItem item) {
        int type = item.getType();
        UserHabitSettingBean userHabitSettingBean = item.getUserHabitSettingBean();
        UserHabitBean userHabitBean = item.getUserHabitBean();

        // The count is looked up by the habit's type, not by its view type.
        int recordCount = UserHabitManager.getInstance().getRecordCount(item.getType());
        if (item.getItemType() == 0){

            helper.setText(R.id.tv_type_name,userHabitSettingBean.getName())
                    .addOnClickListener(R.id.switch_bt);
            bindMenstruationItem(item, helper, recordCount);


        }else{
            if(item.getItemType() == 1) {

                TextView tvSign = helper.getView(R.id.tv_sign);

                int[] bgColors = {startColor, endColor};
                GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TL_BR, bgColors);
                gd.setCornerRadius(ViewUtil.dpToPx(5.0F));
                gd.setGradientType(GradientDrawable.LINEAR_GRADIENT);

                // mutate() gives this row its own drawable state, so the stroke set next does not
                // change other users of bg_sign_yes.
                GradientDrawable ygd = (GradientDrawable) mContext.getResources().getDrawable(R.drawable.bg_sign_yes).mutate();
                ygd.setStroke(ViewUtil.dpToPx(1.0F), endColor);

                helper.setText(R.id.tv_type_name, userHabitSettingBean.getName())
                        .setText(R.id.tv_record_time,"已记录" + recordCount + "天");

                // With no record yet the target shown comes from the "KEY_TARGET_DRINK_COUNT"
                // preference, with 8 as the default, so the text reads "打卡0/8" by default.
                if (userHabitBean == null) {
                    helper.setText(R.id.tv_sign, "打卡0/" + SpUtils.getInt("KEY_TARGET_DRINK_COUNT", 8))
                            .setTextColor(R.id.tv_sign, mContext.getResources().getColor(R.color.white));
                    tvSign.setBackground(gd);

                } else {
                    int drinkCount = userHabitBean.getCount();
                    int targetDrinkCount = userHabitBean.getTargetCount();
                    // Below the target the button shows progress on the gradient, for example
                    // count 3 and target 8 give "打卡3/8". Reaching the target switches it to "已打卡"
                    // with endColor text on the outlined drawable.
                    if (drinkCount < targetDrinkCount) {
                        helper.setText(R.id.tv_sign, "打卡" + drinkCount + "/" + targetDrinkCount)
                                .setTextColor(R.id.tv_sign, mContext.getResources().getColor(R.color.white));

                        tvSign.setBackground(gd);

                    } else if (drinkCount == targetDrinkCount) {
                        helper.setText(R.id.tv_sign, "已打卡")
                                .setTextColor(R.id.tv_sign, endColor);
                        tvSign.setBackground(ygd);
                    }
                }
                // Registering tv_sign sends its taps to the adapter's child-click listener, not to
                // the row's click listener.
                helper.setImageResource(R.id.iv_habit,R.drawable.ic_home_drink).addOnClickListener(R.id.tv_sign);
            }else{
                // The icon is chosen by getType(). A type with no case takes HabitTools' icon for
                // it, so a recycled view never keeps another habit's image.
                switch (type) {
                    case 2:
                        helper.setImageResource(R.id.iv_habit, R.drawable.ic_home_excrement);
                        break;
                    case 4:
                        helper.setImageResource(R.id.iv_habit, R.drawable.ic_home_sleep);

                        break;
                    case 3:
                        helper.setImageResource(R.id.iv_habit, R.drawable.ic_home_weak_up);
                        break;
                    default:
                        helper.setImageResource(R.id.iv_habit, HabitTools.INSTANCE.getIconRes(type));
                        break;

                }

                TextView tvSign = helper.getView(R.id.tv_sign);

                int[] bgColors = {startColor, endColor};
                GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TL_BR, bgColors);
                gd.setCornerRadius(ViewUtil.dpToPx(5.0F));
                gd.setGradientType(GradientDrawable.LINEAR_GRADIENT);

                GradientDrawable ygd = (GradientDrawable) mContext.getResources().getDrawable(R.drawable.bg_sign_yes).mutate();
                ygd.setStroke(ViewUtil.dpToPx(1.0F), endColor);

                // For every habit except the drink row, check-in is yes or no: any UserHabitBean
                // counts as checked.
                helper.setText(R.id.tv_sign, userHabitBean == null ? "打卡" : "已打卡")
                        .setTextColor(R.id.tv_sign, userHabitBean == null ? mContext.getResources().getColor(R.color.white) : endColor)
                        .setText(R.id.tv_type_name,userHabitSettingBean.getName())
                        .setText(R.id.tv_record_time,"已记录" + recordCount + "天")
                        .addOnClickListener(R.id.tv_sign);
                tvSign.setBackground(userHabitBean == null ? gd : ygd);
                // This replaces the "已记录…天" text set just above when nothing has been recorded.
                if(recordCount==0){
                    helper.setText(R.id.tv_record_time,"暂无记录");
                }
            }

        }


    }


    /**
     * This partial bind sets no icon, so it relies on the image convert already set on this
     * holder.
     */
    @SuppressLint("WrongConstant")
    @Override
    protected void convertPayloads(@NonNull BaseViewHolder helper, UserHabitItem item, @NonNull List<Object> payloads) {
        if (payloads != null){
            // get(0) needs at least one payload, and the cast needs that payload to be an Integer.
            int flag = (int)payloads.get(0);
            int type = item.getType();
            UserHabitSettingBean userHabitSettingBean = item.getUserHabitSettingBean();
            UserHabitBean userHabitBean = item.getUserHabitBean();

            int recordCount = UserHabitManager.getInstance().getRecordCount(item.getType());
            if (item.getItemType() == 0) {
                helper.setText(R.id.tv_type_name, userHabitSettingBean.getName())
                        .addOnClickListener(R.id.switch_bt);
                bindMenstruationItem(item, helper, recordCount);


            } else {
                if (item.getItemType() == 1) {

                    TextView tvSign = helper.getView(R.id.tv_sign);

                    int[] bgColors = {startColor, endColor};
                    GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TL_BR, bgColors);
                    gd.setCornerRadius(ViewUtil.dpToPx(5.0F));
                    gd.setGradientType(GradientDrawable.LINEAR_GRADIENT);

                    GradientDrawable ygd = (GradientDrawable) mContext.getResources().getDrawable(R.drawable.bg_sign_yes).mutate();
                    ygd.setStroke(ViewUtil.dpToPx(1.0F), endColor);

                    helper.setText(R.id.tv_type_name, userHabitSettingBean.getName())
                            .setText(R.id.tv_record_time,"已记录" + recordCount + "天");
                    if(recordCount==0){
                        helper.setText(R.id.tv_record_time,"暂无记录");
                    }
                    if (userHabitBean == null) {
                        helper.setText(R.id.tv_sign, "打卡0/" + SpUtils.getInt("KEY_TARGET_DRINK_COUNT", 8))
                                .setTextColor(R.id.tv_sign, mContext.getResources().getColor(R.color.white));
                        tvSign.setBackground(gd);

                    } else {
                        int drinkCount = userHabitBean.getCount();
                        int targetDrinkCount = userHabitBean.getTargetCount();
                        if (drinkCount < targetDrinkCount) {
                            helper.setText(R.id.tv_sign, "打卡" + drinkCount + "/" + targetDrinkCount)
                                    .setTextColor(R.id.tv_sign, mContext.getResources().getColor(R.color.white));

                            tvSign.setBackground(gd);

                        } else if (drinkCount == targetDrinkCount) {
                            helper.setText(R.id.tv_sign, "已打卡")
                                    .setTextColor(R.id.tv_sign, endColor).setBackgroundRes(R.id.tv_sign, R.drawable.bg_sign_yes);
                            tvSign.setBackground(ygd);
                        }
                    }

                } else {
                    TextView tvSign = helper.getView(R.id.tv_sign);

                    int[] bgColors = {startColor, endColor};
                    GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TL_BR, bgColors);
                    gd.setCornerRadius(ViewUtil.dpToPx(5.0F));
                    gd.setGradientType(GradientDrawable.LINEAR_GRADIENT);

                    GradientDrawable ygd = (GradientDrawable) mContext.getResources().getDrawable(R.drawable.bg_sign_yes).mutate();
                    ygd.setStroke(ViewUtil.dpToPx(1.0F), endColor);

                    helper.setText(R.id.tv_sign, userHabitBean == null ? "打卡" : "已打卡")
                            .setTextColor(R.id.tv_sign, userHabitBean == null ? mContext.getResources().getColor(R.color.white) : endColor)
                            .setBackgroundRes(R.id.tv_sign,userHabitBean == null?R.drawable.bg_solid_gradient_radius5:R.drawable.bg_sign_yes)
                            .setText(R.id.tv_type_name,userHabitSettingBean.getName())
                            .setText(R.id.tv_record_time,"已记录" + recordCount + "天");
                    if(recordCount==0){
                        helper.setText(R.id.tv_record_time,"暂无记录");
                    }
                    tvSign.setBackground(userHabitBean == null ? gd : ygd);

                }
            }
        }
    }


    private void bindMenstruationItem(UserHabitItem itemBean, BaseViewHolder helper, int recordCount) {
        helper.setImageResource(R.id.iv_habit,R.drawable.ic_home_menstruation);
        SwitchButton switchButton = helper.getView(R.id.switch_bt);
        // The listener is attached before the setChecked calls further down, so those calls also
        // fire it and recolour the labels. Checked highlights tv_yes, and unchecked highlights
        // tv_no.
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Tracker.onCheckedChanged(buttonView, isChecked);
                if (isChecked) {

                    helper.setTextColor(R.id.tv_yes, mContext.getResources().getColor(R.color.switch_check_on))
                            .setTextColor(R.id.tv_no, mContext.getResources().getColor(R.color.white));
                } else {
                    helper.setTextColor(R.id.tv_yes, mContext.getResources().getColor(R.color.white))
                            .setTextColor(R.id.tv_no, mContext.getResources().getColor(R.color.switch_check_on));
                }
            }
        });

        int datenum = itemBean.getDateNum();
        int todayDatenum = DateUtil.dateToDateNum(new Date());
        // A date after today leaves the switch and texts as they are; only the icon and listener
        // are set.
        if (datenum > todayDatenum) {
            return;
        }
        UserHabitManager.getInstance().getRecordsOn(itemBean.getDateNum());
        UserHabitBean userHabitBean = itemBean.getUserHabitBean();
        // A record on this date itself is shown as day 1, with the switch unchecked.
        if (userHabitBean != null) {
            switchButton.setChecked(false);
            helper.setText(R.id.tv_yes, "来了")
                    .setText(R.id.tv_no, "没来")
                    .setText(R.id.tv_record_time, "第1天");
        } else {

            HabitDateNav habitDateNav = UserHabitManager.getInstance().findSurroundingRecords(datenum);
            // With no records around the date the card falls back to "暂无记录", with the switch
            // checked.
            if (habitDateNav == null) {
                switchButton.setChecked(true);
                helper.setText(R.id.tv_yes, "来了")
                        .setText(R.id.tv_no, "没来")
                        .setText(R.id.tv_record_time, "暂无记录");

            } else {

                UserHabitBean pre = habitDateNav.getPrevious();
                if (pre != null) {

                    int overDatenum = pre.getOverDatenum();
                    int startDatenum = pre.getDatenum();
                    // daysSinceEnd counts the days from the previous record's end to this date.
                    // dayNumber is the 1-based day since its start, so a start 3 days earlier
                    // gives "第4天".
                    int daysSinceEnd = DateUtil.daysBetween(DateUtil.toDate(overDatenum), DateUtil.toDate(datenum));

                    int daysBetween = DateUtil.daysBetween(DateUtil.toDate(startDatenum), DateUtil.toDate(datenum));
                    int dayNumber = daysBetween+ 1;

                    // On the previous record's end date the switch is unchecked. Before that end
                    // the switch is checked and the day count keeps running, for example "第4天"
                    // three days after the start.
                    if (overDatenum == datenum) {
                        switchButton.setChecked(false);
                        helper.setText(R.id.tv_yes, "走了")
                                .setText(R.id.tv_no, "没走")
                                .setText(R.id.tv_record_time, "第" + dayNumber + "天");
                    } else if (overDatenum > datenum) {
                        switchButton.setChecked(true);
                        helper.setText(R.id.tv_yes, "走了")
                                .setText(R.id.tv_no, "没走")
                                .setText(R.id.tv_record_time, "第" + dayNumber + "天");
                    } else {

                        // Up to three days after the end the labels stay "走了"/"没走". From four days
                        // on they go back to "来了"/"没来".
                        if (daysSinceEnd < 4) {
                            switchButton.setChecked(daysSinceEnd != 0);
                            helper.setText(R.id.tv_yes, "走了")
                                    .setText(R.id.tv_no, "没走");
                        } else {
                            switchButton.setChecked(true);
                            helper.setText(R.id.tv_yes, "来了")
                                    .setText(R.id.tv_no, "没来");
                        }
                        int cycleDays = UserHabitManager.getInstance().getCycleDays();
                        // A cycle length of 0 from the manager falls back to the stored
                        // preference.
                        if (cycleDays == 0){
                            cycleDays = AppPreferences.getMenstruationCycle();
                        }
                        // This counts from the previous start to today, not to the item's date.
                        // With a 28-day cycle and a start 10 days ago, 28 - 10 - 1 gives
                        // "距离经期还有17天". From day 27 on (preToNext + 1 >= 28) the text stays at 1
                        // day.
                        int preToNext = DateUtil.daysBetween(DateUtil.toDate(pre.getDatenum()), new Date());

                        if (preToNext + 1 >= cycleDays){
                            helper.setText(R.id.tv_record_time, "距离经期还有1天");
                        }else{
                            helper.setText(R.id.tv_record_time, "距离经期还有"+ (cycleDays-preToNext -1) + "天");
                        }
                    }
                }else {
                    // Records exist near the date but none before it, so the card shows the
                    // no-record state.
                    switchButton.setChecked(true);
                    helper.setText(R.id.tv_yes, "来了")
                            .setText(R.id.tv_no, "没来")
                            .setText(R.id.tv_record_time, "暂无记录");
                }
            }
        }

    }

    /**
     * startColor and endColor are the gradient ends of the unchecked button, and endColor is also
     * the text and stroke colour of the checked one. Rows already bound keep their old colours
     * until they are bound again.
     */
    private int startColor;
    private int endColor;

    public void loadThemeColors(){
        SkinThemeManager instance = SkinThemeManager.Companion.getLazyInstance();
        this.startColor = instance.getColor("COMMON_BUTTON_START_COLOR");
        this.endColor = instance.getColor("COMMON_BUTTON_END_COLOR");

    }

}
