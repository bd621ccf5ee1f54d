/*
 * Builds WeightTag chips for a flow layout entirely in code: a horizontal RoundListLinearLayout
 * holding a 14dp icon and a 14sp label, with no layout inflation. Background color depends on
 * whether the tag is type 1 or not, and type 1 can drop its padding and effect through
 * setType1NeedPadding. Colors and the padding flag are read in getView, so the setters affect only
 * views built afterwards. Taps on a chip report its position to the optional item click listener.
 */
package com.calmedor.weightrecord.ui.sign.flowadapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmedor.weightrecord.util.DensityUtils;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.db.WeightTag;
import com.calmedor.weightrecord.ui.view.RoundListLinearLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class TagFlowAdapter extends TagAdapter<WeightTag> {
    public AdapterView.OnItemClickListener onItemClickListener;
    LayoutInflater inflater;
    List<WeightTag> tags;
    int type1SolidColor = Color.parseColor("#e9e9e9");
    int type2SolidColor = Color.parseColor("#e9e9e9");
    boolean type1NeedPadding=true;
    /**
     * These dp sizes are converted when the adapter is constructed, using
     * MainApplication.mContext, so that context must already be set.
     */
    int cornerRadius = DensityUtils.dp2px(MainApplication.mContext, 28);
    int itemPadding = DensityUtils.dp2px(MainApplication.mContext, 10);
    int smallSpacing = DensityUtils.dp2px(MainApplication.mContext, 3);
    int rightSpacing = DensityUtils.dp2px(MainApplication.mContext, 5);
    int iconSize = DensityUtils.dp2px(MainApplication.mContext, 14);

    public TagFlowAdapter(Context mContext, List<WeightTag> datas) {
        super(datas);
        tags = datas;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Inserting at index 0 shifts every existing tag's position by one. notifyDataChanged rebuilds
     * the views so their click listeners capture the new positions.
     */
    public void addTag(WeightTag tag) {
        tags.add(0, tag);
        notifyDataChanged();
    }

    @Override
    public View getView(FlowLayout parent, int position, WeightTag setting) {
        Context context = parent.getContext();
        RoundListLinearLayout parentLayout = new RoundListLinearLayout(context);
        parentLayout.setCornerRadius(cornerRadius);
        // The chip height equals cornerRadius (28dp), the same value passed as the corner radius.
        MarginLayoutParams lp = new MarginLayoutParams(
                MarginLayoutParams.WRAP_CONTENT, cornerRadius);
        lp.bottomMargin = itemPadding;
        lp.rightMargin = rightSpacing; parentLayout.setLayoutParams(lp);
        parentLayout.setOrientation(LinearLayout.HORIZONTAL);
        parentLayout.setGravity(Gravity.CENTER);
        parentLayout.setPadding(itemPadding, 0, itemPadding, 0);
        ImageView imageView = new ImageView(context);
        MarginLayoutParams params = new MarginLayoutParams(iconSize, iconSize);
        params.setMargins(0, smallSpacing, smallSpacing, smallSpacing);
        lp.rightMargin = rightSpacing;
        imageView.setLayoutParams(params);
        TextView tv = new TextView(context);
        tv.setTextColor(0xff555555);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        parentLayout.addView(imageView);
        parentLayout.addView(tv);
        tv.setText(setting.getTagName());
        // Type 1 uses type1SolidColor with the effect and padding, unless type1NeedPadding is
        // false; then padding is cleared and a plain solid color is set. All other types use
        // type2SolidColor with the effect.
        if (setting.getType() == 1) {
            if (type1NeedPadding){
                parentLayout.setSolidWithEffect(type1SolidColor, true);
            }
            else {
                parentLayout.setPadding(0, 0, 0, 0);
                parentLayout.setSolidColor(type1SolidColor);
            }
        } else {
            parentLayout.setSolidWithEffect(type2SolidColor, true);
        }

        // Types 2 and 4 share the custom icon. Any other type leaves the ImageView empty, because
        // this code-built view has no default image.
        if (setting.getType() == 2) {
            imageView.setImageResource(R.drawable.ic_add_label_custom);
        } else if (setting.getType() == 1) {
            imageView.setImageResource(R.drawable.ic_add_label_tag);
        } else if (setting.getType() == 3) {
            imageView.setImageResource(R.drawable.ic_add_label_plan);
        }else if (setting.getType() == 4) {
            imageView.setImageResource(R.drawable.ic_add_label_custom);
        }
        // The same callback is registered on both the layout's own listener hook and the standard
        // View listener. Both pass a null parent, id 0 and the position this view was built for.
        parentLayout.setmOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // click tracking hook
                com.bytedance.applog.tracker.Tracker.onClick(v);
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(null, v, position, 0);
            }
        });
        parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // click tracking hook
                com.bytedance.applog.tracker.Tracker.onClick(v);
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(null, v, position, 0);
            }
        });
        return parentLayout;
    }

    public void setType1NeedPadding(boolean isPadding){
        type1NeedPadding = isPadding;
    }

    public void setType1SolidColor(int type1SolidColor) {
        this.type1SolidColor = type1SolidColor;
    }

    public void setType2SolidColor(int type2SolidColor) {
        this.type2SolidColor = type2SolidColor;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
