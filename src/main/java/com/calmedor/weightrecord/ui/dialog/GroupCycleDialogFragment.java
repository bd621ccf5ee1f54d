/*
 * Shows a bottom dialog with one day wheel covering a range built from optional start and end
 * arguments in Unix seconds, and preselects the day given by defTime. initDates runs from
 * onCreateView right after binding; it fills parallel label and date lists and installs a listener
 * that keeps selectedDate in step with the wheel. Confirming sends selectedDate at the start of
 * its day to the DateSelectListener and closes the dialog.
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
import com.calmedor.weightrecord.component.EnumDateFormatter;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.ui.view.wheelpicker.WheelPicker;
import com.calmedor.weightrecord.util.DateUtil;
import com.calmedor.weightrecord.util.DateUtils;
import com.fenvatia.library.util.DateHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class GroupCycleDialogFragment extends BaseDialogFragment {

    @BindView(R.id.id_date_wheel)
    WheelPicker idDateWheel;
    @BindView(R.id.title_tv)
    TextView mTitleTv;


    Unbinder unbinder;

    @BindView(R.id.sure_tv)
    TextView mSureTv;

    /**
     * The lists are filled in parallel, so wheel position i maps to dates.get(i).
     */
    private List<String> dateLabels = new ArrayList<>();
    private List<Date> dates = new ArrayList<>();

    /**
     * Holds the day last picked on the wheel; initDates sets it and the scroll listener updates
     * it.
     */
    private Date selectedDate = null;

    public static class Placeholder {
    }

    private int defaultDayOffset = 365 * 5;

    /**
     * Reads its arguments with requireArguments, which throws if none were set.
     */
    private void initDates() {

        int goalBeginTime = requireArguments().getInt("defTime");

        Calendar calendar = Calendar.getInstance();
        // Multiplying by 1000L makes the product a long, because an int product would overflow for
        // current Unix-second values.
        calendar.setTimeInMillis(goalBeginTime * 1000L);

        Calendar start = Calendar.getInstance();
        int startTime = requireArguments().getInt("startTime", 0);
        // A zero or missing start means the list begins today at the current time.
        if (startTime > 0) {
            start.setTimeInMillis(startTime * 1000L);
        }

        Calendar end = Calendar.getInstance();

        int endTime = requireArguments().getInt("endTime", 0);
        // With an end time, the end moves one day later so that the end day itself is listed;
        // without one, the range runs a year from now.
        if (endTime > 0) {
            end.setTimeInMillis(endTime * 1000L);
            end.add(Calendar.DAY_OF_YEAR,1);
        } else {
            end.add(Calendar.YEAR,1);
        }

        String result;
        int todayDay = DateUtil.getDayStartUnix(start.getTimeInMillis());

        dateLabels = new ArrayList<>();
        // Adds one entry per day and stops when start reaches end's day, which is not added; each
        // entry keeps start's time of day.
        while (true) {
            result = DateHelper.formatDate(start.getTime(), EnumDateFormatter.DATE_MONTH_NUM.getFormatter());
            if (DateUtils.isSameDay(end.getTime(), start.getTime())) {
                break;
            }
            String suffixStr = "";
            // Day starts are compared in seconds: a day equal to the first day, or one day (86400)
            // or two days (172800) after it, picks the suffix for its label.
            int countDay = DateUtil.getDayStartUnix(start.getTimeInMillis());
            if (countDay == todayDay) {
                suffixStr = "";
            } else if (countDay == todayDay + 86400) {
                suffixStr = "";
            } else if (countDay == todayDay + 172800) {
                suffixStr = "";
            }
            result += suffixStr;
            dateLabels.add(result);
            dates.add(start.getTime());
            start.add(Calendar.DAY_OF_YEAR, 1);
        }

        // Counts the position of defTime in days from the first listed date, and takes
        // selectedDate from the same index so it matches the wheel before any scroll.
        int selectPos = DateUtil.daysBetween(dates.get(0), calendar.getTime());
        idDateWheel.setData(dateLabels);
        idDateWheel.setSelectedItemPosition(selectPos,false);
        selectedDate = dates.get(selectPos);

        // 滚动监听
        idDateWheel.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                if (idDateWheel == null) return;
                selectedDate = dates.get(position);
            }
        });

    }

    private DateSelectListener dateListener = null;

    public void setDateListener(DateSelectListener onDialogDismissListener) {
        this.dateListener = onDialogDismissListener;
    }

    /**
     * Places the window at the bottom, full width and half the screen high, with a transparent
     * background and a slide animation style.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        // 设置window背景，默认的背景会有Padding值，不能全屏。当然不一定要是透明，你可以设置其他背景，替换默认的背景即可。
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams wlp = window.getAttributes();
        // 设置显示位置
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
        // initDates runs here because it needs the bound wheel and the arguments before the view
        // is shown.
        View view = inflater.inflate(R.layout.dialog_add_body_girth_date, null, true);
        unbinder = ButterKnife.bind(this, view);
        initDates();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Notifies the listener on every dismissal, including the one after confirm.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dateListener != null) {
            dateListener.onDismiss();
        }
    }

    /**
     * When no listener is set, confirm does nothing, not even dismiss. Otherwise it sends
     * selectedDate with hour, minute and second set to zero and then dismisses.
     */
    @OnClick({R.id.sure_tv, R.id.cancel_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sure_tv:
                if (dateListener == null) return;
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(selectedDate);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                dateListener.onDateSelected(calendar.getTime());
                dismiss();
                break;
            case R.id.cancel_tv:
                dismiss();
                break;
            default:
                break;
        }
    }

    public interface DateSelectListener {
        void onDateSelected(Date date);

        void onDismiss();
    }

}
