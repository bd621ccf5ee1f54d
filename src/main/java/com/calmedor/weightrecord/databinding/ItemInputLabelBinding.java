/*
 * Binds the item_input_label layout to typed fields. inflate builds the view tree and hands it to
 * bind, which looks up four required children by id and wraps them together with the root
 * FrameLayout. When a child is missing, bind stops at the first absent id and raises a
 * NullPointerException naming that resource, so a returned instance always holds non-null views.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

/**
 * Holds view references only, with no other state; every field is set once in the private
 * constructor.
 */
public final class ItemInputLabelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView icView;

  @NonNull
  public final AppCompatTextView nameTv;

  @NonNull
  public final AppCompatImageView removeIv;

  @NonNull
  public final RoundLinearLayout roundLl;

  private ItemInputLabelBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView icView,
      @NonNull AppCompatTextView nameTv, @NonNull AppCompatImageView removeIv,
      @NonNull RoundLinearLayout roundLl) {
    this.rootView = rootView;
    this.icView = icView;
    this.nameTv = nameTv;
    this.removeIv = removeIv;
    this.roundLl = roundLl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInputLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInputLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for that parent
    // while leaving the view detached, so bind always receives the layout's own root rather than
    // the parent. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_input_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInputLabelBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each id is stored before its lookup so that, on break, id names the view that failed. For
    // example, a layout lacking name_tv exits here with id equal to R.id.name_tv after ic_view was
    // already found.
    missingId: {
      id = R.id.ic_view;
      AppCompatImageView icView = ViewBindings.findChildViewById(rootView, id);
      if (icView == null) {
        break missingId;
      }

      id = R.id.name_tv;
      AppCompatTextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.remove_iv;
      AppCompatImageView removeIv = ViewBindings.findChildViewById(rootView, id);
      if (removeIv == null) {
        break missingId;
      }

      id = R.id.round_ll;
      RoundLinearLayout roundLl = ViewBindings.findChildViewById(rootView, id);
      if (roundLl == null) {
        break missingId;
      }

      // The root cast runs only after all four children are found; a root that is not a
      // FrameLayout raises ClassCastException here.
      return new ItemInputLabelBinding((FrameLayout) rootView, icView, nameTv, removeIv,
          roundLl);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
