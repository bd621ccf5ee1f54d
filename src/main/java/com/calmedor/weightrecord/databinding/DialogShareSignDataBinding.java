/*
 * Binds the dialog_share_sign_data layout: its LinearLayout root, exposed again as container, and
 * twenty-one children found by id, among them tab, pager, scroll and custom shadow and rounded
 * layout views. Either inflate overload inflates the layout and sends its root to bind. bind
 * resolves the children one after another, throws on the first that is absent and otherwise passes
 * all of them to the private constructor. The resulting fields are final and non-null for the life
 * of the binding, so code holding it can use them without null checks.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.flyco.tablayout.CommonTabLayout;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;

public final class DialogShareSignDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, taken by a cast in bind rather than by a lookup.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final MainShadowLayout flAbsolute;

  @NonNull
  public final ImageView icXhsTip;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPost;

  @NonNull
  public final ImageView ivRotate;

  @NonNull
  public final ImageView ivTipsClose;

  @NonNull
  public final ImageView ivXhsIcon;

  @NonNull
  public final LinearLayout layoutCopy;

  @NonNull
  public final LinearLayout layoutDownload;

  @NonNull
  public final LinearLayout layoutPost;

  @NonNull
  public final LinearLayout layoutQq;

  @NonNull
  public final LinearLayout layoutSina;

  @NonNull
  public final LinearLayout layoutWechat;

  @NonNull
  public final LinearLayout layoutWechatCircle;

  @NonNull
  public final RelativeLayout layoutXhs;

  @NonNull
  public final LinearLayout llSelect;

  @NonNull
  public final RoundLinearLayout rlTips;

  @NonNull
  public final HorizontalScrollView slShare;

  /**
   * CommonTabLayout comes from the com.flyco.tablayout library rather than the platform or
   * AndroidX; the view under R.id.table must be that class or the lookup's cast fails.
   */
  @NonNull
  public final CommonTabLayout table;

  @NonNull
  public final TextView tvSelect;

  @NonNull
  public final ViewPager2 vpShare;

  /**
   * Takes twenty-two views besides the root, in the same order bind finds them. Nine parameters
   * are LinearLayout and six are ImageView, so swapping two arguments of the same type would
   * compile but bind the wrong views.
   */
  private DialogShareSignDataBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull MainShadowLayout flAbsolute,
      @NonNull ImageView icXhsTip, @NonNull ImageView ivClose, @NonNull ImageView ivPost,
      @NonNull ImageView ivRotate, @NonNull ImageView ivTipsClose, @NonNull ImageView ivXhsIcon,
      @NonNull LinearLayout layoutCopy, @NonNull LinearLayout layoutDownload,
      @NonNull LinearLayout layoutPost, @NonNull LinearLayout layoutQq,
      @NonNull LinearLayout layoutSina, @NonNull LinearLayout layoutWechat,
      @NonNull LinearLayout layoutWechatCircle, @NonNull RelativeLayout layoutXhs,
      @NonNull LinearLayout llSelect, @NonNull RoundLinearLayout rlTips,
      @NonNull HorizontalScrollView slShare, @NonNull CommonTabLayout table,
      @NonNull TextView tvSelect, @NonNull ViewPager2 vpShare) {
    this.rootView = rootView;
    this.container = container;
    this.flAbsolute = flAbsolute;
    this.icXhsTip = icXhsTip;
    this.ivClose = ivClose;
    this.ivPost = ivPost;
    this.ivRotate = ivRotate;
    this.ivTipsClose = ivTipsClose;
    this.ivXhsIcon = ivXhsIcon;
    this.layoutCopy = layoutCopy;
    this.layoutDownload = layoutDownload;
    this.layoutPost = layoutPost;
    this.layoutQq = layoutQq;
    this.layoutSina = layoutSina;
    this.layoutWechat = layoutWechat;
    this.layoutWechatCircle = layoutWechatCircle;
    this.layoutXhs = layoutXhs;
    this.llSelect = llSelect;
    this.rlTips = rlTips;
    this.slShare = slShare;
    this.table = table;
    this.tvSelect = tvSelect;
    this.vpShare = vpShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareSignDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the caller places the view returned by getRoot
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareSignDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed to the inflater so it returns this layout's root and not the parent.
    // When attachToParent is true the parent must be non-null, because addView is then called on
    // it.
    View root = inflater.inflate(R.layout.dialog_share_sign_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareSignDataBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its id.
    int id;
    // Any break below leaves the block and reaches the throw at its end; the constructor call is
    // the only normal exit.
    missingId: {
      // Cast before the lookups, so a root of another class fails with ClassCastException before
      // any child is checked.
      LinearLayout container = (LinearLayout) rootView;

      // id tracks the lookup in progress; the lookups follow alphabetical id order, so if both
      // iv_close and vp_share are absent, iv_close is reported.
      id = R.id.fl_absolute;
      MainShadowLayout flAbsolute = ViewBindings.findChildViewById(rootView, R.id.fl_absolute);
      if (flAbsolute == null) {
        break missingId;
      }

      id = R.id.ic_xhs_tip;
      ImageView icXhsTip = ViewBindings.findChildViewById(rootView, R.id.ic_xhs_tip);
      if (icXhsTip == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, R.id.iv_close);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_post;
      ImageView ivPost = ViewBindings.findChildViewById(rootView, R.id.iv_post);
      if (ivPost == null) {
        break missingId;
      }

      id = R.id.iv_rotate;
      ImageView ivRotate = ViewBindings.findChildViewById(rootView, R.id.iv_rotate);
      if (ivRotate == null) {
        break missingId;
      }

      id = R.id.iv_tips_close;
      ImageView ivTipsClose = ViewBindings.findChildViewById(rootView, R.id.iv_tips_close);
      if (ivTipsClose == null) {
        break missingId;
      }

      id = R.id.iv_xhs_icon;
      ImageView ivXhsIcon = ViewBindings.findChildViewById(rootView, R.id.iv_xhs_icon);
      if (ivXhsIcon == null) {
        break missingId;
      }

      id = R.id.layout_copy;
      LinearLayout layoutCopy = ViewBindings.findChildViewById(rootView, R.id.layout_copy);
      if (layoutCopy == null) {
        break missingId;
      }

      id = R.id.layout_download;
      LinearLayout layoutDownload = ViewBindings.findChildViewById(rootView, R.id.layout_download);
      if (layoutDownload == null) {
        break missingId;
      }

      id = R.id.layout_post;
      LinearLayout layoutPost = ViewBindings.findChildViewById(rootView, R.id.layout_post);
      if (layoutPost == null) {
        break missingId;
      }

      id = R.id.layout_qq;
      LinearLayout layoutQq = ViewBindings.findChildViewById(rootView, R.id.layout_qq);
      if (layoutQq == null) {
        break missingId;
      }

      id = R.id.layout_sina;
      LinearLayout layoutSina = ViewBindings.findChildViewById(rootView, R.id.layout_sina);
      if (layoutSina == null) {
        break missingId;
      }

      id = R.id.layout_wechat;
      LinearLayout layoutWechat = ViewBindings.findChildViewById(rootView, R.id.layout_wechat);
      if (layoutWechat == null) {
        break missingId;
      }

      id = R.id.layout_wechat_circle;
      LinearLayout layoutWechatCircle = ViewBindings.findChildViewById(rootView,
          R.id.layout_wechat_circle);
      if (layoutWechatCircle == null) {
        break missingId;
      }

      id = R.id.layout_xhs;
      RelativeLayout layoutXhs = ViewBindings.findChildViewById(rootView, R.id.layout_xhs);
      if (layoutXhs == null) {
        break missingId;
      }

      id = R.id.ll_select;
      LinearLayout llSelect = ViewBindings.findChildViewById(rootView, R.id.ll_select);
      if (llSelect == null) {
        break missingId;
      }

      id = R.id.rl_tips;
      // RoundLinearLayout is a view type of this app, distinct from LinearLayout, so a plain
      // LinearLayout under rl_tips fails this cast.
      RoundLinearLayout rlTips = ViewBindings.findChildViewById(rootView, R.id.rl_tips);
      if (rlTips == null) {
        break missingId;
      }

      id = R.id.sl_share;
      HorizontalScrollView slShare = ViewBindings.findChildViewById(rootView, R.id.sl_share);
      if (slShare == null) {
        break missingId;
      }

      id = R.id.table;
      // The result of findChildViewById is cast to the declared type at the assignment; a view of
      // another class under this id throws ClassCastException rather than breaking out.
      CommonTabLayout table = ViewBindings.findChildViewById(rootView, R.id.table);
      if (table == null) {
        break missingId;
      }

      id = R.id.tv_select;
      TextView tvSelect = ViewBindings.findChildViewById(rootView, R.id.tv_select);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.vp_share;
      ViewPager2 vpShare = ViewBindings.findChildViewById(rootView, R.id.vp_share);
      if (vpShare == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups returned non-null; the second cast of rootView
      // cannot fail here because the same cast already passed for container.
      return new DialogShareSignDataBinding((LinearLayout) rootView, container, flAbsolute, icXhsTip,
          ivClose, ivPost, ivRotate, ivTipsClose, ivXhsIcon, layoutCopy, layoutDownload, layoutPost,
          layoutQq, layoutSina, layoutWechat, layoutWechatCircle, layoutXhs, llSelect, rlTips,
          slShare, table, tvSelect, vpShare);
    }
    // Turns the id of the failed lookup into its package:type/name resource name, so the exception
    // names the view absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
