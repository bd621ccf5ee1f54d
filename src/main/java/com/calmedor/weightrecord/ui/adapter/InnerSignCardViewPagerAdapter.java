/*
 * Supplies one ViewPager page per SignCardItem in the list. instantiateItem picks a card view by
 * item type, fills it through setPagerData, adds it to the container and returns the view itself
 * as the page key, which isViewFromObject matches by identity and destroyItem removes. Tapping a
 * card prepares the SignCardManager's day detail, then opens DayDetailActivity for that item's
 * date from the top activity.
 */
package com.calmedor.weightrecord.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.ui.base.UiManager;
import com.calmedor.weightrecord.ui.sign.DayDetailActivity;
import com.calmedor.weightrecord.ui.sign.SignCardManager;
import com.calmedor.weightrecord.ui.sign.SignCardItem;
import com.calmedor.weightrecord.ui.view.BodySignCardView;
import com.calmedor.weightrecord.ui.view.ExerciseSignCardView;
import com.calmedor.weightrecord.ui.view.FoodSignCardView;
import com.calmedor.weightrecord.ui.view.WeightSignCardView;

import java.util.List;

public class InnerSignCardViewPagerAdapter extends PagerAdapter {

    /**
     * Held by reference, and getCount reads its size on each call, so the pager sees changes only
     * after notifyDataSetChanged.
     */
    List<SignCardItem> dateList;

    public InnerSignCardViewPagerAdapter(List<SignCardItem> dateList) {
        this.dateList = dateList;
    }

    @Override
    public int getCount() {
        return dateList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The key from instantiateItem is the page view itself, so an identity check is enough.
        return view ==  object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Every card built in instantiateItem is a LinearLayout, so the key can be cast and
        // removed directly.
        container.removeView((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(final ViewGroup container, int position) {

        LinearLayout imageView;
        final int itemType = dateList.get(position).getItemType();
        // 3002: body, 1000: weight, 2001: exercise; every other type gets a food card
        if (itemType == 3002)
        {
            imageView = new BodySignCardView(container.getContext());
            ((BodySignCardView)imageView).setPagerData(dateList.get(position));
        }else if (itemType == 1000)
        {
            imageView = new WeightSignCardView(container.getContext());
            ((WeightSignCardView)imageView).setPagerData(dateList.get(position));
        }
        else if (itemType == 2001)
        {
            imageView = new ExerciseSignCardView(container.getContext());
            ((ExerciseSignCardView)imageView).setPagerData(dateList.get(position));
        }
        else
        {
            imageView = new FoodSignCardView(container.getContext());
            ((FoodSignCardView)imageView).setPagerData(dateList.get(position));
        }

        // The listener keeps the position and reads the item from dateList again on each click, so
        // it uses whatever item holds that index at click time.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SignCardManager.getInstance(MainApplication.mContext).prepareDayDetail();

                DayDetailActivity.to(UiManager.getInstance().getTopActivity(), dateList.get(position).getDateTime());
            }
        });

        // PagerAdapter leaves adding the page view to the adapter, so without this the card would
        // never be shown.
        container.addView(imageView);
        return imageView;
    }
}
