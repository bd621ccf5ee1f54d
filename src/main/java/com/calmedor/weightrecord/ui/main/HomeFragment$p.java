package com.calmedor.weightrecord.ui.main;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import org.jetbrains.annotations.NotNull;

/**
 * Image target for the home background. needBlur decides whether a delivered image is used at all.
 */
class HomeFragment$p extends SimpleTarget<Drawable> {
  final boolean needBlur;

  final HomeFragment fragment;

  HomeFragment$p(final HomeFragment fragment, final boolean needBlur) {
    this.fragment = fragment;
    this.needBlur = needBlur;
  }

  @Override
  public void onResourceReady(@NonNull @NotNull Drawable resource,
      @Nullable @org.jetbrains.annotations.Nullable Transition<? super Drawable> transition) {
    // ivBg is read when the callback fires, so it must still be bound at that moment. The posted
    // task reads the fragment's fields again when it runs.
    this.fragment.ivBg.post(new HomeFragment$p$a(this, resource));
  }

  @Override
  public void onLoadFailed(@Nullable @org.jetbrains.annotations.Nullable Drawable errorDrawable) {
    super.onLoadFailed(errorDrawable);
    this.fragment.ivBg.post(new HomeFragment$p$b(this));
  }
}
