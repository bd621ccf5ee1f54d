/*
 * Binds the item_ai_chat_recommend_detail layout, which has a ConstraintLayout root. It keeps five
 * children: a rounded image for the recommendation icon, a RoundLinearLayout jump container with
 * its own TextView, and name and description texts. Callers either inflate, which inflates without
 * auto-attach, adds the root to the parent on request and then binds, or call bind on an existing
 * tree. bind finds every child before constructing the instance, so a binding never exists with a
 * field missing.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beizi.fusion.widget.CustomRoundImageView;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;

public final class ItemAiChatRecommendDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared with a view class from an external widget package. The layout must use that same
   * class, or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final CustomRoundImageView recommendIcon;

  /**
   * The container and jumpText below are separate fields, so a caller can act on the whole
   * container or set just its text.
   */
  @NonNull
  public final RoundLinearLayout jumpLayout;

  @NonNull
  public final FontWeightTextView descText;

  @NonNull
  public final TextView jumpText;

  @NonNull
  public final TextView nameText;

  private ItemAiChatRecommendDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomRoundImageView recommendIcon, @NonNull RoundLinearLayout jumpLayout,
      @NonNull FontWeightTextView descText, @NonNull TextView jumpText,
      @NonNull TextView nameText) {
    this.rootView = rootView;
    this.recommendIcon = recommendIcon;
    this.jumpLayout = jumpLayout;
    this.descText = descText;
    this.jumpText = jumpText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiChatRecommendDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiChatRecommendDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return this layout's root. The parent, if given, only
    // shapes its layout params.
    View root = inflater.inflate(R.layout.item_ai_chat_recommend_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiChatRecommendDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each of the five searches, so a break leaves it at the missing view's ID.
    // With several absent, the first in order is reported: the icon, then the jump container, then
    // desc, then jump text, then name.
    missingId: {
      id = R.id.iv_recommend_icon;
      CustomRoundImageView recommendIcon = ViewBindings.findChildViewById(rootView, id);
      if (recommendIcon == null) {
        break missingId;
      }

      id = R.id.rll_recommend_jump;
      RoundLinearLayout jumpLayout = ViewBindings.findChildViewById(rootView, id);
      if (jumpLayout == null) {
        break missingId;
      }

      id = R.id.tv_recommend_desc;
      FontWeightTextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tv_recommend_jump;
      TextView jumpText = ViewBindings.findChildViewById(rootView, id);
      if (jumpText == null) {
        break missingId;
      }

      id = R.id.tv_recommend_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // All five lookups succeeded. The cast needs the root to be a ConstraintLayout.
      return new ItemAiChatRecommendDetailBinding((ConstraintLayout) rootView, recommendIcon,
          jumpLayout, descText, jumpText, nameText);
    }
    // Turns the numeric ID of the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
