/*
 * Binds the activity_eating_recipe_mine layout. inflate reads it and hands the root to bind, which
 * finds each required child by ID in a fixed order and then builds the object, or throws naming
 * the first ID it could not find. Two fields are named apart from their IDs: the view with rv_view
 * lands in recyclerView and srl_refresh in refreshLayout. Callers therefore use the field names,
 * not the ID names.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.RoundRelativeLayout;
import com.calmedor.weightrecord.ui.widget.title.TitleView;

public final class ActivityEatingRecipeMineBinding implements ViewBinding {
  @NonNull
  private final RoundRelativeLayout rootView;

  @NonNull
  public final FrameLayout flRecipeAdd;

  @NonNull
  public final FrameLayout flRecipeExchange;

  @NonNull
  public final LinearLayout llRecipeAdd;

  @NonNull
  public final RoundLinearLayout llRecipeFunc;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as the SmartRefreshLayout library class, so srl_refresh in the layout must be that class
   * or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TitleView titleView;

  /**
   * The parameters keep the ID-based names rvView and srlRefresh but are stored under different
   * field names. Any change to the argument order in bind must keep these two matched by position.
   */
  private ActivityEatingRecipeMineBinding(@NonNull RoundRelativeLayout rootView,
      @NonNull FrameLayout flRecipeAdd, @NonNull FrameLayout flRecipeExchange,
      @NonNull LinearLayout llRecipeAdd, @NonNull RoundLinearLayout llRecipeFunc,
      @NonNull RecyclerView rvView, @NonNull SmartRefreshLayout srlRefresh,
      @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.flRecipeAdd = flRecipeAdd;
    this.flRecipeExchange = flRecipeExchange;
    this.llRecipeAdd = llRecipeAdd;
    this.llRecipeFunc = llRecipeFunc;
    this.recyclerView = rvView;
    this.refreshLayout = srlRefresh;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RoundRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEatingRecipeMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEatingRecipeMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies the root's layout params here. When attachToParent is true it must be
    // non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_eating_recipe_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEatingRecipeMineBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block and its ID is reported.
    int id;
    missingId: {
      id = R.id.fl_recipe_add;
      FrameLayout flRecipeAdd = ViewBindings.findChildViewById(rootView, id);
      if (flRecipeAdd == null) {
        break missingId;
      }

      id = R.id.fl_recipe_exchange;
      FrameLayout flRecipeExchange = ViewBindings.findChildViewById(rootView, id);
      if (flRecipeExchange == null) {
        break missingId;
      }

      id = R.id.ll_recipe_add;
      LinearLayout llRecipeAdd = ViewBindings.findChildViewById(rootView, id);
      if (llRecipeAdd == null) {
        break missingId;
      }

      id = R.id.ll_recipe_func;
      RoundLinearLayout llRecipeFunc = ViewBindings.findChildViewById(rootView, id);
      if (llRecipeFunc == null) {
        break missingId;
      }

      id = R.id.rv_view;
      RecyclerView rvView = ViewBindings.findChildViewById(rootView, id);
      if (rvView == null) {
        break missingId;
      }

      id = R.id.srl_refresh;
      // A view found with srl_refresh but of another class throws ClassCastException on this
      // assignment, instead of leading to the missing-view error.
      SmartRefreshLayout srlRefresh = ViewBindings.findChildViewById(rootView, id);
      if (srlRefresh == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast requires a RoundRelativeLayout root, and it runs only after all children are
      // found.
      return new ActivityEatingRecipeMineBinding((RoundRelativeLayout) rootView, flRecipeAdd,
          flRecipeExchange, llRecipeAdd, llRecipeFunc, rvView, srlRefresh, titleView);
    }
    // id holds the last ID tried, for example R.id.rv_view if that lookup returned null.
    // getResourceName turns it into readable package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
