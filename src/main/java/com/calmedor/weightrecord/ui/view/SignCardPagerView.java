/*
 * Shows one day's records. bindDate fills the date label, that day's weight and its change, then
 * rebuilds a ViewPager of the day's SignCardItem pages with an icon tab strip above it. The edit
 * icon opens a small popup beside itself. Its edit and delete actions branch on the current item's
 * type, either to the weight dialog, the body girth screen or the sign-card screen, or to one of
 * three confirmation dialogs. The static dialog helpers take the top activity from UiManager and
 * show nothing when it or the record is null. Day data and a one-shot initial page type come from
 * the SignCardManager singleton.
 */
package com.calmedor.weightrecord.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.calmedor.weightrecord.util.DensityUtils;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.common.EventModels;
import com.calmedor.weightrecord.common.SearchDietResponse;
import com.calmedor.weightrecord.common.bean.DietItemBean;
import com.calmedor.weightrecord.common.http.HttpErrorObserver;
import com.calmedor.weightrecord.component.AnalyticsHelper;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.component.YesNoDialog;
import com.calmedor.weightrecord.db.BodyGirth;
import com.calmedor.weightrecord.db.SignCard;
import com.calmedor.weightrecord.db.WeightChart;
import com.calmedor.weightrecord.db.WeightDataManager;
import com.calmedor.weightrecord.repository.GirthRepository;
import com.calmedor.weightrecord.repository.SignCardRepository;
import com.calmedor.weightrecord.ui.adapter.SignCardDateAdapter;
import com.calmedor.weightrecord.ui.adapter.SignCardPagerAdapter;
import com.calmedor.weightrecord.ui.base.UiManager;
import com.calmedor.weightrecord.ui.dialog.InputWeightMoreDialog;
import com.calmedor.weightrecord.ui.main.AddBodyGirthActivity;
import com.calmedor.weightrecord.ui.sign.ScaleDismissPopupWindow;
import com.calmedor.weightrecord.ui.sign.SignCardItem;
import com.calmedor.weightrecord.ui.sign.SignCardManager;
import com.calmedor.weightrecord.util.DateUtil;
import com.calmedor.weightrecord.util.MealTypeResources;
import com.calmedor.weightrecord.util.SignActivityLauncher;
import com.calmedor.weightrecord.util.SignCardFormatter;
import com.calmedor.weightrecord.util.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

import org.greenrobot.eventbus.EventBus;

public class SignCardPagerView extends LinearLayout {

    private ViewPager viewPager;
    private MagicIndicator indicator;
    TextView dateText;
    TextView weightText;
    TextView changeText;
    AppCompatImageView editImageView;
    SignCardPagerAdapter pagerAdapter;
    /**
     * Created once in inflateViews, and showItemMenu opens nothing while it is null.
     */
    private ScaleDismissPopupWindow signCardHelper;

    /**
     * The constructor's context, used for inflation, dp conversion, resources and the popup guard.
     */
    private Context pagerContext;
    /**
     * Set when the edit popup opens and cleared 300 ms after it closes, and showItemMenu opens
     * nothing while it is true.
     */
    private boolean isPopupShowing;


    public SignCardPagerView(Context context) {
        this(context, null);
    }

    public SignCardPagerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignCardPagerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pagerContext = context;
        inflateViews();
    }


    /**
     * Adds 0.5 before truncating so the result rounds to the nearest pixel, e.g. 3 dp at density
     * 1.5 gives 4.5 + 0.5 = 5.0, which is 5 px.
     */
    private static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }


    /**
     * Converts a card's stored JSON into DietItemBean rows. It reads exercises only for an
     * exercise-type card whose exercise array is non-empty, and otherwise reads foods, so an
     * exercise-type card with an empty exercise array falls through to its food array. Returns
     * null, not an empty list, when that food array is empty.
     */
    public static ArrayList<DietItemBean> toDietItems(SignCard signCard ) {

        String exercisesJsonString = signCard.getExercises();
        String foodsJsonString = signCard.getFoods();

        ArrayList<DietItemBean> items = new ArrayList<>();

        if (SignCardFormatter.INSTANCE.isExerciseType(signCard.getCardType()) && !StringUtils.isEmptyJsonArray(exercisesJsonString)) {
            List<SignCard.UserSignCardExercise> userSignCardExercises =
                    JSON.parseArray(exercisesJsonString, SignCard.UserSignCardExercise.class);
            for(SignCard.UserSignCardExercise item : userSignCardExercises ) {
                DietItemBean bean = new DietItemBean();
                bean.setText(item.getExerciseName());
                bean.setName(item.getExerciseName());
                SearchDietResponse.Quantifier quantifier = new SearchDietResponse.Quantifier();
                quantifier.setCount(item.getCount());
                quantifier.setUnit(item.getUnit());
                // Only exercise rows set a multiple on the quantifier, and food rows leave it
                // unset.
                quantifier.setMultiple(item.getMultiple());
                quantifier.setName(item.getExerciseName());
                bean.setQuantifier(quantifier);
                items.add(bean);
            }
        } else {
            if (StringUtils.isEmptyJsonArray(foodsJsonString)) {
                return null;
            }
            List<SignCard.UserSignCardFood> userSignCardFoods =
                    JSON.parseArray(foodsJsonString, SignCard.UserSignCardFood.class);
            for(SignCard.UserSignCardFood item : userSignCardFoods ) {
                DietItemBean bean = new DietItemBean();
                bean.setText(item.getFoodName());
                bean.setName(item.getFoodName());
                SearchDietResponse.Quantifier quantifier = new SearchDietResponse.Quantifier();
                quantifier.setCount(item.getCount());
                quantifier.setUnit(item.getUnit());
                quantifier.setName(item.getFoodName());
                bean.setQuantifier(quantifier);
                items.add(bean);
            }
        }
        return items;
    }

    private void inflateViews(){
        LayoutInflater flater;
        flater = LayoutInflater.from(pagerContext);
        // Passing this view as root attaches the layout and returns this view itself, so the
        // lookups below search the inflated children.
        View view = flater.inflate(R.layout.item_home_sign_card_layout, this);

        viewPager = view.findViewById(R.id.vp_container);
        dateText = view.findViewById(R.id.tv_date);
        weightText = view.findViewById(R.id.tv_weight);
        changeText = view.findViewById(R.id.tv_change);
        editImageView = view.findViewById(R.id.item_edit_iv);
        signCardHelper = new ScaleDismissPopupWindow(pagerContext);

        indicator = view.findViewById(R.id.sign_indicator);

    }


    private void setupPager(List<SignCardItem> items, Context context){
        // A new adapter and navigator are built on every bindDate, replacing the previous day's
        // pages.
        pagerAdapter = new SignCardPagerAdapter(items);
        viewPager.setAdapter(pagerAdapter);

        indicator.setBackgroundColor(0xFFFFFFFF);
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setReselectWhenLayout(false);
        commonNavigator.setAdjustMode(false);
        // Each tab always shows the item's icon. Only the selected tab also shows its name and a
        // tinted background, and a deselected tab goes back to the plain icon.
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int index) {
                SignCardItem signCardItem = items.get(index);
                int itemActIcon = signCardItem.getItemType();
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);

                View customLayout = LayoutInflater.from(context).inflate(R.layout.pager_sign_indicator_text_layout, null);

                TextView titleText = customLayout.findViewById(R.id.title_text);
                ImageView titleIcon = customLayout.findViewById(R.id.title_icon);
                customLayout.setBackgroundResource(0);
                titleText.setText(MealTypeResources.getName(signCardItem.getItemType()) + signCardItem.getDayCount());
                titleText.setTextColor(SignCardPagerView.this.getResources().getColor(MealTypeResources.getColor(signCardItem.getItemType())));
                titleIcon.setImageResource(MealTypeResources.getIcon(itemActIcon));
                // The first tab starts expanded because page 0 is the default page. A day count of
                // 1 drops the number, so a count of 3 reads as the name plus " 3" and a count of 1
                // as the name alone.
                if (index == 0) {
                    if(signCardItem.getDayCount()!=1){
                        titleText.setText(MealTypeResources.getName(signCardItem.getItemType()) + " " + signCardItem.getDayCount());
                    }else{
                        titleText.setText(MealTypeResources.getName(signCardItem.getItemType()) );
                    }
                    titleText.setVisibility(VISIBLE);
                } else {
                    titleText.setVisibility(GONE);
                }
                commonPagerTitleView.setContentView(customLayout);
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        SignCardItem signCardItem = items.get(index);
                        int itemActIcon = signCardItem.getItemType();
                        titleText.setVisibility(GONE);
                        titleIcon.setImageResource(MealTypeResources.getIcon(itemActIcon));
                        customLayout.setBackgroundResource(0);
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                    }

                    @Override
                    public void onSelected(int index, int totalCount) {
                        SignCardItem signCardItem = items.get(index);
                        int itemActIcon = signCardItem.getItemType();
                        if(signCardItem.getDayCount()!=1){
                            titleText.setText(MealTypeResources.getName(signCardItem.getItemType()) + " " + signCardItem.getDayCount());
                        }else{
                            titleText.setText(MealTypeResources.getName(signCardItem.getItemType()) );
                        }
                        titleText.setVisibility(VISIBLE);
                        // The selected tab switches to the active icon variant, and onDeselected
                        // restores the normal one.
                        titleIcon.setImageResource(MealTypeResources.getActIcon(itemActIcon));
                        customLayout.setBackgroundResource(MealTypeResources.getTextBackground(signCardItem.getItemType()));
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }
                });


                commonPagerTitleView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        com.bytedance.applog.tracker.Tracker.onClick(v);
                        // Tapping a tab moves the pager to that page, and the helper binding below
                        // then marks the tab as selected.
                        viewPager.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;

            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }
        });
        indicator.setNavigator(commonNavigator);
        // Keeps the tab strip's selection in step with page scrolls and page changes.
        ViewPagerHelper.bind(indicator, viewPager);



        // A page type requested from elsewhere, with -1 meaning none. It is reset to -1 before the
        // search, so it applies to a single bind even when no page on this day matches.
        int position = SignCardManager.getInstance(MainApplication.mContext).getVpType();
        if (position != -1){
            SignCardManager.getInstance(MainApplication.mContext).setVpType(-1);
            for(int i = 0 ; i < items.size() ; i ++){
                // The first page with the requested type wins, and without a match the pager falls
                // back to page 0 below.
                if (position == items.get(i).itemType){
                    viewPager.setCurrentItem(i, true);
                    return;
                }
            }
        }

        viewPager.setCurrentItem(0, true);

    }


    private void showItemMenu(final SignCardItem signCardItem, View view, final int position ) {
        // Ignores a tap while a popup is open or within 300 ms after one closes.
        if (signCardHelper == null || isPopupShowing || pagerContext == null) {
            return;
        }

        PopupWindow popup = new PopupWindow(view.getContext());

        View popupContent = LayoutInflater.from(view.getContext()).inflate(R.layout.popu_sign_card_item_edit, null);
        TextView editTV = popupContent.findViewById(R.id.edit_tv);
        TextView deleteTV = popupContent.findViewById(R.id.delete_tv);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(true);
        popup.setFocusable(false);
        popup.setContentView(popupContent);
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                UiManager.getInstance().postDelayed2(new Runnable() {
                    @Override
                    public void run() {
                        isPopupShowing = false;
                    }
                }, 300);
            }
        });
        isPopupShowing = true;

        // Measuring with 0 for both specs, which is UNSPECIFIED, gives the content's natural size,
        // used for the popup's width, height and position.
        popupContent.measure(0, 0);
        int height = popupContent.getMeasuredHeight();
        int width = popupContent.getMeasuredWidth();
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        popup.setWidth(width);
        popup.setHeight(height);
        // Places the popup to the left of the anchor, overlapping it by 12 dp, and centred on it
        // vertically. For example, an anchor at y=500 with height 40 and a popup of height 100
        // gives y = 500 - (100-40)/2 = 470, so both centres sit at 520.
        popup.showAtLocation(view, Gravity.NO_GRAVITY, location[0] - width + DensityUtils.dp2px(pagerContext, 12), location[1] - (height-view.getHeight())/2);

        // Grows horizontally from 0 to full width around a pivot at the content's right edge and
        // vertical centre, so it unfolds leftward from the anchor over 200 ms.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0f, 1f, 1f, 1f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(200);
        popupContent.startAnimation(scaleAnimation);

        editTV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                AnalyticsHelper.onEvent("c_thr_revise");
                // weight record
                if (signCardItem.getItemType() == 1000) {
                    showEditWeightDialog(signCardItem.getWeightChart());
                // body girth record
                }else if (signCardItem.getItemType() == 3002) {
                    // The clicked view's context is cast to Activity here and to AppCompatActivity
                    // in the next branch, so the anchor must belong to such an activity.
                    AddBodyGirthActivity.to((Activity) v.getContext(), signCardItem.getBodyGirth());

                }else {
                    SignActivityLauncher.INSTANCE.launchSignActivityForCard((AppCompatActivity)v.getContext(), signCardItem.getItemType(), signCardItem.getSignCard());
                }

                // The popup is dismissed after the action in every branch, which starts the 300 ms
                // lockout.
                popup.dismiss();
            }
        });

        deleteTV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                AnalyticsHelper.onEvent("c_thr_delete");
                // weight record
                if (signCardItem.getItemType() == 1000) {
                    showDeleteWeightDialog(signCardItem.getWeightChart());
                // body girth record
                }else if (signCardItem.getItemType() == 3002) {
                    showDeleteBodyGirthDialog(signCardItem.getBodyGirth());

                }else {
                    // position is forwarded unchanged into the event posted after a successful
                    // delete.
                    showDeleteSignCardDialog(signCardItem.getSignCard(), position);
                }
                popup.dismiss();


            }
        });

    }

    /**
     * Opens the weight input dialog with actionId 2, the record's day-start Unix time under
     * "dateZeoUnix", and the record itself. It is shown on the top activity, which must be a
     * FragmentActivity for the cast.
     */
    public static void showEditWeightDialog(WeightChart weightChart){
        if (weightChart == null || UiManager.getInstance().getTopActivity() == null) {
            return;
        }

        InputWeightMoreDialog fragment = new InputWeightMoreDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("actionId", 2);
        bundle.putInt("dateZeoUnix", DateUtil.getDayStartUnix(weightChart.getTime().getTime()));
        bundle.putSerializable("editWeightChart", weightChart);
        fragment.setArguments(bundle);
        fragment.show(((FragmentActivity)UiManager.getInstance().getTopActivity()).getSupportFragmentManager(),
                "inputWeightDialog");
    }

    public static void showDeleteSignCardDialog(final SignCard signCard, final int position){
        if (signCard == null || UiManager.getInstance().getTopActivity() == null) {
            return;
        }

        // Cancel only dismisses, and setCancelable(false) means back presses and outside taps
        // cannot close the dialog, so one of the two buttons must be chosen.
        YesNoDialog dialog = new YesNoDialog.Builder(UiManager.getInstance().getTopActivity(), "确定删除此条记录吗？")
                .setNegativeButtonText(UiManager.getInstance().getTopActivity().getResources().getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                com.bytedance.applog.tracker.Tracker.onClick(dialogInterface, i);
                                dialogInterface.dismiss();
                            }
                        }).setPositiveButtonText(UiManager.getInstance().getTopActivity().getString(R.string.sure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        com.bytedance.applog.tracker.Tracker.onClick(dialogInterface, i);
                        if (signCard == null) {
                            return;
                        }
                        SignCardRepository signCardRepository = new SignCardRepository();
                        // Deletes by server id, local id and card type, with the result observed
                        // on the main thread. A true result posts SignCardPositionEvent for
                        // listeners to react to.
                        signCardRepository.deleteSignCard(signCard.getId(), signCard.getLocalId(), signCard.getCardType())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new HttpErrorObserver<Boolean>(MainApplication.mContext) {
                                    @Override
                                    public void onNext(Boolean isSuccess) {
                                        if (isSuccess) {
                                            EventBus.getDefault().post(new EventModels.SignCardPositionEvent(position));
                                        }
                                    }
                                });
                        // Dismisses at once, without waiting for the delete to complete.
                        dialogInterface.dismiss();
                    }
                }).setCancelable(false).create();
        dialog.show();
    }

    /**
     * Uses the same two-button, non-cancellable confirmation, and confirming passes the record to
     * GirthRepository.saveGirth.
     */
    public static void showDeleteBodyGirthDialog(final BodyGirth bodyGirth){
        if (bodyGirth == null || UiManager.getInstance().getTopActivity() == null) {
            return;
        }

        YesNoDialog dialog = new YesNoDialog.Builder(UiManager.getInstance().getTopActivity(), "确定删除此条记录吗？")
                .setNegativeButtonText(UiManager.getInstance().getTopActivity().getResources().getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                com.bytedance.applog.tracker.Tracker.onClick(dialogInterface, i);
                                dialogInterface.dismiss();
                            }
                        }).setPositiveButtonText(UiManager.getInstance().getTopActivity().getString(R.string.sure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        com.bytedance.applog.tracker.Tracker.onClick(dialogInterface, i);
                        GirthRepository girthRepository = new GirthRepository();
                        girthRepository.saveGirth(bodyGirth);
                        dialogInterface.dismiss();
                    }
                }).setCancelable(false).create();
        dialog.show();
    }

    public static void showDeleteWeightDialog(final WeightChart weightChart){
        if (weightChart == null || UiManager.getInstance().getTopActivity() == null) {
            return;
        }

        YesNoDialog dialog = new YesNoDialog.Builder(UiManager.getInstance().getTopActivity(), "确定删除此条记录吗？")
                .setNegativeButtonText(UiManager.getInstance().getTopActivity().getResources().getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                com.bytedance.applog.tracker.Tracker.onClick(dialogInterface, i);
                                dialogInterface.dismiss();
                            }
                        }).setPositiveButtonText(UiManager.getInstance().getTopActivity().getString(R.string.sure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        com.bytedance.applog.tracker.Tracker.onClick(dialogInterface, i);
                        // Confirming passes the record to WeightDataManager.deleteWeight, then
                        // closes the dialog.
                        WeightDataManager.deleteWeight(weightChart);
                        dialogInterface.dismiss();
                    }
                }).setCancelable(false).create();
        dialog.show();
    }


    /**
     * timeStamp is in seconds, and weightChangeMap maps DateUtil's date number for a day to that
     * day's weight change.
     */
    public void bindDate(long timeStamp,final HashMap<Integer, Float> weightChangeMap){
        final SparseArray<SignCardDateAdapter.SignCardDateItem> signCardDateItems =
                SignCardManager.getInstance(MainApplication.mContext).getDateItems();
        Date date = new Date((timeStamp) * 1000);


        Float difference = weightChangeMap.get(DateUtil.dateToDateNum(date));

        String dateStr =  DateUtil.formatDayMonthLabel((int)timeStamp);

        // When the label contains 月, characters from index 2 to the end are drawn at 11 sp, and
        // the first two keep the layout's size.
        if(dateStr.contains("月")) {
            SpannableString uniText = new SpannableString(dateStr);
            AbsoluteSizeSpan mSize = new AbsoluteSizeSpan(ViewUtil.spToPx(11));
            uniText.setSpan(mSize, 2, uniText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            dateText.setText(uniText);
        }else{
            dateText.setText(dateStr);
        }

        // Date items are keyed by the seconds of the Calendar rebuilt from the date number, not by
        // timeStamp itself, so any timeStamp with the same date number finds the same entry.
        Calendar calendar = DateUtil.toCalendar(DateUtil.dateToDateNum(date));

        // Cleared first, so a day without a weight record does not keep the previous day's value.
        weightText.setText("");
        if(signCardDateItems.get((int)(calendar.getTimeInMillis()/1000)) != null){
            SignCardDateAdapter.SignCardDateItem signCardDateItem = signCardDateItems.get((int)(calendar.getTimeInMillis()/1000));
            if(signCardDateItem.getWeightChart()!=null) {
                weightText.setText(ViewUtil.formatWeightForDisplay(signCardDateItem.getWeightChart().getWeight()) + ViewUtil.getCurrentWeightUnit(pagerContext));
            }
        }

        // A loss shows green with a falling icon and a gain shows red with a rising icon, both as
        // absolute values, so -0.4 shows 0.4 with the falling icon. A missing entry or exactly
        // zero hides the text.
        if (difference != null && difference < 0) {
            Drawable drawable = pagerContext.getResources().getDrawable(R.drawable.icon_falling);
            changeText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            changeText.setTextColor(0xFF1AD00C);
            changeText.setVisibility(VISIBLE);
            changeText.setText(ViewUtil.formatWeightForDisplay(Math.abs(difference)));
        } else if(difference != null && difference > 0){
            Drawable drawable = pagerContext.getResources().getDrawable(R.drawable.icon_rising);
            changeText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            changeText.setTextColor(0xFFF92929);
            changeText.setVisibility(VISIBLE);
            changeText.setText(ViewUtil.formatWeightForDisplay(Math.abs(difference)));
        } else{
            changeText.setVisibility(GONE);
        }

        final List<SignCardItem> itemList = SignCardManager.getInstance(MainApplication.mContext).getItemsOnDay(timeStamp);
        setupPager(itemList, pagerContext);
        // The listener captures this bind's itemList and picks the item under the pager's current
        // page, and it always passes position 0 to the menu.
        editImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                //点击编辑功能弹出弹框的点击事件
                int currentItem = viewPager.getCurrentItem();
                SignCardItem signCardItem = itemList.get(currentItem);
                showItemMenu(signCardItem, v, 0);
            }
        });
    }



}
