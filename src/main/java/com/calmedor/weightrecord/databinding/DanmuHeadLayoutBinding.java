/*
 * Binds the layout danmu_head_layout to typed references under a RelativeLayout root: two
 * LinearLayouts, a RoundLinearLayout, a RecyclerView, a MainShadowLayout and three
 * FontWeightTextViews. Control always reaches bind, either directly or through inflate, and bind
 * builds the instance only after all eight children are found. A missing child turns into a
 * NullPointerException carrying its resource name, so a returned binding holds no null field. The
 * binding keeps no state beyond these final references.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;

public final class DanmuHeadLayoutBinding implements ViewBinding {
  /**
   * Root view, private and handed out only by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llDanmuTab;

  @NonNull
  public final RoundLinearLayout rlTopicCommend;

  /**
   * Bound as a plain RecyclerView; no adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView rvTopic;

  @NonNull
  public final MainShadowLayout slHot;

  @NonNull
  public final FontWeightTextView tvMore;

  @NonNull
  public final FontWeightTextView tvTabHot;

  @NonNull
  public final FontWeightTextView tvTabNew;

  private DanmuHeadLayoutBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llDanmuTab, @NonNull RoundLinearLayout rlTopicCommend,
      @NonNull RecyclerView rvTopic, @NonNull MainShadowLayout slHot, @NonNull FontWeightTextView tvMore,
      @NonNull FontWeightTextView tvTabHot, @NonNull FontWeightTextView tvTabNew) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.llDanmuTab = llDanmuTab;
    this.rlTopicCommend = rlTopicCommend;
    this.rvTopic = rvTopic;
    this.slHot = slHot;
    this.tvMore = tvMore;
    this.tvTabHot = tvTabHot;
    this.tvTabNew = tvTabNew;
  }

  /**
   * Returns the root typed as RelativeLayout rather than ViewBinding's View.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Parentless form: the root is neither attached nor given params from a parent.
   */
  @NonNull
  public static DanmuHeadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DanmuHeadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build params for the root while still
    // returning the root itself. attachToParent true with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.danmu_head_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout with all eight IDs below it; otherwise the cast or the
   * missing-ID path throws.
   */
  @NonNull
  public static DanmuHeadLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and its ID is reported.
    int id;
    // Each failed lookup breaks out with id left at that child's ID. Example: if ll_content and
    // ll_danmu_tab exist but rl_topic_commend does not, id is R.id.rl_topic_commend when the block
    // exits.
    missingId: {
      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_danmu_tab;
      LinearLayout llDanmuTab = ViewBindings.findChildViewById(rootView, id);
      if (llDanmuTab == null) {
        break missingId;
      }

      id = R.id.rl_topic_commend;
      RoundLinearLayout rlTopicCommend = ViewBindings.findChildViewById(rootView, id);
      if (rlTopicCommend == null) {
        break missingId;
      }

      id = R.id.rv_topic;
      RecyclerView rvTopic = ViewBindings.findChildViewById(rootView, id);
      if (rvTopic == null) {
        break missingId;
      }

      id = R.id.sl_hot;
      MainShadowLayout slHot = ViewBindings.findChildViewById(rootView, id);
      if (slHot == null) {
        break missingId;
      }

      id = R.id.tv_more;
      FontWeightTextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_tab_hot;
      FontWeightTextView tvTabHot = ViewBindings.findChildViewById(rootView, id);
      if (tvTabHot == null) {
        break missingId;
      }

      id = R.id.tv_tab_new;
      FontWeightTextView tvTabNew = ViewBindings.findChildViewById(rootView, id);
      if (tvTabNew == null) {
        break missingId;
      }

      // Only reached when none of the eight lookups returned null.
      return new DanmuHeadLayoutBinding((RelativeLayout) rootView, llContent, llDanmuTab,
          rlTopicCommend, rvTopic, slHot, tvMore, tvTabHot, tvTabNew);
    }
    // The resource name comes in package:type/entry form, so a missing sl_hot gives a message
    // ending in id/sl_hot.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
