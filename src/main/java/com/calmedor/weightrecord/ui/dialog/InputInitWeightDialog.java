/*
 * Shows a bottom-anchored dialog with a numeric keypad for entering one weight on a chosen day.
 * init reads the arguments (day, hint weight, action id, unit, decimal count), wires the keys and
 * starts two background loads: that day's records and the latest chart before the day ends. Each
 * key press edits inputBuilder, and updateInput trims extra decimals, blocks values above 150 kg,
 * refreshes the number and reports it to the listener. Confirm runs checkInput, which enforces the
 * 0.5–150 kg range and may show a delete prompt or a large-difference warning before saveWeight
 * hands the value to the listener. dismiss plays an exit animation before the real dismiss and
 * onDismissed, and the isAnimating flag keeps background taps from interrupting either animation.
 */
package com.calmedor.weightrecord.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bytedance.applog.tracker.Tracker;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.common.EventModels;
import com.calmedor.weightrecord.common.http.HttpErrorObserver;
import com.calmedor.weightrecord.component.EnumWeightUnit;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.component.YesNoDialog;
import com.calmedor.weightrecord.db.AppPreferences;
import com.calmedor.weightrecord.db.WeightChangeManager;
import com.calmedor.weightrecord.db.WeightChart;
import com.calmedor.weightrecord.db.WeightDb;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.repository.TargetDaysCalculator;
import com.calmedor.weightrecord.ui.me.SettingBean;
import com.calmedor.weightrecord.ui.me.SettingManager;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.util.DateUtil;
import com.calmedor.weightrecord.util.FontUtils;
import com.calmedor.weightrecord.util.SpUtils;
import com.calmedor.weightrecord.util.StringUtils;

import com.ly.garsadex.utils.LogUtils;
import com.fenvatia.library.util.DateUtils2;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.fenvatia.library.util.DateHelper;

/**
 * The listener must be set through setInputChangeListener before the user confirms. Otherwise
 * saveWeight does nothing and the typed weight is dropped.
 */
public class InputInitWeightDialog extends BaseDialogFragment implements View.OnClickListener {
    /**
     * When actionId equals this value, checkInput skips the delete-on-zero prompt for an edited
     * chart and applies the normal minimum-weight check instead.
     */
    public static final int ACTION_SPECIAL = 10;

    private View rootView6;


    /**
     * Day key built by DateUtil.dateToDateNum from the selected day. The record query and the
     * seven-day distance check use it, and a value of 0 stops loadDayRecords.
     */
    private int dateNum;

    /**
     * Selected time in whole seconds, stored as an int. Every Date built from it multiplies by
     * 1000L so the product is computed as a long; 1,700,000,000 * 1000 would overflow an int.
     */
    private int dateUnix;
    private int lastDateNum;
    /**
     * Stays null until bindWeightCharts receives a non-empty list, and is cleared again whenever a
     * new day is picked.
     */
    private List<RecordItem> dayRecords;

    /**
     * Raw typed text. Empty means nothing has been typed yet, and updateInput replaces it with the
     * trimmed form it displays.
     */
    private StringBuilder inputBuilder;

    private TextView confirmTextView;

    private ConstraintLayout mainView;

    private TextView numTextView;

    private TextView unitTextView;

    private RelativeLayout numViewLayout;

    /**
     * Parallel to keyIds: index i holds the view found for keyIds[i]. Both arrays have 12 slots:
     * digits 0–9, then dot, then delete.
     */
    private View[] keyViews;

    private int[] keyIds;

    private List<TagItem> tagList;

    private TagItem selectedTag;

    private TranslateAnimation shakeAnimation;

    private RoundLinearLayout leftTagLayout;

    private TextView leftTagName;
    private LinearLayout yesLayout;

    private InputChangeListener inputListener;

    /**
     * Unit code passed to EnumWeightUnit and ViewUtil. An argument of -1 means fall back to the
     * stored preference.
     */
    private int weightUnit;

    private String unitName;

    /**
     * True while the enter or exit animation runs. dismissIfIdle ignores background taps during
     * that time.
     */
    private boolean isAnimating = false;

    private InputGuidePopup guideView;

    /**
     * When non-null, saving updates this chart in place and an entry of zero offers deletion.
     * bindWeightCharts also marks its matching record as selected.
     */
    private WeightChart editingChart;

    private int guideShown = 0;

    /**
     * Most recent chart at or before the end of the selected day, filled in by loadNextChart.
     * While it is null, showWeightWarning shows no warning at all.
     */
    private WeightChart nextChart;
    /**
     * 输入的体重保留小数位数
     */
    private int decimalLength = 1;

    public static final int DEFAULT_ACTION_ID = 6;

    /**
     * Echoed back to the listener on every onInput, onSave and onDismissed call, so the caller can
     * tell which flow opened the dialog.
     */
    private int actionId = DEFAULT_ACTION_ID;

    @Override
    public void dismiss() {
        if (getActivity() == null) {
            return;
        }
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.input_weight_dialog_anim_out);
        mainView.startAnimation(animation);
        // Set before the animation ends so that a second background tap routed through
        // dismissIfIdle is ignored.
        isAnimating = true;
        if (guideView != null) {
            guideView.dismiss();
        }
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isAnimating = false;
                // Any exception from the base dismiss is swallowed, so onDismissed still reaches
                // the listener even if the fragment can no longer be dismissed.
                try {
                    InputInitWeightDialog.super.dismiss();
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
     * Used for taps on the area above the panel, so a tap during the enter or exit animation
     * neither cuts it short nor starts a second exit.
     */
    public void dismissIfIdle() {
        if (isAnimating) {
            return;
        }
        dismiss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Styles the dialog window as a full-width panel at the bottom with a transparent
        // background and dimming of 0.8. It then registers with EventBus once, since registering
        // twice would be rejected by EventBus.
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // 去掉阴影
            window.setElevation(0.0f);
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.dimAmount = 0.8f;
        window.setAttributes(params);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Every digit key appends and then calls updateInput with false, so the 150 kg cap applies
        // and can remove the digit that was just added.
        Tracker.onClick(v);
        switch (v.getId()) {
            case R.id.key_zero:
                // A lone "0" ignores further zeros, which keeps the text from becoming "00".
                if (inputBuilder.toString().equals("0")) {
                    return;
                }
                inputBuilder.append("0");
                updateInput(inputBuilder, false);
                break;
            case R.id.key_one:
                inputBuilder.append("1");
                updateInput(inputBuilder, false);
                break;
            case R.id.key_two:
                inputBuilder.append("2");
                updateInput(inputBuilder, false);
                break;
            case R.id.key_third:
                inputBuilder.append("3");
                updateInput(inputBuilder, false);
                break;
            case R.id.key_four:
                inputBuilder.append("4");
                updateInput(inputBuilder, false);
                break;
            case R.id.key_five:
                inputBuilder.append("5");
                updateInput(inputBuilder, false);
                break;
            case R.id.key_six:
                inputBuilder.append("6");
                updateInput(inputBuilder, false);
                break;
            case R.id.key_seven:
                inputBuilder.append("7");
                updateInput(inputBuilder, false);
                break;
            case R.id.key_eight:
                inputBuilder.append("8");
                updateInput(inputBuilder, false);
                break;

            case R.id.key_nine:
                inputBuilder.append("9");
                updateInput(inputBuilder, false);
                break;

            // Empty text becomes "0.", and a second dot is ignored. updateInput still runs to
            // refresh the display.
            case R.id.key_dot:
                if (TextUtils.isEmpty(inputBuilder)) {
                    inputBuilder.append("0.");
                } else if (!inputBuilder.toString().contains(".")) {
                    inputBuilder.append(".");
                }
                updateInput(inputBuilder, false);
                break;
            // Delete passes true, which exempts it from the 150 kg cap in updateInput. On empty
            // text it simply redisplays "0".
            case R.id.key_del:
                if (TextUtils.isEmpty(inputBuilder)) {
                    inputBuilder.setLength(0);
                    updateInput(inputBuilder, true);
                } else {
                    inputBuilder.deleteCharAt(inputBuilder.length() - 1);
                    updateInput(inputBuilder, true);
                }
                break;
            // The area above the panel closes the dialog only when no animation is running.
            case R.id.topView:
                dismissIfIdle();
                break;
            case R.id.tv_confirm:
                onConfirm();
                break;
            case R.id.left_tag_ll:
                showDatePicker();
                break;
            // Closes through the animated dismiss without saving anything.
            case R.id.yes_rl:
                dismiss();
                break;
            // Any other clickable view just redisplays the current input.
            default:
                updateInput(inputBuilder, false);
                break;
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // before the content is set, which the dialog does once this view is made
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Inflates the panel, then init fills every field and starts the data loads before the
        // enter animation plays on mainView.
        rootView6 = LayoutInflater.from(getActivity()).inflate(R.layout.input_init_weight_popupwin, null);
        init();
        if (getActivity() != null) {
            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.input_weight_dialog_anim_in);
            mainView.startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The guide bubble is shown only after the panel has finished sliding in, so
                    // it points at the date tag in its final position.
                    isAnimating = false;
                    showGuide();

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        // Set after the animation is started. onAnimationEnd, which runs later on the main thread,
        // clears it again.
        isAnimating = true;
        return rootView6;
    }

    /**
     * 初始化数据
     */
    private void init() {
        // Starts empty, so the hint weight shown below stays faded until the first key press.
        inputBuilder = new StringBuilder();
        float hintWeight = 0;
        Bundle arguments = getArguments();
        // Reads the day, hint weight and action id from the arguments. Each has a default, so a
        // dialog created without arguments still works.
        if (arguments != null) {
            dateUnix = arguments.getInt("dateZeoUnix", 0);
            hintWeight = arguments.getFloat("hintWeight", 0);
            actionId = arguments.getInt("actionId", DEFAULT_ACTION_ID);
        }
        // A day of 0 means today, taken as the start of the current day in seconds.
        if (dateUnix == 0) {
            dateUnix = DateUtil.getDayStartUnix(System.currentTimeMillis()); // 默认为今天
        }

        Date date = new Date(dateUnix * 1000L);
        dateNum = DateUtil.dateToDateNum(date);

        numViewLayout = (RelativeLayout) rootView6.findViewById(R.id.num_view_layout);
        numTextView = (TextView) rootView6.findViewById(R.id.num_tv);
        unitTextView = (TextView) rootView6.findViewById(R.id.unit_tv);
        confirmTextView = (TextView) rootView6.findViewById(R.id.tv_confirm);
        mainView = (ConstraintLayout) rootView6.findViewById(R.id.bgMainView);
        rootView6.findViewById(2131298021).setOnClickListener(this);
        leftTagLayout = (RoundLinearLayout) rootView6.findViewById(R.id.left_tag_ll);

        leftTagName = (TextView) rootView6.findViewById(R.id.left_tag_name_tv);

        yesLayout = rootView6.findViewById(R.id.yes_rl);

        // Sized 12 to match keyIds and the fixed loop count in initKeys.
        keyViews = new View[12];
        keyIds = new int[]{R.id.key_zero, R.id.key_one, R.id.key_two, R.id.key_third, R.id.key_four, R.id.key_five, R.id.key_six,
                R.id.key_seven, R.id.key_eight, R.id.key_nine, R.id.key_dot, R.id.key_del};

        // A missing or -1 unit falls back to AppPreferences.getTargetType().
        weightUnit = arguments != null ? arguments.getInt("unit", -1) : -1;
        if (weightUnit == -1) {
            weightUnit = AppPreferences.getTargetType();
        }

        EnumWeightUnit enumWeightUnit = EnumWeightUnit.get(weightUnit);


        unitName = enumWeightUnit.getName();
        unitTextView.setText(unitName); // 设置单位
        Typeface typeface = FontUtils.loadHqFont(getContext()); // 数字字体
        numTextView.setTypeface(typeface);

        initKeys();

        initShakeAnimation();

        // Decimal count is resolved in order: the argument, then the stored preference, then 2 for
        // kilograms and 1 for any other unit. For example, with no argument, a stored 0 and a
        // non-kilogram unit, the result is 1.
        decimalLength = arguments != null ? arguments.getInt("decimalLength", 0) : 0;
        if (decimalLength == 0) {
            decimalLength = AppPreferences.getTargetPlanType();
        }
        if (decimalLength == 0) {
            decimalLength = weightUnit == EnumWeightUnit.UNIT_KG.getVal() ? 2 : 1;
        }
        setTagName(formatDateLabel(dateUnix * 1000L));
        yesLayout.setVisibility(View.VISIBLE);

        // The hint is converted to the display unit, formatted to decimalLength places and shown
        // at 0.3 alpha. updateInput raises the alpha to 1 once real input exists.
        float showWeight = ViewUtil.convertWeightForUnit(hintWeight, weightUnit, decimalLength);
        numTextView.setText(ViewUtil.formatWeightWithDecimals(showWeight, decimalLength));
        numTextView.setAlpha(0.3f);
        loadDayRecords();
    }

    private void showGuide() {
        // Shows the guide once, controlled by a SpUtils flag. The work is posted to rootView6 so
        // the anchor view is laid out first.
        if (getContext() == null) {
            return;
        }
        if (rootView6 == null) {
            return;
        }
        rootView6.post(new Runnable() {
            @Override
            public void run() {
                // Re-checked inside the posted runnable because the dialog may have been closed
                // between the post and its run.
                if (getContext() == null) {
                    return;
                }
                if (rootView6 == null) {
                    return;
                }

                if (getDialog() == null) {
                    return;
                }
                if (getDialog().getWindow() == null) {
                    return;
                }
                if (!SpUtils.getBoolean("KEY_GUIDE_INIT_WEIGHT_TIME")) {
                    guideView = new InputGuidePopup(MainApplication.mContext, InputGuidePopup.GUIDE_CHANGE_START_DATE);
                    guideView.show(rootView6.findViewById(R.id.left_tag_ll));
                    // Stored right after showing, so the guide never appears again even if it is
                    // dismissed early.
                    SpUtils.putBoolean("KEY_GUIDE_INIT_WEIGHT_TIME", true);
                }
            }
        });

    }


    /**
     * Returns true only when the caller may save. It returns false after an empty-input toast, a
     * delete prompt, an out-of-range toast with a shake, or a warning dialog that saves on its own
     * if the user confirms.
     */
    private boolean checkInput(boolean saveNow) {
        String inputNum = inputBuilder.toString();
        if (TextUtils.isEmpty(inputNum)) {
            Toast.makeText(getContext(), "请先输入体重", Toast.LENGTH_SHORT).show();
            return false;
        }
        Float value = Float.parseFloat(inputNum);
        // The range checks compare in kilograms using one decimal, whatever unit was typed.
        float kgValue = ViewUtil.convertWeightToKg(weightUnit, value, 1);

        // Typing zero while editing an existing chart offers to delete it instead of rejecting it,
        // unless actionId is ACTION_SPECIAL.
        if (editingChart != null && kgValue == 0 && actionId != ACTION_SPECIAL) {
            if (TextUtils.isEmpty(inputBuilder.toString()) && StringUtils.isNotNullOrEmpty(numTextView.getText().toString())) {
                value = Float.valueOf(numTextView.getText().toString());
                kgValue = ViewUtil.convertWeightToKg(weightUnit, value, 1);
            }
            if (kgValue == 0) {
                showDeleteConfirm(editingChart);
                return false;
            }
        }

        // Below 0.5 kg the toast names the limit with the current unit name, and the number area
        // shakes.
        if (kgValue < 0.5f) {
            String minWeight = ViewUtil.formatWeightForDisplay(0.5f);
            String unitName = EnumWeightUnit.get(weightUnit).getName();
            String content = minWeight + unitName;
            Toast.makeText(getContext(), String.format(getResources().getString(R.string.input_limit_min), content), Toast.LENGTH_SHORT).show();
            numViewLayout.startAnimation(shakeAnimation);
            return false;
        }

        // Above 150 kg the input is rejected the same way. updateInput already blocks most such
        // input while typing, but this repeats the check on confirm.
        if (kgValue > 150) {
            LogUtils.log("alex", "InputWeight setWeight maxWeight ");
            String maxWeight = ViewUtil.formatWeightForDisplay(150);
            String unitName = EnumWeightUnit.get(weightUnit).getName();
            String content = maxWeight + unitName;
            Toast.makeText(getContext(), String.format(getResources().getString(R.string.input_limit_max), content), Toast.LENGTH_SHORT).show();
            numViewLayout.startAnimation(shakeAnimation);
            return false;
        }

        boolean showWarning = showWeightWarning(value, saveNow);
        if (showWarning) {
            return false;
        }
        return true;
    }

    /**
     * The first parameter receives the typed value in the display unit and is converted here to
     * kilograms with two decimals. A warning needs a gap of more than 10 and also more than 10% of
     * the new value. Example: new 60, other 72 gives gap 12 and ratio 0.2, so it warns; new 120,
     * other 131 gives gap 11 and ratio about 0.092, so it does not. Both checks are skipped while
     * nextChart is null.
     */
    private boolean showWeightWarning(float kg, boolean saveNow) {
        if (nextChart == null || getActivity() == null) return false;
        String content = null;
        float targetWeight;
        targetWeight = ViewUtil.convertWeightToKg(weightUnit, kg, 2);
        if (dayRecords != null) {
            int num = dayRecords.size();
            for (int i = 0; i < num; i++) {
                RecordItem recordItem = dayRecords.get(i);
                WeightChart chart = recordItem.getWeightChart();
                if (chart != null) {
                    // Compares against every chart recorded that same day and stops at the first
                    // one that differs by too much.
                    if (Math.abs(chart.getWeight() - targetWeight) > 10 && Math.abs((chart.getWeight() - targetWeight) / targetWeight) > 0.1f) {
                        content = "本次体重与当天其他体重相差较大，请确认是否输入正确。\n\n如存在错误体重，可以长按对应日期的柱状条进行删除。";
                        break;
                    }
                }
            }
        }
        // Only when no same-day record differed, the latest earlier chart is compared, and only if
        // it lies within 7 days of the selected day.
        if (content == null && (Math.abs(DateUtil.daysBetween(DateUtil.toDate(dateNum), DateUtil.toDate(nextChart.getDateNum()))) <= 7)
                && Math.abs(nextChart.getWeight() - targetWeight) > 10f
                && Math.abs((nextChart.getWeight() - targetWeight) / targetWeight) > 0.1f) {
            content = "本次体重与上次体重(" + ViewUtil.formatWeightForDisplay(nextChart.getWeight()) + EnumWeightUnit.get(weightUnit).getName() + ")相差较大，请确认是否输入正确。";
        }
        if (content == null) {
            return false;
        } else {
            YesNoDialog.Builder builder = new YesNoDialog.Builder(getActivity(), content);
            builder.setMessageColor(0xff666666);
            // The dialog cannot be cancelled. The return button leaves the typed value for
            // editing, while confirm saves it and closes both dialogs.
            Dialog dialog = builder
                    .setNegativeButtonText("返回检查", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Tracker.onClick(dialog, which);
                            dialog.dismiss();
                        }
                    }).setPositiveButtonText("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Tracker.onClick(dialog, which);
                            saveWeight(kg);
                            dialog.dismiss();
                            dismiss();
                        }
                    })
                    .setCancelable(false)
                    .create();
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = 0.8f;
            dialog.getWindow().setAttributes(params);
            dialog.show();
            // Returning true makes checkInput report failure, so onConfirm does not save a second
            // time.
            return true;
        }
    }

    /**
     * When editing, the chart's weight is changed in place and passed back in edit mode. The date
     * comes from dateUnix in seconds.
     */
    private void saveWeight(float kg) {
        if (inputListener != null) {
            InputWeightDialog.WeightDialogData weightDialogData = new InputWeightDialog.WeightDialogData();
            weightDialogData.setWeight(kg);
            if (editingChart != null) {
                editingChart.setWeight(kg);
                weightDialogData.setEditModel(true);
                weightDialogData.setEditChart(editingChart);
            }
            inputListener.onSave(weightDialogData, new Date(dateUnix * 1000L), this.actionId);
        }
    }

    /**
     * A null or empty list leaves dayRecords untouched, so after a day change it stays null and
     * the same-day check finds nothing.
     */
    private void bindWeightCharts(List<WeightChart> charts) {
        if (charts == null || charts.size() == 0) {
            return;
        }
        int chartCount = charts.size();
        dayRecords = new ArrayList<>();
        for (int i = 0; i < chartCount; i++) {
            RecordItem item = new RecordItem();
            item.setType(RecordItem.MODE_TWO);
            item.setWeightChart(charts.get(i));
            // Charts are matched by id, and the matching record is selected, given the edited
            // weight and shown in the number view.
            if (editingChart != null && editingChart.getId() == charts.get(i).getId()) {
                item.setSelected(true);
                if (selectedTag != null) {
                    item.setInputTagName(selectedTag.getTagName());
                }
                item.setInputWeight(editingChart.getWeight());
                numTextView.setText("" + ViewUtil.formatWeightForDisplay(editingChart.getWeight()));
            }
            dayRecords.add(item);
        }
    }

    /**
     * The dialog closes as soon as delete is tapped, without waiting for the deletion. The success
     * toast and the weight-change notice with -1.0f follow only if the result is true.
     */
    private void showDeleteConfirm(WeightChart chart) {
        if (chart == null) {
            return;
        }
        YesNoDialog.Builder builder = new YesNoDialog.Builder(getContext(), "是否删除此体重？");
        Dialog dialog = builder
                .setNegativeButtonText("不删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Tracker.onClick(dialog, which);
                        dialog.dismiss();
                    }
                }).setPositiveButtonText("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Tracker.onClick(dialog, which);
                        TargetDaysCalculator calculator = new TargetDaysCalculator();
                        calculator.deleteChart(chart).subscribe(new HttpErrorObserver<Boolean>(MainApplication.mContext) {
                            @Override
                            public void onNext(Boolean aBoolean) {
                                if (aBoolean) {
                                    Toast.makeText(MainApplication.mContext, "删除成功", Toast.LENGTH_SHORT).show();
                                    WeightChangeManager.getInstance().notifyWeightChanged(-1.0f, chart.getTime(), chart);
                                }
                            }
                        });
                        dialog.dismiss();
                    }
                }).setCancelable(false)
                .create();
        dialog.show();
    }

    /**
     * Compares the target time with local midnight today. Example with midnight T: a target in [T,
     * T+24h) is labelled today; T-1h is at most 24h before, so yesterday; T-30h is at most 48h
     * before, so the day before; T-49h falls through to month and day.
     */
    private String formatDateLabel(long target) {
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(target);

        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);


        if (now.getTimeInMillis() - today.getTimeInMillis() >= 0
                && now.getTimeInMillis() - today.getTimeInMillis() < 24L * 60 * 60 * 1000) {
            return "今天";
        } else if ((today.getTimeInMillis() - now.getTimeInMillis() <= 24L * 60 * 60 * 1000)) {
            return "昨天";
        } else if ((today.getTimeInMillis() - now.getTimeInMillis() <= 24L * 60 * 60 * 1000 * 2)) {
            return "前天";
        } else {
            return DateHelper.formatDate(now.getTime(), "MM月dd日");
        }
    }

    /**
     * Opens the day picker, seeded with the current dateUnix in seconds under the key eventTime.
     */
    private void showDatePicker() {
        AddBodyGirthDateDialogFragment dialog = new AddBodyGirthDateDialogFragment();
        dialog.show(getChildFragmentManager(), "AddBodyGirthDateDialogFragment");
        Bundle bundle = new Bundle();
        bundle.putInt("eventTime", dateUnix);
        dialog.setArguments(bundle);
        dialog.setDateListener(new AddBodyGirthDateDialogFragment.DateSelectionListener() {
            @Override
            public void onDateSelected(Date selectedDate) {
                // Both date fields are updated together; dateUnix takes the picked time in whole
                // seconds. The picked day's records are then loaded.
                dateNum = DateUtil.dateToDateNum(selectedDate);
                dateUnix = (int) (selectedDate.getTime() / 1000);
                setTagName(formatDateLabel(selectedDate.getTime()));
                // Clears the previous day's data so it cannot drive warnings if the new queries
                // return nothing.
                dayRecords = null;
                nextChart = null;
                loadDayRecords();
            }

            @Override
            public void onDismiss() {

            }
        });
    }

    /**
     * A null label is ignored and the previous text is kept.
     */
    private void setTagName(String name) {
        if (name == null) {
            return;
        }
        leftTagName.setText(name);
    }

    /**
     * Pairs one WeightChart with the display state for its row. An inputWeight of -1 means no
     * typed weight has been attached.
     */
    public static class RecordItem {
        public static final int MODE_ONE = 1;
        public static final int MODE_TWO = 2;

        public int type;
        public int time;

        public String inputTagName;


        public float inputWeight = -1;

        public boolean selected;

        public boolean showFloat;

        public WeightChart weightChart;



        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }



        public String getInputTagName() {
            return inputTagName;
        }

        public void setInputTagName(String inputTagName) {
            this.inputTagName = inputTagName;
        }

        public float getInputWeight() {
            return inputWeight;
        }

        public void setInputWeight(float inputWeight) {
            this.inputWeight = inputWeight;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public void setWeightChart(WeightChart weightChart) {
            this.weightChart = weightChart;
        }

        public WeightChart getWeightChart() {
            return weightChart;
        }

        public boolean isShowFloat() {
            return showFloat;
        }

        public void setShowFloat(boolean showFloat) {
            this.showFloat = showFloat;
        }


    }

    /**
     * Holds a tag's id and name along with its type and selected flag.
     */
    public static class TagItem {
        public static final int TYPE_ONE = 1;
        public static final int TYPE_TWO = 2;
        public static final int TYPE_THREE = 3;

        /**
         * 标签id
         */
        public Integer tagId;
        /**
         * 标签名称
         */
        public String tagName;

        public boolean selected;

        public int type;

        public Integer getTagId() {
            return tagId;
        }

        public String getTagName() {
            return tagName;
        }

        public int getType() {
            return type;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public void setTagId(Integer tagId) {
            this.tagId = tagId;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public void setType(int type) {
            this.type = type;
        }

    }


    /**
     * onInput gets the trimmed text after each accepted edit, onSave the value and day on confirm,
     * and onDismissed is called once the exit animation ends.
     */
    public interface InputChangeListener {

        void onInput(String value, int actionId);

        void onDismissed(int actionId);

        void onSave(InputWeightDialog.WeightDialogData data, Date date, int actionId);
    }

    private void initShakeAnimation() {
        // Moves the view between -5 dp and +5 dp horizontally. The 150 ms run repeats 6 times in
        // reverse, giving seven passes or about 1.05 s, and fillAfter false returns the view to
        // its place.
        shakeAnimation = new TranslateAnimation(ViewUtil.dpToPx(-5), ViewUtil.dpToPx(5), 0, 0);
        shakeAnimation.setFillAfter(false);
        shakeAnimation.setDuration(150);
        shakeAnimation.setRepeatCount(6);
        shakeAnimation.setRepeatMode(Animation.REVERSE);
    }

    private void initKeys() {
        rootView6.findViewById(R.id.topView).setOnClickListener(this);
        confirmTextView.setOnClickListener(this);
        yesLayout.setOnClickListener(this);
        leftTagLayout.setOnClickListener(this);
        // The count of 12 relies on keyViews and keyIds both having exactly 12 entries. Any key
        // that is a TextView gets the numeric font.
        for (int i = 0; i < 12; i++) {
            keyViews[i] = rootView6.findViewById(keyIds[i]);
            keyViews[i].setOnClickListener(this);
            if (keyViews[i] instanceof TextView) {
                Typeface typeface = FontUtils.loadHqFont(getContext());
                ((TextView) keyViews[i]).setTypeface(typeface);
            }
        }
        // A long press on delete clears the whole input.
        rootView6.findViewById(R.id.key_del).setOnLongClickListener(v -> onDeleteLongClick(v));
    }

    /**
     * Returning false leaves the long press unconsumed, so the key's click can still fire on
     * release. With the text already empty, that click takes the empty branch of the delete case.
     */
    private boolean onDeleteLongClick(View v) {
        inputBuilder.setLength(0);
        updateInput(inputBuilder, true);
        return false;
    }

    /**
     * Both loads run in the background and fill their fields later. A confirm made before they
     * finish sees null data and skips the difference warnings.
     */
    private void loadDayRecords() {
        int userId = UserAccountManager.getInstance().getUserId();
        if (dateNum == 0) {
            return;
        }
        TargetDaysCalculator calculator = new TargetDaysCalculator();
        // The query runs on the io scheduler and delivers on the main thread. Errors are ignored,
        // leaving dayRecords as it was.
        calculator.queryChartsByDate(userId, dateNum + "")
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new io.reactivex.observers.DisposableObserver<List<WeightChart>>() {
            @Override
            public void onNext(List<WeightChart> weightCharts) {
                bindWeightCharts(weightCharts);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

        loadNextChart();


    }

    /**
     * Looks up the latest chart before the end of the selected day: dateUnix plus 86400 seconds.
     * From a day start at 00:00 this reaches the next midnight.
     */
    private void loadNextChart() {
        Observable.create(new ObservableOnSubscribe<WeightChart>() {
            @Override
            public void subscribe(ObservableEmitter<WeightChart> chartObservableEmitter) throws Exception {
                if (getContext() == null) {
                    return;
                }
                // 选中日期结束前的最近一条体重
                WeightChart chart = WeightDb.getInstance(getContext())
                        .getChartBefore(new Date((dateUnix + 24 * 60 * 60) * 1000L), null);
                // RxJava 2 turns a null chart into an error, which the empty onError drops, so
                // nextChart stays null. With no context, nothing is emitted.
                chartObservableEmitter.onNext(chart);
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.observers.DisposableObserver<WeightChart>() {
                    @Override
                    public void onNext(WeightChart weightChart) {
                        nextChart = weightChart;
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
     * Passes the typed number, still in the display unit, to saveWeight and then closes with the
     * exit animation.
     */
    private void onConfirm() {
        boolean valid = checkInput(false);

        if (!valid) {
            return;
        }

        String inputNum = inputBuilder.toString();
        if (TextUtils.isEmpty(inputNum)) {
            inputNum = "0";
        }
        saveWeight(Float.valueOf(Float.parseFloat(inputNum)));
        dismiss();
    }

    /**
     * Empty text is treated as "0" for display only. Text ending in a dot is shown unchanged, so
     * "62." displays while it parses as 62.0.
     */
    private void updateInput(StringBuilder inputNum, boolean saveSetting) {
        String inputString = inputNum.toString();
        if (TextUtils.isEmpty(inputString)) {
            inputString = "0";
        }
        if (inputString.contains(".") && inputString.charAt(inputString.length() - 1) != '.') {
            int index = inputString.indexOf(".");
            int length = inputString.length() - index;
            // Extra decimals are cut to decimalLength. With decimalLength 1, "62.35" gives length
            // 3 > 2, so the decimal dialog opens and the display is not updated. With
            // decimalLength 2, "62.357" is cut to "62.35".
            if (length > decimalLength + 1) {
                length = decimalLength + 1;
                if (decimalLength == 1 && length == 2) {
                    showDecimalDialog(inputString, saveSetting);
                    return;
                }
            }
            inputString = inputString.substring(0, index + length);
        }
        LogUtils.log("alex", "InputWeight setWeight 保留2位 = " + inputString);

        Float value = Float.parseFloat(inputString); // 获得当前体重
        float compareValue = ViewUtil.convertWeightToKg(weightUnit, value, 2);
        // Over 150 kg after conversion, the last typed character is removed and the display keeps
        // its previous value. Delete and retry calls pass true and skip this cap.
        if (compareValue > 150 && !saveSetting) {
            LogUtils.log("alex", "InputWeight setWeight maxWeight ");
            inputBuilder.deleteCharAt(inputBuilder.length() - 1);
            return;
        }

        // The builder is rewritten only when it held text, so the display fallback "0" never
        // enters it.
        if (!TextUtils.isEmpty(inputNum.toString())) {
            inputBuilder.setLength(0);
            inputBuilder.append(inputString);
        }
        numTextView.setAlpha(1.0f);
        numTextView.setText(inputString);
        if (inputListener != null) {
            inputListener.onInput(inputString, this.actionId);
        }
    }

    /**
     * The dialog cannot be cancelled. Cancel removes the extra digit from inputBuilder, while
     * confirm switches this dialog to 2 decimals, saves that setting and replays the same input.
     */
    private void showDecimalDialog(String input, boolean saveSetting) {
        if (input == null) {
            return;
        }
        YesNoDialog.Builder builder = new YesNoDialog.Builder(getContext(), "检测到您输了第二位小数，是否将体重数值设置为保留两位小数？\n(可在设置-偏好设置中随时修改)");
        Dialog dialog = builder
                .setNegativeButtonText("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Tracker.onClick(dialog, which);
                        if (inputBuilder.length() > 0) {
                            inputBuilder.deleteCharAt(inputBuilder.length() - 1);
                        }
                        dialog.dismiss();
                    }
                }).setPositiveButtonText("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Tracker.onClick(dialog, which);
                        decimalLength = 2;
                        saveSettingAndRetry(input, saveSetting);
                        dialog.dismiss();
                    }
                })
                .setCancelable(false)
                .create();
        dialog.show();
    }


    /**
     * 保存体重保留小数设置并重试
     */
    public void saveSettingAndRetry(final String input, boolean saveSetting) {
        SettingBean oldSettings = AppPreferences.getUserSetting(UserAccountManager.getInstance().getUserId());
        SettingManager.getInstance().saveSettingsRemote(oldSettings.getTargetWeight(), oldSettings.getRemindTime(), oldSettings.isOpenRecommend(),
                oldSettings.getTargetType(), oldSettings.getWeightUnit(), decimalLength, oldSettings.getUnitLocation(), oldSettings.getShowHistogramEmoji())
                .subscribe(new io.reactivex.observers.DisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        updateInput(new StringBuilder(input), saveSetting);
                        EventBus.getDefault().post(new EventModels.ChangeEvent());
                    }

                    @Override
                    public void onError(Throwable e) {
                        updateInput(new StringBuilder(input), saveSetting);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void setInputChangeListener(InputChangeListener inputTextChangeListener) {
        this.inputListener = inputTextChangeListener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeightChanged(EventModels.BackEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStatus(EventModels.UserStatusEvent statusEvent) {
        if (statusEvent.getStatus() == 10) {
            dismiss();
        }
    }
}
