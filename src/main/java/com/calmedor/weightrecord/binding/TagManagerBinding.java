/*
 * Adds no state or behaviour of its own: its one member is a constructor that passes every
 * argument straight up to ActivityAddLabelBinding. As a result, the views that binding exposes are
 * exactly the ones the Impl supplies.
 */
package com.calmedor.weightrecord.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.internal.FlowLayout;
import com.calmedor.weightrecord.ui.view.MaxHeightScrollView;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Base of TagManagerBindingImpl, which binds activity_add_label view for view as
 * ActivityAddLabelBinding declares it. Through this class that Impl is the binding that
 * AddLabelActivity gets for the layout.
 */
public abstract class TagManagerBinding extends ActivityAddLabelBinding {

  protected TagManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentLl, TagFlowLayout customLabelFlowLayout,
      LinearLayout customLabelLayout, AppCompatImageView customManagerIv,
      LinearLayout customManagerLl, TextView emptyCustomLabelTv,
      TextView emptyWeightLabelTv, FlowLayout flowEditLayout, AppCompatImageView idLeftIv,
      View idLeftLayout, RoundLinearLayout nextLl, MaxHeightScrollView scrollView,
      RecyclerView searchRv, TextView sureTv, AppCompatImageView tagManagerIv,
      LinearLayout tagManagerLl, NestedScrollView tagSv, TextView titleTv,
      TagFlowLayout weightLabelFlowLayout, LinearLayout weightLabelLayout) {
    // All 23 arguments, 20 of them views, go up in the order the superclass constructor declares
    // them. Several views share a type, such as the LinearLayouts and the two TagFlowLayouts, so
    // two swapped arguments would still compile but tie each field to the other view.
    super(_bindingComponent, _root, _localFieldCount, contentLl, customLabelFlowLayout,
        customLabelLayout, customManagerIv, customManagerLl, emptyCustomLabelTv,
        emptyWeightLabelTv, flowEditLayout, idLeftIv, idLeftLayout, nextLl, scrollView, searchRv,
        sureTv, tagManagerIv, tagManagerLl, tagSv, titleTv, weightLabelFlowLayout,
        weightLabelLayout);
  }
}
