/*
 * Binds the dialog_topic_at_search layout: a search row with edit box, delete button and icon, a
 * refreshable user list, cancel and title texts, and guide and bottom containers. inflate builds
 * the view tree and bind resolves eleven child ids in a fixed sequence, building the binding only
 * when every one is found. The root RelativeLayout is exposed twice, privately through getRoot and
 * publicly as rootLayout.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.RoundRelativeLayout;

public final class DialogTopicAtSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final ImageButton deleteButton;

  @NonNull
  public final ImageView searchImage;

  @NonNull
  public final LinearLayout bottomContainer;

  /**
   * Same object as the private root; it is not looked up by id, so it can never be the reported
   * missing view.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RoundLinearLayout guideLayout;

  @NonNull
  public final RoundRelativeLayout searchLayout;

  /**
   * Only bound here; this class sets no adapter or layout manager, so the caller must supply them
   * before the list can show rows.
   */
  @NonNull
  public final RecyclerView userList;

  /**
   * SmartRefreshLayout is a third-party refresh container; like the list, it gets no listeners
   * from this class.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView searchCancelText;

  @NonNull
  public final TextView titleText;

  private DialogTopicAtSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText searchEdit, @NonNull ImageButton deleteButton,
      @NonNull ImageView searchImage, @NonNull LinearLayout bottomContainer,
      @NonNull RelativeLayout rootLayout, @NonNull RoundLinearLayout guideLayout,
      @NonNull RoundRelativeLayout searchLayout, @NonNull RecyclerView userList,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView cancelText,
      @NonNull TextView searchCancelText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.searchEdit = searchEdit;
    this.deleteButton = deleteButton;
    this.searchImage = searchImage;
    this.bottomContainer = bottomContainer;
    this.rootLayout = rootLayout;
    this.guideLayout = guideLayout;
    this.searchLayout = searchLayout;
    this.userList = userList;
    this.refreshLayout = refreshLayout;
    this.cancelText = cancelText;
    this.searchCancelText = searchCancelText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTopicAtSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTopicAtSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root params that fit parent;
    // attachToParent true then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_topic_at_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTopicAtSearchBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // The ids editText, ib_del, iv_search, tv_cancel and tv_title are also used by
      // DialogTopicSearchBinding; each search is limited to this rootView's tree, so the two
      // layouts don't collide.
      id = R.id.editText;
      EditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.ib_del;
      ImageButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView searchImage = ViewBindings.findChildViewById(rootView, id);
      if (searchImage == null) {
        break missingId;
      }

      id = R.id.rl_bottom_container;
      // rl_bottom_container is a LinearLayout here but a FrameLayout in DialogTopicSearchBinding;
      // the declared type must match this layout, or the cast throws ClassCastException.
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      // The root cast sits among the lookups, so a root of the wrong type fails only if the four
      // lookups before it succeeded; an earlier missing view is reported first.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.rl_guide;
      RoundLinearLayout guideLayout = ViewBindings.findChildViewById(rootView, id);
      if (guideLayout == null) {
        break missingId;
      }

      id = R.id.rl_search;
      RoundRelativeLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.rv_user;
      RecyclerView userList = ViewBindings.findChildViewById(rootView, id);
      if (userList == null) {
        break missingId;
      }

      id = R.id.srl_refresh;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_search_cancel;
      TextView searchCancelText = ViewBindings.findChildViewById(rootView, id);
      if (searchCancelText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        // If all ten prior views exist but tv_title does not, id is R.id.tv_title after the break
        // and the message names it.
        break missingId;
      }

      // rootLayout and the cast rootView are one object, so changes made through either field act
      // on the same view.
      return new DialogTopicAtSearchBinding((RelativeLayout) rootView, searchEdit, deleteButton,
          searchImage, bottomContainer, rootLayout, guideLayout, searchLayout, userList,
          refreshLayout, cancelText, searchCancelText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
