package com.calmedor.weightrecord.ui.main;

import android.graphics.Bitmap;

import com.calmedor.weightrecord.ui.skin.SkinThemeManager;
import com.calmedor.weightrecord.ui.view.blur.BlurHelper;

/**
 * Falls back to the skin's top background, whatever needBlur says.
 */
class HomeFragment$p$b implements Runnable {
  final HomeFragment$p parent;

  HomeFragment$p$b(final HomeFragment$p parent) {
    this.parent = parent;
  }

  @Override
  public void run() {
    this.parent.fragment.ivBg.setImageDrawable(SkinThemeManager.Companion.getLazyInstance().getDrawable("PERSONAL_TOP_BG"));
    // Here the title theme updates before any blur, the reverse order of HomeFragment$p$a. A
    // zero-size view still gets the title update.
    this.parent.fragment.updateTitleTheme();
    if (this.parent.fragment.weightInfoHolder != null) {
      if (this.parent.fragment.ivBg.getWidth() > 0 && this.parent.fragment.ivBg.getHeight() > 0) {
        Bitmap bitmap = BlurHelper.getInstance().blur(this.parent.fragment.ivBg, 25);
        this.parent.fragment.weightInfoHolder.setBlurBitmap(bitmap);
      }
    }
  }
}
