/*
 * Binds a group_empty_layout view tree by storing the LinearLayout root and its two required
 * children, so callers reach them through fields. inflate builds the tree and hands it to bind.
 * bind looks up each child by ID in a fixed order and throws at the first one that is absent,
 * naming that ID.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

/**
 * A view binding for views in group_empty_layout.xml
 */
public final class GroupEmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RoundLinearLayout rlCreate;

  @NonNull
  public final TextView tvGroupQuestion;

  private GroupEmptyLayoutBinding(@NonNull LinearLayout root, @NonNull RoundLinearLayout rlCreate,
      @NonNull TextView tvGroupQuestion) {
    this.root = root;
    this.rlCreate = rlCreate;
    this.tvGroupQuestion = tvGroupQuestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static GroupEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself here, so parent only supplies layout params. The addView
    // below does the attaching, which means attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.group_empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupEmptyLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rl_create;
      // A missing rl_create breaks out before tv_group_question is checked, so only the first
      // absent ID is reported.
      RoundLinearLayout rlCreate = ViewBindings.findChildViewById(rootView, id);
      if (rlCreate == null) {
        break missingId;
      }

      id = R.id.tv_group_question;
      TextView tvGroupQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupQuestion == null) {
        break missingId;
      }

      return new GroupEmptyLayoutBinding((LinearLayout) rootView, rlCreate, tvGroupQuestion);
    }
    // Reached only through a break, so id still holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
