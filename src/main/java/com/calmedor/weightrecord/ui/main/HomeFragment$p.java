package com.calmedor.weightrecord.ui.main;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.k.n;
import com.bumptech.glide.request.transition.Transition;

import h.b.a.d_2;
import h.b.a.e_2;

/**
 * Image target for the home background. needBlur decides whether a delivered image is used at all.
 */
class HomeFragment$p extends n<Drawable> {
  final boolean needBlur;

  final HomeFragment fragment;

  HomeFragment$p(final HomeFragment fragment, final boolean needBlur) {
    this.fragment = fragment;
    this.needBlur = needBlur;
  }

  @Override
  public void onResourceReady(@NonNull @d_2 Drawable resource,
      @Nullable @e_2 Transition<? super Drawable> transition) {
    // ivBg is read when the callback fires, so it must still be bound at that moment. The posted
    // task reads the fragment's fields again when it runs.
    this.fragment.ivBg.post(new HomeFragment$p$a(this, resource));
  }

  @Override
  public void j(@Nullable @e_2 Drawable errorDrawable) {
    super.j(errorDrawable);
    this.fragment.ivBg.post(new HomeFragment$p$b(this));
  }
}
