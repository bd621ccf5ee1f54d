/*
 * Holds typed references to the views of the dialog_bbs_comment layout: a RelativeLayout root
 * containing a ConstraintLayout, another RelativeLayout, three RoundLinearLayout children, a
 * RecyclerView and three text views. Both inflate overloads inflate the layout and pass its root
 * to bind. bind resolves eight children by id in a fixed order, reuses the root itself as one more
 * field, and constructs the binding only after every lookup has succeeded; the first id that fails
 * is reported in the thrown exception.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class DialogBbsCommentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ConstraintLayout commentLayout;

  @NonNull
  public final TextView commentTv;

  @NonNull
  public final RelativeLayout starBgLayout;

  @NonNull
  public final RoundLinearLayout commentRl;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RoundLinearLayout guideRl;

  @NonNull
  public final RoundLinearLayout sendRl;

  @NonNull
  public final RecyclerView bbsCommentRv;

  @NonNull
  public final TextView commentNumTv;

  @NonNull
  public final TextView sendTv;

  private DialogBbsCommentBinding(@NonNull RelativeLayout root,
      @NonNull ConstraintLayout commentLayout, @NonNull TextView commentTv,
      @NonNull RelativeLayout starBgLayout, @NonNull RoundLinearLayout commentRl,
      @NonNull RelativeLayout rootLayout, @NonNull RoundLinearLayout guideRl,
      @NonNull RoundLinearLayout sendRl, @NonNull RecyclerView bbsCommentRv,
      @NonNull TextView commentNumTv, @NonNull TextView sendTv) {
    this.root = root;
    this.commentLayout = commentLayout;
    this.commentTv = commentTv;
    this.starBgLayout = starBgLayout;
    this.commentRl = commentRl;
    this.rootLayout = rootLayout;
    this.guideRl = guideRl;
    this.sendRl = sendRl;
    this.bbsCommentRv = bbsCommentRv;
    this.commentNumTv = commentNumTv;
    this.sendTv = sendTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogBbsCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is inflated with no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBbsCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater only borrows parent for layout params; the explicit
    // attach below is what actually adds the view, and it needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_bbs_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBbsCommentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.cl_comment;
      // Each lookup searches under rootView for one id; a null result leaves the block at once, so
      // later ids are not checked.
      ConstraintLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentLayout == null) {
        break missingId;
      }

      id = R.id.comment_tv;
      TextView commentTv = ViewBindings.findChildViewById(rootView, id);
      if (commentTv == null) {
        break missingId;
      }

      id = R.id.fl_bg_star;
      RelativeLayout starBgLayout = ViewBindings.findChildViewById(rootView, id);
      if (starBgLayout == null) {
        break missingId;
      }

      id = R.id.rl_comment;
      RoundLinearLayout commentRl = ViewBindings.findChildViewById(rootView, id);
      if (commentRl == null) {
        break missingId;
      }

      // rootLayout is not looked up by id but is the root view itself, so root and rootLayout end
      // up pointing at the same object. This cast does not touch id, so if it fails it throws
      // ClassCastException rather than the missing-view exception.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.rl_guide;
      RoundLinearLayout guideRl = ViewBindings.findChildViewById(rootView, id);
      if (guideRl == null) {
        break missingId;
      }

      id = R.id.rl_send;
      RoundLinearLayout sendRl = ViewBindings.findChildViewById(rootView, id);
      if (sendRl == null) {
        break missingId;
      }

      id = R.id.rv_bbs_comment;
      RecyclerView bbsCommentRv = ViewBindings.findChildViewById(rootView, id);
      if (bbsCommentRv == null) {
        break missingId;
      }

      id = R.id.tv_comment_num;
      TextView commentNumTv = ViewBindings.findChildViewById(rootView, id);
      if (commentNumTv == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView sendTv = ViewBindings.findChildViewById(rootView, id);
      if (sendTv == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field; this matches rootLayout, which was cast
      // from the same view above.
      return new DialogBbsCommentBinding((RelativeLayout) rootView, commentLayout, commentTv,
          starBgLayout, commentRl, rootLayout, guideRl, sendRl, bbsCommentRv, commentNumTv, sendTv);
    }
    // For example, if every view up to rl_send is found but rv_bbs_comment is not, id still holds
    // R.id.rv_bbs_comment and that name is what the message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
