/*
 * Title bar whose children come from an inflated XML layout: onFinishInflate looks them up by id
 * and hides the two side texts. Chainable setters then change text, icons, colours and visibility.
 * Each setter returns this and does nothing when its target view was not found, so calls made
 * before inflation finishes are no-ops. One click listener set on the bar is also attached to the
 * left area, both right icons and both side texts, and the handler tells them apart by view.
 */
package com.calmedor.weightrecord.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.huantansheng.easyphotos.R;

/**
 * 通用标题栏view
 */
public class CommonTitleLayout extends ConstraintLayout {

    /**
     * Set by every constructor; the one- and two-argument forms chain to the three-argument one
     * and then assign it again.
     */
    private Context context = null;

    private AppCompatImageView leftIcon = null;
    private FrameLayout leftLayout = null;
    private AppCompatTextView leftText = null;

    /**
     * Public, unlike the other child views, so callers can reach it directly.
     */
    public AppCompatImageView rightIcon = null;
    private AppCompatImageView rightIcon2 = null;
    private AppCompatTextView rightText = null;

    private AppCompatTextView titleText = null;

    private LinearLayout infoLayout;
    private TextView countText;

    private OnClickListener clickListener = null;

    public CommonTitleLayout(@NonNull Context context) {
        this(context,null);
        this.context = context;
    }

    public CommonTitleLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public CommonTitleLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // id_left_iv and id_left_layout come from the imported library R class; the other ids come
        // from the app's own R.
        leftIcon = findViewById(R.id.id_left_iv);
        leftLayout = findViewById(R.id.id_left_layout);
        rightIcon = findViewById(com.calmedor.weightrecord.R.id.id_right_iv);
        titleText = findViewById(com.calmedor.weightrecord.R.id.id_title_tv);
        leftText = findViewById(com.calmedor.weightrecord.R.id.id_left_tv);
        rightText = findViewById(com.calmedor.weightrecord.R.id.id_right_tv);
        rightIcon2 = findViewById(com.calmedor.weightrecord.R.id.id_right_iv2);
        infoLayout = findViewById(com.calmedor.weightrecord.R.id.id_info_layout);
        countText = findViewById(com.calmedor.weightrecord.R.id.id_count_tv);

        // Side texts start hidden; setLeftTextVisibility or setRightTextVisibility shows them.
        hideTexts();
    }

    private void hideTexts() {
        // Needs both side texts in the layout, because they are not null-checked here.
        leftText.setVisibility(GONE);
        rightText.setVisibility(GONE);
    }

    private void bindClickListeners() {
        // Passing null returns here, so the child views keep whatever listener was bound earlier.
        if (clickListener == null) {
            return;
        }
        // Must run after onFinishInflate, because these child references are used without null
        // checks.
        leftLayout.setOnClickListener(clickListener);
        rightIcon.setOnClickListener(clickListener);
        rightIcon2.setOnClickListener(clickListener);
        leftText.setOnClickListener(clickListener);
        rightText.setOnClickListener(clickListener);
    }

    public CommonTitleLayout setCount(int count) {
        if (infoLayout == null) {
            return this;
        }
        // Zero or a negative count hides the badge; e.g. 3 shows it with the text "3".
        if (count > 0) {
            infoLayout.setVisibility(VISIBLE);
            countText.setText(count + "");
        } else {
            infoLayout.setVisibility(GONE);
        }
        return this;
    }

    public CommonTitleLayout setBackground(@ColorInt int color) {
        // Overload that takes a colour int, separate from View.setBackground(Drawable).
        setBackgroundColor(color);
        return this;
    }

    /**
     * 设置底部分隔线显示隐藏
     *
     * @param visibility
     * @return
     */
    public CommonTitleLayout setBottomLineVisibility(int visibility) {
        // Needs a child with id_bottom_line, because this lookup is not null-checked.
        findViewById(com.calmedor.weightrecord.R.id.id_bottom_line).setVisibility(visibility);
        return this;
    }

    /**
     * 设置点击事件
     *
     * @param l
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        // Also set on the bar itself, so taps on empty bar area reach the same listener.
        super.setOnClickListener(l);

        clickListener = l;
        bindClickListeners();
    }

    /**
     * 左侧图标资源
     *
     * @param iconResId
     */
    public CommonTitleLayout setLeftIconRes(final int iconResId) {
        if (leftIcon == null) {
            return this;
        }
        leftIcon.setImageResource(iconResId);
        return this;
    }

    /**
     * 左侧图标颜色
     *
     * @param color
     */
    public CommonTitleLayout setLeftIconColor(int color) {
        if (leftIcon == null) {
            return this;
        }
        leftIcon.setColorFilter(color);
        return this;
    }

    /**
     * 左侧图标设置显示或隐藏
     *
     * @param visibility
     */
    public CommonTitleLayout setLeftIconVisibility(int visibility) {
        if (leftIcon == null) {
            return this;
        }
        leftIcon.setVisibility(visibility);
        return this;
    }

    public CommonTitleLayout setTitleVisibility(int visibility) {
        if (titleText == null) {
            return this;
        }
        titleText.setVisibility(visibility);
        return this;
    }

    /**
     * 左侧文本
     *
     * @param textResId
     */
    public CommonTitleLayout setLeftTextRes(final int textResId) {
        if (leftText == null) {
            return this;
        }
        leftText.setText(textResId);
        return this;
    }

    /**
     * 左侧文本设置显示或隐藏
     *
     * @param visibility
     */
    public CommonTitleLayout setLeftTextVisibility(int visibility) {
        if (leftText == null) {
            return this;
        }
        leftText.setVisibility(visibility);
        return this;
    }

    /**
     * 右侧图标
     *
     * @param iconResId
     */
    public CommonTitleLayout setRightIconRes(final int iconResId) {
        if (rightIcon == null) {
            return this;
        }
        rightIcon.setImageResource(iconResId);
        return this;
    }

    public CommonTitleLayout setRightIcon2Res(final int iconResId) {
        if (rightIcon2 == null) {
            return this;
        }
        // Setting the second icon also makes it visible; no other setter here changes its
        // visibility.
        rightIcon2.setVisibility(VISIBLE);
        rightIcon2.setImageResource(iconResId);
        return this;
    }

    public CommonTitleLayout setRightIconAlpha(float alpha) {
        if (rightIcon == null) {
            return this;
        }
        rightIcon.setAlpha(alpha);
        return this;
    }

    /**
     * 右侧图标设置显示或隐藏
     *
     * @param visibility
     */
    public CommonTitleLayout setRightIconVisibility(int visibility) {
        if (rightIcon == null) {
            return this;
        }
        rightIcon.setVisibility(visibility);
        return this;
    }

    public CommonTitleLayout setRightIconColor(int color) {
        if (rightIcon == null) {
            return this;
        }
        rightIcon.setColorFilter(color);
        return this;
    }

    public CommonTitleLayout setRightIconEnabled(boolean enabled) {
        if (rightIcon == null) {
            return this;
        }
        // Only the enabled state changes; the click listener stays attached.
        rightIcon.setEnabled(enabled);
        return this;
    }

    public CommonTitleLayout setRightIconSize(int width, int height) {
        if (rightIcon == null) {
            return this;
        }
        // rightIcon must be a direct child of this ConstraintLayout for this cast to hold. The
        // params are changed in place, so the new size shows once the view is next laid out.
        LayoutParams params = (LayoutParams) rightIcon.getLayoutParams();
        params.width = width;
        params.height = height;
        return this;
    }

    /**
     * 右侧第二个图标颜色
     *
     * @param color
     */
    public CommonTitleLayout setRightIcon2Color(int color) {
        if (rightIcon2 == null) {
            return this;
        }
        rightIcon2.setColorFilter(color);
        return this;
    }

    /**
     * 右侧文本
     *
     * @param textResId
     */
    public CommonTitleLayout setRightTextRes(final int textResId) {
        if (rightText == null) {
            return this;
        }
        rightText.setText(textResId);
        return this;
    }

    /**
     * 右侧文本
     *
     * @param text
     */
    public CommonTitleLayout setRightText(String text) {
        if (rightText == null) {
            return this;
        }
        rightText.setText(text);
        return this;
    }

    /**
     * 右侧文本设置显示或隐藏
     *
     * @param visibility
     */
    public CommonTitleLayout setRightTextVisibility(int visibility) {
        if (rightText == null) {
            return this;
        }
        rightText.setVisibility(visibility);
        return this;
    }

    /**
     * 右侧文本色值
     *
     * @param id
     */
    public CommonTitleLayout setRightTextColorRes(final int id) {
        if (rightText == null) {
            return this;
        }
        // id is a colour resource id, not a colour value; setRightIconColor and setTitleColor take
        // colour values instead.
        rightText.setTextColor(getResources().getColor(id));
        return this;
    }

    /**
     * 标题文本
     *
     * @param textResId
     */
    public CommonTitleLayout setTitleRes(final int textResId) {
        if (titleText == null) {
            return this;
        }
        titleText.setText(textResId);
        return this;
    }
    /**
     * 标题文本
     *
     * @param textResId
     */
    public CommonTitleLayout setTitleResAndColor(final int textResId,int color) {
        if (titleText == null) {
            return this;
        }
        // The text is set through setTitleRes.
        setTitleRes(textResId);
        // A colour of 0 means keep the current colour, so fully transparent black (0x00000000)
        // cannot be applied through this method.
        if (color == 0) {
            return this;
        }
        titleText.setTextColor(color);
        return this;
    }

    public CommonTitleLayout setTitle(String text) {
        if (titleText == null) {
            return this;
        }
        titleText.setText(text);
        return this;
    }

    public CommonTitleLayout setTitleColor(int color) {
        if (titleText == null) {
            return this;
        }
        titleText.setTextColor(color);
        return this;
    }

}
