/*
 * Binds one row of the item_all_weight_day layout, which has a RelativeLayout root. It holds typed
 * references to the date container and its text, the weight and change texts, a tag text, and two
 * AppCompatImageView indicators. inflate builds the layout without auto-attach, optionally adds it
 * to a parent, and then passes the root to bind. bind finds all seven children in a fixed order
 * and builds the binding only when every one is present. Otherwise it throws a
 * NullPointerException naming the first view it could not find.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class ItemAllWeightDayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView changeText;

  @NonNull
  public final LinearLayout dateLayout;

  @NonNull
  public final TextView dateText;

  /**
   * Both indicator icons are required like the other views. A layout that omits either one fails
   * in bind.
   */
  @NonNull
  public final AppCompatImageView hasImageIcon;

  @NonNull
  public final AppCompatImageView hasTextIcon;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final TextView weightText;

  private ItemAllWeightDayBinding(@NonNull RelativeLayout rootView, @NonNull TextView changeText,
      @NonNull LinearLayout dateLayout, @NonNull TextView dateText,
      @NonNull AppCompatImageView hasImageIcon, @NonNull AppCompatImageView hasTextIcon,
      @NonNull TextView tagText, @NonNull TextView weightText) {
    this.rootView = rootView;
    this.changeText = changeText;
    this.dateLayout = dateLayout;
    this.dateText = dateText;
    this.hasImageIcon = hasImageIcon;
    this.hasTextIcon = hasTextIcon;
    this.tagText = tagText;
    this.weightText = weightText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAllWeightDayBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAllWeightDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the row's own root is returned. The parent only supplies
    // layout params before the optional addView.
    View root = inflater.inflate(R.layout.item_all_weight_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAllWeightDayBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before searching and breaks on null, so id names the missing view. The
    // order runs change_tv, date_ll, date_tv, has_image_iv, has_text_iv, tag_tv, weight_tv. If
    // has_text_iv and weight_tv were both absent, for example, has_text_iv would be reported.
    missingId: {
      id = R.id.change_tv;
      TextView changeText = ViewBindings.findChildViewById(rootView, id);
      if (changeText == null) {
        break missingId;
      }

      id = R.id.date_ll;
      LinearLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.date_tv;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.has_image_iv;
      AppCompatImageView hasImageIcon = ViewBindings.findChildViewById(rootView, id);
      if (hasImageIcon == null) {
        break missingId;
      }

      id = R.id.has_text_iv;
      AppCompatImageView hasTextIcon = ViewBindings.findChildViewById(rootView, id);
      if (hasTextIcon == null) {
        break missingId;
      }

      id = R.id.tag_tv;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      id = R.id.weight_tv;
      TextView weightText = ViewBindings.findChildViewById(rootView, id);
      if (weightText == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view. The cast requires the root to be a
      // RelativeLayout.
      return new ItemAllWeightDayBinding((RelativeLayout) rootView, changeText, dateLayout,
          dateText, hasImageIcon, hasTextIcon, tagText, weightText);
    }
    // Only a failed lookup reaches here. The resource name is appended to the message so the
    // missing view can be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
