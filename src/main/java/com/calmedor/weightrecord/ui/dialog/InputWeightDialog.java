/*
 * Shows a bottom-sheet numeric keypad for entering a weight, used for daily records, edits, and
 * target, initial or current weight depending on the action type passed in the arguments. Key
 * presses append to a shared text buffer, and applyInput trims it to the allowed decimal places,
 * rejects values above 150 kg and mirrors the result on screen and to the listener. On confirm,
 * validateInput checks the bounds and compares the value with same-day records and with the latest
 * earlier record loaded in the background, possibly asking the user first. submitWeight then hands
 * a WeightDialogData to the InputListener. Entry and exit run animations, the animating flag
 * blocks dismissal while they play, and guide popups appear once the entry animation ends.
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

import com.calmedor.weightrecord.util.DensityUtils;
import com.ly.garsadex.utils.LogUtils;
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
import com.calmedor.weightrecord.repository.TargetDaysCalculator;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.ui.me.SettingBean;
import com.calmedor.weightrecord.ui.me.SettingManager;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.util.ColorConverter;
import com.calmedor.weightrecord.util.DateUtil;
import com.calmedor.weightrecord.util.DrawableUtils;
import com.calmedor.weightrecord.util.FontUtils;
import com.calmedor.weightrecord.util.SpUtils;
import com.calmedor.weightrecord.util.ResourceUtil;
import com.calmedor.weightrecord.util.StringUtils;
import com.fenvatia.library.util.DateUtils2;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.fenvatia.library.util.DateHelper;

/**
 * Dialog fragment whose own onClick handles the keypad keys and buttons. Its state lives in the
 * fields below and is set up once in init, which onCreateView calls.
 */
public class InputWeightDialog extends BaseDialogFragment implements View.OnClickListener {

    //最大 最小阀值
    private static final float maxWeight = 150.0f;
    /**
     * Both bounds are in kilograms, since validateInput compares them with the value converted to
     * kg. Weights below 0.5 or above 150 are refused with a toast and a shake.
     */
    private static final float minWeight = 0.5f;
    /**
     * 0 默认是dialog弹窗添加体重 2 设置目标体重 6 设置初始体重 8 edit
     */
    public static final int ACTION_DEFAULT = 0, ACTION_TARGET_WEIGHT = 2, ACTION_INIT_WEIGHT = 6, ACTION_EDIT = 8, ACTION_CURRENT_WEIGHT = 9, ACTION_NO_TAG = 10;
    private int actionType = ACTION_DEFAULT;

    /**
     * Played on the number area when a confirmed value is out of range.
     */
    private TranslateAnimation shakeAnimation;
    //所选日期的时间戳(秒)
    private int dateUnix;
    //当前天数的值
    private int dateNum;

    /**
     * Unit code from the "unit" argument, or from AppPreferences when that argument is 0. It is
     * used to convert typed values to kg and to label the unit.
     */
    private int unit;
    private String unitName;
    private RoundLinearLayout leftTagLayout;
    private TextView leftTagNameText;
    private int skinColor;
    /**
     * Record being edited, passed as "editWeightChart". When set, a zero weight on confirm becomes
     * a delete prompt, and submitWeight writes the new weight and tag into it.
     */
    private WeightChart editChart;

    private TextView confirmText;


    /**
     * Typed characters, the source of the entered value. It stays empty rather than "0" when
     * nothing is typed, even though the display shows 0, so applyInput does not put a leading zero
     * into it.
     */
    private StringBuilder inputBuffer;
    private InputListener inputListener;
    /**
     * Number of digits allowed after the point. init resolves it from the arguments, the
     * preferences and the unit, and the decimal prompt can raise it from 1 to 2.
     */
    private int decimalLength = 1;
    /**
     * Most recent record on or before the selected day, filled asynchronously by loadLastChart. It
     * stays null until then, or if loading fails, and while null the difference check is skipped.
     */
    private WeightChart lastChart;
    /**
     * One entry per record of the selected day, built by bindWeightCharts. It is null until a
     * non-empty list arrives.
     */
    private List<WeightItem> weightItems;
    private List<TagItem> tagItems;
    /**
     * Attached on submit only when it is selected and its type is not TYPE_SECOND.
     */
    private TagItem selectedTag;

    /**
     * Keypad views, filled in parallel with keyIds by bindClickListeners.
     */
    private View[] keys;
    private int[] keyIds;
    /**
     * Shows the typed value, or the faded hint weight before any typing.
     */
    private TextView numTv;
    private FrameLayout numViewLayout;
    private TextView unitTv;
    private TextView subTitle;

    private LinearLayout yesLayout;

    private ImageView yesIcon;
    private LinearLayout moreLayout;
    private TextView keyTitle;
    private View popupView;
    private ConstraintLayout closeView;
    //进出场动画执行中
    private boolean animating;
    /**
     * Root view that the enter and exit animations run on.
     */
    private ConstraintLayout mainView;
    /**
     * Guide popup last shown by showGuide; it is closed when the dialog dismisses.
     */
    private InputGuidePopup guidePopup;

    //加载所选日期当天及之前最近的一条体重
    private void loadLastChart() {

        // Queries on the io scheduler and delivers on the main thread, so lastChart is only
        // written from the UI thread. The cutoff is dateUnix plus 86400 seconds, the next
        // midnight, so records from the selected day itself count: a day starting at second D asks
        // for charts before D + 86400.
        Observable.create(new ObservableOnSubscribe<WeightChart>() {
            @Override
            public void subscribe(ObservableEmitter<WeightChart> emitter) throws Exception {
                // Without a context nothing is emitted, and lastChart keeps its old value.
                if (getContext() == null) {
                    return;
                }
                WeightChart weightChart = WeightDb.getInstance(getContext()).getChartBefore(new Date((dateUnix + 86400) * 1000L), null);
                emitter.onNext(weightChart);
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<WeightChart>() {
                    @Override
                    public void onNext(WeightChart weightChart) {
                        lastChart = weightChart;
                    }

                    // Errors are dropped, leaving lastChart as it was.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * A long press on delete empties the buffer and shows 0. Returning false leaves the long press
     * unconsumed, so Android can still deliver the normal click on release, which finds the buffer
     * empty and applies it again.
     */
    private boolean onDeleteLongClick(View v) {
        inputBuffer.setLength(0);
        applyInput(inputBuffer, true);
        return false;
    }

    /**
     * Returns true unconditionally, so init shows the yes button and canShowYesGuide depends only
     * on the action type.
     */
    private boolean hasYesButton() {
        return true;
    }

    /**
     * 校验并提交体重
     */
    private void confirmInput() {
        // validateInput(false) either refuses, or shows a warning dialog that submits on its own,
        // or lets this plain path submit and then close.
        if (!validateInput(false)) {
            return;
        }
        String inputText = inputBuffer.toString();
        submitWeight(Float.parseFloat(TextUtils.isEmpty(inputText) ? "0" : inputText));
        dismiss();
    }

    /**
     * Normalises the typed text and shows it. The parameter may be a separate builder, as when
     * called from syncSettingsAndInput, while corrections are made on the field this.inputBuffer.
     * isDelete marks deletions, which skip the upper-limit check.
     */
    private void applyInput(StringBuilder inputBuffer, boolean isDelete) {
        String result = inputBuffer.toString();
        // Empty input is displayed as 0, but further down this 0 is not copied into the field.
        if (TextUtils.isEmpty(result)) {
            result = "0";
        }

        //超出小数位数时截断，保留1位小数时输入第二位则弹窗确认
        // 小数点判断
        if (result.contains(".") && result.charAt(result.length() - 1) != '.') {
            int index = result.indexOf(".");
            int scale = result.length() - index;
            if (scale > decimalLength + 1) {
                scale = decimalLength + 1;
                // With one decimal allowed, a second decimal is not cut silently. For "65.47" the
                // last digit is removed from the buffer, leaving "65.4", and the prompt receives
                // the full "65.47" to apply if the user accepts two decimals.
                if (decimalLength == 1 && scale == 2) {
                    this.inputBuffer.deleteCharAt(this.inputBuffer.length() - 1);
                    showDecimalConfirm(result, isDelete);
                    return;
                }
            }
            result = result.substring(0, index + scale);
        }
        LogUtils.log("devtag", "InputWeight setWeight 保留2位 = " + result);

        // A new character that pushes the value above 150 kg is undone by removing the last
        // character, and the display keeps its previous text. For example, if "151" converts to
        // more than 150 kg, the buffer goes back to "15".
        if (ViewUtil.convertWeightToKg(unit, Float.parseFloat(result), 2) > 150f && !isDelete) {
            LogUtils.log("devtag", "InputWeight setWeight maxWeight ");
            this.inputBuffer.deleteCharAt(this.inputBuffer.length() - 1);
            return;
        }

        // Copies the trimmed text back into the field, which is also how a value from a separate
        // builder becomes the buffer. This is skipped for empty input, so the placeholder 0 is not
        // written into the buffer.
        if (!TextUtils.isEmpty(inputBuffer.toString())) {
            this.inputBuffer.setLength(0);
            this.inputBuffer.append(result);
        }
        // Full opacity replaces the 0.3 hint look set in init.
        numTv.setAlpha(1);
        numTv.setText(result);

        if (inputListener != null) {
            inputListener.onTextChanged(result, actionType);
        }
    }

    /**
     * Shows fixed titles for initial, target and current weight; other actions show the selected
     * day formatted from dateUnix. keyTitle must already be bound, as init does before calling
     * this.
     */
    private void updateTitle() {
        if (actionType == ACTION_INIT_WEIGHT) {
            keyTitle.setVisibility(View.VISIBLE);
            keyTitle.setText(getResources().getString(R.string.main_set_init_weight));
        } else if (actionType == ACTION_TARGET_WEIGHT) {
            keyTitle.setVisibility(View.VISIBLE);
            keyTitle.setText(getResources().getString(R.string.setting_target_weight));
        } else if (actionType == ACTION_CURRENT_WEIGHT) {
            keyTitle.setVisibility(View.VISIBLE);
            keyTitle.setText("当前体重");
        } else {
            keyTitle.setText(DateUtil.formatSelectDateTitle(getContext(), dateUnix));
        }
    }


    /**
     * 询问是否将体重改为保留两位小数
     */
    private void showDecimalConfirm(final String inputText, final boolean isDelete) {
        // Cancel keeps one decimal, so the buffer stays as applyInput trimmed it. Confirm first
        // sets decimalLength to 2 locally, then syncSettingsAndInput saves it and applies the full
        // text again. The dialog is not cancelable, so the user must pick one of the two buttons.
        if (inputText == null) {
            return;
        }
        new YesNoDialog.Builder(getContext(), "检测到您输了第二位小数，是否将体重数值设置为保留两位小数？\n(可在设置-偏好设置中随时修改)")
                .setNegativeButtonText("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Reports the button press to the analytics tracker before handling it.
                        com.bytedance.applog.tracker.Tracker.onClick(dialog, id);
                        dialog.dismiss();
                    }
                }).setPositiveButtonText("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int id) {
                com.bytedance.applog.tracker.Tracker.onClick(dialog, id);
                // Must be set before syncSettingsAndInput, which sends the current decimalLength
                // and applies the text under it.
                decimalLength = 2;
                syncSettingsAndInput(inputText, isDelete);
                dialog.dismiss();
            }
        }).setCancelable(false).create().show();
    }


    /**
     * @param toMore 点击的按钮是否是更多
     */
    private boolean checkWeightDifference(final float weight, final boolean toMore) {
        // Returns true only when it has shown a warning dialog, which then takes over: its confirm
        // button submits, or opens more records, and closes this dialog. With no earlier record or
        // no activity, no check runs at all, not even against same-day records.
        if (lastChart == null) {
            return false;
        }
        if (getActivity() == null) {
            return false;
        }
        String tip = null;
        // Comparisons are done in kilograms, and stored chart weights are used as kilogram values
        // directly.
        float inputWeightKg = ViewUtil.convertWeightToKg(AppPreferences.getTargetType(), weight, 2);
        if (weightItems != null) {
            int size = weightItems.size();
            for (int pos = 0; pos < size; pos++) {
                WeightChart tempChart = weightItems.get(pos).getChart();
                if (tempChart == null) {
                    continue;
                }
                // Both gaps must hold: more than 10 kg and more than 10% of the input. Input 60
                // against a record of 72 gives a gap of 12 and 12/60 = 0.2, so a warning is shown.
                // Input 120 against 131 gives a gap of 11, but 11/120 ≈ 0.09, so there is no
                // warning.
                if (Math.abs(tempChart.getWeight() - inputWeightKg) > 10.0f && Math.abs((tempChart.getWeight() - inputWeightKg) / inputWeightKg) > 0.1f) {
                    tip = "本次体重与当天其他体重相差较大，请确认是否输入正确。\n\n如存在错误体重，可以长按对应日期的柱状条进行删除。";
                    break;
                }
            }

        }
        // Checked only when no same-day warning was found, and only when the last record is at
        // most 7 days from the selected day in either direction.
        if (tip == null && Math.abs(DateUtil.daysBetween(DateUtil.toDate(dateNum), DateUtil.toDate(lastChart.getDateNum()))) <= 7
                && Math.abs(lastChart.getWeight() - inputWeightKg) > 10.0f
                && Math.abs((lastChart.getWeight() - inputWeightKg) / inputWeightKg) > 0.1f) {
            // Quotes the earlier weight formatted for display, followed by the current unit's
            // name.
            tip = "本次体重与上次体重(" + ViewUtil.formatWeightForDisplay(lastChart.getWeight()) + EnumWeightUnit.get(unit).getName() + ")相差较大，请确认是否输入正确。";
        }

        if (tip == null) {
            return false;
        }


        YesNoDialog.Builder builder = new YesNoDialog.Builder(getActivity(), tip);
        builder.setMessageColor(0xff666666);
        Dialog dialog = builder.setNegativeButtonText("返回检查", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int id) {
                com.bytedance.applog.tracker.Tracker.onClick(dialog, id);
                dialog.dismiss();
            }
        }).setPositiveButtonText("确认", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int id) {
                com.bytedance.applog.tracker.Tracker.onClick(dialog, id);
                // toMore says which button triggered the check, so confirming resumes that same
                // action before both dialogs close.
                if (toMore) {
                    openMoreRecord();
                } else {
                    submitWeight(weight);
                }
                dialog.dismiss();
                dismiss();
            }
        }).setCancelable(false).create();

        // Dims the screen behind the warning by 0.8, the same amount this dialog's own window
        // uses.
        WindowManager.LayoutParams windowLayoutParams = dialog.getWindow().getAttributes();
        windowLayoutParams.dimAmount = 0.8f;
        dialog.getWindow().setAttributes(windowLayoutParams);

        dialog.show();
        return true;
    }


    /**
     * A null or empty result returns early and keeps any earlier weightItems. The record whose id
     * matches editChart is marked selected and gets the selected tag name and its weight. Its
     * weight also replaces the text on screen, and because this runs after init, it overrides the
     * hint text set there.
     */
    private void bindWeightCharts(List<WeightChart> weightCharts) {

        if (weightCharts == null || weightCharts.size() == 0) {
            return;
        }
        int size = weightCharts.size();
        weightItems = new ArrayList<>();
        //添加体重数据
        for (int pos = 0; pos < size; pos++) {
            WeightItem item = new WeightItem();
            item.setType(WeightItem.TYPE_SECOND);
            item.setChart(weightCharts.get(pos));

            if (editChart != null && editChart.getId() == weightCharts.get(pos).getId()) {
                item.setSelected(true);
                if (selectedTag != null) {
                    item.setTagName(selectedTag.getTagName());
                }
                item.setWeight(editChart.getWeight());
                numTv.setText("" + ViewUtil.formatWeightForDisplay(editChart.getWeight()));
            }

            weightItems.add(item);
        }
    }

    /**
     * 显示确认是否删除的对话框
     */
    private void confirmDelete(final WeightChart chart) {
        // Deletion runs through TargetDaysCalculator. On success, a toast uses the application
        // context, so it still shows after this dialog has closed, and WeightChangeManager is
        // notified with -1 and the chart's time. A false result shows nothing.
        if (chart == null) {
            return;
        }
        new YesNoDialog.Builder(getContext(), "是否删除此体重？")
                .setNegativeButtonText("不删除", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        com.bytedance.applog.tracker.Tracker.onClick(dialog, id);
                        dialog.dismiss();
                    }
                }).setPositiveButtonText("删除", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int id) {
                com.bytedance.applog.tracker.Tracker.onClick(dialog, id);
                new TargetDaysCalculator().deleteChart(chart)
                        .subscribe(new HttpErrorObserver<Boolean>(MainApplication.mContext) {
                            @Override
                            public void onNext(Boolean success) {
                                if (success) {
                                    Toast.makeText(MainApplication.mContext, "删除成功", Toast.LENGTH_SHORT).show();

                                    WeightChangeManager.getInstance().notifyWeightChanged(-1, chart.getTime(),chart);
                                }
                            }
                        });
                dialog.dismiss();
            }
        }).setCancelable(false).create().show();
    }

    //今天/昨天/前天，否则显示月日
    private String formatRelativeDay(long milliseconds) {


        // today is set to the start of the current day. A time from that midnight up to 24 h later
        // is today, up to 24 h before it is yesterday, up to 48 h before it is the day before
        // yesterday, and anything older uses the month-day format. For example, 30 hours before
        // midnight is 108,000,000 ms, which is over 86,400,000 but within 172,800,000, so it gives
        // the day before yesterday.
        Calendar timeCal = Calendar.getInstance();
        timeCal.setTimeInMillis(milliseconds);

        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);

        if (timeCal.getTimeInMillis() - today.getTimeInMillis() >= 0 && timeCal.getTimeInMillis() - today.getTimeInMillis() < 86400000) {
            return "今天";
        } else if (today.getTimeInMillis() - timeCal.getTimeInMillis() <= 86400000) {
            return "昨天";
        } else if (today.getTimeInMillis() - timeCal.getTimeInMillis() <= 86400000 * 2) {
            return "前天";
        } else {
            return DateHelper.formatDate(timeCal.getTime(), "MM月dd日");
        }
    }


    //更新标签
    private void updateTag(String tagName) {
        // A name gives the chip the skin-coloured outlined style; null restores the grey "+ 标签"
        // placeholder style.
        if (tagName != null) {
            leftTagNameText.setTextColor(skinColor);
            leftTagLayout.setStyle(0, skinColor, 1, false);
            leftTagNameText.setText(tagName);
        } else {
            leftTagNameText.setTextColor(0xFF505050);
            leftTagNameText.setText("+ 标签");
            leftTagLayout.setStyle(0xFFF3F3F3, 0, 0, true);
        }
    }

    private void showBodyGirthDatePicker() {
        // Opens the date picker seeded with dateUnix as "eventTime". A chosen date replaces
        // dateNum and dateUnix, which later go into onSubmit, and the chip shows it as a relative
        // day.
        AddBodyGirthDateDialogFragment fragment = new AddBodyGirthDateDialogFragment();
        fragment.show(getChildFragmentManager(), "AddBodyGirthDateDialogFragment");
        Bundle bundle = new Bundle();
        bundle.putInt("eventTime", dateUnix);
        fragment.setArguments(bundle);
        fragment.setOnDateSelectListener(new AddBodyGirthDateDialogFragment.OnDateSelectListener() {
            @Override
            public void onDateSelected(Date date) {
                dateNum = DateUtil.dateToDateNum(date);
                dateUnix = (int) (date.getTime() / 1000L);
                updateTag(formatRelativeDay(date.getTime()));
            }

            @Override
            public void onDismiss() {
            }
        });
    }

    private void openMoreRecord() {

    }

    /**
     * Must run after popupView is inflated and before any view field is used; onCreateView calls
     * it right after inflating.
     */
    private void init() {
        inputBuffer = new StringBuilder();
        // The arguments are "actionId", "dateZeoUnix" (the day as Unix seconds) and "hintWeight";
        // further down come "unit", "decimalLength" and "editWeightChart".
        Bundle args = getArguments();
        float inputWeight = 0;
        if (args != null) {
            actionType = args.getInt("actionId", ACTION_DEFAULT);
            dateUnix = args.getInt("dateZeoUnix", 0);
            inputWeight = args.getFloat("hintWeight", 0);
        }

        // When no date is given, the start of today is used.
        if (dateUnix == 0) {
            dateUnix = DateUtil.getDayStartUnix(System.currentTimeMillis());
        }

        // dateNum is derived from dateUnix and keys the same-day query in loadWeightCharts.
        dateNum = DateUtil.dateToDateNum(new Date(dateUnix * 1000L));

        numViewLayout = (FrameLayout) popupView.findViewById(R.id.num_view_layout);
        keyTitle = (TextView) popupView.findViewById(R.id.key_title);
        subTitle = (TextView) popupView.findViewById(R.id.sub_title);
        numTv = (TextView) popupView.findViewById(R.id.num_tv);
        unitTv = (TextView) popupView.findViewById(R.id.unit_tv);
        confirmText = (TextView) popupView.findViewById(R.id.settingTxt);


        mainView = (ConstraintLayout) popupView.findViewById(R.id.bgMainView);
        leftTagLayout = (RoundLinearLayout) popupView.findViewById(R.id.left_tag_ll);
        leftTagNameText = (TextView) popupView.findViewById(R.id.left_tag_name_tv);
        closeView = (ConstraintLayout) popupView.findViewById(R.id.img_close);
        yesLayout = (LinearLayout) popupView.findViewById(R.id.yes_rl);
        moreLayout = (LinearLayout) popupView.findViewById(R.id.more_rl);
        yesIcon = (ImageView) popupView.findViewById(R.id.yes_iv);
        // keys and keyIds are filled here, before bindClickListeners runs below, which walks both
        // arrays by the same index. The id list must keep 12 entries to match keys.
        keys = new View[12];
        keyIds = new int[]{R.id.key_zero, R.id.key_one, R.id.key_two, R.id.key_third, R.id.key_four, R.id.key_five, R.id.key_six,
                R.id.key_seven, R.id.key_eight, R.id.key_nine, R.id.key_dot, R.id.key_del,};

        int unitParam = args.getInt("unit", 0);
        unit = unitParam == 0 ? AppPreferences.getTargetType() : unitParam;
        unitName = EnumWeightUnit.get(unit).getName();
        unitTv.setText(unitName);

        int color = getSkinBean().getSkinColor();
        skinColor = color;
        // On API 21 and above, the confirm button gets a pressed-state tint whose pressed colour
        // is the skin colour with its lightness lowered by 20. Older versions get a flat
        // background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ColorConverter.HSL hsl = ColorConverter.rgbToHsl(new ColorConverter.RGB(color));
            hsl.setLightness(hsl.getLightness() - 20.f);
            ColorConverter.RGB down = ColorConverter.hslToRgb(hsl);
            ColorStateList cso = DrawableUtils
                    .createPressedColorStateList(Color.rgb(down.getRed(), down.getGreen(), down.getBlue()), skinColor);
            confirmText.setBackgroundTintList(cso);
        } else {
            confirmText.setBackgroundColor(color);
        }
        Typeface rubyTypeface = FontUtils.loadHqFont(getContext());

        numTv.setTypeface(rubyTypeface);

        bindClickListeners();

        initShakeAnimation();

        updateTitle();

        // Falls back in this order: the argument, then the preference from getTargetPlanType, then
        // 2 for kilograms and 1 for other units. With no argument, a preference of 0 and kilograms
        // as the unit, it becomes 2.
        decimalLength = args.getInt("decimalLength", 0);
        decimalLength = decimalLength == 0 ? AppPreferences.getTargetPlanType() : decimalLength;
        decimalLength = decimalLength == 0 ? (unit == EnumWeightUnit.UNIT_KG.getVal() ? 2 : 1) : decimalLength;


        // Target and initial weight load no records for comparison. The initial-weight mode turns
        // the tag chip into a date chip, hides the close button and makes the yes button act as a
        // close button.
        if (actionType == ACTION_TARGET_WEIGHT || actionType == ACTION_INIT_WEIGHT) {
            leftTagLayout.setVisibility(View.GONE);
            if (ACTION_INIT_WEIGHT == actionType) {
                leftTagLayout.setVisibility(View.VISIBLE);
                updateTag(formatRelativeDay(dateUnix * 1000L));
                closeView.setVisibility(View.INVISIBLE);
                yesLayout.setVisibility(View.VISIBLE);
                yesIcon.setImageResource(R.drawable.keyboard_common_close);
                int padding = DensityUtils.dp2px(getActivity(), 2);
                yesIcon.setPadding(padding, padding, padding, padding);
            }

        } else {

            if (args.get("editWeightChart") != null) {
                editChart = (WeightChart) args.get("editWeightChart");
            }
            // For current weight the label is "sure". A new entry without a positive hint gets the
            // add label for today or the backfill label for another day, and otherwise the modify
            // label. The yes-button branch below then replaces it with "记录更多" for every action
            // except current weight and NO_TAG.
            if (actionType == ACTION_CURRENT_WEIGHT) {
                confirmText.setText(ResourceUtil.getString(R.string.sure));
            } else if (actionType != ACTION_EDIT && !(inputWeight > 0)) {
                if (DateUtil.isSameDay(new Date(dateUnix * 1000L), new Date())) {
                    confirmText.setText("添加体重");
                } else {
                    confirmText.setText("补记体重");
                }
            } else {
                confirmText.setText("修改体重");
            }

            // Starts both background loads. Their results arrive later on the main thread, so the
            // checks on confirm only see them once they have landed.
            loadWeightCharts();

            if (hasYesButton()) {
                yesLayout.setVisibility(View.VISIBLE);
                yesIcon.setColorFilter(skinColor);
                if (actionType != ACTION_CURRENT_WEIGHT && actionType != ACTION_NO_TAG) {
                    confirmText.setText("记录更多");
                }

            } else {
                if (actionType != ACTION_NO_TAG) {
                    moreLayout.setVisibility(View.VISIBLE);
                }
            }
        }

        // Shows the hint weight formatted with decimalLength decimals at 0.3 alpha, as a faded
        // placeholder until typing starts. It shows 0 when no hint is passed.
        numTv.setText(ViewUtil.formatWeightWithDecimals(Float.valueOf(ViewUtil.formatWeightForDisplay(inputWeight)), decimalLength));
        numTv.setAlpha(0.3f);

    }

    private void loadWeightCharts() {
        // Queries the records of the selected day for the current user. When dateNum is 0, both
        // loads are skipped, and weightItems and lastChart stay null.
        int userId = UserAccountManager.getInstance().getUserId();
        if (dateNum == 0) {
            return;
        }
        new TargetDaysCalculator().queryChartsByDate(userId, "" + dateNum)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new DisposableObserver<List<WeightChart>>() {
                    @Override
                    public void onNext(List<WeightChart> list) {
                        bindWeightCharts(list);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
        loadLastChart();
    }

    private void showGuide() {

        // Called when the enter animation ends. Each guide is posted so its anchor view is laid
        // out first, and the runnable checks again that the dialog and its window still exist.
        if (getContext() == null || popupView == null) {
            return;
        }

        if (actionType == ACTION_INIT_WEIGHT) {
            popupView.post(new Runnable() {
                @Override
                public void run() {
                    if (getContext() == null || popupView == null || getDialog() == null || getDialog().getWindow() == null) {
                        return;
                    }
                    // Shown once, tracked by a stored flag that is set right after showing.
                    boolean alreadyShow = SpUtils.getBoolean("KEY_GUIDE_INIT_WEIGHT_TIME");
                    if (!alreadyShow) {
                        guidePopup = new InputGuidePopup(MainApplication.mContext, InputGuidePopup.GUIDE_CHANGE_START_DATE);
                        guidePopup.show(popupView.findViewById(R.id.left_tag_ll));
                        SpUtils.putBoolean("KEY_GUIDE_INIT_WEIGHT_TIME", true);
                    }
                }
            });

        } else {
            if (canShowYesGuide()) {

                final View yes = popupView.findViewById(R.id.yes_rl);
                yes.post(new Runnable() {
                    @Override
                    public void run() {

                        if (getContext() == null || yes == null || getDialog() == null || getDialog().getWindow() == null) {
                            return;
                        }

                        // The quick-add guide on the yes button keeps appearing until the yes
                        // button is pressed, because onClick is what sets that flag. After that,
                        // the diary-entry guide on the confirm text shows once.
                        boolean yesAlreadyShow = SpUtils.getBoolean("KEY_GUIDE_COMPLETE_WEIGHT");
                        if (!yesAlreadyShow) {
                            guidePopup = new InputGuidePopup(MainApplication.mContext, InputGuidePopup.GUIDE_QUICK_ADD);
                            guidePopup.setTouchOutsideDismiss(false);
                            guidePopup.show(yes);
                        } else if (!SpUtils.getBoolean("KEY_GUIDE_WEIGHT_MORE")) {
                            guidePopup = new InputGuidePopup(MainApplication.mContext, InputGuidePopup.GUIDE_DIARY_ENTRY);
                            guidePopup.show(popupView.findViewById(R.id.settingTxt));
                            SpUtils.putBoolean("KEY_GUIDE_WEIGHT_MORE", true);
                        }
                    }
                });

            } else {
                popupView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (getContext() == null || popupView == null || getDialog() == null || getDialog().getWindow() == null) {
                            return;
                        }
                    }
                });
            }
        }
    }

    /**
     * 有没有弹出确认 体重背后一系列判断操作
     *
     * @param toMore 顾名思义是 点击更多还是确定
     */
    private boolean validateInput(boolean toMore) {

        // Returns true only when the plain confirm path may submit. The checks run in order: empty
        // buffer, zero on an edit (which becomes a delete prompt), the kilogram bounds, then the
        // difference warning. The kilogram value is computed with 1 decimal here.
        String inputText = inputBuffer.toString();
        if (TextUtils.isEmpty(inputText)) {
            Toast.makeText(getContext(), "请先输入体重", Toast.LENGTH_SHORT).show();
            return false;
        }
        Float weight = Float.parseFloat(inputText);
        float weightKg = ViewUtil.convertWeightToKg(unit, weight, 1);
        //正常情况编辑结果如果为0 默认删除
        if (editChart != null && weightKg == 0 && actionType != ACTION_NO_TAG) {
            if (TextUtils.isEmpty(inputBuffer.toString()) && StringUtils.isNotNullOrEmpty(numTv.getText().toString())) {
                weight = Float.valueOf(numTv.getText().toString());
                weightKg = ViewUtil.convertWeightToKg(unit, weight, 1);
            }
            if (weightKg == 0) {
                //确认删除
                confirmDelete(editChart);
                return false;
            }
        }

        // Too light: a toast names the limit with the current unit name, the number area shakes,
        // and nothing is submitted.
        if (weightKg < minWeight) {
            String minWeightVal = ViewUtil.formatWeightForDisplay(minWeight);
            String minWeightName = minWeightVal + EnumWeightUnit.get(unit).getName();
            Toast.makeText(getContext(), String.format(getResources().getString(R.string.input_limit_min), minWeightName), Toast.LENGTH_SHORT).show();
            numViewLayout.startAnimation(shakeAnimation);
            return false;
        }
        // Too heavy: handled the same way as too light, using the upper limit.
        if (weightKg > maxWeight) {
            LogUtils.log("devtag", "InputWeight setWeight maxWeight ");
            String maxWeightVal = ViewUtil.formatWeightForDisplay(maxWeight);
            String maxWeightName = maxWeightVal + EnumWeightUnit.get(unit).getName();
            Toast.makeText(getContext(), String.format(getResources().getString(R.string.input_limit_max), maxWeightName), Toast.LENGTH_SHORT).show();
            numViewLayout.startAnimation(shakeAnimation);
            return false;
        }
        // A shown warning dialog makes this false; that dialog submits on its own if the user
        // confirms.
        return !checkWeightDifference(weight, toMore);
    }

    private void submitWeight(float weight) {
        // Without a listener, nothing is submitted. The tag is attached only when selectedTag is
        // selected and not TYPE_SECOND. With editChart set, the chart itself is updated and
        // flagged as an edit. The weight stays in the typed unit, and the date comes from
        // dateUnix.
        if (inputListener != null) {
            WeightDialogData data = new WeightDialogData();
            data.setWeight(weight);
            if (selectedTag != null && selectedTag.getType() != TagItem.TYPE_SECOND && selectedTag.isSelected()) {
                data.setTagId(selectedTag.getTagId());
                data.setTagName(selectedTag.getTagName());
            }
            if (editChart != null) {
                editChart.setWeight(weight);
                if (selectedTag != null && selectedTag.getType() != TagItem.TYPE_SECOND && selectedTag.isSelected()) {
                    editChart.setTagId(selectedTag.getTagId());
                    editChart.setTagName(selectedTag.getTagName());
                }
                data.setEditModel(true);
                data.setEditChart(editChart);
            }
            inputListener.onSubmit(data, new Date(dateUnix * 1000L), actionType);
        }
    }

    private boolean canShowYesGuide() {
        // True for DEFAULT and EDIT among the listed actions, and for any unlisted value. In
        // onClick it also decides whether the confirm text opens more records instead of
        // confirming.
        return actionType != ACTION_TARGET_WEIGHT && actionType != ACTION_INIT_WEIGHT && actionType != ACTION_CURRENT_WEIGHT && actionType != ACTION_NO_TAG && hasYesButton();
    }

    private int getWindowVisibleHeight(Activity activity) {
        Rect r = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        return r.height();
    }

    private void onInputChanged(StringBuilder inputBuffer) {
    }

    private void initShakeAnimation() {
        // Shakes 5 dp to each side: 150 ms per pass and 6 reversing repeats, so 7 passes, about
        // 1.05 s in total.
        shakeAnimation = new TranslateAnimation(ViewUtil.dpToPx(-5f), ViewUtil.dpToPx(5f), 0, 0);
        shakeAnimation.setFillAfter(false);
        shakeAnimation.setDuration(150);
        shakeAnimation.setRepeatCount(6);
        shakeAnimation.setRepeatMode(Animation.REVERSE);
    }


    private void onMoreClick(boolean needCheck) {
        openMoreRecord();
    }

    private void bindClickListeners() {

        // Expects init to have bound every view field and filled keys and keyIds. Each key that is
        // a TextView gets the same font as the number display.
        popupView.findViewById(R.id.topView).setOnClickListener(this);

        closeView.setOnClickListener(this);
        confirmText.setOnClickListener(this);
        numViewLayout.setOnClickListener(this);
        yesLayout.setOnClickListener(this);
        leftTagLayout.setOnClickListener(this);
        moreLayout.setOnClickListener(this);

        for (int i = 0; i < keys.length; i++) {
            View key = keys[i] = popupView.findViewById(keyIds[i]);
            key.setOnClickListener(this);
            if (keys[i] instanceof TextView) {
                ((TextView) keys[i]).setTypeface(FontUtils.loadHqFont(getContext()));
            }
        }

        // A long press on delete clears the whole entry; see onDeleteLongClick.
        popupView.findViewById(R.id.key_del).setOnLongClickListener(v -> onDeleteLongClick(v));
    }

    public void setInputListener(InputListener inputListener) {
        // Should be set before the user confirms. Without a listener, typing still works, but
        // submitWeight sends nothing and no callbacks fire.
        this.inputListener = inputListener;
    }

    @Override
    public void dismiss() {
        // Plays the exit animation and calls the base dismiss only when it ends, then reports
        // onDismissed. With no activity, it returns without dismissing. animating stays true
        // during the animation, so dismissIfIdle ignores repeated taps.
        if (getActivity() == null) {
            return;
        }
        Animation popupAnimationOut = AnimationUtils
                .loadAnimation(getActivity(), R.anim.input_weight_dialog_anim_out);
        mainView.startAnimation(popupAnimationOut);
        animating = true;
        if (guidePopup != null) {
            guidePopup.dismiss();
        }
        popupAnimationOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                animating = false;
                // Exceptions from the base dismiss are swallowed, so onDismissed is still
                // delivered.
                try {
                    InputWeightDialog.super.dismiss();
                } catch (Exception e) {
                }
                if (inputListener != null) {
                    inputListener.onDismissed(actionType);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationStart(Animation animation) {

            }
        });
    }

    public void dismissIfIdle() {
        // The close button and the outside area end up here. Taps during the enter or exit
        // animation are ignored, which keeps a second exit animation from starting.
        if (animating) {
            return;
        }
        dismiss();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Window setup: a transparent background and no elevation, pinned to the bottom at full
        // width, with a 0.8 dim behind it.
        Window window = getDialog().getWindow();
        //dialog的背景设置为全透明
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP_MR1){
            window.setElevation(0);
        }
        WindowManager.LayoutParams windowLayoutParams =
                window.getAttributes();
        //dialog显示位置设置成底部
        windowLayoutParams.gravity = Gravity.BOTTOM;
        //dialog宽度设置成横向充满全屏
        windowLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;

        // The height wraps the keypad at the bottom of the screen.
        windowLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        windowLayoutParams.dimAmount = 0.8f;
        window.setAttributes(windowLayoutParams);
        //注册自己的EventBus。
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    public void onClick(View v) {
        // Digits and the point fall through to applyInput after the switch. Delete, the buttons
        // and the number area return early and do their own handling.
        com.bytedance.applog.tracker.Tracker.onClick(v);
        switch (v.getId()) {

            case R.id.key_zero:
                // 禁止输入多个0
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
                // A point on empty input becomes "0.", and a second point is ignored.
                if (TextUtils.isEmpty(inputBuffer)) {
                    inputBuffer.append("0.");
                } else {
                    //不能输入多个小数点
                    if (!inputBuffer.toString().contains(".")) {
                        inputBuffer.append(".");
                    }
                }
                break;
            case R.id.key_del:
                // 如果为空，直接清空
                if (TextUtils.isEmpty(inputBuffer)) {
                    inputBuffer.setLength(0);
                    applyInput(inputBuffer, true);
                    return;
                } else {
                    inputBuffer.deleteCharAt(inputBuffer.length() - 1);
                    applyInput(inputBuffer, true);
                    onInputChanged(inputBuffer);
                    return;
                }

            case R.id.yes_rl:
                // In initial-weight mode the yes icon is a close icon, so the button just
                // dismisses.
                if (actionType == ACTION_INIT_WEIGHT) {
                    dismiss();
                } else {
                    if (actionType != ACTION_NO_TAG && actionType != ACTION_CURRENT_WEIGHT) {
                        // Marks the quick-add guide as done, so showGuide moves on to the next
                        // guide.
                        SpUtils.putBoolean("KEY_GUIDE_COMPLETE_WEIGHT", true);
                    }
                    confirmInput();
                }
                return;
            case R.id.left_tag_ll:
                if (actionType == ACTION_INIT_WEIGHT) {
                    showBodyGirthDatePicker();
                }
                return;
            case R.id.img_close:
            case R.id.topView:
                dismissIfIdle();
                return;
            case R.id.more_rl:
                onMoreClick(false);
                return;
            case R.id.settingTxt:
                // For DEFAULT and EDIT this button opens more records; the other actions confirm
                // the entry.
                if (canShowYesGuide()) {
                    onMoreClick(true);
                    return;
                }
                confirmInput();
                return;
            case R.id.num_view_layout:
                return;
        }


        // Only digit keys and the point reach here, so isDelete is false and the 150 kg limit
        // applies to each new character.
        LogUtils.log("devtag", "InputWeight setWeight before = " + inputBuffer.toString());
        applyInput(inputBuffer, false);
        onInputChanged(inputBuffer);
        LogUtils.log("devtag", "InputWeight setWeight after = " + inputBuffer.toString());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    /**
     * Inflates the layout, runs init and starts the enter animation. animating is set true
     * afterwards and cleared when the animation ends, which then triggers showGuide.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Window features must be requested before content is added, which happens once this view is made.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        popupView = LayoutInflater.from(getActivity()).inflate(R.layout.input_weight_popupwin, null);
        init();
        if (getActivity() != null) {
            Animation popupAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.input_weight_dialog_anim_in);
            mainView.startAnimation(popupAnimation);
            popupAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    animating = false;
                    showGuide();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationStart(Animation animation) {
                }
            });
        }
        animating = true;
        return popupView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in onActivityCreated, so no events reach the fragment after its
        // view is gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserStatusEvent(EventModels.UserStatusEvent event) {
        // A status of 10 closes the dialog through the animated dismiss.
        if (event.getStatus() == 10) {
            dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackEvent(EventModels.BackEvent event) {

    }

    //保存小数位数设置后再应用输入
    public void syncSettingsAndInput(final String text, final boolean isDelete) {
        // Saves the user's settings remotely with only the decimal count taken from the current
        // decimalLength. On success it applies the text again and posts ChangeEvent; on failure it
        // still applies the text under the local value, but without the event. Callers set
        // decimalLength first, as showDecimalConfirm does.
        SettingBean setting = AppPreferences.getUserSetting(UserAccountManager.getInstance().getUserId());

        SettingManager.getInstance().saveSettingsRemote(setting.getTargetWeight(), setting.getRemindTime(), setting.isOpenRecommend(),
                setting.getTargetType(), setting.getWeightUnit(), decimalLength, setting.getUnitLocation(), setting.getShowHistogramEmoji())
                .subscribe(new DisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean v) {
                        applyInput(new StringBuilder(text), isDelete);
                        EventBus.getDefault().post(new EventModels.ChangeEvent());
                    }

                    @Override
                    public void onError(Throwable e) {
                        applyInput(new StringBuilder(text), isDelete);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Callbacks to the host: onTextChanged after each applied edit with the shown text,
     * onDismissed after the exit animation ends, and onSubmit with the entered data, the selected
     * day and the action.
     */
    public interface InputListener {
        void onTextChanged(String text, int actionType);

        void onDismissed(int actionType);

        void onSubmit(WeightDialogData data, Date date, int actionType);
    }

    /**
     * Result handed to onSubmit. submitWeight fills in the weight as typed, the tag when one
     * applies, and for edits the edit flag plus the updated chart.
     */
    public static class WeightDialogData {

        public String text;
        public String images;
        public String labels;
        public String tagName;
        public int tagId;
        public float weight;
        public boolean editModel;
        public WeightChart editChart;

        public WeightChart getEditChart() {
            return editChart;
        }

        public void setEditChart(WeightChart editChanrt) {
            this.editChart = editChanrt;
        }

        public boolean isEditModel() {
            return editModel;
        }

        public void setEditModel(boolean editModel) {
            this.editModel = editModel;
        }

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public String getLabels() {
            return labels;
        }

        public void setLabels(String labels) {
            this.labels = labels;
        }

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

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public float getWeight() {
            return weight;
        }

        public void setWeight(float weight) {
            this.weight = weight;
        }
    }

    /**
     * One row per same-day record, built by bindWeightCharts. weight is -1 until it is set for the
     * record being edited.
     */
    public static class WeightItem {
        public static final int TYPE_FIRST = 1, TYPE_SECOND = 2;
        public String tagName;
        public float weight = -1;
        public boolean selected;
        public boolean showFloat;
        public int itemType;
        public int time;
        public WeightChart chart;

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public float getWeight() {
            return weight;
        }

        public void setWeight(float weight) {
            this.weight = weight;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public int getType() {
            return itemType;
        }

        public void setType(int type) {
            this.itemType = type;
        }

        public boolean isShowFloat() {
            return showFloat;
        }

        public void setShowFloat(boolean showFloat) {
            this.showFloat = showFloat;
        }

        public WeightChart getChart() {
            return chart;
        }

        public void setChart(WeightChart chart) {
            this.chart = chart;
        }
    }

    /**
     * tagId is boxed, but submitWeight unboxes it into setTagId(int) for a selected tag whose type
     * is not TYPE_SECOND, so such tags need a non-null id.
     */
    public static class TagItem {
        public static final int TYPE_FIRST = 1, TYPE_SECOND = 2, TYPE_THIRD = 3;
        public String tagName;
        public Integer tagId;
        public boolean selected;
        public int type;


        public Integer getTagId() {
            return tagId;
        }

        public void setTagId(Integer tagId) {
            this.tagId = tagId;
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
