/*
 * Binds the main tab bar layout, a LinearLayout root, to twenty typed child views. inflate creates
 * the tree and hands it to bind. bind looks up every child by id in declaration order and stops
 * with a NullPointerException naming the first id it cannot find. The constructor runs only when
 * all twenty resolve. Four groups repeat the same trio of a ConstraintLayout, an
 * AppCompatImageView and an AppCompatTextView, with ids chart, home, me and trend.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class LayoutMainTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bottomView and centerView are typed as plain View, so callers get only View methods without a
   * cast; bind still fails if either id is absent.
   */
  @NonNull
  public final View bottomView;

  @NonNull
  public final View centerView;

  /**
   * The chart icon, its ConstraintLayout and its label are three separate required lookups;
   * removing any one from the layout makes bind throw for the whole tab bar, and the same holds
   * for the home, me and trend trios.
   */
  @NonNull
  public final AppCompatImageView idChartIv;

  @NonNull
  public final ConstraintLayout idChartLayout;

  @NonNull
  public final AppCompatTextView idChartTv;

  @NonNull
  public final AppCompatImageView idHomeIv;

  @NonNull
  public final ConstraintLayout idHomeLayout;

  @NonNull
  public final AppCompatTextView idHomeTv;

  @NonNull
  public final AppCompatImageView idMeIv;

  @NonNull
  public final ConstraintLayout idMeLayout;

  @NonNull
  public final AppCompatTextView idMeTv;

  @NonNull
  public final AppCompatImageView idTrendIv;

  @NonNull
  public final ConstraintLayout idTrendLayout;

  @NonNull
  public final AppCompatTextView idTrendTv;

  /**
   * ivCenterAdd and redNode are plain ImageView, unlike the tab icons; each field's type must be
   * the layout's class or a supertype, otherwise the assignment from the generic findChildViewById
   * throws ClassCastException.
   */
  @NonNull
  public final ImageView ivCenterAdd;

  @NonNull
  public final ImageView redNode;

  /**
   * rlRedNode and rllReportWeek are RoundLinearLayout children and go through the same required
   * lookup as the others.
   */
  @NonNull
  public final RoundLinearLayout rlRedNode;

  @NonNull
  public final RoundLinearLayout rllReportWeek;

  /**
   * tabLayout is a LinearLayout found by id under the root, separate from rootView even though
   * both have the same type.
   */
  @NonNull
  public final LinearLayout tabLayout;

  @NonNull
  public final TextView tvMessageRed;

  /**
   * Arguments are stored as given; the call in bind must keep this parameter order, since many
   * neighbouring parameters share a type and swapping two of them would still compile.
   */
  private LayoutMainTabBinding(@NonNull LinearLayout rootView, @NonNull View bottomView,
      @NonNull View centerView,
      @NonNull AppCompatImageView idChartIv, @NonNull ConstraintLayout idChartLayout,
      @NonNull AppCompatTextView idChartTv, @NonNull AppCompatImageView idHomeIv,
      @NonNull ConstraintLayout idHomeLayout, @NonNull AppCompatTextView idHomeTv,
      @NonNull AppCompatImageView idMeIv, @NonNull ConstraintLayout idMeLayout,
      @NonNull AppCompatTextView idMeTv, @NonNull AppCompatImageView idTrendIv,
      @NonNull ConstraintLayout idTrendLayout, @NonNull AppCompatTextView idTrendTv,
      @NonNull ImageView ivCenterAdd,
      @NonNull ImageView redNode, @NonNull RoundLinearLayout rlRedNode,
      @NonNull RoundLinearLayout rllReportWeek, @NonNull LinearLayout tabLayout,
      @NonNull TextView tvMessageRed) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.centerView = centerView;
    this.idChartIv = idChartIv;
    this.idChartLayout = idChartLayout;
    this.idChartTv = idChartTv;
    this.idHomeIv = idHomeIv;
    this.idHomeLayout = idHomeLayout;
    this.idHomeTv = idHomeTv;
    this.idMeIv = idMeIv;
    this.idMeLayout = idMeLayout;
    this.idMeTv = idMeTv;
    this.idTrendIv = idTrendIv;
    this.idTrendLayout = idTrendLayout;
    this.idTrendTv = idTrendTv;
    this.ivCenterAdd = ivCenterAdd;
    this.redNode = redNode;
    this.rlRedNode = rlRedNode;
    this.rllReportWeek = rllReportWeek;
    this.tabLayout = tabLayout;
    this.tvMessageRed = tvMessageRed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root, which is what bind expects;
    // attaching happens only afterwards through addView.
    View root = inflater.inflate(R.layout.layout_main_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainTabBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource it was looked up by.
    int id;
    // Lookups follow field order, so with several views absent the exception names the earliest in
    // this sequence; if both id_me_tv and tab_layout are missing, id_me_tv is reported.
    missingId: {
      id = R.id.bottom_view;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.center_view;
      View centerView = ViewBindings.findChildViewById(rootView, id);
      if (centerView == null) {
        break missingId;
      }

      id = R.id.id_chart_iv;
      AppCompatImageView idChartIv = ViewBindings.findChildViewById(rootView, id);
      if (idChartIv == null) {
        break missingId;
      }

      id = R.id.id_chart_layout;
      ConstraintLayout idChartLayout = ViewBindings.findChildViewById(rootView, id);
      if (idChartLayout == null) {
        break missingId;
      }

      id = R.id.id_chart_tv;
      AppCompatTextView idChartTv = ViewBindings.findChildViewById(rootView, id);
      if (idChartTv == null) {
        break missingId;
      }

      id = R.id.id_home_iv;
      AppCompatImageView idHomeIv = ViewBindings.findChildViewById(rootView, id);
      if (idHomeIv == null) {
        break missingId;
      }

      id = R.id.id_home_layout;
      ConstraintLayout idHomeLayout = ViewBindings.findChildViewById(rootView, id);
      if (idHomeLayout == null) {
        break missingId;
      }

      id = R.id.id_home_tv;
      AppCompatTextView idHomeTv = ViewBindings.findChildViewById(rootView, id);
      if (idHomeTv == null) {
        break missingId;
      }

      id = R.id.id_me_iv;
      AppCompatImageView idMeIv = ViewBindings.findChildViewById(rootView, id);
      if (idMeIv == null) {
        break missingId;
      }

      id = R.id.id_me_layout;
      ConstraintLayout idMeLayout = ViewBindings.findChildViewById(rootView, id);
      if (idMeLayout == null) {
        break missingId;
      }

      id = R.id.id_me_tv;
      AppCompatTextView idMeTv = ViewBindings.findChildViewById(rootView, id);
      if (idMeTv == null) {
        break missingId;
      }

      id = R.id.id_trend_iv;
      AppCompatImageView idTrendIv = ViewBindings.findChildViewById(rootView, id);
      if (idTrendIv == null) {
        break missingId;
      }

      id = R.id.id_trend_layout;
      ConstraintLayout idTrendLayout = ViewBindings.findChildViewById(rootView, id);
      if (idTrendLayout == null) {
        break missingId;
      }

      id = R.id.id_trend_tv;
      AppCompatTextView idTrendTv = ViewBindings.findChildViewById(rootView, id);
      if (idTrendTv == null) {
        break missingId;
      }

      id = R.id.iv_center_add;
      ImageView ivCenterAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivCenterAdd == null) {
        break missingId;
      }

      id = R.id.red_node;
      ImageView redNode = ViewBindings.findChildViewById(rootView, id);
      if (redNode == null) {
        break missingId;
      }

      id = R.id.rl_red_node;
      RoundLinearLayout rlRedNode = ViewBindings.findChildViewById(rootView, id);
      if (rlRedNode == null) {
        break missingId;
      }

      id = R.id.rll_report_week;
      RoundLinearLayout rllReportWeek = ViewBindings.findChildViewById(rootView, id);
      if (rllReportWeek == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      LinearLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_message_red;
      TextView tvMessageRed = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageRed == null) {
        break missingId;
      }

      // All twenty locals are non-null at this point, and they are passed in the same order as the
      // constructor's parameter list.
      return new LayoutMainTabBinding((LinearLayout) rootView, bottomView, centerView,
          idChartIv, idChartLayout, idChartTv, idHomeIv, idHomeLayout, idHomeTv, idMeIv,
          idMeLayout, idMeTv, idTrendIv, idTrendLayout, idTrendTv, ivCenterAdd, redNode, rlRedNode,
          rllReportWeek, tabLayout, tvMessageRed);
    }
    // The resource name is read from the root's own Resources, so the message shows the full
    // package-qualified id name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
