/*
 * Renders one food check-in card, inflating its layout once and refilling it on each setPagerData
 * call. The card type picks the background colour, a JSON array of image URLs fills the picture
 * grid, and a JSON array of foods becomes one joined line plus a calorie total. The food line puts
 * the amount before or after the name depending on the user's unit-location setting.
 */
package com.calmedor.weightrecord.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.db.AppPreferences;
import com.calmedor.weightrecord.db.SignCard;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.ui.me.SettingBean;
import com.calmedor.weightrecord.ui.sign.SignCardItem;
import com.calmedor.weightrecord.util.DateUtil;
import com.calmedor.weightrecord.util.StringUtils;

import java.util.List;

/**
 * @Describe 吃喝打卡
 */
public class FoodSignCardView extends LinearLayout {

    private Context context;
    private FourGridLayout picGrid;
    private TextView timeText, nameText, calorieText,detailText,contentText;
    private RoundLinearLayout cardLayout;

    public FoodSignCardView(Context context) {
        this(context, null);
    }

    public FoodSignCardView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FoodSignCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    /**
     * Rounds to the nearest pixel: 3 dp at density 2.75 gives 8.25 + 0.5, truncated to 8.
     */
    private static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private void initViews() {
        // Inflated with this view as the parent, so the card's layout becomes this LinearLayout's
        // content.
        View view = LayoutInflater.from(context).inflate(R.layout.item_sign_food_card, this);
        cardLayout = view.findViewById(R.id.bg_card);
        picGrid = view.findViewById(R.id.rgl_pic);
        timeText = view.findViewById(R.id.tv_food_time);
        nameText = view.findViewById(R.id.tv_food_name);
        calorieText = view.findViewById(R.id.tv_food_calorie);
        detailText = view.findViewById(R.id.text_detail_tv);
        contentText = view.findViewById(R.id.text_food_content);
    }

    public void setPagerData(SignCardItem item) {
        // The record time is narrowed to int before formatting as hour and minute.
        timeText.setText(DateUtil.formatHourMinuteFromUnix((int) item.getRecordTime()));

        SettingBean settingBean = AppPreferences.getUserSetting(UserAccountManager.getInstance().getUserId());
        // The grid is hidden first so a card without images does not keep the previous card's
        // pictures.
        picGrid.setVisibility(GONE);
        picGrid.setmClickable(true);
        if (item.getSignCard() != null){
            // Only types 1001 to 1004 set a colour; any other type keeps whatever colour the card
            // last had.
            switch (item.getSignCard().getCardType()){
                case 1001:
                    cardLayout.setSolidColor(0xFFFAF3E1);
                    break;
                case 1002:
                    cardLayout.setSolidColor(0xFFFAEFED);
                    break;
                case 1003:
                    cardLayout.setSolidColor(0xFFFBF1F7);
                    break;
                case 1004:
                    cardLayout.setSolidColor(0xFFFFF4F0);
                    break;
                default:break;
            }
            if (StringUtils.isNullOrEmpty(item.getSignCard().getText())){
                detailText.setVisibility(View.GONE);
            } else {
                detailText.setVisibility(View.VISIBLE);
                detailText.setText(item.getSignCard().getText());
            }
            // Hidden until the food list proves non-empty below.
            contentText.setVisibility(View.GONE);

            String images = item.getSignCard().getImages();
            String foods = item.getSignCard().getFoods();

            if (!TextUtils.isEmpty(images)) {
                // Images arrive as a JSON array of URL strings.
                List<String> imagesArr = JSON.parseArray(images, String.class);
                picGrid.setUrlList(imagesArr);
                picGrid.setVisibility(VISIBLE);
            }

            int sumCalory=0;
              if(!StringUtils.isEmptyJsonArray(foods)){
                  StringBuilder foodStringBuilder = new StringBuilder();
                  List<SignCard.UserSignCardFood> foodList =JSON.parseArray(foods,SignCard.UserSignCardFood.class);
                  for (int i = 0; i <foodList.size() ; i++) {
                      SignCard.UserSignCardFood foodItem = foodList.get(i);
                      String foodName = foodItem.getFoodName();
                      // An amount is shown only when the count is non-zero and a unit exists; unit
                      // location 1 puts the amount before the name, any other value puts it after
                      // the name and a space.
                      if(Float.compare(0.0f,foodItem.getCount())!=0 && StringUtils.isNotNullOrEmpty(foodItem.getUnit())){
                          if(settingBean.getUnitLocation()==1){
                              foodStringBuilder.append(StringUtils.trimZeroDecimal(String.valueOf(foodItem.getCount())) + foodItem.getUnit());
                              foodStringBuilder.append(foodName);
                          }else{
                              foodStringBuilder.append(foodName + " ");
                              foodStringBuilder.append(StringUtils.trimZeroDecimal(String.valueOf(foodItem.getCount())) + foodItem.getUnit());
                          }
                      }else{
                          foodStringBuilder.append(foodName);
                      }

                      // The separator goes only between items, never after the last.
                      if(i != foodList.size()-1){
                          foodStringBuilder.append("、");
                      }
                      // Each calorie value is truncated before summing: 120.6 and 80.7 add up to
                      // 200, and null values are skipped.
                      if (foodItem.getCalory()!=null)
                          sumCalory+=foodItem.getCalory().intValue();
                  }
                  contentText.setVisibility(VISIBLE);
                  contentText.setText(foodStringBuilder);
              }
            // A total of zero shows "--". With no sign card at all, the text fields keep their
            // previous values.
            if (sumCalory==0){
                calorieText.setText("--");
            }else {
                calorieText.setText(sumCalory+"");
            }


        }

    }
}
