/*
 * Binds like_num_layout, a RoundLinearLayout root with a single TextView, tv_num. Both inflate
 * overloads create the tree and pass it to bind, which returns a holder only if that one lookup
 * succeeds.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class LikeNumLayoutBinding implements ViewBinding {
  /**
   * Typed as RoundLinearLayout, so getRoot gives callers that class with no cast.
   */
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final TextView tvNum;

  private LikeNumLayoutBinding(@NonNull RoundLinearLayout rootView, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LikeNumLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LikeNumLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.like_num_layout, parent, false);
    // Adding to the parent is kept apart from inflation so the root gets the parent's layout
    // params either way; a true flag with a null parent throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LikeNumLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      // rootView must itself be a RoundLinearLayout; any other root type fails this cast.
      return new LikeNumLayoutBinding((RoundLinearLayout) rootView, tvNum);
    }
    // With only one lookup, id here is always tv_num.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
