/*
 * Shows a bottom-anchored dialog with an hour wheel and a minute wheel, and reports the picked
 * time to an OnTimeSetListener. ButterKnife binds the views in onCreateView, then onViewCreated
 * runs initData. initData fills both wheels with two-digit strings starting at 00, preselects an
 * hour and minute, and installs a listener that rebuilds the minute list whenever the hour
 * changes. With a "date" argument the title shows that day and its time is preselected; if that
 * day is today, no time after the moment the dialog opened is offered. Confirming hands the wheel
 * positions to onTimeSet, and every dismissal then calls onDismiss.
 */
package com.calmedor.weightrecord.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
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
import com.calmedor.weightrecord.db.AppPreferences;
import com.calmedor.weightrecord.ui.view.wheelpicker.WheelPicker;
import com.calmedor.weightrecord.util.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimeDialogFragment extends BaseDialogFragment {

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, which nulls the
     * bound wheels and text views.
     */
    Unbinder unbinder;

    private OnTimeSetListener timeListener = null;


    /**
     * Reminder time from AppPreferences, used as wheel positions only when no "date" argument
     * gives a preset time.
     */
    private int defaultHour;
    private int defaultMinute;
    @BindView(R.id.id_hour_wheel)
    WheelPicker idHourWheel;
    @BindView(R.id.id_min_wheel)
    WheelPicker idMinWheel;
    @BindView(R.id.title_tv)
    TextView mTitleTv;

    @BindView(R.id.tv_sure)
    TextView mSureTv;


    /**
     * Position i of each list holds i as text, so a wheel position is the hour or minute value
     * itself.
     */
    private List<String> hourItems = new ArrayList<>();
    private List<String> minuteItems = new ArrayList<>();
    private int selectedMinute;
    private int selectedHour;


    public interface OnTimeSetListener {
        void onDismiss();

        void onTimeSet(int hour, int minute);
    }

    private void initData() {
        // milTime is a time in seconds; 0, whether passed or from a missing key, means no date and
        // leaves the title unset.
        int milTime = -1;
        Bundle bundle = getArguments();
        boolean isHaveTittle = false;
        Calendar calendar = Calendar.getInstance();
        Calendar today = Calendar.getInstance();
        int hour = -1;
        int minutes = -1;
        if (bundle != null) {
            milTime = getArguments().getInt("date", 0);
            if(milTime != 0){
                String monthDay = DateUtil.formatDayMonthLabel(milTime);
                mTitleTv.setText(monthDay);

                isHaveTittle = true;
                // The 1000L factor makes the product a long; an int product would overflow for any
                // current time, e.g. 1,700,000,000 seconds.
                calendar.setTimeInMillis(milTime * 1000L);
                hour = calendar.get(Calendar.HOUR_OF_DAY);
                minutes = calendar.get(Calendar.MINUTE);
            }
        }
        defaultHour = AppPreferences.getRemindHour();
        defaultMinute = AppPreferences.getRemindMinute();

        // Without a date, calendar holds now, so isToDay is true, but isHaveTittle stays false and
        // nothing below is cut.
        final boolean isToDay = DateUtil.isSameDay(calendar.getTime(), today.getTime());

        final int todayHour= 23;
        final int todayMinute= 59;

        // For today's date no hour after the current one can be picked
        int length = todayHour;
        // Example: opened at 14:35 with today's date, length is 14 and the hour wheel lists 00 to
        // 14.
        if(isToDay && isHaveTittle){
            length = today.get(Calendar.HOUR_OF_DAY);
        }

        for (int i = 0; i <= length; i++) {
            if(i < 10){
                hourItems.add("0"+i);
            }else{
                hourItems.add(""+i);
            }

        }
        idHourWheel.setData(hourItems);

        if (hour != -1) {
            // The preset hour is clamped to the last entry: a preset of 20 in that example selects
            // position 14.
            idHourWheel.setSelectedItemPosition(Math.min(hour, hourItems.size() - 1), false);
        }else {
            idHourWheel.setSelectedItemPosition(defaultHour, false);
        }

        int minuteLength = todayMinute;
        if(isToDay && isHaveTittle){
            // Minutes are cut to the current minute only when the preset hour is clamped to the current hour.
            if(hour >= today.get(Calendar.HOUR_OF_DAY)){
                minuteLength = today.get(Calendar.MINUTE);
            }
        }

        for (int i = 0; i <= minuteLength; i++) {
            if(i < 10){
                minuteItems.add("0"+i);
            }else{
                minuteItems.add(""+i);
            }

        }
        idMinWheel.setData(minuteItems);
        if (minutes != -1) {
            // Clamped like the hour: a preset minute of 50 against 36 entries selects position 35.
            idMinWheel.setSelectedItemPosition(Math.min(minutes, minuteItems.size() - 1), false);
        }else {
            idMinWheel.setSelectedItemPosition(defaultMinute, false);
        }
        final boolean isToDays = isToDay;
        final boolean isHaveTittles = isHaveTittle;
        idHourWheel.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                // unbind nulls the wheels, so a callback arriving after onDestroyView does
                // nothing.
                if(idHourWheel == null || idMinWheel == null){
                    return;
                }
                // The last hour entry is the current hour only on today's date; today was captured
                // when initData ran, so the minute cutoff stays at the minute the dialog opened.
                if(position == hourItems.size() - 1  && isToDays && isHaveTittles){
                    int minute =   today.get(Calendar.MINUTE);
                    minuteItems.clear();
                    for (int i = 0; i <= minute; i++) {
                        if(i < 10){
                            minuteItems.add("0"+i);
                        }else{
                            minuteItems.add(""+i);
                        }
                    }
                    idMinWheel.setData(minuteItems);
                }else{
                    // The same list object is cleared and refilled on every hour change, then
                    // handed back to the wheel.
                    minuteItems.clear();
                    for (int i = 0; i < 60; i++) {
                        if(i < 10){
                            minuteItems.add("0"+i);
                        }else{
                            minuteItems.add(""+i);
                        }
                    }
                    idMinWheel.setData(minuteItems);
                }
                selectedHour = position;
            }
        });

    }

    public void setOnTimeSetListener(OnTimeSetListener onTimeSetListener) {
        timeListener = onTimeSetListener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        // Full width, 478dp tall and pinned to the bottom, with a transparent window background so
        // only the layout's own background shows.
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewUtil.dpToPx(478.0F);
        window.setAttributes(params);
        getDialog().getWindow().setWindowAnimations(R.style.input_weight_dialog_anim);

    }

    @Override
    public void onCreate(@Nullable  Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    //　此处是显示本身布局
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Window features must be requested before content is added, which happens once this view is made.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_schedule_time, null, true);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @Override
    public void onDismiss(DialogInterface dialogr) {
        super.onDismiss(dialogr);
        // Runs on every dismissal, including after confirm, so the listener sees onDismiss after
        // onTimeSet.
        if (this.timeListener != null) {
            this.timeListener.onDismiss();
        }
    }


    @OnClick({R.id.tv_sure, R.id.img_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                // Positions are passed as the hour and minute, which works because both lists
                // start at 00 with no gaps; timeListener must be set before confirm is tapped.
                timeListener.onTimeSet(idHourWheel.getCurrentItemPosition(), idMinWheel.getCurrentItemPosition());
                dismiss();
                break;
            case R.id.img_close:
                dismiss();
                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData needs the bound views, which exist only once onCreateView has run.
        initData();
    }
}
