/*
 * Binds the item_sign_card_record layout: a LinearLayout root containing a MainShadowLayout card,
 * a picture ImageView, two title rows, a RecyclerView and several text and icon views, each kept
 * in a public final field. The inflate overloads build the tree from the resource and pass its
 * root to bind. bind casts the root, then resolves eleven children by id in a fixed order. The
 * first absent id ends the search and is reported in a NullPointerException, so a returned binding
 * never holds a null view.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;

public final class ItemSignCardRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same LinearLayout instance as rootView; bind casts once and passes it for both.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final MainShadowLayout cardView;

  @NonNull
  public final ImageView picImage;

  @NonNull
  public final LinearLayout signTitleLayout;

  @NonNull
  public final LinearLayout signTitlePicLayout;

  /**
   * Only the RecyclerView itself is bound; no adapter or items are set here.
   */
  @NonNull
  public final RecyclerView contentList;

  @NonNull
  public final TextView actionCalorieText;

  @NonNull
  public final ImageView moreIcon;

  /**
   * Each pic-named field is a distinct view from its plain-named counterpart, found under its own
   * id, and both must be present.
   */
  @NonNull
  public final TextView picActionCalorieText;

  @NonNull
  public final ImageView picMoreIcon;

  @NonNull
  public final TextView signPicTypeText;

  @NonNull
  public final TextView signTypeText;

  /**
   * Argument order follows the field order, and bind supplies the views in exactly this sequence.
   */
  private ItemSignCardRecordBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
      @NonNull MainShadowLayout cardView, @NonNull ImageView picImage,
      @NonNull LinearLayout signTitleLayout, @NonNull LinearLayout signTitlePicLayout,
      @NonNull RecyclerView contentList, @NonNull TextView actionCalorieText,
      @NonNull ImageView moreIcon, @NonNull TextView picActionCalorieText,
      @NonNull ImageView picMoreIcon, @NonNull TextView signPicTypeText,
      @NonNull TextView signTypeText) {
    this.rootView = rootView;
    this.layout = layout;
    this.cardView = cardView;
    this.picImage = picImage;
    this.signTitleLayout = signTitleLayout;
    this.signTitlePicLayout = signTitlePicLayout;
    this.contentList = contentList;
    this.actionCalorieText = actionCalorieText;
    this.moreIcon = moreIcon;
    this.picActionCalorieText = picActionCalorieText;
    this.picMoreIcon = picMoreIcon;
    this.signPicTypeText = signPicTypeText;
    this.signTypeText = signTypeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignCardRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignCardRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attachment happens only through addView. That call throws
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_sign_card_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignCardRecordBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // Casting before the lookups means a root that is not a LinearLayout throws
      // ClassCastException ahead of any id check.
      LinearLayout layout = (LinearLayout) rootView;

      // Lookups stop at the first null. With both iv_pic and tv_more absent, the search ends at
      // iv_pic and only that id appears in the message.
      id = R.id.cardview;
      MainShadowLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView picImage = ViewBindings.findChildViewById(rootView, id);
      if (picImage == null) {
        break missingId;
      }

      id = R.id.ll_sign_title;
      LinearLayout signTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (signTitleLayout == null) {
        break missingId;
      }

      id = R.id.ll_sign_title_pic;
      LinearLayout signTitlePicLayout = ViewBindings.findChildViewById(rootView, id);
      if (signTitlePicLayout == null) {
        break missingId;
      }

      id = R.id.rv_sign_content;
      // The RecyclerView is required like any other child, so an item layout without
      // rv_sign_content cannot be bound at all.
      RecyclerView contentList = ViewBindings.findChildViewById(rootView, id);
      if (contentList == null) {
        break missingId;
      }

      id = R.id.tv_action_calorie;
      TextView actionCalorieText = ViewBindings.findChildViewById(rootView, id);
      if (actionCalorieText == null) {
        break missingId;
      }

      id = R.id.tv_more;
      ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.tv_pic_action_calorie;
      TextView picActionCalorieText = ViewBindings.findChildViewById(rootView, id);
      if (picActionCalorieText == null) {
        break missingId;
      }

      id = R.id.tv_pic_more;
      ImageView picMoreIcon = ViewBindings.findChildViewById(rootView, id);
      if (picMoreIcon == null) {
        break missingId;
      }

      id = R.id.tv_sign_pic_type;
      TextView signPicTypeText = ViewBindings.findChildViewById(rootView, id);
      if (signPicTypeText == null) {
        break missingId;
      }

      id = R.id.tv_sign_type;
      TextView signTypeText = ViewBindings.findChildViewById(rootView, id);
      if (signTypeText == null) {
        break missingId;
      }

      return new ItemSignCardRecordBinding((LinearLayout) rootView, layout, cardView, picImage,
          signTitleLayout, signTitlePicLayout, contentList, actionCalorieText, moreIcon,
          picActionCalorieText, picMoreIcon, signPicTypeText, signTypeText);
    }
    // id still holds the lookup that broke out, and its resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
