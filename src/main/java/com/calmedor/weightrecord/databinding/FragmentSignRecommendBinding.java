/*
 * Binds the fragment_sign_recommend layout: a LinearLayout root with an EditText, a FrameLayout,
 * an ImageButton, an ImageView, a CustomNestedScrollView and a RoundRelativeLayout. The inflate
 * overloads produce the view tree and hand its root to bind. bind looks up the six children by ID
 * in sorted order and builds the binding only when all are present. A missing view ends binding
 * with a NullPointerException naming its resource ID.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundRelativeLayout;
import com.calmedor.weightrecord.ui.view.sliding.CustomNestedScrollView;

/**
 * 推荐
 */
public final class FragmentSignRecommendBinding implements ViewBinding {
  /**
   * The root here is a LinearLayout, unlike the ConstraintLayout roots of the exercise, recipes
   * and record bindings, so getRoot returns LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageButton ibDel;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final CustomNestedScrollView nsView;

  @NonNull
  public final RoundRelativeLayout rlSearch;

  /**
   * Reached only from bind after all six lookups succeed; each view gets its own distinct type, so
   * a misplaced argument fails to compile.
   */
  private FragmentSignRecommendBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
      @NonNull FrameLayout fragmentContainer, @NonNull ImageButton ibDel,
      @NonNull ImageView ivSearch, @NonNull CustomNestedScrollView nsView,
      @NonNull RoundRelativeLayout rlSearch) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.fragmentContainer = fragmentContainer;
    this.ibDel = ibDel;
    this.ivSearch = ivSearch;
    this.nsView = nsView;
    this.rlSearch = rlSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, returning a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout root rather than parent; a non-null parent
    // still provides layout params.
    View root = inflater.inflate(R.layout.fragment_sign_recommend, parent, false);
    // Attaching is explicit and calls parent.addView, so true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignRecommendBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view so its ID can be reported.
    int id;
    // Because id is set before each lookup, a break leaves it pointing at the first missing view;
    // et_search is checked first and rl_search last.
    missingId: {
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.ib_del;
      ImageButton ibDel = ViewBindings.findChildViewById(rootView, id);
      if (ibDel == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ns_view;
      CustomNestedScrollView nsView = ViewBindings.findChildViewById(rootView, id);
      if (nsView == null) {
        break missingId;
      }

      id = R.id.rl_search;
      RoundRelativeLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlSearch == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout.
      return new FragmentSignRecommendBinding((LinearLayout) rootView, etSearch, fragmentContainer,
          ibDel, ivSearch, nsView, rlSearch);
    }
    // Turns the int ID into its package:id/name form so the exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
