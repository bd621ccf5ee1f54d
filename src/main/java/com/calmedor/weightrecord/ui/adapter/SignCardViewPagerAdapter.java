/*
 * Shows one SignCardPagerView per entry in dateList, followed by one summary page giving the
 * sign-in day count and the total weight change, with a button that opens AllSignRecordActivity.
 * The weight-change map is fetched once in the constructor and shared by every card. The first
 * page and the summary page are given a width below one full page, and their outer padding is
 * halved to match.
 */
package com.calmedor.weightrecord.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.ui.base.UiManager;
import com.calmedor.weightrecord.ui.sign.AllSignRecordActivity;
import com.calmedor.weightrecord.ui.sign.SignCardManager;
import com.calmedor.weightrecord.ui.skin.SkinManager;
import com.calmedor.weightrecord.ui.view.RoundRelativeLayout;
import com.calmedor.weightrecord.ui.view.SignCardPagerView;

import java.util.HashMap;
import java.util.List;

public class SignCardViewPagerAdapter extends PagerAdapter  {

    /**
     * The list is kept by reference, and getCount reads its size on every call.
     */
    List<Long> dateList;
    HashMap<Integer, Float> weightMap;
    public SignCardViewPagerAdapter(List<Long> list){
        dateList = list;
        weightMap = SignCardManager.getInstance(MainApplication.mContext).getWeightChanges();
    }
    @Override
    public int getCount() {
        // The +1 is the summary page; with an empty list the count is 1 and position 0 is the
        // summary page.
        return dateList.size()+1;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // Each page object is its own view, since instantiateItem returns the view it adds.
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        if (position<dateList.size()){
            SignCardPagerView view = new SignCardPagerView(container.getContext());
            view.bindDate(dateList.get(position), weightMap);
            container.addView(view);
            // The first card gets 15dp on its left edge and every other card 30dp on each side,
            // mirroring the 15dp trimmed from the outer pages in getPageWidth.
            if (position==0){
                view.setPadding(ViewUtil.dpToPx(15), 0, ViewUtil.dpToPx(30), 0);
            }else {
                view.setPadding(ViewUtil.dpToPx(30), 0, ViewUtil.dpToPx(30), 0);
            }
            return view;
        }else {
            // The layout is inflated without a parent and then attached by addView below.
            FrameLayout view= (FrameLayout)LayoutInflater.from(container.getContext()).inflate(R.layout.item_more_sign_layout,null);
            TextView dayAndChange=view.findViewById(R.id.tv_day_change);
            RoundRelativeLayout rrlBg=view.findViewById(R.id.rrl_bg);
            rrlBg.setSolidColor(SkinManager.getInstance(MainApplication.mContext).getCurrentSkin().getSkinColor());
            int day= SignCardManager.getInstance(MainApplication.mContext).getSignDayCount();
            float total= SignCardManager.getInstance(MainApplication.mContext).getWeightRange();
            // The sign of total picks the wording: above zero says gained, below zero says lost,
            // and both show Math.abs(total) through showWeightByUnitFloat. At exactly zero, only
            // the day count is shown.
            if (total>0){
                dayAndChange.setText("打卡" + day + "天，" + "共增重" + ViewUtil.showWeightByUnitFloat(Math.abs(total)) + ViewUtil.getWeightUnitName(MainApplication.mContext));
            }else if (total==0){
                dayAndChange.setText("打卡" + day + "天" );
            }else {
                dayAndChange.setText("打卡" + day + "天，" + "共减重" + ViewUtil.showWeightByUnitFloat(Math.abs(total)) + ViewUtil.getWeightUnitName(MainApplication.mContext));
            }
            view.findViewById(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    com.bytedance.applog.tracker.Tracker.onClick(v);
                    AllSignRecordActivity.to(UiManager.getInstance().getCurrentActivity(),-1);
                }
            });
            container.addView(view);
            // The summary page mirrors the first card, with 15dp on its right outer edge.
            view.setPadding(ViewUtil.dpToPx(30), 0, ViewUtil.dpToPx(15), 0);
            return view;
        }

    }

    @Override
    public float getPageWidth(int position) {
        // The base result is ignored.
        super.getPageWidth(position);
        if (position==0||position==dateList.size()){
            // For the first and last positions, the width is the screen less 15dp, as a fraction
            // of the screen. For example, with a 1080px screen and 15dp = 45px, (1080 - 45) / 1080
            // ≈ 0.958. The float cast keeps this from being integer division, which would give 0.
            return (float)(ViewUtil.getScreenWidth()-ViewUtil.dpToPx(15))/ViewUtil.getScreenWidth();
        }else {
            return 1;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // This removes the view that instantiateItem added and returned as the page object.
        container.removeView((View) object);
    }
}
