/*
 * Binds a layout whose views are inflated straight into a caller's container, so that container
 * itself serves as the binding's root. inflate requires a parent, adds the layout's views into it,
 * then binds the parent. bind looks up frameContent, rv_calendar1 and vp_month among the root's
 * children and throws naming the first one missing.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import androidx.viewpager.widget.ViewPager;

public final class RecyclerCalendarBinding implements ViewBinding {
  /**
   * Typed as View because the root is whatever container was passed in, and no cast is applied.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout frameContent;

  @NonNull
  public final RecyclerView calendarList;

  @NonNull
  public final ViewPager monthPager;

  private RecyclerCalendarBinding(@NonNull View rootView, @NonNull FrameLayout frameContent,
      @NonNull RecyclerView calendarList, @NonNull ViewPager monthPager) {
    this.rootView = rootView;
    this.frameContent = frameContent;
    this.calendarList = calendarList;
    this.monthPager = monthPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is mandatory because the layout's views are placed directly inside it; a null
    // parent is rejected before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // LayoutInflater attaches when given a non-null root and no flag, so the views become children
    // of parent.
    inflater.inflate(R.layout.recycler_calendar, parent);
    // Binds the parent, which means getRoot returns the caller's container and lookups also see
    // views that were already in it.
    return bind(parent);
  }

  @NonNull
  public static RecyclerCalendarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.frameContent;
      FrameLayout frameContent = ViewBindings.findChildViewById(rootView, id);
      if (frameContent == null) {
        break missingId;
      }

      id = R.id.rv_calendar1;
      RecyclerView calendarList = ViewBindings.findChildViewById(rootView, id);
      if (calendarList == null) {
        break missingId;
      }

      id = R.id.vp_month;
      ViewPager monthPager = ViewBindings.findChildViewById(rootView, id);
      if (monthPager == null) {
        break missingId;
      }

      return new RecyclerCalendarBinding(rootView, frameContent, calendarList, monthPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
