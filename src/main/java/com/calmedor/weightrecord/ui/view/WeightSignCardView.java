/*
 * Shows one sign-in card for a SignCardItem. After item_sign_weight_card is inflated into the view
 * itself, setPagerData fills the weight, unit, tag or record time, note and photo grid, then
 * builds one comparison line. That line joins, with full-width commas, the change against an
 * earlier day, body fat and goal progress, each only when present. The line is hidden when none of
 * them is.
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
import com.calmedor.weightrecord.component.EnumWeightUnit;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.db.AppPreferences;
import com.calmedor.weightrecord.ui.sign.SignCardItem;
import com.calmedor.weightrecord.util.DateUtil;
import com.calmedor.weightrecord.util.StringUtils;

import java.util.List;

public class WeightSignCardView extends LinearLayout {
  private Context context;
  private RoundLinearLayout cardLayout;
  private FourGridLayout picGridLayout;
  private TextView weightText;
  private TextView weightUnitText;
  private TextView tagLabelText;
  private TextView detailText;
  private TextView dayCompareText;
  private TextView targetCompareText;
  private TextView recordTimeText;

  public WeightSignCardView(Context context) {
    this(context, null);
  }

  public WeightSignCardView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public WeightSignCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.context = context;
    initViews();
  }

  /**
   * Rounds to the nearest pixel: 10 dp at density 2.75 gives (int)(27.5 + 0.5) = 28.
   */
  private static int dpToPx(Context context, float dpValue) {
    final float scale = context.getResources().getDisplayMetrics().density;
    return (int) (dpValue * scale + 0.5f);
  }

  private void initViews() {
    View view = LayoutInflater.from(context).inflate(R.layout.item_sign_weight_card, this);
    cardLayout = view.findViewById(R.id.bg_card);
    picGridLayout = view.findViewById(R.id.rgl_pic);
    weightText = view.findViewById(R.id.tv_weight);
    weightUnitText = view.findViewById(R.id.tv_weight_unit);
    tagLabelText = view.findViewById(R.id.tv_weight_label);
    detailText = view.findViewById(R.id.text_detail_tv);
    dayCompareText = view.findViewById(R.id.weight_day_comparison_tv);
    targetCompareText = view.findViewById(R.id.weight_target_comparison_tv);
    recordTimeText = view.findViewById(R.id.tv_record_time);
  }

  private void bindImages(SignCardItem venting, FourGridLayout gridLayout) {
    if (gridLayout == null) return;
    if (venting != null && venting.getWeightChart() != null && !StringUtils.isNullOrEmpty(venting.getWeightChart().getImages())) {
      // Images are stored as a JSON string array; an empty array hides the grid.
      List<String> webImgs = JSON.parseArray(venting.getWeightChart().getImages(), String.class);
      if (webImgs.isEmpty()) {
        gridLayout.setVisibility(GONE);
        return;
      }

      if (webImgs.size() > 0) {
        gridLayout.setUrlList(webImgs);
        gridLayout.setVisibility(VISIBLE);
        gridLayout.setmClickable(true);
      } else {
        gridLayout.setVisibility(GONE);
      }
    } else {
      gridLayout.setVisibility(GONE);
    }
  }

  public void setPagerData(SignCardItem venting) {
    // Reads venting and its weight chart without null checks, so both must be present.
    bindImages(venting, picGridLayout);
    weightText.setText(ViewUtil.formatWeightForDisplay(venting.getWeightChart().getWeight()));
    weightUnitText.setText(ViewUtil.getWeightUnitName(this.context));

    if (StringUtils.isNotNullOrEmpty(venting.getWeightChart().getTagName())) {
      tagLabelText.setVisibility(VISIBLE);
      tagLabelText.setText(venting.getWeightChart().getTagName());
      recordTimeText.setVisibility(GONE);
    } else {
      tagLabelText.setVisibility(GONE);
      recordTimeText.setVisibility(VISIBLE);
      // A record updated on the same day as its time shows its hour and minute; one updated on
      // another day gets the back-filled entry label.
      if (DateUtil.isSameDay(venting.getWeightChart().getTime(),venting.getWeightChart().getUpdateTime())){
        recordTimeText.setText(DateUtil.formatHourMinuteWithContext(null,(int) venting.getRecordTime()));
      }else {
        recordTimeText.setText("补记");
      }

    }
    if (StringUtils.isNotNullOrEmpty(venting.getWeightChart().getText())){
      detailText.setVisibility(VISIBLE);
      detailText.setText(venting.getWeightChart().getText());
    }else {
      detailText.setVisibility(GONE);
    }

    //格式化体重对比部分
    StringBuilder builder = new StringBuilder();
    // Cleared so a hidden line keeps no text from the previously shown item.
    dayCompareText.setText("");
    boolean hasAppend = false;

    // Integer.MIN_VALUE marks a missing day comparison
    if (venting.getDayWeightChange() != Integer.MIN_VALUE) {
      // Zero picks the "same as" wording and nonzero the "compared with" wording; the day phrase
      // and, for a shared tag, the tag name follow.
      if (venting.getDayWeightChange()==0){
        builder.append("与");
      }else {
        builder.append("比");
      }
      if (venting.getDayWeightChangeDate() != null) {
        builder.append(DateUtil.formatRelativeDaysAgo(venting.getDayWeightChangeDate(),(int) venting.getDateTime()));
      }
      if (venting.hasSamTag() && venting.getWeightChart() != null && StringUtils.isNotNullOrEmpty(venting.getWeightChart().getTagName())) {
        builder.append(venting.getWeightChart().getTagName());
      }
      if (venting.getDayWeightChange() == 0) {
        builder.append("相同");
      } else if (venting.getDayWeightChange() > 0) {

        // Positive changes get an explicit plus sign; negative ones are appended as formatted
        // after a space. The unit comes from AppPreferences.getTargetType().
        builder.append(" +" + ViewUtil.formatWeightForDisplay(venting.getDayWeightChange()) + EnumWeightUnit.get(AppPreferences.getTargetType()).getName());
      } else {
        builder.append(" " + ViewUtil.formatWeightForDisplay(venting.getDayWeightChange()) + EnumWeightUnit.get(AppPreferences.getTargetType()).getName());
      }
      hasAppend = true;


    }
    // Body fat appears only when above zero and is printed as stored, followed by a percent sign.
    if (venting.getWeightChart() != null && venting.getWeightChart().getFat() != null && venting.getWeightChart().getFat() > 0) {
      if (hasAppend) {
        builder.append("，");
      }
      builder.append("体脂率 ");
      builder.append(venting.getWeightChart().getFat());
      builder.append("%");
      hasAppend = true;
    }
    // Progress is a fraction, and a negative value hides the goal part. Exactly 1 shows the
    // full-completion message; other values are truncated to whole percent, so 0.756 shows 75% and
    // 1.2 shows 120%.
    if (venting.getTargetProgress() >= 0) {
      if (hasAppend) {
        builder.append("，");
      }
      builder.append("目标");
      // The target weight in parentheses appears only when it is positive.
      if(venting.getTargetWeight() > 0) {
        builder.append("(");
        builder.append(ViewUtil.formatWeightForDisplay(venting.getTargetWeight()) + ViewUtil.getWeightUnitName(context));
        builder.append(")");
      }
      if (venting.getTargetProgress() == 1) {

        builder.append("已达成100%，真棒！");
      } else {

        builder.append("已达成");
        builder.append((int) (venting.getTargetProgress() * 100) + "%");
      }
    }

    // Hidden when none of the three parts was added.
    if (TextUtils.isEmpty(builder)) {
      dayCompareText.setVisibility(View.GONE);
    } else {
      dayCompareText.setVisibility(View.VISIBLE);
      dayCompareText.setText(builder);
    }
  }

}
