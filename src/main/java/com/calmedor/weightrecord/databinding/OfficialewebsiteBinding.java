/*
 * Wraps the view tree inflated from R.layout.officialewebsite and exposes its root LinearLayout
 * plus eleven descendant views as typed, non-null handles. Both inflate overloads end in bind,
 * which looks up each child by ID in a fixed order and calls the private constructor only when
 * every lookup succeeds. The first absent ID stops the search and is reported by its resource name
 * in a NullPointerException, so any instance a caller holds has every field set.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class OfficialewebsiteBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is final and set once in the private constructor, which only bind calls
   * after each view has passed its null check, so callers never need to test these for null.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final AppCompatImageView leftIcon;

  @NonNull
  public final FrameLayout leftLayout;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView preImage;

  @NonNull
  public final ImageView refreshImage;

  @NonNull
  public final ImageView moreImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final RelativeLayout titleView;

  @NonNull
  public final TextView backTextView;

  private OfficialewebsiteBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content,
      @NonNull AppCompatImageView leftIcon, @NonNull FrameLayout leftLayout,
      @NonNull ImageView closeImage, @NonNull ImageView preImage, @NonNull ImageView refreshImage,
      @NonNull ImageView moreImage, @NonNull ProgressBar progressBar,
      @NonNull ImageView shareButton, @NonNull RelativeLayout titleView,
      @NonNull TextView backTextView) {
    this.rootView = rootView;
    this.content = content;
    this.leftIcon = leftIcon;
    this.leftLayout = leftLayout;
    this.closeImage = closeImage;
    this.preImage = preImage;
    this.refreshImage = refreshImage;
    this.moreImage = moreImage;
    this.progressBar = progressBar;
    this.shareButton = shareButton;
    this.titleView = titleView;
    this.backTextView = backTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfficialewebsiteBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's own
    // layout_ attributes are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfficialewebsiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always passed as false here because LayoutInflater.inflate returns the parent
    // rather than the layout root when asked to attach, and bind needs the layout root; passing
    // parent still lets the root get layout params from it.
    View root = inflater.inflate(R.layout.officialewebsite, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfficialewebsiteBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it holds the ID of the view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, rather than
    // repeating the error code after every check.
    missingId: {
      id = R.id.content;
      // findChildViewById searches the root's descendants, not the root view itself.
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.id_left_iv;
      AppCompatImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.id_left_layout;
      FrameLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.imageViewOfficialeClose;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.imageViewOfficialePre;
      ImageView preImage = ViewBindings.findChildViewById(rootView, id);
      if (preImage == null) {
        break missingId;
      }

      id = R.id.imageViewOfficialeRefresh;
      ImageView refreshImage = ViewBindings.findChildViewById(rootView, id);
      if (refreshImage == null) {
        break missingId;
      }

      // Example: if iv_more is absent, the six earlier lookups succeed, id becomes R.id.iv_more,
      // the break fires, and the message names iv_more; pb_view and the later IDs are never
      // checked.
      id = R.id.iv_more;
      ImageView moreImage = ViewBindings.findChildViewById(rootView, id);
      if (moreImage == null) {
        break missingId;
      }

      id = R.id.pb_view;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.share_btn;
      ImageView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.titleView;
      RelativeLayout titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.web_back_text_textView;
      TextView backTextView = ViewBindings.findChildViewById(rootView, id);
      if (backTextView == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root type
      // throws ClassCastException here instead of the missing-view error.
      return new OfficialewebsiteBinding((LinearLayout) rootView, content, leftIcon, leftLayout,
          closeImage, preImage, refreshImage, moreImage, progressBar, shareButton, titleView,
          backTextView);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its package:id/entry
    // form so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
