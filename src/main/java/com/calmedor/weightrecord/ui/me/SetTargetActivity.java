/*
 * Lets the user pick a target weight on a ruler wheel, shows its BMI category, the normal weight
 * range and an estimated time to reach it, then saves it. onCreate runs applySkinColor (which also
 * loads the initial weight), initBmiLabels, initData and updateTitle in that order. bmiLabels must
 * exist before any ruler callback, because updateBmiType indexes it. Each ruler change stores
 * targetWeight in the display unit and refreshes the BMI badge, day estimate and title, which
 * share startWeight and currentWeight. The next button saves the target remotely, then today's
 * weight, then either returns a result or opens the main screen.
 */
package com.calmedor.weightrecord.ui.me;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.basemvp.BaseMVPActivity;
import com.calmedor.weightrecord.basemvp.IBasePresenter;
import com.calmedor.weightrecord.common.EventModels;
import com.calmedor.weightrecord.common.http.HttpErrorObserver;
import com.calmedor.weightrecord.component.EnumWeightUnit;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.db.AccountPrefs;
import com.calmedor.weightrecord.db.AppPreferences;
import com.calmedor.weightrecord.db.WeightChangeManager;
import com.calmedor.weightrecord.db.WeightChart;
import com.calmedor.weightrecord.db.WeightDataManager;
import com.calmedor.weightrecord.db.WeightDb;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.repository.TargetDaysCalculator;
import com.calmedor.weightrecord.ui.main.NewMainActivity;
import com.calmedor.weightrecord.ui.skin.SkinBean;
import com.calmedor.weightrecord.ui.skin.SkinManager;
import com.calmedor.weightrecord.ui.target.HealthCalculator;
import com.calmedor.weightrecord.ui.view.rulerwheel.TargetRulerWheel;
import com.calmedor.weightrecord.util.ColorConverter;
import com.calmedor.weightrecord.util.DateUtil;
import com.calmedor.weightrecord.util.DrawableUtils;
import com.calmedor.weightrecord.util.SpUtils;
import com.fenvatia.library.util.NumberUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SetTargetActivity extends BaseMVPActivity {
  public static final String TAG = "SetTargetActivity";
  @BindView(com.huantansheng.easyphotos.R.id.id_left_iv)
  AppCompatImageView idLeftIv;
  @BindView(com.huantansheng.easyphotos.R.id.id_left_layout)
  FrameLayout idLeftLayout;
  @BindView(R.id.title_tv)
  TextView title_tv;
  @BindView(R.id.target_value_tv)
  TextView targetValueTv;
  @BindView(R.id.target_ruler)
  TargetRulerWheel targetRuler;
  @BindView(R.id.img_type_bg)
  ImageView imgTypeBg;
  @BindView(R.id.tv_type)
  TextView tvType;
  @BindView(R.id.unit_tv)
  TextView tvUnit;
  @BindView(R.id.normal_weight_tv)
  TextView tvNormalWeight;
  @BindView(R.id.target_desc_tv)
  TextView tvTargetDesc;
  @BindView(R.id.target_day_tv)
  TextView target_day_tv;
  @BindView(R.id.target_day_desc_tv)
  TextView target_day_desc_tv;
  @BindView(R.id.next_btn)
  AppCompatButton nextBtn;
  /**
   * Initial weight from the account, boxed so that null means none. updateTitle and refreshDay
   * replace it with currentWeight when it is missing, and the replacement persists for later
   * calls.
   */
  Float startWeight;
  private int fromType;
  private int unit;
  private int decimalLength;
  /**
   * Target in the user's display unit, as emitted by the ruler. It is converted to kilograms with
   * three decimals wherever it is compared, saved or used for the day count.
   */
  private float targetWeight;
  /**
   * Weight passed in the intent extra, 0 when absent.
   */
  private float currentWeight;
  /**
   * Placeholder until initData reads the account height.
   */
  private int height = 160;
  /**
   * Four badge tints, indexed in parallel with bmiLabels by the index updateBmiType picks.
   */
  private int[] bmiColors = new int[]{0xFF79E363, 0xFF30D086, 0xFFFBC21A, 0xFFFA7564};
  private String[] bmiLabels;
  View rootView;

  @Override
  public int getLayoutId() {
    return R.layout.activity_set_target;
  }

  @Override
  public IBasePresenter createPresenter() {
    return null;
  }

  /**
   * 应用皮肤颜色
   */
  private void applySkinColor() {
    initImmersionBar();
    SkinBean skin = getSexTempSkinOrCurrentSkin();
    int skinColor = skin.getSkinColor();
    // The pressed tint is the skin color with its HSL lightness lowered by 20, so the button
    // darkens while pressed. setBackgroundTintList needs API 21, so older devices get a flat
    // color.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      ColorConverter.RGB skinRGB = new ColorConverter.RGB(skinColor);
      ColorConverter.HSL skinHSL = ColorConverter.rgbToHsl(skinRGB);
      skinHSL.setLightness(skinHSL.getLightness() - 20.0F);
      ColorConverter.RGB rightRGB = ColorConverter.hslToRgb(skinHSL);
      ColorStateList colorStateList = DrawableUtils.createPressedColorStateList(Color.rgb(rightRGB.getRed(), rightRGB.getGreen(), rightRGB.getBlue()), skinColor);
      nextBtn.setBackgroundTintList(colorStateList);
    } else {
      nextBtn.setBackgroundColor(skinColor);
    }
    idLeftIv.setColorFilter(skinColor);
    // Loaded here, before initData, so startWeight is set before the first title or day refresh.
    startWeight = UserAccountManager.getInstance().getInitialWeight();
  }

  private void updateTitle() {
    // Only null or negative values are replaced here. A zero start weight falls through to the
    // default title below.
    if (startWeight == null || startWeight < 0) {
      startWeight = currentWeight;
    }
    if (startWeight == null || startWeight <= 0) {//没有体重默认为 设置体重目标
      title_tv.setText("设置体重目标");
      return;
    }
    //获取上一个保存的值
    float lastestTargetWeight = AppPreferences.getTargetWeight();

    // A stored target of 0 or less means there is no previous target, so there is no direction to
    // compare.
    if (startWeight == null || startWeight <= 0 || lastestTargetWeight <= 0) { //初始体重为空不需要判断
      title_tv.setText("设置体重目标");
      return;
    }
    // The ruler value is in the display unit. Converting it to kilograms lets it be compared with
    // startWeight and the stored target.
    float tmpTargetWeight = ViewUtil.convertWeightToKg(unit
        , targetWeight, 3);

    // Red marks a flip in direction. For example, start 70, stored target 75 and new target 65
    // shows the reduction label. Span indices 6 to 10 cover the four characters of the
    // parenthesized part after the six-character title.
    if (lastestTargetWeight > startWeight && tmpTargetWeight < startWeight) { //之前目标是增重要变为减重
      SpannableString spannableString = new SpannableString("设置体重目标(减重)");
      ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FF0000"));
      spannableString.setSpan(foregroundColorSpan, 6, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      title_tv.setText(spannableString);
    } else if (lastestTargetWeight < startWeight && tmpTargetWeight > startWeight) { //之前是减重变为增重
      SpannableString spannableString = new SpannableString("设置体重目标(增重)");
      ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FF0000"));
      spannableString.setSpan(foregroundColorSpan, 6, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      title_tv.setText(spannableString);
    } else {
      title_tv.setText("设置体重目标");
    }
  }

  /**
   * 更新BMI信息
   *
   * @param weight 当前单位下的体重值
   */
  private void updateBmiType(float weight) {
    // Category boundaries, with the last one computed from the height. A BMI falls in bucket i
    // when boundary i ≤ BMI < boundary i+1.
    List<Float> bmiConditions = new ArrayList<>();
    bmiConditions.add(0f);
    bmiConditions.add(18.5f);
    bmiConditions.add(24f);
    bmiConditions.add(28f);
    bmiConditions.add(HealthCalculator.calcBmi(151f, height));

    float weightKg = ViewUtil.convertWeightToKg(unit, weight, 3);
    float currentBmi = HealthCalculator.calcBmi(weightKg, height);

    int currentIndex = 0;
    // The loop stops at size - 2, so currentIndex ranges from 0 to 3, matching the four labels and
    // colors. For example, BMI 22 lies between 18.5 and 24 and yields index 1.
    for (int i = 0; i < bmiConditions.size() - 1; i++) {
      if ((currentBmi >= bmiConditions.get(i) && currentBmi < bmiConditions.get(i + 1))
          || (i == bmiConditions.size() - 1 && currentBmi > bmiConditions.get(i))) {
        currentIndex = i;
        break;
      }
    }

    tvType.setText(bmiLabels[currentIndex]);
    imgTypeBg.setColorFilter(bmiColors[currentIndex]);
  }

  private void initData() {
    fromType = getIntent().getIntExtra("fromType", 0);
    this.height = UserAccountManager.getInstance().getUserHeight();
    this.unit = UserAccountManager.getInstance().getWeightUnit();
    decimalLength = UserAccountManager.getInstance().getDecimalLength();
    // currentWeight is set before the listener is attached and the ruler positioned, since both
    // the day count and the title fall back to it.
    currentWeight = getIntent().getFloatExtra("weight", 0);
    // Configures the ruler with height, unit and decimal length, so it must run before setDefault
    // positions it.
    targetRuler.configure(height, unit, decimalLength);
    tvUnit.setText(EnumWeightUnit.get(unit).getName());
    // 正常体重范围：BMI18.5到BMI24.0
    tvNormalWeight.setText(ViewUtil.formatWeightWithUnit(ViewUtil.convertWeightForUnit(HealthCalculator.weightFromBmi(18.5f, height),
        unit, decimalLength), unit, decimalLength)
        + "-"
        + ViewUtil.formatWeightWithUnit(ViewUtil.convertWeightForUnit(HealthCalculator.weightFromBmi(24.0f, height),
        unit, decimalLength), unit, decimalLength));
    // On every position change the label and BMI badge take the display-unit value, while the day
    // count gets kilograms.
    targetRuler.setOnWheelListener(new TargetRulerWheel.OnWheelListener() {
      @Override
      public void onValueChanged(TargetRulerWheel wheel, Object oldValue, Object newValue) {
        targetWeight = (Float) newValue;
        targetValueTv.setText(ViewUtil.formatWeightWithUnit(targetWeight, unit, decimalLength));
        updateBmiType(targetWeight);
        refreshDay(ViewUtil.convertWeightToKg(unit, targetWeight, 3));

        updateTitle();
      }

      @Override
      public void onScrollStarted(TargetRulerWheel wheel) {

      }

      @Override
      public void onScrollStopped(TargetRulerWheel wheel) {

      }
    });

    // BMI为20.85时的体重
    float BMI = HealthCalculator.weightFromBmi(20.85f, height);
    // A stored target takes priority over a suggestion. The BMI variable above holds the weight at
    // BMI 20.85, which bounds the suggestion in the other branch.
    float tmpTargetWeight = AppPreferences.getTargetWeight();
    if (tmpTargetWeight > 0f) {
      tvTargetDesc.setText("小本已为您保留原目标体重(" + ViewUtil.convertWeightForUnit(tmpTargetWeight, unit, decimalLength)
          + EnumWeightUnit.get(unit).getName() + ")，您也可以左右滑动刻度尺，自定义设置目标体重");
      // 刻度尺定位到原目标体重
      targetRuler.setDefault((int) (ViewUtil.convertWeightForUnit(tmpTargetWeight, unit, decimalLength) * 2));
      targetWeight = ViewUtil.convertWeightForUnit(tmpTargetWeight, unit, decimalLength);
    } else {
      float baseWeight = currentWeight;
      // When the screen is opened with no weight from the 1004 path, the latest saved chart entry
      // supplies the base weight. If no entry exists, it stays 0.
      if (baseWeight == 0f && fromType == 1004) {
        WeightChart chart = WeightDb.getInstance(this).getLatestChart();
        if (chart != null) {
          baseWeight = chart.getWeight();
        }
      }
      // baseWeight is treated as kilograms here, since it goes to calcBmi and then
      // convertWeightForUnit.
      float currentBmi = NumberUtils.roundFloat(HealthCalculator.calcBmi(baseWeight, height), 1);
      String desc = "由于您的当前体重与最佳理想体重相差较大，小本已为您智能推荐阶段目标体重，您也可以左右滑动刻度尺，自定义设置目标体重。";
      float tmpTarget = 0f;
      // Above BMI 20.85 the suggestion is 7 percent less, clamped so it never falls below the
      // BMI-20.85 weight. For example, base 80 gives 74.4, but if that weight is 76 the target
      // becomes 76 and the description switches to the mid-range text. Otherwise the suggestion is
      // 7 percent more, clamped so it never exceeds that weight.
      if (currentBmi > 20.85f) {
        // 推荐减重7%
        tmpTarget = baseWeight * 0.93f;
        if (!(tmpTarget > BMI)) {
          tmpTarget = BMI;
          desc = "小本已为您选取范围中间值作为推荐目标体重，您也可以左右滑动刻度尺，自定义设置目标体重";
        }
      } else {
        // 推荐增重7%
        tmpTarget = baseWeight * 1.07f;
        if (!(BMI > tmpTarget)) {
          tmpTarget = BMI;
          desc = "小本已为您选取范围中间值作为推荐目标体重，您也可以左右滑动刻度尺，自定义设置目标体重";
        }
      }
      // 设置默认目标体重
      tvTargetDesc.setText(desc);
      // Unlike the stored-target branch, targetWeight is not assigned here.
      targetRuler.setDefault((int) (ViewUtil.convertWeightForUnit(tmpTarget, unit,
          decimalLength) * 2));
    }
  }

  public static void to(Activity activity, int fromType, int year, int sex, int unit, int decimalLength, int height, float weight, boolean isNewUser) {
    // The screen reads fromType and weight from these extras. The result comes back with request
    // code 1002, and the slide animation plays on entry.
    Intent intent = new Intent(activity, SetTargetActivity.class);
    intent.putExtra("fromType", fromType);
    intent.putExtra("weight", weight);
    activity.startActivityForResult(intent, 1002);
    activity.overridePendingTransition(R.anim.activity_animation_slide_from_right,
        R.anim.activity_animation_slide_to_left_half);
  }

  /**
   * 初始化BMI标签文本
   */
  private void initBmiLabels() {
    // The order must match bmiColors and the four buckets of updateBmiType.
    bmiLabels = new String[]{
        getResources().getString(R.string.bmi_thinnist),
        getResources().getString(R.string.bmi_best),
        getResources().getString(R.string.bmi_chubby),
        getResources().getString(R.string.bmi_fat)
    };
  }

  /**
   * 重置皮肤状态
   */
  private void resetSkin() {
    // A temporary skin becomes the current skin only when skins are still locked and one was
    // chosen. The temporary slot is then cleared and the main background is told to redraw.
    if (SkinManager.getInstance(getApplicationContext()).isSkinUnlocked()) {
      return;
    }
    SkinBean skin = SkinManager.getInstance(getApplicationContext()).getTempSkin();
    if (skin == null) {
      return;
    }

    SkinManager.getInstance(getApplicationContext()).saveCurrentSkin(skin);
    SkinManager.getInstance(getApplicationContext()).setTempSkin(null);
    WeightChangeManager.getInstance().notifyMainBackgroundChanged();
  }

  private float computeBmiCurve(float bmi) {
    return (float) (Math.pow(Math.E, bmi * 30.6765F) * 14.1496000289917 - 16.02720069885254);
  }

  private void saveTarget() {
    // Captured before the request, so onError picks its message by the login state at save time.
    boolean isLogin = UserAccountManager.getInstance().isLogin();
    // 保存身高
    AccountPrefs.setHeight(height);
    // The remote save reuses every stored setting except target, unit and decimal length. The
    // target is sent in kilograms to three decimals.
    SettingBean settingBean = AppPreferences.getUserSetting(UserAccountManager.getInstance().getUserId());
    // 保存目标和单位
    SettingManager.getInstance().saveSettingsRemote(ViewUtil.convertWeightToKg(unit, targetWeight, 3),
        settingBean.getRemindTime(), settingBean.isOpenRecommend(),
        settingBean.getTargetType(), unit, decimalLength, settingBean.getUnitLocation(),
        settingBean.getShowHistogramEmoji()
    ).flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
      @Override
      public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
        // Runs after the settings call emits. A positive currentWeight is also recorded for the
        // start of today; otherwise a true value is emitted so the chain still reaches onNext.
        if (currentWeight > 0f) {
          Calendar calendar = Calendar.getInstance();
          return WeightDataManager.saveOrUpdateWeight(currentWeight, null, null
              , new Date(DateUtil.getDayStartMillis(calendar.getTimeInMillis())));
        } else {
          return Observable.just(Boolean.TRUE);
        }
      }
    }).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new HttpErrorObserver<Boolean>(MainApplication.mContext) {
          @Override
          public void onNext(Boolean aBoolean) {
            // From the 1004 path the caller is notified and sent result 1001. Otherwise any
            // temporary skin is committed, the unit change is broadcast, guide code 102 is
            // advanced to 103 with the report flag set, and the main screen is opened.
            if (fromType == 1004) {
              WeightChangeManager.getInstance().notifyTargetChanged(targetWeight);
              setResult(1001);
              finish();
              EventBus.getDefault().post(new EventModels.SignStatusEvent(5));
            } else {
              resetSkin();
              WeightChangeManager.getInstance().notifyUnitChanged(unit); //通知单位变化
              if (SpUtils.getInt("KEY_FIRST_GUIDE_CODE") == 102) {
                SpUtils.putInt("KEY_FIRST_GUIDE_CODE", 103);
                SpUtils.putInt("KEY_GUIDE_ME_REPORT", 1);
              }
              NewMainActivity.to(SetTargetActivity.this);
              finish();
            }
          }

          @Override
          public void onError(Throwable e) {
            // Logged-in users get the base observer's error handling; others see a generic toast.
            if (isLogin) {
              super.onError(e);
            } else {
              Toast.makeText(getApplicationContext()
                  , getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
            }
          }

          @Override
          public void onComplete() {
          }
        });


  }

  @Override
  public void finish() {
    // Every finish, including the one after a successful save, plays the slide-out animation.
    super.finish();
    overridePendingTransition(R.anim.activity_animation_slide_from_half_left,
        R.anim.activity_animation_slide_to_right);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    applySkinColor();
    initBmiLabels();
    initData();
    updateTitle();
  }

  @OnClick({com.huantansheng.easyphotos.R.id.id_left_layout, R.id.next_btn})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case com.huantansheng.easyphotos.R.id.id_left_layout:
        finish();
        break;
      case R.id.next_btn:
        saveTarget();
        break;
      default:
        break;
    }
  }

  /**
   * 刷新 天数 逻辑
   */
  public void refreshDay(float targetWeightKg) {
    // Same fallback as updateTitle, except that a zero start weight is replaced too.
    if (startWeight == null || startWeight <= 0) {
      startWeight = currentWeight;
    }
    if (startWeight <= 0) { //没有初始体重无法计算
      target_day_tv.setText("--天");
      return;
    }
    // This is an exact float comparison. A target equal to the start shows 0 days without running
    // the calculation.
    if(targetWeightKg == startWeight.floatValue()){
      target_day_tv.setText("0天");
      return;
    }
    // Errors are ignored, so a failed calculation leaves the previous text in place.
    new TargetDaysCalculator()
        .calcDaysToTarget(targetWeightKg,startWeight, currentWeight)
        .subscribe(new DisposableObserver<Integer>() {
          @Override
          public void onNext(Integer integer) {
            // The view field is nulled by unbind, so a result that arrives after the screen is
            // gone is dropped.
            if (target_day_tv == null) {
              return;
            }
            // Codes -1 and -2 both show 0 days. Other values are clamped to at least 1, then shown
            // as days under 60, as rounded months up to 180 (75 / 30 = 2.5 rounds to 3 months),
            // and as a fixed half-year text beyond that.
            if (integer == -1) {
              target_day_tv.setText("0天");
            } else if (integer == -2) {
              target_day_tv.setText("0天");
            } else {
              if (integer < 1) {
                integer = 1;
              }
              if (integer < 60) {
                target_day_tv.setText(integer + "天");
              } else if (integer <= 180) {
                int dayI = Math.round(integer / 30f);
                target_day_tv.setText(dayI + "个月");
              } else {
                target_day_tv.setText("半年多");
              }
            }
          }

          @Override
          public void onError(Throwable e) {

          }

          @Override
          public void onComplete() {

          }
        });
  }
}
