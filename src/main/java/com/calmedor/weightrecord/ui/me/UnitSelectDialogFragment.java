/*
 * Shows a bottom dialog with two wheels, one for the weight unit and one for decimal places. Both
 * are preset from stored preferences, and the chosen pair is saved remotely on confirm. initData
 * loads the stored unit and decimal length, fills the unit wheel and wires both buttons, then
 * initDecimalWheel fills the decimal wheel. The two wheel listeners share unitIndex, decimalIndex
 * and decimalLabels, so moving either wheel rewrites the decimal wheel's first label. Confirm
 * passes both wheel positions to saveUnitSetting. When the save emits a result it notifies unit
 * listeners, runs the callback and closes the dialog.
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

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.common.analytics.AnalyticsTracker;
import com.calmedor.weightrecord.component.EnumWeightUnit;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.db.AppPreferences;
import com.calmedor.weightrecord.db.WeightChangeManager;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.ui.dialog.BaseDialogFragment;
import com.calmedor.weightrecord.ui.skin.SkinManager;
import com.calmedor.weightrecord.ui.view.wheelpicker.WheelPicker;
import com.fenvatia.library.util.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public class UnitSelectDialogFragment extends BaseDialogFragment {

    private TextView confirmTv;
    private List<String> unitNames;
    /**
     * Position in the unit wheel, and the value that picks the first decimal label's suffix.
     */
    private int unitIndex = 0;
    /**
     * Position in the decimal wheel, where 0 is the default entry; this position is saved as the
     * decimal setting.
     */
    private int decimalIndex = 0;
    private WheelPicker weightWheel;
    private WheelPicker decimalWheel;

    private FrameLayout closeFl;
    private View rootView11;
    /**
     * Text of the decimal wheel's first entry, rebuilt whenever either wheel moves.
     */
    private String currentUnitText;
    /**
     * Optional; receives the unit position after the remote save emits a result.
     */
    private ResultCallback<Integer> resultCallback;

    /**
     * Reads the unit wheel's position rather than unitIndex and logs one event for positions 0, 1
     * or 2; any other position logs nothing. It then saves both wheel positions, and the dialog
     * stays open until the save reports back.
     */
    private void onConfirmClick(View v){
        com.bytedance.applog.tracker.Tracker.onClick(v);
        int currentItemPosition = weightWheel.getCurrentItemPosition();
        if(currentItemPosition == 0){
            AnalyticsTracker.INSTANCE.trackSimpleEvent("rightbar_jin_click");
        } else if(currentItemPosition == 1){
            AnalyticsTracker.INSTANCE.trackSimpleEvent("rightbar_kg_click");
        } else if(currentItemPosition == 2){
            AnalyticsTracker.INSTANCE.trackSimpleEvent("rightbar_bang_click");
        }
        saveUnitSetting(currentItemPosition,decimalWheel.getCurrentItemPosition());
    }

    /**
     * Closes without saving, so stored settings stay as they were and the callback is not run.
     */
    private void onCloseClick(View v){
        com.bytedance.applog.tracker.Tracker.onClick(v);
        dismiss();
    }

    /**
     * Styles the dialog window once it exists: a transparent background, pinned to the bottom,
     * full width, and a fixed height of 478 dp converted to pixels, with a window animation style
     * from resources.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;

        params.height = ViewUtil.dpToPx(478F);

        window.setAttributes(params);
        getDialog().getWindow().setWindowAnimations(R.style.input_weight_dialog_anim);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates the layout and runs initData before returning it, so every lookup and listener is
     * in place when the dialog shows.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // requestFeature must come before the dialog gets its content, which it gets once this view
        // is made; requesting a window feature after content exists throws.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        rootView11 = inflater.inflate(R.layout.dialog_unit_select, container, true);

        initData();

        return rootView11;
    }

    /**
     * Order matters: both indices are loaded before any wheel is filled, and initDecimalWheel runs
     * last because it reads both indices to build the first decimal label.
     */
    private void initData(){
        // The unit preselection comes from the stored target type, while the decimal preselection
        // comes from the current user's setting.
        unitIndex = AppPreferences.getTargetType();
        decimalIndex = AppPreferences.getUserSetting(UserAccountManager.getInstance().getUserId()).getDecimalLength();
        weightWheel = (WheelPicker) rootView11.findViewById(R.id.id_wheel);
        decimalWheel = (WheelPicker)rootView11.findViewById(R.id.id_decimal_wheel);
        confirmTv = (TextView)rootView11.findViewById(R.id.confirm_tv);
        closeFl = (FrameLayout)rootView11.findViewById(R.id.img_close);

        // Names are added for enum indices 0, 1 and 2 in that order, so wheel position n stands
        // for unit n; that position is what gets tracked and saved.
        unitNames = new ArrayList<>();
        unitNames.add(EnumWeightUnit.get(0).getName());
        unitNames.add(EnumWeightUnit.get(1).getName());
        unitNames.add(EnumWeightUnit.get(2).getName());
        weightWheel.setData(unitNames);

        weightWheel.setSelectedItemPosition(unitIndex,false);
        weightWheel.setVisibleItemCount(5);

        confirmTv.setOnClickListener(view -> {
            onConfirmClick(view);
        });

        closeFl.setOnClickListener(view -> {
            onCloseClick(view);
        });

        weightWheel.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {

                // Example: with decimalIndex 0, position 1 gives the label ending in .00, and
                // positions 0 and 2 give .0. With any other decimalIndex the label is the bare
                // default text.
                unitIndex = position;
                if(decimalIndex == 0){
                    if(unitIndex == 0){
                        currentUnitText = "默认（.0）";
                    } else if(unitIndex == 1){
                        currentUnitText = "默认（.00）";
                    } else if(unitIndex == 2){
                        currentUnitText = "默认（.0）";
                    }
                } else {
                    currentUnitText = "默认";
                }
                // Swaps index 0 of decimalLabels, the list given to the decimal wheel, then
                // requests a redraw so the new label shows without resetting the wheel.
                decimalLabels.remove(0);
                decimalLabels.add(0,currentUnitText);
                decimalWheel.postInvalidate();
            }
        });

        initDecimalWheel(unitIndex);
    }

    /**
     * Starts from the current user's stored settings and resends every field unchanged except the
     * unit and decimal values passed in.
     */
    public void saveUnitSetting(int unit,int decimal){

        SettingBean bean = AppPreferences.getUserSetting(UserAccountManager.getInstance().getUserId());

        SettingManager.getInstance().saveSettingsRemote(bean.getTargetWeight(), bean.getRemindTime(),
                bean.isOpenRecommend(), bean.getTargetType(), unit,decimal,bean.getUnitLocation(),bean.getShowHistogramEmoji())
                .subscribe(new io.reactivex.observers.DisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        // Only a true result broadcasts the unit change; a false result still runs
                        // the callback and closes the dialog.
                        if(aBoolean) {
                            WeightChangeManager.getInstance().notifyUnitChanged(unit);
                        }
                        if(resultCallback != null){
                            resultCallback.done(unit);
                        }
                        dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(getContext() != null){
                            android.widget.Toast.makeText(getContext(), "保存失败", android.widget.Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void setResultCallback(ResultCallback<Integer> resultCallback) {
        this.resultCallback = resultCallback;
    }

    /**
     * Decimal wheel labels: index 0 is the default entry whose text depends on both wheels,
     * followed by .0 and .00.
     */
    private ArrayList decimalLabels = new ArrayList();

    /**
     * Colours the wheel indicator with the current skin, wires the listener and fills the list. It
     * appends three labels to decimalLabels, which starts empty, so it is meant to run once, from
     * initData.
     */
    public void initDecimalWheel(int unit){
        int mSelectedColor  = SkinManager.getInstance(getContext()).getCurrentSkin().getSkinColor();
        decimalWheel.setIndicatorColor(mSelectedColor);

        decimalWheel.setVisibleItemCount(5);

        decimalWheel.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {

                // Same label rule as the unit listener, driven here by the new decimal position.
                // Picking .0 or .00 turns the first entry into the bare default text, and picking
                // the first entry restores its suffix.
                decimalIndex = position;

                if(decimalIndex == 0){
                    if(unitIndex == 0){
                        currentUnitText = "默认（.0）";
                    } else if(unitIndex == 1){
                        currentUnitText = "默认（.00）";
                    } else if(unitIndex == 2){
                        currentUnitText = "默认（.0）";
                    }
                } else {
                    currentUnitText = "默认";
                }
                decimalLabels.remove(0);
                decimalLabels.add(0,currentUnitText);
                decimalWheel.postInvalidate();
            }
        });
        // Worked case: unitIndex 1 with decimalIndex 0 gives the .00 variant, the list becomes
        // that label, .0, .00, and position 0 is selected. decimalIndex 2 gives the bare default
        // label with .00 selected.
        if(decimalIndex == 0){
            if(unitIndex == 0){
                currentUnitText = "默认（.0）";
            } else if(unitIndex == 1){
                currentUnitText = "默认(.00)";
            } else if(unitIndex == 2){
                currentUnitText = "默认（.0）";
            }
        } else {
            currentUnitText = "默认";
        }
        decimalLabels.add(currentUnitText);
        decimalLabels.add(".0");
        decimalLabels.add(".00");
        decimalWheel.setData(decimalLabels);
        decimalWheel.setSelectedItemPosition(decimalIndex,false);
    }

}
