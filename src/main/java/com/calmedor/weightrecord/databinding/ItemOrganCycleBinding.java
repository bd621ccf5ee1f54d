/*
 * Wraps the item_organ_cycle layout, whose root is a swipe-menu layout, in one object with typed
 * fields for a content area, a cycle image, a right-hand panel, and title, description and delete
 * texts. Both inflate overloads build the layout and pass its root to bind. bind looks up each
 * child by id in a fixed order and either constructs the binding or throws, naming the first id it
 * could not find. The root is held twice, as rootView and as swipeMenu.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.calmedor.weightrecord.R;

public final class ItemOrganCycleBinding implements ViewBinding {
  @NonNull
  private final EasySwipeMenuLayout rootView;

  @NonNull
  public final RelativeLayout content;

  /**
   * This is the root view itself: bind fills it by casting rootView, not by looking up an id.
   */
  @NonNull
  public final EasySwipeMenuLayout swipeMenu;

  @NonNull
  public final ImageView ivCycle;

  @NonNull
  public final LinearLayout right;

  @NonNull
  public final TextView tvCycleDesc;

  @NonNull
  public final TextView tvCycleTitle;

  @NonNull
  public final TextView tvDelete;

  private ItemOrganCycleBinding(@NonNull EasySwipeMenuLayout rootView,
      @NonNull RelativeLayout content, @NonNull EasySwipeMenuLayout swipeMenu,
      @NonNull ImageView ivCycle, @NonNull LinearLayout right, @NonNull TextView tvCycleDesc,
      @NonNull TextView tvCycleTitle, @NonNull TextView tvDelete) {
    this.rootView = rootView;
    this.content = content;
    this.swipeMenu = swipeMenu;
    this.ivCycle = ivCycle;
    this.right = right;
    this.tvCycleDesc = tvCycleDesc;
    this.tvCycleTitle = tvCycleTitle;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public EasySwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrganCycleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's XML layout params are not resolved against any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrganCycleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the view is added afterwards, so the returned
    // root is the item itself rather than the parent. Calling with attachToParent true and a null
    // parent fails with a NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_organ_cycle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrganCycleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout root is not an EasySwipeMenuLayout. It
      // runs only after content was found, so a missing content id is reported first.
      EasySwipeMenuLayout swipeMenu = (EasySwipeMenuLayout) rootView;

      id = R.id.iv_cycle;
      ImageView ivCycle = ViewBindings.findChildViewById(rootView, id);
      if (ivCycle == null) {
        break missingId;
      }

      id = R.id.right;
      LinearLayout right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.tv_cycle_desc;
      TextView tvCycleDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCycleDesc == null) {
        break missingId;
      }

      id = R.id.tv_cycle_title;
      TextView tvCycleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCycleTitle == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      return new ItemOrganCycleBinding((EasySwipeMenuLayout) rootView, content, swipeMenu, ivCycle,
          right, tvCycleDesc, tvCycleTitle, tvDelete);
    }
    // For example, if iv_cycle and tv_delete are both absent, the lookups stopped at iv_cycle, so
    // only that resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
