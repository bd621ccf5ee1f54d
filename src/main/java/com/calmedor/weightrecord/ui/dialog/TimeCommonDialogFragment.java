/*
 * Shows a bottom dialog with two wheels for picking an hour and a minute, preselected from an
 * optional "time" argument, and reports the choice and every dismissal through
 * OnTimeSelectedListener. ButterKnife binds the views in onCreateView, initWheels fills the wheels
 * once the view exists, and the binding is released in onDestroyView.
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

import com.fenvatia.library.util.DataUtil;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.ui.view.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.List;

public class TimeCommonDialogFragment extends BaseDialogFragment {


    @BindView(R.id.id_hour_wheel)
    WheelPicker idHourWheel;
    @BindView(R.id.id_min_wheel)
    WheelPicker idMinWheel;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.sure_tv)
    TextView mSureTv;
    /**
     * Start positions for the wheels; they stay 0 unless a valid time argument is given.
     */
    private int hour;
    private int minute;

    private final List<String> hourList = new ArrayList<>();
    private final List<String> minuteList = new ArrayList<>();

    private OnTimeSelectedListener dismissListener = null;
    Unbinder unbinder;

    private void initWheels(){
        // The time argument must be six characters, with the hour in the first two and the minute
        // in the next two; the last two are not read. For example, "083000" selects 08 and 30, and
        // any other length leaves both wheels at 00.
        Bundle bundle = getArguments();
        if(bundle != null){
            String time = bundle.getString("time");
            if(!TextUtils.isEmpty(time) && time.length() == 6){
                hour = Integer.parseInt(time.substring(0,2));
                minute = DataUtil.getInteger(time.substring(2,4),0);
            }
        }

        hourList.clear();
        // Labels are zero-padded and index i holds value i, so wheel positions double as the hour
        // and minute numbers.
        for (int i = 0; i <= 23; i++) {
            String str;
            if (i < 10) {
                str = "0" + i;
            } else {
                str = i + "";
            }
            hourList.add(str);
        }
        idHourWheel.setData(hourList);
        idHourWheel.setSelectedItemPosition(hour, false);

        minuteList.clear();
        for (int i = 0; i <= 59; i++) {
            String str;
            if (i < 10) {
                str = "0" + i;
            } else {
                str = i + "";
            }
            minuteList.add(str);
        }
        idMinWheel.setData(minuteList);
        idMinWheel.setSelectedItemPosition(minute, false);
    }

    /**
     * onTimeSelected gets the wheel positions, which equal the hour and minute; onDismiss follows
     * every close, including the one after a confirm.
     */
    public interface OnTimeSelectedListener {
        void onTimeSelected(int hour, int minute);
        void onDismiss();
    }

    public void setOnTimeSelectedListener(OnTimeSelectedListener mOnDialogDismiss) {
        dismissListener = mOnDialogDismiss;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Pins a transparent, full-width window 478 dp tall to the bottom and gives it the slide
        // animation style.
        super.onActivityCreated(savedInstanceState);
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.gravity = Gravity.BOTTOM;
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;

        p.height = ViewUtil.dpToPx(478.0F);
        dialogWindow.setAttributes(p);
        getDialog().getWindow().setWindowAnimations(R.style.input_weight_dialog_anim);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_schedule_time, null, true);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and the click listeners that onCreateView set up.
        unbinder.unbind();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    @OnClick({R.id.sure_tv, R.id.cancel_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sure_tv:
                dismissListener.onTimeSelected(idHourWheel.getCurrentItemPosition(), idMinWheel.getCurrentItemPosition());
                dismiss();
                break;
            case R.id.cancel_tv:
                dismiss();
                break;
        }
    }



    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initWheels();

    }
}
