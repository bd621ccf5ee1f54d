/*
 * Binds layout_share_eating_save, a LinearLayoutCompat root with a rounded cancel container and
 * two save texts, to typed fields. Both inflate methods end in bind, which looks up rl_cancel,
 * tv_save and tv_save_all in that order and throws at the first absent one, so a returned instance
 * always has all three views.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class LayoutShareEatingSaveBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RoundLinearLayout rlCancel;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSaveAll;

  /**
   * Only bind calls this; tvSave and tvSaveAll share a type, so swapping them in the call would
   * still compile.
   */
  private LayoutShareEatingSaveBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RoundLinearLayout rlCancel, @NonNull TextView tvSave, @NonNull TextView tvSaveAll) {
    this.rootView = rootView;
    this.rlCancel = rlCancel;
    this.tvSave = tvSave;
    this.tvSaveAll = tvSaveAll;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareEatingSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareEatingSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's own root, not parent, comes back for bind;
    // attaching happens next only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.layout_share_eating_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareEatingSaveBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.rl_cancel;
      RoundLinearLayout rlCancel = ViewBindings.findChildViewById(rootView, id);
      if (rlCancel == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_save_all;
      TextView tvSaveAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveAll == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat, so a different root type throws
      // ClassCastException.
      return new LayoutShareEatingSaveBinding((LinearLayoutCompat) rootView, rlCancel, tvSave,
          tvSaveAll);
    }
    // With rl_cancel absent, id still holds R.id.rl_cancel, so the message names that view and
    // none after it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
