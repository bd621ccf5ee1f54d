/*
 * Shows a bottom sheet with a wheel of the last 366 days, today last, and hands the chosen day
 * back through DateSelectListener. initData fills the parallel lists dateLabels and dateList from
 * the eventTime and minTime arguments, selects the event's day and installs a wheel listener that
 * keeps the choice at or after minPosition. Each wheel change goes through selectDate, which sets
 * selectedDate. The confirm button then stamps that day with the hour and minute fields and zero
 * seconds, and reports it.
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
import com.calmedor.weightrecord.ui.skin.SkinManager;
import com.calmedor.weightrecord.ui.view.wheelpicker.WheelPicker;
import com.calmedor.weightrecord.util.DateUtil;
import com.fenvatia.library.util.DateUtils2;
import com.fenvatia.library.util.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import com.fenvatia.library.util.DateHelper;

/**
 * 餐饮计划日期选择
 */
public class DietPlanDateDialogFragment extends BaseDialogFragment {

    @BindView(R.id.id_date_wheel)
    WheelPicker idDateWheel;
    Unbinder unbinder;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.text_all)
    TextView mSureTv;
    private int hour;
    private int minute;

    private List<String> tempLabels = new ArrayList<>();
    private List<String> tempTimes = new ArrayList<>();

    private List<String> dateLabels = new ArrayList<>();
    private List<Date> dateList = new ArrayList<>();

    private Date selectedDate = null;

    /**
     * With null, the confirm button does nothing and dismissals go unreported.
     */
    private DateSelectListener dismissListener = null;

    public void setDismissListener(DateSelectListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Stores the wheel's pick as selectedDate for the confirm button; every branch falls through
     * to the last assignment, so the result is always the date passed in.
     */
    private void selectDate(Date selectedDate) {

        Calendar tempCale = Calendar.getInstance();
        tempCale.setTime(selectedDate);
        tempCale.set(tempCale.HOUR_OF_DAY, 0);
        tempCale.set(tempCale.MINUTE, 0);
        tempCale.set(tempCale.SECOND, 0);
        tempCale.set(tempCale.MILLISECOND, 0);

        // Midnight of the picked day plus one day is the start of the next day; if that lies after
        // now, the picked day is today.
        tempCale.add(tempCale.DAY_OF_MONTH, 1);
        if (tempCale.getTimeInMillis() > System.currentTimeMillis()) {
            //如果选中今天
            tempCale.setTimeInMillis(System.currentTimeMillis());
            this.selectedDate = dateList.get(365);

            tempLabels.clear();
            idDateWheel.setSelectedItemPosition(365);
            //小时
            tempCale.set(tempCale.HOUR_OF_DAY, hour);
            tempCale.set(tempCale.MILLISECOND, 0);
            tempCale.add(tempCale.HOUR_OF_DAY, 1);
            if (tempCale.getTimeInMillis() / 1000 > System.currentTimeMillis() / 1000) {
                tempCale.setTimeInMillis(System.currentTimeMillis());
            } else {
                tempTimes.clear();
            }
        } else {
            tempLabels.clear();
        }

        this.selectedDate = selectedDate;

    }

    private void initData() {
        mSureTv.setBackgroundColor(SkinManager.getInstance(getContext()).getCurrentSkin().getSkinColor());
        idDateWheel.setIndicatorColor(SkinManager.getInstance(getContext()).getCurrentSkin().getSkinColor());

        // Both arguments are seconds since the epoch, and getArguments must not be null here. A
        // missing key reads as 0, a 1970 day that never falls in the window, so currentIndex stays
        // 365 (today) and minPosition stays 0.
        int eventTime = getArguments().getInt("eventTime");

        int minTime = getArguments().getInt("minTime");


        Calendar eventCale = Calendar.getInstance();
        Calendar now = Calendar.getInstance();
        Calendar minCalendar = Calendar.getInstance();
        // The long literal makes the product a long, so any int count of seconds converts to
        // milliseconds without overflow.
        minCalendar.setTimeInMillis(minTime * 1000L);

        Date minDate = minCalendar.getTime();

        eventCale.setTimeInMillis(eventTime * 1000L);

        int currentIndex = 365;

        dateLabels = new ArrayList<>();
        dateList = new ArrayList<>();
        minPosition = 0;

        // Starting 365 days back and stepping one day 366 times puts today at index 365; e.g. i =
        // 0 is 365 days ago and i = 364 is yesterday. Each stored Date keeps the current time of
        // day, not midnight.
        now.add(Calendar.DAY_OF_MONTH, -365);
        for (int i = 0; i <= 365; i++) {
            String dateStr = DateHelper.formatDate(now.getTime(), "yyyy年MM月dd日");
            if (DateUtil.isSameDay(now.getTime(), eventCale.getTime())) {
                currentIndex = i;
            }
            if (DateUtil.isSameDay(now.getTime(), minDate)) {
                minPosition = i;
            }
            // The last three entries get relative labels in place of the formatted date, while
            // dateList still holds real dates at those indices.
            if (i == 365) {
                dateLabels.add("今天");
            } else if (i == 364) {
                dateLabels.add("昨天");
            } else if (i == 363) {
                dateLabels.add("前天");
            } else {
                dateLabels.add(dateStr);
            }
            dateList.add(now.getTime());
            now.add(Calendar.DAY_OF_MONTH, 1);
        }

        idDateWheel.setData(dateLabels);
        // selectedDate is set directly because the wheel listener is installed only afterwards.
        idDateWheel.selectItem(currentIndex, false);
        selectedDate = dateList.get(currentIndex);
        idDateWheel.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {

                // Unbinding nulls this field, so callbacks that arrive after the view is gone are
                // ignored.
                if (idDateWheel == null) {
                    return;
                }

                // Days before minPosition cannot be chosen: the wheel snaps back, and the toast
                // shows only when a real limit exists (minPosition above 0). E.g. with minPosition
                // 300, a scroll to 120 leaves dateList.get(300) selected.
                if (position < minPosition) {
                    idDateWheel.setSelectedItemPosition(minPosition);
                    if (minPosition > 0 && getActivity() != null) {
                        ToastUtil.showToast("不支持查看旧版本饮食记录", getActivity());
                    }
                    selectDate(dateList.get(minPosition));
                } else {
                    selectDate(dateList.get(position));
                }
            }
        });
    }

    /**
     * Index of the earliest selectable day in dateList, reset by initData; it is 0 when minTime's
     * day lies outside the window.
     */
    int minPosition = 0;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Docks the dialog at the bottom, full width and half the screen high, with a transparent
        // window background.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);

        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;

        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewUtil.getScreenHeight() / 2;

        window.setAttributes(params);

        getDialog().getWindow().setWindowAnimations(R.style.input_weight_dialog_anim);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Window features must be requested before content is added, which happens once this view is made.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View v = inflater.inflate(R.layout.dialog_add_body_girth_date, null, true);
        // Views must be bound before initData, which uses idDateWheel and mSureTv.
        unbinder = ButterKnife.bind(this, v);
        initData();
        return v;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields and click listeners; a second unbind throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every dismissal, so a confirm yields onDateSelected and then onDismiss.
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }


    @OnClick({R.id.text_all, R.id.img_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.text_all:
                // Without a listener, confirm returns early and the dialog stays open.
                if (dismissListener == null) {
                    return;
                }
                Calendar tempCale = Calendar.getInstance();
                tempCale.setTime(selectedDate);
                tempCale.set(tempCale.HOUR_OF_DAY, hour);
                tempCale.set(tempCale.MINUTE, minute);
                tempCale.set(tempCale.SECOND, 0);
                dismissListener.onDateSelected(tempCale.getTime());
                dismiss();
                break;
            case R.id.img_close:
                dismiss();
                break;
        }
    }

    /**
     * Callback for the confirmed date and for the dialog closing by any route.
     */
    public interface DateSelectListener {
        void onDateSelected(Date date);

        void onDismiss();
    }
}
