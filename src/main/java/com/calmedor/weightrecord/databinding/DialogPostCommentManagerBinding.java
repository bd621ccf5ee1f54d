/*
 * Binds dialog_post_comment_manager, whose root is a RoundLinearLayout holding two state
 * ImageViews and three RoundLinearLayouts found by id. inflate creates the tree and passes its
 * root to bind. bind looks up the five ids in a fixed order and constructs the binding only when
 * every one is found; otherwise it throws a NullPointerException carrying the resource name of the
 * first id not found. Because getRoot returns the RoundLinearLayout type, callers get the root
 * without a cast.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class DialogPostCommentManagerBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final RoundLinearLayout cancelLayout;

  @NonNull
  public final ImageView openStateIcon;

  @NonNull
  public final RoundLinearLayout openLayout;

  @NonNull
  public final ImageView privateStateIcon;

  @NonNull
  public final RoundLinearLayout privateLayout;

  /**
   * Parameters follow bind's lookup order, which differs from the field order. The two ImageViews
   * and the three RoundLinearLayouts each share a type, so a misordered argument would compile and
   * put the wrong view in a field.
   */
  private DialogPostCommentManagerBinding(@NonNull RoundLinearLayout rootView,
      @NonNull ImageView openStateIcon, @NonNull ImageView privateStateIcon,
      @NonNull RoundLinearLayout cancelLayout, @NonNull RoundLinearLayout openLayout,
      @NonNull RoundLinearLayout privateLayout) {
    this.rootView = rootView;
    this.cancelLayout = cancelLayout;
    this.openStateIcon = openStateIcon;
    this.openLayout = openLayout;
    this.privateStateIcon = privateStateIcon;
    this.privateLayout = privateLayout;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    // Returns the same RoundLinearLayout that bind cast from the inflated root.
    return rootView;
  }

  @NonNull
  public static DialogPostCommentManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPostCommentManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflated root comes back for bind to cast; the parent only provides
    // LayoutParams.
    View root = inflater.inflate(R.layout.dialog_post_comment_manager, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPostCommentManagerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this block to the throw below, with id naming the failed
    // lookup.
    missingId: {
      // The two ImageViews are checked before the three layouts, so if iv_open_state and rl_cancel
      // are both absent, the error names iv_open_state.
      id = R.id.iv_open_state;
      ImageView openStateIcon = ViewBindings.findChildViewById(rootView, id);
      if (openStateIcon == null) {
        break missingId;
      }

      id = R.id.iv_private_state;
      ImageView privateStateIcon = ViewBindings.findChildViewById(rootView, id);
      if (privateStateIcon == null) {
        break missingId;
      }

      id = R.id.rl_cancel;
      RoundLinearLayout cancelLayout = ViewBindings.findChildViewById(rootView, id);
      if (cancelLayout == null) {
        break missingId;
      }

      id = R.id.rl_open;
      RoundLinearLayout openLayout = ViewBindings.findChildViewById(rootView, id);
      if (openLayout == null) {
        break missingId;
      }

      id = R.id.rl_private;
      RoundLinearLayout privateLayout = ViewBindings.findChildViewById(rootView, id);
      if (privateLayout == null) {
        break missingId;
      }

      // The cast comes after all five lookups, so a root of another class with every child present
      // fails with ClassCastException instead of the missing-view error.
      return new DialogPostCommentManagerBinding((RoundLinearLayout) rootView, openStateIcon,
          privateStateIcon, cancelLayout, openLayout, privateLayout);
    }
    // getResourceName expands the failing id into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
