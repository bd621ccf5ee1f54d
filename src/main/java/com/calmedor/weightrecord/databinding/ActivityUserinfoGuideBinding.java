/*
 * Binds the views of the activity_userinfo_guide layout to typed, final fields so callers reach
 * them without doing their own lookups. Either inflate overload inflates the layout and passes the
 * root to bind. bind looks up twenty-five required child views in a fixed order and only then
 * calls the private constructor. If any view is absent, bind throws a NullPointerException that
 * names that view's id instead of returning a partly filled object. Once built, the object holds
 * only these view references and changes no state.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.ImageDraweeView;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class ActivityUserinfoGuideBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is the view that bind received, cast to LinearLayout, and it
   * is what getRoot returns.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final EditText editEtName;

  @NonNull
  public final AppCompatImageView heightArrowIv;

  @NonNull
  public final RelativeLayout heightLl;

  @NonNull
  public final TextView heightTv;

  @NonNull
  public final ImageDraweeView imgHead;

  @NonNull
  public final RelativeLayout imgHeadLl;

  @NonNull
  public final AppCompatImageView nameArrowIv;

  @NonNull
  public final RelativeLayout nickNameLl;

  @NonNull
  public final RoundLinearLayout rclGuide;

  @NonNull
  public final AppCompatImageView rightArrowIv;

  @NonNull
  public final AppCompatImageView sexArrowIv;

  @NonNull
  public final RelativeLayout sexLl;

  @NonNull
  public final TextView sexTv;

  @NonNull
  public final TextView tvGuide;

  @NonNull
  public final TextView tvNameIcon;

  @NonNull
  public final TextView tvNicknameToast;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitleName;

  @NonNull
  public final AppCompatImageView weightTypeArrowIv;

  @NonNull
  public final RelativeLayout weightTypeLl;

  @NonNull
  public final TextView weightTypeTv;

  @NonNull
  public final AppCompatImageView yearArrowIv;

  @NonNull
  public final RelativeLayout yearLl;

  @NonNull
  public final TextView yearTv;

  /**
   * Private, so bind is the only way to create an instance and the rule that every view is present
   * always holds. It only stores references, and its arguments follow the same order as the
   * fields.
   */
  private ActivityUserinfoGuideBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull EditText editEtName,
      @NonNull AppCompatImageView heightArrowIv, @NonNull RelativeLayout heightLl,
      @NonNull TextView heightTv, @NonNull ImageDraweeView imgHead,
      @NonNull RelativeLayout imgHeadLl, @NonNull AppCompatImageView nameArrowIv,
      @NonNull RelativeLayout nickNameLl, @NonNull RoundLinearLayout rclGuide,
      @NonNull AppCompatImageView rightArrowIv, @NonNull AppCompatImageView sexArrowIv,
      @NonNull RelativeLayout sexLl, @NonNull TextView sexTv, @NonNull TextView tvGuide,
      @NonNull TextView tvNameIcon, @NonNull TextView tvNicknameToast, @NonNull TextView tvRight,
      @NonNull TextView tvTitleName, @NonNull AppCompatImageView weightTypeArrowIv,
      @NonNull RelativeLayout weightTypeLl, @NonNull TextView weightTypeTv,
      @NonNull AppCompatImageView yearArrowIv, @NonNull RelativeLayout yearLl,
      @NonNull TextView yearTv) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.editEtName = editEtName;
    this.heightArrowIv = heightArrowIv;
    this.heightLl = heightLl;
    this.heightTv = heightTv;
    this.imgHead = imgHead;
    this.imgHeadLl = imgHeadLl;
    this.nameArrowIv = nameArrowIv;
    this.nickNameLl = nickNameLl;
    this.rclGuide = rclGuide;
    this.rightArrowIv = rightArrowIv;
    this.sexArrowIv = sexArrowIv;
    this.sexLl = sexLl;
    this.sexTv = sexTv;
    this.tvGuide = tvGuide;
    this.tvNameIcon = tvNameIcon;
    this.tvNicknameToast = tvNicknameToast;
    this.tvRight = tvRight;
    this.tvTitleName = tvTitleName;
    this.weightTypeArrowIv = weightTypeArrowIv;
    this.weightTypeLl = weightTypeLl;
    this.weightTypeTv = weightTypeTv;
    this.yearArrowIv = yearArrowIv;
    this.yearLl = yearLl;
    this.yearTv = yearTv;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers get the concrete root type
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. The root therefore gets no layout parameters from a
   * parent, and the caller must place it.
   */
  @NonNull
  public static ActivityUserinfoGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserinfoGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // Attaching is always false at this point and is done by hand below, so the layout root
    // itself, not the parent, is returned and handed to bind.
    View root = inflater.inflate(R.layout.activity_userinfo_guide, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the views in the order written below and stops at the first one it cannot find. The
   * search runs beneath rootView, so callers outside inflate must pass the root of this layout,
   * and it must be a LinearLayout for the final cast to work.
   */
  @NonNull
  public static ActivityUserinfoGuideBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Every step assigns id before its lookup, so after a break id still names the view that was
      // missing. Dropping or moving one of these assignments would make the error report the wrong
      // view.
      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.edit_et_name;
      EditText editEtName = ViewBindings.findChildViewById(rootView, id);
      if (editEtName == null) {
        break missingId;
      }

      id = R.id.height_arrow_iv;
      AppCompatImageView heightArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (heightArrowIv == null) {
        break missingId;
      }

      id = R.id.height_ll;
      RelativeLayout heightLl = ViewBindings.findChildViewById(rootView, id);
      if (heightLl == null) {
        break missingId;
      }

      id = R.id.height_tv;
      TextView heightTv = ViewBindings.findChildViewById(rootView, id);
      if (heightTv == null) {
        break missingId;
      }

      id = R.id.img_head;
      ImageDraweeView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.img_head_ll;
      RelativeLayout imgHeadLl = ViewBindings.findChildViewById(rootView, id);
      if (imgHeadLl == null) {
        break missingId;
      }

      id = R.id.name_arrow_iv;
      AppCompatImageView nameArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (nameArrowIv == null) {
        break missingId;
      }

      id = R.id.nick_name_ll;
      RelativeLayout nickNameLl = ViewBindings.findChildViewById(rootView, id);
      if (nickNameLl == null) {
        break missingId;
      }

      id = R.id.rcl_guide;
      RoundLinearLayout rclGuide = ViewBindings.findChildViewById(rootView, id);
      if (rclGuide == null) {
        break missingId;
      }

      id = R.id.right_arrow_iv;
      AppCompatImageView rightArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (rightArrowIv == null) {
        break missingId;
      }

      id = R.id.sex_arrow_iv;
      AppCompatImageView sexArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (sexArrowIv == null) {
        break missingId;
      }

      id = R.id.sex_ll;
      RelativeLayout sexLl = ViewBindings.findChildViewById(rootView, id);
      if (sexLl == null) {
        break missingId;
      }

      id = R.id.sex_tv;
      TextView sexTv = ViewBindings.findChildViewById(rootView, id);
      if (sexTv == null) {
        break missingId;
      }

      id = R.id.tv_guide;
      TextView tvGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide == null) {
        break missingId;
      }

      id = R.id.tv_name_icon;
      TextView tvNameIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvNameIcon == null) {
        break missingId;
      }

      id = R.id.tv_nickname_toast;
      TextView tvNicknameToast = ViewBindings.findChildViewById(rootView, id);
      if (tvNicknameToast == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_title_name;
      TextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleName == null) {
        break missingId;
      }

      id = R.id.weight_type_arrow_iv;
      AppCompatImageView weightTypeArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (weightTypeArrowIv == null) {
        break missingId;
      }

      id = R.id.weight_type_ll;
      RelativeLayout weightTypeLl = ViewBindings.findChildViewById(rootView, id);
      if (weightTypeLl == null) {
        break missingId;
      }

      id = R.id.weight_type_tv;
      TextView weightTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (weightTypeTv == null) {
        break missingId;
      }

      id = R.id.year_arrow_iv;
      AppCompatImageView yearArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (yearArrowIv == null) {
        break missingId;
      }

      id = R.id.year_ll;
      RelativeLayout yearLl = ViewBindings.findChildViewById(rootView, id);
      if (yearLl == null) {
        break missingId;
      }

      id = R.id.year_tv;
      TextView yearTv = ViewBindings.findChildViewById(rootView, id);
      if (yearTv == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups succeed. The cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ActivityUserinfoGuideBinding((LinearLayout) rootView, clTitle, editEtName,
          heightArrowIv, heightLl, heightTv, imgHead, imgHeadLl, nameArrowIv, nickNameLl, rclGuide,
          rightArrowIv, sexArrowIv, sexLl, sexTv, tvGuide, tvNameIcon, tvNicknameToast, tvRight,
          tvTitleName, weightTypeArrowIv, weightTypeLl, weightTypeTv, yearArrowIv, yearLl, yearTv);
    }
    // Turns the numeric id into its resource name for the message. Example: if every view up to
    // tv_right is found but tv_title_name is not, id holds R.id.tv_title_name, and the message
    // ends with a name of the form package:id/tv_title_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
