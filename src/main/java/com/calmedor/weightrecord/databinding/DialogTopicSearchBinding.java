/*
 * Binds the dialog_topic_search layout: a search row, a MagicIndicator inside a rounded frame, a
 * fragment container, guide and bottom containers, and cancel and title texts. Both inflate
 * overloads funnel into bind, which resolves eleven ids in order and constructs the binding only
 * if none is missing. The root RelativeLayout is held privately for getRoot and also published as
 * rootLayout.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundFrameLayout;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.RoundRelativeLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class DialogTopicSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText searchEdit;

  /**
   * This class only exposes the container; any content placed in it is added by the caller.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageButton deleteButton;

  @NonNull
  public final ImageView searchImage;

  /**
   * MagicIndicator comes from a third-party library; this class sets nothing on it, so the caller
   * configures it.
   */
  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final RoundFrameLayout indicatorLayout;

  @NonNull
  public final FrameLayout bottomContainer;

  /**
   * Not found by id but cast from the root, so it is the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RoundLinearLayout guideLayout;

  @NonNull
  public final RoundRelativeLayout searchLayout;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView titleText;

  private DialogTopicSearchBinding(@NonNull RelativeLayout rootView, @NonNull EditText searchEdit,
      @NonNull FrameLayout fragmentContainer, @NonNull ImageButton deleteButton,
      @NonNull ImageView searchImage, @NonNull MagicIndicator magicIndicator,
      @NonNull RoundFrameLayout indicatorLayout, @NonNull FrameLayout bottomContainer,
      @NonNull RelativeLayout rootLayout, @NonNull RoundLinearLayout guideLayout,
      @NonNull RoundRelativeLayout searchLayout, @NonNull TextView cancelText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.searchEdit = searchEdit;
    this.fragmentContainer = fragmentContainer;
    this.deleteButton = deleteButton;
    this.searchImage = searchImage;
    this.magicIndicator = magicIndicator;
    this.indicatorLayout = indicatorLayout;
    this.bottomContainer = bottomContainer;
    this.rootLayout = rootLayout;
    this.guideLayout = guideLayout;
    this.searchLayout = searchLayout;
    this.cancelText = cancelText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTopicSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the returned root has no parent until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTopicSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only lets the inflater derive matching layout params; with attachToParent
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_topic_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTopicSearchBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.editText;
      EditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      // When both fragment_container and tv_cancel are missing, id is R.id.fragment_container at
      // the break, so only that one is reported.
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.ib_del;
      ImageButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView searchImage = ViewBindings.findChildViewById(rootView, id);
      if (searchImage == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      // The declared MagicIndicator type drives the generic cast; a differently typed view with
      // this id throws ClassCastException instead of reaching the missing-view report.
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.rfl_indicator;
      RoundFrameLayout indicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLayout == null) {
        break missingId;
      }

      id = R.id.rl_bottom_container;
      // The same id is a LinearLayout in DialogTopicAtSearchBinding; here the layout must hold a
      // FrameLayout under it.
      FrameLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      // Placed after seven lookups, so a wrong root type surfaces as ClassCastException only if
      // those views exist.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.rl_guide;
      RoundLinearLayout guideLayout = ViewBindings.findChildViewById(rootView, id);
      if (guideLayout == null) {
        break missingId;
      }

      id = R.id.rl_search;
      RoundRelativeLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // All eleven lookups passed; the rootLayout and cast rootView arguments are the same view.
      return new DialogTopicSearchBinding((RelativeLayout) rootView, searchEdit, fragmentContainer,
          deleteButton, searchImage, magicIndicator, indicatorLayout, bottomContainer, rootLayout,
          guideLayout, searchLayout, cancelText, titleText);
    }
    // getResourceName gives the package:id/entry form for the message and throws
    // Resources.NotFoundException if id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
