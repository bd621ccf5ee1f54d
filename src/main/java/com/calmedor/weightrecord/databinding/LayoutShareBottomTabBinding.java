/*
 * Binds layout_share_bottom_tab, a FrameLayout root that holds three custom tab content views: one
 * for marks, one for templates and one for themes. inflate builds the tree and delegates to bind.
 * bind finds each child by id in a fixed order and constructs the holder only once all three
 * exist. The holder just exposes the found views and keeps no further state.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.share.widget.ShareBottomTabMarkView;
import com.calmedor.weightrecord.ui.share.widget.ShareBottomTabTemplateView;
import com.calmedor.weightrecord.ui.share.widget.ShareBottomTabThemeView;

public final class LayoutShareBottomTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShareBottomTabMarkView shareBottomMark;

  @NonNull
  public final ShareBottomTabTemplateView shareBottomTemplate;

  @NonNull
  public final ShareBottomTabThemeView shareBottomTheme;

  /**
   * The parameter names differ from the field names. markView is stored as shareBottomMark,
   * templateView as shareBottomTemplate, and themeView as shareBottomTheme.
   */
  private LayoutShareBottomTabBinding(@NonNull FrameLayout rootView,
      @NonNull ShareBottomTabMarkView markView, @NonNull ShareBottomTabTemplateView templateView,
      @NonNull ShareBottomTabThemeView themeView) {
    this.rootView = rootView;
    this.shareBottomMark = markView;
    this.shareBottomTemplate = templateView;
    this.shareBottomTheme = themeView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareBottomTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareBottomTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params from parent. The addView below
    // does the actual attaching when asked, and it needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_share_bottom_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareBottomTabBinding bind(@NonNull View rootView) {
    int id;
    // Views are looked up in the order mark, template, theme, with id updated before each lookup.
    // If share_bottom_template is missing, the break leaves id equal to
    // R.id.share_bottom_template, and share_bottom_theme is never checked.
    missingId: {
      id = R.id.share_bottom_mark;
      ShareBottomTabMarkView markView = ViewBindings.findChildViewById(rootView, id);
      if (markView == null) {
        break missingId;
      }

      id = R.id.share_bottom_template;
      ShareBottomTabTemplateView templateView = ViewBindings.findChildViewById(rootView, id);
      if (templateView == null) {
        break missingId;
      }

      id = R.id.share_bottom_theme;
      ShareBottomTabThemeView themeView = ViewBindings.findChildViewById(rootView, id);
      if (themeView == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. A root that is not a FrameLayout throws
      // ClassCastException here.
      return new LayoutShareBottomTabBinding((FrameLayout) rootView, markView, templateView,
          themeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
