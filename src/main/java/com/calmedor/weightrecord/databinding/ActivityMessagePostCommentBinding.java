/*
 * Binds the post-comment message layout: a LinearLayout root with a RecyclerView, a
 * SmartRefreshLayout and a title view. inflate builds the tree and hands it to bind. bind looks
 * the three up in order and throws with the name of the first absent ID. Callers holding an
 * existing tree call bind directly.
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
import com.calmedor.weightrecord.ui.widget.title.TitleView;

public final class ActivityMessagePostCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvView;

  /**
   * The refresh container from the SmartRefreshLayout library. bind finds it by its own ID,
   * separately from rvView, so nesting between the two does not affect the lookups.
   */
  @NonNull
  public final SmartRefreshLayout srlRefresh;

  @NonNull
  public final TitleView titleView;

  private ActivityMessagePostCommentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvView, @NonNull SmartRefreshLayout srlRefresh,
      @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.rvView = rvView;
    this.srlRefresh = srlRefresh;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessagePostCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessagePostCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the layout root, not parent, is returned. addView below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_message_post_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessagePostCommentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run rv_view, srl_refresh, then title_view. The first one absent stops the rest and
    // is the one reported.
    missingId: {
      id = R.id.rv_view;
      RecyclerView rvView = ViewBindings.findChildViewById(rootView, id);
      if (rvView == null) {
        break missingId;
      }

      id = R.id.srl_refresh;
      SmartRefreshLayout srlRefresh = ViewBindings.findChildViewById(rootView, id);
      if (srlRefresh == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a LinearLayout.
      return new ActivityMessagePostCommentBinding((LinearLayout) rootView, rvView, srlRefresh,
          titleView);
    }
    // Reached only through a break, with id still holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
