/*
 * Inflates or wraps the activity_week_report_web layout, a RelativeLayout root, and exposes six
 * typed children. They are a left image, a left FrameLayout, a LinearLayout for web content, a
 * share image, a title container and a back text. Both inflate overloads lead to bind, which
 * searches for the six ids in field order and either builds the binding or throws, naming the
 * first one it did not find.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class ActivityWeekReportWebBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from R.id.id_left_iv and typed AppCompatImageView. This is stricter than the ImageView
   * the web2 binding uses for the same id name.
   */
  @NonNull
  public final AppCompatImageView leftImage;

  @NonNull
  public final FrameLayout leftLayout;

  @NonNull
  public final LinearLayout webContentLayout;

  @NonNull
  public final ImageView shareButton;

  /**
   * Bound from R.id.titleView, which must be a RelativeLayout in this layout. The field name does
   * not match the id.
   */
  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final AppCompatTextView backTextView;

  private ActivityWeekReportWebBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView leftImage, @NonNull FrameLayout leftLayout,
      @NonNull LinearLayout webContentLayout, @NonNull ImageView shareButton,
      @NonNull RelativeLayout titleLayout, @NonNull AppCompatTextView backTextView) {
    this.rootView = rootView;
    this.leftImage = leftImage;
    this.leftLayout = leftLayout;
    this.webContentLayout = webContentLayout;
    this.shareButton = shareButton;
    this.titleLayout = titleLayout;
    this.backTextView = backTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeekReportWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeekReportWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, with parent used only for layout parameters. addView
    // attaches it when requested, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_week_report_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeekReportWebBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is assigned before every lookup, so after a break it names the view that was not found.
    // Missing id_left_iv and share_btn together reports id_left_iv.
    missingId: {
      id = R.id.id_left_iv;
      AppCompatImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.id_left_layout;
      FrameLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.ll_web_content;
      LinearLayout webContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (webContentLayout == null) {
        break missingId;
      }

      id = R.id.share_btn;
      ImageView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.titleView;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.web_back_text_textView;
      AppCompatTextView backTextView = ViewBindings.findChildViewById(rootView, id);
      if (backTextView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only once all six children are found. A wrong root type
      // would raise a ClassCastException here instead of the missing-view exception.
      return new ActivityWeekReportWebBinding((RelativeLayout) rootView, leftImage, leftLayout,
          webContentLayout, shareButton, titleLayout, backTextView);
    }
    // Converts the failing integer id into its package:id/name resource name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
