/*
 * Inflates item_main_label once per WeightLabel and tints it with the current skin color, which is
 * read once from SkinResourceManager when the adapter is built. Name text and icon take the full
 * theme color, the rounded background takes a faint translucent version of it, and the label type
 * selects one of three icons. Clicks on the inner rounded layout reach mOnItemClickListener with
 * the chip's position. In share mode the background effect flag is turned off.
 */
package com.calmedor.weightrecord.ui.sign.label;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.common.bean.WeightLabel;
import com.calmedor.weightrecord.ui.skin.SkinResourceManager;
import com.calmedor.weightrecord.ui.view.RoundListLinearLayout;
import com.calmedor.weightrecord.util.DensityUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class MainLabelTagAdapter extends TagAdapter<WeightLabel> {


    List<WeightLabel> weightTags;
    LayoutInflater layoutInflater;

    /**
     * The constructor overwrites this with the current skin's color, so a later skin change needs
     * a new adapter.
     */
    int themeColor = 0xFFE9E9E9;

    public AdapterView.OnItemClickListener mOnItemClickListener;

    /**
     * 是否是分享模式
     */
    private boolean isShareMode;

    public void setmOnItemClickListener(AdapterView.OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
    public MainLabelTagAdapter(Context context, List<WeightLabel> weightTags, boolean isShareMode) {
        super(weightTags);
        this.weightTags = weightTags;
        this.isShareMode = isShareMode;
        layoutInflater = LayoutInflater.from(context);
        themeColor = SkinResourceManager.getInstance(context).getSkinFormId().getSkinColor();
    }

    @Override
    public View getView(FlowLayout parent, int position, WeightLabel o) {

        View view = layoutInflater.inflate(R.layout.item_main_label, parent, false);
        ImageView iconView = view.findViewById(R.id.ic_view);
        RoundListLinearLayout linearLayout = view.findViewById(R.id.round_ll);
        TextView textView = view.findViewById(R.id.name_tv);
        textView.setTextColor(themeColor);
        iconView.setColorFilter(themeColor);
        textView.setText(o.getName());
        // & binds tighter than |, so this keeps the theme color's RGB and sets alpha to 0x14
        // (about 8% opaque): 0xFF3A8EE6 becomes 0x143A8EE6. The effect flag is off in share mode.
        linearLayout.setSolidWithEffect(themeColor & 0x00FFFFFF | 0x14000000, !isShareMode);
        if (o.getType() == 2) {
            iconView.setImageResource(R.drawable.ic_add_label_custom);
        } else if (o.getType() == 1) {
            iconView.setImageResource(R.drawable.ic_add_label_tag);
        } else if (o.getType() == 3) {
            iconView.setImageResource(R.drawable.ic_add_label_plan);
        }
        // These params are applied to the inflated root, giving it wrap-content size with a 7dp
        // top and 5dp right margin converted to pixels.
        ViewGroup.MarginLayoutParams icParam = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        icParam.setMargins(0, DensityUtils.dp2px(MainApplication.mContext,7),DensityUtils.dp2px(MainApplication.mContext,5),0);
        view.setLayoutParams(icParam);
        // Only the inner rounded layout receives the click listener, through its own
        // setmOnClickListener; the root view gets none.
        linearLayout.setmOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(null,v, position,0);
                }
            }
        });
        return view;
    }

}
