/*
 * Binds item_user_information, whose FrameLayout root holds a divider View and a RecyclerView.
 * bind finds these two children by id and throws a NullPointerException naming the first one
 * missing. Otherwise it returns a binding, one of whose three fields is the root itself.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class ItemUserInformationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View divider;

  /**
   * Same object as rootView and getRoot(). It is not looked up by id.
   */
  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Bound from R.id.rv_info. bind checks it after the divider, so if both are missing, the message
   * names divider.
   */
  @NonNull
  public final RecyclerView infoList;

  private ItemUserInformationBinding(@NonNull FrameLayout rootView, @NonNull View divider,
      @NonNull FrameLayout frameLayout, @NonNull RecyclerView infoList) {
    this.rootView = rootView;
    this.divider = divider;
    this.frameLayout = frameLayout;
    this.infoList = infoList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_user_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserInformationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Taken from the root by a cast, with no id lookup. This cast and the one in the constructor
      // call both require the root element to be a FrameLayout.
      FrameLayout frameLayout = (FrameLayout) rootView;

      id = R.id.rv_info;
      RecyclerView infoList = ViewBindings.findChildViewById(rootView, id);
      if (infoList == null) {
        break missingId;
      }

      return new ItemUserInformationBinding((FrameLayout) rootView, divider, frameLayout, infoList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
