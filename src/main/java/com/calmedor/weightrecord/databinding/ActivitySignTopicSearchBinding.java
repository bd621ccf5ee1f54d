/*
 * Binds the seven id-bearing views of activity_sign_topic_search to typed fields, with the root
 * held as a LinearLayout. Both inflate overloads funnel into bind, which checks each id in
 * alphabetical order. If every view is present, bind passes them to the private constructor;
 * otherwise it throws a NullPointerException naming the first id not found. The holder keeps no
 * state beyond these final references, and getRoot exposes the root.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundRelativeLayout;

public final class ActivitySignTopicSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundRelativeLayout searchLayout;

  /**
   * Filled from the editText id.
   */
  @NonNull
  public final EditText searchEditText;

  /**
   * Filled from the ib_del id.
   */
  @NonNull
  public final ImageButton clearButton;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final RecyclerView searchRecyclerView;

  /**
   * Parameter order differs from bind's lookup order, so a new view must be added both to this
   * list and to the matching lookup in bind.
   */
  private ActivitySignTopicSearchBinding(@NonNull LinearLayout rootView,
      @NonNull RoundRelativeLayout searchLayout, @NonNull EditText searchEditText,
      @NonNull ImageButton clearButton, @NonNull ImageView searchIcon,
      @NonNull ConstraintLayout titleLayout, @NonNull TextView cancelText,
      @NonNull RecyclerView searchRecyclerView) {
    this.rootView = rootView;
    this.searchLayout = searchLayout;
    this.searchEditText = searchEditText;
    this.clearButton = clearButton;
    this.searchIcon = searchIcon;
    this.titleLayout = titleLayout;
    this.cancelText = cancelText;
    this.searchRecyclerView = searchRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignTopicSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, leaving the root detached and its layout_ attributes
    // unresolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignTopicSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied here rather than in the inflater call so that the root is added
    // before bind; a true value with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_sign_topic_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignTopicSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Each lookup that yields null breaks here with id set; for example, if only ib_del is
    // missing, editText passes and the exception names ib_del.
    missingId: {
      id = R.id.cl_title;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.ib_del;
      ImageButton clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.rl_search;
      RoundRelativeLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.rv_search;
      RecyclerView searchRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (searchRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast needs the passed view to be a
      // LinearLayout.
      return new ActivitySignTopicSearchBinding((LinearLayout) rootView, searchLayout, searchEditText,
          clearButton, searchIcon, titleLayout, cancelText, searchRecyclerView);
    }
    // getResourceName turns the int id into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
