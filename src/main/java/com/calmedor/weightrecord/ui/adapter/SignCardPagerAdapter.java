/*
 * Supplies a ViewPager with one sign card view per SignCardItem, choosing the card class from the
 * item's type code. Tapping a card opens the day detail screen for that card's date. Each page
 * object is the card view itself, which is why isViewFromObject compares identity and destroyItem
 * removes the object straight from the container.
 */
package com.calmedor.weightrecord.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bytedance.applog.tracker.Tracker;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.ui.base.UiManager;
import com.calmedor.weightrecord.ui.sign.DayDetailActivity;
import com.calmedor.weightrecord.ui.sign.SignCardItem;
import com.calmedor.weightrecord.ui.sign.SignCardManager;
import com.calmedor.weightrecord.ui.view.BodySignCardView;
import com.calmedor.weightrecord.ui.view.ExerciseSignCardView;
import com.calmedor.weightrecord.ui.view.FoodSignCardView;
import com.calmedor.weightrecord.ui.view.WeightSignCardView;

import java.util.List;

public class SignCardPagerAdapter extends PagerAdapter {
    List<SignCardItem> dateItems;

    public SignCardPagerAdapter(List<SignCardItem> dateItems) {
        this.dateItems = dateItems;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((LinearLayout) object);
    }

    @Override
    public int getCount() {
        return dateItems.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the added view as the page key, so identity is the match.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LinearLayout linearLayout;
        // Types 3002, 1000 and 2001 map to the body, weight and exercise cards. Any other type,
        // including unknown ones, gets a food card.
        if (dateItems.get(position).getItemType() == 3002) {
            linearLayout = new BodySignCardView(container.getContext());
            ((BodySignCardView) linearLayout).setPagerData(dateItems.get(position));
        } else if (dateItems.get(position).getItemType() == 1000) {
            linearLayout = new WeightSignCardView(container.getContext());
            ((WeightSignCardView) linearLayout).setPagerData(dateItems.get(position));
        } else if (dateItems.get(position).getItemType() == 2001) {
            linearLayout = new ExerciseSignCardView(container.getContext());
            ((ExerciseSignCardView) linearLayout).setPagerData(dateItems.get(position));

        } else {
            linearLayout = new FoodSignCardView(container.getContext());
            ((FoodSignCardView) linearLayout).setPagerData(dateItems.get(position));
        }
        // position is captured per page, so a click opens the date of the item at that index in
        // dateItems.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                SignCardManager.getInstance(MainApplication.mContext).getItems();
                // The screen is started from the activity UiManager reports as topmost, not from
                // the container's context.
                DayDetailActivity.to(UiManager.getInstance().getTopActivity(), dateItems.get(position).getDateTime());
            }
        });
        // The view must be added to the container here before it is returned as the page object.
        container.addView(linearLayout);
        return linearLayout;
    }
}
