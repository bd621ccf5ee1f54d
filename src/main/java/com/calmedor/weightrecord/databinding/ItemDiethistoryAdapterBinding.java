/*
 * Binds the item_diethistory_adapter layout, a CardView root with five TextViews: a date, three
 * description lines and a title. A caller gets an instance through inflate, which creates the
 * tree, or through bind, which accepts an existing root view. Both paths end in the private
 * constructor, and only once all five TextViews are found. A missing TextView stops creation with
 * a NullPointerException naming its ID, so no partially filled binding is ever returned.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

/**
 * A view binding for the {@code item_diethistory_adapter.xml} layout file.
 * <p>
 * To access an instance of this view binding, use one of the provided {@code inflate()} or {@code
 * bind()} static methods.
 */
public final class ItemDiethistoryAdapterBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is typed as CardView so callers can use
   * card-specific methods without casting.
   */
  @NonNull
  private final CardView root;

  @NonNull
  public final TextView planDateText;

  @NonNull
  public final TextView planDesc1Text;

  @NonNull
  public final TextView planDesc2Text;

  @NonNull
  public final TextView planDesc3Text;

  @NonNull
  public final TextView planTitleText;

  private ItemDiethistoryAdapterBinding(@NonNull CardView root, @NonNull TextView planDateText,
      @NonNull TextView planDesc1Text, @NonNull TextView planDesc2Text,
      @NonNull TextView planDesc3Text, @NonNull TextView planTitleText) {
    this.root = root;
    this.planDateText = planDateText;
    this.planDesc1Text = planDesc1Text;
    this.planDesc2Text = planDesc2Text;
    this.planDesc3Text = planDesc3Text;
    this.planTitleText = planTitleText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static ItemDiethistoryAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no layout params come from a parent, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiethistoryAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the root can be handed to bind. When attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_diethistory_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiethistoryAdapterBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups follow field order, date first and title last. A layout missing both plan_desc2
      // and plan_title reports plan_desc2.
      TextView planDateText = ViewBindings.findChildViewById(rootView, R.id.plan_date);
      if (planDateText == null) {
        id = R.id.plan_date;
        break missingId;
      }

      TextView planDesc1Text = ViewBindings.findChildViewById(rootView, R.id.plan_desc1);
      if (planDesc1Text == null) {
        id = R.id.plan_desc1;
        break missingId;
      }

      TextView planDesc2Text = ViewBindings.findChildViewById(rootView, R.id.plan_desc2);
      if (planDesc2Text == null) {
        id = R.id.plan_desc2;
        break missingId;
      }

      TextView planDesc3Text = ViewBindings.findChildViewById(rootView, R.id.plan_desc3);
      if (planDesc3Text == null) {
        id = R.id.plan_desc3;
        break missingId;
      }

      TextView planTitleText = ViewBindings.findChildViewById(rootView, R.id.plan_title);
      if (planTitleText == null) {
        id = R.id.plan_title;
        break missingId;
      }

      // All five TextViews are non-null at this point. The root must be a CardView, or the cast
      // throws ClassCastException.
      return new ItemDiethistoryAdapterBinding((CardView) rootView, planDateText, planDesc1Text,
          planDesc2Text, planDesc3Text, planTitleText);
    }
    // For example, a missing plan_title gives "Missing required view with ID:
    // com.calmedor.weightrecord:id/plan_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
