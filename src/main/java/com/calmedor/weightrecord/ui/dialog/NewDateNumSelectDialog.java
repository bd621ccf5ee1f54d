/*
 * A bottom dialog fragment that lets the user pick a number of days from 1 to a given range on a
 * wheel and reports the choice to a ResultCallback. onCreateView inflates the layout and calls
 * init, which finds the views, colours the confirm button from the current skin, and runs
 * initData. initData reads the arguments and fills the wheel. onActivityCreated sizes and places
 * the window afterwards. Confirming passes the selected day count to the listener and closes; the
 * close icon only closes.
 */
package com.calmedor.weightrecord.ui.dialog;

import android.graphics.drawable.GradientDrawable;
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

import com.ly.garsadex.utils.LogUtils;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.ui.skin.SkinThemeManager;
import com.calmedor.weightrecord.ui.view.wheelpicker.WheelPicker;
import com.fenvatia.library.util.ResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 日期选择器
 */
public class NewDateNumSelectDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Highest day count offered; it is read from the "dateRange" argument with 15 as the default.
     */
    private int dateRange;
    private int defaultDate;//默认选中
    private TextView titleTv;
    /**
     * Day number to select first. It stays 0 when defaultDate lies outside 1..dateRange, and the
     * wheel is then told position -1.
     */
    private int selectedDate;
    private ResultCallback listener;
    private List<String> labels = new ArrayList<>();
    private List<Integer> values = new ArrayList<>();
    private View rootView8;

    TextView confirmTv;

    WheelPicker wheelPicker;

    public void setListener(ResultCallback<Integer> listener) {
        this.listener = listener;
    }

    private void init() {
        confirmTv = (TextView) rootView8.findViewById(R.id.confirm_tv);
        titleTv = (TextView) rootView8.findViewById(R.id.title_tv);
        wheelPicker = (WheelPicker) rootView8.findViewById(R.id.id_date_wheel);
        rootView8.findViewById(R.id.img_close).setOnClickListener(this);
        // The confirm button's background must be a GradientDrawable; its two colours are replaced
        // with the skin's button start and end colours.
        GradientDrawable btn = (GradientDrawable) confirmTv.getBackground();
        btn.setColors(new int[]{SkinThemeManager.Companion.getInstance().getColor("COMMON_BUTTON_START_COLOR"),SkinThemeManager.Companion.getInstance().getColor("COMMON_BUTTON_END_COLOR")});
        confirmTv.setOnClickListener(this);
        initData();
    }

    private void initData() {
        Bundle arguments1 = getArguments();
        if(arguments1 != null) {
            dateRange = arguments1.getInt("dateRange", 15);
            defaultDate = arguments1.getInt("defaultDate", 1);
            String title = arguments1.getString("title");
            titleTv.setText(title);
        }
        // With dateRange 15 this builds labels "1天".."15天" and values 1..15, so wheel position p
        // holds day p + 1. Without arguments dateRange stays 0 and both lists stay empty.
        for(int i = 1 ;i<=dateRange;i++){
            labels.add(i+"天");
            values.add(i);
            if(i== defaultDate){
                selectedDate = i;
            }
        }
        LogUtils.log("jdoe","DateNumSelectDialog data = "+labels.toString());
        wheelPicker.setData(labels);
        // Positions are zero-based, so defaultDate 7 selects position 6.
        wheelPicker.setSelectedItemPosition(selectedDate-1,false);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The window is transparent, pinned to the bottom, full width, 418 dp high, and uses the
        // input_weight_dialog_anim window animations.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewUtil.dpToPx(418);
        window.setAttributes(params);
        getDialog().getWindow().setWindowAnimations(R.style.input_weight_dialog_anim);
    }

    @Override
    public void onClick(View v) {
        // Every click is reported to the tracker before it is handled.
        com.bytedance.applog.tracker.Tracker.onClick(v);
        switch (v.getId()){
            case R.id.confirm_tv:
                if (listener != null) {
                    // The current wheel position indexes values: position 6 sends 7 to done.
                    // dismiss runs whether or not a listener is set.
                    int index = wheelPicker.getCurrentItemPosition();
                    listener.done(values.get(index));
                }
                dismiss();
                break;
            case R.id.img_close:
                dismiss();
                break;
            default:
                break;
        }
    }


    public interface NumberSelectListener {
        void onSelected(int index, String value);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // requestFeature must come before the dialog gets its content, which it gets once this view is made.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // init must follow the inflation, since it looks up every view inside rootView8.
        rootView8 = inflater.inflate(R.layout.new_dialog_select_day, null, true);
        init();
        return rootView8;
    }


}
