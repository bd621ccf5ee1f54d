/*
 * Binds the dialog_theme_tip layout, whose root is a RoundLinearLayout, to seven typed child
 * fields: title, content, sure and cancel texts, the cancel and save containers, and a close
 * frame. inflate creates the tree, bind checks each id in turn, and the private constructor runs
 * only after every view is found.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;

public final class DialogThemeTipBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final FrameLayout closeFrame;

  @NonNull
  public final RoundLinearLayout cancelLayout;

  @NonNull
  public final MainShadowLayout saveLayout;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView sureText;

  @NonNull
  public final TextView titleText;

  /**
   * All arguments come from bind after null checks; the root argument is the same object bind
   * received, cast to RoundLinearLayout.
   */
  private DialogThemeTipBinding(@NonNull RoundLinearLayout rootView,
      @NonNull FrameLayout closeFrame, @NonNull RoundLinearLayout cancelLayout,
      @NonNull MainShadowLayout saveLayout, @NonNull TextView cancelText, @NonNull TextView contentText,
      @NonNull TextView sureText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.closeFrame = closeFrame;
    this.cancelLayout = cancelLayout;
    this.saveLayout = saveLayout;
    this.cancelText = cancelText;
    this.contentText = contentText;
    this.sureText = sureText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogThemeTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogThemeTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only shapes layout params; the manual addView below needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_theme_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogThemeTipBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // The id img_close is stored as a FrameLayout; the declared type sets the cast, so the view
      // carrying this id in the layout must be a FrameLayout or a subclass, or ClassCastException
      // is thrown.
      id = R.id.img_close;
      FrameLayout closeFrame = ViewBindings.findChildViewById(rootView, id);
      if (closeFrame == null) {
        break missingId;
      }

      id = R.id.rl_cancel;
      RoundLinearLayout cancelLayout = ViewBindings.findChildViewById(rootView, id);
      if (cancelLayout == null) {
        break missingId;
      }

      id = R.id.sl_save;
      // MainShadowLayout is a project type; a view of any other class under sl_save raises
      // ClassCastException here rather than the missing-view error.
      MainShadowLayout saveLayout = ViewBindings.findChildViewById(rootView, id);
      if (saveLayout == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView sureText = ViewBindings.findChildViewById(rootView, id);
      if (sureText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // A root that is not a RoundLinearLayout fails this cast only after all seven children were
      // found.
      return new DialogThemeTipBinding((RoundLinearLayout) rootView, closeFrame, cancelLayout,
          saveLayout, cancelText, contentText, sureText, titleText);
    }
    // For example, if tv_sure is absent, id is R.id.tv_sure here and the exception message ends
    // with its id/tv_sure name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
