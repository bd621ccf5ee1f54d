/*
 * Binds the number picker layout's single EditText, found by R.id.np__numberpicker_input. inflate
 * adds the layout into a required parent and then binds that parent, so the input must end up
 * among parent's descendants.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class NumberPickerWithSelectorWheel2Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText input;

  private NumberPickerWithSelectorWheel2Binding(@NonNull View rootView, @NonNull EditText input) {
    this.rootView = rootView;
    this.input = input;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NumberPickerWithSelectorWheel2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.np__numberpicker_input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      return new NumberPickerWithSelectorWheel2Binding(rootView, input);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static NumberPickerWithSelectorWheel2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check turns a null parent into a NullPointerException named "parent", since the
    // views are inflated into parent and parent is then bound.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Without an attachToRoot argument the inflater attaches the views to parent and returns
    // parent, which is why bind is given parent rather than a new root.
    inflater.inflate(R.layout.number_picker_with_selector_wheel2, parent);
    return bind(parent);
  }
}
