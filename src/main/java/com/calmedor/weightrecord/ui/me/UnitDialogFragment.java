/*
 * Shows a bottom sheet with two wheels, one for the weight unit and one for how many decimals to
 * show, and passes both choices to a listener on confirm. initData, called from onCreateView,
 * reads the starting unit and decimal count from the fragment arguments, fills the unit wheel and
 * sets up its listeners, then calls initDecimalWheel to fill the decimal wheel. Both wheels share
 * the decimalOptions list: whenever either wheel moves, its first entry is rebuilt from the
 * current unit and decimal choice. Confirm logs an analytics event for the unit, then calls
 * notifyResult with both wheel positions, which reports them and dismisses the dialog.
 */
package com.calmedor.weightrecord.ui.me;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.applog.tracker.Tracker;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.common.analytics.AnalyticsTracker;
import com.calmedor.weightrecord.component.EnumWeightUnit;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.ui.dialog.BaseDialogFragment;
import com.calmedor.weightrecord.ui.view.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.List;

public class UnitDialogFragment extends BaseDialogFragment {

    private View rootView;
    private WheelPicker weightWheel;
    private TextView confirmTv;
    private FrameLayout closeLayout;
    private List<String> unitNames;
    /**
     * Both values are wheel positions: unit indexes EnumWeightUnit entries 0 to 2, and
     * decimalLength indexes the three decimal options. The wheel listeners overwrite them as the
     * user scrolls.
     */
    private int unit = 0;
    private int decimalLength = 0;
    private String decimalText;
    /**
     * Backs the decimal wheel. Entry 0 is a label that changes with the unit and decimal choice;
     * entries 1 and 2 never change.
     */
    private final ArrayList decimalOptions = new ArrayList();
    private WheelPicker decimalWheel;
    private OnUnitSelectedListener listener;

    public interface OnUnitSelectedListener {
        void onUnitSelected(int unit, int decimalLength);
    }

    private void onConfirmClicked(View v) {
        Tracker.onClick(v);
        // Each unit position 0, 1 or 2 sends its own analytics event. Any other position sends
        // none but is still reported.
        int position = weightWheel.getCurrentItemPosition();
        if (position == 0) {
            AnalyticsTracker.INSTANCE.trackSimpleEvent("rightbar_jin_click");
        }else if (position == 1) {
            AnalyticsTracker.INSTANCE.trackSimpleEvent("rightbar_kg_click");
        }else if (position == 2) {
            AnalyticsTracker.INSTANCE.trackSimpleEvent("rightbar_bang_click");
        }
        // Reports the wheel positions read at this moment rather than the unit and decimalLength
        // fields, although the listeners keep the two in step.
        notifyResult(position, decimalWheel.getCurrentItemPosition());
    }

    private void onCloseClicked(View v) {
        Tracker.onClick(v);
        dismiss();
    }

    private void initData () {
        Bundle args = getArguments();
        // Requires the fragment to have arguments. A missing key reads as 0, which selects the
        // first unit and the default decimal entry.
        unit = args.getInt("unit");
        decimalLength = args.getInt("decimalLength");
        weightWheel = rootView.findViewById(R.id.id_wheel);
        decimalWheel = rootView.findViewById(R.id.id_decimal_wheel);
        confirmTv = rootView.findViewById(R.id.btn_sure_tv);
        closeLayout = rootView.findViewById(R.id.img_close);

        unitNames = new ArrayList<>();
        // The wheel order follows EnumWeightUnit.get(0..2), so a wheel position is passed on as
        // that unit index.
        unitNames.add(EnumWeightUnit.get(0).getName());
        unitNames.add(EnumWeightUnit.get(1).getName());
        unitNames.add(EnumWeightUnit.get(2).getName());
        weightWheel.setData(unitNames);
        // unit must be 0 to 2 to match one of the three entries.
        weightWheel.setSelectedItemPosition(unit, false);
        weightWheel.setVisibleItemCount(5);


        confirmTv.setOnClickListener(v -> onConfirmClicked(v));
        closeLayout.setOnClickListener(v -> onCloseClicked(v));

        weightWheel.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                unit = position;
                // Example: moving to unit 1 while decimalLength is 0 turns the first decimal entry
                // into 默认（.00）. Units 0 and 2 give 默认（.0）, and any non-zero decimalLength gives
                // plain 默认.
                if (decimalLength == 0) {
                    if (unit == 0) {
                        decimalText = "默认（.0）";
                    } else if (unit == 1) {
                        decimalText = "默认（.00）";
                    } else if (unit == 2) {
                        decimalText = "默认（.0）";
                    }
                } else {
                    decimalText = "默认";
                }
                // Replaces entry 0 in place and requests a redraw. initDecimalWheel fills the list
                // at the end of initData, before the user can scroll.
                decimalOptions.remove(0);
                decimalOptions.add(0, decimalText);
                decimalWheel.postInvalidate();
            }
        });

        initDecimalWheel();
    }

    /**
     * Public, so callers can pass values directly. The dialog is dismissed even when no listener
     * is set.
     */
    public void notifyResult (int unit, int decimalLength) {
        if (listener != null) {
            listener.onUnitSelected(unit, decimalLength);
        }
        dismiss();
    }

    public void setOnUnitSelectedListener(OnUnitSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * 初始化小数位数选择滚轮
     */
    public void initDecimalWheel() {
        // Must run after initData has read unit and decimalLength, because the first label depends
        // on both.
        decimalWheel.setVisibleItemCount(5);
        //小数点位数 默认 0  最多2位
        decimalWheel.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                // Applies the same label rule as the unit wheel, keyed on the new decimal
                // position: choosing .0 or .00 turns entry 0 into plain 默认.
                decimalLength = position;
                if (decimalLength == 0) {
                    if (unit == 0) {
                        decimalText = "默认（.0）";
                    } else if (unit == 1) {
                        decimalText = "默认（.00）";
                    } else if (unit == 2) {
                        decimalText = "默认（.0）";
                    }
                } else {
                    decimalText = "默认";
                }
                decimalOptions.remove(0);
                decimalOptions.add(0, decimalText);
                decimalWheel.postInvalidate();
            }
        });

        //初始化小数点
        if (decimalLength == 0) {
            if (unit == 0) {
                decimalText = "默认（.0）";
            } else if (unit == 1) {
                decimalText = "默认(.00)";
            } else if (unit == 2) {
                decimalText = "默认（.0）";
            }
        } else {
            decimalText = "默认";
        }

        // Appends to the list, so this method expects to run once per instance; a second call
        // would add three more entries.
        decimalOptions.add(decimalText);
        decimalOptions.add(".0");
        decimalOptions.add(".00");

        decimalWheel.setData(decimalOptions);

        // decimalLength must be 0 to 2, since it indexes these three entries.
        decimalWheel.setSelectedItemPosition(decimalLength, false);
    }



    /**
     * 去除默认对话框样式
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //去掉Dialog默认的padding
        Window win = getDialog().getWindow();
        win.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.gravity = Gravity.BOTTOM;  //设置对话框在底部显示
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;   //设置宽度
        lp.height = ViewUtil.dpToPx(478.0F);
        win.setAttributes(lp);
        //设置动画
        getDialog().getWindow().setWindowAnimations(R.style.input_weight_dialog_anim);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // before the content is set, which the dialog does once this view is made
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // initData looks up every view from rootView, so rootView must be assigned before initData
        // runs.
        rootView = inflater.inflate(R.layout.dialog_unit_select, container, true);
        initData();
        return rootView;
    }
}
