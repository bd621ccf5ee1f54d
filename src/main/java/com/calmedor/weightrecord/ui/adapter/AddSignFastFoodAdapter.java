/*
 * Shows fast-food names as tappable tag chips and reports the tapped name and its position to the
 * one listener set by setOnTagSelectListener. For each row, convert sets the chip's name and
 * background and wires both the chip and the whole row to that same callback. The first time
 * position 0 is bound while the guide preference is unset, it calls onFirstItemAttached once, so a
 * guide can be anchored to that row's view.
 */
package com.calmedor.weightrecord.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.skin.SkinManager;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.util.SpUtils;

import java.util.List;

public class AddSignFastFoodAdapter extends BaseQuickAdapter<String, AddSignFastFoodAdapter.MViewHolder> {
    private int skinColor;
    private FastFoodTagSelectListener tagSelectListener;
    private boolean showGuide;

    public AddSignFastFoodAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
        skinColor = SkinManager.getInstance(mContext).getCurrentSkin().getSkinColor();
        // showGuide starts true only when SpUtils reports this key as false; this class reads the
        // key but never writes it.
        showGuide = !SpUtils.getBoolean("KEY_GUIDE_FAST_ADD_TAG");
    }

    @Override
    protected void convert(@NonNull MViewHolder helper, String item) {
        Context context = MainApplication.mContext;
        helper.tagItemLl.setSolidWithEffect(0xFFF5F5F5, true);
        // The listeners capture the position read here at bind time, so they report where the row
        // was at this bind.
        final int position = helper.getAdapterPosition();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) helper.tagItemLl.getLayoutParams();
        helper.tagNameTv.setText(item);
        helper.tagItemLl.setLayoutParams(layoutParams);
        helper.tagItemLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                if (tagSelectListener != null) {
                    tagSelectListener.onTagSelected(item,position);
                }
            }
        });
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                if (tagSelectListener != null) {
                    tagSelectListener.onTagSelected(item,position);
                }
            }
        });
        // Clearing showGuide right after the call means onFirstItemAttached runs at most once per
        // adapter instance, even when position 0 is rebound after scrolling.
        if (showGuide && position == 0) {
            onFirstItemAttached(helper.itemView);
            showGuide = false;
        }
    }

    public void setOnTagSelectListener(FastFoodTagSelectListener onTagSelectListener) {
        tagSelectListener = onTagSelectListener;
    }

    /**
     * Does nothing here; overriding it is the way to act on the first row's view when the guide is
     * due.
     */
    public void onFirstItemAttached(View target) {
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    public static class MViewHolder extends BaseViewHolder {
        @BindView(R.id.tag_name_tv)
        TextView tagNameTv;
        @BindView(R.id.item_tag_ll)
        RoundLinearLayout tagItemLl;

        public MViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface FastFoodTagSelectListener {
        void onTagSelected(String dietName, int position);
    }
}
