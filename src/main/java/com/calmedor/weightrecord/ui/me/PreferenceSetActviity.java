/*
 * Shows and edits display preferences: weight unit with its decimal suffix, unit position, skin
 * theme name, histogram emoji visibility and the open-habit count, read from AppPreferences, the
 * held SettingBean and the current user. onCreate loads setting, then initView fills the labels
 * and loads weight data through the MePresenter made in createPresenter. onResume reloads setting
 * and repaints, and refreshData repaints the presenter-driven labels again. Row taps, wired by the
 * generated binding, reach onClickEvent, which opens other screens or dialogs. The firstLoad flag,
 * shared by initView, onResume and changeMainBackground, decides whether changeMainBackground may
 * offer the rating dialog.
 */
package com.calmedor.weightrecord.ui.me;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.basemvp.BaseMVPActivity;
import com.calmedor.weightrecord.basemvp.IBasePresenter;
import com.calmedor.weightrecord.common.AppStoreCommentHelper;
import com.calmedor.weightrecord.component.EnumWeightUnit;
import com.calmedor.weightrecord.db.AppPreferences;
import com.calmedor.weightrecord.db.UserBaseModel;
import com.calmedor.weightrecord.login.LoginManager;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.ui.dialog.AppRateDialog;
import com.calmedor.weightrecord.ui.dialog.WarmTipDialog;
import com.calmedor.weightrecord.ui.habit.HabitManagerActivity;
import com.calmedor.weightrecord.ui.sign.SignSettingActivity;
import com.calmedor.weightrecord.ui.skin.SkinThemeActivity;
import com.calmedor.weightrecord.ui.skin.SkinThemeBean;
import com.calmedor.weightrecord.ui.skin.SkinThemeManager;
import com.calmedor.weightrecord.ui.view.CommonTitleLayout;
import com.calmedor.weightrecord.util.StatusBarUtils;
import com.calmedor.weightrecord.util.StringUtils;
import com.fenvatia.library.util.ResultCallback;

public class PreferenceSetActviity extends BaseMVPActivity implements MeContract.View2 {


  @BindView(R.id.tv_sign_set_value)
  TextView mSignSetValue;

  @BindView(R.id.titleLayout)
  CommonTitleLayout titleLayout;
  @BindView(R.id.tv_unit_value)
  TextView mUnitTv;
  @BindView(R.id.tv_show_histogram_emoji)
  TextView mShowEmojiTv;
  @BindView(R.id.tv_show_user_habit)
  TextView mShowUserHabit;

  /**
   * Assigned only in createPresenter, and initView, refreshData and onDestroy all dereference it,
   * so it must be set before onCreate reaches initView.
   */
  private MeContract.Presenter presenter;
  /**
   * Unit value last applied by changeUint, first seeded from AppPreferences.getTargetType().
   */
  private int currentUnit;
  /**
   * While true, the next changeMainBackground call may show the rating dialog;
   * changeMainBackground sets it back to true after each run.
   */
  private boolean firstLoad = true;
  /**
   * User setting held for this screen; while it is null, updateEmojiText and changeMainBackground
   * return without touching their labels.
   */
  private SettingBean setting;

  @Override
  public int getLayoutId() {
    return R.layout.activity_preference_set;
  }

  private void initView() {
    showUserInfo(LoginManager.getInstance(PreferenceSetActviity.this).isLoggedIn());
    presenter.loadWeightData();
    // Reads the stored unit before changeUint so the unit label matches persisted state.
    currentUnit = AppPreferences.getTargetType();
    changeUint(currentUnit);
    // Must stay before changeMainBackground: the field starts as true, so moving this after the
    // call would let the first paint offer the rating dialog.
    firstLoad = false;
    changeMainBackground();

    titleLayout.setTitle("偏好设置");
    titleLayout.setTitleColor(getResources().getColor(R.color.black));
    titleLayout.setBackground(getResources().getColor(R.color.white));
    titleLayout.setBottomLineVisibility(View.VISIBLE);
    titleLayout.setLeftIconVisibility(View.VISIBLE);
    titleLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        com.bytedance.applog.tracker.Tracker.onClick(v);
        finish();
      }
    });
  }

  /**
   * Value 1 shows the show-emoji text; any other value, 0 included, shows the hide-emoji text.
   */
  private void updateEmojiText() {
    if (setting == null) {
      return;
    }

    if (setting.getShowHistogramEmoji() == 1) {
      mShowEmojiTv.setText("显示表情");
    } else {
      mShowEmojiTv.setText("隐藏表情");
    }
  }

  /**
   * Reads the count fresh on each call: a count of 3 reads "3个习惯", while 0 or any negative count
   * falls back to the no-habit text.
   */
  private void updateHabitText() {
    int habitCount = AppPreferences.getHabitOpenSize();
    if (habitCount > 0) {
      mShowUserHabit.setText(habitCount + "个习惯");
    } else {
      mShowUserHabit.setText("无习惯");
    }
  }

  /**
   * The scene type is passed through to AppRateDialog, and the dialog appears only when
   * AppStoreCommentHelper allows it.
   */
  private void showSceneDialog(int sceneType) {
    if (AppStoreCommentHelper.getInstance().shouldShowAppStoreComment()) {
      AppRateDialog dialog = new AppRateDialog(this);
      dialog.setSceneType(sceneType);
      dialog.show();
    }
  }


  /**
   * The callback writes the chosen value into the held setting and repaints the label; onResume
   * later replaces setting with a fresh read.
   */
  private void showHistogramEmojiDialog() {

    HistogramEmojiDialogFragment histogramEmojiDialogFragment = new HistogramEmojiDialogFragment();
    histogramEmojiDialogFragment.setCallback(new ResultCallback<Integer>() {
      @Override
      public void done(Integer integer) {
        setting.setShowHistogramEmoji(integer);
        updateEmojiText();
      }
    });
    histogramEmojiDialogFragment.show(getSupportFragmentManager(), "HistogramEmojiDialogFragment");
  }

  /**
   * Starts from the theme name. With no current user it appends the default text with no comma.
   * Theme id 0 or 99999999 appends the custom text only when a background string is present or the
   * verify JSON is non-empty, and otherwise nothing. Id 1 appends the default text.
   */
  private void updateSkinName() {

    UserBaseModel model = UserAccountManager.getInstance().getCurrentUser();
    StringBuilder builder = new StringBuilder(SkinThemeManager.Companion.getLazyInstance().getThemeName());
    if (model != null) {
      if (model.getThemeId() == 0 || model.getThemeId() == 99999999) {
        if (StringUtils.isNotNullOrEmpty(model.getUserBackground()) || !StringUtils.isEmptyJsonObject(model.getUserBackgroundVerify())) {
          builder.append(",自定义");
        }
      } else if (model.getThemeId() == 1) {
        builder.append(",默认");
      } else {
        // theme ids from 2 on index the theme name list
        builder.append(",");
        // The offset of 2 maps id 2 to entry 0 and id 3 to entry 1.
        builder.append(SkinThemeBean.Companion.getBgNames()[model.getThemeId() - 2]);
      }
    } else {
      builder.append("默认");
    }
    mSkinNameTv.setText(builder.toString());
  }

  /**
   * Declared after updateSkinName, but the generated binding fills it like the fields above.
   */
  @BindView(R.id.tv_skin_theme_name)
  TextView mSkinNameTv;

  private void showUnitDialog() {
    UnitSelectDialogFragment unitSelectDialogFragment = new UnitSelectDialogFragment();
    unitSelectDialogFragment.show(getSupportFragmentManager(), "UnitSelectDialogFragment");
  }

  /**
   * Each listed row gets a debouncing click listener from the generated binding; ids not listed
   * here never reach this method.
   */
  @OnClick({R.id.ll_skin_theme, R.id.ll_unit, R.id.ll_sign_setting, R.id.ll_show_histogram_emoji, R.id.ll_show_user_habit})
  public void onClickEvent(View v) {
    switch (v.getId()) {
      case R.id.ll_skin_theme:
        SkinThemeActivity.toActivity(this);
        break;
      case R.id.ll_unit:
        showUnitDialog();
        break;
      case R.id.ll_sign_setting:
        SignSettingActivity.to(this);
        break;
      case R.id.ll_show_histogram_emoji:
        showHistogramEmojiDialog();
        break;
      case R.id.ll_show_user_habit:
        HabitManagerActivity.to(this, true);
        break;

    }
  }

  /**
   * Starts this screen from the given activity with no extras.
   */
  public static void to(Activity activity) {
    Intent intent = new Intent(activity, PreferenceSetActviity.class);
    activity.startActivity(intent);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    StatusBarUtils.setStatusBarColor(this, Color.WHITE, true);
    // Loaded before initView because initView calls changeMainBackground, which returns early on a
    // null setting.
    setting = AppPreferences.getUserSetting(UserAccountManager.getInstance().getUserId());
    initView();
    showReportEntry();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public IBasePresenter createPresenter() {
    presenter = new MePresenter(this);
    return presenter;
  }


  /**
   * Reloads weight data, then repaints the unit, remind, initial-weight, emoji and habit labels;
   * unlike onResume it neither rereads setting nor calls changeMainBackground.
   */
  @Override
  public void refreshData() {
    presenter.loadWeightData();
    currentUnit = AppPreferences.getTargetType();
    showIsOpenRemind();
    changeUint(currentUnit);
    showInitWeight();
    updateEmojiText();
    updateHabitText();

  }


  private void applyUnit(int unix) {

  }

  @Override
  public void finish() {
    super.finish();
  }

  /**
   * Rereads setting by the current user id so values stored while this screen was covered are
   * shown.
   */
  @Override
  public void onResume() {
    super.onResume();
    hiddenKeyBoard();
    firstLoad = false;
    setting = AppPreferences.getUserSetting(UserAccountManager.getInstance().getUserId());
    changeMainBackground();
    updateEmojiText();
    updateHabitText();

  }

  /**
   * Repaints the unit-position text and skin name, then may offer the rating dialog depending on
   * firstLoad.
   */
  @Override
  public void changeMainBackground() {
    if (setting == null) return;

    // Unit location 1 and 2 pick the before and after texts; any other value leaves the label as
    // it was.
    if (setting.getUnitLocation() == 1) {
      mSignSetValue.setText("单位在前");
    } else if (setting.getUnitLocation() == 2) {
      mSignSetValue.setText("单位在后");
    }

    updateSkinName();

    // the rating dialog is skipped when called from initView or onResume
    if (firstLoad) {
      showSceneDialog(4);
    }
    // Reset unconditionally, so the next call offers the dialog unless its caller clears the flag
    // first.
    firstLoad = true;

  }

  @Override
  public void changeTarget(float target) {
    applyUnit(currentUnit);
  }

  @Override
  public void showWeightChange(float showWeightChange) {

  }

  @Override
  public void showWeightdays(int Weightdays) {

  }

  @Override
  public void showInitWeight() {

  }


  @Override
  public void showIsOpenRemind() {


  }


  @Override
  public void showUserInfo(boolean isSuccess) {


  }

  @Override
  public Context getContext() {
    return this;
  }

  @Override
  public void showReportEntry() {

  }

  @Override
  public void setLoginLayoutEable(boolean isEnable) {


  }

  /**
   * The decimal suffix comes from the plan type: 2 gives "(.00)" and any other nonzero value gives
   * "(.0)". A plan type of 0 falls back on the stored unit rather than the argument: kg gives 2
   * and anything else gives 1. So an unset plan with kg stored shows the unit's name followed by
   * "(.00)".
   */
  @Override
  public void changeUint(int unit) {
    currentUnit = unit;

    int targetType = AppPreferences.getTargetPlanType();
    if (targetType == 0) {
      if (AppPreferences.getTargetType() == EnumWeightUnit.UNIT_KG.getVal()) {
        targetType = 2;
      } else {
        targetType = 1;
      }
    }

    if (targetType == 2) {
      mUnitTv.setText(EnumWeightUnit.get(unit).getName() + "(.00)");
    } else {
      mUnitTv.setText(EnumWeightUnit.get(unit).getName() + "(.0)");
    }

    applyUnit(unit);

    showInitWeight();
  }


  /**
   * Passes the tip type to WarmTipDialog under the "type" argument key.
   */
  @Override
  public void showWarmDailog(int type) {
    WarmTipDialog warmTipDialog = new WarmTipDialog();
    Bundle bundle = new Bundle();
    bundle.putInt("type", type);
    warmTipDialog.setArguments(bundle);
    warmTipDialog.show(getSupportFragmentManager(), "WarmTipDialog");

  }

  @Override
  public void onDestroy() {
    // Releases the presenter after the base teardown.
    super.onDestroy();
    presenter.clear();
  }
}
