/*
 * Binds the emoji_layout tree, a RelativeLayout root with nine required children, to final typed
 * fields. The children include an EmojiGridView, a plain GridView, two MainShadowLayouts, a
 * NestedScrollView and two TextViews. Callers go through inflate, which creates the views and
 * delegates to bind, or call bind on an existing tree. bind resolves every id in sequence and
 * throws on the first one absent. On success it hands all nine views plus the cast root to the
 * private constructor in one call.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;
import com.calmedor.weightrecord.ui.view.emoji.EmojiGridView;

public final class EmojiLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EmojiGridView emojiGridView;

  @NonNull
  public final ImageView emojisBackspace;

  @NonNull
  public final LinearLayout emojisTab;

  @NonNull
  public final GridView recentEmojiGridView;

  @NonNull
  public final MainShadowLayout rlEmojiBackspace;

  @NonNull
  public final MainShadowLayout rlFinishEmoji;

  @NonNull
  public final NestedScrollView svEmoji;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvRecent;

  private EmojiLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull EmojiGridView emojiGridView, @NonNull ImageView emojisBackspace,
      @NonNull LinearLayout emojisTab, @NonNull GridView recentEmojiGridView,
      @NonNull MainShadowLayout rlEmojiBackspace, @NonNull MainShadowLayout rlFinishEmoji,
      @NonNull NestedScrollView svEmoji, @NonNull TextView tvAll, @NonNull TextView tvRecent) {
    this.rootView = rootView;
    this.emojiGridView = emojiGridView;
    this.emojisBackspace = emojisBackspace;
    this.emojisTab = emojisTab;
    this.recentEmojiGridView = recentEmojiGridView;
    this.rlEmojiBackspace = rlEmojiBackspace;
    this.rlFinishEmoji = rlFinishEmoji;
    this.svEmoji = svEmoji;
    this.tvAll = tvAll;
    this.tvRecent = tvRecent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmojiLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmojiLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation. It is only added to when attachToParent
    // is true, and in that case a null parent fails at addView.
    View root = inflater.inflate(R.layout.emoji_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmojiLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The id here is spelled Emoji_GridView with capitals, and recent_Emoji_GridView below
      // likewise. Lookups must use these exact spellings even though the field names are
      // camel-cased.
      id = R.id.Emoji_GridView;
      EmojiGridView emojiGridView = ViewBindings.findChildViewById(rootView, id);
      if (emojiGridView == null) {
        break missingId;
      }

      id = R.id.emojis_backspace;
      ImageView emojisBackspace = ViewBindings.findChildViewById(rootView, id);
      if (emojisBackspace == null) {
        break missingId;
      }

      id = R.id.emojis_tab;
      LinearLayout emojisTab = ViewBindings.findChildViewById(rootView, id);
      if (emojisTab == null) {
        break missingId;
      }

      // The declared type comes from the generic return of findChildViewById. If the view under
      // this id were some other class, the implicit cast at this assignment would throw
      // ClassCastException rather than taking the missing-view path.
      id = R.id.recent_Emoji_GridView;
      GridView recentEmojiGridView = ViewBindings.findChildViewById(rootView, id);
      if (recentEmojiGridView == null) {
        break missingId;
      }

      id = R.id.rl_emoji_backspace;
      // rlEmojiBackspace and rlFinishEmoji share the type MainShadowLayout. Swapping their ids in the
      // layout would not fail here; it would only change which view each field holds.
      MainShadowLayout rlEmojiBackspace = ViewBindings.findChildViewById(rootView, id);
      if (rlEmojiBackspace == null) {
        break missingId;
      }

      id = R.id.rl_finish_emoji;
      MainShadowLayout rlFinishEmoji = ViewBindings.findChildViewById(rootView, id);
      if (rlFinishEmoji == null) {
        break missingId;
      }

      // svEmoji is required like the others. Removing the scroll view from the layout makes every
      // bind of this layout throw, even though the grid views are still present.
      id = R.id.sv_emoji;
      NestedScrollView svEmoji = ViewBindings.findChildViewById(rootView, id);
      if (svEmoji == null) {
        break missingId;
      }

      id = R.id.tv_all;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_recent;
      TextView tvRecent = ViewBindings.findChildViewById(rootView, id);
      if (tvRecent == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. The two MainShadowLayouts
      // and the two TextViews have matching types, so the compiler would not catch a swap between
      // them.
      return new EmojiLayoutBinding((RelativeLayout) rootView, emojiGridView, emojisBackspace,
          emojisTab, recentEmojiGridView, rlEmojiBackspace, rlFinishEmoji, svEmoji, tvAll,
          tvRecent);
    }
    // Because id still holds the last value assigned, the name resolved here is exactly the lookup
    // that broke out. For example, a missing tv_recent yields a message ending in ":id/tv_recent".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
