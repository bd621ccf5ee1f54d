/*
 * Binds the markdown display layout, a FrameLayout root with one LinearLayout child, llMarkdown.
 * bind performs a single lookup and throws with the id's resource name if it fails. The inflate
 * overloads only create the tree and delegate to bind.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class LayoutMarkdownShowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The only child this binding exposes; any other views inside the layout can be reached only
   * through getRoot.
   */
  @NonNull
  public final LinearLayout llMarkdown;

  private LayoutMarkdownShowBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llMarkdown) {
    this.rootView = rootView;
    this.llMarkdown = llMarkdown;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMarkdownShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMarkdownShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind receives the layout root; the parent, if given, only supplies
    // layout params before the optional addView.
    View root = inflater.inflate(R.layout.layout_markdown_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMarkdownShowBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource it was looked up by.
    int id;
    // With only one lookup, id is always ll_markdown whenever the throw below is reached.
    missingId: {
      id = R.id.ll_markdown;
      LinearLayout llMarkdown = ViewBindings.findChildViewById(rootView, id);
      if (llMarkdown == null) {
        break missingId;
      }

      // Casting the root to FrameLayout throws ClassCastException for a root of any other class.
      return new LayoutMarkdownShowBinding((FrameLayout) rootView, llMarkdown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
