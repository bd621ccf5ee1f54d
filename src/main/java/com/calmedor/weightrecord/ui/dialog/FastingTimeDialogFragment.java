/*
 * Shows a bottom dialog with three linked wheels (day, hour, minute) for picking a moment between
 * a minimum and a maximum time, both passed in as Unix seconds. initData reads the arguments,
 * fillDates builds the day list, and then updateHourWheel and updateMinuteWheel rebuild each
 * narrower wheel, narrowing hours and minutes on the boundary days. curDate holds the current
 * pick, and each wheel listener rewrites it before the next wheel is rebuilt. Confirming
 * recomputes hour and minute from the wheel positions, raises a result below the minimum to the
 * minimum, and hands it to the DateSelectListener.
 */
package com.calmedor.weightrecord.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.ui.view.wheelpicker.WheelPicker;
import com.calmedor.weightrecord.util.DateUtils;
import com.fenvatia.library.util.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 功能：选择日期时间
 */

public class FastingTimeDialogFragment extends BaseDialogFragment {

    @BindView(R.id.id_date_wheel)
    WheelPicker idDateWheel;
    @BindView(R.id.id_hour_wheel)
    WheelPicker idHourWheel;
    @BindView(R.id.id_min_wheel)
    WheelPicker idMinWheel;

    /**
     * fillHours and fillMinutes reuse these lists, and a wheel position indexes into them, so a
     * position is an offset from the first label rather than an absolute hour or minute.
     */
    private final List<String> hourLabels = new ArrayList<>();
    private final List<String> minuteLabels = new ArrayList<>();
    /**
     * minDate and maxDate stay fixed after initData, while curDate changes as the wheels scroll.
     */
    private Date minDate;
    private Date maxDate;
    private Date curDate;

    /**
     * These calendars are used to read the boundary hour and minute, and they are only set when
     * arguments exist.
     */
    private Calendar minCalendar;
    private Calendar maxCalendar;

    @BindView(R.id.title_tv)
    TextView mTitleTv;

    Unbinder unbinder;

    @BindView(R.id.sure_tv)
    TextView mSureTv;

    /**
     * fillDates fills these lists in parallel: position i of the date wheel maps to dates.get(i)
     * and to dateLabels.get(i).
     */
    private List<String> dateLabels = new ArrayList<String>();
    private List<Date> dates = new ArrayList<>();

    /**
     * Must run after view binding because it writes to the title and the wheels, which is why
     * onViewCreated calls it.
     */
    private void initData() {
        minDate = new Date();
        maxDate = new Date();
        curDate = new Date();
        // 获取参数
        Bundle arg = getArguments();
        if (arg != null) {
            String title = arg.getString("title");
            if (!TextUtils.isEmpty(title)) {
                mTitleTv.setText(title);
            }
            // The arguments are Unix seconds, so each is multiplied by 1000 for Date, and a
            // missing key reads as 0.
            long minDateInt = arg.getLong("minTime");
            minDate.setTime(minDateInt * 1000);

            long maxDateInt = arg.getLong("maxTime");
            maxDate.setTime(maxDateInt * 1000);

            long curDateInt = arg.getLong("curTime");
            curDate.setTime(curDateInt * 1000);

            minCalendar = Calendar.getInstance();
            minCalendar.setTime(minDate);
            maxCalendar = Calendar.getInstance();
            maxCalendar.setTime(maxDate);
            // An exception while building the wheels is printed and swallowed, which leaves the
            // dialog open with whatever data was already set.
            try {
                fillDates();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Without arguments the dialog shows a toast and dismisses itself, and setupListeners
            // still runs below.
            ToastUtil.showToast("", requireContext());
            dismissAllowingStateLoss();
        }
        setupListeners();
    }

    private void setupListeners() {
        idDateWheel.setOnItemSelectedListener((picker, data, position) -> onDateWheelSelected(picker, data, position));
        idHourWheel.setOnItemSelectedListener((picker, data, position) -> onHourWheelSelected(picker, data, position));
    }

    /**
     * Fills an inclusive range and zero-pads single digits, so (8, 11) gives "08", "09", "10",
     * "11"; the list is empty when min exceeds max.
     */
    private void fillHours(int min, int max) {
        hourLabels.clear();
        for (; min <= max; min++) {
            String label = min < 10 ? "0" + min : min + "";
            hourLabels.add(label);
        }
    }

    private void fillMinutes(int min, int max) {
        minuteLabels.clear();
        for (; min <= max; min++) {
            String label = min < 10 ? "0" + min : min + "";
            minuteLabels.add(label);
        }
    }

    /**
     * Walks day by day from minDate, keeping minDate's time of day, while the day number is not
     * past maxDate's. The index of the day matching curDate becomes the initial selection, and 0
     * is used if no day matches.
     */
    private void fillDates() {
        Calendar start = Calendar.getInstance();
        start.setTime(minDate);
        int defSet = 0;
        int index = 0;
        while (DateUtils.getDayNumber(start.getTime()) <= DateUtils.getDayNumber(maxCalendar.getTime())) {
            if (DateUtils.isSameDay(start.getTime(), curDate)) {
                defSet = index;
            }
            index++;
            dateLabels.add(DateUtils.formatDayLabel(start.getTime()));
            dates.add(start.getTime());
            start.add(Calendar.DAY_OF_MONTH, 1);
        }
        idDateWheel.setData(dateLabels);
        idDateWheel.setSelectedItemPosition(defSet, false);
        // The hour wheel depends on the date chosen here, so it is rebuilt last.
        updateHourWheel();
    }

    /**
     * Rebuilds the hour wheel for curDate's day and snaps curDate's hour onto the list. On the
     * minimum day the list starts at the minimum hour, so the hour becomes a list offset: with a
     * minimum of 08:30 and curDate at 06:00 that day, curHour becomes max(8,6)-8 = 0, the wheel
     * shows 08..23, and curDate's hour becomes 8. On the maximum day the list ends at the maximum
     * hour.
     */
    private void updateHourWheel() {
        Calendar selCal = Calendar.getInstance();
        selCal.setTime(curDate);
        int curHour = selCal.get(Calendar.HOUR_OF_DAY);
        int min = 0;
        int max = 23;
        if (DateUtils.isSameDay(minDate, curDate)) {
            min = minCalendar.get(Calendar.HOUR_OF_DAY);
            curHour = Math.max(min, curHour);
            curHour -= min;
        }
        if (DateUtils.isSameDay(maxDate, curDate)) {
            max = maxCalendar.get(Calendar.HOUR_OF_DAY);
            curHour = Math.min(max, curHour);
        }
        fillHours(min, max);
        idHourWheel.setData(hourLabels);
        idHourWheel.setSelectedItemPosition(curHour, false);

        // Reads the hour back from the label so that curDate matches what the wheel shows before
        // the minute wheel is built from it.
        selCal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hourLabels.get(curHour)));
        curDate = selCal.getTime();

        updateMinuteWheel();
    }

    /**
     * Uses the same scheme as updateHourWheel for minutes, but narrows only when curDate also sits
     * on the boundary hour. With a minimum of 08:30 and curDate at 08:10, the list is 30..59 and
     * the selected offset is 0.
     */
    private void updateMinuteWheel() {
        Calendar selCal = Calendar.getInstance();
        selCal.setTime(curDate);
        int curHour = selCal.get(Calendar.HOUR_OF_DAY);
        int mStartHour = minCalendar.get(Calendar.HOUR_OF_DAY);
        int mEndHour = maxCalendar.get(Calendar.HOUR_OF_DAY);

        int curMinute = selCal.get(Calendar.MINUTE);
        int min = 0;
        int max = 59;
        if (DateUtils.isSameDay(minDate, curDate) && curHour == mStartHour) {
            min = minCalendar.get(Calendar.MINUTE);
            curMinute = Math.max(min, curMinute);
            curMinute -= min;
        }
        if (DateUtils.isSameDay(maxDate, curDate) && curHour == mEndHour) {
            max = maxCalendar.get(Calendar.MINUTE);
            curMinute = Math.min(max, curMinute);
        }
        fillMinutes(min, max);
        idMinWheel.setData(minuteLabels);
        idMinWheel.setSelectedItemPosition(curMinute, false);
    }

    /**
     * Handles a day change. The wheel positions are offsets relative to the previous curDate's
     * day, so they are turned back into an absolute hour and minute before curDate moves to the
     * new day; updateHourWheel then rebuilds the wheels and reselects for the new day.
     */
    private void onDateWheelSelected(WheelPicker picker, Object data, int position) {
        if (idHourWheel == null) return;
        Date date = dates.get(position);
        Calendar selCal = Calendar.getInstance();
        selCal.setTime(date);

        int curHour = idHourWheel.getCurrentItemPosition();
        int curMinute = idMinWheel.getCurrentItemPosition();

        // Checked against the old curDate, because its day defined the current hour and minute
        // lists.
        if (DateUtils.isSameDay(minDate, curDate)) {
            int min = minCalendar.get(Calendar.HOUR_OF_DAY);
            curHour = min + idHourWheel.getCurrentItemPosition();
            if (curHour == min) {
                int minMinute = minCalendar.get(Calendar.MINUTE);
                curMinute = minMinute + idMinWheel.getCurrentItemPosition();
            }
        }

        selCal.set(Calendar.HOUR_OF_DAY, curHour);
        selCal.set(Calendar.MINUTE, curMinute);

        curDate = selCal.getTime();

        updateHourWheel();
    }

    /**
     * Turns the hour position into an absolute hour by adding the minimum hour on the minimum day,
     * keeps the minute wheel's position as the minute, stores the result in curDate and rebuilds
     * the minutes.
     */
    private void onHourWheelSelected(WheelPicker picker, Object data, int position) {
        if (idMinWheel == null) return;
        Calendar selCal = Calendar.getInstance();
        selCal.setTime(curDate);
        int curMinute = idMinWheel.getCurrentItemPosition();

        if (DateUtils.isSameDay(minDate, curDate)) {
            int min = minCalendar.get(Calendar.HOUR_OF_DAY);
            position += min;
        }
        selCal.set(Calendar.HOUR_OF_DAY, position);
        selCal.set(Calendar.MINUTE, curMinute);
        curDate = selCal.getTime();

        updateMinuteWheel();
    }


    /**
     * Receives the confirmed date and every dismissal; when it is null, confirm only closes the
     * dialog.
     */
    private DateSelectListener dateListener = null;

    public void setDateListener(DateSelectListener onDialogDismissListener) {
        this.dateListener = onDialogDismissListener;
    }

    /**
     * Styles the dialog window once it exists: anchored at the bottom, full width, half the screen
     * height, with a slide animation style.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        // 设置window背景，默认的背景会有Padding值，不能全屏。当然不一定要是透明，你可以设置其他背景，替换默认的背景即可。
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // 这两个设置相当于在xml布局中设置 android:layout_width 和 height。
        wlp.height = ViewUtil.getScreenHeight() / 2;
        window.setAttributes(wlp);
        this.getDialog().getWindow().setWindowAnimations(R.style.input_weight_dialog_anim);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                      @Nullable Bundle savedInstanceState) {
        // initData is deferred to onViewCreated so that the bound views are in place first.
        View view = inflater.inflate(R.layout.dialog_add_sign_card_time, null, true);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings, which leaves the bound view fields null; the wheel
        // listeners check for this.
        unbinder.unbind();
    }

    /**
     * Notifies the listener on every dismissal, and when confirming this comes after
     * onDateSelected.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dateListener != null) {
            dateListener.onDismiss();
        }
    }

    /**
     * Confirm rebuilds the result from the wheels rather than from curDate. It uses the same
     * offset conversion as onDateWheelSelected, takes the date from the date wheel (or now if no
     * dates were built) and zeroes seconds and milliseconds. A result earlier than the minimum is
     * replaced by the minimum. Both buttons dismiss the dialog, allowing state loss.
     */
    @OnClick({R.id.sure_tv, R.id.cancel_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sure_tv:
                if (dateListener != null) {
                    int curHour = idHourWheel.getCurrentItemPosition();
                    int curMinute = idMinWheel.getCurrentItemPosition();

                    if (DateUtils.isSameDay(minDate, curDate)) {
                        int min = minCalendar.get(Calendar.HOUR_OF_DAY);
                        curHour = min + idHourWheel.getCurrentItemPosition();
                        if (curHour == min) {
                            int minMinute = minCalendar.get(Calendar.MINUTE);
                            curMinute = minMinute + idMinWheel.getCurrentItemPosition();
                        }
                    }

                    Date curDate = dates.isEmpty() ? new Date() : dates.get(idDateWheel.getCurrentItemPosition());

                    Calendar calResult = Calendar.getInstance();
                    calResult.setTime(curDate);
                    calResult.set(Calendar.HOUR_OF_DAY, curHour);
                    calResult.set(Calendar.MINUTE, curMinute);
                    calResult.set(Calendar.SECOND, 0);
                    calResult.set(Calendar.MILLISECOND, 0);

                    if (calResult.getTimeInMillis() < minCalendar.getTimeInMillis()) {
                        dateListener.onDateSelected(minCalendar.getTime());
                    } else {
                        dateListener.onDateSelected(calResult.getTime());
                    }

                }
                dismissAllowingStateLoss();
                break;
            case R.id.cancel_tv:
                dismissAllowingStateLoss();
                break;
            default:
                break;
        }
    }


    /**
     * Callback for the chosen moment and for the dialog closing.
     */
    public interface DateSelectListener {
        void onDateSelected(Date date);

        void onDismiss();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }
}
