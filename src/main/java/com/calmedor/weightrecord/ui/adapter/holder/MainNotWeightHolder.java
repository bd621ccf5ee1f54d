/*
 * Home-list card that, on every bind, tints a rounded layout with the current skin colour, sizes a
 * background image to the screen width and, on tap, opens UserFirstActivity with 1004 and the
 * user's height. The bound item is not stored.
 */
package com.calmedor.weightrecord.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.bytedance.applog.tracker.Tracker;
import com.calmedor.weightrecord.util.DensityUtils;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.ui.base.UiManager;
import com.calmedor.weightrecord.ui.me.SettingBean;
import com.calmedor.weightrecord.ui.me.UserFirstActivity;
import com.calmedor.weightrecord.ui.sign.SignCardItem;
import com.calmedor.weightrecord.ui.skin.SkinManager;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public class MainNotWeightHolder extends HomeBaseViewHolder {
  private SignCardItem item;
  ImageView bgView;
  RoundLinearLayout roundLayout;
  public MainNotWeightHolder(View view) {
    super(view);
    ButterKnife.bind(this, view);
  }

  @Override
  public void bind(SignCardItem item, SettingBean settingBean) {
    initViews(getConvertView());

  }
  public  void initViews(View itemView){
    bgView = itemView.findViewById(R.id.image_bg_view);
    roundLayout = itemView.findViewById(R.id.round_ll);
    // The skin colour is read again on each bind, so a skin change takes effect the next time the
    // card is bound.
    roundLayout.setSolidWithEffect(SkinManager.getInstance(itemView.getContext()).
            getCurrentSkin().getSkinColor(), true);
    bgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    // Width is the screen width minus 18dp on each side, and height keeps a 225:1035 ratio. For
    // example, a 972px width gives a height of 211px.
    int width = DensityUtils.getScreenWidth(bgView.getContext())- DensityUtils.dp2px(bgView.getContext(), 18f)*2;
    // New RelativeLayout params replace the existing ones, so any margins or layout rules set
    // before this call are dropped.
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, (int) (width*225/1035f));
    bgView.setLayoutParams(layoutParams);
    roundLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Tracker.onClick(v);
        UserFirstActivity.to(UiManager.getInstance().getTopActivity(), 1004, UserAccountManager.getInstance().getUserHeight());
      }
    });
  }




}
