/*
 * Shows a popup for choosing one of three day-detail display types: 1 for full_tv, 2 for
 * simplify_tv and 3 for text_tv. The constructor builds the views right away, so createContentView
 * returns a ready view. A tap stores the chosen type, recolors the three labels, saves it to
 * SpUtils under KEY_DAY_DETAIL_TYPE and closes the popup.
 */
package com.calmedor.weightrecord.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bytedance.applog.tracker.Tracker;
import com.calmedor.weightrecord.util.DensityUtils;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.skin.SkinManager;
import com.calmedor.weightrecord.ui.view.DayDetailPopupShadowLayout;
import com.calmedor.weightrecord.util.SpUtils;

public class DayDetailTypePopup extends BasePopupWindow2 {

    private View contentView;

    /**
     * This is the selected display type, 1, 2 or 3. Any other value leaves all three labels grey.
     */
    int type;

    TextView fullTv;
    TextView simplifyTv;
    TextView textTv;

    DayDetailPopupShadowLayout shadowLayout;

    public DayDetailTypePopup(Context context, int type) {
        super(context);
        this.type = type;
        initViews();
    }

    private void initViews() {
        contentView = LayoutInflater.from(context).inflate(R.layout.popu_day_detail_type, null);
        shadowLayout = (DayDetailPopupShadowLayout) contentView.findViewById(R.id.pop_shadow_layout);
        fullTv = contentView.findViewById(R.id.full_tv);
        simplifyTv = contentView.findViewById(R.id.simplify_tv);
        textTv = contentView.findViewById(R.id.text_tv);

        fullTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                // The field is updated before recoloring because updateTypeColors reads it. The
                // value saved is the one just chosen.
                type = 1;
                updateTypeColors();
                SpUtils.putInt("KEY_DAY_DETAIL_TYPE", type);
                dismiss();
            }
        });

        simplifyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                type = 2;
                updateTypeColors();
                SpUtils.putInt("KEY_DAY_DETAIL_TYPE", type);
                dismiss();
            }
        });

        textTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                type = 3;
                updateTypeColors();
                SpUtils.putInt("KEY_DAY_DETAIL_TYPE", type);
                dismiss();
            }
        });

        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        // The popup does not take focus, while taps outside it still close it.
        setFocusable(false);

        // The pointer sits at a fixed 62 dp (75 minus 13) from the popup's left edge and does not
        // follow any anchor.
        int triangleX = DensityUtils.dp2px(context, 75) - DensityUtils.dp2px(context, 13);
        shadowLayout.setTriangleX(triangleX);

        updateTypeColors();
    }

    /**
     * Resets all three labels to grey, then highlights the label for the current type in the skin
     * color. For example, type 2 leaves only simplifyTv colored.
     */
    private void updateTypeColors() {
        int skinColor = SkinManager.getInstance(context).getCurrentSkin().getSkinColor();
        int normalColor = 0xff999999;
        fullTv.setTextColor(normalColor);
        simplifyTv.setTextColor(normalColor);
        textTv.setTextColor(normalColor);
        switch (type) {
            case 1:
                fullTv.setTextColor(skinColor);
                break;
            case 2:
                simplifyTv.setTextColor(skinColor);
                break;
            case 3:
                textTv.setTextColor(skinColor);
                break;
        };
    }

    @Override
    public View createContentView() {
        return this.contentView;
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
