/*
 * Wires five controls of a camera screen (take photo, flash, toggle camera, cancel, album) to one
 * click handler on the activity, which tells them apart by the view it receives. The constructor
 * needs the layout to be in place already, and unbind can run only once to drop the listeners.
 */
package com.calmedor.weightrecord.ui.contrast;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmedor.weightrecord.R;

public final class AddContrastPhotoActivity3_ViewBinding implements Unbinder {
  private AddContrastPhotoActivity3 target;

  /**
   * Each click target is kept only so unbind can detach its listener.
   */
  private View takePhotoView;

  private View flashView;

  private View toggleCameraView;

  private View cancelView;

  private View albumView;

  @UiThread
  public AddContrastPhotoActivity3_ViewBinding(AddContrastPhotoActivity3 target) {
    // Searches from the window's decor view, so ids anywhere in the activity's content are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddContrastPhotoActivity3_ViewBinding(final AddContrastPhotoActivity3 target, View source) {
    this.target = target;

    View view;
    // Only click handling is bound here; the activity gets no view fields from this class.
    view = Utils.findRequiredView(source, R.id.take_photo_ll, "method 'onViewClicked'");
    takePhotoView = view;
    // The debouncing wrapper drops a repeat click that arrives before its queued re-enable runs,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flash_iv, "method 'onViewClicked'");
    flashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toggle_camera_iv, "method 'onViewClicked'");
    toggleCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_tv, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.album_iv, "method 'onViewClicked'");
    albumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The listeners capture target, so clearing them below frees the activity from its views; a
    // second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    takePhotoView.setOnClickListener(null);
    takePhotoView = null;
    flashView.setOnClickListener(null);
    flashView = null;
    toggleCameraView.setOnClickListener(null);
    toggleCameraView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    albumView.setOnClickListener(null);
    albumView = null;
  }
}
