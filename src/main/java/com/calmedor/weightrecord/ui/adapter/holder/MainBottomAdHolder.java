/*
 * Shows a banner image taken from HomeDataManager's activity response in the home list. When there
 * is no response the banner is hidden; otherwise Glide loads the image, the banner is sized to the
 * screen width, and a tap opens the response URL in WeekReportWebActivity. bind stores the item
 * and runs setupAdView again on every bind.
 */
package com.calmedor.weightrecord.ui.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bytedance.applog.tracker.Tracker;
import com.calmedor.weightrecord.util.DensityUtils;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.common.HomeDataManager;
import com.calmedor.weightrecord.common.bean.ActivityResponse;
import com.calmedor.weightrecord.ui.me.SettingBean;
import com.calmedor.weightrecord.ui.sign.SignCardItem;
import com.calmedor.weightrecord.ui.web.WeekReportWebActivity;

public class MainBottomAdHolder extends HomeBaseViewHolder{
    SignCardItem item;
    public MainBottomAdHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(SignCardItem item, SettingBean settingBean){
        this.item = item;
        setupAdView(getConvertView());
    }
    public Context getContext(){
        return itemView.getContext();
    }
    public  void setupAdView(View itemView){
        ImageView view  = itemView.findViewById(R.id.entry_iv);
        ActivityResponse response = HomeDataManager.getInstance().getActivityResponse();
        // Hiding first keeps a recycled view from still showing an old banner when no response is
        // present.
        view.setVisibility(View.GONE);
        if(response !=null){
            view.setVisibility(View.VISIBLE);
            if(response.getImage() != null){
                Glide.with(getContext())
                        .load(response.getImage())
                        .into(view);
            }
            // The cast requires the image's parent to be a RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
            int margin = DensityUtils.dp2px(getContext(), 18f);
            // Width is the screen width minus 18dp on each side, and height is width × 0.24347825.
            // For example, a 1080px screen at 3× density gives a margin of 54px, a width of 972px
            // and a height of 236px.
            layoutParams.width = DensityUtils.getScreenWidth(getContext()) - margin * 2;
            layoutParams.height = (int) (layoutParams.width * 0.24347825f);
            // The left margin is 18dp − 10dp = 8dp, which is 24px at 3× density.
            layoutParams.leftMargin = margin - DensityUtils.dp2px(getContext(), 10f);
            view.setLayoutParams(layoutParams);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tracker.onClick(v);
                    // Uses the response read during this bind, so the URL matches the image shown.
                    WeekReportWebActivity.to(getContext(), response.getUrl(), true);

                }
            });
        }
    }

}
