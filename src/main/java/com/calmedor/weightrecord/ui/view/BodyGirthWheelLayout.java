/*
 * A compound view that pairs a body-part icon and label with a BodyGirthWheel ruler whose integer
 * steps are tenths of the displayed unit, so a range of 550..2200 shows as 55.0..220.0. setType
 * chooses the body part, redraws the icon and label for the current selection state, then rebuilds
 * the wheel's labels, range and default position. Each wheel change switches between the plain
 * icon and the selected overlay and passes the value divided by ten to the listener, or 0 when the
 * wheel reports it is unselected. setValue and setDefaultValue move the wheel from outside and
 * mark it selected or unselected.
 */
package com.calmedor.weightrecord.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.skin.SkinThemeManager;
import com.calmedor.weightrecord.ui.view.rulerwheel.BodyGirthWheel;
import com.fenvatia.library.util.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class BodyGirthWheelLayout extends RelativeLayout {
    /**
     * These codes pick the icon, label, range and default in every switch below; any other value,
     * including the initial 0, matches no case and leaves those unchanged.
     */
    public static final int TYPE_BUST = 1001;          // 胸围
    public static final int TYPE_WAIST = 1002;            // 腰围
    public static final int TYPE_HIPLINE = 1003;        // 臀围
    public static final int TYPE_UPPER_ARM = 1004;    // 上臂围
    public static final int TYPE_THIGH = 1005;              // 大腿围
    public static final int TYPE_CALF = 1006;              // 小腿围

    private int bodyType;
    /**
     * All three are in tenths, for example 950 stands for 95.0.
     */
    private int minValue, maxValue, defaultValue;
    private OnBodyGirthListener bodyGirthListener;
    private BodyGirthWheel wheel;

    public interface OnBodyGirthListener {
        void  onValueChanged(float f);
    }
    public BodyGirthWheelLayout(Context context) {
        super(context);
        initView();
    }

    public BodyGirthWheelLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BodyGirthWheelLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private AppCompatImageView iconView;
    private AppCompatImageView layerView;
    private AppCompatTextView nameView;


    private void initView() {
        // The view is attached to this layout, so the findViewById lookups below resolve inside
        // it.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_body_girth_wheel_layout, this, true);

        iconView = (AppCompatImageView)findViewById(R.id.icon_iv);
        layerView = (AppCompatImageView)findViewById(R.id.layer_iv);
        nameView = (AppCompatTextView)findViewById(R.id.name_tv);
        wheel = findViewById(R.id.target_ruler);
        wheel.setOnWheelListener(new BodyGirthWheel.OnWheelListener() {
            @Override
            public void onValueChanged(int value, boolean isSelected) {

                // The selection state is applied before the listener check, so the icon follows
                // the wheel even when no listener is set.
                applySelect(isSelected);
                if (bodyGirthListener != null) {
                    if (isSelected) {
                        // For example a wheel value of 953 becomes 95.3.
                        float p = NumberUtils.roundFloat(value / 10f, 1);
                        bodyGirthListener.onValueChanged(p);
                    } else {
                        // An unselected wheel is reported as 0; the reset to defaultValue sits
                        // inside the listener check, so without a listener the wheel stays where
                        // it is.
                        bodyGirthListener.onValueChanged(0);
                        wheel.setValue(defaultValue);
                    }
                }

            }
        });

        // Only the base icon is tinted with the theme colour; the overlay image shown when
        // selected keeps its own colours.
        themeColor = SkinThemeManager.Companion.getInstance().getColor("BASIC_THEME_COLOR");
        iconView.setColorFilter(themeColor);

        // bodyType is still 0 here, so this only hides the overlay until setType is called.
        showNormalState();
    }

    private boolean isSelected;
    private int themeColor;
    private   String lastText;

    private void showNormalState() {

        layerView.setVisibility(GONE);
        switch (bodyType) {
            case TYPE_BUST:
                iconView.setImageResource(R.drawable.ic_body_girth_bush_n);
                nameView.setText("胸围");
                break;
            case TYPE_WAIST:
                iconView.setImageResource(R.drawable.ic_body_girth_waist_n);
                nameView.setText("腰围");
                break;
            case TYPE_HIPLINE:
                iconView.setImageResource(R.drawable.ic_body_girth_hipline_n);
                nameView.setText("臀围");
                break;
            case TYPE_UPPER_ARM:
                iconView.setImageResource(R.drawable.ic_body_girth_upper_n);
                nameView.setText("上臂围");
                break;
            case TYPE_THIGH:
                iconView.setImageResource(R.drawable.ic_body_girth_thigh_n);
                nameView.setText("大腿围");
                break;
            case TYPE_CALF:
                iconView.setImageResource(R.drawable.ic_body_girth_calf_n);
                nameView.setText("小腿围");
                break;
        }
    }
    /**
     * The overlay is drawn over iconView, which keeps whatever image showNormalState last gave it.
     */
    private void showSelectedState() {

        switch (bodyType) {
            case TYPE_BUST:
                layerView.setImageResource(R.drawable.ic_body_girth_bush_s);
                nameView.setText("胸围");
                break;
            case TYPE_WAIST:
                layerView.setImageResource(R.drawable.ic_body_girth_waist_s);
                nameView.setText("腰围");
                break;
            case TYPE_HIPLINE:
                layerView.setImageResource(R.drawable.ic_body_girth_hipline_s);
                nameView.setText("臀围");
                break;
            case TYPE_UPPER_ARM:
                layerView.setImageResource(R.drawable.ic_body_girth_upper_s);
                nameView.setText("上臂围");
                break;
            case TYPE_THIGH:
                layerView.setImageResource(R.drawable.ic_body_girth_thigh_s);
                nameView.setText("大腿围");
                break;
            case TYPE_CALF:
                layerView.setImageResource(R.drawable.ic_body_girth_calf_s);
                nameView.setText("小腿围");
                break;
        }
        layerView.setVisibility(VISIBLE);
    }

    /**
     * Builds one text label per step from minValue to maxValue inclusive; for TYPE_BUST that is
     * 1651 labels, "55.0" to "220.0". With an unknown type both bounds stay 0 and the list holds
     * the single label "0.0".
     */
    public void updateRange() {
        switch (bodyType) {
            case TYPE_BUST:
                minValue = 550;
                maxValue = 2200;
                break;
            case TYPE_WAIST:
                minValue = 450;
                maxValue = 1850;
                break;
            case TYPE_HIPLINE:
                minValue = 600;
                maxValue = 2300;
                break;
            case TYPE_UPPER_ARM:
                minValue = 150;
                maxValue = 600;
                break;
            case TYPE_THIGH:
                minValue = 340;
                maxValue = 1350;
                break;
            case TYPE_CALF:
                minValue = 200;
                maxValue = 870;
                break;
        }

        // This overwrites any value given to setDefaultValue for a known type, so setDefaultValue
        // has to come after setType to take effect.
        defaultValue = getDefaultValue();


        List<String> range = new ArrayList<>();
        for (int i = minValue; i <= maxValue; i++) {
            // Integer steps are divided as floats to give one decimal place, for example 555
            // becomes "55.5".
            range.add("" + i / 10f);
        }

        // minValue is passed with the labels so that the wheel's integer values map back onto the
        // label positions.
        wheel.setData(defaultValue, range, minValue);
    }

    /**
     * Besides returning it, this stores the default in the field; for an unknown type it returns
     * the field's current value unchanged.
     */
    public int getDefaultValue() {
        switch (bodyType) {
            case TYPE_BUST:
                defaultValue = 950;
                break;
            case TYPE_WAIST:
                defaultValue = 800;
                break;
            case TYPE_HIPLINE:
                defaultValue = 1000;
                break;
            case TYPE_UPPER_ARM:
                defaultValue = 260;
                break;
            case TYPE_THIGH:
                defaultValue = 580;
                break;
            case TYPE_CALF:
                defaultValue = 380;
                break;
        }

        return defaultValue;
    }


    public void applySelect(boolean b) {
        // Returns without changing isSelected if the child views have not been bound yet.
        if (iconView == null) {
            return;
        }

        isSelected = b;

        if (b) {
            showSelectedState();
        } else {
            showNormalState();
        }

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * The body is empty, so click listeners assigned to this layout are never registered.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {

    }

    /**
     * Moves the wheel to the given tenths value and shows the unselected state.
     */
    public void setDefaultValue(int defaultValue) {
        this.defaultValue  = defaultValue;
        wheel.setValue(defaultValue);
        wheel.setSelect(false);
        applySelect(false);
    }

    public void setLastText(String  lastText) {
        wheel.setLastText(lastText);
    }

    public void setOnBodyGirthListener(OnBodyGirthListener onBodyGirthListener) {
        this.bodyGirthListener = onBodyGirthListener;
    }

    /**
     * bodyType must be set first because applySelect and updateRange both branch on it;
     * updateRange then replaces the wheel data and default for the new type.
     */
    public void setType(int bodyType) {
        this.bodyType = bodyType;
        applySelect(isSelected);
        updateRange();
    }

    /**
     * The value is in tenths; the wheel and the icon are both switched to the selected state.
     */
    public void setValue(int value) {
        wheel.setValue(value);
        wheel.setSelect(true);
        applySelect(true);
    }
}
