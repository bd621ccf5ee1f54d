/*
 * Inflates the item_fasting_tip layout and holds its FrameLayout root with one ImageView and two
 * TextViews found by id. Both inflate paths end in bind, which either returns a fully populated
 * instance or throws naming the missing id.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class ItemFastingTipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView ivTipsImg;

  @NonNull
  public final TextView tvTipsDesc;

  @NonNull
  public final TextView tvTipsTitle;

  private ItemFastingTipBinding(@NonNull FrameLayout root, @NonNull ImageView ivTipsImg,
      @NonNull TextView tvTipsDesc, @NonNull TextView tvTipsTitle) {
    this.root = root;
    this.ivTipsImg = ivTipsImg;
    this.tvTipsDesc = tvTipsDesc;
    this.tvTipsTitle = tvTipsTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemFastingTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the returned root
    // carries no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFastingTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, which keeps the returned view the item root that bind
    // must cast. The parent serves only for layout params and must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_fasting_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFastingTipBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // Lookups run image first, then description, then title, and that order decides which id is
      // reported when several are absent.
      id = R.id.iv_tips_img;
      ImageView ivTipsImg = ViewBindings.findChildViewById(rootView, id);
      if (ivTipsImg == null) {
        break missingId;
      }

      id = R.id.tv_tips_desc;
      TextView tvTipsDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsDesc == null) {
        break missingId;
      }

      id = R.id.tv_tips_title;
      TextView tvTipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsTitle == null) {
        break missingId;
      }

      // Reaching this line means all three lookups succeeded, so every public field is non-null.
      // The cast fails if the layout root is not a FrameLayout.
      return new ItemFastingTipBinding((FrameLayout) rootView, ivTipsImg, tvTipsDesc, tvTipsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
