/*
 * Shows a bottom-anchored dialog with one wheel of strings and returns the index the user picks.
 * The host passes the item list, the starting index and a title in the arguments bundle under the
 * KEY_ constants. onCreateView inflates the layout, and initViews wires the close and confirm
 * buttons, tints the confirm gradient from the skin theme, then has initData fill the wheel.
 * onActivityCreated sizes the window, and onClick reports the wheel's current index to whichever
 * listener is set.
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

public class CommonListSelectDialog extends BaseDialogFragment implements View.OnClickListener {
    private static final String TAG = "CommonListSelectDialog";
    public static final String KEY_SELECT_DATA = "select_data";
    public static final String KEY_SELECT_POSITION = "select_position";
    public static final String KEY_SELECT_TITLE = "select_title";

    public CommonListSelectDialog() {
    }

    private View rootView;
    WheelPicker dateWheel;
    TextView confirmButton;
    private ResultCallback<Integer> selectListener;
    /**
     * When set, takes precedence over selectListener on confirm and leaves the dialog open, so the
     * host can react to each confirm while the picker stays visible.
     */
    private ResultCallback<Integer> noDismissSelectListener;

    private final ArrayList<String> dataList = new ArrayList<>();
    private int selectedPosition;
    private TextView titleView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.new_dialog_select_day, null, true);
        initViews();
        return rootView;
    }

    private void initViews() {
        confirmButton = rootView.findViewById(R.id.txt_confirm);
        titleView = rootView.findViewById(R.id.title_view);
        dateWheel = rootView.findViewById(R.id.id_date_wheel);

        rootView.findViewById(R.id.img_close).setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        // The confirm button's background must be a GradientDrawable for this cast; its two
        // gradient colours are replaced by the theme's start and end button colours.
        GradientDrawable background = (GradientDrawable) confirmButton.getBackground();
        SkinThemeManager.Companion skinThemeManager = SkinThemeManager.Companion;
        background.setColors(new int[]{
                skinThemeManager.getInstance().getColor("COMMON_BUTTON_START_COLOR"),
                skinThemeManager.getInstance().getColor("COMMON_BUTTON_END_COLOR")});
        initData();
    }

    private void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            dataList.clear();
            // The data key must be present whenever arguments exist, since its list is added
            // directly; clearing first keeps a re-created view from duplicating items in the final
            // list.
            dataList.addAll(arguments.getStringArrayList(KEY_SELECT_DATA));
            // Without a stored position the wheel starts on index 1, the second item, not the
            // first.
            selectedPosition = arguments.getInt(KEY_SELECT_POSITION, 1);
            String title = arguments.getString(KEY_SELECT_TITLE);
            titleView.setText(title);
        }
        LogUtils.log(TAG, "data = " + this.dataList);
        dateWheel.setData(this.dataList);
        // Jumps without animation; with no arguments at all the list is empty and selectedPosition
        // stays 0.
        dateWheel.setSelectedItemPosition(selectedPosition, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setSelectListener(ResultCallback<Integer> asyncListener) {
        this.selectListener = asyncListener;
    }

    public void setNoDismissSelectListener(ResultCallback<Integer> asyncNoDismissListener) {
        this.noDismissSelectListener = asyncNoDismissListener;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The window spans the full width at the bottom with a fixed 418dp height, converted to
        // pixels for the current density.
        lp.height = ViewUtil.dpToPx(418.0F);
        window.setAttributes(lp);
        getDialog().getWindow().setWindowAnimations(R.style.input_weight_dialog_anim);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_close:
                dismiss();
                break;
            case R.id.txt_confirm:
                // Both confirm paths report dateWheel.getCurrentItemPosition(), an index into
                // dataList; only the path without a no-dismiss listener closes the dialog, and it
                // closes even when no listener is set.
                if (noDismissSelectListener != null) {
                    int currentItemPosition = dateWheel.getCurrentItemPosition();
                    noDismissSelectListener.done(currentItemPosition);
                } else {
                    if (selectListener != null) {
                        int currentItemPosition = dateWheel.getCurrentItemPosition();
                        selectListener.done(currentItemPosition);
                    }
                    dismiss();
                }
                break;
            default:
                break;
        }
    }
}
