/*
 * Binds the activity_ai_comment_set layout, a LinearLayout root holding two AppActionToggleView
 * switches and a TitleView. Callers go through inflate or bind. bind finds the three required
 * views by ID in a fixed order and builds the binding only when every one is present; otherwise it
 * throws a NullPointerException that names the first missing ID.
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
import com.calmedor.weightrecord.ui.widget.AppActionToggleView;
import com.calmedor.weightrecord.ui.widget.title.TitleView;

public final class ActivityAiCommentSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppActionToggleView appAiCommentSet;

  @NonNull
  public final AppActionToggleView appAiRecognizeSet;

  @NonNull
  public final TitleView titleView;

  private ActivityAiCommentSetBinding(@NonNull LinearLayout rootView,
      @NonNull AppActionToggleView appAiCommentSet,
      @NonNull AppActionToggleView appAiRecognizeSet, @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.appAiCommentSet = appAiCommentSet;
    this.appAiRecognizeSet = appAiRecognizeSet;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiCommentSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiCommentSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so bind receives the layout root. Attaching, if asked for,
    // is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ai_comment_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiCommentSetBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before looking up the view, so a break leaves id on the failing lookup. If
    // both toggles exist but title_view does not, id ends as R.id.title_view.
    missingId: {
      id = R.id.app_ai_comment_set;
      AppActionToggleView appAiCommentSet = ViewBindings.findChildViewById(rootView, id);
      if (appAiCommentSet == null) {
        break missingId;
      }

      id = R.id.app_ai_recognize_set;
      AppActionToggleView appAiRecognizeSet = ViewBindings.findChildViewById(rootView, id);
      if (appAiRecognizeSet == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new ActivityAiCommentSetBinding((LinearLayout) rootView, appAiCommentSet,
          appAiRecognizeSet, titleView);
    }
    // The resource name of the failed ID makes the message readable instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
