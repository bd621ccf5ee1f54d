/*
 * A bottom-anchored dialog that offers two ways to set a target weight: typing it in, or going on
 * to a height dialog. Each choice logs an analytics event, opens the next dialog and then
 * dismisses this one; the exit text only dismisses. A typed value goes through the stored weight
 * unit conversion and is compared with the latest weight record to pick a state code. It is then
 * sent with the user's other stored settings to saveSettingsRemote. The local target is written
 * only when that call reports success.
 */
package com.calmedor.weightrecord.ui.target;

import com.calmedor.weightrecord.login.UserAccountManager;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.common.analytics.AnalyticsTracker;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.db.AccountPrefs;
import com.calmedor.weightrecord.db.SettingDao;
import com.calmedor.weightrecord.db.WeightChart;
import com.calmedor.weightrecord.db.WeightDb;
import com.calmedor.weightrecord.login.LoginManager;
import com.calmedor.weightrecord.ui.dialog.BaseDialogFragment;
import com.calmedor.weightrecord.ui.dialog.InputWeightDialog;
import com.calmedor.weightrecord.ui.me.SettingBean;
import com.calmedor.weightrecord.ui.me.SettingManager;

import java.util.Date;

public class TargetSetWayDialog extends BaseDialogFragment implements View.OnClickListener {

  private TextView customizeTv;
  private TextView automaticTv;
  private TextView exitTv;

  private View rootView;

  /**
   * Styles the dialog window once it exists: transparent background, full width, content height,
   * bottom gravity and the input weight dialog's animation.
   */
  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    Window window = getDialog().getWindow();
    window.setBackgroundDrawableResource(android.R.color.transparent);
    WindowManager.LayoutParams params = window.getAttributes();
    params.gravity = Gravity.BOTTOM;
    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    window.setAttributes(params);
    getDialog().getWindow().setWindowAnimations(R.style.input_weight_dialog_anim);
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // Window features must be requested before content is added, which happens once this view is made.
    getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    // Inflated with a null parent, so the root's layout attributes are dropped, and the window
    // parameters set in onActivityCreated decide its width.
    View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_target_set_way, null);

    rootView = view;
    initViews();

    return view;
  }

  /**
   * Needs rootView to be set; called only from onCreateView.
   */
  private void initViews(){
    customizeTv = rootView.findViewById(R.id.text1);
    automaticTv = rootView.findViewById(R.id.text2);
    exitTv = rootView.findViewById(R.id.txtExit);
    customizeTv.setOnClickListener(this);
    automaticTv.setOnClickListener(this);
    exitTv.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    // Every click, including the exit text that falls to the default case, ends in dismiss.
    switch (v.getId()) {
      case R.id.text1:
        AnalyticsTracker.INSTANCE.trackSimpleEvent("xb_me_goal_customize_click");
        showInputWeightDialog();
        break;
      case R.id.text2:
        AnalyticsTracker.INSTANCE.trackSimpleEvent("xb_me_goal_automatic_click");
        showHeightDialog();
        break;
      default:
        break;
    }
    // The follow-up dialog goes through the activity's fragment manager, so dismissing this one
    // leaves it showing.
    dismiss();
  }

  private void showInputWeightDialog() {
    InputWeightDialog inputDialog = new InputWeightDialog();
    Bundle bundle = new Bundle();
    bundle.putInt("actionId", 2);
    inputDialog.setArguments(bundle);
    FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
    ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);

    inputDialog.setInputListener(new InputWeightDialog.InputListener() {
      @Override
      public void onDismissed(int flag) {

      }

      @Override
      public void onSubmit(InputWeightDialog.WeightDialogData state, Date date, int actionId) {
        AnalyticsTracker.INSTANCE.trackSimpleEvent("xb_me_goal_customize_success");
        // Uses the input dialog's context because this dialog has already been dismissed by the
        // time the user submits.
        saveTargetWeight(ViewUtil.convertWeight(SettingDao.getWeightUnit(), state.getWeight(), 1), inputDialog.getContext());
      }

      @Override
      public void onTextChanged(String dateStr, int actionId) {

      }
    });

    // Showing with a transaction commits it, so the fade transition set above applies here.
    inputDialog.show(ft, "inputWeightDialog");
  }

  private void showHeightDialog() {
    HeightDialogFragment heightDialogFragment = new HeightDialogFragment();
    FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
    ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
    heightDialogFragment.show(getActivity().getSupportFragmentManager(), "heightDialogFragment");
  }

  /**
   * 保存目标体重
   */
  private void saveTargetWeight(final float targetWeight, Context context) {

    int state;
    // A state of 1 means there is no record or the current weight is at or above the target; 3
    // means the target is higher. Example: latest 70.0 and target 65.0 gives 1; target 72.0 gives
    // 3.
    WeightChart chart = WeightDb.getInstance(context).getLatestChart();
    if (chart == null) {
      state = 1;
    } else {
      float nowWeight = chart.getWeight();
      if (nowWeight >= targetWeight) {
        state = 1;
      } else {
        state = 3;
      }
    }
    // All other settings are read from the current user's stored settings, so the request changes
    // only the target, the state and the unit.
    SettingBean settingBean = SettingDao.getSetting(UserAccountManager.getInstance().getUserId());

    // The returned stream carries a Boolean result that the observer below acts on.
    SettingManager.getInstance().saveSettingsRemote(targetWeight, settingBean.getRemindTime(), settingBean.isOpenRecommend(), state, SettingDao.getWeightUnit(), settingBean.getDecimalLength(), settingBean.getUnitLocation(), settingBean.getShowHistogramEmoji()).subscribe(new io.reactivex.observers.DisposableObserver<Boolean>() {
      @Override
      public void onNext(Boolean success) {
        // The local target changes only when updateSetting emits true. Errors are logged and
        // leave the old target in place.
        if (success) {
          AccountPrefs.setTargetWeight(targetWeight);
        }

      }

      @Override
      public void onError(Throwable e) {
        Log.e("TargetSetWayDialog", "Saving target weight failed", e);
      }

      @Override
      public void onComplete() {

      }
    });
  }

}
