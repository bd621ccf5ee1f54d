/*
 * Binds the item_input_history_weight layout, a LinearLayout root exposed through fifteen fields.
 * Fourteen are descendants found by id, and contentLayout is the root itself. bind checks the ids
 * in a fixed order and throws on the first one it cannot find, so a successful return means every
 * field refers to an existing view. The inflate methods only create the tree and pass its root to
 * bind.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class ItemInputHistoryWeightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final AppCompatImageView addNewIcon;

  @NonNull
  public final LinearLayout addNewLayout;

  @NonNull
  public final TextView addNewText;

  @NonNull
  public final RelativeLayout bgLayout;

  /**
   * Same object as root. bind assigns it from the cast root view, not from an id lookup.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RoundLinearLayout delLayout;

  @NonNull
  public final TextView delText;

  @NonNull
  public final RoundLinearLayout editLayout;

  @NonNull
  public final TextView editText;

  @NonNull
  public final RoundLinearLayout floatLayout;

  @NonNull
  public final LinearLayout historyWeightLayout;

  @NonNull
  public final ImageView itemStroke;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView weightText;

  /**
   * Called only from bind once all fourteen lookups have succeeded. The parameter order must match
   * the order in which bind passes the views, since several neighbouring parameters share a type
   * and a swap would still compile.
   */
  private ItemInputHistoryWeightBinding(@NonNull LinearLayout root,
      @NonNull AppCompatImageView addNewIcon, @NonNull LinearLayout addNewLayout,
      @NonNull TextView addNewText, @NonNull RelativeLayout bgLayout,
      @NonNull LinearLayout contentLayout, @NonNull RoundLinearLayout delLayout,
      @NonNull TextView delText, @NonNull RoundLinearLayout editLayout,
      @NonNull TextView editText, @NonNull RoundLinearLayout floatLayout,
      @NonNull LinearLayout historyWeightLayout, @NonNull ImageView itemStroke,
      @NonNull TextView tagText, @NonNull TextView timeText, @NonNull TextView weightText) {
    this.root = root;
    this.addNewIcon = addNewIcon;
    this.addNewLayout = addNewLayout;
    this.addNewText = addNewText;
    this.bgLayout = bgLayout;
    this.contentLayout = contentLayout;
    this.delLayout = delLayout;
    this.delText = delText;
    this.editLayout = editLayout;
    this.editText = editText;
    this.floatLayout = floatLayout;
    this.historyWeightLayout = historyWeightLayout;
    this.itemStroke = itemStroke;
    this.tagText = tagText;
    this.timeText = timeText;
    this.weightText = weightText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemInputHistoryWeightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInputHistoryWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. If attachToParent is true, parent must be non-null,
    // or addView throws.
    View root = inflater.inflate(R.layout.item_input_history_weight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInputHistoryWeightBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id for the error message.
    int id;
    // The lookups run in the order the ids appear below. For example, with both edit_tv and
    // weight_tv missing, the block stops at edit_tv, the message names it, and weight_tv is never
    // checked.
    missingId: {
      id = R.id.add_new_iv;
      AppCompatImageView addNewIcon = ViewBindings.findChildViewById(rootView, id);
      if (addNewIcon == null) {
        break missingId;
      }

      id = R.id.add_new_ll;
      LinearLayout addNewLayout = ViewBindings.findChildViewById(rootView, id);
      if (addNewLayout == null) {
        break missingId;
      }

      id = R.id.add_new_tv;
      TextView addNewText = ViewBindings.findChildViewById(rootView, id);
      if (addNewText == null) {
        break missingId;
      }

      id = R.id.bg_rl;
      RelativeLayout bgLayout = ViewBindings.findChildViewById(rootView, id);
      if (bgLayout == null) {
        break missingId;
      }

      // This step needs no id, so it cannot cause a break, and id keeps R.id.bg_rl until the next
      // lookup overwrites it. The cast throws ClassCastException if the root is not a
      // LinearLayout, after the first four lookups but before del_ll is searched.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.del_ll;
      RoundLinearLayout delLayout = ViewBindings.findChildViewById(rootView, id);
      if (delLayout == null) {
        break missingId;
      }

      id = R.id.del_tv;
      TextView delText = ViewBindings.findChildViewById(rootView, id);
      if (delText == null) {
        break missingId;
      }

      id = R.id.edit_ll;
      RoundLinearLayout editLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.edit_tv;
      TextView editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.float_layout;
      RoundLinearLayout floatLayout = ViewBindings.findChildViewById(rootView, id);
      if (floatLayout == null) {
        break missingId;
      }

      id = R.id.history_weight_ll;
      LinearLayout historyWeightLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyWeightLayout == null) {
        break missingId;
      }

      id = R.id.item_stroke;
      ImageView itemStroke = ViewBindings.findChildViewById(rootView, id);
      if (itemStroke == null) {
        break missingId;
      }

      id = R.id.tag_tv;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.weight_tv;
      TextView weightText = ViewBindings.findChildViewById(rootView, id);
      if (weightText == null) {
        break missingId;
      }

      // The root is cast a second time for the root field; it is the same object as contentLayout.
      return new ItemInputHistoryWeightBinding((LinearLayout) rootView, addNewIcon, addNewLayout,
          addNewText, bgLayout, contentLayout, delLayout, delText, editLayout, editText, floatLayout,
          historyWeightLayout, itemStroke, tagText, timeText, weightText);
    }
    // getResourceName turns the stored int id into a package:type/entry name, so the message
    // reads, for example, id/del_ll rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
