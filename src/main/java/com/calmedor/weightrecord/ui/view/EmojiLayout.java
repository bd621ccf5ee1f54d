package com.calmedor.weightrecord.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.calmedor.weightrecord.util.DensityUtils;
import com.calmedor.weightrecord.util.EmojiDrawableProvider;

import java.util.List;

/**
 * The like emojis of a danmu row: one 18dp icon per like type, each 12dp to the right of the one
 * before, so neighbours overlap by 6dp.
 */
public class EmojiLayout extends FrameLayout {

    public EmojiLayout(Context context) {
        this(context, null);
    }

    public EmojiLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmojiLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces the icons with one per like type, in order; a type without an icon leaves its
     * place empty.
     */
    public void setUrls(List<Integer> likeTypes) {
        removeAllViews();
        if (likeTypes == null) {
            return;
        }
        int size = DensityUtils.dp2px(getContext(), 18);
        int step = DensityUtils.dp2px(getContext(), 12);
        for (int i = 0; i < likeTypes.size(); i++) {
            ImageView icon = new ImageView(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.leftMargin = step * i;
            icon.setImageDrawable(EmojiDrawableProvider.INSTANCE.getEmojiDrawable(getContext(), likeTypes.get(i)));
            addView(icon, params);
        }
    }
}
