/*
 * Binds fragment_commend, a LinearLayout root with a RecyclerView and a SmartRefreshLayout found
 * by id. Either inflate overload builds the view tree and delegates to bind, which returns an
 * instance only if both children exist and otherwise throws NullPointerException naming the
 * missing id.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.calmedor.weightrecord.R;

public final class FragmentCommendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvCommendList;

  @NonNull
  public final SmartRefreshLayout slRefresh;

  private FragmentCommendBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvCommendList, @NonNull SmartRefreshLayout slRefresh) {
    this.rootView = rootView;
    this.rvCommendList = rvCommendList;
    this.slRefresh = slRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommendBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters come from no container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_commend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommendBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    // The error names rv_commend_list whenever it is absent, even if sl_refresh is missing too.
    // sl_refresh is reported only when the list was found.
    missingId: {
      id = R.id.rv_commend_list;
      RecyclerView rvCommendList = ViewBindings.findChildViewById(rootView, id);
      if (rvCommendList == null) {
        break missingId;
      }

      id = R.id.sl_refresh;
      SmartRefreshLayout slRefresh = ViewBindings.findChildViewById(rootView, id);
      if (slRefresh == null) {
        break missingId;
      }

      // Both children are known to be non-null here, and the root is cast to LinearLayout to match
      // getRoot's return type.
      return new FragmentCommendBinding((LinearLayout) rootView, rvCommendList, slRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
