/*
 * Wraps the add-body-girth screen's view tree so callers get typed, non-null references instead of
 * looking each view up by ID. These references cover its title bar views, six BodyGirthWheelLayout
 * pickers, the RoundLinearLayout and MainShadowLayout save views, and several text views. Either
 * inflate method loads R.layout.activity_add_body_girth and passes the resulting root to bind.
 * bind resolves each child view in a fixed order and only then calls the private constructor, and
 * a caller that already has an inflated tree can call bind directly. The object holds nothing but
 * these final references, so it describes exactly the tree it was built from.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.BodyGirthWheelLayout;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;

public final class ActivityAddBodyGirthBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; bind casts the passed view to LinearLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout appTitleRl;

  @NonNull
  public final TextView appTitleTv;

  /**
   * One of six BodyGirthWheelLayout fields; each is bound from its own view ID and no two fields
   * share a view.
   */
  @NonNull
  public final BodyGirthWheelLayout bushWheel;

  @NonNull
  public final BodyGirthWheelLayout calfWheel;

  @NonNull
  public final BodyGirthWheelLayout hiplineWheel;

  @NonNull
  public final AppCompatImageView idLeftIv;

  @NonNull
  public final FrameLayout idLeftLayout;

  @NonNull
  public final RoundLinearLayout llSave;

  @NonNull
  public final AppCompatImageView pullIv;

  @NonNull
  public final MainShadowLayout slSave;

  @NonNull
  public final TextView sureTv;

  @NonNull
  public final BodyGirthWheelLayout thighWheel;

  @NonNull
  public final LinearLayout titleCenterLl;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final BodyGirthWheelLayout upperWheel;

  @NonNull
  public final BodyGirthWheelLayout waistWheel;

  /**
   * Private so instances come only from bind, which has already found every argument; the
   * constructor stores the references without checking them again.
   */
  private ActivityAddBodyGirthBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout appTitleRl, @NonNull TextView appTitleTv,
      @NonNull BodyGirthWheelLayout bushWheel, @NonNull BodyGirthWheelLayout calfWheel,
      @NonNull BodyGirthWheelLayout hiplineWheel, @NonNull AppCompatImageView idLeftIv,
      @NonNull FrameLayout idLeftLayout, @NonNull RoundLinearLayout llSave,
      @NonNull AppCompatImageView pullIv, @NonNull MainShadowLayout slSave, @NonNull TextView sureTv,
      @NonNull BodyGirthWheelLayout thighWheel, @NonNull LinearLayout titleCenterLl,
      @NonNull TextView tvHistory, @NonNull TextView tvTip, @NonNull BodyGirthWheelLayout upperWheel,
      @NonNull BodyGirthWheelLayout waistWheel) {
    this.rootView = rootView;
    this.appTitleRl = appTitleRl;
    this.appTitleTv = appTitleTv;
    this.bushWheel = bushWheel;
    this.calfWheel = calfWheel;
    this.hiplineWheel = hiplineWheel;
    this.idLeftIv = idLeftIv;
    this.idLeftLayout = idLeftLayout;
    this.llSave = llSave;
    this.pullIv = pullIv;
    this.slSave = slSave;
    this.sureTv = sureTv;
    this.thighWheel = thighWheel;
    this.titleCenterLl = titleCenterLl;
    this.tvHistory = tvHistory;
    this.tvTip = tvTip;
    this.upperWheel = upperWheel;
    this.waistWheel = waistWheel;
  }

  /**
   * This is the view to attach to a window or parent; every other field was found beneath it,
   * because bind searches only below this root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Short form for a screen with no parent: the same as inflate(inflater, null, false), so the
   * root gets no layout params from a parent.
   */
  @NonNull
  public static ActivityAddBodyGirthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddBodyGirthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater uses parent only to build layout params and returns
    // the layout's own root; attaching is done by hand below because bind needs that root, not the
    // parent.
    View root = inflater.inflate(R.layout.activity_add_body_girth, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddBodyGirthBinding bind(@NonNull View rootView) {
    // id holds the ID currently being looked up, so after a break it names the first missing view
    // for the error message.
    int id;
    // Each lookup breaks out of this labeled block on null; reaching the return at its end means
    // all seventeen views were found.
    missingId: {
      id = R.id.app_title_rl;
      // ViewBindings.findChildViewById searches the views below rootView, not rootView itself; the
      // result type is inferred from the variable, so a view of another class under this ID fails
      // here with a ClassCastException.
      RelativeLayout appTitleRl = ViewBindings.findChildViewById(rootView, id);
      if (appTitleRl == null) {
        break missingId;
      }

      id = R.id.app_title_tv;
      TextView appTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (appTitleTv == null) {
        break missingId;
      }

      id = R.id.bush_wheel;
      BodyGirthWheelLayout bushWheel = ViewBindings.findChildViewById(rootView, id);
      if (bushWheel == null) {
        break missingId;
      }

      id = R.id.calf_wheel;
      BodyGirthWheelLayout calfWheel = ViewBindings.findChildViewById(rootView, id);
      if (calfWheel == null) {
        break missingId;
      }

      id = R.id.hipline_wheel;
      BodyGirthWheelLayout hiplineWheel = ViewBindings.findChildViewById(rootView, id);
      if (hiplineWheel == null) {
        break missingId;
      }

      id = R.id.id_left_iv;
      AppCompatImageView idLeftIv = ViewBindings.findChildViewById(rootView, id);
      if (idLeftIv == null) {
        break missingId;
      }

      id = R.id.id_left_layout;
      FrameLayout idLeftLayout = ViewBindings.findChildViewById(rootView, id);
      if (idLeftLayout == null) {
        break missingId;
      }

      id = R.id.ll_save;
      RoundLinearLayout llSave = ViewBindings.findChildViewById(rootView, id);
      if (llSave == null) {
        break missingId;
      }

      id = R.id.pull_iv;
      AppCompatImageView pullIv = ViewBindings.findChildViewById(rootView, id);
      if (pullIv == null) {
        break missingId;
      }

      id = R.id.sl_save;
      MainShadowLayout slSave = ViewBindings.findChildViewById(rootView, id);
      if (slSave == null) {
        break missingId;
      }

      id = R.id.sure_tv;
      TextView sureTv = ViewBindings.findChildViewById(rootView, id);
      if (sureTv == null) {
        break missingId;
      }

      id = R.id.thigh_wheel;
      BodyGirthWheelLayout thighWheel = ViewBindings.findChildViewById(rootView, id);
      if (thighWheel == null) {
        break missingId;
      }

      id = R.id.title_center_ll;
      LinearLayout titleCenterLl = ViewBindings.findChildViewById(rootView, id);
      if (titleCenterLl == null) {
        break missingId;
      }

      id = R.id.tv_history;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.upper_wheel;
      BodyGirthWheelLayout upperWheel = ViewBindings.findChildViewById(rootView, id);
      if (upperWheel == null) {
        break missingId;
      }

      id = R.id.waist_wheel;
      BodyGirthWheelLayout waistWheel = ViewBindings.findChildViewById(rootView, id);
      if (waistWheel == null) {
        break missingId;
      }

      // rootView is cast only after every lookup has succeeded; a root that is not a LinearLayout
      // throws a ClassCastException at this point.
      return new ActivityAddBodyGirthBinding((LinearLayout) rootView, appTitleRl, appTitleTv,
          bushWheel, calfWheel, hiplineWheel, idLeftIv, idLeftLayout, llSave, pullIv, slSave,
          sureTv, thighWheel, titleCenterLl, tvHistory, tvTip, upperWheel, waistWheel);
    }
    // Example: if R.id.calf_wheel is absent, id still holds that value after the break, and
    // getResourceName yields its full "package:type/entry" name, so the message names calf_wheel;
    // views after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
