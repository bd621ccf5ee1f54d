/*
 * Draws the top of a sign card section: icon, name label, shadow card style and the title's top
 * margin. bind looks the views up again on every call. It picks the card type and margin from
 * whether the item needs splicing. It picks the icon and label from the item's sub view item type.
 */
package com.calmedor.weightrecord.ui.adapter.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmedor.weightrecord.util.DensityUtils;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.me.SettingBean;
import com.calmedor.weightrecord.ui.sign.SignCardItem;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;

public class SignRectTopHolder extends HomeBaseViewHolder {

    ImageView iconView;
    TextView nameView;
    MainShadowLayout shadowLayout;
    LinearLayout titleLayout;
    private SignCardItem item;

    public SignRectTopHolder(View convertView) {
        super(convertView);
    }

    @Override
    public void bind(SignCardItem data, SettingBean saveBean) {
        this.item = data;
        View convertView = getConvertView();
        bindViews(convertView);
        // The title layout's parent must supply MarginLayoutParams, or this cast throws.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) titleLayout.getLayoutParams();
        // Spliced items get card view type 1 and an 18 dp top margin; other items get type 2 and
        // 10 dp, converted to pixels for this context.
        if (data.isNeedSplicing()) {
            shadowLayout.setCardViewType(1);
            params.topMargin = DensityUtils.dp2px(itemView.getContext(), 18f);
        } else {
            params.topMargin = DensityUtils.dp2px(itemView.getContext(), 10f);
            shadowLayout.setCardViewType(2);
        }
        // Setting the params back applies the changed margin, because editing the object alone
        // does not request a new layout.
        titleLayout.setLayoutParams(params);
        // Types 1000, 2001 and 3002 each get their own label and marker; any other value falls
        // back to the diet marker and its label.
        switch (data.getSubViewItemType()) {
            case 1000: {
                nameView.setText("体重");
                iconView.setImageResource(R.drawable.ic_sign_card_marker_weight);
            }
            break;
            case 2001: {
                nameView.setText("运动");
                iconView.setImageResource(R.drawable.ic_sign_card_marker_exercise);
            }
            break;
            case 3002: {
                nameView.setText("体围");
                iconView.setImageResource(R.drawable.ic_sign_card_marker_body_girth);
            }
            break;
            default: {
                iconView.setImageResource(R.drawable.ic_sign_card_marker_diet);
                nameView.setText("饮食");
            }
            break;
        }

    }

    public void bindViews(View convertView) {
        nameView = convertView.findViewById(R.id.name_tv);
        iconView = convertView.findViewById(R.id.sign_icon_iv);
        shadowLayout = convertView.findViewById(R.id.shadow_layout);
        titleLayout = convertView.findViewById(R.id.title_ll);
    }
}
