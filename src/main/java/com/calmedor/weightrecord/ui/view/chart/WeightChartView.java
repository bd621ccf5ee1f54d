/*
 * A FrameLayout that inflates its chart layout into itself and keeps the ViewPager2 found in it.
 */
package com.calmedor.weightrecord.ui.view.chart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.calmedor.weightrecord.R;

public class WeightChartView extends FrameLayout
{
  private ViewPager2 viewPager;

  /**
   * The shorter constructors chain to the three-argument one with null attributes and style 0, so
   * init runs once.
   */
  public WeightChartView(@NonNull Context context)
  {
    this(context, null);
  }

  public WeightChartView(@NonNull Context context, @Nullable AttributeSet attrs)
  {
    this(context, attrs, 0);
  }

  public WeightChartView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  private void init(Context context)
  {
    LayoutInflater.from(context).inflate(R.layout.weight_chart_layout, this, true);
    viewPager = findViewById(R.id.vp_weight);
  }

}
