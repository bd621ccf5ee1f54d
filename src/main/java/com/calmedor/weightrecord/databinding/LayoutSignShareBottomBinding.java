/*
 * Binds the share panel layout to typed view references. inflate turns the layout resource into a
 * view tree and hands its root to bind. bind looks up each required child by ID and builds one
 * holder whose final fields point at those views. The root must be a RoundLinearLayout and every
 * listed child must exist beneath it, or bind throws before any holder exists. Callers then read
 * the public fields directly and use getRoot to place or show the tree.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class LayoutSignShareBottomBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final RadioButton cbSimpleType;

  @NonNull
  public final RadioButton cbTextType;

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
   * Not a looked-up child: bind assigns the cast root here, so this is the same view getRoot
   * returns.
   */
  @NonNull
  public final RoundLinearLayout roundLl;

  @NonNull
  public final RadioGroup rgType;

  @NonNull
  public final View viewDiverDownload;

  @NonNull
  public final View viewDiverQq;

  private LayoutSignShareBottomBinding(@NonNull RoundLinearLayout rootView,
      @NonNull RadioButton cbSimpleType, @NonNull RadioButton cbTextType,
      @NonNull LinearLayout layoutDownload, @NonNull LinearLayout layoutQq,
      @NonNull LinearLayout layoutSina, @NonNull LinearLayout layoutWechat,
      @NonNull LinearLayout layoutWechatCircle, @NonNull RoundLinearLayout roundLl,
      @NonNull RadioGroup rgType, @NonNull View viewDiverDownload, @NonNull View viewDiverQq) {
    this.rootView = rootView;
    this.cbSimpleType = cbSimpleType;
    this.cbTextType = cbTextType;
    this.layoutDownload = layoutDownload;
    this.layoutQq = layoutQq;
    this.layoutSina = layoutSina;
    this.layoutWechat = layoutWechat;
    this.layoutWechatCircle = layoutWechatCircle;
    this.roundLl = roundLl;
    this.rgType = rgType;
    this.viewDiverDownload = viewDiverDownload;
    this.viewDiverQq = viewDiverQq;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSignShareBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout params from a container and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSignShareBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params for the root, and
    // the return value is the inflated view rather than parent; attaching is done by addView
    // below, so attachToParent true with a null parent fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.layout_sign_share_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSignShareBottomBinding bind(@NonNull View rootView) {
    // id always holds the ID being checked, so when a lookup fails and control breaks out of the
    // labeled block, the exception names the first missing child in the order tried here.
    int id;
    missingId: {
      id = R.id.cb_simple_type;
      // findChildViewById searches the descendants of rootView, not rootView itself, and yields
      // null when none has this ID; the result is cast to the declared type on assignment.
      RadioButton cbSimpleType = ViewBindings.findChildViewById(rootView, id);
      if (cbSimpleType == null) {
        break missingId;
      }

      id = R.id.cb_text_type;
      RadioButton cbTextType = ViewBindings.findChildViewById(rootView, id);
      if (cbTextType == null) {
        break missingId;
      }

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

      // Cast rather than looked up; a root that is not a RoundLinearLayout throws
      // ClassCastException here, after the first seven lookups have already succeeded.
      RoundLinearLayout roundLl = (RoundLinearLayout) rootView;

      id = R.id.rg_type;
      RadioGroup rgType = ViewBindings.findChildViewById(rootView, id);
      if (rgType == null) {
        break missingId;
      }

      id = R.id.view_diver_download;
      View viewDiverDownload = ViewBindings.findChildViewById(rootView, id);
      if (viewDiverDownload == null) {
        break missingId;
      }

      id = R.id.view_diver_qq;
      View viewDiverQq = ViewBindings.findChildViewById(rootView, id);
      if (viewDiverQq == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned views, so every field of the holder is
      // non-null.
      return new LayoutSignShareBottomBinding((RoundLinearLayout) rootView, cbSimpleType,
          cbTextType, layoutDownload, layoutQq, layoutSina, layoutWechat, layoutWechatCircle,
          roundLl, rgType, viewDiverDownload, viewDiverQq);
    }
    // getResourceName turns the numeric ID into its full resource name for the message, so a
    // layout lacking a required view is reported by name rather than number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
