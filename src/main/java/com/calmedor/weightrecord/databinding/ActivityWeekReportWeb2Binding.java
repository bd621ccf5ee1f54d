/*
 * Inflates or wraps the activity_week_report_web2 layout and keeps typed references to nine
 * children. They are a content container; left, close and share images; a left container; a title
 * container; a back text; and a rounded bottom container with its text. Both inflate overloads end
 * in bind, which looks up the nine ids in field order. It returns a binding only when every one is
 * found and otherwise throws with the name of the first missing id. The root must be a
 * LinearLayout for the final cast to succeed.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class ActivityWeekReportWeb2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Bound from R.id.id_left_iv as a plain ImageView. The other week-report binding reads the same
   * id name as an AppCompatImageView, so each layout's element must match its own binding's
   * declared type.
   */
  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final ImageView shareButton;

  /**
   * Bound from R.id.titleView, which must be a RelativeLayout in this layout. The field name
   * differs from the id.
   */
  @NonNull
  public final RelativeLayout titleLayout;

  /**
   * Bound from R.id.web_back_text_textView, so the element must be an AppCompatTextView or a
   * subclass of it.
   */
  @NonNull
  public final AppCompatTextView backTextView;

  @NonNull
  public final RoundLinearLayout bottomLayout;

  @NonNull
  public final TextView bottomText;

  private ActivityWeekReportWeb2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull ImageView leftImage,
      @NonNull ImageView closeButton, @NonNull LinearLayout leftLayout,
      @NonNull ImageView shareButton, @NonNull RelativeLayout titleLayout,
      @NonNull AppCompatTextView backTextView, @NonNull RoundLinearLayout bottomLayout,
      @NonNull TextView bottomText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.leftImage = leftImage;
    this.closeButton = closeButton;
    this.leftLayout = leftLayout;
    this.shareButton = shareButton;
    this.titleLayout = titleLayout;
    this.backTextView = backTextView;
    this.bottomLayout = bottomLayout;
    this.bottomText = bottomText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeekReportWeb2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeekReportWeb2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach here, and parent only contributes layout parameters. Attachment
    // happens through addView below, so a null parent combined with attachToParent true is not
    // allowed.
    View root = inflater.inflate(R.layout.activity_week_report_web2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeekReportWeb2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step stores its id before searching so the exception can name it. With both content and
    // web_bottom_tv absent, only content is reported.
    missingId: {
      id = R.id.content;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.id_left_iv;
      ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.ll_left;
      LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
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

      id = R.id.web_bottom_ll;
      RoundLinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.web_bottom_tv;
      TextView bottomText = ViewBindings.findChildViewById(rootView, id);
      if (bottomText == null) {
        break missingId;
      }

      // The cast to LinearLayout comes after all nine lookups have succeeded. A root of another
      // type therefore fails with a ClassCastException rather than the missing-view message.
      return new ActivityWeekReportWeb2Binding((LinearLayout) rootView, contentLayout, leftImage,
          closeButton, leftLayout, shareButton, titleLayout, backTextView, bottomLayout,
          bottomText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
