/*
 * Holds typed references to seventeen child views of an inflated head_persional_slim_data tree and
 * to its ConstraintLayout root, among them a CommonTabLayout and an
 * OverScrollHorizontalRecyclerView. Both inflate overloads create the tree and then delegate to
 * bind, which can also be used on a tree inflated elsewhere. bind looks the IDs up in a fixed
 * order and stops at the first one it cannot find, throwing an exception that names it. Only when
 * every lookup succeeds does the private constructor store the views.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.tablayout.CommonTabLayout;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundFrameLayout;
import com.calmedor.weightrecord.ui.view.overscroll.view.OverScrollHorizontalRecyclerView;

/**
 * A view binding for views in head_persional_slim_data.xml
 */
public final class HeadPersionalSlimDataBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; it is the very view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout root;

  /**
   * Like every public field here, set once from a lookup that bind has already null-checked, so a
   * returned binding never holds a null view.
   */
  @NonNull
  public final CoordinatorLayout clScreen;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final ImageView ivScreen;

  @NonNull
  public final ImageView ivVipLabel;

  @NonNull
  public final LinearLayout llOrder;

  @NonNull
  public final LinearLayout llScreen;

  @NonNull
  public final OverScrollHorizontalRecyclerView overRvType;

  @NonNull
  public final RoundFrameLayout rfTab;

  @NonNull
  public final CommonTabLayout stlCommunityHomeTab;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDateDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOrder;

  /**
   * Typed ImageView, so the view_bg lookup in bind casts to ImageView. A different widget class
   * under that ID throws ClassCastException rather than being reported as missing.
   */
  @NonNull
  public final ImageView viewBg;

  /**
   * Only bind calls this, and the argument order must line up with the call at the end of bind.
   * Several parameters share the ImageView, LinearLayout or TextView types, so a swap would
   * compile but mislabel views.
   */
  private HeadPersionalSlimDataBinding(@NonNull ConstraintLayout root,
      @NonNull CoordinatorLayout clScreen, @NonNull ConstraintLayout clTop,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivGender, @NonNull ImageView ivScreen,
      @NonNull ImageView ivVipLabel, @NonNull LinearLayout llOrder, @NonNull LinearLayout llScreen,
      @NonNull OverScrollHorizontalRecyclerView overRvType, @NonNull RoundFrameLayout rfTab,
      @NonNull CommonTabLayout stlCommunityHomeTab, @NonNull TextView tvContent,
      @NonNull TextView tvCount, @NonNull TextView tvDateDesc, @NonNull TextView tvName,
      @NonNull TextView tvOrder, @NonNull ImageView viewBg) {
    this.root = root;
    this.clScreen = clScreen;
    this.clTop = clTop;
    this.ivAvatar = ivAvatar;
    this.ivGender = ivGender;
    this.ivScreen = ivScreen;
    this.ivVipLabel = ivVipLabel;
    this.llOrder = llOrder;
    this.llScreen = llScreen;
    this.overRvType = overRvType;
    this.rfTab = rfTab;
    this.stlCommunityHomeTab = stlCommunityHomeTab;
    this.tvContent = tvContent;
    this.tvCount = tvCount;
    this.tvDateDesc = tvDateDesc;
    this.tvName = tvName;
    this.tvOrder = tvOrder;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflating with no parent means the root gets no layout params from its XML layout_ attributes;
   * they come from whatever container later adds it.
   */
  @NonNull
  public static HeadPersionalSlimDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadPersionalSlimDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so parent only shapes the root's layout params. The
    // manual addView below does the attaching, which throws if attachToParent is true while parent
    // is null.
    View root = inflater.inflate(R.layout.head_persional_slim_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadPersionalSlimDataBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the failing ID is still known after a break.
    int id;
    missingId: {
      // Each lookup searches below rootView and yields null for an absent ID, which breaks out at
      // once and leaves later IDs unchecked. With cl_screen and tv_order both missing, the message
      // names only cl_screen.
      id = R.id.cl_screen;
      CoordinatorLayout clScreen = ViewBindings.findChildViewById(rootView, id);
      if (clScreen == null) {
        break missingId;
      }

      id = R.id.cl_top;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_gender;
      ImageView ivGender = ViewBindings.findChildViewById(rootView, id);
      if (ivGender == null) {
        break missingId;
      }

      id = R.id.iv_screen;
      ImageView ivScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivScreen == null) {
        break missingId;
      }

      id = R.id.iv_vip_label;
      ImageView ivVipLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivVipLabel == null) {
        break missingId;
      }

      id = R.id.ll_order;
      LinearLayout llOrder = ViewBindings.findChildViewById(rootView, id);
      if (llOrder == null) {
        break missingId;
      }

      id = R.id.ll_screen;
      LinearLayout llScreen = ViewBindings.findChildViewById(rootView, id);
      if (llScreen == null) {
        break missingId;
      }

      id = R.id.over_rv_type;
      OverScrollHorizontalRecyclerView overRvType = ViewBindings.findChildViewById(rootView, id);
      if (overRvType == null) {
        break missingId;
      }

      id = R.id.rf_tab;
      RoundFrameLayout rfTab = ViewBindings.findChildViewById(rootView, id);
      if (rfTab == null) {
        break missingId;
      }

      id = R.id.stl_community_home_tab;
      CommonTabLayout stlCommunityHomeTab = ViewBindings.findChildViewById(rootView, id);
      if (stlCommunityHomeTab == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_date_desc;
      TextView tvDateDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDateDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_order;
      TextView tvOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvOrder == null) {
        break missingId;
      }

      id = R.id.view_bg;
      ImageView viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // Runs only after all seventeen lookups succeed. The root cast throws ClassCastException if
      // the layout's top element is not a ConstraintLayout.
      return new HeadPersionalSlimDataBinding((ConstraintLayout) rootView, clScreen, clTop,
          ivAvatar, ivGender, ivScreen, ivVipLabel, llOrder, llScreen, overRvType, rfTab,
          stlCommunityHomeTab, tvContent, tvCount, tvDateDesc, tvName, tvOrder, viewBg);
    }
    // id now holds the first ID whose lookup failed. getResourceName expands it to its full
    // resource name for the message, and an unchecked NullPointerException carries it to the
    // caller of bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
