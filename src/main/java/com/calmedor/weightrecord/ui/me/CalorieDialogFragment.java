/*
 * A bottom sheet of three calorie gap rows, built in code from OPTIONS. Each row shows a check
 * icon when its type equals the stored selection. Callers set the current gap and a callback
 * before or after showing the sheet. The selection is kept in a field and drawn by refresh once
 * the view exists. Tapping a row stores its type, passes it to the callback if one is set, and
 * dismisses. The close icon dismisses without a callback.
 */
package com.calmedor.weightrecord.ui.me;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.dialog.BaseDialogFragment;
import com.fenvatia.library.util.ResultCallback;

/**
 * Picks a diet plan's calorie gap: 1 no gap (normal metabolism), 2 ten percent less, 3 twenty
 * percent less. A tap reports the choice and closes the sheet.
 */
public class CalorieDialogFragment extends BaseDialogFragment {

    private static final String[] OPTIONS = {"不设缺口 | 正常代谢", "减少10% | 稍微加快", "减少20% | 短期加速"};

    /**
     * Types are 1-based, matching the row index plus one; an out-of-range value leaves every row
     * unmarked.
     */
    private int selected = 1;

    private ResultCallback<Integer> listener;

    public void setCalorieGap(int calorieGap) {
        selected = calorieGap;
        refresh();
    }

    /**
     * Same effect as setCalorieGap.
     */
    public void setCaloryType(int caloryType) {
        setCalorieGap(caloryType);
    }

    public void setListener(ResultCallback<Integer> listener) {
        this.listener = listener;
    }

    public void setResultCallback(ResultCallback<Integer> callback) {
        setListener(callback);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Clearing the window background and pinning the window to the bottom at full width makes
        // the dialog sit as a sheet along the lower edge of the screen.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Window features must be requested before content is added, which happens once this view is made.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_calorie_type, container, false);
        LinearLayout options = view.findViewById(R.id.ll_calorie_types);
        for (int i = 0; i < OPTIONS.length; i++) {
            // Row 0 reports type 1, and row 2 reports type 3.
            final int type = i + 1;
            View row = inflater.inflate(R.layout.item_calorie_type, options, false);
            ((TextView) row.findViewById(R.id.tv_calorie_type)).setText(OPTIONS[i]);
            row.setOnClickListener(v -> {
                selected = type;
                if (listener != null) {
                    listener.done(type);
                }
                dismiss();
            });
            options.addView(row);
        }
        view.findViewById(R.id.img_close).setOnClickListener(v -> dismiss());
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refresh();
    }

    /**
     * Also called from setCalorieGap; before the view exists it returns early, and onViewCreated
     * draws the stored choice later.
     */
    private void refresh() {
        View view = getView();
        if (view == null) {
            return;
        }
        LinearLayout options = view.findViewById(R.id.ll_calorie_types);
        for (int i = 0; i < options.getChildCount(); i++) {
            // INVISIBLE rather than GONE keeps each icon's space in the row; with selected 2, only
            // the second row shows its icon.
            options.getChildAt(i).findViewById(R.id.iv_selected).setVisibility(i + 1 == selected ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
