/*
 * Shows a one-wheel date picker in a dialog styled with the current skin colour, and reports the
 * confirmed date to up to three listener slots. onCreateView inflates the layout and calls
 * initDates. initDates fills dates and the wheel labels in one loop, so wheel row i is dates[i],
 * and a selection listener keeps selectedIndex in step with the wheel. onConfirm joins the picked
 * day with the time of day from eventCalendar, so it relies on initDates having run. Any
 * dismissal, whether from confirm, cancel or close, calls onDismiss on every listener that is set.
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
 * Picks the day of a record: a wheel of the last 366 days ending today. The "eventTime" argument
 * (seconds) selects the starting day and gives the time of day kept in the result.
 */
public class AddBodyGirthDateDialogFragment extends BaseDialogFragment {

    /**
     * Row 365 is today and row 0 is 365 days before it.
     */
    private static final int DAY_COUNT = 366;

    private WheelPicker dateWheel;
    private final List<Date> dates = new ArrayList<>();
    /**
     * Defaults to today's row when eventTime falls outside the range.
     */
    private int selectedIndex = DAY_COUNT - 1;
    /**
     * Time of the incoming record, or now when eventTime is absent or not positive; onConfirm
     * copies its hour, minute and second.
     */
    private Calendar eventCalendar;

    private DateSelectionListener dateListener;
    private OnDateSelectListener onDateSelectListener;
    private OnDialogDismiss onDialogDismiss;

    public void setDateListener(DateSelectionListener listener) {
        this.dateListener = listener;
    }

    public void setOnDateSelectListener(OnDateSelectListener listener) {
        this.onDateSelectListener = listener;
    }

    public void setOnDialogDismiss(OnDialogDismiss listener) {
        this.onDialogDismiss = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_add_body_girth_date, null, true);
        dateWheel = view.findViewById(R.id.id_date_wheel);
        TextView titleTv = view.findViewById(R.id.title_tv);
        TextView sureTv = view.findViewById(R.id.sure_tv);
        titleTv.setText("选择日期");
        sureTv.setText(R.string.sure);
        sureTv.setOnClickListener(v -> onConfirm());
        view.findViewById(R.id.cancel_tv).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.img_close).setOnClickListener(v -> dismiss());
        int skinColor = SkinManager.getInstance(getContext()).getCurrentSkin().getSkinColor();
        sureTv.setBackgroundColor(skinColor);
        dateWheel.setIndicatorColor(skinColor);
        initDates();
        return view;
    }

    private void initDates() {
        eventCalendar = Calendar.getInstance();
        // Read with getInt, so the caller must store the seconds as an int under this key.
        int eventTime = getArguments() == null ? 0 : getArguments().getInt("eventTime", 0);
        if (eventTime > 0) {
            // Multiplying by 1000L widens to long first; 1,700,000,000 seconds times 1000 is far
            // beyond an int's range.
            eventCalendar.setTimeInMillis(eventTime * 1000L);
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
        List<String> labels = new ArrayList<>();
        Calendar day = Calendar.getInstance();
        // Starts 365 days back, so after DAY_COUNT steps of one day the last entry is today.
        day.add(Calendar.DAY_OF_MONTH, -(DAY_COUNT - 1));
        dates.clear();
        for (int i = 0; i < DAY_COUNT; i++) {
            // Only the year and the day of the year are compared, so the time of day doesn't
            // matter; if no day matches, selectedIndex keeps its earlier value.
            if (isSameDay(day, eventCalendar)) {
                selectedIndex = i;
            }
            // For example, i = 365 gives 0 (今天), i = 364 gives 1 (昨天), i = 363 gives 2 (前天), and
            // earlier rows show the full date.
            int daysBeforeToday = DAY_COUNT - 1 - i;
            labels.add(daysBeforeToday == 0 ? "今天" : daysBeforeToday == 1 ? "昨天"
                    : daysBeforeToday == 2 ? "前天" : format.format(day.getTime()));
            // getTime returns a new Date each time, so each entry is a separate moment that
            // carries the current time of day.
            dates.add(day.getTime());
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        dateWheel.setData(labels);
        dateWheel.setSelectedItemPosition(selectedIndex, false);
        // Without this listener, onConfirm would use the first selection instead of the row the
        // user scrolled to.
        dateWheel.setOnItemSelectedListener((picker, data, position) -> selectedIndex = position);
    }

    private static boolean isSameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * The picked day at the time of day of eventTime; a time later than now becomes now.
     */
    private void onConfirm() {
        Calendar result = Calendar.getInstance();
        // The entry from dates still carries the time of day at which the list was built; the next
        // four sets replace it.
        result.setTime(dates.get(selectedIndex));
        result.set(Calendar.HOUR_OF_DAY, eventCalendar.get(Calendar.HOUR_OF_DAY));
        result.set(Calendar.MINUTE, eventCalendar.get(Calendar.MINUTE));
        result.set(Calendar.SECOND, eventCalendar.get(Calendar.SECOND));
        result.set(Calendar.MILLISECOND, 0);
        // For example, picking today with an eventTime hour later than the current hour would give
        // a future moment, so now is used instead.
        Date date = result.getTimeInMillis() > System.currentTimeMillis() ? new Date() : result.getTime();
        if (dateListener != null) {
            dateListener.onDateSelected(date);
        }
        if (onDateSelectListener != null) {
            onDateSelectListener.onDateSelected(date);
        }
        if (onDialogDismiss != null) {
            onDialogDismiss.getDate(date);
        }
        // dismiss leads to onDismiss, so each listener gets onDateSelected first and its onDismiss
        // after.
        dismiss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs once the dialog has been created, so its window exists when the animation style is
        // set.
        getDialog().getWindow().setWindowAnimations(R.style.input_weight_dialog_anim);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dateListener != null) {
            dateListener.onDismiss();
        }
        if (onDateSelectListener != null) {
            onDateSelectListener.onDismiss();
        }
        if (onDialogDismiss != null) {
            onDialogDismiss.onDismiss();
        }
    }

    public interface DateSelectionListener {
        void onDateSelected(Date date);

        void onDismiss();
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
