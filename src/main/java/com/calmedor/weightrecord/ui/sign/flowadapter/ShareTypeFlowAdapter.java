/*
 * Renders each ShareTextState as a checkbox chip in a flow layout, using the state's text and a
 * text color that reflects its selected flag. The checkbox drawable is chosen from the skin theme,
 * which is read once in the constructor, so a later theme change needs a new adapter.
 */
package com.calmedor.weightrecord.ui.sign.flowadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.dialog.ShareTextState;
import com.calmedor.weightrecord.ui.skin.SkinThemeManager;
import com.calmedor.weightrecord.util.ResourceUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class ShareTypeFlowAdapter extends TagAdapter<ShareTextState> {
    LayoutInflater inflater;
    List<ShareTextState> types;
    int themeType;
    public ShareTypeFlowAdapter(Context mContext, List<ShareTextState> datas) {
        super(datas);
        types = datas;
        inflater = LayoutInflater.from(mContext);
        themeType = SkinThemeManager.Companion.getLazyInstance().getCachedTheme();

    }

    /**
     * Replaces only the list that getItem reads. The base adapter keeps the list given to the
     * constructor, and nothing is redrawn here.
     */
    public void setTypes(List<ShareTextState> types) {
        this.types = types;
    }

    @Override
    public ShareTextState getItem(int position) {
        return types.get(position);
    }

    @Override
    public View getView(FlowLayout parent, int position, ShareTextState weightTag) {
        View view = inflater.inflate(R.layout.item_share_type, parent, false);
        CheckBox checkBox = view.findViewById(R.id.item_checkbox);
        checkBox.setText(weightTag.getText());
        // Theme 2 uses share_content_box; every other theme value falls back to the red variant.
        if(themeType == 2) {
            checkBox.setButtonDrawable(R.drawable.share_content_box);
        } else {
            checkBox.setButtonDrawable(R.drawable.share_content_box_red);
        }
        // Only the text color follows the selected flag; the checkbox's checked state is not set
        // here.
        if (weightTag.getSelected()) {
            checkBox.setTextColor(ResourceUtil.getColor(R.color.color_333333));
        } else {
            checkBox.setTextColor(ResourceUtil.getColor(R.color.color_7a7a7a));
        }
        return view;
    }
}
