/*
 * The view lookups check that all three children exist before any field is set, so a built
 * instance never holds a null view. inflate, with or without a parent, always ends in bind.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;
import com.calmedor.weightrecord.ui.widget.AppButtonView;

/**
 * Holds the views of R.layout.fragment_dialog_share_eating under a MainShadowLayout root.
 */
public final class FragmentDialogShareEatingBinding implements ViewBinding {
  @NonNull
  private final MainShadowLayout root;

  @NonNull
  public final AppButtonView bottomView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvShareContent;

  private FragmentDialogShareEatingBinding(@NonNull MainShadowLayout root,
      @NonNull AppButtonView bottomView, @NonNull LinearLayout llContent,
      @NonNull TextView tvShareContent) {
    this.root = root;
    this.bottomView = bottomView;
    this.llContent = llContent;
    this.tvShareContent = tvShareContent;
  }

  @Override
  @NonNull
  public MainShadowLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentDialogShareEatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogShareEatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dialog_share_eating, parent, false);
    // Inflates without attaching so that bind receives the layout root, then adds it to parent
    // only when asked; a true attachToParent therefore needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogShareEatingBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by name.
    int id;
    // A break jumps past the return to the throw, so the first child missing in lookup order
    // decides the message and the remaining lookups are skipped.
    missingId: {
      id = R.id.bottom_view;
      AppButtonView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_share_content;
      TextView tvShareContent = ViewBindings.findChildViewById(rootView, id);
      if (tvShareContent == null) {
        break missingId;
      }

      // The root must be a MainShadowLayout for this cast to succeed; it runs only after all three
      // children were found.
      return new FragmentDialogShareEatingBinding((MainShadowLayout) rootView, bottomView, llContent,
          tvShareContent);
    }
    // Turns the numeric id into its resource name so the exception reads as, for example,
    // id/ll_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
