/*
 * Wraps the view tree inflated from R.layout.pop_danmu_comment, whose root RelativeLayout is
 * exposed both through getRoot and as the container field, along with an EditText and an
 * AppCompatImageView. bind looks up the two children by ID in order and throws a
 * NullPointerException naming the first one missing; the container is never looked up, so it can't
 * fail.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class PopDanmuCommentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Set, like the other public fields, only by the private constructor after bind's checks, so it
   * is never null.
   */
  @NonNull
  public final EditText inputEdit;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final AppCompatImageView sendButton;

  private PopDanmuCommentBinding(@NonNull RelativeLayout rootView, @NonNull EditText inputEdit,
      @NonNull RelativeLayout container, @NonNull AppCompatImageView sendButton) {
    this.rootView = rootView;
    this.inputEdit = inputEdit;
    this.container = container;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopDanmuCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopDanmuCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind receives the layout root; a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.pop_danmu_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopDanmuCommentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // input is checked before send_btn, so if both are absent the message names input.
      id = R.id.input;
      EditText inputEdit = ViewBindings.findChildViewById(rootView, id);
      if (inputEdit == null) {
        break missingId;
      }

      // The root layout itself is also exposed as the container view.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.send_btn;
      AppCompatImageView sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      // rootView is passed as both root and container, making getRoot() and container the same
      // object; findChildViewById searches only the root's children, which is why the container is
      // taken directly rather than by ID. The cast requires a RelativeLayout root.
      return new PopDanmuCommentBinding((RelativeLayout) rootView, inputEdit, container,
          sendButton);
    }
    // getResourceName converts the ID left in id by the break into its package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
