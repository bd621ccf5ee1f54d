/*
 * Turns a list of SignCardItem records into RecyclerView rows, one card per record, picking a
 * layout and a binding routine from each item's type code: weight, body girth, exercise, or one of
 * seven meal codes. Every bind first fills the shared card chrome: the day header, the day's
 * weight and trend arrow, a reset horizontal scroll, and click targets. It then hands the row to
 * the type-specific routine, which fills the card body from the item's WeightChart, BodyGirth or
 * SignCard data. The filter code, per-category day counts and per-day weight changes are adapter
 * state. They are read only while binding, so changing them affects rows bound afterwards.
 */
package com.calmedor.weightrecord.ui.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.common.bean.DayCountSummary;
import com.calmedor.weightrecord.component.EnumWeightUnit;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.db.BodyGirth;
import com.calmedor.weightrecord.db.SignCard;
import com.calmedor.weightrecord.db.AppPreferences;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.ui.adapter.holder.HomeBaseViewHolder;
import com.calmedor.weightrecord.ui.me.SettingBean;
import com.calmedor.weightrecord.ui.sign.SignCardItem;
import com.calmedor.weightrecord.ui.sign.ScaleDismissPopupWindow;
import com.calmedor.weightrecord.ui.sign.SignCardManager;
import com.calmedor.weightrecord.ui.skin.SkinBean;
import com.calmedor.weightrecord.ui.view.RightFourGridLayout;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.RoundRelativeLayout;
import com.calmedor.weightrecord.ui.view.ScrollLinearLayout;
import com.calmedor.weightrecord.util.DateUtil;
import com.calmedor.weightrecord.util.StringUtils;
import com.fenvatia.library.util.NumberUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Multi-item adapter from the BaseQuickAdapter library: each SignCardItem's getItemType() chooses
 * a layout registered in the constructor, and convert() fills the inflated view through
 * HomeBaseViewHolder.
 */
public class SignCardDetailAdapter extends BaseMultiItemQuickAdapter<SignCardItem, HomeBaseViewHolder> {
    /**
     * Item type codes that double as filter codes, because convert() compares filterType against
     * TYPE_WEIGHT when deciding whether to show the day's weight in the header.
     */
    public static final int TYPE_WEIGHT = 1000;
    public static final int TYPE_BODY = 3002;
    private Context context;
    private SkinBean skinBean;
    private boolean isSelectionMode;
    private int selectedIndex;

    protected SettingBean settingBean;
    protected LayoutInflater inflater;

    /**
     * Per-category day totals printed as "N天" on each card's filter pill while the list is
     * unfiltered; replaced through setCountBean.
     */
    private DayCountSummary countBean;
    // 1110 表示未筛选
    private int filterType = 1110;
    private ScaleDismissPopupWindow signCardStyler;
    /**
     * Signed weight change per day, keyed by the integer that DateUtil.dateToDateNum produces for
     * that day; a negative value shows the falling arrow and a positive one the rising arrow.
     */
    private HashMap<Integer, Float> weightChangeMap;

    /**
     * 移除分钟后缀，例如 "30分钟" -> "30"
     * 不含该后缀时原样返回，为空时返回 "0"
     */
    private String stripMinuteSuffix(String duration) {
        if (!TextUtils.isEmpty(duration)) {
            // 检查是否包含"分钟"后缀
            if (duration.contains("分钟")) {
                // Cuts at the first "分钟", so text such as "1小时30分钟" becomes "1小时30" rather than a
                // pure number.
                return duration.substring(0, duration.indexOf("分钟"));
            }
            return duration;
        }
        return "0";
    }
    /**
     * Every item type that can appear in the data must be registered here, because the base
     * adapter needs a layout for each code that getItemType() returns.
     */
    public SignCardDetailAdapter(List<SignCardItem> data, Context act) {
        super(data);

        addItemType(TYPE_WEIGHT, R.layout.item_all_sign_weight_card);
        addItemType(TYPE_BODY, R.layout.item_all_sign_body_card);//体围
        // All seven meal codes share one food layout and differ only in the colours and labels set
        // in convertFoodCard.
        addItemType(2001, R.layout.item_all_sign_exercise_card);//运动
        addItemType(1003, R.layout.item_all_sign_food_card);//晚餐
        addItemType(1002, R.layout.item_all_sign_food_card);//午餐
        addItemType(1001, R.layout.item_all_sign_food_card);//早餐
        addItemType(1004, R.layout.item_all_sign_food_card);//加餐
        addItemType(1005, R.layout.item_all_sign_food_card);//早上加餐
        addItemType(1006, R.layout.item_all_sign_food_card);//下午加餐
        addItemType(1007, R.layout.item_all_sign_food_card);//晚上加餐

        context = act;

        inflater = LayoutInflater.from(context);

        signCardStyler = new ScaleDismissPopupWindow(context);

        // Snapshots the stats and weight changes at construction; later updates reach the adapter
        // only through setCountBean and setWeightChangeMap.
        countBean = SignCardManager.getInstance(MainApplication.mContext).getStats();
        weightChangeMap = SignCardManager.getInstance(MainApplication.mContext).getWeightChanges();
    }

    //    1:增加 2:减少 3:变化 4:首次 5:没变化 其他:体围
    public static String statusToText(int status) {
        // Maps each status code to its Chinese phrase; any unlisted code, including 0 or
        // negatives, falls through to "体围".
        switch (status) {
            case 1:
                return "增加了";
            case 2:
                return "减少了";
            case 3:
                return "变化了";
            case 4:
                return "首次测量";
            case 5:
                return "没变化";
            default:
                return "体围";
        }
    }

    /**
     * Shows the weight card's photo grid only when the chart holds a non-empty JSON array of image
     * URLs; otherwise the grid is collapsed to GONE.
     */
    private void bindImages(SignCardItem item, RightFourGridLayout rgl_pic) {
        if (rgl_pic == null) {
            return;
        }
        // A null item, a null chart and a null or empty images string all hide the grid before any
        // parsing is attempted.
        if (item == null || item.getWeightChart() == null || StringUtils.isNullOrEmpty(item.getWeightChart().getImages())) {
            rgl_pic.setVisibility(View.GONE);
            return;
        }
        // The images field is read as a JSON array of strings, so a stored "[]" parses to an empty
        // list and also hides the grid.
        List<String> urlList = JSON.parseArray(item.getWeightChart().getImages(), String.class);
        if (urlList.isEmpty()) {
            rgl_pic.setVisibility(View.GONE);
            return;
        }
        if (urlList.size() > 0) {
            rgl_pic.setUrlList(urlList);
            rgl_pic.setVisibility(View.VISIBLE);
            rgl_pic.setmClickable(true);
        } else {
            rgl_pic.setVisibility(View.GONE);
        }
    }

    /**
     * Runs for every row the RecyclerView binds, including recycled holders, so each view it
     * touches is set on both branches so no state is left over from a previous item.
     */
    @Override
    protected void convert(@NonNull final HomeBaseViewHolder helper, SignCardItem item) {
        // The date is cast to int before formatting, so it is passed as a seconds-scale timestamp.
        String monthBetween = DateUtil.formatDayMonthLabel((int) item.getDateTime());
        // Only the first card of each day carries the date header; later cards of the same day
        // hide it.
        helper.setVisible(R.id.all_sign_title_tv, item.isDayFirstItem());
        // Registering child clicks through the adapter routes taps on these three views to the
        // host's item-child-click listener together with the row position.
        helper.addOnClickListener(R.id.rl_data)
                .addOnClickListener(R.id.rl_record)
                .addOnClickListener(R.id.cl_parent);
        // When the label contains "月", characters from index 2 to the end are drawn at 11sp while
        // the first two keep the TextView's size; for a six-character label, indices 2 through 5
        // shrink.
        if (monthBetween.contains("月")) {
            SpannableString spannableString = new SpannableString(monthBetween);
            spannableString.setSpan(new AbsoluteSizeSpan(ViewUtil.spToPx(11)),2,spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);     //设置指定位置textView的字体大小
            helper.setText(R.id.all_sign_title_tv, spannableString);
        } else {
            helper.setText(R.id.all_sign_title_tv, monthBetween);
        }
         TextView tvChange = helper.getView(R.id.tv_change);
         ImageView ivChange = helper.getView(R.id.iv_change);
        View view = helper.getView(R.id.view_divider);
        // The header's weight and trend arrow belong to the day, so they are shown only on that
        // day's first card and only while unfiltered or filtered to weight.
        if(item.isDayFirstItem()){
            if (filterType == 1110 || filterType == TYPE_WEIGHT) {
                SparseArray<SignCardDateAdapter.SignCardDateItem> signSet = SignCardManager.getInstance(MainApplication.mContext).getDateItems();
                // Multiplying by 1000L makes the product long, so a seconds value is turned into
                // milliseconds without int overflow. The day number is then turned back into a
                // Calendar so that its start-of-day timestamp can serve as the key.
                Calendar calendar = DateUtil.toCalendar(DateUtil.dateToDateNum(new Date(item.getRankTime() * 1000L)));
                // The date items are keyed by that day's calendar time in seconds cast to int; a
                // miss means no dated entry exists, so the weight text is hidden.
                if (null != signSet.get((int) (calendar.getTimeInMillis() / 1000))) {
                    tvChange.setVisibility(View.VISIBLE);
                    SignCardDateAdapter.SignCardDateItem signCardDateItem = signSet.get((int) (calendar.getTimeInMillis() / 1000));
                    if (signCardDateItem.getWeightChart() != null) {
                        tvChange.setText(ViewUtil.formatWeightForDisplay(signCardDateItem.getWeightChart().getWeight()));
                    } else {
                        tvChange.setVisibility(View.GONE);
                    }
                } else {
                    tvChange.setVisibility(View.GONE);
                    ivChange.setVisibility(View.GONE);
                }
                // Whatever the branch above did to ivChange, this lookup sets its final
                // visibility: a recorded non-zero change shows an arrow, and a missing or zero
                // change hides it.
                Float weightChange = weightChangeMap.get(DateUtil.dateToDateNum(new Date(item.getRankTime() * 1000L)));
                if (weightChange != null && weightChange < 0) {
                    ivChange.setVisibility(View.VISIBLE);
                    ivChange.setImageResource(R.drawable.icon_falling);
                } else if (weightChange != null && weightChange > 0) {
                    ivChange.setVisibility(View.VISIBLE);
                    ivChange.setImageResource(R.drawable.icon_rising);
                }else {
                    ivChange.setVisibility(View.GONE);
                }
            }else {
                tvChange.setVisibility(View.GONE);
                ivChange.setVisibility(View.GONE);
            }
            view.setVisibility(View.VISIBLE);
        }else {
           // Non-first cards hide the divider and both change views so a recycled header row
           // cannot leak its values into a plain card.
           view.setVisibility(View.GONE);
           tvChange.setVisibility(View.GONE);
           ivChange.setVisibility(View.GONE);
        }

        // A recycled holder may still be scrolled from its previous item, so the layout is moved
        // back to the start on every bind.
        ScrollLinearLayout scrollLayout = helper.getView(R.id.scroll_ll);
        // 每次绑定时复位滑动位置
        scrollLayout.scrollTo(0, 0);

        // Tapping the coloured type badge reports the click to Tracker and then scrolls the row
        // fully to its end, exposing whatever lies past the visible card.
        helper.getView(R.id.rrl_type).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                scrollLayout.scrollToMaxDistance();
            }
        });

        // Dispatch mirrors the registered layouts: 1000 weight, 3002 body girth, 2001 exercise,
        // and every other code is bound as a food card, so an unknown code gets food handling.
        if (item.getItemType() == TYPE_WEIGHT) {
            convertWeightCard(item, helper);
        } else if (item.getItemType() == TYPE_BODY) {
            convertBodyCard(item, helper);
        } else if (item.getItemType() == 2001) {
            convertExerciseCard(item, helper);
        } else {
            convertFoodCard(item, helper);
        }
    }

    /**
     * Fills a body-girth card: filter pill, record time or the late-entry label, the joined list
     * of measurements, and the status phrase.
     */
    public void convertBodyCard(final SignCardItem item, final HomeBaseViewHolder helper) {
        TextView tvDetail = helper.getView(R.id.tv_body_detail);
        TextView tvRecordDay = helper.getView(R.id.tv_record_day);
        RoundLinearLayout rlRecord = helper.getView(R.id.rl_record);
        TextView tvRecordName = helper.getView(R.id.tv_record_name);
        // With filterType still at 1110 the pill shows the body-girth day count and its own
        // colour; any other filter turns it into a cancel button with a fixed colour and no count.
        if (filterType == 1110) {
            tvRecordDay.setVisibility(View.VISIBLE);
            tvRecordDay.setText(countBean.bodyGirthDays + "天");
            tvRecordName.setText("只看体围");
            rlRecord.setSolidColor(context.getResources().getColor(R.color.color_body));
        } else {
            tvRecordDay.setVisibility(View.GONE);
            tvRecordName.setText("取消筛选");
            rlRecord.setSolidColor(0xFF999999);
        }
        tvDetail.setText("");
        StringBuilder stringBuilder = new StringBuilder();

        // count starts at 1 and rises with each appended measurement, so "count > 1" means an
        // earlier part exists and a separator is needed.
        int count = 1;

        BodyGirth bodyGirth = item.getBodyGirth();
        // An afterthought flag of 1 replaces the clock time with "补记".
        if (bodyGirth.getIsAfterthought() == 1) {
            helper.setText(R.id.tv_record_time, "补记");
        } else {
            helper
                    .setText(R.id.tv_record_time, DateUtil.formatHourMinuteWithContext(context, (int) item.getRecordTime()));
        }

        // Null and non-positive measurements are skipped, so with bust and hipline set and waist
        // null the text reads "胸围 Xcm 、 臀围 Ycm" with no gap for the waist.
        if (bodyGirth.getBust() != null && bodyGirth.getBust() > 0) {
            stringBuilder.append("胸围 ");
            stringBuilder.append(NumberUtils.roundFloat(bodyGirth.getBust(), 1));
            stringBuilder.append("cm");
            count++;
        }
        if (bodyGirth.getWaist() != null && bodyGirth.getWaist() > 0) {
            if (count > 1) {
                stringBuilder.append(" 、 ");
            }
            stringBuilder.append("腰围 ");
            stringBuilder.append(NumberUtils.roundFloat(bodyGirth.getWaist(), 1));
            stringBuilder.append("cm");
            count++;
        }
        if (bodyGirth.getHipline() != null && bodyGirth.getHipline() > 0) {
            if (count > 1) {
                stringBuilder.append(" 、 ");
            }
            stringBuilder.append("臀围 ");
            stringBuilder.append(NumberUtils.roundFloat(bodyGirth.getHipline(), 1));
            stringBuilder.append("cm");
            count++;
        }
        if (bodyGirth.getUpperGirth() != null && bodyGirth.getUpperGirth() > 0) {
            if (count > 1) {
                stringBuilder.append(" 、 ");
            }
            stringBuilder.append("上臂围 ");
            stringBuilder.append(NumberUtils.roundFloat(bodyGirth.getUpperGirth(), 1));
            stringBuilder.append("cm");
            count++;
        }
        if (bodyGirth.getThighGirth() != null && bodyGirth.getThighGirth() > 0) {
            if (count > 1) {
                stringBuilder.append(" 、 ");
            }
            stringBuilder.append("大腿围 ");
            stringBuilder.append(NumberUtils.roundFloat(bodyGirth.getThighGirth(), 1));
            stringBuilder.append("cm");
            count++;
        }
        // The calf measurement is the last part, so count is not raised after it.
        if (bodyGirth.getCalfGirth() != null && bodyGirth.getCalfGirth() > 0) {
            if (count > 1) {
                stringBuilder.append(" 、 ");
            }
            stringBuilder.append("小腿围 ");
            stringBuilder.append(NumberUtils.roundFloat(bodyGirth.getCalfGirth(), 1));
            stringBuilder.append("cm");
        }
        // If every measurement was null or zero the builder stays empty and the detail line is
        // hidden rather than shown blank.
        if (TextUtils.isEmpty(stringBuilder)) {
            tvDetail.setVisibility(View.GONE);
        } else {
            tvDetail.setVisibility(View.VISIBLE);
            tvDetail.setText(stringBuilder);
        }

        // Appends the phrase from statusToText after whatever text the layout gave this view.
        TextView tvBodyChange = helper.getView(R.id.tv_body_change);
        setStatusText(tvBodyChange, item.getBodyGirthStatus());
        // In this helper, false means GONE, so the body label is always removed from this card.
        helper.setGone(R.id.tv_body_label, false);
    }

    /**
     * Overwrites the view's whole text with the phrase for the given status code.
     */
    public void setStatusText(TextView view, int status) {
        view.setText(statusToText(status));
    }

    /**
     * Fills an exercise card: filter pill, clock time, note, duration number, photo grid and a
     * joined list of exercises with counts.
     */
    public void convertExerciseCard(SignCardItem item, HomeBaseViewHolder helper) {
        // The user's settings are reloaded on each bind, so a change to where the unit goes shows
        // on the next bind.
        SettingBean settingBean = AppPreferences.getUserSetting(UserAccountManager.getInstance().getUserId());

        RightFourGridLayout rgl_pic = helper.getView(R.id.rgl_pic);
        TextView tvDetail = helper.getView(R.id.text_detail_tv);
        TextView tvTag = helper.getView(R.id.exercise_name_tv);
        TextView tvDate = helper.getView(R.id.tv_exercise_time);
        TextView tvContent = helper.getView(R.id.exercise_content_tv);
        TextView tvLabel = helper.getView(R.id.tv_exercise_label);
        TextView tvRecordDay = helper.getView(R.id.tv_record_day);
        RoundLinearLayout rlRecord = helper.getView(R.id.rl_record);
        TextView tvRecordName = helper.getView(R.id.tv_record_name);

        // Same pill rule as the other cards, using the exercise day count and colour while
        // unfiltered.
        if (filterType == 1110) {
            tvRecordDay.setVisibility(View.VISIBLE);
            tvRecordDay.setText(countBean.exerciseDays + "天");
            tvRecordName.setText("只看运动");
            rlRecord.setSolidColor(context.getResources().getColor(R.color.color_exercise));
        } else {
            tvRecordDay.setVisibility(View.GONE);
            tvRecordName.setText("取消筛选");
            rlRecord.setSolidColor(0xFF999999);
        }
        // The grid is reset to hidden first, so a recycled row only shows photos when this card
        // has images.
        rgl_pic.setVisibility(View.GONE);
        rgl_pic.setmClickable(true);

        helper.setText(R.id.tv_record_time, DateUtil.formatHourMinuteWithContext(context, (int) item.getRecordTime()));
        
        // An absent note hides the detail line entirely instead of leaving an empty gap.
        if (StringUtils.isNullOrEmpty(item.getSignCard().getText())) {
            tvDetail.setVisibility(View.GONE);
        } else {
            tvDetail.setVisibility(View.VISIBLE);
            tvDetail.setText(item.getSignCard().getText());
        }
        tvLabel.setVisibility(View.GONE);
        tvContent.setVisibility(View.GONE);
        // The duration text is shown with its "分钟" suffix removed; a null or empty duration shows
        // "0".
        tvDate.setText(stripMinuteSuffix(item.getSignCard().getDuration()));

        String images = item.getSignCard().getImages();
        String exercises = item.getSignCard().getExercises();

        // The images string is parsed as a JSON array of URLs whenever it is non-empty; there is
        // no further check on the parsed list.
        if (!TextUtils.isEmpty(images)) {
            List<String> urlList = JSON.parseArray(images, String.class);
            rgl_pic.setUrlList(urlList);
            rgl_pic.setVisibility(View.VISIBLE);
        }

        // The exercise list is built only when the card itself is of type 2001 and its exercises
        // JSON is not an empty array; otherwise the content line stays hidden.
        if (item.getSignCard().getCardType() == 2001 && !StringUtils.isEmptyJsonArray(exercises)) {
            StringBuilder stringBuilder = new StringBuilder();
            List<SignCard.UserSignCardExercise> parseArray = JSON.parseArray(exercises, SignCard.UserSignCardExercise.class);
            for (int i = 0; i < parseArray.size(); i++) {
                SignCard.UserSignCardExercise userSignCardExercise = parseArray.get(i);
                String exerciseName = userSignCardExercise.getExerciseName();
                // A unit is attached only when the count is non-zero and a unit string exists;
                // otherwise just the name is written.
                if (Float.compare(0, userSignCardExercise.getCount()) != 0 && StringUtils.isNotNullOrEmpty(userSignCardExercise.getUnit())) {
                    // Unit location 1 puts the amount in front ("<count><unit><name>"); any other
                    // value gives "<name> <count><unit>", with the count passed through
                    // trimZeroDecimal.
                    if (settingBean.getUnitLocation() == 1) {
                        stringBuilder.append(StringUtils.trimZeroDecimal(String.valueOf(userSignCardExercise.getCount())) + userSignCardExercise.getUnit());
                        stringBuilder.append(exerciseName);
                    } else {
                        stringBuilder.append(exerciseName + " ");
                        stringBuilder.append(StringUtils.trimZeroDecimal(String.valueOf(userSignCardExercise.getCount())) + userSignCardExercise.getUnit());
                    }
                } else {
                    stringBuilder.append(exerciseName);
                }


                // "、" goes between entries but not after the last, so three exercises give
                // "A、B、C".
                if (i != parseArray.size() - 1) {
                    stringBuilder.append("、");
                }
            }
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(stringBuilder);
        }
    }

    /**
     * Fills a meal card: category colour and vertical label, time, note, photos, the joined food
     * list and the total calories.
     */
    public void convertFoodCard(SignCardItem item, HomeBaseViewHolder helper) {
        final RightFourGridLayout rglPic = helper.getView(R.id.rgl_pic);
        final TextView tvDateFood = helper.getView(R.id.tv_food_time);//饮食时间
        final TextView calorie = helper.getView(R.id.tv_food_calorie);//卡路里
        final TextView tvDetail = helper.getView(R.id.text_detail_tv);
        final TextView tvContent = helper.getView(R.id.text_food_content);
        final RoundLinearLayout rlRecord = helper.getView(R.id.rl_record);
        final RoundRelativeLayout iv_type = helper.getView(R.id.rrl_type);
        final TextView tvType = helper.getView(R.id.tv_type);
        final TextView tvRecordDay = helper.getView(R.id.tv_record_day);
        TextView tvRecordName = helper.getView(R.id.tv_record_name);

        // Unfiltered, each meal code sets both the pill and the badge colour and shows its own day
        // count; the four snack codes share the snack colour and snackDays.
        if (filterType == 1110) {
            tvRecordDay.setVisibility(View.VISIBLE);
            // Breaking the label with "\n" stacks it one character per line inside the narrow
            // badge.
            switch (item.getItemType()) {
                case 1001:
                    rlRecord.setSolidColor(context.getResources().getColor(R.color.color_breakfast));
                    iv_type.setSolidColor(context.getResources().getColor(R.color.color_breakfast));
                    tvType.setText("早\n餐");
                    tvRecordName.setText("只看早餐");
                    tvRecordDay.setText(countBean.breakfastDays + "天");
                    break;
                case 1002:
                    rlRecord.setSolidColor(context.getResources().getColor(R.color.color_lunch));
                    iv_type.setSolidColor(context.getResources().getColor(R.color.color_lunch));
                    tvType.setText("午\n餐");
                    tvRecordName.setText("只看午餐");
                    tvRecordDay.setText(countBean.lunchDays + "天");
                    break;
                case 1003:
                    rlRecord.setSolidColor(context.getResources().getColor(R.color.color_dinner));
                    iv_type.setSolidColor(context.getResources().getColor(R.color.color_dinner));
                    tvType.setText("晚\n餐");
                    tvRecordName.setText("只看晚餐");
                    tvRecordDay.setText(countBean.dinnerDays + "天");
                    break;
                case 1004:
                    rlRecord.setSolidColor(context.getResources().getColor(R.color.color_add));
                    iv_type.setSolidColor(context.getResources().getColor(R.color.color_add));
                    tvType.setText("加\n餐");
                    tvRecordName.setText("只看加餐");
                    tvRecordDay.setText(countBean.snackDays + "天");
                    break;
                // Morning, afternoon and evening snacks differ from 1004 only in the badge text;
                // their pill still reads "只看加餐".
                case 1005:
                    rlRecord.setSolidColor(context.getResources().getColor(R.color.color_add));
                    iv_type.setSolidColor(context.getResources().getColor(R.color.color_add));
                    tvType.setText("早\n上\n加\n餐");
                    tvRecordName.setText("只看加餐");
                    tvRecordDay.setText(countBean.snackDays + "天");
                    break;
                case 1006:
                    rlRecord.setSolidColor(context.getResources().getColor(R.color.color_add));
                    iv_type.setSolidColor(context.getResources().getColor(R.color.color_add));
                    tvType.setText("下\n午\n加\n餐");
                    tvRecordName.setText("只看加餐");
                    tvRecordDay.setText(countBean.snackDays + "天");
                    break;
                case 1007:
                    rlRecord.setSolidColor(context.getResources().getColor(R.color.color_add));
                    iv_type.setSolidColor(context.getResources().getColor(R.color.color_add));
                    tvType.setText("晚\n上\n加\n餐");
                    tvRecordName.setText("只看加餐");
                    tvRecordDay.setText(countBean.snackDays + "天");
                    break;
                default:
                    break;
            }
        } else {
            // While a filter is on, the pill becomes the fixed-colour cancel button, but the badge
            // keeps its meal colour and label so cards stay tell-apart.
            tvRecordDay.setVisibility(View.GONE);
            tvRecordName.setText("取消筛选");
            rlRecord.setSolidColor(0xFF999999);

            switch (item.getItemType()) {
                case 1001:
                    iv_type.setSolidColor(context.getResources().getColor(R.color.color_breakfast));
                    tvType.setText("早\n餐");
                    break;
                case 1002:
                    iv_type.setSolidColor(context.getResources().getColor(R.color.color_lunch));
                    tvType.setText("午\n餐");
                    break;
                case 1003:
                    iv_type.setSolidColor(context.getResources().getColor(R.color.color_dinner));
                    tvType.setText("晚\n餐");
                    break;
                case 1004:
                    iv_type.setSolidColor(context.getResources().getColor(R.color.color_add));
                    tvType.setText("加\n餐");
                    break;
                case 1005:
                    iv_type.setSolidColor(context.getResources().getColor(R.color.color_add));
                    tvType.setText("早\n上\n加\n餐");
                    break;
                case 1006:
                    iv_type.setSolidColor(context.getResources().getColor(R.color.color_add));
                    tvType.setText("下\n午\n加\n餐");
                    break;
                case 1007:
                    iv_type.setSolidColor(context.getResources().getColor(R.color.color_add));
                    tvType.setText("晚\n上\n加\n餐");
                    break;
            }
        }

        // Unlike the other cards, the meal time is formatted from the raw timestamp without the
        // Context-aware helper.
        tvDateFood.setText(DateUtil.formatHourMinuteFromUnix((int) item.getRecordTime()));


        SettingBean settingBean = AppPreferences.getUserSetting(UserAccountManager.getInstance().getUserId());

        // Photos are hidden before binding so a recycled row does not keep another card's grid.
        rglPic.setVisibility(View.GONE);
        rglPic.setmClickable(true);
        // Note, photos, food list and calories are filled only when a SignCard is attached;
        // without one those views keep what the earlier lines set.
        if (item.getSignCard() != null) {
            if (StringUtils.isNullOrEmpty(item.getSignCard().getText())) {
                tvDetail.setVisibility(View.GONE);
            } else {
                tvDetail.setVisibility(View.VISIBLE);
                tvDetail.setText(item.getSignCard().getText());
            }
           
            tvContent.setVisibility(View.GONE);
            String images = item.getSignCard().getImages();
            String foods = item.getSignCard().getFoods();

            if (!TextUtils.isEmpty(images)) {
                List<String> urlList = JSON.parseArray(images, String.class);
                rglPic.setUrlList(urlList);
                rglPic.setVisibility(View.VISIBLE);
            }

            // Running calorie total for this card; it stays 0 when the food list is empty.
            int CalorieNum = 0;
            // Food entries are parsed only when the JSON is not an empty array; the content line
            // stays hidden otherwise.
            if (!StringUtils.isEmptyJsonArray(foods)) {
                StringBuilder stringBuilder = new StringBuilder();
                List<SignCard.UserSignCardFood> parseArray = JSON.parseArray(foods, SignCard.UserSignCardFood.class);
                for (int i = 0; i < parseArray.size(); i++) {
                    SignCard.UserSignCardFood userSignCardFood = parseArray.get(i);
                    String foodName = userSignCardFood.getFoodName();
                    // The same amount and unit rule as exercises: a zero count or missing unit
                    // leaves only the food name.
                    if (Float.compare(0, userSignCardFood.getCount()) != 0 && StringUtils.isNotNullOrEmpty(userSignCardFood.getUnit())) {
                        if (settingBean.getUnitLocation() == 1) {
                            stringBuilder.append(StringUtils.trimZeroDecimal(String.valueOf(userSignCardFood.getCount())) + userSignCardFood.getUnit());
                            stringBuilder.append(foodName);
                        } else {
                            stringBuilder.append(foodName + " ");
                            stringBuilder.append(StringUtils.trimZeroDecimal(String.valueOf(userSignCardFood.getCount())) + userSignCardFood.getUnit());
                        }
                    } else {
                        stringBuilder.append(foodName);
                    }

                    // "、" separates foods, so the last food has none after it.
                    if (i != parseArray.size() - 1) {
                        stringBuilder.append("、");
                    }

                    // Each calory value is truncated to int before it is added, so foods of 120.7
                    // and 80.6 total 200 rather than 201.
                    if (userSignCardFood.getCalory() != null) {
                        CalorieNum += userSignCardFood.getCalory().intValue();
                    }

                }
                tvContent.setVisibility(View.VISIBLE);
                tvContent.setText(stringBuilder);
            }

            // A zero total, whether no food had calories or all were zero, is shown as "--".
            if (CalorieNum == 0) {
                calorie.setText("--");
            } else {
                calorie.setText("" + CalorieNum);
            }
        }
    }

    /**
     * Replaces the day counts used on filter pills; rows already bound keep their old counts until
     * they are bound again.
     */
    public void setCountBean(DayCountSummary countBean) {
        this.countBean = countBean;
    }

    /**
     * 1110 means unfiltered; any other value switches every card's pill to cancel mode on its next
     * bind.
     */
    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }

    /**
     * Replaces the per-day change map that drives the header arrows from the next bind onward.
     */
    public void setWeightChangeMap(HashMap<Integer, Float> weightChangeMap) {
        this.weightChangeMap = weightChangeMap;
    }

    /**
     * Fills a weight card: photos, filter pill, weight and unit, tag or time, note, and one
     * summary line that combines the change from earlier, body fat and target progress.
     */
    public void convertWeightCard(SignCardItem item, HomeBaseViewHolder helper) {
        RightFourGridLayout rgl_pic = helper.getView(R.id.rgl_pic);
        // Photo visibility is decided entirely by bindImages, which hides the grid when the chart
        // has no image URLs.
        bindImages(item, rgl_pic);

        RoundLinearLayout rlRecord = helper.getView(R.id.rl_record);
        TextView view_id = helper.getView(R.id.tv_record_name);
        TextView tvRecordDay = helper.getView(R.id.tv_record_day);
        // Unfiltered, the pill shows the weight day count in the weight colour; otherwise it is
        // the fixed-colour cancel button.
        if (filterType == 1110) {
            tvRecordDay.setVisibility(View.VISIBLE);
            tvRecordDay.setText(countBean.weightDays + "天");
            view_id.setText("只看体重");
            rlRecord.setSolidColor(context.getResources().getColor(R.color.color_weight));
        } else {
            tvRecordDay.setVisibility(View.GONE);
            view_id.setText("取消筛选");
            rlRecord.setSolidColor(0xFF999999);
        }
        // The weight card relies on getWeightChart() being non-null here, unlike the null checks
        // further down.
        helper.setText(R.id.tv_weight, ViewUtil.formatWeightForDisplay(item.getWeightChart().getWeight()));
        helper.setText(R.id.tv_weight_unit, ViewUtil.getWeightUnitName(context));

        // A tag name takes the time slot: the label is shown and the record time is hidden, and
        // the reverse when there is no tag.
        if (StringUtils.isNotNullOrEmpty(item.getWeightChart().getTagName())) {
            helper.setVisible(R.id.tv_weight_label, true);
            helper.setText(R.id.tv_weight_label, item.getWeightChart().getTagName());
            helper.setVisible(R.id.tv_record_time, false);
        } else {
            helper.setGone(R.id.tv_weight_label, false);
            helper.setVisible(R.id.tv_record_time, true);

            // A record updated on the same day as its measurement shows its clock time; one
            // updated on a later day is shown as "补记".
            if( DateUtil.isSameDay(item.getWeightChart().getTime(), item.getWeightChart().getUpdateTime())){
                helper
                        .setText(R.id.tv_record_time, DateUtil.formatHourMinuteWithContext(context, (int) item.getRecordTime()));
            }else {
                helper
                        .setText(R.id.tv_record_time, "补记");
            }

        }
        // The note line collapses to GONE when there is no text.
        if (StringUtils.isNotNullOrEmpty(item.getWeightChart().getText())) {
            helper.setVisible(R.id.text_detail_tv, true);
            helper.setText(R.id.text_detail_tv, item.getWeightChart().getText());
        } else {
            helper.setGone(R.id.text_detail_tv, false);
        }

        // Cleared first so that a recycled row never shows the previous card's summary while the
        // new one is built.
        TextView weightComparison = helper.getView(R.id.weight_day_comparison_tv);
        weightComparison.setText("");

        //与之前体重的比较、体脂率和目标进度
        StringBuilder comparison = new StringBuilder();
        boolean hasC = false;
        // -2.1474836E9F 表示没有可比较的体重
        if (item.getDayWeightChange() != -2.1474836E9F) {
            // A zero change reads "与…相同" and a non-zero one reads "比… ±x"; the connector is chosen
            // before the date label is appended.
            if (item.getDayWeightChange() == 0) {
                comparison.append("与");
            } else {
                comparison.append("比");
            }
            // The relative day label is measured between the compared record's date and this
            // card's date; without a compared date the phrase goes straight to the tag or the
            // result.
            if (item.getDayWeightChangeDate() != null) {
                comparison.append(DateUtil.formatRelativeDaysAgo(item.getDayWeightChangeDate(), (int) item.getDateTime()));
            }

            // When the compared weight carries the same tag, the tag name is inserted so the
            // phrase names the tag as well as the day.
            if (item.hasSamTag() && item.getWeightChart() != null && StringUtils.isNotNullOrEmpty(item.getWeightChart().getTagName()))
            {
                String tagNameDataChange = item.getWeightChart().getTagName();
                comparison.append(tagNameDataChange);
            }
            // Positive changes get an explicit " +"; negative ones are passed to
            // formatWeightForDisplay as they are, so their sign comes from that formatter.
            if (item.getDayWeightChange() == 0) {
                comparison.append("相同");
            } else if (item.getDayWeightChange() > 0) {
                comparison.append(" +" + ViewUtil.formatWeightForDisplay(item.getDayWeightChange()) + EnumWeightUnit.get(AppPreferences.getTargetType()).getName());
            } else {
                // The change's unit name comes from EnumWeightUnit for the stored target type,
                // whereas the target weight below uses ViewUtil's unit name.
                comparison.append(" " + ViewUtil.formatWeightForDisplay(item.getDayWeightChange()) + EnumWeightUnit.get(AppPreferences.getTargetType()).getName());
            }
            hasC = true;
        }

        boolean hasFat = false;

        // Body fat is appended only when positive, preceded by "，" if a comparison is already
        // there.
        if (item.getWeightChart() != null && item.getWeightChart().getFat() != null && item.getWeightChart().getFat() > 0) {
            hasFat = true;
            if(hasC){
                comparison.append("，");
            }
            comparison.append("体脂率 ");
            // The fat value is written as the raw Float text followed by "%", without rounding
            // here.
            comparison.append(item.getWeightChart().getFat());
            comparison.append("%");

        }

        // A negative progress means no target and skips this part; zero and above are shown, with
        // "，" only if an earlier part exists.
        if (item.getTargetProgress() >= 0) {
            if(hasFat ||hasC){
                comparison.append("，");
            }
            comparison.append("目标");
            // The target weight in brackets appears only when it is positive.
            if (item.getTargetWeight() > 0) {
                comparison.append("(");
                comparison.append(ViewUtil.formatWeightForDisplay(item.getTargetWeight()) + ViewUtil.getWeightUnitName(context));
                comparison.append(")");
            }
            // Exactly 1 gets the full-marks message; any other value is multiplied by 100 and
            // truncated, so 0.756 shows "已达成75%" and values above 1 show more than 100%.
            if (item.getTargetProgress() == 1) {
                comparison.append("已达成100%，真棒！");
            } else {
                comparison.append("已达成" + (int) (item.getTargetProgress() * 100) + "%");
            }
        }

        // If no comparison, fat or target part applied, the summary line is hidden instead of left
        // empty.
        if (TextUtils.isEmpty(comparison)) {
            weightComparison.setVisibility(View.GONE);
        } else {
            weightComparison.setVisibility(View.VISIBLE);
            weightComparison.setText(comparison);
        }
    }


}
