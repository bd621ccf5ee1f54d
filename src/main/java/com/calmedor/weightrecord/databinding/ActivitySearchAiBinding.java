/*
 * Binds the activity_search_ai layout to typed fields for its twelve child views. inflate builds
 * the layout, optionally attaches it, and passes the root to bind, which can also be called on a
 * root inflated elsewhere. bind resolves each child id and calls the private constructor only when
 * every one is found; otherwise it throws. getRoot hands back the root.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class ActivitySearchAiBinding implements ViewBinding {
  /**
   * The root passed to bind; bind casts it to LinearLayout, so the layout's top element must be
   * one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView aiHeadImage;

  @NonNull
  public final ImageView aiSearchIcon;

  @NonNull
  public final ImageView aiVipIcon;

  @NonNull
  public final ImageView closeIcon;

  /**
   * Bound from R.id.rll_ai_count_expand; the layout must declare a RoundLinearLayout there, or the
   * typed lookup in bind throws ClassCastException.
   */
  @NonNull
  public final RoundLinearLayout aiCountExpandLayout;

  @NonNull
  public final RecyclerView hotList;

  @NonNull
  public final TextView aiCountText;

  @NonNull
  public final TextView aiCountExpandText;

  @NonNull
  public final TextView aiDescExpandText;

  @NonNull
  public final TextView aiNameText;

  @NonNull
  public final TextView openVipText;

  @NonNull
  public final View lineView;

  /**
   * Private, so bind is the only caller, and bind passes each view only after its null check; no
   * field of a built binding is null.
   */
  private ActivitySearchAiBinding(@NonNull LinearLayout rootView, @NonNull ImageView aiHeadImage,
      @NonNull ImageView aiSearchIcon, @NonNull ImageView aiVipIcon, @NonNull ImageView closeIcon,
      @NonNull RoundLinearLayout aiCountExpandLayout, @NonNull RecyclerView hotList,
      @NonNull TextView aiCountText, @NonNull TextView aiCountExpandText,
      @NonNull TextView aiDescExpandText, @NonNull TextView aiNameText,
      @NonNull TextView openVipText, @NonNull View lineView) {
    this.rootView = rootView;
    this.aiHeadImage = aiHeadImage;
    this.aiSearchIcon = aiSearchIcon;
    this.aiVipIcon = aiVipIcon;
    this.closeIcon = closeIcon;
    this.aiCountExpandLayout = aiCountExpandLayout;
    this.hotList = hotList;
    this.aiCountText = aiCountText;
    this.aiCountExpandText = aiCountExpandText;
    this.aiDescExpandText = aiDescExpandText;
    this.aiNameText = aiNameText;
    this.openVipText = openVipText;
    this.lineView = lineView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchAiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching is wanted, since inflate returns the parent instead of the
    // new root when it attaches; parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_search_ai, parent, false);
    if (attachToParent) {
      // Needs a non-null parent: attachToParent true with parent null throws NullPointerException
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchAiBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by name.
    int id;
    // Any failed lookup breaks out of this block past the return, leaving id set to the identifier
    // that was just tried.
    missingId: {
      id = R.id.iv_ai_head;
      // findChildViewById searches below the root, not the root itself, and returns null if no
      // view has the id; a view of another type makes this assignment throw ClassCastException.
      ImageView aiHeadImage = ViewBindings.findChildViewById(rootView, id);
      if (aiHeadImage == null) {
        break missingId;
      }

      id = R.id.iv_ai_search;
      ImageView aiSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (aiSearchIcon == null) {
        break missingId;
      }

      id = R.id.iv_ai_vip;
      ImageView aiVipIcon = ViewBindings.findChildViewById(rootView, id);
      if (aiVipIcon == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.rll_ai_count_expand;
      RoundLinearLayout aiCountExpandLayout = ViewBindings.findChildViewById(rootView, id);
      if (aiCountExpandLayout == null) {
        break missingId;
      }

      id = R.id.rv_hot;
      RecyclerView hotList = ViewBindings.findChildViewById(rootView, id);
      if (hotList == null) {
        break missingId;
      }

      id = R.id.tv_ai_count;
      TextView aiCountText = ViewBindings.findChildViewById(rootView, id);
      if (aiCountText == null) {
        break missingId;
      }

      id = R.id.tv_ai_count_expand;
      TextView aiCountExpandText = ViewBindings.findChildViewById(rootView, id);
      if (aiCountExpandText == null) {
        break missingId;
      }

      id = R.id.tv_ai_desc_expand;
      TextView aiDescExpandText = ViewBindings.findChildViewById(rootView, id);
      if (aiDescExpandText == null) {
        break missingId;
      }

      id = R.id.tv_ai_name;
      TextView aiNameText = ViewBindings.findChildViewById(rootView, id);
      if (aiNameText == null) {
        break missingId;
      }

      id = R.id.tv_open_vip;
      TextView openVipText = ViewBindings.findChildViewById(rootView, id);
      if (openVipText == null) {
        break missingId;
      }

      id = R.id.view_line;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; a root that is not a LinearLayout fails
      // this cast.
      return new ActivitySearchAiBinding((LinearLayout) rootView, aiHeadImage, aiSearchIcon,
          aiVipIcon, closeIcon, aiCountExpandLayout, hotList, aiCountText, aiCountExpandText,
          aiDescExpandText, aiNameText, openVipText, lineView);
    }
    // Example: if iv_ai_head is found but iv_ai_search is not, id here is R.id.iv_ai_search and
    // getResourceName returns a name of the form package:id/iv_ai_search.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means a caller never gets a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
