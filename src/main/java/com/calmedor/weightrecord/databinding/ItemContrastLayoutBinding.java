/*
 * Binds the item_contrast_layout view tree, a LinearLayout root with seven required children, to
 * typed fields. The inflate methods create the tree and call bind, which casts the root, then
 * finds each child by id in a fixed order and throws a NullPointerException naming the first id it
 * cannot find. The root is reachable both through getRoot and through the public rootView field,
 * which hold the same object.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class ItemContrastLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Same object as root; bind takes it from the cast root view, not from an id lookup.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout leftParent;

  /**
   * Filled from R.id.rl_weight.
   */
  @NonNull
  public final RoundLinearLayout weightLayout;

  /**
   * Filled from R.id.rv_month_photo; bind only finds the list, so setting its adapter and layout
   * manager is left to the caller.
   */
  @NonNull
  public final RecyclerView monthPhotoList;

  @NonNull
  public final TextView change;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView dateSmall;

  @NonNull
  public final TextView minOrMax;

  /**
   * Private: bind is the only path to an instance, and it runs only after all seven children were
   * found.
   */
  private ItemContrastLayoutBinding(@NonNull LinearLayout root, @NonNull LinearLayout rootView,
      @NonNull ConstraintLayout leftParent, @NonNull RoundLinearLayout weightLayout,
      @NonNull RecyclerView monthPhotoList, @NonNull TextView change, @NonNull TextView date,
      @NonNull TextView dateSmall, @NonNull TextView minOrMax) {
    this.root = root;
    this.rootView = rootView;
    this.leftParent = leftParent;
    this.weightLayout = weightLayout;
    this.monthPhotoList = monthPhotoList;
    this.change = change;
    this.date = date;
    this.dateSmall = dateSmall;
    this.minOrMax = minOrMax;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemContrastLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach; the caller adds the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContrastLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; when attachToParent is true it must be non-null for
    // the addView call below.
    View root = inflater.inflate(R.layout.item_contrast_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContrastLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any lookup, so a root of another type fails here with ClassCastException.
      LinearLayout rootView1 = (LinearLayout) rootView;

      // id is set before each search. Example: if cl_left_parent and rl_weight are found but
      // rv_month_photo is not, the block is left with id equal to R.id.rv_month_photo.
      id = R.id.cl_left_parent;
      ConstraintLayout leftParent = ViewBindings.findChildViewById(rootView, id);
      if (leftParent == null) {
        break missingId;
      }

      id = R.id.rl_weight;
      RoundLinearLayout weightLayout = ViewBindings.findChildViewById(rootView, id);
      if (weightLayout == null) {
        break missingId;
      }

      id = R.id.rv_month_photo;
      RecyclerView monthPhotoList = ViewBindings.findChildViewById(rootView, id);
      if (monthPhotoList == null) {
        break missingId;
      }

      id = R.id.tv_change;
      TextView change = ViewBindings.findChildViewById(rootView, id);
      if (change == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.tv_date_small;
      TextView dateSmall = ViewBindings.findChildViewById(rootView, id);
      if (dateSmall == null) {
        break missingId;
      }

      id = R.id.tv_min_or_max;
      TextView minOrMax = ViewBindings.findChildViewById(rootView, id);
      if (minOrMax == null) {
        break missingId;
      }

      // The root goes in twice, cast again and as rootView1, so getRoot() and rootView return the
      // same instance.
      return new ItemContrastLayoutBinding((LinearLayout) rootView, rootView1, leftParent,
          weightLayout, monthPhotoList, change, date, dateSmall, minOrMax);
    }
    // getResourceName converts the failed id into its resource name so the message says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
