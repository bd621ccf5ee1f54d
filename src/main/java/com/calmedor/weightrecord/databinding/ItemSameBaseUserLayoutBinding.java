/*
 * Binds the item_same_base_user_layout layout, whose root is a LinearLayout, to a title
 * RelativeLayout and a RecyclerView. inflate builds the tree and passes it to bind, which finds
 * rl_title and then rv_recommend and throws, naming the first one absent. The public layout field
 * is the root itself, so it and getRoot return one object.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class ItemSameBaseUserLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Set from the root view itself, so it is the same instance getRoot returns.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RecyclerView rvRecommend;

  private ItemSameBaseUserLayoutBinding(@NonNull LinearLayout root, @NonNull LinearLayout layout,
      @NonNull RelativeLayout rlTitle, @NonNull RecyclerView rvRecommend) {
    this.root = root;
    this.layout = layout;
    this.rlTitle = rlTitle;
    this.rvRecommend = rvRecommend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemSameBaseUserLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSameBaseUserLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the item root instead of parent, while parent still sets the LayoutParams
    // type.
    View root = inflater.inflate(R.layout.item_same_base_user_layout, parent, false);
    // When true, parent must be non-null; the root is attached before bind checks its children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSameBaseUserLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a LinearLayout throws ClassCastException
      // before either child is checked.
      LinearLayout layout = (LinearLayout) rootView;

      // If rl_title is absent, the block exits with id at R.id.rl_title, and rv_recommend is never
      // looked up.
      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rv_recommend;
      RecyclerView rvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommend == null) {
        break missingId;
      }

      // rootView is passed as both root and layout, so the two fields hold one view.
      return new ItemSameBaseUserLayoutBinding((LinearLayout) rootView, layout, rlTitle,
          rvRecommend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
