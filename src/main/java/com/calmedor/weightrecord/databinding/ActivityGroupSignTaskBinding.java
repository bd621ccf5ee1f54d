/*
 * Gives typed access to the views of the activity_group_sign_task layout, among them a
 * RecyclerView and a plain View kept without a narrower type. Both inflate overloads inflate the
 * layout and forward its root to bind. bind looks up the eleven required child ids in order and
 * builds the object through the private constructor only if each one is present. The first missing
 * id stops the lookups and is reported by name in a NullPointerException.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.overscroll.view.OverScrollScrollView;

public final class ActivityGroupSignTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivVipLabel;

  @NonNull
  public final ConstraintLayout llTitle;

  @NonNull
  public final LinearLayout llTitleInfo;

  /**
   * Only located here; this class sets no adapter or layout manager on it, so the caller has to
   * supply them.
   */
  @NonNull
  public final RecyclerView rvView;

  @NonNull
  public final OverScrollScrollView scrollView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSignIntegral;

  @NonNull
  public final TextView tvTitleName;

  /**
   * Typed as View, so the lookup in bind accepts whatever view class carries view_line and applies
   * no narrower cast.
   */
  @NonNull
  public final View viewLine;

  private ActivityGroupSignTaskBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivLeft, @NonNull ImageView ivVipLabel, @NonNull ConstraintLayout llTitle,
      @NonNull LinearLayout llTitleInfo, @NonNull RecyclerView rvView,
      @NonNull OverScrollScrollView scrollView, @NonNull TextView tvName,
      @NonNull TextView tvSignIntegral, @NonNull TextView tvTitleName, @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivLeft = ivLeft;
    this.ivVipLabel = ivVipLabel;
    this.llTitle = llTitle;
    this.llTitleInfo = llTitleInfo;
    this.rvView = rvView;
    this.scrollView = scrollView;
    this.tvName = tvName;
    this.tvSignIntegral = tvSignIntegral;
    this.tvTitleName = tvTitleName;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupSignTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupSignTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplies parent for layout params but never lets the inflater attach; the manual addView
    // below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_group_sign_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupSignTaskBinding bind(@NonNull View rootView) {
    int id;
    // Every null check below breaks out of this block, leaving id at the value that failed; only
    // the return at its end exits bind normally.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_vip_label;
      ImageView ivVipLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivVipLabel == null) {
        break missingId;
      }

      id = R.id.ll_title;
      ConstraintLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.ll_title_info;
      LinearLayout llTitleInfo = ViewBindings.findChildViewById(rootView, id);
      if (llTitleInfo == null) {
        break missingId;
      }

      id = R.id.rv_view;
      RecyclerView rvView = ViewBindings.findChildViewById(rootView, id);
      if (rvView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      OverScrollScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_sign_integral;
      TextView tvSignIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvSignIntegral == null) {
        break missingId;
      }

      id = R.id.tv_title_name;
      TextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleName == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when all eleven views were found; the cast requires the root to be a
      // LinearLayout, or construction fails with ClassCastException.
      return new ActivityGroupSignTaskBinding((LinearLayout) rootView, ivAvatar, ivLeft, ivVipLabel,
          llTitle, llTitleInfo, rvView, scrollView, tvName, tvSignIntegral, tvTitleName, viewLine);
    }
    // For example, if iv_avatar and iv_left are found but iv_vip_label is not, id still holds
    // R.id.iv_vip_label, and the exception message ends with id/iv_vip_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
