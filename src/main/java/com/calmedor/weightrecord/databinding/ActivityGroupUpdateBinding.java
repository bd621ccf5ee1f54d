/*
 * Binds the activity_group_update layout, a scrolling form with a title bar, a group icon row, a
 * group name row and an editable introduction field. inflate builds the view tree and passes its
 * root to bind. bind resolves nine required children one after another and passes them, with the
 * root cast to LinearLayout, to the private constructor. Any absent child stops the sequence and
 * raises a NullPointerException naming it, so a partly filled binding is never returned.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.overscroll.view.OverScrollScrollView;

public final class ActivityGroupUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The binding holds only view references; any text in this field lives in the EditText itself
   * and is read or written by callers.
   */
  @NonNull
  public final EditText etGroupIntroduce;

  @NonNull
  public final ImageView ivGroupIcon;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final LinearLayout llGroupIcon;

  @NonNull
  public final LinearLayout llGroupName;

  /**
   * Typed as the project's OverScrollScrollView, so the layout must declare that class under
   * scroll_view for the typed assignment in bind to succeed.
   */
  @NonNull
  public final OverScrollScrollView scrollView;

  @NonNull
  public final ConstraintLayout titleView;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvTitleName;

  private ActivityGroupUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etGroupIntroduce, @NonNull ImageView ivGroupIcon,
      @NonNull ImageView ivLeft, @NonNull LinearLayout llGroupIcon,
      @NonNull LinearLayout llGroupName, @NonNull OverScrollScrollView scrollView,
      @NonNull ConstraintLayout titleView, @NonNull TextView tvGroupName,
      @NonNull TextView tvTitleName) {
    this.rootView = rootView;
    this.etGroupIntroduce = etGroupIntroduce;
    this.ivGroupIcon = ivGroupIcon;
    this.ivLeft = ivLeft;
    this.llGroupIcon = llGroupIcon;
    this.llGroupName = llGroupName;
    this.scrollView = scrollView;
    this.titleView = titleView;
    this.tvGroupName = tvGroupName;
    this.tvTitleName = tvTitleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Same object that bind received; every public field is a view found under it.
    return rootView;
  }

  @NonNull
  public static ActivityGroupUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_group_update, parent, false);
    // When attachToParent is true, parent must be non-null; the root is inflated against parent
    // for its layout parameters and then added here explicitly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupUpdateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // The order of lookups decides which id is reported: if both et_group_introduce and
      // tv_title_name are missing, only et_group_introduce appears in the exception.
      id = R.id.et_group_introduce;
      EditText etGroupIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (etGroupIntroduce == null) {
        break missingId;
      }

      id = R.id.iv_group_icon;
      ImageView ivGroupIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupIcon == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ll_group_icon;
      LinearLayout llGroupIcon = ViewBindings.findChildViewById(rootView, id);
      if (llGroupIcon == null) {
        break missingId;
      }

      id = R.id.ll_group_name;
      LinearLayout llGroupName = ViewBindings.findChildViewById(rootView, id);
      if (llGroupName == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      OverScrollScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title_view;
      ConstraintLayout titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_title_name;
      TextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleName == null) {
        break missingId;
      }

      // All nine references are non-null here, because each null result jumps past this statement.
      return new ActivityGroupUpdateBinding((LinearLayout) rootView, etGroupIntroduce, ivGroupIcon,
          ivLeft, llGroupIcon, llGroupName, scrollView, titleView, tvGroupName, tvTitleName);
    }
    // id holds the id whose lookup returned null; getResourceName turns it into a readable
    // package:type/entry string instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
