/*
 * ViewPager adapter for sign-in cards, with one page per date followed by a final summary page.
 * The summary shows the sign-in day count and the total weight change, plus a link to the full
 * record screen. Per-day weight changes are fetched once from SignCardManager when the adapter is
 * built and handed to each card view. The first and last pages are narrower than the screen and
 * get uneven padding, so part of the neighbouring page shows beside them.
 */
package com.calmedor.weightrecord.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bytedance.applog.tracker.Tracker;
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

public class SignCardPagerAdapter2 extends PagerAdapter {
    List<Long> dates;
    HashMap<Integer, Float> dayWeights;
    public SignCardPagerAdapter2(List<Long> dates) {
        this.dates = dates;
        // Fetched once at construction and passed to every date card built in instantiateItem.
        dayWeights = SignCardManager.getInstance(MainApplication.mContext).getWeightChanges();

    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(((View) object));
    }

    @Override
    public int getCount() {
        // The extra page is the summary after the dates. An empty date list still yields one page:
        // the summary at position 0.
        return dates.size() + 1;
    }

    @Override
    public float getPageWidth(int position) {
        super.getPageWidth(position);
       // Only the first page and the last (summary) page get the fraction (screenWidth − 15dp) /
       // screenWidth. For example, a 360 px screen at density 2 gives (360 − 30) / 360 ≈ 0.917.
       // With no dates, position 0 is both first and last.
       return  position==0||position==dates.size()?(float) (ViewUtil.getScreenWidth()- ViewUtil.dpToPx(15.0F))/ViewUtil.getScreenWidth():
               1;

    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Each page object is the view itself, as returned by instantiateItem and removed by
        // destroyItem.
        return view==object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Positions below dates.size() are date cards, and the single remaining position is the
        // summary page.
        if (position < dates.size()) {
            SignCardPagerView signCardView=new SignCardPagerView(container.getContext());
            signCardView.bindDate(dates.get(position),dayWeights);
            container.addView(signCardView);
            // The first card gets a 15dp left inset and every other card gets 30dp on both sides.
            // This mirrors the summary page's 15dp right inset at the far end.
            if(position==0){
                signCardView.setPadding(ViewUtil.dpToPx(15.0F),0,ViewUtil.dpToPx(30.0F),0);
            }else{
                signCardView.setPadding(ViewUtil.dpToPx(30.0F),0,ViewUtil.dpToPx(30.0F),0);
            }

            return signCardView;
        } else {
            // Inflated without a parent, so the root's XML layout params are not applied and
            // addView gives it the container's defaults.
            FrameLayout moreSignLayout = (FrameLayout) LayoutInflater.from(container.getContext()).inflate(R.layout.item_more_sign_layout, null);
            TextView text=moreSignLayout.findViewById(R.id.tv_day_change);
            RoundRelativeLayout bg=moreSignLayout.findViewById(R.id.rrl_bg);
            bg.setSolidColor(SkinManager.getInstance(MainApplication.mContext).getCurrentSkin().getSkinColor());
            int day=SignCardManager.getInstance(MainApplication.mContext).getSignDayCount();
            float diff=SignCardManager.getInstance(MainApplication.mContext).getWeightRange();
            // A positive range is shown as weight gained and a negative one as weight lost, in
            // both cases as an absolute value with the unit. Exactly zero shows only the day
            // count.
            if(diff>0){
                text.setText("打卡"+day+"天，共增重"+ ViewUtil.formatWeightForDisplay(Math.abs(diff))+ViewUtil.getWeightUnitName(MainApplication.mContext));
            }else if(diff==0){
                text.setText("打卡"+day+"天");
            }else {
                text.setText("打卡"+day+"天，共减重"+ ViewUtil.formatWeightForDisplay(Math.abs(diff))+ViewUtil.getWeightUnitName(MainApplication.mContext));
            }


            moreSignLayout.findViewById(R.id.look_all_sign_record).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tracker.onClick(v);
                    // Launched from whichever activity is on top, not from the pager's own
                    // context.
                    AllSignRecordActivity.to(UiManager.getInstance().getTopActivity(), -1);
                }
            });

            container.addView(moreSignLayout);
            moreSignLayout.setPadding(ViewUtil.dpToPx(30.0F),0,ViewUtil.dpToPx(15.0F),0);
            return moreSignLayout;
        }

    }


}
