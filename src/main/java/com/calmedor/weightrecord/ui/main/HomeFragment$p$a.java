package com.calmedor.weightrecord.ui.main;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.calmedor.weightrecord.ui.view.blur.BlurHelper;

/**
 * Applies a loaded background image from a task posted to ivBg.
 */
class HomeFragment$p$a implements Runnable {
  final Drawable resource;

  final HomeFragment$p parent;

  HomeFragment$p$a(final HomeFragment$p parent,
      final Drawable resource) {
    this.parent = parent;
    this.resource = resource;
  }

  @Override
  public void run() {
    // Without needBlur the loaded drawable is discarded and the background is left unchanged.
    if (this.parent.needBlur) {
      // ivBg becomes null once the fragment's bindings are cleared, which can happen before this
      // queued task runs.
      if (this.parent.fragment.ivBg != null) {
        this.parent.fragment.ivBg.setImageDrawable(resource);
        if (this.parent.fragment.weightInfoHolder != null) {
          // Not laid out yet: nothing to blur, and the title is left as it is
          if (this.parent.fragment.ivBg.getWidth() <= 0 || this.parent.fragment.ivBg.getHeight() <= 0) {
            return;
          }
          Bitmap bitmap = BlurHelper.getInstance().blur(this.parent.fragment.ivBg, 25);
          this.parent.fragment.weightInfoHolder.setBlurBitmap(bitmap);
        }
        // Also reached when weightInfoHolder is null. The image and the title then update without
        // a blur.
        this.parent.fragment.updateTitleTheme();
      }
    }
  }
}
