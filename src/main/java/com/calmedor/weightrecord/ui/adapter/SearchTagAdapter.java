/*
 * Lists WeightTag search results, showing an icon chosen by tag type. A tag flagged as new gets a
 * visible marker, and its name is drawn bold with a type label after it. Each row is built in
 * convert from the tag alone.
 */
package com.calmedor.weightrecord.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.db.WeightTag;
import com.calmedor.weightrecord.ui.skin.SkinManager;

import java.util.List;

public class SearchTagAdapter extends BaseQuickAdapter<WeightTag, BaseViewHolder> {


    private int skinColor;

    private int selectedIndex = -1;

    private int position;

    private String keyword;

    public SearchTagAdapter(Context context, List<WeightTag> data) {
        super(R.layout.item_search_tag,data);
        this.skinColor = SkinManager.getInstance(context).getCurrentSkin().getSkinColor();
        this.position = position;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final WeightTag item) {
        TextView nameTv = helper.getView(R.id.name_tv);
        TextView newTv = helper.getView(R.id.new_tv);
        // Types 1 and 3 have their own icons, and types 2 and 4 share one. Any other type keeps
        // the recycled row's icon.
        if (item.getType() == 2) {
            helper.setImageResource(R.id.ic_view,R.drawable.ic_add_label_custom);
        } else if (item.getType() == 1) {
            helper.setImageResource(R.id.ic_view,R.drawable.ic_add_label_tag);
        } else if (item.getType() == 3) {
            helper.setImageResource(R.id.ic_view,R.drawable.ic_add_label_plan);
        } else if (item.getType() == 4) {
            helper.setImageResource(R.id.ic_view,R.drawable.ic_add_label_custom);
        }

        if (item.isNewTag()) {
            newTv.setVisibility(View.VISIBLE);

            // For example, "Run" of type 2 becomes "Run " plus the type-2 label. Types other than
            // 1 or 2 get only the trailing space.
            StringBuilder nameSb = new StringBuilder(item.getTagName());
            nameSb.append(" ");
            if (item.getType() == 2) {
                nameSb.append("自定义标签");
            } else if (item.getType() == 1) {
                nameSb.append("称重场景");
            }

            SpannableString spannableString = new SpannableString(nameSb);
            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD); // 创建加粗效果
            // For "Run" the span covers 0 to 3, so the space and the suffix stay in normal weight.
            spannableString.setSpan(boldSpan, 0, item.getTagName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 将加粗效果应用到标签名部分

            nameTv.setText(spannableString);
        } else {
            // A recycled row must hide the marker again and replace any earlier styled text with
            // the plain name.
            newTv.setVisibility(View.GONE);
            nameTv.setText(item.getTagName());
        }
    }

    public void setKeyword(String world) {
        this.keyword = world;
    }
}
