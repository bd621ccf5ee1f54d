/*
 * Shows the weight tags a user has chosen as chips, each labeled with a leading "#" and carrying a
 * close icon. Only the close icon is wired. Tapping it passes that row's WeightTag and its
 * position to the listener set through setOnTagSelectListener, and nothing happens when no
 * listener is set. The adapter changes no data itself, so any change to the list is left to the
 * listener.
 */
package com.calmedor.weightrecord.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.db.WeightTag;
import com.calmedor.weightrecord.ui.skin.SkinManager;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

import java.util.List;

public class ChoosedWeightTagAdapter extends BaseQuickAdapter<WeightTag, ChoosedWeightTagAdapter.MViewHolder> {
    private int skinColor;
    private WeightTagSelectListener tagSelectListener;

    public ChoosedWeightTagAdapter(int layoutResId, List<WeightTag> data) {
        super(layoutResId, data);
        skinColor = SkinManager.getInstance(mContext).getCurrentSkin().getSkinColor();
    }

    @Override
    protected void convert(@NonNull MViewHolder helper, WeightTag item) {
        Context context = MainApplication.mContext;
        // The listener gets the position read here at bind time, so it matches the list only as of
        // this bind.
        final int position = helper.getAdapterPosition();
        // For example, a tag named "morning" is shown as "#morning".
        helper.tagNameTv.setText("#" + item.getTagName());
        helper.linearLayout.setSolidWithEffect(0xffE9E9E9,true);
        helper.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                if (tagSelectListener != null){
                    tagSelectListener.onTagSelected(item,position);
                }
            }
        });
    }

    public void setOnTagSelectListener(WeightTagSelectListener onTagSelectListener) {
        tagSelectListener = onTagSelectListener;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    /**
     * Binds its fields through ButterKnife at construction, so each view must exist under its id
     * in the row layout, or construction throws.
     */
    public static class MViewHolder extends BaseViewHolder {
        @BindView(R.id.textView_tag)
        TextView tagNameTv;
        @BindView(R.id.imageView_tag)
        ImageView imageView;
        @BindView(R.id.linearLayout_item)
        RoundLinearLayout linearLayout;
        @BindView(R.id.iv_close)
        ImageView ivClose;
        public MViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface WeightTagSelectListener {
        void onTagSelected(WeightTag weightTag, int position);
    }
}
