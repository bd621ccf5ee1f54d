/*
 * Binds the medal share dialog, exposing typed references to the avatar and medal images, the text
 * views for medal, description, time and user name, the content container and the share view.
 * inflate builds the tree from R.layout.fragment_dialog_medal_share and hands it to bind. bind
 * finds the eight children by id in order and throws a NullPointerException naming the first one
 * it cannot find. The binding only holds references; setting images and text is left to its
 * callers.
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
import com.calmedor.weightrecord.ui.share.widget.ShareFuncNewView;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

/**
 * A view binding class for the layout fragment_dialog_medal_share.xml
 */
public final class FragmentDialogMedalShareBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout root;

  /**
   * The constructor sets this field from its avatar parameter and ivMedal from its medalImage
   * parameter, so field and parameter names differ.
   */
  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivMedal;

  /**
   * Container found under R.id.ll_share_content.
   */
  @NonNull
  public final LinearLayout shareContent;

  @NonNull
  public final ShareFuncNewView shareView;

  @NonNull
  public final TextView medal;

  @NonNull
  public final TextView medalDesc;

  @NonNull
  public final TextView medalTime;

  @NonNull
  public final TextView userName;

  /**
   * Private, so the only way to get an instance is through bind, after every lookup has succeeded.
   */
  private FragmentDialogMedalShareBinding(@NonNull RoundLinearLayout root,
      @NonNull ImageView avatar, @NonNull ImageView medalImage, @NonNull LinearLayout shareContent,
      @NonNull ShareFuncNewView shareView, @NonNull TextView medal, @NonNull TextView medalDesc,
      @NonNull TextView medalTime, @NonNull TextView userName) {
    this.root = root;
    this.ivAvatar = avatar;
    this.ivMedal = medalImage;
    this.shareContent = shareContent;
    this.shareView = shareView;
    this.medal = medal;
    this.medalDesc = medalDesc;
    this.medalTime = medalTime;
    this.userName = userName;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentDialogMedalShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogMedalShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; attaching happens below only when requested, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_dialog_medal_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogMedalShareBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break, it names the missing view for the error
    // message.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_medal;
      ImageView medalImage = ViewBindings.findChildViewById(rootView, id);
      if (medalImage == null) {
        break missingId;
      }

      id = R.id.ll_share_content;
      LinearLayout shareContent = ViewBindings.findChildViewById(rootView, id);
      if (shareContent == null) {
        break missingId;
      }

      id = R.id.share_view;
      // ShareFuncNewView is looked up like any other view; if share_view is missing, bind fails
      // just as it would for a missing text view.
      ShareFuncNewView shareView = ViewBindings.findChildViewById(rootView, id);
      if (shareView == null) {
        break missingId;
      }

      id = R.id.tv_medal;
      TextView medal = ViewBindings.findChildViewById(rootView, id);
      if (medal == null) {
        break missingId;
      }

      id = R.id.tv_medal_desc;
      TextView medalDesc = ViewBindings.findChildViewById(rootView, id);
      if (medalDesc == null) {
        break missingId;
      }

      id = R.id.tv_medal_time;
      TextView medalTime = ViewBindings.findChildViewById(rootView, id);
      if (medalTime == null) {
        break missingId;
      }

      // tv_name fills the userName field.
      id = R.id.tv_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RoundLinearLayout; any other root type throws
      // a ClassCastException.
      return new FragmentDialogMedalShareBinding((RoundLinearLayout) rootView, avatar, medalImage,
          shareContent, shareView, medal, medalDesc, medalTime, userName);
    }
    // Only the first missing id is reported; lookups after it in the sequence are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
