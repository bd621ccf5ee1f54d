/*
 * Gives typed access to the fifteen views of the fragment_ai_center layout, whose root is a
 * FrameLayout. Both inflate overloads inflate the layout detached, attach it to the parent only on
 * request, and hand the root to bind; bind also works on a tree inflated elsewhere. bind finds
 * fourteen children by id in field order and builds the binding through the private constructor.
 * If any child is missing, it throws a NullPointerException naming the first id it could not find.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundFrameLayout;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.widget.ai.AIBottomKeyboardView;
import com.calmedor.weightrecord.ui.widget.ai.AICenterChatView;
import com.calmedor.weightrecord.ui.widget.ai.AICenterInitView;
import com.calmedor.weightrecord.ui.widget.ai.AISpeechRecordView;

public final class FragmentAiCenterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AICenterChatView chatView;

  @NonNull
  public final AICenterInitView initView;

  @NonNull
  public final AIBottomKeyboardView bottomKeyboard;

  @NonNull
  public final ConstraintLayout containerLayout;

  /**
   * Resolved from the id iv_ai_normal but typed as RoundFrameLayout, so the layout element with
   * that id must be a RoundFrameLayout for bind to succeed.
   */
  @NonNull
  public final RoundFrameLayout normalAiLayout;

  @NonNull
  public final ImageView vipImage;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView vipArrowImage;

  /**
   * Typed as plain View, so any view class with the id line_top is accepted.
   */
  @NonNull
  public final View topLine;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final RoundLinearLayout backgroundLayout;

  @NonNull
  public final AISpeechRecordView speechRecordView;

  @NonNull
  public final TextView tipsText;

  /**
   * Also a plain View; bind only checks that view_chat_touch exists.
   */
  @NonNull
  public final View chatTouchView;

  private FragmentAiCenterBinding(@NonNull FrameLayout rootView,
      @NonNull AICenterChatView chatView, @NonNull AICenterInitView initView,
      @NonNull AIBottomKeyboardView bottomKeyboard, @NonNull ConstraintLayout containerLayout,
      @NonNull RoundFrameLayout normalAiLayout, @NonNull ImageView vipImage,
      @NonNull ImageView closeImage, @NonNull ImageView vipArrowImage, @NonNull View topLine,
      @NonNull LinearLayout titleLayout, @NonNull RoundLinearLayout backgroundLayout,
      @NonNull AISpeechRecordView speechRecordView, @NonNull TextView tipsText,
      @NonNull View chatTouchView) {
    this.rootView = rootView;
    this.chatView = chatView;
    this.initView = initView;
    this.bottomKeyboard = bottomKeyboard;
    this.containerLayout = containerLayout;
    this.normalAiLayout = normalAiLayout;
    this.vipImage = vipImage;
    this.closeImage = closeImage;
    this.vipArrowImage = vipArrowImage;
    this.topLine = topLine;
    this.titleLayout = titleLayout;
    this.backgroundLayout = backgroundLayout;
    this.speechRecordView = speechRecordView;
    this.tipsText = tipsText;
    this.chatTouchView = chatTouchView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the caller gets the bare root to place itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own FrameLayout.
    // With true it would return parent, and bind would search from the parent instead.
    View root = inflater.inflate(R.layout.fragment_ai_center, parent, false);
    // Requires a non-null parent; the view is added with the layout params the inflater built from
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiCenterBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, which is the one reported after a break.
    int id;
    missingId: {
      // Lookup order follows the field order. For example, if both iv_close and tv_tips are
      // absent, the thrown message names iv_close.
      id = R.id.ai_chat_view;
      // The target type comes from this declaration, so a view of a different class under
      // ai_chat_view raises ClassCastException at this assignment.
      AICenterChatView chatView = ViewBindings.findChildViewById(rootView, id);
      if (chatView == null) {
        break missingId;
      }

      id = R.id.ai_init_view;
      AICenterInitView initView = ViewBindings.findChildViewById(rootView, id);
      if (initView == null) {
        break missingId;
      }

      id = R.id.bottom_keyboard;
      AIBottomKeyboardView bottomKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (bottomKeyboard == null) {
        break missingId;
      }

      id = R.id.cl_container;
      ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.iv_ai_normal;
      RoundFrameLayout normalAiLayout = ViewBindings.findChildViewById(rootView, id);
      if (normalAiLayout == null) {
        break missingId;
      }

      id = R.id.iv_ai_vip;
      ImageView vipImage = ViewBindings.findChildViewById(rootView, id);
      if (vipImage == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.iv_vip_arrow;
      ImageView vipArrowImage = ViewBindings.findChildViewById(rootView, id);
      if (vipArrowImage == null) {
        break missingId;
      }

      id = R.id.line_top;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.rll_bg;
      RoundLinearLayout backgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayout == null) {
        break missingId;
      }

      id = R.id.speech_record_view;
      AISpeechRecordView speechRecordView = ViewBindings.findChildViewById(rootView, id);
      if (speechRecordView == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      id = R.id.view_chat_touch;
      View chatTouchView = ViewBindings.findChildViewById(rootView, id);
      if (chatTouchView == null) {
        break missingId;
      }

      // Only reached once all fourteen children are non-null. The root becomes rootView through a
      // cast to FrameLayout, which throws if the inflated root is another type.
      return new FragmentAiCenterBinding((FrameLayout) rootView, chatView, initView,
          bottomKeyboard, containerLayout, normalAiLayout, vipImage, closeImage, vipArrowImage,
          topLine, titleLayout, backgroundLayout, speechRecordView, tipsText, chatTouchView);
    }
    // getResourceName yields the full name, for example
    // com.calmedor.weightrecord:id/view_chat_touch, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
