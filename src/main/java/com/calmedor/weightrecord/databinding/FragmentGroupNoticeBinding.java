/*
 * Binds the views of the fragment_group_notice layout to typed fields so callers can reach them
 * without findViewById. A caller either inflates the layout through one of the inflate overloads,
 * both of which end in bind, or passes an already inflated root straight to bind. bind looks up
 * every required child by ID in a fixed order. Only when all of them are present does it build the
 * binding through the private constructor; the first missing one ends the lookup with a
 * NullPointerException naming its resource entry. The root view is itself a SmartRefreshLayout and
 * is exposed both through getRoot and as srlLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundRelativeLayout;

/**
 * Instances come only from bind, since the constructor is private, and every field is final, so a
 * binding's references never change after creation; each inflate call yields a new view tree and a
 * new binding.
 */
public final class FragmentGroupNoticeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it holds the same object as srlLayout.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  /**
   * The fields fall into three card groups, eliminate, notice and qrcode. Each group has one
   * ConstraintLayout, one RoundRelativeLayout, three ImageViews (Head, Rad, Vip) and four
   * TextViews (Content, Name, Status, Time).
   */
  @NonNull
  public final ConstraintLayout clEliminate;

  @NonNull
  public final ConstraintLayout clNotice;

  @NonNull
  public final ConstraintLayout clQrcode;

  @NonNull
  public final ImageView ivEliminateHead;

  @NonNull
  public final ImageView ivEliminateRad;

  @NonNull
  public final ImageView ivEliminateVip;

  @NonNull
  public final ImageView ivNoticeHead;

  @NonNull
  public final ImageView ivNoticeRad;

  @NonNull
  public final ImageView ivNoticeVip;

  @NonNull
  public final ImageView ivQrcodeHead;

  @NonNull
  public final ImageView ivQrcodeRad;

  @NonNull
  public final ImageView ivQrcodeVip;

  @NonNull
  public final LinearLayout llEmptyTip;

  /**
   * llEmptyTip and llNoticeList are the two LinearLayouts outside the three card groups; this
   * class sets no visibility on either, so choosing which one shows is up to the code using the
   * binding.
   */
  @NonNull
  public final LinearLayout llNoticeList;

  @NonNull
  public final RoundRelativeLayout rllEliminate;

  @NonNull
  public final RoundRelativeLayout rllNotice;

  @NonNull
  public final RoundRelativeLayout rllQrcode;

  /**
   * Not looked up by ID in bind: it is the root cast to SmartRefreshLayout, so it is the same
   * reference as rootView and getRoot().
   */
  @NonNull
  public final SmartRefreshLayout srlLayout;

  @NonNull
  public final TextView tvEliminateContent;

  @NonNull
  public final TextView tvEliminateName;

  @NonNull
  public final TextView tvEliminateStatus;

  @NonNull
  public final TextView tvEliminateTime;

  @NonNull
  public final TextView tvNoticeContent;

  @NonNull
  public final TextView tvNoticeName;

  @NonNull
  public final TextView tvNoticeStatus;

  @NonNull
  public final TextView tvNoticeTime;

  @NonNull
  public final TextView tvQrcodeContent;

  @NonNull
  public final TextView tvQrcodeName;

  @NonNull
  public final TextView tvQrcodeStatus;

  @NonNull
  public final TextView tvQrcodeTime;

  /**
   * Receives views that bind has already resolved and checked for null. Argument order must match
   * the list passed at the end of bind, since many parameters share a type and a swapped pair
   * would still compile but bind the wrong view.
   */
  private FragmentGroupNoticeBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull ConstraintLayout clEliminate, @NonNull ConstraintLayout clNotice,
      @NonNull ConstraintLayout clQrcode, @NonNull ImageView ivEliminateHead,
      @NonNull ImageView ivEliminateRad, @NonNull ImageView ivEliminateVip,
      @NonNull ImageView ivNoticeHead, @NonNull ImageView ivNoticeRad,
      @NonNull ImageView ivNoticeVip, @NonNull ImageView ivQrcodeHead,
      @NonNull ImageView ivQrcodeRad, @NonNull ImageView ivQrcodeVip,
      @NonNull LinearLayout llEmptyTip, @NonNull LinearLayout llNoticeList,
      @NonNull RoundRelativeLayout rllEliminate, @NonNull RoundRelativeLayout rllNotice,
      @NonNull RoundRelativeLayout rllQrcode, @NonNull SmartRefreshLayout srlLayout,
      @NonNull TextView tvEliminateContent, @NonNull TextView tvEliminateName,
      @NonNull TextView tvEliminateStatus, @NonNull TextView tvEliminateTime,
      @NonNull TextView tvNoticeContent, @NonNull TextView tvNoticeName,
      @NonNull TextView tvNoticeStatus, @NonNull TextView tvNoticeTime,
      @NonNull TextView tvQrcodeContent, @NonNull TextView tvQrcodeName,
      @NonNull TextView tvQrcodeStatus, @NonNull TextView tvQrcodeTime) {
    this.rootView = rootView;
    this.clEliminate = clEliminate;
    this.clNotice = clNotice;
    this.clQrcode = clQrcode;
    this.ivEliminateHead = ivEliminateHead;
    this.ivEliminateRad = ivEliminateRad;
    this.ivEliminateVip = ivEliminateVip;
    this.ivNoticeHead = ivNoticeHead;
    this.ivNoticeRad = ivNoticeRad;
    this.ivNoticeVip = ivNoticeVip;
    this.ivQrcodeHead = ivQrcodeHead;
    this.ivQrcodeRad = ivQrcodeRad;
    this.ivQrcodeVip = ivQrcodeVip;
    this.llEmptyTip = llEmptyTip;
    this.llNoticeList = llNoticeList;
    this.rllEliminate = rllEliminate;
    this.rllNotice = rllNotice;
    this.rllQrcode = rllQrcode;
    this.srlLayout = srlLayout;
    this.tvEliminateContent = tvEliminateContent;
    this.tvEliminateName = tvEliminateName;
    this.tvEliminateStatus = tvEliminateStatus;
    this.tvEliminateTime = tvEliminateTime;
    this.tvNoticeContent = tvNoticeContent;
    this.tvNoticeName = tvNoticeName;
    this.tvNoticeStatus = tvNoticeStatus;
    this.tvNoticeTime = tvNoticeTime;
    this.tvQrcodeContent = tvQrcodeContent;
    this.tvQrcodeName = tvQrcodeName;
    this.tvQrcodeStatus = tvQrcodeStatus;
    this.tvQrcodeTime = tvQrcodeTime;
  }

  /**
   * Narrows the ViewBinding return type to SmartRefreshLayout, so callers can use refresh-layout
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached, so
    // the caller must add it to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is asked for: parent, when given, only
    // supplies layout params, and the manual addView below does the attaching, so bind always
    // receives the layout's own root rather than parent. An attachToParent of true needs a
    // non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_group_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree inflated from this layout. rootView must be a SmartRefreshLayout,
   * because it is cast to one once the lookups before that cast succeed; otherwise a
   * ClassCastException is thrown.
   */
  @NonNull
  public static FragmentGroupNoticeBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Each step writes id before its lookup, so on a break id still holds the view that failed,
    // and because the block ends in a return, the code after it runs only on a break. Example:
    // with cl_eliminate present and cl_notice absent, the second break fires with id equal to
    // R.id.cl_notice, and that entry is what the exception reports; any later missing views go
    // unreported.
    missingId: {
      id = R.id.cl_eliminate;
      // findChildViewById searches only the root's descendants, and its result type is inferred
      // from the declared variable; a view of another class under this ID raises
      // ClassCastException here instead of the missing-view exception.
      ConstraintLayout clEliminate = ViewBindings.findChildViewById(rootView, id);
      if (clEliminate == null) {
        break missingId;
      }

      id = R.id.cl_notice;
      ConstraintLayout clNotice = ViewBindings.findChildViewById(rootView, id);
      if (clNotice == null) {
        break missingId;
      }

      id = R.id.cl_qrcode;
      ConstraintLayout clQrcode = ViewBindings.findChildViewById(rootView, id);
      if (clQrcode == null) {
        break missingId;
      }

      id = R.id.iv_eliminate_head;
      ImageView ivEliminateHead = ViewBindings.findChildViewById(rootView, id);
      if (ivEliminateHead == null) {
        break missingId;
      }

      id = R.id.iv_eliminate_rad;
      ImageView ivEliminateRad = ViewBindings.findChildViewById(rootView, id);
      if (ivEliminateRad == null) {
        break missingId;
      }

      id = R.id.iv_eliminate_vip;
      ImageView ivEliminateVip = ViewBindings.findChildViewById(rootView, id);
      if (ivEliminateVip == null) {
        break missingId;
      }

      id = R.id.iv_notice_head;
      ImageView ivNoticeHead = ViewBindings.findChildViewById(rootView, id);
      if (ivNoticeHead == null) {
        break missingId;
      }

      id = R.id.iv_notice_rad;
      ImageView ivNoticeRad = ViewBindings.findChildViewById(rootView, id);
      if (ivNoticeRad == null) {
        break missingId;
      }

      id = R.id.iv_notice_vip;
      ImageView ivNoticeVip = ViewBindings.findChildViewById(rootView, id);
      if (ivNoticeVip == null) {
        break missingId;
      }

      id = R.id.iv_qrcode_head;
      ImageView ivQrcodeHead = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcodeHead == null) {
        break missingId;
      }

      id = R.id.iv_qrcode_rad;
      ImageView ivQrcodeRad = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcodeRad == null) {
        break missingId;
      }

      id = R.id.iv_qrcode_vip;
      ImageView ivQrcodeVip = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcodeVip == null) {
        break missingId;
      }

      id = R.id.ll_empty_tip;
      LinearLayout llEmptyTip = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyTip == null) {
        break missingId;
      }

      id = R.id.ll_notice_list;
      LinearLayout llNoticeList = ViewBindings.findChildViewById(rootView, id);
      if (llNoticeList == null) {
        break missingId;
      }

      id = R.id.rll_eliminate;
      RoundRelativeLayout rllEliminate = ViewBindings.findChildViewById(rootView, id);
      if (rllEliminate == null) {
        break missingId;
      }

      id = R.id.rll_notice;
      RoundRelativeLayout rllNotice = ViewBindings.findChildViewById(rootView, id);
      if (rllNotice == null) {
        break missingId;
      }

      id = R.id.rll_qrcode;
      RoundRelativeLayout rllQrcode = ViewBindings.findChildViewById(rootView, id);
      if (rllQrcode == null) {
        break missingId;
      }

      // Taken from the root itself instead of a lookup, because findChildViewById never matches
      // the root view. Sitting after rll_qrcode, a missing view above it is reported before any
      // cast failure.
      SmartRefreshLayout srlLayout = (SmartRefreshLayout) rootView;

      id = R.id.tv_eliminate_content;
      TextView tvEliminateContent = ViewBindings.findChildViewById(rootView, id);
      if (tvEliminateContent == null) {
        break missingId;
      }

      id = R.id.tv_eliminate_name;
      TextView tvEliminateName = ViewBindings.findChildViewById(rootView, id);
      if (tvEliminateName == null) {
        break missingId;
      }

      id = R.id.tv_eliminate_status;
      TextView tvEliminateStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvEliminateStatus == null) {
        break missingId;
      }

      id = R.id.tv_eliminate_time;
      TextView tvEliminateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEliminateTime == null) {
        break missingId;
      }

      id = R.id.tv_notice_content;
      TextView tvNoticeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeContent == null) {
        break missingId;
      }

      id = R.id.tv_notice_name;
      TextView tvNoticeName = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeName == null) {
        break missingId;
      }

      id = R.id.tv_notice_status;
      TextView tvNoticeStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeStatus == null) {
        break missingId;
      }

      id = R.id.tv_notice_time;
      TextView tvNoticeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeTime == null) {
        break missingId;
      }

      id = R.id.tv_qrcode_content;
      TextView tvQrcodeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvQrcodeContent == null) {
        break missingId;
      }

      id = R.id.tv_qrcode_name;
      TextView tvQrcodeName = ViewBindings.findChildViewById(rootView, id);
      if (tvQrcodeName == null) {
        break missingId;
      }

      id = R.id.tv_qrcode_status;
      TextView tvQrcodeStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvQrcodeStatus == null) {
        break missingId;
      }

      id = R.id.tv_qrcode_time;
      TextView tvQrcodeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvQrcodeTime == null) {
        break missingId;
      }

      // The root is cast again for rootView, so rootView and srlLayout end up as one reference.
      return new FragmentGroupNoticeBinding((SmartRefreshLayout) rootView, clEliminate, clNotice,
          clQrcode, ivEliminateHead, ivEliminateRad, ivEliminateVip, ivNoticeHead, ivNoticeRad,
          ivNoticeVip, ivQrcodeHead, ivQrcodeRad, ivQrcodeVip, llEmptyTip, llNoticeList,
          rllEliminate, rllNotice, rllQrcode, srlLayout, tvEliminateContent, tvEliminateName,
          tvEliminateStatus, tvEliminateTime, tvNoticeContent, tvNoticeName, tvNoticeStatus,
          tvNoticeTime, tvQrcodeContent, tvQrcodeName, tvQrcodeStatus, tvQrcodeTime);
    }
    // getResourceName gives the "package:type/entry" form, e.g.
    // "com.calmedor.weightrecord:id/cl_notice", so the message names the layout entry and not a raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so bind's @NonNull result holds; nothing catches it here,
    // so it reaches whoever called inflate or bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
