/*
 * Binds fragment_category_topic_list, exposing a ProgressBar, a RecyclerView, a SmartRefreshLayout
 * and the RelativeLayout root under two names. bind resolves three ids in turn and throws on the
 * first missing one, while the inflate overloads only create the view tree and pass it on.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.calmedor.weightrecord.R;

public final class FragmentCategoryTopicListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar loading;

  /**
   * Holds the same object as rootView, so it needs no separate id lookup.
   */
  @NonNull
  public final RelativeLayout listContainer;

  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final SmartRefreshLayout srlLayout;

  private FragmentCategoryTopicListBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar loading, @NonNull RelativeLayout listContainer,
      @NonNull RecyclerView rvCategory, @NonNull SmartRefreshLayout srlLayout) {
    this.rootView = rootView;
    this.loading = loading;
    this.listContainer = listContainer;
    this.rvCategory = rvCategory;
    this.srlLayout = srlLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryTopicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryTopicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_category_topic_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryTopicListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      // id is overwritten before every lookup so that the failure path below reports exactly the
      // id that was not found.
      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // No lookup or null check happens here because the root itself serves as list_container, so
      // this step cannot break out. The cast throws ClassCastException if the root is not a
      // RelativeLayout.
      RelativeLayout listContainer = (RelativeLayout) rootView;

      id = R.id.rv_category;
      RecyclerView rvCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvCategory == null) {
        break missingId;
      }

      id = R.id.srl_layout;
      SmartRefreshLayout srlLayout = ViewBindings.findChildViewById(rootView, id);
      if (srlLayout == null) {
        break missingId;
      }

      return new FragmentCategoryTopicListBinding((RelativeLayout) rootView, loading,
          listContainer, rvCategory, srlLayout);
    }
    // The name is resolved through the view's own Resources, the same ones that hold the layout's
    // ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
