/*
 * Binds layout_app_action_toggle to typed view references. inflate builds the view tree from that
 * layout and hands it to bind, which looks up a switch and three text views by id beneath a
 * LinearLayout root and stores them in final fields. The root itself serves as both getRoot() and
 * flActionToggleContainer, so those two refer to one object. Callers either inflate a fresh tree
 * or call bind on one they already hold; in both cases a missing id ends in an exception rather
 * than a partly filled binding.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.widget.AppSwitchButton;
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;

public final class LayoutAppActionToggleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppSwitchButton cbActionToggle;

  @NonNull
  public final LinearLayout flActionToggleContainer;

  @NonNull
  public final FontWeightTextView tvActionSubtitle;

  @NonNull
  public final FontWeightTextView tvActionTitle;

  @NonNull
  public final FontWeightTextView tvActionToggle;

  /**
   * Private so that instances come only from bind, which has already checked every view for null
   * before calling this.
   */
  private LayoutAppActionToggleBinding(@NonNull LinearLayout rootView,
      @NonNull AppSwitchButton cbActionToggle, @NonNull LinearLayout flActionToggleContainer,
      @NonNull FontWeightTextView tvActionSubtitle, @NonNull FontWeightTextView tvActionTitle,
      @NonNull FontWeightTextView tvActionToggle) {
    this.rootView = rootView;
    this.cbActionToggle = cbActionToggle;
    this.flActionToggleContainer = flActionToggleContainer;
    this.tvActionSubtitle = tvActionSubtitle;
    this.tvActionTitle = tvActionTitle;
    this.tvActionToggle = tvActionToggle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppActionToggleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always receives attachToRoot false even when a parent is given, so the parent
   * only supplies layout params. Attaching is done by addView afterwards, which means
   * attachToParent true needs a non-null parent.
   */
  @NonNull
  public static LayoutAppActionToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_app_action_toggle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppActionToggleBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    // Lookups run in the order cb_action_toggle, tv_action_subtitle, tv_action_title,
    // tv_action_toggle. If both the title and the subtitle are absent, the break happens at the
    // subtitle and that id is the one reported.
    missingId: {
      id = R.id.cb_action_toggle;
      AppSwitchButton cbActionToggle = ViewBindings.findChildViewById(rootView, id);
      if (cbActionToggle == null) {
        break missingId;
      }

      // No lookup here: the container is the root view cast to LinearLayout. A root of another
      // type fails with ClassCastException before any later id is checked.
      LinearLayout flActionToggleContainer = (LinearLayout) rootView;

      id = R.id.tv_action_subtitle;
      FontWeightTextView tvActionSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActionSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_action_title;
      FontWeightTextView tvActionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActionTitle == null) {
        break missingId;
      }

      id = R.id.tv_action_toggle;
      FontWeightTextView tvActionToggle = ViewBindings.findChildViewById(rootView, id);
      if (tvActionToggle == null) {
        break missingId;
      }

      return new LayoutAppActionToggleBinding((LinearLayout) rootView, cbActionToggle,
          flActionToggleContainer, tvActionSubtitle, tvActionTitle, tvActionToggle);
    }
    // getResourceName turns the int id into its full "package:type/name" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
