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

public final class HomeGoodListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView: the layout's root itself, exposed publicly under a second name.
   */
  @NonNull
  public final LinearLayout rootContent;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RecyclerView rvGood;

  private HomeGoodListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootContent, @NonNull LinearLayout llTitle,
      @NonNull RecyclerView rvGood) {
    this.rootView = rootView;
    this.rootContent = rootContent;
    this.llTitle = llTitle;
    this.rvGood = rvGood;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeGoodListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeGoodListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_good_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeGoodListLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    LinearLayout rootContent = (LinearLayout) rootView;
    // The root was already cast before any lookup, so a root that is not a LinearLayout fails with
    // ClassCastException even when children are missing.
    int id;
    missingId: {
      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.rv_good;
      RecyclerView rvGood = ViewBindings.findChildViewById(rootView, id);
      if (rvGood == null) {
        break missingId;
      }

      // rootContent is passed twice, so getRoot() and the rootContent field return the same view.
      return new HomeGoodListLayoutBinding(rootContent, rootContent, llTitle, rvGood);
    }
    // id holds the id that failed; for example, it is rv_good when the title exists but the list
    // does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
