/*
 * Binds the item_message_center_other layout, whose LinearLayout root contains an included info
 * block plus four views of its own. bind first finds the include and hands it to
 * ItemMessageCenterInfoBinding.bind, which yields a nested holder. It then looks up the remaining
 * four children in order. A missing outer child ends in a NullPointerException from this class; a
 * missing view inside the include is reported by the nested bind.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class ItemMessageCenterOtherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested holder for the included info block, exposing its picture and texts through its own
   * fields.
   */
  @NonNull
  public final ItemMessageCenterInfoBinding infoBinding;

  @NonNull
  public final ImageView intoIcon;

  @NonNull
  public final ImageView redNode;

  @NonNull
  public final TextView numText;

  @NonNull
  public final TextView timeText;

  private ItemMessageCenterOtherBinding(@NonNull LinearLayout rootView,
      @NonNull ItemMessageCenterInfoBinding infoBinding, @NonNull ImageView intoIcon,
      @NonNull ImageView redNode, @NonNull TextView numText, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.infoBinding = infoBinding;
    this.intoIcon = intoIcon;
    this.redNode = redNode;
    this.numText = numText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageCenterOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageCenterOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind gets this layout's root. With attachToRoot true, the parent
    // would come back and every lookup would run against it.
    View root = inflater.inflate(R.layout.item_message_center_other, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageCenterOtherBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include_info;
      // The include is fetched as a plain View, because its concrete type is checked only by the
      // nested bind's ConstraintLayout cast.
      View includeInfo = ViewBindings.findChildViewById(rootView, id);
      if (includeInfo == null) {
        break missingId;
      }
      // This call can throw on its own if iv_pic, tv_content or tv_title is missing inside the
      // include. Its error then names that inner id, and the outer lookups below never run.
      ItemMessageCenterInfoBinding infoBinding = ItemMessageCenterInfoBinding.bind(includeInfo);

      id = R.id.iv_into;
      ImageView intoIcon = ViewBindings.findChildViewById(rootView, id);
      if (intoIcon == null) {
        break missingId;
      }

      id = R.id.red_node;
      ImageView redNode = ViewBindings.findChildViewById(rootView, id);
      if (redNode == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView numText = ViewBindings.findChildViewById(rootView, id);
      if (numText == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      return new ItemMessageCenterOtherBinding((LinearLayout) rootView, infoBinding, intoIcon,
          redNode, numText, timeText);
    }
    // This path covers only ids checked here: include_info or one of the four outer children,
    // whichever was tried last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
