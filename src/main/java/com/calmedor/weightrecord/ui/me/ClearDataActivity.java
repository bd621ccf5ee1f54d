/*
 * Lets the user wipe one category of their records. Each tappable row maps to a type code, which
 * must pass two confirmation dialogs before it is sent to a DataClearViewModel along with the
 * current user id. The view model answers through three LiveData streams that onCreate observes. A
 * toast message also ends the loading dialog shown while deletion runs. A weight-cleared flag
 * restarts the profile setup steps, and a sign-card-cleared flag broadcasts a reload event on
 * EventBus. The rows reach onClickEvent through the matching binding class.
 */
package com.calmedor.weightrecord.ui.me;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import butterknife.OnClick;

import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.basemvp.BaseMVPActivity;
import com.calmedor.weightrecord.basemvp.IBasePresenter;
import com.calmedor.weightrecord.basemvvm.ViewModelFactory;
import com.calmedor.weightrecord.common.EventModels;
import com.calmedor.weightrecord.component.AnalyticsHelper;
import com.calmedor.weightrecord.component.YesNoDialog;
import com.calmedor.weightrecord.db.AccountPrefs;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.mvvm.sign.viewmodel.DataClearViewModel;
import com.calmedor.weightrecord.ui.view.CommonDialogs;
import com.calmedor.weightrecord.util.ResourceUtil;
import com.calmedor.weightrecord.util.StatusBarUtils;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

import com.fenvatia.library.util.ToastUtil;

public class ClearDataActivity extends BaseMVPActivity {
    /**
     * Type codes passed as the second argument of deleteUserData. showClearConfirmDialog also uses
     * them to pick the dialog texts, so a new code needs a branch there too.
     */
    public static final int CLEAR_CONTRAST = 6;//  对比照
    public static final int CLEAR_BODY_GIRTH = 5;//  体围
    public static final int CLEAR_HABIT = 4;//  打卡习惯
    public static final int CLEAR_REPORT = 3;//  周报
    public static final int CLEAR_SIGN_CARD = 2;//  签到相关的
    public static final int CLEAR_WEIGHT = 1;//  体重相关的



    @Override
    public int getLayoutId() {
        return R.layout.activity_clear_data;
    }

    @Override
    public IBasePresenter createPresenter() {
        // No presenter is used; this screen works through its view model instead.
        return null;
    }

    DataClearViewModel clearViewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, Color.WHITE, true);
        // The view model is scoped to this activity, so it survives rotation and the observers
        // below re-attach to the same instance.
        clearViewModel = new ViewModelProvider(this, new ViewModelFactory()).get(DataClearViewModel.class);
        clearViewModel.getToastMessageLive().observe(this, this::showToast2);
        clearViewModel.getWeightDataCleared().observe(this, this::onDataCleared);
        // Only a true value posts LoadEvent, so other screens holding sign-card data reload; false
        // is ignored.
        clearViewModel.getSignCardCleared().observe(this, aBoolean -> {
            if (aBoolean){
                EventBus.getDefault().post(new EventModels.LoadEvent());
            }
        });

    }

    /**
     * Every message from the view model is taken as the sign that the delete request has ended.
     * That is why the loading dialog shown by clearData is hidden here before the toast appears.
     */
    private void showToast2(String message) {
        hideLoadDialog();
        ToastUtil.showToast(message, MainApplication.mContext);
    }

    private void onDataCleared(Boolean aBoolean) {
        if (aBoolean) {
            // After weight data is cleared, the setup progress is reset and the user is sent back
            // into the second setup step. A false value leaves the screen as it is.
            AccountPrefs.resetFinishInfoStep();
            UserInfoStepSecondActivity.to(this,true);
        }
    }

    @OnClick({R.id.linearLayout_exit, R.id.ll_reset_data, R.id.ll_clear_food_sports, R.id.ll_clear_week_reports, R.id.ll_clear_habit,R.id.ll_clear_body_girth,R.id.ll_clear_contrast})
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.linearLayout_exit:
                finish();
                break;
            case R.id.ll_reset_data:
                // Only the full reset row records an analytics event before its dialog opens.
                AnalyticsHelper.onEvent("clean_click");//统计
                showClearConfirmDialog(CLEAR_WEIGHT);
                break;
            case R.id.ll_clear_food_sports:
                showClearConfirmDialog(CLEAR_SIGN_CARD);
                break;
            case R.id.ll_clear_week_reports:
                showClearConfirmDialog(CLEAR_REPORT);
                break;
            case R.id.ll_clear_habit:
                showClearConfirmDialog(CLEAR_HABIT);
                break;
            case R.id.ll_clear_body_girth:
                showClearConfirmDialog(CLEAR_BODY_GIRTH);
                break;
            case R.id.ll_clear_contrast:
                showClearConfirmDialog(CLEAR_CONTRAST);
                break;
            // Ids not listed fall through and do nothing.
            default:
        }
    }

    /**
     * Builds a non-cancelable yes/no dialog whose message and label depend on type. Confirming
     * opens a second confirmation that quotes the label, and only that second dialog calls
     * clearData. For example, CLEAR_HABIT (4) shows setting_reset_habit_dialog, then
     * third_sure_tip formatted with setting_clear_habit. A type outside 1–6 leaves both strings at
     * their empty defaults.
     */
    private void showClearConfirmDialog(final int type) {
        String dialogMessage = "";
        String clearLabel = "";
        if (type == CLEAR_WEIGHT) {
            dialogMessage = getResources().getString(R.string.setting_reset_data_dialog);
            clearLabel = getResources().getString(R.string.setting_reset_data);
        } else if (type == CLEAR_SIGN_CARD) {
            dialogMessage = getResources().getString(R.string.setting_clear_food_sport_data_dialog);
            clearLabel = getResources().getString(R.string.setting_clear_food_sports_records);
        } else if (type == CLEAR_REPORT) {
            dialogMessage = getResources().getString(R.string.setting_week_report_dialog);
            clearLabel = getResources().getString(R.string.setting_clear_week_reports);
        } else if (type == CLEAR_HABIT) {
            dialogMessage = getResources().getString(R.string.setting_reset_habit_dialog);
            clearLabel = getResources().getString(R.string.setting_clear_habit);
        } else if (type == CLEAR_BODY_GIRTH) {
            dialogMessage = getResources().getString(R.string.setting_reset_body_girth_dialog);
            clearLabel = getResources().getString(R.string.setting_clear_body_girth);
        } else if (type == CLEAR_CONTRAST) {
            dialogMessage = getResources().getString(R.string.setting_reset_contrast_dialog);
            clearLabel = getResources().getString(R.string.setting_clear_contrast);
        }


        // Copied into a final local so the anonymous listener below can capture it.
        final String label = clearLabel;


        YesNoDialog yesNoDialog = new YesNoDialog.Builder(this, dialogMessage)
                .setNegativeButtonText(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Reports the button press to the click tracker before dismissing;
                        // cancelling does nothing else.
                        com.bytedance.applog.tracker.Tracker.onClick(dialog, which);
                        dialog.dismiss();
                    }
                })
                .setPositiveButtonText(getResources().getString(R.string.sure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        com.bytedance.applog.tracker.Tracker.onClick(dialog, which);
                        dialog.dismiss();
                        // The second dialog takes a Kotlin function, which is why clearData is
                        // declared to return Unit.
                        CommonDialogs.INSTANCE.showThirdSureDialog(getSupportFragmentManager(), ResourceUtil.getFormattedString(R.string.third_sure_tip, label), () -> clearData(type));
                    }
                })
                .setCancelable(false)
                .create();

        yesNoDialog.show();
    }

    /**
     * Shows the loading dialog, then asks the view model to delete the given type for the
     * signed-in user. The dialog stays up until the view model posts a toast message. The Unit
     * return type only lets this method serve as the Kotlin callback in showClearConfirmDialog.
     */
    private Unit clearData(final int type) {
        showLoadDialog(true);
        clearViewModel.deleteUserData(UserAccountManager.getInstance().getUserId(), type, 1);
        return null;
    }
}
