/*
 * Binds the views of the item_group_rank_week_list layout to typed final fields, so a caller can
 * reach each child without repeated findViewById calls. The constructor is private, so instances
 * come only from the static inflate overloads or from bind. inflate builds the view tree from the
 * layout resource and hands its root to bind. bind walks a fixed list of child IDs under that root
 * and throws at the first one not found; otherwise it passes every found view to the constructor,
 * which just stores them. The root must be a LinearLayout, and it is exposed twice: through
 * getRoot and as the llGroupMemSign field.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.widget.CommonDividerView;

/**
 * Holds one reference per required view. All fields are final and set once in the constructor, so
 * a binding stays tied to the single view tree it was built from. Another tree needs a new inflate
 * or bind call.
 */
public final class ItemGroupRankWeekListBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. bind stores this same object in llGroupMemSign as
   * well.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clGroupMem;

  @NonNull
  public final LinearLayout clMemSign;

  @NonNull
  public final FrameLayout flRank;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivExpand;

  @NonNull
  public final ImageView ivRank;

  @NonNull
  public final ImageView ivVipLabel;

  /**
   * ivWeightSta is looked up by R.id.iv_weight_sta, a spelling unlike the sat used by rllWeightSat
   * and tvWeightSat. Renaming that ID therefore means changing both the layout and this class.
   */
  @NonNull
  public final ImageView ivWeightFri;

  @NonNull
  public final ImageView ivWeightMon;

  @NonNull
  public final ImageView ivWeightSta;

  @NonNull
  public final ImageView ivWeightSun;

  @NonNull
  public final ImageView ivWeightThu;

  @NonNull
  public final ImageView ivWeightTue;

  @NonNull
  public final ImageView ivWeightWed;

  /**
   * Not looked up by ID: bind casts the root itself into this field. It is the same LinearLayout
   * as rootView and getRoot().
   */
  @NonNull
  public final LinearLayout llGroupMemSign;

  @NonNull
  public final LinearLayout llSignTip;

  @NonNull
  public final LinearLayout llWeightDes;

  @NonNull
  public final RelativeLayout rlSignTip;

  /**
   * The RoundLinearLayout fields come from the app's own view package. findChildViewById returns a
   * generic type that is cast on assignment, so a different class declared at one of these IDs
   * throws ClassCastException in bind.
   */
  @NonNull
  public final RoundLinearLayout rllWeightFri;

  @NonNull
  public final RoundLinearLayout rllWeightMon;

  @NonNull
  public final RoundLinearLayout rllWeightSat;

  @NonNull
  public final RoundLinearLayout rllWeightSun;

  @NonNull
  public final RoundLinearLayout rllWeightThu;

  @NonNull
  public final RoundLinearLayout rllWeightTue;

  @NonNull
  public final RoundLinearLayout rllWeightWed;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOnlyWeight;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvScoreValue;

  @NonNull
  public final TextView tvSignDay;

  @NonNull
  public final TextView tvWeightDes;

  /**
   * Each weekday has three TextViews: a plain one, one ending in Change and one ending in Title.
   * Each is bound from the ID with the matching snake_case suffix.
   */
  @NonNull
  public final TextView tvWeightFri;

  @NonNull
  public final TextView tvWeightFriChange;

  @NonNull
  public final TextView tvWeightFriTitle;

  @NonNull
  public final TextView tvWeightMon;

  @NonNull
  public final TextView tvWeightMonChange;

  @NonNull
  public final TextView tvWeightMonTitle;

  @NonNull
  public final TextView tvWeightSat;

  @NonNull
  public final TextView tvWeightSatChange;

  @NonNull
  public final TextView tvWeightSatTitle;

  @NonNull
  public final TextView tvWeightSun;

  @NonNull
  public final TextView tvWeightSunChange;

  @NonNull
  public final TextView tvWeightSunTitle;

  @NonNull
  public final TextView tvWeightThu;

  @NonNull
  public final TextView tvWeightThuChange;

  @NonNull
  public final TextView tvWeightThuTitle;

  @NonNull
  public final TextView tvWeightTue;

  @NonNull
  public final TextView tvWeightTueChange;

  @NonNull
  public final TextView tvWeightTueTitle;

  @NonNull
  public final TextView tvWeightWed;

  @NonNull
  public final TextView tvWeightWedChange;

  @NonNull
  public final TextView tvWeightWedTitle;

  /**
   * viewLine is the last lookup in bind, so its absence is reported only when every earlier view
   * was found.
   */
  @NonNull
  public final CommonDividerView viewLine;

  /**
   * Private, so instances come only from bind, which has already rejected any null lookup. The
   * constructor itself copies the references without checking them.
   */
  private ItemGroupRankWeekListBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clGroupMem, @NonNull LinearLayout clMemSign,
      @NonNull FrameLayout flRank, @NonNull ImageView ivAvatar,
      @NonNull AppCompatImageView ivExpand, @NonNull ImageView ivRank,
      @NonNull ImageView ivVipLabel, @NonNull ImageView ivWeightFri,
      @NonNull ImageView ivWeightMon, @NonNull ImageView ivWeightSta,
      @NonNull ImageView ivWeightSun, @NonNull ImageView ivWeightThu,
      @NonNull ImageView ivWeightTue, @NonNull ImageView ivWeightWed,
      @NonNull LinearLayout llGroupMemSign, @NonNull LinearLayout llSignTip,
      @NonNull LinearLayout llWeightDes, @NonNull RelativeLayout rlSignTip,
      @NonNull RoundLinearLayout rllWeightFri, @NonNull RoundLinearLayout rllWeightMon,
      @NonNull RoundLinearLayout rllWeightSat, @NonNull RoundLinearLayout rllWeightSun,
      @NonNull RoundLinearLayout rllWeightThu, @NonNull RoundLinearLayout rllWeightTue,
      @NonNull RoundLinearLayout rllWeightWed, @NonNull TextView tvName,
      @NonNull TextView tvOnlyWeight, @NonNull TextView tvRank, @NonNull TextView tvScoreValue,
      @NonNull TextView tvSignDay, @NonNull TextView tvWeightDes, @NonNull TextView tvWeightFri,
      @NonNull TextView tvWeightFriChange, @NonNull TextView tvWeightFriTitle,
      @NonNull TextView tvWeightMon, @NonNull TextView tvWeightMonChange,
      @NonNull TextView tvWeightMonTitle, @NonNull TextView tvWeightSat,
      @NonNull TextView tvWeightSatChange, @NonNull TextView tvWeightSatTitle,
      @NonNull TextView tvWeightSun, @NonNull TextView tvWeightSunChange,
      @NonNull TextView tvWeightSunTitle, @NonNull TextView tvWeightThu,
      @NonNull TextView tvWeightThuChange, @NonNull TextView tvWeightThuTitle,
      @NonNull TextView tvWeightTue, @NonNull TextView tvWeightTueChange,
      @NonNull TextView tvWeightTueTitle, @NonNull TextView tvWeightWed,
      @NonNull TextView tvWeightWedChange, @NonNull TextView tvWeightWedTitle,
      @NonNull CommonDividerView viewLine) {
    this.rootView = rootView;
    this.clGroupMem = clGroupMem;
    this.clMemSign = clMemSign;
    this.flRank = flRank;
    this.ivAvatar = ivAvatar;
    this.ivExpand = ivExpand;
    this.ivRank = ivRank;
    this.ivVipLabel = ivVipLabel;
    this.ivWeightFri = ivWeightFri;
    this.ivWeightMon = ivWeightMon;
    this.ivWeightSta = ivWeightSta;
    this.ivWeightSun = ivWeightSun;
    this.ivWeightThu = ivWeightThu;
    this.ivWeightTue = ivWeightTue;
    this.ivWeightWed = ivWeightWed;
    this.llGroupMemSign = llGroupMemSign;
    this.llSignTip = llSignTip;
    this.llWeightDes = llWeightDes;
    this.rlSignTip = rlSignTip;
    this.rllWeightFri = rllWeightFri;
    this.rllWeightMon = rllWeightMon;
    this.rllWeightSat = rllWeightSat;
    this.rllWeightSun = rllWeightSun;
    this.rllWeightThu = rllWeightThu;
    this.rllWeightTue = rllWeightTue;
    this.rllWeightWed = rllWeightWed;
    this.tvName = tvName;
    this.tvOnlyWeight = tvOnlyWeight;
    this.tvRank = tvRank;
    this.tvScoreValue = tvScoreValue;
    this.tvSignDay = tvSignDay;
    this.tvWeightDes = tvWeightDes;
    this.tvWeightFri = tvWeightFri;
    this.tvWeightFriChange = tvWeightFriChange;
    this.tvWeightFriTitle = tvWeightFriTitle;
    this.tvWeightMon = tvWeightMon;
    this.tvWeightMonChange = tvWeightMonChange;
    this.tvWeightMonTitle = tvWeightMonTitle;
    this.tvWeightSat = tvWeightSat;
    this.tvWeightSatChange = tvWeightSatChange;
    this.tvWeightSatTitle = tvWeightSatTitle;
    this.tvWeightSun = tvWeightSun;
    this.tvWeightSunChange = tvWeightSunChange;
    this.tvWeightSunTitle = tvWeightSunTitle;
    this.tvWeightThu = tvWeightThu;
    this.tvWeightThuChange = tvWeightThuChange;
    this.tvWeightThuTitle = tvWeightThuTitle;
    this.tvWeightTue = tvWeightTue;
    this.tvWeightTueChange = tvWeightTueChange;
    this.tvWeightTueTitle = tvWeightTueTitle;
    this.tvWeightWed = tvWeightWed;
    this.tvWeightWedChange = tvWeightWedChange;
    this.tvWeightWedTitle = tvWeightWedTitle;
    this.viewLine = viewLine;
  }

  /**
   * Satisfies ViewBinding by returning the same LinearLayout that bind also stored as
   * llGroupMemSign.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root comes back detached and the caller
   * must add it to a container. With no parent, the inflater has no container from which to build
   * the root's layout params.
   */
  @NonNull
  public static ItemGroupRankWeekListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupRankWeekListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. parent is passed only so the root gets layout params
    // generated by that parent; attaching is done below by hand.
    View root = inflater.inflate(R.layout.item_group_rank_week_list, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly. The root is added as the last child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a child ID is missing, the exception is thrown while the
    // root is already inside parent.
    return bind(root);
  }

  /**
   * Works on any already inflated tree, not only one from inflate. The cast of the root to
   * LinearLayout happens midway, right after the iv_weight_wed lookup. So a root of another type,
   * with all earlier IDs present, throws ClassCastException there rather than the missing-view
   * exception.
   */
  @NonNull
  public static ItemGroupRankWeekListBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its resource name.
    int id;
    // Labeled block: each failed lookup breaks out of it with id still holding the ID just tried.
    // That skips the constructor call and falls through to the error path below. The block is left
    // without a break only by the return inside it.
    missingId: {
      // id is assigned before each lookup, so its value at a break always matches the missing
      // view. When several views are missing, the order listed here, not the layout's order,
      // decides which ID is reported.
      id = R.id.cl_group_mem;
      // findChildViewById searches the descendants of rootView, not rootView itself. A child can
      // sit at any depth, but the root never matches its own ID, which is why the root is handled
      // separately below.
      ConstraintLayout clGroupMem = ViewBindings.findChildViewById(rootView, id);
      if (clGroupMem == null) {
        break missingId;
      }

      id = R.id.cl_mem_sign;
      LinearLayout clMemSign = ViewBindings.findChildViewById(rootView, id);
      if (clMemSign == null) {
        break missingId;
      }

      id = R.id.fl_rank;
      FrameLayout flRank = ViewBindings.findChildViewById(rootView, id);
      if (flRank == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_expand;
      AppCompatImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.iv_rank;
      ImageView ivRank = ViewBindings.findChildViewById(rootView, id);
      if (ivRank == null) {
        break missingId;
      }

      id = R.id.iv_vip_label;
      ImageView ivVipLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivVipLabel == null) {
        break missingId;
      }

      id = R.id.iv_weight_fri;
      ImageView ivWeightFri = ViewBindings.findChildViewById(rootView, id);
      if (ivWeightFri == null) {
        break missingId;
      }

      id = R.id.iv_weight_mon;
      ImageView ivWeightMon = ViewBindings.findChildViewById(rootView, id);
      if (ivWeightMon == null) {
        break missingId;
      }

      id = R.id.iv_weight_sta;
      ImageView ivWeightSta = ViewBindings.findChildViewById(rootView, id);
      if (ivWeightSta == null) {
        break missingId;
      }

      id = R.id.iv_weight_sun;
      ImageView ivWeightSun = ViewBindings.findChildViewById(rootView, id);
      if (ivWeightSun == null) {
        break missingId;
      }

      id = R.id.iv_weight_thu;
      ImageView ivWeightThu = ViewBindings.findChildViewById(rootView, id);
      if (ivWeightThu == null) {
        break missingId;
      }

      id = R.id.iv_weight_tue;
      ImageView ivWeightTue = ViewBindings.findChildViewById(rootView, id);
      if (ivWeightTue == null) {
        break missingId;
      }

      id = R.id.iv_weight_wed;
      ImageView ivWeightWed = ViewBindings.findChildViewById(rootView, id);
      if (ivWeightWed == null) {
        break missingId;
      }

      // The root is taken directly instead of searched for, because the child lookup would skip
      // it. No null check is needed here, since rootView is the non-null argument.
      LinearLayout llGroupMemSign = (LinearLayout) rootView;

      id = R.id.ll_sign_tip;
      LinearLayout llSignTip = ViewBindings.findChildViewById(rootView, id);
      if (llSignTip == null) {
        break missingId;
      }

      id = R.id.ll_weight_des;
      LinearLayout llWeightDes = ViewBindings.findChildViewById(rootView, id);
      if (llWeightDes == null) {
        break missingId;
      }

      id = R.id.rl_sign_tip;
      RelativeLayout rlSignTip = ViewBindings.findChildViewById(rootView, id);
      if (rlSignTip == null) {
        break missingId;
      }

      id = R.id.rll_weight_fri;
      RoundLinearLayout rllWeightFri = ViewBindings.findChildViewById(rootView, id);
      if (rllWeightFri == null) {
        break missingId;
      }

      id = R.id.rll_weight_mon;
      RoundLinearLayout rllWeightMon = ViewBindings.findChildViewById(rootView, id);
      if (rllWeightMon == null) {
        break missingId;
      }

      id = R.id.rll_weight_sat;
      RoundLinearLayout rllWeightSat = ViewBindings.findChildViewById(rootView, id);
      if (rllWeightSat == null) {
        break missingId;
      }

      id = R.id.rll_weight_sun;
      RoundLinearLayout rllWeightSun = ViewBindings.findChildViewById(rootView, id);
      if (rllWeightSun == null) {
        break missingId;
      }

      id = R.id.rll_weight_thu;
      RoundLinearLayout rllWeightThu = ViewBindings.findChildViewById(rootView, id);
      if (rllWeightThu == null) {
        break missingId;
      }

      id = R.id.rll_weight_tue;
      RoundLinearLayout rllWeightTue = ViewBindings.findChildViewById(rootView, id);
      if (rllWeightTue == null) {
        break missingId;
      }

      id = R.id.rll_weight_wed;
      RoundLinearLayout rllWeightWed = ViewBindings.findChildViewById(rootView, id);
      if (rllWeightWed == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_only_weight;
      TextView tvOnlyWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlyWeight == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_score_value;
      TextView tvScoreValue = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreValue == null) {
        break missingId;
      }

      id = R.id.tv_sign_day;
      TextView tvSignDay = ViewBindings.findChildViewById(rootView, id);
      if (tvSignDay == null) {
        break missingId;
      }

      id = R.id.tv_weight_des;
      TextView tvWeightDes = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightDes == null) {
        break missingId;
      }

      id = R.id.tv_weight_fri;
      TextView tvWeightFri = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightFri == null) {
        break missingId;
      }

      id = R.id.tv_weight_fri_change;
      TextView tvWeightFriChange = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightFriChange == null) {
        break missingId;
      }

      id = R.id.tv_weight_fri_title;
      TextView tvWeightFriTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightFriTitle == null) {
        break missingId;
      }

      id = R.id.tv_weight_mon;
      TextView tvWeightMon = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightMon == null) {
        break missingId;
      }

      id = R.id.tv_weight_mon_change;
      TextView tvWeightMonChange = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightMonChange == null) {
        break missingId;
      }

      id = R.id.tv_weight_mon_title;
      TextView tvWeightMonTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightMonTitle == null) {
        break missingId;
      }

      id = R.id.tv_weight_sat;
      TextView tvWeightSat = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightSat == null) {
        break missingId;
      }

      id = R.id.tv_weight_sat_change;
      TextView tvWeightSatChange = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightSatChange == null) {
        break missingId;
      }

      id = R.id.tv_weight_sat_title;
      TextView tvWeightSatTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightSatTitle == null) {
        break missingId;
      }

      id = R.id.tv_weight_sun;
      TextView tvWeightSun = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightSun == null) {
        break missingId;
      }

      id = R.id.tv_weight_sun_change;
      TextView tvWeightSunChange = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightSunChange == null) {
        break missingId;
      }

      id = R.id.tv_weight_sun_title;
      TextView tvWeightSunTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightSunTitle == null) {
        break missingId;
      }

      id = R.id.tv_weight_thu;
      TextView tvWeightThu = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightThu == null) {
        break missingId;
      }

      id = R.id.tv_weight_thu_change;
      TextView tvWeightThuChange = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightThuChange == null) {
        break missingId;
      }

      id = R.id.tv_weight_thu_title;
      TextView tvWeightThuTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightThuTitle == null) {
        break missingId;
      }

      id = R.id.tv_weight_tue;
      TextView tvWeightTue = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightTue == null) {
        break missingId;
      }

      id = R.id.tv_weight_tue_change;
      TextView tvWeightTueChange = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightTueChange == null) {
        break missingId;
      }

      id = R.id.tv_weight_tue_title;
      TextView tvWeightTueTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightTueTitle == null) {
        break missingId;
      }

      id = R.id.tv_weight_wed;
      TextView tvWeightWed = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightWed == null) {
        break missingId;
      }

      id = R.id.tv_weight_wed_change;
      TextView tvWeightWedChange = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightWedChange == null) {
        break missingId;
      }

      id = R.id.tv_weight_wed_title;
      TextView tvWeightWedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightWedTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      CommonDividerView viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The root is cast again for the rootView
      // parameter, so rootView and llGroupMemSign receive the same object.
      return new ItemGroupRankWeekListBinding((LinearLayout) rootView, clGroupMem, clMemSign,
          flRank, ivAvatar, ivExpand, ivRank, ivVipLabel, ivWeightFri, ivWeightMon, ivWeightSta,
          ivWeightSun, ivWeightThu, ivWeightTue, ivWeightWed, llGroupMemSign, llSignTip,
          llWeightDes, rlSignTip, rllWeightFri, rllWeightMon, rllWeightSat, rllWeightSun,
          rllWeightThu, rllWeightTue, rllWeightWed, tvName, tvOnlyWeight, tvRank, tvScoreValue,
          tvSignDay, tvWeightDes, tvWeightFri, tvWeightFriChange, tvWeightFriTitle, tvWeightMon,
          tvWeightMonChange, tvWeightMonTitle, tvWeightSat, tvWeightSatChange, tvWeightSatTitle,
          tvWeightSun, tvWeightSunChange, tvWeightSunTitle, tvWeightThu, tvWeightThuChange,
          tvWeightThuTitle, tvWeightTue, tvWeightTueChange, tvWeightTueTitle, tvWeightWed,
          tvWeightWedChange, tvWeightWedTitle, viewLine);
    }
    // Example: if cl_group_mem, cl_mem_sign and fl_rank are found but iv_avatar is not, id equals
    // R.id.iv_avatar here. getResourceName then yields the full name ending in id/iv_avatar. If
    // the ID has no resource entry, getResourceName throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers of bind and of both inflate overloads get
    // either a fully populated binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
