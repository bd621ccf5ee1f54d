/*
 * Home-page header that shows an emoji image, the current weight and a weight-change label that
 * slides and fades. Child views are looked up in onFinishInflate, so the layout must supply the
 * ids, and the public methods need inflation to be finished. setWeight fills the labels.
 * startShowAnimation and hideAnimation drive translationOffset between 0 and maxOffset, and
 * applyOffset maps it onto the label's position and alpha. Both animation methods return null
 * while the weight is 0. setEmoji crossfades from the previous image through a second, overlaid
 * ImageView.
 */
package com.calmedor.weightrecord.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmedor.weightrecord.util.DensityUtils;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.component.EnumWeightUnit;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.db.AppPreferences;
import com.calmedor.weightrecord.ui.skin.SkinThemeManager;

/**
 * 首页顶部表情控件
 */

public class EmojiView extends LinearLayout {

  private Context context;
  private ImageView topEmoji, animEmoji;
  private TextView topWeight;
  private TextView weightChange;
  private ValueAnimator showAnimator;
  private ValueAnimator hideAnimator;
  private float translationOffset = 0f;
  /**
   * The full slide distance, 10dp in pixels. It also counts as full opacity in applyOffset.
   */
  private int maxOffset = DensityUtils.dp2px(MainApplication.mContext, 10.0F);
  private float weight;
  private boolean enabled;

  /**
   * Zero means no emoji has been set yet, so the first setEmoji never crossfades.
   */
  private int lastEmojiId;

  public EmojiView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public EmojiView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.context = context;
    if (context == null) {
      context = MainApplication.mContext;
    }
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    initViews();
  }

  private void initViews() {
    topEmoji = findViewById(R.id.top_emoji);
    animEmoji = findViewById(R.id.anim_emoji);
    topWeight = findViewById(R.id.top_weight);
    weightChange = findViewById(R.id.weight_change);
    // Text color comes from the current skin theme, and the default emoji is shown until setEmoji
    // runs.
    updateTextColor();
    showDefaultEmoji();
  }

  /**
   * 格式化增加、下降的体重显示
   */
  private String formatWeightChange(float change, int targetType) {
    String changeStr;
    // A zero change gets "+" when targetType is 3 and "-" otherwise. A positive change gets "+",
    // and a negative one relies on the formatter for its sign. Example: 0.5 gives "+" plus the
    // formatted 0.5.
    if (change == 0) {
      if (targetType == 3) {
        changeStr = "+" + ViewUtil.formatWeight(change);
      } else {
        changeStr = "-" + ViewUtil.formatWeight(change);
      }
    } else {
      if (change > 0) {
        changeStr = "+" + ViewUtil.formatWeight(change);
      } else {
        changeStr = ViewUtil.formatWeight(change);
      }
    }
    return changeStr;
  }

  private void applyOffset() {
    if (weightChange == null) {
      return;
    }
    weightChange.setTranslationY(translationOffset);
    // Alpha follows the offset. Example: with maxOffset 30, an offset of 15 gives alpha 0.5, and 0
    // hides the label.
    weightChange.setAlpha(translationOffset / (float) maxOffset);
  }

  public void resetAnimation() {
    if (showAnimator != null) {
      showAnimator.cancel();
    }
    if (hideAnimator != null) {
      hideAnimator.cancel();
    }
    // Returns the label to offset 0, which is both unshifted and fully transparent.
    translationOffset = 0;
    applyOffset();
  }

  /**
   * 动画隐藏
   */
  public ValueAnimator hideAnimation(int delay) {
    if (weightChange == null) {
      return null;
    }
    if (weight == 0) {
      return null;
    }
    // Jumps the label to fully shown, then slides it back to 0 over 200ms after the delay. A
    // previous hide animator is not cancelled here.
    hideAnimator = ValueAnimator.ofFloat(maxOffset, 0);
    hideAnimator.setDuration(200);
    hideAnimator.setStartDelay(delay);
    translationOffset = maxOffset;
    applyOffset();
    hideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        translationOffset = (Float) animation.getAnimatedValue();
        applyOffset();
      }
    });
    hideAnimator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Also runs when the animator is cancelled, so the label always ends hidden.
        translationOffset = 0;
        applyOffset();
      }
    });
    hideAnimator.start();
    return hideAnimator;
  }

  public void hideEmoji() {
    topEmoji.setVisibility(GONE);
  }

  public void showDefaultEmoji() {
    topEmoji.setImageResource(R.drawable.icon_empty_easy);
  }

  public void updateTextColor(){
    SkinThemeManager skinThemeManager = SkinThemeManager.Companion.getLazyInstance();
    topWeight.setTextColor(skinThemeManager.getColor("HomeFragment_weightChartTextColor"));
  }

  /**
   * 动画显示
   */
  public ValueAnimator startShowAnimation() {
    if (weight == 0) {
      return null;
    }
    if (weightChange == null) {
      return null;
    }
    if (showAnimator != null) {
      // Clears the previous show animator's listener list before cancelling it. Listeners that
      // callers attached to the returned animator then get no end callback from this cancel.
      if (showAnimator.getListeners() != null) {
        showAnimator.getListeners().clear();
      }
      showAnimator.cancel();
    }

    showAnimator = ValueAnimator.ofFloat(0f, maxOffset);
    showAnimator.setDuration(200);
    translationOffset = 0;
    applyOffset();
    showAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        translationOffset = (Float) animation.getAnimatedValue();
        applyOffset();
      }
    });
    if (hideAnimator != null) {
      // Stops a running hide so it does not fight the show. Its end listener sets the offset to 0,
      // which matches the show's start value.
      hideAnimator.cancel();
    }
    showAnimator.start();
    return showAnimator;
  }

  public void setEmoji(int emojiResId, boolean withAnim) {
    topEmoji.setVisibility(VISIBLE);
    // Crossfades only when animated, an earlier emoji exists and the id actually changes. The old
    // image on animEmoji fades out after 150ms and the new one on topEmoji fades in after 300ms,
    // both over 1000ms. Either end listener hides animEmoji.
    if (withAnim && lastEmojiId != 0 && emojiResId != lastEmojiId) {
      animEmoji.clearAnimation();
      animEmoji.setAlpha(1f);
      animEmoji.setVisibility(VISIBLE);
      animEmoji.setImageResource(lastEmojiId);
      topEmoji.setImageResource(emojiResId);
      topEmoji.setAlpha(0f);
      animEmoji.animate().alpha(0f).setDuration(1000).setListener(new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
          super.onAnimationEnd(animation);
          if (topEmoji == null || animEmoji == null) {
            return;
          }
          animEmoji.setVisibility(GONE);
        }
      }).setStartDelay(150).start();
      topEmoji.animate().alpha(1f).setDuration(1000).setListener(new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
          super.onAnimationEnd(animation);
          if (topEmoji == null || animEmoji == null) {
            return;
          }
          animEmoji.setVisibility(GONE);
        }
      }).setStartDelay(300).start();
    } else {
      topEmoji.setImageResource(emojiResId);
    }
    // Recorded in both branches, so the next call compares against the image now shown.
    lastEmojiId = emojiResId;
  }

  public void setWeight(float weight, float weightChange, int weightChangeColor, int targetType) {
    this.weight = weight;
    if (weight > 0) {
      this.weightChange.setTextColor(weightChangeColor);
      // The change is passed through the display formatter and parsed back, so its sign and zero
      // test follow the shown precision.
      this.weightChange.setText(formatWeightChange(Float.valueOf(ViewUtil.formatWeightForDisplay(weightChange)),
          targetType));
    } else {
      // For zero or negative weight the change label is reset to hidden and its text is left as it
      // was.
      resetAnimation();
    }
    if (weight == 0f) {
      // With zero weight, the text is "0.00" when the stored target type equals the kilogram unit
      // value, and otherwise the no-record string.
      if (AppPreferences.getTargetType() == EnumWeightUnit.UNIT_KG.getVal()) {
        topWeight.setText("0.00");
      } else {
        topWeight.setText(getResources().getString(R.string.no_record_weight));
      }
    } else {
      topWeight.setText(ViewUtil.formatWeight(weight));
    }
  }
}
