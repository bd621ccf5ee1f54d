/*
 * Binds the fragment_dialog_fasting_complete layout: holds its RoundRelativeLayout root and
 * sixteen child views as final fields that are set once in a private constructor. inflate creates
 * the view tree and delegates to bind. bind resolves each child by ID in a fixed order and either
 * returns a complete binding or throws a NullPointerException that names the first ID it could not
 * find.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.RoundRelativeLayout;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;

public final class FragmentDialogFastingCompleteBinding implements ViewBinding {
  /**
   * The view given to bind, kept as its concrete RoundRelativeLayout type and exposed through
   * getRoot.
   */
  @NonNull
  private final RoundRelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivEndTime;

  @NonNull
  public final ImageView ivFastingComplete;

  @NonNull
  public final ImageView ivStartTime;

  @NonNull
  public final LinearLayout llEndTime;

  @NonNull
  public final LinearLayout llStartTime;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RoundLinearLayout rllBottom;

  @NonNull
  public final MainShadowLayout slView;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvFastingTime;

  @NonNull
  public final TextView tvFastingTitle;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTitle;

  private FragmentDialogFastingCompleteBinding(@NonNull RoundRelativeLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ImageView ivClose, @NonNull ImageView ivDelete,
      @NonNull ImageView ivEndTime, @NonNull ImageView ivFastingComplete,
      @NonNull ImageView ivStartTime, @NonNull LinearLayout llEndTime,
      @NonNull LinearLayout llStartTime, @NonNull RelativeLayout rlTitle,
      @NonNull RoundLinearLayout rllBottom, @NonNull MainShadowLayout slView,
      @NonNull TextView tvEndTime, @NonNull TextView tvFastingTime,
      @NonNull TextView tvFastingTitle, @NonNull TextView tvStartTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivClose = ivClose;
    this.ivDelete = ivDelete;
    this.ivEndTime = ivEndTime;
    this.ivFastingComplete = ivFastingComplete;
    this.ivStartTime = ivStartTime;
    this.llEndTime = llEndTime;
    this.llStartTime = llStartTime;
    this.rlTitle = rlTitle;
    this.rllBottom = rllBottom;
    this.slView = slView;
    this.tvEndTime = tvEndTime;
    this.tvFastingTime = tvFastingTime;
    this.tvFastingTitle = tvFastingTitle;
    this.tvStartTime = tvStartTime;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the concrete root type instead of View, so callers need no cast to use
   * RoundRelativeLayout features.
   */
  @Override
  @NonNull
  public RoundRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with a null parent and false. The root then gets no
   * layout params from the XML, because the inflater has no container to build them for.
   */
  @NonNull
  public static FragmentDialogFastingCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only so the root's layout params match that container. The
   * attach argument stays false so that the call returns the inflated root, and addView attaches
   * it when asked. A true attachToParent with a null parent throws a NullPointerException at
   * addView.
   */
  @NonNull
  public static FragmentDialogFastingCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dialog_fasting_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any addView, so a layout lacking a required child throws here with the
    // root already inside parent.
    return bind(root);
  }

  /**
   * Sets id before each lookup, so a failed lookup leaves id naming the failing view, and that
   * view is reported. For example, if the first nine views are present but rll_bottom is absent,
   * id equals R.id.rll_bottom at the break, and sl_view and the text views are never searched.
   */
  @NonNull
  public static FragmentDialogFastingCompleteBinding bind(@NonNull View rootView) {
    int id;
    // Any break leaves this block and reaches the throw below it; only a run where all sixteen
    // lookups succeed reaches the return inside it.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_end_time;
      ImageView ivEndTime = ViewBindings.findChildViewById(rootView, id);
      if (ivEndTime == null) {
        break missingId;
      }

      id = R.id.iv_fasting_complete;
      ImageView ivFastingComplete = ViewBindings.findChildViewById(rootView, id);
      if (ivFastingComplete == null) {
        break missingId;
      }

      id = R.id.iv_start_time;
      ImageView ivStartTime = ViewBindings.findChildViewById(rootView, id);
      if (ivStartTime == null) {
        break missingId;
      }

      id = R.id.ll_end_time;
      LinearLayout llEndTime = ViewBindings.findChildViewById(rootView, id);
      if (llEndTime == null) {
        break missingId;
      }

      id = R.id.ll_start_time;
      LinearLayout llStartTime = ViewBindings.findChildViewById(rootView, id);
      if (llStartTime == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rll_bottom;
      RoundLinearLayout rllBottom = ViewBindings.findChildViewById(rootView, id);
      if (rllBottom == null) {
        break missingId;
      }

      id = R.id.sl_view;
      // The lookup is generic, so the local variable's declared type decides the cast. A view with
      // this ID but of another class throws ClassCastException on assignment rather than giving
      // null.
      MainShadowLayout slView = ViewBindings.findChildViewById(rootView, id);
      if (slView == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_fasting_time;
      TextView tvFastingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFastingTime == null) {
        break missingId;
      }

      id = R.id.tv_fasting_title;
      TextView tvFastingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFastingTitle == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RoundRelativeLayout, for example when a
      // view from another layout is passed to bind.
      return new FragmentDialogFastingCompleteBinding((RoundRelativeLayout) rootView, clContent,
          ivClose, ivDelete, ivEndTime, ivFastingComplete, ivStartTime, llEndTime, llStartTime,
          rlTitle, rllBottom, slView, tvEndTime, tvFastingTime, tvFastingTitle, tvStartTime,
          tvTitle);
    }
    // id still holds the ID assigned just before the failed lookup, so the resource name in the
    // message identifies that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
