/*
 * Binds the fragment_app_advert_close layout: a RelativeLayout root holding a close image and a
 * RoundLinearLayout. inflate creates the tree detached, attaches it when asked, and passes it to
 * bind. bind looks up both children by id and throws if either is absent.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class FragmentAppAdvertCloseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final RoundLinearLayout freeAdLayout;

  private FragmentAppAdvertCloseBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeImage, @NonNull RoundLinearLayout freeAdLayout) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.freeAdLayout = freeAdLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppAdvertCloseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppAdvertCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned view is the layout root that bind expects;
    // a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_app_advert_close, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppAdvertCloseBinding bind(@NonNull View rootView) {
    int id;
    // If iv_close is missing, the block exits with id still holding iv_close, so rll_free_ad is
    // never checked and the message names iv_close.
    missingId: {
      id = R.id.iv_close;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.rll_free_ad;
      RoundLinearLayout freeAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (freeAdLayout == null) {
        break missingId;
      }

      return new FragmentAppAdvertCloseBinding((RelativeLayout) rootView, closeImage, freeAdLayout);
    }
    // Converts the failed id into a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
