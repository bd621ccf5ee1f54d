/*
 * Binds the item_share_pic_data layout: a LinearLayout root that is also exposed as
 * containerLayout, plus fourteen children found by id. Both inflate overloads end in bind, which
 * resolves the children in a fixed order, stops at the first absent one and throws a
 * NullPointerException naming it. Otherwise the private constructor stores every view in a public
 * final field. getRoot returns the same LinearLayout that containerLayout holds.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.ImageDraweeView;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class ItemSharePicDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Alias of rootView: bind casts the root once and hands that reference in for both parameters,
   * so the two fields always point at one view.
   */
  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final ImageDraweeView imgHead;

  @NonNull
  public final ImageView ivSharePic;

  @NonNull
  public final RoundLinearLayout llDataType;

  @NonNull
  public final RoundLinearLayout llImgtextType;

  @NonNull
  public final LinearLayout llPicType;

  @NonNull
  public final LinearLayout llShareView;

  /**
   * Because findChildViewById is generic, the cast to NestedScrollView happens at the assignment
   * in bind. A view of another class under rl_share_view therefore throws ClassCastException there
   * rather than being reported as missing.
   */
  @NonNull
  public final NestedScrollView rlShareView;

  @NonNull
  public final RecyclerView rvSignData;

  @NonNull
  public final TextView tvData;

  @NonNull
  public final TextView tvImgtext;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTip;

  /**
   * Typed only as View, so any view class under view_line satisfies the lookup.
   */
  @NonNull
  public final View viewLine;

  /**
   * Private; bind is its only caller and passes rootView and containerLayout as the same object.
   */
  private ItemSharePicDataBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerLayout, @NonNull ImageDraweeView imgHead,
      @NonNull ImageView ivSharePic, @NonNull RoundLinearLayout llDataType,
      @NonNull RoundLinearLayout llImgtextType, @NonNull LinearLayout llPicType,
      @NonNull LinearLayout llShareView, @NonNull NestedScrollView rlShareView,
      @NonNull RecyclerView rvSignData, @NonNull TextView tvData, @NonNull TextView tvImgtext,
      @NonNull TextView tvName, @NonNull TextView tvTime, @NonNull TextView tvTip,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.imgHead = imgHead;
    this.ivSharePic = ivSharePic;
    this.llDataType = llDataType;
    this.llImgtextType = llImgtextType;
    this.llPicType = llPicType;
    this.llShareView = llShareView;
    this.rlShareView = rlShareView;
    this.rvSignData = rvSignData;
    this.tvData = tvData;
    this.tvImgtext = tvImgtext;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvTip = tvTip;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSharePicDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSharePicDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params. Attaching by hand afterwards keeps the
    // returned view as the item root, which bind must cast to LinearLayout; attachToParent true
    // needs a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_share_pic_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSharePicDataBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException instead of the missing-view error.
      LinearLayout containerLayout = (LinearLayout) rootView;

      id = R.id.img_head;
      ImageDraweeView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.iv_share_pic;
      ImageView ivSharePic = ViewBindings.findChildViewById(rootView, id);
      if (ivSharePic == null) {
        break missingId;
      }

      id = R.id.ll_data_type;
      RoundLinearLayout llDataType = ViewBindings.findChildViewById(rootView, id);
      if (llDataType == null) {
        break missingId;
      }

      id = R.id.ll_imgtext_type;
      RoundLinearLayout llImgtextType = ViewBindings.findChildViewById(rootView, id);
      if (llImgtextType == null) {
        break missingId;
      }

      id = R.id.ll_pic_type;
      LinearLayout llPicType = ViewBindings.findChildViewById(rootView, id);
      if (llPicType == null) {
        break missingId;
      }

      id = R.id.ll_share_view;
      LinearLayout llShareView = ViewBindings.findChildViewById(rootView, id);
      if (llShareView == null) {
        break missingId;
      }

      id = R.id.rl_share_view;
      NestedScrollView rlShareView = ViewBindings.findChildViewById(rootView, id);
      if (rlShareView == null) {
        break missingId;
      }

      id = R.id.rv_sign_data;
      RecyclerView rvSignData = ViewBindings.findChildViewById(rootView, id);
      if (rvSignData == null) {
        break missingId;
      }

      id = R.id.tv_data;
      TextView tvData = ViewBindings.findChildViewById(rootView, id);
      if (tvData == null) {
        break missingId;
      }

      id = R.id.tv_imgtext;
      TextView tvImgtext = ViewBindings.findChildViewById(rootView, id);
      if (tvImgtext == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups return views. If tv_tip were absent, the twelve
      // lookups before it would pass, id would stay R.id.tv_tip and view_line would never be
      // checked.
      return new ItemSharePicDataBinding((LinearLayout) rootView, containerLayout, imgHead,
          ivSharePic, llDataType, llImgtextType, llPicType, llShareView, rlShareView, rvSignData,
          tvData, tvImgtext, tvName, tvTime, tvTip, viewLine);
    }
    // id still holds the last value assigned, which is the one whose lookup returned null, so the
    // message names exactly that child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
