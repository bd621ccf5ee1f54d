/*
 * Collects the second onboarding step's choices on one screen and keeps them in fields until Next
 * writes them to the prefs. On creation, loadUserInfo reads earlier answers from AccountPrefs,
 * falling back to the account settings, and draws each row. Each row's click opens a dialog whose
 * callback updates one field, redraws that row and reruns checkInfoComplete, which gates the Next
 * button. Weights stay in kg in the fields and are converted only for display, so a unit change
 * needs no recalculation. submitInfo writes every field to AccountPrefs, stores the target in the
 * user setting, then opens the theme step.
 */
package com.calmedor.weightrecord.ui.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.basemvp.BaseMVPActivity;
import com.calmedor.weightrecord.basemvp.IBasePresenter;
import com.calmedor.weightrecord.component.EnumWeightUnit;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.db.AccountPrefs;
import com.calmedor.weightrecord.db.AppPreferences;
import com.calmedor.weightrecord.ui.dialog.InputInitWeightDialog;
import com.calmedor.weightrecord.ui.dialog.InputWeightDialog;
import com.calmedor.weightrecord.ui.dialog.SetTargetWeightDialogFragment;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.ui.base.UiManager;
import com.calmedor.weightrecord.ui.skin.UserInfoSkinThemeActivity;
import com.calmedor.weightrecord.util.DateUtil;

import java.util.Date;

/**
 * Step-two profile page for the weight unit, the initial weight, the target weight and the daily
 * activity. Each pick is shown and kept in AccountPrefs; Next hands on to the theme step, which
 * uploads them.
 */
public class UserInfoStepSecondActivity extends BaseMVPActivity {
    public static final String TAG = "UserInfoStepSecondActivity";

    @BindView(R.id.unit_value_tv)
    TextView unitValueTv;

    @BindView(R.id.init_weight_value_tv)
    TextView initWeightValueTv;

    @BindView(R.id.target_weight_value_tv)
    TextView targetWeightValueTv;

    @BindView(R.id.activity_model_value_tv)
    TextView activityValueTv;

    @BindView(R.id.unit_complete_iv)
    AppCompatImageView unitCompleteIv;

    @BindView(R.id.init_weight_complete_iv)
    AppCompatImageView initWeightCompleteIv;

    @BindView(R.id.target_weight_complete_iv)
    AppCompatImageView targetWeightCompleteIv;

    @BindView(R.id.activity_model_complete_iv)
    AppCompatImageView activityModelCompleteIv;

    @BindView(R.id.next_btn)
    TextView nextBtn;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    /**
     * Weight unit code as understood by EnumWeightUnit and ViewUtil; it always has a value after
     * loadUserInfo.
     */
    private int unit;

    /**
     * Number of decimals used when weights are converted and shown; -1 from AccountPrefs means no
     * value was kept yet.
     */
    private int decimalLength;

    /**
     * Both weights are kept in kg; 0 means not chosen yet.
     */
    private float initWeight;

    private float targetWeight;

    /**
     * Seconds of the day the initial weight was taken; 0 means today.
     */
    private long initWeightTime;

    /**
     * 1 light, 2 medium, 3 heavy, 4 very light (WeightTypeDialogFragment); 0 means not chosen.
     */
    private int activityModel;

    /**
     * True when opened as the top page. The back button is then hidden and back must be pressed
     * twice to quit.
     */
    private boolean isTop;

    /**
     * Time in milliseconds of the last back press on a top page; starting at 0 means the first
     * press never falls inside the two-second window.
     */
    private long lastBackTime = 0;

    /**
     * Opens the page as an inner step, so isTop reads false and the back button shows.
     */
    public static void to(Context context) {
        context.startActivity(new Intent(context, UserInfoStepSecondActivity.class));
    }

    /**
     * The isTop extra decides whether back leaves the page or needs a double press to quit the
     * app.
     */
    public static void to(Context context, boolean isTop) {
        Intent intent = new Intent(context, UserInfoStepSecondActivity.class);
        intent.putExtra("isTop", isTop);
        context.startActivity(intent);
    }

    @Override
    public IBasePresenter createPresenter() {
        // The page reads and writes the prefs itself, so no presenter is created.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info_step_second;
    }

    @Override
    public void onBackPressed() {//顶层页面两秒内连按返回键退出应用
        if (isTop) {
            // A second press within 2000 ms of the stored time quits. For example, presses at t
            // and t+1500 exit, while a press at t+2500 only shows the toast again and restarts the
            // window.
            if (System.currentTimeMillis() - lastBackTime < 2000) {
                UiManager.getInstance().exitApp(this);
                UiManager.getInstance().finishAllActivities();
            } else {
                lastBackTime = System.currentTimeMillis();
                showToast(getString(R.string.exit));
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to false when the page was opened through the one-argument to().
        isTop = getIntent().getBooleanExtra("isTop", false);
        ivBack.setVisibility(isTop ? View.GONE : View.VISIBLE);
        initImmersionBar();
        loadUserInfo();
    }

    @OnClick({R.id.unit_value_tv, R.id.init_weight_value_tv, R.id.target_weight_value_tv, R.id.activity_model_value_tv, R.id.next_btn, R.id.iv_back})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.unit_value_tv) {
            showUnitDialog();
        } else if (id == R.id.init_weight_value_tv) {
            showInitWeightDialog();
        } else if (id == R.id.target_weight_value_tv) {
            // The dialog gets the current weights in kg plus the unit and decimals for display;
            // the picked target comes back through the callback object built on this activity.
            SetTargetWeightDialogFragment.Companion.show(this, initWeight, initWeight, targetWeight, unit, decimalLength, new UserInfoStepSecondCallback(this));
        } else if (id == R.id.activity_model_value_tv) {
            showActivityDialog();
        } else if (id == R.id.next_btn) {
            // checkInfoComplete also refreshes the button state here.
            if (checkInfoComplete()) {
                submitInfo();
            } else {
                Toast.makeText(this, "请将本页信息填写完整", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Values already kept in AccountPrefs win; the unit and decimals fall back to the account
     * settings.
     */
    private void loadUserInfo() {
        // The settings are fetched every time, but they are used only when the prefs hold no
        // decimal length.
        SettingBean settings = UserAccountManager.getInstance().getSettings();
        unit = AccountPrefs.getUserWeightUnit();
        decimalLength = AccountPrefs.getDecimalLength();
        // The unit and the decimals are taken from the same source, so a kept unit is never mixed
        // with account decimals, or the other way round.
        if (decimalLength == -1) {
            unit = settings.getWeightUnit();
            decimalLength = settings.getDecimalLength();
        }
        // The initial weight is kept as a string; when it is empty, both the weight and its time
        // stay 0, which means not chosen.
        if (!TextUtils.isEmpty(AccountPrefs.getInitWeight())) {
            initWeight = Float.parseFloat(AccountPrefs.getInitWeight());
            initWeightTime = AccountPrefs.getInitWeightTime();
        }
        targetWeight = AccountPrefs.getTargetWeight();
        activityModel = AccountPrefs.getActivityModel();
        unitValueTv.setText(EnumWeightUnit.get(unit).getName());
        // A unit always exists, from the prefs or the settings, so its tick shows from the start.
        unitCompleteIv.setVisibility(View.VISIBLE);
        showWeights();
        showActivityModel();
        // Runs here only to set the Next button; the result is not needed.
        checkInfoComplete();
    }

    private void showWeights() {
        if (initWeight > 0) {
            // The stored kg value is converted into the chosen unit and decimals, then formatted
            // with the unit's label. A row left at 0 keeps its placeholder and hidden tick.
            initWeightValueTv.setText(ViewUtil.formatWeightWithUnit(ViewUtil.convertWeightForUnit(initWeight, unit, decimalLength), unit, decimalLength));
            initWeightCompleteIv.setVisibility(View.VISIBLE);
        }
        if (targetWeight > 0) {
            targetWeightValueTv.setText(ViewUtil.formatWeightWithUnit(ViewUtil.convertWeightForUnit(targetWeight, unit, decimalLength), unit, decimalLength));
            targetWeightCompleteIv.setVisibility(View.VISIBLE);
        }
    }

    private void showActivityModel() {
        // When no label comes back, the row keeps its placeholder and the tick stays hidden.
        String text = WeightTypeDialogFragment.label(activityModel);
        if (text != null) {
            activityValueTv.setText(text);
            activityModelCompleteIv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Also switches the Next button's background and enabled state, so it runs after every change.
     */
    private boolean checkInfoComplete() {
        // The unit is not checked because it always has a value; all three other choices must be
        // non-zero.
        boolean complete = initWeight > 0 && targetWeight > 0 && activityModel != 0;
        nextBtn.setBackgroundResource(complete ? R.drawable.ic_enable_next_bg : R.drawable.ic_unenable_next_bg);
        nextBtn.setEnabled(complete);
        return complete;
    }

    private void showUnitDialog() {
        UnitDialogFragment unitDialog = new UnitDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("unit", unit);
        bundle.putInt("decimalLength", decimalLength);
        unitDialog.setArguments(bundle);
        // Only the display changes, because both weights stay in kg.
        unitDialog.setOnUnitSelectedListener((selectedUnit, selectedDecimal) -> {
            unit = selectedUnit;
            decimalLength = selectedDecimal;
            // If the bound view is gone, the redraw is skipped, but the new unit and decimals are
            // still kept for submitInfo.
            if (unitValueTv != null) {
                unitValueTv.setText(EnumWeightUnit.get(unit).getName());
                showWeights();
            }
        });
        unitDialog.show(getSupportFragmentManager(), "UnitDialogFragment");
    }

    private void showInitWeightDialog() {
        InputInitWeightDialog picker = new InputInitWeightDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("actionId", 6);
        bundle.putInt("unit", unit);
        bundle.putInt("decimalLength", decimalLength);
        // The date and the hint are passed only when already chosen; otherwise the dialog uses its
        // own defaults.
        if (initWeightTime > 0) {
            // Seconds fit an int; the key name is the one the dialog reads.
            bundle.putInt("dateZeoUnix", (int) initWeightTime);
        }
        if (initWeight > 0) {
            bundle.putFloat("hintWeight", initWeight);
        }
        picker.setArguments(bundle);
        picker.setInputChangeListener(new InputInitWeightDialog.InputChangeListener() {
            @Override
            public void onInput(String value, int actionId) {
            }

            @Override
            public void onDismissed(int actionId) {
            }

            @Override
            public void onSave(InputWeightDialog.WeightDialogData data, Date date, int actionId) {
                // The dialog's weight is in the chosen unit; it is stored back in kg with two
                // decimals, so later unit switches only reformat it.
                initWeight = ViewUtil.convertWeightToKg(unit, data.weight, 2);
                // Date gives milliseconds, and the field holds seconds.
                initWeightTime = date.getTime() / 1000;
                picker.dismiss();
                if (initWeightValueTv != null) {
                    showWeights();
                }
                // Runs even when the view is gone, so the button state follows the new value.
                checkInfoComplete();
            }
        });
        picker.show(getSupportFragmentManager(), "InputInitWeightDialog");
    }

    private void showActivityDialog() {
        WeightTypeDialogFragment weightTypeDialog = new WeightTypeDialogFragment();
        // A first-time dialog starts on 1, but activityModel stays 0 until the listener fires with
        // a pick.
        weightTypeDialog.setWeightType(activityModel == 0 ? 1 : activityModel);
        weightTypeDialog.setListener(type -> {
            activityModel = type;
            if (activityValueTv != null) {
                showActivityModel();
            }
            checkInfoComplete();
        });
        weightTypeDialog.show(getSupportFragmentManager(), "WeightTypeDialogFragment");
    }

    /**
     * Called with the picked target in kg (UserInfoStepSecondCallback).
     */
    public void setTargetWeight(Float value) {
        targetWeight = value;
        if (targetWeightValueTv != null) {
            showWeights();
        }
        checkInfoComplete();
    }

    /**
     * The theme step reads these back: weights in kg, the settings target in the chosen unit.
     */
    private void submitInfo() {
        AccountPrefs.setWeightUnit(unit);
        AccountPrefs.setDecimalLength(decimalLength);
        AccountPrefs.setInitWeight(String.valueOf(initWeight));
        AccountPrefs.setInitWeightTime(initWeightTime);
        // A time of 0 stands for today, so the current date supplies the date number; otherwise
        // the seconds are turned back into milliseconds.
        AccountPrefs.setInitWeightDateNum(DateUtil.dateToDateNum(initWeightTime == 0 ? new Date() : new Date(initWeightTime * 1000)));
        AccountPrefs.setTargetWeight(targetWeight);
        AccountPrefs.setUserActivityModel(activityModel);
        int userId = UserAccountManager.getInstance().getUserId();
        SettingBean settingBean = AppPreferences.getUserSetting(userId);
        // Unlike AccountPrefs, the setting holds the target in the chosen unit, with three
        // decimals.
        settingBean.setTargetWeight(ViewUtil.convertWeightForUnit(targetWeight, unit, 3));
        AppPreferences.saveUserSetting(settingBean, userId);
        UserInfoSkinThemeActivity.toActivity(this);
    }
}
