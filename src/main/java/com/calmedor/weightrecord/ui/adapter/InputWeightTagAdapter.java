/*
 * Binds weight tags as "#name" chips. A tap on the chip or anywhere on the row reports the tag and
 * its position to TagSelectListener. When the first row is bound while the guide preference is
 * unset, the adapter posts a guide popup anchored to that row. It skips the popup when fromType is
 * 1000, and after showing it writes the preference so the guide does not appear again.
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
import com.calmedor.weightrecord.db.WeightTag;
import com.calmedor.weightrecord.ui.dialog.InputGuidePopup;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.util.SpUtils;

import java.util.List;

public class InputWeightTagAdapter extends BaseQuickAdapter<WeightTag,InputWeightTagAdapter.MViewHolder> {
    private TagSelectListener tagSelectListener;
    /**
     * Read once per adapter. It is cleared after the first bind of row 0 even when fromType 1000
     * skips the popup, and in that case the preference stays unset for later adapters.
     */
    private boolean shouldShowGuide = !SpUtils.getBoolean("KEY_GUIDE_FAST_ADD_TAG");

    private int fromType;

    public InputWeightTagAdapter(int layoutResId,int fromType, List<WeightTag> data) {
        super(layoutResId, data);
        this.fromType = fromType;
    }

    @Override
    protected void convert(@NonNull MViewHolder helper, final WeightTag weightTag) {

        Context context = MainApplication.mContext;



        helper.tagItemLl.setSolidWithEffect(0xf5f5f5, true);


        // The position is captured at bind time, so both click listeners report the position from
        // the row's last bind.
        int adapterPosition = helper.getAdapterPosition();


        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) helper.tagItemLl.getLayoutParams();
        helper.tagNameTv.setText("#" + weightTag.getTagName());
        helper.tagItemLl.setLayoutParams(layoutParams);
        helper.tagItemLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                if (tagSelectListener != null) {
                    tagSelectListener.onTagSelected(weightTag, adapterPosition);
                }
            }
        });
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                if (tagSelectListener != null) {
                    tagSelectListener.onTagSelected(weightTag, adapterPosition);
                }
            }
        });
        // Only row 0, and only while the flag is still set, triggers the guide, so rebinding row 0
        // does not show it twice.
        if (shouldShowGuide && adapterPosition == 0){
            showFastAddGuide(helper.itemView);
            shouldShowGuide = false;
        }
    }

    public void setTagSelectListener(TagSelectListener tagSelectListener) {
        this.tagSelectListener = tagSelectListener;
    }

    public interface TagSelectListener {
        void onTagSelected(WeightTag weightTag, int position);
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


    public void showFastAddGuide(View view){
        if (fromType == 1000){
            return;
        }
        // Posting runs the popup after the current layout pass, so it anchors to a view that is
        // already attached. The preference is written only once show has been called.
        view.post(new Runnable() {
            @Override
            public void run() {
                if (view.getContext() == null || view == null){
                    return;
                }

               new InputGuidePopup(MainApplication.mContext,1012)
                        .show(view);

                SpUtils.putBoolean("KEY_GUIDE_FAST_ADD_TAG", true);
            }
        });

    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }


}
