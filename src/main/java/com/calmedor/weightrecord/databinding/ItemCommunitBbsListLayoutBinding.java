/*
 * Binds the item_communit_bbs_list_layout view tree to typed fields. The inflate methods inflate
 * the layout and pass its root to bind, which looks up the six required children by id and throws
 * a NullPointerException naming the first one absent. The root is exposed twice, as the private
 * root returned by getRoot and as the public rootView field, and both refer to the same
 * RelativeLayout.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.overscroll.view.OverScrollHorizontalRecyclerView;

public final class ItemCommunitBbsListLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * Same object as root; it is the bound view itself, not a child found by id, so bind does no
   * lookup for it.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final AppCompatTextView rightTv;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final OverScrollHorizontalRecyclerView rvBbs;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemCommunitBbsListLayoutBinding(@NonNull RelativeLayout root,
      @NonNull RelativeLayout rootView, @NonNull ImageView rightArrow,
      @NonNull LinearLayout rightLayout, @NonNull AppCompatTextView rightTv,
      @NonNull RelativeLayout rlTitle, @NonNull OverScrollHorizontalRecyclerView rvBbs,
      @NonNull AppCompatTextView tvTitle) {
    this.root = root;
    this.rootView = rootView;
    this.rightArrow = rightArrow;
    this.rightLayout = rightLayout;
    this.rightTv = rightTv;
    this.rlTitle = rlTitle;
    this.rvBbs = rvBbs;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemCommunitBbsListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the caller must add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommunitBbsListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens through the addView call
    // below.
    View root = inflater.inflate(R.layout.item_communit_bbs_list_layout, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommunitBbsListLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException and not with the missing-view exception.
      RelativeLayout rootView1 = (RelativeLayout) rootView;

      // id is set before each search, so a failed search leaves it pointing at the missing view
      // when the block is left.
      id = R.id.right_arrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.right_layout;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.right_tv;
      AppCompatTextView rightTv = ViewBindings.findChildViewById(rootView, id);
      if (rightTv == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rv_bbs;
      OverScrollHorizontalRecyclerView rvBbs = ViewBindings.findChildViewById(rootView, id);
      if (rvBbs == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is passed twice, cast again and as rootView1, so getRoot() and the rootView field
      // return the same instance.
      return new ItemCommunitBbsListLayoutBinding((RelativeLayout) rootView, rootView1, rightArrow,
          rightLayout, rightTv, rlTitle, rvBbs, tvTitle);
    }
    // Converts the failed id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
