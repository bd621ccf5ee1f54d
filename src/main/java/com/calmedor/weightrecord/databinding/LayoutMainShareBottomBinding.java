/*
 * Binds a bottom share layout: a LinearLayout root with five LinearLayout children, each found by
 * id. inflate passes the tree to bind. bind checks all five in order and throws on the first
 * missing one, and only then builds the binding. The root is exposed twice, through getRoot and
 * through the container field, and both give the same object.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class LayoutMainShareBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutDownload;

  @NonNull
  public final LinearLayout layoutQq;

  @NonNull
  public final LinearLayout layoutSina;

  @NonNull
  public final LinearLayout layoutWechat;

  @NonNull
  public final LinearLayout layoutWechatCircle;

  /**
   * Holds the same object as rootView; bind sets it from the root itself rather than from a
   * lookup, so it can never be reported missing.
   */
  @NonNull
  public final LinearLayout container;

  private LayoutMainShareBottomBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutDownload, @NonNull LinearLayout layoutQq,
      @NonNull LinearLayout layoutSina, @NonNull LinearLayout layoutWechat,
      @NonNull LinearLayout layoutWechatCircle, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.layoutDownload = layoutDownload;
    this.layoutQq = layoutQq;
    this.layoutSina = layoutSina;
    this.layoutWechat = layoutWechat;
    this.layoutWechatCircle = layoutWechatCircle;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainShareBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainShareBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the layout root; the optional parent only supplies
    // layout params before any manual addView.
    View root = inflater.inflate(R.layout.layout_main_share_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainShareBottomBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource it was looked up by.
    int id;
    // The lookup order is download, qq, sina, wechat, wechat_circle; if several are absent, only
    // the first in this order appears in the exception.
    missingId: {
      id = R.id.layout_download;
      LinearLayout layoutDownload = ViewBindings.findChildViewById(rootView, id);
      if (layoutDownload == null) {
        break missingId;
      }

      id = R.id.layout_qq;
      LinearLayout layoutQq = ViewBindings.findChildViewById(rootView, id);
      if (layoutQq == null) {
        break missingId;
      }

      id = R.id.layout_sina;
      LinearLayout layoutSina = ViewBindings.findChildViewById(rootView, id);
      if (layoutSina == null) {
        break missingId;
      }

      id = R.id.layout_wechat;
      LinearLayout layoutWechat = ViewBindings.findChildViewById(rootView, id);
      if (layoutWechat == null) {
        break missingId;
      }

      id = R.id.layout_wechat_circle;
      LinearLayout layoutWechatCircle = ViewBindings.findChildViewById(rootView, id);
      if (layoutWechatCircle == null) {
        break missingId;
      }

      // No lookup is involved here, so container adds no failure case; the cast matches the one
      // passed as rootView just below.
      LinearLayout container = (LinearLayout) rootView;

      return new LayoutMainShareBottomBinding((LinearLayout) rootView, layoutDownload,
          layoutQq, layoutSina, layoutWechat, layoutWechatCircle, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
