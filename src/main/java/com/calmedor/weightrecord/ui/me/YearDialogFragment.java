/*
 * Bottom dialog with a wheel listing each year from 1900 through the current year as "N年",
 * starting at the year from setSelectedYear, 1990 if none. Confirming passes the chosen year to
 * asyncListener and closes; the close icon only closes. The wheel is filled in onCreateView, so
 * setSelectedYear must be called before the view is created.
 */
package com.calmedor.weightrecord.ui.me;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.ui.dialog.BaseDialogFragment;
import com.calmedor.weightrecord.ui.skin.SkinThemeManager;
import com.calmedor.weightrecord.ui.view.wheelpicker.WheelPicker;
import com.fenvatia.library.util.ResultCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class YearDialogFragment extends BaseDialogFragment {

  Unbinder unbinder;
  @BindView(R.id.title_tv)
  TextView titleTv;
  @BindView(R.id.sure_tv)
  TextView mSureTv;
  @BindView(R.id.id_height_wheel)
  WheelPicker mHeightWheel;

  /**
   * Preselected year; only read when the wheel is filled.
   */
  private int year = 1990;

  private List<String> years;
  private int selectedPosition;

  public ResultCallback<Integer> asyncListener;

  /**
   * Wheel position equals year minus 1900, e.g. 1990 sits at position 90. A year outside 1900
   * through the current year never matches, so selectedPosition keeps its earlier value, 0 on
   * first use, which selects 1900.
   */
  private void populateYears() {
    years = new ArrayList<>();
    int currentYear = Calendar.getInstance().get(Calendar.YEAR);
    for (int i = 1900; i <= currentYear; i++) {
      years.add(i + "年");
      if (i == year) {
        selectedPosition = year - 1900;
      }
    }

    mHeightWheel.setData(years);
    mHeightWheel.setSelectedItemPosition(selectedPosition, false);
  }

  private void initData() {
    mSureTv.setText(getResources().getString(R.string.sure));

    titleTv.setText("选择出生年份");
    // The sure button's background must be a GradientDrawable or this cast throws; its gradient
    // takes the two button colors of the current skin theme.
    GradientDrawable gradientDrawable = (GradientDrawable) mSureTv.getBackground();
    gradientDrawable.setColors(new int[]{
        SkinThemeManager.Companion.getInstance().getColor("COMMON_BUTTON_START_COLOR"),
        SkinThemeManager.Companion.getInstance().getColor("COMMON_BUTTON_END_COLOR")
    });
    populateYears();
  }

  public void setAsyncListener(ResultCallback<Integer> asyncListener) {
    this.asyncListener = asyncListener;
  }

  public void setSelectedYear(int mYear) {
    this.year = mYear;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    Window window = getDialog().getWindow();
    window.setBackgroundDrawableResource(android.R.color.transparent);
    WindowManager.LayoutParams windowParams = window.getAttributes();
    windowParams.gravity = Gravity.BOTTOM;
    windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
    // Full-width dialog, 478 dp tall, pinned to the bottom of the screen.
    windowParams.height = ViewUtil.dpToPx(478f);
    window.setAttributes(windowParams);
    getDialog().getWindow().setWindowAnimations(R.style.input_weight_dialog_anim);
  }

  @Override

  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // before the content is set, which the dialog does once this view is made
    getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    View view = inflater.inflate(R.layout.dialog_year, container, true);
    unbinder = ButterKnife.bind(this, view);
    initData();
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Releases the ButterKnife binding made in onCreateView; the bound views are unusable after
    // this.
    unbinder.unbind();
  }

  @OnClick({R.id.sure_tv, R.id.img_close})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.img_close:
        dismiss();
        break;
      case R.id.sure_tv:
        if (asyncListener != null) {
          // Maps the wheel position back to a year, e.g. position 90 gives 1990; without a
          // listener the choice is dropped.
          asyncListener.done(mHeightWheel.getCurrentItemPosition() + 1900);
        }
        dismiss();
        break;
    }
  }
}
