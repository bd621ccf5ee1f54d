/*
 * Binds fragment_create_add_group, a RelativeLayout root holding a RecyclerView and a
 * SmartRefreshLayout. The inflate overloads create the tree and pass it to bind, which looks up
 * the two ids. bind throws with the first missing id's name, or otherwise returns a holder whose
 * fields are final.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.calmedor.weightrecord.R;

public final class FragmentCreateAddGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvGroup;

  @NonNull
  public final SmartRefreshLayout slRefresh;

  private FragmentCreateAddGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvGroup, @NonNull SmartRefreshLayout slRefresh) {
    this.rootView = rootView;
    this.rvGroup = rvGroup;
    this.slRefresh = slRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateAddGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateAddGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed whatever attachToParent is, so inflate returns the new root rather than
    // parent, and the flag is applied afterwards by addView.
    View root = inflater.inflate(R.layout.fragment_create_add_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateAddGroupBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    // rv_group is checked before sl_refresh, so if both ids are absent the message names rv_group.
    missingId: {
      id = R.id.rv_group;
      RecyclerView rvGroup = ViewBindings.findChildViewById(rootView, id);
      if (rvGroup == null) {
        break missingId;
      }

      id = R.id.sl_refresh;
      SmartRefreshLayout slRefresh = ViewBindings.findChildViewById(rootView, id);
      if (slRefresh == null) {
        break missingId;
      }

      // The cast gives getRoot its RelativeLayout return type, and a root of another class makes
      // it throw ClassCastException.
      return new FragmentCreateAddGroupBinding((RelativeLayout) rootView, rvGroup, slRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
