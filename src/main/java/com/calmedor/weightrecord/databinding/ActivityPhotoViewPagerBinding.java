/*
 * Binds the views of the photo pager screen layout, whose root is a RelativeLayout, to typed final
 * fields so callers can use them without repeated lookups. Callers either inflate the layout
 * through one of the two inflate methods or pass an already inflated root to bind. Both paths end
 * in bind, which resolves eight child views by id. It returns a binding only when every one is
 * found, and otherwise throws with the name of the first id it could not find.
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

import com.github.chrisbanes.photoview.PhotoView;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.photoview.MultiTouchViewPager;

import me.relex.circleindicator.CircleIndicator;

public final class ActivityPhotoViewPagerBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot as the
   * RelativeLayout subtype.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView deleteTv;

  @NonNull
  public final AppCompatImageView idLeftIv;

  @NonNull
  public final FrameLayout idLeftLayout;

  @NonNull
  public final CircleIndicator indicator;

  @NonNull
  public final PhotoView photoDraweeView;

  @NonNull
  public final LinearLayout titleLl;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final MultiTouchViewPager viewPager;

  private ActivityPhotoViewPagerBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView deleteTv, @NonNull AppCompatImageView idLeftIv,
      @NonNull FrameLayout idLeftLayout, @NonNull CircleIndicator indicator,
      @NonNull PhotoView photoDraweeView, @NonNull LinearLayout titleLl, @NonNull TextView titleTv,
      @NonNull MultiTouchViewPager viewPager) {
    this.rootView = rootView;
    this.deleteTv = deleteTv;
    this.idLeftIv = idLeftIv;
    this.idLeftLayout = idLeftLayout;
    this.indicator = indicator;
    this.photoDraweeView = photoDraweeView;
    this.titleLl = titleLl;
    this.titleTv = titleTv;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container against which to resolve the root's layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's XML layout parameters are built for it, but false stops
    // the inflater from attaching; attaching happens just below instead. So parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_photo_view_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoViewPagerBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching, so a break out of this labelled block leaves
    // id naming the view that was missing, and the return below is reached only when all eight
    // lookups succeed.
    missingId: {
      id = R.id.delete_tv;
      TextView deleteTv = ViewBindings.findChildViewById(rootView, id);
      if (deleteTv == null) {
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

      id = R.id.indicator;
      CircleIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.photo_drawee_view;
      PhotoView photoDraweeView = ViewBindings.findChildViewById(rootView, id);
      if (photoDraweeView == null) {
        break missingId;
      }

      id = R.id.title_ll;
      LinearLayout titleLl = ViewBindings.findChildViewById(rootView, id);
      if (titleLl == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.view_pager;
      MultiTouchViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Casting here requires the given root to be a RelativeLayout; any other type fails with
      // ClassCastException instead of the missing-view error.
      return new ActivityPhotoViewPagerBinding((RelativeLayout) rootView, deleteTv, idLeftIv,
          idLeftLayout, indicator, photoDraweeView, titleLl, titleTv, viewPager);
    }
    // The numeric id is turned into its full resource name, for example one ending in id/title_tv
    // when only that view is absent, so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
