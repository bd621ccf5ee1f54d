/*
 * Binds layout_app_check_text, whose RoundLinearLayout root contains one FontWeightTextView.
 * inflate builds the tree, attaches it if asked, and hands it to bind. bind uses the root itself
 * as llSelectTab and looks up tv_button_text by id, so the binding carries two fields but performs
 * only one lookup.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;

public final class LayoutAppCheckTextBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final RoundLinearLayout llSelectTab;

  @NonNull
  public final FontWeightTextView tvButtonText;

  private LayoutAppCheckTextBinding(@NonNull RoundLinearLayout rootView,
      @NonNull RoundLinearLayout llSelectTab, @NonNull FontWeightTextView tvButtonText) {
    this.rootView = rootView;
    this.llSelectTab = llSelectTab;
    this.tvButtonText = tvButtonText;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppCheckTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent is passed to the inflater for layout params only, and addView performs the attach.
   * Passing true with a null parent is therefore not allowed.
   */
  @NonNull
  public static LayoutAppCheckTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_app_check_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppCheckTextBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    missingId: {
      // The root doubles as llSelectTab, so when the root has another type this cast fails with
      // ClassCastException, not a missing-id error. id is still unset at this point, but no break
      // can occur before it is assigned.
      RoundLinearLayout llSelectTab = (RoundLinearLayout) rootView;

      id = R.id.tv_button_text;
      FontWeightTextView tvButtonText = ViewBindings.findChildViewById(rootView, id);
      if (tvButtonText == null) {
        break missingId;
      }

      return new LayoutAppCheckTextBinding((RoundLinearLayout) rootView, llSelectTab, tvButtonText);
    }
    // tv_button_text is the only lookup, so it is the only id this message can name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
