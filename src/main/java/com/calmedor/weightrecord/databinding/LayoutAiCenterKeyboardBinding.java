/*
 * Binds the layout_ai_center_keyboard layout, whose root is a ConstraintLayout, and exposes a text
 * input, two images, two RecyclerViews, a shadow container, a rounded container and a tips text
 * view. The inflate overloads inflate the layout and call bind. bind first casts the root to
 * ConstraintLayout, then looks up eight children in order, and throws with the resource name of
 * the first one missing. contentLayout is the root under a second name, so it is the same object
 * getRoot returns.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundConstraintLayout;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;

public final class LayoutAiCenterKeyboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a separate child: bind fills this with the root itself.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final EditText etAiContent;

  @NonNull
  public final ImageView ivAiFuncRight;

  @NonNull
  public final ImageView ivAiInputLeft;

  @NonNull
  public final RoundConstraintLayout rllAiKeyboard;

  @NonNull
  public final RecyclerView rvAiAppFunc;

  /**
   * rvAiAppFuncMax is a second RecyclerView, distinct from rvAiAppFunc; each has its own ID
   * lookup, and any adapter is left to the caller.
   */
  @NonNull
  public final RecyclerView rvAiAppFuncMax;

  @NonNull
  public final MainShadowLayout slAiKeyboard;

  @NonNull
  public final TextView tvAudioTips;

  private LayoutAiCenterKeyboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull EditText etAiContent,
      @NonNull ImageView ivAiFuncRight, @NonNull ImageView ivAiInputLeft,
      @NonNull RoundConstraintLayout rllAiKeyboard, @NonNull RecyclerView rvAiAppFunc,
      @NonNull RecyclerView rvAiAppFuncMax, @NonNull MainShadowLayout slAiKeyboard,
      @NonNull TextView tvAudioTips) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.etAiContent = etAiContent;
    this.ivAiFuncRight = ivAiFuncRight;
    this.ivAiInputLeft = ivAiInputLeft;
    this.rllAiKeyboard = rllAiKeyboard;
    this.rvAiAppFunc = rvAiAppFunc;
    this.rvAiAppFuncMax = rvAiAppFuncMax;
    this.slAiKeyboard = slAiKeyboard;
    this.tvAudioTips = tvAudioTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAiCenterKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAiCenterKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached during inflation; a true attachToParent adds it to parent
    // afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_ai_center_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAiCenterKeyboardBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    ConstraintLayout contentLayout = (ConstraintLayout) rootView;

    // The root was cast just above, before any lookup, so a root that is not a ConstraintLayout
    // fails with ClassCastException before a missing child can be reported.
    int id;
    // Eight lookups run from et_ai_content to tv_audio_tips. If both iv_ai_input_left and
    // tv_audio_tips are missing, for example, only iv_ai_input_left is named.
    missingId: {
      id = R.id.et_ai_content;
      EditText etAiContent = ViewBindings.findChildViewById(rootView, id);
      if (etAiContent == null) {
        break missingId;
      }

      id = R.id.iv_ai_func_right;
      ImageView ivAiFuncRight = ViewBindings.findChildViewById(rootView, id);
      if (ivAiFuncRight == null) {
        break missingId;
      }

      id = R.id.iv_ai_input_left;
      ImageView ivAiInputLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivAiInputLeft == null) {
        break missingId;
      }

      id = R.id.rll_ai_keyboard;
      RoundConstraintLayout rllAiKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (rllAiKeyboard == null) {
        break missingId;
      }

      id = R.id.rv_ai_app_func;
      RecyclerView rvAiAppFunc = ViewBindings.findChildViewById(rootView, id);
      if (rvAiAppFunc == null) {
        break missingId;
      }

      id = R.id.rv_ai_app_func_max;
      RecyclerView rvAiAppFuncMax = ViewBindings.findChildViewById(rootView, id);
      if (rvAiAppFuncMax == null) {
        break missingId;
      }

      id = R.id.sl_ai_keyboard;
      MainShadowLayout slAiKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (slAiKeyboard == null) {
        break missingId;
      }

      id = R.id.tv_audio_tips;
      TextView tvAudioTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioTips == null) {
        break missingId;
      }

      // rootView and contentLayout are passed as the same object, so changes made through either
      // field affect the one root view.
      return new LayoutAiCenterKeyboardBinding((ConstraintLayout) rootView, contentLayout,
          etAiContent, ivAiFuncRight, ivAiInputLeft, rllAiKeyboard, rvAiAppFunc, rvAiAppFuncMax,
          slAiKeyboard, tvAudioTips);
    }
    // The failing ID is converted to its full resource name so the exception message says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
