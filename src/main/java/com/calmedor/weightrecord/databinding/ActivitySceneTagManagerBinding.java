/*
 * Binds the activity_scene_tag_manager layout, whose LinearLayout root holds an
 * AppCompatImageView, a RecyclerView and two text views. Both inflate methods end in bind, which
 * finds the four ids in order. It either returns a binding holding all of them or throws a
 * NullPointerException naming the first missing id.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class ActivitySceneTagManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Despite the name, this field is an AppCompatImageView found under id_left_layout. In the
   * record analysis binding the same id is a FrameLayout, so the type depends on the layout being
   * bound.
   */
  @NonNull
  public final AppCompatImageView idLeftLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView sortTv;

  @NonNull
  public final TextView titleTv;

  private ActivitySceneTagManagerBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView idLeftLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView sortTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.idLeftLayout = idLeftLayout;
    this.recyclerView = recyclerView;
    this.sortTv = sortTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySceneTagManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySceneTagManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as this layout's root; with attachToParent
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_scene_tag_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySceneTagManagerBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.id_left_layout;
      AppCompatImageView idLeftLayout = ViewBindings.findChildViewById(rootView, id);
      if (idLeftLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sort_tv;
      TextView sortTv = ViewBindings.findChildViewById(rootView, id);
      if (sortTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Every lookup has succeeded at this point; the cast requires the root to be a LinearLayout
      // and throws a ClassCastException otherwise.
      return new ActivitySceneTagManagerBinding((LinearLayout) rootView, idLeftLayout, recyclerView,
          sortTv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
