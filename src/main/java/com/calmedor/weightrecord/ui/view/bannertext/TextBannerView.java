/*
 * Shows a list of strings one at a time inside a ViewFlipper, each as a styled TextView,
 * optionally with an icon. The constructor reads attributes for timing, animation, text look and
 * gravity, then creates the flipper and schedules flipping before any data exists. A posted
 * FlipRunnable advances one item per tick and stops at the last item. Attach and detach start and
 * stop it, and the running and detached flags keep it from being posted twice. Taps on the flipper
 * report the current text and its index to the listener.
 */
package com.calmedor.weightrecord.ui.view.bannertext;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.AnimRes;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.bannertext.utils.BannerHelper;

import java.util.List;

public class TextBannerView extends RelativeLayout {
    private ViewFlipper flipper;
    private List<String> texts;
    /**
     * True from startFlipping until stopFlipping; while set, startFlipping posts nothing.
     */
    private boolean running;
    private boolean detached;
    private BannerDataListener itemClickListener;

    // attrs
    private int interval = 3000;
    private boolean singleLine = false;
    private int textColor = Color.BLACK;
    /**
     * In sp, since styleTextView passes it to TextView.setTextSize(float).
     */
    private int textSize = 16;
    private int gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;

    private boolean hasAnimation = false;
    private int animDirection = DIRECTION_BOTTOM_TO_TOP;

    @AnimRes
    private int inAnim = R.anim.anim_right_in;
    @AnimRes
    private int outAnim = R.anim.anim_left_out;
    private int duration = 1000;
    /**
     * Holds the attribute value while reading, and the final Paint flags afterwards.
     */
    private int textFlags = -1;
    private int textStyle = TEXT_STYLE_NORMAL;

    private static final int GRAVITY_LEFT = 0;
    private static final int GRAVITY_CENTER = 1;
    private static final int GRAVITY_RIGHT = 2;

    private static final int DIRECTION_BOTTOM_TO_TOP = 0;
    private static final int DIRECTION_TOP_TO_BOTTOM = 1;
    private static final int DIRECTION_RIGHT_TO_LEFT = 2;
    private static final int DIRECTION_LEFT_TO_RIGHT = 3;

    private static final int TEXT_FLAG_STRIKE_THRU = 0;
    private static final int TEXT_FLAG_UNDERLINE = 1;

    private static final int TEXT_STYLE_NORMAL = 0;
    private static final int TEXT_STYLE_BOLD = 1;
    private static final int TEXT_STYLE_ITALIC = 2;
    private static final int TEXT_STYLE_BOLD_ITALIC = 3;

    private class FlipRunnable implements Runnable {
        @Override
        public void run() {
            // 滚动到最后一条后不再继续
            if (running) {
                if (texts == null || texts.size() == 0) {
                    // With no data yet, keep polling at the plain interval until setDatas supplies
                    // some.
                    postDelayed(this, interval);
                    return;
                }
                // At the last item the runnable is not posted again, so the banner stays there
                // instead of wrapping to the first.
                if (flipper.getDisplayedChild() == texts.size() - 1)
                    return;
                setAnimations(inAnim, outAnim);
                flipper.showNext();
                // The next tick also waits out the animation; with defaults that is 3000 + 1000 =
                // 4000 ms.
                postDelayed(this, interval + duration);
            } else {
                stopFlipping();
            }
        }
    }

    private FlipRunnable flipRunnable = new FlipRunnable();

    public TextBannerView(Context context) {
        this(context, null);
    }

    public TextBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs, 0);
    }

    private void readAttributes(final Context context, AttributeSet attrs, int defStyle) {
        TypedArray typedArray = context.obtainStyledAttributes(
                attrs, R.styleable.TextBannerViewStyle, defStyle, 0);
        // Values are read by position in the TextBannerViewStyle array; each default keeps the
        // field's starting value when the attribute is absent.
        interval = typedArray.getInteger(4, interval);
        singleLine = typedArray.getBoolean(5, false);
        textColor = typedArray.getColor(6, textColor);
        if (typedArray.hasValue(7)) {
            textSize = (int) typedArray.getDimension(7, textSize);
            // getDimension yields pixels, converted to sp here because styleTextView sets the size
            // in sp.
            textSize = BannerHelper.pxToSp(context, textSize);
        }
        int gravityN = typedArray.getInt(3, GRAVITY_LEFT);
        switch (gravityN) {
            case GRAVITY_LEFT:
                gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                break;
            case GRAVITY_CENTER:
                gravity = Gravity.CENTER;
                break;
            case GRAVITY_RIGHT:
                gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                break;
            // Unknown values keep left, vertically centred.
            default:
                break;
        }
        duration = typedArray.getInt(0, duration);
        // Any direction attribute, even bottom-to-top, turns animation on; without one, or with an
        // unknown direction, right-in and left-out are used.
        hasAnimation = typedArray.hasValue(1);
        animDirection = typedArray.getInt(1, animDirection);
        if (hasAnimation) {
            switch (animDirection) {
                case DIRECTION_BOTTOM_TO_TOP:
                    inAnim = R.anim.anim_bottom_in;
                    outAnim = R.anim.anim_top_out;
                    break;
                case DIRECTION_TOP_TO_BOTTOM:
                    inAnim = R.anim.anim_top_in;
                    outAnim = R.anim.anim_bottom_out;
                    break;
                case DIRECTION_RIGHT_TO_LEFT:
                    inAnim = R.anim.anim_right_in;
                    outAnim = R.anim.anim_left_out;
                    break;
                case DIRECTION_LEFT_TO_RIGHT:
                    inAnim = R.anim.anim_left_in;
                    outAnim = R.anim.anim_right_out;
                    break;
                default:
                    break;
            }
        } else {
            inAnim = R.anim.anim_right_in;
            outAnim = R.anim.anim_left_out;
        }
        textFlags = typedArray.getInt(2, textFlags);
        // Mapped to full Paint flag sets because styleTextView replaces the paint's flags;
        // anti-aliasing is kept in every case, and the default -1 gives anti-aliasing alone.
        switch (textFlags) {
            case TEXT_FLAG_STRIKE_THRU:
                textFlags = Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG;
                break;
            case TEXT_FLAG_UNDERLINE:
                textFlags = Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG;
                break;
            default:
                textFlags = Paint.ANTI_ALIAS_FLAG;
                break;
        }
        textStyle = typedArray.getInt(8, textStyle);
        typedArray.recycle();
        // Converted to Typeface styles; 0 is left as is and equals Typeface.NORMAL, and unknown
        // values pass through unchanged.
        switch (textStyle) {
            case TEXT_STYLE_BOLD:
                textStyle = Typeface.BOLD;
                break;
            case TEXT_STYLE_ITALIC:
                textStyle = Typeface.ITALIC;
                break;
            case TEXT_STYLE_BOLD_ITALIC:
                textStyle = Typeface.BOLD_ITALIC;
                break;
            default:
                break;
        }
        flipper = new ViewFlipper(getContext());
        flipper.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(flipper);
        // Scheduled before any data exists, so FlipRunnable polls until there is some;
        // onAttachedToWindow then finds running set and posts no second copy.
        startFlipping();
        flipper.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = flipper.getDisplayedChild();
                // The size check guards against children outliving the list, as when setDatas gets
                // an empty list and keeps the old views.
                if (itemClickListener != null && texts != null && position < texts.size())
                    itemClickListener.onItemClick(texts.get(position), position);
            }
        });
    }

    /**
     * 设置动画
     */
    private void setAnimations(@AnimRes int inResId, @AnimRes int outResId) {
        Animation in = AnimationUtils.loadAnimation(getContext(), inResId);
        // Both animations are loaded fresh on each flip and stretched to the configured duration.
        in.setDuration(duration);
        flipper.setInAnimation(in);
        Animation out = AnimationUtils.loadAnimation(getContext(), outResId);
        out.setDuration(duration);
        flipper.setOutAnimation(out);
    }

    private void styleTextView(TextView tv, int index) {
        tv.setText(texts.get(index));
        tv.setSingleLine(singleLine);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setTextColor(textColor);
        tv.setTextSize(textSize);
        tv.setGravity(gravity);
        // setFlags replaces every paint flag, which is why textFlags always includes
        // anti-aliasing.
        tv.getPaint().setFlags(textFlags);
        tv.setTypeface(null, textStyle);
    }

    /**
     * 设置需要滚动的文本内容
     */
    public void setDatas(List<String> datas) {
        texts = datas;
        // When the list fails the isNotEmpty check, texts is still replaced but the existing
        // children stay.
        if (BannerHelper.isNotEmpty(texts)) {
            flipper.removeAllViews();
            for (int i = 0; i < texts.size(); i++) {
                TextView tv = new TextView(getContext());
                styleTextView(tv, i);
                flipper.addView(tv, i);
            }
            // Restart from the first item after a rebuild.
            flipper.setDisplayedChild(0);
        }
    }

    public void setDataWithIcon(List<String> datas, final Drawable icon, final int iconSize, int direction) {
        texts = datas;
        if (BannerHelper.isEmpty(texts)) {
            return;
        }
        flipper.removeAllViews();
        for (int i = 0; i < texts.size(); i++) {
            TextView tv = new TextView(getContext());
            styleTextView(tv, i);
            tv.setCompoundDrawablePadding(8);
            // iconSize is in dp and is converted to pixels; at density 3 a size of 16 gives 48.5,
            // truncated to 48.
            int size = (int) ((getResources().getDisplayMetrics().density * iconSize) + 0.5f);
            // The same Drawable object goes to every TextView, so all items share its bounds.
            icon.setBounds(0, 0, size, size);
            // Only the four plain Gravity sides place the icon; any other direction shows the text
            // alone.
            if (direction == Gravity.LEFT) {
                tv.setCompoundDrawables(icon, null, null, null);
            } else if (direction == Gravity.TOP) {
                tv.setCompoundDrawables(null, icon, null, null);
            } else if (direction == Gravity.RIGHT) {
                tv.setCompoundDrawables(null, null, icon, null);
            } else if (direction == Gravity.BOTTOM) {
                tv.setCompoundDrawables(null, null, null, icon);
            }
            // Each text view is wrapped in a horizontal row so the banner gravity positions the
            // text and icon together.
            LinearLayout ll = new LinearLayout(getContext());
            ll.setOrientation(LinearLayout.HORIZONTAL);
            ll.setGravity(gravity);
            ll.addView(tv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            flipper.addView(ll, i);
        }
    }

    /**
     * 开始滚动
     */
    public void startFlipping() {
        // A detached view schedules no flips; onAttachedToWindow starts them again.
        if (running || detached) {
            return;
        }

        running = true;
        // The first flip comes one interval after starting.
        postDelayed(flipRunnable, interval);
    }

    /**
     * 停止滚动
     */
    public void stopFlipping() {
        if (running) {
            removeCallbacks(flipRunnable);
            running = false;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Clear detached first so startFlipping is allowed to post.
        detached = false;
        startFlipping();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Set before stopping so nothing restarts flipping while detached.
        detached = true;
        stopFlipping();
    }

    public void setItemOnClickListener(BannerDataListener listener) {
        itemClickListener = listener;
    }

    public void setTextColor(int textColor) {
        // Affects only text views built by later setDatas or setDataWithIcon calls; existing items
        // keep their colour.
        this.textColor = textColor;
    }

}
