/*
 * Binds the item_tar_weight_abtest_1 resource to nine typed child fields under a ConstraintLayout
 * root, covering a list, text views, content containers and a background view. Both inflate
 * overloads route the inflated root into bind, which checks each id in declaration order. It
 * builds the binding only after all nine lookups return views, and the first absent one stops
 * binding with a NullPointerException carrying its resource name. The fields are final and public,
 * so callers read the views directly.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;

public final class ItemTarWeightAbtest1Binding implements ViewBinding {
  /**
   * Private holder of the tree's root; callers reach it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llTargetContent;

  @NonNull
  public final RoundLinearLayout rllTargetContent;

  @NonNull
  public final RecyclerView rvView;

  @NonNull
  public final MainShadowLayout slOpenVip;

  @NonNull
  public final TextView tvOpenVip;

  @NonNull
  public final TextView tvTargetContentDesc;

  @NonNull
  public final TextView tvTargetContentSubtitle;

  @NonNull
  public final TextView tvTargetContentTitle;

  @NonNull
  public final View viewBgStoke;

  /**
   * Reached only from bind, after every argument has been checked for null.
   */
  private ItemTarWeightAbtest1Binding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llTargetContent, @NonNull RoundLinearLayout rllTargetContent,
      @NonNull RecyclerView rvView, @NonNull MainShadowLayout slOpenVip, @NonNull TextView tvOpenVip,
      @NonNull TextView tvTargetContentDesc, @NonNull TextView tvTargetContentSubtitle,
      @NonNull TextView tvTargetContentTitle, @NonNull View viewBgStoke) {
    this.rootView = rootView;
    this.llTargetContent = llTargetContent;
    this.rllTargetContent = rllTargetContent;
    this.rvView = rvView;
    this.slOpenVip = slOpenVip;
    this.tvOpenVip = tvOpenVip;
    this.tvTargetContentDesc = tvTargetContentDesc;
    this.tvTargetContentSubtitle = tvTargetContentSubtitle;
    this.tvTargetContentTitle = tvTargetContentTitle;
    this.viewBgStoke = viewBgStoke;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTarWeightAbtest1Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTarWeightAbtest1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; the parent is used only for layout params, and attaching is done
    // explicitly below.
    View root = inflater.inflate(R.layout.item_tar_weight_abtest_1, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTarWeightAbtest1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.ll_target_content;
      LinearLayout llTargetContent = ViewBindings.findChildViewById(rootView, id);
      if (llTargetContent == null) {
        break missingId;
      }

      id = R.id.rll_target_content;
      RoundLinearLayout rllTargetContent = ViewBindings.findChildViewById(rootView, id);
      if (rllTargetContent == null) {
        break missingId;
      }

      id = R.id.rv_view;
      // The generic lookup returns whatever view has this id, and one that is not a RecyclerView
      // throws ClassCastException on this assignment rather than causing a break.
      RecyclerView rvView = ViewBindings.findChildViewById(rootView, id);
      if (rvView == null) {
        break missingId;
      }

      id = R.id.sl_open_vip;
      MainShadowLayout slOpenVip = ViewBindings.findChildViewById(rootView, id);
      if (slOpenVip == null) {
        break missingId;
      }

      id = R.id.tv_open_vip;
      TextView tvOpenVip = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenVip == null) {
        break missingId;
      }

      id = R.id.tv_target_content_desc;
      TextView tvTargetContentDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetContentDesc == null) {
        break missingId;
      }

      id = R.id.tv_target_content_subtitle;
      TextView tvTargetContentSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetContentSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_target_content_title;
      TextView tvTargetContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetContentTitle == null) {
        break missingId;
      }

      id = R.id.view_bg_stoke;
      // Typed as plain View, so any view with this id satisfies the lookup.
      View viewBgStoke = ViewBindings.findChildViewById(rootView, id);
      if (viewBgStoke == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout runs only after all nine lookups succeed.
      return new ItemTarWeightAbtest1Binding((ConstraintLayout) rootView, llTargetContent,
          rllTargetContent, rvView, slOpenVip, tvOpenVip, tvTargetContentDesc,
          tvTargetContentSubtitle, tvTargetContentTitle, viewBgStoke);
    }
    // If sl_open_vip and view_bg_stoke are both absent, the break at sl_open_vip leaves id
    // pointing to it, so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
