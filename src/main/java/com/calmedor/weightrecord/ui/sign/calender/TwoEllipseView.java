/*
 * Builds one calendar day cell in code: a date label at the top, an auto-sized weight label below
 * it, and an arrow image on the right edge of the weight row. The view sets itself as its own
 * click listener and keeps any caller listener separately, so each tap passes the cell's own
 * checks before it is forwarded. setText decides whether a cell reacts to taps, using the date
 * stored by bindData and the clickable flag, so bindData should run before setText. updateColor
 * turns the cell into an inert cell with no weight label.
 */
package com.calmedor.weightrecord.ui.sign.calender;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;

import com.bytedance.applog.tracker.Tracker;
import com.calmedor.weightrecord.util.DensityUtils;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.skin.SkinManager;
import com.calmedor.weightrecord.ui.view.RoundRelativeLayout;
import com.calmedor.weightrecord.util.StringUtils;

public class TwoEllipseView extends RoundRelativeLayout implements View.OnClickListener{
  private View.OnClickListener clickListener;
  private RoundRelativeLayout background;
  private TextView weightView;
  private TextView dateView;
  private boolean selected;
  private int themeColor;
  private RoundRelativeLayout frameLayout;
  private boolean clickable = true;
  private boolean selectable;
  private boolean hasSign;
  private AppCompatImageView arrowView;
  /**
   * Day timestamp in seconds. It is compared with the current time in milliseconds divided by 1000
   * to tell future days from today and past days.
   */
  private int dateSeconds;

  public TwoEllipseView(Context context) {
    super(context);
    init();
  }

  public TwoEllipseView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public TwoEllipseView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void initViews() {

    // 外部背景
    background = this;


    LayoutParams backgroundParam = new LayoutParams(-1, -1);
    // 文字日期
    dateView = new AppCompatTextView(getContext());
    LayoutParams dateTextParam = new LayoutParams(-2,
            DensityUtils.dp2px(getContext(), 21));
    dateTextParam.leftMargin = DensityUtils.dp2px(getContext(), 5f);
    dateTextParam.topMargin = DensityUtils.dp2px(getContext(), 2f);
    dateView.setTextColor(0x724B5461);
    // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the date is drawn at 12 sp.
    dateView.setTextSize(2, 12f);
    dateView.setGravity(Gravity.CENTER);


    dateView.setId(R.id.date_tv);
    dateView.getPaint().setFakeBoldText(true);
    background.addView(dateView, dateTextParam);

    // 文字体重
    weightView = new AppCompatTextView(getContext());

    // Type 1 is uniform auto-sizing. The next call narrows it to 7–11 dip in 1 dip steps, so a
    // long weight shrinks to fit its single line instead of wrapping.
    TextViewCompat.setAutoSizeTextTypeWithDefaults(weightView, 1);
    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(weightView, 7,
            11, 1,
            TypedValue.COMPLEX_UNIT_DIP);


    RelativeLayout.LayoutParams weightTextParam = new RelativeLayout.LayoutParams(-2, -1);
    weightTextParam.rightMargin = DensityUtils.dp2px(getContext(), 12f);
    weightTextParam.leftMargin = DensityUtils.dp2px(getContext(), 4f);
    // The weight row fills the height left under the date label. The arrow added below aligns its
    // top and bottom to this row.
    weightTextParam.addRule(RelativeLayout.BELOW, dateView.getId());
    weightView.setGravity(Gravity.CENTER_VERTICAL);
    weightView.setMaxLines(1);
    weightView.setId(R.id.calendar_weight_tv);
    weightView.setTextColor(0xff7f7f7f);
    background.addView(weightView, weightTextParam);

    RelativeLayout.LayoutParams arrowLayoutParams = new RelativeLayout.LayoutParams(
            DensityUtils.dp2px(getContext(), 7),
            -2);
    arrowView = new AppCompatImageView(getContext());
    arrowView.setVisibility(View.INVISIBLE);
    arrowLayoutParams.rightMargin = DensityUtils.dp2px(getContext(), 4f);
    arrowLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    arrowLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, weightView.getId());
    arrowLayoutParams.addRule(RelativeLayout.ALIGN_TOP, weightView.getId());
    background.addView(arrowView, arrowLayoutParams);
  }

  private void init() {
    initViews();
    // 设置初始日历颜色
    themeColor = SkinManager.getInstance(getContext()).getCurrentSkin().getSkinColor();
    // Goes to the superclass directly because setOnClickListener is overridden below to store the
    // caller's listener instead.
    super.setOnClickListener(this);
  }

  public String getText() {
    if (this.dateView == null) {
      return "0";
    } else {
      return this.dateView.getText().toString();
    }
  }

  public void updateColor() {

    if (dateView != null) {
      if (dateSeconds > System.currentTimeMillis() / 1000) {
        dateView.setTextColor(0xffd0d0d0);
          // The & binds before the |, so the theme's RGB is kept and the alpha is forced to 0x19;
          // for example, 0xff3366cc becomes 0x193366cc.
          background.setSolidWithEffect(0x19000000 | themeColor & 0xffffff, false);
          selectable = false;
      } else {
        dateView.setTextColor(Color.TRANSPARENT);
        background.setSolidWithEffect(0xfff8f8f8, false);
        selectable = false;
      }
      this.weightView.setVisibility(View.GONE);
    }

  }

  /**
   * An arrowDirection below zero hides the arrow. A value of 1 shows the up arrow, and any other
   * non-negative value, including 0, shows the down arrow tinted with arrowColor. Null or empty
   * text clears the weight label.
   */
  public void bindData(boolean hasSign, String text, int dateSeconds, int arrowColor,int arrowDirection) {

    if (this.weightView == null) {
      return;
    } else if (this.dateView == null) {
      return;
    }
    if (arrowDirection < 0) {
      arrowView.setVisibility(View.INVISIBLE);
    } else {
      arrowView.setVisibility(View.VISIBLE);

      if (arrowDirection == 1) {
        arrowView.setImageResource(R.drawable.ic_calendar_weight_arrow_up);
      } else {
        arrowView.setImageResource(R.drawable.ic_calendar_weight_arrow_down);
      }
      arrowView.setColorFilter(arrowColor);
    }
    this.hasSign = hasSign;
    if (StringUtils.isNotNullOrEmpty(text)) {
      this.weightView.setText(text);
    } else {
      this.weightView.setText("");
    }
    this.dateSeconds = dateSeconds;
    // Re-applies the stored selection, so rebinding a cell resets its date text colour.
    applySelection(this.selected);
  }

  /**
   * Only records the flag and sets the date text colour, which is the same for true and false.
   */
  public void applySelection(boolean selected) {
    if (this.dateView == null) {
      return;
    }
    dateView.setTextColor(0xff6f6f6f);
    this.selected = selected;

  }

  @Override
  public void onClick(View v) {
    Tracker.onClick(v);
    // A future day swallows the tap before the clickable and selectable flags are even checked.
    if (this.dateSeconds > System.currentTimeMillis() / 1000) {
      return;
    }

    if (clickable && selectable) {
      if (this.clickListener != null) {
        this.clickListener.onClick(this);
      }
      // The caller's listener runs before the cell marks itself selected.
      applySelection(true);
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  @Override
  public void setOnClickListener(View.OnClickListener listener) {
    this.clickListener = listener;
  }

  public void setText(String text) {
    if (this.dateView == null) {
      return;
    }

    this.dateView.setText(text);
    // Non-empty text on a past or current day with clickable set gets the touch effect and becomes
    // selectable; a future day or a non-clickable cell gets a flat fill and is not selectable.
    // Empty text gives a grey fill and leaves selectable as it was.
    if (StringUtils.isNotNullOrEmpty(text)) {
      if (this.dateSeconds <= System.currentTimeMillis() / 1000 && this.clickable) {
        background.setSolidWithEffect(0x19000000 | themeColor & 0xffffff, true);
        selectable = true;
      } else {
        background.setSolidColor(0x19000000 | themeColor & 0xffffff);
        selectable = false;
      }
    } else {
      background.setSolidColor(0xfff8f8f8);
    }
  }

  public void setmClickable(boolean clickable) {
    this.clickable = clickable;
  }
}
