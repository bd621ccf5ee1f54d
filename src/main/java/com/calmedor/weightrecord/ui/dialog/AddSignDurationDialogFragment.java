/*
 * Shows a single wheel of exercise durations in a skin-coloured dialog. On confirm it hands the
 * choice to one optional listener as minutes plus a flag for the first row. The wheel has 61 rows,
 * and row p means p * 5 minutes, so a row and the "index" argument differ by one. Both confirm and
 * close dismiss the dialog, and any dismissal calls the listener's onDismiss.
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

import java.util.ArrayList;
import java.util.List;

/**
 * Picks an exercise duration: "没运动" first, then 5 to 300 minutes in steps of 5. The "index"
 * argument is the step index (duration / 5 - 1), or -1 for "没运动".
 */
public class AddSignDurationDialogFragment extends BaseDialogFragment {

    private static final int STEP_MINUTES = 5;
    /**
     * 60 steps of 5 minutes make 300 the top row.
     */
    private static final int STEP_COUNT = 60;

    private WheelPicker durationWheel;
    private OnDialogDismiss onDialogDismiss;

    public void setOnDialogDismiss(OnDialogDismiss listener) {
        this.onDialogDismiss = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_add_sign_card_duration, null, true);
        durationWheel = view.findViewById(R.id.id_duration_wheel);
        TextView titleTv = view.findViewById(R.id.title_tv);
        TextView sureTv = view.findViewById(R.id.sign_add_sleep_sure_tv);
        titleTv.setText("选择运动时长");
        sureTv.setText(R.string.sure);
        sureTv.setOnClickListener(v -> onConfirm());
        view.findViewById(R.id.img_close).setOnClickListener(v -> dismiss());
        int skinColor = SkinManager.getInstance(getContext()).getCurrentSkin().getSkinColor();
        sureTv.setBackgroundColor(skinColor);
        durationWheel.setIndicatorColor(skinColor);

        List<String> items = new ArrayList<>();
        items.add("没运动");
        // Rows 1..60 read 5分钟 through 300分钟.
        for (int i = 1; i <= STEP_COUNT; i++) {
            items.add(i * STEP_MINUTES + "分钟");
        }
        durationWheel.setData(items);
        // Missing arguments or a missing key fall back to -1, which selects the first row.
        int index = getArguments() == null ? -1 : getArguments().getInt("index", -1);
        // Turns the index into a row and clamps it to 0..60: index 5 (30 minutes) gives row 6, -1
        // gives row 0, 100 gives row 60 and -7 gives 0.
        durationWheel.setSelectedItemPosition(Math.max(0, Math.min(index + 1, STEP_COUNT)), false);
        return view;
    }

    /**
     * Position 0 reports "no exercise"; position n reports n * 5 minutes.
     */
    private void onConfirm() {
        int position = durationWheel.getCurrentItemPosition();
        if (onDialogDismiss != null) {
            // Minutes come first and the row-0 flag second; row 6 sends 30 and false, row 0 sends
            // 0 and true.
            onDialogDismiss.getDate(position * STEP_MINUTES, position == 0);
        }
        dismiss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().setWindowAnimations(R.style.input_weight_dialog_anim);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDialogDismiss != null) {
            onDialogDismiss.onDismiss();
        }
    }

    public interface OnDialogDismiss {
        void getDate(int minutes, boolean isNotEat);

        void onDismiss();
    }
}
