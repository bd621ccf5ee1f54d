/*
 * Shows three wheels in a skin-coloured dialog (day, hour and minute) and reports the confirmed
 * moment to two optional listeners. onCreateView inflates the layout and calls initWheels.
 * initWheels fills the day wheel and dates in the same loop, so wheel row i maps to dates[i], and
 * it sets the hour and minute wheels to the starting time. onConfirm reads the wheels' current
 * positions directly rather than tracking a selection listener. Every dismissal calls onDismiss on
 * both listeners that are set.
 */
package com.calmedor.weightrecord.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.skin.SkinManager;
import com.calmedor.weightrecord.ui.view.wheelpicker.WheelPicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Picks the day, hour and minute of a sign card over the last 366 days. The "eventTime" argument
 * (long seconds) is the starting value; a time later than now is confirmed as now.
 */
public class AddSignDateDialogFragment extends BaseDialogFragment {

    /**
     * Row 365 is today and row 0 is 365 days earlier.
     */
    private static final int DAY_COUNT = 366;

    private WheelPicker dateWheel, hourWheel, minuteWheel;
    private final List<Date> dates = new ArrayList<>();

    private OnDateSelectListener onDateSelectListener;
    private OnDialogDismiss onDialogDismiss;

    public void setOnDateSelectListener(OnDateSelectListener listener) {
        this.onDateSelectListener = listener;
    }

    public void setOnDialogDismiss(OnDialogDismiss listener) {
        this.onDialogDismiss = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_add_sign_card_time, null, true);
        dateWheel = view.findViewById(R.id.id_date_wheel);
        hourWheel = view.findViewById(R.id.id_hour_wheel);
        minuteWheel = view.findViewById(R.id.id_min_wheel);
        TextView titleTv = view.findViewById(R.id.title_tv);
        TextView sureTv = view.findViewById(R.id.sure_tv);
        titleTv.setText("选择时间");
        sureTv.setText(R.string.sure);
        sureTv.setOnClickListener(v -> onConfirm());
        view.findViewById(R.id.cancel_tv).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.img_close).setOnClickListener(v -> dismiss());
        int skinColor = SkinManager.getInstance(getContext()).getCurrentSkin().getSkinColor();
        sureTv.setBackgroundColor(skinColor);
        dateWheel.setIndicatorColor(skinColor);
        hourWheel.setIndicatorColor(skinColor);
        minuteWheel.setIndicatorColor(skinColor);
        initWheels();
        return view;
    }

    private void initWheels() {
        Calendar event = Calendar.getInstance();
        // Read as a long number of seconds; a value that is zero, absent or negative leaves event
        // at now.
        long eventTime = getArguments() == null ? 0 : getArguments().getLong("eventTime", 0);
        if (eventTime > 0) {
            event.setTimeInMillis(eventTime * 1000L);
        }
        // The labels drop the year; the real date of a row comes from dates, not from its label.
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日", Locale.CHINA);
        List<String> dayLabels = new ArrayList<>();
        // Stays on today's row unless the loop finds the day of eventTime.
        int selectedDay = DAY_COUNT - 1;
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -(DAY_COUNT - 1));
        dates.clear();
        for (int i = 0; i < DAY_COUNT; i++) {
            // The same-day test uses the year and the day of the year, so a moment later in that
            // day still matches.
            if (day.get(Calendar.YEAR) == event.get(Calendar.YEAR)
                    && day.get(Calendar.DAY_OF_YEAR) == event.get(Calendar.DAY_OF_YEAR)) {
                selectedDay = i;
            }
            // Rows 365, 364 and 363 read 今天, 昨天 and 前天; the other rows show month and day.
            int daysBeforeToday = DAY_COUNT - 1 - i;
            dayLabels.add(daysBeforeToday == 0 ? "今天" : daysBeforeToday == 1 ? "昨天"
                    : daysBeforeToday == 2 ? "前天" : format.format(day.getTime()));
            dates.add(day.getTime());
            // Adding days through Calendar carries month and year rollovers correctly.
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        dateWheel.setData(dayLabels);
        dateWheel.setSelectedItemPosition(selectedDay, false);
        // Position equals value, 0..23 for hours and 0..59 for minutes, so onConfirm uses
        // getCurrentItemPosition as the number itself.
        hourWheel.setData(twoDigitLabels(24));
        hourWheel.setSelectedItemPosition(event.get(Calendar.HOUR_OF_DAY), false);
        minuteWheel.setData(twoDigitLabels(60));
        minuteWheel.setSelectedItemPosition(event.get(Calendar.MINUTE), false);
    }

    /**
     * Pads values below 10 with a zero: twoDigitLabels(24) gives 00, 01, … 23.
     */
    private static List<String> twoDigitLabels(int count) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            labels.add(i < 10 ? "0" + i : String.valueOf(i));
        }
        return labels;
    }

    private void onConfirm() {
        Calendar result = Calendar.getInstance();
        // The wheel position indexes dates directly, because both lists were built together.
        result.setTime(dates.get(dateWheel.getCurrentItemPosition()));
        result.set(Calendar.HOUR_OF_DAY, hourWheel.getCurrentItemPosition());
        result.set(Calendar.MINUTE, minuteWheel.getCurrentItemPosition());
        // Seconds are set to zero because there is no wheel for them.
        result.set(Calendar.SECOND, 0);
        result.set(Calendar.MILLISECOND, 0);
        // For example, today at 23:50 confirmed at 14:00 becomes now, so the result is never in
        // the future.
        Date date = result.getTimeInMillis() > System.currentTimeMillis() ? new Date() : result.getTime();
        if (onDateSelectListener != null) {
            onDateSelectListener.onDateSelected(date);
        }
        if (onDialogDismiss != null) {
            onDialogDismiss.getDate(date);
        }
        dismiss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the dialog exists, so its window is there to receive the animation style.
        getDialog().getWindow().setWindowAnimations(R.style.input_weight_dialog_anim);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDateSelectListener != null) {
            onDateSelectListener.onDismiss();
        }
        if (onDialogDismiss != null) {
            onDialogDismiss.onDismiss();
        }
    }

    public interface OnDateSelectListener {
        void onDateSelected(Date date);

        void onDismiss();
    }

    public interface OnDialogDismiss {
        void getDate(Date date);

        void onDismiss();
    }
}
