/*
 * A horizontal row with a 16 dp check icon and a text label that acts as one option in a
 * radio-style group. A click always marks the row checked, redraws the icon and then forwards the
 * click to the listener passed to setOnClickListener. The row never unchecks itself, so the code
 * that owns the group must call uncheck on the other options. All three constructors run
 * initViews, which builds the two children and shows the unchecked icon.
 */
package com.calmedor.weightrecord.ui.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bytedance.applog.tracker.Tracker;
import com.calmedor.weightrecord.util.DensityUtils;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.skin.SkinThemeManager;

public class SingRadioLayout extends LinearLayout {

    private ImageView icon;
    private TextView label;

    /**
     * Starts false. Only a click sets it to true, and only uncheck sets it back to false.
     */
    boolean checked;

    public SingRadioLayout(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {

        setOrientation(HORIZONTAL);

        icon = new ImageView(getContext());
        label = new TextView(getContext());

        LayoutParams CheckParams = new LayoutParams(DensityUtils.dp2px(getContext(), 16.0F), DensityUtils.dp2px(getContext(), 16.0F));

        addView(icon);
        icon.setLayoutParams(CheckParams);

        LayoutParams labelParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        labelParams.leftMargin = DensityUtils.dp2px(getContext(), 10.0F);

        label.setTextColor(0xFF333333);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // setElegantTextHeight is only available from API 21.
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP) {
            label.setElegantTextHeight(true);
        }

        addView(label ,labelParams);

        setGravity(Gravity.CENTER_VERTICAL);

        // The internal handler is installed on the superclass because the overridden
        // setOnClickListener only stores the caller's listener. This way the check state is
        // updated before the caller's listener runs.
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                checked = true;
                updateIcon();
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            }
        });
        updateIcon();
    }

    /**
     * When checked, the "on" drawable is tinted with the theme colour. When unchecked, the "off"
     * drawable is shown and the tint is cleared with colour 0.
     */
    private void updateIcon() {
        if (checked) {
            icon.setImageResource(R.drawable.ic_danmu_report_on);
            icon.setColorFilter(SkinThemeManager.Companion.getLazyInstance().getColor("BASIC_THEME_COLOR"));
        } else {
            icon.setImageResource(R.drawable.ic_danmu_report_off);
            icon.setColorFilter(0);
        }
    }

    public void uncheck() {
        checked = false;
        updateIcon();
    }

    public String getText() {
        return label.getText().toString();
    }

    /**
     * Public, so callers can read or replace it directly. When it is null, a click only changes
     * the check state.
     */
    public OnClickListener clickListener;

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        this.clickListener = l;
    }

    public SingRadioLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SingRadioLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void setText(String text){
        label.setText(text);
    }
}
