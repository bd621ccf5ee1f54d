/*
 * Binds the layout_home_title layout, whose views are inflated directly into a caller-supplied
 * container rather than under a root of their own. inflate attaches the layout to parent and calls
 * bind on parent, so the container becomes the binding's root and getRoot returns it. bind
 * resolves fourteen required children by id in a fixed order and throws a NullPointerException
 * naming the first missing one. It can also be called on a container into which the layout was
 * already inflated.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.ImageDraweeView;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class LayoutHomeTitleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout contentLl;

  /**
   * Looked up as a plain View, so a view of any type carrying this id satisfies bind.
   */
  @NonNull
  public final View divideView;

  @NonNull
  public final AppCompatImageView imgHead;

  @NonNull
  public final AppCompatImageView mallButton;

  @NonNull
  public final RelativeLayout mallLayout;

  @NonNull
  public final RoundLinearLayout redNodeRl;

  @NonNull
  public final TextView redNodeTv;

  @NonNull
  public final AppCompatImageView searchButton;

  @NonNull
  public final RelativeLayout searchLayout;

  @NonNull
  public final ImageDraweeView titleSettingBtn;

  @NonNull
  public final FrameLayout titleSettingRl;

  @NonNull
  public final AppCompatButton titleTime;

  @NonNull
  public final AppCompatImageView titleTimeIv;

  @NonNull
  public final RoundLinearLayout weekReportRl;

  /**
   * Several parameters share types (AppCompatImageView four times, RelativeLayout three times), so
   * bind must pass arguments in exactly this order. A swap would compile and bind the wrong view.
   */
  private LayoutHomeTitleBinding(@NonNull View rootView, @NonNull RelativeLayout contentLl,
      @NonNull View divideView, @NonNull AppCompatImageView imgHead,
      @NonNull AppCompatImageView mallButton, @NonNull RelativeLayout mallLayout,
      @NonNull RoundLinearLayout redNodeRl, @NonNull TextView redNodeTv,
      @NonNull AppCompatImageView searchButton, @NonNull RelativeLayout searchLayout,
      @NonNull ImageDraweeView titleSettingBtn, @NonNull FrameLayout titleSettingRl,
      @NonNull AppCompatButton titleTime, @NonNull AppCompatImageView titleTimeIv,
      @NonNull RoundLinearLayout weekReportRl) {
    this.rootView = rootView;
    this.contentLl = contentLl;
    this.divideView = divideView;
    this.imgHead = imgHead;
    this.mallButton = mallButton;
    this.mallLayout = mallLayout;
    this.redNodeRl = redNodeRl;
    this.redNodeTv = redNodeTv;
    this.searchButton = searchButton;
    this.searchLayout = searchLayout;
    this.titleSettingBtn = titleSettingBtn;
    this.titleSettingRl = titleSettingRl;
    this.titleTime = titleTime;
    this.titleTimeIv = titleTimeIv;
    this.weekReportRl = weekReportRl;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeTitleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check because parent is both the attach target of the inflate and the view that
    // bind searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the title views are appended after any
    // children parent already has.
    inflater.inflate(R.layout.layout_home_title, parent);
    // Binding parent rather than a newly inflated child is what makes getRoot return the caller's
    // container.
    return bind(parent);
  }

  @NonNull
  public static LayoutHomeTitleBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup breaks out at the first null, leaving id on that resource. For example, if only
    // week_report_rl is missing, thirteen lookups succeed and the message names week_report_rl.
    missingId: {
      id = R.id.content_ll;
      RelativeLayout contentLl = ViewBindings.findChildViewById(rootView, id);
      if (contentLl == null) {
        break missingId;
      }

      id = R.id.divideView;
      View divideView = ViewBindings.findChildViewById(rootView, id);
      if (divideView == null) {
        break missingId;
      }

      id = R.id.img_head;
      AppCompatImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.mall_button;
      AppCompatImageView mallButton = ViewBindings.findChildViewById(rootView, id);
      if (mallButton == null) {
        break missingId;
      }

      id = R.id.mall_layout;
      RelativeLayout mallLayout = ViewBindings.findChildViewById(rootView, id);
      if (mallLayout == null) {
        break missingId;
      }

      id = R.id.red_node_rl;
      RoundLinearLayout redNodeRl = ViewBindings.findChildViewById(rootView, id);
      if (redNodeRl == null) {
        break missingId;
      }

      id = R.id.red_node_tv;
      TextView redNodeTv = ViewBindings.findChildViewById(rootView, id);
      if (redNodeTv == null) {
        break missingId;
      }

      id = R.id.search_button;
      AppCompatImageView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.search_layout;
      RelativeLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.title_setting_btn;
      ImageDraweeView titleSettingBtn = ViewBindings.findChildViewById(rootView, id);
      if (titleSettingBtn == null) {
        break missingId;
      }

      id = R.id.title_setting_rl;
      FrameLayout titleSettingRl = ViewBindings.findChildViewById(rootView, id);
      if (titleSettingRl == null) {
        break missingId;
      }

      id = R.id.title_time;
      AppCompatButton titleTime = ViewBindings.findChildViewById(rootView, id);
      if (titleTime == null) {
        break missingId;
      }

      id = R.id.title_time_iv;
      AppCompatImageView titleTimeIv = ViewBindings.findChildViewById(rootView, id);
      if (titleTimeIv == null) {
        break missingId;
      }

      id = R.id.week_report_rl;
      RoundLinearLayout weekReportRl = ViewBindings.findChildViewById(rootView, id);
      if (weekReportRl == null) {
        break missingId;
      }

      // The root passed here is the argument itself, uncast, so any View type is accepted as the
      // root.
      return new LayoutHomeTitleBinding(rootView, contentLl, divideView, imgHead, mallButton,
          mallLayout, redNodeRl, redNodeTv, searchButton, searchLayout, titleSettingBtn,
          titleSettingRl, titleTime, titleTimeIv, weekReportRl);
    }
    // Resolves the failed id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
