/*
 * Wraps the inflated fragment_dialog_emoji_share layout in an object holding typed references to
 * its root RelativeLayout and fifteen child views, so callers use fields instead of repeated
 * lookups. Callers either get an instance from inflate, which inflates the layout and passes the
 * root to bind, or call bind on a view that is already inflated. bind looks up every child by ID
 * and builds the object only if all of them are present. Otherwise it throws and names the first
 * missing ID, so no half-filled binding can exist.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundImageView;
import com.calmedor.weightrecord.ui.widget.AppShareFuncView;
import com.calmedor.weightrecord.ui.widget.CommonDividerView;
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;

public final class FragmentDialogEmojiShareBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; it is the same View that was passed to bind,
   * cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clShareEmoji;

  @NonNull
  public final CommonDividerView dividerView;

  @NonNull
  public final FrameLayout flShareEmoji;

  @NonNull
  public final ImageView ivAppCode;

  @NonNull
  public final RoundImageView ivAppLogo;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivDismiss;

  @NonNull
  public final ImageView ivEmojiShare;

  @NonNull
  public final ImageView ivEmojiShareSlogan;

  @NonNull
  public final AppShareFuncView shareFuncView;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final FontWeightTextView tvAppPublicize;

  @NonNull
  public final FontWeightTextView tvEmojiShare;

  @NonNull
  public final FontWeightTextView tvName;

  /**
   * Private, so bind is the only way to create an instance, and every field was found in the
   * layout before the object exists.
   */
  private FragmentDialogEmojiShareBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clShareEmoji,
      @NonNull CommonDividerView dividerView, @NonNull FrameLayout flShareEmoji,
      @NonNull ImageView ivAppCode, @NonNull RoundImageView ivAppLogo,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivDismiss, @NonNull ImageView ivEmojiShare,
      @NonNull ImageView ivEmojiShareSlogan, @NonNull AppShareFuncView shareFuncView,
      @NonNull TextView tvAppName, @NonNull FontWeightTextView tvAppPublicize,
      @NonNull FontWeightTextView tvEmojiShare, @NonNull FontWeightTextView tvName) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.clShareEmoji = clShareEmoji;
    this.dividerView = dividerView;
    this.flShareEmoji = flShareEmoji;
    this.ivAppCode = ivAppCode;
    this.ivAppLogo = ivAppLogo;
    this.ivAvatar = ivAvatar;
    this.ivDismiss = ivDismiss;
    this.ivEmojiShare = ivEmojiShare;
    this.ivEmojiShareSlogan = ivEmojiShareSlogan;
    this.shareFuncView = shareFuncView;
    this.tvAppName = tvAppName;
    this.tvAppPublicize = tvAppPublicize;
    this.tvEmojiShare = tvEmojiShare;
    this.tvName = tvName;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers can use the root without a
   * cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. Without a parent the inflater cannot build the
   * root's layout params from the XML, so whoever adds the root to a container must supply them.
   */
  @NonNull
  public static FragmentDialogEmojiShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build the root's layout params for that container type. The
   * attach argument to inflate stays false so that it returns the layout's own root rather than
   * parent, and attaching is done by hand below. When attachToParent is true, parent must be
   * non-null, or addView throws a NullPointerException.
   */
  @NonNull
  public static FragmentDialogEmojiShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dialog_emoji_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing child view makes it throw after the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Each step stores the ID in id before searching, so a break leaves id naming the view that
   * failed, and the checks stop at the first miss. For example, if cl_bottom is found but
   * cl_share_emoji is not, id holds R.id.cl_share_emoji when the block is left, and the remaining
   * thirteen lookups never run.
   */
  @NonNull
  public static FragmentDialogEmojiShareBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup one exit: break jumps to the error code after
    // it, while success ends with the return inside the block.
    missingId: {
      id = R.id.cl_bottom;
      // findChildViewById searches the views below rootView and returns null when none of them has
      // the ID.
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.cl_share_emoji;
      ConstraintLayout clShareEmoji = ViewBindings.findChildViewById(rootView, id);
      if (clShareEmoji == null) {
        break missingId;
      }

      id = R.id.divider_view;
      CommonDividerView dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.fl_share_emoji;
      FrameLayout flShareEmoji = ViewBindings.findChildViewById(rootView, id);
      if (flShareEmoji == null) {
        break missingId;
      }

      id = R.id.iv_app_code;
      ImageView ivAppCode = ViewBindings.findChildViewById(rootView, id);
      if (ivAppCode == null) {
        break missingId;
      }

      id = R.id.iv_app_logo;
      RoundImageView ivAppLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivAppLogo == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_dismiss;
      ImageView ivDismiss = ViewBindings.findChildViewById(rootView, id);
      if (ivDismiss == null) {
        break missingId;
      }

      id = R.id.iv_emoji_share;
      ImageView ivEmojiShare = ViewBindings.findChildViewById(rootView, id);
      if (ivEmojiShare == null) {
        break missingId;
      }

      id = R.id.iv_emoji_share_slogan;
      ImageView ivEmojiShareSlogan = ViewBindings.findChildViewById(rootView, id);
      if (ivEmojiShareSlogan == null) {
        break missingId;
      }

      id = R.id.share_func_view;
      AppShareFuncView shareFuncView = ViewBindings.findChildViewById(rootView, id);
      if (shareFuncView == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_app_publicize;
      FontWeightTextView tvAppPublicize = ViewBindings.findChildViewById(rootView, id);
      if (tvAppPublicize == null) {
        break missingId;
      }

      id = R.id.tv_emoji_share;
      FontWeightTextView tvEmojiShare = ViewBindings.findChildViewById(rootView, id);
      if (tvEmojiShare == null) {
        break missingId;
      }

      id = R.id.tv_name;
      FontWeightTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout, for example when
      // bind is handed the root of a different layout.
      return new FragmentDialogEmojiShareBinding((RelativeLayout) rootView, clBottom, clShareEmoji,
          dividerView, flShareEmoji, ivAppCode, ivAppLogo, ivAvatar, ivDismiss, ivEmojiShare,
          ivEmojiShareSlogan, shareFuncView, tvAppName, tvAppPublicize, tvEmojiShare, tvName);
    }
    // Turns the numeric ID into its resource name, such as "com.calmedor.weightrecord:id/cl_bottom",
    // so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break. The views found before the failing lookup are discarded along
    // with the partial result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
