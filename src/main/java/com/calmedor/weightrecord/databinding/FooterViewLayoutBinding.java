/*
 * Holds typed references to the views of the footer_view_layout resource, so callers can skip
 * repeated id lookups. Either inflate overload builds the view tree and passes its root to bind.
 * bind can also be called directly on a tree that is already inflated. It looks up two cards and
 * two text labels by id and hands them, with the root, to the private constructor. The root itself
 * serves as footerLayout, so no lookup is done for it, and any missing child makes bind throw
 * rather than return a partial binding.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;

public final class FooterViewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind casts the root instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final MainShadowLayout addSignCard;

  @NonNull
  public final MainShadowLayout editPostCard;

  @NonNull
  public final TextView addSignText;

  @NonNull
  public final TextView editPostText;

  private FooterViewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout footerLayout, @NonNull MainShadowLayout addSignCard,
      @NonNull MainShadowLayout editPostCard, @NonNull TextView addSignText,
      @NonNull TextView editPostText) {
    this.rootView = rootView;
    this.footerLayout = footerLayout;
    this.addSignCard = addSignCard;
    this.editPostCard = editPostCard;
    this.addSignText = addSignText;
    this.editPostText = editPostText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, and the root
    // is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, because attaching would make the inflater return parent
    // instead of the layout root, and bind would then search the wrong view. parent still supplies
    // layout params, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.footer_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the first missing
    // view. The checks run in the order cv_add_sign_footer, cv_edit_post_footer,
    // tv_add_sign_footer, tv_edit_post_footer.
    missingId: {
      ConstraintLayout footerLayout = (ConstraintLayout) rootView;

      id = R.id.cv_add_sign_footer;
      MainShadowLayout addSignCard = ViewBindings.findChildViewById(rootView, id);
      if (addSignCard == null) {
        break missingId;
      }

      id = R.id.cv_edit_post_footer;
      MainShadowLayout editPostCard = ViewBindings.findChildViewById(rootView, id);
      if (editPostCard == null) {
        break missingId;
      }

      id = R.id.tv_add_sign_footer;
      TextView addSignText = ViewBindings.findChildViewById(rootView, id);
      if (addSignText == null) {
        break missingId;
      }

      id = R.id.tv_edit_post_footer;
      TextView editPostText = ViewBindings.findChildViewById(rootView, id);
      if (editPostText == null) {
        break missingId;
      }

      return new FooterViewLayoutBinding((ConstraintLayout) rootView, footerLayout, addSignCard,
          editPostCard, addSignText, editPostText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
