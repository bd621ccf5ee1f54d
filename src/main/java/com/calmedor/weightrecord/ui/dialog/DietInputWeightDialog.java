/*
 * Shows a bottom-anchored dialog with its own number keypad for entering a body weight, where the
 * actionId argument picks the title, the button labels and which extra controls appear. Key taps
 * append to inputBuffer, and setWeightText then cuts extra decimals, refuses entries above 150 kg
 * and reports the text to the InputTextChangeListener. Submitting runs validateInput (empty,
 * 0.5–150 kg range, large-deviation prompt), then saveWeight hands a WeightSubmitParams to the
 * listener, then the dialog closes. When opened for a date, it loads that day's records and the
 * latest earlier record on an io thread so the deviation check can compare against them. The enter
 * and exit animations set the animating flag that dismissIfIdle checks, and the EventBus
 * registration made in onActivityCreated is removed in onDestroyView.
 */
package com.calmedor.weightrecord.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ly.garsadex.utils.LogUtils;
import com.calmedor.weightrecord.util.DensityUtils;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.common.EventModels.BackEvent;
import com.calmedor.weightrecord.common.EventModels.ChangeEvent;
import com.calmedor.weightrecord.common.EventModels.UserStatusEvent;
import com.calmedor.weightrecord.common.http.HttpErrorObserver;
import com.calmedor.weightrecord.component.EnumWeightUnit;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.component.YesNoDialog;
import com.calmedor.weightrecord.db.ContrastPhotoBean;
import com.calmedor.weightrecord.db.WeightChart;
import com.calmedor.weightrecord.db.WeightDb;
import com.calmedor.weightrecord.db.WeightChangeManager;
import com.calmedor.weightrecord.db.AppPreferences;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.repository.TargetDaysCalculator;
import com.calmedor.weightrecord.ui.me.SettingBean;
import com.calmedor.weightrecord.ui.me.SettingManager;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.util.ResourceUtil;
import com.calmedor.weightrecord.util.ColorConverter;
import com.calmedor.weightrecord.util.DateUtil;
import com.calmedor.weightrecord.util.DrawableUtils;
import com.calmedor.weightrecord.util.StringUtils;
import com.calmedor.weightrecord.util.FontUtils;
import com.calmedor.weightrecord.util.SpUtils;
import com.fenvatia.library.util.DateUtils2;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.fenvatia.library.util.DateHelper;

/**
 * 输入体重 dialog，actionId 决定展示与提交方式
 */
public class DietInputWeightDialog extends BaseDialogFragment implements View.OnClickListener {

    /** 添加体重 */
    public static final int ACTION_ADD = 0;
    //目标体重
    public static final int ACTION_TARGET_WEIGHT = 2;
    //当前体重
    public static final int ACTION_CURRENT_WEIGHT = 6;
    //编辑体重
    public static final int ACTION_EDIT = 8;
    //确认体重
    public static final int ACTION_CONFIRM = 9;
    /**
     * Guide mode keeps the confirm label, never shows more_rl, skips the delete-on-zero prompt and
     * does not set the quick-add guide flag when yes_rl is tapped.
     */
    public static final int ACTION_GUIDE = 10;
    /**
     * Read from the "actionId" argument in init with ACTION_ADD as the default, and checked by the
     * title, label, visibility, guide and click logic.
     */
    private int actionId = 0;

    /**
     * Parallel to keyViews: keyViews[i] is the view found for keyIds[i], so both arrays must keep
     * the same length and order (digits 0–9, then dot, then delete).
     */
    private int[] keyIds; // 数字key ids
    private View[] keyViews; // 数字 / 清除 / . key views

    /**
     * Raw typed text without a unit; empty means nothing typed yet, even while numTv shows a hint
     * or "0", and setWeightText may rewrite it to its shortened form.
     */
    private StringBuilder inputBuffer;

    /**
     * Held in seconds in an int, so each conversion to a Date multiplies by 1000L to avoid int
     * overflow.
     */
    private int dateUnix;//目标unix时间戳 秒
    /**
     * Derived from dateUnix through DateUtil.dateToDateNum; loadWeightList skips all loading when
     * it is 0.
     */
    private int dateNum;//目标日期

    private ConstraintLayout closeView;//关闭按钮
    private TextView confirmTv;//确认按钮

    /**
     * Used by convertWeightToKg so that the 0.5 kg and 150 kg limits and the deviation check work
     * in kg whatever unit is shown.
     */
    private int unit; // 体重单位 EnumWeightUnit
    /**
     * Most digits setWeightText keeps after the dot; init replaces the default of 1 with the
     * argument, the saved preference or a unit-based value.
     */
    private int decimalLength = 1;//体重小数点位数
    private String unitName;//单位名
    private FrameLayout numViewLayout;//数字展示框 抖动
    private RoundLinearLayout leftTagLayout;//顶部展示框 可点击 打开日历
    private TextView leftTagNameTv;//顶部展示框 日期 时间

    /**
     * Latest record before the end of the selected day, filled asynchronously; while it is null,
     * checkWeightDeviation shows no prompt at all.
     */
    private WeightChart lastWeightChart;
    /**
     * One WeightItem per record stored for the selected day; stays null until a non-empty list is
     * loaded.
     */
    private List<WeightItem> weightChartList;//当日期体重列表

    /**
     * 动画
     */
    private TranslateAnimation shakeAnimation;
    /**
     * Theme color reused for the confirm button tint, the date tag outline and text, and the yes
     * icon filter.
     */
    private int skinColor;

    //标签列表
    private TagItem selectedTag;
    private List<TagItem> tagList;


    private LinearLayout yesRl;
    private ImageView yesIv;
    private LinearLayout moreRl;
    private ConstraintLayout bgMainView;

    /**
     * Record being edited, taken from the "editWeightChart" argument; when present, saveWeight
     * writes the new weight into this same object and a zero entry turns into a delete prompt.
     */
    private WeightChart editWeightChart;

    private TextView keyTitle;//日期或标题
    private TextView subTitle;
    private TextView numTv;//体重展示
    private TextView unitTv;//体重单位

    /**
     * True while the enter or exit animation runs, so close taps routed through dismissIfIdle
     * cannot start a second exit animation.
     */
    private boolean animating;

    /**
     * Hint popup currently on screen; dismiss closes it right away so it does not outlive the
     * dialog.
     */
    private InputGuidePopup guideWindow;

    /**
     * Inflated layout that every findViewById goes through; onCreateView sets it before init runs.
     */
    private View rootView3;
    /**
     * 弹窗输入体重改变监听
     */
    private InputTextChangeListener inputListener;

    /**
     * With no listener set, nothing is reported, and saveWeight does not build or send any result.
     */
    public void setInputTextChangeListener(InputTextChangeListener inputTextChangeListener) {
        this.inputListener = inputTextChangeListener;
    }

    /**
     * 体重提交 结构体
     */

    public static class WeightSubmitParams {
        /**
         * Set to true only when an edited record exists, and then editChart holds that record with
         * its weight already replaced.
         */
        public boolean editModel;//是否编辑状态
        public ContrastPhotoBean contrastPhoto;//对比照
        public WeightChart editChart;//编辑的体重结构
        public String text;//体重字符形式
        /**
         * Value as typed in the dialog's selected unit, not converted to kg.
         */
        public float weight;//体重
        /**
         * Stays 0, with tagName null, unless a selected tag whose type is not TYPE_TWO exists at
         * submit time.
         */
        public int tagId;
        public String labels;
        public String tagName;

        public int getTagId() {
            return tagId;
        }

        public void setTagId(int tagId) {
            this.tagId = tagId;
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public ContrastPhotoBean getContrastPhoto() {
            return contrastPhoto;
        }

        public void setContrastPhoto(ContrastPhotoBean contrastPhoto) {
            this.contrastPhoto = contrastPhoto;
        }

        public WeightChart getEditChart() {
            return editChart;
        }

        public void setEditChart(WeightChart editChart) {
            this.editChart = editChart;
        }

        public float getWeight() {
            return weight;
        }

        public void setWeight(float weight) {
            this.weight = weight;
        }

        public boolean isEditModel() {
            return editModel;
        }

        public void setEditModel(boolean editModel) {
            this.editModel = editModel;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getLabels() {
            return labels;
        }

        public void setLabels(String labels) {
            this.labels = labels;
        }
    }

    /**
     * 输入内容监听 监听输入内容回调
     */

    public interface InputTextChangeListener {
        /**
         * 输入内容改变回调
         *
         * @param text 为体重数字字符串 不带单位
         * @param actionId 弹窗的 actionId
         */
        void onInputChanged(String text, int actionId);

        /**
         * 结束监听
         */
        void onDismissed(int actionId);

        /**
         * 提交回调
         */
        void onWeightSubmitted(WeightSubmitParams params, Date dateTime, int action);

    }


    @Override
    public void dismiss() {
        // Loading the exit animation needs an activity context, so a detached fragment is left as
        // it is.
        if (getActivity() == null) {
            return;
        }

        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.input_weight_dialog_anim_out);
        // The real dismiss is deferred to the end of this animation so the panel can slide out
        // first.
        bgMainView.startAnimation(animation);

        animating = true;

        //dismiss引导浮层
        if (guideWindow != null) {
            guideWindow.dismiss();
        }

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animating = false;
                // Any exception from the framework dismiss is swallowed, so onDismissed is still
                // reported to the listener afterwards.
                try {
                    DietInputWeightDialog.super.dismiss();
                } catch (Exception e) {

                }
                if (inputListener != null) {
                    inputListener.onDismissed(actionId);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Wired to the close button and the area above the panel; taps during either animation are
     * ignored.
     */
    public void dismissIfIdle() {
        if (animating) {
            return;
        }
        dismiss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        // A transparent window background lets only the shaped bgMainView show, and zero elevation
        // removes the window shadow on API 22 and later.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            window.setElevation(0);//去阴影
        }

        //dialog 居屏幕底部
        WindowManager.LayoutParams params = window.getAttributes();
        // Bottom gravity with full width and wrapped height keeps the panel docked above the
        // bottom edge, with a 0.8 dim over the content behind it.
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.dimAmount = 0.8f;
        window.setAttributes(params);
        // EventBus throws when an already registered subscriber registers again, so registration
        // is guarded in case this callback runs more than once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 加载上一次体重记录
     */

    private void loadPreviousWeight() {
        // Passes the start of the day after the selected day as the limit, e.g. dateUnix S gives
        // (S + 86400) * 1000 ms; the int sum is widened only after the addition.
        Observable.create(new ObservableOnSubscribe<WeightChart>() {
            @Override
            public void subscribe(ObservableEmitter<WeightChart> emitter) throws Exception {
                // Without a context nothing is emitted, so lastWeightChart stays null and the
                // deviation check is skipped.
                if (getContext() == null) {
                    return;
                }
                emitter.onNext(WeightDb.getInstance(getContext()).getChartBefore(new Date((dateUnix + 24 * 60 * 60) * 1000L), null));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<WeightChart>() {
                    @Override
                    public void onNext(WeightChart weightChart) {
                        // Delivered on the main thread, so checkWeightDeviation reads this field
                        // on the same thread that writes it; errors are ignored and leave it null.
                        lastWeightChart = weightChart;
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 提交输入体重
     */

    private void submitWeight() {
        // validateInput also returns false when it has opened the deviation prompt, whose confirm
        // button then saves and closes on its own.
        if (!validateInput(false)) {
            return;
        }

        String text = inputBuffer.toString();
        saveWeight(Float.parseFloat(TextUtils.isEmpty(text) ? "0" : text));
        // The exit animation starts right after the listener has the result.
        dismiss();
    }


    private void onInputChanged(StringBuilder inputBuffer) { }

    /**
     * 设置体重
     */

    private void setWeightText(StringBuilder inputBuffer, boolean isDel) {
        // Keeps at most decimalLength digits after the dot by cutting, not rounding: with
        // decimalLength 2, "72.356" becomes "72.35". With decimalLength 1, a second decimal such
        // as "72.35" opens showDecimalConfirm instead and returns with the buffer and display
        // untouched. Text ending in "." skips the cut, so "72." is shown as typed.
        String text = inputBuffer.toString();
        if (TextUtils.isEmpty(text)) {
            text = "0";
        }

        if (text.contains(".") && text.charAt(text.length() - 1) != '.') {
            int start = text.indexOf(".");
            int len = text.length() - start;

            if (len > this.decimalLength + 1) {
                len = this.decimalLength + 1;
                if (this.decimalLength == 1 && len == 2) {
                    showDecimalConfirm(text, isDel);
                    return;
                }
            }
            text = text.substring(0, start + len);
        }

        LogUtils.log("wenny", "InputWeight setWeight 保留2位 = " + text);

        // The input goes to kg with two decimals; above 150 kg a non-delete key press is undone on
        // the field buffer and the display keeps its previous value.
        float tempWeight = ViewUtil.convertWeightToKg(unit, Float.parseFloat(text), 2);

        if (tempWeight > 150 && !isDel) {
            LogUtils.log("wenny", "InputWeight setWeight maxWeight ");
            // Edits go to the field rather than the parameter, because submitTargetWeight passes a
            // separate copy of the text.
            this.inputBuffer.deleteCharAt(this.inputBuffer.length() - 1);

            return;
        }

        // An empty buffer is left empty while "0" is displayed, so submitting after deleting
        // everything still reports that no weight was entered.
        if (!TextUtils.isEmpty(inputBuffer.toString())) {
            this.inputBuffer.setLength(0);
            this.inputBuffer.append(text);
        }
        // Full opacity marks real input, unlike the 0.3-alpha hint set in init.
        numTv.setAlpha(1f);
        numTv.setText(text);

        if (inputListener != null) {
            this.inputListener.onInputChanged(text, actionId);
        }
    }

    /**
     * 更新顶部标题名
     */

    private void updateKeyTitle() {
        // Current-weight and confirm modes show a fixed title, target mode uses a string resource,
        // and any other mode shows the date title built from dateUnix.
        if (actionId == ACTION_CURRENT_WEIGHT) {
            keyTitle.setVisibility(View.VISIBLE);
            keyTitle.setText("当前体重");
        } else if (actionId == ACTION_TARGET_WEIGHT) {
            keyTitle.setVisibility(View.VISIBLE);
            keyTitle.setText(getResources().getString(R.string.setting_target_weight));
        } else if (actionId == ACTION_CONFIRM) {
            keyTitle.setVisibility(View.VISIBLE);
            keyTitle.setText("当前体重");
        } else {
            keyTitle.setText(DateUtil.formatSelectDateTitle(getContext(), dateUnix));
        }

    }

    /**
     * 展示二位小数变化的提示
     */

    private void showDecimalConfirm(String tempText, boolean isDel) {
        // Cancel keeps all but the last character, e.g. "72.35" becomes "72.3", matching what
        // numTv already shows. Confirm sets decimalLength to 2 and hands the same text to
        // submitTargetWeight, where "72.35" then fits and is kept. The prompt cannot be cancelled,
        // so one of the two must be chosen.
        if (tempText == null) {
            return;
        }
        new YesNoDialog.Builder(getContext(), "检测到您输了第二位小数，是否将体重数值设置为保留两位小数？\n(可在设置-偏好设置中随时修改)")
                .setNegativeButtonText("取消"
                        , new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                com.bytedance.applog.tracker.Tracker.onClick(dialog, which);
                                inputBuffer.setLength(0);
                                inputBuffer.append(tempText, 0, tempText.length() - 1);
                                dialog.dismiss();
                            }
                        }).setPositiveButtonText("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                com.bytedance.applog.tracker.Tracker.onClick(dialog, which);
                decimalLength = 2;
                submitTargetWeight(tempText, isDel);
                dialog.dismiss();
            }
        }).setCancelable(false).create().show();
    }

    /**
     * 保存前检测体重与当天其他体重或上次体重差异过大
     */

    private boolean checkWeightDeviation(float v, boolean is) {
        // 差异超过10且超过10%时二次确认
        if (lastWeightChart == null || getActivity() == null) {
            // Without a previous record or an activity, neither the same-day check nor the
            // previous-record check runs.
            return false;
        }
        // Warns only when the gap is over 10 kg and also over 10% of the new value: new 60 against
        // 72 gives 12 and 0.2, so it warns; new 120 against 131 gives 11 but only about 0.092, so
        // it does not. Stored weights are compared directly with the kg value of the input, and
        // returning true tells validateInput to stop because the prompt now decides.
        String msg = null;
        float valueInKg = ViewUtil.convertWeightToKg(unit, v, 2);

        if (weightChartList != null) {
            int size = weightChartList.size();
            for (int i = 0; i < size; i++) {
                WeightItem w = weightChartList.get(i);
                WeightChart chart = w.getWeightChart();

                // The first same-day record that differs too much sets the message and ends the
                // loop.
                if (chart != null &&
                        Math.abs(chart.getWeight() - valueInKg) > 10 &&
                        Math.abs((chart.getWeight() - valueInKg) / valueInKg) > 0.1F) {
                    msg = "本次体重与当天其他体重相差较大，请确认是否输入正确。\n\n如存在错误体重，可以长按对应日期的柱状条进行删除。";
                    break;
                }
            }
        }


        // The previous record is compared only when no same-day warning was found and it lies
        // within 7 days either side, e.g. a selected 10th against a record on the 2nd (8 days) is
        // skipped.
        if (msg == null && (Math.abs(DateUtil.daysBetween(DateUtil.toDate(dateNum), DateUtil.toDate(lastWeightChart.getDateNum()))) <= 7) &&
                Math.abs(lastWeightChart.getWeight() - valueInKg) > 10 &&
                Math.abs((lastWeightChart.getWeight() - valueInKg) / valueInKg) > 0.1F) {

            msg = "本次体重与上次体重(" + ViewUtil.formatWeightForDisplay(
                    lastWeightChart.getWeight()) + EnumWeightUnit.get(unit).getName() + ")相差较大，请确认是否输入正确。";
        }
        if (msg == null) {
            return false;
        }
        YesNoDialog.Builder builder = new YesNoDialog.Builder(getActivity(), msg);
        builder.setMessageColor(0xff666666);
        // "返回检查" only closes the prompt so the entry can be edited; "确认" takes the save or
        // more-records path and then closes this dialog too.
        Dialog dialog = builder.setNegativeButtonText("返回检查"
                , new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        com.bytedance.applog.tracker.Tracker.onClick(dialog, which);
                        dialog.dismiss();
                    }
                }).setPositiveButtonText("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                com.bytedance.applog.tracker.Tracker.onClick(dialog, which);
                if (is) {
                    openMoreRecords();
                } else {
                    saveWeight(v);
                }
                dialog.dismiss();
                dismiss();
            }
        }).setCancelable(false).create();

        // The dim amount is set after create and before show so the prompt's window uses it.
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.dimAmount = 0.8f;
        dialog.getWindow().setAttributes(attributes);

        dialog.show();
        return true;
    }

    /**
     * 构造当日期体重列表
     */

    private void buildWeightList(List<WeightChart> charts) {
        // A null or empty result leaves weightChartList as it was.
        if (charts == null || charts.size() == 0) {
            return;
        }
        int len = charts.size();
        weightChartList = new ArrayList<>();
        for (int i = 0; i < len; i++) {
            WeightItem item = new WeightItem();
            // Each record is wrapped with type value 2, taken from TagItem.TYPE_TWO, which equals
            // WeightItem.TYPE_TWO.
            item.setType(TagItem.TYPE_TWO);
            item.setWeightChart(charts.get(i));
            //这跟随本次输入变化
            if (editWeightChart != null) {
                // Records match the edited one by id; the match is marked selected, takes the
                // selected tag's name and the edited weight, and that weight replaces the hint in
                // numTv without touching inputBuffer or its alpha.
                if (editWeightChart.getId() == charts.get(i).getId()) {
                    item.setSelect(true);

                    if (selectedTag != null) {
                        item.setTagName(selectedTag.getTagName());
                    }
                    item.setWeight(editWeightChart.getWeight());
                    numTv.setText("" + ViewUtil.formatWeightForDisplay(editWeightChart.getWeight()));
                }
            }
            weightChartList.add(item);
        }

    }


    /**
     * 提示确认删除体重
     */

    private void confirmDeleteWeight(WeightChart data) {
        // On confirmation the delete request runs, and only a true result shows a toast and
        // notifies WeightChangeManager with -1 and the record's time; failures go to
        // HttpErrorObserver.
        if (data == null) {
            return;
        }

        new YesNoDialog.Builder(getContext(), "是否删除此体重？")
                .setNegativeButtonText("不删除"
                        , new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                com.bytedance.applog.tracker.Tracker.onClick(dialog, which);
                                dialog.dismiss();
                            }
                        }).setPositiveButtonText("删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                com.bytedance.applog.tracker.Tracker.onClick(dialog, which);
                new TargetDaysCalculator().deleteChart(data).subscribe(new HttpErrorObserver<Boolean>(MainApplication.mContext) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            // The application context is used so the toast can still show if this
                            // fragment has gone away before the result arrives.
                            Toast.makeText(MainApplication.mContext, "删除成功", Toast.LENGTH_SHORT).show();
                            WeightChangeManager.getInstance().notifyWeightChanged(-1, data.getTime(), data);
                        }
                    }
                });
                // The prompt closes right away without waiting for the delete result, and this
                // dialog stays open.
                dialog.dismiss();
            }
        }).setCancelable(false).create().show();
    }

    /**
     * 更新topBar标签
     */

    private void updateTagView(String str) {
        // A non-null label gets the outlined skin-color style; null restores the grey filled "+
        // 标签" placeholder.
        if (str != null) {
            leftTagNameTv.setTextColor(skinColor);
            leftTagLayout.setStyle(Color.TRANSPARENT, skinColor, 1, false);
            leftTagNameTv.setText(str);
        } else {
            leftTagNameTv.setTextColor(0xFF505050);
            leftTagNameTv.setText("+ 标签");
            leftTagLayout.setStyle(0xFFF3F3F3, Color.TRANSPARENT, 0, true);
        }
    }


    /**
     * 时间选择器
     */

    private void showDateDialog() {

        // The picked date replaces dateNum and dateUnix (the picked time in seconds) and the tag
        // label; the title and the loaded records stay as they were.
        final AddBodyGirthDateDialogFragment dialog = new AddBodyGirthDateDialogFragment();
        dialog.show(getChildFragmentManager(), "AddBodyGirthDateDialogFragment");
        Bundle bundle = new Bundle();
        bundle.putInt("eventTime", dateUnix);
        dialog.setArguments(bundle);
        dialog.setDateListener(new AddBodyGirthDateDialogFragment.DateSelectionListener() {
            @Override
            public void onDateSelected(Date date) {
                dateNum = DateUtil.dateToDateNum(date);
                dateUnix = (int) (date.getTime() / 1000);
                updateTagView(formatDateLabel(date.getTime()));
            }

            @Override
            public void onDismiss() { }
        });

    }


    /**
     * 初始化 展示编辑日期开始数据加载
     */

    private void init() {

        // Builds a new empty buffer each time the view is created, so text typed before is not
        // kept.
        inputBuffer = new StringBuilder();

        float weight = 0;
        Bundle arguments = getArguments();
        if (arguments != null) {
            actionId = arguments.getInt("actionId", ACTION_ADD);
            // A missing or 0 value falls back to the start of today just below.
            dateUnix = arguments.getInt("dateZeoUnix", 0);
            weight = arguments.getFloat("hintWeight", 0f);
        }

        if (dateUnix == 0) {
            dateUnix = DateUtil.getDayStartUnix(System.currentTimeMillis());
        }

        dateNum = DateUtil.dateToDateNum(new Date(dateUnix * 1000L));


        // Every view lookup has to finish before bindListeners and the mode setup below use these
        // fields.
        numViewLayout = rootView3.findViewById(R.id.num_view_layout);
        keyTitle = rootView3.findViewById(R.id.key_title);
        subTitle = rootView3.findViewById(R.id.sub_title);
        numTv = rootView3.findViewById(R.id.num_tv);
        unitTv = rootView3.findViewById(R.id.unit_tv);
        confirmTv = rootView3.findViewById(R.id.confirm_tv);
        bgMainView = rootView3.findViewById(R.id.bgMainView);
        leftTagLayout = rootView3.findViewById(R.id.left_tag_ll);
        leftTagNameTv = rootView3.findViewById(R.id.left_tag_name_tv);
        closeView = rootView3.findViewById(R.id.img_close);
        yesRl = rootView3.findViewById(R.id.yes_rl);
        moreRl = rootView3.findViewById(R.id.more_rl);
        yesIv = rootView3.findViewById(R.id.yes_iv);

        keyViews = new View[12];
        keyIds = new int[]{
                R.id.key_zero,
                R.id.key_one,
                R.id.key_two,
                R.id.key_third,
                R.id.key_four,
                R.id.key_five,
                R.id.key_six,
                R.id.key_seven,
                R.id.key_eight,
                R.id.key_nine,
                R.id.key_dot,
                R.id.key_del,
        };


        // 0 means no unit was passed, so the saved unit preference is used.
        unit = arguments.getInt("unit", 0);//体重单位
        if (unit == 0) {
            unit = AppPreferences.getTargetType();
        }

        unitName = EnumWeightUnit.get(unit).getName();
        unitTv.setText(unitName);


        skinColor = getSkinBean().getSkinColor();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The pressed state uses the skin color made 20 points darker in HSL lightness, and
            // the normal state the skin color itself.
            float dark = -20;

            ColorConverter.HSL hsl = ColorConverter.rgbToHsl(new ColorConverter.RGB(skinColor));
            hsl.setLightness(hsl.getLightness() + dark);
            ColorConverter.RGB rgb = ColorConverter.hslToRgb(hsl);
            ColorStateList colorStateList = DrawableUtils.createPressedColorStateList(Color.rgb(rgb.getRed(), rgb.getGreen(), rgb.getBlue()), skinColor);

            confirmTv.setBackgroundTintList(colorStateList);

        } else {
            // Background tint lists need API 21, so older versions get a plain background color
            // with no pressed shade.
            confirmTv.setBackgroundColor(skinColor);
        }

        Typeface hqFont = FontUtils.loadHqFont(getContext());
        numTv.setTypeface(hqFont);

        // Needs keyIds and keyViews, which are filled just above.
        bindListeners();
        initShakeAnimation();

        updateKeyTitle();


        // The source is chosen in order: argument, then saved preference, then 2 for kg or 1 for
        // other units; e.g. no argument, preference 0 and unit kg give 2.
        decimalLength = arguments.getInt("decimalLength", 0);
        if (decimalLength == 0) {
            decimalLength = AppPreferences.getTargetPlanType();
        }

        if (decimalLength == 0) {
            decimalLength = unit == EnumWeightUnit.UNIT_KG.getVal() ? 2 : 1;
        }

        //隐藏日期
        if (actionId == ACTION_TARGET_WEIGHT || actionId == ACTION_CURRENT_WEIGHT) {
            // Target mode hides the date tag; current-weight mode shows it with the date label,
            // hides the close button and turns yes_rl into a close icon that onClick handles by
            // dismissing.
            leftTagLayout.setVisibility(View.GONE);


            if (ACTION_CURRENT_WEIGHT == actionId) {
                leftTagLayout.setVisibility(View.VISIBLE);
                updateTagView(formatDateLabel(dateUnix * 1000L));
                closeView.setVisibility(View.INVISIBLE);
                yesRl.setVisibility(View.VISIBLE);
                yesIv.setImageResource(R.drawable.keyboard_common_close);

                // Adds 2 dp of padding on every side of the close icon.
                int dp1 = DensityUtils.dp2px(getActivity(), 2);
                yesIv.setPadding(dp1,dp1,dp1,dp1);
            }
        } else {
            // The edited record arrives as an argument object and is cast back to WeightChart.
            if (arguments.get("editWeightChart") != null) {
                editWeightChart = (WeightChart) arguments.get("editWeightChart");
            }

            // Confirm mode says "sure", edit mode or a positive hint weight says "修改体重", and
            // otherwise the label depends on whether the selected day is today.
            if (actionId == ACTION_CONFIRM) {
                confirmTv.setText(ResourceUtil.getString(R.string.sure));
            } else if (actionId == ACTION_EDIT) {
                confirmTv.setText("修改体重");
            } else if (weight > 0) {
                confirmTv.setText("修改体重");
            } else { // 记录体重
                if (DateUtil.isSameDay(new Date(dateUnix * 1000L), new Date())) {
                    confirmTv.setText("添加体重");
                } else {
                    confirmTv.setText("补记体重");
                }
            }

            loadWeightList();

            // The yes button takes the skin color, and outside guide and confirm modes the main
            // button is relabelled "记录更多".
            if (hasMoreButton()) {
                yesRl.setVisibility(View.VISIBLE);
                yesIv.setColorFilter(skinColor);
                if (actionId != ACTION_GUIDE && actionId != ACTION_CONFIRM) {
                    confirmTv.setText("记录更多");
                }
            } else {
                if (actionId!= ACTION_GUIDE) {
                    moreRl.setVisibility(View.VISIBLE);
                }
            }

        }

        // The hint goes through display formatting and is then shown with decimalLength digits at
        // 0.3 alpha; inputBuffer stays empty, so the hint alone is never submitted.
        weight = Float.valueOf(ViewUtil.formatWeightForDisplay(weight));
        numTv.setText(ViewUtil.formatWeightWithDecimals(weight, decimalLength));
        numTv.setAlpha(0.3f);
    }


    private boolean hasMoreButton() {
        return true;
    }


    /**
     * 计算View可视高度
     */
    private int getVisibleHeight(Activity activity) {
        // Returns the height of the decor view's visible display frame, i.e. the part of the
        // window not covered by system bars or the soft keyboard.
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        return rect.height();
    }


    /**
     * Runs when the enter animation ends; posting waits until the anchor views are laid out, and
     * each runnable rechecks that the dialog still exists.
     */
    private void showGuide() {
        if (getContext() != null && rootView3 != null) {
            if (actionId == ACTION_CURRENT_WEIGHT) {
                rootView3.post(new Runnable() {
                    @Override
                    public void run() {
                        // The change-date hint is shown at most once, because the flag is stored
                        // as soon as it appears.
                        if (getContext() != null && rootView3!= null && getDialog() != null && getDialog().getWindow() != null && !SpUtils.getBoolean("KEY_GUIDE_INIT_WEIGHT_TIME")) {
                            guideWindow = new InputGuidePopup(MainApplication.mContext, InputGuidePopup.GUIDE_CHANGE_START_DATE);
                            guideWindow.show(rootView3.findViewById(R.id.left_tag_ll));
                            SpUtils.putBoolean("KEY_GUIDE_INIT_WEIGHT_TIME", true);
                        }
                    }
                });
            } else if (shouldShowCompleteGuide()) {
                final View rl = rootView3.findViewById(R.id.yes_rl);
                rl.post(new Runnable() {
                    @Override
                    public void run() {
                        if (getContext() != null && rl != null && getDialog() != null && getDialog().getWindow() != null) {
                            // The quick-add hint keeps appearing until tapping yes_rl sets
                            // KEY_GUIDE_COMPLETE_WEIGHT; after that the diary-entry hint on the
                            // confirm button is shown once.
                            if (!SpUtils.getBoolean("KEY_GUIDE_COMPLETE_WEIGHT")) {
                                guideWindow = new InputGuidePopup(MainApplication.mContext, InputGuidePopup.GUIDE_QUICK_ADD);
                                // Outside touches do not close the quick-add hint, so it stays
                                // until the dialog's dismiss closes it.
                                guideWindow.setTouchOutsideDismiss(false);
                                guideWindow.show(rl);
                            } else if (!SpUtils.getBoolean("KEY_GUIDE_WEIGHT_MORE")) {
                                guideWindow = new InputGuidePopup(MainApplication.mContext, InputGuidePopup.GUIDE_DIARY_ENTRY);
                                guideWindow.show(rootView3.findViewById(R.id.confirm_tv));
                                SpUtils.putBoolean("KEY_GUIDE_WEIGHT_MORE", true);
                            }
                        }
                    }
                });
            } else {
                rootView3.post(new Runnable() {
                    @Override
                    public void run() {
                        if (getContext() != null && rootView3 != null && getDialog() != null && getDialog().getWindow() == null) {
                        }
                    }
                });
            }
        }

    }

    private boolean shouldShowCompleteGuide() {
        // True only for modes outside target, current, confirm and guide; onClick also uses it to
        // send the confirm button to onMoreClicked.
        return actionId != ACTION_TARGET_WEIGHT && actionId != ACTION_CURRENT_WEIGHT && actionId != ACTION_CONFIRM && actionId != ACTION_GUIDE && hasMoreButton();
    }


    /**
     * 检测输入体重是否合理
     */

    private boolean validateInput(boolean is) {
        // Checks run in order: empty text, zero in edit mode, the 0.5–150 kg range, then the
        // deviation prompt; the first failure stops the rest.
        String text = inputBuffer.toString();
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(getContext(), "请先输入体重", Toast.LENGTH_SHORT).show();
            return false;
        }
        Float v = Float.parseFloat(text);
        int targetType = unit;
        // Converted to kg with one decimal, so in kg "0.04" becomes 0 and counts as zero.
        float weightSubChange = ViewUtil.convertWeightToKg(targetType, v, 1);

        if (editWeightChart != null &&
                weightSubChange == 0 && actionId != ACTION_GUIDE) {
            if (TextUtils.isEmpty(inputBuffer.toString()) && StringUtils.isNotNullOrEmpty(numTv.getText().toString())) {
                text = numTv.getText().toString();
                v = Float.valueOf(text);
                weightSubChange = ViewUtil.convertWeightToKg(targetType, v, 1);
            }

            // When editing, a zero entry asks to delete the record instead of saving it; outside
            // edit mode it falls through to the minimum check.
            if (weightSubChange == 0) {
                confirmDeleteWeight(editWeightChart);
                return false;
            }
        }

        // Limits are in kg: "0.4" kg shows the minimum toast and "151" kg the maximum toast, and
        // both shake the number box.
        if (weightSubChange < 0.5F) {
            String minWeightStr = ViewUtil.formatWeightForDisplay(0.5F)
                    + EnumWeightUnit.get(targetType).getName();
            Toast.makeText(getContext(),
                    String.format(getResources().getString(R.string.input_limit_min), minWeightStr),
                    Toast.LENGTH_SHORT).show();
            numViewLayout.startAnimation(shakeAnimation);
            return false;
        } else if (weightSubChange > 150.0F) {
            LogUtils.log("wenny", "InputWeight setWeight maxWeight ");
            String maxWeightStr = ViewUtil.formatWeightForDisplay(150.0F)
                    + EnumWeightUnit.get(targetType).getName();
            Toast.makeText(getContext(),
                    String.format(getResources().getString(R.string.input_limit_max), maxWeightStr),
                    Toast.LENGTH_SHORT).show();
            numViewLayout.startAnimation(shakeAnimation);
            return false;
        }
        // Returns false while the deviation prompt is open, because that prompt saves if the user
        // confirms.
        return !checkWeightDeviation(v, is);
    }

    /**
     * 回调提交体重，编辑时同时更新被编辑的体重
     */

    private void saveWeight(float weight) {
        // The typed value in the selected unit goes out with the dialog's date; an edited record
        // is changed in place before the listener sees it.
        if (inputListener != null) {
            WeightSubmitParams params = new WeightSubmitParams();
            params.setWeight(weight);
            // A tag is passed on only if it is selected and its type is not TYPE_TWO, the type
            // used for day-record entries.
            if (selectedTag != null && selectedTag.getType() != TagItem.TYPE_TWO && selectedTag.isSelect()) {
                params.setTagId(selectedTag.getTagId());
                params.setTagName(selectedTag.getTagName());
            }
            if (editWeightChart != null) {
                editWeightChart.setWeight(weight);
                if (selectedTag != null && selectedTag.getType() != TagItem.TYPE_TWO && selectedTag.isSelect()) {
                    editWeightChart.setTagId(selectedTag.getTagId());
                    editWeightChart.setTagName(selectedTag.getTagName());
                }
                params.setEditModel(true);
                params.setEditChart(editWeightChart);
            }
            inputListener.onWeightSubmitted(params, new Date(dateUnix * 1000L), actionId);
        }
    }

    /**
     * 提交设置体重小数位数
     */

    public void submitTargetWeight(final String text, final boolean isDel) {
        // Re-sends every current user setting with only the decimal count taken from this dialog.
        SettingBean settingBean = AppPreferences.getUserSetting(UserAccountManager.getInstance().getUserId());
        SettingManager.getInstance().saveSettingsRemote(settingBean.getTargetWeight(),
                        settingBean.getRemindTime(), settingBean.isOpenRecommend(),
                        settingBean.getTargetType(), settingBean.getWeightUnit(),
                decimalLength, settingBean.getUnitLocation(),
                        settingBean.getShowHistogramEmoji())
                .subscribe(new DisposableObserver<Boolean>() {
                    @Override
                    public void onError(Throwable e) {
                        // The text is reapplied on failure too, so the local decimal count stays 2
                        // even if the remote save failed.
                        setWeightText(new StringBuilder(text), isDel);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(Boolean baseResp) {
                        setWeightText(new StringBuilder(text), isDel);
                        // Only success posts ChangeEvent, so other screens refresh with the new
                        // decimal setting.
                        EventBus.getDefault().post(new ChangeEvent());//通知修改后更新
                    }
                });
    }


    /**
     * 格式化日期 今天/昨天/前天 其余为月日
     */

    private String formatDateLabel(long doneAt) {

        // Compares against today's midnight M: M+3h gives "今天", M−3h or M−24h gives "昨天", M−30h or
        // M−48h gives "前天", and M−50h gives the month and day.
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(doneAt);

        Calendar now = Calendar.getInstance();

        now.set(Calendar.HOUR_OF_DAY, 0);
        now.set(Calendar.MINUTE, 0);
        now.set(Calendar.SECOND, 0);
        now.set(Calendar.MILLISECOND, 0);

        if (instance.getTimeInMillis() - now.getTimeInMillis() >= 0 && instance.getTimeInMillis() - now.getTimeInMillis() < 24 * 60 * 60 * 1000) {
            return "今天";
        } else if (now.getTimeInMillis() - instance.getTimeInMillis() <= 24 * 60 * 60 * 1000) {
            return "昨天";
        } else if (now.getTimeInMillis() - instance.getTimeInMillis() <= 48 * 60 * 60 * 1000) {
            return "前天";
        }

        return DateHelper.formatDate(instance.getTime(), "MM月dd日");
    }

    /**
     * 【记录更多】被点击
     */

    private void onMoreClicked(boolean isConfirm) {
        openMoreRecords();
    }

    /**
     * 初始化数字框抖动动画
     */

    private void initShakeAnimation() {
        // The box moves between -5dp and +5dp, 150 ms per pass, with 6 reversing repeats, about
        // 1050 ms in total. The box returns to its layout position when the animation ends.
        shakeAnimation = new TranslateAnimation(ViewUtil.dpToPx(-5), ViewUtil.dpToPx(5), 0, 0);
        shakeAnimation.setFillAfter(false);
        shakeAnimation.setDuration(150);
        shakeAnimation.setRepeatCount(6);
        shakeAnimation.setRepeatMode(Animation.REVERSE);
    }

    /**
     * Digit and dot keys fall out of the switch into setWeightText with isDel false, so the 150 kg
     * cap applies to them; every other case returns on its own.
     */
    @Override
    public void onClick(View v) {
        com.bytedance.applog.tracker.Tracker.onClick(v);
        switch (v.getId()) {
            case R.id.img_close:
            case R.id.topView:
                dismissIfIdle();
                return;
            case R.id.key_zero:
                // Pressing 0 on a buffer that is exactly "0" is ignored, so no "00" can be built.
                if (inputBuffer.toString().equals("0")) {
                    return;
                }
                inputBuffer.append("0");
                break;
            case R.id.key_one:
                inputBuffer.append("1");
                break;
            case R.id.key_two:
                inputBuffer.append("2");
                break;
            case R.id.key_third:
                inputBuffer.append("3");
                break;
            case R.id.key_four:
                inputBuffer.append("4");
                break;
            case R.id.key_five:
                inputBuffer.append("5");
                break;
            case R.id.key_six:
                inputBuffer.append("6");
                break;
            case R.id.key_seven:
                inputBuffer.append("7");
                break;
            case R.id.key_eight:
                inputBuffer.append("8");
                break;
            case R.id.key_nine:
                inputBuffer.append("9");
                break;
            case R.id.key_dot:
                // A dot on empty input gives "0."; a second dot is ignored but the display is
                // still refreshed.
                if (TextUtils.isEmpty(inputBuffer)) {
                    inputBuffer.append("0.");
                    break;
                }
                if (inputBuffer.toString().contains(".")) {
                    break;
                }
                inputBuffer.append(".");
                break;
            case R.id.key_del:
                // Deleting from empty input only re-renders "0".
                if (TextUtils.isEmpty(inputBuffer)) {
                    inputBuffer.setLength(0);
                    setWeightText(inputBuffer, true);
                    return;
                }
                inputBuffer.deleteCharAt(inputBuffer.length() - 1);
                setWeightText(inputBuffer, true);
                onInputChanged(inputBuffer);
                return;
            case R.id.yes_rl:
                // In current-weight mode this button shows a close icon, so it closes without
                // saving.
                if (actionId == ACTION_CURRENT_WEIGHT) {
                    dismiss();
                    return;
                }
                if (actionId != ACTION_GUIDE && actionId != ACTION_CONFIRM) {
                    // Stores the quick-add flag so showGuide moves on to the next hint the next
                    // time it runs.
                    SpUtils.putBoolean("KEY_GUIDE_COMPLETE_WEIGHT", true);
                }
                submitWeight();
                return;
            case R.id.more_rl:
                onMoreClicked(false);
                return;
            case R.id.confirm_tv:
                // In modes where the complete guide applies, the main button takes the
                // more-records path instead of saving directly.
                if (shouldShowCompleteGuide()) {
                    onMoreClicked(true);
                } else {
                    submitWeight();
                }
                return;
            // Taps on the number box are consumed without changing input.
            case R.id.num_view_layout:
                return;
            case R.id.left_tag_ll:
                // 当前体重可修改体重日期
                if (actionId == ACTION_CURRENT_WEIGHT) {
                    showDateDialog();
                }
                return;
            default:
                break;
        }
        LogUtils.log("wenny", "InputWeight setWeight before = " + inputBuffer.toString());
        setWeightText(inputBuffer, false);
        onInputChanged(inputBuffer);
        LogUtils.log("wenny", "InputWeight setWeight after = " + inputBuffer.toString());

    }

    private void bindListeners() {
        rootView3.findViewById(R.id.topView).setOnClickListener(this);
        closeView.setOnClickListener(this);
        confirmTv.setOnClickListener(this);
        numViewLayout.setOnClickListener(this);
        yesRl.setOnClickListener(this);
        leftTagLayout.setOnClickListener(this);
        moreRl.setOnClickListener(this);

        // Each key is found by keyIds[i] and gets the same listener and number font as numTv.
        for (int i = 0; i < keyViews.length; i++) {
            keyViews[i] = rootView3.findViewById(keyIds[i]);
            keyViews[i].setOnClickListener(this);
            if (keyViews[i] instanceof TextView) {
                ((TextView) keyViews[i]).setTypeface(FontUtils.loadHqFont(getContext()));
            }
        }
        // A long press on delete clears the whole entry.
        rootView3.findViewById(R.id.key_del).setOnLongClickListener(this::onDeleteLongClick);
    }

    private boolean onDeleteLongClick(View v) {
        // Returning false leaves the long press unconsumed, so the normal delete click can still
        // follow and just re-renders "0" on the empty buffer.
        this.inputBuffer.setLength(0);
        setWeightText(inputBuffer, true);
        return false;
    }

    /**
     * 加载当日期体重数据
     */

    private void loadWeightList() {

        int userId = UserAccountManager.getInstance().getUserId();
        // A 0 date skips both the same-day query and the previous-record load.
        if (dateNum == 0) {
            return;
        }
        // The query runs on an io thread and delivers on the main thread; errors are ignored, so
        // weightChartList stays null.
        new TargetDaysCalculator().queryChartsByDate(userId, dateNum + "")
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new DisposableObserver<List<WeightChart>>() {
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(List<WeightChart> weightChartList) {
                        buildWeightList(weightChartList);
                    }
                });
        // Starts right after the day query, so the two loads run side by side.
        loadPreviousWeight();
    }


    /**
     * 标签
     */
    public static class TagItem {

        /**
         * saveWeight passes a tag only when its type is not TYPE_TWO and it is selected.
         */
        public static final int TYPE_ONE = 1;
        public static final int TYPE_TWO = 2;
        public static final int TYPE_THREE = 3;


        public int type;
        public boolean select;
        /**
         * Boxed, so getTagId can return null when no id was set.
         */
        public Integer tagId;
        public String tagName;

        public Integer getTagId() {
            return tagId;
        }

        public String getTagName() {
            return tagName;
        }


        public int getType() {
            return type;
        }


        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public void setTagId(Integer tagId) {
            this.tagId = tagId;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public void setType(int anInt) {
            this.type = anInt;
        }


    }


    /**
     * 体重数据
     */

    public static class WeightItem {

        /**
         * Wraps one stored record of the selected day; buildWeightList uses type value 2 for every
         * item.
         */
        public static final int TYPE_ONE = 1;
        public static final int TYPE_TWO = 2;

        /**
         * -1 means no override; buildWeightList sets it only for the item being edited.
         */
        public float weight = -1;


        public int time;
        public String tagName;

        public boolean select; // 选中
        public boolean showFloat;

        public int type;
        public WeightChart weightChart;


        public String getTagName() {
            return tagName;
        }

        public float getWeight() {
            return weight;
        }

        public int getTime() {
            return time;
        }


        public int getType() {
            return type;
        }

        public WeightChart getWeightChart() {
            return weightChart;
        }


        public boolean isSelect() {
            return select;
        }

        public boolean isShowFloat() {
            return showFloat;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public void setWeight(float weight) {
            this.weight = weight;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public void setShowFloat(boolean showFloat) {
            this.showFloat = showFloat;
        }

        public void setTime(int anInt) {
            this.time = anInt;
        }

        public void setType(int anInt) {
            this.type = anInt;
        }

        public void setWeightChart(WeightChart weightChart) {
            this.weightChart = weightChart;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIgnoredEvent(BackEvent event) {

    }


    private void openMoreRecords() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the registration made in onActivityCreated, so events are not delivered to a
        // fragment without its view.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStatusEvent(UserStatusEvent event) {
        // A status of 10 closes the dialog with the exit animation; other statuses are ignored.
        if (event.getStatus() == 10) {
            dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Window features must be requested before content is added, which happens once this view is made.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);//去掉标题
        // Inflated without a parent because the dialog window is its only container.
        rootView3 = LayoutInflater.from(getActivity()).inflate(R.layout.input_weight_popupwin, null);
        // Must run before the animation below, since bgMainView is found in init.
        init();

        if (getActivity() != null) {
            final Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.input_weight_dialog_anim_in);
            bgMainView.startAnimation(animation);

            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The guide hints wait until the panel has finished sliding in.
                    animating = false;

                    showGuide();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        // Set after the start call, which still comes before the end callback because the
        // animation only advances on later frames.
        animating = true;
        return rootView3;

    }
}
