/*
 * Shows a small popup with three choices for how day details are displayed, and highlights the
 * current choice in the skin colour. The constructor stores the starting type and builds the view
 * once, and getLayout then hands that same view to every show call inherited from
 * AbstractPopupWindow. Tapping a choice sets curType to 1, 2 or 3, recolours the labels, saves the
 * type in SpUtils under KEY_DAY_DETAIL_TYPE and dismisses the window.
 */
package com.calmedor.weightrecord.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.calmedor.weightrecord.util.DensityUtils;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.skin.SkinResourceManager;
import com.calmedor.weightrecord.ui.view.DayDetailPopupShadowLayout;
import com.calmedor.weightrecord.util.SpUtils;

public class DayDetailPopupWindow extends AbstractPopupWindow {

    private View mView;

    DayDetailPopupShadowLayout pop_shadow_layout;
    TextView full_tv;
    TextView simplify_tv;
    TextView text_tv;

    /**
     * Holds 1 for full_tv, 2 for simplify_tv and 3 for text_tv; any other value leaves every label
     * grey.
     */
    int curType;

    public DayDetailPopupWindow(Context context, int curType) {
        super(context);
        // Must be set before initView, whose final refreshText reads it to choose the highlighted
        // label.
        this.curType = curType;
        initView();
    }

    @Override
    public View getLayout() {
        return mView;
    }

    private void initView() {
        // Inflated only once, with no parent, so every show reuses this same view and its
        // listeners.
        mView = LayoutInflater.from(context).inflate(R.layout.popu_day_detail_type, null);

        pop_shadow_layout = mView.findViewById(R.id.pop_shadow_layout);

        full_tv = mView.findViewById(R.id.full_tv);
        simplify_tv = mView.findViewById(R.id.simplify_tv);
        text_tv = mView.findViewById(R.id.text_tv);

        full_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                curType = 1;
                refreshText();
                // Persisted so the choice outlives this window; the other two handlers repeat this
                // pattern with values 2 and 3.
                SpUtils.putInt("KEY_DAY_DETAIL_TYPE", curType);
                DayDetailPopupWindow.this.dismiss();
            }
        });

        simplify_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                curType = 2;
                refreshText();
                SpUtils.putInt("KEY_DAY_DETAIL_TYPE", curType);
                DayDetailPopupWindow.this.dismiss();
            }
        });

        text_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                curType = 3;
                refreshText();
                SpUtils.putInt("KEY_DAY_DETAIL_TYPE", curType);
                DayDetailPopupWindow.this.dismiss();
            }
        });

        // A transparent background together with outside-touchable lets a tap outside the popup
        // dismiss it without drawing a backdrop, and the popup does not take focus.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(false);

        // Places the shadow layout's triangle at 75dp minus 13dp, that is 62dp converted to
        // pixels.
        int tiY = DensityUtils.dp2px(context, 75);
        pop_shadow_layout.setTriangleX(tiY - DensityUtils.dp2px(context, 13));

        refreshText();
    }

    private void refreshText() {
        // Looked up on every refresh, so each tap picks up the skin colour in effect at that
        // moment.
        int skinColor = SkinResourceManager.getInstance(context).getSkinFormId().getSkinColor();
        // Resets all three labels to grey first, so only the label for curType ends in the skin
        // colour; moving from 1 to 3 turns full_tv grey again.
        full_tv.setTextColor(0xFF999999);
        simplify_tv.setTextColor(0xFF999999);
        text_tv.setTextColor(0xFF999999);
        switch (curType) {
            case 1:
                full_tv.setTextColor(skinColor);
                break;
            case 2:
                simplify_tv.setTextColor(skinColor);
                break;
            case 3:
                text_tv.setTextColor(skinColor);
                break;
        }
    }

    @Override
    public void showBottom() {
        super.showBottom();
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }
}
