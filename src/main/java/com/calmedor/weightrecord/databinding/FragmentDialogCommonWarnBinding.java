/*
 * Binds the warning dialog layout, a RoundLinearLayout root with a bottom button, a subtitle and a
 * title, to typed fields. inflate parses the layout and passes its root to bind. bind resolves the
 * three children by id and either returns a fully populated instance or throws naming the first
 * child it could not find.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.widget.AppButtonView;
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;

public final class FragmentDialogCommonWarnBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final AppButtonView bottomView;

  @NonNull
  public final FontWeightTextView subtitleText;

  @NonNull
  public final TextView titleText;

  private FragmentDialogCommonWarnBinding(@NonNull RoundLinearLayout rootView,
      @NonNull AppButtonView bottomView, @NonNull FontWeightTextView subtitleText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogCommonWarnBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and left unattached for
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogCommonWarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for layout params, with attachToRoot false. The addView below attaches
    // it, and throws when parent is null with attachToParent true.
    View root = inflater.inflate(R.layout.fragment_dialog_common_warn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogCommonWarnBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    // Order is bottom_view, tv_subtitle, tv_title, so a layout missing both texts reports
    // tv_subtitle.
    missingId: {
      id = R.id.bottom_view;
      AppButtonView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      FontWeightTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all three children exist. A root other than a RoundLinearLayout fails
      // this cast.
      return new FragmentDialogCommonWarnBinding((RoundLinearLayout) rootView, bottomView,
          subtitleText, titleText);
    }
    // id names the lookup that just returned null and is expanded to its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
