/*
 * Shows a bottom-anchored dialog where the user enters an amount of water, either on a digit
 * keypad or by tapping one of the recent amounts in a five-column grid, and then appends that
 * amount to a habit's stored record list. Keypad taps and chip taps both rewrite the shared
 * inputBuilder. updateInput normalises the buffer and mirrors it into numTv, and
 * refreshConfirmButton and submit read numTv as the current amount. On confirm, the amount moves
 * to the front of the recent-amount list, which is persisted as JSON; a new record is added to the
 * habit's JSON value; and the habit is saved through UserHabitModel, with the listener told of a
 * successful save. onViewCreated creates the views before the adapter and the data are set up.
 */
package com.calmedor.weightrecord.ui.dialog;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmedor.weightrecord.component.ClickThrottle;
import com.calmedor.weightrecord.util.ResourceUtils;
import com.ly.garsadex.utils.LogUtils;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.common.bean.UserHabitBean;
import com.calmedor.weightrecord.common.bean.UserHabitWaterBean;
import com.calmedor.weightrecord.model.UserHabitModel;
import com.calmedor.weightrecord.ui.skin.SkinThemeManager;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.util.DateUtil;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.util.FontUtils;
import com.calmedor.weightrecord.util.SpUtils;
import com.fenvatia.library.util.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class InputHabitWaterDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Argument key for the serialized UserHabitBean whose value holds the JSON array of water
     * records that submit appends to.
     */
    public static final String KEY_DATA = "data";
    /**
     * Argument key for an int date number; when it is absent, initData falls back to today's date
     * through DateUtil.
     */
    public static final String KEY_DATE_NUM = "date_num";

    /**
     * 喝水记录保存成功后的回调
     */
    public interface OnHabitWaterAddedListener {
        /**
         * Receives the same habit instance that came in the arguments, with its value already
         * holding the new record.
         */
        void onComplete(UserHabitBean detailDayWaterBean);
    }

    private View rootView;
    private View bgMainView;

    private OnHabitWaterAddedListener addedListener;

    private TextView numTv;
    private TextView unitTv;
    private TextView confirmTv;
    private RecyclerView commonRecyclerView;

    private BaseQuickAdapter<String, BaseViewHolder> commonWaterAdapter;
    private List<String> commonWaterList;
    /**
     * Position of the highlighted recent-amount chip, or -1 when none is highlighted; any keypad
     * edit resets it to -1 because the typed number no longer matches a chip.
     */
    private int selectedPosition = -1;

    private View[] keyViews;
    private int[] keyIds;
    /**
     * Digits typed so far; updateInput keeps them free of leading zeros and at most 9999, and an
     * empty buffer means no amount.
     */
    private StringBuilder inputBuilder;

    private UserHabitModel habitModel;
    private UserHabitBean habit;
    private int dateNum;

    public void setOnHabitWaterAddedListener(OnHabitWaterAddedListener inputCompleteListener) {
        this.addedListener = inputCompleteListener;
    }

    @Override
    public void dismiss() {
        if (getActivity() == null)
            return;
        Animation animation = AnimationUtils.loadAnimation(getActivity(),
                R.anim.input_weight_dialog_anim_out);
        bgMainView.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                try {
                    InputHabitWaterDialog.super.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 设定宽度为屏幕宽度的 100%
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // Zero elevation removes the window shadow around the transparent background.
            dialogWindow.setElevation(0);
        }
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.gravity = Gravity.BOTTOM;
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        p.dimAmount = 0.8f;
        dialogWindow.setAttributes(p);
    }

    @Override
    public void onClick(View v) {
        @SuppressLint("NonConstantResourceId")
        int id = v.getId();
        // Zero is ignored while the input is empty or "0", so no leading zero can be typed: empty
        // then 0 stays empty, but 5 then 0 gives 50.
        if (id == R.id.key_zero) {
            if (TextUtils.isEmpty(inputBuilder.toString()) || inputBuilder.toString().equals("0"))
                return;
            inputBuilder.append("0");
            onInputChanged();

        } else if (id == R.id.key_one) {
            inputBuilder.append("1");
            onInputChanged();

        } else if (id == R.id.key_two) {
            inputBuilder.append("2");
            onInputChanged();

        }else if (id == R.id.key_third) {
            inputBuilder.append("3");
            onInputChanged();

        }else if (id == R.id.key_four) {
            inputBuilder.append("4");
            onInputChanged();

        }else if (id == R.id.key_five) {
            inputBuilder.append("5");
            onInputChanged();

        }else if (id == R.id.key_six) {
            inputBuilder.append("6");
            onInputChanged();

        }else if (id == R.id.key_seven) {
            inputBuilder.append("7");
            onInputChanged();

        }else if (id == R.id.key_eight) {
            inputBuilder.append("8");
            onInputChanged();

        }else if (id == R.id.key_nine) {
            inputBuilder.append("9");
            onInputChanged();

        } else if (id == R.id.key_del) {
            // Deleting also drops the chip highlight, since the shown amount no longer equals the
            // chip.
            if (selectedPosition != -1) {
                selectedPosition = -1;
                commonWaterAdapter.notifyDataSetChanged();
            }
            // With nothing to delete, the display is still reset to the dimmed 0 state.
            if (TextUtils.isEmpty(inputBuilder)) {
                inputBuilder.setLength(0);
                updateInput(inputBuilder, true);
                refreshConfirmButton();
            } else {
                inputBuilder.deleteCharAt(inputBuilder.length() - 1);
                updateInput(inputBuilder, true);
                // The button only changes its look between zero and non-zero, so it is refreshed
                // only when the last digit goes: 250 to 25 keeps it active, while 2 to empty greys
                // it.
                if (TextUtils.isEmpty(inputBuilder)) {
                    refreshConfirmButton();
                }
            }
        } else if (id == R.id.tv_confirm) {
            // When ClickThrottle refuses the tap for the 1000 ms window, the tap does nothing and
            // no second record is appended.
            if (!ClickThrottle.isClickAllowedAfter(1000L)) {
                return;
            }
            submit();

        } else if (id == R.id.ll_close || id == R.id.top_view) {
            // Posting the dismiss runs it after the current click has finished being handled.
            confirmTv.post(this::dismiss);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_input_habit_water, null);
        bgMainView = rootView.findViewById(R.id.bgMainView);


        if (getActivity() != null) {
            Animation animation = AnimationUtils.loadAnimation(getActivity(),
                    R.anim.input_weight_dialog_anim_in);
            bgMainView.startAnimation(animation);
        }

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        setupCommonList();
        initData();
    }

    private void setupCommonList() {
        // Builds the five-column grid of recent amounts; the chip at selectedPosition gets a 2 dp
        // theme-coloured border with bold theme-coloured text, and every other chip gets a 1 dp
        // grey border with plain grey text.
        int themeColor = SkinThemeManager.Companion.getInstance().getColor("COMMON_NEW_BASIC_BUTTON");

        int side = ContextCompat.getColor(requireContext(), R.color.color_45_333333);
        int hasSelectedTextColor = ContextCompat.getColor(requireContext(), R.color.color_45_333333);

        commonWaterAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.dialog_input_habit_water_item) {

            @Override
            protected void convert(@NonNull BaseViewHolder helper, String item) {

                helper.setText(R.id.tv_common_water, getString(R.string.habit_water_common, item));
                RoundLinearLayout llCommonWater = helper.getView(R.id.rll_common_water);
                // Each chip reads selectedPosition when bound, so any change to it needs
                // notifyDataSetChanged to repaint both the old chip and the new one.
                if (selectedPosition == helper.getLayoutPosition()) {
                    llCommonWater.setStyle(Color.WHITE, themeColor, ViewUtil.dpToPx(2f), false);
                    helper.setTextColor(R.id.tv_common_water, themeColor);
                    helper.setTypeface(R.id.tv_common_water, Typeface.DEFAULT_BOLD);
                } else {
                    llCommonWater.setStyle(Color.WHITE, side, ViewUtil.dpToPx(1f), false);
                    helper.setTextColor(R.id.tv_common_water, hasSelectedTextColor);
                    helper.setTypeface(R.id.tv_common_water, Typeface.DEFAULT);
                }

            }
        };
        commonWaterAdapter.setOnItemClickListener((adapter, view, i) -> onCommonWaterItemClick(adapter, view, i));

        commonRecyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 5));

        commonRecyclerView.setAdapter(commonWaterAdapter);

    }

    private void initData() {
        // requireArguments throws if the dialog was shown without arguments, so the caller must
        // set KEY_DATA.
        habit = (UserHabitBean) requireArguments().getSerializable(KEY_DATA);
        dateNum = requireArguments().getInt(KEY_DATE_NUM, DateUtil.dateToDateNum(new Date()));

        if (habitModel == null) {
            habitModel = new UserHabitModel();
        }

        // Recent amounts are stored as a JSON string array; when parsing yields null, five
        // defaults fill exactly one grid row, in a mutable list because saveCommonWater removes
        // from it and inserts into it.
        commonWaterList = JSON.parseArray(SpUtils.getString("KEY_HABIT_WATER_COMMON"),String.class);
        if(commonWaterList == null)
            commonWaterList = new ArrayList<>(Arrays.asList("100","200","250","350","555"));

        commonWaterAdapter.setNewData(commonWaterList);

    }

    private void initViews() {
        numTv = rootView.findViewById(R.id.num_tv);
        unitTv = rootView.findViewById(R.id.unit_tv);
        confirmTv = rootView.findViewById(R.id.tv_confirm);
        commonRecyclerView = rootView.findViewById(R.id.rv_common);

        initKeypad();

        rootView.findViewById(R.id.ll_close).setOnClickListener(this);
        rootView.findViewById(R.id.top_view).setOnClickListener(this);
        confirmTv.setOnClickListener(this);

    }

    private void onCommonWaterItemClick(BaseQuickAdapter adapter, View view, int i) {
        // Tapping the chip that is already highlighted does nothing; another chip replaces the
        // whole input with its amount, so typing 37 and then tapping chip 250 shows 250.
        if (i != selectedPosition) {
            selectedPosition = i;
            commonWaterAdapter.notifyDataSetChanged();

            inputBuilder.setLength(0);
            inputBuilder.append((String) adapter.getData().get(i));
            updateInput(inputBuilder,false);
            refreshConfirmButton();
        }
    }

    private void initKeypad() {
        // Each key gets this dialog as its click listener and, if it is a TextView, the same font
        // as numTv; the display starts dimmed at 0.3 alpha, matching the empty state that
        // updateInput sets.
        inputBuilder = new StringBuilder();
        keyViews = new View[12];
        keyIds = new int[]{R.id.key_zero, R.id.key_one, R.id.key_two, R.id.key_third,
                R.id.key_four, R.id.key_five, R.id.key_six,
                R.id.key_seven, R.id.key_eight, R.id.key_nine,
                R.id.key_del};
        Typeface typeface = FontUtils.loadHqFont(requireContext());
        for (int i = 0; i < keyViews.length - 1; i++) {
            keyViews[i] = rootView.findViewById(keyIds[i]);
            keyViews[i].setOnClickListener(this);
            if (keyViews[i] instanceof TextView) {
                ((TextView) keyViews[i]).setTypeface(typeface);
            }
        }
        numTv.setTypeface(typeface);
        numTv.setAlpha(0.3f);
        unitTv.setAlpha(0.3f);
        refreshConfirmButton();
    }

    private void refreshConfirmButton() {
        // Reads the shown text rather than inputBuilder, so it must run after updateInput has
        // repainted numTv; empty or 0 gives the plain background, and anything else gives a
        // gradient between the skin's two button colours.
        String str = numTv.getText().toString();
        if (TextUtils.isEmpty(str) || str.equals("0")) {
            confirmTv.setBackgroundResource(R.drawable.bg_item);
        } else {
            GradientDrawable gradientDrawable = (GradientDrawable) ResourceUtils.getDrawable(R.drawable.bg_solid_gradient_radius5, null);
            SkinThemeManager.SkinThemeHolder holder = SkinThemeManager.Companion;
            gradientDrawable.setColors(new int[]{holder.getInstance().getColor("COMMON_BUTTON_START_COLOR"),
                    holder.getInstance().getColor("COMMON_BUTTON_END_COLOR")});
            confirmTv.setBackgroundDrawable(gradientDrawable);
        }
    }

    private void saveCommonWater(){
        // Keeps the list length fixed while moving the confirmed amount to the front: a known
        // amount is moved, and an unknown one pushes out the last entry. For example,
        // [100,200,250,350,555] with 300 becomes [300,100,200,250,350], and with 250 it becomes
        // [250,100,200,350,555].
        String water = numTv.getText().toString();
        int index = commonWaterList.indexOf(water);
        if (index != -1) {
            commonWaterList.remove(index);
        } else {
            commonWaterList.remove(commonWaterList.size() - 1);
        }
        commonWaterList.add(0, water);
        SpUtils.putString("KEY_HABIT_WATER_COMMON", JSON.toJSONString(commonWaterList));

    }

    private void submit() {

        String water = numTv.getText().toString();
        String s = "onClick: " + water;

        // The display shows 0 when there is no input, so both empty and 0 count as no amount.
        if (TextUtils.isEmpty(water) || water.equals("0")) {
            ToastUtil.showToast("请添加喝水量",requireContext());
            return;
        }

        // This runs before the habit save, so the recent list changes even when the save later
        // fails.
        saveCommonWater();

        // It is divided by 1000 when stored, so 1700000000123 becomes 1700000000.
        long timeInMillis = System.currentTimeMillis();
        // setValue below changes the shared habit object before the save result is known, so the
        // earlier value is kept here.
        final String oldValue = habit.getValue();
        // When parsing yields null, a fresh list is started.
        List<UserHabitWaterBean> list = JSON.parseArray(habit.getValue(), UserHabitWaterBean.class);
        if (list == null) {
            list = new ArrayList<>();
        }
        list.add(new UserHabitWaterBean(Integer.parseInt(water), timeInMillis /1000));
        // Sorting uses the records' own ordering, so the stored array stays in that order after
        // each append.
        Collections.sort(list);

        habit.setValue(JSON.toJSONString(list));

        // Any onNext result closes the dialog, but the listener is told only on true. onError
        // restores the previous habit value and the dialog stays open.
        habitModel.updateHabit(habit)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        dismiss();
                        if (aBoolean && addedListener != null) {
                            addedListener.onComplete(habit);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        habit.setValue(oldValue);
                        if (getContext() != null) {
                            ToastUtil.showToast("保存失败，请重试", getContext());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    private boolean updateInput(StringBuilder weightBuilder, boolean del) {
        // Normalises the buffer and repaints the display: empty or all-zero text becomes empty and
        // shows a dimmed 0, and values up to 9999 are shown at full opacity. Above 9999 the last
        // typed digit is dropped and the display is left as it was: 9999 then 5 gives 99995, which
        // is cut back to 9999. It returns true on every path.
        String inputWeightStr = weightBuilder.toString();
        if (TextUtils.isEmpty(inputWeightStr) || Integer.parseInt(inputWeightStr) == 0) {
            inputWeightStr = "";
        }

        if (!TextUtils.isEmpty(inputWeightStr) && Integer.parseInt(inputWeightStr) > 9999) {
            LogUtils.log("zorvan", "InputWeight setWeight maxWeight ");

            inputBuilder.deleteCharAt(inputBuilder.length() - 1);
            return true;
        }

        inputBuilder.setLength(0);
        inputBuilder.append(inputWeightStr);
        if (TextUtils.isEmpty(inputWeightStr)) {
            numTv.setAlpha(0.3f);
            unitTv.setAlpha(0.3f);
            numTv.setText("0");
        } else {
            numTv.setAlpha(1f);
            unitTv.setAlpha(1f);
            numTv.setText(inputBuilder.toString());
        }

        return true;
    }

    /**
     * Shared tail of every digit tap: drops the chip highlight, normalises and shows the input,
     * then restyles the confirm button from the new display.
     */
    private void onInputChanged(){
        if(selectedPosition != -1){
            selectedPosition = -1;
            commonWaterAdapter.notifyDataSetChanged();
        }
        updateInput(inputBuilder, false);
        refreshConfirmButton();

    }

}
