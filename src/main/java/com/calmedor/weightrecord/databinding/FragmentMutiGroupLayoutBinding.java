/*
 * Binds a FrameLayout-rooted layout that holds four ViewStub placeholders to typed final fields. A
 * caller either inflates the layout through one of the inflate overloads, which both end in bind,
 * or passes an already inflated root to bind directly. bind looks up each stub by id in a fixed
 * order. It builds the binding only if all four are found, and otherwise throws an exception
 * naming the first missing id. The binding keeps no state beyond these references, all set once in
 * the private constructor.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class FragmentMutiGroupLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * ViewStub.inflate replaces the stub in the hierarchy, so after that call this field and the
   * three stub fields below still point at the stub itself, not at the content it produced.
   */
  @NonNull
  public final ViewStub groupExitAnim;

  @NonNull
  public final ViewStub groupList;

  @NonNull
  public final ViewStub groupMemList;

  @NonNull
  public final ViewStub groupPageError;

  private FragmentMutiGroupLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ViewStub groupExitAnim, @NonNull ViewStub groupList,
      @NonNull ViewStub groupMemList, @NonNull ViewStub groupPageError) {
    this.rootView = rootView;
    this.groupExitAnim = groupExitAnim;
    this.groupList = groupList;
    this.groupMemList = groupMemList;
    this.groupPageError = groupPageError;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMutiGroupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMutiGroupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params.
    // Attaching is then done by hand, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_muti_group_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMutiGroupLayoutBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.group_exit_anim;
      ViewStub groupExitAnim = ViewBindings.findChildViewById(rootView, id);
      if (groupExitAnim == null) {
        break missingId;
      }

      id = R.id.group_list;
      ViewStub groupList = ViewBindings.findChildViewById(rootView, id);
      if (groupList == null) {
        break missingId;
      }

      id = R.id.group_mem_list;
      ViewStub groupMemList = ViewBindings.findChildViewById(rootView, id);
      if (groupMemList == null) {
        break missingId;
      }

      id = R.id.group_page_error;
      ViewStub groupPageError = ViewBindings.findChildViewById(rootView, id);
      if (groupPageError == null) {
        break missingId;
      }

      // Reached only after every lookup succeeds; the cast throws ClassCastException if the root
      // is not a FrameLayout.
      return new FragmentMutiGroupLayoutBinding((FrameLayout) rootView, groupExitAnim, groupList,
          groupMemList, groupPageError);
    }
    // getResourceName turns the failing int id into its package:type/name form, so the message
    // names the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
