/*
 * Shows a bottom sheet wheel of counts from 1 up to a maximum and returns the picked count through
 * a ResultCallback. init finds the views and styles the confirm button. initData then reads
 * drinkCount, defaultCount and title from the arguments and fills countLabels and countValues in
 * step. On confirm, the wheel position indexes countValues, so position p returns p + 1.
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
 * @desc 次数选择
 */
public class DrinkCountSelectDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Wheel labels and their values are filled together, so index i in one matches index i in the
     * other.
     */
    private List<String> countLabels = new ArrayList<>();
    private List<Integer> countValues = new ArrayList<>();

    private int selectedCount;


    WheelPicker countPicker;
    TextView confirmView;
    private TextView titleView;
    private View rootView;
    private int maxCount, defaultCount;

    private ResultCallback listener;

    public void setListener(ResultCallback<Integer> l) {
        this.listener = l;
    }


    private void init() {
        confirmView = rootView.findViewById(R.id.text_all);
        titleView = rootView.findViewById(R.id.title_tv);
        countPicker = rootView.findViewById(R.id.id_date_wheel);
        rootView.findViewById(R.id.img_close).setOnClickListener(this);
        confirmView.setOnClickListener(this);
        // The confirm button's background must be a GradientDrawable or this cast throws; its
        // colors are replaced with the theme's start and end colors.
        GradientDrawable gradientDrawable = (GradientDrawable) confirmView.getBackground();
        gradientDrawable.setColors(new int[]{SkinThemeManager.Companion.getInstance().getThemeColor("COMMON_BUTTON_START_COLOR"), SkinThemeManager.Companion.getInstance().getThemeColor("COMMON_BUTTON_END_COLOR")});
        initData();
    }

    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The defaults give 15 entries starting at 1; without any arguments, maxCount stays 0
            // and the wheel gets an empty list.
            maxCount = bundle.getInt("drinkCount", 15);
            defaultCount = bundle.getInt("defaultCount", 1);
            String title = bundle.getString("title");
            titleView.setText(title);
        }

        for (int i = 1; i <= maxCount; i++) {
            countLabels.add(i + "次");
            countValues.add(i);
            // E.g. defaultCount 3 sets selectedCount to 3 and the wheel opens at position 2; a
            // default outside 1..maxCount leaves selectedCount at 0.
            if (i == defaultCount) {
                selectedCount = i;
            }
        }
        LogUtils.log("dev", "DateNumSelectDialog data = " + countLabels.toString());

        countPicker.setData(countLabels);
        countPicker.selectItem(selectedCount - 1, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);

        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;

        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Bottom-docked, full width and a fixed 418 dp high.
        params.height = ViewUtil.dpToPx(418.0F);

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
        // No title, asked for before the dialog gets this view as its content.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        rootView = inflater.inflate(R.layout.new_dialog_select_day, null, true);
        // init runs before the view is returned, so the wheel is already filled when the dialog
        // first shows.
        init();
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // Every click is reported to the app-log tracker before it is handled.
        com.bytedance.applog.tracker.Tracker.onClick(v);
        switch (v.getId()) {
            case R.id.text_all:
                // With no listener, confirm only closes the dialog.
                if (listener != null) {
                    int currentPosition = countPicker.getCurrentItemPosition();
                    listener.done(countValues.get(currentPosition));
                }
                dismiss();
                break;
            case R.id.img_close:
                dismiss();
                break;
        }
    }
}
