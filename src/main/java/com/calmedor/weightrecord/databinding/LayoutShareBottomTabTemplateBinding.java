/*
 * Binds layout_share_bottom_tab_template, a FrameLayout root with one RecyclerView under id
 * rv_template. inflate builds the tree and calls bind, which returns the holder only when that
 * view is present and throws otherwise.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class LayoutShareBottomTabTemplateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private LayoutShareBottomTabTemplateBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareBottomTabTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareBottomTabTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the inflater uses parent only for the root's layout params. The following
    // addView attaches it on request and fails if parent is null.
    View root = inflater.inflate(R.layout.layout_share_bottom_tab_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareBottomTabTemplateBinding bind(@NonNull View rootView) {
    int id;
    // This layout uses rv_template rather than rv_view, although the field is still named
    // recyclerView. Changing the layout id therefore requires changing only this line.
    missingId: {
      id = R.id.rv_template;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new LayoutShareBottomTabTemplateBinding((FrameLayout) rootView, recyclerView);
    }
    // rv_template is the only lookup, so a failure here always reports that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
