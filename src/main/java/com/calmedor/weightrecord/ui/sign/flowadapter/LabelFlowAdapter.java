/*
 * Turns a list of WeightLabel items into tappable chips for a flow layout, inflating one
 * item_main_label view per label. Each chip is tinted with the current skin color read once in the
 * constructor, picks its icon from the label type, and forwards taps to an optional
 * AdapterView.OnItemClickListener with the chip's position. The shareMode flag only changes
 * whether the chip background is drawn with its effect.
 */
package com.calmedor.weightrecord.ui.sign.flowadapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.common.bean.WeightLabel;
import com.calmedor.weightrecord.ui.skin.SkinManager;
import com.calmedor.weightrecord.ui.view.RoundListLinearLayout;
import com.calmedor.weightrecord.util.DensityUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class LabelFlowAdapter extends TagAdapter<WeightLabel> {
    public AdapterView.OnItemClickListener onItemClickListener;
    LayoutInflater inflater;
    List<WeightLabel> labels;
    /**
     * The grey default is always replaced in the constructor by the skin color.
     */
    int themeColor = Color.parseColor("#e9e9e9");
    private boolean shareMode;

    public LabelFlowAdapter(Context mContext, List<WeightLabel> datas,boolean shareMode) {
        super(datas);
        labels = datas;
        this.shareMode = shareMode;
        inflater = LayoutInflater.from(mContext);
        themeColor =  SkinManager.getInstance(mContext).getCurrentSkin().getSkinColor();
    }

    @Override
    public View getView(FlowLayout parent, int position, WeightLabel weightTag) {
        // A new view is inflated on every call, so no chip reuses another chip's click listener or
        // position.
        View convertView = inflater.inflate(com.calmedor.weightrecord.R.layout.item_main_label, parent, false);
        ImageView icView = convertView.findViewById(R.id.ic_view);
        RoundListLinearLayout roundLl = convertView.findViewById(R.id.round_ll);
        TextView name_tv = convertView.findViewById(R.id.name_tv);
        name_tv.setTextColor(themeColor);
        icView.setColorFilter(themeColor);
        name_tv.setText(weightTag.getName());
        // Keeps the theme RGB and forces alpha to 0x14 (20 of 255). For example, 0xFF3366CC
        // becomes 0x143366CC, a faint wash of the skin color. The effect is turned off in share
        // mode.
        roundLl.setSolidWithEffect((themeColor & 0x00ffffff) | 0x14000000,!shareMode);
        // Types 2 and 4 share the custom icon; any other type keeps whatever icon the layout
        // declares.
        if (weightTag.getType() == 2) {
            icView.setImageResource(R.drawable.ic_add_label_custom);
        } else if (weightTag.getType() == 1) {
            icView.setImageResource(R.drawable.ic_add_label_tag);
        } else if (weightTag.getType() == 3) {
            icView.setImageResource(R.drawable.ic_add_label_plan);
        } else if (weightTag.getType() == 4) {
            icView.setImageResource(R.drawable.ic_add_label_custom);
        }
        MarginLayoutParams params = new MarginLayoutParams(MarginLayoutParams.WRAP_CONTENT, MarginLayoutParams.WRAP_CONTENT);
        params.setMargins(0, DensityUtils.dp2px(MainApplication.mContext, 7), DensityUtils.dp2px(MainApplication.mContext, 5), 0);
        convertView.setLayoutParams(params);
        roundLl.setmOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // click tracking hook
                com.bytedance.applog.tracker.Tracker.onClick(v);
                // The parent argument is null and the id is 0, so listeners must rely only on the
                // position captured when this view was built.
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(null, v, position, 0);
            }
        });
        return convertView;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
