/*
 * Binds fragment_dialog_bottom_sheet_base_desc, a RoundLinearLayout holding a description
 * container, a RecyclerView, a cancel text and a description text. The inflate overloads create
 * the tree and pass it to bind, which resolves all four children by id before it builds the
 * binding. Any missing child aborts the whole bind with an exception naming that id, so a partial
 * binding is never returned.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;

public final class FragmentDialogBottomSheetBaseDescBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final LinearLayout llDesc;

  @NonNull
  public final RecyclerView rvView;

  @NonNull
  public final FontWeightTextView tvCancel;

  @NonNull
  public final FontWeightTextView tvDesc;

  private FragmentDialogBottomSheetBaseDescBinding(@NonNull RoundLinearLayout rootView,
      @NonNull LinearLayout llDesc, @NonNull RecyclerView rvView,
      @NonNull FontWeightTextView tvCancel, @NonNull FontWeightTextView tvDesc) {
    this.rootView = rootView;
    this.llDesc = llDesc;
    this.rvView = rvView;
    this.tvCancel = tvCancel;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogBottomSheetBaseDescBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogBottomSheetBaseDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching the root, so the explicit addView below is
    // the only attach and it runs only when attachToParent is true; a null parent at that point
    // throws.
    View root = inflater.inflate(R.layout.fragment_dialog_bottom_sheet_base_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogBottomSheetBaseDescBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookup searches the children of rootView and their descendants, not rootView itself,
      // so an id placed on the root element would count as missing.
      id = R.id.ll_desc;
      LinearLayout llDesc = ViewBindings.findChildViewById(rootView, id);
      if (llDesc == null) {
        break missingId;
      }

      id = R.id.rv_view;
      RecyclerView rvView = ViewBindings.findChildViewById(rootView, id);
      if (rvView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      FontWeightTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      FontWeightTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // The root is cast to RoundLinearLayout; if the layout's top element were another type, this
      // throws ClassCastException rather than the missing-view exception.
      return new FragmentDialogBottomSheetBaseDescBinding((RoundLinearLayout) rootView, llDesc,
          rvView, tvCancel, tvDesc);
    }
    // id now names the child that failed, for example R.id.rv_view when ll_desc was found but the
    // list was not, and getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
