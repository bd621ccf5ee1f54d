/*
 * Binds the dialog_edit_txt_model layout, whose root is a RoundLinearLayout. The root holds
 * LinearLayouts llClear and llRet, RoundLinearLayouts rlCancel and rlSave, a MainShadowLayout
 * named slSave, and a TextView named tvEdit. Callers inflate or bind to get the binding, then use
 * getRoot for display and the public fields for the controls. bind resolves the six ids one at a
 * time and constructs the binding only when none is missing.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;

public final class DialogEditTxtModelBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final LinearLayout llClear;

  @NonNull
  public final LinearLayout llRet;

  @NonNull
  public final RoundLinearLayout rlCancel;

  @NonNull
  public final RoundLinearLayout rlSave;

  /**
   * The one MainShadowLayout here. The layout must declare this class under sl_save, or the
   * lookup's cast fails.
   */
  @NonNull
  public final MainShadowLayout slSave;

  @NonNull
  public final TextView tvEdit;

  /**
   * Private: the only caller is bind, after all six lookups succeed.
   */
  private DialogEditTxtModelBinding(@NonNull RoundLinearLayout rootView,
      @NonNull LinearLayout llClear, @NonNull LinearLayout llRet,
      @NonNull RoundLinearLayout rlCancel, @NonNull RoundLinearLayout rlSave,
      @NonNull MainShadowLayout slSave, @NonNull TextView tvEdit) {
    this.rootView = rootView;
    this.llClear = llClear;
    this.llRet = llRet;
    this.rlCancel = rlCancel;
    this.rlSave = rlSave;
    this.slSave = slSave;
    this.tvEdit = tvEdit;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditTxtModelBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach off.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditTxtModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root, while attaching is left to the explicit step
    // below.
    View root = inflater.inflate(R.layout.dialog_edit_txt_model, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here, before any
      // lookup runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditTxtModelBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Order is ll_clear, ll_ret, rl_cancel, rl_save, sl_save, tv_edit. The id left in the variable
    // when the block is exited is the one reported.
    missingId: {
      id = R.id.ll_clear;
      LinearLayout llClear = ViewBindings.findChildViewById(rootView, id);
      if (llClear == null) {
        break missingId;
      }

      id = R.id.ll_ret;
      LinearLayout llRet = ViewBindings.findChildViewById(rootView, id);
      if (llRet == null) {
        break missingId;
      }

      // rl_cancel is also an id in dialog_del_slim. The lookup is scoped to this rootView, so only
      // this layout's view is bound.
      id = R.id.rl_cancel;
      RoundLinearLayout rlCancel = ViewBindings.findChildViewById(rootView, id);
      if (rlCancel == null) {
        break missingId;
      }

      id = R.id.rl_save;
      RoundLinearLayout rlSave = ViewBindings.findChildViewById(rootView, id);
      if (rlSave == null) {
        break missingId;
      }

      id = R.id.sl_save;
      MainShadowLayout slSave = ViewBindings.findChildViewById(rootView, id);
      if (slSave == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      // The root is cast to RoundLinearLayout only once every child has been found.
      return new DialogEditTxtModelBinding((RoundLinearLayout) rootView, llClear, llRet, rlCancel,
          rlSave, slSave, tvEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends binding with a NullPointerException naming it, so no partly filled
    // binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
