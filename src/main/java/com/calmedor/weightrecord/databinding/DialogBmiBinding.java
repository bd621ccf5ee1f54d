/*
 * Holds typed references to the views of the dialog_bmi layout: a LinearLayout root with an image
 * view, a FrameLayout, a MagicIndicator from the imported indicator library and a ViewPager. Both
 * inflate overloads inflate the layout and pass its root to bind. bind resolves the four children
 * by id in a fixed order and builds the binding only once all are found; the first missing id is
 * reported in the thrown exception. Pairing the indicator with the pager is left to the caller.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.calmedor.weightrecord.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class DialogBmiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final AppCompatImageView leftIv;

  @NonNull
  public final FrameLayout leftLayout;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final ViewPager viewPager;

  private DialogBmiBinding(@NonNull LinearLayout root, @NonNull AppCompatImageView leftIv,
      @NonNull FrameLayout leftLayout, @NonNull MagicIndicator indicator,
      @NonNull ViewPager viewPager) {
    this.root = root;
    this.leftIv = leftIv;
    this.leftLayout = leftLayout;
    this.indicator = indicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogBmiBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is created without container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBmiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build the root's layout params, because
    // attachToRoot is false; the explicit addView below does the attaching and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_bmi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBmiBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.id_left_iv;
      AppCompatImageView leftIv = ViewBindings.findChildViewById(rootView, id);
      if (leftIv == null) {
        break missingId;
      }

      id = R.id.id_left_layout;
      FrameLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.indicator_container;
      // The found view is assigned straight to the MagicIndicator type, so the layout entry with
      // this id must be of that class or a subclass.
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.vp_container;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast expects a LinearLayout at the top of the layout; another root type throws
      // ClassCastException.
      return new DialogBmiBinding((LinearLayout) rootView, leftIv, leftLayout, indicator, viewPager);
    }
    // For example, if id_left_iv is found but id_left_layout is not, id holds R.id.id_left_layout
    // and the message reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
