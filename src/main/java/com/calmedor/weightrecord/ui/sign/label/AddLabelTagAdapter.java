/*
 * Builds one rounded chip per WeightTag for a FlowLayout entirely in code: a horizontal row
 * holding a 14dp icon and 14sp text. The tag's type picks both icon and fill. Type 1 uses
 * type1SolidColor and the type1NeedPadding switch, and every other type uses type2SolidColor. The
 * color and padding setters only affect chips built afterwards, so call them before the layout
 * renders or refresh it. Chip clicks go to mOnItemClickListener, and addTag prepends to the shared
 * list and triggers a rebuild.
 */
package com.calmedor.weightrecord.ui.sign.label;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.calmedor.weightrecord.util.DensityUtils;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.db.WeightTag;
import com.calmedor.weightrecord.ui.view.RoundListLinearLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class AddLabelTagAdapter extends TagAdapter<WeightTag> {


    /**
     * Holds the caller's list; addTag inserts into it directly.
     */
    List<WeightTag> weightTags;
    LayoutInflater layoutInflater;

    int type1SolidColor = 0xFFE9E9E9;
    int type2SolidColor = 0xFFE9E9E9;

    public AdapterView.OnItemClickListener mOnItemClickListener;

    public void setmOnItemClickListener(AdapterView.OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
    /**
     * When false, type-1 chips drop the 10dp side padding and get a plain solid fill instead of
     * setSolidWithEffect.
     */
    public void setType1NeedPadding(boolean type1NeedPadding) {
        this.type1NeedPadding = type1NeedPadding;
    }
    boolean type1NeedPadding = true;

    /**
     * Pixel sizes are converted once per adapter from dp using the application context; the 28dp
     * height also serves as the corner radius.
     */
    int viewHeight = DensityUtils.dp2px(MainApplication.mContext, 28);
    int do10 = DensityUtils.dp2px(MainApplication.mContext, 10);
    int do3 = DensityUtils.dp2px(MainApplication.mContext, 3);
    int do5 = DensityUtils.dp2px(MainApplication.mContext, 5);
    int do14 =DensityUtils.dp2px(MainApplication.mContext, 14);
    public void setType1SolidColor(int type1SolidColor) {
        this.type1SolidColor = type1SolidColor;
    }

    public void setType2SolidColor(int type2SolidColor) {
        this.type2SolidColor = type2SolidColor;
    }

    public AddLabelTagAdapter(Context context, List<WeightTag> weightTags) {
        super(weightTags);
        this.weightTags = weightTags;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Index 0 puts the newest tag first; notifyDataChanged makes the FlowLayout rebuild its chips.
     */
    public void addTag(WeightTag weightTag) {
        weightTags.add(0, weightTag);
        notifyDataChanged();
    }

    @Override
    public View getView(FlowLayout parent, int position, WeightTag o) {
        Context context = parent.getContext();
        RoundListLinearLayout layout =  new RoundListLinearLayout(context);
        layout.setCornerRadius(viewHeight);
        // Fixed 28dp height with wrap-content width; the 10dp bottom and 5dp right margins space
        // chips within the flow.
        ViewGroup.MarginLayoutParams layoutParam = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,viewHeight);
        layoutParam.bottomMargin = do10;
        layoutParam.rightMargin = do5;
        layout.setLayoutParams(layoutParam);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(do10,0,do10,0);

        ImageView iconView = new ImageView(context);
        ViewGroup.MarginLayoutParams icParam = new ViewGroup.MarginLayoutParams(do14,do14);
        icParam.setMargins(0,do3,do3,do3);
        layoutParam.rightMargin = do5;
        iconView.setLayoutParams(icParam);

        TextView textView = new TextView(context);
        textView.setTextColor(0xFF555555);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);

        layout.addView(iconView);
        layout.addView(textView);
        textView.setText(o.getTagName());
        // Only type 1 honors the padding switch and type1SolidColor; every other type, known or
        // not, uses type2SolidColor with the effect flag on.
        if (o.getType() == 1) {
            if (type1NeedPadding) {
                layout.setSolidWithEffect(type1SolidColor, true);
            } else {
                // Clearing the padding overrides the 10dp side padding set above.
                layout.setPadding(0, 0, 0, 0);
                layout.setSolidColor(type1SolidColor);
            }
        } else {
            layout.setSolidWithEffect(type2SolidColor, true);
        }
        // Types 1, 2 and 3 each get an icon; any other type leaves the ImageView empty but still
        // occupying its 14dp slot.
        if (o.getType() == 2) {
            iconView.setImageResource(R.drawable.ic_add_label_custom);
        } else if (o.getType() == 1) {
            iconView.setImageResource(R.drawable.ic_add_label_tag);
        } else if (o.getType() == 3) {
            iconView.setImageResource(R.drawable.ic_add_label_plan);
        }

        layout.setmOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (mOnItemClickListener != null) {
                    // Reports the position passed to getView, a null parent and id 0.
                    mOnItemClickListener.onItemClick(null,v, position,0);
                }
            }
        });
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(null,v, position,0);
                }
            }
        });
        return layout;

    }
}
