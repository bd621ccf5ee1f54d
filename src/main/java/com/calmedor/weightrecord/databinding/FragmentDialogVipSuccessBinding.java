/*
 * Binds the fragment_dialog_vip_success layout, whose FrameLayout root must contain fourteen
 * required children: three containers, three Lottie views, a gradient button, four
 * CommonOnboardView instances and three text views. inflate builds the tree and forwards it to
 * bind; bind can also be called on a tree inflated elsewhere. bind resolves each child by id in a
 * fixed order, and the first one not found ends the search with an exception naming that id, so no
 * partial binding is ever returned. The caller then reads the typed public fields and uses getRoot
 * as the content view.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.widget.AppGradientButtonView;
import com.calmedor.weightrecord.ui.widget.CommonOnboardView;

public final class FragmentDialogVipSuccessBinding implements ViewBinding {
  /**
   * Private so the root is reached only via getRoot, which returns it as a FrameLayout rather than
   * a plain View.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout anim01;

  @NonNull
  public final FrameLayout anim02;

  @NonNull
  public final LinearLayout anim03;

  @NonNull
  public final LottieAnimationView animView01;

  @NonNull
  public final LottieAnimationView animView02;

  @NonNull
  public final LottieAnimationView animView03;

  @NonNull
  public final AppGradientButtonView btnNext;

  @NonNull
  public final CommonOnboardView onboardView1;

  @NonNull
  public final CommonOnboardView onboardView2;

  @NonNull
  public final CommonOnboardView onboardView3;

  @NonNull
  public final CommonOnboardView onboardView4;

  @NonNull
  public final TextView tvAnimDesc01;

  @NonNull
  public final TextView tvAnimDesc02;

  @NonNull
  public final TextView tvVipDesc;

  private FragmentDialogVipSuccessBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout anim01, @NonNull FrameLayout anim02, @NonNull LinearLayout anim03,
      @NonNull LottieAnimationView animView01, @NonNull LottieAnimationView animView02,
      @NonNull LottieAnimationView animView03, @NonNull AppGradientButtonView btnNext,
      @NonNull CommonOnboardView onboardView1, @NonNull CommonOnboardView onboardView2,
      @NonNull CommonOnboardView onboardView3, @NonNull CommonOnboardView onboardView4,
      @NonNull TextView tvAnimDesc01, @NonNull TextView tvAnimDesc02,
      @NonNull TextView tvVipDesc) {
    this.rootView = rootView;
    this.anim01 = anim01;
    this.anim02 = anim02;
    this.anim03 = anim03;
    this.animView01 = animView01;
    this.animView02 = animView02;
    this.animView03 = animView03;
    this.btnNext = btnNext;
    this.onboardView1 = onboardView1;
    this.onboardView2 = onboardView2;
    this.onboardView3 = onboardView3;
    this.onboardView4 = onboardView4;
    this.tvAnimDesc01 = tvAnimDesc01;
    this.tvAnimDesc02 = tvAnimDesc02;
    this.tvVipDesc = tvVipDesc;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogVipSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is built without a container, so its
    // layout width and height attributes are not applied until the caller attaches it with params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogVipSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here so inflate returns the layout root itself; when attaching is
    // requested it is done explicitly below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dialog_vip_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogVipSuccessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step overwrites id before the lookup, so on a miss the shared id variable points at
      // the view that failed; for example if anim_view_02 is absent, anim_01 through anim_view_01
      // have already been found and the message names anim_view_02.
      id = R.id.anim_01;
      FrameLayout anim01 = ViewBindings.findChildViewById(rootView, id);
      if (anim01 == null) {
        break missingId;
      }

      id = R.id.anim_02;
      FrameLayout anim02 = ViewBindings.findChildViewById(rootView, id);
      if (anim02 == null) {
        break missingId;
      }

      id = R.id.anim_03;
      LinearLayout anim03 = ViewBindings.findChildViewById(rootView, id);
      if (anim03 == null) {
        break missingId;
      }

      id = R.id.anim_view_01;
      LottieAnimationView animView01 = ViewBindings.findChildViewById(rootView, id);
      if (animView01 == null) {
        break missingId;
      }

      id = R.id.anim_view_02;
      LottieAnimationView animView02 = ViewBindings.findChildViewById(rootView, id);
      if (animView02 == null) {
        break missingId;
      }

      id = R.id.anim_view_03;
      LottieAnimationView animView03 = ViewBindings.findChildViewById(rootView, id);
      if (animView03 == null) {
        break missingId;
      }

      id = R.id.btn_next;
      AppGradientButtonView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.onboard_view1;
      CommonOnboardView onboardView1 = ViewBindings.findChildViewById(rootView, id);
      if (onboardView1 == null) {
        break missingId;
      }

      id = R.id.onboard_view2;
      CommonOnboardView onboardView2 = ViewBindings.findChildViewById(rootView, id);
      if (onboardView2 == null) {
        break missingId;
      }

      id = R.id.onboard_view3;
      CommonOnboardView onboardView3 = ViewBindings.findChildViewById(rootView, id);
      if (onboardView3 == null) {
        break missingId;
      }

      id = R.id.onboard_view4;
      CommonOnboardView onboardView4 = ViewBindings.findChildViewById(rootView, id);
      if (onboardView4 == null) {
        break missingId;
      }

      id = R.id.tv_anim_desc_01;
      TextView tvAnimDesc01 = ViewBindings.findChildViewById(rootView, id);
      if (tvAnimDesc01 == null) {
        break missingId;
      }

      id = R.id.tv_anim_desc_02;
      TextView tvAnimDesc02 = ViewBindings.findChildViewById(rootView, id);
      if (tvAnimDesc02 == null) {
        break missingId;
      }

      id = R.id.tv_vip_desc;
      TextView tvVipDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVipDesc == null) {
        break missingId;
      }

      // The unchecked cast assumes the layout root is a FrameLayout; it runs only after all
      // fourteen lookups succeed, so a wrong root type surfaces as a ClassCastException rather
      // than a missing-view error.
      return new FragmentDialogVipSuccessBinding((FrameLayout) rootView, anim01, anim02, anim03,
          animView01, animView02, animView03, btnNext, onboardView1, onboardView2, onboardView3,
          onboardView4, tvAnimDesc01, tvAnimDesc02, tvVipDesc);
    }
    // Reached only through a break, with id holding the failed lookup; the resource name makes the
    // message readable instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
