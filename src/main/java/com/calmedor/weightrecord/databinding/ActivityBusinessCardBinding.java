/*
 * Holds typed references to eleven views of the activity_business_card layout, with a LinearLayout
 * as the root. inflate builds the layout and then calls bind. bind can also be given an existing
 * tree, and it looks up every required id before building the object through the private
 * constructor. No setters exist, and the fields are final, so the references stay fixed for the
 * life of the binding.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class ActivityBusinessCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView idLeftIv;

  @NonNull
  public final AppCompatTextView idTitleTv;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final LinearLayout llHead;

  @NonNull
  public final LinearLayout llNickname;

  @NonNull
  public final RelativeLayout relativeLayoutTitle;

  @NonNull
  public final TextView tvHeadDiscribe;

  @NonNull
  public final TextView tvHeadToast;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvNicknameDiscribe;

  @NonNull
  public final TextView tvNicknameToast;

  /**
   * Twelve positional parameters, five of them TextViews and three of them LinearLayouts, root
   * included. Arguments of the same type can be swapped without a compile error, so this order and
   * the call in bind must stay in step.
   */
  private ActivityBusinessCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView idLeftIv,
      @NonNull AppCompatTextView idTitleTv, @NonNull ImageView ivHead,
      @NonNull LinearLayout llHead, @NonNull LinearLayout llNickname,
      @NonNull RelativeLayout relativeLayoutTitle, @NonNull TextView tvHeadDiscribe,
      @NonNull TextView tvHeadToast, @NonNull TextView tvNickname,
      @NonNull TextView tvNicknameDiscribe, @NonNull TextView tvNicknameToast) {
    this.rootView = rootView;
    this.idLeftIv = idLeftIv;
    this.idTitleTv = idTitleTv;
    this.ivHead = ivHead;
    this.llHead = llHead;
    this.llNickname = llNickname;
    this.relativeLayoutTitle = relativeLayoutTitle;
    this.tvHeadDiscribe = tvHeadDiscribe;
    this.tvHeadToast = tvHeadToast;
    this.tvNickname = tvNickname;
    this.tvNicknameDiscribe = tvNicknameDiscribe;
    this.tvNicknameToast = tvNicknameToast;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBusinessCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root has no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBusinessCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed to false so the parent only supplies layout params. The optional
    // attach is done with addView afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_business_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBusinessCardBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // Lookups follow field order, and the first failure stops the rest. For example, if ll_head is
    // missing, none of the later nickname views are even searched for.
    missingId: {
      id = R.id.id_left_iv;
      ImageView idLeftIv = ViewBindings.findChildViewById(rootView, id);
      if (idLeftIv == null) {
        break missingId;
      }

      id = R.id.id_title_tv;
      AppCompatTextView idTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (idTitleTv == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ll_head;
      LinearLayout llHead = ViewBindings.findChildViewById(rootView, id);
      if (llHead == null) {
        break missingId;
      }

      id = R.id.ll_nickname;
      LinearLayout llNickname = ViewBindings.findChildViewById(rootView, id);
      if (llNickname == null) {
        break missingId;
      }

      // The mixed-case id relativeLayout_title maps to the field relativeLayoutTitle. The error
      // message would still use the id as written.
      id = R.id.relativeLayout_title;
      RelativeLayout relativeLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutTitle == null) {
        break missingId;
      }

      id = R.id.tv_head_discribe;
      TextView tvHeadDiscribe = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadDiscribe == null) {
        break missingId;
      }

      id = R.id.tv_head_toast;
      TextView tvHeadToast = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadToast == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_nickname_discribe;
      TextView tvNicknameDiscribe = ViewBindings.findChildViewById(rootView, id);
      if (tvNicknameDiscribe == null) {
        break missingId;
      }

      id = R.id.tv_nickname_toast;
      TextView tvNicknameToast = ViewBindings.findChildViewById(rootView, id);
      if (tvNicknameToast == null) {
        break missingId;
      }

      // Reached only when all eleven lookups return non-null. The LinearLayout cast throws
      // ClassCastException if the layout root has a different type.
      return new ActivityBusinessCardBinding((LinearLayout) rootView, idLeftIv, idTitleTv, ivHead,
          llHead, llNickname, relativeLayoutTitle, tvHeadDiscribe, tvHeadToast, tvNickname,
          tvNicknameDiscribe, tvNicknameToast);
    }
    // getResourceName expands the stored id into a qualified name, for example one ending in
    // "id/tv_nickname_toast", for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
